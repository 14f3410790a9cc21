package app.common.lib.event;

/**
 * 点击了“正常”
 */
public class NormalClickEvent {
}
