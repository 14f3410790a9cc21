/*
 * Holds a group id and name as strings, each with a getter and setter that store and return the
 * value unchanged; both are null until set.
 */
package com.veltevik.net.bean;

public class GradeBean {
    private String group_id;
    private String group_name;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
