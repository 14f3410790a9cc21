/*
 * Holds one row of patient and surgery data as private fields, with a getter and setter for each
 * and no logic between them. Nothing ties the fields together: setting surgery_eye changes neither
 * surgery_od_type nor surgery_os_type, and each state field is an independent int. Several of
 * these values also appear in PreviewBean with different types. pati_gender and surgery_sort are
 * ints here but Strings there, so copying between the two beans needs an explicit conversion.
 */
package com.veltevik.net.bean.record;

public class PatientListBean {

    private String trea_id;
    private String surgery_id;
    private String surgery_eye;
    private String surgery_od_type;
    private String surgery_os_type;
    private String pati_doctor;
    private String surgery_time;
    /**
     * Stored as an int, so it defaults to 0 when never set, and that default can't be told apart
     * from an explicit 0.
     */
    private int surgery_sort;
    /**
     * These int state fields share the same 0 default, so a freshly built bean already reports 0
     * for each of them.
     */
    private int surgery_state;
    private int surgery_checkin;
    private int surgery_archive;
    /**
     * Unlike phone_notify_state and send_msg_state, which are ints, this notify state is a String
     * and starts null.
     */
    private String msg_notify_state;
    private String pati_name;
    private String pati_phone;
    /**
     * An int gender code; PreviewBean keeps the same value as a String, so moving it between the
     * beans needs parsing or formatting.
     */
    private int pati_gender;
    private String pati_age;
    private int surgery_pay_state;
    private int phone_notify_state;
    private int send_msg_state;
    private String surgery_type;

    public String getMsg_notify_state() {
        return msg_notify_state;
    }

    public String getPati_age() {
        return pati_age;
    }

    public String getPati_doctor() {
        return pati_doctor;
    }

    public int getPati_gender() {
        return pati_gender;
    }

    public String getPati_name() {
        return pati_name;
    }

    public String getPati_phone() {
        return pati_phone;
    }

    public int getPhone_notify_state() {
        return phone_notify_state;
    }

    public int getSend_msg_state() {
        return send_msg_state;
    }

    public int getSurgery_archive() {
        return surgery_archive;
    }

    public int getSurgery_checkin() {
        return surgery_checkin;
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

    public int getSurgery_pay_state() {
        return surgery_pay_state;
    }

    public int getSurgery_sort() {
        return surgery_sort;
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

    public String getTrea_id() {
        return trea_id;
    }

    public void setMsg_notify_state(String msg_notify_state) {
        this.msg_notify_state = msg_notify_state;
    }

    public void setPati_age(String pati_age) {
        this.pati_age = pati_age;
    }

    public void setPati_doctor(String pati_doctor) {
        this.pati_doctor = pati_doctor;
    }

    public void setPati_gender(int pati_gender) {
        this.pati_gender = pati_gender;
    }

    public void setPati_name(String pati_name) {
        this.pati_name = pati_name;
    }

    public void setPati_phone(String pati_phone) {
        this.pati_phone = pati_phone;
    }

    public void setPhone_notify_state(int phone_notify_state) {
        this.phone_notify_state = phone_notify_state;
    }

    public void setSend_msg_state(int send_msg_state) {
        this.send_msg_state = send_msg_state;
    }

    public void setSurgery_archive(int surgery_archive) {
        this.surgery_archive = surgery_archive;
    }

    public void setSurgery_checkin(int surgery_checkin) {
        this.surgery_checkin = surgery_checkin;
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

    public void setSurgery_pay_state(int surgery_pay_state) {
        this.surgery_pay_state = surgery_pay_state;
    }

    public void setSurgery_sort(int surgery_sort) {
        this.surgery_sort = surgery_sort;
    }

    public void setSurgery_state(int surgery_state) {
        this.surgery_state = surgery_state;
    }

    public void setSurgery_time(String surgery_time) {
        this.surgery_time = surgery_time;
    }

    /**
     * No check ties surgery_type to the per-eye surgery_od_type and surgery_os_type; each setter
     * writes only its own field.
     */
    public void setSurgery_type(String surgery_type) {
        this.surgery_type = surgery_type;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }
}
