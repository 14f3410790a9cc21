/*
 * Models a paged list of doctors. The bean carries one DataBean whose pageNo, pageSize and
 * totalCount describe the page, and whose list holds one ListBean per doctor. Each doctor entry
 * nests its schedules, and each schedule nests the PackageVoBean entries offered in it, so reading
 * goes data, then list, then schedules, then packageVoList. All nested types here are static, so
 * each can be created without an enclosing instance.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.List;

public class HospitalDoctorBean extends Base {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean does not implement Serializable, unlike ListBean and SchedulesBean, so only the
     * entries below it, not the page as a whole, can go through Java serialization.
     */
    public static class DataBean {
        private int pageNo;
        private int pageSize;
        private int totalCount;
        /**
         * Stays null until set; a reader should check it before iterating, since nothing here
         * substitutes an empty list.
         */
        private List<ListBean> list;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializing a ListBean also writes its schedules and, through them, each PackageVoBean;
         * both element types implement Serializable, and the list implementations used must be
         * serializable too.
         */
        public static class ListBean implements Serializable{
            private String avatar;
            /**
             * bookFee is an int, so it holds whole numbers only; bookFeeName carries its label as
             * separate text.
             */
            private int bookFee;
            private String bookFeeName;
            private String deptName;
            private int duty;
            private String userName;
            private List<SchedulesBean> schedules;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getBookFee() {
                return bookFee;
            }

            public void setBookFee(int bookFee) {
                this.bookFee = bookFee;
            }

            public String getBookFeeName() {
                return bookFeeName;
            }

            public void setBookFeeName(String bookFeeName) {
                this.bookFeeName = bookFeeName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public int getDuty() {
                return duty;
            }

            public void setDuty(int duty) {
                this.duty = duty;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public List<SchedulesBean> getSchedules() {
                return schedules;
            }

            public void setSchedules(List<SchedulesBean> schedules) {
                this.schedules = schedules;
            }

            public static class SchedulesBean implements Serializable{
                /**
                 * scheduleId is a long rather than an int, so identifiers above 2147483647 still
                 * fit.
                 */
                private long scheduleId;
                /**
                 * time is kept as a plain int with no unit or range checked here.
                 */
                private int time;
                private List<PackageVoBean> packageVoList;

                public long getScheduleId() {
                    return scheduleId;
                }

                public void setScheduleId(long scheduleId) {
                    this.scheduleId = scheduleId;
                }

                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }

                public List<PackageVoBean> getPackageVoList() {
                    return packageVoList;
                }

                public void setPackageVoList(List<PackageVoBean> packageVoList) {
                    this.packageVoList = packageVoList;
                }
            }
        }
    }
}
