package app.event;

/**
 * 列表需要刷新
 */
public class RefreshEvent {
}
