/*
 * Serializable pair of a work_code and a func_list of FuncListBean entries, each carrying one
 * func_code.
 */
package com.veltevik.net.bean.amb;

import java.io.Serializable;
import java.util.List;

public class WorkBean implements Serializable {
    private String work_code;
    private List<FuncListBean> func_list;

    public String getWork_code() {
        return work_code;
    }

    public List<FuncListBean> getFunc_list() {
        return func_list;
    }

    /**
     * Must stay Serializable for a WorkBean to serialize, because its entries are reached through
     * func_list.
     */
    public static class FuncListBean implements Serializable {
        private String func_code;

        public String getFunc_code() {
            return func_code;
        }
    }
}
