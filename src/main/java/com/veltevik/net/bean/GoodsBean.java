/*
 * Models a group with its own id, code, name and int isSelected flag, holding a list of nested
 * ListBean items that each carry their own id, name, unit, price and flag. Only the two isSelected
 * ints have setters. The other fields are never assigned in this class, so they stay null unless
 * set through reflection.
 */
package com.veltevik.net.bean;

import java.util.List;

public class GoodsBean {
    private String clas_id;
    private String clas_code;
    private String clas_name;
    private int isSelected;
    private List<ListBean> list;

    public String getClas_id() {
        return clas_id;
    }

    public String getClas_code() {
        return clas_code;
    }

    public String getClas_name() {
        return clas_name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    /**
     * Sets only the group's flag. The items in list keep their own isSelected values, so changing
     * one never updates the other.
     */
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Returns the held list itself, so changes made to it show in this object. It is null if it
     * was never filled.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String goods_id;
        private String goods_name;
        private String goods_unit;
        private String good_price;
        private int isSelected;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getGood_price() {
            return good_price;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }
    }
}
