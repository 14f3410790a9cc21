/*
 * Holds a choi_ id and value alongside a prop_prop_ id and name, all as strings with direct
 * getters and setters. Nothing ties an id to its value or name, so callers must set each pair
 * together to keep them consistent.
 */
package com.veltevik.net.bean.record;

public class PropItemBean {

    private String choi_id;
    private String choi_value;
    private String prop_prop_id;
    private String prop_prop_name;

    public String getChoi_id() {
        return choi_id;
    }

    public void setChoi_id(String choi_id) {
        this.choi_id = choi_id;
    }

    public String getChoi_value() {
        return choi_value;
    }

    public void setChoi_value(String choi_value) {
        this.choi_value = choi_value;
    }

    public String getProp_prop_id() {
        return prop_prop_id;
    }

    public void setProp_prop_id(String prop_prop_id) {
        this.prop_prop_id = prop_prop_id;
    }

    public String getProp_prop_name() {
        return prop_prop_name;
    }

    public void setProp_prop_name(String prop_prop_name) {
        this.prop_prop_name = prop_prop_name;
    }
}
