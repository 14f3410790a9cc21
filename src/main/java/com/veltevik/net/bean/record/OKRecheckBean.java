/*
 * Holds fourteen string values and one ItemBean list, all read through getters only and null until
 * filled. Values that look numeric, such as eye_press and pupillary_diameter, are kept as text and
 * need parsing before any arithmetic.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class OKRecheckBean {
    private String bare_vision;
    private String corneal_curvature;
    private String corneal_endothelium;
    private String corneal_topography;
    private String ct;
    private String eye_axis;
    private String eye_press;
    /**
     * follow_up_time and next_follow_up_time are both strings. Ordering them as dates needs a
     * parse, because text order matches date order only when the layout is fixed and zero-padded.
     */
    private String follow_up_time;
    private String handle;
    /**
     * is_need_new_prescription is a String, not a boolean, so a yes-or-no check depends on
     * comparing the exact text it holds.
     */
    private String is_need_new_prescription;
    private String main_vision;
    private String memo;
    private String next_follow_up_time;
    private String pupillary_diameter;
    private List<ItemBean> items;

    public String getBare_vision() {
        return bare_vision;
    }

    public String getCorneal_curvature() {
        return corneal_curvature;
    }

    public String getCorneal_endothelium() {
        return corneal_endothelium;
    }

    public String getCorneal_topography() {
        return corneal_topography;
    }

    public String getCt() {
        return ct;
    }

    public String getEye_axis() {
        return eye_axis;
    }

    public String getEye_press() {
        return eye_press;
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

    public String getMain_vision() {
        return main_vision;
    }

    public String getMemo() {
        return memo;
    }

    public String getNext_follow_up_time() {
        return next_follow_up_time;
    }

    public String getPupillary_diameter() {
        return pupillary_diameter;
    }

    public List<ItemBean> getItems() {
        return items;
    }
}
