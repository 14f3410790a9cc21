/*
 * Pairs a device name with one reading of any value type, held as a wildcard NumberIndicatorValue;
 * setters only.
 */
package com.cyrevio.ambulatory.bean;

public class DeviceData {

    private String device_name;
    private NumberIndicatorValue<?> device_data;

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_data(NumberIndicatorValue<?> device_data) {
        this.device_data = device_data;
    }
}
