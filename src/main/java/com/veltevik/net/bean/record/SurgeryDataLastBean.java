/*
 * Describes a surgery record with separate data for each eye. The outer bean holds surgery id,
 * time, record type, diagnosis name and signing fields, plus one RecordDataBean for each of the od
 * and os sides. Each RecordDataBean names a surgery and holds a list of SurgeryDataItemBean
 * groups. The record_*_choose ints sit beside the matching data objects, but nothing here ties a
 * choose value to whether that side's data is present.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class SurgeryDataLastBean {

    private String surgery_id;
    private String surgery_time;
    private String record_type;
    /**
     * The choose ints read 0 until set, which looks the same as an explicit 0.
     */
    private int record_os_choose;
    private String diag_name;
    private int record_od_choose;
    /**
     * Both side objects can be null independently; callers must check each one before reading its
     * group list.
     */
    private RecordDataBean record_os_data;
    private RecordDataBean record_od_data;
    /**
     * record_signed_url and record_signed are two unrelated strings; neither setter updates the
     * other.
     */
    private String record_signed_url;
    private String record_signed;

    public String getSurgery_id() {
        return surgery_id;
    }

    public void setSurgery_id(String surgery_id) {
        this.surgery_id = surgery_id;
    }

    public String getSurgery_time() {
        return surgery_time;
    }

    public void setSurgery_time(String surgery_time) {
        this.surgery_time = surgery_time;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public int getRecord_os_choose() {
        return record_os_choose;
    }

    public void setRecord_os_choose(int record_os_choose) {
        this.record_os_choose = record_os_choose;
    }

    public String getDiag_name() {
        return diag_name;
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }

    public int getRecord_od_choose() {
        return record_od_choose;
    }

    public void setRecord_od_choose(int record_od_choose) {
        this.record_od_choose = record_od_choose;
    }

    public RecordDataBean getRecord_os_data() {
        return record_os_data;
    }

    public void setRecord_os_data(RecordDataBean record_os_data) {
        this.record_os_data = record_os_data;
    }

    public RecordDataBean getRecord_od_data() {
        return record_od_data;
    }

    public void setRecord_od_data(RecordDataBean record_od_data) {
        this.record_od_data = record_od_data;
    }

    public String getRecord_signed_url() {
        return record_signed_url;
    }

    public void setRecord_signed_url(String record_signed_url) {
        this.record_signed_url = record_signed_url;
    }

    public String getRecord_signed() {
        return record_signed;
    }

    public void setRecord_signed(String record_signed) {
        this.record_signed = record_signed;
    }

    /**
     * Static nested type, so each side's data can be built without an outer instance. Setting the
     * same reference on both sides makes them share one object.
     */
    public static class RecordDataBean {

        private String record_surgery_name;
        private String record_surgery_code;
        private String record_surgery_id;
        /**
         * Groups use the SurgeryDataItemBean type, each holding its own untyped item maps.
         */
        private List<SurgeryDataItemBean> group_item_list;

        public String getRecord_surgery_name() {
            return record_surgery_name;
        }

        public void setRecord_surgery_name(String record_surgery_name) {
            this.record_surgery_name = record_surgery_name;
        }

        public String getRecord_surgery_code() {
            return record_surgery_code;
        }

        public void setRecord_surgery_code(String record_surgery_code) {
            this.record_surgery_code = record_surgery_code;
        }

        public String getRecord_surgery_id() {
            return record_surgery_id;
        }

        public void setRecord_surgery_id(String record_surgery_id) {
            this.record_surgery_id = record_surgery_id;
        }

        public List<SurgeryDataItemBean> getGroup_item_list() {
            return group_item_list;
        }

        public void setGroup_item_list(List<SurgeryDataItemBean> group_item_list) {
            this.group_item_list = group_item_list;
        }

    }
}
