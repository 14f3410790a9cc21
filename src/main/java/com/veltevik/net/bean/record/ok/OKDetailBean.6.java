package com.veltevik.net.bean.record.ok;

/**
 * Mutable holder for one record's detail values. Every field is private and has only a setter, and
 * each setter stores its argument unchanged, with no check. Until set, String fields stay null and
 * int fields stay 0, as Java defaults them.
 */
public class OKDetailBean {

    /**
     * Most values, numeric-looking ones included, are held as String, so the text is kept exactly
     * as given. "1.50" stays "1.50" rather than becoming 1.5, and an empty string stays distinct
     * from null. Any parsing is left to whoever reads the value.
     */
    private String is_wear;
    private String if_visit;
    private String is_squint_correction;
    private String move_od;
    private String move_degree_od;
    private String move_os;
    private String move_degree_os;
    private String level_central_od;
    private String level_central_os;
    private String hvid_od;
    private String hvid_os;
    private String horizontal_oblique_quantity_distance;
    private String horizontal_oblique_quantity_near;
    private String lef5m_degrees_cc;
    private String lef5m_degrees_sc;
    private String lef33cm_degrees_cc;
    private String lef33cm_degrees_sc;
    private String lef33cm_vertical_cc;
    private String lef33cm_vertical_sc;
    /**
     * These int _type fields have no null state. A record that never sets them reads as 0, the
     * same as an explicit 0. Each is set on its own, apart from the String value with the same
     * prefix above it.
     */
    private int lef33cm_vertical_cc_type;
    private int lef33cm_vertical_sc_type;
    private String maddox_lef5m_degrees_cc;
    private String maddox_lef5m_degrees_sc;
    private String maddox_lef33cm_degrees_cc;
    private String maddox_lef33cm_degrees_sc;
    private String maddox_lef33cm_vertical_cc;
    private String maddox_lef33cm_vertical_sc;
    private int maddox_lef33cm_vertical_cc_type;
    private int maddox_lef33cm_vertical_sc_type;
    private String maddox_ref5m_degrees_cc;
    private String maddox_ref5m_degrees_sc;
    private String maddox_prism_lef5m_vertical_cc;
    private String maddox_prism_lef5m_vertical_sc;
    private String maddox_ref33cm_degrees_cc;
    private String maddox_ref33cm_degrees_sc;
    private String maddox_ref5m_vertical_cc;
    private String maddox_ref5m_vertical_sc;
    private String maddox_ref33cm_vertical_cc;
    private String maddox_ref33cm_vertical_sc;
    /**
     * The same int rule holds for every maddox _type field. Unset means 0, and the field is set
     * apart from its String partner.
     */
    private int maddox_ref5m_vertical_cc_type;
    private int maddox_ref5m_vertical_sc_type;
    private int maddox_ref33cm_vertical_cc_type;
    private int maddox_ref33cm_vertical_sc_type;
    private int maddox_prism_lef5m_vertical_cc_type;
    private int maddox_prism_lef5m_vertical_sc_type;

    /**
     * Image id and url are kept per eye in separate fields. Setting the id does not update the
     * url, so keeping the two in step is up to the caller.
     */
    private String eye_slit_lamp_image_id_od;
    private String eye_slit_lamp_image_url_od;
    private String eye_slit_lamp_image_id_os;
    private String eye_slit_lamp_image_url_os;
    /**
     * An int, unlike the String flags such as is_wear, so it cannot be null and reads 0 when never
     * set.
     */
    private int is_need_new_prescription;
    private String flexibility_distance;
    private String flexibility_near;
    private String fixed_arc_od;
    private String fixed_arc_os;
    private String fixed_arc_value_od;
    private String fixed_arc_value_os;
    private String eye_movement_od;
    private String eye_movement_os;
    private String eye_movement_single_od;
    private String eye_movement_single_os;
    private String eyelid_tension;
    /**
     * An int status with no null state. The abnormal value below is a separate String and is
     * stored whatever the status holds.
     */
    private int eyeball_movement_status;
    private String eyeball_movement_abnormal_value;

