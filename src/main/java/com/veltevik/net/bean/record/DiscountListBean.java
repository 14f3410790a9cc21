/*
 * Wraps a single discount_list of DiscountBean, read-only and null until filled.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class DiscountListBean {
    private List<DiscountBean> discount_list;

    public List<DiscountBean> getDiscount_list() {
        return discount_list;
    }
}
