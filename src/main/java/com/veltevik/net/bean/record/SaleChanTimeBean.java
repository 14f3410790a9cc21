/*
 * Holds one string value, sale_chan_time, behind a plain getter and setter; it stays null until
 * set.
 */
package com.veltevik.net.bean.record;

public class SaleChanTimeBean {
    private String sale_chan_time;
    public String getSale_chan_time() {
        return sale_chan_time;
    }

    public void setSale_chan_time(String sale_chan_time) {
        this.sale_chan_time = sale_chan_time;
    }

}
