/*
 * Holds one check record as flat string fields grouped by prefix: corneal, data and
 * cycloplegic_data, retinoscopy and cycloplegic_retinoscopy, subjective and
 * cycloplegic_subjective, and opto, opto_far and opto_near. It also holds the single fields
 * presbyopicadd and opto_pd_rem, two ids and two lists. Within each group, an od field and an os
 * field share every suffix, while opto_far_pd, opto_near_pd and the ungrouped fields are not split
 * by side. Every field except exam_item_list has a getter and setter that only read or write that
 * one field, with no parsing, rounding or check, so nothing links one field to another.
 */
package com.veltevik.net.bean;

import com.veltevik.net.bean.record.OtherPrescriptionBean;

import java.util.List;
import java.util.Map;

public class SpecialityCheckBean {
    /**
     * Corneal values hold axis, cliffy and flat per side, six strings in all. Because they are
     * strings, an empty entry can be kept as empty text distinct from null.
     */
    private String corneal_od_axis;
    private String corneal_od_cliffy;
    private String corneal_od_flat;
    private String corneal_os_axis;
    private String corneal_os_cliffy;
    private String corneal_os_flat;
    /**
     * cycloplegic_data uses the same four suffixes as the data group below: axis, cylinder, rem
     * and sphere. They are separate fields, so setting one group never fills the other.
     */
    private String cycloplegic_data_od_axis;
    private String cycloplegic_data_od_cylinder;
    private String cycloplegic_data_od_rem;
    private String cycloplegic_data_od_sphere;
    private String cycloplegic_data_os_axis;
    private String cycloplegic_data_os_cylinder;
    private String cycloplegic_data_os_rem;
    private String cycloplegic_data_os_sphere;
    /**
     * cycloplegic_retinoscopy has five suffixes per side and uses memo where the data groups use
     * rem. The retinoscopy group below repeats the same five.
     */
    private String cycloplegic_retinoscopy_od_axis;
    private String cycloplegic_retinoscopy_od_cylinder;
    private String cycloplegic_retinoscopy_od_memo;
    private String cycloplegic_retinoscopy_od_sphere;
    private String cycloplegic_retinoscopy_od_vision;
    private String cycloplegic_retinoscopy_os_axis;
    private String cycloplegic_retinoscopy_os_cylinder;
    private String cycloplegic_retinoscopy_os_memo;
    private String cycloplegic_retinoscopy_os_sphere;
    private String cycloplegic_retinoscopy_os_vision;
    /**
     * cycloplegic_subjective adds prism to the retinoscopy set, giving six values per side. The
     * subjective group below has the same six.
     */
    private String cycloplegic_subjective_od_axis;
    private String cycloplegic_subjective_od_cylinder;
    private String cycloplegic_subjective_od_memo;
    private String cycloplegic_subjective_od_prism;
    private String cycloplegic_subjective_od_sphere;
    private String cycloplegic_subjective_od_vision;
    private String cycloplegic_subjective_os_axis;
    private String cycloplegic_subjective_os_cylinder;
    private String cycloplegic_subjective_os_memo;
    private String cycloplegic_subjective_os_prism;
    private String cycloplegic_subjective_os_sphere;
    private String cycloplegic_subjective_os_vision;
    /**
     * The un-prefixed data group, the twin of cycloplegic_data with identical suffixes.
     */
    private String data_od_axis;
    private String data_od_cylinder;
    private String data_od_rem;
    private String data_od_sphere;
    private String data_os_axis;
    private String data_os_cylinder;
    private String data_os_rem;
    private String data_os_sphere;
    /**
     * Each entry maps string keys to untyped values, so readers must cast each value themselves.
     * The class declares no setter and never assigns this field, so it is null unless set through
     * reflection.
     */
    private List<Map<String, Object>> exam_item_list;
    /**
     * opto_far holds six values per side plus one opto_far_pd shared by both sides, which has no
     * od or os variant.
     */
    private String opto_far_od_axis;
    private String opto_far_od_cylinder;
    private String opto_far_od_memo;
    private String opto_far_od_prism;
    private String opto_far_od_sphere;
    private String opto_far_od_vision;
    private String opto_far_os_axis;
    private String opto_far_os_cylinder;
    private String opto_far_os_memo;
    private String opto_far_os_prism;
    private String opto_far_os_sphere;
    private String opto_far_os_vision;
    private String opto_far_pd;
    /**
     * opto_near has exactly the shape of opto_far, including its single shared pd, but in separate
     * fields.
     */
    private String opto_near_od_axis;
    private String opto_near_od_cylinder;
    private String opto_near_od_memo;
    private String opto_near_od_prism;
    private String opto_near_od_sphere;
    private String opto_near_od_vision;
    private String opto_near_os_axis;
    private String opto_near_os_cylinder;
    private String opto_near_os_memo;
    private String opto_near_os_prism;
    private String opto_near_os_sphere;
    private String opto_near_os_vision;
    private String opto_near_pd;
    /**
     * The un-prefixed opto group differs from far and near. Per side it has axis, cylinder, memo,
     * pd, ph and sphere, with no prism or vision, and its pd is split by side.
     */
    private String opto_od_axis;
    private String opto_od_cylinder;
    private String opto_od_memo;
    private String opto_od_pd;
    private String opto_od_ph;
    private String opto_od_sphere;
    private String opto_os_axis;
    private String opto_os_cylinder;
    private String opto_os_memo;
    private String opto_os_pd;
    private String opto_os_ph;
    private String opto_os_sphere;
    /**
     * One remark field for the opto group, with no od or os variant.
     */
    private String opto_pd_rem;
    /**
     * Apart from exam_item_list, the only collection here; its elements are OtherPrescriptionBean
     * and it has both a getter and a setter.
     */
    private List<OtherPrescriptionBean> other_prescription_list;
    /**
     * A single value not split by side.
     */
    private String presbyopicadd;
    private String retinoscopy_od_axis;
    private String retinoscopy_od_cylinder;
    private String retinoscopy_od_memo;
    private String retinoscopy_od_sphere;
    private String retinoscopy_od_vision;
    private String retinoscopy_os_axis;
    private String retinoscopy_os_cylinder;
    private String retinoscopy_os_memo;
    private String retinoscopy_os_sphere;
    private String retinoscopy_os_vision;
    private String subjective_od_axis;
    private String subjective_od_cylinder;
    private String subjective_od_memo;
    private String subjective_od_prism;
    private String subjective_od_sphere;
    private String subjective_od_vision;
    private String subjective_os_axis;
    private String subjective_os_cylinder;
    private String subjective_os_memo;
    private String subjective_os_prism;
    private String subjective_os_sphere;
    private String subjective_os_vision;
    /**
     * Both ids are stored as strings, so leading zeros or non-numeric text survive unchanged.
     */
    private String pati_id;
    private String trea_id;

