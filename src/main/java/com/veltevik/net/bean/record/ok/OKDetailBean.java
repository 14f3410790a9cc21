package com.veltevik.net.bean.record.ok;

import com.veltevik.net.bean.DiagnoseBean;
import com.veltevik.net.bean.record.BinocularTrainingBean;
import com.veltevik.net.bean.record.DiagnosisBean;
import com.veltevik.net.bean.record.RecommendAudiphoneBean;

import java.util.List;
import java.util.Map;

/**
 * Holds one detail record as plain private fields, grouped by exam step. A suffix of _od or _os
 * marks the right or left eye, as the field comments show, and _ou marks both eyes. Most readings,
 * including numeric ones such as axis, sphere, pressure and counts, are stored as String. They
 * must be parsed before any arithmetic or comparison. An unset String is null, not zero or empty.
 * The int fields default to 0, so an unset int cannot be told apart from a real 0.
 */
public class OKDetailBean {

    /**
     * ac_a_distance_left and ac_a_near_left are a distance and near pair. This bean has no
     * matching right-eye fields for them.
     */
    private String ac_a_distance_left;//遠足近涪：左眼
    private String ac_a_near_left;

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
    private String action_chief_else;//动作性主诉（其它）
    private String action_chief_select;//动作性主诉
    private String activity_od;
    private String activity_os;
    private String activity_type_od;
    private String activity_type_os;
    private String activity_value_od;
    private String activity_value_os;
    private String adjust_flexibility;//调节灵活度(使用仪器)
    private String adjust_flexibility_instrument;
    /*主诊断*/
    private String all_diagnosis_main;
    /*其他诊断*/
    private String all_diagnosis_next;

    private String anterior_segment_check_od;//前段检查
    private String anterior_segment_check_os;

    private String atria_describe_od;//心房及大血管描述(OD)
    private String atria_describe_os;
    private String atria_select_od;
    private String atria_select_os;
    private String av_od;//av比值
    private String av_os;

    private String bare_vision_od;//裸眼视力
    private String bare_vision_os;

    private String base_amp_od;//基线（B.AMP）
    private String base_amp_od_cm;//基线（B.AMP）
    private String base_amp_os;
    private String base_amp_os_cm;
    private String base_amp_ou;
    private String base_amp_ou_cm;
    /**
     * This is an int type code for the negative case of the base_amp readings. Its default of 0
     * means a record that never set it reads the same as one that chose code 0. base_amp_od,
     * base_amp_os and base_amp_ou each have a separate _cm string, so the value and its cm form
     * can differ.
     */
    private int base_amp_type;//基线（B.AMP)负值时的类型
    private String base_arc_od;//周边弧：（B）
    private String base_arc_os;//周边弧：（B）
    private String base_arc_value_od;
    private String base_arc_value_os;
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
    private String base_npc_break;//中断点（B）
    private String base_npc_restore;//恢复点（B）
    /**
     * This is the type code for the negative case of the base_npc break and restore points. As an
     * int it reads 0 when unset, so read it together with base_npc_break and base_npc_restore.
     */
    private int base_npc_ttn;//负值时的类型（B）

    private String bi_breaking_point_distance;//远用：正融像-(BI)/中断点（远）
    private String bi_breaking_point_near;//近用：正融像-(BI)/中断点（近）
    private String bi_fuzzy_point_distance;//远用：正融像-(BI)/模糊点（远）
    private String bi_fuzzy_point_near;//近用：正融像-(BI)/模糊点（近）
    private String bi_recovery_point_distance;//远用：正融像-(BI)/恢复点（远）
    private String bi_recovery_point_near;//近用：正融像-(BI)/恢复点（近）
    private String blinked_lens_position_od;//被挡镜片位置
    private String blinked_lens_position_os;//被挡镜片位置
    private String blinked_lens_position_value_od;
    private String blinked_lens_position_value_os;
    private String blinking_lens_position_od;//遮挡镜片位置
    private String blinking_lens_position_os;
    private String blinking_lens_position_value_od;
    private String blinking_lens_position_value_os;

