package app.common.base.event;

/**
 * 数据有改动
 */
public class DataChangeEvent {
}
