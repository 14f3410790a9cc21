/*
 * Three-level schedule model: a day holds date and weekday text plus a list of doctors, and each
 * doctor holds a list of schedule entries. The nested classes are static, so they can be created
 * without an enclosing instance. Lists are stored and returned by reference, so changes to a
 * returned list show up in the bean, and any list stays null until set.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class ScheduleDayBean {

    private String schedule_date;
    private String schedule_week;
    /**
     * Null until a list is set; callers iterating it must guard against null rather than assume an
     * empty list.
     */
    private List<ScheduleDoctorListBean> schedule_doctor_list;

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public String getSchedule_week() {
        return schedule_week;
    }

    public void setSchedule_week(String schedule_week) {
        this.schedule_week = schedule_week;
    }

    public List<ScheduleDoctorListBean> getSchedule_doctor_list() {
        return schedule_doctor_list;
    }

    public void setSchedule_doctor_list(List<ScheduleDoctorListBean> schedule_doctor_list) {
        this.schedule_doctor_list = schedule_doctor_list;
    }

    /**
     * One doctor on the day. doctor_id and doctor_name also appear on each entry below, and
     * nothing here keeps the two copies in step.
     */
    public static class ScheduleDoctorListBean {

        private String doctor_id;
        private String doctor_name;
        private List<DoctorScheduleListBean> doctor_schedule_list;

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public List<DoctorScheduleListBean> getDoctor_schedule_list() {
            return doctor_schedule_list;
        }

        public void setDoctor_schedule_list(List<DoctorScheduleListBean> doctor_schedule_list) {
            this.doctor_schedule_list = doctor_schedule_list;
        }

        /**
         * One schedule entry for a doctor. It repeats the date, week and doctor fields from the
         * levels above, so an entry still carries them once taken out of the tree.
         */
        public static class DoctorScheduleListBean {

            private String doctor_id;
            private String doctor_name;
            /**
             * expired and register_bucket are ints, so they read 0 when never set, which cannot be
             * told apart from an explicit 0. register_count is text instead and reads null when
             * unset.
             */
            private int expired;
            private int register_bucket;
            private String register_count;
            private String schedule_date;
            private String schedule_id;
            private String schedule_week;

            public String getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(String doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public int getExpired() {
                return expired;
            }

            public void setExpired(int expired) {
                this.expired = expired;
            }

            public int getRegister_bucket() {
                return register_bucket;
            }

            public void setRegister_bucket(int register_bucket) {
                this.register_bucket = register_bucket;
            }

            public String getRegister_count() {
                return register_count;
            }

            public void setRegister_count(String register_count) {
                this.register_count = register_count;
            }

            public String getSchedule_date() {
                return schedule_date;
            }

            public void setSchedule_date(String schedule_date) {
                this.schedule_date = schedule_date;
            }

            public String getSchedule_id() {
                return schedule_id;
            }

            public void setSchedule_id(String schedule_id) {
                this.schedule_id = schedule_id;
            }

            public String getSchedule_week() {
                return schedule_week;
            }

            public void setSchedule_week(String schedule_week) {
                this.schedule_week = schedule_week;
            }
        }
    }
}
