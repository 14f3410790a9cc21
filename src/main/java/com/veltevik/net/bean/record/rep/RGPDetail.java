/*
 * Holds one visit's contact-lens examination record as a mutable bean on top of Base. Each private
 * field is read and written through a getter and setter that return or store the value unchanged,
 * with no checks, conversion or defaults beyond Java's. Almost all values are kept as strings,
 * even those that look numeric, so callers do any parsing and range checks. The accessors do not
 * depend on each other and can be called in any order. Strings never set read back as null, and
 * the int and long fields read back as 0.
 */
package com.veltevik.net.bean.record.rep;

import com.veltevik.net.bean.Base;

/**
 * Extends Base, so an instance also carries whatever Base declares. The code below adds only
 * fields and plain accessors, and nothing here calls into Base.
 */
public class RGPDetail extends Base {
    /**
     * A long primitive, so a record that was never filled in reports 0 rather than null. This
     * field alone cannot tell an unset record from one whose id is actually 0.
     */
    private long trea_id;                        //就诊主键ID
    /**
     * Free text kept exactly as supplied. No setter here changes it, so it keeps the earlier value
     * until setHandle is called.
     */
    private String handle;                        //原处理意见
    /**
     * A single value for the whole record, not split into _od/_os like most of the fields below.
     * Any split by eye has to live inside the string itself.
     */
    private String vision_data;                    //检查视力
    private String central_value_od;            //中心度
    private String move_degree_od;                //移动度
    private String stable_degree_od;            //停留度
    private String discri_imaging_value_od;        //三级镜检查观察
    private String fit_type_value_od;            //配适类型描述
    /**
     * Stored as a String, not a number. Counting or comparing rechecks means parsing it first, and
     * that parse can fail on blank or non-numeric text.
     */
    private String recheck_times;                //复检次数
    private String central_value_os;            //中心度
    private String move_degree_os;                //移动度
    private String stable_degree_os;            //停留度
    private String discri_imaging_value_os;        //三级镜检查观察
    private String fit_type_value_os;            //配适类型描述
    private String eye_slit_lamp_image_id_os;    //左眼裂隙灯检查图片ID
    private String eye_slit_lamp_image_id_od;    //右眼裂隙灯检查图片ID
    private String slit_lamp_rem;                //裂隙灯检查备注

    /**
     * An int rather than a boolean, and its default is 0 until set. The setter accepts any int, so
     * readers should not assume only two values can appear.
     */
    private int is_need_new_prescription;        //是否需要新处方
    private String eye_slit_lamp_image_url_od;    //右眼裂隙灯检查图片url
    private String eye_slit_lamp_image_url_os;    //左眼裂隙灯检查图片url
    /**
     * Baseline examination text for the record, kept as an opaque string with no per-eye split.
     */
    private String baseline_exam;

    private String computer_lorvania;
    private String subjective;
    private String retinoscopy;
    private String retinoscopy_cycloplegic;//散瞳
    private String iop;
    private String lorvania_od_ball;
    private String lorvania_od_column;
    private String lorvania_od_axis;
    private String lorvania_od_vision;
    /**
     * Daily and weekly wearing times are plain strings. Nothing here records a unit, so the unit
     * has to be agreed on by whoever writes and reads them.
     */
    private String daily_glasses_time;
    private String weekly_glasses_time;
    private String lorvania_os_ball;
    private String lorvania_os_column;
    private String lorvania_os_axis;
    private String lorvania_os_vision;
    /**
     * Stored once for the record, not per eye.
     */
    private String presbyopicadd;
    /**
     * Kept apart from the lorvania_* values and the RGP lens parameters. Setting this string does
     * not derive or update any other field.
     */
    private String optometr_prescription;
    /**
     * Corrected vision per eye, in separate strings. The class does not relate them to the
     * lorvania_*_vision values.
     */
    private String corrected_vision_od_vision;
    private String corrected_vision_os_vision;
    private String rgp_od_brand_id;
    private String rgp_os_brand_id;
    private String rgp_od_brand;
    private String rgp_os_brand;
    private String rgp_od_material_id;
    private String rgp_os_material_id;
    private String rgp_od_material;
    private String rgp_os_material;
    private String rgp_od_degree;
    private String rgp_os_degree;
    private String rgp_od_curve;
    private String rgp_os_curve;
    private String rgp_od_diameter;
    private String rgp_os_diameter;
    private String rgp_od_degree2;
    private String rgp_os_degree2;
    private String rgp_od_curve2;
    private String rgp_os_curve2;
    private String fit_type_od;
    private String fit_type_os;
    /**
     * Activity type and activity value are distinct fields per eye. Set both when a caller needs
     * them to agree.
     */
    private String activity_type_od;
    private String activity_type_os;
    private String activity_od;
    private String activity_os;
    /**
     * cd and av pairs are kept as given. Their meaning is not defined in this class, which only
     * stores and returns them.
     */
    private String cd_od;
    private String cd_os;
    private String av_od;
    private String av_os;
    /**
     * Per-eye free-text remarks for the lens. Blank and null are both accepted and are returned
     * exactly as stored.
     */
    private String rgp_od_rem;
    private String rgp_os_rem;
    private String stability_od;
    private String stability_os;
    private String move_od;
    private String move_os;
    private String curve_with_od;
    private String curve_with_os;
    /**
     * Corneal curvature and diagnosis are single record-level strings with no per-eye variant.
     */
    private String corneal_curvature;
    private String diagnosis;
    private String dyed_cornea_od;
    private String dyed_cornea_os;
    private String discri_imaging_od;
    private String discri_imaging_os;
    private String fulores_imaging_od;
    private String fulores_imaging_os;
    private int next_follow_up_time_unit;
    private String next_follow_up_time;
    private String follow_up_time;
    private int emr_followup_type;
    private String follow_up_time_custom;
    private String emr_followup_notfixed;
    private String central_fluorescence_imaging_od;
    private String central_fluorescence_imaging_os;
    private String corneal_stroma_od;
    private String corneal_stroma_os;
    private String corneal_neovascularization_od;
    private String corneal_neovascularization_os;
    private String conjunctival_anomaly_od;

