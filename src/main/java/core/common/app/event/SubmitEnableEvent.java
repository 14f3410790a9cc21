package core.common.app.event;

/**
 * 可以提交
 */
public class SubmitEnableEvent {
}
