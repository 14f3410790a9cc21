/*
 * Groups thirteen string readings, from bare_vision to memo, with a list of ItemBean entries in
 * one plain holder with a getter and setter per field. No method computes, validates or parses
 * anything, so each value keeps the text it was set with and stays null until set.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class OKInitialBean {
    /**
     * Null until setItems is called; unlike GoodsListBean this class is not Parcelable, so nothing
     * here ever creates an empty list.
     */
    private List<ItemBean> items;
    /**
     * Measurements are stored as strings, so units, decimals and blank entries pass through
     * untouched, and any arithmetic needs the text parsed first.
     */
    private String bare_vision
            , main_vision
            , eye_press
            , break_up_time
            , corneal_topography
            , corneal_endothelium
            , eye_axis
            , corneal_curvature
            , pupil_diameter_split
            , pupillary_diameter
            , hvid_split
            , ct
            , memo;

    public String getBare_vision() {
        return bare_vision;
    }

    public String getBreak_up_time() {
        return break_up_time;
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

    public String getHvid_split() {
        return hvid_split;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<ItemBean> getItems() {
        return items;
    }

    public String getMain_vision() {
        return main_vision;
    }

    public String getMemo() {
        return memo;
    }

    public String getPupil_diameter_split() {
        return pupil_diameter_split;
    }

    public String getPupillary_diameter() {
        return pupillary_diameter;
    }

    public void setBare_vision(String bare_vision) {
        this.bare_vision = bare_vision;
    }

    public void setBreak_up_time(String break_up_time) {
        this.break_up_time = break_up_time;
    }

    public void setCorneal_curvature(String corneal_curvature) {
        this.corneal_curvature = corneal_curvature;
    }

    public void setCorneal_endothelium(String corneal_endothelium) {
        this.corneal_endothelium = corneal_endothelium;
    }

    public void setCorneal_topography(String corneal_topography) {
        this.corneal_topography = corneal_topography;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setEye_axis(String eye_axis) {
        this.eye_axis = eye_axis;
    }

    public void setEye_press(String eye_press) {
        this.eye_press = eye_press;
    }

    public void setHvid_split(String hvid_split) {
        this.hvid_split = hvid_split;
    }

    /**
     * Keeps the caller's list object; later changes to that list show up here.
     */
    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setMain_vision(String main_vision) {
        this.main_vision = main_vision;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPupil_diameter_split(String pupil_diameter_split) {
        this.pupil_diameter_split = pupil_diameter_split;
    }

    public void setPupillary_diameter(String pupillary_diameter) {
        this.pupillary_diameter = pupillary_diameter;
    }
}
