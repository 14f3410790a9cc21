/*
 * Describes one goods property with numeric flags, three string values (od_choi_value,
 * os_choi_value, choi_value) and a list of selectable choices. It and its nested choice type
 * implement Parcelable: writeToParcel emits a fixed sequence of fields, and CREATOR calls the
 * protected Parcel constructor to read the same sequence back. The choice list goes through the
 * generic list methods, which record each element's class and need a class loader to resolve it
 * when read.
 */
package com.veltevik.net.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The parcel carries only the values named in writeToParcel and the Parcel constructor; the two
 * must list the same fields in the same order.
 */
public class GoodPropBean implements Parcelable {

    /**
     * prop_prop_id : 考试类型ID
     * prop_prop_name : 考试类型名称
     * prop_putinprop : 属性是否进入商品属性
     * prop_prop_type : 属性类型 1(数值属性) 2(选择属性)
     * prop_flag : 考试的时候是否是独立的
     * type : 0与考试无关,1特性验光 2综合验光 3综合一步 4特性眼轴
     */

    private String prop_prop_id;
    private String prop_prop_name;
    private int prop_putinprop;
    private int prop_prop_type;
    private int prop_flag;
    private int type;
    private String od_choi_value;
    private String os_choi_value;
    private String choi_value;
    /**
     * Choices for this property; null when built through the default constructor until set, but
     * never null after being read from a parcel.
     */
    private List<ListBean> list;

    public String getOd_choi_value() {
        return od_choi_value;
    }

    public void setOd_choi_value(String od_choi_value) {
        this.od_choi_value = od_choi_value;
    }

    public String getOs_choi_value() {
        return os_choi_value;
    }

    public void setOs_choi_value(String os_choi_value) {
        this.os_choi_value = os_choi_value;
    }

    public String getChoi_value() {
        return choi_value;
    }

    public void setChoi_value(String choi_value) {
        this.choi_value = choi_value;
    }

    public String getProp_prop_id() {
        return prop_prop_id;
    }

    public void setProp_prop_id(String prop_prop_id) {
        this.prop_prop_id = prop_prop_id;
    }

    public String getProp_prop_name() {
        return prop_prop_name;
    }

    public void setProp_prop_name(String prop_prop_name) {
        this.prop_prop_name = prop_prop_name;
    }

    public int getProp_putinprop() {
        return prop_putinprop;
    }

    public void setProp_putinprop(int prop_putinprop) {
        this.prop_putinprop = prop_putinprop;
    }

    public int getProp_prop_type() {
        return prop_prop_type;
    }

    public void setProp_prop_type(int prop_prop_type) {
        this.prop_prop_type = prop_prop_type;
    }

    public int getProp_flag() {
        return prop_flag;
    }

    public void setProp_flag(int prop_flag) {
        this.prop_flag = prop_flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }



    /**
     * One selectable choice with an id, code and value, each parcelled as a string in that order.
     */
    public static class ListBean implements Parcelable {
        private String choi_id;
        private String choi_code;
        private String choi_value;

        public String getChoi_id() {
            return choi_id;
        }

        public void setChoi_id(String choi_id) {
            this.choi_id = choi_id;
        }

        public String getChoi_code() {
            return choi_code;
        }

        public void setChoi_code(String choi_code) {
            this.choi_code = choi_code;
        }

        public String getChoi_value() {
            return choi_value;
        }

        public void setChoi_value(String choi_value) {
            this.choi_value = choi_value;
        }

        /**
         * Creates an empty choice, to be filled through the setters.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.choi_id);
            dest.writeString(this.choi_code);
            dest.writeString(this.choi_value);
        }

        /**
         * Reads the three strings in the same order writeToParcel wrote them.
         */
        protected ListBean(Parcel in) {
            this.choi_id = in.readString();
            this.choi_code = in.readString();
            this.choi_value = in.readString();
        }

        /**
         * Rebuilds choices from a parcel through the protected constructor; newArray returns only
         * null slots.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prop_prop_id);
        dest.writeString(this.prop_prop_name);
        // type goes out third, ahead of prop_putinprop, though it is declared last among the ints;
        // the constructor reads it third too, so the two must change together.
        dest.writeInt(this.type);
        dest.writeInt(this.prop_putinprop);
        dest.writeInt(this.prop_prop_type);
        dest.writeInt(this.prop_flag);
        // writeList writes the count and then each element as a generic value, which for a
        // Parcelable includes its class name, so the reader needs a class loader that can find
        // ListBean.
        dest.writeList(this.list);
    }

    public GoodPropBean() {
    }

    /**
     * Reads in the order writeToParcel wrote: two strings, four ints, then the list.
     */
    protected GoodPropBean(Parcel in) {
        this.prop_prop_id = in.readString();
        this.prop_prop_name = in.readString();
        this.type = in.readInt();
        this.prop_putinprop = in.readInt();
        this.prop_prop_type = in.readInt();
        this.prop_flag = in.readInt();
        // readList only appends to an existing list, so one is created first; the list is
        // therefore never null after reading and comes back empty when no elements were written.
        this.list = new ArrayList<ListBean>();
        // The ListBean class loader lets the parcel find the class named for each element.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Lets Android rebuild a GoodPropBean from a parcel or make an array of null slots for them.
     */
    public static final Parcelable.Creator<GoodPropBean> CREATOR = new Parcelable.Creator<GoodPropBean>() {
        @Override
        public GoodPropBean createFromParcel(Parcel source) {
            return new GoodPropBean(source);
        }

        @Override
        public GoodPropBean[] newArray(int size) {
            return new GoodPropBean[size];
        }
    };
}
