/*
 * Wraps a read-only list of hospital questionnaire entries held under data.
 */
package com.veltevik.net.bean.record.rep;

import com.veltevik.net.bean.amb.HospitalquestionnaireBean;

import java.util.List;

public class QuePeople {
    private List<HospitalquestionnaireBean.HospitalquestionnaireList> data;

    public List<HospitalquestionnaireBean.HospitalquestionnaireList> getData() {
        return data;
    }
}
