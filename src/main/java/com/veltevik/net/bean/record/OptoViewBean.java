/*
 * Holds one set of optometry exam results as text, with every field a String that has its own
 * getter and setter. No method reads or changes any field but its own, and none checks, trims or
 * parses a value, so null, an empty string or any other text is stored and returned as given. A
 * field never set reads back as null, and fields share no state, so setters may be called in any
 * order and a reader has to allow for null in any field the writer left unset.
 */
package com.veltevik.net.bean.record;

/**
 * The class has only the implicit no-argument constructor, so every instance starts with all
 * fields null and gets its values only through the setters below.
 */
public class OptoViewBean {

    /**
     * bare_near_vision and bare_vision are two independent strings; setting one never fills or
     * clears the other.
     */
    private String bare_near_vision;
    private String bare_vision;
    private String corneal_curvature;//角膜曲率
    private String cornea_map_point;//角膜地形图
    /**
     * near_pres and far_pres are stored apart, and nothing copies one into the other.
     */
    private String near_pres;
    private String computer_lorvania;//电脑验光
    private String eyeball_movement;//眼球运动
    private String cont_lens;
    private String pupil_light_reflection;//瞳孔对光反映
    private String retinoscopy;//检影
    private String origin_glass_vision;//原镜矫正
    /**
     * main_vision is declared here with its getter and setter right below it, away from the other
     * accessor blocks, but it behaves like every other field.
     */
    private String main_vision;

    public String getMain_vision() {
        return main_vision;
    }

    public void setMain_vision(String main_vision) {
        this.main_vision = main_vision;
    }

    /**
     * The numeric suffix is part of the field name and is carried into getExam_item_join_text_322
     * and setExam_item_join_text_322, so renaming the field means renaming both accessors with it.
     */
    private String exam_item_join_text_322;
    private String origin_glass_near_vision;//原镜近用
    /**
     * origin_glass_data is a separate field from origin_glass_vision and origin_glass_near_vision;
     * filling any one of the three leaves the other two as they were.
     */
    private String origin_glass_data;
    private String adjust_amplitude;//调节幅度
    private String opto_ph;
    private String slit_lamp_check;//裂隙验灯检查
    private String eye_bott_check;//眼底检查
    /**
     * iop_data and iop_data_axis are two separate strings, so a caller who updates both must call
     * both setters, and one may be null while the other holds text.
     */
    private String iop_data;
    private String iop_data_axis;
    private String cover_test;//遮盖试验
    private String nystagmus;//眼震
    private String set_near_point;
    private String nearly_attached;
    /**
     * The cycloplegic retinoscopy, main vision and computer lorvania fields each parallel a plain
     * field above. Each one is stored on its own, so filling one never fills its counterpart.
     */
    private String cycloplegic_retinoscopy;//睫状肌麻痹检影
    private String cycloplegic_main_vision;//睫状肌麻痹主试
    /**
     * opto_pd has no counterpart elsewhere in the bean and is read and written only through
     * getOpto_pd and setOpto_pd.
     */
    private String opto_pd;//复测瞳距
    private String far_pres;//远用
    private String cycloplegic_computer_lorvania;//睫状肌麻痹电脑验光
    /**
     * master_eye_val and mydriasis_drugs_val keep the _val suffix in their accessor names and are
     * declared last; like the rest, they start null.
     */
    private String master_eye_val;
    private String mydriasis_drugs_val;


    /**
     * Getters return the stored reference unchanged; String is immutable, so a caller can't alter
     * the bean through a returned value.
     */
    public String getCornea_map_point() {
        return cornea_map_point;
    }

    public String getFar_pres() {
        return far_pres;
    }

    public String getNear_pres() {
        return near_pres;
    }

    public String getCycloplegic_computer_lorvania() {
        return cycloplegic_computer_lorvania;
    }

    public String getCycloplegic_main_vision() {
        return cycloplegic_main_vision;
    }

    public String getOpto_pd() {
        return opto_pd;
    }

    public String getCycloplegic_retinoscopy() {
        return cycloplegic_retinoscopy;
    }

    public String getNearly_attached() {
        return nearly_attached;
    }

    public String getSet_near_point() {
        return set_near_point;
    }

    public String getNystagmus() {
        return nystagmus;
    }

    public String getCover_test() {
        return cover_test;
    }

    public String getIop_data() {
        return iop_data;
    }

    public String getIop_data_axis() {
        return iop_data_axis;
    }

    public String getEye_bott_check() {
        return eye_bott_check;
    }

    public String getSlit_lamp_check() {
        return slit_lamp_check;
    }

    public String getOpto_ph() {
        return opto_ph;
    }

    public String getAdjust_amplitude() {
        return adjust_amplitude;
    }

