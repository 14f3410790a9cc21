/*
 * Holds two strings, an ItemBean list, and two ParaItemBean lists split by the od and os prefixes.
 * Access is through getters only, and each list is null until filled.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class OKTryBean {
    private String final_prescription;
    private String increased_degrees;
    private List<ItemBean> items;
    /**
     * od_para_list and os_para_list are separate lists, so their lengths need not match, and an
     * index in one says nothing about the other.
     */
    private List<ParaItemBean> od_para_list;
    private List<ParaItemBean> os_para_list;

    public String getFinal_prescription() {
        return final_prescription;
    }

    public String getIncreased_degrees() {
        return increased_degrees;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public List<ParaItemBean> getOd_para_list() {
        return od_para_list;
    }

    public List<ParaItemBean> getOs_para_list() {
        return os_para_list;
    }
}
