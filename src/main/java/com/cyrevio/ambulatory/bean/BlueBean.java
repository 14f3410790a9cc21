/*
 * Write-only holder of six string readings, split into od_ and os_ groups of sphere, cylinder and
 * axis, with a setter for each and no getters.
 */
package com.cyrevio.ambulatory.bean;

public class BlueBean {

    /**
     * Values are kept as the given strings; nothing here parses or range-checks them.
     */
    private String od_sphere;
    private String od_cylinder;
    private String od_axis;
    private String os_sphere;
    private String os_cylinder;
    private String os_axis;

    public void setOd_sphere(String od_sphere) {
        this.od_sphere = od_sphere;
    }

    public void setOd_cylinder(String od_cylinder) {
        this.od_cylinder = od_cylinder;
    }

    public void setOd_axis(String od_axis) {
        this.od_axis = od_axis;
    }

    public void setOs_sphere(String os_sphere) {
        this.os_sphere = os_sphere;
    }

    public void setOs_cylinder(String os_cylinder) {
        this.os_cylinder = os_cylinder;
    }

    public void setOs_axis(String os_axis) {
        this.os_axis = os_axis;
    }
}