    /**
     * Returns the stored text itself, or null if nothing was set. No default such as empty text is
     * substituted.
     */
    public String getCorneal_od_axis() {
        return corneal_od_axis;
    }

    /**
     * Stores the argument as given, with no trim, range or format check, so any text, such as
     * "abc", is kept. Passing null clears the field.
     */
    public void setCorneal_od_axis(String corneal_od_axis) {
        this.corneal_od_axis = corneal_od_axis;
    }

    /**
     * The cliffy and flat accessors follow the same pattern as axis; each pair touches only its
     * own field.
     */
    public String getCorneal_od_cliffy() {
        return corneal_od_cliffy;
    }

    public void setCorneal_od_cliffy(String corneal_od_cliffy) {
        this.corneal_od_cliffy = corneal_od_cliffy;
    }

    public String getCorneal_od_flat() {
        return corneal_od_flat;
    }

    public void setCorneal_od_flat(String corneal_od_flat) {
        this.corneal_od_flat = corneal_od_flat;
    }

    /**
     * The os accessors mirror the od ones with the same suffixes. Each side is stored separately,
     * so setting an od value leaves its os twin unchanged.
     */
    public String getCorneal_os_axis() {
        return corneal_os_axis;
    }

    public void setCorneal_os_axis(String corneal_os_axis) {
        this.corneal_os_axis = corneal_os_axis;
    }

    public String getCorneal_os_cliffy() {
        return corneal_os_cliffy;
    }

    public void setCorneal_os_cliffy(String corneal_os_cliffy) {
        this.corneal_os_cliffy = corneal_os_cliffy;
    }

    public String getCorneal_os_flat() {
        return corneal_os_flat;
    }

    public void setCorneal_os_flat(String corneal_os_flat) {
        this.corneal_os_flat = corneal_os_flat;
    }

    /**
     * First of the cycloplegic_data accessors. Like every getter here, it hands back the held
     * reference, and since String is immutable the value cannot be altered through it.
     */
    public String getCycloplegic_data_od_axis() {
        return cycloplegic_data_od_axis;
    }

