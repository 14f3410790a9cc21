/*
 * Holds string values tied to trea_id: one overall_vision value, three numbered
 * psychological_states values and fifteen numbered difficult_something values. Each of those 19
 * fields has a matching getter and setter, so callers can fill the object field by field and read
 * it back. trea_id and preview are the exceptions, since they have setters only. Every field
 * starts as null, and no setter checks or converts its input.
 */
package com.veltevik.net.bean.record;

public class ElvqolBean {
    /**
     * trea_id has a setter but no getter, so code outside the class can write it but can read it
     * back only through reflection.
     */
    private String trea_id;
    /**
     * preview likewise has a setter and no getter.
     */
    private String preview;
    private String overall_vision;
    /**
     * The three psychological_states values are separate numbered fields, not an array, so a
     * caller must use each getter by name. Index 1 maps to psychological_states_1 with no offset.
     */
    private String psychological_states_1;
    private String psychological_states_2;
    private String psychological_states_3;
    /**
     * difficult_something runs from 1 to 15 as fifteen separate fields. A loop over them must map
     * each index to its own getter or setter, and a sixteenth value needs a new field and both
     * accessors.
     */
    private String difficult_something_1;
    private String difficult_something_2;
    private String difficult_something_3;
    private String difficult_something_4;
    private String difficult_something_5;
    private String difficult_something_6;
    private String difficult_something_7;
    private String difficult_something_8;
    private String difficult_something_9;
    private String difficult_something_10;
    private String difficult_something_11;
    private String difficult_something_12;
    private String difficult_something_13;
    private String difficult_something_14;
    private String difficult_something_15;

    /**
     * Stores the given reference unchanged. A null is accepted and overwrites any earlier value.
     */
    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getOverall_vision() {
        return overall_vision;
    }

    /**
     * Like every setter here, this replaces the stored value without checking it, so empty or null
     * text reaches the getter as it is.
     */
    public void setOverall_vision(String overall_vision) {
        this.overall_vision = overall_vision;
    }

    public String getPsychological_states_1() {
        return psychological_states_1;
    }

    public void setPsychological_states_1(String psychological_states_1) {
        this.psychological_states_1 = psychological_states_1;
    }

    public String getPsychological_states_2() {
        return psychological_states_2;
    }

    public void setPsychological_states_2(String psychological_states_2) {
        this.psychological_states_2 = psychological_states_2;
    }

    public String getPsychological_states_3() {
        return psychological_states_3;
    }

    public void setPsychological_states_3(String psychological_states_3) {
        this.psychological_states_3 = psychological_states_3;
    }

    public String getDifficult_something_1() {
        return difficult_something_1;
    }

    /**
     * Setting one numbered field leaves the other fourteen untouched. A partly filled object
     * therefore returns null for each index that was never set.
     */
    public void setDifficult_something_1(String difficult_something_1) {
        this.difficult_something_1 = difficult_something_1;
    }

    public String getDifficult_something_2() {
        return difficult_something_2;
    }

    public void setDifficult_something_2(String difficult_something_2) {
        this.difficult_something_2 = difficult_something_2;
    }

    public String getDifficult_something_3() {
        return difficult_something_3;
    }

    public void setDifficult_something_3(String difficult_something_3) {
        this.difficult_something_3 = difficult_something_3;
    }

    public String getDifficult_something_4() {
        return difficult_something_4;
    }

    public void setDifficult_something_4(String difficult_something_4) {
        this.difficult_something_4 = difficult_something_4;
    }

    public String getDifficult_something_5() {
        return difficult_something_5;
    }

    public void setDifficult_something_5(String difficult_something_5) {
        this.difficult_something_5 = difficult_something_5;
    }

    public String getDifficult_something_6() {
        return difficult_something_6;
    }

    public void setDifficult_something_6(String difficult_something_6) {
        this.difficult_something_6 = difficult_something_6;
    }

    public String getDifficult_something_7() {
        return difficult_something_7;
    }

    public void setDifficult_something_7(String difficult_something_7) {
        this.difficult_something_7 = difficult_something_7;
    }

    public String getDifficult_something_8() {
        return difficult_something_8;
    }

    public void setDifficult_something_8(String difficult_something_8) {
        this.difficult_something_8 = difficult_something_8;
    }

    public String getDifficult_something_9() {
        return difficult_something_9;
    }

    public void setDifficult_something_9(String difficult_something_9) {
        this.difficult_something_9 = difficult_something_9;
    }

    public String getDifficult_something_10() {
        return difficult_something_10;
    }

    public void setDifficult_something_10(String difficult_something_10) {
        this.difficult_something_10 = difficult_something_10;
    }

    public String getDifficult_something_11() {
        return difficult_something_11;
    }

    public void setDifficult_something_11(String difficult_something_11) {
        this.difficult_something_11 = difficult_something_11;
    }

    public String getDifficult_something_12() {
        return difficult_something_12;
    }

    public void setDifficult_something_12(String difficult_something_12) {
        this.difficult_something_12 = difficult_something_12;
    }

    public String getDifficult_something_13() {
        return difficult_something_13;
    }

    public void setDifficult_something_13(String difficult_something_13) {
        this.difficult_something_13 = difficult_something_13;
    }

    public String getDifficult_something_14() {
        return difficult_something_14;
    }

    public void setDifficult_something_14(String difficult_something_14) {
        this.difficult_something_14 = difficult_something_14;
    }

    public String getDifficult_something_15() {
        return difficult_something_15;
    }

    /**
     * This is the highest numbered setter; difficult_something_15 closes the 1 to 15 range, so
     * code that fills the set in order ends here.
     */
    public void setDifficult_something_15(String difficult_something_15) {
        this.difficult_something_15 = difficult_something_15;
    }
}
