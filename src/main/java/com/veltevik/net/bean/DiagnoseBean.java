/*
 * Mutable diagnosis record combining three groups of string fields: the diag fields as in
 * DiagDiagBean, the diag_pre fields as in DiagPrevBean and the diag_sufx fields as in
 * DiagSufxBean. Every field has a getter and a setter, so a record can be filled one group at a
 * time from those three beans.
 */
package com.veltevik.net.bean;

public class DiagnoseBean {
    /**
     * Same four names as DiagDiagBean, so its values can be copied across field by field; null
     * until set.
     */
    private String diag_id;
    private String diag_icd;
    private String diag_name;
    private String diag_master;
    /**
     * Prefix group, matching DiagPrevBean field for field; null until set.
     */
    private String diag_pre_id;
    private String diag_pre_name;
    private String diag_pre_py;
    private String diag_pre_wb;
    /**
     * Suffix group, matching DiagSufxBean field for field; null until set.
     */
    private String diag_sufx_id;
    private String diag_sufx_name;
    private String diag_sufx_py;
    private String diag_sufx_wb;

    public String getDiag_id() {
        return diag_id;
    }

    /**
     * Each setter stores what it receives with no null or format check, so passing null clears
     * that field.
     */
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

    public String getDiag_pre_id() {
        return diag_pre_id;
    }

    public void setDiag_pre_id(String diag_pre_id) {
        this.diag_pre_id = diag_pre_id;
    }

    public String getDiag_pre_name() {
        return diag_pre_name;
    }

    public void setDiag_pre_name(String diag_pre_name) {
        this.diag_pre_name = diag_pre_name;
    }

    public String getDiag_pre_py() {
        return diag_pre_py;
    }

    public void setDiag_pre_py(String diag_pre_py) {
        this.diag_pre_py = diag_pre_py;
    }

    public String getDiag_pre_wb() {
        return diag_pre_wb;
    }

    public void setDiag_pre_wb(String diag_pre_wb) {
        this.diag_pre_wb = diag_pre_wb;
    }

    public String getDiag_sufx_id() {
        return diag_sufx_id;
    }

    public void setDiag_sufx_id(String diag_sufx_id) {
        this.diag_sufx_id = diag_sufx_id;
    }

    public String getDiag_sufx_name() {
        return diag_sufx_name;
    }

    public void setDiag_sufx_name(String diag_sufx_name) {
        this.diag_sufx_name = diag_sufx_name;
    }

    public String getDiag_sufx_py() {
        return diag_sufx_py;
    }

    public void setDiag_sufx_py(String diag_sufx_py) {
        this.diag_sufx_py = diag_sufx_py;
    }

    public String getDiag_sufx_wb() {
        return diag_sufx_wb;
    }

    public void setDiag_sufx_wb(String diag_sufx_wb) {
        this.diag_sufx_wb = diag_sufx_wb;
    }
}
