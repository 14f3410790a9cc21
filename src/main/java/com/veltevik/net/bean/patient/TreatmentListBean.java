/*
 * Carries four int counters and a treat_list of TreatmentBean; each counter is stored separately,
 * so no method here derives total_num from the others or from the list size, and all counters read
 * 0 until filled.
 */
package com.veltevik.net.bean.patient;

import com.veltevik.net.bean.record.TreatmentBean;

import java.util.List;

public class TreatmentListBean {
    private int wait_num;
    private int diaging_num;
    private int diaged_num;
    private int total_num;
    private List<TreatmentBean> treat_list;

    public int getWait_num() {
        return wait_num;
    }

    public int getDiaging_num() {
        return diaging_num;
    }

    public int getDiaged_num() {
        return diaged_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public List<TreatmentBean> getTreat_list() {
        return treat_list;
    }
}
