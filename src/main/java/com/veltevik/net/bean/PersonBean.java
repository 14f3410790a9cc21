/*
 * Holds three read-only pati strings and implements Serializable, so Java serialization can write
 * and restore them even though none has a setter.
 */
package com.veltevik.net.bean;

import java.io.Serializable;

public class PersonBean implements Serializable {
    private String pati_name;
    private String pati_gender;
    private String pati_birthday;

    public String getPati_name() {
        return pati_name;
    }

    public String getPati_gender() {
        return pati_gender;
    }

    public String getPati_birthday() {
        return pati_birthday;
    }
}
