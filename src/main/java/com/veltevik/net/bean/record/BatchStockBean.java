/*
 * Records stock for one batch in one depot: a stock id plus three int counts, stoc_num,
 * stoc_avail_num and stoc_lock_num.
 */
package com.veltevik.net.bean.record;

public class BatchStockBean {
    private String batch_id;
    private String depo_id;
    /**
     * The three counts are stored independently, and the bean never derives one from the others.
     * Setting stoc_num to 10 and stoc_lock_num to 3 leaves stoc_avail_num at whatever was set, 0
     * by default.
     */
    private int stoc_avail_num;
    private String stoc_id;
    private int stoc_lock_num;
    private int stoc_num;

    public String getBatch_id() {
        return this.batch_id;
    }

    public String getDepo_id() {
        return this.depo_id;
    }

    public int getStoc_avail_num() {
        return this.stoc_avail_num;
    }

    public String getStoc_id() {
        return this.stoc_id;
    }

    public int getStoc_lock_num() {
        return this.stoc_lock_num;
    }

    public int getStoc_num() {
        return this.stoc_num;
    }

    public void setBatch_id(String str) {
        this.batch_id = str;
    }

    public void setDepo_id(String str) {
        this.depo_id = str;
    }

    public void setStoc_avail_num(int i) {
        this.stoc_avail_num = i;
    }

    public void setStoc_id(String str) {
        this.stoc_id = str;
    }

    public void setStoc_lock_num(int i) {
        this.stoc_lock_num = i;
    }

    public void setStoc_num(int i) {
        this.stoc_num = i;
    }
}
