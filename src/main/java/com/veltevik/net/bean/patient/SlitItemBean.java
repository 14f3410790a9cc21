/*
 * Read-only pair of slit_id and slit_name; SlitlampBean shares the name field but has no id.
 */
package com.veltevik.net.bean.patient;

public class SlitItemBean {
    private String slit_id;
    private String slit_name;

    public String getSlit_name() {
        return slit_name;
    }

    public String getSlit_id() {
        return slit_id;
    }
}
