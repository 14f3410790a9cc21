/*
 * Holds one record as plain mutable state: text values kept as Strings, two numeric identifiers,
 * and three lists of nested beans, each reached through its own getter and setter. Nothing is
 * validated, converted or computed, so a getter returns what the last setter stored, or the Java
 * default if no setter has run. Most fields come in matching od and os pairs, and the two
 * OKParaItemBean lists share one element type. Code that handles one side can therefore handle the
 * other by switching accessors.
 */
package com.veltevik.net.bean.record.ok;

import java.util.List;

public class JPSDBean {

    /**
     * A primitive long, so a record whose id was never set reads as 0 rather than null, and
     * callers cannot tell an unset id from an explicit 0.
     */
    private long visi_id;
    /**
     * Kept as an int while visi_id is a long, so values above 2147483647 cannot be stored here;
     * like visi_id, it reads 0 when unset.
     */
    private int pati_id;
    /**
     * Unlike the two ids above, this identifier is a String, so it stays null until a setter runs.
     */
    private String trea_id;
    private String orth_od_brand_id;
    private String orth_od_brand;
    private String orth_os_brand_id;
    /**
     * This field has no side marker while its counterpart orth_times_os does, so the od and os
     * values are read through accessors with different naming patterns.
     */
    private String orth_times;
    private String orth_os_brand;
    private String lorvania_od_axis;
    private String lorvania_os_vision;
    private String lorvania_od_ball;
    private String orth_od_rem;
    private String lorvania_od_column;
    private String lorvania_od_vision;
    private String lorvania_os_ball;
    private String lorvania_os_axis;
    private String orth_times_os;
    private String orth_os_rem;
    private String lorvania_os_column;

    /**
     * The three list fields start null, not empty, so callers must check for null before iterating
     * any of them.
     */
    private List<RthoKTrysBean> rtho_k_trys;

    private List<OKParaItemBean> orth_od_paras;

    private List<OKParaItemBean> orth_os_paras;

    public long getVisi_id() {
        return visi_id;
    }

    public void setVisi_id(long visi_id) {
        this.visi_id = visi_id;
    }

    public int getPati_id() {
        return pati_id;
    }

    public void setPati_id(int pati_id) {
        this.pati_id = pati_id;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public String getOrth_od_brand_id() {
        return orth_od_brand_id;
    }

    public void setOrth_od_brand_id(String orth_od_brand_id) {
        this.orth_od_brand_id = orth_od_brand_id;
    }

    public String getOrth_od_brand() {
        return orth_od_brand;
    }

    public void setOrth_od_brand(String orth_od_brand) {
        this.orth_od_brand = orth_od_brand;
    }

    public String getOrth_os_brand_id() {
        return orth_os_brand_id;
    }

    public void setOrth_os_brand_id(String orth_os_brand_id) {
        this.orth_os_brand_id = orth_os_brand_id;
    }

    public String getOrth_times() {
        return orth_times;
    }

    public void setOrth_times(String orth_times) {
        this.orth_times = orth_times;
    }

    public String getOrth_os_brand() {
        return orth_os_brand;
    }

    public void setOrth_os_brand(String orth_os_brand) {
        this.orth_os_brand = orth_os_brand;
    }

    public String getLorvania_od_axis() {
        return lorvania_od_axis;
    }

    public void setLorvania_od_axis(String lorvania_od_axis) {
        this.lorvania_od_axis = lorvania_od_axis;
    }

    public String getLorvania_os_vision() {
        return lorvania_os_vision;
    }

    public void setLorvania_os_vision(String lorvania_os_vision) {
        this.lorvania_os_vision = lorvania_os_vision;
    }

    public String getLorvania_od_ball() {
        return lorvania_od_ball;
    }

    public void setLorvania_od_ball(String lorvania_od_ball) {
        this.lorvania_od_ball = lorvania_od_ball;
    }

    public String getOrth_od_rem() {
        return orth_od_rem;
    }

    public void setOrth_od_rem(String orth_od_rem) {
        this.orth_od_rem = orth_od_rem;
    }

    public String getLorvania_od_column() {
        return lorvania_od_column;
    }

    public void setLorvania_od_column(String lorvania_od_column) {
        this.lorvania_od_column = lorvania_od_column;
    }

    public String getLorvania_od_vision() {
        return lorvania_od_vision;
    }

    public void setLorvania_od_vision(String lorvania_od_vision) {
        this.lorvania_od_vision = lorvania_od_vision;
    }

    public String getLorvania_os_ball() {
        return lorvania_os_ball;
    }

    public void setLorvania_os_ball(String lorvania_os_ball) {
        this.lorvania_os_ball = lorvania_os_ball;
    }

    public String getLorvania_os_axis() {
        return lorvania_os_axis;
    }

    public void setLorvania_os_axis(String lorvania_os_axis) {
        this.lorvania_os_axis = lorvania_os_axis;
    }

    public String getOrth_times_os() {
        return orth_times_os;
    }

    public void setOrth_times_os(String orth_times_os) {
        this.orth_times_os = orth_times_os;
    }

    public String getOrth_os_rem() {
        return orth_os_rem;
    }

    public void setOrth_os_rem(String orth_os_rem) {
        this.orth_os_rem = orth_os_rem;
    }

    public String getLorvania_os_column() {
        return lorvania_os_column;
    }

    public void setLorvania_os_column(String lorvania_os_column) {
        this.lorvania_os_column = lorvania_os_column;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean.
     */
    public List<RthoKTrysBean> getRtho_k_trys() {
        return rtho_k_trys;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here; passing null
     * clears the field.
     */
    public void setRtho_k_trys(List<RthoKTrysBean> rtho_k_trys) {
        this.rtho_k_trys = rtho_k_trys;
    }

    /**
     * Has the same element type as orth_os_paras, so one routine can process either list.
     */
    public List<OKParaItemBean> getOrth_od_paras() {
        return orth_od_paras;
    }

    public void setOrth_od_paras(List<OKParaItemBean> orth_od_paras) {
        this.orth_od_paras = orth_od_paras;
    }

    public List<OKParaItemBean> getOrth_os_paras() {
        return orth_os_paras;
    }

    public void setOrth_os_paras(List<OKParaItemBean> orth_os_paras) {
        this.orth_os_paras = orth_os_paras;
    }

}
