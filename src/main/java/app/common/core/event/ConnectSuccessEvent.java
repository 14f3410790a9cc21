package app.common.core.event;

/**
 * 设备连接成功
 */
public class ConnectSuccessEvent {
}
