/*
 * One group within a template: a fee name, an id and a list of untyped item maps. Values pass
 * through unchanged and the list is kept by reference.
 */
package com.veltevik.net.bean.record;

import java.util.List;
import java.util.Map;

public class TemplateGroupBean {

    private String exam_fee_name;
    private String exam_pro_id;
    /**
     * Map values are Object, so readers cast them per key; null until set.
     */
    private List<Map<String,Object>> exam_pro_lists;

    public String getExam_fee_name() {
        return exam_fee_name;
    }

    public void setExam_fee_name(String exam_fee_name) {
        this.exam_fee_name = exam_fee_name;
    }

    public String getExam_pro_id() {
        return exam_pro_id;
    }

    public void setExam_pro_id(String exam_pro_id) {
        this.exam_pro_id = exam_pro_id;
    }

    public List<Map<String, Object>> getExam_pro_lists() {
        return exam_pro_lists;
    }

    public void setExam_pro_lists(List<Map<String, Object>> exam_pro_lists) {
        this.exam_pro_lists = exam_pro_lists;
    }


}
