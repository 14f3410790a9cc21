/*
 * Write-only holder of six vision strings, a decimal and a five variant for each of right, left
 * and double, each with its own setter and no getters.
 */
package com.cyrevio.ambulatory.bean;

public class Vat300 {

    /**
     * Fields start null and hold whatever string the caller passes; nothing here converts between
     * the decimal and five forms.
     */
    private String vision_decimal_right_model;
    private String vision_five_right_model;
    private String vision_decimal_left_model;
    private String vision_five_left_model;
    /**
     * Setting one pair never touches the others, so a partly filled object keeps nulls in the
     * rest.
     */
    private String vision_decimal_double_model;
    private String vision_five_double_model;

    public void setVision_decimal_right_model(String vision_decimal_right_model) {
        this.vision_decimal_right_model = vision_decimal_right_model;
    }

    public void setVision_five_right_model(String vision_five_right_model) {
        this.vision_five_right_model = vision_five_right_model;
    }

    public void setVision_decimal_left_model(String vision_decimal_left_model) {
        this.vision_decimal_left_model = vision_decimal_left_model;
    }

    public void setVision_five_left_model(String vision_five_left_model) {
        this.vision_five_left_model = vision_five_left_model;
    }

    public void setVision_decimal_double_model(String vision_decimal_double_model) {
        this.vision_decimal_double_model = vision_decimal_double_model;
    }

    public void setVision_five_double_model(String vision_five_double_model) {
        this.vision_five_double_model = vision_five_double_model;
    }
}
