package app.common.core.event;

/**
 * 问卷答案有改动
 */
public class AnswerChangedEvent {
}
