/*
 * Models a nested lookup tree of code and name pairs, held in the data field of a class that
 * extends Base. The provinces list holds CitiesBean entries, each CitiesBean holds a cities list
 * of CountiesBean, and each CountiesBean holds a counties list of AreaBean, so the tree is three
 * levels deep below data. No class here has setters or value-taking constructors, so a reader
 * walks down one list at a time and must expect null at any level whose field was never filled.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.List;

public class ProviceListBean extends Base {
    private ProviceListData data;

    public ProviceListData getData() {
        return data;
    }

    public static class ProviceListData {
        private List<CitiesBean> provinces;

        public List<CitiesBean> getProvinces() {
            return provinces;
        }
    }

    public static class CitiesBean {
        private String code;
        private String name;
        private List<CountiesBean> cities;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<CountiesBean> getCities() {
            return cities;
        }
    }

    public static class CountiesBean {
        private String code;
        private String name;
        private List<AreaBean> counties;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<AreaBean> getCounties() {
            return counties;
        }
    }

    public static class AreaBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
