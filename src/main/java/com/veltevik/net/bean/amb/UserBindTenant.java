/*
 * Holds, directly in data of a class that extends Base, a list of entries that each carry only a
 * name; the list is null until filled.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.List;

public class UserBindTenant extends Base {
    private List<UserBindTenantData> data;

    public List<UserBindTenantData> getData() {
        return data;
    }

    public static class UserBindTenantData {
        private String name;

        public String getName() {
            return name;
        }
    }
}
