/*
 * Carries one examination and fitting record as a flat, mutable object: a long run of private
 * fields, then accessors that each read or assign exactly one field, with no checks, parsing or
 * side effects. Almost every measurement, flag, remark and amount is held as a String exactly as
 * supplied. A smaller set of codes and counts are ints, and nested entries are Lists of other bean
 * types. No constructor is declared, so the implicit no-argument one leaves Strings and Lists null
 * and ints 0; callers then fill the object through setters in any order and read it back through
 * getters. Lists are stored and handed out by reference, so whoever supplied or fetched one shares
 * it with the bean.
 */
package com.veltevik.net.bean.record.ok;

import com.veltevik.net.bean.DiagnoseBean;
import com.veltevik.net.bean.record.BinocularTrainingBean;
import com.veltevik.net.bean.record.DiagnosisBean;
import com.veltevik.net.bean.record.RecommendAudiphoneBean;

import java.util.List;
import java.util.Map;

/**
 * No constructor, equals, hashCode or toString is declared, so the class gets the implicit public
 * no-argument constructor and Object's identity-based equals. Two records filled with identical
 * values therefore still compare unequal, and a HashSet keeps both. No field is volatile and no
 * method is synchronized, so when an instance is written on one thread and read on another, the
 * caller must provide the hand-off between them.
 */
public class OKDetailBean {

    /**
     * The distance and near entries for this measure are two Strings with no shared state.
     * Arithmetic on them needs parsing first: Double.parseDouble("4.5") gives 4.5, while an empty
     * string or null makes parseDouble throw. A reader should therefore check both cases before
     * converting.
     */
    private String ac_a_distance_left;//遠足近涪：左眼
    private String ac_a_near_left;

    /**
     * A base field plus three sub-groups (add, sc, ss), each a triple of base String, _odos String
     * and _value String. No method ties a triple together: setAccommodative_esotropia_add_value
     * changes only that one field. A caller replacing an entry must call all three setters of the
     * sub-group, or text from an earlier entry stays behind beside the new one.
     */
    private String accommodative_esotropia;//看远老花=內斜视
    private String accommodative_esotropia_add;//看远老花=ADD
    private String accommodative_esotropia_add_odos;
    private String accommodative_esotropia_add_value;
    private String accommodative_esotropia_sc;//看远老花=戴镜矫正
    private String accommodative_esotropia_sc_odos;
    private String accommodative_esotropia_sc_value;
    private String accommodative_esotropia_ss;//看远老花=裸眼矫正
    private String accommodative_esotropia_ss_odos;
    private String accommodative_esotropia_ss_value;
    /**
     * The _select and _else pair works like distant_vision_* and near_vision_*: two separate
     * Strings that never touch each other. Text in _else survives after _select is changed. A
     * reader that should show _else only for certain selections has to apply that rule itself,
     * because the bean returns whatever was last stored in each.
     */
    private String action_chief_else;//动作性主诉（其它）
    private String action_chief_select;//动作性主诉
    /**
     * activity_*, activity_type_* and activity_value_* form three parallel od/os pairs. A full
     * entry for one eye spans three getters, for example getActivity_od, getActivity_type_od and
     * getActivity_value_od. Each of the three can be null independently of the other two, so a
     * reader must handle partly filled entries.
     */
    private String activity_od;
    private String activity_os;
    private String activity_type_od;
    private String activity_type_os;
    private String activity_value_od;
    private String activity_value_os;
    /**
     * Two independent Strings: the result and the instrument. Setting one leaves the other as it
     * was, including null. Related accommodation results also live in flexibility_distance/near
     * and regulating_activity_*; none of these fields is linked to the others or derived from
     * them.
     */
    private String adjust_flexibility;//调节灵活度(使用仪器)
    private String adjust_flexibility_instrument;
    /*主诊断*/
    private String all_diagnosis_main;
    /*其他诊断*/
    private String all_diagnosis_next;

    private String anterior_segment_check_od;//前段检查
    private String anterior_segment_check_os;

    /**
     * A describe/select pair per eye, held as four separate Strings. The same four-field layout
     * (x_describe_od, x_describe_os, x_select_od, x_select_os) recurs for blood_vessel,
     * conjunctiva, cornea, crystalline_lens, eye_appear, iris, optic_disk, pterygium, sclera,
     * total and yellow_spot. Code written for one group can therefore serve the others by swapping
     * the prefix.
     */
    private String atria_describe_od;//心房及大血管描述(OD)
    private String atria_describe_os;
    private String atria_select_od;
    private String atria_select_os;
    /**
     * The ratio is kept as text, so the setter accepts "2/3" and "0.67" alike. A reader that needs
     * a number must handle every form it expects, since Double.parseDouble("2/3") throws
     * NumberFormatException while Double.parseDouble("0.67") succeeds.
     */
    private String av_od;//av比值
    private String av_os;

    /**
     * Uncorrected acuity per eye, stored as entered. correct_*_vision and wear_*_vision each add
     * an ou value, but this measure carries od and os only, so a both-eyes figure cannot be read
     * from this group.
     */
    private String bare_vision_od;//裸眼视力
    private String bare_vision_os;

    /**
     * Three eyes (od, os, ou) each carry a base value and a companion _cm value, six Strings in
     * all. They are unrelated in code: storing "10" in base_amp_od does not fill base_amp_od_cm.
     * Any derived figure has to be computed and set by the caller.
     */
    private String base_amp_od;//基线（B.AMP）
    private String base_amp_od_cm;//基线（B.AMP）
    private String base_amp_os;
    private String base_amp_os_cm;
    private String base_amp_ou;
    private String base_amp_ou_cm;
    /**
     * A single int serves all six base_amp values rather than one code per eye. It reads 0 both
     * when 0 was stored and when the setter never ran, so a reader cannot tell those two cases
     * apart from this bean alone.
     */
    private int base_amp_type;//基线（B.AMP)负值时的类型
    /**
     * A four-field layout: a base field and a _value field per eye. The same shape is used by
     * fixed_arc, reverse_arc, peripheral_arcs, fit_type, center_contact, discri_imaging and both
     * lens_position groups. Each _value field has its own setter, so changing base_arc_od leaves
     * base_arc_value_od unchanged.
     */
    private String base_arc_od;//周边弧：（B）
    private String base_arc_os;//周边弧：（B）
    private String base_arc_value_od;
    private String base_arc_value_os;
    /**
     * Ten Strings in cc/sc pairs for horizontal, otrho, rem, vertical and vertical_type. The
     * vertical_type fields here are Strings, whereas the *_type fields of the prism and Maddox
     * groups are ints. A reader of direction codes must handle both kinds, treating null here
     * where those fields would read 0.
     */
    private String base_ht_horizontal_cc;//治疗：（B）水平基底别
    private String base_ht_horizontal_sc;//治疗：（B）水平基底别
    private String base_ht_otrho_cc;//矫正/Ortho:（B）水平基底别
    private String base_ht_otrho_sc;//矫正/Ortho:（B）水平基底别
    private String base_ht_rem_cc;//矫正：（B）水平
    private String base_ht_rem_sc;//处方：（B）水平
    private String base_ht_vertical_cc;//矫正：（B）垂直
    private String base_ht_vertical_sc;//处方：（B）垂直
    private String base_ht_vertical_type_cc;//矫正：（B）垂直基底别
    private String base_ht_vertical_type_sc;//处方：（B）垂直基底别
    /**
     * The break and restore points are text, so comparing them needs parsing: "12".compareTo("8")
     * is negative although 12 is larger than 8. base_npc_ttn beside them is an int code with its
     * own setter; it is not derived from either point.
     */
    private String base_npc_break;//中断点（B）
    private String base_npc_restore;//恢复点（B）
    /**
     * This is an int, so it is 0 until setBase_npc_ttn is called. Any value can be stored, with no
     * check against a set of codes, and a stored 0 looks the same as an unset one.
     */
    private int base_npc_ttn;//负值时的类型（B）

    /**
     * Six BI Strings form a grid of breaking, fuzzy and recovery points at distance and near; the
     * bo_* fields below mirror it field for field. A check such as "recovery lies below breaking"
     * must parse the values first, because compared as Strings, "12" sorts before "8".
     */
    private String bi_breaking_point_distance;//远用：正融像-(BI)/中断点（远）
    private String bi_breaking_point_near;//近用：正融像-(BI)/中断点（近）
    private String bi_fuzzy_point_distance;//远用：正融像-(BI)/模糊点（远）
    private String bi_fuzzy_point_near;//近用：正融像-(BI)/模糊点（近）
    private String bi_recovery_point_distance;//远用：正融像-(BI)/恢复点（远）
    private String bi_recovery_point_near;//近用：正融像-(BI)/恢复点（近）
    /**
     * blinked_lens_position_* and blinking_lens_position_* differ by one letter but are separate
     * four-field groups. Every setter takes a String, so calling the wrong group's setter compiles
     * and silently fills the other group. Check the prefix when wiring either group.
     */
    private String blinked_lens_position_od;//被挡镜片位置
    private String blinked_lens_position_os;//被挡镜片位置
    private String blinked_lens_position_value_od;
    private String blinked_lens_position_value_os;
    private String blinking_lens_position_od;//遮挡镜片位置
    private String blinking_lens_position_os;
    private String blinking_lens_position_value_od;
    private String blinking_lens_position_value_os;

    /**
     * A describe/select pair per eye, the same shape as atria_* above. All four Strings are set
     * independently, and each can be null while its partner holds text.
     */
    private String blood_vessel_describe_od;//血管描述
    private String blood_vessel_describe_os;
    private String blood_vessel_select_od;
    private String blood_vessel_select_os;

    /**
     * The BO mirror of the bi_* grid. Both grids keep the same order (breaking, fuzzy, recovery,
     * each at distance and near), so code can pair bi_breaking_point_near with
     * bo_breaking_point_near just by swapping the prefix. No value is copied or computed across
     * the two grids.
     */
    private String bo_breaking_point_distance;//远用：负融像-(BO)/中断点（远）
    private String bo_breaking_point_near;//近用：负融像-(BO)/中断点（近）
    private String bo_fuzzy_point_distance;//远用：负融像-(BO)/模糊点（远）
    private String bo_fuzzy_point_near;//近用：负融像-(BO)/模糊点（近）
    private String bo_recovery_point_distance;//远用：负融像-(BO)/恢复点（远）
    private String bo_recovery_point_near;//近用：负融像-(BO)/恢复点（近）

    /**
     * Per-eye text with no unit field beside it. The stored value is whatever the caller passed,
     * including null or an empty string, and nothing converts or trims it.
     */
    private String break_up_time_od;
    private String break_up_time_os;

    /**
     * Hyperemia and edema each get their own od/os Strings. They are independent of the
     * conjunctiva_* describe/select group and of conjunctival_anomaly_*, so the same eye's
     * findings can sit in several fields at once.
     */
    private String bulbar_conjunctiva_hyperremia_od;//球结膜充血(OD)
    private String bulbar_conjunctiva_hyperremia_os;
    private String bulbar_conjunctival_edema_od;//球结膜水肿(OD)
    private String bulbar_conjunctival_edema_os;

    /**
     * Distance and near entries as two Strings. Neither is derived from the other, and either can
     * be null while the other is set.
     */
    private String can_distance;//不完全调节能力：远（XPT）
    private String can_near;//不完全调节能力：近（XPT）

    /**
     * cd_od/cd_os here and od_cd/os_cd further down are four distinct fields with the words in
     * swapped order. Their setters never cross-update: reading getCd_od after only setOd_cd was
     * called returns null. A reader must know which pair the source filled.
     */
    private String cd_od;//CD比值
    private String cd_os;

    /**
     * A four-field layout: center_contact_od/os and center_contact_value_od/os. Each is set
     * separately, so a new base value can sit beside an older _value until its own setter is
     * called.
     */
    private String center_contact_od;//中央接触情况
    private String center_contact_os;
    private String center_contact_value_od;
    private String center_contact_value_os;

    /**
     * Imaging text and central values per eye. central_value_* is not computed from
     * central_fluorescence_imaging_*; both are stored exactly as supplied.
     */
    private String central_fluorescence_imaging_od;//中心荧光成像
    private String central_fluorescence_imaging_os;
    private String central_value_od;//中央
    private String central_value_os;

    /**
     * Amounts are Strings with no currency or scale. Summing charity_pay, insurance_pay,
     * patient_pay and else_pay needs parsing: new BigDecimal("12.50").add(new BigDecimal("7.5"))
     * gives 20.00, whereas joining the Strings would give "12.507.5". check_cost, review_cost and
     * typoscope_cost follow the same rule.
     */
    private String charity_pay;
    private String check_cost;

    /**
     * Three String facets of head position plus an int status. The facets are not cleared when the
     * status changes, so text stored under one status is still returned after the status is
     * switched. Readers decide from the status whether to show them.
     */
    private String compensation_head_face;//头位（仰头头位或其它）
    private String compensation_head_head;//头位（歪头头位（右偏））
    private String compensation_head_jaw;//头位（下颌或其它）
    /**
     * This is an int, so a fresh bean reports 0, the value the trailing comment pairs with "no",
     * before any setter runs. A caller cannot distinguish "answered no" from "not answered" using
     * this field alone.
     */
    private int compensation_head_status;//是否正位：0否1是

    /**
     * An axis/ball/column trio per eye, the same trio used by lorvania_*, primary_prescription_*
     * and try_lorvania_*. Each field has its own setter, so a caller updating a prescription must
     * call all three. Otherwise the record is mixed, for example a new ball beside the previous
     * axis.
     */
    private String con_pres_od_axis;//原处方镜片
    private String con_pres_od_ball;//原处方镜片
    private String con_pres_od_column;//原处方镜片
    private String con_pres_os_axis;//原处方镜片
    private String con_pres_os_ball;//原处方镜片
    private String con_pres_os_column;//原处方镜片

    /**
     * A describe/select pair per eye with the shared four-field layout described at atria_*.
     * Either half can be null while the other is set.
     */
    private String conjunctiva_describe_od;//结膜描述
    private String conjunctiva_describe_os;
    private String conjunctiva_select_od;
    private String conjunctiva_select_os;

    /**
     * Per-eye anomaly text, stored independently of the conjunctiva_* describe/select fields and
     * of the bulbar_* fields. None of them is copied into another.
     */
    private String conjunctival_anomaly_od;//结膜异常
    private String conjunctival_anomaly_os;

    /**
     * od, os and ou are three separate Strings. ou is not computed from the other two and may be
     * null while both eyes are set, or set while they are null.
     */
    private String contrast_sensitivity_od;//对比敏感度
    private String contrast_sensitivity_os;
    private String contrast_sensitivity_ou;

    /**
     * The same describe/select layout again; getCornea_select_od and getCornea_describe_od can
     * each be null while the other holds text.
     */
    private String cornea_describe_od;//角膜描述
    private String cornea_describe_os;
    private String cornea_select_od;
    private String cornea_select_os;

    /**
     * Per-eye text, stored as supplied; an unset side reads null because the field has no
     * initializer.
     */
    private String corneal_endothelium_od;//角膜内皮
    private String corneal_endothelium_os;

    /**
     * Hyperemia and neovascularization of the cornea as two od/os pairs. They are independent of
     * bulbar_conjunctiva_hyperremia_*, so readers showing redness for one eye may need to consult
     * both groups.
     */
    private String corneal_hyperemia_od;//角膜充血
    private String corneal_hyperemia_os;
    private String corneal_neovascularization_od;//新生血管
    private String corneal_neovascularization_os;

    /**
     * A keratometer trio per eye: axis, cliffy and flat. These fields place od/os in the middle of
     * the name, while corneal_topography_* put it at the end. The two sets are separate, and
     * neither is copied into the other.
     */
    private String corneal_od_axis;//角膜曲率仪:OD
    private String corneal_od_cliffy;//角膜曲率仪:OD
    private String corneal_od_flat;//角膜曲率仪:OD
    private String corneal_os_axis;//角膜曲率仪：OS
    private String corneal_os_cliffy;//角膜曲率仪：OS
    private String corneal_os_flat;//角膜曲率仪：OS

    /**
     * od/os text. An unset value is null, not an empty string, because the field has no
     * initializer.
     */
    private String corneal_sensitivity_od;//角膜敏感度
    private String corneal_sensitivity_os;

    /**
     * Per-eye text; the od and os halves have separate setters and need not both be present.
     */
    private String corneal_stroma_od;//角膜基质
    private String corneal_stroma_os;

    /**
     * Thickness per eye as text, so "520" and "0.52" are both accepted, and no unit is stored
     * beside it. Any numeric check must parse the value first and handle null.
     */
    private String corneal_thickness_od;//角膜厚度
    private String corneal_thickness_os;

