package com.veltevik.net.bean.patient;

public class OphtItemBean {
    private String opht_id;

    public String getOpht_id() {
        return opht_id;
    }
}
