/*
 * Exposes a source id and name as read-only strings, null unless set through reflection.
 */
package com.veltevik.net.bean;

public class SourceBean {
    private String source_id;
    private String source_name;

    public String getSource_id() {
        return source_id;
    }

    public String getSource_name() {
        return source_name;
    }
}
