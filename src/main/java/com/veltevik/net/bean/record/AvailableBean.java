/*
 * Describes availability for one date as a list of time slots. Each slot has start and end time
 * strings, an int timeframe and the doctors scheduled in it as ScheDocsBean entries. Data goes
 * from date to slot to doctor, three levels deep, and every level is a plain holder with no logic
 * or checks. None of the three classes implements Serializable.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class AvailableBean {
    private String date;
    private List<ListBean> list;

    public static class ListBean {
        private String end_time;
        /**
         * Null until set, so a slot with no doctors may hold either null or an empty list, and
         * code that iterates should guard against both.
         */
        private List<ScheDocsBean> sche_docs;
        /**
         * A primitive int, so an unset value reads 0 rather than null.
         */
        private int sche_timeframe;
        private String start_time;

        public static class ScheDocsBean {
            private String doctor_id;
            private String doctor_name;
            private String doctor_no;
            /**
             * sche_id and sche_room_id are typed Object, so any value type can be stored. Readers
             * must test the type with instanceof before casting, since a wrong cast throws
             * ClassCastException.
             */
            private Object sche_id;
            private Object sche_room_id;

            public String getDoctor_id() {
                return this.doctor_id;
            }

            public String getDoctor_name() {
                return this.doctor_name;
            }

            public String getDoctor_no() {
                return this.doctor_no;
            }

            public Object getSche_id() {
                return this.sche_id;
            }

            public Object getSche_room_id() {
                return this.sche_room_id;
            }

            public void setDoctor_id(String str) {
                this.doctor_id = str;
            }

            public void setDoctor_name(String str) {
                this.doctor_name = str;
            }

            public void setDoctor_no(String str) {
                this.doctor_no = str;
            }

            public void setSche_id(Object obj) {
                this.sche_id = obj;
            }

            public void setSche_room_id(Object obj) {
                this.sche_room_id = obj;
            }
        }

        public String getEnd_time() {
            return this.end_time;
        }

        public List<ScheDocsBean> getSche_docs() {
            return this.sche_docs;
        }

        public int getSche_timeframe() {
            return this.sche_timeframe;
        }

        public String getStart_time() {
            return this.start_time;
        }

        public void setEnd_time(String str) {
            this.end_time = str;
        }

        public void setSche_docs(List<ScheDocsBean> list) {
            this.sche_docs = list;
        }

        public void setSche_timeframe(int i) {
            this.sche_timeframe = i;
        }

        public void setStart_time(String str) {
            this.start_time = str;
        }
    }

    public String getDate() {
        return this.date;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