    private String blood_vessel_describe_od;//血管描述
    private String blood_vessel_describe_os;
    private String blood_vessel_select_od;
    private String blood_vessel_select_os;

    private String bo_breaking_point_distance;//远用：负融像-(BO)/中断点（远）
    private String bo_breaking_point_near;//近用：负融像-(BO)/中断点（近）
    private String bo_fuzzy_point_distance;//远用：负融像-(BO)/模糊点（远）
    private String bo_fuzzy_point_near;//近用：负融像-(BO)/模糊点（近）
    private String bo_recovery_point_distance;//远用：负融像-(BO)/恢复点（远）
    private String bo_recovery_point_near;//近用：负融像-(BO)/恢复点（近）

    private String break_up_time_od;
    private String break_up_time_os;

    private String bulbar_conjunctiva_hyperremia_od;//球结膜充血(OD)
    private String bulbar_conjunctiva_hyperremia_os;
    private String bulbar_conjunctival_edema_od;//球结膜水肿(OD)
    private String bulbar_conjunctival_edema_os;

    private String can_distance;//不完全调节能力：远（XPT）
    private String can_near;//不完全调节能力：近（XPT）

    private String cd_od;//CD比值
    private String cd_os;

    private String center_contact_od;//中央接触情况
    private String center_contact_os;
    private String center_contact_value_od;
    private String center_contact_value_os;

    private String central_fluorescence_imaging_od;//中心荧光成像
    private String central_fluorescence_imaging_os;
    private String central_value_od;//中央
    private String central_value_os;

    private String charity_pay;
    private String check_cost;

    private String compensation_head_face;//头位（仰头头位或其它）
    private String compensation_head_head;//头位（歪头头位（右偏））
    private String compensation_head_jaw;//头位（下颌或其它）
    /**
     * 0 means no and 1 means yes. Because 0 is also the int default, an unset status reads as "not
     * upright". The three String head-position fields above are null in that case.
     */
    private int compensation_head_status;//是否正位：0否1是

    private String con_pres_od_axis;//原处方镜片
    private String con_pres_od_ball;//原处方镜片
    private String con_pres_od_column;//原处方镜片
    private String con_pres_os_axis;//原处方镜片
    private String con_pres_os_ball;//原处方镜片
    private String con_pres_os_column;//原处方镜片

    private String conjunctiva_describe_od;//结膜描述
    private String conjunctiva_describe_os;
    private String conjunctiva_select_od;
    private String conjunctiva_select_os;

    private String conjunctival_anomaly_od;//结膜异常
    private String conjunctival_anomaly_os;

    private String contrast_sensitivity_od;//对比敏感度
    private String contrast_sensitivity_os;
    private String contrast_sensitivity_ou;

    private String cornea_describe_od;//角膜描述
    private String cornea_describe_os;
    private String cornea_select_od;
    private String cornea_select_os;

    private String corneal_endothelium_od;//角膜内皮
    private String corneal_endothelium_os;

    private String corneal_hyperemia_od;//角膜充血
    private String corneal_hyperemia_os;
    private String corneal_neovascularization_od;//新生血管
    private String corneal_neovascularization_os;

    private String corneal_od_axis;//角膜曲率仪:OD
    private String corneal_od_cliffy;//角膜曲率仪:OD
    private String corneal_od_flat;//角膜曲率仪:OD
    private String corneal_os_axis;//角膜曲率仪：OS
    private String corneal_os_cliffy;//角膜曲率仪：OS
    private String corneal_os_flat;//角膜曲率仪：OS

    private String corneal_sensitivity_od;//角膜敏感度
    private String corneal_sensitivity_os;

    private String corneal_stroma_od;//角膜基质
    private String corneal_stroma_os;

    private String corneal_thickness_od;//角膜厚度
    private String corneal_thickness_os;

    private String corneal_topography_axis_od;//角膜地形图
    private String corneal_topography_axis_os;
    private String corneal_topography_flat_od;
    private String corneal_topography_flat_os;
    private String corneal_topography_steep_od;
    private String corneal_topography_steep_os;

