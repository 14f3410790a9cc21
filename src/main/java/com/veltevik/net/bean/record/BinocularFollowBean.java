/*
 * Holds one binocular follow-up record as strings and lists, with a getter and setter for each
 * value and no other logic, so every value is whatever the caller sets and unset fields stay null.
 * The field names match the keys of the sample in the class comment, apart from a few extra
 * fields. Two pairs of accessors share storage: both regulating_state pairs read and write
 * regulating_state_value, and both the adjust_flexibility and flexibility pairs read and write
 * flexibility. Whichever setter of a shared pair runs last decides what both getters return.
 */
package com.veltevik.net.bean.record;

import java.util.List;
import java.util.Map;

public class BinocularFollowBean {


    /**
     * diagnosis : 医师处置结论
     * flexibility : 灵活度
     * pd : PD
     * handling_suggestion : 医学建议
     * nra_pra : NRA/PRA
     * refractive_correction_program : -----
     * training_name : 训练、矫治名称
     * anterior_segment_check : -----
     * dominant_eye : 优势眼
     * fundus_examination : 眼底检查
     * exam_item_list : [{"group_code":"1","group_name":"组1名","group_value":"组1值","item_code":"1","item_name":"项目1名","item_value":"轴0","unit_code":"1","unit_name":"{单位}","unit_code_desc":"轴"},{"group_code":"1","group_name":"OD","group_value":"20.25","item_code":"1","item_name":"椭圆镜差值","item_value":"-10.25","unit_code":"0","unit_name":"△"},{"group_code":"1","group_name":"OS","group_value":"20.25","item_code":"1","item_name":"椭圆镜差值","item_value":"-10.25","unit_code":"0","unit_name":"△"}]
     * training_program : 训练、矫治方案
     * accommodation_range : 调节范围
     * exam_code_list : [null]
     * near_point : 近点
     * main_vision : 主觉验光
     * distant_vision : 远距视力
     */

    private String diagnosis;
    /**
     * flexibility backs two property names; for example, setAdjust_flexibility("2") followed by
     * getFlexibility() returns "2", because both accessors touch this one field.
     */
    private String flexibility;
    private String pd;
    private String handling_suggestion;
    private String nra_pra;
    private String refractive_correction_program;
    private String training_name;
    private String anterior_segment_check;
    private String dominant_eye;
    private String fundus_examination;
    private String training_program;
    private String accommodation_range;
    private String near_point;
    /**
     * follow_up_time has no key in the sample, and it is reached only through getFollow_up_time
     * and setFollow_up_time.
     */
    private String follow_up_time;
    private String main_vision;
    private String distant_vision;
    /**
     * Each map is one exam row keyed by strings such as group_name, item_value and unit_name in
     * the sample. Its values are typed Object, so readers must cast them. The setter keeps the
     * reference it is given, so later changes to that list or its maps show through the getter.
     */
    private List<Map<String, Object>> exam_item_list;
    /**
     * The sample holds [null], so entries can be null and each one needs a check before use.
     */
    private List<String> exam_code_list;
    /**
     * items has no key in the sample; it stays null until setItems is called, and it holds the
     * list passed in, not a copy.
     */
    private List<ItemBean> items;

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * There is no regulating_state field; this getter reads regulating_state_value, exactly as
     * getRegulating_state_value does.
     */
    public String getRegulating_state() {
        return regulating_state_value;
    }

    /**
     * Writes the same field as setRegulating_state_value, so a later call to either setter
     * replaces the value seen by both getters.
     */
    public void setRegulating_state(String regulating_state) {
        this.regulating_state_value = regulating_state;
    }

    public String getRegulating_state_value() {
        return regulating_state_value;
    }

    public void setRegulating_state_value(String regulating_state_value) {
        this.regulating_state_value = regulating_state_value;
    }

    /**
     * Single backing field for both the regulating_state and regulating_state_value property
     * names.
     */
    private String regulating_state_value;

    public String getPrimary_prescription() {
        return primary_prescription;
    }

    public void setPrimary_prescription(String primary_prescription) {
        this.primary_prescription = primary_prescription;
    }

    /**
     * primary_prescription and near_vision, like follow_up_time, have no key in the sample, so
     * code reading them must handle null.
     */
    private String primary_prescription;

    public String getNear_vision() {
        return near_vision;
    }

    public void setNear_vision(String near_vision) {
        this.near_vision = near_vision;
    }

    private String near_vision;

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    /**
     * Alias of getFlexibility; it returns the same flexibility field.
     */
    public String getAdjust_flexibility() {
        return flexibility;
    }

    /**
     * Overwrites flexibility, the same field that setFlexibility sets.
     */
    public void setAdjust_flexibility(String flexibility) {
        this.flexibility = flexibility;
    }

    public String getPd() {
        return pd;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public String getHandling_suggestion() {
        return handling_suggestion;
    }

    public void setHandling_suggestion(String handling_suggestion) {
        this.handling_suggestion = handling_suggestion;
    }

    public String getNra_pra() {
        return nra_pra;
    }

    public void setNra_pra(String nra_pra) {
        this.nra_pra = nra_pra;
    }

    public String getRefractive_correction_program() {
        return refractive_correction_program;
    }

    public void setRefractive_correction_program(String refractive_correction_program) {
        this.refractive_correction_program = refractive_correction_program;
    }

    public String getTraining_name() {
        return training_name;
    }

    public void setTraining_name(String training_name) {
        this.training_name = training_name;
    }

    public String getAnterior_segment_check() {
        return anterior_segment_check;
    }

    public void setAnterior_segment_check(String anterior_segment_check) {
        this.anterior_segment_check = anterior_segment_check;
    }

    public String getDominant_eye() {
        return dominant_eye;
    }

    public void setDominant_eye(String dominant_eye) {
        this.dominant_eye = dominant_eye;
    }

    public String getFundus_examination() {
        return fundus_examination;
    }

    public void setFundus_examination(String fundus_examination) {
        this.fundus_examination = fundus_examination;
    }

    /**
     * Reads the same field as getAdjust_flexibility.
     */
    public String getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(String flexibility) {
        this.flexibility = flexibility;
    }

    public String getTraining_program() {
        return training_program;
    }

    public void setTraining_program(String training_program) {
        this.training_program = training_program;
    }

    public String getAccommodation_range() {
        return accommodation_range;
    }

    public void setAccommodation_range(String accommodation_range) {
        this.accommodation_range = accommodation_range;
    }

    public String getNear_point() {
        return near_point;
    }

    public void setNear_point(String near_point) {
        this.near_point = near_point;
    }

    public String getFollow_up_time() {
        return follow_up_time;
    }

    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public String getMain_vision() {
        return main_vision;
    }

    public void setMain_vision(String main_vision) {
        this.main_vision = main_vision;
    }

    public String getDistant_vision() {
        return distant_vision;
    }

    public void setDistant_vision(String distant_vision) {
        this.distant_vision = distant_vision;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this bean's data.
     */
    public List<Map<String, Object>> getExam_item_list() {
        return exam_item_list;
    }

    public void setExam_item_list(List<Map<String, Object>> exam_item_list) {
        this.exam_item_list = exam_item_list;
    }

    public List<String> getExam_code_list() {
        return exam_code_list;
    }

    public void setExam_code_list(List<String> exam_code_list) {
        this.exam_code_list = exam_code_list;
    }

}
