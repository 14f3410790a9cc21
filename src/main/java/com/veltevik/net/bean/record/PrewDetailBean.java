/*
 * Holds one record's detail as a large set of string values plus a list of nested DiagBean
 * entries, and each value is reached only through its own getter and setter pair. No accessor
 * converts, validates or checks anything, so every value comes back exactly as it was set. Any
 * field never set reads as null, except the nested int id, which reads 0. The outer class and
 * DiagBean both implement Serializable, so an instance and its event list can be written with Java
 * serialization as long as the list object itself is serializable.
 */
package com.veltevik.net.bean.record;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes that value, and streams written before such a
 * change will no longer deserialize into the changed class.
 */
public class PrewDetailBean implements Serializable{

    /**
     * Every field from here to visi_id is a String with no parsing or format check, so text such
     * as "-1.25" is kept verbatim. Any caller that needs a number must parse it and handle null,
     * empty or malformed text itself.
     */
    private String data_add;
    /**
     * The four data_*_rem fields without an od, os or ou prefix are separate from data_od_rem and
     * data_os_rem, and each one is set and read on its own.
     */
    private String data_distance_original_rem;
    private String data_distance_vision_rem;
    private String data_near_original_rem;
    private String data_near_vision_rem;
    /**
     * The data_od_ and data_os_ groups carry the same set of suffixes, while the data_ou_ group
     * has only the distance and near ones. Nothing links a field in one group to its counterpart
     * in another, so filling one leaves the others untouched.
     */
    private String data_od_axis;
    private String data_od_cylinder;
    private String data_od_distance_original;
    private String data_od_distance_vision;
    private String data_od_iop;
    private String data_od_near_original;
    private String data_od_near_vision;
    private String data_od_rem;
    private String data_od_sphere;
    private String data_od_vision;
    private String data_os_axis;
    private String data_os_cylinder;
    private String data_os_distance_original;
    private String data_os_distance_vision;
    private String data_os_iop;
    private String data_os_near_original;
    private String data_os_near_vision;
    private String data_os_rem;
    private String data_os_sphere;
    private String data_os_vision;
    private String data_ou_distance_original;
    private String data_ou_distance_vision;
    private String data_ou_near_original;
    private String data_ou_near_vision;
    /**
     * executor_id and executor_name are stored separately, so setting one never updates the other,
     * and a caller who changes the recorded executor must set both.
     */
    private String executor_id;
    private String executor_name;
    /**
     * The prev_ fields form a second block beside the data_ fields. Setting a data_ value never
     * changes its prev_ counterpart or the reverse, because each setter writes only its own field.
     */
    private String prev_far_pd;
    /**
     * The prev_mydri_ fields repeat the axis, cylinder, rem and sphere suffixes of prev_od_ and
     * prev_os_ as a separate set. Both sets can be filled at the same time, and nothing here
     * chooses between them.
     */
    private String prev_mydri_od_axis;
    private String prev_mydri_od_cylinder;
    private String prev_mydri_od_rem;
    private String prev_mydri_od_sphere;
    private String prev_mydri_os_axis;
    private String prev_mydri_os_cylinder;
    private String prev_mydri_os_rem;
    private String prev_mydri_os_sphere;
    private String prev_near_pd;
    private String prev_od_axis;
    private String prev_od_cylinder;
    private String prev_od_rem;
    private String prev_od_sphere;
    private String prev_os_axis;
    private String prev_os_cylinder;
    private String prev_os_rem;
    private String prev_os_sphere;
    private String prev_other_rem;
    private String prev_pd_od;
    private String prev_pd_os;
    private String prev_pd_rem;
    /**
     * This field is reached through getRemark and setRemark, not getRemarks. Tools that infer
     * property names from accessors see "remark", while tools that read fields directly see
     * "remarks", so renaming either side changes which name those tools use.
     */
    private String remarks;
    /**
     * These identifiers are kept as strings, so equality checks must use equals rather than ==. A
     * null id is possible whenever the setter was never called.
     */
    private String trea_id;
    private String visi_id;
    /**
     * The caller's list reference is stored as is, with no copy. Later additions or removals made
     * through that reference or through getEvent_list show up here, and the list stays null until
     * setEvent_list is called.
     */
    private List<DiagBean> event_list;

