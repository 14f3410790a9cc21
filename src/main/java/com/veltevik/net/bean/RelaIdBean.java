/*
 * Exposes one read-only string, rela_id, null unless set through reflection.
 */
package com.veltevik.net.bean;

public class RelaIdBean {
    private String rela_id;

    public String getRela_id() {
        return rela_id;
    }
}