    public void setCycloplegic_data_od_axis(String cycloplegic_data_od_axis) {
        this.cycloplegic_data_od_axis = cycloplegic_data_od_axis;
    }

    public String getCycloplegic_data_od_cylinder() {
        return cycloplegic_data_od_cylinder;
    }

    public void setCycloplegic_data_od_cylinder(String cycloplegic_data_od_cylinder) {
        this.cycloplegic_data_od_cylinder = cycloplegic_data_od_cylinder;
    }

    /**
     * rem, not memo, is the free-text suffix in this group and in data. A caller using a
     * retinoscopy-style key name would not reach this field.
     */
    public String getCycloplegic_data_od_rem() {
        return cycloplegic_data_od_rem;
    }

    public void setCycloplegic_data_od_rem(String cycloplegic_data_od_rem) {
        this.cycloplegic_data_od_rem = cycloplegic_data_od_rem;
    }

    public String getCycloplegic_data_od_sphere() {
        return cycloplegic_data_od_sphere;
    }

    public void setCycloplegic_data_od_sphere(String cycloplegic_data_od_sphere) {
        this.cycloplegic_data_od_sphere = cycloplegic_data_od_sphere;
    }

    public String getCycloplegic_data_os_axis() {
        return cycloplegic_data_os_axis;
    }

    public void setCycloplegic_data_os_axis(String cycloplegic_data_os_axis) {
        this.cycloplegic_data_os_axis = cycloplegic_data_os_axis;
    }

    public String getCycloplegic_data_os_cylinder() {
        return cycloplegic_data_os_cylinder;
    }

    public void setCycloplegic_data_os_cylinder(String cycloplegic_data_os_cylinder) {
        this.cycloplegic_data_os_cylinder = cycloplegic_data_os_cylinder;
    }

    /**
     * The os remark, stored separately from cycloplegic_data_od_rem even when both sides carry the
     * same note.
     */
    public String getCycloplegic_data_os_rem() {
        return cycloplegic_data_os_rem;
    }

    public void setCycloplegic_data_os_rem(String cycloplegic_data_os_rem) {
        this.cycloplegic_data_os_rem = cycloplegic_data_os_rem;
    }

    public String getCycloplegic_data_os_sphere() {
        return cycloplegic_data_os_sphere;
    }

    public void setCycloplegic_data_os_sphere(String cycloplegic_data_os_sphere) {
        this.cycloplegic_data_os_sphere = cycloplegic_data_os_sphere;
    }

    /**
     * Start of the cycloplegic_retinoscopy accessors: five per side, each backed by its own field.
     */
    public String getCycloplegic_retinoscopy_od_axis() {
        return cycloplegic_retinoscopy_od_axis;
    }

    public void setCycloplegic_retinoscopy_od_axis(String cycloplegic_retinoscopy_od_axis) {
        this.cycloplegic_retinoscopy_od_axis = cycloplegic_retinoscopy_od_axis;
    }

    public String getCycloplegic_retinoscopy_od_cylinder() {
        return cycloplegic_retinoscopy_od_cylinder;
    }

    public void setCycloplegic_retinoscopy_od_cylinder(String cycloplegic_retinoscopy_od_cylinder) {
        this.cycloplegic_retinoscopy_od_cylinder = cycloplegic_retinoscopy_od_cylinder;
    }

    /**
     * memo is this group's free-text slot, named differently from rem in the data groups.
     */
    public String getCycloplegic_retinoscopy_od_memo() {
        return cycloplegic_retinoscopy_od_memo;
    }

    public void setCycloplegic_retinoscopy_od_memo(String cycloplegic_retinoscopy_od_memo) {
        this.cycloplegic_retinoscopy_od_memo = cycloplegic_retinoscopy_od_memo;
    }

    public String getCycloplegic_retinoscopy_od_sphere() {
        return cycloplegic_retinoscopy_od_sphere;
    }

    public void setCycloplegic_retinoscopy_od_sphere(String cycloplegic_retinoscopy_od_sphere) {
        this.cycloplegic_retinoscopy_od_sphere = cycloplegic_retinoscopy_od_sphere;
    }

    /**
     * vision exists in the retinoscopy, subjective, opto_far and opto_near groups, but not in
     * data, cycloplegic_data, corneal or the un-prefixed opto group.
     */
    public String getCycloplegic_retinoscopy_od_vision() {
        return cycloplegic_retinoscopy_od_vision;
    }

