/*
 * Read-only pair of opht_id and opht_name; OphtBean shares the name field but has no id.
 */
package com.veltevik.net.bean.patient;

public class OphtItemBean {
    private String opht_id;
    private String opht_name;

    public String getOpht_name() {
        return opht_name;
    }

    public String getOpht_id() {
        return opht_id;
    }
}
