/*
 * Holds one key and value string pair, read through getters only; both start as null.
 */
package com.veltevik.net.bean.record;

public class ItemBean {
    private String item_key;
    private String item_value;

    public String getItem_key() {
        return item_key;
    }

    public String getItem_value() {
        return item_value;
    }
}
