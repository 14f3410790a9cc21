/*
 * Groups the detail of one appointment: cost type, package choice and name, booking fee, and the
 * schedule's id, department and user name. It also holds a short patient summary in PatientBean, a
 * list of fuller patient records in ListBean and a list of package entries in PackageListBean. The
 * outer class and all three nested classes implement Serializable with serialVersionUID 1, so the
 * whole object graph can pass through Java serialization, provided the list implementations stored
 * are serializable too. Nothing is computed or validated, and setters keep the caller's
 * references.
 */
package com.veltevik.net.bean.record;

import java.io.Serializable;
import java.util.List;

public class AppointDetailBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps the stream class id stable across edits. If fields are added
     * while it stays 1, older streams still load, and the new fields take their defaults.
     */
    private static final long serialVersionUID = 1;
    private Integer appo_cost_type;
    private String appo_id;
    /**
     * Boxed Integer, so it is null when unset.
     */
    private Integer chage_package;
    private List<ListBean> list;
    private List<PackageListBean> package_list;
    /**
     * This top-level package_name is a separate field from PackageListBean.package_name. Nothing
     * here ties it to any entry in package_list.
     */
    private String package_name;
    private PatientBean patient;
    /**
     * A primitive double, so an unset fee reads 0.0 and can't be told apart from a real zero. Sums
     * of doubles also carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double sche_bookfee;
    private String sche_depa_name;
    private String sche_id;
    private String sche_user_name;

    /**
     * A fuller patient record than PatientBean, adding birthday, id number and address parts.
     * Every value, including age and gender, is a string.
     */
    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 1;
        private String pati_age;
        private String pati_birthday;
        private String pati_city;
        private String pati_county;
        private String pati_gender;
        private String pati_id;
        private String pati_id_number;
        private String pati_name;
        private String pati_phone;
        private String pati_province;
        /**
         * A single address string kept next to the separate province, city and county fields. The
         * bean does not build it from them, so the two can disagree if they are set separately.
         */
        private String pati_splice_address;

        public String getPati_age() {
            return this.pati_age;
        }

        public String getPati_birthday() {
            return this.pati_birthday;
        }

        public String getPati_city() {
            return this.pati_city;
        }

        public String getPati_county() {
            return this.pati_county;
        }

        public String getPati_gender() {
            return this.pati_gender;
        }

        public String getPati_id() {
            return this.pati_id;
        }

        public String getPati_id_number() {
            return this.pati_id_number;
        }

        public String getPati_name() {
            return this.pati_name;
        }

        public String getPati_phone() {
            return this.pati_phone;
        }

        public String getPati_province() {
            return this.pati_province;
        }

        public String getPati_splice_address() {
            return this.pati_splice_address;
        }

        public void setPati_age(String str) {
            this.pati_age = str;
        }

        public void setPati_birthday(String str) {
            this.pati_birthday = str;
        }

        public void setPati_city(String str) {
            this.pati_city = str;
        }

        public void setPati_county(String str) {
            this.pati_county = str;
        }

        public void setPati_gender(String str) {
            this.pati_gender = str;
        }

        public void setPati_id(String str) {
            this.pati_id = str;
        }

        public void setPati_id_number(String str) {
            this.pati_id_number = str;
        }

        public void setPati_name(String str) {
            this.pati_name = str;
        }

        public void setPati_phone(String str) {
            this.pati_phone = str;
        }

        public void setPati_province(String str) {
            this.pati_province = str;
        }

        public void setPati_splice_address(String str) {
            this.pati_splice_address = str;
        }
    }

    /**
     * One package entry. Its price stays a string, so any arithmetic needs explicit parsing by the
     * caller, and package_del is a boxed Integer left null when unset.
     */
    public static class PackageListBean implements Serializable {
        private static final long serialVersionUID = 1;
        private Integer package_del;
        private String package_id;
        private String package_name;
        private String package_price;
        private String package_type;

        public Integer getPackage_del() {
            return this.package_del;
        }

        public String getPackage_id() {
            return this.package_id;
        }

        public String getPackage_name() {
            return this.package_name;
        }

        public String getPackage_price() {
            return this.package_price;
        }

        public String getPackage_type() {
            return this.package_type;
        }

        public void setPackage_del(Integer num) {
            this.package_del = num;
        }

        public void setPackage_id(String str) {
            this.package_id = str;
        }

        public void setPackage_name(String str) {
            this.package_name = str;
        }

        public void setPackage_price(String str) {
            this.package_price = str;
        }

        public void setPackage_type(String str) {
            this.package_type = str;
        }
    }

    /**
     * Short patient summary with id, name, age, gender and phone. These have the same names and
     * types as the matching ListBean fields, but it is a distinct class, so an instance of one
     * can't be assigned to the other without copying fields.
     */
    public static class PatientBean implements Serializable {
        private static final long serialVersionUID = 1;
        private String pati_age;
        private String pati_gender;
        private String pati_id;
        private String pati_name;
        private String pati_phone;

        public String getPati_age() {
            return this.pati_age;
        }

        public String getPati_gender() {
            return this.pati_gender;
        }

        public String getPati_id() {
            return this.pati_id;
        }

        public String getPati_name() {
            return this.pati_name;
        }

        public String getPati_phone() {
            return this.pati_phone;
        }

        public void setPati_age(String str) {
            this.pati_age = str;
        }

        public void setPati_gender(String str) {
            this.pati_gender = str;
        }

        public void setPati_id(String str) {
            this.pati_id = str;
        }

        public void setPati_name(String str) {
            this.pati_name = str;
        }

        public void setPati_phone(String str) {
            this.pati_phone = str;
        }
    }

    public Integer getAppo_cost_type() {
        return this.appo_cost_type;
    }

    public String getAppo_id() {
        return this.appo_id;
    }

    public Integer getChage_package() {
        return this.chage_package;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public List<PackageListBean> getPackage_list() {
        return this.package_list;
    }

    public String getPackage_name() {
        return this.package_name;
    }

    public PatientBean getPatient() {
        return this.patient;
    }

    public double getSche_bookfee() {
        return this.sche_bookfee;
    }

    public String getSche_depa_name() {
        return this.sche_depa_name;
    }

    public String getSche_id() {
        return this.sche_id;
    }

    public String getSche_user_name() {
        return this.sche_user_name;
    }

    public void setAppo_cost_type(Integer num) {
        this.appo_cost_type = num;
    }

    public void setAppo_id(String str) {
        this.appo_id = str;
    }

    public void setChage_package(Integer num) {
        this.chage_package = num;
    }

    /**
     * Stores the given list itself, not a copy, so later changes made through the caller's
     * reference show up here.
     */
    public void setList(List<ListBean> list2) {
        this.list = list2;
    }

    public void setPackage_list(List<PackageListBean> list2) {
        this.package_list = list2;
    }

    public void setPackage_name(String str) {
        this.package_name = str;
    }

    public void setPatient(PatientBean patientBean) {
        this.patient = patientBean;
    }

    public void setSche_bookfee(double d) {
        this.sche_bookfee = d;
    }

    public void setSche_depa_name(String str) {
        this.sche_depa_name = str;
    }

    public void setSche_id(String str) {
        this.sche_id = str;
    }

    public void setSche_user_name(String str) {
        this.sche_user_name = str;
    }
}
