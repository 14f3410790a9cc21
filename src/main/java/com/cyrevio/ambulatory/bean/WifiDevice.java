/*
 * Holds a device model and a name as strings; only the model can be read back, and the name has a
 * setter alone.
 */
package com.cyrevio.ambulatory.bean;

public class WifiDevice {

    private String device_model;
    private String device_name;

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
