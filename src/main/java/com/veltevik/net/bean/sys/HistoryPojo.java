/*
 * Pairs a number with a name and carries the pair between Android components as a Parcelable.
 */
package com.veltevik.net.bean.sys;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryPojo implements Parcelable {
    private String number;
    private String name;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HistoryPojo() {
    }

    /**
     * Reads number before name, matching the order writeToParcel writes them; swapping either side
     * swaps the two values on arrival.
     */
    protected HistoryPojo(Parcel in) {
        number = in.readString();
        name = in.readString();
    }

    public static final Creator<HistoryPojo> CREATOR = new Creator<HistoryPojo>() {
        @Override
        public HistoryPojo createFromParcel(Parcel in) {
            return new HistoryPojo(in);
        }

        @Override
        public HistoryPojo[] newArray(int size) {
            return new HistoryPojo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go out as number, then name, which is the order the Parcel constructor
        // expects.
        dest.writeString(number);
        dest.writeString(name);
    }
}
