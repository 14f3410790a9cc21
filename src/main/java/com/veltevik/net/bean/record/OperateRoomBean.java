/*
 * Holds one row of patient and surgery details as twenty strings and three ints, each with its own
 * getter and setter. The accessors are not in field order: the ref_choose and surgery setters come
 * first and record_id's pair comes last, so search by name. No method derives, checks or combines
 * values, and each field is empty until its setter runs.
 */
package com.veltevik.net.bean.record;

public class OperateRoomBean {
    /**
     * Identifiers such as register_id, visi_id, surgery_id, record_id and trea_id are strings,
     * while pati_id is an int, so comparing pati_id with any of them needs a conversion.
     */
    private String register_id
            , pati_name
            , pati_gender
            , pati_age
            , visi_id
            , surgery_id
            , record_id
            , trea_id
            , pati_mrno
            , pati_phone
            , pati_address
            , doctor_name
            , surgery_time
            , ref_choose_os
            , ref_choose_od
            , surgery_os_type
            , surgery_od_type
            , surgery_eye
            , surgery_last_trea_id
            , surgery_type;
    /**
     * These three ints default to 0, so a stored 0 cannot be told apart from one never set;
     * surgery_archive and print_status are plain ints, not booleans, and accept any value.
     */
    private int pati_id, surgery_archive, print_status;

    public void setSurgery_type(String surgery_type) {
        this.surgery_type = surgery_type;
    }

    /**
     * ref_choose_od and ref_choose_os, like surgery_od_type and surgery_os_type, are paired but
     * separate fields; setting one never touches its partner.
     */
    public void setRef_choose_od(String ref_choose_od) {
        this.ref_choose_od = ref_choose_od;
    }

    public void setRef_choose_os(String ref_choose_os) {
        this.ref_choose_os = ref_choose_os;
    }

    public void setSurgery_eye(String surgery_eye) {
        this.surgery_eye = surgery_eye;
    }

    public void setSurgery_last_trea_id(String surgery_last_trea_id) {
        this.surgery_last_trea_id = surgery_last_trea_id;
    }

    public void setSurgery_od_type(String surgery_od_type) {
        this.surgery_od_type = surgery_od_type;
    }

    public void setSurgery_os_type(String surgery_os_type) {
        this.surgery_os_type = surgery_os_type;
    }

    public String getRef_choose_os() {
        return ref_choose_os;
    }

    public String getRef_choose_od() {
        return ref_choose_od;
    }

    public String getSurgery_type() {
        return surgery_type;
    }

    public String getSurgery_eye() {
        return surgery_eye;
    }

    public String getSurgery_last_trea_id() {
        return surgery_last_trea_id;
    }

    public String getSurgery_od_type() {
        return surgery_od_type;
    }

    public String getSurgery_os_type() {
        return surgery_os_type;
    }

    /**
     * Stores any int as given; no range is enforced.
     */
    public void setPrint_status(int print_status) {
        this.print_status = print_status;
    }

    public int getPrint_status() {
        return print_status;
    }

    public int getSurgery_archive() {
        return surgery_archive;
    }

    public void setSurgery_archive(int surgery_archive) {
        this.surgery_archive = surgery_archive;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    /**
     * Returns 0 when setPati_id was never called.
     */
    public int getPati_id() {
        return pati_id;
    }

    public String getPati_address() {
        return pati_address;
    }

    public String getPati_age() {
        return pati_age;
    }

    public String getPati_gender() {
        return pati_gender;
    }

    public String getPati_mrno() {
        return pati_mrno;
    }

    public String getPati_name() {
        return pati_name;
    }

    public String getPati_phone() {
        return pati_phone;
    }

    public String getRegister_id() {
        return register_id;
    }

    public String getSurgery_id() {
        return surgery_id;
    }

    public String getSurgery_time() {
        return surgery_time;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public String getVisi_id() {
        return visi_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setPati_address(String pati_address) {
        this.pati_address = pati_address;
    }

    /**
     * Age is stored as text, not a number, so it holds whatever format the caller provides.
     */
    public void setPati_age(String pati_age) {
        this.pati_age = pati_age;
    }

    public void setPati_gender(String pati_gender) {
        this.pati_gender = pati_gender;
    }

    public void setPati_id(int pati_id) {
        this.pati_id = pati_id;
    }

    public void setPati_mrno(String pati_mrno) {
        this.pati_mrno = pati_mrno;
    }

    public void setPati_name(String pati_name) {
        this.pati_name = pati_name;
    }

    public void setPati_phone(String pati_phone) {
        this.pati_phone = pati_phone;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }

    public void setSurgery_id(String surgery_id) {
        this.surgery_id = surgery_id;
    }

    public void setSurgery_time(String surgery_time) {
        this.surgery_time = surgery_time;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public void setVisi_id(String visi_id) {
        this.visi_id = visi_id;
    }

    /**
     * record_id is a separate string from trea_id and surgery_last_trea_id; nothing here keeps
     * them consistent.
     */
    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }
}
