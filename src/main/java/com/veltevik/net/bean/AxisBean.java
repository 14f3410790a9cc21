/*
 * Read-only holder of a data_time string plus the data_od_axis and data_os_axis strings; all three
 * are kept as text.
 */
package com.veltevik.net.bean;

public class AxisBean {
    private String data_time;
    private String data_od_axis;
    private String data_os_axis;

    public String getData_time() {
        return data_time;
    }

    public String getData_od_axis() {
        return data_od_axis;
    }

    public String getData_os_axis() {
        return data_os_axis;
    }
}
