/*
 * Holds ten strings in two mirrored groups of five, one prefixed mydriasis_od and one prefixed
 * mydriasis_os. Each group uses the suffixes disk, cd, macular, av and retina in the same order.
 * The fields have getters only, and each reads null until filled.
 */
package com.veltevik.net.bean.record;

public class MydriasisDetailBean {
    /**
     * The od group comes first and the os group repeats its five suffixes in the same order. A new
     * measure therefore needs a field in both groups to keep them paired.
     */
    private String mydriasis_od_disk;
    private String mydriasis_od_cd;
    private String mydriasis_od_macular;
    private String mydriasis_od_av;
    private String mydriasis_od_retina;
    private String mydriasis_os_disk;
    private String mydriasis_os_cd;
    private String mydriasis_os_macular;
    private String mydriasis_os_av;
    private String mydriasis_os_retina;

    public String getMydriasis_od_disk() {
        return mydriasis_od_disk;
    }

    public String getMydriasis_od_cd() {
        return mydriasis_od_cd;
    }

    public String getMydriasis_od_macular() {
        return mydriasis_od_macular;
    }

    public String getMydriasis_od_av() {
        return mydriasis_od_av;
    }

    public String getMydriasis_od_retina() {
        return mydriasis_od_retina;
    }

    public String getMydriasis_os_disk() {
        return mydriasis_os_disk;
    }

    public String getMydriasis_os_cd() {
        return mydriasis_os_cd;
    }

    public String getMydriasis_os_macular() {
        return mydriasis_os_macular;
    }

    public String getMydriasis_os_av() {
        return mydriasis_os_av;
    }

    public String getMydriasis_os_retina() {
        return mydriasis_os_retina;
    }
}
