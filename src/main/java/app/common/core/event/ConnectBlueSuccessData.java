package app.common.core.event;

/**
 * 蓝牙设备连接成功
 */
public class ConnectBlueSuccessData {
}
