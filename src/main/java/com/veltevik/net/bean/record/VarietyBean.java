/*
 * Holds a variety id and name pair as strings, read through getters only; both start as null.
 */
package com.veltevik.net.bean.record;

public class VarietyBean {
    private String vari_id;
    private String vari_name;

    public String getVari_id() {
        return vari_id;
    }

    public String getVari_name() {
        return vari_name;
    }
}