    private String conjunctival_anomaly_os;

    private String epithelial_edema_od;

    private String epithelial_edema_os;

    private String bulbar_conjunctiva_hyperremia_od;

    private String bulbar_conjunctiva_hyperremia_os;

    private String bulbar_conjunctival_edema_od;

    private String bulbar_conjunctival_edema_os;

    private String corneal_hyperemia_od;

    private String corneal_hyperemia_os;

    private String side_arc_tilted_od;

    private String side_arc_tilted_os;

    private String macular_od;

    private String macular_os;

    /**
     * A single field rather than a pair, so it describes the record as a whole.
     */
    private String nystagmus;

    private String micro_capsule_od;

    private String micro_capsule_os;

    /**
     * The only camelCase field name. Under JavaBeans naming, getOutPatient and setOutPatient
     * expose the property as outPatient, while the snake_case accessors expose names such as
     * activity_od.
     */
    private String outPatient;

    /**
     * Returns the stored reference unchanged. Like the getters below, it does no copying,
     * defaulting or formatting, so a null or blank value passes straight through.
     */
    public String getActivity_od() {
        return activity_od;
    }

    public String getActivity_os() {
        return activity_os;
    }

    public String getActivity_type_od() {
        return activity_type_od;
    }

    public String getActivity_type_os() {
        return activity_type_os;
    }

    public String getAv_od() {
        return av_od;
    }

    public String getAv_os() {
        return av_os;
    }

    /**
     * Returns baseline_exam as last set, or null if setBaseline_exam was never called.
     */
    public String getBaseline_exam() {
        return baseline_exam;
    }

    public String getBulbar_conjunctiva_hyperremia_od() {
        return bulbar_conjunctiva_hyperremia_od;
    }

    public String getBulbar_conjunctiva_hyperremia_os() {
        return bulbar_conjunctiva_hyperremia_os;
    }

    public String getBulbar_conjunctival_edema_od() {
        return bulbar_conjunctival_edema_od;
    }

    public String getBulbar_conjunctival_edema_os() {
        return bulbar_conjunctival_edema_os;
    }

    public String getCd_od() {
        return cd_od;
    }

    public String getCd_os() {
        return cd_os;
    }

    public String getCentral_fluorescence_imaging_od() {
        return central_fluorescence_imaging_od;
    }

    public String getCentral_fluorescence_imaging_os() {
        return central_fluorescence_imaging_os;
    }

    public String getCentral_value_od() {
        return central_value_od;
    }

    public String getCentral_value_os() {
        return central_value_os;
    }

    /**
     * Returns the record-level computer_lorvania value. There is no per-eye getter for it.
     */
    public String getComputer_lorvania() {
        return computer_lorvania;
    }

    public String getConjunctival_anomaly_od() {
        return conjunctival_anomaly_od;
    }

    public String getConjunctival_anomaly_os() {
        return conjunctival_anomaly_os;
    }

    public String getCorneal_curvature() {
        return corneal_curvature;
    }

    public String getCorneal_hyperemia_od() {
        return corneal_hyperemia_od;
    }

