/*
 * Event carrying the name and device string of the Bluetooth device chosen for connecting.
 */
package app.common.core.event;

/**
 * 选中要连接的蓝牙设备
 */
public class BluetoothConnectEvent {

    public String name;
    public String device;

    public BluetoothConnectEvent(String name, String device) {
        this.name = name;
        this.device = device;
    }
}