    /**
     * Topography axis, flat and steep per eye. To get a difference such as steep minus flat, the
     * reader parses both values: 44.25 - 42.50 = 1.75. A null on either side must be handled
     * first, since Double.parseDouble(null) throws.
     */
    private String corneal_topography_axis_od;//角膜地形图
    private String corneal_topography_axis_os;
    private String corneal_topography_flat_od;
    private String corneal_topography_flat_os;
    private String corneal_topography_steep_od;
    private String corneal_topography_steep_os;

    /**
     * Corrected acuity at distance and near for od, os and ou, six Strings.
     * corrected_vision_*_vision below is a further pair stored apart from these, and no value here
     * is computed from another.
     */
    private String correct_distant_vision_od;//矫正视力（远）
    private String correct_distant_vision_os;
    private String correct_distant_vision_ou;
    private String correct_near_vision_od;
    private String correct_near_vision_os;
    private String correct_near_vision_ou;
    /**
     * A second corrected value per eye, separate from correct_distant_vision_* and
     * correct_near_vision_*. None of these sets is filled from another, so they can disagree.
     */
    private String corrected_vision_od_vision;//矫正视力-过滤片矫正过后的数值
    private String corrected_vision_os_vision;

    /**
     * The coverage test: degree and result per eye, plus distance and near entries for the other
     * option. All six are independent Strings.
     */
    private String coverage_degree_od;//遮盖程度
    private String coverage_degree_os;
    private String coverage_od;//遮盖测试
    private String coverage_os;
    private String coverage_test_distance;//遮盖测试-其它
    private String coverage_test_near;

    /**
     * A describe/select pair per eye with the shared layout; both halves are optional.
     */
    private String crystalline_lens_describe_od;//晶状体描述
    private String crystalline_lens_describe_os;
    private String crystalline_lens_select_od;
    private String crystalline_lens_select_os;

    /**
     * A plain per-eye String pair, stored as supplied with no parsing.
     */
    private String ct_od;//CT比值
    private String ct_os;

    /**
     * curve_raise_* and curve_with_* are two od/os pairs kept apart. Neither is converted from the
     * other, even where the trailing comments pair them.
     */
    private String curve_raise_od;//曲率：OD
    private String curve_raise_os;//曲率：OS
    private String curve_with_od;//卡式曲率：OD
    private String curve_with_os;//卡式曲率：OS

    /*屈光检查验光仪*/
    private String data_add;

    /**
     * One remark String for each of the distance/near original and refraction rows, with no od/os
     * split. The per-eye row values sit in data_od_*, data_os_* and data_ou_*.
     */
    private String data_distance_original_rem;//远用：原处方
    private String data_distance_vision_rem;//远用：验光

    private String data_near_original_rem;//近用：原处方
    private String data_near_vision_rem;//近用：验光

    /**
     * The right-eye autorefractor block: sphere, cylinder, axis, vision, IOP, IOP axis, memo,
     * prism and rem, plus the distance/near original and refraction values. The os block below
     * mirrors it name for name with os in place of od. Code can build one eye's getter set from
     * the other's by swapping that token.
     */
    private String data_od_axis;//Auto Ref: 验光仪数据【右侧轴位】
    private String data_od_cylinder;//Auto Ref: 验光仪数据【右侧柱镜】
    private String data_od_distance_original;//Auto Ref: 验光仪数据【远用】：原处方（右）
    private String data_od_distance_vision;//Auto Ref: 验光仪数据【远用】：验光
    private String data_od_iop;//Auto Ref: 验光仪数据【右侧ＩＯＰ】
    private String data_od_iop_axis;//Auto Ref: 验光仪数据【右侧压平/内压轴向】
    private String data_od_memo;//Auto Ref: 验光仪数据【右侧备注】
    private String data_od_near_original;//Auto Ref: 验光仪数据【近用】：原处方（右）
    private String data_od_near_vision;//Auto Ref: 验光仪数据【近用】：验光
    /**
     * Prism and rem for this eye sit apart from data_od_memo. rem and memo are separate Strings,
     * so both can be set, and a reader showing notes must decide which one to use.
     */
    private String data_od_prism;
    private String data_od_rem;

    private String data_od_sphere;//Auto Ref: 验光仪数据【右侧球镜】
    private String data_od_vision;//Auto Ref: 验光仪数据【右侧视力】

    /**
     * The mirror of the od block. The two blocks are filled independently, so one eye may be fully
     * set while the other stays entirely null.
     */
    private String data_os_axis;//Auto Ref: 验光仪数据【左侧轴位】
    private String data_os_cylinder;//Auto Ref: 验光仪数据【左侧柱镜】
    private String data_os_distance_original;//Auto Ref: 验光仪数据【远用】：原处方（左）
    private String data_os_distance_vision;//Auto Ref: 验光仪数据【远用】：验光
    private String data_os_iop;//Auto Ref: 验光仪数据【左侧ＩＯＰ】
    private String data_os_iop_axis;//Auto Ref: 验光仪数据【左侧压平/内压轴向】

    private String data_os_memo;//Auto Ref: 验光仪数据【左侧备注】
    private String data_os_near_original;//Auto Ref: 验光仪数据【近用】：原处方（左）
    private String data_os_near_vision;//Auto Ref: 验光仪数据【近用】：验光
    private String data_os_prism;
    private String data_os_rem;
    private String data_os_sphere;//Auto Ref: 验光仪数据【左侧球镜】
    private String data_os_vision;//Auto Ref: 验光仪数据【左侧视力】

    /**
     * Both-eyes values for the distance and near rows. They are not computed from the od/os values
     * and can differ from them or be missing beside them.
     */
    private String data_ou_distance_original;//远用：原处方（双）
    private String data_ou_distance_vision;//远用：验光

    private String data_ou_near_original;//近用：原处方（双）
    private String data_ou_near_vision;//近用：验光

    /**
     * This history text is separate from medical_history_detail/normal and from
     * history_diagnosis/list. Several history fields exist side by side, and a writer filling one
     * leaves the others untouched.
     */
    private String detial_history;//病史
    /**
     * Null until setDiagnose is called. getDiagnose returns this same list, so a caller that adds
     * to the returned list changes the bean. A list later changed by whoever passed it in changes
     * here too.
     */
    private List<DiagnoseBean> diagnose;

    /**
     * A four-field layout: a base field and a _value field per eye, each with its own setter.
     */
    private String discri_imaging_od;//辨色成像
    private String discri_imaging_os;
    private String discri_imaging_value_od;
    private String discri_imaging_value_os;

    /**
     * disk_* here and od_disk/os_disk below are distinct fields with the word order swapped. One
     * is never copied into the other.
     */
    private String disk_od;//OU视盘
    private String disk_os;

    /**
     * Three families of distance entries: unsuffixed, _cc and _sc, each with ortho, type and
     * value. The trailing comment ties the type to negative values, but that pairing is left to
     * callers. A type can remain set beside a value that is later changed.
     */
    private String distance_ortho;//远用-处方-正位;远用  ；
    private String distance_ortho_cc;//远用-矫正-正位;远用  ；
    private String distance_ortho_sc;//远用-处方-正位;远用  ；
    private String distance_type;//远用  ；距离子项：负号情况时
    private String distance_type_cc;//远用-矫正
    private String distance_type_sc;//远用-处方
    private String distance_value;//远用  ；距离子项
    private String distance_value_cc;//远用-矫正
    private String distance_value_sc;//远用-处方

    /**
     * A select and free-text pair, like near_vision_* and action_chief_*. The two Strings are
     * independent, so stale _else text survives a changed selection.
     */
    private String distant_vision_else;//远看困难：其它
    private String distant_vision_select;//远看困难
    /**
     * A single String for the whole record rather than one per eye.
     */
    private String dominant_eye;//优势眼
    /**
     * Per-eye staining text; either side can be null.
     */
    private String dyed_cornea_od;//染色：角膜
    private String dyed_cornea_os;

    /**
     * Free-text od/os notes, kept apart from the per-eye memo and rem fields elsewhere.
     */
    private String else_od;//其它（osod）故障说明
    private String else_os;

    /**
     * Another amount held as text; see charity_pay for how to add such values without String
     * concatenation.
     */
    private String else_pay;

    private String emotion;

    /**
     * emr_followup_notfixed is text, while emr_followup_type is an int code. The int reads 0 until
     * set, so code that switches on the type reaches case 0 for an unset record.
     */
    private String emr_followup_notfixed;
    private int emr_followup_type;
    /**
     * Per-eye text with separate setters.
     */
    private String epithelial_edema_od;//上皮水肿(OD)
    private String epithelial_edema_os;

    /**
     * Null until set. The getter returns this same list, so a change made through the setter's
     * argument or through the getter's result is seen by every holder of the reference.
     */
    private List<String> exam_code_list;
    /**
     * Untyped rows: each element is a Map<String, Object>, so readers cast values, for example
     * (String) row.get(key). That cast throws ClassCastException if the stored object is an
     * Integer. The outer list and its maps are shared by reference with whoever set or reads them.
     */
    private List<Map<String, Object>> exam_item_list;

    /**
     * The identifier and the display name are set separately. Changing executor_id leaves
     * executor_name as it was, so callers must update both. operator_id further down is another
     * field with no tie to these.
     */
    private String executor_id;
    private String executor_name;

    /**
     * A describe/select pair per eye with the shared layout.
     */
    private String eye_appear_describe_od;//眼球外观(OD)
    private String eye_appear_describe_os;
    private String eye_appear_select_od;
    private String eye_appear_select_os;

    /**
     * Per-eye text; od and os have separate setters.
     */
    private String eye_axis_od;//串镜因素右眼
    private String eye_axis_os;//串镜因素左眼

    /**
     * eye_diagnose and eye_diagnosis differ by one letter and hold different element types,
     * List<DiagnoseBean> and List<DiagnosisBean>. Passing a typed list to the wrong setter fails
     * to compile. An untyped Collections.emptyList() fits either, though, and diagnose above is a
     * third list of DiagnoseBean.
     */
    private List<DiagnoseBean> eye_diagnose;
    private List<DiagnosisBean> eye_diagnosis;

    /**
     * Per-eye "other" text. slit_lamp_od_other/os_other below are separate fields with identical
     * trailing comments; neither is copied into the other.
     */
    private String eye_mirror_od_other;//检查镜片：右眼（其它）
    private String eye_mirror_os_other;//检查镜片：左眼（其它）
    /**
     * One String for the record. eye_movement_od/os and the double/single groups below are stored
     * separately from it and from each other.
     */
    private String eye_movement;//是否需要查眼动

    /**
     * An int that is 0 until set, so 0 cannot be told apart from "never set".
     */
    private int eye_movement_double_a;//A:(复视)是否有区别（A）
    /**
     * Numbered slots od1–od6 and os1–os6. The digit is the only link between a value and its test
     * position, so od3 pairs with os3. Adding a slot means a new field, getter and setter with the
     * next digit on both sides.
     */
    private String eye_movement_double_od1;//B双眼单视功能-简单复视检查及同时视检查-复视检查：中心凹内(DV)－远
    private String eye_movement_double_od2;//B双眼单视功能-简单复视检查及同时视检查-复视检查：中心凹外(DV)－远
    private String eye_movement_double_od3;//B双眼单视功能-简单复视检查及同时视检查-复视检查：中心凹内(DV)－近
    private String eye_movement_double_od4;//B双眼单视功能-简单复视检查及同时视检查-复视检查：中心凹外(DV)－近
    private String eye_movement_double_od5;//中心凹内(NV)－远
    private String eye_movement_double_od6;//中心凹外(NV)－远
    private String eye_movement_double_os1;//B:双眼单视功能-简单复视检查及同时视检查-复视检查：中心凹内(DV)－远
    private String eye_movement_double_os2;//B:双眼单视功能-简单复视检查及同时视检查-复视检查：中心凹外(DV)－远
    private String eye_movement_double_os3;//B:双眼单视功能-简单复视检查及同时视检查-复视检查中心凹内(DV)－近
    private String eye_movement_double_os4;//B:双眼单视功能-简单复视检查及同时视检查-复视检查中心凹外(DV)－近
    private String eye_movement_double_os5;//中心凹内(NV)－远
    private String eye_movement_double_os6;//中心凹外(NV)－远
    /**
     * Stored as a String, while eye_movement_double_a and _v beside it are ints. Their unset
     * states differ: null here, 0 there.
     */
    private String eye_movement_double_safe;//C:是否安全
    private int eye_movement_double_v;//(B)中心凹内同侧像（V)）Y/N
    /**
     * Per-eye status text, separate from the single and double test groups.
     */
    private String eye_movement_od;//眼动状况（OD）
    private String eye_movement_os;//眼动状况（OS）
    /**
     * Per-eye result of the single test; not derived from eye_movement_od/os.
     */
    private String eye_movement_single_od;//双眼单视功能：单眼动态检查（OD）
    private String eye_movement_single_os;//双眼单视功能：单眼动态检查（OS）

    /**
     * The image id and url per eye are separate Strings, and updating the url does not change the
     * id. A caller swapping an image must call both setters, or the pair points at different
     * images.
     */
    private String eye_slit_lamp_image_id_od;
    private String eye_slit_lamp_image_id_os;
    private String eye_slit_lamp_image_url_od;//眼象
    private String eye_slit_lamp_image_url_os;

    /**
     * Abnormal-value text plus an int status. The int is 0 until set, and the text is kept
     * whatever the status holds, so readers decide from the status whether to show the text.
     */
    private String eyeball_movement_abnormal_value;//眼球运动异常：是
    private int eyeball_movement_status;//眼球运动异常：正常
    /**
     * A single String for the record.
     */
    private String eyelid_tension;//眼睑牵拉试验

    /**
     * A four-field layout: a base field and a _value field per eye.
     */
    private String fit_type_od;//fit type
    private String fit_type_os;
    private String fit_type_value_od;
    private String fit_type_value_os;
    /**
     * A four-field layout like base_arc_*, each field with its own setter.
     */
    private String fixed_arc_od;//固定弧
    private String fixed_arc_os;
    private String fixed_arc_value_od;
    private String fixed_arc_value_os;
    /**
     * Distance and near flexibility, separate from adjust_flexibility above and
     * regulating_activity_* below. Several places hold related results, and none is derived from
     * another.
     */
    private String flexibility_distance;//调节灵活度（远）
    private String flexibility_near;//调节灵活度（近）
    /**
     * follow_up_time and follow_up_time_custom are separate Strings, and next_follow_up_time with
     * its int unit further down form yet another pair. A reader choosing a date must pick one
     * source, because nothing keeps them in agreement.
     */
    private String follow_up;//随访情况
    private String follow_up_time;//复诊时间
    private String follow_up_time_custom;//复诊时间-自定义
    /**
     * Per-eye imaging text, stored as supplied.
     */
    private String fulores_imaging_od;//荧光恢复成像、ORAA
    private String fulores_imaging_os;

    /**
     * fundus_check is one String for the record, while fundus_examination_od/os are per eye.
     * od_disk, od_macular and similar fields further down hold other fundus findings separately.
     */
    private String fundus_check;//眼底检查：镜片焦距
    private String fundus_examination_od;//眼底检查
    private String fundus_examination_os;//眼底检查

    /**
     * Lens fields per eye. base_curve and degree each have a second value (_od2, _os2), the same
     * shape as rgp_*_curve2 and rgp_*_degree2. glass_times is a String while orth_times is an int,
     * so counting across both needs Integer.parseInt on one side only: parseInt("3") + 2 = 5.
     */
    private String glass_base_curve_od;
    private String glass_base_curve_od2;
    private String glass_base_curve_os;
    private String glass_base_curve_os2;
    private String glass_brand_od;
    private String glass_brand_os;
    private String glass_degree_od;
    private String glass_degree_od2;
    private String glass_degree_os;
    private String glass_degree_os2;
    private String glass_diameter_od;
    private String glass_diameter_os;
    private String glass_material_od;
    private String glass_material_os;
    private String glass_memo_od;
    private String glass_memo_os;
    /**
     * glass_times has no od/os token, while its sibling is glass_times_os. The same pairing
     * appears in rgp_times/rgp_times_os and orth_times/orth_times_os.
     */
    private String glass_times;
    private String glass_times_os;
    /**
     * A single String for the record.
     */
    private String glasses_need;//配镜需求

    private String handle;
    /**
     * Despite the _list suffix, history_diagnosis_list is a plain String, not a java.util.List. It
     * holds whatever single text the caller passes, and any multi-value encoding is agreed between
     * writer and reader.
     */
    private String history_diagnosis;//既往史
    private String history_diagnosis_list;//既往史（四个选择）

    /**
     * hvid_* and iris_diameter_* below are separate od/os pairs. Neither is copied into the other,
     * so a reader must pick the pair that was filled.
     */
    private String hvid_od;//HVID-OD
    private String hvid_os;//HVID-OS

    /**
     * Distance and near amounts as text, separate from sepa_horizontal_strabismus below.
     */
    private String horizontal_oblique_quantity_distance;//水平斜视量（远）
    private String horizontal_oblique_quantity_near;//水平斜视量（近）

