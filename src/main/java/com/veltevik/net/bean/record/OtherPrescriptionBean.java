/*
 * Holds one entry made of othe_-prefixed strings, an int is_add and a list of GoodsBean.ListBean,
 * each with a plain getter and setter. No method validates or relates fields, so othe_goods_id and
 * othe_goods_name are never matched against anything in list. A field never set reads as null, or
 * 0 for is_add.
 */
package com.veltevik.net.bean.record;

import com.veltevik.net.bean.GoodsBean;

import java.util.List;

public class OtherPrescriptionBean {

    /**
     * An int rather than a boolean, so any value can be stored; it stays 0 until setIs_add is
     * called.
     */
    private int is_add;
    private String othe_clas_code;
    private String othe_clas_id;
    private String othe_clas_name;
    /**
     * The count is kept as a String and never parsed here, so non-numeric or empty text is stored
     * as given.
     */
    private String othe_count;
    private String othe_goods_id;
    private String othe_goods_name;
    private String othe_goods_unit;
    private String othe_id;
    private String othe_rem;
    /**
     * setList keeps the caller's list itself and getList returns that same list, so both sides
     * share one instance; it is null until set.
     */
    private List<GoodsBean.ListBean> list;

    public int getIs_add() {
        return is_add;
    }

    public List<GoodsBean.ListBean> getList() {
        return list;
    }

    public String getOthe_clas_code() {
        return othe_clas_code;
    }

    public String getOthe_clas_id() {
        return othe_clas_id;
    }

    public String getOthe_clas_name() {
        return othe_clas_name;
    }

    public String getOthe_count() {
        return othe_count;
    }

    public String getOthe_goods_id() {
        return othe_goods_id;
    }

    public String getOthe_goods_name() {
        return othe_goods_name;
    }

    public String getOthe_goods_unit() {
        return othe_goods_unit;
    }

    public String getOthe_id() {
        return othe_id;
    }

    public String getOthe_rem() {
        return othe_rem;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }

    public void setList(List<GoodsBean.ListBean> list) {
        this.list = list;
    }

    public void setOthe_clas_code(String othe_clas_code) {
        this.othe_clas_code = othe_clas_code;
    }

    public void setOthe_clas_id(String othe_clas_id) {
        this.othe_clas_id = othe_clas_id;
    }

    public void setOthe_clas_name(String othe_clas_name) {
        this.othe_clas_name = othe_clas_name;
    }

    public void setOthe_count(String othe_count) {
        this.othe_count = othe_count;
    }

    public void setOthe_goods_id(String othe_goods_id) {
        this.othe_goods_id = othe_goods_id;
    }

    public void setOthe_goods_name(String othe_goods_name) {
        this.othe_goods_name = othe_goods_name;
    }

    public void setOthe_goods_unit(String othe_goods_unit) {
        this.othe_goods_unit = othe_goods_unit;
    }

    public void setOthe_id(String othe_id) {
        this.othe_id = othe_id;
    }

    public void setOthe_rem(String othe_rem) {
        this.othe_rem = othe_rem;
    }
}
