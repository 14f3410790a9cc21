/*
 * Holds one register entry as plain mutable state: 54 private fields, each read by exactly one
 * getter and replaced by exactly one setter, with no logic in between. A new instance comes from
 * the implicit no-argument constructor with every String null, every int 0 and the long 0. It is
 * then filled by setter calls in any order, and no setter reads or changes another field. Values
 * are kept exactly as passed, with no trimming, parsing or range check. The od and os fields form
 * parallel groups sharing the suffixes add_surgery_code, add_surgery_id, add_surgery_name,
 * flushing, surgery_id and surgery_name, plus one int each.
 */
package com.veltevik.net.bean.record;

public class RegisterDetail {
    /**
     * Int, so an instance whose setter is never called stays at 0, and that 0 cannot be told apart
     * from an explicit setAction(0); nothing in this class gives the values meaning.
     */
    private int action;
    private String anesthesia;
    private String anesthetist;
    private String anesthetist_name;
    private String doctor_id;
    private String doctor_name;
    private String doctor_no;
    private String engineer_id;
    private String engineer_name;
    private String engineer_no;
    private String pati_address;
    /**
     * Kept as a String rather than a number, so text such as an empty string is stored as is; a
     * caller doing arithmetic must parse it, and Integer.parseInt throws NumberFormatException on
     * null or non-digit text.
     */
    private String pati_age;
    /**
     * An int here, whereas RegisterRecordBean holds pati_gender as a String, so copying between
     * the two needs a conversion, for example String.valueOf(1) giving "1" one way and
     * Integer.parseInt("1") giving 1 the other.
     */
    private int pati_gender;
    private String pati_id;
    private String pati_mrno;
    private String pati_name;
    private String pati_phone;
    private int pay_state;
    /**
     * The only long and the only camelCase field; its accessors getRegisterChanTime and
     * setRegisterChanTime make the JavaBeans property name registerChanTime, unlike the underscore
     * names of every other property here. Never set, it reads 0.
     */
    private long registerChanTime;
    private String register_alt;
    private String register_assistant_id;
    private String register_assistant_name;
    private String register_assistant_no;
    /**
     * A String here but an int in SSAppointBean, so moving a value across needs parsing: "3"
     * becomes 3 through Integer.parseInt, while null or "" would throw NumberFormatException.
     */
    private String register_bucket;
    private String register_diag_id;
    private String register_diag_name;
    private String register_hbsag;
    private String register_hcv;
    private String register_hiv;
    private String register_id;
    private String register_nurse_id;
    private String register_nurse_name;
    private String register_nurse_no;
    /**
     * Int defaulting to 0 and paired with register_os; the two are independent, so setting one
     * leaves the other untouched.
     */
    private int register_od;
    private String register_od_add_surgery_code;
    private String register_od_add_surgery_id;
    private String register_od_add_surgery_name;
    private String register_od_flushing;
    private String register_od_surgery_id;
    private String register_od_surgery_name;
    private int register_os;
    private String register_os_add_surgery_code;
    private String register_os_add_surgery_id;
    private String register_os_add_surgery_name;
    private String register_os_flushing;
    private String register_os_surgery_id;
    private String register_os_surgery_name;
    private String register_rem;
    private String register_rpr;
    /**
     * Defaults to 0 like the other int fields; its setter accepts any int, negative values
     * included.
     */
    private int register_source;
    private String register_tpab;
    /**
     * Both surgery_detail_time and surgery_time are free-form Strings; no code here parses them or
     * keeps them consistent with each other.
     */
    private String surgery_detail_time;
    /**
     * Int value that reads 0 until setSurgery_state runs; no transition rule is enforced, so any
     * value may replace any other.
     */
    private int surgery_state;
    private String surgery_time;

    /**
     * Getters hand back the field directly; for a String field that is the same immutable object
     * the setter received, and for a field never set it is null, so callers must handle null.
     */
    public int getAction() {
        return this.action;
    }

    public String getAnesthesia() {
        return this.anesthesia;
    }

    public String getAnesthetist() {
        return this.anesthetist;
    }