    public String getCorneal_hyperemia_os() {
        return corneal_hyperemia_os;
    }

    public String getCorneal_neovascularization_od() {
        return corneal_neovascularization_od;
    }

    public String getCorneal_neovascularization_os() {
        return corneal_neovascularization_os;
    }

    public String getCorneal_stroma_od() {
        return corneal_stroma_od;
    }

    public String getCorneal_stroma_os() {
        return corneal_stroma_os;
    }

    public String getCorrected_vision_od_vision() {
        return corrected_vision_od_vision;
    }

    public String getCorrected_vision_os_vision() {
        return corrected_vision_os_vision;
    }

    public String getCurve_with_od() {
        return curve_with_od;
    }

    public String getCurve_with_os() {
        return curve_with_os;
    }

    public String getDaily_glasses_time() {
        return daily_glasses_time;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDiscri_imaging_od() {
        return discri_imaging_od;
    }

    public String getDiscri_imaging_os() {
        return discri_imaging_os;
    }

    public String getDiscri_imaging_value_od() {
        return discri_imaging_value_od;
    }

    public String getDiscri_imaging_value_os() {
        return discri_imaging_value_os;
    }

    public String getDisk_od() {
        return disk_od;
    }

    public String getDisk_os() {
        return disk_os;
    }

    public String getDyed_cornea_od() {
        return dyed_cornea_od;
    }

    public String getDyed_cornea_os() {
        return dyed_cornea_os;
    }

    /**
     * Returns the free-text companion to emr_followup_type. Neither getter looks at the other's
     * value.
     */
    public String getEmr_followup_notfixed() {
        return emr_followup_notfixed;
    }

    /**
     * Returns 0 when the type was never set, which readers cannot tell apart from an explicit 0.
     */
    public int getEmr_followup_type() {
        return emr_followup_type;
    }

    public String getEpithelial_edema_od() {
        return epithelial_edema_od;
    }

    public String getEpithelial_edema_os() {
        return epithelial_edema_os;
    }

    public String getEye_slit_lamp_image_id_od() {
        return eye_slit_lamp_image_id_od;
    }

    public String getEye_slit_lamp_image_id_os() {
        return eye_slit_lamp_image_id_os;
    }

    public String getEye_slit_lamp_image_url_od() {
        return eye_slit_lamp_image_url_od;
    }

    public String getEye_slit_lamp_image_url_os() {
        return eye_slit_lamp_image_url_os;
    }

    public String getFit_type_od() {
        return fit_type_od;
    }

    public String getFit_type_os() {
        return fit_type_os;
    }

    public String getFit_type_value_od() {
        return fit_type_value_od;
    }

    public String getFit_type_value_os() {
        return fit_type_value_os;
    }

    /**
     * Returns follow_up_time only. follow_up_time_custom must be read through its own getter.
     */
    public String getFollow_up_time() {
        return follow_up_time;
    }

    public String getFollow_up_time_custom() {
        return follow_up_time_custom;
    }

    public String getFulores_imaging_od() {
        return fulores_imaging_od;
    }

    public String getFulores_imaging_os() {
        return fulores_imaging_os;
    }

    public String getHandle() {
        return handle;
    }

    public String getIop() {
        return iop;
    }

    /**
     * Returns the raw int flag. Any value the setter received comes back, not just 0 or 1.
     */
    public int getIs_need_new_prescription() {
        return is_need_new_prescription;
    }

    public String getLevel_central_od() {
        return level_central_od;
    }

    public String getLevel_central_os() {
        return level_central_os;
    }

    public String getMacular_od() {
        return macular_od;
    }

    public String getMacular_os() {
        return macular_os;
    }

    public String getMicro_capsule_od() {
        return micro_capsule_od;
    }

    public String getMicro_capsule_os() {
        return micro_capsule_os;
    }

    /**
     * The left-eye counterpart getMove_degree_os is defined at the end of the class, not next to
     * this method.
     */
    public String getMove_degree_od() {
        return move_degree_od;
    }

    public String getMove_od() {
        return move_od;
    }

    public String getMove_os() {
        return move_os;
    }

    public String getNext_follow_up_time() {
        return next_follow_up_time;
    }

    /**
     * Returns the follow-up unit code, which defaults to 0 until set.
     */
    public int getNext_follow_up_time_unit() {
        return next_follow_up_time_unit;
    }

    public String getNystagmus() {
        return nystagmus;
    }

    public String getOptometr_prescription() {
        return optometr_prescription;
    }

    public String getLorvania_od_axis() {
        return lorvania_od_axis;
    }

    public String getLorvania_od_ball() {
        return lorvania_od_ball;
    }

    public String getLorvania_od_column() {
        return lorvania_od_column;
    }

    public String getLorvania_od_vision() {
        return lorvania_od_vision;
    }

    public String getLorvania_os_axis() {
        return lorvania_os_axis;
    }

    public String getLorvania_os_ball() {
        return lorvania_os_ball;
    }

    public String getLorvania_os_column() {
        return lorvania_os_column;
    }

    public String getLorvania_os_vision() {
        return lorvania_os_vision;
    }

    /**
     * Returns the value stored under the outPatient property name.
     */
    public String getOutPatient() {
        return outPatient;
    }

    public String getPresbyopicadd() {
        return presbyopicadd;
    }

    public String getRecheck_times() {
        return recheck_times;
    }

    public String getRetinoscopy() {
        return retinoscopy;
    }

    public String getRetinoscopy_cycloplegic() {
        return retinoscopy_cycloplegic;
    }

    public String getRgp_od_brand() {
        return rgp_od_brand;
    }

    public String getRgp_od_brand_id() {
        return rgp_od_brand_id;
    }

    public String getRgp_od_curve() {
        return rgp_od_curve;
    }

    public String getRgp_od_curve2() {
        return rgp_od_curve2;
    }

    public String getRgp_od_degree() {
        return rgp_od_degree;
    }

    public String getRgp_od_degree2() {
        return rgp_od_degree2;
    }

    public String getRgp_od_diameter() {
        return rgp_od_diameter;
    }

    public String getRgp_od_material() {
        return rgp_od_material;
    }

    public String getRgp_od_material_id() {
        return rgp_od_material_id;
    }

    public String getRgp_od_rem() {
        return rgp_od_rem;
    }

    public String getRgp_os_brand() {
        return rgp_os_brand;
    }

    public String getRgp_os_brand_id() {
        return rgp_os_brand_id;
    }

    public String getRgp_os_curve() {
        return rgp_os_curve;
    }

    public String getRgp_os_curve2() {
        return rgp_os_curve2;
    }

    public String getRgp_os_degree() {
        return rgp_os_degree;
    }

    public String getRgp_os_degree2() {
        return rgp_os_degree2;
    }

    public String getRgp_os_diameter() {
        return rgp_os_diameter;
    }

    public String getRgp_os_material() {
        return rgp_os_material;
    }

    public String getRgp_os_material_id() {
        return rgp_os_material_id;
    }

    public String getRgp_os_rem() {
        return rgp_os_rem;
    }

    public String getSide_arc_tilted_od() {
        return side_arc_tilted_od;
    }

    public String getSide_arc_tilted_os() {
        return side_arc_tilted_os;
    }

    public String getSide_arc_width_od() {
        return side_arc_width_od;
    }

    public String getSide_arc_width_os() {
        return side_arc_width_os;
    }

    public String getSlit_lamp_rem() {
        return slit_lamp_rem;
    }

    public String getStability_od() {
        return stability_od;
    }

    public String getStability_os() {
        return stability_os;
    }

    public String getStable_degree_od() {
        return stable_degree_od;
    }

    public String getStable_degree_os() {
        return stable_degree_os;
    }

    public String getSubjective() {
        return subjective;
    }

    public String getThree_nine_cornea_od() {
        return three_nine_cornea_od;
    }

    public String getThree_nine_cornea_os() {
        return three_nine_cornea_os;
    }

    /**
     * Returns the record id, or 0 if it was never assigned.
     */
    public long getTrea_id() {
        return trea_id;
    }

    public String getVision_data() {
        return vision_data;
    }

    public String getWeekly_glasses_time() {
        return weekly_glasses_time;
    }

    /**
     * Stores the argument as given, including null or blank text, with no trimming or validation.
     * The setters below behave the same way, and each touches only its own field.
     */
    public void setActivity_od(String activity_od) {
        this.activity_od = activity_od;
    }

    public void setActivity_os(String activity_os) {
        this.activity_os = activity_os;
    }

    public void setActivity_type_od(String activity_type_od) {
        this.activity_type_od = activity_type_od;
    }

    public void setActivity_type_os(String activity_type_os) {
        this.activity_type_os = activity_type_os;
    }

    public void setAv_od(String av_od) {
        this.av_od = av_od;
    }

    public void setAv_os(String av_os) {
        this.av_os = av_os;
    }

    /**
     * Replaces any earlier baseline_exam value outright. Nothing here merges the old and new text.
     */
    public void setBaseline_exam(String baseline_exam) {
        this.baseline_exam = baseline_exam;
    }

    public void setBulbar_conjunctiva_hyperremia_od(String bulbar_conjunctiva_hyperremia_od) {
        this.bulbar_conjunctiva_hyperremia_od = bulbar_conjunctiva_hyperremia_od;
    }

    public void setBulbar_conjunctiva_hyperremia_os(String bulbar_conjunctiva_hyperremia_os) {
        this.bulbar_conjunctiva_hyperremia_os = bulbar_conjunctiva_hyperremia_os;
    }

    public void setBulbar_conjunctival_edema_od(String bulbar_conjunctival_edema_od) {
        this.bulbar_conjunctival_edema_od = bulbar_conjunctival_edema_od;
    }

    public void setBulbar_conjunctival_edema_os(String bulbar_conjunctival_edema_os) {
        this.bulbar_conjunctival_edema_os = bulbar_conjunctival_edema_os;
    }

    public void setCd_od(String cd_od) {
        this.cd_od = cd_od;
    }

    public void setCd_os(String cd_os) {
        this.cd_os = cd_os;
    }

    public void setCentral_fluorescence_imaging_od(String central_fluorescence_imaging_od) {
        this.central_fluorescence_imaging_od = central_fluorescence_imaging_od;
    }

    public void setCentral_fluorescence_imaging_os(String central_fluorescence_imaging_os) {
        this.central_fluorescence_imaging_os = central_fluorescence_imaging_os;
    }

    public void setCentral_value_od(String central_value_od) {
        this.central_value_od = central_value_od;
    }

    public void setCentral_value_os(String central_value_os) {
        this.central_value_os = central_value_os;
    }

    public void setComputer_lorvania(String computer_lorvania) {
        this.computer_lorvania = computer_lorvania;
    }

    public void setConjunctival_anomaly_od(String conjunctival_anomaly_od) {
        this.conjunctival_anomaly_od = conjunctival_anomaly_od;
    }

    public void setConjunctival_anomaly_os(String conjunctival_anomaly_os) {
        this.conjunctival_anomaly_os = conjunctival_anomaly_os;
    }

    public void setCorneal_curvature(String corneal_curvature) {
        this.corneal_curvature = corneal_curvature;
    }

    public void setCorneal_hyperemia_od(String corneal_hyperemia_od) {
        this.corneal_hyperemia_od = corneal_hyperemia_od;
    }

    public void setCorneal_hyperemia_os(String corneal_hyperemia_os) {
        this.corneal_hyperemia_os = corneal_hyperemia_os;
    }

    public void setCorneal_neovascularization_od(String corneal_neovascularization_od) {
        this.corneal_neovascularization_od = corneal_neovascularization_od;
    }

    public void setCorneal_neovascularization_os(String corneal_neovascularization_os) {
        this.corneal_neovascularization_os = corneal_neovascularization_os;
    }

    public void setCorneal_stroma_od(String corneal_stroma_od) {
        this.corneal_stroma_od = corneal_stroma_od;
    }

    public void setCorneal_stroma_os(String corneal_stroma_os) {
        this.corneal_stroma_os = corneal_stroma_os;
    }

    public void setCorrected_vision_od_vision(String corrected_vision_od_vision) {
        this.corrected_vision_od_vision = corrected_vision_od_vision;
    }

    public void setCorrected_vision_os_vision(String corrected_vision_os_vision) {
        this.corrected_vision_os_vision = corrected_vision_os_vision;
    }

    public void setCurve_with_od(String curve_with_od) {
        this.curve_with_od = curve_with_od;
    }

    public void setCurve_with_os(String curve_with_os) {
        this.curve_with_os = curve_with_os;
    }

    public void setDaily_glasses_time(String daily_glasses_time) {
        this.daily_glasses_time = daily_glasses_time;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDiscri_imaging_od(String discri_imaging_od) {
        this.discri_imaging_od = discri_imaging_od;
    }

    public void setDiscri_imaging_os(String discri_imaging_os) {
        this.discri_imaging_os = discri_imaging_os;
    }

    public void setDiscri_imaging_value_od(String discri_imaging_value_od) {
        this.discri_imaging_value_od = discri_imaging_value_od;
    }

    public void setDiscri_imaging_value_os(String discri_imaging_value_os) {
        this.discri_imaging_value_os = discri_imaging_value_os;
    }

    /**
     * Writes the disk_od field declared further down. Assigning it has no effect on
     * level_central_od or any other of the late-declared fields.
     */
    public void setDisk_od(String disk_od) {
        this.disk_od = disk_od;
    }

    public void setDisk_os(String disk_os) {
        this.disk_os = disk_os;
    }

    public void setDyed_cornea_od(String dyed_cornea_od) {
        this.dyed_cornea_od = dyed_cornea_od;
    }

    public void setDyed_cornea_os(String dyed_cornea_os) {
        this.dyed_cornea_os = dyed_cornea_os;
    }

    public void setEmr_followup_notfixed(String emr_followup_notfixed) {
        this.emr_followup_notfixed = emr_followup_notfixed;
    }

    /**
     * Accepts any int, including negatives. No range or set of allowed codes is enforced here.
     */
    public void setEmr_followup_type(int emr_followup_type) {
        this.emr_followup_type = emr_followup_type;
    }

    public void setEpithelial_edema_od(String epithelial_edema_od) {
        this.epithelial_edema_od = epithelial_edema_od;
    }

    public void setEpithelial_edema_os(String epithelial_edema_os) {
        this.epithelial_edema_os = epithelial_edema_os;
    }

    /**
     * Updates only the image id. Call setEye_slit_lamp_image_url_od as well if the url should
     * refer to the same image.
     */
    public void setEye_slit_lamp_image_id_od(String eye_slit_lamp_image_id_od) {
        this.eye_slit_lamp_image_id_od = eye_slit_lamp_image_id_od;
    }

    public void setEye_slit_lamp_image_id_os(String eye_slit_lamp_image_id_os) {
        this.eye_slit_lamp_image_id_os = eye_slit_lamp_image_id_os;
    }

    public void setEye_slit_lamp_image_url_od(String eye_slit_lamp_image_url_od) {
        this.eye_slit_lamp_image_url_od = eye_slit_lamp_image_url_od;
    }

    public void setEye_slit_lamp_image_url_os(String eye_slit_lamp_image_url_os) {
        this.eye_slit_lamp_image_url_os = eye_slit_lamp_image_url_os;
    }

    public void setFit_type_od(String fit_type_od) {
        this.fit_type_od = fit_type_od;
    }

    public void setFit_type_os(String fit_type_os) {
        this.fit_type_os = fit_type_os;
    }

    public void setFit_type_value_od(String fit_type_value_od) {
        this.fit_type_value_od = fit_type_value_od;
    }

    public void setFit_type_value_os(String fit_type_value_os) {
        this.fit_type_value_os = fit_type_value_os;
    }

    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public void setFollow_up_time_custom(String follow_up_time_custom) {
        this.follow_up_time_custom = follow_up_time_custom;
    }

    public void setFulores_imaging_od(String fulores_imaging_od) {
        this.fulores_imaging_od = fulores_imaging_od;
    }

    public void setFulores_imaging_os(String fulores_imaging_os) {
        this.fulores_imaging_os = fulores_imaging_os;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setIop(String iop) {
        this.iop = iop;
    }

    /**
     * Stores any int without normalising it to 0 or 1. A caller that passes 2 gets 2 back from the
     * getter.
     */
    public void setIs_need_new_prescription(int is_need_new_prescription) {
        this.is_need_new_prescription = is_need_new_prescription;
    }

    public void setLevel_central_od(String level_central_od) {
        this.level_central_od = level_central_od;
    }

    public void setLevel_central_os(String level_central_os) {
        this.level_central_os = level_central_os;
    }

    public void setMacular_od(String macular_od) {
        this.macular_od = macular_od;
    }

    public void setMacular_os(String macular_os) {
        this.macular_os = macular_os;
    }

    public void setMicro_capsule_od(String micro_capsule_od) {
        this.micro_capsule_od = micro_capsule_od;
    }

    public void setMicro_capsule_os(String micro_capsule_os) {
        this.micro_capsule_os = micro_capsule_os;
    }

    public void setMove_degree_od(String move_degree_od) {
        this.move_degree_od = move_degree_od;
    }

    public void setMove_od(String move_od) {
        this.move_od = move_od;
    }

    public void setMove_os(String move_os) {
        this.move_os = move_os;
    }

    public void setNext_follow_up_time(String next_follow_up_time) {
        this.next_follow_up_time = next_follow_up_time;
    }

    /**
     * Accepts any int as the unit code. Keep it consistent with setNext_follow_up_time when both
     * describe the same follow-up.
     */
    public void setNext_follow_up_time_unit(int next_follow_up_time_unit) {
        this.next_follow_up_time_unit = next_follow_up_time_unit;
    }

    public void setNystagmus(String nystagmus) {
        this.nystagmus = nystagmus;
    }

    public void setOptometr_prescription(String optometr_prescription) {
        this.optometr_prescription = optometr_prescription;
    }

    /**
     * Writes the right-eye lorvania axis only. The ball, column and vision values must be set by
     * their own calls.
     */
    public void setLorvania_od_axis(String lorvania_od_axis) {
        this.lorvania_od_axis = lorvania_od_axis;
    }

    public void setLorvania_od_ball(String lorvania_od_ball) {
        this.lorvania_od_ball = lorvania_od_ball;
    }

    public void setLorvania_od_column(String lorvania_od_column) {
        this.lorvania_od_column = lorvania_od_column;
    }

    public void setLorvania_od_vision(String lorvania_od_vision) {
        this.lorvania_od_vision = lorvania_od_vision;
    }

    public void setLorvania_os_axis(String lorvania_os_axis) {
        this.lorvania_os_axis = lorvania_os_axis;
    }

    public void setLorvania_os_ball(String lorvania_os_ball) {
        this.lorvania_os_ball = lorvania_os_ball;
    }

    public void setLorvania_os_column(String lorvania_os_column) {
        this.lorvania_os_column = lorvania_os_column;
    }

    public void setLorvania_os_vision(String lorvania_os_vision) {
        this.lorvania_os_vision = lorvania_os_vision;
    }

    /**
     * Sets the outPatient property. Its camelCase name differs from the snake_case convention of
     * the other setters.
     */
    public void setOutPatient(String outPatient) {
        this.outPatient = outPatient;
    }

    public void setPresbyopicadd(String presbyopicadd) {
        this.presbyopicadd = presbyopicadd;
    }

    public void setRecheck_times(String recheck_times) {
        this.recheck_times = recheck_times;
    }

    public void setRetinoscopy(String retinoscopy) {
        this.retinoscopy = retinoscopy;
    }

    public void setRetinoscopy_cycloplegic(String retinoscopy_cycloplegic) {
        this.retinoscopy_cycloplegic = retinoscopy_cycloplegic;
    }

    public void setRgp_od_brand(String rgp_od_brand) {
        this.rgp_od_brand = rgp_od_brand;
    }

    public void setRgp_od_brand_id(String rgp_od_brand_id) {
        this.rgp_od_brand_id = rgp_od_brand_id;
    }

    public void setRgp_od_curve(String rgp_od_curve) {
        this.rgp_od_curve = rgp_od_curve;
    }

    public void setRgp_od_curve2(String rgp_od_curve2) {
        this.rgp_od_curve2 = rgp_od_curve2;
    }

    public void setRgp_od_degree(String rgp_od_degree) {
        this.rgp_od_degree = rgp_od_degree;
    }

    public void setRgp_od_degree2(String rgp_od_degree2) {
        this.rgp_od_degree2 = rgp_od_degree2;
    }

    public void setRgp_od_diameter(String rgp_od_diameter) {
        this.rgp_od_diameter = rgp_od_diameter;
    }

    public void setRgp_od_material(String rgp_od_material) {
        this.rgp_od_material = rgp_od_material;
    }

    public void setRgp_od_material_id(String rgp_od_material_id) {
        this.rgp_od_material_id = rgp_od_material_id;
    }

    public void setRgp_od_rem(String rgp_od_rem) {
        this.rgp_od_rem = rgp_od_rem;
    }

    public void setRgp_os_brand(String rgp_os_brand) {
        this.rgp_os_brand = rgp_os_brand;
    }

    public void setRgp_os_brand_id(String rgp_os_brand_id) {
        this.rgp_os_brand_id = rgp_os_brand_id;
    }

    public void setRgp_os_curve(String rgp_os_curve) {
        this.rgp_os_curve = rgp_os_curve;
    }

    public void setRgp_os_curve2(String rgp_os_curve2) {
        this.rgp_os_curve2 = rgp_os_curve2;
    }

    public void setRgp_os_degree(String rgp_os_degree) {
        this.rgp_os_degree = rgp_os_degree;
    }

    public void setRgp_os_degree2(String rgp_os_degree2) {
        this.rgp_os_degree2 = rgp_os_degree2;
    }

    public void setRgp_os_diameter(String rgp_os_diameter) {
        this.rgp_os_diameter = rgp_os_diameter;
    }

    public void setRgp_os_material(String rgp_os_material) {
        this.rgp_os_material = rgp_os_material;
    }

    public void setRgp_os_material_id(String rgp_os_material_id) {
        this.rgp_os_material_id = rgp_os_material_id;
    }

    public void setRgp_os_rem(String rgp_os_rem) {
        this.rgp_os_rem = rgp_os_rem;
    }

    public void setSide_arc_tilted_od(String side_arc_tilted_od) {
        this.side_arc_tilted_od = side_arc_tilted_od;
    }

    public void setSide_arc_tilted_os(String side_arc_tilted_os) {
        this.side_arc_tilted_os = side_arc_tilted_os;
    }

    public void setSide_arc_width_od(String side_arc_width_od) {
        this.side_arc_width_od = side_arc_width_od;
    }

    public void setSide_arc_width_os(String side_arc_width_os) {
        this.side_arc_width_os = side_arc_width_os;
    }

    public void setSlit_lamp_rem(String slit_lamp_rem) {
        this.slit_lamp_rem = slit_lamp_rem;
    }

    public void setStability_od(String stability_od) {
        this.stability_od = stability_od;
    }

    public void setStability_os(String stability_os) {
        this.stability_os = stability_os;
    }

    public void setStable_degree_od(String stable_degree_od) {
        this.stable_degree_od = stable_degree_od;
    }

    public void setStable_degree_os(String stable_degree_os) {
        this.stable_degree_os = stable_degree_os;
    }

    public void setSubjective(String subjective) {
        this.subjective = subjective;
    }

    public void setThree_nine_cornea_od(String three_nine_cornea_od) {
        this.three_nine_cornea_od = three_nine_cornea_od;
    }

    public void setThree_nine_cornea_os(String three_nine_cornea_os) {
        this.three_nine_cornea_os = three_nine_cornea_os;
    }

    /**
     * Assigns the primitive id. A call with 0 leaves the record looking the same as one that was
     * never assigned.
     */
    public void setTrea_id(long trea_id) {
        this.trea_id = trea_id;
    }

    public void setVision_data(String vision_data) {
        this.vision_data = vision_data;
    }

    public void setWeekly_glasses_time(String weekly_glasses_time) {
        this.weekly_glasses_time = weekly_glasses_time;
    }

    public String getCoverage_od() {
        return coverage_od;
    }

    public void setCoverage_od(String coverage_od) {
        this.coverage_od = coverage_od;
    }

    public String getCoverage_os() {
        return coverage_os;
    }

    public void setCoverage_os(String coverage_os) {
        this.coverage_os = coverage_os;
    }

    public String getCoverage_degree_od() {
        return coverage_degree_od;
    }

    public void setCoverage_degree_od(String coverage_degree_od) {
        this.coverage_degree_od = coverage_degree_od;
    }

    public String getCoverage_degree_os() {
        return coverage_degree_os;
    }

    public void setCoverage_degree_os(String coverage_degree_os) {
        this.coverage_degree_os = coverage_degree_os;
    }

    public String getCurve_raise_od() {
        return curve_raise_od;
    }

    public void setCurve_raise_od(String curve_raise_od) {
        this.curve_raise_od = curve_raise_od;
    }

    public String getCurve_raise_os() {
        return curve_raise_os;
    }

    public void setCurve_raise_os(String curve_raise_os) {
        this.curve_raise_os = curve_raise_os;
    }

    /**
     * These fields are declared after most of the accessors that use them. Java does not care
     * where a field is declared inside the class, so moving them would not change behaviour.
     */
    private String rim_od;
    private String rim_os;
    private String peripheral_od;
    private String peripheral_os;
    private String coverage_od;
    private String coverage_os;
    private String coverage_degree_od;
    private String coverage_degree_os;
    private String curve_raise_od;
    private String curve_raise_os;
    /**
     * disk_od and disk_os back the getDisk_od, getDisk_os, setDisk_od and setDisk_os methods
     * defined much earlier in the class.
     */
    private String disk_od;
    private String disk_os;
    /**
     * Back the level_central accessors defined earlier in the class. Like the other late fields,
     * both start as null.
     */
    private String level_central_od;
    private String level_central_os;
    private String side_arc_width_od;
    private String side_arc_width_os;
    private String three_nine_cornea_od;
    private String three_nine_cornea_os;

    /**
     * The rim and peripheral accessors follow the same plain get/set pattern. They return and
     * store per-eye strings with no link to the coverage fields.
     */
    public String getRim_od() {
        return rim_od;
    }

    public void setRim_od(String rim_od) {
        this.rim_od = rim_od;
    }

    public String getRim_os() {
        return rim_os;
    }

    public void setRim_os(String rim_os) {
        this.rim_os = rim_os;
    }

    public String getPeripheral_od() {
        return peripheral_od;
    }

    public void setPeripheral_od(String peripheral_od) {
        this.peripheral_od = peripheral_od;
    }

    public String getPeripheral_os() {
        return peripheral_os;
    }

    public void setPeripheral_os(String peripheral_os) {
        this.peripheral_os = peripheral_os;
    }

    public String getMove_degree_os() {
        return move_degree_os;
    }

    public void setMove_degree_os(String move_degree_os) {
        this.move_degree_os = move_degree_os;
    }

}
