/*
 * Plain id and name pair that is Serializable, so it can be passed as a whole through Java
 * serialization; its setters store values unchanged.
 */
package com.veltevik.net.bean.amb;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape and changing the
 * fields breaks reading older serialized copies.
 */
public class ResoBean implements Serializable {
    private String reso_id;
    private String reso_name;

    public String getReso_id() {
        return reso_id;
    }

    public void setReso_id(String reso_id) {
        this.reso_id = reso_id;
    }

    public String getReso_name() {
        return reso_name;
    }

    public void setReso_name(String reso_name) {
        this.reso_name = reso_name;
    }
}
