/*
 * Holds one record as plain mutable fields with a getter and setter for each. There is no
 * constructor besides the implicit one, no validation and no derived value. Every String and List
 * field starts null, and patient_gender starts at 0, until its setter runs, so readers must cope
 * with those defaults. The two list fields hold PatiFileBean entries: one is a flat list and one
 * is a list of lists. Both getters return the stored reference, so a caller who edits a returned
 * list edits this bean's state.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class PatiBean {
    private String cornea_image_id;
    private String cornea_image_url;
    private String file_analysis_state;
    private String file_resource_type;
    private String patient_age;
    /**
     * Kept as an int, so a value that was never set reads as 0 rather than null, unlike the String
     * fields beside it.
     */
    private int patient_gender;
    private String patient_id;
    private String patient_name;
    private String project_name;
    private String report_time;
    private String topog_id;
    private List<PatiFileBean> cornea_image_list;
    /**
     * Each inner list is its own group of PatiFileBean entries, and the outer list keeps whatever
     * order the caller set.
     */
    private List<List<PatiFileBean>> pdf_data_list;

    public String getCornea_image_id() {
        return cornea_image_id;
    }

    public List<PatiFileBean> getCornea_image_list() {
        return cornea_image_list;
    }

    public String getCornea_image_url() {
        return cornea_image_url;
    }

    public String getFile_analysis_state() {
        return file_analysis_state;
    }

    public String getFile_resource_type() {
        return file_resource_type;
    }

    public String getPatient_age() {
        return patient_age;
    }

    public int getPatient_gender() {
        return patient_gender;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public List<List<PatiFileBean>> getPdf_data_list() {
        return pdf_data_list;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getReport_time() {
        return report_time;
    }

    public String getTopog_id() {
        return topog_id;
    }

    public void setCornea_image_id(String cornea_image_id) {
        this.cornea_image_id = cornea_image_id;
    }

    public void setCornea_image_list(List<PatiFileBean> cornea_image_list) {
        this.cornea_image_list = cornea_image_list;
    }

    public void setCornea_image_url(String cornea_image_url) {
        this.cornea_image_url = cornea_image_url;
    }

    public void setFile_analysis_state(String file_analysis_state) {
        this.file_analysis_state = file_analysis_state;
    }

    public void setFile_resource_type(String file_resource_type) {
        this.file_resource_type = file_resource_type;
    }

    public void setPatient_age(String patient_age) {
        this.patient_age = patient_age;
    }

    public void setPatient_gender(int patient_gender) {
        this.patient_gender = patient_gender;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up through
     * getPdf_data_list.
     */
    public void setPdf_data_list(List<List<PatiFileBean>> pdf_data_list) {
        this.pdf_data_list = pdf_data_list;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public void setTopog_id(String topog_id) {
        this.topog_id = topog_id;
    }
}
