/*
 * Read-only diagnosis entry with diag_id, diag_icd, diag_name and diag_master strings;
 * DiagnoseBean repeats these four fields.
 */
package com.veltevik.net.bean;

public class DiagDiagBean {
    private String diag_id;
    private String diag_icd;
    private String diag_name;
    private String diag_master;

    public String getDiag_id() {
        return diag_id;
    }

    public String getDiag_icd() {
        return diag_icd;
    }

    public String getDiag_name() {
        return diag_name;
    }

    public String getDiag_master() {
        return diag_master;
    }
}
