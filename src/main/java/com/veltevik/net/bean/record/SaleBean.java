/*
 * Holds a sale's id, number, time and state as strings, read through getters only. state is text,
 * so checks on it compare exact strings.
 */
package com.veltevik.net.bean.record;

public class SaleBean {
    private String sale_id;
    private String sale_no;
    private String sale_time;
    private String state;

    public String getSale_id() {
        return sale_id;
    }

    public String getSale_no() {
        return sale_no;
    }

    public String getSale_time() {
        return sale_time;
    }

    public String getState() {
        return state;
    }
}