    /**
     * A single String for the record.
     */
    private String how_to_know;

    /**
     * Nine independent Strings: cost, day, minute, radio, reason, select, source, type and
     * whyneed. Clearing the select value does not clear the others, so a caller resetting the
     * section must null each one.
     */
    private String if_have_audiphone_cost;
    private String if_have_audiphone_day;
    private String if_have_audiphone_minute;
    private String if_have_audiphone_radio;
    private String if_have_audiphone_reason;
    private String if_have_audiphone_select;
    private String if_have_audiphone_source;
    private String if_have_audiphone_type;
    private String if_have_audiphone_whyneed;
    /**
     * A single String for the record.
     */
    private String if_visit;

    /**
     * An amount held as text; see charity_pay for adding amounts.
     */
    private String insurance_pay;

    /**
     * iop_od/iop_os here and data_od_iop/data_os_iop in the autorefractor block are separate
     * fields. A reader showing pressure must pick one source.
     */
    private String iop_od;//IOP（右）
    private String iop_os;//IOP（左）

    /**
     * A describe/select pair plus iris_diameter_* per eye; hvid_* holds related, separate fields.
     */
    private String iris_describe_od;//虹膜描述
    private String iris_describe_os;
    private String iris_diameter_od;//虹膜直径
    private String iris_diameter_os;
    private String iris_select_od;
    private String iris_select_os;

    /**
     * Stored as a String; compare is_need_new_prescription, which uses an int.
     */
    private String is_first_follow;

    /**
     * Flags come in two styles. is_glass_type, is_squint_correction, is_wear and is_first_follow
     * are Strings that read null when unset, while is_need_new_prescription is an int that reads
     * 0. The two styles need different "not answered" checks.
     */
    private String is_glass_type;
    private int is_need_new_prescription;

    /**
     * is_squint_correction and squint_correction below are two separate Strings; setting one
     * leaves the other unchanged.
     */
    private String is_squint_correction;
    private String is_wear;

    /**
     * Horizontal degrees and vertical values for cc and sc, with an int direction code for each
     * vertical value. Code and value are set separately, so a vertical value of "2" paired with an
     * unset code reads as code 0.
     */
    private String lef33cm_degrees_cc;//矫正：搜素性三棱镜33CM-左右
    private String lef33cm_degrees_sc;//处方：搜素性三棱镜33CM-左右
    private String lef33cm_vertical_cc;//矫正：搜素性三棱镜33CM-上下
    /**
     * The int code defaults to 0, so an unset direction reads as the first option in the trailing
     * comment. Setting the vertical text does not change it.
     */
    private int lef33cm_vertical_cc_type;//矫正：搜素性三棱镜33CM-上下(0左眼：上，1左眼：下)
    private String lef33cm_vertical_sc;//处方：搜素性三棱镜33CM-上下
    private int lef33cm_vertical_sc_type;//处方：搜素性三棱镜33CM-上下(0左眼：上，1左眼：下)
    /**
     * Only horizontal degrees in this group; the matching vertical values live in
     * prism_lef5m_vertical_* further down.
     */
    private String lef5m_degrees_cc;//矫正：搜素性三棱镜5M-左右
    private String lef5m_degrees_sc;//处方：搜素性三棱镜5M-左右

    /**
     * Per-eye text with separate setters.
     */
    private String level_central_od;//中心
    private String level_central_os;

    /**
     * macular_* and od_macular/os_macular below are separate fields; disk_* shows the same split.
     */
    private String macular_od;//OU黄斑
    private String macular_os;

    /**
     * The Maddox group for the lef side at 33 cm: cc/sc degrees, cc/sc vertical text and an int
     * code per vertical value. It is laid out like lef33cm_* above and maddox_ref33cm_* below, so
     * the three groups can be read with the same code by swapping the prefix.
     */
    private String maddox_lef33cm_degrees_cc;//矫正：Maddox Rod33CM-左右
    private String maddox_lef33cm_degrees_sc;//处方：Maddox Rod33CM-左右
    private String maddox_lef33cm_vertical_cc;//矫正：Maddox Rod33CM-上下
    private int maddox_lef33cm_vertical_cc_type;//矫正：Maddox Rod33CM-上下(0左眼：上，1左眼：下)
    private String maddox_lef33cm_vertical_sc;//处方：Maddox Rod33CM-上下
    private int maddox_lef33cm_vertical_sc_type;//处方：Maddox Rod33CM-上下(0左眼：上，1左眼：下)
    /**
     * Degrees only; the vertical values for this side are the maddox_prism_lef5m_vertical_* fields
     * that follow.
     */
    private String maddox_lef5m_degrees_cc; //矫正：Maddox Rod5M-左右
    private String maddox_lef5m_degrees_sc; //处方：Maddox Rod5M-左右
    /**
     * A vertical value and int code pair for cc and sc. The codes are 0 until set and change only
     * through their own setters.
     */
    private String maddox_prism_lef5m_vertical_cc;//矫Maddox Prism5M左右
    private int maddox_prism_lef5m_vertical_cc_type;//矫Maddox Prism5M左右(0左眼：上，1左眼：下)
    private String maddox_prism_lef5m_vertical_sc;//处Maddox Prism5M左右
    private int maddox_prism_lef5m_vertical_sc_type;//处Maddox Prism5M左右(0左眼：上，1左眼：下)

    /**
     * The ref side of the 33 cm Maddox group, with the same six-field layout as maddox_lef33cm_*.
     */
    private String maddox_ref33cm_degrees_cc;//矫正：Maddox Rod33CM-左右
    private String maddox_ref33cm_degrees_sc;//处方：Maddox Rod33CM-左右
    private String maddox_ref33cm_vertical_cc;//矫正：Maddox Rod33CM-上下
    private int maddox_ref33cm_vertical_cc_type;//矫正：Maddox Rod33CM-上下(0左眼：上，1左眼：下)

    private String maddox_ref33cm_vertical_sc;//处方：Maddox Rod33CM-上下
    private int maddox_ref33cm_vertical_sc_type;//处方：Maddox Rod33CM-上下(0左眼：上，1左眼：下)

    /**
     * The ref side: degrees, vertical text and int codes for cc and sc. Unlike the lef side, these
     * vertical fields keep the maddox_ref5m_ prefix rather than forming a separate prism group.
     */
    private String maddox_ref5m_degrees_cc;//矫正：Maddox Rod5M-左右
    private String maddox_ref5m_degrees_sc;//处方：Maddox Rod5M-左右
    private String maddox_ref5m_vertical_cc;//矫正：Maddox Rod5M-上下
    /**
     * An int code with no trailing comment. Like the sibling *_type fields, it is 0 until set, so
     * an unset code cannot be told apart from a stored 0.
     */
    private int maddox_ref5m_vertical_cc_type;

    /**
     * The sc counterpart of maddox_ref5m_vertical_cc, followed by its own int code.
     */
    private String maddox_ref5m_vertical_sc;
    private int maddox_ref5m_vertical_sc_type;

    /**
     * The detail and normal history texts are separate Strings; detial_history above is yet
     * another history field.
     */
    private String medical_history_detail;//病史（其它）
    private String medical_history_normal;//病史

    /**
     * A single String for the record.
     */
    private String memory;
    /**
     * Per-eye text with separate setters.
     */
    private String micro_capsule_od;//囊微
    private String micro_capsule_os;

    /**
     * A single String for the record.
     */
    private String mirror_drive;//驱散镜

    /**
     * move_degree_* and move_* are two od/os pairs set independently.
     */
    private String move_degree_od;//移动度
    private String move_degree_os;
    private String move_od;//移动
    private String move_os;
    /**
     * Near ortho for the unsuffixed, cc and sc variants, matching the distance_ortho* trio. The
     * near type and value triples follow.
     */
    private String near_ortho;//近用-处方-正位
    private String near_ortho_cc;//近用-矫正-正位
    private String near_ortho_sc;//近用-处方-正位
    /**
     * near_point plus its breaking and recovery points, separate from base_npc_break/restore
     * above. None of them is derived from another.
     */
    private String near_point;//近点

    private String near_point_breaking;//近用：近点-(PP）/中断点
    private String near_point_recovery;//近用：近点-(PP）/恢复点

    /**
     * The near_type and near_value triples mirror distance_type* and distance_value*. Each member
     * of a triple is independent.
     */
    private String near_type;//近用；
    private String near_type_cc;//近用-矫正
    private String near_type_sc;//近用-处方

    private String near_value;//近用；
    private String near_value_cc;//近用-矫正
    private String near_value_sc;//近用-处方

    /**
     * A select and free-text pair like distant_vision_*; the _else text is kept whatever the
     * selection holds.
     */
    private String near_vision_else;//近看困难：其它
    private String near_vision_select;//近看困难(多选)

    /**
     * next_follow_up_time is text, and its unit is an int code with a separate setter. Reading the
     * time without the unit gives a number of unknown scale, and an unset unit reads 0.
     */
    private String next_follow_up_time;
    private int next_follow_up_time_unit;

    /**
     * Named left/right rather than od/os; both are plain Strings.
     */
    private String nra_pra_left;//负相对调节(左眼)
    private String nra_pra_right;//负相对调节(右眼)

    /**
     * The direction, nature and status of nystagmus are int codes that are 0 until set, while
     * nystagmus_value is text. A fresh bean therefore reports code 0 for all three.
     */
    private int nystagmus_direction;//眼震(方向)
    /**
     * Head-position facets under nystagmus, laid out like compensation_head_* (face, head and jaw
     * plus an int status) but stored separately. The two sets can differ.
     */
    private String nystagmus_middle_face;//头位（仰头头位或其它）
    private String nystagmus_middle_head;//头位（歪头头位（右偏））
    private String nystagmus_middle_jaw;//头位（下颌）
    private int nystagmus_middle_status;//是否正位：是/否

    /**
     * Both are int codes with the default-0 behaviour of the other codes.
     */
    private int nystagmus_nature;//眼震(性质)
    private int nystagmus_status;//眼震
    private String nystagmus_value;//眼震(强度）

    /**
     * Right-eye anterior segment and fundus fields, twelve Strings. os_* below holds the same
     * twelve names for the other eye. cd_*, disk_* and macular_* are similarly named fields that
     * are not linked to these.
     */
    private String od_cd;//角膜盘：CD比值(OD)
    private String od_chamber;//前房：描述（OD）
    private String od_conjunctiva;//眼前节：结膜（OD）
    private String od_cornea;//眼前节：角膜（OD）
    private String od_crystal;//眼前节：晶体（OD）
    private String od_disk;//眼底检查:视盘（OD）
    private String od_eyelid;//眼前节：眼睑（OD）
    private String od_lris;//眼前节：虹膜（OD）
    private String od_macular;//眼底检查：黄斑（OD）
    private String od_pupil;//眼前节：瞳孔（OD）
    private String od_tears;//眼前节：泪膜（OD）
    private String od_vitreous;//眼前节：玻璃体（OD）

    /**
     * ok_pupil_diameter_* and pupil_diameter_* are separate od/os pairs; setting one leaves the
     * other unchanged.
     */
    private String ok_pupil_diameter_od;
    private String ok_pupil_diameter_os;

    /**
     * Stored apart from executor_id; nothing here relates the two ids.
     */
    private String operator_id;

    /**
     * A describe/select pair per eye with the shared layout.
     */
    private String optic_disk_describe_od;//视盘描述
    private String optic_disk_describe_os;
    private String optic_disk_select_od;
    private String optic_disk_select_os;

    /**
     * Far, near, od and os values plus a remark, five Strings. No total is computed here: od
     * "31.5" and os "32" give 63.5 only if the reader parses and adds them.
     */
    private String opto_far_pd;
    private String opto_near_pd;
    private String opto_od_pd;
    private String opto_os_pd;
    private String opto_pd_rem;

    /**
     * An axis/ball/column trio plus vision per eye. try_lorvania_* further down has the same shape
     * but puts od/os at the end of each name, and the two sets are stored separately.
     */
    private String lorvania_od_axis;//验光（OD）右轴
    private String lorvania_od_ball;//验光（OD）右球
    private String lorvania_od_column;//验光（OD）右柱
    private String lorvania_od_vision;//验光（OD）右视力

    private String lorvania_os_axis;//验光（OS）左轴
    private String lorvania_os_ball;//验光（OS）左球
    private String lorvania_os_column;//验光（OS）左柱
    private String lorvania_os_vision;//验光（OS）左视力

    /**
     * Brand, brand id, parameter list and remark per eye. brand and brand_id are set separately,
     * so a caller changing the brand must also pass the matching id.
     */
    private String orth_od_brand;//角膜塑形-右眼-仪器名称
    private String orth_od_brand_id;//角膜塑形-右眼-仪器名称 ID
    /**
     * Null until setOrth_od_paras runs. The getter and setter share the list reference, so edits
     * through either reach the bean.
     */
    private List<OKParaItemBean> orth_od_paras;//角膜塑形参数
    private String orth_od_rem;
    private String orth_os_brand;//角膜塑形-左眼-仪器名称
    private String orth_os_brand_id;//角膜塑形-左眼-仪器名称 ID
    private List<OKParaItemBean> orth_os_paras;//角膜塑形参数
    private String orth_os_rem;

    /**
     * Int counts that are 0 until set, while glass_times and rgp_times are Strings that read null.
     */
    private int orth_times;
    private int orth_times_os;

    /**
     * The left-eye mirror of the od_* block above, with the same twelve names.
     */
    private String os_cd;//角膜盘：CD比值（OS）
    private String os_chamber;//前房：描述（OS）
    private String os_conjunctiva;//眼前节：结膜（OS）
    private String os_cornea;//眼前节：角膜（OS）
    private String os_crystal;//眼前节：晶体（OS）
    private String os_disk;//眼底检查:视盘（OS）
    private String os_eyelid;//眼前节：眼睑（OS）
    private String os_lris;//眼前节：虹膜（OS）
    private String os_macular;//眼底检查：黄斑（OS）
    private String os_pupil;//眼前节：瞳孔（OS）
    private String os_tears;//眼前节：泪膜（OS）
    private String os_vitreous;//眼前节：玻璃体（OS）

    /**
     * Dot counts are text, so a score such as 12 of 15 must be computed by the reader: 12 / 15.0 =
     * 0.8 after parsing. An empty total makes Integer.parseInt throw, and a total of "0" used in
     * int division throws ArithmeticException.
     */
    private String parachromatoblepsia_exam_od_num;//色盲筛查：OD色盲片-点阵数目
    private String parachromatoblepsia_exam_od_rem;//色盲筛查：OD色盲备注
    private String parachromatoblepsia_exam_od_total_num;//色盲筛查：OD色盲片-总点数

    private String parachromatoblepsia_exam_os_num;//色盲筛查：OS色盲片-点阵数目
    private String parachromatoblepsia_exam_os_rem;//色盲筛查：OS色盲备注
    private String parachromatoblepsia_exam_os_total_num;//色盲筛查：OS色盲片-总点数

    /**
     * The chart version and graph group are single Strings that apply to the whole test, not per
     * eye.
     */
    private String parachromatoblepsia_exam_version;//色盲筛查：色盲片
    private String parachromatoblepsia_graph_group;

    /**
     * pati_id, visi_id and trea_id are separate identifier Strings, set independently; none is
     * checked against another.
     */
    private String pati_id;
    /**
     * Guide text and a payment amount; the amount follows the charity_pay parsing rule.
     */
    private String patient_guide;
    private String patient_pay;
    /**
     * A four-field layout: a base field and a _value field per eye.
     */
    private String peripheral_arcs_od;//周边弧：（P）
    private String peripheral_arcs_os;

    private String peripheral_arcs_value_od;
    private String peripheral_arcs_value_os;

    /**
     * peripheral_* is separate from peripheral_arcs_* above despite the shared prefix.
     */
    private String peripheral_od;//OU周边
    private String peripheral_os;
    /**
     * presbyopicadd, data_add and accommodative_esotropia_add are three separate add values; none
     * is copied into another.
     */
    private String presbyopicadd;
    /**
     * Single Strings for the whole record.
     */
    private String prescription;
    private String preview;
    /**
     * The original prescription trio per eye. con_pres_* above carries a trio of the same shape
     * and is stored separately.
     */
    private String primary_prescription_od_axis;//原处方镜片OD
    private String primary_prescription_od_ball;//原处方镜片OD
    private String primary_prescription_od_column;//原处方镜片OD
    private String primary_prescription_os_axis;//原处方镜片OS
    private String primary_prescription_os_ball;//原处方镜片OS
    private String primary_prescription_os_column;//原处方镜片OS
    /**
     * A vertical prism value and int code for cc and sc. The codes default to 0 and change only
     * through their own setters.
     */
    private String prism_lef5m_vertical_cc;//矫正：5M三棱镜上下
    private int prism_lef5m_vertical_cc_type;
    private String prism_lef5m_vertical_sc;//处方：5M三棱镜上下
    private int prism_lef5m_vertical_sc_type;