    private String correct_distant_vision_od;//矫正视力（远）
    private String correct_distant_vision_os;
    private String correct_distant_vision_ou;
    private String correct_near_vision_od;
    private String correct_near_vision_os;
    private String correct_near_vision_ou;
    private String corrected_vision_od_vision;//矫正视力-过滤片矫正过后的数值
    private String corrected_vision_os_vision;

    private String coverage_degree_od;//遮盖程度
    private String coverage_degree_os;
    private String coverage_od;//遮盖测试
    private String coverage_os;
    private String coverage_test_distance;//遮盖测试-其它
    private String coverage_test_near;

    private String crystalline_lens_describe_od;//晶状体描述
    private String crystalline_lens_describe_os;
    private String crystalline_lens_select_od;
    private String crystalline_lens_select_os;

    private String ct_od;//CT比值
    private String ct_os;

    private String curve_raise_od;//曲率：OD
    private String curve_raise_os;//曲率：OS
    private String curve_with_od;//卡式曲率：OD
    private String curve_with_os;//卡式曲率：OS

    /*屈光检查验光仪*/
    private String data_add;

    private String data_distance_original_rem;//远用：原处方
    private String data_distance_vision_rem;//远用：验光

    private String data_near_original_rem;//近用：原处方
    private String data_near_vision_rem;//近用：验光

    private String data_od_axis;//Auto Ref: 验光仪数据【右侧轴位】
    private String data_od_cylinder;//Auto Ref: 验光仪数据【右侧柱镜】
    private String data_od_distance_original;//Auto Ref: 验光仪数据【远用】：原处方（右）
    private String data_od_distance_vision;//Auto Ref: 验光仪数据【远用】：验光
    private String data_od_iop;//Auto Ref: 验光仪数据【右侧ＩＯＰ】
    private String data_od_iop_axis;//Auto Ref: 验光仪数据【右侧压平/内压轴向】
    private String data_od_memo;//Auto Ref: 验光仪数据【右侧备注】
    private String data_od_near_original;//Auto Ref: 验光仪数据【近用】：原处方（右）
    private String data_od_near_vision;//Auto Ref: 验光仪数据【近用】：验光
    private String data_od_prism;
    private String data_od_rem;

    private String data_od_sphere;//Auto Ref: 验光仪数据【右侧球镜】
    private String data_od_vision;//Auto Ref: 验光仪数据【右侧视力】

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

    private String data_ou_distance_original;//远用：原处方（双）
    private String data_ou_distance_vision;//远用：验光

    private String data_ou_near_original;//近用：原处方（双）
    private String data_ou_near_vision;//近用：验光

    private String detial_history;//病史
    /**
     * This list is null until assigned, not empty. Check for null before iterating.
     */
    private List<DiagnoseBean> diagnose;

    private String discri_imaging_od;//辨色成像
    private String discri_imaging_os;
    private String discri_imaging_value_od;
    private String discri_imaging_value_os;

    private String disk_od;//OU视盘
    private String disk_os;

    private String distance_ortho;//远用-处方-正位;远用  ；
    private String distance_ortho_cc;//远用-矫正-正位;远用  ；
    private String distance_ortho_sc;//远用-处方-正位;远用  ；
    private String distance_type;//远用  ；距离子项：负号情况时
    private String distance_type_cc;//远用-矫正
    private String distance_type_sc;//远用-处方
    private String distance_value;//远用  ；距离子项
    private String distance_value_cc;//远用-矫正
    private String distance_value_sc;//远用-处方

    private String distant_vision_else;//远看困难：其它
    private String distant_vision_select;//远看困难
    private String dominant_eye;//优势眼
    private String dyed_cornea_od;//染色：角膜
    private String dyed_cornea_os;

    private String else_od;//其它（osod）故障说明
    private String else_os;

    private String else_pay;

    private String emotion;

    private String emr_followup_notfixed;
    /**
     * This is an int code with default 0, kept beside emr_followup_notfixed, which is a String.
     * The two are separate fields and neither one is derived from the other.
     */
    private int emr_followup_type;
    private String epithelial_edema_od;//上皮水肿(OD)
    private String epithelial_edema_os;

