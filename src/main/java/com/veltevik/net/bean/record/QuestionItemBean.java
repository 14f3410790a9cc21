/*
 * Holds one item with an int type, a number, a title and six answer strings, answer01 to answer06.
 * Every field has a getter and a setter, so callers can build or change an item field by field.
 */
package com.veltevik.net.bean.record;

public class QuestionItemBean {
    /**
     * type is a primitive int, so a new item reads 0 until setType is called, and that cannot be
     * told apart from an explicit 0.
     */
    private int type;
    /**
     * number is a String, so items sorted by it fall in text order, which puts "10" before "2".
     */
    private String number;
    private String title;
    /**
     * The six answers are separate fields, not an array. Reading them in order means calling
     * getAnswer01 through getAnswer06 by name, and a seventh answer needs a new field and both
     * accessors.
     */
    private String answer01;
    private String answer02;
    private String answer03;
    private String answer04;
    private String answer05;
    private String answer06;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer01() {
        return answer01;
    }

    public void setAnswer01(String answer01) {
        this.answer01 = answer01;
    }

    public String getAnswer02() {
        return answer02;
    }

    public void setAnswer02(String answer02) {
        this.answer02 = answer02;
    }

    public String getAnswer03() {
        return answer03;
    }

    public void setAnswer03(String answer03) {
        this.answer03 = answer03;
    }

    public String getAnswer04() {
        return answer04;
    }

    public void setAnswer04(String answer04) {
        this.answer04 = answer04;
    }

    public String getAnswer05() {
        return answer05;
    }

    public void setAnswer05(String answer05) {
        this.answer05 = answer05;
    }

    public String getAnswer06() {
        return answer06;
    }

    public void setAnswer06(String answer06) {
        this.answer06 = answer06;
    }
}
