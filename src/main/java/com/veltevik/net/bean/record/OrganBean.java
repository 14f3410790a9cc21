/*
 * Pairs an organ_id with an organ_name, two Strings that start null and are stored and returned
 * unchecked.
 */
package com.veltevik.net.bean.record;

public class OrganBean {

    private String organ_id;
    private String organ_name;

    public String getOrgan_id() {
        return organ_id;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }
}
