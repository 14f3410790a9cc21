/*
 * Wraps a user profile in Base. getData returns the nested DataBean, whose ten fields each have a
 * getter and no setter, so a populated instance is read-only to ordinary callers.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

public class BestSeeUserBean extends Base {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String name;
        private String avatar;
        /**
         * Sex is the only int in the profile, so an absent value reads 0 rather than null, unlike
         * the string fields around it.
         */
        private int sex;
        private String birthday;
        private String duty;
        private String phone;
        private String email;
        private String memo;
        private String expert;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDuty() {
            return duty;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getMemo() {
            return memo;
        }

        public String getExpert() {
            return expert;
        }
    }
}
