package app.common.core.event;

/**
 * 重置事件
 */
public class ResetEvent {
}