    /**
     * Each accessor below reads or writes one field directly with no side effect. The order of
     * setter calls therefore does not matter, and calling a setter twice keeps the last value.
     */
    public String getData_add() {
        return data_add;
    }

    public void setData_add(String data_add) {
        this.data_add = data_add;
    }

    public String getData_distance_original_rem() {
        return data_distance_original_rem;
    }

    public void setData_distance_original_rem(String data_distance_original_rem) {
        this.data_distance_original_rem = data_distance_original_rem;
    }

    public String getData_distance_vision_rem() {
        return data_distance_vision_rem;
    }

    public void setData_distance_vision_rem(String data_distance_vision_rem) {
        this.data_distance_vision_rem = data_distance_vision_rem;
    }

    public String getData_near_original_rem() {
        return data_near_original_rem;
    }

    public void setData_near_original_rem(String data_near_original_rem) {
        this.data_near_original_rem = data_near_original_rem;
    }

    public String getData_near_vision_rem() {
        return data_near_vision_rem;
    }

    public void setData_near_vision_rem(String data_near_vision_rem) {
        this.data_near_vision_rem = data_near_vision_rem;
    }

    public String getData_od_axis() {
        return data_od_axis;
    }

    public void setData_od_axis(String data_od_axis) {
        this.data_od_axis = data_od_axis;
    }

    public String getData_od_cylinder() {
        return data_od_cylinder;
    }

    public void setData_od_cylinder(String data_od_cylinder) {
        this.data_od_cylinder = data_od_cylinder;
    }

    public String getData_od_distance_original() {
        return data_od_distance_original;
    }

    public void setData_od_distance_original(String data_od_distance_original) {
        this.data_od_distance_original = data_od_distance_original;
    }

    public String getData_od_distance_vision() {
        return data_od_distance_vision;
    }

    public void setData_od_distance_vision(String data_od_distance_vision) {
        this.data_od_distance_vision = data_od_distance_vision;
    }

    public String getData_od_iop() {
        return data_od_iop;
    }

    public void setData_od_iop(String data_od_iop) {
        this.data_od_iop = data_od_iop;
    }

    public String getData_od_near_original() {
        return data_od_near_original;
    }

    public void setData_od_near_original(String data_od_near_original) {
        this.data_od_near_original = data_od_near_original;
    }

    public String getData_od_near_vision() {
        return data_od_near_vision;
    }

    public void setData_od_near_vision(String data_od_near_vision) {
        this.data_od_near_vision = data_od_near_vision;
    }

    public String getData_od_rem() {
        return data_od_rem;
    }

    public void setData_od_rem(String data_od_rem) {
        this.data_od_rem = data_od_rem;
    }

    public String getData_od_sphere() {
        return data_od_sphere;
    }

    public void setData_od_sphere(String data_od_sphere) {
        this.data_od_sphere = data_od_sphere;
    }

    public String getData_od_vision() {
        return data_od_vision;
    }

    public void setData_od_vision(String data_od_vision) {
        this.data_od_vision = data_od_vision;
    }

    public String getData_os_axis() {
        return data_os_axis;
    }

    public void setData_os_axis(String data_os_axis) {
        this.data_os_axis = data_os_axis;
    }

    public String getData_os_cylinder() {
        return data_os_cylinder;
    }

    public void setData_os_cylinder(String data_os_cylinder) {
        this.data_os_cylinder = data_os_cylinder;
    }

    public String getData_os_distance_original() {
        return data_os_distance_original;
    }

    public void setData_os_distance_original(String data_os_distance_original) {
        this.data_os_distance_original = data_os_distance_original;
    }

    public String getData_os_distance_vision() {
        return data_os_distance_vision;
    }

    public void setData_os_distance_vision(String data_os_distance_vision) {
        this.data_os_distance_vision = data_os_distance_vision;
    }

    public String getData_os_iop() {
        return data_os_iop;
    }

    public void setData_os_iop(String data_os_iop) {
        this.data_os_iop = data_os_iop;
    }

    public String getData_os_near_original() {
        return data_os_near_original;
    }

    public void setData_os_near_original(String data_os_near_original) {
        this.data_os_near_original = data_os_near_original;
    }

