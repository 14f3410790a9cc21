/*
 * Mutable record of opht_name, an int opht_type and two parallel groups of four strings prefixed
 * opht_od_ and opht_os_, with suffixes disk, cd, macular and other.
 */
package com.veltevik.net.bean.patient;

public class OphtBean {
    private String opht_name;
    /**
     * The only int field: it reads 0 until set, and 0 cannot be told from never set, while every
     * String field starts null.
     */
    private int opht_type;
    private String opht_od_disk;
    /**
     * Every value in both groups is text, so any numeric reading is left to the caller, who must
     * also handle null or non-numeric content.
     */
    private String opht_od_cd;
    private String opht_od_macular;
    private String opht_od_other;
    /**
     * The os group repeats the od group's suffixes in the same order, so code filling one side can
     * mirror it for the other by swapping the prefix.
     */
    private String opht_os_disk;
    private String opht_os_cd;
    private String opht_os_macular;
    private String opht_os_other;

    public String getOpht_name() {
        return opht_name;
    }

    /**
     * Setters store values as given, with no trimming, null checks or link between fields, so one
     * side can be set while the other stays null.
     */
    public void setOpht_name(String opht_name) {
        this.opht_name = opht_name;
    }

    public int getOpht_type() {
        return opht_type;
    }

    public void setOpht_type(int opht_type) {
        this.opht_type = opht_type;
    }

    public String getOpht_od_disk() {
        return opht_od_disk;
    }

    public void setOpht_od_disk(String opht_od_disk) {
        this.opht_od_disk = opht_od_disk;
    }

    public String getOpht_od_cd() {
        return opht_od_cd;
    }

    public void setOpht_od_cd(String opht_od_cd) {
        this.opht_od_cd = opht_od_cd;
    }

    public String getOpht_od_macular() {
        return opht_od_macular;
    }

    public void setOpht_od_macular(String opht_od_macular) {
        this.opht_od_macular = opht_od_macular;
    }

    public String getOpht_od_other() {
        return opht_od_other;
    }

    public void setOpht_od_other(String opht_od_other) {
        this.opht_od_other = opht_od_other;
    }

    public String getOpht_os_disk() {
        return opht_os_disk;
    }

    public void setOpht_os_disk(String opht_os_disk) {
        this.opht_os_disk = opht_os_disk;
    }

    public String getOpht_os_cd() {
        return opht_os_cd;
    }

    public void setOpht_os_cd(String opht_os_cd) {
        this.opht_os_cd = opht_os_cd;
    }

    public String getOpht_os_macular() {
        return opht_os_macular;
    }

    public void setOpht_os_macular(String opht_os_macular) {
        this.opht_os_macular = opht_os_macular;
    }

    public String getOpht_os_other() {
        return opht_os_other;
    }

    public void setOpht_os_other(String opht_os_other) {
        this.opht_os_other = opht_os_other;
    }
}
