/*
 * Holds eight strings, including follow-up times and daily and weekly time values, plus an
 * ItemBean list. Access is through getters only, and each value is null until filled.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class RGPRecheckBean {
    private String lorvania;
    private String corrected_vision;
    /**
     * daily_glasses_time and weekly_glasses_time are kept as text. Any total or comparison across
     * them needs a parse and a fallback for text that is not a number.
     */
    private String daily_glasses_time;
    private String weekly_glasses_time;
    private String follow_up_time;
    private String handle;
    private String is_need_new_prescription;
    private String next_follow_up_time;
    private List<ItemBean> items;

    public String getLorvania() {
        return lorvania;
    }

    public String getCorrected_vision() {
        return corrected_vision;
    }

    public String getDaily_glasses_time() {
        return daily_glasses_time;
    }

    public String getWeekly_glasses_time() {
        return weekly_glasses_time;
    }

    public String getFollow_up_time() {
        return follow_up_time;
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

    public List<ItemBean> getItems() {
        return items;
    }
}
