/*
 * Holds one surgery record as 42 private String fields, each with a single getter and setter that
 * store and return the value unchanged. Every field, including pati_age and pati_gender, is a
 * String, so no parsing or formatting happens inside the class and any text, null or empty string
 * is kept. Sixteen field names come as _od/_os pairs; the other ten cover the patient, the
 * signature and the surgery id and time. The implicit no-argument constructor leaves all 42 fields
 * null until their setters run, in any order.
 */
package com.veltevik.net.bean.record;

public class RegisterRecordBean {
    /**
     * correct_axis, correct_cylinder and correct_sphere each come as an od/os pair of Strings;
     * nothing parses them, so a value such as "-1.25" or "" is stored character for character.
     */
    private String correct_axis_od;
    private String correct_axis_os;
    private String correct_cylinder_od;
    private String correct_cylinder_os;
    private String correct_sphere_od;
    private String correct_sphere_os;
    /**
     * The doc pair is set independently per side; filling doc_od leaves doc_os null.
     */
    private String doc_od;
    private String doc_os;
    private String flap_thickness_od;
    private String flap_thickness_os;
    /**
     * Free-text pair; no length limit is applied, so the whole String passed in is kept.
     */
    private String intraoperative_condition_od;
    private String intraoperative_condition_os;
    private String operating_size_od;
    private String operating_size_os;
    private String optic_size_od;
    private String optic_size_os;
    /**
     * pati_age and pati_gender are Strings here, while RegisterDetail stores pati_gender as an
     * int; a value of "1" becomes 1 only through explicit parsing.
     */
    private String pati_age;
    private String pati_gender;
    private String pati_id;
    private String pati_name;
    private String pati_no;
    private String pati_phone;
    private String rbt_od;
    private String rbt_os;
    /**
     * record_*_choose, record_*_surgery_id and record_*_surgery_name form three od/os pairs set
     * independently; a surgery id and its name are not kept in step by this class.
     */
    private String record_od_choose;
    private String record_od_surgery_id;
    private String record_od_surgery_name;
    private String record_os_choose;
    private String record_os_surgery_id;
    private String record_os_surgery_name;
    /**
     * record_signed and record_signed_url are separate Strings; setting one leaves the other as it
     * was, so either, both or neither may be set.
     */
    private String record_signed;
    private String record_signed_url;
    /**
     * The shift_mind values come as angle, mm and r for each of od and os, six Strings in all,
     * each with its own setter and no cross-check.
     */
    private String shift_mind_od_angle;
    private String shift_mind_od_mm;
    private String shift_mind_od_r;
    private String shift_mind_os_angle;
    private String shift_mind_os_mm;
    private String shift_mind_os_r;
    private String suction_ring_od;
    private String suction_ring_os;
    /**
     * surgery_id is a single field alongside the per-side record_od_surgery_id and
     * record_os_surgery_id; all three are independent.
     */
    private String surgery_id;
    private String surgery_time;

    /**
     * Each getter returns the stored reference, or null if its setter has not run.
     */
    public String getCorrect_axis_od() {
        return this.correct_axis_od;
    }

    public String getCorrect_axis_os() {
        return this.correct_axis_os;
    }

    public String getCorrect_cylinder_od() {
        return this.correct_cylinder_od;
    }

    public String getCorrect_cylinder_os() {
        return this.correct_cylinder_os;
    }

    public String getCorrect_sphere_od() {
        return this.correct_sphere_od;
    }

    public String getCorrect_sphere_os() {
        return this.correct_sphere_os;
    }

    public String getDoc_od() {
        return this.doc_od;
    }

    public String getDoc_os() {
        return this.doc_os;
    }

    public String getFlap_thickness_od() {
        return this.flap_thickness_od;
    }

    public String getFlap_thickness_os() {
        return this.flap_thickness_os;
    }

    public String getIntraoperative_condition_od() {
        return this.intraoperative_condition_od;
    }

