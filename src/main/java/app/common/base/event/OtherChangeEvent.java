package app.common.base.event;

/**
 * 其他数据有改动
 */
public class OtherChangeEvent {
}
