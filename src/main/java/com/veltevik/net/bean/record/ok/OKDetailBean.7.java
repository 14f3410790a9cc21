package com.veltevik.net.bean.record.ok;
import com.veltevik.net.bean.record.BinocularTrainingBean;

import java.util.List;

/**
 * Flat holder for one detail record. Every field is written only through its own setter, and no
 * setter checks, trims or converts its argument. Null, empty text and any int are stored exactly
 * as passed. Apart from the two lists, each field is a String or an int with no links between
 * them, so setting one never changes another.
 */
public class OKDetailBean {
    /**
     * Ids are kept as text, so leading zeros and non-numeric ids survive unchanged. Compare them
     * with equals rather than ==.
     */
    private String visi_id;

    private String squint_correction;

    private String refuse_reason;

    private String refuse_reason_else;

    private String visual_training;

    private String visual_training_time;

    private String refractive_correction_program;

    private String sepa_horizontal_strabismus;

    private String sepa_vertical_strabismus;

    private String training_program;

    private String training_program_other;

    /**
     * The _od, _os and _ou suffixes mark parallel per-side fields throughout this class. Each side
     * has its own setter, and filling one side leaves its counterparts untouched.
     */
    private String wear_distant_vision_od;

    private String wear_distant_vision_os;

    private String wear_distant_vision_ou;

    private String wear_near_vision_od;

    private String wear_near_vision_os;

    private String wear_near_vision_ou;

    private String rim_od;

    private String rim_os;

    private String review_cost;

    private String typoscope_cost;

    private String vertical_gradient_distance;

    private String vertical_gradient_near;

    private String regulating_activity_ou;

    private String regulating_activity_rem;

    /**
     * Holds whatever list reference the setter receives, or null until it is called.
     */
    private List<BinocularTrainingBean> refractive_correction_list;

    private String view;

    private String regulating_activity_od;

    private String regulating_activity_os;

    private String regulating_state;

    private String regulating_state_od;

    private String regulating_state_os;

    private String regulating_state_ou;

    private String stability_od;

    private String stability_os;

    private String stable_degree_od;

    private String stable_degree_os;

    private String slit_lamp_od_other;

    private String slit_lamp_os_other;

    private String slit_lamp_rem;

    /**
     * Retinoscopy and subjective readings repeat the same per-side set: sphere, cylinder, axis,
     * vision and memo. Only the subjective set adds a prism field. Because every value is text,
     * nothing here enforces a number format or range.
     */
    private String retinoscopy_od_sphere;

    private String retinoscopy_os_sphere;

    private String retinoscopy_od_cylinder;

    private String retinoscopy_os_cylinder;

    private String retinoscopy_od_axis;

    private String retinoscopy_os_axis;

    private String retinoscopy_od_vision;

    private String retinoscopy_os_vision;

    private String retinoscopy_od_memo;

    private String retinoscopy_os_memo;

    private String subjective_od_sphere;

    private String subjective_os_sphere;

    private String subjective_od_cylinder;

    private String subjective_os_cylinder;

    private String subjective_od_axis;

    private String subjective_os_axis;

    private String subjective_od_vision;

    private String subjective_os_vision;

    private String subjective_od_memo;

    private String subjective_os_memo;

    /**
     * The ref5m readings pair two text values with int _type companions, and vertical_cc and
     * vertical_sc each have one. ref5m_degrees_sc has no such companion, so code that handles the
     * three readings alike must not expect a type for it.
     */
    private String ref5m_vertical_cc;

    /**
     * An int rather than a String, so it reads 0 until set instead of null. A stored 0 cannot be
     * told apart from a value that was never set.
     */
    private int ref5m_vertical_cc_type;

    private String ref5m_degrees_sc;

    private String ref5m_vertical_sc;

    private int ref5m_vertical_sc_type;

    private String schirmer_od;

    private String schirmer_os;

    private String tilted_head_positive;

    /**
     * Like the ref5m type fields, this int defaults to 0 while its companion String
     * tilted_head_positive defaults to null.
     */
    private int tilted_head_status;

    private String three_nine_cornea_od;

    private String three_nine_cornea_os;

    private String side_arc_tilted_od;

    private String side_arc_width_od;

    private String side_arc_tilted_os;

    private String side_arc_width_os;

    private String total_cast;

    private String reverse_arc_od;

    private String reverse_arc_value_od;

    private String reverse_arc_os;

    private String reverse_arc_value_os;

    private String stereoscopic_vision_distance_rem;