    public String getIntraoperative_condition_os() {
        return this.intraoperative_condition_os;
    }

    public String getOperating_size_od() {
        return this.operating_size_od;
    }

    public String getOperating_size_os() {
        return this.operating_size_os;
    }

    public String getOptic_size_od() {
        return this.optic_size_od;
    }

    public String getOptic_size_os() {
        return this.optic_size_os;
    }

    public String getPati_age() {
        return this.pati_age;
    }

    /**
     * Returns a String, unlike RegisterDetail.getPati_gender, which returns an int.
     */
    public String getPati_gender() {
        return this.pati_gender;
    }

    public String getPati_id() {
        return this.pati_id;
    }

    public String getPati_name() {
        return this.pati_name;
    }

    public String getPati_no() {
        return this.pati_no;
    }

    public String getPati_phone() {
        return this.pati_phone;
    }

    public String getRbt_od() {
        return this.rbt_od;
    }

    public String getRbt_os() {
        return this.rbt_os;
    }

    public String getRecord_od_choose() {
        return this.record_od_choose;
    }

    public String getRecord_od_surgery_id() {
        return this.record_od_surgery_id;
    }

    public String getRecord_od_surgery_name() {
        return this.record_od_surgery_name;
    }

    public String getRecord_os_choose() {
        return this.record_os_choose;
    }

    public String getRecord_os_surgery_id() {
        return this.record_os_surgery_id;
    }

    public String getRecord_os_surgery_name() {
        return this.record_os_surgery_name;
    }

    public String getRecord_signed() {
        return this.record_signed;
    }

    /**
     * Returns whatever text was set, unchecked; null when no URL was set.
     */
    public String getRecord_signed_url() {
        return this.record_signed_url;
    }

    public String getShift_mind_od_angle() {
        return this.shift_mind_od_angle;
    }

    public String getShift_mind_od_mm() {
        return this.shift_mind_od_mm;
    }

    public String getShift_mind_od_r() {
        return this.shift_mind_od_r;
    }

    public String getShift_mind_os_angle() {
        return this.shift_mind_os_angle;
    }

    public String getShift_mind_os_mm() {
        return this.shift_mind_os_mm;
    }

    public String getShift_mind_os_r() {
        return this.shift_mind_os_r;
    }

    public String getSuction_ring_od() {
        return this.suction_ring_od;
    }

    public String getSuction_ring_os() {
        return this.suction_ring_os;
    }

    public String getSurgery_id() {
        return this.surgery_id;
    }

    public String getSurgery_time() {
        return this.surgery_time;
    }

    /**
     * Setters overwrite their field unconditionally and accept null; the last call wins.
     */
    public void setCorrect_axis_od(String correct_axis_od) {
        this.correct_axis_od = correct_axis_od;
    }

    public void setCorrect_axis_os(String correct_axis_os) {
        this.correct_axis_os = correct_axis_os;
    }

    public void setCorrect_cylinder_od(String correct_cylinder_od) {
        this.correct_cylinder_od = correct_cylinder_od;
    }

    public void setCorrect_cylinder_os(String correct_cylinder_os) {
        this.correct_cylinder_os = correct_cylinder_os;
    }

    public void setCorrect_sphere_od(String correct_sphere_od) {
        this.correct_sphere_od = correct_sphere_od;
    }

    public void setCorrect_sphere_os(String correct_sphere_os) {
        this.correct_sphere_os = correct_sphere_os;
    }

    public void setDoc_od(String doc_od) {
        this.doc_od = doc_od;
    }

    public void setDoc_os(String doc_os) {
        this.doc_os = doc_os;
    }

    public void setFlap_thickness_od(String flap_thickness_od) {
        this.flap_thickness_od = flap_thickness_od;
    }

    public void setFlap_thickness_os(String flap_thickness_os) {
        this.flap_thickness_os = flap_thickness_os;
    }

