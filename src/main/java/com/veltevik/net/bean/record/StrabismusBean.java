/*
 * Holds one set of eye-exam values: five text fields plus three lists, one of codes, one of
 * loosely typed key-value maps and one of ItemBean objects. Getters and setters pass values
 * through unchanged, and lists are kept by reference.
 */
package com.veltevik.net.bean.record;

import java.util.List;
import java.util.Map;

public class StrabismusBean {
    private String nystagmus;
    private String compensation_head;
    private String adjust_amplitude;
    private String near_point;
    private String ht_otrho;
    private List<String> exam_code_list;
    /**
     * Each map value is an untyped Object, so readers must cast values themselves. The key set is
     * not fixed by this class.
     */
    private List<Map<String,Object>> exam_item_list;
    /**
     * Typed list kept alongside exam_item_list; the class stores both and never syncs one with the
     * other.
     */
    private List<ItemBean> items;

    public String getAdjust_amplitude() {
        return adjust_amplitude;
    }

    public String getCompensation_head() {
        return compensation_head;
    }

    public List<String> getExam_code_list() {
        return exam_code_list;
    }

    public List<Map<String, Object>> getExam_item_list() {
        return exam_item_list;
    }

    public String getHt_otrho() {
        return ht_otrho;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public String getNear_point() {
        return near_point;
    }

    public String getNystagmus() {
        return nystagmus;
    }

    public void setAdjust_amplitude(String adjust_amplitude) {
        this.adjust_amplitude = adjust_amplitude;
    }

    public void setCompensation_head(String compensation_head) {
        this.compensation_head = compensation_head;
    }

    public void setExam_code_list(List<String> exam_code_list) {
        this.exam_code_list = exam_code_list;
    }

    public void setExam_item_list(List<Map<String, Object>> exam_item_list) {
        this.exam_item_list = exam_item_list;
    }

    public void setHt_otrho(String ht_otrho) {
        this.ht_otrho = ht_otrho;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setNear_point(String near_point) {
        this.near_point = near_point;
    }

    public void setNystagmus(String nystagmus) {
        this.nystagmus = nystagmus;
    }
}