    public void setCycloplegic_retinoscopy_od_vision(String cycloplegic_retinoscopy_od_vision) {
        this.cycloplegic_retinoscopy_od_vision = cycloplegic_retinoscopy_od_vision;
    }

    public String getCycloplegic_retinoscopy_os_axis() {
        return cycloplegic_retinoscopy_os_axis;
    }

    public void setCycloplegic_retinoscopy_os_axis(String cycloplegic_retinoscopy_os_axis) {
        this.cycloplegic_retinoscopy_os_axis = cycloplegic_retinoscopy_os_axis;
    }

    public String getCycloplegic_retinoscopy_os_cylinder() {
        return cycloplegic_retinoscopy_os_cylinder;
    }

    public void setCycloplegic_retinoscopy_os_cylinder(String cycloplegic_retinoscopy_os_cylinder) {
        this.cycloplegic_retinoscopy_os_cylinder = cycloplegic_retinoscopy_os_cylinder;
    }

    public String getCycloplegic_retinoscopy_os_memo() {
        return cycloplegic_retinoscopy_os_memo;
    }

    public void setCycloplegic_retinoscopy_os_memo(String cycloplegic_retinoscopy_os_memo) {
        this.cycloplegic_retinoscopy_os_memo = cycloplegic_retinoscopy_os_memo;
    }

    public String getCycloplegic_retinoscopy_os_sphere() {
        return cycloplegic_retinoscopy_os_sphere;
    }

    public void setCycloplegic_retinoscopy_os_sphere(String cycloplegic_retinoscopy_os_sphere) {
        this.cycloplegic_retinoscopy_os_sphere = cycloplegic_retinoscopy_os_sphere;
    }

    public String getCycloplegic_retinoscopy_os_vision() {
        return cycloplegic_retinoscopy_os_vision;
    }

    public void setCycloplegic_retinoscopy_os_vision(String cycloplegic_retinoscopy_os_vision) {
        this.cycloplegic_retinoscopy_os_vision = cycloplegic_retinoscopy_os_vision;
    }

    /**
     * Start of the cycloplegic_subjective accessors. The six suffixes match the subjective group
     * below one for one, yet the fields are distinct.
     */
    public String getCycloplegic_subjective_od_axis() {
        return cycloplegic_subjective_od_axis;
    }

    public void setCycloplegic_subjective_od_axis(String cycloplegic_subjective_od_axis) {
        this.cycloplegic_subjective_od_axis = cycloplegic_subjective_od_axis;
    }

    public String getCycloplegic_subjective_od_cylinder() {
        return cycloplegic_subjective_od_cylinder;
    }

    public void setCycloplegic_subjective_od_cylinder(String cycloplegic_subjective_od_cylinder) {
        this.cycloplegic_subjective_od_cylinder = cycloplegic_subjective_od_cylinder;
    }

    public String getCycloplegic_subjective_od_memo() {
        return cycloplegic_subjective_od_memo;
    }

    public void setCycloplegic_subjective_od_memo(String cycloplegic_subjective_od_memo) {
        this.cycloplegic_subjective_od_memo = cycloplegic_subjective_od_memo;
    }

    /**
     * prism appears only in the two subjective groups and in opto_far and opto_near; the
     * retinoscopy, data, corneal and un-prefixed opto groups have none.
     */
    public String getCycloplegic_subjective_od_prism() {
        return cycloplegic_subjective_od_prism;
    }

    public void setCycloplegic_subjective_od_prism(String cycloplegic_subjective_od_prism) {
        this.cycloplegic_subjective_od_prism = cycloplegic_subjective_od_prism;
    }

    public String getCycloplegic_subjective_od_sphere() {
        return cycloplegic_subjective_od_sphere;
    }

    public void setCycloplegic_subjective_od_sphere(String cycloplegic_subjective_od_sphere) {
        this.cycloplegic_subjective_od_sphere = cycloplegic_subjective_od_sphere;
    }

    public String getCycloplegic_subjective_od_vision() {
        return cycloplegic_subjective_od_vision;
    }

    public void setCycloplegic_subjective_od_vision(String cycloplegic_subjective_od_vision) {
        this.cycloplegic_subjective_od_vision = cycloplegic_subjective_od_vision;
    }

    public String getCycloplegic_subjective_os_axis() {
        return cycloplegic_subjective_os_axis;
    }