    /**
     * Accessor names keep the field's underscore, so the JavaBeans convention derives the property
     * name anesthetist_name, matching the field; renaming a method changes that property name.
     */
    public String getAnesthetist_name() {
        return this.anesthetist_name;
    }

    public String getDoctor_id() {
        return this.doctor_id;
    }

    public String getDoctor_name() {
        return this.doctor_name;
    }

    public String getDoctor_no() {
        return this.doctor_no;
    }

    public String getEngineer_id() {
        return this.engineer_id;
    }

    public String getEngineer_name() {
        return this.engineer_name;
    }

    public String getEngineer_no() {
        return this.engineer_no;
    }

    public String getPati_address() {
        return this.pati_address;
    }

    public String getPati_age() {
        return this.pati_age;
    }

    public int getPati_gender() {
        return this.pati_gender;
    }

    public String getPati_id() {
        return this.pati_id;
    }

    public String getPati_mrno() {
        return this.pati_mrno;
    }

    public String getPati_name() {
        return this.pati_name;
    }

    public String getPati_phone() {
        return this.pati_phone;
    }

    public int getPay_state() {
        return this.pay_state;
    }

    /**
     * Returns the long as stored, or 0 when setRegisterChanTime has never been called.
     */
    public long getRegisterChanTime() {
        return this.registerChanTime;
    }

    public String getRegister_alt() {
        return this.register_alt;
    }

    public String getRegister_assistant_id() {
        return this.register_assistant_id;
    }

    public String getRegister_assistant_name() {
        return this.register_assistant_name;
    }

    public String getRegister_assistant_no() {
        return this.register_assistant_no;
    }

    public String getRegister_bucket() {
        return this.register_bucket;
    }

    public String getRegister_diag_id() {
        return this.register_diag_id;
    }

    public String getRegister_diag_name() {
        return this.register_diag_name;
    }

    public String getRegister_hbsag() {
        return this.register_hbsag;
    }

    public String getRegister_hcv() {
        return this.register_hcv;
    }

    public String getRegister_hiv() {
        return this.register_hiv;
    }

    public String getRegister_id() {
        return this.register_id;
    }

    public String getRegister_nurse_id() {
        return this.register_nurse_id;
    }

    public String getRegister_nurse_name() {
        return this.register_nurse_name;
    }

    public String getRegister_nurse_no() {
        return this.register_nurse_no;
    }

    /**
     * Returns the int set last, or 0; a caller cannot distinguish an unset register_od from one
     * set to 0.
     */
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

    public String getRegister_od_flushing() {
        return this.register_od_flushing;
    }

    public String getRegister_od_surgery_id() {
        return this.register_od_surgery_id;
    }

