/*
 * Holds a doctor's id, name and job number as strings with getters only, so each reads null until
 * it is filled by reflection.
 */
package com.veltevik.net.bean.record;

public class DoctorBean {
    private String doctor_id;
    private String doctor_name;
    private String doctor_job_number;

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getDoctor_job_number() {
        return doctor_job_number;
    }
}