    public void setCycloplegic_subjective_os_axis(String cycloplegic_subjective_os_axis) {
        this.cycloplegic_subjective_os_axis = cycloplegic_subjective_os_axis;
    }

    public String getCycloplegic_subjective_os_cylinder() {
        return cycloplegic_subjective_os_cylinder;
    }

    public void setCycloplegic_subjective_os_cylinder(String cycloplegic_subjective_os_cylinder) {
        this.cycloplegic_subjective_os_cylinder = cycloplegic_subjective_os_cylinder;
    }

    public String getCycloplegic_subjective_os_memo() {
        return cycloplegic_subjective_os_memo;
    }

    public void setCycloplegic_subjective_os_memo(String cycloplegic_subjective_os_memo) {
        this.cycloplegic_subjective_os_memo = cycloplegic_subjective_os_memo;
    }

    public String getCycloplegic_subjective_os_prism() {
        return cycloplegic_subjective_os_prism;
    }

    public void setCycloplegic_subjective_os_prism(String cycloplegic_subjective_os_prism) {
        this.cycloplegic_subjective_os_prism = cycloplegic_subjective_os_prism;
    }

    public String getCycloplegic_subjective_os_sphere() {
        return cycloplegic_subjective_os_sphere;
    }

    public void setCycloplegic_subjective_os_sphere(String cycloplegic_subjective_os_sphere) {
        this.cycloplegic_subjective_os_sphere = cycloplegic_subjective_os_sphere;
    }

    public String getCycloplegic_subjective_os_vision() {
        return cycloplegic_subjective_os_vision;
    }

    public void setCycloplegic_subjective_os_vision(String cycloplegic_subjective_os_vision) {
        this.cycloplegic_subjective_os_vision = cycloplegic_subjective_os_vision;
    }

    /**
     * Un-prefixed data accessors. They hold fields separate from cycloplegic_data, so the two sets
     * can carry different values for the same suffix.
     */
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

    /**
     * Returns the held list itself, so adding to it or changing its maps changes this object's
     * state. With no setter, callers cannot replace the list; they can only mutate it when it is
     * non-null.
     */
    public List<Map<String, Object>> getExam_item_list() {
        return exam_item_list;
    }

    /**
     * Start of the opto_far accessors, six per side.
     */
    public String getOpto_far_od_axis() {
        return opto_far_od_axis;
    }

    public void setOpto_far_od_axis(String opto_far_od_axis) {
        this.opto_far_od_axis = opto_far_od_axis;
    }

    public String getOpto_far_od_cylinder() {
        return opto_far_od_cylinder;
    }

    public void setOpto_far_od_cylinder(String opto_far_od_cylinder) {
        this.opto_far_od_cylinder = opto_far_od_cylinder;
    }

    public String getOpto_far_od_memo() {
        return opto_far_od_memo;
    }

    public void setOpto_far_od_memo(String opto_far_od_memo) {
        this.opto_far_od_memo = opto_far_od_memo;
    }

    public String getOpto_far_od_prism() {
        return opto_far_od_prism;
    }

    public void setOpto_far_od_prism(String opto_far_od_prism) {
        this.opto_far_od_prism = opto_far_od_prism;
    }

    public String getOpto_far_od_sphere() {
        return opto_far_od_sphere;
    }

    public void setOpto_far_od_sphere(String opto_far_od_sphere) {
        this.opto_far_od_sphere = opto_far_od_sphere;
    }

    public String getOpto_far_od_vision() {
        return opto_far_od_vision;
    }

    public void setOpto_far_od_vision(String opto_far_od_vision) {
        this.opto_far_od_vision = opto_far_od_vision;
    }

    public String getOpto_far_os_axis() {
        return opto_far_os_axis;
    }

    public void setOpto_far_os_axis(String opto_far_os_axis) {
        this.opto_far_os_axis = opto_far_os_axis;
    }

    public String getOpto_far_os_cylinder() {
        return opto_far_os_cylinder;
    }

    public void setOpto_far_os_cylinder(String opto_far_os_cylinder) {
        this.opto_far_os_cylinder = opto_far_os_cylinder;
    }

    public String getOpto_far_os_memo() {
        return opto_far_os_memo;
    }

    public void setOpto_far_os_memo(String opto_far_os_memo) {
        this.opto_far_os_memo = opto_far_os_memo;
    }

    public String getOpto_far_os_prism() {
        return opto_far_os_prism;
    }

    public void setOpto_far_os_prism(String opto_far_os_prism) {
        this.opto_far_os_prism = opto_far_os_prism;
    }

