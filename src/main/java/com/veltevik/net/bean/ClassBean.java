/*
 * Mutable pair of class_id and class_name strings, each with a getter and a setter, so either can
 * change after creation.
 */
package com.veltevik.net.bean;

public class ClassBean {
    private String class_id;
    private String class_name;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
