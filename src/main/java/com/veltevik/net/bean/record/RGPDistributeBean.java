/*
 * Holds six strings and an ItemBean list, read through getters only; each starts as null.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class RGPDistributeBean {
    private String lorvania;
    private String corrected_vision;
    private String handle;
    /**
     * is_need_new_prescription holds text rather than a boolean, so any check on it depends on the
     * exact string received.
     */
    private String is_need_new_prescription;
    private String next_follow_up_time;
    private String patient_guide;
    private List<ItemBean> items;

    public String getLorvania() {
        return lorvania;
    }

    public String getCorrected_vision() {
        return corrected_vision;
    }

    public String getHandle() {
        return handle;
    }

    public String getIs_need_new_prescription() {
        return is_need_new_prescription;
    }

    public String getNext_follow_up_time() {
        return next_follow_up_time;
    }

    public String getPatient_guide() {
        return patient_guide;
    }

    public List<ItemBean> getItems() {
        return items;
    }
}
