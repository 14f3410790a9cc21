package app.event;

/**
 * 检查结果已保存
 */
public class ExamSavedEvent {
}
