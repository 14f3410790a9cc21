/*
 * Holds one equipment id and one model string, read through getters only and null until filled.
 */
package com.veltevik.net.bean.record;

public class EquipmentListBean {
    private String equipment_id;
    private String equipment_model;

    public String getEquipment_id() {
        return equipment_id;
    }

    public String getEquipment_model() {
        return equipment_model;
    }
}
