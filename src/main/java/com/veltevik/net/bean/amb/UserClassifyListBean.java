/*
 * Carries a list, directly in data of a class that extends Base, of entries with classify, count,
 * coverUrl and lastMaterialId, all read-only strings.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.ArrayList;

public class UserClassifyListBean extends Base {
    private ArrayList<UserClassifyListData> data;

    public ArrayList<UserClassifyListData> getData() {
        return data;
    }

    public static class UserClassifyListData {
        private String classify;
        /**
         * Kept as a String, so any arithmetic needs the caller to parse it, for example "12" to
         * 12, and to handle null or non-numeric text.
         */
        private String count;
        private String coverUrl;
        private String lastMaterialId;

        public String getClassify() {
            return classify;
        }

        public String getCount() {
            return count;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getLastMaterialId() {
            return lastMaterialId;
        }
    }
}
