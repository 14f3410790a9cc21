/*
 * Wraps a single pati_id string, read-only and null until filled.
 */
package com.veltevik.net.bean.patient;

public class PatiIdBean {
    private String pati_id;

    public String getPati_id() {
        return pati_id;
    }
}
