/*
 * One titled group of items: a group id and title plus a list of untyped maps, each map holding
 * one item's values. The list is stored and returned by reference and is null until set.
 */
package com.veltevik.net.bean.record;

import java.util.List;
import java.util.Map;

public class SurgeryDataItemBean {

    private String group_id;
    private String group_title;
    /**
     * Map values are Object, so readers cast them per key.
     */
    private List<Map<String,Object>> item_list;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_title() {
        return group_title;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public List<Map<String, Object>> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<Map<String, Object>> item_list) {
        this.item_list = item_list;
    }

}
