/*
 * Groups executor fields, pati_id, set_up and visi_id with two lists: exam item data held as
 * string-keyed maps, and VisitEventListBean entries that each carry an event id, name, template id
 * and exam codes. Every member is a plain field behind a direct getter and setter that neither
 * copies nor validates, so unset values read as null. Unlike PrewDetailBean, neither class here
 * implements Serializable.
 */
package com.veltevik.net.bean.record;

import java.util.List;
import java.util.Map;

public class PriviewVisitEventInfoBean {

    private String executor_id;
    private String executor_name;
    private String pati_id;
    private String set_up;
    private String visi_id;
    /**
     * Each map's values are typed Object, so a reader must check or cast every value. For maps
     * that allow null values, a missing key and a key mapped to null both return null from get.
     */
    private List<Map<String,Object>> exam_item_data_list;
    private List<VisitEventListBean> visit_event_list;

    public List<Map<String, Object>> getExam_item_data_list() {
        return exam_item_data_list;
    }

    public void setExam_item_data_list(List<Map<String, Object>> exam_item_data_list) {
        this.exam_item_data_list = exam_item_data_list;
    }

    public String getExecutor_id() {
        return executor_id;
    }

    public void setExecutor_id(String executor_id) {
        this.executor_id = executor_id;
    }

    public String getExecutor_name() {
        return executor_name;
    }

    public void setExecutor_name(String executor_name) {
        this.executor_name = executor_name;
    }

    public String getPati_id() {
        return pati_id;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public String getSet_up() {
        return set_up;
    }

    public void setSet_up(String set_up) {
        this.set_up = set_up;
    }

    public String getVisi_id() {
        return visi_id;
    }

    public void setVisi_id(String visi_id) {
        this.visi_id = visi_id;
    }


    public List<VisitEventListBean> getVisit_event_list() {
        return visit_event_list;
    }

    public void setVisit_event_list(List<VisitEventListBean> visit_event_list) {
        this.visit_event_list = visit_event_list;
    }

    /**
     * This event_id is a String, unlike the int event_id in PrewDetailBean.DiagBean, so ids from
     * the two types cannot be compared without converting one of them.
     */
    public static class VisitEventListBean {

        private String event_id;
        private String event_last_save;
        private String event_name;
        private String template_id;
        /**
         * The list is stored by reference, like the outer lists, and stays null until set. Because
         * it is a plain List, duplicate codes are kept.
         */
        private List<String> exam_codes;

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getEvent_last_save() {
            return event_last_save;
        }

        public void setEvent_last_save(String event_last_save) {
            this.event_last_save = event_last_save;
        }

        public String getEvent_name() {
            return event_name;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public List<String> getExam_codes() {
            return exam_codes;
        }

        public void setExam_codes(List<String> exam_codes) {
            this.exam_codes = exam_codes;
        }
    }
}
