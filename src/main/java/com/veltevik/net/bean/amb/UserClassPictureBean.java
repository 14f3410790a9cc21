/*
 * Carries a list of picture entries under data, each with an id, a url and a check flag, inside a
 * class that extends Base.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;

public class UserClassPictureBean extends Base {
    private UserClassPictureData data;

    public UserClassPictureData getData() {
        return data;
    }

    public static class UserClassPictureData {
        private ArrayList<PictureList> list;

        public ArrayList<PictureList> getList() {
            return list;
        }
    }

    /**
     * Serializable while both wrappers are not, so a single entry can be serialized; id, url and
     * check all have setters, so an entry can be edited in place after it is read.
     */
    public static class PictureList implements Serializable {
        private String id;
        private String url;
        /**
         * Starts false in each new entry and changes only through setCheck.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
