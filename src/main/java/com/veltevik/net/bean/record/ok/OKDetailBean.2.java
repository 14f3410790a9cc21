package com.veltevik.net.bean.record.ok;

import com.veltevik.net.bean.DiagnoseBean;

import java.util.List;

/**
 * Holds one detail record as plain fields read through getters. The class has no setters and no
 * constructor, so a field changes only by code that writes it directly. Any field left unset keeps
 * the Java default: null for String and List, 0 for int.
 */
public class OKDetailBean {

    /**
     * Suffixes follow the usual eye-care convention: od is the right eye, os the left eye and ou
     * both eyes. Most measurements below come in an od/os pair, and some add an ou value.
     */
    private String con_pres_od_ball;//BC
    private String con_pres_os_ball;
    private String con_pres_od_axis;//GT
    private String con_pres_os_axis;
    private String con_pres_od_column;//总直径
    private String con_pres_os_column;

    private String bulbar_conjunctival_edema_od;
    private String bulbar_conjunctival_edema_os;

    private String bare_vision_od;
    private String bare_vision_os;

    private String wear_distant_vision_od;//戴镜远用视力
    private String wear_near_vision_od;//戴镜近用视力
    private String wear_distant_vision_os;
    private String wear_near_vision_os;
    private String wear_distant_vision_ou;
    private String wear_near_vision_ou;

    /**
     * The break, blur and recovery points are separate strings for each direction and distance. No
     * ordering between them is enforced here, so a reader must not assume break is at or beyond
     * blur.
     */
    private String bi_breaking_point_near;//BI 近距离  融像性破裂点
    private String bi_fuzzy_point_near;//BI 近距离 融像性模糊点
    private String bi_recovery_point_near;//BI 近距离 融像性恢复点
    private String bi_breaking_point_distance;//BI 远距离 融像性破裂点
    private String bi_fuzzy_point_distance;//BI 远距离  融像性模糊点
    private String bi_recovery_point_distance;//BI 远距离  融像性恢复点

    private String bo_breaking_point_near;//BO 近距离 融像性破裂点
    private String bo_fuzzy_point_near;//BO 近距离 融像性模糊点
    private String bo_recovery_point_near;//BO 近距离 融像性恢复点
    private String bo_breaking_point_distance;//BO 远距离 融像性破裂点
    private String bo_fuzzy_point_distance;//BO 远距离  融像性模糊点
    private String bo_recovery_point_distance;//BO 远距离  融像性恢复点

    private String center_contact_value_od;//中心接触 分值
    /**
     * A score field and its descriptive partner are independent strings, and nothing ties them
     * together. One can be set while the other is null.
     */
    private String center_contact_od;
    private String blinked_lens_position_value_od;//瞬目角膜接触镜位 分值
    private String blinked_lens_position_od;
    private String blinking_lens_position_value_od;//静目角膜接触镜位  分值
    private String blinking_lens_position_od;

    /**
     * These left-eye fields mirror the right-eye group above field for field. Adding a measure to
     * one eye means adding the matching field and getter for the other.
     */
    private String center_contact_value_os;
    private String center_contact_os;
    private String blinked_lens_position_value_os;
    private String blinked_lens_position_os;
    private String blinking_lens_position_value_os;
    private String blinking_lens_position_os;

    private String contrast_sensitivity_od;
    private String contrast_sensitivity_os;
    private String contrast_sensitivity_ou;

    private String compensation_head_face;//异常头位 转向
    private String compensation_head_head;//异常头位 倾斜
    private String compensation_head_jaw;//异常头位 环转
    /**
     * This is a primitive int, so a record that never set it reads 0. Code cannot tell 0 from "not
     * recorded", while the three head-position strings above can be null.
     */
    private int compensation_head_status;

    private String activity_type_od;//调节项目 类型
    /**
     * The rate, the type and the score are three independent strings per eye, and none is derived
     * from the others.
     */
    private String activity_od;//调节率
    private String activity_value_od;//调节项目 分值
    private String activity_type_os;
    private String activity_os;
    private String activity_value_os;

