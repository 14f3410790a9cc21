/*
 * Mutable pair of two strings, color and time, stored and returned unchanged; time is text, so no
 * format is checked here.
 */
package com.veltevik.net.bean.record;

public class ColorBean {
    private String color;
    private String time;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
