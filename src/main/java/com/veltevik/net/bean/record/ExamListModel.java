/*
 * Holds screening details as strings plus a list of ExamItemBean entries. The outer fields have
 * getters only, while each entry has setters for both of its fields but a getter only for
 * screening_result_id.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class ExamListModel {
    private String screening_doctor_id;
    private String screening_doctor_name;
    private String screening_other_result;
    private String screening_remark;
    /**
     * examList is null until filled, so a caller iterating over it must check for null first.
     */
    private List<ExamItemBean> examList;

    public String getScreening_doctor_id() {
        return screening_doctor_id;
    }

    public String getScreening_doctor_name() {
        return screening_doctor_name;
    }

    public String getScreening_other_result() {
        return screening_other_result;
    }

    public String getScreening_remark() {
        return screening_remark;
    }

    public List<ExamItemBean> getExamList() {
        return examList;
    }

    public static class ExamItemBean {
        private String screening_result_id;
        private String screening_context;

        public String getScreening_result_id() {
            return screening_result_id;
        }

        public void setScreening_result_id(String screening_result_id) {
            this.screening_result_id = screening_result_id;
        }

        /**
         * screening_context can be written here but has no getter, so outside code can read it
         * back only through reflection.
         */
        public void setScreening_context(String screening_context) {
            this.screening_context = screening_context;
        }
    }
}