    private List<String> exam_code_list;
    /**
     * The map values are typed only as Object. Each consumer must check or cast a value to the
     * type it expects.
     */
    private List<Map<String, Object>> exam_item_list;

    private String executor_id;
    private String executor_name;

    private String eye_appear_describe_od;//眼球外观(OD)
    private String eye_appear_describe_os;
    private String eye_appear_select_od;
    private String eye_appear_select_os;

    private String eye_axis_od;//串镜因素右眼
    private String eye_axis_os;//串镜因素左眼

    /**
     * eye_diagnose holds DiagnoseBean and eye_diagnosis holds DiagnosisBean. The element types
     * differ, so the two lists cannot be swapped or merged without converting.
     */
    private List<DiagnoseBean> eye_diagnose;
    private List<DiagnosisBean> eye_diagnosis;

    private String eye_mirror_od_other;//检查镜片：右眼（其它）
    private String eye_mirror_os_other;//检查镜片：左眼（其它）
    private String eye_movement;//是否需要查眼动

    /**
     * This is an int flag, so an unset value reads 0. The diplopia distance and near results below
     * are Strings, one per numbered position for each eye.
     */
    private int eye_movement_double_a;//A:(复视)是否有区别（A）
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
    private String eye_movement_double_safe;//C:是否安全
    /**
     * The field comment calls this a Y/N answer, but the field holds an int. It reads 0 when
     * unset.
     */
    private int eye_movement_double_v;//(B)中心凹内同侧像（V)）Y/N
    private String eye_movement_od;//眼动状况（OD）
    private String eye_movement_os;//眼动状况（OS）
    private String eye_movement_single_od;//双眼单视功能：单眼动态检查（OD）
    private String eye_movement_single_os;//双眼单视功能：单眼动态检查（OS）

    private String eye_slit_lamp_image_id_od;
    private String eye_slit_lamp_image_id_os;
    private String eye_slit_lamp_image_url_od;//眼象
    private String eye_slit_lamp_image_url_os;

    private String eyeball_movement_abnormal_value;//眼球运动异常：是
    /**
     * The status is an int and the abnormal detail is a separate String. A status of 0 may be
     * either unset or a real answer.
     */
    private int eyeball_movement_status;//眼球运动异常：正常
    private String eyelid_tension;//眼睑牵拉试验

    private String fit_type_od;//fit type
    private String fit_type_os;
    private String fit_type_value_od;
    private String fit_type_value_os;
    private String fixed_arc_od;//固定弧
    private String fixed_arc_os;
    private String fixed_arc_value_od;
    private String fixed_arc_value_os;
    private String flexibility_distance;//调节灵活度（远）
    private String flexibility_near;//调节灵活度（近）
    private String follow_up;//随访情况
    private String follow_up_time;//复诊时间
    private String follow_up_time_custom;//复诊时间-自定义
    private String fulores_imaging_od;//荧光恢复成像、ORAA
    private String fulores_imaging_os;

    private String fundus_check;//眼底检查：镜片焦距
    private String fundus_examination_od;//眼底检查
    private String fundus_examination_os;//眼底检查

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
    private String glass_times;
    private String glass_times_os;
    private String glasses_need;//配镜需求

    private String handle;
    private String history_diagnosis;//既往史
    private String history_diagnosis_list;//既往史（四个选择）

    private String hvid_od;//HVID-OD
    private String hvid_os;//HVID-OS

    private String horizontal_oblique_quantity_distance;//水平斜视量（远）
    private String horizontal_oblique_quantity_near;//水平斜视量（近）

    private String how_to_know;

    private String if_have_audiphone_cost;
    private String if_have_audiphone_day;
    private String if_have_audiphone_minute;
    private String if_have_audiphone_radio;
    private String if_have_audiphone_reason;
    private String if_have_audiphone_select;
    private String if_have_audiphone_source;
    private String if_have_audiphone_type;
    private String if_have_audiphone_whyneed;
    private String if_visit;

    private String insurance_pay;

    private String iop_od;//IOP（右）
    private String iop_os;//IOP（左）

