/*
 * Holds a list of PreviewBean records next to int counters named for paging, all as plain fields
 * with getters and setters. No method computes or checks one counter against another. pages,
 * total, total_num and the list size agree only if whoever sets them keeps them in step.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class PreviewListBean {

    private int total;
    private int pages;
    private int page_num;
    private int page_size;
    /**
     * Null until setList runs; getList returns this same list, not a copy.
     */
    private List<PreviewBean> list;
    private int wait_num;
    private int total_num;

    public List<PreviewBean> getList() {
        return list;
    }

    public int getPage_num() {
        return page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getWait_num() {
        return wait_num;
    }

    public void setList(List<PreviewBean> list) {
        this.list = list;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setWait_num(int wait_num) {
        this.wait_num = wait_num;
    }
}