    private String base_npc_break;//近点梯度仪  调节集合
    private String base_npc_restore;
    /**
     * This is an int like the other status fields, so an absent value reads 0. The break and
     * restore values above are Strings and read null when missing.
     */
    private int base_npc_ttn;

    private String base_amp_od;//近点梯度仪 调节幅  (毫米 米制)
    private String base_amp_od_cm;//近点梯度仪 调节幅  (厘米 英制)
    private String base_amp_os;
    private String base_amp_os_cm;
    private String base_amp_ou;
    private String base_amp_ou_cm;
    /**
     * base_amp_type reads 0 when unset. Each od, os and ou value above is held twice, once per
     * unit, and nothing here keeps the two forms in step. A writer that updates one unit must
     * update its partner too.
     */
    private int base_amp_type;

    /**
     * The dropdown value and the pass value are kept apart, so either one can be present without
     * the other.
     */
    private String base_arc_od;//集合近点  数值下拉
    private String base_arc_value_od;//集合近点  通过值
    private String base_arc_os;
    private String base_arc_value_os;

    /**
     * Only the left field of each distance exists here, for both far and near. There is no
     * right-hand partner to read.
     */
    private String ac_a_distance_left;
    private String ac_a_near_left;

    private String all_diagnosis_main;//西医主病诊断
    private String all_diagnosis_next;//西医诊断

    private String bulbar_conjunctiva_hyperremia_od;//球结膜充血  分值
    private String bulbar_conjunctiva_hyperremia_os;

    /**
     * Each measure comes as an sc and a cc value, both text. They hold the two conditions named in
     * the comments and are never merged.
     */
    private String base_ht_otrho_sc;//远水平直位 矫正
    private String base_ht_otrho_cc;//远水平直位 散瞳
    private String base_ht_horizontal_sc;//远水平隐斜 矫正
    private String base_ht_horizontal_cc;//远水平隐斜 散瞳

    private String base_ht_rem_sc;//远垂直 矫正
    private String base_ht_rem_cc;//远垂直 散瞳

    /**
     * The type field holds one of the codes named above. Its numeric partner is a separate string,
     * so a type with no value, or a value with no type, are both possible.
     */
    private String base_ht_vertical_type_sc;//远垂直隐斜 类型ET/XT/LH/RH
    private String base_ht_vertical_sc;//远垂直隐斜 数值下拉
    private String base_ht_vertical_type_cc;
    private String base_ht_vertical_cc;

    /**
     * The accommodative esotropia group repeats one pattern for sc, ss and add: a main entry, a
     * _value and an _odos field for each. The top-level field stands apart from all three.
     */
    private String accommodative_esotropia;//调节性内斜
    private String accommodative_esotropia_sc;
    private String accommodative_esotropia_sc_value;
    private String accommodative_esotropia_sc_odos;
    private String accommodative_esotropia_ss;
    private String accommodative_esotropia_ss_value;
    private String accommodative_esotropia_ss_odos;
    private String accommodative_esotropia_add;
    private String accommodative_esotropia_add_value;
    private String accommodative_esotropia_add_odos;


    // 前节
    private String conjunctiva_select_od;//结膜下拉
    /**
     * Each structure has a select field and a describe field per eye. They are set independently,
     * so a screen may show a selection with empty text or the other way round.
     */
    private String conjunctiva_describe_od;//结膜文本
    private String cornea_select_od;//角膜下拉
    private String cornea_describe_od;//角膜文本
    private String corneal_hyperemia_od;//角膜内皮充血程度
    private String corneal_neovascularization_od;//角膜新生血管
    private String corneal_neovascularization_os;

    private String corneal_endothelium_od;
    private String corneal_endothelium_os;
    /**
     * The corneal axis, steep and flat readings are kept per eye as text. Any units or ranges are
     * applied only where the strings are read.
     */
    private String corneal_od_axis;
    private String corneal_od_cliffy;
    private String corneal_od_flat;
    private String corneal_os_axis;
    private String corneal_os_cliffy;
    private String corneal_os_flat;