    private String iris_describe_od;//虹膜描述
    private String iris_describe_os;
    private String iris_diameter_od;//虹膜直径
    private String iris_diameter_os;
    private String iris_select_od;
    private String iris_select_os;

    private String is_first_follow;

    private String is_glass_type;
    /**
     * This is an int, so an unset value reads 0.
     */
    private int is_need_new_prescription;

    private String is_squint_correction;
    private String is_wear;

    private String lef33cm_degrees_cc;//矫正：搜素性三棱镜33CM-左右
    private String lef33cm_degrees_sc;//处方：搜素性三棱镜33CM-左右
    private String lef33cm_vertical_cc;//矫正：搜素性三棱镜33CM-上下
    /**
     * Per the field comment, 0 means left eye up and 1 means left eye down. Since 0 is the int
     * default, an unset direction reads as "up". The same holds for every other vertical _type int
     * in this bean.
     */
    private int lef33cm_vertical_cc_type;//矫正：搜素性三棱镜33CM-上下(0左眼：上，1左眼：下)
    private String lef33cm_vertical_sc;//处方：搜素性三棱镜33CM-上下
    private int lef33cm_vertical_sc_type;//处方：搜素性三棱镜33CM-上下(0左眼：上，1左眼：下)
    private String lef5m_degrees_cc;//矫正：搜素性三棱镜5M-左右
    private String lef5m_degrees_sc;//处方：搜素性三棱镜5M-左右

    private String level_central_od;//中心
    private String level_central_os;

    private String macular_od;//OU黄斑
    private String macular_os;

    private String maddox_lef33cm_degrees_cc;//矫正：Maddox Rod33CM-左右
    private String maddox_lef33cm_degrees_sc;//处方：Maddox Rod33CM-左右
    private String maddox_lef33cm_vertical_cc;//矫正：Maddox Rod33CM-上下
    private int maddox_lef33cm_vertical_cc_type;//矫正：Maddox Rod33CM-上下(0左眼：上，1左眼：下)
    private String maddox_lef33cm_vertical_sc;//处方：Maddox Rod33CM-上下
    private int maddox_lef33cm_vertical_sc_type;//处方：Maddox Rod33CM-上下(0左眼：上，1左眼：下)
    private String maddox_lef5m_degrees_cc; //矫正：Maddox Rod5M-左右
    private String maddox_lef5m_degrees_sc; //处方：Maddox Rod5M-左右
    private String maddox_prism_lef5m_vertical_cc;//矫Maddox Prism5M左右
    /**
     * This is a direction code for the Maddox prism vertical reading. An unset value reads 0,
     * which is the "up" code.
     */
    private int maddox_prism_lef5m_vertical_cc_type;//矫Maddox Prism5M左右(0左眼：上，1左眼：下)
    private String maddox_prism_lef5m_vertical_sc;//处Maddox Prism5M左右
    private int maddox_prism_lef5m_vertical_sc_type;//处Maddox Prism5M左右(0左眼：上，1左眼：下)

    private String maddox_ref33cm_degrees_cc;//矫正：Maddox Rod33CM-左右
    private String maddox_ref33cm_degrees_sc;//处方：Maddox Rod33CM-左右
    private String maddox_ref33cm_vertical_cc;//矫正：Maddox Rod33CM-上下
    private int maddox_ref33cm_vertical_cc_type;//矫正：Maddox Rod33CM-上下(0左眼：上，1左眼：下)

    private String maddox_ref33cm_vertical_sc;//处方：Maddox Rod33CM-上下
    private int maddox_ref33cm_vertical_sc_type;//处方：Maddox Rod33CM-上下(0左眼：上，1左眼：下)

    private String maddox_ref5m_degrees_cc;//矫正：Maddox Rod5M-左右
    private String maddox_ref5m_degrees_sc;//处方：Maddox Rod5M-左右
    private String maddox_ref5m_vertical_cc;//矫正：Maddox Rod5M-上下
    /**
     * The ref-side Maddox 5M type codes have no comment of their own. They sit beside the lef-side
     * ones, which use 0 for up and 1 for down, and likewise default to 0.
     */
    private int maddox_ref5m_vertical_cc_type;

