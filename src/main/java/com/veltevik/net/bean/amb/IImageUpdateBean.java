/*
 * Builds a request describing images under one classify value. items starts as an empty ArrayList,
 * and getItems returns that live list, so callers add ImageUpdateInfo entries to it directly
 * instead of setting a new list. Each entry's size, shoot time, place and coordinates are
 * write-only strings.
 */
package com.veltevik.net.bean.amb;

import java.util.ArrayList;
import java.util.List;

public class IImageUpdateBean {
    private String classify;
    /**
     * Initialised at construction, so a newly created instance never returns null from getItems.
     */
    private List<ImageUpdateInfo> items = new ArrayList<>();

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public List<ImageUpdateInfo> getItems() {
        return items;
    }

    public static class ImageUpdateInfo {
        private String size;
        private String shootTime;
        private String place;
        /**
         * Latitude and longitude are strings, so the caller chooses their number format when
         * setting them.
         */
        private String lat;
        private String lng;

        public void setSize(String size) {
            this.size = size;
        }

        public void setShootTime(String shootTime) {
            this.shootTime = shootTime;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
