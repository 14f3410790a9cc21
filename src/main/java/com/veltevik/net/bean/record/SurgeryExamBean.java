/*
 * Bundles exam items with the patient, treatment and visit ids they belong to. It keeps two
 * separate lists of untyped maps, examItem and exam_item_list, with no link between them, so
 * setting one leaves the other unchanged.
 */
package com.veltevik.net.bean.record;

import java.util.List;
import java.util.Map;

/**
 * 手术检查bean
 */
public class SurgeryExamBean {
    /**
     * Lists are kept by reference and stay null until set.
     */
    private List<Map<String, Object>> examItem;
    private List<Map<String, Object>> exam_item_list;
    private String pati_id;
    private String trea_id;
    private String visi_id;

    public List<Map<String, Object>> getExamItem() {
        return examItem;
    }

    public List<Map<String, Object>> getExam_item_list() {
        return exam_item_list;
    }

    public String getPati_id() {
        return pati_id;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public String getVisi_id() {
        return visi_id;
    }

    public void setExamItem(List<Map<String, Object>> examItem) {
        this.examItem = examItem;
    }

    public void setExam_item_list(List<Map<String, Object>> exam_item_list) {
        this.exam_item_list = exam_item_list;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public void setVisi_id(String visi_id) {
        this.visi_id = visi_id;
    }
}