    private String conjunctiva_select_os;
    private String conjunctiva_describe_os;
    private String cornea_select_os;
    private String cornea_describe_os;
    private String corneal_hyperemia_os;


    private String break_up_time_od;
    private String break_up_time_os;
    private String anterior_segment_check_od;
    private String anterior_segment_check_os;
    private String can_near;
    private String can_distance;
    private String adjust_flexibility;


    private String action_chief_select;
    private String action_chief_else;


    private String av_od;
    private String av_os;
    private String cd_od;
    private String cd_os;

    private String central_fluorescence_imaging_od;
    private String central_fluorescence_imaging_os;
    private String central_value_od;
    private String central_value_os;


    private String blood_vessel_describe_od;
    private String blood_vessel_select_od;
    private String blood_vessel_describe_os;
    private String blood_vessel_select_os;

    private String yellow_spot_describe_od;
    private String yellow_spot_select_od;
    private String yellow_spot_describe_os;
    private String yellow_spot_select_os;


    /**
     * This payment-related text sits beside the clinical fields and reads null when no payment
     * value was recorded.
     */
    private String charity_pay;//缴费类型
    private String who_review;
    private String whether_raise;
    private String whether_photophobia;
    private String worth_near;
    private String worth_distance;

    private String atria_describe_od;
    private String atria_select_od;
    private String atria_describe_os;
    private String atria_select_os;

    private String conjunctival_anomaly_od;//结膜异常
    private String conjunctival_anomaly_os;

    private String corneal_sensitivity_od;//角膜知觉
    private String corneal_sensitivity_os;

    /**
     * The cost is held as a String, not a number, so any sum must parse it first and decide what
     * null or bad text means.
     */
    private String check_cost;

    private String adjust_flexibility_instrument;


    public String getData_od_rem() {
        return data_od_rem;
    }

    public String getData_os_rem() {
        return data_os_rem;
    }

    public String getBase_ht_otrho_sc() {
        return base_ht_otrho_sc;
    }

    public String getBase_ht_otrho_cc() {
        return base_ht_otrho_cc;
    }

    public String getBase_ht_horizontal_sc() {
        return base_ht_horizontal_sc;
    }

    public String getBase_ht_horizontal_cc() {
        return base_ht_horizontal_cc;
    }

    public String getBase_ht_rem_sc() {
        return base_ht_rem_sc;
    }

    public String getBase_ht_rem_cc() {
        return base_ht_rem_cc;
    }

    public String getBase_ht_vertical_type_sc() {
        return base_ht_vertical_type_sc;
    }

    public String getBase_ht_vertical_sc() {
        return base_ht_vertical_sc;
    }

    public String getBase_ht_vertical_type_cc() {
        return base_ht_vertical_type_cc;
    }

    public String getBase_ht_vertical_cc() {
        return base_ht_vertical_cc;
    }

    public String getAccommodative_esotropia_sc_odos() {
        return accommodative_esotropia_sc_odos;
    }

    public String getAccommodative_esotropia_ss_odos() {
        return accommodative_esotropia_ss_odos;
    }

    public String getAccommodative_esotropia_add_odos() {
        return accommodative_esotropia_add_odos;
    }

    public String getAccommodative_esotropia() {
        return accommodative_esotropia;
    }

    public String getAccommodative_esotropia_sc() {
        return accommodative_esotropia_sc;
    }

    public String getAccommodative_esotropia_sc_value() {
        return accommodative_esotropia_sc_value;
    }

    public String getAccommodative_esotropia_ss() {
        return accommodative_esotropia_ss;
    }

    public String getAccommodative_esotropia_ss_value() {
        return accommodative_esotropia_ss_value;
    }

    public String getAccommodative_esotropia_add() {
        return accommodative_esotropia_add;
    }

    public String getAccommodative_esotropia_add_value() {
        return accommodative_esotropia_add_value;
    }