    public void setIntraoperative_condition_od(String intraoperative_condition_od) {
        this.intraoperative_condition_od = intraoperative_condition_od;
    }

    public void setIntraoperative_condition_os(String intraoperative_condition_os) {
        this.intraoperative_condition_os = intraoperative_condition_os;
    }

    public void setOperating_size_od(String operating_size_od) {
        this.operating_size_od = operating_size_od;
    }

    public void setOperating_size_os(String operating_size_os) {
        this.operating_size_os = operating_size_os;
    }

    public void setOptic_size_od(String optic_size_od) {
        this.optic_size_od = optic_size_od;
    }

    public void setOptic_size_os(String optic_size_os) {
        this.optic_size_os = optic_size_os;
    }

    public void setPati_age(String pati_age) {
        this.pati_age = pati_age;
    }

    /**
     * Accepts any text, so "1", "" and null are all stored as given.
     */
    public void setPati_gender(String pati_gender) {
        this.pati_gender = pati_gender;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public void setPati_name(String pati_name) {
        this.pati_name = pati_name;
    }

    public void setPati_no(String pati_no) {
        this.pati_no = pati_no;
    }

    public void setPati_phone(String pati_phone) {
        this.pati_phone = pati_phone;
    }

    public void setRbt_od(String rbt_od) {
        this.rbt_od = rbt_od;
    }

    public void setRbt_os(String rbt_os) {
        this.rbt_os = rbt_os;
    }

    public void setRecord_od_choose(String record_od_choose) {
        this.record_od_choose = record_od_choose;
    }

    public void setRecord_od_surgery_id(String record_od_surgery_id) {
        this.record_od_surgery_id = record_od_surgery_id;
    }

    public void setRecord_od_surgery_name(String record_od_surgery_name) {
        this.record_od_surgery_name = record_od_surgery_name;
    }

    public void setRecord_os_choose(String record_os_choose) {
        this.record_os_choose = record_os_choose;
    }

    public void setRecord_os_surgery_id(String record_os_surgery_id) {
        this.record_os_surgery_id = record_os_surgery_id;
    }

    public void setRecord_os_surgery_name(String record_os_surgery_name) {
        this.record_os_surgery_name = record_os_surgery_name;
    }

    /**
     * Leaves record_signed_url unchanged; callers updating a signature set both fields themselves.
     */
    public void setRecord_signed(String record_signed) {
        this.record_signed = record_signed;
    }

    public void setRecord_signed_url(String record_signed_url) {
        this.record_signed_url = record_signed_url;
    }

    public void setShift_mind_od_angle(String shift_mind_od_angle) {
        this.shift_mind_od_angle = shift_mind_od_angle;
    }

    public void setShift_mind_od_mm(String shift_mind_od_mm) {
        this.shift_mind_od_mm = shift_mind_od_mm;
    }

    public void setShift_mind_od_r(String shift_mind_od_r) {
        this.shift_mind_od_r = shift_mind_od_r;
    }

    public void setShift_mind_os_angle(String shift_mind_os_angle) {
        this.shift_mind_os_angle = shift_mind_os_angle;
    }

    public void setShift_mind_os_mm(String shift_mind_os_mm) {
        this.shift_mind_os_mm = shift_mind_os_mm;
    }

    public void setShift_mind_os_r(String shift_mind_os_r) {
        this.shift_mind_os_r = shift_mind_os_r;
    }

    public void setSuction_ring_od(String suction_ring_od) {
        this.suction_ring_od = suction_ring_od;
    }

    public void setSuction_ring_os(String suction_ring_os) {
        this.suction_ring_os = suction_ring_os;
    }

    public void setSurgery_id(String surgery_id) {
        this.surgery_id = surgery_id;
    }

    /**
     * Stores surgery_time without parsing, so its format is whatever the caller supplies.
     */
    public void setSurgery_time(String surgery_time) {
        this.surgery_time = surgery_time;
    }
}
