/*
 * Holds one clinical record: a diagnosis name, a treatment suggestion, a list of ChildItem rule
 * entries, several free-text sections and a recheck count, all as strings or lists with plain
 * accessors. ChildItem is an inner, non-static class, so every instance is tied to an enclosing
 * ClinRecoBean and can only be created through one, as in record.new ChildItem(). Each setter
 * changes only its own field, and fields that are not set stay null.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class ClinRecoBean {

    /**
     * diag_name : sjksjhgsjg
     * data : [{"rule_id":"1","item_name":"cusfjfjf","item_content":"jdhsjgk"},{"rule_id":"3","item_name":"cusfjfjf","item_content":"fjkfjfkjg"}]
     * emr_trea_suggestion :
     */

    private String diag_name;
    private String emr_trea_suggestion;
    /**
     * data holds the list passed to setData by reference. In the sample, two entries share one
     * item_name but differ in rule_id and item_content, so item_name can repeat across entries.
     */
    private List<ChildItem> data;
    /**
     * These text fields have no keys in the sample, so code reading them must handle null.
     */
    private String his_illn_content;
    private String illn_content;
    private String comp_content;
    private String ref_choose_text;
    private String ophthalmological_text;
    private String emr_spec_text;
    private String refractive_surgery_text;
    private String refractive_surgery_plan_text;

    public String getDiag_name() {
        return diag_name;
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }

    public String getEmr_trea_suggestion() {
        return emr_trea_suggestion;
    }

    public void setEmr_trea_suggestion(String emr_trea_suggestion) {
        this.emr_trea_suggestion = emr_trea_suggestion;
    }

    public List<ChildItem> getData() {
        return data;
    }

    public void setData(List<ChildItem> data) {
        this.data = data;
    }

    public String getHis_illn_content() {
        return his_illn_content;
    }

    public void setHis_illn_content(String his_illn_content) {
        this.his_illn_content = his_illn_content;
    }

    public String getIlln_content() {
        return illn_content;
    }

    public void setIlln_content(String illn_content) {
        this.illn_content = illn_content;
    }

    public String getComp_content() {
        return comp_content;
    }

    public void setComp_content(String comp_content) {
        this.comp_content = comp_content;
    }

    public String getRef_choose_text() {
        return ref_choose_text;
    }

    public void setRef_choose_text(String ref_choose_text) {
        this.ref_choose_text = ref_choose_text;
    }

    public String getOphthalmological_text() {
        return ophthalmological_text;
    }

    public void setOphthalmological_text(String ophthalmological_text) {
        this.ophthalmological_text = ophthalmological_text;
    }

    public String getEmr_spec_text() {
        return emr_spec_text;
    }

    public void setEmr_spec_text(String emr_spec_text) {
        this.emr_spec_text = emr_spec_text;
    }

    public String getRefractive_surgery_text() {
        return refractive_surgery_text;
    }

    public void setRefractive_surgery_text(String refractive_surgery_text) {
        this.refractive_surgery_text = refractive_surgery_text;
    }

    public String getRefractive_surgery_plan_text() {
        return refractive_surgery_plan_text;
    }

    public void setRefractive_surgery_plan_text(String refractive_surgery_plan_text) {
        this.refractive_surgery_plan_text = refractive_surgery_plan_text;
    }

    /**
     * recheck_times is a string, so counting or comparing needs parsing first, and an empty or
     * non-numeric value makes Integer.parseInt throw.
     */
    private String recheck_times;

    public String getRecheck_times() {
        return recheck_times;
    }

    public void setRecheck_times(String recheck_times) {
        this.recheck_times = recheck_times;
    }

    /**
     * Non-static, so each ChildItem holds an implicit reference to the ClinRecoBean it was created
     * from, and code outside an instance method of ClinRecoBean needs an existing outer instance
     * to create one.
     */
    public class ChildItem {

        public String getRule_id() {
            return rule_id;
        }

        public void setRule_id(String rule_id) {
            this.rule_id = rule_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_content() {
            return item_content;
        }

        public void setItem_content(String item_content) {
            this.item_content = item_content;
        }

        /**
         * rule_id : 1
         * item_name : cusfjfjf
         * item_content : jdhsjgk
         */

        private String rule_id;
        /**
         * Along with rule_id and item_content, set only through the setters above; nothing here
         * checks or trims the values.
         */
        private String item_name;
        private String item_content;
    }
}