    public String getConjunctiva_select_od() {
        return conjunctiva_select_od;
    }

    public String getCornea_select_od() {
        return cornea_select_od;
    }

    public String getCornea_describe_od() {
        return cornea_describe_od;
    }

    public String getCorneal_hyperemia_od() {
        return corneal_hyperemia_od;
    }


    public String getBulbar_conjunctival_edema_od() {
        return bulbar_conjunctival_edema_od;
    }

    public String getBulbar_conjunctival_edema_os() {
        return bulbar_conjunctival_edema_os;
    }

    public String getConjunctiva_select_os() {
        return conjunctiva_select_os;
    }

    public String getCornea_select_os() {
        return cornea_select_os;
    }

    public String getCornea_describe_os() {
        return cornea_describe_os;
    }

    public String getCorneal_hyperemia_os() {
        return corneal_hyperemia_os;
    }

    /**
     * Returns free text. The instrument used is kept in adjust_flexibility_instrument, so read
     * both to get the full result.
     */
    public String getAdjust_flexibility() {
        return adjust_flexibility;
    }

    public String getAdjust_flexibility_instrument() {
        return adjust_flexibility_instrument;
    }

    /**
     * Returns the primitive, so callers receive 0, never null, when the value was never set.
     */
    public int getBase_npc_ttn() {
        return base_npc_ttn;
    }

    public String getCorrected_vision_od_vision() {
        return corrected_vision_od_vision;
    }

    public String getCorrected_vision_os_vision() {
        return corrected_vision_os_vision;
    }

    public String getConjunctiva_describe_os() {
        return conjunctiva_describe_os;
    }


    public String getData_od_sphere() {
        return data_od_sphere;
    }

    public String getData_od_cylinder() {
        return data_od_cylinder;
    }

    public String getData_od_axis() {
        return data_od_axis;
    }

    public String getData_os_sphere() {
        return data_os_sphere;
    }

    public String getData_os_cylinder() {
        return data_os_cylinder;
    }

    public String getData_os_axis() {
        return data_os_axis;
    }

    public String getBi_breaking_point_near() {
        return bi_breaking_point_near;
    }

    public String getBi_fuzzy_point_near() {
        return bi_fuzzy_point_near;
    }

    public String getBi_recovery_point_near() {
        return bi_recovery_point_near;
    }

    public String getBi_breaking_point_distance() {
        return bi_breaking_point_distance;
    }

    public String getBi_fuzzy_point_distance() {
        return bi_fuzzy_point_distance;
    }

    public String getBi_recovery_point_distance() {
        return bi_recovery_point_distance;
    }

    public String getBo_breaking_point_near() {
        return bo_breaking_point_near;
    }

    public String getBo_fuzzy_point_near() {
        return bo_fuzzy_point_near;
    }

    public String getBo_recovery_point_near() {
        return bo_recovery_point_near;
    }

    public String getBo_breaking_point_distance() {
        return bo_breaking_point_distance;
    }

    public String getBo_fuzzy_point_distance() {
        return bo_fuzzy_point_distance;
    }

    public String getBo_recovery_point_distance() {
        return bo_recovery_point_distance;
    }

    public String getCenter_contact_od() {
        return center_contact_od;
    }

    public String getBlinked_lens_position_od() {
        return blinked_lens_position_od;
    }

    public String getBlinking_lens_position_od() {
        return blinking_lens_position_od;
    }

    public String getContrast_sensitivity_od() {
        return contrast_sensitivity_od;
    }

    public String getCenter_contact_os() {
        return center_contact_os;
    }

    public String getBlinked_lens_position_os() {
        return blinked_lens_position_os;
    }

    public String getBlinking_lens_position_os() {
        return blinking_lens_position_os;
    }

    public String getContrast_sensitivity_os() {
        return contrast_sensitivity_os;
    }


    /**
     * Returns 0 for a record with no status set, which matches a real status of 0 if that value is
     * used.
     */
    public int getCompensation_head_status() {
        return compensation_head_status;
    }


