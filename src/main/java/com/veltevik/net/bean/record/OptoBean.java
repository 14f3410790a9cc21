/*
 * Holds a single opto_id string behind a getter and setter; it stays null until set.
 */
package com.veltevik.net.bean.record;

public class OptoBean {
    private String opto_id;

    public String getOpto_id() {
        return opto_id;
    }

    public void setOpto_id(String opto_id) {
        this.opto_id = opto_id;
    }
}
