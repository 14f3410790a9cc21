/*
 * Carries one patient's visit record (treatment id, patient id, name, phone, sex, birthday, visit
 * id, department and date) between Android components as a Parcelable. writeToParcel flattens the
 * fields as one long, one int and seven strings. The protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.veltevik.net.bean.record.rep;

import android.os.Parcel;
import android.os.Parcelable;

public class PeopleModel implements Parcelable {
    /**
     * This is a long, unlike the int patientId, so it must go through writeLong and readLong;
     * using the int calls would shift every later field.
     */
    private long treatId;
    private int patientId;
    private String patientName;
    private String patientPhone;
    private String patientSex;
    private String patientBirthday;
    private String visitId;
    private String visitDeptId;
    private String visitDate;

    public long getTreatId() {
        return treatId;
    }

    public void setTreatId(long treatId) {
        this.treatId = treatId;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getVisitDeptId() {
        return visitDeptId;
    }

    public void setVisitDeptId(String visitDeptId) {
        this.visitDeptId = visitDeptId;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public PeopleModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving a field on only one side puts every later value into the wrong
     * field.
     */
    protected PeopleModel(Parcel in) {
        treatId = in.readLong();
        patientId = in.readInt();
        patientName = in.readString();
        patientPhone = in.readString();
        patientSex = in.readString();
        patientBirthday = in.readString();
        visitId = in.readString();
        visitDeptId = in.readString();
        visitDate = in.readString();
    }

    /**
     * Lets Android rebuild a PeopleModel, or an array of them, from a Parcel, for example when one
     * is passed in an Intent extra.
     */
    public static final Creator<PeopleModel> CREATOR = new Creator<PeopleModel>() {
        @Override
        public PeopleModel createFromParcel(Parcel in) {
            return new PeopleModel(in);
        }

        @Override
        public PeopleModel[] newArray(int size) {
            return new PeopleModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(treatId);
        dest.writeInt(patientId);
        dest.writeString(patientName);
        dest.writeString(patientPhone);
        dest.writeString(patientSex);
        dest.writeString(patientBirthday);
        dest.writeString(visitId);
        dest.writeString(visitDeptId);
        dest.writeString(visitDate);
    }
}