    private String fundus_check;
    private String fundus_examination_od;
    private String fundus_examination_os;
    private String macular_od;
    private String macular_os;
    private String micro_capsule_od;
    private String micro_capsule_os;
    private String fulores_imaging_od;
    private String fulores_imaging_os;
    private String iop_od;
    private String iop_os;

    private String fit_type_od;
    private String fit_type_os;
    private String fit_type_value_od;
    private String fit_type_value_os;
    private String glass_brand_od;
    private String glass_brand_os;
    private String glass_memo_od;
    private String glass_material_od;
    private String glass_material_os;
    /**
     * There are two fields here: glass_times_os, and glass_times without an eye suffix further
     * down. Setting either one leaves the other untouched.
     */
    private String glass_times_os;
    private String glass_base_curve_od;
    private String glass_base_curve_os;
    /**
     * The od2 and os2 fields are stored apart from od and os. No setter copies between them, so
     * each of the four must be set on its own.
     */
    private String glass_base_curve_od2;
    private String glass_base_curve_os2;

    private String glass_diameter_od;
    private String glass_diameter_os;
    private String glass_degree_od;
    private String glass_degree_os;
    private String glass_degree_od2;
    private String glass_degree_os2;
    private String iris_diameter_od;
    private String iris_diameter_os;
    private String iris_describe_od;
    private String iris_describe_os;
    private String iris_select_od;
    private String iris_select_os;

    private String history_diagnosis;
    private String medical_history_normal;
    private String medical_history_detail;
    private String how_to_know;
    private String memory;
    private String glasses_need;
    private String mirror_drive;
    private String handle;
    /**
     * Held as a single String, not a collection. Whatever list form it carries is kept as plain
     * text.
     */
    private String history_diagnosis_list;
    private String glass_times;
    /**
     * glass_memo_os is declared here, away from glass_memo_od above, but the two still form an
     * od/os pair set by separate setters.
     */
    private String glass_memo_os;
    private String insurance_pay;
    private String follow_up;
    /**
     * Both the preset time and the custom time are kept. Setting one never clears the other, so
     * both can be non-null at once.
     */
    private String follow_up_time;
    private String follow_up_time_custom;
    private String near_point;
    private String is_first_follow;

    private String is_glass_type;
    private String near_ortho;
    private String near_ortho_cc;
    private String near_ortho_sc;
    private String if_have_audiphone_select;
    private String if_have_audiphone_type;
    private String if_have_audiphone_reason;
    private String if_have_audiphone_source;
    private String if_have_audiphone_radio;
    private String if_have_audiphone_whyneed;
    private String if_have_audiphone_day;
    private String if_have_audiphone_minute;
    private String if_have_audiphone_cost;

    /**
     * Each od/os pair is set by two separate setters, and no setter touches both eyes. Setting one
     * eye leaves the other at null until it is set too.
     */
    public void setEye_movement_od(String eye_movement_od) {
        this.eye_movement_od = eye_movement_od;
    }

    public void setEye_movement_os(String eye_movement_os) {
        this.eye_movement_os = eye_movement_os;
    }

    public void setEye_movement_single_od(String eye_movement_single_od) {
        this.eye_movement_single_od = eye_movement_single_od;
    }

    public void setEye_movement_single_os(String eye_movement_single_os) {
        this.eye_movement_single_os = eye_movement_single_os;
    }

    /**
     * Setting the id leaves eye_slit_lamp_image_url_od as it was.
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

    public void setEyeball_movement_abnormal_value(String eyeball_movement_abnormal_value) {
        this.eyeball_movement_abnormal_value = eyeball_movement_abnormal_value;
    }

    /**
     * Any int is stored as given, negatives included. No range is checked here.
     */
    public void setEyeball_movement_status(int eyeball_movement_status) {
        this.eyeball_movement_status = eyeball_movement_status;
    }

