/*
 * Collects an appointment's ids, schedule, cost type and package through setters only; nothing
 * here reads the fields back.
 */
package com.veltevik.net.bean.record.rgp;

public class AppointmentSubmit {
    private String appo_id;
    private String appo_pati_id;
    private String sche_id;
    /**
     * An Integer rather than an int, so the cost type stays null until setAppo_cost_type is
     * called.
     */
    private Integer appo_cost_type;
    private String package_id;
    private String package_type;

    public void setAppo_id(String appo_id) {
        this.appo_id = appo_id;
    }

    public void setAppo_pati_id(String appo_pati_id) {
        this.appo_pati_id = appo_pati_id;
    }

    public void setSche_id(String sche_id) {
        this.sche_id = sche_id;
    }

    public void setAppo_cost_type(Integer appo_cost_type) {
        this.appo_cost_type = appo_cost_type;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }
}