    public String getActivity_od() {
        return activity_od;
    }

    public String getActivity_os() {
        return activity_os;
    }

    public String getData_distance_original_rem() {
        return data_distance_original_rem;
    }

    public String getData_distance_vision_rem() {
        return data_distance_vision_rem;
    }

    public String getData_near_original_rem() {
        return data_near_original_rem;
    }

    public String getData_near_vision_rem() {
        return data_near_vision_rem;
    }

    public String getConjunctival_anomaly_od() {
        return conjunctival_anomaly_od;
    }

    public String getAction_chief_else() {
        return action_chief_else;
    }

    public String getAction_chief_select() {
        return action_chief_select;
    }

    public String getConjunctival_anomaly_os() {
        return conjunctival_anomaly_os;
    }

    public String getCon_pres_od_column() {
        return con_pres_od_column;
    }

    public String getCon_pres_os_column() {
        return con_pres_os_column;
    }

    public String getBulbar_conjunctiva_hyperremia_os() {
        return bulbar_conjunctiva_hyperremia_os;
    }

    public String getData_od_iop() {
        return data_od_iop;
    }

    public String getData_od_iop_axis() {
        return data_od_iop_axis;
    }

    public String getData_os_iop() {
        return data_os_iop;
    }

    public String getData_os_iop_axis() {
        return data_os_iop_axis;
    }

    public String getData_od_memo() {
        return data_od_memo;
    }

    public String getData_os_memo() {
        return data_os_memo;
    }

    public String getCan_near() {
        return can_near;
    }

    public String getCan_distance() {
        return can_distance;
    }

    public String getCorrect_distant_vision_od() {
        return correct_distant_vision_od;
    }

    public String getCorrect_near_vision_od() {
        return correct_near_vision_od;
    }

    public String getCorrect_distant_vision_os() {
        return correct_distant_vision_os;
    }

    public String getCorrect_near_vision_os() {
        return correct_near_vision_os;
    }

    public String getCorrect_distant_vision_ou() {
        return correct_distant_vision_ou;
    }

    public String getCorrect_near_vision_ou() {
        return correct_near_vision_ou;
    }

    public String getCorneal_od_flat() {
        return corneal_od_flat;
    }

    public String getCorneal_os_flat() {
        return corneal_os_flat;
    }

    public String getDistance_ortho() {
        return distance_ortho;
    }

    /**
     * Returns the list object held by this bean, not a copy, so a caller that changes it also
     * changes this record. Null comes back when the list was never assigned, so check before
     * iterating.
     */
    public List<DiagnoseBean> getDiagnose() {
        return diagnose;
    }

    public String getAll_diagnosis_main() {
        return all_diagnosis_main;
    }

    public String getAll_diagnosis_next() {
        return all_diagnosis_next;
    }

    public String getActivity_value_od() {
        return activity_value_od;
    }

    public String getActivity_value_os() {
        return activity_value_os;
    }

    public String getData_add() {
        return data_add;
    }

    public String getCharity_pay() {
        return charity_pay;
    }

    public String getData_ou_near_vision() {
        return data_ou_near_vision;
    }

    public String getData_os_near_vision() {
        return data_os_near_vision;
    }

    public String getData_ou_distance_vision() {
        return data_ou_distance_vision;
    }

    public String getData_os_distance_vision() {
        return data_os_distance_vision;
    }

    public String getData_ou_near_original() {
        return data_ou_near_original;
    }

    public String getData_os_near_original() {
        return data_os_near_original;
    }

    public String getData_ou_distance_original() {
        return data_ou_distance_original;
    }

    public String getData_os_distance_original() {
        return data_os_distance_original;
    }

    public String getCt_od() {
        return ct_od;
    }

    public String getCt_os() {
        return ct_os;
    }

    public String getCentral_value_od() {
        return central_value_od;
    }

    public String getCentral_value_os() {
        return central_value_os;
    }

    public String getAc_a_distance_left() {
        return ac_a_distance_left;
    }

