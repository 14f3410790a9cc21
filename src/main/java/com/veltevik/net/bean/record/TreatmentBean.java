/*
 * Holds one treatment visit record: patient identity and contact details, department, visit time
 * and user, a visit serial number, fee and ID types, and a status code. All of these are read and
 * set through plain accessors. Unlike TopogBean, the class does not implement Parcelable.
 */
package com.veltevik.net.bean.record;

public class TreatmentBean {
    /**
     * The only long field. It stays 0 until setVisi_no is called, so 0 cannot be told apart from
     * an unset value.
     */
    private long visi_no;
    private String depa_id;
    private String depa_name;//科别
    private String id_number;  //身份证
    private String pati_birthday;
    /**
     * Stored as a String here, while TopogBean keeps patient_gender as an int, so moving a value
     * between the two beans needs an explicit conversion.
     */
    private String pati_gender;//性别
    private String pati_id;
    private String pati_mrno;//病历号
    private String pati_name; //患者姓名
    private String pati_phone;
    private String prev_event;
    private String trea_id;
    /**
     * Int code that defaults to 0. No values for it are defined or checked in this class.
     */
    private int trea_status;
    private String trea_visi_time;
    private String trea_visi_user;
    private String trea_visi_user_name;//医生
    private String visi_serialno;
    private String address;
    /**
     * Kept as a String and never derived from pati_birthday. The two are set independently, and
     * nothing keeps them consistent.
     */
    private String age;//年龄
    private String fee_type;
    private String id_type;


    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getDepa_id() {
        return depa_id;
    }

    public String getDepa_name() {
        return depa_name;
    }

    public String getFee_type() {
        return fee_type;
    }

    public String getId_number() {
        return id_number;
    }

    public String getId_type() {
        return id_type;
    }

    public String getPati_birthday() {
        return pati_birthday;
    }

    public String getPati_gender() {
        return pati_gender;
    }

    public String getPati_id() {
        return pati_id;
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

    public String getPrev_event() {
        return prev_event;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public int getTrea_status() {
        return trea_status;
    }

    public String getTrea_visi_time() {
        return trea_visi_time;
    }

    public String getTrea_visi_user() {
        return trea_visi_user;
    }

    public String getTrea_visi_user_name() {
        return trea_visi_user_name;
    }


    public long getVisi_no() {
        return visi_no;
    }

    public String getVisi_serialno() {
        return visi_serialno;
    }

    /**
     * Setters store the argument as given, with no null check, trimming or format check, even for
     * id_number and pati_phone.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDepa_id(String depa_id) {
        this.depa_id = depa_id;
    }

    public void setDepa_name(String depa_name) {
        this.depa_name = depa_name;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setPati_birthday(String pati_birthday) {
        this.pati_birthday = pati_birthday;
    }

    public void setPati_gender(String pati_gender) {
        this.pati_gender = pati_gender;
    }

    public void setPati_id(String pati_id) {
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

    public void setPrev_event(String prev_event) {
        this.prev_event = prev_event;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public void setTrea_status(int trea_status) {
        this.trea_status = trea_status;
    }

    public void setTrea_visi_time(String trea_visi_time) {
        this.trea_visi_time = trea_visi_time;
    }

    public void setTrea_visi_user(String trea_visi_user) {
        this.trea_visi_user = trea_visi_user;
    }

    public void setTrea_visi_user_name(String trea_visi_user_name) {
        this.trea_visi_user_name = trea_visi_user_name;
    }

    public void setVisi_no(long visi_no) {
        this.visi_no = visi_no;
    }

    public void setVisi_serialno(String visi_serialno) {
        this.visi_serialno = visi_serialno;
    }
}
