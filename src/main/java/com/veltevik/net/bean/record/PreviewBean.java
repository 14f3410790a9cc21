/*
 * Carries one record of visit, patient and surgery data and lets Android pass it between
 * components as a Parcel. writeToParcel puts every field into the parcel one after another.
 * CREATOR calls the protected Parcel constructor, which reads the values back in the very same
 * sequence. Parcel values carry no names, so the two methods match only by their order and by
 * pairing readInt with writeInt and readString with writeString. The rest of the class is a getter
 * and setter per field, with no checks or derived values.
 */
package com.veltevik.net.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Parcelable so instances can travel inside an Intent or Bundle; the fields have no
 * defaults beyond Java's null and 0.
 */
public class PreviewBean implements Parcelable {

    /**
     * Written first and read first, as an int; moving it in either method would shift every value
     * that follows.
     */
    private int state;
    private String depa_id;
    private String depa_name;
    private String visi_serialno;
    private String visi_id;
    private String fee_type;
    private String trea_id;
    private String pati_name;
    /**
     * Kept as a String here, while PatientListBean and PatiBean store gender as an int.
     */
    private String pati_gender;
    private String pati_age;
    private String pati_phone;
    private String visi_no;
    /**
     * trea_status is an int, while most values here are Strings, so the parcel code uses readInt
     * and writeInt for it.
     */
    private int trea_status;
    private String prev_event;
    private String pati_id;
    private String pati_mrno;
    private String trea_visi_time;
    private String book_time;
    /**
     * pati_splice_address and pati_address are separate fields; no method here fills one from the
     * other, and each goes into the parcel on its own.
     */
    private String pati_splice_address;
    private String pati_vip_id;
    private String pati_vip;
    private String pati_birthday;
    private String pati_id_type;
    private String pati_id_number;
    private String create_time;
    private String trea_time;
    private String pati_doctor;
    private String surgery_eye;
    private String surgery_type;
    private String surgery_os_type;
    private String surgery_od_type;
    private int surgery_state;
    private String surgery_time;
    private int surgery_pay_state;
    /**
     * A String here, although PatientListBean keeps surgery_sort as an int.
     */
    private String surgery_sort;
    private String surgery_id;
    private int surgery_archive;
    private int surgery_checkin;
    private int send_msg_state;
    /**
     * A String, while the nearby notify and message state fields are ints, so the parcel code uses
     * writeString and readString for it.
     */
    private String msg_notify_state;
    private int phone_notify_state;
    private String register_id;
    private String pati_address;
    private String record_id;
    private String doctor_name;
    /**
     * print_status and is_history_data are ints, so they stay 0 when a bean is built with the
     * empty constructor and no setter runs.
     */
    private int print_status;
    private String surgery_last_trea_id;
    private int is_history_data;
    private String surgery_begin;
    private String surgery_room_id;
    private String surgery_room_name;
    private String surgery_os_add_type;
    private String surgery_od_add_type;
    /**
     * ref_choose_od and ref_choose_os are declared last, but the parcel places them right after
     * surgery_last_trea_id and before is_history_data. Only the read and write order matters, not
     * the order of declaration.
     */
    private String ref_choose_od;
    private String ref_choose_os;

    /**
     * Empty constructor for building an instance by hand and filling it through setters. It leaves
     * every String null and every int 0, and the parcel code writes those values as they are.
     */
    public PreviewBean() {
    }

    public String getRef_choose_od() {
        return ref_choose_od;
    }

    public String getRef_choose_os() {
        return ref_choose_os;
    }

    public void setRef_choose_od(String ref_choose_od) {
        this.ref_choose_od = ref_choose_od;
    }

    public void setRef_choose_os(String ref_choose_os) {
        this.ref_choose_os = ref_choose_os;
    }

    public String getSurgery_begin() {
        return surgery_begin;
    }

    public String getSurgery_room_id() {
        return surgery_room_id;
    }

    public String getSurgery_room_name() {
        return surgery_room_name;
    }

