/*
 * Pairs a suggestion id with its text content; both are plain strings that stay null until their
 * setters run.
 */
package com.veltevik.net.bean.record;

public class SuggBean {
    private String sugg_id;
    private String sugg_content;

    public String getSugg_content() {
        return sugg_content;
    }

    public String getSugg_id() {
        return sugg_id;
    }

    public void setSugg_content(String sugg_content) {
        this.sugg_content = sugg_content;
    }

    public void setSugg_id(String sugg_id) {
        this.sugg_id = sugg_id;
    }
}
