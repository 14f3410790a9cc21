/*
 * Holds ids, names and a check_time string for one entry, plus int patientId, temp_id and
 * isSelected, and flattens itself into an Android Parcel so it can be passed between components.
 * writeToParcel writes the eleven fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two sequences must stay in step whenever a
 * field is added, removed or moved.
 */
package com.veltevik.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryItemBean implements Parcelable {
    private int patientId;
    private String trea_id;
    private String visi_id;
    private String reco_id;
    private String sale_id;
    private int temp_id;
    private String check_time;
    private String depa_name;
    private String depart_name;
    private String doctor_name;
    /**
     * An int rather than a boolean. It starts at 0, and the setter accepts any value, which
     * crosses the Parcel unchanged.
     */
    private int isSelected;

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    /**
     * visi_id and reco_id have getters only. Apart from Parcel restore, the class never assigns
     * them, so otherwise only reflection can set them.
     */
    public String getVisi_id() {
        return visi_id;
    }

    public String getReco_id() {
        return reco_id;
    }

    public String getSale_id() {
        return sale_id;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public int getTemp_id() {
        return temp_id;
    }

    public void setTemp_id(int temp_id) {
        this.temp_id = temp_id;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getDepa_name() {
        return depa_name;
    }

    public void setDepa_name(String depa_name) {
        this.depa_name = depa_name;
    }

    public String getDepart_name() {
        return depart_name;
    }

    public void setDepart_name(String depart_name) {
        this.depart_name = depart_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Leaves every String null and every int 0; the setters fill fields one at a time afterwards.
     */
    public HistoryItemBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: int, four strings, int, four strings, int.
     * Parcel values carry no names, so a reordered or skipped read shifts every later field onto
     * the wrong value or reads the wrong type.
     */
    protected HistoryItemBean(Parcel in) {
        patientId = in.readInt();
        trea_id = in.readString();
        visi_id = in.readString();
        reco_id = in.readString();
        sale_id = in.readString();
        temp_id = in.readInt();
        check_time = in.readString();
        depa_name = in.readString();
        depart_name = in.readString();
        doctor_name = in.readString();
        isSelected = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR when unmarshalling, so it must stay public,
     * static and final. createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<HistoryItemBean> CREATOR = new Creator<HistoryItemBean>() {
        @Override
        public HistoryItemBean createFromParcel(Parcel in) {
            return new HistoryItemBean(in);
        }

        @Override
        public HistoryItemBean[] newArray(int size) {
            return new HistoryItemBean[size];
        }
    };

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes each field once. A null string is written as null and comes back as
     * null from readString, while ints round-trip exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(patientId);
        dest.writeString(trea_id);
        dest.writeString(visi_id);
        dest.writeString(reco_id);
        dest.writeString(sale_id);
        dest.writeInt(temp_id);
        dest.writeString(check_time);
        dest.writeString(depa_name);
        dest.writeString(depart_name);
        dest.writeString(doctor_name);
        dest.writeInt(isSelected);
    }
}