    public String getOrigin_glass_near_vision() {
        return origin_glass_near_vision;
    }

    public String getExam_item_join_text_322() {
        return exam_item_join_text_322;
    }

    public String getOrigin_glass_vision() {
        return origin_glass_vision;
    }

    public String getOrigin_glass_data() {
        return origin_glass_data;
    }

    public String getRetinoscopy() {
        return retinoscopy;
    }

    public String getPupil_light_reflection() {
        return pupil_light_reflection;
    }

    public String getCont_lens() {
        return cont_lens;
    }

    public String getEyeball_movement() {
        return eyeball_movement;
    }

    public String getComputer_lorvania() {
        return computer_lorvania;
    }

    public String getCorneal_curvature() {
        return corneal_curvature;
    }

    public String getBare_near_vision() {
        return bare_near_vision;
    }

    public String getBare_vision() {
        return bare_vision;
    }

    public String getMaster_eye_val() {
        return master_eye_val;
    }

    public String getMydriasis_drugs_val() {
        return mydriasis_drugs_val;
    }

    /**
     * Setters store the argument with no checks, so passing null clears a field, a later call
     * overwrites an earlier one, and no setter touches any other field.
     */
    public void setCornea_map_point(String cornea_map_point) {
        this.cornea_map_point = cornea_map_point;
    }

    public void setFar_pres(String far_pres) {
        this.far_pres = far_pres;
    }

    public void setNear_pres(String near_pres) {
        this.near_pres = near_pres;
    }

    public void setCycloplegic_computer_lorvania(String cycloplegic_computer_lorvania) {
        this.cycloplegic_computer_lorvania = cycloplegic_computer_lorvania;
    }

    public void setCycloplegic_main_vision(String cycloplegic_main_vision) {
        this.cycloplegic_main_vision = cycloplegic_main_vision;
    }

    public void setOpto_pd(String opto_pd) {
        this.opto_pd = opto_pd;
    }

    public void setCycloplegic_retinoscopy(String cycloplegic_retinoscopy) {
        this.cycloplegic_retinoscopy = cycloplegic_retinoscopy;
    }

    public void setNearly_attached(String nearly_attached) {
        this.nearly_attached = nearly_attached;
    }

    public void setSet_near_point(String set_near_point) {
        this.set_near_point = set_near_point;
    }

    public void setNystagmus(String nystagmus) {
        this.nystagmus = nystagmus;
    }

    public void setCover_test(String cover_test) {
        this.cover_test = cover_test;
    }

    public void setIop_data(String iop_data) {
        this.iop_data = iop_data;
    }

    public void setIop_data_axis(String iop_data_axis) {
        this.iop_data_axis = iop_data_axis;
    }

    public void setEye_bott_check(String eye_bott_check) {
        this.eye_bott_check = eye_bott_check;
    }

    public void setSlit_lamp_check(String slit_lamp_check) {
        this.slit_lamp_check = slit_lamp_check;
    }

    public void setOpto_ph(String opto_ph) {
        this.opto_ph = opto_ph;
    }

    public void setAdjust_amplitude(String adjust_amplitude) {
        this.adjust_amplitude = adjust_amplitude;
    }

    public void setOrigin_glass_near_vision(String origin_glass_near_vision) {
        this.origin_glass_near_vision = origin_glass_near_vision;
    }

    public void setExam_item_join_text_322(String exam_item_join_text_322) {
        this.exam_item_join_text_322 = exam_item_join_text_322;
    }

    public void setOrigin_glass_vision(String origin_glass_vision) {
        this.origin_glass_vision = origin_glass_vision;
    }

    public void setRetinoscopy(String retinoscopy) {
        this.retinoscopy = retinoscopy;
    }

    public void setPupil_light_reflection(String pupil_light_reflection) {
        this.pupil_light_reflection = pupil_light_reflection;
    }

    public void setCont_lens(String cont_lens) {
        this.cont_lens = cont_lens;
    }

    public void setEyeball_movement(String eyeball_movement) {
        this.eyeball_movement = eyeball_movement;
    }

    public void setComputer_lorvania(String computer_lorvania) {
        this.computer_lorvania = computer_lorvania;
    }

    public void setCorneal_curvature(String corneal_curvature) {
        this.corneal_curvature = corneal_curvature;
    }

    public void setBare_near_vision(String bare_near_vision) {
        this.bare_near_vision = bare_near_vision;
    }

    public void setBare_vision(String bare_vision) {
        this.bare_vision = bare_vision;
    }

    public void setMaster_eye_val(String master_eye_val) {
        this.master_eye_val = master_eye_val;
    }

    public void setMydriasis_drugs_val(String mydriasis_drugs_val) {
        this.mydriasis_drugs_val = mydriasis_drugs_val;
    }
}
