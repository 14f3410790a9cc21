package com.veltevik.net.bean.record.ok;

/**
 * Plain holder for one record's detail. Every setter stores its argument as given and every getter
 * returns the stored value, with no checks, trimming or conversion. String fields never set stay
 * null, and the three int fields stay 0, so a 0 there cannot be told apart from a value never
 * supplied. There is no explicit constructor, so anything building this by reflection relies on
 * the implicit no-argument one.
 */
public class OKDetailBean {
    /**
     * Money amounts are kept as text, not numbers. Nothing is parsed here, so empty or non-numeric
     * input is stored unchanged, and any arithmetic must parse the value and handle failure
     * itself.
     */
    private String check_cost;//检查费用
    private String charity_pay;//慈善付款
    /**
     * An int that defaults to 0. The three tilt strings below are stored independently of it, so
     * no status value clears or requires them.
     */
    private int compensation_head_status;//代偿头位状态
    private String compensation_head_face;//面部倾斜
    private String compensation_head_head;//头部倾斜
    private String compensation_head_jaw;//下颌倾斜
    /**
     * Main and next diagnosis are separate strings. Either may be set or null without the other.
     */
    private String all_diagnosis_main;//主要诊断
    private String all_diagnosis_next;//次要诊断
    /**
     * Each _od and _os pair shares one comment, and only the suffix tells them apart. Both halves
     * are the same type, so a swapped suffix compiles and passes unnoticed.
     */
    private String bare_vision_od;//裸眼视力
    private String bare_vision_os;//裸眼视力
    private String can_distance;
    private String can_near;
    private String worth_distance;
    private String worth_near;
    private String anterior_segment_check_od;//眼前节目测
    private String anterior_segment_check_os;//眼前节目测
    private String cornea_select_od;//角膜选择
    private String cornea_select_os;//角膜选择
    private String cornea_describe_od;//角膜描述
    private String cornea_describe_os;//角膜描述
    private String corneal_endothelium_od;//角膜内皮细胞
    private String cd_od;//杯盘比
    private String cd_os;//杯盘比
    /**
     * This field and blinking_lens_position_od below carry the same comment but are separate
     * fields. Setting one leaves the other untouched, and only the _value suffix tells them apart.
     */
    private String blinking_lens_position_value_od;//眨眼时镜片位置
    private String blinking_lens_position_value_os;//眨眼时镜片位置
    private String base_npc_break;//集合近点破裂点
    private String base_npc_restore;//集合近点恢复点
    /**
     * These _cm fields are separate from base_amp_od, base_amp_os and base_amp_ou below, which
     * share the same comment. Each is set on its own and nothing converts between them.
     */
    private String base_amp_od_cm;//调节幅度
    private String base_amp_os_cm;//调节幅度
    private String base_amp_ou_cm;//调节幅度
    private String contrast_sensitivity_od;//对比敏感度
    private String contrast_sensitivity_os;//对比敏感度
    private String contrast_sensitivity_ou;//对比敏感度
    private String yellow_spot_select_od;//黄斑选择
    private String yellow_spot_select_os;//黄斑选择
    private String yellow_spot_describe_od;//黄斑描述
    private String yellow_spot_describe_os;//黄斑描述
    /**
     * base_arc_od and base_arc_value_od further down share one comment but are independent
     * strings. Writing either one never changes its partner.
     */
    private String base_arc_od;//基弧
    private String base_arc_os;//基弧
    private String bulbar_conjunctiva_hyperremia_od;//球结膜充血
    private String bulbar_conjunctiva_hyperremia_os;//球结膜充血
    private String break_up_time_od;//泪膜破裂时间
    private String break_up_time_os;//泪膜破裂时间
    /**
     * Same split as the blinking fields: blinked_lens_position_value_od and
     * blinked_lens_position_od share a comment yet are stored independently, and nothing keeps
     * them in step.
     */
    private String blinked_lens_position_value_od;//瞬目后镜片位置
    private String blinked_lens_position_value_os;//瞬目后镜片位置
    private String blinking_lens_position_od;//眨眼时镜片位置
    private String blinking_lens_position_os;//眨眼时镜片位置
    /**
     * An int while base_npc_break and base_npc_restore are strings. It reads 0 when never set, and
     * that cannot be told apart from a supplied 0.
     */
    private int base_npc_ttn;
    /**
     * An int, unlike the String amplitude fields around it, so it defaults to 0 when never set.
     * Once its setter has run it can no longer hold an unset state.
     */
    private int base_amp_type;//调节幅度类型
    private String base_amp_ou;//调节幅度
    private String whether_raise;//是否升高
    private String bulbar_conjunctival_edema_od;//球结膜水肿
    private String bulbar_conjunctival_edema_os;//球结膜水肿
    private String blood_vessel_select_od;//血管选择
    private String blood_vessel_select_os;//血管选择
    private String blood_vessel_describe_od;//血管描述
    private String blood_vessel_describe_os;//血管描述
    private String atria_select_od;
    private String atria_select_os;
    private String atria_describe_od;
    private String atria_describe_os;
    private String ac_a_distance_left;//AC/A（远）
    private String ac_a_near_left;//AC/A（近）
    private String action_chief_select;//主要症状选择
    private String action_chief_else;//其他描述
    /**
     * Each base_ht measure comes as a _cc and an _sc variant held in separate fields. Setting one
     * variant leaves the other as it was.
     */
    private String base_ht_rem_cc;
    private String base_ht_rem_sc;
    private String base_ht_horizontal_cc;
    private String base_ht_horizontal_sc;
    private String base_ht_vertical_cc;
    private String base_ht_vertical_sc;
    private String base_ht_vertical_type_cc;
    private String base_ht_vertical_type_sc;
    private String base_ht_otrho_cc;
    private String base_ht_otrho_sc;
    private String base_arc_value_od;//基弧
    private String base_arc_value_os;//基弧
    /**
     * The twelve BI and BO fields cover three points at two distances each, all as free text. No
     * order between blur, break and recovery values is checked, and any of them may be null on its
     * own.
     */
    private String bi_recovery_point_distance;//远距BI恢复点
    private String bi_breaking_point_distance;//远距BI破裂点
    private String bi_fuzzy_point_distance;//远距BI模糊点
    private String bi_recovery_point_near;//近距BI恢复点
    private String bi_breaking_point_near;//近距BI破裂点
    private String bi_fuzzy_point_near;//近距BI模糊点
    private String bo_recovery_point_distance;//远距BO恢复点
    private String bo_breaking_point_distance;//远距BO破裂点
    private String bo_fuzzy_point_distance;//远距BO模糊点
    private String bo_recovery_point_near;//近距BO恢复点
    private String bo_breaking_point_near;//近距BO破裂点
    private String bo_fuzzy_point_near;//近距BO模糊点
    private String conjunctiva_select_od;//结膜选择
    private String conjunctiva_select_os;//结膜选择
    private String conjunctiva_describe_od;//结膜描述
    private String conjunctiva_describe_os;//结膜描述
    private String conjunctival_anomaly_od;//结膜异常
    private String conjunctival_anomaly_os;//结膜异常
    /**
     * Three text values per side. Setting some leaves the rest null, so a reader must expect
     * partial sets.
     */
    private String con_pres_od_ball;
    private String con_pres_od_column;
    private String con_pres_od_axis;
    private String con_pres_os_ball;
    private String con_pres_os_column;
    private String con_pres_os_axis;
    /**
     * The plain and _value center_contact fields share one comment yet are four independent
     * strings. A value set on one does not carry over to its partner.
     */
    private String center_contact_od;//中心接触
    private String center_contact_os;//中心接触
    private String center_contact_value_od;//中心接触
    private String center_contact_value_os;//中心接触
    private String central_fluorescence_imaging_od;//中央荧光成像
    private String central_fluorescence_imaging_os;//中央荧光成像
    private String central_value_od;
    private String central_value_os;
    private String blinked_lens_position_od;//瞬目后镜片位置
    private String blinked_lens_position_os;//瞬目后镜片位置
    private String av_od;
    private String av_os;
    private String base_amp_od;//调节幅度
    private String base_amp_os;//调节幅度
    private String adjust_flexibility;//调节灵活度
    private String adjust_flexibility_instrument;//灵活度仪器类型
    private String activity_od;
    private String activity_os;
    private String activity_type_od;
    private String activity_type_os;
    private String activity_value_od;
    private String activity_value_os;
    /**
     * This field and its add, sc and ss parts each have an _odos and a _value sibling. All are
     * independent strings and no combination among them is enforced.
     */
    private String accommodative_esotropia;//调节性内斜视
    private String accommodative_esotropia_add;
    private String accommodative_esotropia_sc;
    private String accommodative_esotropia_ss;
    private String accommodative_esotropia_add_odos;
    private String accommodative_esotropia_add_value;
    private String accommodative_esotropia_sc_odos;
    private String accommodative_esotropia_sc_value;
    private String accommodative_esotropia_ss_odos;
    private String accommodative_esotropia_ss_value;
    private String wear_near_vision_os;//戴镜近视力
    private String wear_near_vision_ou;//戴镜近视力
    private String whether_photophobia;//畏光
    private String who_review;//复查是谁
    /**
     * Returns the stored reference directly. A field never set comes back as null, not as an empty
     * string.
     */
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
     * Setters accept null, which clears the stored value. A later call overwrites an earlier one
     * outright, with no merging.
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
     * Takes a primitive int, so a caller cannot pass "absent". The 0 default only lasts until this
     * is first called.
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

    /**
     * Primitive int like base_amp_type: after this call the field always holds some number, even
     * when the caller had none to give.
     */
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
     * Primitive int like the other status-style fields. Calling this does not touch the face, head
     * or jaw strings.
     */
    public void setCompensation_head_status(int compensation_head_status) {
        this.compensation_head_status = compensation_head_status;
    }

    public void setCon_pres_od_axis(String con_pres_od_axis) {
        this.con_pres_od_axis = con_pres_od_axis;
    }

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

}
