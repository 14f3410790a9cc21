/*
 * Mutable holder for one sale order line: sixteen string fields, each with a plain getter and
 * setter and no checks or conversion. Every value is kept as text, including price, discount and
 * total, so any arithmetic needs parsing by the caller. Unset fields read back as null.
 */
package com.veltevik.net.bean.record;

public class SaleOrderBean {
    private String item_goodsid;
    private String item_batchid;
    private String item_odos;
    private String depot_id;
    /**
     * The give flag is held as a string rather than a boolean, so callers compare text values;
     * null means it was never set.
     */
    private String is_give;
    private String item_purc_prop;
    private String item_process;
    /**
     * Price, discount and total are independent strings. The class never derives good_total_price
     * from good_price and discount, so a caller that changes one must keep the others consistent
     * itself.
     */
    private String good_price;
    private String discount;
    private String good_total_price;
    private String item_size;
    private String discount_item_id;
    private String farnear_type;
    private String stoc_id;
    private String phone;
    private String item_purchase;

    public String getItem_goodsid() {
        return item_goodsid;
    }

    public String getItem_batchid() {
        return item_batchid;
    }

    public String getItem_odos() {
        return item_odos;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public String getIs_give() {
        return is_give;
    }

    public String getItem_purc_prop() {
        return item_purc_prop;
    }

    public String getItem_process() {
        return item_process;
    }

    public String getGood_price() {
        return good_price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getGood_total_price() {
        return good_total_price;
    }

    public String getItem_size() {
        return item_size;
    }

    public String getDiscount_item_id() {
        return discount_item_id;
    }

    public String getFarnear_type() {
        return farnear_type;
    }

    public String getStoc_id() {
        return stoc_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getItem_purchase() {
        return item_purchase;
    }

    /**
     * Setters store the argument as given, including null or empty strings, with no trimming or
     * validation, and overwrite any previous value.
     */
    public void setItem_goodsid(String item_goodsid) {
        this.item_goodsid = item_goodsid;
    }

    public void setItem_batchid(String item_batchid) {
        this.item_batchid = item_batchid;
    }

    public void setItem_odos(String item_odos) {
        this.item_odos = item_odos;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public void setIs_give(String is_give) {
        this.is_give = is_give;
    }

    public void setItem_purc_prop(String item_purc_prop) {
        this.item_purc_prop = item_purc_prop;
    }

    public void setItem_process(String item_process) {
        this.item_process = item_process;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGood_total_price(String good_total_price) {
        this.good_total_price = good_total_price;
    }

    public void setItem_size(String item_size) {
        this.item_size = item_size;
    }

    public void setDiscount_item_id(String discount_item_id) {
        this.discount_item_id = discount_item_id;
    }

    public void setFarnear_type(String farnear_type) {
        this.farnear_type = farnear_type;
    }

    public void setStoc_id(String stoc_id) {
        this.stoc_id = stoc_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setItem_purchase(String item_purchase) {
        this.item_purchase = item_purchase;
    }
}
