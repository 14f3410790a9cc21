/*
 * Login result as a read-only tree. The Base-derived wrapper holds a LoginData with the user's id,
 * name, phone, avatar and token plus a list of tenants. Each TenantBean carries its identifiers,
 * job details and three lists. Every class declared here implements Serializable, but Java
 * serialization of a populated instance succeeds only if the element types in those lists are
 * serializable too.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginBean extends Base implements Serializable {
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public static class LoginData implements Serializable {
        private String userId;
        private String name;
        private String phone;
        private String avatar;
        private String token;
        /**
         * Exposed as the concrete ArrayList type, and null when no tenant list was assigned.
         */
        private ArrayList<TenantBean> tenant;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }

        public ArrayList<TenantBean> getTenant() {
            return tenant;
        }
    }

    public static class TenantBean implements Serializable {
        private String tenantId;
        private String tenantName;
        private String userJobNum;
        private String userPost;
        private String deptName;
        /**
         * Neither ResoBean nor WorkBean is imported, so both resolve to classes in this same
         * package.
         */
        private List<ResoBean> resoList;
        private List<WorkBean> workList;
        /**
         * Holds boxed Integers, so elements may be null, and unboxing such an element into an int
         * throws NullPointerException.
         */
        private List<Integer> optoList;

        public String getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getUserJobNum() {
            return userJobNum;
        }

        public String getUserPost() {
            return userPost;
        }

        public String getDeptName() {
            return deptName;
        }

        public List<ResoBean> getResoList() {
            return resoList;
        }

        public List<WorkBean> getWorkList() {
            return workList;
        }

        public List<Integer> getOptoList() {
            return optoList;
        }
    }
}