    public String getSurgery_os_add_type() {
        return surgery_os_add_type;
    }

    public String getSurgery_od_add_type() {
        return surgery_od_add_type;
    }

    public void setSurgery_begin(String surgery_begin) {
        this.surgery_begin = surgery_begin;
    }

    public void setSurgery_room_id(String surgery_room_id) {
        this.surgery_room_id = surgery_room_id;
    }

    public void setSurgery_room_name(String surgery_room_name) {
        this.surgery_room_name = surgery_room_name;
    }

    public void setSurgery_os_add_type(String surgery_os_add_type) {
        this.surgery_os_add_type = surgery_os_add_type;
    }

    public void setSurgery_od_add_type(String surgery_od_add_type) {
        this.surgery_od_add_type = surgery_od_add_type;
    }


    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel, so the field must keep that name and those modifiers.
     */
    public static final Creator<PreviewBean> CREATOR = new Creator<PreviewBean>() {
        @Override
        public PreviewBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the parcel from its current
            // position onward.
            return new PreviewBean(in);
        }

        @Override
        public PreviewBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which is what
            // Parcelable array reading expects.
            return new PreviewBean[size];
        }
    };

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them. For
     * example, the first read is readInt into state, matching the first writeInt. Suppose a String
     * were added to writeToParcel right after state without a matching readString here. depa_id
     * would then receive that new value, and every later field would shift by one and get another
     * field's value.
     */
    protected PreviewBean(Parcel in) {
        state = in.readInt();
        depa_id = in.readString();
        depa_name = in.readString();
        visi_serialno = in.readString();
        visi_id = in.readString();
        fee_type = in.readString();
        trea_id = in.readString();
        pati_name = in.readString();
        pati_gender = in.readString();
        pati_age = in.readString();
        pati_phone = in.readString();
        visi_no = in.readString();
        // This readInt matches the writeInt for trea_status; a type mismatch at any position would
        // misread everything after it.
        trea_status = in.readInt();
        prev_event = in.readString();
        pati_id = in.readString();
        pati_mrno = in.readString();
        trea_visi_time = in.readString();
        book_time = in.readString();
        pati_splice_address = in.readString();
        pati_vip_id = in.readString();
        pati_vip = in.readString();
        pati_birthday = in.readString();
        pati_id_type = in.readString();
        pati_id_number = in.readString();
        create_time = in.readString();
        trea_time = in.readString();
        pati_doctor = in.readString();
        surgery_eye = in.readString();
        surgery_type = in.readString();
        surgery_os_type = in.readString();
        surgery_od_type = in.readString();
        // From here the order departs from the field declarations: msg_notify_state and
        // phone_notify_state are read before surgery_time, following writeToParcel rather than the
        // declaration list.
        surgery_state = in.readInt();
        msg_notify_state = in.readString();
        phone_notify_state = in.readInt();
        surgery_time = in.readString();
        surgery_pay_state = in.readInt();
        // surgery_sort is read as a String, matching its field type and the writeString call.
        surgery_sort = in.readString();
        surgery_id = in.readString();
        send_msg_state = in.readInt();
        surgery_archive = in.readInt();
        surgery_checkin = in.readInt();
        pati_address = in.readString();
        register_id = in.readString();
        record_id = in.readString();
        doctor_name = in.readString();
        print_status = in.readInt();
        surgery_last_trea_id = in.readString();
        // ref_choose_od and ref_choose_os sit between surgery_last_trea_id and is_history_data in
        // both this constructor and writeToParcel. A new field has to be added at the same
        // position in both methods.
        ref_choose_od = in.readString();
        ref_choose_os = in.readString();
        is_history_data = in.readInt();
        surgery_begin = in.readString();
        surgery_room_id = in.readString();
        surgery_room_name = in.readString();
        surgery_os_add_type = in.readString();
        // surgery_od_add_type is the last value read, matching the last write; any further read
        // would go past what writeToParcel put in.
        surgery_od_add_type = in.readString();
    }

    /**
     * Returns the same CREATOR instance; Android finds CREATOR through the field itself, not
     * through this getter.
     */
    public static Creator<PreviewBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes only ints and Strings, and no file descriptors.
        return 0;
    }

    public String getBook_time() {
        return book_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDepa_id() {
        return depa_id;
    }

    public String getDepa_name() {
        return depa_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getFee_type() {
        return fee_type;
    }

    public int getIs_history_data() {
        return is_history_data;
    }

    public String getMsg_notify_state() {
        return msg_notify_state;
    }

    public String getPati_address() {
        return pati_address;
    }

    public String getPati_age() {
        return pati_age;
    }

    public String getPati_birthday() {
        return pati_birthday;
    }

    public String getPati_doctor() {
        return pati_doctor;
    }

    public String getPati_gender() {
        return pati_gender;
    }

    public String getPati_id() {
        return pati_id;
    }

    public String getPati_id_number() {
        return pati_id_number;
    }

    public String getPati_id_type() {
        return pati_id_type;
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

    public String getPati_splice_address() {
        return pati_splice_address;
    }

    public String getPati_vip() {
        return pati_vip;
    }

    public String getPati_vip_id() {
        return pati_vip_id;
    }

    public int getPhone_notify_state() {
        return phone_notify_state;
    }

    public String getPrev_event() {
        return prev_event;
    }

    public int getPrint_status() {
        return print_status;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getRegister_id() {
        return register_id;
    }

    public int getSend_msg_state() {
        return send_msg_state;
    }

    public int getState() {
        return state;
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

    public String getSurgery_last_trea_id() {
        return surgery_last_trea_id;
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

    public String getSurgery_sort() {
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

    public int getTrea_status() {
        return trea_status;
    }

    public String getTrea_time() {
        return trea_time;
    }

    public String getTrea_visi_time() {
        return trea_visi_time;
    }

    public String getVisi_id() {
        return visi_id;
    }

    public String getVisi_no() {
        return visi_no;
    }

    public String getVisi_serialno() {
        return visi_serialno;
    }

    public void setBook_time(String book_time) {
        this.book_time = book_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDepa_id(String depa_id) {
        this.depa_id = depa_id;
    }

    public void setDepa_name(String depa_name) {
        this.depa_name = depa_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }

    public void setIs_history_data(int is_history_data) {
        this.is_history_data = is_history_data;
    }

    public void setMsg_notify_state(String msg_notify_state) {
        this.msg_notify_state = msg_notify_state;
    }

    public void setPati_address(String pati_address) {
        this.pati_address = pati_address;
    }

    public void setPati_age(String pati_age) {
        this.pati_age = pati_age;
    }

    public void setPati_birthday(String pati_birthday) {
        this.pati_birthday = pati_birthday;
    }

    public void setPati_doctor(String pati_doctor) {
        this.pati_doctor = pati_doctor;
    }

    public void setPati_gender(String pati_gender) {
        this.pati_gender = pati_gender;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public void setPati_id_number(String pati_id_number) {
        this.pati_id_number = pati_id_number;
    }

    public void setPati_id_type(String pati_id_type) {
        this.pati_id_type = pati_id_type;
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

    public void setPati_splice_address(String pati_splice_address) {
        this.pati_splice_address = pati_splice_address;
    }

    public void setPati_vip(String pati_vip) {
        this.pati_vip = pati_vip;
    }

    public void setPati_vip_id(String pati_vip_id) {
        this.pati_vip_id = pati_vip_id;
    }

    public void setPhone_notify_state(int phone_notify_state) {
        this.phone_notify_state = phone_notify_state;
    }

    public void setPrev_event(String prev_event) {
        this.prev_event = prev_event;
    }

    public void setPrint_status(int print_status) {
        this.print_status = print_status;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }

    public void setSend_msg_state(int send_msg_state) {
        this.send_msg_state = send_msg_state;
    }

    /**
     * Changes only the field; a parcel that is already written keeps the old value, since
     * writeToParcel copies values at the moment it runs.
     */
    public void setState(int state) {
        this.state = state;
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

    public void setSurgery_last_trea_id(String surgery_last_trea_id) {
        this.surgery_last_trea_id = surgery_last_trea_id;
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

    /**
     * Takes a String to match this class's field; a value from PatientListBean's int surgery_sort
     * has to be converted first.
     */
    public void setSurgery_sort(String surgery_sort) {
        this.surgery_sort = surgery_sort;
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

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public void setTrea_status(int trea_status) {
        this.trea_status = trea_status;
    }

    public void setTrea_time(String trea_time) {
        this.trea_time = trea_time;
    }

    public void setTrea_visi_time(String trea_visi_time) {
        this.trea_visi_time = trea_visi_time;
    }

    public void setVisi_id(String visi_id) {
        this.visi_id = visi_id;
    }

    public void setVisi_no(String visi_no) {
        this.visi_no = visi_no;
    }

    public void setVisi_serialno(String visi_serialno) {
        this.visi_serialno = visi_serialno;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors read for read, and
     * the flags argument i is not used. writeString also accepts null and readString returns that
     * null, so unset String fields come back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // state goes first as an int, matching the first readInt in the Parcel constructor.
        parcel.writeInt(state);
        parcel.writeString(depa_id);
        parcel.writeString(depa_name);
        parcel.writeString(visi_serialno);
        parcel.writeString(visi_id);
        parcel.writeString(fee_type);
        parcel.writeString(trea_id);
        parcel.writeString(pati_name);
        parcel.writeString(pati_gender);
        parcel.writeString(pati_age);
        parcel.writeString(pati_phone);
        parcel.writeString(visi_no);
        parcel.writeInt(trea_status);
        parcel.writeString(prev_event);
        parcel.writeString(pati_id);
        parcel.writeString(pati_mrno);
        parcel.writeString(trea_visi_time);
        parcel.writeString(book_time);
        parcel.writeString(pati_splice_address);
        parcel.writeString(pati_vip_id);
        parcel.writeString(pati_vip);
        parcel.writeString(pati_birthday);
        parcel.writeString(pati_id_type);
        parcel.writeString(pati_id_number);
        parcel.writeString(create_time);
        parcel.writeString(trea_time);
        parcel.writeString(pati_doctor);
        parcel.writeString(surgery_eye);
        parcel.writeString(surgery_type);
        parcel.writeString(surgery_os_type);
        parcel.writeString(surgery_od_type);
        parcel.writeInt(surgery_state);
        // Written between surgery_state and surgery_time, out of declaration order, and read at
        // the same point in the constructor.
        parcel.writeString(msg_notify_state);
        parcel.writeInt(phone_notify_state);
        parcel.writeString(surgery_time);
        parcel.writeInt(surgery_pay_state);
        parcel.writeString(surgery_sort);
        parcel.writeString(surgery_id);
        parcel.writeInt(send_msg_state);
        parcel.writeInt(surgery_archive);
        parcel.writeInt(surgery_checkin);
        parcel.writeString(pati_address);
        parcel.writeString(register_id);
        parcel.writeString(record_id);
        parcel.writeString(doctor_name);
        parcel.writeInt(print_status);
        parcel.writeString(surgery_last_trea_id);
        // The ref_choose pair is written here, before is_history_data, which is where the
        // constructor reads them.
        parcel.writeString(ref_choose_od);
        parcel.writeString(ref_choose_os);
        parcel.writeInt(is_history_data);
        parcel.writeString(surgery_begin);
        parcel.writeString(surgery_room_id);
        parcel.writeString(surgery_room_name);
        parcel.writeString(surgery_os_add_type);
        // This is the last value written, so a field added after it must also be read after
        // surgery_od_add_type in the constructor.
        parcel.writeString(surgery_od_add_type);
    }
}
