/*
 * Carries one goods record as mutable fields with plain getters and setters, together with two
 * nested lists: stock property entries and stock batches. The outer bean and both nested types
 * implement Android's Parcelable, so the whole tree can be flattened into a Parcel and rebuilt.
 * Writing goes through writeToParcel, which emits each field in a fixed sequence, and reading goes
 * through CREATOR, which calls the protected Parcel constructor to read that same sequence back.
 * Nested lists are written as typed lists and rebuilt with the nested classes' own CREATOR fields,
 * so every type's read and write order must stay in step. Prices and totals are held as strings
 * and no arithmetic is done here.
 */
package com.veltevik.net.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Fields are declared in one order but parcelled in another; only the order in writeToParcel and
 * the Parcel constructor matters, so any new field must be added to both methods at the same
 * position.
 */
public class ErpGoodsBean implements Parcelable
{

    private String uuid_id;
    private String good_id;
    private String good_name;
    /**
     * Prices are strings and are parcelled with writeString; nothing here parses them, so a
     * non-numeric or null price passes through unchanged.
     */
    private String good_price;
    private String good_char_id;
    private int has_char;
    private String good_class_id;
    private String good_class_name;
    private String good_brand_id;
    private String good_variety_id;
    private String good_registrno;
    private int good_give;
    private int clas_process;
    private String prop_rule;
    private String prop_text;


    /**
     * Parcelled as a single byte, 1 for true and 0 for false, and read back as true for any
     * non-zero byte; its accessors are isOpen and setOpen rather than get/set names.
     */
    private boolean isOpen;
    /**
     * Both lists may be null; nothing in this class creates them, and the default constructor
     * leaves them null.
     */
    private List<StockListBean> stock_list;
    private List<BatchListBean> batch_list;
    //方向
    private String position;

    //是否为眼镜服务单,默认为0，不是眼镜，1:眼镜
    private String is_glass;

    /**
     * Held as a string while the neighbouring is_give and item_* flags are ints; each is parcelled
     * with the matching writeString or writeInt call, so changing a field's type means changing
     * both parcel methods.
     */
    private String isFree;
    //价钱是否都是0
    private int is_give;

    //判断有手术，渲染数字加减
    private int item_purchase;

    //判断是否有光学镜信息，有光学镜信息不允许数字加减
    private int item_size;

    public int getIs_give() {
        return is_give;
    }

    public void setIs_give(int is_give) {
        this.is_give = is_give;
    }


    //需要拼接的总价
    private String good_total_price;

    //不同于公式计算，这个公式直接由后台
    private String discount;
    /**
     * Like the other string fields, these may be null; Parcel string writes and reads carry a null
     * through unchanged.
     */
    private String discount_item_id;
    private String item_process;
    private String item_purc_prop;

    private String item_purc_prop_name;

    public String getItem_purc_prop() {
        return item_purc_prop;
    }

    public void setItem_purc_prop(String item_purc_prop) {
        this.item_purc_prop = item_purc_prop;
    }

    public String getItem_purc_prop_name() {
        return item_purc_prop_name;
    }

    public void setItem_purc_prop_name(String item_purc_prop_name) {
        this.item_purc_prop_name = item_purc_prop_name;
    }

    public int getItem_odos() {
        return item_odos;
    }

    public void setItem_odos(int item_odos) {
        this.item_odos = item_odos;
    }

    /**
     * Declared after its accessors but parcelled as an int just before depot_id, depot_name and
     * phone.
     */
    private int item_odos;

    public String getItem_process() {
        return item_process;
    }

    public void setItem_process(String item_process) {
        this.item_process = item_process;
    }

    private String depot_id;
    private String depot_name;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Last value in this bean's parcel; a field added after it must be written after phone and
     * read after phone.
     */
    private String phone;

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public String getDepot_name() {
        return depot_name;
    }

    public void setDepot_name(String depot_name) {
        this.depot_name = depot_name;
    }


    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount_item_id() {
        return discount_item_id;
    }

    public void setDiscount_item_id(String discount_item_id) {
        this.discount_item_id = discount_item_id;
    }


    public int getItem_purchase() {
        return item_purchase;
    }

    public void setItem_purchase(int item_purchase) {
        this.item_purchase = item_purchase;
    }

    public int getItem_size() {
        return item_size;
    }

    public void setItem_size(int item_size) {
        this.item_size = item_size;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getIs_glass() {
        return is_glass;
    }

    public void setIs_glass(String is_glass) {
        this.is_glass = is_glass;
    }


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }


    public String getGood_total_price() {
        return good_total_price;
    }

    public void setGood_total_price(String good_total_price) {
        this.good_total_price = good_total_price;
    }

