/*
 * Holds one field entry as an ID string, a double value, a classification string and an int type,
 * each read and set through plain accessors with no checks.
 */
package com.veltevik.net.bean.record;

public class TopFieldBean {
    private String FieldID;
    /**
     * Stays 0.0 until setValue is called; no range is enforced.
     */
    private double Value;
    private String Classification;
    private int type;

    public String getClassification() {
        return Classification;
    }

    public String getFieldID() {
        return FieldID;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return Value;
    }

    public void setClassification(String classification) {
        Classification = classification;
    }

    public void setFieldID(String fieldID) {
        FieldID = fieldID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(double value) {
        Value = value;
    }
}