    /**
     * A describe/select pair per eye with the shared layout.
     */
    private String pterygium_describe_od;//翼状胬肉
    private String pterygium_describe_os;
    private String pterygium_select_od;
    private String pterygium_select_os;

    /**
     * pupil_describe_* has no _select partner; pupil_select_* further down is a separate pair.
     */
    private String pupil_describe_od;//瞳孔描述
    private String pupil_describe_os;

    /**
     * Diameters as text. ok_pupil_diameter_* is a parallel pair stored apart.
     */
    private String pupil_diameter_od;//瞳孔直径（OD）
    private String pupil_diameter_os;//瞳孔直径（OS）

    /**
     * Abnormal-value text plus an int status, the same style as eyeball_movement_*.
     */
    private String pupil_light_reflection_abnormal_value;//瞳孔对光反射异常：是
    private int pupil_light_reflection_status;//瞳孔对光反射异常：正常
    /**
     * Per-eye text, separate from od_pupil/os_pupil and the describe/select pupil fields.
     */
    private String pupil_od;//瞳孔(OD)
    private String pupil_os;//瞳孔(OS)

    /**
     * Per-eye text with separate setters.
     */
    private String pupil_select_od;//瞳孔图标
    private String pupil_select_os;

    /**
     * Reason and selection are independent Strings; the reason is kept even if the selection
     * changes.
     */
    private String qlq_reason;//起绒线原因
    private String qlq_select;//起绒线

    /**
     * Sixteen answers held in numbered fields, and the number is the only key. Code that maps
     * numbers to wording must change if a field's meaning changes. A new question fits as
     * question_17 so that existing numbers keep their meaning.
     */
    private String question_01;//是否走神
    private String question_02;//看久了书是否会模糊？大概间隔多久？
    private String question_03;//是否有眩晕？
    private String question_04;//看久了是否会两眼睁不开？
    private String question_05;//是否容易疲劳
    private String question_06;//看久了是否会流泪
    private String question_07;//5、看久了是否会感觉到羞明？
    private String question_08;//看久了是否会感觉到眼热
    private String question_09;//是否畏光
    private String question_10;//是否容易眼睛有眼屎
    private String question_11;//8、是否容易发生麦粒肿和黄耳肿
    private String question_12;//9、是否有重影
    private String question_13;//(远，近)有模糊
    private String question_14;//10、平时坐姿和习惯？
    private String question_15;//越长久越明显为：                    早上醒来
    private String question_16;//合并其它症为

    /**
     * A recheck count as text, unlike the int orth_times; parse it before comparing.
     */
    private String recheck_times;//复查次数
    /**
     * A list shared by reference with callers, null until set.
     */
    private List<RecommendAudiphoneBean> recommend_audiphone;

    private String ref33cm_degrees_cc;//矫正：暂用三棱镜33CM-左右
    private String ref33cm_degrees_sc;//处方：暂用三棱镜33CM-左右
    private String ref33cm_vertical_cc;//矫正：暂用三棱镜33CM-上下
    private int ref33cm_vertical_cc_type;
    private String ref33cm_vertical_sc;//处方：暂用三棱镜33CM-上下
    private int ref33cm_vertical_sc_type;//处方：暂用三棱镜33CM-上下(0式: 上，1式: 下)

    private String ref5m_degrees_cc;//矫正：暂用三棱镜5M-左右
    private String ref5m_degrees_sc;//处方：暂用三棱镜5M-左右
    private String ref5m_vertical_cc;//矫正：暂用三棱镜5M-上下
    private int ref5m_vertical_cc_type;
    private String ref5m_vertical_sc;//处方：暂用三棱镜5M-上下
    private int ref5m_vertical_sc_type;

    /**
     * Holds BinocularTrainingBean elements. refractive_correction_program beside it is a plain
     * String and is not derived from the list.
     */
    private List<BinocularTrainingBean> refractive_correction_list;
    private String refractive_correction_program;
    /**
     * Reason and free-text reason, set independently.
     */
    private String refuse_reason;
    private String refuse_reason_else;
    /**
     * od, os, ou and a remark, all separate; ou is not derived from od and os.
     */
    private String regulating_activity_od;//调节灵活度
    private String regulating_activity_os;
    private String regulating_activity_ou;
    private String regulating_activity_rem;
    /**
     * regulating_state has an unsuffixed value besides od, os and ou, four Strings in all, set
     * independently.
     */
    private String regulating_state;
    private String regulating_state_od;//调节状态
    private String regulating_state_os;
    private String regulating_state_ou;
    /**
     * A single free-text String for the record.
     */
    private String remark;

    /**
     * Objective refraction per eye: axis, cylinder, memo, sphere and vision. The spherical
     * equivalent is not stored; a reader computes it as sphere + cylinder / 2, for example -2.00 +
     * (-1.00)/2 = -2.50, after parsing both Strings.
     */
    private String retinoscopy_od_axis;//OKRX小瞳客观验光（NCT）
    private String retinoscopy_od_cylinder;//OKRX小瞳客观验光（NCT）
    private String retinoscopy_od_memo;//OKRX小瞳客观验光（NCT）
    private String retinoscopy_od_sphere;//OKRX小瞳客观验光（NCT）
    private String retinoscopy_od_vision;//OKRX小瞳客观验光（NCT）

    private String retinoscopy_os_axis;//OKRX小瞳客观验光（NCT）
    private String retinoscopy_os_cylinder;//OKRX小瞳客观验光（NCT）
    private String retinoscopy_os_memo;//OKRX小瞳客观验光（NCT）
    private String retinoscopy_os_sphere;//OKRX小瞳客观验光（NCT）
    private String retinoscopy_os_vision;//OKRX小瞳客观验光（NCT）

    /**
     * A four-field layout: a base field and a _value field per eye.
     */
    private String reverse_arc_od;//周边弧：（N）
    private String reverse_arc_os;
    private String reverse_arc_value_od;
    private String reverse_arc_value_os;
    /**
     * An amount held as text; see charity_pay.
     */
    private String review_cost;

    /**
     * Brand and material each come as display text plus an id, with separate setters. A caller
     * must set both halves to keep them matched. curve2 and degree2 hold a second value next to
     * curve and degree.
     */
    private String rgp_od_brand;//OKRX：RGP 硬性角膜接触镜-右眼-BDA
    private String rgp_od_brand_id;//OKRX：RGP 硬性角膜接触镜-右眼-BDA ID
    private String rgp_od_curve;//OKRX：RGP 硬性角膜接触镜-右眼-B
    private String rgp_od_curve2;//OKRX：RGP 硬性角膜接触镜-右眼-B 屈光度选项2
    private String rgp_od_degree;//OKRX：RGP 硬性角膜接触镜-右眼-屈光度
    private String rgp_od_degree2;//OKRX：RGP 硬性角膜接触镜-右眼-屈光度2
    /**
     * Per-eye diameter text with no unit.
     */
    private String rgp_od_diameter;
    private String rgp_od_material;//OKRX：RGP 硬性角膜接触镜-右眼-材料
    private String rgp_od_material_id;//OKRX：RGP 硬性角膜接触镜-右眼-材料ID
    private String rgp_od_rem;//okrx其他描述右
    private String rgp_os_brand;//OKRX：RGP 硬性角膜接触镜-左眼-BDA
    private String rgp_os_brand_id;//OKRX：RGP 硬性角膜接触镜-左眼-BDA ID
    private String rgp_os_curve;//OKRX：RGP 硬性角膜接触镜-左眼-B
    private String rgp_os_curve2;//OKRX：RGP 硬性角膜接触镜-左眼-B屈光度选项2
    private String rgp_os_degree;//OKRX：RGP 硬性角膜接触镜-左眼-屈光度
    private String rgp_os_degree2;//OKRX：RGP 硬性角膜接触镜-左眼-屈光度2
    private String rgp_os_diameter;
    private String rgp_os_material;//OKRX：RGP 硬性角膜接触镜-左眼-材料
    private String rgp_os_material_id;//OKRX：RGP 硬性角膜接触镜-左眼-材料ID
    private String rgp_os_rem;//okrx其他描述左
    /**
     * A wear count as a String for one side, with rgp_times_os for the other; compare the int
     * orth_times pair.
     */
    private String rgp_times;//RGP配戴次数-客观验光
    private String rgp_times_os;

    /*RGP试戴记录*/
    private List<RthoKTrysBean> rgp_trys;
    /**
     * Per-eye text, stored as supplied.
     */
    private String rim_od;//前房RIM比值
    private String rim_os;

    /**
     * Per-eye test values as text, with no unit field.
     */
    private String schirmer_od;//泪液分泌-SIT值OD
    private String schirmer_os;//泪液分泌-SIT值OS

    /**
     * A describe/select pair per eye with the shared layout.
     */
    private String sclera_describe_od;//巩膜
    private String sclera_describe_os;
    private String sclera_select_od;
    private String sclera_select_os;
    /**
     * Separate horizontal and vertical amounts as single Strings, apart from
     * horizontal_oblique_quantity_* above.
     */
    private String sepa_horizontal_strabismus;//分别水平斜视量
    private String sepa_vertical_strabismus;//分别垂直斜视量
    /**
     * The tilt and width of the side arc per eye, four Strings.
     */
    private String side_arc_tilted_od;//边弧倾斜：（D/B）
    private String side_arc_tilted_os;
    private String side_arc_width_od;//边弧宽度
    private String side_arc_width_os;

    /**
     * Per-eye "other" text plus one shared remark; eye_mirror_*_other is a similar, separate pair.
     */
    private String slit_lamp_od_other;//检查镜片：右眼（其它）
    private String slit_lamp_os_other;//检查镜片：左眼（其它）
    private String slit_lamp_rem;
    /**
     * Separate from is_squint_correction above; each has its own setter.
     */
    private String squint_correction;//是否已长期斜视矫正
    /**
     * stability_* and stable_degree_* are two od/os pairs kept apart.
     */
    private String stability_od;//稳定度
    private String stability_os;
    private String stable_degree_od;
    private String stable_degree_os;
    /**
     * Distance and near remarks plus three test results, five Strings; none is computed from
     * another.
     */
    private String stereoscopic_vision_distance_rem;
    private String stereoscopic_vision_near_rem;
    private String stereoscopic_vision_optec;//立体镜
    private String stereoscopic_vision_titmus;//立体视Titmus
    private String stereoscopic_vision_tno;//立体视TNO

    /**
     * Subjective refraction per eye: axis, cylinder, memo, prism, sphere and vision, six Strings
     * per side, each set on its own. A reader combining sphere and cylinder must parse both, as
     * with retinoscopy_*.
     */
    private String subjective_od_axis;//主观验光：原处方（右轴）
    private String subjective_od_cylinder;//主观验光：原处方
    private String subjective_od_memo;//主观验光：原处方
    private String subjective_od_prism;//主观验光：原处方（三棱镜）
    private String subjective_od_sphere;//主观验光：原处方
    private String subjective_od_vision;//主观验光：原处方

    private String subjective_os_axis;//主观验光：原处方
    private String subjective_os_cylinder;//主观验光：原处方
    private String subjective_os_memo;//主观验光：原处方
    private String subjective_os_prism;//主观验光：原处方（三棱镜）
    private String subjective_os_sphere;//主观验光：原处方
    private String subjective_os_vision;//主观验光：原处方

    /**
     * Per-eye text with separate setters.
     */
    private String three_nine_cornea_od;//角膜纤维状态（39°）
    private String three_nine_cornea_os;

    /**
     * Head-tilt text plus an int status, like compensation_head_*. The text is kept whatever the
     * status holds.
     */
    private String tilted_head_positive;//头位（斜颈或其它）
    private int tilted_head_status;

    /**
     * Stored as text, so a sign stays part of the String. Integer.parseInt("+5") gives 5 and
     * parseInt("-5") gives -5, but "+ 5", with a space after the sign, makes it throw.
     */
    private String total_cast;//斜视度+/-
    /**
     * A describe/select pair per eye with the shared layout.
     */
    private String total_describe_od;//第三良眼描述
    private String total_describe_os;
    private String total_select_od;//第三良眼
    private String total_select_os;

    /**
     * A chosen program and free text, independent of each other.
     */
    private String training_program;//训练方案
    private String training_program_other;//训练方案(其它)
    private String trea_id;

    /**
     * A trial trio plus vision per eye, with od/os at the end of each name. lorvania_* above holds
     * a separate set with od/os in the middle.
     */
    private String try_lorvania_axis_od;//试配验光（OD）是否已入座右:轴
    private String try_lorvania_axis_os;

    private String try_lorvania_ball_od;//试配验光（OD）是否已入座右:球
    private String try_lorvania_ball_os;

    private String try_lorvania_column_od;//试配验光（OD）是否已入座右:柱
    private String try_lorvania_column_os;

    private String try_lorvania_vision_od;//试配验光（OD）是否已入座右:视力
    private String try_lorvania_vision_os;

    /**
     * An amount held as text; see charity_pay.
     */
    private String typoscope_cost;

    /**
     * Distance and near values, set independently.
     */
    private String vertical_gradient_distance;//垂直梯度（远）
    private String vertical_gradient_near;//垂直梯度（近）

    /**
     * Single Strings for the record.
     */
    private String view;
    private String visi_id;
    /**
     * Whether training is needed and its length, two Strings that are not checked against each
     * other.
     */
    private String visual_training;//视觉训练：是否需要
    private String visual_training_time;//视觉训练：时间长度
    /**
     * Four independent Strings for the record.
     */
    private String walk_method;
    private String walk_select;
    private String walk_tool;
    private String walk_vision;

    /**
     * Aided acuity at distance and near for od, os and ou. These are independent of
     * correct_*_vision and bare_vision_*.
     */
    private String wear_distant_vision_od;//戴镜远用视力

    private String wear_near_vision_od;//戴镜近用视力

    private String wear_distant_vision_os;

    private String wear_near_vision_os;

    private String wear_distant_vision_ou;

    private String wear_near_vision_ou;

    /**
     * A describe/select pair per eye with the shared layout.
     */
    private String yellow_spot_describe_od;

    private String yellow_spot_select_od;

    private String yellow_spot_describe_os;

    private String yellow_spot_select_os;

    /**
     * A single String for the record.
     */
    private String who_review;

    /**
     * Two independent yes/no-style Strings that read null when unset.
     */
    private String whether_raise;

    private String whether_photophobia;

    /**
     * Near and distance results, set independently.
     */
    private String worth_near;

    private String worth_distance;

    /**
     * Returns the stored String, or null when it was never set. Strings are immutable, so a caller
     * cannot change the bean through the returned value. Accessor names are get/set plus the field
     * name with its first letter raised, keeping the underscores, so renaming a field means
     * renaming both accessors to keep that pattern.
     */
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

    public String getAdjust_flexibility() {
        return adjust_flexibility;
    }

    public String getAdjust_flexibility_instrument() {
        return adjust_flexibility_instrument;
    }

    /**
     * Returns the stored int code, or 0 when setBase_npc_ttn was never called.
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
     * Returns 0 when never set, the same value as a stored 0.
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
     * Returns the bean's own list, not a copy. result.add(item) changes what the next getDiagnose
     * call sees, and null comes back until setDiagnose runs.
     */
    public List<DiagnoseBean> getDiagnose() {
        return diagnose;
    }

    /**
     * Main and other diagnosis texts are plain Strings, unrelated in code to the diagnose and
     * eye_diagnosis lists.
     */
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
     * Returns the single shared code for all base_amp values, or 0 when unset.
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

	/**
	 * Returns one part of the trio; axis, ball and column can each be null independently.
	 */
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

	public String getOrth_od_brand() {
		return orth_od_brand;
	}

	public String getOrth_od_brand_id() {
		return orth_od_brand_id;
	}

	/**
	 * Returns the stored list itself, so edits through it reach the bean. It is null until the
	 * setter runs.
	 */
	public List<OKParaItemBean> getOrth_od_paras() {
		return orth_od_paras;
	}

	public String getOrth_od_rem() {
		return orth_od_rem;
	}

	public String getOrth_os_brand() {
		return orth_os_brand;
	}

	public String getOrth_os_brand_id() {
		return orth_os_brand_id;
	}

	public List<OKParaItemBean> getOrth_os_paras() {
		return orth_os_paras;
	}

	public String getOrth_os_rem() {
		return orth_os_rem;
	}

	/**
	 * Returns an int count, 0 when unset, unlike the String glass_times and rgp_times.
	 */
	public int getOrth_times() {
		return orth_times;
	}

	public int getOrth_times_os() {
		return orth_times_os;
	}

	public String getOs_cd() {
		return os_cd;
	}

	public String getOs_chamber() {
		return os_chamber;
	}

	public String getOs_conjunctiva() {
		return os_conjunctiva;
	}

