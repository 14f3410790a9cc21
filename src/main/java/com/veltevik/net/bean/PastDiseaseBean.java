/*
 * Holds seven strings for one diag entry: id, icd, name and master, plus reco persistence,
 * pers_unit_code and describe. Each field has a plain getter and setter. Values are stored and
 * returned unchanged with no parsing or check, so a number-like reco_persistence stays text and
 * callers must parse it themselves.
 */
package com.veltevik.net.bean;

public class PastDiseaseBean {
    private String diag_id;
    private String diag_icd;
    private String diag_name;
    private String diag_master;
    private String reco_persistence;
    private String reco_pers_unit_code;
    private String reco_describe;

    public String getDiag_id() {
        return diag_id;
    }

    public void setDiag_id(String diag_id) {
        this.diag_id = diag_id;
    }

    public String getDiag_icd() {
        return diag_icd;
    }

    public void setDiag_icd(String diag_icd) {
        this.diag_icd = diag_icd;
    }

    public String getDiag_name() {
        return diag_name;
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }

    public String getDiag_master() {
        return diag_master;
    }

    public void setDiag_master(String diag_master) {
        this.diag_master = diag_master;
    }

    public String getReco_persistence() {
        return reco_persistence;
    }

    public void setReco_persistence(String reco_persistence) {
        this.reco_persistence = reco_persistence;
    }

    public String getReco_pers_unit_code() {
        return reco_pers_unit_code;
    }

    /**
     * Kept separate from reco_persistence. Setting one never changes the other, so callers that
     * need them to agree must update both.
     */
    public void setReco_pers_unit_code(String reco_pers_unit_code) {
        this.reco_pers_unit_code = reco_pers_unit_code;
    }

    public String getReco_describe() {
        return reco_describe;
    }

    public void setReco_describe(String reco_describe) {
        this.reco_describe = reco_describe;
    }
}