    public String getData_os_near_vision() {
        return data_os_near_vision;
    }

    public void setData_os_near_vision(String data_os_near_vision) {
        this.data_os_near_vision = data_os_near_vision;
    }

    public String getData_os_rem() {
        return data_os_rem;
    }

    public void setData_os_rem(String data_os_rem) {
        this.data_os_rem = data_os_rem;
    }

    public String getData_os_sphere() {
        return data_os_sphere;
    }

    public void setData_os_sphere(String data_os_sphere) {
        this.data_os_sphere = data_os_sphere;
    }

    public String getData_os_vision() {
        return data_os_vision;
    }

    public void setData_os_vision(String data_os_vision) {
        this.data_os_vision = data_os_vision;
    }

    public String getData_ou_distance_original() {
        return data_ou_distance_original;
    }

    public void setData_ou_distance_original(String data_ou_distance_original) {
        this.data_ou_distance_original = data_ou_distance_original;
    }

    public String getData_ou_distance_vision() {
        return data_ou_distance_vision;
    }

    public void setData_ou_distance_vision(String data_ou_distance_vision) {
        this.data_ou_distance_vision = data_ou_distance_vision;
    }

    public String getData_ou_near_original() {
        return data_ou_near_original;
    }

    public void setData_ou_near_original(String data_ou_near_original) {
        this.data_ou_near_original = data_ou_near_original;
    }

    public String getData_ou_near_vision() {
        return data_ou_near_vision;
    }

    public void setData_ou_near_vision(String data_ou_near_vision) {
        this.data_ou_near_vision = data_ou_near_vision;
    }

    public String getExecutor_id() {
        return executor_id;
    }

    public void setExecutor_id(String executor_id) {
        this.executor_id = executor_id;
    }

    public String getExecutor_name() {
        return executor_name;
    }

    public void setExecutor_name(String executor_name) {
        this.executor_name = executor_name;
    }

    public String getPrev_far_pd() {
        return prev_far_pd;
    }

    public void setPrev_far_pd(String prev_far_pd) {
        this.prev_far_pd = prev_far_pd;
    }

    public String getPrev_mydri_od_axis() {
        return prev_mydri_od_axis;
    }

    public void setPrev_mydri_od_axis(String prev_mydri_od_axis) {
        this.prev_mydri_od_axis = prev_mydri_od_axis;
    }

    public String getPrev_mydri_od_cylinder() {
        return prev_mydri_od_cylinder;
    }

    public void setPrev_mydri_od_cylinder(String prev_mydri_od_cylinder) {
        this.prev_mydri_od_cylinder = prev_mydri_od_cylinder;
    }

    public String getPrev_mydri_od_rem() {
        return prev_mydri_od_rem;
    }

    public void setPrev_mydri_od_rem(String prev_mydri_od_rem) {
        this.prev_mydri_od_rem = prev_mydri_od_rem;
    }

    public String getPrev_mydri_od_sphere() {
        return prev_mydri_od_sphere;
    }

    public void setPrev_mydri_od_sphere(String prev_mydri_od_sphere) {
        this.prev_mydri_od_sphere = prev_mydri_od_sphere;
    }

    public String getPrev_mydri_os_axis() {
        return prev_mydri_os_axis;
    }

    public void setPrev_mydri_os_axis(String prev_mydri_os_axis) {
        this.prev_mydri_os_axis = prev_mydri_os_axis;
    }

    public String getPrev_mydri_os_cylinder() {
        return prev_mydri_os_cylinder;
    }

    public void setPrev_mydri_os_cylinder(String prev_mydri_os_cylinder) {
        this.prev_mydri_os_cylinder = prev_mydri_os_cylinder;
    }

    public String getPrev_mydri_os_rem() {
        return prev_mydri_os_rem;
    }

    public void setPrev_mydri_os_rem(String prev_mydri_os_rem) {
        this.prev_mydri_os_rem = prev_mydri_os_rem;
    }

    public String getPrev_mydri_os_sphere() {
        return prev_mydri_os_sphere;
    }

    public void setPrev_mydri_os_sphere(String prev_mydri_os_sphere) {
        this.prev_mydri_os_sphere = prev_mydri_os_sphere;
    }

    public String getPrev_near_pd() {
        return prev_near_pd;
    }

