/*
 * Read-only pair of the screening_id and screening_context strings, exposed through getters.
 */
package com.veltevik.net.bean;

public class ConfigBean {
    private String screening_id;
    private String screening_context;

    public String getScreening_id() {
        return screening_id;
    }

    public String getScreening_context() {
        return screening_context;
    }
}
