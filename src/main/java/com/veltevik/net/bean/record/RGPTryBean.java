/*
 * Holds try_lorvania, final_glass and final_prescription as strings, plus an ItemBean list, all
 * read through getters only and null until filled.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class RGPTryBean {
    private String try_lorvania;
    private String final_glass;
    private String final_prescription;
    private List<ItemBean> items;

    public String getTry_lorvania() {
        return try_lorvania;
    }

    public String getFinal_glass() {
        return final_glass;
    }

    public String getFinal_prescription() {
        return final_prescription;
    }

    public List<ItemBean> getItems() {
        return items;
    }
}
