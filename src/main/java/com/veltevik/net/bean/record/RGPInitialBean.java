/*
 * Collects a set of text values and a list of ItemBean entries under one object, and each field is
 * set and read through its own direct getter and setter. No accessor converts or validates, so
 * numeric-looking entries stay as text and any unset field reads null. The class does not
 * implement Serializable, so as it stands it cannot be written with Java serialization, either
 * alone or inside a serialized object graph.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class RGPInitialBean {

    /**
     * Every field from here to schirmer is a plain String, so a value such as "0.8" is kept
     * verbatim. The caller must parse it and handle null or empty text.
     */
    private String bare_vision;
    private String break_up_time;
    private String con_pres;
    private String corneal_curvature;
    private String corneal_sensitivity;
    private String ct;
    /**
     * The numeric suffix is part of the field name, so any mapping done by field name must use the
     * name exactly as spelled.
     */
    private String exam_item_join_text_325;
    private String eye_axis;
    private String eyelid_tension;
    private String glasses_need;
    private String intraocular_pressure;
    private String iris_diameter;
    private String key_vision;
    private String medical_history;
    private String mirror_drive;
    private String pupil;
    private String schirmer;
    /**
     * The caller's list reference is stored without copying, so changes made through that
     * reference or through getItems are shared. It stays null until setItems is called.
     */
    private List<ItemBean> items;

    /**
     * Each getter and setter below touches one field only, so they can be called in any order, and
     * a repeated set keeps the last value.
     */
    public String getBare_vision() {
        return bare_vision;
    }

    public void setBare_vision(String bare_vision) {
        this.bare_vision = bare_vision;
    }

    public String getBreak_up_time() {
        return break_up_time;
    }

    public void setBreak_up_time(String break_up_time) {
        this.break_up_time = break_up_time;
    }

    public String getCon_pres() {
        return con_pres;
    }

    public void setCon_pres(String con_pres) {
        this.con_pres = con_pres;
    }

    public String getCorneal_curvature() {
        return corneal_curvature;
    }

    public void setCorneal_curvature(String corneal_curvature) {
        this.corneal_curvature = corneal_curvature;
    }

    public String getCorneal_sensitivity() {
        return corneal_sensitivity;
    }

    public void setCorneal_sensitivity(String corneal_sensitivity) {
        this.corneal_sensitivity = corneal_sensitivity;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getExam_item_join_text_325() {
        return exam_item_join_text_325;
    }

    public void setExam_item_join_text_325(String exam_item_join_text_325) {
        this.exam_item_join_text_325 = exam_item_join_text_325;
    }

    public String getEye_axis() {
        return eye_axis;
    }

    public void setEye_axis(String eye_axis) {
        this.eye_axis = eye_axis;
    }

    public String getEyelid_tension() {
        return eyelid_tension;
    }

    public void setEyelid_tension(String eyelid_tension) {
        this.eyelid_tension = eyelid_tension;
    }

    public String getGlasses_need() {
        return glasses_need;
    }

    public void setGlasses_need(String glasses_need) {
        this.glasses_need = glasses_need;
    }

    public String getIntraocular_pressure() {
        return intraocular_pressure;
    }

    public void setIntraocular_pressure(String intraocular_pressure) {
        this.intraocular_pressure = intraocular_pressure;
    }

    public String getIris_diameter() {
        return iris_diameter;
    }

    public void setIris_diameter(String iris_diameter) {
        this.iris_diameter = iris_diameter;
    }

    public String getKey_vision() {
        return key_vision;
    }

    public void setKey_vision(String key_vision) {
        this.key_vision = key_vision;
    }

    public String getMedical_history() {
        return medical_history;
    }

    public void setMedical_history(String medical_history) {
        this.medical_history = medical_history;
    }

    public String getMirror_drive() {
        return mirror_drive;
    }

    public void setMirror_drive(String mirror_drive) {
        this.mirror_drive = mirror_drive;
    }

    public String getPupil() {
        return pupil;
    }

    public void setPupil(String pupil) {
        this.pupil = pupil;
    }

    public String getSchirmer() {
        return schirmer;
    }

    public void setSchirmer(String schirmer) {
        this.schirmer = schirmer;
    }

    /**
     * This returns the stored list itself, so callers iterating it need a null check because no
     * empty list is created by default.
     */
    public List<ItemBean> getItems() {
        return items;
    }

    /**
     * Setting a new list swaps the reference rather than merging, so items from an earlier call
     * are no longer held by this object.
     */
    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

}