    private String maddox_ref5m_vertical_sc;
    private int maddox_ref5m_vertical_sc_type;

    private String medical_history_detail;//病史（其它）
    private String medical_history_normal;//病史

    private String memory;
    private String micro_capsule_od;//囊微
    private String micro_capsule_os;

    private String mirror_drive;//驱散镜

    private String move_degree_od;//移动度
    private String move_degree_os;
    private String move_od;//移动
    private String move_os;
    private String near_ortho;//近用-处方-正位
    private String near_ortho_cc;//近用-矫正-正位
    private String near_ortho_sc;//近用-处方-正位
    private String near_point;//近点

    private String near_point_breaking;//近用：近点-(PP）/中断点
    private String near_point_recovery;//近用：近点-(PP）/恢复点

    private String near_type;//近用；
    private String near_type_cc;//近用-矫正
    private String near_type_sc;//近用-处方

    private String near_value;//近用；
    private String near_value_cc;//近用-矫正
    private String near_value_sc;//近用-处方

    private String near_vision_else;//近看困难：其它
    private String near_vision_select;//近看困难(多选)

    private String next_follow_up_time;
    /**
     * The follow-up time is a String while its unit is an int code. A unit of 0 may be either
     * unset or a real code, so read the two fields as a pair.
     */
    private int next_follow_up_time_unit;

    private String nra_pra_left;//负相对调节(左眼)
    private String nra_pra_right;//负相对调节(右眼)

    /**
     * Direction, nature and status are int codes, so all three read 0 when unset. Strength, held
     * in nystagmus_value, is a String and is null when unset.
     */
    private int nystagmus_direction;//眼震(方向)
    private String nystagmus_middle_face;//头位（仰头头位或其它）
    private String nystagmus_middle_head;//头位（歪头头位（右偏））
    private String nystagmus_middle_jaw;//头位（下颌）
    private int nystagmus_middle_status;//是否正位：是/否

    private int nystagmus_nature;//眼震(性质)
    private int nystagmus_status;//眼震
    private String nystagmus_value;//眼震(强度）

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

    private String ok_pupil_diameter_od;
    private String ok_pupil_diameter_os;

    private String operator_id;

    private String optic_disk_describe_od;//视盘描述
    private String optic_disk_describe_os;
    private String optic_disk_select_od;
    private String optic_disk_select_os;

    private String opto_far_pd;
    private String opto_near_pd;
    private String opto_od_pd;
    private String opto_os_pd;
    private String opto_pd_rem;

    private String lorvania_od_axis;//验光（OD）右轴
    private String lorvania_od_ball;//验光（OD）右球
    private String lorvania_od_column;//验光（OD）右柱
    private String lorvania_od_vision;//验光（OD）右视力

    private String lorvania_os_axis;//验光（OS）左轴
    private String lorvania_os_ball;//验光（OS）左球
    private String lorvania_os_column;//验光（OS）左柱
    private String lorvania_os_vision;//验光（OS）左视力

    private String orth_od_brand;//角膜塑形-右眼-仪器名称
    private String orth_od_brand_id;//角膜塑形-右眼-仪器名称 ID
    /**
     * There is one parameter list per eye, and each is null until assigned. The right-eye and
     * left-eye lists are separate, so they may differ in length.
     */
    private List<OKParaItemBean> orth_od_paras;//角膜塑形参数
    private String orth_od_rem;
    private String orth_os_brand;//角膜塑形-左眼-仪器名称
    private String orth_os_brand_id;//角膜塑形-左眼-仪器名称 ID
    private List<OKParaItemBean> orth_os_paras;//角膜塑形参数
    private String orth_os_rem;

    /**
     * orth_times and orth_times_os are ints, while rgp_times and glass_times are Strings. Moving a
     * count between these fields needs a conversion.
     */
    private int orth_times;
    private int orth_times_os;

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
     * The dot count and the total dot count are both Strings. Parse both before comparing them.
     */
    private String parachromatoblepsia_exam_od_num;//色盲筛查：OD色盲片-点阵数目
    private String parachromatoblepsia_exam_od_rem;//色盲筛查：OD色盲备注
    private String parachromatoblepsia_exam_od_total_num;//色盲筛查：OD色盲片-总点数

