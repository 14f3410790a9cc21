/*
 * Read-only entry with the diag_sufx id, name, py and wb strings; DiagnoseBean carries the same
 * four fields under the same names.
 */
package com.veltevik.net.bean;

public class DiagSufxBean {
    private String diag_sufx_id;
    private String diag_sufx_name;
    private String diag_sufx_py;
    private String diag_sufx_wb;

    public String getDiag_sufx_id() {
        return diag_sufx_id;
    }

    public String getDiag_sufx_name() {
        return diag_sufx_name;
    }

    public String getDiag_sufx_py() {
        return diag_sufx_py;
    }

    public String getDiag_sufx_wb() {
        return diag_sufx_wb;
    }
}
