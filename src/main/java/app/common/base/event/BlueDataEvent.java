/*
 * Event carrying data received from a Bluetooth device as a string.
 */
package app.common.base.event;

/**
 * 蓝牙设备发来的数据
 */
public class BlueDataEvent {

    public String data;
}
