package common.core.app.event;

/**
 * 选项已选择
 */
public class OptionSelectedEvent {
}
