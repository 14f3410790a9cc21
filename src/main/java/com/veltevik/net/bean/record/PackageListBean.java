/*
 * Holds one page of PackageBean entries together with four int counters that are set and read
 * independently. Nothing derives pages from total and page_size, or checks the list size against
 * page_size. For example, total 45 with page_size 20 leaves pages at 0 until a caller sets it to
 * 3.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class PackageListBean {

    private int page_num;
    private int page_size;
    private int pages;
    private int total;
    /**
     * Null until set; the setter stores the caller's list and the getter returns it without
     * copying.
     */
    private List<PackageBean> package_list;

    public List<PackageBean> getPackage_list() {
        return package_list;
    }

    public int getPage_num() {
        return page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setPackage_list(List<PackageBean> package_list) {
        this.package_list = package_list;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A static nested class, so entries can be built on their own and hold no link back to the
     * page that lists them.
     */
    public static class PackageBean {
        private String pack_userid;
        private String pack_create_time;
        private String pack_depa_id;
        private String pack_name;
        /**
         * pack_type is an int with no allowed values defined here and starts at 0.
         */
        private int pack_type;
        private String pack_id;
        /**
         * Unlike the other fields, this one is camelCase and an int rather than a flag type, so
         * its accessors are getIsSelected and setIsSelected, and any int, not just 0 or 1, can be
         * stored.
         */
        private int isSelected;

        public int getIsSelected() {
            return isSelected;
        }

        public String getPack_create_time() {
            return pack_create_time;
        }

        public String getPack_depa_id() {
            return pack_depa_id;
        }

        public String getPack_id() {
            return pack_id;
        }

        public String getPack_name() {
            return pack_name;
        }

        public int getPack_type() {
            return pack_type;
        }

        public String getPack_userid() {
            return pack_userid;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public void setPack_create_time(String pack_create_time) {
            this.pack_create_time = pack_create_time;
        }

        public void setPack_depa_id(String pack_depa_id) {
            this.pack_depa_id = pack_depa_id;
        }

        public void setPack_id(String pack_id) {
            this.pack_id = pack_id;
        }

        public void setPack_name(String pack_name) {
            this.pack_name = pack_name;
        }

        public void setPack_type(int pack_type) {
            this.pack_type = pack_type;
        }

        public void setPack_userid(String pack_userid) {
            this.pack_userid = pack_userid;
        }
    }
}
