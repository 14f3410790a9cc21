/*
 * Holds one set of 25 numbered answers, lvqol_1 to lvqol_25, together with a preview string and a
 * trea_id, all as plain strings with one getter and setter each. Nothing links the fields: no
 * method reads more than one of them, validates a value or converts it to a number, so each field
 * stays null until its own setter runs.
 */
package com.veltevik.net.bean.record;

public class LvqolBean {
    /**
     * Two strings outside the numbered run; no method here relates trea_id to the answers or to
     * preview.
     */
    private String preview, trea_id;
    /**
     * Separate fields rather than an array or list, so reading all 25 means calling 25 getters,
     * and adding a question needs a new field, getter and setter, with nothing enforcing the
     * count.
     */
    private String lvqol_1, lvqol_2, lvqol_3, lvqol_4, lvqol_5,
            lvqol_6, lvqol_7, lvqol_8, lvqol_9, lvqol_10,
            lvqol_11, lvqol_12, lvqol_13, lvqol_14, lvqol_15,
            lvqol_16, lvqol_17, lvqol_18, lvqol_19, lvqol_20,
            lvqol_21, lvqol_22, lvqol_23, lvqol_24, lvqol_25;

    /**
     * Getters run in text order of their suffix (1, 10 to 19, 2, 20 to 25, then 3 to 9), not
     * numeric order, so find a number by name rather than by position.
     */
    public String getLvqol_1() {
        return lvqol_1;
    }

    public String getLvqol_10() {
        return lvqol_10;
    }

    public String getLvqol_11() {
        return lvqol_11;
    }

    public String getLvqol_12() {
        return lvqol_12;
    }

    public String getLvqol_13() {
        return lvqol_13;
    }

    public String getLvqol_14() {
        return lvqol_14;
    }

    public String getLvqol_15() {
        return lvqol_15;
    }

    public String getLvqol_16() {
        return lvqol_16;
    }

    public String getLvqol_17() {
        return lvqol_17;
    }

    public String getLvqol_18() {
        return lvqol_18;
    }

    public String getLvqol_19() {
        return lvqol_19;
    }

    public String getLvqol_2() {
        return lvqol_2;
    }

    public String getLvqol_20() {
        return lvqol_20;
    }

    public String getLvqol_21() {
        return lvqol_21;
    }

    public String getLvqol_22() {
        return lvqol_22;
    }

    public String getLvqol_23() {
        return lvqol_23;
    }

    public String getLvqol_24() {
        return lvqol_24;
    }

    public String getLvqol_25() {
        return lvqol_25;
    }

    public String getLvqol_3() {
        return lvqol_3;
    }

    public String getLvqol_4() {
        return lvqol_4;
    }

    public String getLvqol_5() {
        return lvqol_5;
    }

    public String getLvqol_6() {
        return lvqol_6;
    }

    public String getLvqol_7() {
        return lvqol_7;
    }

    public String getLvqol_8() {
        return lvqol_8;
    }

    public String getLvqol_9() {
        return lvqol_9;
    }

    /**
     * Returns whatever string was last set, unformatted; null when setPreview was never called.
     */
    public String getPreview() {
        return preview;
    }

    public String getTrea_id() {
        return trea_id;
    }

    /**
     * Setters follow the same text order as the getters; each replaces only its own field and
     * takes null or any text unchanged.
     */
    public void setLvqol_1(String lvqol_1) {
        this.lvqol_1 = lvqol_1;
    }

    public void setLvqol_10(String lvqol_10) {
        this.lvqol_10 = lvqol_10;
    }

    public void setLvqol_11(String lvqol_11) {
        this.lvqol_11 = lvqol_11;
    }

    public void setLvqol_12(String lvqol_12) {
        this.lvqol_12 = lvqol_12;
    }

    public void setLvqol_13(String lvqol_13) {
        this.lvqol_13 = lvqol_13;
    }

    public void setLvqol_14(String lvqol_14) {
        this.lvqol_14 = lvqol_14;
    }

    public void setLvqol_15(String lvqol_15) {
        this.lvqol_15 = lvqol_15;
    }

    public void setLvqol_16(String lvqol_16) {
        this.lvqol_16 = lvqol_16;
    }

    public void setLvqol_17(String lvqol_17) {
        this.lvqol_17 = lvqol_17;
    }

    public void setLvqol_18(String lvqol_18) {
        this.lvqol_18 = lvqol_18;
    }

    public void setLvqol_19(String lvqol_19) {
        this.lvqol_19 = lvqol_19;
    }

    public void setLvqol_2(String lvqol_2) {
        this.lvqol_2 = lvqol_2;
    }

    public void setLvqol_20(String lvqol_20) {
        this.lvqol_20 = lvqol_20;
    }

    public void setLvqol_21(String lvqol_21) {
        this.lvqol_21 = lvqol_21;
    }

    public void setLvqol_22(String lvqol_22) {
        this.lvqol_22 = lvqol_22;
    }

    public void setLvqol_23(String lvqol_23) {
        this.lvqol_23 = lvqol_23;
    }

    public void setLvqol_24(String lvqol_24) {
        this.lvqol_24 = lvqol_24;
    }

    public void setLvqol_25(String lvqol_25) {
        this.lvqol_25 = lvqol_25;
    }

    public void setLvqol_3(String lvqol_3) {
        this.lvqol_3 = lvqol_3;
    }

    public void setLvqol_4(String lvqol_4) {
        this.lvqol_4 = lvqol_4;
    }

    public void setLvqol_5(String lvqol_5) {
        this.lvqol_5 = lvqol_5;
    }

    public void setLvqol_6(String lvqol_6) {
        this.lvqol_6 = lvqol_6;
    }

    public void setLvqol_7(String lvqol_7) {
        this.lvqol_7 = lvqol_7;
    }

    public void setLvqol_8(String lvqol_8) {
        this.lvqol_8 = lvqol_8;
    }

    public void setLvqol_9(String lvqol_9) {
        this.lvqol_9 = lvqol_9;
    }

    /**
     * Like the numbered setters, stores the value as given without checking it.
     */
    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }
}