    public String getAc_a_near_left() {
        return ac_a_near_left;
    }

    public String getData_os_vision() {
        return data_os_vision;
    }

    public String getCorneal_stroma_od() {
        return corneal_stroma_od;
    }

    public String getCorneal_stroma_os() {
        return corneal_stroma_os;
    }

    public String getActivity_type_od() {
        return activity_type_od;
    }

    public String getActivity_type_os() {
        return activity_type_os;
    }

    public String getAnterior_segment_check_od() {
        return anterior_segment_check_od;
    }

    public String getAnterior_segment_check_os() {
        return anterior_segment_check_os;
    }

    public String getAtria_describe_od() {
        return atria_describe_od;
    }

    public String getAtria_describe_os() {
        return atria_describe_os;
    }

    public String getAtria_select_od() {
        return atria_select_od;
    }

    public String getAtria_select_os() {
        return atria_select_os;
    }

    public String getAv_od() {
        return av_od;
    }

    public String getAv_os() {
        return av_os;
    }

    public String getBare_vision_od() {
        return bare_vision_od;
    }

    public String getBare_vision_os() {
        return bare_vision_os;
    }

    public String getBase_amp_od() {
        return base_amp_od;
    }

    public String getBase_amp_od_cm() {
        return base_amp_od_cm;
    }

    public String getBase_amp_os() {
        return base_amp_os;
    }

    public String getBase_amp_os_cm() {
        return base_amp_os_cm;
    }

    public String getBase_amp_ou() {
        return base_amp_ou;
    }

    public String getBase_amp_ou_cm() {
        return base_amp_ou_cm;
    }

    /**
     * Returns 0 when unset. Callers that pick between the unit forms based on this value will fall
     * into the 0 branch for records that never set it.
     */
    public int getBase_amp_type() {
        return base_amp_type;
    }

    public String getBase_arc_od() {
        return base_arc_od;
    }

    public String getBase_arc_os() {
        return base_arc_os;
    }

    public String getBase_arc_value_od() {
        return base_arc_value_od;
    }

    public String getBase_arc_value_os() {
        return base_arc_value_os;
    }

    public String getBase_npc_break() {
        return base_npc_break;
    }

    public String getBase_npc_restore() {
        return base_npc_restore;
    }

    public String getBlinked_lens_position_value_od() {
        return blinked_lens_position_value_od;
    }

    public String getBlinked_lens_position_value_os() {
        return blinked_lens_position_value_os;
    }

    public String getBlinking_lens_position_value_od() {
        return blinking_lens_position_value_od;
    }

    public String getBlinking_lens_position_value_os() {
        return blinking_lens_position_value_os;
    }

    public String getBlood_vessel_describe_od() {
        return blood_vessel_describe_od;
    }

    public String getBlood_vessel_describe_os() {
        return blood_vessel_describe_os;
    }

    public String getBlood_vessel_select_od() {
        return blood_vessel_select_od;
    }

    public String getBlood_vessel_select_os() {
        return blood_vessel_select_os;
    }

    public String getBreak_up_time_od() {
        return break_up_time_od;
    }

    public String getBreak_up_time_os() {
        return break_up_time_os;
    }

    public String getBulbar_conjunctiva_hyperremia_od() {
        return bulbar_conjunctiva_hyperremia_od;
    }

    public String getCd_od() {
        return cd_od;
    }

    public String getCd_os() {
        return cd_os;
    }

    public String getCenter_contact_value_od() {
        return center_contact_value_od;
    }

    public String getCenter_contact_value_os() {
        return center_contact_value_os;
    }

    public String getCentral_fluorescence_imaging_od() {
        return central_fluorescence_imaging_od;
    }

    public String getCentral_fluorescence_imaging_os() {
        return central_fluorescence_imaging_os;
    }

    public String getCheck_cost() {
        return check_cost;
    }

    public String getCompensation_head_face() {
        return compensation_head_face;
    }

    public String getCompensation_head_head() {
        return compensation_head_head;
    }

