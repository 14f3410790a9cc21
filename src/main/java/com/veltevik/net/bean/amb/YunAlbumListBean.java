/*
 * Carries a list of album entries directly in data of a class that extends Base; each entry holds
 * ids, name, cover and type strings plus two ints, count and system.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.ArrayList;

public class YunAlbumListBean extends Base {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String albumId;
        private String favoriteId;
        private String name;
        private String cover;
        /**
         * An int, so a new entry reads 0 here rather than null, and 0 cannot be told apart from a
         * value never filled.
         */
        private int count;
        private String type;
        /**
         * Has a getter but no setter, unlike every other field of DataBean, so it cannot be
         * changed through the public methods and reads 0 in a new entry.
         */
        private int system;

        public String getAlbumId() {
            return albumId;
        }

        /**
         * Setters store values as given, with no checks, so an entry taken from data can be
         * changed in place and the change shows to every holder of that list.
         */
        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public String getFavoriteId() {
            return favoriteId;
        }

        public void setFavoriteId(String favoriteId) {
            this.favoriteId = favoriteId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSystem() {
            return system;
        }
    }
}
