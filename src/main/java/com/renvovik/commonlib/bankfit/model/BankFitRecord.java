/*
 * Serializable holder for one record's id, name and code, all plain strings with no checks. The
 * two-argument constructor leaves id null so it can be filled in later through setId, and the
 * no-argument constructor leaves all three null.
 */
package com.renvovik.commonlib.bankfit.model;

import java.io.Serializable;

public class BankFitRecord implements Serializable {
    private String id;
    private String name;
    private String code;

    public BankFitRecord() {
    }

    public BankFitRecord(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public BankFitRecord(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
