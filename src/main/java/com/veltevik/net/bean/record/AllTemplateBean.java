/*
 * Describes one template: its id, name, code, group, department and range value, all kept as
 * strings, plus template_item_data_list, a list of AllTemClassifyBean categories that each carry
 * their own rows. The two classes form a three-level tree of template, category and row maps.
 * Setters store the given reference directly, so a list passed in stays shared with the caller.
 */
package com.veltevik.net.bean.record;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance walks into template_item_data_list. The stored list, its maps
 * and every map value must themselves be serializable, or writing fails with
 * NotSerializableException.
 */
public class AllTemplateBean implements Serializable {
    private String template_id;
    private String template_name;
    private String template_code;

    public String getTemplate_code() {
        return template_code;
    }

    private String template_group_id;
    private String template_group_name;
    private String template_depa_id;
    private String template_depa_name;
    private String template_range;

    public String getTemplate_depa_id() {
        return template_depa_id;
    }

    public String getTemplate_depa_name() {
        return template_depa_name;
    }

    public String getTemplate_group_id() {
        return template_group_id;
    }

    public String getTemplate_group_name() {
        return template_group_name;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public List<AllTemClassifyBean> getTemplate_item_data_list() {
        return template_item_data_list;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public String getTemplate_range() {
        return template_range;
    }

    public void setTemplate_code(String template_code) {
        this.template_code = template_code;
    }

    public void setTemplate_depa_id(String template_depa_id) {
        this.template_depa_id = template_depa_id;
    }

    public void setTemplate_depa_name(String template_depa_name) {
        this.template_depa_name = template_depa_name;
    }

    public void setTemplate_group_id(String template_group_id) {
        this.template_group_id = template_group_id;
    }

    public void setTemplate_group_name(String template_group_name) {
        this.template_group_name = template_group_name;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public void setTemplate_item_data_list(List<AllTemClassifyBean> template_item_data_list) {
        this.template_item_data_list = template_item_data_list;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public void setTemplate_range(String template_range) {
        this.template_range = template_range;
    }

    /**
     * Declared after the methods, but field order has no effect on access in Java. It defaults to
     * null, so callers should check it before iterating.
     */
    private List<AllTemClassifyBean> template_item_data_list;

}
