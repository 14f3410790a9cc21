package com.veltevik.net.bean.record.ok;

import com.veltevik.net.bean.DiagnoseBean;
import com.veltevik.net.bean.record.DiagnosisBean;

import java.util.List;
import java.util.Map;

/**
 * Plain holder for one record's detail. Every field is private and the class declares setters
 * only, so nothing in this class reads a value back. Each setter stores its argument as given,
 * with no check, trimming or conversion. A setter's name is "set" plus the field name with its
 * first letter raised. Renaming either side breaks the name pairing that a reflective mapper would
 * match on.
 */
public class OKDetailBean {//病历详情

    /**
     * The ou group (distance and near, original and vision) sits beside matching od and os fields.
     * Nothing here computes ou from od and os, so each of the three is set and kept on its own.
     */
    private String data_ou_distance_original;
    private String data_ou_distance_vision;
    private String data_ou_near_original;
    private String data_ou_near_vision;
    private String eye_mirror_od_other;//双眼裂隙灯-光学检查-OD
    private String eye_mirror_os_other;//双眼裂隙灯-光学检查-OS
    /**
     * The field and setDetial_history share this exact spelling. A rename has to change both, and
     * any external key matched by name.
     */
    private String detial_history;//当前病史
    /**
     * This is an int, unlike most fields here. If it is never set it reads 0, so an unset value
     * and a real 0 cannot be told apart. The String fields stay null when unset.
     */
    private int emr_followup_type;
    private String emotion;
    private String corrected_vision_od_vision;//矫正视力右眼视力
    private String corrected_vision_os_vision;//矫正视力左眼视力
    private String corneal_endothelium_os;//角膜内皮细胞（左眼）
    private String corneal_hyperemia_od;
    private String corneal_hyperemia_os;
    private String corneal_neovascularization_od;//角膜表面新生血管（右眼）
    private String corneal_neovascularization_os;//角膜表面新生血管（左眼）
    private String coverage_test_near;
    /**
     * Readings such as axis, flat, steep and thickness are kept as String, so no range or number
     * format is enforced here. Null and an empty string both pass through unchanged.
     */
    private String corneal_od_axis;
    private String corneal_od_cliffy;
    private String corneal_od_flat;
    private String corneal_os_axis;
    private String corneal_os_cliffy;
    private String corneal_os_flat;
    private String corneal_sensitivity_od;
    private String corneal_sensitivity_os;
    private String corneal_stroma_od;//角膜基质(右眼)
    private String corneal_stroma_os;//角膜基质(左眼)
    private String corneal_thickness_od;
    private String corneal_thickness_os;
    private String corneal_topography_axis_od;
    private String corneal_topography_axis_os;
    private String corneal_topography_flat_od;
    private String corneal_topography_flat_os;
    private String corneal_topography_steep_od;
    private String corneal_topography_steep_os;
    private String correct_distant_vision_od;
    private String correct_distant_vision_os;
    private String correct_distant_vision_ou;
    private String correct_near_vision_od;
    private String correct_near_vision_os;
    private String correct_near_vision_ou;
    private String coverage_degree_od;
    private String coverage_degree_os;
    private String coverage_od;
    private String coverage_os;
    private String coverage_test_distance;
    private String crystalline_lens_describe_od;
    private String crystalline_lens_describe_os;
    private String crystalline_lens_select_od;
    private String crystalline_lens_select_os;
    private String ct_od;
    private String ct_os;
    private String curve_raise_od;
    private String curve_raise_os;
    private String curve_with_od;
    private String curve_with_os;
    private String data_add;
    /**
     * The od (right eye) and os (left eye) refraction fields mirror each other one for one:
     * sphere, cylinder, axis, vision, rem, iop, iop_axis, memo, prism, and distance/near original
     * and vision. Adding a field for one eye needs its twin for the other.
     */
    private String data_od_sphere;//屈光档案（双眼屈光-右眼-球镜）
    private String data_od_cylinder;
    private String data_od_axis;
    private String data_od_vision;
    private String data_od_rem;
    private String data_od_iop;
    private String data_od_iop_axis;
    private String data_od_memo;
    private String data_od_prism;
    private String data_od_distance_original;
    private String data_od_distance_vision;
    private String data_od_near_original;
    private String data_od_near_vision;
    private String data_os_axis;
    private String data_os_cylinder;
    private String data_os_sphere;
    private String data_os_vision;
    private String data_os_rem;
    private String data_os_iop;
    private String data_os_iop_axis;
    private String data_os_memo;
    private String data_os_prism;
    private String data_os_distance_original;
    private String data_os_distance_vision;
    private String data_os_near_original;
    private String data_os_near_vision;
    /**
     * These four rem fields carry no eye suffix and have no od/os twins.
     */
    private String data_distance_vision_rem;
    private String data_distance_original_rem;
    private String data_near_vision_rem;
    private String data_near_original_rem;
    /**
     * Ortho, type and value each come as a plain field plus _cc and _sc variants. All nine are set
     * independently, and none is filled from another.
     */
    private String distance_ortho;
    private String distance_ortho_cc;
    private String distance_ortho_sc;
    private String distance_type;
    private String distance_type_cc;
    private String distance_type_sc;
    private String distance_value;
    private String distance_value_cc;
    private String distance_value_sc;
    private String distant_vision_select;
    private String distant_vision_else;
    private String dominant_eye;
    private String dyed_cornea_od;
    private String dyed_cornea_os;
    private String else_od;
    private String else_os;
    private String else_pay;
    private String discri_imaging_value_od;
    private String discri_imaging_value_os;
    private String discri_imaging_od;
    private String discri_imaging_os;
    private String disk_od;
    private String disk_os;
    private String eye_appear_select_od;
    private String eye_appear_select_os;
    private String eye_appear_describe_od;
    private String eye_appear_describe_os;
    private String epithelial_edema_od;
    private String epithelial_edema_os;
    private String eye_axis_od;
    private String eye_axis_os;
    /**
     * Like emr_followup_type, this field and eye_movement_double_v are int and read 0 when never
     * set.
     */
    private int eye_movement_double_a;
    /**
     * The od1–od6 and os1–os6 fields pair by number, one slot per index per eye. A new index needs
     * a field and a setter on both sides.
     */
    private String eye_movement_double_od1;
    private String eye_movement_double_od2;
    private String eye_movement_double_od3;
    private String eye_movement_double_od4;
    private String eye_movement_double_od5;
    private String eye_movement_double_od6;
    private String eye_movement_double_os1;
    private String eye_movement_double_os2;
    private String eye_movement_double_os3;
    private String eye_movement_double_os4;
    private String eye_movement_double_os5;
    private String eye_movement_double_os6;
    private String eye_movement_double_safe;
    private int eye_movement_double_v;
    private String eye_movement;
    /**
     * This is held as a String, so the time format is whatever the caller supplies; nothing here
     * parses or checks it.
     */
    private String emr_followup_notfixed;//下次复诊时间

