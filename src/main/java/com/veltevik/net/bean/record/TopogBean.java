/*
 * Carries one topography record between Android components as a Parcelable. The record holds
 * identifiers, patient and instrument details, an entry date, and two mirrored blocks of 22
 * measurement strings prefixed topog_od_ and topog_os_. Callers either fill a new instance through
 * the public constructor and setters, or get one rebuilt by CREATOR, which hands the Parcel to the
 * protected constructor. writeToParcel and that constructor must walk the fields in exactly the
 * same order and with the same types, because a Parcel is read by position with no field names.
 * Every measurement is kept as a String, so any numeric parsing is left to callers.
 */
package com.veltevik.net.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

public class TopogBean implements Parcelable {
    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable, so renaming
     * this field or dropping static breaks reading a TopogBean back from a Parcel.
     */
    public static final Creator<TopogBean> CREATOR = new Creator<TopogBean>() {
        @Override
        public TopogBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes values from the Parcel's
            // current read position. The Parcel must have been written by writeToParcel of this
            // same field layout.
            return new TopogBean(in);
        }

        @Override
        public TopogBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; it is used when a
            // TopogBean[] is read from a Parcel.
            return new TopogBean[size];
        }
    };
    /**
     * First value written and read, so every other field's Parcel position is counted from here.
     */
    private String topog_id;
    private String patient_id;
    private String patient_name;
    /**
     * The only int among the instance fields; it defaults to 0 when never set, whereas every other
     * field defaults to null.
     */
    private int patient_gender;
    private String topog_instrument_serialno;
    private String topog_instrument_comments;
    private String topog_entrydate;
    /**
     * Start of the 22 topog_od_ fields. The Parcel code writes and reads them in this declaration
     * order.
     */
    private String topog_od_attributes;
    private String topog_od_scanningcentre_x;
    private String topog_od_scanningcentre_y;
    private String topog_od_bitmapscalar;
    private String topog_od_profiledistance;
    private String topog_od_movementscore;
    private String topog_od_distancescore;
    private String topog_od_centeringscore;
    private String topog_od_apexdistance;
    private String topog_od_analysiscomplete;
    private String topog_od_flatk;
    private String topog_od_flatangle;
    private String topog_od_steepk;
    private String topog_od_steepangle;
    private String topog_od_cornealheight;
    private String topog_od_tangentialcurvature;
    private String topog_od_axialcurvature;
    private String topog_od_tearfilmqualitydata;
    private String topog_od_pupilcentrex;
    private String topog_od_pupilcentrey;
    private String topog_od_pupiloutline;
    private String topog_od_bitmap_fileid;
    /**
     * Mirror of the topog_od_ block, one for one and in the same member order.
     */
    private String topog_os_attributes;
    private String topog_os_scanningcentre_x;
    private String topog_os_scanningcentre_y;
    private String topog_os_bitmapscalar;
    private String topog_os_profiledistance;
    private String topog_os_movementscore;
    private String topog_os_distancescore;
    private String topog_os_centeringscore;
    private String topog_os_apexdistance;
    private String topog_os_analysiscomplete;
    private String topog_os_flatk;
    private String topog_os_flatangle;
    private String topog_os_steepk;
    private String topog_os_steepangle;
    private String topog_os_cornealheight;
    private String topog_os_tangentialcurvature;
    private String topog_os_axialcurvature;
    private String topog_os_tearfilmqualitydata;
    private String topog_os_pupilcentrex;
    private String topog_os_pupilcentrey;
    private String topog_os_pupiloutline;
    private String topog_os_bitmap_fileid;

    /**
     * Leaves every String null and patient_gender 0; the object is then populated only through
     * setters.
     */
    public TopogBean() {
    }

    /**
     * Reads 51 values in the order writeToParcel wrote them: seven header values, then the
     * topog_od_ block, then the topog_os_ block. readString returns null where writeString was
     * given null, so unset fields come back as null after a round trip.
     */
    protected TopogBean(Parcel in) {
        topog_id = in.readString();
        patient_id = in.readString();
        patient_name = in.readString();
        // Must stay readInt to match writeInt in writeToParcel; an int and a String take different
        // shapes in the Parcel, so a mismatch here corrupts every later read.
        patient_gender = in.readInt();
        topog_instrument_serialno = in.readString();
        topog_instrument_comments = in.readString();
        topog_entrydate = in.readString();
        // The topog_od_ block begins at value 8. For example, adding a new header field here
        // without adding it at the same spot in writeToParcel would load topog_od_attributes's
        // value into the new field and shift every later field by one.
        topog_od_attributes = in.readString();
        topog_od_scanningcentre_x = in.readString();
        topog_od_scanningcentre_y = in.readString();
        topog_od_bitmapscalar = in.readString();
        topog_od_profiledistance = in.readString();
        topog_od_movementscore = in.readString();
        topog_od_distancescore = in.readString();
        topog_od_centeringscore = in.readString();
        topog_od_apexdistance = in.readString();
        topog_od_analysiscomplete = in.readString();
        topog_od_flatk = in.readString();
        topog_od_flatangle = in.readString();
        topog_od_steepk = in.readString();
        topog_od_steepangle = in.readString();
        topog_od_cornealheight = in.readString();
        topog_od_tangentialcurvature = in.readString();
        topog_od_axialcurvature = in.readString();
        topog_od_tearfilmqualitydata = in.readString();
        topog_od_pupilcentrex = in.readString();
        topog_od_pupilcentrey = in.readString();
        topog_od_pupiloutline = in.readString();
        topog_od_bitmap_fileid = in.readString();
        // The topog_os_ block begins at value 30, that is 7 header values plus 22 topog_od_
        // values, and follows the same member order as the topog_od_ block.
        topog_os_attributes = in.readString();
        topog_os_scanningcentre_x = in.readString();
        topog_os_scanningcentre_y = in.readString();
        topog_os_bitmapscalar = in.readString();
        topog_os_profiledistance = in.readString();
        topog_os_movementscore = in.readString();
        topog_os_distancescore = in.readString();
        topog_os_centeringscore = in.readString();
        topog_os_apexdistance = in.readString();
        topog_os_analysiscomplete = in.readString();
        topog_os_flatk = in.readString();
        topog_os_flatangle = in.readString();
        topog_os_steepk = in.readString();
        topog_os_steepangle = in.readString();
        topog_os_cornealheight = in.readString();
        topog_os_tangentialcurvature = in.readString();
        topog_os_axialcurvature = in.readString();
        topog_os_tearfilmqualitydata = in.readString();
        topog_os_pupilcentrex = in.readString();
        topog_os_pupilcentrey = in.readString();
        topog_os_pupiloutline = in.readString();
        // Value 51 and the last one this object owns in the Parcel. Any field added to the class
        // must be read here only if writeToParcel also writes it at the matching position.
        topog_os_bitmap_fileid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored reference or value as is, with no parsing or defaulting. A field
     * never set, or parceled as null, yields null, and patient_gender yields 0.
     */
    public int getPatient_gender() {
        return patient_gender;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public String getTopog_entrydate() {
        return topog_entrydate;
    }

    public String getTopog_id() {
        return topog_id;
    }

    public String getTopog_instrument_comments() {
        return topog_instrument_comments;
    }

    public String getTopog_instrument_serialno() {
        return topog_instrument_serialno;
    }

    /**
     * The topog_od_ getters are listed alphabetically, which differs from the Parcel order. Use
     * the field declarations or writeToParcel, not this list, to work out Parcel positions.
     */
    public String getTopog_od_analysiscomplete() {
        return topog_od_analysiscomplete;
    }

    public String getTopog_od_apexdistance() {
        return topog_od_apexdistance;
    }

    public String getTopog_od_attributes() {
        return topog_od_attributes;
    }

    public String getTopog_od_axialcurvature() {
        return topog_od_axialcurvature;
    }

    public String getTopog_od_bitmap_fileid() {
        return topog_od_bitmap_fileid;
    }

    public String getTopog_od_bitmapscalar() {
        return topog_od_bitmapscalar;
    }

    public String getTopog_od_centeringscore() {
        return topog_od_centeringscore;
    }

    public String getTopog_od_cornealheight() {
        return topog_od_cornealheight;
    }

    public String getTopog_od_distancescore() {
        return topog_od_distancescore;
    }

    public String getTopog_od_flatangle() {
        return topog_od_flatangle;
    }

    public String getTopog_od_flatk() {
        return topog_od_flatk;
    }

    public String getTopog_od_movementscore() {
        return topog_od_movementscore;
    }

    public String getTopog_od_profiledistance() {
        return topog_od_profiledistance;
    }

    public String getTopog_od_pupilcentrex() {
        return topog_od_pupilcentrex;
    }

    public String getTopog_od_pupilcentrey() {
        return topog_od_pupilcentrey;
    }

    public String getTopog_od_pupiloutline() {
        return topog_od_pupiloutline;
    }

    public String getTopog_od_scanningcentre_x() {
        return topog_od_scanningcentre_x;
    }

    public String getTopog_od_scanningcentre_y() {
        return topog_od_scanningcentre_y;
    }

    public String getTopog_od_steepangle() {
        return topog_od_steepangle;
    }

    public String getTopog_od_steepk() {
        return topog_od_steepk;
    }

    public String getTopog_od_tangentialcurvature() {
        return topog_od_tangentialcurvature;
    }

    public String getTopog_od_tearfilmqualitydata() {
        return topog_od_tearfilmqualitydata;
    }

    /**
     * The topog_os_ getters mirror the topog_od_ ones name for name and read only their own block.
     */
    public String getTopog_os_analysiscomplete() {
        return topog_os_analysiscomplete;
    }

    public String getTopog_os_apexdistance() {
        return topog_os_apexdistance;
    }

    public String getTopog_os_attributes() {
        return topog_os_attributes;
    }

    public String getTopog_os_axialcurvature() {
        return topog_os_axialcurvature;
    }

    public String getTopog_os_bitmap_fileid() {
        return topog_os_bitmap_fileid;
    }

    public String getTopog_os_bitmapscalar() {
        return topog_os_bitmapscalar;
    }

    public String getTopog_os_centeringscore() {
        return topog_os_centeringscore;
    }

    public String getTopog_os_cornealheight() {
        return topog_os_cornealheight;
    }

    public String getTopog_os_distancescore() {
        return topog_os_distancescore;
    }

    public String getTopog_os_flatangle() {
        return topog_os_flatangle;
    }

    public String getTopog_os_flatk() {
        return topog_os_flatk;
    }

    public String getTopog_os_movementscore() {
        return topog_os_movementscore;
    }

    public String getTopog_os_profiledistance() {
        return topog_os_profiledistance;
    }

    public String getTopog_os_pupilcentrex() {
        return topog_os_pupilcentrex;
    }

    public String getTopog_os_pupilcentrey() {
        return topog_os_pupilcentrey;
    }

    public String getTopog_os_pupiloutline() {
        return topog_os_pupiloutline;
    }

    public String getTopog_os_scanningcentre_x() {
        return topog_os_scanningcentre_x;
    }

    public String getTopog_os_scanningcentre_y() {
        return topog_os_scanningcentre_y;
    }

    public String getTopog_os_steepangle() {
        return topog_os_steepangle;
    }

    public String getTopog_os_steepk() {
        return topog_os_steepk;
    }

    public String getTopog_os_tangentialcurvature() {
        return topog_os_tangentialcurvature;
    }

    public String getTopog_os_tearfilmqualitydata() {
        return topog_os_tearfilmqualitydata;
    }

    /**
     * Setters assign without validation or trimming, so values stay exactly as given until
     * parceled. A String meant to hold a number is never checked to see that it parses.
     */
    public void setPatient_gender(int patient_gender) {
        this.patient_gender = patient_gender;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public void setTopog_entrydate(String topog_entrydate) {
        this.topog_entrydate = topog_entrydate;
    }

    public void setTopog_id(String topog_id) {
        this.topog_id = topog_id;
    }

    public void setTopog_instrument_comments(String topog_instrument_comments) {
        this.topog_instrument_comments = topog_instrument_comments;
    }

    public void setTopog_instrument_serialno(String topog_instrument_serialno) {
        this.topog_instrument_serialno = topog_instrument_serialno;
    }

    /**
     * Setting a topog_od_ value has no effect on its topog_os_ counterpart. The two blocks are
     * stored independently and can hold different or null values.
     */
    public void setTopog_od_analysiscomplete(String topog_od_analysiscomplete) {
        this.topog_od_analysiscomplete = topog_od_analysiscomplete;
    }

    public void setTopog_od_apexdistance(String topog_od_apexdistance) {
        this.topog_od_apexdistance = topog_od_apexdistance;
    }

    public void setTopog_od_attributes(String topog_od_attributes) {
        this.topog_od_attributes = topog_od_attributes;
    }

    public void setTopog_od_axialcurvature(String topog_od_axialcurvature) {
        this.topog_od_axialcurvature = topog_od_axialcurvature;
    }

    public void setTopog_od_bitmap_fileid(String topog_od_bitmap_fileid) {
        this.topog_od_bitmap_fileid = topog_od_bitmap_fileid;
    }

    public void setTopog_od_bitmapscalar(String topog_od_bitmapscalar) {
        this.topog_od_bitmapscalar = topog_od_bitmapscalar;
    }

    public void setTopog_od_centeringscore(String topog_od_centeringscore) {
        this.topog_od_centeringscore = topog_od_centeringscore;
    }

    public void setTopog_od_cornealheight(String topog_od_cornealheight) {
        this.topog_od_cornealheight = topog_od_cornealheight;
    }

    public void setTopog_od_distancescore(String topog_od_distancescore) {
        this.topog_od_distancescore = topog_od_distancescore;
    }

    public void setTopog_od_flatangle(String topog_od_flatangle) {
        this.topog_od_flatangle = topog_od_flatangle;
    }

    public void setTopog_od_flatk(String topog_od_flatk) {
        this.topog_od_flatk = topog_od_flatk;
    }

    public void setTopog_od_movementscore(String topog_od_movementscore) {
        this.topog_od_movementscore = topog_od_movementscore;
    }

    public void setTopog_od_profiledistance(String topog_od_profiledistance) {
        this.topog_od_profiledistance = topog_od_profiledistance;
    }

    public void setTopog_od_pupilcentrex(String topog_od_pupilcentrex) {
        this.topog_od_pupilcentrex = topog_od_pupilcentrex;
    }

    public void setTopog_od_pupilcentrey(String topog_od_pupilcentrey) {
        this.topog_od_pupilcentrey = topog_od_pupilcentrey;
    }

    public void setTopog_od_pupiloutline(String topog_od_pupiloutline) {
        this.topog_od_pupiloutline = topog_od_pupiloutline;
    }

    public void setTopog_od_scanningcentre_x(String topog_od_scanningcentre_x) {
        this.topog_od_scanningcentre_x = topog_od_scanningcentre_x;
    }

    public void setTopog_od_scanningcentre_y(String topog_od_scanningcentre_y) {
        this.topog_od_scanningcentre_y = topog_od_scanningcentre_y;
    }

    public void setTopog_od_steepangle(String topog_od_steepangle) {
        this.topog_od_steepangle = topog_od_steepangle;
    }

    public void setTopog_od_steepk(String topog_od_steepk) {
        this.topog_od_steepk = topog_od_steepk;
    }

    public void setTopog_od_tangentialcurvature(String topog_od_tangentialcurvature) {
        this.topog_od_tangentialcurvature = topog_od_tangentialcurvature;
    }

    public void setTopog_od_tearfilmqualitydata(String topog_od_tearfilmqualitydata) {
        this.topog_od_tearfilmqualitydata = topog_od_tearfilmqualitydata;
    }

    /**
     * The topog_os_ setters follow the same pattern as the topog_od_ ones and touch only the
     * topog_os_ fields.
     */
    public void setTopog_os_analysiscomplete(String topog_os_analysiscomplete) {
        this.topog_os_analysiscomplete = topog_os_analysiscomplete;
    }

    public void setTopog_os_apexdistance(String topog_os_apexdistance) {
        this.topog_os_apexdistance = topog_os_apexdistance;
    }

    public void setTopog_os_attributes(String topog_os_attributes) {
        this.topog_os_attributes = topog_os_attributes;
    }

    public void setTopog_os_axialcurvature(String topog_os_axialcurvature) {
        this.topog_os_axialcurvature = topog_os_axialcurvature;
    }

    public void setTopog_os_bitmap_fileid(String topog_os_bitmap_fileid) {
        this.topog_os_bitmap_fileid = topog_os_bitmap_fileid;
    }

    public void setTopog_os_bitmapscalar(String topog_os_bitmapscalar) {
        this.topog_os_bitmapscalar = topog_os_bitmapscalar;
    }

    public void setTopog_os_centeringscore(String topog_os_centeringscore) {
        this.topog_os_centeringscore = topog_os_centeringscore;
    }

    public void setTopog_os_cornealheight(String topog_os_cornealheight) {
        this.topog_os_cornealheight = topog_os_cornealheight;
    }

    public void setTopog_os_distancescore(String topog_os_distancescore) {
        this.topog_os_distancescore = topog_os_distancescore;
    }

    public void setTopog_os_flatangle(String topog_os_flatangle) {
        this.topog_os_flatangle = topog_os_flatangle;
    }

    public void setTopog_os_flatk(String topog_os_flatk) {
        this.topog_os_flatk = topog_os_flatk;
    }

    public void setTopog_os_movementscore(String topog_os_movementscore) {
        this.topog_os_movementscore = topog_os_movementscore;
    }

    public void setTopog_os_profiledistance(String topog_os_profiledistance) {
        this.topog_os_profiledistance = topog_os_profiledistance;
    }

    public void setTopog_os_pupilcentrex(String topog_os_pupilcentrex) {
        this.topog_os_pupilcentrex = topog_os_pupilcentrex;
    }

    public void setTopog_os_pupilcentrey(String topog_os_pupilcentrey) {
        this.topog_os_pupilcentrey = topog_os_pupilcentrey;
    }

    public void setTopog_os_pupiloutline(String topog_os_pupiloutline) {
        this.topog_os_pupiloutline = topog_os_pupiloutline;
    }

    public void setTopog_os_scanningcentre_x(String topog_os_scanningcentre_x) {
        this.topog_os_scanningcentre_x = topog_os_scanningcentre_x;
    }

    public void setTopog_os_scanningcentre_y(String topog_os_scanningcentre_y) {
        this.topog_os_scanningcentre_y = topog_os_scanningcentre_y;
    }

    public void setTopog_os_steepangle(String topog_os_steepangle) {
        this.topog_os_steepangle = topog_os_steepangle;
    }

    public void setTopog_os_steepk(String topog_os_steepk) {
        this.topog_os_steepk = topog_os_steepk;
    }

    public void setTopog_os_tangentialcurvature(String topog_os_tangentialcurvature) {
        this.topog_os_tangentialcurvature = topog_os_tangentialcurvature;
    }

    public void setTopog_os_tearfilmqualitydata(String topog_os_tearfilmqualitydata) {
        this.topog_os_tearfilmqualitydata = topog_os_tearfilmqualitydata;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topog_id);
        dest.writeString(patient_id);
        dest.writeString(patient_name);
        // Counterpart of readInt in the Parcel constructor; the two calls must change together.
        dest.writeInt(patient_gender);
        dest.writeString(topog_instrument_serialno);
        dest.writeString(topog_instrument_comments);
        dest.writeString(topog_entrydate);
        // The topog_od_ block fills values 8 through 29, matching the constructor's reads.
        dest.writeString(topog_od_attributes);
        dest.writeString(topog_od_scanningcentre_x);
        dest.writeString(topog_od_scanningcentre_y);
        dest.writeString(topog_od_bitmapscalar);
        dest.writeString(topog_od_profiledistance);
        dest.writeString(topog_od_movementscore);
        dest.writeString(topog_od_distancescore);
        dest.writeString(topog_od_centeringscore);
        dest.writeString(topog_od_apexdistance);
        dest.writeString(topog_od_analysiscomplete);
        dest.writeString(topog_od_flatk);
        dest.writeString(topog_od_flatangle);
        dest.writeString(topog_od_steepk);
        dest.writeString(topog_od_steepangle);
        dest.writeString(topog_od_cornealheight);
        dest.writeString(topog_od_tangentialcurvature);
        dest.writeString(topog_od_axialcurvature);
        dest.writeString(topog_od_tearfilmqualitydata);
        dest.writeString(topog_od_pupilcentrex);
        dest.writeString(topog_od_pupilcentrey);
        dest.writeString(topog_od_pupiloutline);
        dest.writeString(topog_od_bitmap_fileid);
        // The topog_os_ block fills values 30 through 51. Nothing from this object is written
        // after the final call, which is where the constructor stops reading.
        dest.writeString(topog_os_attributes);
        dest.writeString(topog_os_scanningcentre_x);
        dest.writeString(topog_os_scanningcentre_y);
        dest.writeString(topog_os_bitmapscalar);
        dest.writeString(topog_os_profiledistance);
        dest.writeString(topog_os_movementscore);
        dest.writeString(topog_os_distancescore);
        dest.writeString(topog_os_centeringscore);
        dest.writeString(topog_os_apexdistance);
        dest.writeString(topog_os_analysiscomplete);
        dest.writeString(topog_os_flatk);
        dest.writeString(topog_os_flatangle);
        dest.writeString(topog_os_steepk);
        dest.writeString(topog_os_steepangle);
        dest.writeString(topog_os_cornealheight);
        dest.writeString(topog_os_tangentialcurvature);
        dest.writeString(topog_os_axialcurvature);
        dest.writeString(topog_os_tearfilmqualitydata);
        dest.writeString(topog_os_pupilcentrex);
        dest.writeString(topog_os_pupilcentrey);
        dest.writeString(topog_os_pupiloutline);
        dest.writeString(topog_os_bitmap_fileid);
    }
}