    private String parachromatoblepsia_exam_os_num;//色盲筛查：OS色盲片-点阵数目
    private String parachromatoblepsia_exam_os_rem;//色盲筛查：OS色盲备注
    private String parachromatoblepsia_exam_os_total_num;//色盲筛查：OS色盲片-总点数

    private String parachromatoblepsia_exam_version;//色盲筛查：色盲片
    private String parachromatoblepsia_graph_group;

    private String pati_id;
    private String patient_guide;
    private String patient_pay;
    private String peripheral_arcs_od;//周边弧：（P）
    private String peripheral_arcs_os;

    private String peripheral_arcs_value_od;
    private String peripheral_arcs_value_os;

    private String peripheral_od;//OU周边
    private String peripheral_os;
    private String presbyopicadd;
    private String prescription;
    private String preview;
    private String primary_prescription_od_axis;//原处方镜片OD
    private String primary_prescription_od_ball;//原处方镜片OD
    private String primary_prescription_od_column;//原处方镜片OD
    private String primary_prescription_os_axis;//原处方镜片OS
    private String primary_prescription_os_ball;//原处方镜片OS
    private String primary_prescription_os_column;//原处方镜片OS
    private String prism_lef5m_vertical_cc;//矫正：5M三棱镜上下
    /**
     * This is the 5M prism vertical direction code, which defaults to 0 when unset.
     */
    private int prism_lef5m_vertical_cc_type;
    private String prism_lef5m_vertical_sc;//处方：5M三棱镜上下
    private int prism_lef5m_vertical_sc_type;

    private String pterygium_describe_od;//翼状胬肉
    private String pterygium_describe_os;
    private String pterygium_select_od;
    private String pterygium_select_os;

    private String pupil_describe_od;//瞳孔描述
    private String pupil_describe_os;

    private String pupil_diameter_od;//瞳孔直径（OD）
    private String pupil_diameter_os;//瞳孔直径（OS）

    private String pupil_light_reflection_abnormal_value;//瞳孔对光反射异常：是
    /**
     * This int status sits beside a String that carries the abnormal detail. A 0 status may be
     * either unset or a real answer.
     */
    private int pupil_light_reflection_status;//瞳孔对光反射异常：正常
    private String pupil_od;//瞳孔(OD)
    private String pupil_os;//瞳孔(OS)

    private String pupil_select_od;//瞳孔图标
    private String pupil_select_os;

    private String qlq_reason;//起绒线原因
    private String qlq_select;//起绒线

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

    private String recheck_times;//复查次数
    /**
     * This list is null until assigned.
     */
    private List<RecommendAudiphoneBean> recommend_audiphone;

    private String ref33cm_degrees_cc;//矫正：暂用三棱镜33CM-左右
    private String ref33cm_degrees_sc;//处方：暂用三棱镜33CM-左右
    private String ref33cm_vertical_cc;//矫正：暂用三棱镜33CM-上下
    private int ref33cm_vertical_cc_type;
    private String ref33cm_vertical_sc;//处方：暂用三棱镜33CM-上下
    /**
     * Per the field comment, 0 means up and 1 means down. An unset value reads 0.
     */
    private int ref33cm_vertical_sc_type;//处方：暂用三棱镜33CM-上下(0式: 上，1式: 下)

    private String ref5m_degrees_cc;//矫正：暂用三棱镜5M-左右
    private String ref5m_degrees_sc;//处方：暂用三棱镜5M-左右
    private String ref5m_vertical_cc;//矫正：暂用三棱镜5M-上下
    private int ref5m_vertical_cc_type;
    private String ref5m_vertical_sc;//处方：暂用三棱镜5M-上下
    private int ref5m_vertical_sc_type;

    /**
     * This list is null until assigned, not empty.
     */
    private List<BinocularTrainingBean> refractive_correction_list;
    private String refractive_correction_program;
    private String refuse_reason;
    private String refuse_reason_else;
    private String regulating_activity_od;//调节灵活度
    private String regulating_activity_os;
    private String regulating_activity_ou;
    private String regulating_activity_rem;
    private String regulating_state;
    private String regulating_state_od;//调节状态
    private String regulating_state_os;
    private String regulating_state_ou;
    private String remark;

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

