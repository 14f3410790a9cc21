/*
 * Describes one report type as six fields with paired getters and setters and no other logic;
 * type_enable and type_file_type are ints that read 0 until set, and the other four are Strings
 * that read null.
 */
package com.veltevik.net.bean.record;

public class ReportBean {
    private String type_code;
    /**
     * Any int is accepted; nothing here treats particular values as enabled or disabled.
     */
    private int type_enable;
    private int type_file_type;
    private String type_id;
    private String type_name;
    private String type_remark;

    public String getType_code() {
        return this.type_code;
    }

    public int getType_enable() {
        return this.type_enable;
    }

    public int getType_file_type() {
        return this.type_file_type;
    }

    public String getType_id() {
        return this.type_id;
    }

    public String getType_name() {
        return this.type_name;
    }

    public String getType_remark() {
        return this.type_remark;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setType_enable(int type_enable) {
        this.type_enable = type_enable;
    }

    public void setType_file_type(int type_file_type) {
        this.type_file_type = type_file_type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_remark(String type_remark) {
        this.type_remark = type_remark;
    }
}
