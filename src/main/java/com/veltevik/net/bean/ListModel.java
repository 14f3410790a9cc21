/*
 * Wraps one page of results of element type T, with a page count and three int totals. No field
 * has a setter or is assigned here, so a fresh instance has a null list and zero counts unless
 * reflection fills them. getList returns the held list itself.
 */
package com.veltevik.net.bean;

import java.util.List;

public class ListModel<T> {
    private List<T> list;
    private int pages;
    private int stay_total;
    private int proceed_total;
    private int complete_total;

    public List<T> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getStay_total() {
        return stay_total;
    }

    public int getProceed_total() {
        return proceed_total;
    }

    public int getComplete_total() {
        return complete_total;
    }
}
