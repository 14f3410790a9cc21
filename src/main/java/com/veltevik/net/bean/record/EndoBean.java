/*
 * Holds opera_time, exam_od and exam_os as strings, readable through getters only, and each is
 * null until set by reflection.
 */
package com.veltevik.net.bean.record;

public class EndoBean {
    private String opera_time;
    private String exam_od;
    private String exam_os;

    public String getOpera_time() {
        return opera_time;
    }

    public String getExam_od() {
        return exam_od;
    }

    public String getExam_os() {
        return exam_os;
    }
}
