package com.veltevik.net.bean.patient;

public class SlitItemBean {
    private String slit_id;

    public String getSlit_id() {
        return slit_id;
    }
}
