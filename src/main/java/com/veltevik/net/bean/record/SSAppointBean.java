/*
 * Holds one appointment entry of 13 fields, each with one getter and one setter that store and
 * return values unchanged. The od and os groups each carry an int plus add_surgery code, id and
 * name Strings, with no code linking them. Unset ints read 0 and unset Strings read null.
 */
package com.veltevik.net.bean.record;

public class SSAppointBean {
    private String doctor_id;
    private String doctor_name;
    /**
     * An int here but a String in RegisterDetail, so a conversion is needed when moving values
     * between the two; 2 becomes "2" through String.valueOf.
     */
    private int register_bucket;
    /**
     * register_od and register_os are ints here as in RegisterDetail, so they copy across without
     * conversion.
     */
    private int register_od;
    private String register_od_add_surgery_code;
    private String register_od_add_surgery_id;
    private String register_od_add_surgery_name;
    private int register_os;
    private String register_os_add_surgery_code;
    private String register_os_add_surgery_id;
    private String register_os_add_surgery_name;
    /**
     * surgery_time and weekday are separate Strings; setting surgery_time does not derive or
     * update weekday, so the two can disagree unless the caller sets both.
     */
    private String surgery_time;
    private String weekday;

    public String getDoctor_id() {
        return this.doctor_id;
    }

    public String getDoctor_name() {
        return this.doctor_name;
    }

    public int getRegister_bucket() {
        return this.register_bucket;
    }

    public int getRegister_od() {
        return this.register_od;
    }

    public String getRegister_od_add_surgery_code() {
        return this.register_od_add_surgery_code;
    }

    public String getRegister_od_add_surgery_id() {
        return this.register_od_add_surgery_id;
    }

    public String getRegister_od_add_surgery_name() {
        return this.register_od_add_surgery_name;
    }

    public int getRegister_os() {
        return this.register_os;
    }

    public String getRegister_os_add_surgery_code() {
        return this.register_os_add_surgery_code;
    }

    public String getRegister_os_add_surgery_id() {
        return this.register_os_add_surgery_id;
    }

    public String getRegister_os_add_surgery_name() {
        return this.register_os_add_surgery_name;
    }

    public String getSurgery_time() {
        return this.surgery_time;
    }

    public String getWeekday() {
        return this.weekday;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    /**
     * Stores any int, including 0 and negatives, without a range check.
     */
    public void setRegister_bucket(int register_bucket) {
        this.register_bucket = register_bucket;
    }

    public void setRegister_od(int register_od) {
        this.register_od = register_od;
    }

    public void setRegister_od_add_surgery_code(String register_od_add_surgery_code) {
        this.register_od_add_surgery_code = register_od_add_surgery_code;
    }

    public void setRegister_od_add_surgery_id(String register_od_add_surgery_id) {
        this.register_od_add_surgery_id = register_od_add_surgery_id;
    }

    public void setRegister_od_add_surgery_name(String register_od_add_surgery_name) {
        this.register_od_add_surgery_name = register_od_add_surgery_name;
    }

    public void setRegister_os(int register_os) {
        this.register_os = register_os;
    }

    public void setRegister_os_add_surgery_code(String register_os_add_surgery_code) {
        this.register_os_add_surgery_code = register_os_add_surgery_code;
    }

    public void setRegister_os_add_surgery_id(String register_os_add_surgery_id) {
        this.register_os_add_surgery_id = register_os_add_surgery_id;
    }

    public void setRegister_os_add_surgery_name(String register_os_add_surgery_name) {
        this.register_os_add_surgery_name = register_os_add_surgery_name;
    }

    public void setSurgery_time(String surgery_time) {
        this.surgery_time = surgery_time;
    }

    /**
     * Like the other setters, it overwrites the field and accepts null.
     */
    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
