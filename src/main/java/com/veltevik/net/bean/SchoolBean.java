/*
 * Holds a school id and name as strings, each with a getter and setter; both start null and are
 * stored without checks.
 */
package com.veltevik.net.bean;

public class SchoolBean {
    private String school_id;
    private String school_name;

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
