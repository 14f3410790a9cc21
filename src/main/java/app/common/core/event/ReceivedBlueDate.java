/*
 * Event wrapping one piece of data received over Bluetooth, as a string.
 */
package app.common.core.event;

/**
 * 收到的蓝牙数据
 */
public class ReceivedBlueDate {

    public String data;

    public ReceivedBlueDate(String data) {
        this.data = data;
    }
}