    private String stereoscopic_vision_near_rem;

    private String stereoscopic_vision_tno;

    private String stereoscopic_vision_titmus;

    private String stereoscopic_vision_optec;

    /**
     * rgp_times has no side suffix, yet it sits with the od lens fields, and its counterpart for
     * the other side is rgp_times_os. Code that loops over both sides by appending _od or _os will
     * miss this field.
     */
    private String rgp_times;

    /**
     * RthoKTrysBean is used without an import, so it comes from this same package. The list
     * reference is stored as given.
     */
    private List<RthoKTrysBean> rgp_trys;

    private String rgp_od_degree;

    private String rgp_od_degree2;

    private String rgp_od_diameter;

    private String rgp_od_material;

    private String rgp_od_brand;

    /**
     * Each material and brand has both a display text and a separate _id text. Both are set
     * independently and nothing keeps them consistent.
     */
    private String rgp_od_material_id;

    private String rgp_od_brand_id;

    private String rgp_od_rem;

    private String rgp_times_os;

    private String rgp_os_degree;

    private String rgp_os_degree2;

    private String rgp_os_diameter;

    private String rgp_os_material;

    private String rgp_os_brand;

    private String rgp_os_material_id;

    private String rgp_os_brand_id;

    private String rgp_os_rem;

    private String who_review;

    private String worth_distance;

    private String worth_near;

    private String whether_photophobia;

    private String whether_raise;

    private String remark;

    private String trea_id;

    private String total_select_od;

    private String total_describe_od;

    private String total_select_os;

    private String total_describe_os;

    private String yellow_spot_select_od;

    private String yellow_spot_describe_od;

    private String yellow_spot_select_os;

    private String yellow_spot_describe_os;

    private String sclera_select_od;

    private String sclera_describe_od;

    private String sclera_select_os;

    private String sclera_describe_os;

    private String try_lorvania_vision_od;

    private String try_lorvania_column_od;

    private String try_lorvania_ball_od;

    private String try_lorvania_axis_od;

    private String try_lorvania_vision_os;

    private String try_lorvania_column_os;

    private String try_lorvania_ball_os;

    private String try_lorvania_axis_os;

    /**
     * Curve fields come in plain and 2 variants for each side, matching degree and degree2. Each
     * variant has its own setter.
     */
    private String rgp_od_curve;

    private String rgp_od_curve2;

    private String rgp_os_curve;

    private String rgp_os_curve2;

    private String walk_vision;

    private String walk_select;

    private String walk_method;

    private String walk_tool;

    /**
     * The prism fields are declared last, but their setters sit in alphabetical order among the
     * other subjective setters.
     */
    private String subjective_od_prism;

    private String subjective_os_prism;

    /**
     * Setters are listed alphabetically by field name, not in declaration order. Add new setters
     * by name so each one stays easy to find.
     */
    public void setRef5m_degrees_sc(String ref5m_degrees_sc) {
        this.ref5m_degrees_sc = ref5m_degrees_sc;
    }

    public void setRef5m_vertical_cc(String ref5m_vertical_cc) {
        this.ref5m_vertical_cc = ref5m_vertical_cc;
    }

    /**
     * Accepts any int, including negatives, because the setter imposes no range.
     */
    public void setRef5m_vertical_cc_type(int ref5m_vertical_cc_type) {
        this.ref5m_vertical_cc_type = ref5m_vertical_cc_type;
    }

    public void setRef5m_vertical_sc(String ref5m_vertical_sc) {
        this.ref5m_vertical_sc = ref5m_vertical_sc;
    }

    public void setRef5m_vertical_sc_type(int ref5m_vertical_sc_type) {
        this.ref5m_vertical_sc_type = ref5m_vertical_sc_type;
    }

    /**
     * The field is assigned directly, with no copy. Adding to or removing from the caller's list
     * afterwards changes what this object holds, and passing null clears it.
     */
    public void setRefractive_correction_list(List<BinocularTrainingBean> refractive_correction_list) {
        this.refractive_correction_list = refractive_correction_list;
    }

