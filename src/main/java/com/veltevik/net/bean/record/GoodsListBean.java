/*
 * Carries a named pack of goods lines between Android components by implementing Parcelable, both
 * for the outer pack and for each nested GoodsBean line. Writing and reading go field by field in
 * a fixed sequence: writeToParcel flattens the pack, writeList flattens every GoodsBean through
 * its own writeToParcel, and each CREATOR rebuilds objects in that same sequence through the
 * protected Parcel constructors. The sequence is the only thing the two sides share, so a field
 * added, removed or moved on one side must change on the other too.
 */
package com.veltevik.net.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsListBean implements Parcelable {
    private String pack_id
            , pack_name
            , pack_create_time
            , pack_userid
            , pack_depa_id;
    private int pack_type;
    /**
     * Null after the no-arg constructor until setPack_items is called, but not null after
     * unparcelling, since the Parcel constructor creates a list before reading into it.
     */
    private List<GoodsBean> pack_items;

    public String getPack_create_time() {
        return pack_create_time;
    }

    public String getPack_depa_id() {
        return pack_depa_id;
    }

    public String getPack_id() {
        return pack_id;
    }

    /**
     * Hands back the stored list itself, not a copy, so edits by the caller change this bean.
     */
    public List<GoodsBean> getPack_items() {
        return pack_items;
    }

    public String getPack_name() {
        return pack_name;
    }

    public int getPack_type() {
        return pack_type;
    }

    public String getPack_userid() {
        return pack_userid;
    }

    public void setPack_create_time(String pack_create_time) {
        this.pack_create_time = pack_create_time;
    }

    public void setPack_depa_id(String pack_depa_id) {
        this.pack_depa_id = pack_depa_id;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public void setPack_items(List<GoodsBean> pack_items) {
        this.pack_items = pack_items;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public void setPack_type(int pack_type) {
        this.pack_type = pack_type;
    }

    public void setPack_userid(String pack_userid) {
        this.pack_userid = pack_userid;
    }

    /**
     * Leaves every string null, pack_type 0 and pack_items null.
     */
    public GoodsListBean() {
    }

    /**
     * Reads must follow writeToParcel exactly: pack_type is the fourth value, an int between
     * pack_create_time and pack_userid, so moving it on either side shifts every later read onto
     * the wrong field.
     */
    protected GoodsListBean(Parcel in) {
        pack_id = in.readString();
        pack_name = in.readString();
        pack_create_time = in.readString();
        pack_type = in.readInt();
        pack_userid = in.readString();
        pack_depa_id = in.readString();
        // readList appends into the list it is given, so an empty ArrayList is created first.
        pack_items = new ArrayList<>();
        // The GoodsBean class loader lets the Parcel find GoodsBean.CREATOR for each stored
        // element.
        in.readList(pack_items, GoodsBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pack_id);
        parcel.writeString(pack_name);
        parcel.writeString(pack_create_time);
        parcel.writeInt(pack_type);
        parcel.writeString(pack_userid);
        parcel.writeString(pack_depa_id);
        // Written last to match the last read in the Parcel constructor; each element is written
        // as a Parcelable value that carries its class name.
        parcel.writeList(pack_items);
    }

    /**
     * Android looks up this public static CREATOR field when rebuilding a GoodsListBean from a
     * Parcel.
     */
    public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
        @Override
        public GoodsListBean createFromParcel(Parcel in) {
            return new GoodsListBean(in);
        }

        @Override
        public GoodsListBean[] newArray(int size) {
            return new GoodsListBean[size];
        }
    };

    /**
     * Static nested, so it holds no reference to an enclosing GoodsListBean and can be created and
     * parcelled on its own.
     */
    public static class GoodsBean implements Parcelable {
        private String item_id
                , item_clas_id
                , item_clas_code
                , item_clas_name
                , item_goods_id
                , item_goods_name
                , item_goods_unit
                , item_goods_price;
        private int item_count;
        /**
         * An int rather than a boolean; it starts at 0 and is parcelled as an int, so any value
         * set here survives the round trip.
         */
        private int isSelected;

        public int getIsSelected() {
            return isSelected;
        }

        public String getItem_clas_code() {
            return item_clas_code;
        }

        public String getItem_clas_id() {
            return item_clas_id;
        }

        public String getItem_clas_name() {
            return item_clas_name;
        }

        public int getItem_count() {
            return item_count;
        }

        public String getItem_goods_id() {
            return item_goods_id;
        }

        public String getItem_goods_name() {
            return item_goods_name;
        }

        public String getItem_goods_price() {
            return item_goods_price;
        }

        public String getItem_goods_unit() {
            return item_goods_unit;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public void setItem_clas_code(String item_clas_code) {
            this.item_clas_code = item_clas_code;
        }

        public void setItem_clas_id(String item_clas_id) {
            this.item_clas_id = item_clas_id;
        }

        public void setItem_clas_name(String item_clas_name) {
            this.item_clas_name = item_clas_name;
        }

        public void setItem_count(int item_count) {
            this.item_count = item_count;
        }

        public void setItem_goods_id(String item_goods_id) {
            this.item_goods_id = item_goods_id;
        }

        public void setItem_goods_name(String item_goods_name) {
            this.item_goods_name = item_goods_name;
        }

        public void setItem_goods_price(String item_goods_price) {
            this.item_goods_price = item_goods_price;
        }

        public void setItem_goods_unit(String item_goods_unit) {
            this.item_goods_unit = item_goods_unit;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        /**
         * Read order mirrors writeToParcel: ten values in all, with item_count the seventh,
         * between item_goods_name and item_goods_unit, and isSelected last.
         */
        protected GoodsBean(Parcel in) {
            item_id = in.readString();
            item_clas_id = in.readString();
            item_clas_code = in.readString();
            item_clas_name = in.readString();
            item_goods_id = in.readString();
            item_goods_name = in.readString();
            item_count = in.readInt();
            item_goods_unit = in.readString();
            item_goods_price = in.readString();
            isSelected = in.readInt();
        }

        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel in) {
                return new GoodsBean(in);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };

        /**
         * Leaves all eight strings null and both ints 0.
         */
        public GoodsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(item_id);
            parcel.writeString(item_clas_id);
            parcel.writeString(item_clas_code);
            parcel.writeString(item_clas_name);
            parcel.writeString(item_goods_id);
            parcel.writeString(item_goods_name);
            parcel.writeInt(item_count);
            parcel.writeString(item_goods_unit);
            parcel.writeString(item_goods_price);
            parcel.writeInt(isSelected);
        }
    }
}
