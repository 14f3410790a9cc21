/*
 * Read-only entry with the diag_pre id, name, py and wb strings; DiagnoseBean carries the same
 * four fields under the same names.
 */
package com.veltevik.net.bean;

public class DiagPrevBean {
    private String diag_pre_id;
    private String diag_pre_name;
    private String diag_pre_py;
    private String diag_pre_wb;

    public String getDiag_pre_id() {
        return diag_pre_id;
    }

    public String getDiag_pre_name() {
        return diag_pre_name;
    }

    public String getDiag_pre_py() {
        return diag_pre_py;
    }

    public String getDiag_pre_wb() {
        return diag_pre_wb;
    }
}
