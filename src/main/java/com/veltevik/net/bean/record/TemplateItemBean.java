/*
 * Holds one template's id, its content text and a template_chan_user string, each behind a plain
 * getter and setter with no checks; all three are null until set.
 */
package com.veltevik.net.bean.record;

public class TemplateItemBean {

    private String template_chan_user;
    private String template_content;
    private String template_id;

    public String getTemplate_chan_user() {
        return template_chan_user;
    }

    public void setTemplate_chan_user(String template_chan_user) {
        this.template_chan_user = template_chan_user;
    }

    public String getTemplate_content() {
        return template_content;
    }

    public void setTemplate_content(String template_content) {
        this.template_content = template_content;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }
}
