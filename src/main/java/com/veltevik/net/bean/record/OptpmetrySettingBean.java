/*
 * Holds a group of boolean switches and three int settings, each with one getter and one setter
 * that neither checks ranges nor links one field to another. Booleans start false and ints start
 * 0, so a reader can't tell an unset value from one that was explicitly set to false or 0. Boolean
 * getters use the is prefix and int getters use get.
 */
package com.veltevik.net.bean.record;

public class OptpmetrySettingBean {

    private boolean check_goods_class;
    /**
     * order_time_set, text_remind and point_handle are plain ints with no allowed range here; any
     * value, negative included, is stored and returned as given.
     */
    private int order_time_set;
    private boolean goods_linkage_query;
    private boolean peak_season;
    private int text_remind;
    private boolean proc_sms_messaging;
    private boolean proc_dqs;
    private int point_handle;
    private boolean print_check;
    private boolean auto_printer;
    private boolean salesman_gift;
    private boolean goods_price_modify;
    /**
     * The field name already starts with is_, so its boolean getter becomes isIs_offline_charge
     * while the setter is setIs_offline_charge, and renaming the field means renaming both.
     */
    private boolean is_offline_charge;
    private boolean arri_channel;
    private boolean custom_show;

    public boolean isCheck_goods_class() {
        return check_goods_class;
    }

    public int getOrder_time_set() {
        return order_time_set;
    }

    public boolean isGoods_linkage_query() {
        return goods_linkage_query;
    }

    public boolean isPeak_season() {
        return peak_season;
    }

    public int getText_remind() {
        return text_remind;
    }

    public boolean isProc_sms_messaging() {
        return proc_sms_messaging;
    }

    public boolean isProc_dqs() {
        return proc_dqs;
    }

    public int getPoint_handle() {
        return point_handle;
    }

    public boolean isPrint_check() {
        return print_check;
    }

    public boolean isAuto_printer() {
        return auto_printer;
    }

    public boolean isSalesman_gift() {
        return salesman_gift;
    }

    public boolean isGoods_price_modify() {
        return goods_price_modify;
    }

    public boolean isIs_offline_charge() {
        return is_offline_charge;
    }

    public boolean isArri_channel() {
        return arri_channel;
    }

    public boolean isCustom_show() {
        return custom_show;
    }

    /**
     * Each setter replaces only its own field, so changing one switch never resets or implies
     * another.
     */
    public void setCheck_goods_class(boolean check_goods_class) {
        this.check_goods_class = check_goods_class;
    }

    public void setOrder_time_set(int order_time_set) {
        this.order_time_set = order_time_set;
    }

    public void setGoods_linkage_query(boolean goods_linkage_query) {
        this.goods_linkage_query = goods_linkage_query;
    }

    public void setPeak_season(boolean peak_season) {
        this.peak_season = peak_season;
    }

    public void setText_remind(int text_remind) {
        this.text_remind = text_remind;
    }

    public void setProc_sms_messaging(boolean proc_sms_messaging) {
        this.proc_sms_messaging = proc_sms_messaging;
    }

    public void setProc_dqs(boolean proc_dqs) {
        this.proc_dqs = proc_dqs;
    }

    public void setPoint_handle(int point_handle) {
        this.point_handle = point_handle;
    }

    public void setPrint_check(boolean print_check) {
        this.print_check = print_check;
    }

    public void setAuto_printer(boolean auto_printer) {
        this.auto_printer = auto_printer;
    }

    public void setSalesman_gift(boolean salesman_gift) {
        this.salesman_gift = salesman_gift;
    }

    public void setGoods_price_modify(boolean goods_price_modify) {
        this.goods_price_modify = goods_price_modify;
    }

    public void setIs_offline_charge(boolean is_offline_charge) {
        this.is_offline_charge = is_offline_charge;
    }

    public void setArri_channel(boolean arri_channel) {
        this.arri_channel = arri_channel;
    }

    public void setCustom_show(boolean custom_show) {
        this.custom_show = custom_show;
    }
}
