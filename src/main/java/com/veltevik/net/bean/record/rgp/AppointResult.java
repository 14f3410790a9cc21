/*
 * Holds one visit id, visi_id, which can only be read.
 */
package com.veltevik.net.bean.record.rgp;

public class AppointResult {
    private String visi_id;

    public String getVisi_id() {
        return visi_id;
    }
}
