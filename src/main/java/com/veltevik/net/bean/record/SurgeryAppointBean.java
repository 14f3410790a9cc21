/*
 * Carries one surgery appointment's data: identifiers, patient details, eye and surgery types,
 * time and several state codes. Each field has a plain getter and setter with no checks. State and
 * gender values are ints, while age and time are text.
 */
package com.veltevik.net.bean.record;

/**
 * 手术预约返回信息
 */
public class SurgeryAppointBean {
    private String appoint_id;
    /**
     * The int state fields default to 0 when their setter is never called, so a reader cannot tell
     * an unset state from a state coded 0.
     */
    private int appoint_pay_state;
    private int appoint_state;
    private String appoint_trea_id;
    /**
     * Age is stored as a string, so numeric comparisons need parsing first.
     */
    private String pati_age;
    private int pati_gender;
    private String pati_id;
    private String pati_name;
    private String pati_phone;
    /**
     * surgery_eye is kept apart from the per-eye fields surgery_od_type and surgery_os_type, and
     * the class does not check that they agree.
     */
    private String surgery_eye;
    private String surgery_id;
    private String surgery_od_type;
    private String surgery_os_type;
    private int surgery_state;
    /**
     * Time stays as text; no format is enforced here.
     */
    private String surgery_time;
    private String surgery_type;

    public String getAppoint_id() {
        return appoint_id;
    }

    public int getAppoint_pay_state() {
        return appoint_pay_state;
    }

    public int getAppoint_state() {
        return appoint_state;
    }

    public String getAppoint_trea_id() {
        return appoint_trea_id;
    }

    public String getPati_age() {
        return pati_age;
    }

    public int getPati_gender() {
        return pati_gender;
    }

    public String getPati_id() {
        return pati_id;
    }

    public String getPati_name() {
        return pati_name;
    }

    public String getPati_phone() {
        return pati_phone;
    }

    public String getSurgery_eye() {
        return surgery_eye;
    }

    public String getSurgery_id() {
        return surgery_id;
    }

    public String getSurgery_od_type() {
        return surgery_od_type;
    }

    public String getSurgery_os_type() {
        return surgery_os_type;
    }

    public int getSurgery_state() {
        return surgery_state;
    }

    public String getSurgery_time() {
        return surgery_time;
    }

    public String getSurgery_type() {
        return surgery_type;
    }

    /**
     * Setters accept any value, including null, and overwrite the previous one.
     */
    public void setAppoint_id(String appoint_id) {
        this.appoint_id = appoint_id;
    }

    public void setAppoint_pay_state(int appoint_pay_state) {
        this.appoint_pay_state = appoint_pay_state;
    }

    public void setAppoint_state(int appoint_state) {
        this.appoint_state = appoint_state;
    }

    public void setAppoint_trea_id(String appoint_trea_id) {
        this.appoint_trea_id = appoint_trea_id;
    }

    public void setPati_age(String pati_age) {
        this.pati_age = pati_age;
    }

    public void setPati_gender(int pati_gender) {
        this.pati_gender = pati_gender;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public void setPati_name(String pati_name) {
        this.pati_name = pati_name;
    }

    public void setPati_phone(String pati_phone) {
        this.pati_phone = pati_phone;
    }

    public void setSurgery_eye(String surgery_eye) {
        this.surgery_eye = surgery_eye;
    }

    public void setSurgery_id(String surgery_id) {
        this.surgery_id = surgery_id;
    }

    public void setSurgery_od_type(String surgery_od_type) {
        this.surgery_od_type = surgery_od_type;
    }

    public void setSurgery_os_type(String surgery_os_type) {
        this.surgery_os_type = surgery_os_type;
    }

    public void setSurgery_state(int surgery_state) {
        this.surgery_state = surgery_state;
    }

    public void setSurgery_time(String surgery_time) {
        this.surgery_time = surgery_time;
    }

    public void setSurgery_type(String surgery_type) {
        this.surgery_type = surgery_type;
    }
}
