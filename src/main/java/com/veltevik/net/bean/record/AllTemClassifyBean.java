/*
 * Holds one named category, with its id, and a list of loosely typed rows, each row a map from
 * string keys to values of any type; AllTemplateBean nests a list of these. It has no logic, so
 * every field stays null until it is set.
 */
package com.veltevik.net.bean.record;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AllTemClassifyBean implements Serializable {
    private String item_classify_name;
    private String item_classify_id;
    /**
     * Values come out as Object, so a reader must check or cast each entry's type before using it.
     */
    private List<Map<String, Object>> item_data_list;

    public String getItem_classify_id() {
        return item_classify_id;
    }

    public String getItem_classify_name() {
        return item_classify_name;
    }

    public List<Map<String, Object>> getItem_data_list() {
        return item_data_list;
    }

    public void setItem_classify_id(String item_classify_id) {
        this.item_classify_id = item_classify_id;
    }

    public void setItem_classify_name(String item_classify_name) {
        this.item_classify_name = item_classify_name;
    }

    public void setItem_data_list(List<Map<String, Object>> item_data_list) {
        this.item_data_list = item_data_list;
    }
}
