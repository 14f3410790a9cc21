/*
 * Holds an exam information payload as plain mutable fields: two ids, a list of devices and a list
 * of loosely typed rows. Each device carries numeric and string attributes plus its own list of
 * entries, and each entry pairs a code with a list of string keys. Unlike the goods and property
 * beans beside it, none of these types is Parcelable, so they cannot be placed in a Parcel as they
 * are.
 */
package com.veltevik.net.bean.record;

import java.util.List;
import java.util.Map;

public class ExamInfoListBean {
    /**
     * device_attribute
     * device_code
     * device_id
     * device_type
     * device_name
     */
    private List<DeviceListBean> device_list;
    private String rela_id; //订单ID
    private String screening_data_id;
    /**
     * Each row maps string keys to untyped values, so callers must check and cast each value
     * themselves; this class fixes no keys.
     */
    private List<Map<String, Object>> list;

    /**
     * Returns the stored list itself; it is null until set.
     */
    public List<DeviceListBean> getDevice_list() {
        return device_list;
    }

    public List<Map<String, Object>> getList() {
        return list;
    }

    public String getRela_id() {
        return rela_id;
    }

    public String getScreening_data_id() {
        return screening_data_id;
    }

    public void setDevice_list(List<DeviceListBean> device_list) {
        this.device_list = device_list;
    }

    public void setList(List<Map<String, Object>> list) {
        this.list = list;
    }

    public void setRela_id(String rela_id) {
        this.rela_id = rela_id;
    }

    public void setScreening_data_id(String screening_data_id) {
        this.screening_data_id = screening_data_id;
    }

    /**
     * One device entry; its int fields are raw numbers this class never checks, and its list field
     * holds the device's exam entries.
     */
    public static class DeviceListBean {
        private int device_attribute;
        private String device_code;
        private String device_id;
        private int device_type;
        private String device_name;
        private int exam_device_type;
        private int device_ipad;

        public int getDevice_attribute() {
            return device_attribute;
        }

        public String getDevice_code() {
            return device_code;
        }

        public String getDevice_id() {
            return device_id;
        }

        public int getDevice_ipad() {
            return device_ipad;
        }

        public String getDevice_name() {
            return device_name;
        }

        public int getDevice_type() { return device_type; }

        public int getExam_device_type() {
            return exam_device_type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setDevice_attribute(int device_attribute) {
            this.device_attribute = device_attribute;
        }

        public void setDevice_code(String device_code) {
            this.device_code = device_code;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setDevice_ipad(int device_ipad) {
            this.device_ipad = device_ipad;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }

        public void setExam_device_type(int exam_device_type) {
            this.exam_device_type = exam_device_type;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Declared after its accessors; it is null until setList is called.
         */
        private List<ListBean> list;


        /**
         * Pairs one exam code with a list of string keys; either may be null.
         */
        public static class ListBean {
            private String exam_code;
            private List<String> exam_key_list;

            public String getExam_code() {
                return exam_code;
            }

            public List<String> getExam_key_list() {
                return exam_key_list;
            }

            public void setExam_code(String exam_code) {
                this.exam_code = exam_code;
            }

            public void setExam_key_list(List<String> exam_key_list) {
                this.exam_key_list = exam_key_list;
            }
        }
    }
}
