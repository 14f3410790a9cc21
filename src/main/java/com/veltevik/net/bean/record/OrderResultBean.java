/*
 * Carries a sale_id and a sale_no as two Strings that start null and are stored and returned
 * unchecked.
 */
package com.veltevik.net.bean.record;

public class OrderResultBean {

    private String sale_id;
    private String sale_no;

    public String getSale_id() {
        return sale_id;
    }

    public String getSale_no() {
        return sale_no;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public void setSale_no(String sale_no) {
        this.sale_no = sale_no;
    }
}