	public String getOs_cornea() {
		return os_cornea;
	}

	public String getOs_crystal() {
		return os_crystal;
	}

	public String getOs_disk() {
		return os_disk;
	}

	public String getOs_eyelid() {
		return os_eyelid;
	}

	public String getOs_lris() {
		return os_lris;
	}

	public String getOs_macular() {
		return os_macular;
	}

	public String getOs_pupil() {
		return os_pupil;
	}

	public String getOs_tears() {
		return os_tears;
	}

	public String getOs_vitreous() {
		return os_vitreous;
	}

	public String getParachromatoblepsia_exam_od_num() {
		return parachromatoblepsia_exam_od_num;
	}

	public String getParachromatoblepsia_exam_od_rem() {
		return parachromatoblepsia_exam_od_rem;
	}

	public String getParachromatoblepsia_exam_od_total_num() {
		return parachromatoblepsia_exam_od_total_num;
	}

	public String getParachromatoblepsia_exam_os_num() {
		return parachromatoblepsia_exam_os_num;
	}

	public String getParachromatoblepsia_exam_os_rem() {
		return parachromatoblepsia_exam_os_rem;
	}

	public String getParachromatoblepsia_exam_os_total_num() {
		return parachromatoblepsia_exam_os_total_num;
	}

	public String getParachromatoblepsia_exam_version() {
		return parachromatoblepsia_exam_version;
	}

	public String getParachromatoblepsia_graph_group() {
		return parachromatoblepsia_graph_group;
	}

	public String getPati_id() {
		return pati_id;
	}

	public String getPatient_guide() {
		return patient_guide;
	}

	public String getPatient_pay() {
		return patient_pay;
	}

	public String getPeripheral_arcs_od() {
		return peripheral_arcs_od;
	}

	public String getPeripheral_arcs_os() {
		return peripheral_arcs_os;
	}

	public String getPeripheral_arcs_value_od() {
		return peripheral_arcs_value_od;
	}

	public String getPeripheral_arcs_value_os() {
		return peripheral_arcs_value_os;
	}

	public String getPeripheral_od() {
		return peripheral_od;
	}

	public String getPeripheral_os() {
		return peripheral_os;
	}

	public String getPresbyopicadd() {
		return presbyopicadd;
	}

	public String getPrescription() {
		return prescription;
	}

	public String getPreview() {
		return preview;
	}

	public String getPrimary_prescription_od_axis() {
		return primary_prescription_od_axis;
	}

	public String getPrimary_prescription_od_ball() {
		return primary_prescription_od_ball;
	}

	public String getPrimary_prescription_od_column() {
		return primary_prescription_od_column;
	}

	public String getPrimary_prescription_os_axis() {
		return primary_prescription_os_axis;
	}

	public String getPrimary_prescription_os_ball() {
		return primary_prescription_os_ball;
	}

	public String getPrimary_prescription_os_column() {
		return primary_prescription_os_column;
	}

	public String getPrism_lef5m_vertical_cc() {
		return prism_lef5m_vertical_cc;
	}

	public int getPrism_lef5m_vertical_cc_type() {
		return prism_lef5m_vertical_cc_type;
	}

	public String getPrism_lef5m_vertical_sc() {
		return prism_lef5m_vertical_sc;
	}

	public int getPrism_lef5m_vertical_sc_type() {
		return prism_lef5m_vertical_sc_type;
	}

	public String getPterygium_describe_od() {
		return pterygium_describe_od;
	}

	public String getPterygium_describe_os() {
		return pterygium_describe_os;
	}

	public String getPterygium_select_od() {
		return pterygium_select_od;
	}

	public String getPterygium_select_os() {
		return pterygium_select_os;
	}

	public String getPupil_describe_od() {
		return pupil_describe_od;
	}

	public String getPupil_describe_os() {
		return pupil_describe_os;
	}

	public String getPupil_diameter_od() {
		return pupil_diameter_od;
	}

	public String getPupil_diameter_os() {
		return pupil_diameter_os;
	}

	public String getPupil_light_reflection_abnormal_value() {
		return pupil_light_reflection_abnormal_value;
	}

	/**
	 * Returns the int status, or 0 when never set.
	 */
	public int getPupil_light_reflection_status() {
		return pupil_light_reflection_status;
	}

	public String getPupil_od() {
		return pupil_od;
	}

	public String getPupil_os() {
		return pupil_os;
	}

	public String getPupil_select_od() {
		return pupil_select_od;
	}

	public String getPupil_select_os() {
		return pupil_select_os;
	}

	public String getQlq_reason() {
		return qlq_reason;
	}

	public String getQlq_select() {
		return qlq_select;
	}

	public String getQuestion_01() {
		return question_01;
	}

	public String getQuestion_02() {
		return question_02;
	}

	public String getQuestion_03() {
		return question_03;
	}

	public String getQuestion_04() {
		return question_04;
	}

	public String getQuestion_05() {
		return question_05;
	}

	public String getQuestion_06() {
		return question_06;
	}

	public String getQuestion_07() {
		return question_07;
	}

	public String getQuestion_08() {
		return question_08;
	}

	public String getQuestion_09() {
		return question_09;
	}

	public String getQuestion_10() {
		return question_10;
	}

	public String getQuestion_11() {
		return question_11;
	}

	public String getQuestion_12() {
		return question_12;
	}

	public String getQuestion_13() {
		return question_13;
	}

	public String getQuestion_14() {
		return question_14;
	}

	public String getQuestion_15() {
		return question_15;
	}

	public String getQuestion_16() {
		return question_16;
	}

	public String getRecheck_times() {
		return recheck_times;
	}

	/**
	 * Returns the same list the setter received, or null.
	 */
	public List<RecommendAudiphoneBean> getRecommend_audiphone() {
		return recommend_audiphone;
	}

	public String getRef33cm_degrees_cc() {
		return ref33cm_degrees_cc;
	}

	public String getRef33cm_degrees_sc() {
		return ref33cm_degrees_sc;
	}

	public String getRef33cm_vertical_cc() {
		return ref33cm_vertical_cc;
	}

	/**
	 * Returns the int direction code, or 0 when unset.
	 */
	public int getRef33cm_vertical_cc_type() {
		return ref33cm_vertical_cc_type;
	}

	public String getRef33cm_vertical_sc() {
		return ref33cm_vertical_sc;
	}

	public int getRef33cm_vertical_sc_type() {
		return ref33cm_vertical_sc_type;
	}

	public String getRef5m_degrees_cc() {
		return ref5m_degrees_cc;
	}

	public String getRef5m_degrees_sc() {
		return ref5m_degrees_sc;
	}

	public String getRef5m_vertical_cc() {
		return ref5m_vertical_cc;
	}

	public int getRef5m_vertical_cc_type() {
		return ref5m_vertical_cc_type;
	}

	public String getRef5m_vertical_sc() {
		return ref5m_vertical_sc;
	}

	public int getRef5m_vertical_sc_type() {
		return ref5m_vertical_sc_type;
	}

	/**
	 * Returns the stored list by reference, or null.
	 */
	public List<BinocularTrainingBean> getRefractive_correction_list() {
		return refractive_correction_list;
	}

	public String getRefractive_correction_program() {
		return refractive_correction_program;
	}

	public String getRefuse_reason() {
		return refuse_reason;
	}

	public String getRefuse_reason_else() {
		return refuse_reason_else;
	}

	public String getRegulating_activity_od() {
		return regulating_activity_od;
	}

	public String getRegulating_activity_os() {
		return regulating_activity_os;
	}

	public String getRegulating_activity_ou() {
		return regulating_activity_ou;
	}

	public String getRegulating_activity_rem() {
		return regulating_activity_rem;
	}

	public String getRegulating_state() {
		return regulating_state;
	}

	public String getRegulating_state_od() {
		return regulating_state_od;
	}

	public String getRegulating_state_os() {
		return regulating_state_os;
	}

	public String getRegulating_state_ou() {
		return regulating_state_ou;
	}

	public String getRemark() {
		return remark;
	}

	public String getRetinoscopy_od_axis() {
		return retinoscopy_od_axis;
	}

	public String getRetinoscopy_od_cylinder() {
		return retinoscopy_od_cylinder;
	}

	public String getRetinoscopy_od_memo() {
		return retinoscopy_od_memo;
	}

	public String getRetinoscopy_od_sphere() {
		return retinoscopy_od_sphere;
	}

	public String getRetinoscopy_od_vision() {
		return retinoscopy_od_vision;
	}

	public String getRetinoscopy_os_axis() {
		return retinoscopy_os_axis;
	}

	public String getRetinoscopy_os_cylinder() {
		return retinoscopy_os_cylinder;
	}

	public String getRetinoscopy_os_memo() {
		return retinoscopy_os_memo;
	}

	public String getRetinoscopy_os_sphere() {
		return retinoscopy_os_sphere;
	}

	public String getRetinoscopy_os_vision() {
		return retinoscopy_os_vision;
	}

	public String getReverse_arc_od() {
		return reverse_arc_od;
	}

	public String getReverse_arc_os() {
		return reverse_arc_os;
	}

	public String getReverse_arc_value_od() {
		return reverse_arc_value_od;
	}

	public String getReverse_arc_value_os() {
		return reverse_arc_value_os;
	}

