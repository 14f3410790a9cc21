/*
 * Holds a term id and content string pair, read through getters only; both start as null.
 */
package com.veltevik.net.bean.record;

public class MydriasisBean {
    private String term_id;
    private String term_content;

    public String getTerm_id() {
        return term_id;
    }

    public String getTerm_content() {
        return term_content;
    }
}
