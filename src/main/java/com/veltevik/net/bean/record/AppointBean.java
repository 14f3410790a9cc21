/*
 * Carries one appointment record. It holds ids linking it to a patient and a schedule, the
 * booker's name, phone and gender, a memo, two serial values, and status, mode and cancel-type
 * codes, with dates, times and a period all kept as strings. It is a plain holder with no checks:
 * each setter stores its argument as is and each getter returns it. Unlike several sibling beans,
 * it does not implement Serializable.
 */
package com.veltevik.net.bean.record;

public class AppointBean {
    /**
     * Numeric codes are boxed Integers, so each starts as null. Unboxing an unset one into an int,
     * as in int s = getAppo_status(), throws NullPointerException.
     */
    private Integer appo_cancel_type;
    /**
     * Dates and times stay as strings with no parsing or format check. Comparing or sorting them
     * needs explicit parsing by the caller.
     */
    private String appo_date;
    private Integer appo_gender;
    private String appo_id;
    private String appo_memo;
    private Integer appo_mode;
    private String appo_name;
    private String appo_pati_id;
    private String appo_phone;
    private String appo_sche_id;
    /**
     * appo_serialno is text while serial_number is an Integer. The bean keeps the two independent
     * and never fills one from the other.
     */
    private String appo_serialno;
    private Integer appo_status;
    private String appo_time;
    private String appo_trea_date;
    private String appo_trea_period;
    private String appo_trea_time;
    private Integer serial_number;

    public Integer getAppo_cancel_type() {
        return this.appo_cancel_type;
    }

    public String getAppo_date() {
        return this.appo_date;
    }

    public Integer getAppo_gender() {
        return this.appo_gender;
    }

    public String getAppo_id() {
        return this.appo_id;
    }

    public String getAppo_memo() {
        return this.appo_memo;
    }

    public Integer getAppo_mode() {
        return this.appo_mode;
    }

    public String getAppo_name() {
        return this.appo_name;
    }

    public String getAppo_pati_id() {
        return this.appo_pati_id;
    }

    public String getAppo_phone() {
        return this.appo_phone;
    }

    public String getAppo_sche_id() {
        return this.appo_sche_id;
    }

    public String getAppo_serialno() {
        return this.appo_serialno;
    }

    public Integer getAppo_status() {
        return this.appo_status;
    }

    public String getAppo_time() {
        return this.appo_time;
    }

    public String getAppo_trea_date() {
        return this.appo_trea_date;
    }

    public String getAppo_trea_period() {
        return this.appo_trea_period;
    }

    public String getAppo_trea_time() {
        return this.appo_trea_time;
    }

    public Integer getSerial_number() {
        return this.serial_number;
    }

    public void setAppo_cancel_type(Integer num) {
        this.appo_cancel_type = num;
    }

    public void setAppo_date(String str) {
        this.appo_date = str;
    }

    public void setAppo_gender(Integer num) {
        this.appo_gender = num;
    }

    public void setAppo_id(String str) {
        this.appo_id = str;
    }

    public void setAppo_memo(String str) {
        this.appo_memo = str;
    }

    public void setAppo_mode(Integer num) {
        this.appo_mode = num;
    }

    public void setAppo_name(String str) {
        this.appo_name = str;
    }

    public void setAppo_pati_id(String str) {
        this.appo_pati_id = str;
    }

    public void setAppo_phone(String str) {
        this.appo_phone = str;
    }

    public void setAppo_sche_id(String str) {
        this.appo_sche_id = str;
    }

    public void setAppo_serialno(String str) {
        this.appo_serialno = str;
    }

    public void setAppo_status(Integer num) {
        this.appo_status = num;
    }

    public void setAppo_time(String str) {
        this.appo_time = str;
    }

    public void setAppo_trea_date(String str) {
        this.appo_trea_date = str;
    }

    public void setAppo_trea_period(String str) {
        this.appo_trea_period = str;
    }

    public void setAppo_trea_time(String str) {
        this.appo_trea_time = str;
    }

    public void setSerial_number(Integer num) {
        this.serial_number = num;
    }
}