	public String getReview_cost() {
		return review_cost;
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

	public String getRgp_times() {
		return rgp_times;
	}

	public String getRgp_times_os() {
		return rgp_times_os;
	}

	/**
	 * Returns the stored list of RthoKTrysBean by reference, or null until setRgp_trys runs.
	 */
	public List<RthoKTrysBean> getRgp_trys() {
		return rgp_trys;
	}

	public String getRim_od() {
		return rim_od;
	}

	public String getRim_os() {
		return rim_os;
	}

	public String getSchirmer_od() {
		return schirmer_od;
	}

	public String getSchirmer_os() {
		return schirmer_os;
	}

	public String getSclera_describe_od() {
		return sclera_describe_od;
	}

	public String getSclera_describe_os() {
		return sclera_describe_os;
	}

	public String getSclera_select_od() {
		return sclera_select_od;
	}

	public String getSclera_select_os() {
		return sclera_select_os;
	}

	public String getSepa_horizontal_strabismus() {
		return sepa_horizontal_strabismus;
	}

	public String getSepa_vertical_strabismus() {
		return sepa_vertical_strabismus;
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

	public String getSlit_lamp_od_other() {
		return slit_lamp_od_other;
	}

	public String getSlit_lamp_os_other() {
		return slit_lamp_os_other;
	}

	public String getSlit_lamp_rem() {
		return slit_lamp_rem;
	}

	public String getSquint_correction() {
		return squint_correction;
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

	public String getStereoscopic_vision_distance_rem() {
		return stereoscopic_vision_distance_rem;
	}

	public String getStereoscopic_vision_near_rem() {
		return stereoscopic_vision_near_rem;
	}

	public String getStereoscopic_vision_optec() {
		return stereoscopic_vision_optec;
	}

	public String getStereoscopic_vision_titmus() {
		return stereoscopic_vision_titmus;
	}

	public String getStereoscopic_vision_tno() {
		return stereoscopic_vision_tno;
	}

	public String getSubjective_od_axis() {
		return subjective_od_axis;
	}

	public String getSubjective_od_cylinder() {
		return subjective_od_cylinder;
	}

	public String getSubjective_od_memo() {
		return subjective_od_memo;
	}

	public String getSubjective_od_prism() {
		return subjective_od_prism;
	}

	public String getSubjective_od_sphere() {
		return subjective_od_sphere;
	}

	public String getSubjective_od_vision() {
		return subjective_od_vision;
	}

	public String getSubjective_os_axis() {
		return subjective_os_axis;
	}

	public String getSubjective_os_cylinder() {
		return subjective_os_cylinder;
	}

	public String getSubjective_os_memo() {
		return subjective_os_memo;
	}

	public String getSubjective_os_prism() {
		return subjective_os_prism;
	}

	public String getSubjective_os_sphere() {
		return subjective_os_sphere;
	}

	public String getSubjective_os_vision() {
		return subjective_os_vision;
	}

	public String getThree_nine_cornea_od() {
		return three_nine_cornea_od;
	}

	public String getThree_nine_cornea_os() {
		return three_nine_cornea_os;
	}

	public String getTilted_head_positive() {
		return tilted_head_positive;
	}

	/**
	 * Returns the int status, or 0 when unset; the tilt text is returned separately.
	 */
	public int getTilted_head_status() {
		return tilted_head_status;
	}

	public String getTotal_cast() {
		return total_cast;
	}

	public String getTotal_describe_od() {
		return total_describe_od;
	}

	public String getTotal_describe_os() {
		return total_describe_os;
	}

	public String getTotal_select_od() {
		return total_select_od;
	}

	public String getTotal_select_os() {
		return total_select_os;
	}

	public String getTraining_program() {
		return training_program;
	}

	public String getTraining_program_other() {
		return training_program_other;
	}

	public String getTrea_id() {
		return trea_id;
	}

	public String getTry_lorvania_axis_od() {
		return try_lorvania_axis_od;
	}

	public String getTry_lorvania_axis_os() {
		return try_lorvania_axis_os;
	}

	public String getTry_lorvania_ball_od() {
		return try_lorvania_ball_od;
	}

	public String getTry_lorvania_ball_os() {
		return try_lorvania_ball_os;
	}

	public String getTry_lorvania_column_od() {
		return try_lorvania_column_od;
	}

	public String getTry_lorvania_column_os() {
		return try_lorvania_column_os;
	}

	public String getTry_lorvania_vision_od() {
		return try_lorvania_vision_od;
	}

	public String getTry_lorvania_vision_os() {
		return try_lorvania_vision_os;
	}

	public String getTyposcope_cost() {
		return typoscope_cost;
	}

	public String getVertical_gradient_distance() {
		return vertical_gradient_distance;
	}

	public String getVertical_gradient_near() {
		return vertical_gradient_near;
	}

	public String getView() {
		return view;
	}

	public String getVisi_id() {
		return visi_id;
	}

	public String getVisual_training() {
		return visual_training;
	}

	public String getVisual_training_time() {
		return visual_training_time;
	}

	public String getWalk_method() {
		return walk_method;
	}

	public String getWalk_select() {
		return walk_select;
	}

	public String getWalk_tool() {
		return walk_tool;
	}

	public String getWalk_vision() {
		return walk_vision;
	}

	public String getWear_distant_vision_od() {
		return wear_distant_vision_od;
	}

	public String getWear_distant_vision_os() {
		return wear_distant_vision_os;
	}

	public String getWear_distant_vision_ou() {
		return wear_distant_vision_ou;
	}

	public String getWear_near_vision_od() {
		return wear_near_vision_od;
	}

    public String getWear_near_vision_os() {
        return wear_near_vision_os;
    }

    public String getWear_near_vision_ou() {
        return wear_near_vision_ou;
    }

    public String getWhether_photophobia() {
        return whether_photophobia;
    }

    public String getWhether_raise() {
        return whether_raise;
    }

    public String getWho_review() {
        return who_review;
    }

    public String getWorth_distance() {
        return worth_distance;
    }

    public String getWorth_near() {
        return worth_near;
    }

    public String getYellow_spot_describe_od() {
        return yellow_spot_describe_od;
    }

    public String getYellow_spot_describe_os() {
        return yellow_spot_describe_os;
    }

    public String getYellow_spot_select_od() {
        return yellow_spot_select_od;
    }

    public String getYellow_spot_select_os() {
        return yellow_spot_select_os;
    }

    /**
     * Stores the argument unchanged: null, "" and padded text such as " 0.8 " are all kept as
     * given, and a later call replaces the old value rather than merging with it.
     */
    public void setAc_a_distance_left(String ac_a_distance_left) {
        this.ac_a_distance_left = ac_a_distance_left;
    }

    public void setAc_a_near_left(String ac_a_near_left) {
        this.ac_a_near_left = ac_a_near_left;
    }

    public void setAccommodative_esotropia(String accommodative_esotropia) {
        this.accommodative_esotropia = accommodative_esotropia;
    }

    public void setAccommodative_esotropia_add(String accommodative_esotropia_add) {
        this.accommodative_esotropia_add = accommodative_esotropia_add;
    }

    public void setAccommodative_esotropia_add_odos(String accommodative_esotropia_add_odos) {
        this.accommodative_esotropia_add_odos = accommodative_esotropia_add_odos;
    }

    public void setAccommodative_esotropia_add_value(String accommodative_esotropia_add_value) {
        this.accommodative_esotropia_add_value = accommodative_esotropia_add_value;
    }

    public void setAccommodative_esotropia_sc(String accommodative_esotropia_sc) {
        this.accommodative_esotropia_sc = accommodative_esotropia_sc;
    }

    public void setAccommodative_esotropia_sc_odos(String accommodative_esotropia_sc_odos) {
        this.accommodative_esotropia_sc_odos = accommodative_esotropia_sc_odos;
    }

    public void setAccommodative_esotropia_sc_value(String accommodative_esotropia_sc_value) {
        this.accommodative_esotropia_sc_value = accommodative_esotropia_sc_value;
    }

    public void setAccommodative_esotropia_ss(String accommodative_esotropia_ss) {
        this.accommodative_esotropia_ss = accommodative_esotropia_ss;
    }

    public void setAccommodative_esotropia_ss_odos(String accommodative_esotropia_ss_odos) {
        this.accommodative_esotropia_ss_odos = accommodative_esotropia_ss_odos;
    }

    public void setAccommodative_esotropia_ss_value(String accommodative_esotropia_ss_value) {
        this.accommodative_esotropia_ss_value = accommodative_esotropia_ss_value;
    }

    public void setAction_chief_else(String action_chief_else) {
        this.action_chief_else = action_chief_else;
    }

    public void setAction_chief_select(String action_chief_select) {
        this.action_chief_select = action_chief_select;
    }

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

    public void setActivity_value_od(String activity_value_od) {
        this.activity_value_od = activity_value_od;
    }

    public void setActivity_value_os(String activity_value_os) {
        this.activity_value_os = activity_value_os;
    }

    public void setAdjust_flexibility(String adjust_flexibility) {
        this.adjust_flexibility = adjust_flexibility;
    }

    public void setAdjust_flexibility_instrument(String adjust_flexibility_instrument) {
        this.adjust_flexibility_instrument = adjust_flexibility_instrument;
    }

    public void setAll_diagnosis_main(String all_diagnosis_main) {
        this.all_diagnosis_main = all_diagnosis_main;
    }

    public void setAll_diagnosis_next(String all_diagnosis_next) {
        this.all_diagnosis_next = all_diagnosis_next;
    }

    public void setAnterior_segment_check_od(String anterior_segment_check_od) {
        this.anterior_segment_check_od = anterior_segment_check_od;
    }

    public void setAnterior_segment_check_os(String anterior_segment_check_os) {
        this.anterior_segment_check_os = anterior_segment_check_os;
    }

    public void setAtria_describe_od(String atria_describe_od) {
        this.atria_describe_od = atria_describe_od;
    }

    public void setAtria_describe_os(String atria_describe_os) {
        this.atria_describe_os = atria_describe_os;
    }

    public void setAtria_select_od(String atria_select_od) {
        this.atria_select_od = atria_select_od;
    }

    public void setAtria_select_os(String atria_select_os) {
        this.atria_select_os = atria_select_os;
    }

    public void setAv_od(String av_od) {
        this.av_od = av_od;
    }

    public void setAv_os(String av_os) {
        this.av_os = av_os;
    }

    public void setBare_vision_od(String bare_vision_od) {
        this.bare_vision_od = bare_vision_od;
    }

    public void setBare_vision_os(String bare_vision_os) {
        this.bare_vision_os = bare_vision_os;
    }

    public void setBase_amp_od(String base_amp_od) {
        this.base_amp_od = base_amp_od;
    }

    public void setBase_amp_od_cm(String base_amp_od_cm) {
        this.base_amp_od_cm = base_amp_od_cm;
    }

    public void setBase_amp_os(String base_amp_os) {
        this.base_amp_os = base_amp_os;
    }

    public void setBase_amp_os_cm(String base_amp_os_cm) {
        this.base_amp_os_cm = base_amp_os_cm;
    }

    public void setBase_amp_ou(String base_amp_ou) {
        this.base_amp_ou = base_amp_ou;
    }

    public void setBase_amp_ou_cm(String base_amp_ou_cm) {
        this.base_amp_ou_cm = base_amp_ou_cm;
    }

    /**
     * Accepts any int, negative or outside the expected codes, such as 7, without a check. The
     * value applies to all six base_amp fields.
     */
    public void setBase_amp_type(int base_amp_type) {
        this.base_amp_type = base_amp_type;
    }

    public void setBase_arc_od(String base_arc_od) {
        this.base_arc_od = base_arc_od;
    }

    public void setBase_arc_os(String base_arc_os) {
        this.base_arc_os = base_arc_os;
    }

    public void setBase_arc_value_od(String base_arc_value_od) {
        this.base_arc_value_od = base_arc_value_od;
    }

    public void setBase_arc_value_os(String base_arc_value_os) {
        this.base_arc_value_os = base_arc_value_os;
    }

    public void setBase_ht_horizontal_cc(String base_ht_horizontal_cc) {
        this.base_ht_horizontal_cc = base_ht_horizontal_cc;
    }

    public void setBase_ht_horizontal_sc(String base_ht_horizontal_sc) {
        this.base_ht_horizontal_sc = base_ht_horizontal_sc;
    }

    public void setBase_ht_otrho_cc(String base_ht_otrho_cc) {
        this.base_ht_otrho_cc = base_ht_otrho_cc;
    }

    public void setBase_ht_otrho_sc(String base_ht_otrho_sc) {
        this.base_ht_otrho_sc = base_ht_otrho_sc;
    }

    public void setBase_ht_rem_cc(String base_ht_rem_cc) {
        this.base_ht_rem_cc = base_ht_rem_cc;
    }

    public void setBase_ht_rem_sc(String base_ht_rem_sc) {
        this.base_ht_rem_sc = base_ht_rem_sc;
    }

    public void setBase_ht_vertical_cc(String base_ht_vertical_cc) {
        this.base_ht_vertical_cc = base_ht_vertical_cc;
    }

    public void setBase_ht_vertical_sc(String base_ht_vertical_sc) {
        this.base_ht_vertical_sc = base_ht_vertical_sc;
    }

    public void setBase_ht_vertical_type_cc(String base_ht_vertical_type_cc) {
        this.base_ht_vertical_type_cc = base_ht_vertical_type_cc;
    }

    public void setBase_ht_vertical_type_sc(String base_ht_vertical_type_sc) {
        this.base_ht_vertical_type_sc = base_ht_vertical_type_sc;
    }

    public void setBase_npc_break(String base_npc_break) {
        this.base_npc_break = base_npc_break;
    }

    public void setBase_npc_restore(String base_npc_restore) {
        this.base_npc_restore = base_npc_restore;
    }

    public void setBase_npc_ttn(int base_npc_ttn) {
        this.base_npc_ttn = base_npc_ttn;
    }

    public void setBi_breaking_point_distance(String bi_breaking_point_distance) {
        this.bi_breaking_point_distance = bi_breaking_point_distance;
    }

    public void setBi_breaking_point_near(String bi_breaking_point_near) {
        this.bi_breaking_point_near = bi_breaking_point_near;
    }

    public void setBi_fuzzy_point_distance(String bi_fuzzy_point_distance) {
        this.bi_fuzzy_point_distance = bi_fuzzy_point_distance;
    }

    public void setBi_fuzzy_point_near(String bi_fuzzy_point_near) {
        this.bi_fuzzy_point_near = bi_fuzzy_point_near;
    }

    public void setBi_recovery_point_distance(String bi_recovery_point_distance) {
        this.bi_recovery_point_distance = bi_recovery_point_distance;
    }

    public void setBi_recovery_point_near(String bi_recovery_point_near) {
        this.bi_recovery_point_near = bi_recovery_point_near;
    }

    public void setBlinked_lens_position_od(String blinked_lens_position_od) {
        this.blinked_lens_position_od = blinked_lens_position_od;
    }

    public void setBlinked_lens_position_os(String blinked_lens_position_os) {
        this.blinked_lens_position_os = blinked_lens_position_os;
    }

    public void setBlinked_lens_position_value_od(String blinked_lens_position_value_od) {
        this.blinked_lens_position_value_od = blinked_lens_position_value_od;
    }

    public void setBlinked_lens_position_value_os(String blinked_lens_position_value_os) {
        this.blinked_lens_position_value_os = blinked_lens_position_value_os;
    }

    public void setBlinking_lens_position_od(String blinking_lens_position_od) {
        this.blinking_lens_position_od = blinking_lens_position_od;
    }

    public void setBlinking_lens_position_os(String blinking_lens_position_os) {
        this.blinking_lens_position_os = blinking_lens_position_os;
    }

    public void setBlinking_lens_position_value_od(String blinking_lens_position_value_od) {
        this.blinking_lens_position_value_od = blinking_lens_position_value_od;
    }

    public void setBlinking_lens_position_value_os(String blinking_lens_position_value_os) {
        this.blinking_lens_position_value_os = blinking_lens_position_value_os;
    }

    public void setBlood_vessel_describe_od(String blood_vessel_describe_od) {
        this.blood_vessel_describe_od = blood_vessel_describe_od;
    }

    public void setBlood_vessel_describe_os(String blood_vessel_describe_os) {
        this.blood_vessel_describe_os = blood_vessel_describe_os;
    }

    public void setBlood_vessel_select_od(String blood_vessel_select_od) {
        this.blood_vessel_select_od = blood_vessel_select_od;
    }

    public void setBlood_vessel_select_os(String blood_vessel_select_os) {
        this.blood_vessel_select_os = blood_vessel_select_os;
    }

    public void setBo_breaking_point_distance(String bo_breaking_point_distance) {
        this.bo_breaking_point_distance = bo_breaking_point_distance;
    }

    public void setBo_breaking_point_near(String bo_breaking_point_near) {
        this.bo_breaking_point_near = bo_breaking_point_near;
    }

    public void setBo_fuzzy_point_distance(String bo_fuzzy_point_distance) {
        this.bo_fuzzy_point_distance = bo_fuzzy_point_distance;
    }

    public void setBo_fuzzy_point_near(String bo_fuzzy_point_near) {
        this.bo_fuzzy_point_near = bo_fuzzy_point_near;
    }

    public void setBo_recovery_point_distance(String bo_recovery_point_distance) {
        this.bo_recovery_point_distance = bo_recovery_point_distance;
    }

    public void setBo_recovery_point_near(String bo_recovery_point_near) {
        this.bo_recovery_point_near = bo_recovery_point_near;
    }

    public void setBreak_up_time_od(String break_up_time_od) {
        this.break_up_time_od = break_up_time_od;
    }

    public void setBreak_up_time_os(String break_up_time_os) {
        this.break_up_time_os = break_up_time_os;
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

    public void setCan_distance(String can_distance) {
        this.can_distance = can_distance;
    }

    public void setCan_near(String can_near) {
        this.can_near = can_near;
    }

    public void setCd_od(String cd_od) {
        this.cd_od = cd_od;
    }

    public void setCd_os(String cd_os) {
        this.cd_os = cd_os;
    }

    public void setCenter_contact_od(String center_contact_od) {
        this.center_contact_od = center_contact_od;
    }

    public void setCenter_contact_os(String center_contact_os) {
        this.center_contact_os = center_contact_os;
    }

    public void setCenter_contact_value_od(String center_contact_value_od) {
        this.center_contact_value_od = center_contact_value_od;
    }

    public void setCenter_contact_value_os(String center_contact_value_os) {
        this.center_contact_value_os = center_contact_value_os;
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

    public void setCharity_pay(String charity_pay) {
        this.charity_pay = charity_pay;
    }

    public void setCheck_cost(String check_cost) {
        this.check_cost = check_cost;
    }

    public void setCompensation_head_face(String compensation_head_face) {
        this.compensation_head_face = compensation_head_face;
    }

    public void setCompensation_head_head(String compensation_head_head) {
        this.compensation_head_head = compensation_head_head;
    }

    public void setCompensation_head_jaw(String compensation_head_jaw) {
        this.compensation_head_jaw = compensation_head_jaw;
    }

    /**
     * Stores any int; a caller passing 0 and one never calling this leave the same state.
     */
    public void setCompensation_head_status(int compensation_head_status) {
        this.compensation_head_status = compensation_head_status;
    }

    public void setCon_pres_od_axis(String con_pres_od_axis) {
        this.con_pres_od_axis = con_pres_od_axis;
    }

    /**
     * Changes only the ball; axis and column keep their old values until their own setters run.
     */
    public void setCon_pres_od_ball(String con_pres_od_ball) {
        this.con_pres_od_ball = con_pres_od_ball;
    }

    public void setCon_pres_od_column(String con_pres_od_column) {
        this.con_pres_od_column = con_pres_od_column;
    }

    public void setCon_pres_os_axis(String con_pres_os_axis) {
        this.con_pres_os_axis = con_pres_os_axis;
    }

    public void setCon_pres_os_ball(String con_pres_os_ball) {
        this.con_pres_os_ball = con_pres_os_ball;
    }

    public void setCon_pres_os_column(String con_pres_os_column) {
        this.con_pres_os_column = con_pres_os_column;
    }

    public void setConjunctiva_describe_od(String conjunctiva_describe_od) {
        this.conjunctiva_describe_od = conjunctiva_describe_od;
    }

    public void setConjunctiva_describe_os(String conjunctiva_describe_os) {
        this.conjunctiva_describe_os = conjunctiva_describe_os;
    }

    public void setConjunctiva_select_od(String conjunctiva_select_od) {
        this.conjunctiva_select_od = conjunctiva_select_od;
    }

    public void setConjunctiva_select_os(String conjunctiva_select_os) {
        this.conjunctiva_select_os = conjunctiva_select_os;
    }

    public void setConjunctival_anomaly_od(String conjunctival_anomaly_od) {
        this.conjunctival_anomaly_od = conjunctival_anomaly_od;
    }

    public void setConjunctival_anomaly_os(String conjunctival_anomaly_os) {
        this.conjunctival_anomaly_os = conjunctival_anomaly_os;
    }

    public void setContrast_sensitivity_od(String contrast_sensitivity_od) {
        this.contrast_sensitivity_od = contrast_sensitivity_od;
    }

    public void setContrast_sensitivity_os(String contrast_sensitivity_os) {
        this.contrast_sensitivity_os = contrast_sensitivity_os;
    }

    public void setContrast_sensitivity_ou(String contrast_sensitivity_ou) {
        this.contrast_sensitivity_ou = contrast_sensitivity_ou;
    }

    public void setCornea_describe_od(String cornea_describe_od) {
        this.cornea_describe_od = cornea_describe_od;
    }

    public void setCornea_describe_os(String cornea_describe_os) {
        this.cornea_describe_os = cornea_describe_os;
    }

    public void setCornea_select_od(String cornea_select_od) {
        this.cornea_select_od = cornea_select_od;
    }

    public void setCornea_select_os(String cornea_select_os) {
        this.cornea_select_os = cornea_select_os;
    }

    public void setCorneal_endothelium_od(String corneal_endothelium_od) {
        this.corneal_endothelium_od = corneal_endothelium_od;
    }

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
     * Keeps the caller's list object, so later changes the caller makes to it show up in
     * getDiagnose. Passing null clears the field.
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
     * Keeps the given list by reference; null clears it.
     */
    public void setExam_code_list(List<String> exam_code_list) {
        this.exam_code_list = exam_code_list;
    }

    /**
     * Keeps the given list and its maps by reference, so later edits to either are visible here.
     */
    public void setExam_item_list(List<Map<String, Object>> exam_item_list) {
        this.exam_item_list = exam_item_list;
    }

    /**
     * Leaves executor_name untouched; set it too when the person changes.
     */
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

    /**
     * Takes List<DiagnoseBean>, unlike setEye_diagnosis, which takes List<DiagnosisBean>.
     */
    public void setEye_diagnose(List<DiagnoseBean> eye_diagnose) {
        this.eye_diagnose = eye_diagnose;
    }

    /**
     * Stores the list reference; null clears it.
     */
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

    public void setEye_slit_lamp_image_id_od(String eye_slit_lamp_image_id_od) {
        this.eye_slit_lamp_image_id_od = eye_slit_lamp_image_id_od;
    }

    public void setEye_slit_lamp_image_id_os(String eye_slit_lamp_image_id_os) {
        this.eye_slit_lamp_image_id_os = eye_slit_lamp_image_id_os;
    }

    /**
     * Leaves eye_slit_lamp_image_id_od as it was; call its setter as well when swapping images.
     */
    public void setEye_slit_lamp_image_url_od(String eye_slit_lamp_image_url_od) {
        this.eye_slit_lamp_image_url_od = eye_slit_lamp_image_url_od;
    }

    public void setEye_slit_lamp_image_url_os(String eye_slit_lamp_image_url_os) {
        this.eye_slit_lamp_image_url_os = eye_slit_lamp_image_url_os;
    }

    public void setEyeball_movement_abnormal_value(String eyeball_movement_abnormal_value) {
        this.eyeball_movement_abnormal_value = eyeball_movement_abnormal_value;
    }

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
     * Accepts any int with no range check.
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
     * Stores the code only; the matching vertical text has its own setter.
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

    public void setRef5m_degrees_sc(String ref5m_degrees_sc) {
        this.ref5m_degrees_sc = ref5m_degrees_sc;
    }

    public void setRef5m_vertical_cc(String ref5m_vertical_cc) {
        this.ref5m_vertical_cc = ref5m_vertical_cc;
    }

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
     * Stores the caller's list by reference; the program String beside it is not updated.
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

    /**
     * Changes only the sphere; cylinder, axis, memo and vision are left as they were.
     */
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

    /**
     * Does not update rgp_od_brand_id; set both to keep them matched.
     */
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
     * Stores the caller's list by reference; null clears it.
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

    public String getDistance_ortho_sc() {
        return distance_ortho_sc;
    }

    public String getDistance_type_cc() {
        return distance_type_cc;
    }

    public String getDistance_type_sc() {
        return distance_type_sc;
    }

    public String getDistance_value_cc() {
        return distance_value_cc;
    }

    public String getDistance_value_sc() {
        return distance_value_sc;
    }

    public String getDistant_vision_else() {
        return distant_vision_else;
    }

    public String getDistant_vision_select() {
        return distant_vision_select;
    }

    public String getDominant_eye() {
        return dominant_eye;
    }

    public String getDyed_cornea_od() {
        return dyed_cornea_od;
    }

    public String getDyed_cornea_os() {
        return dyed_cornea_os;
    }

    public String getElse_od() {
        return else_od;
    }

    public String getElse_os() {
        return else_os;
    }

    public String getElse_pay() {
        return else_pay;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEmr_followup_notfixed() {
        return emr_followup_notfixed;
    }

    public int getEmr_followup_type() {
        return emr_followup_type;
    }

    public String getEpithelial_edema_od() {
        return epithelial_edema_od;
    }

    public String getEpithelial_edema_os() {
        return epithelial_edema_os;
    }

    /**
     * Returns the stored list itself, or null.
     */
    public List<String> getExam_code_list() {
        return exam_code_list;
    }

    /**
     * Returns the stored list; values in its maps come back as Object and need casting.
     */
    public List<Map<String, Object>> getExam_item_list() {
        return exam_item_list;
    }

    public String getExecutor_id() {
        return executor_id;
    }

    public String getExecutor_name() {
        return executor_name;
    }

    public String getEye_appear_describe_od() {
        return eye_appear_describe_od;
    }

    public String getEye_appear_describe_os() {
        return eye_appear_describe_os;
    }

    public String getEye_appear_select_od() {
        return eye_appear_select_od;
    }

    public String getEye_appear_select_os() {
        return eye_appear_select_os;
    }

    public String getEye_axis_od() {
        return eye_axis_od;
    }

    public String getEye_axis_os() {
        return eye_axis_os;
    }

    /**
     * Returns the list of DiagnosisBean by reference, or null.
     */
    public List<DiagnosisBean> getEye_diagnosis() {
        return eye_diagnosis;
    }

    public String getEye_mirror_od_other() {
        return eye_mirror_od_other;
    }

    public String getEye_mirror_os_other() {
        return eye_mirror_os_other;
    }

    public int getEye_movement_double_a() {
        return eye_movement_double_a;
    }

    public String getEye_movement_double_od1() {
        return eye_movement_double_od1;
    }

    public String getEye_movement_double_od2() {
        return eye_movement_double_od2;
    }

    public String getEye_movement_double_od3() {
        return eye_movement_double_od3;
    }

    public String getEye_movement_double_od4() {
        return eye_movement_double_od4;
    }

    public String getEye_movement_double_od5() {
        return eye_movement_double_od5;
    }

    public String getEye_movement_double_od6() {
        return eye_movement_double_od6;
    }

    public String getEye_movement_double_os1() {
        return eye_movement_double_os1;
    }

    public String getEye_movement_double_os2() {
        return eye_movement_double_os2;
    }

    public String getEye_movement_double_os3() {
        return eye_movement_double_os3;
    }

    public String getEye_movement_double_os4() {
        return eye_movement_double_os4;
    }

    public String getEye_movement_double_os5() {
        return eye_movement_double_os5;
    }

    public String getEye_movement_double_os6() {
        return eye_movement_double_os6;
    }

    public String getEye_movement_double_safe() {
        return eye_movement_double_safe;
    }

    public int getEye_movement_double_v() {
        return eye_movement_double_v;
    }

    public String getEye_movement_od() {
        return eye_movement_od;
    }

    public String getEye_movement_os() {
        return eye_movement_os;
    }

    public String getEye_movement_single_od() {
        return eye_movement_single_od;
    }

    public String getEye_movement_single_os() {
        return eye_movement_single_os;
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

    public String getEyeball_movement_abnormal_value() {
        return eyeball_movement_abnormal_value;
    }

    public int getEyeball_movement_status() {
        return eyeball_movement_status;
    }

    public String getEyelid_tension() {
        return eyelid_tension;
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

    public String getFixed_arc_od() {
        return fixed_arc_od;
    }

    public String getFixed_arc_os() {
        return fixed_arc_os;
    }

    public String getFixed_arc_value_od() {
        return fixed_arc_value_od;
    }

    public String getFixed_arc_value_os() {
        return fixed_arc_value_os;
    }

    public String getFlexibility_distance() {
        return flexibility_distance;
    }

    public String getFlexibility_near() {
        return flexibility_near;
    }

    public String getFollow_up() {
        return follow_up;
    }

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

    public String getFundus_examination_od() {
        return fundus_examination_od;
    }

    public String getFundus_examination_os() {
        return fundus_examination_os;
    }

    public String getGlass_base_curve_od() {
        return glass_base_curve_od;
    }

    public String getGlass_base_curve_od2() {
        return glass_base_curve_od2;
    }

    public String getGlass_base_curve_os() {
        return glass_base_curve_os;
    }

    public String getGlass_base_curve_os2() {
        return glass_base_curve_os2;
    }

    public String getGlass_brand_od() {
        return glass_brand_od;
    }

    public String getGlass_brand_os() {
        return glass_brand_os;
    }

    public String getGlass_degree_od() {
        return glass_degree_od;
    }

    public String getGlass_degree_od2() {
        return glass_degree_od2;
    }

    public String getGlass_degree_os() {
        return glass_degree_os;
    }

    public String getGlass_degree_os2() {
        return glass_degree_os2;
    }

    public String getGlass_diameter_od() {
        return glass_diameter_od;
    }

    public String getGlass_diameter_os() {
        return glass_diameter_os;
    }

    public String getGlass_material_od() {
        return glass_material_od;
    }

    public String getGlass_material_os() {
        return glass_material_os;
    }

    public String getGlass_memo_od() {
        return glass_memo_od;
    }

    public String getGlass_memo_os() {
        return glass_memo_os;
    }

    public String getGlass_times() {
        return glass_times;
    }

    public String getGlass_times_os() {
        return glass_times_os;
    }

    public String getGlasses_need() {
        return glasses_need;
    }

    public String getHandle() {
        return handle;
    }

    public String getHistory_diagnosis() {
        return history_diagnosis;
    }

    public String getHistory_diagnosis_list() {
        return history_diagnosis_list;
    }

    public String getHorizontal_oblique_quantity_distance() {
        return horizontal_oblique_quantity_distance;
    }

    public String getHorizontal_oblique_quantity_near() {
        return horizontal_oblique_quantity_near;
    }

    public String getHow_to_know() {
        return how_to_know;
    }

    public String getHvid_od() {
        return hvid_od;
    }

    public String getHvid_os() {
        return hvid_os;
    }

    public String getIf_have_audiphone_cost() {
        return if_have_audiphone_cost;
    }

    public String getIf_have_audiphone_day() {
        return if_have_audiphone_day;
    }

    public String getIf_have_audiphone_minute() {
        return if_have_audiphone_minute;
    }

    public String getIf_have_audiphone_radio() {
        return if_have_audiphone_radio;
    }

    public String getIf_have_audiphone_reason() {
        return if_have_audiphone_reason;
    }

    public String getIf_have_audiphone_select() {
        return if_have_audiphone_select;
    }

    public String getIf_have_audiphone_source() {
        return if_have_audiphone_source;
    }

    public String getIf_have_audiphone_type() {
        return if_have_audiphone_type;
    }

    public String getIf_have_audiphone_whyneed() {
        return if_have_audiphone_whyneed;
    }

    public String getIf_visit() {
        return if_visit;
    }

    public String getInsurance_pay() {
        return insurance_pay;
    }

    public String getIop_od() {
        return iop_od;
    }

    public String getIop_os() {
        return iop_os;
    }

    public String getIris_describe_od() {
        return iris_describe_od;
    }

    public String getIris_describe_os() {
        return iris_describe_os;
    }

    public String getIris_diameter_od() {
        return iris_diameter_od;
    }

    public String getIris_diameter_os() {
        return iris_diameter_os;
    }

    public String getIris_select_od() {
        return iris_select_od;
    }

    public String getIris_select_os() {
        return iris_select_os;
    }

    public String getIs_glass_type() {
        return is_glass_type;
    }

    /**
     * Returns 0 when never set.
     */
    public int getIs_need_new_prescription() {
        return is_need_new_prescription;
    }

    public String getIs_squint_correction() {
        return is_squint_correction;
    }

    public String getIs_wear() {
        return is_wear;
    }

    public String getLef33cm_degrees_cc() {
        return lef33cm_degrees_cc;
    }

    public String getLef33cm_degrees_sc() {
        return lef33cm_degrees_sc;
    }

    public String getLef33cm_vertical_cc() {
        return lef33cm_vertical_cc;
    }

    public int getLef33cm_vertical_cc_type() {
        return lef33cm_vertical_cc_type;
    }

    public String getLef33cm_vertical_sc() {
        return lef33cm_vertical_sc;
    }

    public int getLef33cm_vertical_sc_type() {
        return lef33cm_vertical_sc_type;
    }

    public String getLef5m_degrees_cc() {
        return lef5m_degrees_cc;
    }

    public String getLef5m_degrees_sc() {
        return lef5m_degrees_sc;
    }

    public String getLevel_central_od() {
        return level_central_od;
    }

    public String getLevel_central_os() {
        return level_central_os;
    }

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

    public String getMacular_od() {
        return macular_od;
    }

    public String getMacular_os() {
        return macular_os;
    }

    public String getMaddox_lef33cm_degrees_cc() {
        return maddox_lef33cm_degrees_cc;
    }

    public String getMaddox_lef33cm_degrees_sc() {
        return maddox_lef33cm_degrees_sc;
    }

    public String getMaddox_lef33cm_vertical_cc() {
        return maddox_lef33cm_vertical_cc;
    }

    public int getMaddox_lef33cm_vertical_cc_type() {
        return maddox_lef33cm_vertical_cc_type;
    }

    public String getMaddox_lef33cm_vertical_sc() {
        return maddox_lef33cm_vertical_sc;
    }

    public int getMaddox_lef33cm_vertical_sc_type() {
        return maddox_lef33cm_vertical_sc_type;
    }

    public String getMaddox_lef5m_degrees_cc() {
        return maddox_lef5m_degrees_cc;
    }

    public String getMaddox_lef5m_degrees_sc() {
        return maddox_lef5m_degrees_sc;
    }

    public String getMaddox_prism_lef5m_vertical_cc() {
        return maddox_prism_lef5m_vertical_cc;
    }

    public int getMaddox_prism_lef5m_vertical_cc_type() {
        return maddox_prism_lef5m_vertical_cc_type;
    }

    public String getMaddox_prism_lef5m_vertical_sc() {
        return maddox_prism_lef5m_vertical_sc;
    }

    public int getMaddox_prism_lef5m_vertical_sc_type() {
        return maddox_prism_lef5m_vertical_sc_type;
    }

    public String getMaddox_ref33cm_degrees_cc() {
        return maddox_ref33cm_degrees_cc;
    }

    public String getMaddox_ref33cm_degrees_sc() {
        return maddox_ref33cm_degrees_sc;
    }

    public String getMaddox_ref33cm_vertical_cc() {
        return maddox_ref33cm_vertical_cc;
    }

    public int getMaddox_ref33cm_vertical_cc_type() {
        return maddox_ref33cm_vertical_cc_type;
    }

    public String getMaddox_ref33cm_vertical_sc() {
        return maddox_ref33cm_vertical_sc;
    }

    public int getMaddox_ref33cm_vertical_sc_type() {
        return maddox_ref33cm_vertical_sc_type;
    }

    public String getMaddox_ref5m_degrees_cc() {
        return maddox_ref5m_degrees_cc;
    }

    public String getMaddox_ref5m_degrees_sc() {
        return maddox_ref5m_degrees_sc;
    }

    public String getMaddox_ref5m_vertical_cc() {
        return maddox_ref5m_vertical_cc;
    }

    public int getMaddox_ref5m_vertical_cc_type() {
        return maddox_ref5m_vertical_cc_type;
    }

    public String getMaddox_ref5m_vertical_sc() {
        return maddox_ref5m_vertical_sc;
    }

    public int getMaddox_ref5m_vertical_sc_type() {
        return maddox_ref5m_vertical_sc_type;
    }

    public String getMedical_history_detail() {
        return medical_history_detail;
    }

    public String getMedical_history_normal() {
        return medical_history_normal;
    }

    public String getMemory() {
        return memory;
    }

    public String getMicro_capsule_od() {
        return micro_capsule_od;
    }

    public String getMicro_capsule_os() {
        return micro_capsule_os;
    }

    public String getMirror_drive() {
        return mirror_drive;
    }

    public String getMove_degree_od() {
        return move_degree_od;
    }

    public String getMove_degree_os() {
        return move_degree_os;
    }

    public String getMove_od() {
        return move_od;
    }

    public String getMove_os() {
        return move_os;
    }

    public String getNear_ortho_cc() {
        return near_ortho_cc;
    }

    public String getNear_ortho_sc() {
        return near_ortho_sc;
    }

    public String getNear_point() {
        return near_point;
    }

    public String getNear_point_breaking() {
        return near_point_breaking;
    }

    public void setNear_point_breaking(String near_point_breaking) {
        this.near_point_breaking = near_point_breaking;
    }

    public String getNear_point_recovery() {
        return near_point_recovery;
    }

    public void setNear_point_recovery(String near_point_recovery) {
        this.near_point_recovery = near_point_recovery;
    }

    public String getNear_type_cc() {
        return near_type_cc;
    }

    public void setNear_type_cc(String near_type_cc) {
        this.near_type_cc = near_type_cc;
    }

    public String getNear_type_sc() {
        return near_type_sc;
    }

    public void setNear_type_sc(String near_type_sc) {
        this.near_type_sc = near_type_sc;
    }

    public String getNear_value_cc() {
        return near_value_cc;
    }

    public void setNear_value_cc(String near_value_cc) {
        this.near_value_cc = near_value_cc;
    }

    public String getNear_value_sc() {
        return near_value_sc;
    }

    public void setNear_value_sc(String near_value_sc) {
        this.near_value_sc = near_value_sc;
    }

    public String getNear_vision_else() {
        return near_vision_else;
    }

    public void setNear_vision_else(String near_vision_else) {
        this.near_vision_else = near_vision_else;
    }

    public String getNear_vision_select() {
        return near_vision_select;
    }

    public void setNear_vision_select(String near_vision_select) {
        this.near_vision_select = near_vision_select;
    }

    public String getNext_follow_up_time() {
        return next_follow_up_time;
    }

    /**
     * Does not touch the unit; also call setNext_follow_up_time_unit when the scale changes.
     */
    public void setNext_follow_up_time(String next_follow_up_time) {
        this.next_follow_up_time = next_follow_up_time;
    }

    /**
     * Returns the int unit code, or 0 when unset.
     */
    public int getNext_follow_up_time_unit() {
        return next_follow_up_time_unit;
    }

    public void setNext_follow_up_time_unit(int next_follow_up_time_unit) {
        this.next_follow_up_time_unit = next_follow_up_time_unit;
    }

    public String getNra_pra_left() {
        return nra_pra_left;
    }

    public void setNra_pra_left(String nra_pra_left) {
        this.nra_pra_left = nra_pra_left;
    }

    public String getNra_pra_right() {
        return nra_pra_right;
    }

    public void setNra_pra_right(String nra_pra_right) {
        this.nra_pra_right = nra_pra_right;
    }

    public int getNystagmus_direction() {
        return nystagmus_direction;
    }

    public void setNystagmus_direction(int nystagmus_direction) {
        this.nystagmus_direction = nystagmus_direction;
    }

    public String getNystagmus_middle_face() {
        return nystagmus_middle_face;
    }

    public void setNystagmus_middle_face(String nystagmus_middle_face) {
        this.nystagmus_middle_face = nystagmus_middle_face;
    }

    public String getNystagmus_middle_head() {
        return nystagmus_middle_head;
    }

    public void setNystagmus_middle_head(String nystagmus_middle_head) {
        this.nystagmus_middle_head = nystagmus_middle_head;
    }

    public String getNystagmus_middle_jaw() {
        return nystagmus_middle_jaw;
    }

    public void setNystagmus_middle_jaw(String nystagmus_middle_jaw) {
        this.nystagmus_middle_jaw = nystagmus_middle_jaw;
    }

    public int getNystagmus_middle_status() {
        return nystagmus_middle_status;
    }

    public void setNystagmus_middle_status(int nystagmus_middle_status) {
        this.nystagmus_middle_status = nystagmus_middle_status;
    }

    public int getNystagmus_nature() {
        return nystagmus_nature;
    }

    public void setNystagmus_nature(int nystagmus_nature) {
        this.nystagmus_nature = nystagmus_nature;
    }

    public int getNystagmus_status() {
        return nystagmus_status;
    }

    public void setNystagmus_status(int nystagmus_status) {
        this.nystagmus_status = nystagmus_status;
    }

    public String getNystagmus_value() {
        return nystagmus_value;
    }

    public void setNystagmus_value(String nystagmus_value) {
        this.nystagmus_value = nystagmus_value;
    }

    public String getOd_cd() {
        return od_cd;
    }

    public void setOd_cd(String od_cd) {
        this.od_cd = od_cd;
    }

    public String getOd_chamber() {
        return od_chamber;
    }

    public void setOd_chamber(String od_chamber) {
        this.od_chamber = od_chamber;
    }

    public String getOd_conjunctiva() {
        return od_conjunctiva;
    }

    public void setOd_conjunctiva(String od_conjunctiva) {
        this.od_conjunctiva = od_conjunctiva;
    }

    public String getOd_cornea() {
        return od_cornea;
    }

    public void setOd_cornea(String od_cornea) {
        this.od_cornea = od_cornea;
    }

    public String getOd_crystal() {
        return od_crystal;
    }

    public void setOd_crystal(String od_crystal) {
        this.od_crystal = od_crystal;
    }

    public String getOd_disk() {
        return od_disk;
    }

    public void setOd_disk(String od_disk) {
        this.od_disk = od_disk;
    }

    public String getOd_eyelid() {
        return od_eyelid;
    }

    public void setOd_eyelid(String od_eyelid) {
        this.od_eyelid = od_eyelid;
    }

    public String getOd_lris() {
        return od_lris;
    }

    public void setOd_lris(String od_lris) {
        this.od_lris = od_lris;
    }

    public String getOd_macular() {
        return od_macular;
    }

    public void setOd_macular(String od_macular) {
        this.od_macular = od_macular;
    }

    public String getOd_pupil() {
        return od_pupil;
    }

    public void setOd_pupil(String od_pupil) {
        this.od_pupil = od_pupil;
    }

    public String getOd_tears() {
        return od_tears;
    }

    public void setOd_tears(String od_tears) {
        this.od_tears = od_tears;
    }

    public String getOd_vitreous() {
        return od_vitreous;
    }

    public void setOd_vitreous(String od_vitreous) {
        this.od_vitreous = od_vitreous;
    }

    public String getOk_pupil_diameter_od() {
        return ok_pupil_diameter_od;
    }

    public void setOk_pupil_diameter_od(String ok_pupil_diameter_od) {
        this.ok_pupil_diameter_od = ok_pupil_diameter_od;
    }

    public String getOk_pupil_diameter_os() {
        return ok_pupil_diameter_os;
    }

    public void setOk_pupil_diameter_os(String ok_pupil_diameter_os) {
        this.ok_pupil_diameter_os = ok_pupil_diameter_os;
    }

    public String getOptic_disk_describe_od() {
        return optic_disk_describe_od;
    }

    public void setOptic_disk_describe_od(String optic_disk_describe_od) {
        this.optic_disk_describe_od = optic_disk_describe_od;
    }

    public String getOptic_disk_describe_os() {
        return optic_disk_describe_os;
    }

    public void setOptic_disk_describe_os(String optic_disk_describe_os) {
        this.optic_disk_describe_os = optic_disk_describe_os;
    }

    public String getOptic_disk_select_od() {
        return optic_disk_select_od;
    }

    public void setOptic_disk_select_od(String optic_disk_select_od) {
        this.optic_disk_select_od = optic_disk_select_od;
    }

    public String getOptic_disk_select_os() {
        return optic_disk_select_os;
    }

    public void setOptic_disk_select_os(String optic_disk_select_os) {
        this.optic_disk_select_os = optic_disk_select_os;
    }

    public String getOpto_far_pd() {
        return opto_far_pd;
    }

    public void setOpto_far_pd(String opto_far_pd) {
        this.opto_far_pd = opto_far_pd;
    }

    public String getOpto_near_pd() {
        return opto_near_pd;
    }

    public void setOpto_near_pd(String opto_near_pd) {
        this.opto_near_pd = opto_near_pd;
    }

    public String getOpto_od_pd() {
        return opto_od_pd;
    }

    public void setOpto_od_pd(String opto_od_pd) {
        this.opto_od_pd = opto_od_pd;
    }

    public String getOpto_os_pd() {
        return opto_os_pd;
    }

    public void setOpto_os_pd(String opto_os_pd) {
        this.opto_os_pd = opto_os_pd;
    }

    public String getOpto_pd_rem() {
        return opto_pd_rem;
    }

    public void setOpto_pd_rem(String opto_pd_rem) {
        this.opto_pd_rem = opto_pd_rem;
    }

    /**
     * Does not update orth_od_brand_id; pass both when the brand changes.
     */
    public void setOrth_od_brand(String orth_od_brand) {
        this.orth_od_brand = orth_od_brand;
    }

    public void setOrth_od_brand_id(String orth_od_brand_id) {
        this.orth_od_brand_id = orth_od_brand_id;
    }

    /**
     * Keeps the caller's list by reference; later edits by the caller reach the bean.
     */
    public void setOrth_od_paras(List<OKParaItemBean> orth_od_paras) {
        this.orth_od_paras = orth_od_paras;
    }

    public void setOrth_od_rem(String orth_od_rem) {
        this.orth_od_rem = orth_od_rem;
    }

    public void setOrth_os_brand(String orth_os_brand) {
        this.orth_os_brand = orth_os_brand;
    }

    public void setOrth_os_brand_id(String orth_os_brand_id) {
        this.orth_os_brand_id = orth_os_brand_id;
    }

    /**
     * Keeps the caller's list by reference; null clears it.
     */
    public void setOrth_os_paras(List<OKParaItemBean> orth_os_paras) {
        this.orth_os_paras = orth_os_paras;
    }

    public void setOrth_os_rem(String orth_os_rem) {
        this.orth_os_rem = orth_os_rem;
    }

    public void setOs_cd(String os_cd) {
        this.os_cd = os_cd;
    }

    public void setOs_chamber(String os_chamber) {
        this.os_chamber = os_chamber;
    }

    public void setOs_conjunctiva(String os_conjunctiva) {
        this.os_conjunctiva = os_conjunctiva;
    }

    public void setOs_cornea(String os_cornea) {
        this.os_cornea = os_cornea;
    }

    public void setOs_crystal(String os_crystal) {
        this.os_crystal = os_crystal;
    }

    public void setOs_disk(String os_disk) {
        this.os_disk = os_disk;
    }

    public void setOs_eyelid(String os_eyelid) {
        this.os_eyelid = os_eyelid;
    }

    public void setOs_lris(String os_lris) {
        this.os_lris = os_lris;
    }

    public void setOs_macular(String os_macular) {
        this.os_macular = os_macular;
    }

    public void setOs_pupil(String os_pupil) {
        this.os_pupil = os_pupil;
    }

    public void setOs_tears(String os_tears) {
        this.os_tears = os_tears;
    }

    public void setOs_vitreous(String os_vitreous) {
        this.os_vitreous = os_vitreous;
    }

    public void setParachromatoblepsia_exam_od_num(String parachromatoblepsia_exam_od_num) {
        this.parachromatoblepsia_exam_od_num = parachromatoblepsia_exam_od_num;
    }

    public void setParachromatoblepsia_exam_od_rem(String parachromatoblepsia_exam_od_rem) {
        this.parachromatoblepsia_exam_od_rem = parachromatoblepsia_exam_od_rem;
    }

    public void setParachromatoblepsia_exam_od_total_num(String parachromatoblepsia_exam_od_total_num) {
        this.parachromatoblepsia_exam_od_total_num = parachromatoblepsia_exam_od_total_num;
    }

    public void setParachromatoblepsia_exam_os_num(String parachromatoblepsia_exam_os_num) {
        this.parachromatoblepsia_exam_os_num = parachromatoblepsia_exam_os_num;
    }

    public void setParachromatoblepsia_exam_os_rem(String parachromatoblepsia_exam_os_rem) {
        this.parachromatoblepsia_exam_os_rem = parachromatoblepsia_exam_os_rem;
    }

    public void setParachromatoblepsia_exam_os_total_num(String parachromatoblepsia_exam_os_total_num) {
        this.parachromatoblepsia_exam_os_total_num = parachromatoblepsia_exam_os_total_num;
    }

    public void setParachromatoblepsia_exam_version(String parachromatoblepsia_exam_version) {
        this.parachromatoblepsia_exam_version = parachromatoblepsia_exam_version;
    }

    public void setParachromatoblepsia_graph_group(String parachromatoblepsia_graph_group) {
        this.parachromatoblepsia_graph_group = parachromatoblepsia_graph_group;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public void setPatient_guide(String patient_guide) {
        this.patient_guide = patient_guide;
    }

    public void setPatient_pay(String patient_pay) {
        this.patient_pay = patient_pay;
    }

    public void setPeripheral_arcs_od(String peripheral_arcs_od) {
        this.peripheral_arcs_od = peripheral_arcs_od;
    }

    public void setPeripheral_arcs_os(String peripheral_arcs_os) {
        this.peripheral_arcs_os = peripheral_arcs_os;
    }

    public void setPeripheral_arcs_value_od(String peripheral_arcs_value_od) {
        this.peripheral_arcs_value_od = peripheral_arcs_value_od;
    }

    public void setPeripheral_arcs_value_os(String peripheral_arcs_value_os) {
        this.peripheral_arcs_value_os = peripheral_arcs_value_os;
    }

    public void setPeripheral_od(String peripheral_od) {
        this.peripheral_od = peripheral_od;
    }

    public void setPeripheral_os(String peripheral_os) {
        this.peripheral_os = peripheral_os;
    }

    public void setPresbyopicadd(String presbyopicadd) {
        this.presbyopicadd = presbyopicadd;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setPrimary_prescription_od_axis(String primary_prescription_od_axis) {
        this.primary_prescription_od_axis = primary_prescription_od_axis;
    }

    public void setPrimary_prescription_od_ball(String primary_prescription_od_ball) {
        this.primary_prescription_od_ball = primary_prescription_od_ball;
    }

    public void setPrimary_prescription_od_column(String primary_prescription_od_column) {
        this.primary_prescription_od_column = primary_prescription_od_column;
    }

    public void setPrimary_prescription_os_axis(String primary_prescription_os_axis) {
        this.primary_prescription_os_axis = primary_prescription_os_axis;
    }

    public void setPrimary_prescription_os_ball(String primary_prescription_os_ball) {
        this.primary_prescription_os_ball = primary_prescription_os_ball;
    }

    public void setPrimary_prescription_os_column(String primary_prescription_os_column) {
        this.primary_prescription_os_column = primary_prescription_os_column;
    }

    public void setPrism_lef5m_vertical_cc(String prism_lef5m_vertical_cc) {
        this.prism_lef5m_vertical_cc = prism_lef5m_vertical_cc;
    }

    public void setPrism_lef5m_vertical_cc_type(int prism_lef5m_vertical_cc_type) {
        this.prism_lef5m_vertical_cc_type = prism_lef5m_vertical_cc_type;
    }

    public void setPrism_lef5m_vertical_sc(String prism_lef5m_vertical_sc) {
        this.prism_lef5m_vertical_sc = prism_lef5m_vertical_sc;
    }

    public void setPrism_lef5m_vertical_sc_type(int prism_lef5m_vertical_sc_type) {
        this.prism_lef5m_vertical_sc_type = prism_lef5m_vertical_sc_type;
    }

    public void setPterygium_describe_od(String pterygium_describe_od) {
        this.pterygium_describe_od = pterygium_describe_od;
    }

    public void setPterygium_describe_os(String pterygium_describe_os) {
        this.pterygium_describe_os = pterygium_describe_os;
    }

    public void setPterygium_select_od(String pterygium_select_od) {
        this.pterygium_select_od = pterygium_select_od;
    }

    public void setPterygium_select_os(String pterygium_select_os) {
        this.pterygium_select_os = pterygium_select_os;
    }

    public void setPupil_describe_od(String pupil_describe_od) {
        this.pupil_describe_od = pupil_describe_od;
    }

    public void setPupil_describe_os(String pupil_describe_os) {
        this.pupil_describe_os = pupil_describe_os;
    }

    public void setPupil_diameter_od(String pupil_diameter_od) {
        this.pupil_diameter_od = pupil_diameter_od;
    }

    public void setPupil_diameter_os(String pupil_diameter_os) {
        this.pupil_diameter_os = pupil_diameter_os;
    }

    public void setPupil_light_reflection_abnormal_value(String pupil_light_reflection_abnormal_value) {
        this.pupil_light_reflection_abnormal_value = pupil_light_reflection_abnormal_value;
    }

    public void setPupil_light_reflection_status(int pupil_light_reflection_status) {
        this.pupil_light_reflection_status = pupil_light_reflection_status;
    }

    public void setPupil_od(String pupil_od) {
        this.pupil_od = pupil_od;
    }

    public void setPupil_os(String pupil_os) {
        this.pupil_os = pupil_os;
    }

    public void setPupil_select_od(String pupil_select_od) {
        this.pupil_select_od = pupil_select_od;
    }

    public void setPupil_select_os(String pupil_select_os) {
        this.pupil_select_os = pupil_select_os;
    }

    public void setQlq_reason(String qlq_reason) {
        this.qlq_reason = qlq_reason;
    }

    public void setQlq_select(String qlq_select) {
        this.qlq_select = qlq_select;
    }

    public void setQuestion_01(String question_01) {
        this.question_01 = question_01;
    }

    public void setQuestion_02(String question_02) {
        this.question_02 = question_02;
    }

    public void setQuestion_03(String question_03) {
        this.question_03 = question_03;
    }

    public void setQuestion_04(String question_04) {
        this.question_04 = question_04;
    }

    public void setQuestion_05(String question_05) {
        this.question_05 = question_05;
    }

    public void setQuestion_06(String question_06) {
        this.question_06 = question_06;
    }

    public void setQuestion_07(String question_07) {
        this.question_07 = question_07;
    }

    public void setQuestion_08(String question_08) {
        this.question_08 = question_08;
    }

    public void setQuestion_09(String question_09) {
        this.question_09 = question_09;
    }

    public void setQuestion_10(String question_10) {
        this.question_10 = question_10;
    }

    public void setQuestion_11(String question_11) {
        this.question_11 = question_11;
    }

    public void setQuestion_12(String question_12) {
        this.question_12 = question_12;
    }

    public void setQuestion_13(String question_13) {
        this.question_13 = question_13;
    }

    public void setQuestion_14(String question_14) {
        this.question_14 = question_14;
    }

    public void setQuestion_15(String question_15) {
        this.question_15 = question_15;
    }

    public void setQuestion_16(String question_16) {
        this.question_16 = question_16;
    }

    public void setRecheck_times(String recheck_times) {
        this.recheck_times = recheck_times;
    }

    /**
     * Stores the list reference without copying it.
     */
    public void setRecommend_audiphone(List<RecommendAudiphoneBean> recommend_audiphone) {
        this.recommend_audiphone = recommend_audiphone;
    }

    public void setRef33cm_degrees_cc(String ref33cm_degrees_cc) {
        this.ref33cm_degrees_cc = ref33cm_degrees_cc;
    }

    public void setRef33cm_degrees_sc(String ref33cm_degrees_sc) {
        this.ref33cm_degrees_sc = ref33cm_degrees_sc;
    }

    public void setRef33cm_vertical_cc(String ref33cm_vertical_cc) {
        this.ref33cm_vertical_cc = ref33cm_vertical_cc;
    }

    public void setRef33cm_vertical_cc_type(int ref33cm_vertical_cc_type) {
        this.ref33cm_vertical_cc_type = ref33cm_vertical_cc_type;
    }

    public void setRef33cm_vertical_sc(String ref33cm_vertical_sc) {
        this.ref33cm_vertical_sc = ref33cm_vertical_sc;
    }

    public void setRef33cm_vertical_sc_type(int ref33cm_vertical_sc_type) {
        this.ref33cm_vertical_sc_type = ref33cm_vertical_sc_type;
    }

    /**
     * Changes only the cc degrees; the vertical value and its code keep their old values.
     */
    public void setRef5m_degrees_cc(String ref5m_degrees_cc) {
        this.ref5m_degrees_cc = ref5m_degrees_cc;
    }

}
