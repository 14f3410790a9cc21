/*
 * Holds a visit's trea_id, department and diagnosis names, visit time and visiting user name as
 * strings, all read-only to outside code. YZListBean.VisitListBean carries the same five fields
 * plus a selection flag.
 */
package com.veltevik.net.bean.record;

public class TreatRecordModel {
    private String trea_id;
    private String depa_name;
    private String diag_name;
    private String trea_visi_time;
    private String trea_visi_user_name;

    public String getTrea_id() {
        return trea_id;
    }

    public String getDepa_name() {
        return depa_name;
    }

    public String getDiag_name() {
        return diag_name;
    }

    public String getTrea_visi_time() {
        return trea_visi_time;
    }

    public String getTrea_visi_user_name() {
        return trea_visi_user_name;
    }
}