    public void setRefractive_correction_program(String refractive_correction_program) {
        this.refractive_correction_program = refractive_correction_program;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setRefuse_reason_else(String refuse_reason_else) {
        this.refuse_reason_else = refuse_reason_else;
    }

    public void setRegulating_activity_od(String regulating_activity_od) {
        this.regulating_activity_od = regulating_activity_od;
    }

    public void setRegulating_activity_os(String regulating_activity_os) {
        this.regulating_activity_os = regulating_activity_os;
    }

    public void setRegulating_activity_ou(String regulating_activity_ou) {
        this.regulating_activity_ou = regulating_activity_ou;
    }

    public void setRegulating_activity_rem(String regulating_activity_rem) {
        this.regulating_activity_rem = regulating_activity_rem;
    }

    public void setRegulating_state(String regulating_state) {
        this.regulating_state = regulating_state;
    }

    public void setRegulating_state_od(String regulating_state_od) {
        this.regulating_state_od = regulating_state_od;
    }

    public void setRegulating_state_os(String regulating_state_os) {
        this.regulating_state_os = regulating_state_os;
    }

    public void setRegulating_state_ou(String regulating_state_ou) {
        this.regulating_state_ou = regulating_state_ou;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRetinoscopy_od_axis(String retinoscopy_od_axis) {
        this.retinoscopy_od_axis = retinoscopy_od_axis;
    }

    public void setRetinoscopy_od_cylinder(String retinoscopy_od_cylinder) {
        this.retinoscopy_od_cylinder = retinoscopy_od_cylinder;
    }

    public void setRetinoscopy_od_memo(String retinoscopy_od_memo) {
        this.retinoscopy_od_memo = retinoscopy_od_memo;
    }

    public void setRetinoscopy_od_sphere(String retinoscopy_od_sphere) {
        this.retinoscopy_od_sphere = retinoscopy_od_sphere;
    }

    public void setRetinoscopy_od_vision(String retinoscopy_od_vision) {
        this.retinoscopy_od_vision = retinoscopy_od_vision;
    }

    public void setRetinoscopy_os_axis(String retinoscopy_os_axis) {
        this.retinoscopy_os_axis = retinoscopy_os_axis;
    }

    public void setRetinoscopy_os_cylinder(String retinoscopy_os_cylinder) {
        this.retinoscopy_os_cylinder = retinoscopy_os_cylinder;
    }

    public void setRetinoscopy_os_memo(String retinoscopy_os_memo) {
        this.retinoscopy_os_memo = retinoscopy_os_memo;
    }

    public void setRetinoscopy_os_sphere(String retinoscopy_os_sphere) {
        this.retinoscopy_os_sphere = retinoscopy_os_sphere;
    }

    public void setRetinoscopy_os_vision(String retinoscopy_os_vision) {
        this.retinoscopy_os_vision = retinoscopy_os_vision;
    }

    public void setReverse_arc_od(String reverse_arc_od) {
        this.reverse_arc_od = reverse_arc_od;
    }

    public void setReverse_arc_os(String reverse_arc_os) {
        this.reverse_arc_os = reverse_arc_os;
    }

    public void setReverse_arc_value_od(String reverse_arc_value_od) {
        this.reverse_arc_value_od = reverse_arc_value_od;
    }

    public void setReverse_arc_value_os(String reverse_arc_value_os) {
        this.reverse_arc_value_os = reverse_arc_value_os;
    }

    public void setReview_cost(String review_cost) {
        this.review_cost = review_cost;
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

    public void setRgp_times(String rgp_times) {
        this.rgp_times = rgp_times;
    }

    public void setRgp_times_os(String rgp_times_os) {
        this.rgp_times_os = rgp_times_os;
    }

    /**
     * The list is stored by reference, the same as refractive_correction_list, so the caller and
     * this object share one list.
     */
    public void setRgp_trys(List<RthoKTrysBean> rgp_trys) {
        this.rgp_trys = rgp_trys;
    }

    public void setRim_od(String rim_od) {
        this.rim_od = rim_od;
    }

    public void setRim_os(String rim_os) {
        this.rim_os = rim_os;
    }

    public void setSchirmer_od(String schirmer_od) {
        this.schirmer_od = schirmer_od;
    }

    public void setSchirmer_os(String schirmer_os) {
        this.schirmer_os = schirmer_os;
    }

    public void setSclera_describe_od(String sclera_describe_od) {
        this.sclera_describe_od = sclera_describe_od;
    }

    public void setSclera_describe_os(String sclera_describe_os) {
        this.sclera_describe_os = sclera_describe_os;
    }

    public void setSclera_select_od(String sclera_select_od) {
        this.sclera_select_od = sclera_select_od;
    }

    public void setSclera_select_os(String sclera_select_os) {
        this.sclera_select_os = sclera_select_os;
    }

    public void setSepa_horizontal_strabismus(String sepa_horizontal_strabismus) {
        this.sepa_horizontal_strabismus = sepa_horizontal_strabismus;
    }

    public void setSepa_vertical_strabismus(String sepa_vertical_strabismus) {
        this.sepa_vertical_strabismus = sepa_vertical_strabismus;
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

    public void setSlit_lamp_od_other(String slit_lamp_od_other) {
        this.slit_lamp_od_other = slit_lamp_od_other;
    }

    public void setSlit_lamp_os_other(String slit_lamp_os_other) {
        this.slit_lamp_os_other = slit_lamp_os_other;
    }

    public void setSlit_lamp_rem(String slit_lamp_rem) {
        this.slit_lamp_rem = slit_lamp_rem;
    }

    public void setSquint_correction(String squint_correction) {
        this.squint_correction = squint_correction;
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

    public void setStereoscopic_vision_distance_rem(String stereoscopic_vision_distance_rem) {
        this.stereoscopic_vision_distance_rem = stereoscopic_vision_distance_rem;
    }

    public void setStereoscopic_vision_near_rem(String stereoscopic_vision_near_rem) {
        this.stereoscopic_vision_near_rem = stereoscopic_vision_near_rem;
    }

    public void setStereoscopic_vision_optec(String stereoscopic_vision_optec) {
        this.stereoscopic_vision_optec = stereoscopic_vision_optec;
    }

    public void setStereoscopic_vision_titmus(String stereoscopic_vision_titmus) {
        this.stereoscopic_vision_titmus = stereoscopic_vision_titmus;
    }

    public void setStereoscopic_vision_tno(String stereoscopic_vision_tno) {
        this.stereoscopic_vision_tno = stereoscopic_vision_tno;
    }

    public void setSubjective_od_axis(String subjective_od_axis) {
        this.subjective_od_axis = subjective_od_axis;
    }

    public void setSubjective_od_cylinder(String subjective_od_cylinder) {
        this.subjective_od_cylinder = subjective_od_cylinder;
    }

    public void setSubjective_od_memo(String subjective_od_memo) {
        this.subjective_od_memo = subjective_od_memo;
    }

    public void setSubjective_od_prism(String subjective_od_prism) {
        this.subjective_od_prism = subjective_od_prism;
    }

    public void setSubjective_od_sphere(String subjective_od_sphere) {
        this.subjective_od_sphere = subjective_od_sphere;
    }

    public void setSubjective_od_vision(String subjective_od_vision) {
        this.subjective_od_vision = subjective_od_vision;
    }

    public void setSubjective_os_axis(String subjective_os_axis) {
        this.subjective_os_axis = subjective_os_axis;
    }

    public void setSubjective_os_cylinder(String subjective_os_cylinder) {
        this.subjective_os_cylinder = subjective_os_cylinder;
    }

    public void setSubjective_os_memo(String subjective_os_memo) {
        this.subjective_os_memo = subjective_os_memo;
    }

    public void setSubjective_os_prism(String subjective_os_prism) {
        this.subjective_os_prism = subjective_os_prism;
    }

    public void setSubjective_os_sphere(String subjective_os_sphere) {
        this.subjective_os_sphere = subjective_os_sphere;
    }

    public void setSubjective_os_vision(String subjective_os_vision) {
        this.subjective_os_vision = subjective_os_vision;
    }

    public void setThree_nine_cornea_od(String three_nine_cornea_od) {
        this.three_nine_cornea_od = three_nine_cornea_od;
    }

    public void setThree_nine_cornea_os(String three_nine_cornea_os) {
        this.three_nine_cornea_os = three_nine_cornea_os;
    }

    public void setTilted_head_positive(String tilted_head_positive) {
        this.tilted_head_positive = tilted_head_positive;
    }

    /**
     * Any int is accepted, and 0 is also the value before this setter is called.
     */
    public void setTilted_head_status(int tilted_head_status) {
        this.tilted_head_status = tilted_head_status;
    }

    public void setTotal_cast(String total_cast) {
        this.total_cast = total_cast;
    }

    public void setTotal_describe_od(String total_describe_od) {
        this.total_describe_od = total_describe_od;
    }

    public void setTotal_describe_os(String total_describe_os) {
        this.total_describe_os = total_describe_os;
    }

    public void setTotal_select_od(String total_select_od) {
        this.total_select_od = total_select_od;
    }

    public void setTotal_select_os(String total_select_os) {
        this.total_select_os = total_select_os;
    }

    public void setTraining_program(String training_program) {
        this.training_program = training_program;
    }

    public void setTraining_program_other(String training_program_other) {
        this.training_program_other = training_program_other;
    }

    /**
     * Kept as text like visi_id. The two ids are set independently and nothing here relates one to
     * the other.
     */
    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public void setTry_lorvania_axis_od(String try_lorvania_axis_od) {
        this.try_lorvania_axis_od = try_lorvania_axis_od;
    }

    public void setTry_lorvania_axis_os(String try_lorvania_axis_os) {
        this.try_lorvania_axis_os = try_lorvania_axis_os;
    }

    public void setTry_lorvania_ball_od(String try_lorvania_ball_od) {
        this.try_lorvania_ball_od = try_lorvania_ball_od;
    }

    public void setTry_lorvania_ball_os(String try_lorvania_ball_os) {
        this.try_lorvania_ball_os = try_lorvania_ball_os;
    }

    public void setTry_lorvania_column_od(String try_lorvania_column_od) {
        this.try_lorvania_column_od = try_lorvania_column_od;
    }

    public void setTry_lorvania_column_os(String try_lorvania_column_os) {
        this.try_lorvania_column_os = try_lorvania_column_os;
    }

    public void setTry_lorvania_vision_od(String try_lorvania_vision_od) {
        this.try_lorvania_vision_od = try_lorvania_vision_od;
    }

    public void setTry_lorvania_vision_os(String try_lorvania_vision_os) {
        this.try_lorvania_vision_os = try_lorvania_vision_os;
    }

    public void setTyposcope_cost(String typoscope_cost) {
        this.typoscope_cost = typoscope_cost;
    }

    public void setVertical_gradient_distance(String vertical_gradient_distance) {
        this.vertical_gradient_distance = vertical_gradient_distance;
    }

    public void setVertical_gradient_near(String vertical_gradient_near) {
        this.vertical_gradient_near = vertical_gradient_near;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setVisi_id(String visi_id) {
        this.visi_id = visi_id;
    }

    public void setVisual_training(String visual_training) {
        this.visual_training = visual_training;
    }

    public void setVisual_training_time(String visual_training_time) {
        this.visual_training_time = visual_training_time;
    }

    public void setWalk_method(String walk_method) {
        this.walk_method = walk_method;
    }

    public void setWalk_select(String walk_select) {
        this.walk_select = walk_select;
    }

    public void setWalk_tool(String walk_tool) {
        this.walk_tool = walk_tool;
    }

    public void setWalk_vision(String walk_vision) {
        this.walk_vision = walk_vision;
    }

    public void setWear_distant_vision_od(String wear_distant_vision_od) {
        this.wear_distant_vision_od = wear_distant_vision_od;
    }

    public void setWear_distant_vision_os(String wear_distant_vision_os) {
        this.wear_distant_vision_os = wear_distant_vision_os;
    }

    public void setWear_distant_vision_ou(String wear_distant_vision_ou) {
        this.wear_distant_vision_ou = wear_distant_vision_ou;
    }

    public void setWear_near_vision_od(String wear_near_vision_od) {
        this.wear_near_vision_od = wear_near_vision_od;
    }

    public void setWear_near_vision_os(String wear_near_vision_os) {
        this.wear_near_vision_os = wear_near_vision_os;
    }

    public void setWear_near_vision_ou(String wear_near_vision_ou) {
        this.wear_near_vision_ou = wear_near_vision_ou;
    }

    public void setWhether_photophobia(String whether_photophobia) {
        this.whether_photophobia = whether_photophobia;
    }

    public void setWhether_raise(String whether_raise) {
        this.whether_raise = whether_raise;
    }

    public void setWho_review(String who_review) {
        this.who_review = who_review;
    }

    public void setWorth_distance(String worth_distance) {
        this.worth_distance = worth_distance;
    }

    public void setWorth_near(String worth_near) {
        this.worth_near = worth_near;
    }

    public void setYellow_spot_describe_od(String yellow_spot_describe_od) {
        this.yellow_spot_describe_od = yellow_spot_describe_od;
    }

    public void setYellow_spot_describe_os(String yellow_spot_describe_os) {
        this.yellow_spot_describe_os = yellow_spot_describe_os;
    }

    public void setYellow_spot_select_od(String yellow_spot_select_od) {
        this.yellow_spot_select_od = yellow_spot_select_od;
    }

    public void setYellow_spot_select_os(String yellow_spot_select_os) {
        this.yellow_spot_select_os = yellow_spot_select_os;
    }
}
