/*
 * Read-only holder of the alle_id, alle_code and alle_name strings, exposed through getters with
 * no setters.
 */
package com.veltevik.net.bean;

public class AlleBean {
    private String alle_id;
    private String alle_code;
    private String alle_name;

    public String getAlle_id() {
        return alle_id;
    }

    public String getAlle_code() {
        return alle_code;
    }

    public String getAlle_name() {
        return alle_name;
    }
}