    public String getUuid_id() {
        return uuid_id;
    }

    public void setUuid_id(String uuid_id) {
        this.uuid_id = uuid_id;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_price() {
        return good_price;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

    public String getGood_char_id() {
        return good_char_id;
    }

    public void setGood_char_id(String good_char_id) {
        this.good_char_id = good_char_id;
    }

    public int getHas_char() {
        return has_char;
    }

    public void setHas_char(int has_char) {
        this.has_char = has_char;
    }

    public String getGood_class_id() {
        return good_class_id;
    }

    public void setGood_class_id(String good_class_id) {
        this.good_class_id = good_class_id;
    }

    public String getGood_class_name() {
        return good_class_name;
    }

    public void setGood_class_name(String good_class_name) {
        this.good_class_name = good_class_name;
    }

    public String getGood_brand_id() {
        return good_brand_id;
    }

    public void setGood_brand_id(String good_brand_id) {
        this.good_brand_id = good_brand_id;
    }

    public String getGood_variety_id() {
        return good_variety_id;
    }

    public void setGood_variety_id(String good_variety_id) {
        this.good_variety_id = good_variety_id;
    }

    public String getGood_registrno() {
        return good_registrno;
    }

    public void setGood_registrno(String good_registrno) {
        this.good_registrno = good_registrno;
    }

    public int getGood_give() {
        return good_give;
    }

    public void setGood_give(int good_give) {
        this.good_give = good_give;
    }

    public int getClas_process() {
        return clas_process;
    }

    public void setClas_process(int clas_process) {
        this.clas_process = clas_process;
    }

    public String getProp_rule() {
        return prop_rule;
    }

    public void setProp_rule(String prop_rule) {
        this.prop_rule = prop_rule;
    }

    public String getProp_text() {
        return prop_text;
    }

    public void setProp_text(String prop_text) {
        this.prop_text = prop_text;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean and
     * whatever is parcelled next.
     */
    public List<StockListBean> getStock_list() {
        return stock_list;
    }

    /**
     * Stores the given reference as is; a null list is allowed and comes back as null after a
     * parcel round trip.
     */
    public void setStock_list(List<StockListBean> stock_list) {
        this.stock_list = stock_list;
    }

    /**
     * Returns the stored batch list itself, so a caller's additions or removals show up in this
     * bean.
     */
    public List<BatchListBean> getBatch_list() {
        return batch_list;
    }

    public void setBatch_list(List<BatchListBean> batch_list) {
        this.batch_list = batch_list;
    }

    /**
     * One batch entry for the goods record; all fourteen of its fields are parcelled, in
     * declaration order, by writeToParcel and the Parcel constructor below.
     */
    public static class BatchListBean implements Parcelable
    {
        /**
         * The only long in the batch and the first value in its parcel, written with writeLong and
         * read with readLong.
         */
        private long batchFactoryLong;
        private String batch_batchno;
        private String batch_validity;
        private String batch_id;
        private String stoc_id;
        private int stoc_waste;
        /**
         * Two separate counts are kept, stoc_avail_num and batch_avail_num; nothing in this class
         * relates or checks them, so zero or negative values pass through as they are.
         */
        private int stoc_avail_num;
        private int batch_avail_num;
        private String batch_factory;
        private String batch_goods_registrno;
        private String depot_id;
        private String depot_name;
        private String prop_text;
        private String produced_date;

        public long getBatchFactoryLong() {
            return batchFactoryLong;
        }

        public void setBatchFactoryLong(long batchFactoryLong) {
            this.batchFactoryLong = batchFactoryLong;
        }

        public String getBatch_batchno() {
            return batch_batchno;
        }

        public void setBatch_batchno(String batch_batchno) {
            this.batch_batchno = batch_batchno;
        }

        public String getBatch_validity() {
            return batch_validity;
        }

        public void setBatch_validity(String batch_validity) {
            this.batch_validity = batch_validity;
        }

        public String getBatch_id() {
            return batch_id;
        }

        public void setBatch_id(String batch_id) {
            this.batch_id = batch_id;
        }

        public String getStoc_id() {
            return stoc_id;
        }

        public void setStoc_id(String stoc_id) {
            this.stoc_id = stoc_id;
        }

        public int getStoc_waste() {
            return stoc_waste;
        }

        public void setStoc_waste(int stoc_waste) {
            this.stoc_waste = stoc_waste;
        }

        public int getStoc_avail_num() {
            return stoc_avail_num;
        }

        public void setStoc_avail_num(int stoc_avail_num) {
            this.stoc_avail_num = stoc_avail_num;
        }

        public int getBatch_avail_num() {
            return batch_avail_num;
        }

        public void setBatch_avail_num(int batch_avail_num) {
            this.batch_avail_num = batch_avail_num;
        }

        public String getBatch_factory() {
            return batch_factory;
        }

        public void setBatch_factory(String batch_factory) {
            this.batch_factory = batch_factory;
        }

        public String getBatch_goods_registrno() {
            return batch_goods_registrno;
        }

        public void setBatch_goods_registrno(String batch_goods_registrno) {
            this.batch_goods_registrno = batch_goods_registrno;
        }

        public String getDepot_id() {
            return depot_id;
        }

        public void setDepot_id(String depot_id) {
            this.depot_id = depot_id;
        }

        public String getDepot_name() {
            return depot_name;
        }

        public void setDepot_name(String depot_name) {
            this.depot_name = depot_name;
        }

        public String getProp_text() {
            return prop_text;
        }

        public void setProp_text(String prop_text) {
            this.prop_text = prop_text;
        }

        public String getProduced_date() {
            return produced_date;
        }

        public void setProduced_date(String produced_date) {
            this.produced_date = produced_date;
        }


        /**
         * Creates an empty batch with null strings and zero numbers, to be filled through the
         * setters.
         */
        public BatchListBean() {
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each write must have a matching read at the same position in the Parcel constructor;
            // the parcel carries no field names, so swapping two string writes would silently swap
            // their values on the reading side.
            dest.writeLong(this.batchFactoryLong);
            dest.writeString(this.batch_batchno);
            dest.writeString(this.batch_validity);
            dest.writeString(this.batch_id);
            dest.writeString(this.stoc_id);
            dest.writeInt(this.stoc_waste);
            dest.writeInt(this.stoc_avail_num);
            dest.writeInt(this.batch_avail_num);
            dest.writeString(this.batch_factory);
            dest.writeString(this.batch_goods_registrno);
            dest.writeString(this.depot_id);
            dest.writeString(this.depot_name);
            dest.writeString(this.prop_text);
            dest.writeString(this.produced_date);
        }

        /**
         * Reads in exactly the order writeToParcel wrote; it is protected and reached through
         * CREATOR rather than called directly.
         */
        protected BatchListBean(Parcel in) {
            this.batchFactoryLong = in.readLong();
            this.batch_batchno = in.readString();
            this.batch_validity = in.readString();
            this.batch_id = in.readString();
            this.stoc_id = in.readString();
            this.stoc_waste = in.readInt();
            this.stoc_avail_num = in.readInt();
            this.batch_avail_num = in.readInt();
            this.batch_factory = in.readString();
            this.batch_goods_registrno = in.readString();
            this.depot_id = in.readString();
            this.depot_name = in.readString();
            this.prop_text = in.readString();
            this.produced_date = in.readString();
        }

        /**
         * Android looks up this public static CREATOR to rebuild batches, and the outer bean
         * passes it to createTypedArrayList when reading batch_list.
         */
        public static final Parcelable.Creator<BatchListBean> CREATOR = new Parcelable.Creator<BatchListBean>() {
            @Override
            public BatchListBean createFromParcel(Parcel source) {
                // Builds the batch through the protected constructor, which reads from the
                // parcel's current position onward.
                return new BatchListBean(source);
            }

            @Override
            public BatchListBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new BatchListBean[size];
            }
        };
    }

    /**
     * One property entry for the goods record: a property id and name, a chosen value with its id
     * and code, and an int flag, parcelled in declaration order.
     */
    public static class StockListBean implements Parcelable
    {
        private String prop_prop_id;
        private String prop_prop_name;
        private String choi_id;
        private String choi_code;
        private String choi_value;
        private int prop_putinprop;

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

        public int getProp_putinprop() {
            return prop_putinprop;
        }

        public void setProp_putinprop(int prop_putinprop) {
            this.prop_putinprop = prop_putinprop;
        }


        /**
         * Creates an empty entry, to be filled through the setters.
         */
        public StockListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six values go out, five strings then one int, matching the six reads in the Parcel
            // constructor.
            dest.writeString(this.prop_prop_id);
            dest.writeString(this.prop_prop_name);
            dest.writeString(this.choi_id);
            dest.writeString(this.choi_code);
            dest.writeString(this.choi_value);
            dest.writeInt(this.prop_putinprop);
        }

        /**
         * Reads the same five strings and one int in the order they were written.
         */
        protected StockListBean(Parcel in) {
            this.prop_prop_id = in.readString();
            this.prop_prop_name = in.readString();
            this.choi_id = in.readString();
            this.choi_code = in.readString();
            this.choi_value = in.readString();
            this.prop_putinprop = in.readInt();
        }

        /**
         * Passed by the outer bean to createTypedArrayList when stock_list is read back.
         */
        public static final Parcelable.Creator<StockListBean> CREATOR = new Parcelable.Creator<StockListBean>() {
            @Override
            public StockListBean createFromParcel(Parcel source) {
                return new StockListBean(source);
            }

            @Override
            public StockListBean[] newArray(int size) {
                return new StockListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one value per field, 34 in all, in an order that follows neither the declarations
        // nor the getters: for example isOpen goes out after both lists, and depot_id, depot_name
        // and phone come last.
        dest.writeString(this.uuid_id);
        dest.writeString(this.good_id);
        dest.writeString(this.good_name);
        dest.writeString(this.good_price);
        dest.writeString(this.good_char_id);
        dest.writeInt(this.has_char);
        dest.writeString(this.good_class_id);
        dest.writeString(this.good_class_name);
        dest.writeString(this.good_brand_id);
        dest.writeString(this.good_variety_id);
        dest.writeString(this.good_registrno);
        dest.writeInt(this.good_give);
        dest.writeInt(this.clas_process);
        dest.writeString(this.prop_rule);
        dest.writeString(this.prop_text);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel, without class names, so the reader must name the element type; a null
        // list is written as a count of -1.
        dest.writeTypedList(this.stock_list);
        dest.writeTypedList(this.batch_list);
        // The boolean goes out as one byte, 1 or 0.
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeString(this.position);
        dest.writeString(this.is_glass);
        dest.writeString(this.isFree);
        dest.writeInt(this.is_give);
        // The int flags is_give, item_purchase and item_size go out together and are read back
        // together in the same order.
        dest.writeInt(this.item_purchase);
        dest.writeInt(this.item_size);
        dest.writeString(this.good_total_price);
        dest.writeString(this.discount);
        dest.writeString(this.discount_item_id);
        dest.writeString(this.item_process);
        dest.writeString(this.item_purc_prop);
        dest.writeString(this.item_purc_prop_name);
        dest.writeInt(this.item_odos);
        dest.writeString(this.depot_id);
        dest.writeString(this.depot_name);
        dest.writeString(this.phone);
    }

    /**
     * Creates a bean with null strings and lists, zero numbers and isOpen false, to be filled
     * through the setters.
     */
    public ErpGoodsBean() {
    }

    /**
     * Mirrors writeToParcel read for read; reading any value at the wrong position or with the
     * wrong type would make every later field come back wrong.
     */
    protected ErpGoodsBean(Parcel in) {
        this.uuid_id = in.readString();
        this.good_id = in.readString();
        this.good_name = in.readString();
        this.good_price = in.readString();
        this.good_char_id = in.readString();
        this.has_char = in.readInt();
        this.good_class_id = in.readString();
        this.good_class_name = in.readString();
        this.good_brand_id = in.readString();
        this.good_variety_id = in.readString();
        this.good_registrno = in.readString();
        this.good_give = in.readInt();
        this.clas_process = in.readInt();
        this.prop_rule = in.readString();
        this.prop_text = in.readString();
        // createTypedArrayList builds a new ArrayList using the nested CREATOR for each element
        // and returns null when the count read is -1, so a null list stays null after the round
        // trip.
        this.stock_list = in.createTypedArrayList(StockListBean.CREATOR);
        this.batch_list = in.createTypedArrayList(BatchListBean.CREATOR);
        // Any non-zero byte gives true, matching the 1 or 0 written.
        this.isOpen = in.readByte() != 0;
        this.position = in.readString();
        this.is_glass = in.readString();
        this.isFree = in.readString();
        this.is_give = in.readInt();
        this.item_purchase = in.readInt();
        this.item_size = in.readInt();
        this.good_total_price = in.readString();
        this.discount = in.readString();
        this.discount_item_id = in.readString();
        this.item_process = in.readString();
        this.item_purc_prop = in.readString();
        this.item_purc_prop_name = in.readString();
        this.item_odos = in.readInt();
        this.depot_id = in.readString();
        this.depot_name = in.readString();
        this.phone = in.readString();
    }

    /**
     * Lets Android and other beans rebuild an ErpGoodsBean from a parcel through the protected
     * constructor; newArray returns only null slots.
     */
    public static final Parcelable.Creator<ErpGoodsBean> CREATOR = new Parcelable.Creator<ErpGoodsBean>() {
        @Override
        public ErpGoodsBean createFromParcel(Parcel source) {
            return new ErpGoodsBean(source);
        }

        @Override
        public ErpGoodsBean[] newArray(int size) {
            return new ErpGoodsBean[size];
        }
    };
}
