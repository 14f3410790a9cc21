/*
 * Base wrapping a paged-style data object: a totalCount int plus a list of patient entries, each
 * carrying treatment and personal details as strings. totalCount and the list's size are separate
 * fields, and nothing here forces them to agree. Only the entry class implements Serializable, so
 * entries can go through Java serialization on their own while the wrapper and the data object
 * cannot.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.List;

public class HospitalquestionnaireBean extends Base {
    private HospitalquestionnaireData data;

    public HospitalquestionnaireData getData() {
        return data;
    }

    public static class HospitalquestionnaireData {
        /**
         * Reads 0 when absent, so a missing count cannot be told apart from an empty result.
         */
        private int totalCount;
        private List<HospitalquestionnaireList> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<HospitalquestionnaireList> getList() {
            return list;
        }
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
     * removing a field changes it, and instances serialized before such a change then fail to
     * deserialize.
     */
    public static class HospitalquestionnaireList implements Serializable {
        private String pid;
        private String treatId;
        private String treatTime;
        private String name;
        private String gender;
        private String birthday;
        private String avatar;
        private String phone;
        private String idNo;
        private String area;
        private String address;

        public String getPid() {
            return pid;
        }

        public String getTreatId() {
            return treatId;
        }

        public String getTreatTime() {
            return treatTime;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
