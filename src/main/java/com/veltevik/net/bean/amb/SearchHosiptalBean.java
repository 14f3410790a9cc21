/*
 * Wraps a list of tenantId and name pairs under data, which itself sits in the data field of a
 * class that extends Base, so a reader goes getData().getList() and must expect null at either
 * step.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.List;

public class SearchHosiptalBean extends Base {
    private SearchHosiptalData data;

    public SearchHosiptalData getData() {
        return data;
    }

    public static class SearchHosiptalData {
        private List<SearchHosiptalListData> list;

        public List<SearchHosiptalListData> getList() {
            return list;
        }
    }

    public static class SearchHosiptalListData {
        private String tenantId;
        private String name;

        public String getTenantId() {
            return tenantId;
        }

        public String getName() {
            return name;
        }
    }
}