    private String reverse_arc_od;//周边弧：（N）
    private String reverse_arc_os;
    private String reverse_arc_value_od;
    private String reverse_arc_value_os;
    private String review_cost;

    private String rgp_od_brand;//OKRX：RGP 硬性角膜接触镜-右眼-BDA
    private String rgp_od_brand_id;//OKRX：RGP 硬性角膜接触镜-右眼-BDA ID
    private String rgp_od_curve;//OKRX：RGP 硬性角膜接触镜-右眼-B
    private String rgp_od_curve2;//OKRX：RGP 硬性角膜接触镜-右眼-B 屈光度选项2
    private String rgp_od_degree;//OKRX：RGP 硬性角膜接触镜-右眼-屈光度
    private String rgp_od_degree2;//OKRX：RGP 硬性角膜接触镜-右眼-屈光度2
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
     * This count is a String, unlike the int orth_times.
     */
    private String rgp_times;//RGP配戴次数-客观验光
    private String rgp_times_os;

    /*RGP试戴记录*/
    private List<RthoKTrysBean> rgp_trys;
    private String rim_od;//前房RIM比值
    private String rim_os;

    private String schirmer_od;//泪液分泌-SIT值OD
    private String schirmer_os;//泪液分泌-SIT值OS

    private String sclera_describe_od;//巩膜
    private String sclera_describe_os;
    private String sclera_select_od;
    private String sclera_select_os;
    private String sepa_horizontal_strabismus;//分别水平斜视量
    private String sepa_vertical_strabismus;//分别垂直斜视量
    private String side_arc_tilted_od;//边弧倾斜：（D/B）
    private String side_arc_tilted_os;
    private String side_arc_width_od;//边弧宽度
    private String side_arc_width_os;

    private String slit_lamp_od_other;//检查镜片：右眼（其它）
    private String slit_lamp_os_other;//检查镜片：左眼（其它）
    private String slit_lamp_rem;
    private String squint_correction;//是否已长期斜视矫正
    private String stability_od;//稳定度
    private String stability_os;
    private String stable_degree_od;
    private String stable_degree_os;
    private String stereoscopic_vision_distance_rem;
    private String stereoscopic_vision_near_rem;
    private String stereoscopic_vision_optec;//立体镜
    private String stereoscopic_vision_titmus;//立体视Titmus
    private String stereoscopic_vision_tno;//立体视TNO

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

    private String three_nine_cornea_od;//角膜纤维状态（39°）
    private String three_nine_cornea_os;

    private String tilted_head_positive;//头位（斜颈或其它）
    /**
     * This is an int status with default 0, kept beside the String tilted_head_positive.
     */
    private int tilted_head_status;

    private String total_cast;//斜视度+/-
    private String total_describe_od;//第三良眼描述
    private String total_describe_os;
    private String total_select_od;//第三良眼
    private String total_select_os;

    private String training_program;//训练方案
    private String training_program_other;//训练方案(其它)
    private String trea_id;

    private String try_lorvania_axis_od;//试配验光（OD）是否已入座右:轴
    private String try_lorvania_axis_os;

    private String try_lorvania_ball_od;//试配验光（OD）是否已入座右:球
    private String try_lorvania_ball_os;

    private String try_lorvania_column_od;//试配验光（OD）是否已入座右:柱
    private String try_lorvania_column_os;

    private String try_lorvania_vision_od;//试配验光（OD）是否已入座右:视力
    private String try_lorvania_vision_os;

    private String typoscope_cost;

    private String vertical_gradient_distance;//垂直梯度（远）
    private String vertical_gradient_near;//垂直梯度（近）

    private String view;
    private String visi_id;
    private String visual_training;//视觉训练：是否需要
    private String visual_training_time;//视觉训练：时间长度
    private String walk_method;
    private String walk_select;
    private String walk_tool;
    private String walk_vision;

}