    public String getOpto_far_os_sphere() {
        return opto_far_os_sphere;
    }

    public void setOpto_far_os_sphere(String opto_far_os_sphere) {
        this.opto_far_os_sphere = opto_far_os_sphere;
    }

    public String getOpto_far_os_vision() {
        return opto_far_os_vision;
    }

    public void setOpto_far_os_vision(String opto_far_os_vision) {
        this.opto_far_os_vision = opto_far_os_vision;
    }

    /**
     * The shared far pd is one value for both sides, set once rather than per side.
     */
    public String getOpto_far_pd() {
        return opto_far_pd;
    }

    public void setOpto_far_pd(String opto_far_pd) {
        this.opto_far_pd = opto_far_pd;
    }

    /**
     * Start of the opto_near accessors, with the same suffixes and shared pd as opto_far but kept
     * in separate fields.
     */
    public String getOpto_near_od_axis() {
        return opto_near_od_axis;
    }

    public void setOpto_near_od_axis(String opto_near_od_axis) {
        this.opto_near_od_axis = opto_near_od_axis;
    }

    public String getOpto_near_od_cylinder() {
        return opto_near_od_cylinder;
    }

    public void setOpto_near_od_cylinder(String opto_near_od_cylinder) {
        this.opto_near_od_cylinder = opto_near_od_cylinder;
    }

    public String getOpto_near_od_memo() {
        return opto_near_od_memo;
    }

    public void setOpto_near_od_memo(String opto_near_od_memo) {
        this.opto_near_od_memo = opto_near_od_memo;
    }

    public String getOpto_near_od_prism() {
        return opto_near_od_prism;
    }

    public void setOpto_near_od_prism(String opto_near_od_prism) {
        this.opto_near_od_prism = opto_near_od_prism;
    }

    public String getOpto_near_od_sphere() {
        return opto_near_od_sphere;
    }

    public void setOpto_near_od_sphere(String opto_near_od_sphere) {
        this.opto_near_od_sphere = opto_near_od_sphere;
    }

    public String getOpto_near_od_vision() {
        return opto_near_od_vision;
    }

    public void setOpto_near_od_vision(String opto_near_od_vision) {
        this.opto_near_od_vision = opto_near_od_vision;
    }

    public String getOpto_near_os_axis() {
        return opto_near_os_axis;
    }

    public void setOpto_near_os_axis(String opto_near_os_axis) {
        this.opto_near_os_axis = opto_near_os_axis;
    }

    public String getOpto_near_os_cylinder() {
        return opto_near_os_cylinder;
    }

    public void setOpto_near_os_cylinder(String opto_near_os_cylinder) {
        this.opto_near_os_cylinder = opto_near_os_cylinder;
    }

    public String getOpto_near_os_memo() {
        return opto_near_os_memo;
    }

    public void setOpto_near_os_memo(String opto_near_os_memo) {
        this.opto_near_os_memo = opto_near_os_memo;
    }

    public String getOpto_near_os_prism() {
        return opto_near_os_prism;
    }

    public void setOpto_near_os_prism(String opto_near_os_prism) {
        this.opto_near_os_prism = opto_near_os_prism;
    }

    public String getOpto_near_os_sphere() {
        return opto_near_os_sphere;
    }

    public void setOpto_near_os_sphere(String opto_near_os_sphere) {
        this.opto_near_os_sphere = opto_near_os_sphere;
    }

    public String getOpto_near_os_vision() {
        return opto_near_os_vision;
    }

    public void setOpto_near_os_vision(String opto_near_os_vision) {
        this.opto_near_os_vision = opto_near_os_vision;
    }

    /**
     * Shared near pd, separate from opto_far_pd; setting one leaves the other unchanged.
     */
    public String getOpto_near_pd() {
        return opto_near_pd;
    }

    public void setOpto_near_pd(String opto_near_pd) {
        this.opto_near_pd = opto_near_pd;
    }

    /**
     * Start of the un-prefixed opto accessors: per side, axis, cylinder, memo, pd, ph and sphere.
     */
    public String getOpto_od_axis() {
        return opto_od_axis;
    }

    public void setOpto_od_axis(String opto_od_axis) {
        this.opto_od_axis = opto_od_axis;
    }

    public String getOpto_od_cylinder() {
        return opto_od_cylinder;
    }

    public void setOpto_od_cylinder(String opto_od_cylinder) {
        this.opto_od_cylinder = opto_od_cylinder;
    }