    public void setPrev_near_pd(String prev_near_pd) {
        this.prev_near_pd = prev_near_pd;
    }

    public String getPrev_od_axis() {
        return prev_od_axis;
    }

    public void setPrev_od_axis(String prev_od_axis) {
        this.prev_od_axis = prev_od_axis;
    }

    public String getPrev_od_cylinder() {
        return prev_od_cylinder;
    }

    public void setPrev_od_cylinder(String prev_od_cylinder) {
        this.prev_od_cylinder = prev_od_cylinder;
    }

    public String getPrev_od_rem() {
        return prev_od_rem;
    }

    public void setPrev_od_rem(String prev_od_rem) {
        this.prev_od_rem = prev_od_rem;
    }

    public String getPrev_od_sphere() {
        return prev_od_sphere;
    }

    public void setPrev_od_sphere(String prev_od_sphere) {
        this.prev_od_sphere = prev_od_sphere;
    }

    public String getPrev_os_axis() {
        return prev_os_axis;
    }

    public void setPrev_os_axis(String prev_os_axis) {
        this.prev_os_axis = prev_os_axis;
    }

    public String getPrev_os_cylinder() {
        return prev_os_cylinder;
    }

    public void setPrev_os_cylinder(String prev_os_cylinder) {
        this.prev_os_cylinder = prev_os_cylinder;
    }

    public String getPrev_os_rem() {
        return prev_os_rem;
    }

    public void setPrev_os_rem(String prev_os_rem) {
        this.prev_os_rem = prev_os_rem;
    }

    public String getPrev_os_sphere() {
        return prev_os_sphere;
    }

    public void setPrev_os_sphere(String prev_os_sphere) {
        this.prev_os_sphere = prev_os_sphere;
    }

    public String getPrev_other_rem() {
        return prev_other_rem;
    }

    public void setPrev_other_rem(String prev_other_rem) {
        this.prev_other_rem = prev_other_rem;
    }

    public String getPrev_pd_od() {
        return prev_pd_od;
    }

    public void setPrev_pd_od(String prev_pd_od) {
        this.prev_pd_od = prev_pd_od;
    }

    public String getPrev_pd_os() {
        return prev_pd_os;
    }

    public void setPrev_pd_os(String prev_pd_os) {
        this.prev_pd_os = prev_pd_os;
    }

    public String getPrev_pd_rem() {
        return prev_pd_rem;
    }

    public void setPrev_pd_rem(String prev_pd_rem) {
        this.prev_pd_rem = prev_pd_rem;
    }


    /**
     * A null result means setRemark was never called or was last called with null.
     */
    public String getRemark() {
        return remarks;
    }

    public void setRemark(String remarks) {
        this.remarks = remarks;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public String getVisi_id() {
        return visi_id;
    }

    public void setVisi_id(String visi_id) {
        this.visi_id = visi_id;
    }

    /**
     * This returns the stored list itself, not a copy, so a caller iterating it must check for
     * null first because no empty list is created by default.
     */
    public List<DiagBean> getEvent_list() {
        return event_list;
    }

    /**
     * Passing null clears the list. If an unmodifiable list is passed, a later attempt to add
     * through getEvent_list throws UnsupportedOperationException from that list.
     */
    public void setEvent_list(List<DiagBean> event_list) {
        this.event_list = event_list;
    }

    /**
     * Because DiagBean is a static nested class, its instances exist without an outer
     * PrewDetailBean. It implements Serializable itself because serializing the outer object also
     * writes each element of event_list, and a non-serializable element would make that fail with
     * NotSerializableException.
     */
    public static class DiagBean implements Serializable {

        /**
         * event_id is an int, unlike the String fields elsewhere in this class. An entry whose id
         * was never set reads 0 rather than null and cannot be told apart from one explicitly set
         * to 0.
         */
        private int event_id;
        /**
         * event_other is stored independently of event_id, and nothing here requires it to be
         * filled for any particular id.
         */
        private String event_other;

        public int getEvent_id() {
            return event_id;
        }

        public void setEvent_id(int event_id) {
            this.event_id = event_id;
        }

        public String getEvent_other() {
            return event_other;
        }

        public void setEvent_other(String event_other) {
            this.event_other = event_other;
        }
    }

}