    public String getCompensation_head_jaw() {
        return compensation_head_jaw;
    }

    public String getCon_pres_od_axis() {
        return con_pres_od_axis;
    }

    public String getCon_pres_od_ball() {
        return con_pres_od_ball;
    }

    public String getCon_pres_os_axis() {
        return con_pres_os_axis;
    }

    public String getCon_pres_os_ball() {
        return con_pres_os_ball;
    }

    public String getConjunctiva_describe_od() {
        return conjunctiva_describe_od;
    }

    public String getContrast_sensitivity_ou() {
        return contrast_sensitivity_ou;
    }

    public String getCorneal_endothelium_od() {
        return corneal_endothelium_od;
    }

    public String getCorneal_endothelium_os() {
        return corneal_endothelium_os;
    }

    public String getCorneal_neovascularization_od() {
        return corneal_neovascularization_od;
    }

    public String getCorneal_neovascularization_os() {
        return corneal_neovascularization_os;
    }

    public String getCorneal_od_axis() {
        return corneal_od_axis;
    }

    public String getCorneal_od_cliffy() {
        return corneal_od_cliffy;
    }

    public String getCorneal_os_axis() {
        return corneal_os_axis;
    }

    public String getCorneal_os_cliffy() {
        return corneal_os_cliffy;
    }

    public String getCorneal_sensitivity_od() {
        return corneal_sensitivity_od;
    }

    public String getCorneal_sensitivity_os() {
        return corneal_sensitivity_os;
    }

    public String getCorneal_thickness_od() {
        return corneal_thickness_od;
    }

    public String getCorneal_thickness_os() {
        return corneal_thickness_os;
    }

    public String getCorneal_topography_axis_od() {
        return corneal_topography_axis_od;
    }

    public String getCorneal_topography_axis_os() {
        return corneal_topography_axis_os;
    }

    public String getCorneal_topography_flat_od() {
        return corneal_topography_flat_od;
    }

    public String getCorneal_topography_flat_os() {
        return corneal_topography_flat_os;
    }

    public String getCorneal_topography_steep_od() {
        return corneal_topography_steep_od;
    }

    public String getCorneal_topography_steep_os() {
        return corneal_topography_steep_os;
    }

    public String getCoverage_degree_od() {
        return coverage_degree_od;
    }

    public String getCoverage_degree_os() {
        return coverage_degree_os;
    }

    public String getCoverage_od() {
        return coverage_od;
    }

    public String getCoverage_os() {
        return coverage_os;
    }

    public String getCoverage_test_distance() {
        return coverage_test_distance;
    }

    public String getCoverage_test_near() {
        return coverage_test_near;
    }

    public String getCrystalline_lens_describe_od() {
        return crystalline_lens_describe_od;
    }

    public String getCrystalline_lens_describe_os() {
        return crystalline_lens_describe_os;
    }

    public String getCrystalline_lens_select_od() {
        return crystalline_lens_select_od;
    }

    public String getCrystalline_lens_select_os() {
        return crystalline_lens_select_os;
    }

    public String getCurve_raise_od() {
        return curve_raise_od;
    }

    public String getCurve_raise_os() {
        return curve_raise_os;
    }

    public String getCurve_with_od() {
        return curve_with_od;
    }

    public String getCurve_with_os() {
        return curve_with_os;
    }

    public String getData_od_distance_original() {
        return data_od_distance_original;
    }

    public String getData_od_distance_vision() {
        return data_od_distance_vision;
    }

    public String getData_od_near_original() {
        return data_od_near_original;
    }

    public String getData_od_near_vision() {
        return data_od_near_vision;
    }

    public String getData_od_prism() {
        return data_od_prism;
    }

    public String getData_od_vision() {
        return data_od_vision;
    }

    public String getData_os_prism() {
        return data_os_prism;
    }

    public String getDetial_history() {
        return detial_history;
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

    public String getDistance_ortho_cc() {
        return distance_ortho_cc;
    }

}
