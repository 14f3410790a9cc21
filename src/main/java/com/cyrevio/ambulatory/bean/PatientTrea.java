/*
 * Getter-only holder of three string ids; nothing in the class assigns them, so they start null.
 */
package com.cyrevio.ambulatory.bean;

public class PatientTrea {

    private String treaId;
    private String deptId;
    private String patientId;

    public String getTreaId() {
        return treaId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getPatientId() {
        return patientId;
    }
}
