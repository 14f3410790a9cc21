/*
 * Wraps a list of ResultListBean entries, each a model and vision string pair. All access is
 * through getters, and the list is null until filled.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class WifiBean {
    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {
        private String model;
        private String vision;

        public String getModel() {
            return model;
        }

        public String getVision() {
            return vision;
        }
    }
}
