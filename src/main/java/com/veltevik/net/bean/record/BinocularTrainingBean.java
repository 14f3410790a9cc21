/*
 * Carries one training or correction entry as seven string fields, with a plain getter and setter
 * for each and no logic, so unset fields are null. Even the numeric-looking code_enable and
 * training_id are strings, so compare them with equals rather than == and parse them where a
 * number is needed.
 */
package com.veltevik.net.bean.record;

public class BinocularTrainingBean {


    /**
     * code_enable : 0
     * training_name : 训练矫治
     * entry_person_name :
     * entry_admin_name : admin
     * entry_person_id :
     * training_id : 3
     * training_rem :
     */

    private String code_enable;
    private String training_name;
    private String entry_person_name;
    private String entry_admin_name;
    /**
     * In the sample, entry_person_id and entry_person_name are empty while entry_admin_name is
     * filled, so callers can't assume that every entry field is set.
     */
    private String entry_person_id;
    /**
     * training_id is text such as "3"; sorting it as a number or doing arithmetic needs
     * Integer.parseInt, which throws NumberFormatException on an empty or non-numeric value.
     */
    private String training_id;
    private String training_rem;

    public String getCode_enable() {
        return code_enable;
    }

    public void setCode_enable(String code_enable) {
        this.code_enable = code_enable;
    }

    public String getTraining_name() {
        return training_name;
    }

    public void setTraining_name(String training_name) {
        this.training_name = training_name;
    }

    public String getEntry_person_name() {
        return entry_person_name;
    }

    public void setEntry_person_name(String entry_person_name) {
        this.entry_person_name = entry_person_name;
    }

    public String getEntry_admin_name() {
        return entry_admin_name;
    }

    public void setEntry_admin_name(String entry_admin_name) {
        this.entry_admin_name = entry_admin_name;
    }

    public String getEntry_person_id() {
        return entry_person_id;
    }

    public void setEntry_person_id(String entry_person_id) {
        this.entry_person_id = entry_person_id;
    }

    public String getTraining_id() {
        return training_id;
    }

    public void setTraining_id(String training_id) {
        this.training_id = training_id;
    }

    public String getTraining_rem() {
        return training_rem;
    }

    public void setTraining_rem(String training_rem) {
        this.training_rem = training_rem;
    }
}
