/*
 * Holds an item's goods name, size, price and real price as strings. Both prices must be parsed
 * before any arithmetic, such as taking their difference.
 */
package com.veltevik.net.bean.record;

public class SaleDetailBean {
    private String item_goods_name;
    private String item_price;
    private String item_real_price;
    private String item_size;

    public String getItem_goods_name() {
        return item_goods_name;
    }

    public String getItem_price() {
        return item_price;
    }

    public String getItem_real_price() {
        return item_real_price;
    }

    public String getItem_size() {
        return item_size;
    }
}
