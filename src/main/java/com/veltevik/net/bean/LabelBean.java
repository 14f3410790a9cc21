/*
 * Holds a label id and name, a user_id and user_name, and an int isSelected flag, and flattens
 * into an Android Parcel. writeToParcel writes four strings followed by one int. The Parcel
 * constructor, reached through CREATOR, reads them back in that order, so both methods must change
 * together.
 */
package com.veltevik.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelBean implements Parcelable {
    private String label_id;
    private String label_name;
    private String user_id;
    private String user_name;
    private int isSelected;

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    /**
     * user_id and user_name have no setters. After construction they change only through Parcel
     * restore or reflection.
     */
    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public LabelBean() {
    }

    /**
     * Values are positional, so reading out of order would, for example, put user_id into
     * label_name. The final readInt matches the single writeInt for isSelected.
     */
    protected LabelBean(Parcel in) {
        label_id = in.readString();
        label_name = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        isSelected = in.readInt();
    }

    public static final Creator<LabelBean> CREATOR = new Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel in) {
            return new LabelBean(in);
        }

        @Override
        public LabelBean[] newArray(int size) {
            return new LabelBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first and the int last; a null label or user field is written as null and
        // restored as null.
        dest.writeString(label_id);
        dest.writeString(label_name);
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeInt(isSelected);
    }
}
