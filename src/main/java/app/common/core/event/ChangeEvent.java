package app.common.core.event;

/**
 * 页面数据有改动
 */
public class ChangeEvent {
}