    public String getOpto_od_memo() {
        return opto_od_memo;
    }

    public void setOpto_od_memo(String opto_od_memo) {
        this.opto_od_memo = opto_od_memo;
    }

    /**
     * Unlike opto_far and opto_near, this group keeps pd per side, so opto_od_pd and opto_os_pd
     * are independent values.
     */
    public String getOpto_od_pd() {
        return opto_od_pd;
    }

    public void setOpto_od_pd(String opto_od_pd) {
        this.opto_od_pd = opto_od_pd;
    }

    /**
     * ph exists only in this group, once per side.
     */
    public String getOpto_od_ph() {
        return opto_od_ph;
    }

    public void setOpto_od_ph(String opto_od_ph) {
        this.opto_od_ph = opto_od_ph;
    }

    public String getOpto_od_sphere() {
        return opto_od_sphere;
    }

    public void setOpto_od_sphere(String opto_od_sphere) {
        this.opto_od_sphere = opto_od_sphere;
    }

    public String getOpto_os_axis() {
        return opto_os_axis;
    }

    public void setOpto_os_axis(String opto_os_axis) {
        this.opto_os_axis = opto_os_axis;
    }

    public String getOpto_os_cylinder() {
        return opto_os_cylinder;
    }

    public void setOpto_os_cylinder(String opto_os_cylinder) {
        this.opto_os_cylinder = opto_os_cylinder;
    }

    public String getOpto_os_memo() {
        return opto_os_memo;
    }

    public void setOpto_os_memo(String opto_os_memo) {
        this.opto_os_memo = opto_os_memo;
    }

    public String getOpto_os_pd() {
        return opto_os_pd;
    }

    public void setOpto_os_pd(String opto_os_pd) {
        this.opto_os_pd = opto_os_pd;
    }

    public String getOpto_os_ph() {
        return opto_os_ph;
    }

    public void setOpto_os_ph(String opto_os_ph) {
        this.opto_os_ph = opto_os_ph;
    }

    public String getOpto_os_sphere() {
        return opto_os_sphere;
    }

    public void setOpto_os_sphere(String opto_os_sphere) {
        this.opto_os_sphere = opto_os_sphere;
    }

    /**
     * Single remark for the opto group, with no side.
     */
    public String getOpto_pd_rem() {
        return opto_pd_rem;
    }

    public void setOpto_pd_rem(String opto_pd_rem) {
        this.opto_pd_rem = opto_pd_rem;
    }

