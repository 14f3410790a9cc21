/*
 * Mutable record of ten String fields, pid, name, gender, birthday, phone, idType, idNo, area,
 * area_string and adress, each with a plain getter and setter.
 */
package com.veltevik.net.bean.amb;

public class VisterBean {
    private String pid;
    private String name;
    private String gender;
    /**
     * Birthday is plain text; no date format is checked, so whatever string is set comes back
     * unchanged.
     */
    private String birthday;
    private String phone;
    /**
     * idType and idNo are separate fields; setting one neither checks nor changes the other.
     */
    private String idType;
    private String idNo;
    /**
     * area and area_string are independent; setting one never updates the other, so callers must
     * keep them in step themselves.
     */
    private String area;
    private String area_string;
    private String adress;

    public String getPid() {
        return pid;
    }

    /**
     * Setters store values as given, with no trimming or null checks, and every getter returns
     * null until its setter is called.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_string() {
        return area_string;
    }

    public void setArea_string(String area_string) {
        this.area_string = area_string;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }
}
