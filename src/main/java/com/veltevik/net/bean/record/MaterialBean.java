/*
 * Holds a material_id and a material_name as plain strings with getters and setters; both stay
 * null until set.
 */
package com.veltevik.net.bean.record;

public class MaterialBean {
    private String material_id
            , material_name;

    public String getMaterial_id() {
        return material_id;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }
}
