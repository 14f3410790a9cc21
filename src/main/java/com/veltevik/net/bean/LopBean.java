/*
 * Holds a data_time string plus one od and one os string value; all three are read-only and null
 * unless set through reflection.
 */
package com.veltevik.net.bean;

public class LopBean {
    private String data_time;
    private String data_od_iop;
    private String data_os_iop;

    public String getData_time() {
        return data_time;
    }

    public String getData_od_iop() {
        return data_od_iop;
    }

    public String getData_os_iop() {
        return data_os_iop;
    }
}
