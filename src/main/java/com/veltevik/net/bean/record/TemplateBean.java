/*
 * Holds a template's code, name and id, the treatment id it is tied to, and a list of
 * TemplateGroupBean groups. All fields pass through plain getters and setters. The group list is
 * kept by reference and is null until set.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class TemplateBean {

    private String template_code;
    private String template_name;
    private String template_id;
    private String trea_id;
    private List<TemplateGroupBean> template_group;

    public String getTemplate_code() {
        return template_code;
    }

    public void setTemplate_code(String template_code) {
        this.template_code = template_code;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public List<TemplateGroupBean> getTemplate_group() {
        return template_group;
    }

    public void setTemplate_group(List<TemplateGroupBean> template_group) {
        this.template_group = template_group;
    }

}