    /**
     * Returns the stored list reference, or null if none was set. Changes made through it are seen
     * by this object.
     */
    public List<OtherPrescriptionBean> getOther_prescription_list() {
        return other_prescription_list;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list appear here. Passing null clears it.
     */
    public void setOther_prescription_list(List<OtherPrescriptionBean> other_prescription_list) {
        this.other_prescription_list = other_prescription_list;
    }

    /**
     * Unlike most fields, presbyopicadd has no od or os variant.
     */
    public String getPresbyopicadd() {
        return presbyopicadd;
    }

    public void setPresbyopicadd(String presbyopicadd) {
        this.presbyopicadd = presbyopicadd;
    }

    /**
     * Start of the retinoscopy accessors, with the same five suffixes as cycloplegic_retinoscopy
     * but separate fields.
     */
    public String getRetinoscopy_od_axis() {
        return retinoscopy_od_axis;
    }

    public void setRetinoscopy_od_axis(String retinoscopy_od_axis) {
        this.retinoscopy_od_axis = retinoscopy_od_axis;
    }

    public String getRetinoscopy_od_cylinder() {
        return retinoscopy_od_cylinder;
    }

    public void setRetinoscopy_od_cylinder(String retinoscopy_od_cylinder) {
        this.retinoscopy_od_cylinder = retinoscopy_od_cylinder;
    }

    public String getRetinoscopy_od_memo() {
        return retinoscopy_od_memo;
    }

    public void setRetinoscopy_od_memo(String retinoscopy_od_memo) {
        this.retinoscopy_od_memo = retinoscopy_od_memo;
    }

    public String getRetinoscopy_od_sphere() {
        return retinoscopy_od_sphere;
    }

    public void setRetinoscopy_od_sphere(String retinoscopy_od_sphere) {
        this.retinoscopy_od_sphere = retinoscopy_od_sphere;
    }

    public String getRetinoscopy_od_vision() {
        return retinoscopy_od_vision;
    }

    public void setRetinoscopy_od_vision(String retinoscopy_od_vision) {
        this.retinoscopy_od_vision = retinoscopy_od_vision;
    }

    public String getRetinoscopy_os_axis() {
        return retinoscopy_os_axis;
    }

    public void setRetinoscopy_os_axis(String retinoscopy_os_axis) {
        this.retinoscopy_os_axis = retinoscopy_os_axis;
    }

    public String getRetinoscopy_os_cylinder() {
        return retinoscopy_os_cylinder;
    }

    public void setRetinoscopy_os_cylinder(String retinoscopy_os_cylinder) {
        this.retinoscopy_os_cylinder = retinoscopy_os_cylinder;
    }

    public String getRetinoscopy_os_memo() {
        return retinoscopy_os_memo;
    }

    public void setRetinoscopy_os_memo(String retinoscopy_os_memo) {
        this.retinoscopy_os_memo = retinoscopy_os_memo;
    }

    public String getRetinoscopy_os_sphere() {
        return retinoscopy_os_sphere;
    }

    public void setRetinoscopy_os_sphere(String retinoscopy_os_sphere) {
        this.retinoscopy_os_sphere = retinoscopy_os_sphere;
    }

    public String getRetinoscopy_os_vision() {
        return retinoscopy_os_vision;
    }

    public void setRetinoscopy_os_vision(String retinoscopy_os_vision) {
        this.retinoscopy_os_vision = retinoscopy_os_vision;
    }

    /**
     * Start of the subjective accessors, with the same six suffixes as cycloplegic_subjective.
     */
    public String getSubjective_od_axis() {
        return subjective_od_axis;
    }

    public void setSubjective_od_axis(String subjective_od_axis) {
        this.subjective_od_axis = subjective_od_axis;
    }

    public String getSubjective_od_cylinder() {
        return subjective_od_cylinder;
    }

    public void setSubjective_od_cylinder(String subjective_od_cylinder) {
        this.subjective_od_cylinder = subjective_od_cylinder;
    }

    public String getSubjective_od_memo() {
        return subjective_od_memo;
    }

    public void setSubjective_od_memo(String subjective_od_memo) {
        this.subjective_od_memo = subjective_od_memo;
    }

    public String getSubjective_od_prism() {
        return subjective_od_prism;
    }

    public void setSubjective_od_prism(String subjective_od_prism) {
        this.subjective_od_prism = subjective_od_prism;
    }

    public String getSubjective_od_sphere() {
        return subjective_od_sphere;
    }

    public void setSubjective_od_sphere(String subjective_od_sphere) {
        this.subjective_od_sphere = subjective_od_sphere;
    }

    public String getSubjective_od_vision() {
        return subjective_od_vision;
    }

    public void setSubjective_od_vision(String subjective_od_vision) {
        this.subjective_od_vision = subjective_od_vision;
    }

    public String getSubjective_os_axis() {
        return subjective_os_axis;
    }

    public void setSubjective_os_axis(String subjective_os_axis) {
        this.subjective_os_axis = subjective_os_axis;
    }

    public String getSubjective_os_cylinder() {
        return subjective_os_cylinder;
    }

    public void setSubjective_os_cylinder(String subjective_os_cylinder) {
        this.subjective_os_cylinder = subjective_os_cylinder;
    }

    public String getSubjective_os_memo() {
        return subjective_os_memo;
    }

    public void setSubjective_os_memo(String subjective_os_memo) {
        this.subjective_os_memo = subjective_os_memo;
    }

    public String getSubjective_os_prism() {
        return subjective_os_prism;
    }

    public void setSubjective_os_prism(String subjective_os_prism) {
        this.subjective_os_prism = subjective_os_prism;
    }

    public String getSubjective_os_sphere() {
        return subjective_os_sphere;
    }

    public void setSubjective_os_sphere(String subjective_os_sphere) {
        this.subjective_os_sphere = subjective_os_sphere;
    }

    public String getSubjective_os_vision() {
        return subjective_os_vision;
    }

    public void setSubjective_os_vision(String subjective_os_vision) {
        this.subjective_os_vision = subjective_os_vision;
    }

    /**
     * pati_id is a String here; callers that need a number must parse it, and a non-numeric value
     * is stored without complaint.
     */
    public String getPati_id() {
        return pati_id;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    /**
     * trea_id, like pati_id, is kept as text with no format check, and an empty string stays
     * distinct from null.
     */
    public String getTrea_id() {
        return trea_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }
}
