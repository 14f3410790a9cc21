/*
 * Event entry with an int id and input type, a name, and an int isChecked flag. Only isChecked has
 * a setter, so it is the one value changed after loading.
 */
package com.veltevik.net.bean;

public class DiagEventBean {
    private int event_id;
    private String event_name;
    private int input_type;
    private int isChecked;

    public int getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public int getInput_type() {
        return input_type;
    }

    public int getIsChecked() {
        return isChecked;
    }

    /**
     * isChecked is an int, not a boolean; whatever the caller passes is stored, with no range
     * check.
     */
    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
