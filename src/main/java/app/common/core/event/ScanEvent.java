/*
 * Event whose content field holds the text read by a scan.
 */
package app.common.core.event;

/**
 * 扫描到的内容
 */
public class ScanEvent {

    public String content;
}
