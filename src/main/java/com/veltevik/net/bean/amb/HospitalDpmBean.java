/*
 * Base wrapping a data object whose only member is a list of departments, each an id and name
 * pair. Reaching one department takes getData(), then getList(), then an index.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.List;

public class HospitalDpmBean extends Base {
    private HospitalDpmData data;

    public HospitalDpmData getData() {
        return data;
    }

    public static class HospitalDpmData {
        private List<HospitalDpmList> list;

        public List<HospitalDpmList> getList() {
            return list;
        }
    }

    /**
     * Declared beside HospitalDpmData rather than inside it, so it is referenced as
     * HospitalDpmBean.HospitalDpmList.
     */
    public static class HospitalDpmList {
        private String deptId;
        private String deptName;

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
