/*
 * Read-only pair of a term id and its text content, with getters only and no setters.
 */
package com.veltevik.net.bean;

public class TermBean {
    private String term_id;
    private String term_content;

    public String getTerm_id() {
        return term_id;
    }

    public String getTerm_content() {
        return term_content;
    }
}
