/*
 * Holds a type's id, code and name as strings, readable through getters only; each reads null
 * until filled.
 */
package com.veltevik.net.bean.record;

public class TypeBean {
    private String type_id;
    private String type_code;
    private String type_name;

    public String getType_id() {
        return type_id;
    }

    public String getType_code() {
        return type_code;
    }

    public String getType_name() {
        return type_name;
    }
}
