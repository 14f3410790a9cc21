/*
 * Write-only holder of fifteen string readings. There are gaze x and y, sphere, cylinder, axis,
 * vision and pupil_diameter values for od and os, plus one opto_near_pd, each with its own setter
 * and none with a getter.
 */
package com.cyrevio.ambulatory.bean;

public class Vs100 {

    /**
     * All values are stored as supplied strings with no parsing or validation, so an empty or null
     * reading is kept as it is.
     */
    private String gaze_x_od;
    private String gaze_y_od;
    private String gaze_x_os;
    private String gaze_y_os;
    /**
     * The sphere, cylinder and axis fields carry the same names as the six in BlueBean.
     */
    private String od_sphere;
    private String os_sphere;
    private String od_cylinder;
    private String os_cylinder;
    private String od_axis;
    private String os_axis;
    private String od_vision;
    private String os_vision;
    /**
     * opto_near_pd is the only reading without an od and os pair.
     */
    private String opto_near_pd;
    private String pupil_diameter_od;
    private String pupil_diameter_os;

    public void setGaze_x_od(String gaze_x_od) {
        this.gaze_x_od = gaze_x_od;
    }

    public void setGaze_y_od(String gaze_y_od) {
        this.gaze_y_od = gaze_y_od;
    }

    public void setGaze_x_os(String gaze_x_os) {
        this.gaze_x_os = gaze_x_os;
    }

    public void setGaze_y_os(String gaze_y_os) {
        this.gaze_y_os = gaze_y_os;
    }

    public void setOd_sphere(String od_sphere) {
        this.od_sphere = od_sphere;
    }

    public void setOs_sphere(String os_sphere) {
        this.os_sphere = os_sphere;
    }

    public void setOd_cylinder(String od_cylinder) {
        this.od_cylinder = od_cylinder;
    }

    public void setOs_cylinder(String os_cylinder) {
        this.os_cylinder = os_cylinder;
    }

    public void setOd_axis(String od_axis) {
        this.od_axis = od_axis;
    }

    public void setOs_axis(String os_axis) {
        this.os_axis = os_axis;
    }

    public void setOd_vision(String od_vision) {
        this.od_vision = od_vision;
    }

    public void setOs_vision(String os_vision) {
        this.os_vision = os_vision;
    }

    public void setOpto_near_pd(String opto_near_pd) {
        this.opto_near_pd = opto_near_pd;
    }

    public void setPupil_diameter_od(String pupil_diameter_od) {
        this.pupil_diameter_od = pupil_diameter_od;
    }

    public void setPupil_diameter_os(String pupil_diameter_os) {
        this.pupil_diameter_os = pupil_diameter_os;
    }
}
