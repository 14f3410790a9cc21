/*
 * Holds three diagnosis strings (eye_diagnosis_pre, eye_diagnosis_mian and eye_diagnosis_sufx)
 * with plain accessors and no logic. Nothing in the class joins them, so any combined text is
 * built by the caller, and a field that is never set contributes null.
 */
package com.veltevik.net.bean.record;

public class DiagnosisBean {

    /**
     * eye_diagnosis_mian : eye_diagnosis_mian
     * eye_diagnosis_pre : eye_diagnosis_pre
     * eye_diagnosis_sufx : eye_diagnosis_sufx
     */

    private String eye_diagnosis_mian;
    private String eye_diagnosis_pre;
    private String eye_diagnosis_sufx;

    /**
     * In the sample, each field holds its own key name as its value, so that data shows only the
     * shape, not real content.
     */
    public String getEye_diagnosis_mian() {
        return eye_diagnosis_mian;
    }

    public void setEye_diagnosis_mian(String eye_diagnosis_mian) {
        this.eye_diagnosis_mian = eye_diagnosis_mian;
    }

    public String getEye_diagnosis_pre() {
        return eye_diagnosis_pre;
    }

    public void setEye_diagnosis_pre(String eye_diagnosis_pre) {
        this.eye_diagnosis_pre = eye_diagnosis_pre;
    }

    public String getEye_diagnosis_sufx() {
        return eye_diagnosis_sufx;
    }

    public void setEye_diagnosis_sufx(String eye_diagnosis_sufx) {
        this.eye_diagnosis_sufx = eye_diagnosis_sufx;
    }
}