    public String getRegister_od_surgery_name() {
        return this.register_od_surgery_name;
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

    public String getRegister_os_flushing() {
        return this.register_os_flushing;
    }

    public String getRegister_os_surgery_id() {
        return this.register_os_surgery_id;
    }

    public String getRegister_os_surgery_name() {
        return this.register_os_surgery_name;
    }

    public String getRegister_rem() {
        return this.register_rem;
    }

    public String getRegister_rpr() {
        return this.register_rpr;
    }

    public int getRegister_source() {
        return this.register_source;
    }

    public String getRegister_tpab() {
        return this.register_tpab;
    }

    public String getSurgery_detail_time() {
        return this.surgery_detail_time;
    }

    public int getSurgery_state() {
        return this.surgery_state;
    }

    public String getSurgery_time() {
        return this.surgery_time;
    }

    /**
     * Each setter overwrites its field unconditionally; repeated calls keep only the last value,
     * and no other object is told of the change.
     */
    public void setAction(int action) {
        this.action = action;
    }

    public void setAnesthesia(String anesthesia) {
        this.anesthesia = anesthesia;
    }

    public void setAnesthetist(String anesthetist) {
        this.anesthetist = anesthetist;
    }

    public void setAnesthetist_name(String anesthetist_name) {
        this.anesthetist_name = anesthetist_name;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setDoctor_no(String doctor_no) {
        this.doctor_no = doctor_no;
    }

    public void setEngineer_id(String engineer_id) {
        this.engineer_id = engineer_id;
    }

    public void setEngineer_name(String engineer_name) {
        this.engineer_name = engineer_name;
    }

    public void setEngineer_no(String engineer_no) {
        this.engineer_no = engineer_no;
    }

    /**
     * String setters accept null, and the matching getter then returns null.
     */
    public void setPati_address(String pati_address) {
        this.pati_address = pati_address;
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

    public void setPati_mrno(String pati_mrno) {
        this.pati_mrno = pati_mrno;
    }

    public void setPati_name(String pati_name) {
        this.pati_name = pati_name;
    }

    public void setPati_phone(String pati_phone) {
        this.pati_phone = pati_phone;
    }

    public void setPay_state(int pay_state) {
        this.pay_state = pay_state;
    }

    /**
     * Stores the long verbatim, with no unit conversion or clamping, so negative values are kept.
     */
    public void setRegisterChanTime(long registerChanTime) {
        this.registerChanTime = registerChanTime;
    }

    public void setRegister_alt(String register_alt) {
        this.register_alt = register_alt;
    }

    public void setRegister_assistant_id(String register_assistant_id) {
        this.register_assistant_id = register_assistant_id;
    }

    public void setRegister_assistant_name(String register_assistant_name) {
        this.register_assistant_name = register_assistant_name;
    }

    public void setRegister_assistant_no(String register_assistant_no) {
        this.register_assistant_no = register_assistant_no;
    }

    public void setRegister_bucket(String register_bucket) {
        this.register_bucket = register_bucket;
    }

    public void setRegister_diag_id(String register_diag_id) {
        this.register_diag_id = register_diag_id;
    }

    public void setRegister_diag_name(String register_diag_name) {
        this.register_diag_name = register_diag_name;
    }

    public void setRegister_hbsag(String register_hbsag) {
        this.register_hbsag = register_hbsag;
    }

    public void setRegister_hcv(String register_hcv) {
        this.register_hcv = register_hcv;
    }

    public void setRegister_hiv(String register_hiv) {
        this.register_hiv = register_hiv;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }

    public void setRegister_nurse_id(String register_nurse_id) {
        this.register_nurse_id = register_nurse_id;
    }

    public void setRegister_nurse_name(String register_nurse_name) {
        this.register_nurse_name = register_nurse_name;
    }

    public void setRegister_nurse_no(String register_nurse_no) {
        this.register_nurse_no = register_nurse_no;
    }

    /**
     * Changing register_od does not touch any register_od_* String field; a caller that needs them
     * to agree must set each one itself.
     */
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

    public void setRegister_od_flushing(String register_od_flushing) {
        this.register_od_flushing = register_od_flushing;
    }

    public void setRegister_od_surgery_id(String register_od_surgery_id) {
        this.register_od_surgery_id = register_od_surgery_id;
    }

    public void setRegister_od_surgery_name(String register_od_surgery_name) {
        this.register_od_surgery_name = register_od_surgery_name;
    }

    /**
     * Same rule for the os side: register_os and the register_os_* Strings are set separately.
     */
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

    public void setRegister_os_flushing(String register_os_flushing) {
        this.register_os_flushing = register_os_flushing;
    }

    public void setRegister_os_surgery_id(String register_os_surgery_id) {
        this.register_os_surgery_id = register_os_surgery_id;
    }

    public void setRegister_os_surgery_name(String register_os_surgery_name) {
        this.register_os_surgery_name = register_os_surgery_name;
    }

    public void setRegister_rem(String register_rem) {
        this.register_rem = register_rem;
    }

    public void setRegister_rpr(String register_rpr) {
        this.register_rpr = register_rpr;
    }

    /**
     * Takes any int without a range check.
     */
    public void setRegister_source(int register_source) {
        this.register_source = register_source;
    }

    public void setRegister_tpab(String register_tpab) {
        this.register_tpab = register_tpab;
    }

    public void setSurgery_detail_time(String surgery_detail_time) {
        this.surgery_detail_time = surgery_detail_time;
    }

    public void setSurgery_state(int surgery_state) {
        this.surgery_state = surgery_state;
    }

    /**
     * Stores the reference passed, so setSurgery_time(null) clears the value back to its initial
     * state.
     */
    public void setSurgery_time(String surgery_time) {
        this.surgery_time = surgery_time;
    }
}