    public void setEyelid_tension(String eyelid_tension) {
        this.eyelid_tension = eyelid_tension;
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

    public void setFixed_arc_od(String fixed_arc_od) {
        this.fixed_arc_od = fixed_arc_od;
    }

    public void setFixed_arc_os(String fixed_arc_os) {
        this.fixed_arc_os = fixed_arc_os;
    }

    public void setFixed_arc_value_od(String fixed_arc_value_od) {
        this.fixed_arc_value_od = fixed_arc_value_od;
    }

    public void setFixed_arc_value_os(String fixed_arc_value_os) {
        this.fixed_arc_value_os = fixed_arc_value_os;
    }

    public void setFlexibility_distance(String flexibility_distance) {
        this.flexibility_distance = flexibility_distance;
    }

    public void setFlexibility_near(String flexibility_near) {
        this.flexibility_near = flexibility_near;
    }

    public void setFollow_up(String follow_up) {
        this.follow_up = follow_up;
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

    public void setFundus_check(String fundus_check) {
        this.fundus_check = fundus_check;
    }

    public void setFundus_examination_od(String fundus_examination_od) {
        this.fundus_examination_od = fundus_examination_od;
    }

    public void setFundus_examination_os(String fundus_examination_os) {
        this.fundus_examination_os = fundus_examination_os;
    }

    public void setGlass_base_curve_od(String glass_base_curve_od) {
        this.glass_base_curve_od = glass_base_curve_od;
    }

    public void setGlass_base_curve_od2(String glass_base_curve_od2) {
        this.glass_base_curve_od2 = glass_base_curve_od2;
    }

    public void setGlass_base_curve_os(String glass_base_curve_os) {
        this.glass_base_curve_os = glass_base_curve_os;
    }

    public void setGlass_base_curve_os2(String glass_base_curve_os2) {
        this.glass_base_curve_os2 = glass_base_curve_os2;
    }

    public void setGlass_brand_od(String glass_brand_od) {
        this.glass_brand_od = glass_brand_od;
    }

    public void setGlass_brand_os(String glass_brand_os) {
        this.glass_brand_os = glass_brand_os;
    }

    public void setGlass_degree_od(String glass_degree_od) {
        this.glass_degree_od = glass_degree_od;
    }

    public void setGlass_degree_od2(String glass_degree_od2) {
        this.glass_degree_od2 = glass_degree_od2;
    }

    public void setGlass_degree_os(String glass_degree_os) {
        this.glass_degree_os = glass_degree_os;
    }

    public void setGlass_degree_os2(String glass_degree_os2) {
        this.glass_degree_os2 = glass_degree_os2;
    }

    public void setGlass_diameter_od(String glass_diameter_od) {
        this.glass_diameter_od = glass_diameter_od;
    }

    public void setGlass_diameter_os(String glass_diameter_os) {
        this.glass_diameter_os = glass_diameter_os;
    }

    public void setGlass_material_od(String glass_material_od) {
        this.glass_material_od = glass_material_od;
    }

    public void setGlass_material_os(String glass_material_os) {
        this.glass_material_os = glass_material_os;
    }

    public void setGlass_memo_od(String glass_memo_od) {
        this.glass_memo_od = glass_memo_od;
    }

    public void setGlass_memo_os(String glass_memo_os) {
        this.glass_memo_os = glass_memo_os;
    }

    public void setGlass_times(String glass_times) {
        this.glass_times = glass_times;
    }

    public void setGlass_times_os(String glass_times_os) {
        this.glass_times_os = glass_times_os;
    }

    public void setGlasses_need(String glasses_need) {
        this.glasses_need = glasses_need;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setHistory_diagnosis(String history_diagnosis) {
        this.history_diagnosis = history_diagnosis;
    }

    public void setHistory_diagnosis_list(String history_diagnosis_list) {
        this.history_diagnosis_list = history_diagnosis_list;
    }

    public void setHorizontal_oblique_quantity_distance(String horizontal_oblique_quantity_distance) {
        this.horizontal_oblique_quantity_distance = horizontal_oblique_quantity_distance;
    }

    public void setHorizontal_oblique_quantity_near(String horizontal_oblique_quantity_near) {
        this.horizontal_oblique_quantity_near = horizontal_oblique_quantity_near;
    }

    public void setHow_to_know(String how_to_know) {
        this.how_to_know = how_to_know;
    }

    public void setHvid_od(String hvid_od) {
        this.hvid_od = hvid_od;
    }

    public void setHvid_os(String hvid_os) {
        this.hvid_os = hvid_os;
    }

    public void setIf_have_audiphone_cost(String if_have_audiphone_cost) {
        this.if_have_audiphone_cost = if_have_audiphone_cost;
    }

    public void setIf_have_audiphone_day(String if_have_audiphone_day) {
        this.if_have_audiphone_day = if_have_audiphone_day;
    }

    public void setIf_have_audiphone_minute(String if_have_audiphone_minute) {
        this.if_have_audiphone_minute = if_have_audiphone_minute;
    }

    public void setIf_have_audiphone_radio(String if_have_audiphone_radio) {
        this.if_have_audiphone_radio = if_have_audiphone_radio;
    }

    public void setIf_have_audiphone_reason(String if_have_audiphone_reason) {
        this.if_have_audiphone_reason = if_have_audiphone_reason;
    }

    public void setIf_have_audiphone_select(String if_have_audiphone_select) {
        this.if_have_audiphone_select = if_have_audiphone_select;
    }

    public void setIf_have_audiphone_source(String if_have_audiphone_source) {
        this.if_have_audiphone_source = if_have_audiphone_source;
    }

    public void setIf_have_audiphone_type(String if_have_audiphone_type) {
        this.if_have_audiphone_type = if_have_audiphone_type;
    }

    public void setIf_have_audiphone_whyneed(String if_have_audiphone_whyneed) {
        this.if_have_audiphone_whyneed = if_have_audiphone_whyneed;
    }

    public void setIf_visit(String if_visit) {
        this.if_visit = if_visit;
    }

    public void setInsurance_pay(String insurance_pay) {
        this.insurance_pay = insurance_pay;
    }

    public void setIop_od(String iop_od) {
        this.iop_od = iop_od;
    }

    public void setIop_os(String iop_os) {
        this.iop_os = iop_os;
    }

    public void setIris_describe_od(String iris_describe_od) {
        this.iris_describe_od = iris_describe_od;
    }

    public void setIris_describe_os(String iris_describe_os) {
        this.iris_describe_os = iris_describe_os;
    }

    public void setIris_diameter_od(String iris_diameter_od) {
        this.iris_diameter_od = iris_diameter_od;
    }

    public void setIris_diameter_os(String iris_diameter_os) {
        this.iris_diameter_os = iris_diameter_os;
    }

    public void setIris_select_od(String iris_select_od) {
        this.iris_select_od = iris_select_od;
    }

    public void setIris_select_os(String iris_select_os) {
        this.iris_select_os = iris_select_os;
    }

    public void setIs_first_follow(String is_first_follow) {
        this.is_first_follow = is_first_follow;
    }

    public void setIs_glass_type(String is_glass_type) {
        this.is_glass_type = is_glass_type;
    }

    /**
     * Any int is stored as given, with no range check. Leaving it unset gives 0.
     */
    public void setIs_need_new_prescription(int is_need_new_prescription) {
        this.is_need_new_prescription = is_need_new_prescription;
    }

    public void setIs_squint_correction(String is_squint_correction) {
        this.is_squint_correction = is_squint_correction;
    }

    public void setIs_wear(String is_wear) {
        this.is_wear = is_wear;
    }

    public void setLef33cm_degrees_cc(String lef33cm_degrees_cc) {
        this.lef33cm_degrees_cc = lef33cm_degrees_cc;
    }

    public void setLef33cm_degrees_sc(String lef33cm_degrees_sc) {
        this.lef33cm_degrees_sc = lef33cm_degrees_sc;
    }

    public void setLef33cm_vertical_cc(String lef33cm_vertical_cc) {
        this.lef33cm_vertical_cc = lef33cm_vertical_cc;
    }

    /**
     * Setting the type leaves lef33cm_vertical_cc unchanged, and the reverse holds too.
     */
    public void setLef33cm_vertical_cc_type(int lef33cm_vertical_cc_type) {
        this.lef33cm_vertical_cc_type = lef33cm_vertical_cc_type;
    }

    public void setLef33cm_vertical_sc(String lef33cm_vertical_sc) {
        this.lef33cm_vertical_sc = lef33cm_vertical_sc;
    }

    public void setLef33cm_vertical_sc_type(int lef33cm_vertical_sc_type) {
        this.lef33cm_vertical_sc_type = lef33cm_vertical_sc_type;
    }

    public void setLef5m_degrees_cc(String lef5m_degrees_cc) {
        this.lef5m_degrees_cc = lef5m_degrees_cc;
    }

    public void setLef5m_degrees_sc(String lef5m_degrees_sc) {
        this.lef5m_degrees_sc = lef5m_degrees_sc;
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

    public void setMaddox_lef33cm_degrees_cc(String maddox_lef33cm_degrees_cc) {
        this.maddox_lef33cm_degrees_cc = maddox_lef33cm_degrees_cc;
    }

    public void setMaddox_lef33cm_degrees_sc(String maddox_lef33cm_degrees_sc) {
        this.maddox_lef33cm_degrees_sc = maddox_lef33cm_degrees_sc;
    }

    public void setMaddox_lef33cm_vertical_cc(String maddox_lef33cm_vertical_cc) {
        this.maddox_lef33cm_vertical_cc = maddox_lef33cm_vertical_cc;
    }

    /**
     * Setting the type leaves maddox_lef33cm_vertical_cc unchanged.
     */
    public void setMaddox_lef33cm_vertical_cc_type(int maddox_lef33cm_vertical_cc_type) {
        this.maddox_lef33cm_vertical_cc_type = maddox_lef33cm_vertical_cc_type;
    }

    public void setMaddox_lef33cm_vertical_sc(String maddox_lef33cm_vertical_sc) {
        this.maddox_lef33cm_vertical_sc = maddox_lef33cm_vertical_sc;
    }

    public void setMaddox_lef33cm_vertical_sc_type(int maddox_lef33cm_vertical_sc_type) {
        this.maddox_lef33cm_vertical_sc_type = maddox_lef33cm_vertical_sc_type;
    }

    public void setMaddox_lef5m_degrees_cc(String maddox_lef5m_degrees_cc) {
        this.maddox_lef5m_degrees_cc = maddox_lef5m_degrees_cc;
    }

    public void setMaddox_lef5m_degrees_sc(String maddox_lef5m_degrees_sc) {
        this.maddox_lef5m_degrees_sc = maddox_lef5m_degrees_sc;
    }

    public void setMaddox_prism_lef5m_vertical_cc(String maddox_prism_lef5m_vertical_cc) {
        this.maddox_prism_lef5m_vertical_cc = maddox_prism_lef5m_vertical_cc;
    }

    /**
     * Setting the type leaves maddox_prism_lef5m_vertical_cc unchanged.
     */
    public void setMaddox_prism_lef5m_vertical_cc_type(int maddox_prism_lef5m_vertical_cc_type) {
        this.maddox_prism_lef5m_vertical_cc_type = maddox_prism_lef5m_vertical_cc_type;
    }

    public void setMaddox_prism_lef5m_vertical_sc(String maddox_prism_lef5m_vertical_sc) {
        this.maddox_prism_lef5m_vertical_sc = maddox_prism_lef5m_vertical_sc;
    }

    public void setMaddox_prism_lef5m_vertical_sc_type(int maddox_prism_lef5m_vertical_sc_type) {
        this.maddox_prism_lef5m_vertical_sc_type = maddox_prism_lef5m_vertical_sc_type;
    }

    public void setMaddox_ref33cm_degrees_cc(String maddox_ref33cm_degrees_cc) {
        this.maddox_ref33cm_degrees_cc = maddox_ref33cm_degrees_cc;
    }

    public void setMaddox_ref33cm_degrees_sc(String maddox_ref33cm_degrees_sc) {
        this.maddox_ref33cm_degrees_sc = maddox_ref33cm_degrees_sc;
    }

    public void setMaddox_ref33cm_vertical_cc(String maddox_ref33cm_vertical_cc) {
        this.maddox_ref33cm_vertical_cc = maddox_ref33cm_vertical_cc;
    }

    public void setMaddox_ref33cm_vertical_cc_type(int maddox_ref33cm_vertical_cc_type) {
        this.maddox_ref33cm_vertical_cc_type = maddox_ref33cm_vertical_cc_type;
    }

    public void setMaddox_ref33cm_vertical_sc(String maddox_ref33cm_vertical_sc) {
        this.maddox_ref33cm_vertical_sc = maddox_ref33cm_vertical_sc;
    }

    public void setMaddox_ref33cm_vertical_sc_type(int maddox_ref33cm_vertical_sc_type) {
        this.maddox_ref33cm_vertical_sc_type = maddox_ref33cm_vertical_sc_type;
    }

    public void setMaddox_ref5m_degrees_cc(String maddox_ref5m_degrees_cc) {
        this.maddox_ref5m_degrees_cc = maddox_ref5m_degrees_cc;
    }

    public void setMaddox_ref5m_degrees_sc(String maddox_ref5m_degrees_sc) {
        this.maddox_ref5m_degrees_sc = maddox_ref5m_degrees_sc;
    }

    public void setMaddox_ref5m_vertical_cc(String maddox_ref5m_vertical_cc) {
        this.maddox_ref5m_vertical_cc = maddox_ref5m_vertical_cc;
    }

    /**
     * Setting the type leaves maddox_ref5m_vertical_cc unchanged.
     */
    public void setMaddox_ref5m_vertical_cc_type(int maddox_ref5m_vertical_cc_type) {
        this.maddox_ref5m_vertical_cc_type = maddox_ref5m_vertical_cc_type;
    }

    public void setMaddox_ref5m_vertical_sc(String maddox_ref5m_vertical_sc) {
        this.maddox_ref5m_vertical_sc = maddox_ref5m_vertical_sc;
    }

    public void setMaddox_ref5m_vertical_sc_type(int maddox_ref5m_vertical_sc_type) {
        this.maddox_ref5m_vertical_sc_type = maddox_ref5m_vertical_sc_type;
    }

    public void setMedical_history_detail(String medical_history_detail) {
        this.medical_history_detail = medical_history_detail;
    }

    public void setMedical_history_normal(String medical_history_normal) {
        this.medical_history_normal = medical_history_normal;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setMicro_capsule_od(String micro_capsule_od) {
        this.micro_capsule_od = micro_capsule_od;
    }

    public void setMicro_capsule_os(String micro_capsule_os) {
        this.micro_capsule_os = micro_capsule_os;
    }

    public void setMirror_drive(String mirror_drive) {
        this.mirror_drive = mirror_drive;
    }

    public void setMove_degree_od(String move_degree_od) {
        this.move_degree_od = move_degree_od;
    }

    public void setMove_degree_os(String move_degree_os) {
        this.move_degree_os = move_degree_os;
    }

    public void setMove_od(String move_od) {
        this.move_od = move_od;
    }

    public void setMove_os(String move_os) {
        this.move_os = move_os;
    }

    public void setNear_ortho(String near_ortho) {
        this.near_ortho = near_ortho;
    }

    public void setNear_ortho_cc(String near_ortho_cc) {
        this.near_ortho_cc = near_ortho_cc;
    }

    public void setNear_ortho_sc(String near_ortho_sc) {
        this.near_ortho_sc = near_ortho_sc;
    }

    public void setNear_point(String near_point) {
        this.near_point = near_point;
    }
}
