package app.common.core.event;

/**
 * 关闭页面事件
 */
public class FinishEvent {
}