    /**
     * Codes and items are two separate lists, and nothing here keeps their sizes or order in step.
     */
    private List<String> exam_code_list;
    /**
     * Map values are untyped Object, so a reader must check and cast each entry.
     */
    private List<Map<String, Object>> exam_item_list;

    private String executor_id;//执行人id
    private String executor_name;//执行人名字
    /**
     * Diagnose and eye_diagnose hold DiagnoseBean. Eye_diagnosis, one letter apart from
     * eye_diagnose, holds DiagnosisBean from the record package. Their setters take different
     * element types, so the two eye_ names are not interchangeable.
     */
    private List<DiagnoseBean> diagnose;
    private List<DiagnosisBean> eye_diagnosis;
    private List<DiagnoseBean> eye_diagnose;

    /**
     * The setters below are listed alphabetically, not in field order, and each one only assigns.
     */
    public void setCorneal_endothelium_os(String corneal_endothelium_os) {
        this.corneal_endothelium_os = corneal_endothelium_os;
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

    public void setCorneal_od_axis(String corneal_od_axis) {
        this.corneal_od_axis = corneal_od_axis;
    }

    public void setCorneal_od_cliffy(String corneal_od_cliffy) {
        this.corneal_od_cliffy = corneal_od_cliffy;
    }

    public void setCorneal_od_flat(String corneal_od_flat) {
        this.corneal_od_flat = corneal_od_flat;
    }

    public void setCorneal_os_axis(String corneal_os_axis) {
        this.corneal_os_axis = corneal_os_axis;
    }

    public void setCorneal_os_cliffy(String corneal_os_cliffy) {
        this.corneal_os_cliffy = corneal_os_cliffy;
    }

    public void setCorneal_os_flat(String corneal_os_flat) {
        this.corneal_os_flat = corneal_os_flat;
    }

    public void setCorneal_sensitivity_od(String corneal_sensitivity_od) {
        this.corneal_sensitivity_od = corneal_sensitivity_od;
    }

    public void setCorneal_sensitivity_os(String corneal_sensitivity_os) {
        this.corneal_sensitivity_os = corneal_sensitivity_os;
    }

    public void setCorneal_stroma_od(String corneal_stroma_od) {
        this.corneal_stroma_od = corneal_stroma_od;
    }

    public void setCorneal_stroma_os(String corneal_stroma_os) {
        this.corneal_stroma_os = corneal_stroma_os;
    }

    public void setCorneal_thickness_od(String corneal_thickness_od) {
        this.corneal_thickness_od = corneal_thickness_od;
    }

    public void setCorneal_thickness_os(String corneal_thickness_os) {
        this.corneal_thickness_os = corneal_thickness_os;
    }

    public void setCorneal_topography_axis_od(String corneal_topography_axis_od) {
        this.corneal_topography_axis_od = corneal_topography_axis_od;
    }

    public void setCorneal_topography_axis_os(String corneal_topography_axis_os) {
        this.corneal_topography_axis_os = corneal_topography_axis_os;
    }

    public void setCorneal_topography_flat_od(String corneal_topography_flat_od) {
        this.corneal_topography_flat_od = corneal_topography_flat_od;
    }

    public void setCorneal_topography_flat_os(String corneal_topography_flat_os) {
        this.corneal_topography_flat_os = corneal_topography_flat_os;
    }

    public void setCorneal_topography_steep_od(String corneal_topography_steep_od) {
        this.corneal_topography_steep_od = corneal_topography_steep_od;
    }

    public void setCorneal_topography_steep_os(String corneal_topography_steep_os) {
        this.corneal_topography_steep_os = corneal_topography_steep_os;
    }

    public void setCorrect_distant_vision_od(String correct_distant_vision_od) {
        this.correct_distant_vision_od = correct_distant_vision_od;
    }

    public void setCorrect_distant_vision_os(String correct_distant_vision_os) {
        this.correct_distant_vision_os = correct_distant_vision_os;
    }

    public void setCorrect_distant_vision_ou(String correct_distant_vision_ou) {
        this.correct_distant_vision_ou = correct_distant_vision_ou;
    }

    public void setCorrect_near_vision_od(String correct_near_vision_od) {
        this.correct_near_vision_od = correct_near_vision_od;
    }

    public void setCorrect_near_vision_os(String correct_near_vision_os) {
        this.correct_near_vision_os = correct_near_vision_os;
    }

    public void setCorrect_near_vision_ou(String correct_near_vision_ou) {
        this.correct_near_vision_ou = correct_near_vision_ou;
    }

    public void setCorrected_vision_od_vision(String corrected_vision_od_vision) {
        this.corrected_vision_od_vision = corrected_vision_od_vision;
    }

    public void setCorrected_vision_os_vision(String corrected_vision_os_vision) {
        this.corrected_vision_os_vision = corrected_vision_os_vision;
    }

    public void setCoverage_degree_od(String coverage_degree_od) {
        this.coverage_degree_od = coverage_degree_od;
    }

    public void setCoverage_degree_os(String coverage_degree_os) {
        this.coverage_degree_os = coverage_degree_os;
    }

    public void setCoverage_od(String coverage_od) {
        this.coverage_od = coverage_od;
    }

    public void setCoverage_os(String coverage_os) {
        this.coverage_os = coverage_os;
    }

    public void setCoverage_test_distance(String coverage_test_distance) {
        this.coverage_test_distance = coverage_test_distance;
    }

    public void setCoverage_test_near(String coverage_test_near) {
        this.coverage_test_near = coverage_test_near;
    }

    public void setCrystalline_lens_describe_od(String crystalline_lens_describe_od) {
        this.crystalline_lens_describe_od = crystalline_lens_describe_od;
    }

    public void setCrystalline_lens_describe_os(String crystalline_lens_describe_os) {
        this.crystalline_lens_describe_os = crystalline_lens_describe_os;
    }

    public void setCrystalline_lens_select_od(String crystalline_lens_select_od) {
        this.crystalline_lens_select_od = crystalline_lens_select_od;
    }

    public void setCrystalline_lens_select_os(String crystalline_lens_select_os) {
        this.crystalline_lens_select_os = crystalline_lens_select_os;
    }

    public void setCt_od(String ct_od) {
        this.ct_od = ct_od;
    }

    public void setCt_os(String ct_os) {
        this.ct_os = ct_os;
    }

    public void setCurve_raise_od(String curve_raise_od) {
        this.curve_raise_od = curve_raise_od;
    }

    public void setCurve_raise_os(String curve_raise_os) {
        this.curve_raise_os = curve_raise_os;
    }

    public void setCurve_with_od(String curve_with_od) {
        this.curve_with_od = curve_with_od;
    }

    public void setCurve_with_os(String curve_with_os) {
        this.curve_with_os = curve_with_os;
    }

    public void setData_add(String data_add) {
        this.data_add = data_add;
    }

    public void setData_distance_original_rem(String data_distance_original_rem) {
        this.data_distance_original_rem = data_distance_original_rem;
    }

    public void setData_distance_vision_rem(String data_distance_vision_rem) {
        this.data_distance_vision_rem = data_distance_vision_rem;
    }

    public void setData_near_original_rem(String data_near_original_rem) {
        this.data_near_original_rem = data_near_original_rem;
    }

    public void setData_near_vision_rem(String data_near_vision_rem) {
        this.data_near_vision_rem = data_near_vision_rem;
    }

    public void setData_od_axis(String data_od_axis) {
        this.data_od_axis = data_od_axis;
    }

    public void setData_od_cylinder(String data_od_cylinder) {
        this.data_od_cylinder = data_od_cylinder;
    }

    public void setData_od_distance_original(String data_od_distance_original) {
        this.data_od_distance_original = data_od_distance_original;
    }

    public void setData_od_distance_vision(String data_od_distance_vision) {
        this.data_od_distance_vision = data_od_distance_vision;
    }

    public void setData_od_iop(String data_od_iop) {
        this.data_od_iop = data_od_iop;
    }

    public void setData_od_iop_axis(String data_od_iop_axis) {
        this.data_od_iop_axis = data_od_iop_axis;
    }

    public void setData_od_memo(String data_od_memo) {
        this.data_od_memo = data_od_memo;
    }

    public void setData_od_near_original(String data_od_near_original) {
        this.data_od_near_original = data_od_near_original;
    }

    public void setData_od_near_vision(String data_od_near_vision) {
        this.data_od_near_vision = data_od_near_vision;
    }

    public void setData_od_prism(String data_od_prism) {
        this.data_od_prism = data_od_prism;
    }

    public void setData_od_rem(String data_od_rem) {
        this.data_od_rem = data_od_rem;
    }

    public void setData_od_sphere(String data_od_sphere) {
        this.data_od_sphere = data_od_sphere;
    }

    public void setData_od_vision(String data_od_vision) {
        this.data_od_vision = data_od_vision;
    }

    public void setData_os_axis(String data_os_axis) {
        this.data_os_axis = data_os_axis;
    }

    public void setData_os_cylinder(String data_os_cylinder) {
        this.data_os_cylinder = data_os_cylinder;
    }

    public void setData_os_distance_original(String data_os_distance_original) {
        this.data_os_distance_original = data_os_distance_original;
    }

    public void setData_os_distance_vision(String data_os_distance_vision) {
        this.data_os_distance_vision = data_os_distance_vision;
    }

    public void setData_os_iop(String data_os_iop) {
        this.data_os_iop = data_os_iop;
    }

    public void setData_os_iop_axis(String data_os_iop_axis) {
        this.data_os_iop_axis = data_os_iop_axis;
    }

    public void setData_os_memo(String data_os_memo) {
        this.data_os_memo = data_os_memo;
    }

    public void setData_os_near_original(String data_os_near_original) {
        this.data_os_near_original = data_os_near_original;
    }

    public void setData_os_near_vision(String data_os_near_vision) {
        this.data_os_near_vision = data_os_near_vision;
    }

    public void setData_os_prism(String data_os_prism) {
        this.data_os_prism = data_os_prism;
    }

    public void setData_os_rem(String data_os_rem) {
        this.data_os_rem = data_os_rem;
    }

    public void setData_os_sphere(String data_os_sphere) {
        this.data_os_sphere = data_os_sphere;
    }

    public void setData_os_vision(String data_os_vision) {
        this.data_os_vision = data_os_vision;
    }

    public void setData_ou_distance_original(String data_ou_distance_original) {
        this.data_ou_distance_original = data_ou_distance_original;
    }

    public void setData_ou_distance_vision(String data_ou_distance_vision) {
        this.data_ou_distance_vision = data_ou_distance_vision;
    }

    public void setData_ou_near_original(String data_ou_near_original) {
        this.data_ou_near_original = data_ou_near_original;
    }

    public void setData_ou_near_vision(String data_ou_near_vision) {
        this.data_ou_near_vision = data_ou_near_vision;
    }

    public void setDetial_history(String detial_history) {
        this.detial_history = detial_history;
    }

    /**
     * This stores the caller's list reference, not a copy, so later changes to that list show up
     * here. Null is kept as null.
     */
    public void setDiagnose(List<DiagnoseBean> diagnose) {
        this.diagnose = diagnose;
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

    public void setDisk_od(String disk_od) {
        this.disk_od = disk_od;
    }

    public void setDisk_os(String disk_os) {
        this.disk_os = disk_os;
    }

    public void setDistance_ortho(String distance_ortho) {
        this.distance_ortho = distance_ortho;
    }

    public void setDistance_ortho_cc(String distance_ortho_cc) {
        this.distance_ortho_cc = distance_ortho_cc;
    }

    public void setDistance_ortho_sc(String distance_ortho_sc) {
        this.distance_ortho_sc = distance_ortho_sc;
    }

    public void setDistance_type(String distance_type) {
        this.distance_type = distance_type;
    }

    public void setDistance_type_cc(String distance_type_cc) {
        this.distance_type_cc = distance_type_cc;
    }

    public void setDistance_type_sc(String distance_type_sc) {
        this.distance_type_sc = distance_type_sc;
    }

    public void setDistance_value(String distance_value) {
        this.distance_value = distance_value;
    }

    public void setDistance_value_cc(String distance_value_cc) {
        this.distance_value_cc = distance_value_cc;
    }

    public void setDistance_value_sc(String distance_value_sc) {
        this.distance_value_sc = distance_value_sc;
    }

    public void setDistant_vision_else(String distant_vision_else) {
        this.distant_vision_else = distant_vision_else;
    }

    public void setDistant_vision_select(String distant_vision_select) {
        this.distant_vision_select = distant_vision_select;
    }

    public void setDominant_eye(String dominant_eye) {
        this.dominant_eye = dominant_eye;
    }

    public void setDyed_cornea_od(String dyed_cornea_od) {
        this.dyed_cornea_od = dyed_cornea_od;
    }

    public void setDyed_cornea_os(String dyed_cornea_os) {
        this.dyed_cornea_os = dyed_cornea_os;
    }

    public void setElse_od(String else_od) {
        this.else_od = else_od;
    }

    public void setElse_os(String else_os) {
        this.else_os = else_os;
    }

    public void setElse_pay(String else_pay) {
        this.else_pay = else_pay;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setEmr_followup_notfixed(String emr_followup_notfixed) {
        this.emr_followup_notfixed = emr_followup_notfixed;
    }

    /**
     * Any int is accepted, negative included; no range of follow-up types is checked here.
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
     * This keeps the caller's reference, the same as setDiagnose.
     */
    public void setExam_code_list(List<String> exam_code_list) {
        this.exam_code_list = exam_code_list;
    }

    /**
     * This keeps the caller's reference, so the list and the maps inside it are both shared with
     * the caller.
     */
    public void setExam_item_list(List<Map<String, Object>> exam_item_list) {
        this.exam_item_list = exam_item_list;
    }

    public void setExecutor_id(String executor_id) {
        this.executor_id = executor_id;
    }

    public void setExecutor_name(String executor_name) {
        this.executor_name = executor_name;
    }

    public void setEye_appear_describe_od(String eye_appear_describe_od) {
        this.eye_appear_describe_od = eye_appear_describe_od;
    }

    public void setEye_appear_describe_os(String eye_appear_describe_os) {
        this.eye_appear_describe_os = eye_appear_describe_os;
    }

    public void setEye_appear_select_od(String eye_appear_select_od) {
        this.eye_appear_select_od = eye_appear_select_od;
    }

    public void setEye_appear_select_os(String eye_appear_select_os) {
        this.eye_appear_select_os = eye_appear_select_os;
    }

    public void setEye_axis_od(String eye_axis_od) {
        this.eye_axis_od = eye_axis_od;
    }

    public void setEye_axis_os(String eye_axis_os) {
        this.eye_axis_os = eye_axis_os;
    }

    public void setEye_diagnose(List<DiagnoseBean> eye_diagnose) {
        this.eye_diagnose = eye_diagnose;
    }

    public void setEye_diagnosis(List<DiagnosisBean> eye_diagnosis) {
        this.eye_diagnosis = eye_diagnosis;
    }

    public void setEye_mirror_od_other(String eye_mirror_od_other) {
        this.eye_mirror_od_other = eye_mirror_od_other;
    }

    public void setEye_mirror_os_other(String eye_mirror_os_other) {
        this.eye_mirror_os_other = eye_mirror_os_other;
    }

    public void setEye_movement(String eye_movement) {
        this.eye_movement = eye_movement;
    }

    /**
     * Any int passes through unchecked, the same as setEye_movement_double_v.
     */
    public void setEye_movement_double_a(int eye_movement_double_a) {
        this.eye_movement_double_a = eye_movement_double_a;
    }

    public void setEye_movement_double_od1(String eye_movement_double_od1) {
        this.eye_movement_double_od1 = eye_movement_double_od1;
    }

    public void setEye_movement_double_od2(String eye_movement_double_od2) {
        this.eye_movement_double_od2 = eye_movement_double_od2;
    }

    public void setEye_movement_double_od3(String eye_movement_double_od3) {
        this.eye_movement_double_od3 = eye_movement_double_od3;
    }

    public void setEye_movement_double_od4(String eye_movement_double_od4) {
        this.eye_movement_double_od4 = eye_movement_double_od4;
    }

    public void setEye_movement_double_od5(String eye_movement_double_od5) {
        this.eye_movement_double_od5 = eye_movement_double_od5;
    }

    public void setEye_movement_double_od6(String eye_movement_double_od6) {
        this.eye_movement_double_od6 = eye_movement_double_od6;
    }

    public void setEye_movement_double_os1(String eye_movement_double_os1) {
        this.eye_movement_double_os1 = eye_movement_double_os1;
    }

    public void setEye_movement_double_os2(String eye_movement_double_os2) {
        this.eye_movement_double_os2 = eye_movement_double_os2;
    }

    public void setEye_movement_double_os3(String eye_movement_double_os3) {
        this.eye_movement_double_os3 = eye_movement_double_os3;
    }

    public void setEye_movement_double_os4(String eye_movement_double_os4) {
        this.eye_movement_double_os4 = eye_movement_double_os4;
    }

    public void setEye_movement_double_os5(String eye_movement_double_os5) {
        this.eye_movement_double_os5 = eye_movement_double_os5;
    }

    public void setEye_movement_double_os6(String eye_movement_double_os6) {
        this.eye_movement_double_os6 = eye_movement_double_os6;
    }

    public void setEye_movement_double_safe(String eye_movement_double_safe) {
        this.eye_movement_double_safe = eye_movement_double_safe;
    }

    public void setEye_movement_double_v(int eye_movement_double_v) {
        this.eye_movement_double_v = eye_movement_double_v;
    }
}
