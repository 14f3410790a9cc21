/*
 * Holds one entry of the orth_od_paras or orth_os_paras lists in JPSDBean as mutable fields behind
 * getter and setter pairs, with no validation or conversion. Identifiers and values are Strings
 * that stay null until set, while the three int fields read 0 when unset.
 */
package com.veltevik.net.bean.record.ok;

public class OKParaItemBean {

    private String para_choi_code;
    private String para_choi_id;
    /**
     * A primitive int, so an item where this was never set reads 0, the same as an explicit 0.
     */
    private int para_del;
    private String para_id;
    private String para_orth_opto_id;
    private String para_prop_id;
    private String para_prop_name;
    private String para_tena_id;
    /**
     * para_type and prop_prop_type are separate int fields, and nothing here links one to the
     * other, so callers must set each one.
     */
    private int para_type;
    private int prop_prop_type;
    /**
     * prop_prop_value and para_value are independent Strings, so setting one leaves the other
     * unchanged.
     */
    private String prop_prop_value;
    private String para_value;

    public String getPara_choi_code() {
        return para_choi_code;
    }

    public void setPara_choi_code(String para_choi_code) {
        this.para_choi_code = para_choi_code;
    }

    public String getPara_choi_id() {
        return para_choi_id;
    }

    public void setPara_choi_id(String para_choi_id) {
        this.para_choi_id = para_choi_id;
    }

    public int getPara_del() {
        return para_del;
    }

    public void setPara_del(int para_del) {
        this.para_del = para_del;
    }

    public String getPara_id() {
        return para_id;
    }

    public void setPara_id(String para_id) {
        this.para_id = para_id;
    }

    public String getPara_orth_opto_id() {
        return para_orth_opto_id;
    }

    public void setPara_orth_opto_id(String para_orth_opto_id) {
        this.para_orth_opto_id = para_orth_opto_id;
    }

    public String getPara_prop_id() {
        return para_prop_id;
    }

    public void setPara_prop_id(String para_prop_id) {
        this.para_prop_id = para_prop_id;
    }

    public String getPara_prop_name() {
        return para_prop_name;
    }

    public void setPara_prop_name(String para_prop_name) {
        this.para_prop_name = para_prop_name;
    }

    public String getPara_tena_id() {
        return para_tena_id;
    }

    public void setPara_tena_id(String para_tena_id) {
        this.para_tena_id = para_tena_id;
    }

    public int getPara_type() {
        return para_type;
    }

    public void setPara_type(int para_type) {
        this.para_type = para_type;
    }

    public int getProp_prop_type() {
        return prop_prop_type;
    }

    public void setProp_prop_type(int prop_prop_type) {
        this.prop_prop_type = prop_prop_type;
    }

    public String getProp_prop_value() {
        return prop_prop_value;
    }

    public void setProp_prop_value(String prop_prop_value) {
        this.prop_prop_value = prop_prop_value;
    }

    public String getPara_value() {
        return para_value;
    }

    public void setPara_value(String para_value) {
        this.para_value = para_value;
    }

}
