/*
 * Wraps a list of visit entries, each of which can be written to an Android Parcel and rebuilt
 * from one. writeToParcel and the Parcel constructor must use the same field order, five strings
 * and then one int, because a Parcel is read back in sequence.
 */
package com.veltevik.net.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YZListBean {
    private List<VisitListBean> visit_list;

    public List<VisitListBean> getVisit_list() {
        return visit_list;
    }

    public static class VisitListBean implements Parcelable {
        private String trea_id;
        private String depa_name;
        private String diag_name;
        private String trea_visi_time;
        private String trea_visi_user_name;
        /**
         * isSelected is an int flag and the only field with a setter, so it is the one value a
         * caller can change after loading. It starts at 0.
         */
        private int isSelected;

        public String getTrea_id() {
            return trea_id;
        }

        public String getDepa_name() {
            return depa_name;
        }

        public String getDiag_name() {
            return diag_name;
        }

        public String getTrea_visi_time() {
            return trea_visi_time;
        }

        public String getTrea_visi_user_name() {
            return trea_visi_user_name;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * The public no-argument constructor leaves every string null and isSelected at 0.
         */
        public VisitListBean() {
        }

        /**
         * Reads values in exactly the order writeToParcel writes them. Changing the order on one
         * side only would put, for example, depa_name's text into trea_id.
         */
        protected VisitListBean(Parcel in) {
            trea_id = in.readString();
            depa_name = in.readString();
            diag_name = in.readString();
            trea_visi_time = in.readString();
            trea_visi_user_name = in.readString();
            isSelected = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field to rebuild instances. createFromParcel
         * delegates to the Parcel constructor, and newArray only allocates an array of null slots
         * of the requested size.
         */
        public static final Creator<VisitListBean> CREATOR = new Creator<VisitListBean>() {
            @Override
            public VisitListBean createFromParcel(Parcel in) {
                return new VisitListBean(in);
            }

            @Override
            public VisitListBean[] newArray(int size) {
                return new VisitListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor, which is the only content this
            // flag reports.
            return 0;
        }

        /**
         * flags is not used, so every call writes the same six values. isSelected is written last,
         * so the selection state survives the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(trea_id);
            dest.writeString(depa_name);
            dest.writeString(diag_name);
            dest.writeString(trea_visi_time);
            dest.writeString(trea_visi_user_name);
            dest.writeInt(isSelected);
        }
    }
}
