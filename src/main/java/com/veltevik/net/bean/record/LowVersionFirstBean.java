/*
 * Holds one record of 39 string values, declared in alphabetical order, plus two lists of ItemBean
 * key and value pairs. Every field is private with a getter and no setter, so data enters only
 * through reflection and the object is read-only to other code. Unset strings and lists read as
 * null.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class LowVersionFirstBean {
    /**
     * The string fields run alphabetically from action_chief to yellow_spot, and the getters
     * follow the same order. Keeping that order when adding a field keeps each field easy to match
     * with its getter.
     */
    private String action_chief;
    private String all_diagnosis;
    private String atria;
    private String blood_vessel;
    private String check_lorvania;
    private String computer_lorvania;
    private String conjunctiva;
    private String contrast_sensitivity;
    private String cornea;
    private String correct_distant_vision;
    private String correct_near_vision;
    private String crystalline_lens;
    private String diagnosis;
    private String distant_vision;
    private String emotion;
    private String eye_appear;
    private String eye_diagnosis;
    private String eye_movement;
    private String if_have_audiphone;
    /**
     * ipd is held as text, so any arithmetic on it needs a parse first and must handle text that
     * is not numeric.
     */
    private String ipd;
    private String iris;
    private String main_lorvania;
    private String memory;
    private String near_vision;
    private String optic_disk;
    private String patient_need;
    private String presbyopic_add;
    private String pterygium;
    private String pupil;
    private String recommend_hearing;
    private String sclera;
    /**
     * total is a String as well. Summing it needs a parse, and sorting it as text puts "10" before
     * "9".
     */
    private String total;
    private String view;
    private String walk;
    private String wear_distant_vision;
    private String wear_near_vision;
    /**
     * whether_photophobia and whether_raise are strings rather than booleans, so callers must
     * compare them against exact text values.
     */
    private String whether_photophobia;
    private String whether_raise;
    private String yellow_spot;
    /**
     * items and question_items share the ItemBean type but are separate lists, and either may be
     * null while the other is filled.
     */
    private List<ItemBean> items;
    private List<ItemBean> question_items;

    public String getAction_chief() {
        return action_chief;
    }

    public String getAll_diagnosis() {
        return all_diagnosis;
    }

    public String getAtria() {
        return atria;
    }

    public String getBlood_vessel() {
        return blood_vessel;
    }

    public String getCheck_lorvania() {
        return check_lorvania;
    }

    public String getComputer_lorvania() {
        return computer_lorvania;
    }

    public String getConjunctiva() {
        return conjunctiva;
    }

    public String getContrast_sensitivity() {
        return contrast_sensitivity;
    }

    public String getCornea() {
        return cornea;
    }

    public String getCorrect_distant_vision() {
        return correct_distant_vision;
    }

    public String getCorrect_near_vision() {
        return correct_near_vision;
    }

    public String getCrystalline_lens() {
        return crystalline_lens;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDistant_vision() {
        return distant_vision;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEye_appear() {
        return eye_appear;
    }

    public String getEye_diagnosis() {
        return eye_diagnosis;
    }

    public String getEye_movement() {
        return eye_movement;
    }

    public String getIf_have_audiphone() {
        return if_have_audiphone;
    }

    public String getIpd() {
        return ipd;
    }

    public String getIris() {
        return iris;
    }

    public String getMain_lorvania() {
        return main_lorvania;
    }

    public String getMemory() {
        return memory;
    }

    public String getNear_vision() {
        return near_vision;
    }

    public String getOptic_disk() {
        return optic_disk;
    }

    public String getPatient_need() {
        return patient_need;
    }

    public String getPresbyopic_add() {
        return presbyopic_add;
    }

    public String getPterygium() {
        return pterygium;
    }

    public String getPupil() {
        return pupil;
    }

    public String getRecommend_hearing() {
        return recommend_hearing;
    }

    public String getSclera() {
        return sclera;
    }

    public String getTotal() {
        return total;
    }

    public String getView() {
        return view;
    }

    public String getWalk() {
        return walk;
    }

    public String getWear_distant_vision() {
        return wear_distant_vision;
    }

    public String getWear_near_vision() {
        return wear_near_vision;
    }

    public String getWhether_photophobia() {
        return whether_photophobia;
    }

    public String getWhether_raise() {
        return whether_raise;
    }

    public String getYellow_spot() {
        return yellow_spot;
    }

    /**
     * Returns the stored reference, not a copy, so any change a caller makes to the list is seen
     * by every later reader of this object.
     */
    public List<ItemBean> getItems() {
        return items;
    }

    public List<ItemBean> getQuestion_items() {
        return question_items;
    }
}
