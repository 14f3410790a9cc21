/*
 * Holds one correction scheme as an id and a name, both strings with plain accessors and no logic,
 * so unset values stay null, and an id such as "1" must be parsed before it is used as a number.
 */
package com.veltevik.net.bean.record;

public class CorrectionBean {
    /**
     * correction_scheme_id : 1
     * correction_scheme_name : 角膜塑型镜
     */

    private String correction_scheme_id;
    private String correction_scheme_name;

    public String getCorrection_scheme_id() {
        return correction_scheme_id;
    }

    public void setCorrection_scheme_id(String correction_scheme_id) {
        this.correction_scheme_id = correction_scheme_id;
    }

    public String getCorrection_scheme_name() {
        return correction_scheme_name;
    }

    public void setCorrection_scheme_name(String correction_scheme_name) {
        this.correction_scheme_name = correction_scheme_name;
    }
}
