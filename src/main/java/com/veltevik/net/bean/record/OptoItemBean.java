/*
 * Holds a record's opto_id, trea_id, doctor and time strings, each with a setter, plus a list of
 * ListBean rows exposed by a getter only. Each ListBean row pairs an int opto_type with strings
 * for od, os, opto_para and several pd and ph values, all read-only to outside code.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class OptoItemBean {
    private String trea_id;
    private String opto_doctor;
    private String opto_time;
    /**
     * list has no setter, so unlike the other fields a caller cannot replace it. getList returns
     * the stored reference, so any change to the list's contents is shared with this object.
     */
    private List<ListBean> list;
    private String opto_id;

    public String getOpto_id() {
        return opto_id;
    }

    public void setOpto_id(String opto_id) {
        this.opto_id = opto_id;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public String getOpto_doctor() {
        return opto_doctor;
    }

    public void setOpto_doctor(String opto_doctor) {
        this.opto_doctor = opto_doctor;
    }

    public String getOpto_time() {
        return opto_time;
    }

    public void setOpto_time(String opto_time) {
        this.opto_time = opto_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * opto_type is a primitive int, so a row that never received a value reads 0 instead of
         * null, and that cannot be told apart from an explicit 0.
         */
        private int opto_type;
        private String od;
        private String os;
        private String opto_para;
        /**
         * The pd values come as a far and near pair plus a per-side od and os pair, all strings,
         * so any sum or check between them needs parsing first.
         */
        private String opto_far_pd;
        private String opto_near_pd;
        private String opto_od_pd;
        private String opto_os_pd;
        private String opto_od_ph;
        private String opto_os_ph;

        public int getOpto_type() {
            return opto_type;
        }

        public String getOd() {
            return od;
        }

        public String getOs() {
            return os;
        }

        public String getOpto_para() {
            return opto_para;
        }

        public String getOpto_far_pd() {
            return opto_far_pd;
        }

        public String getOpto_near_pd() {
            return opto_near_pd;
        }

        public String getOpto_od_pd() {
            return opto_od_pd;
        }

        public String getOpto_os_pd() {
            return opto_os_pd;
        }

        public String getOpto_od_ph() {
            return opto_od_ph;
        }

        public String getOpto_os_ph() {
            return opto_os_ph;
        }
    }
}
