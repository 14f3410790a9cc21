/*
 * Holds a brand and para string pair, read through getters only and null until filled.
 */
package com.veltevik.net.bean.record;

public class ParaItemBean {
    private String brand;
    private String para;

    public String getBrand() {
        return brand;
    }

    public String getPara() {
        return para;
    }
}
