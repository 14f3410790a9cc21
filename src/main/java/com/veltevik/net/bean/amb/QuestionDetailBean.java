/*
 * Holds one follow-up questionnaire record: who executed and submitted it and when, prior-history
 * flags, sixteen free-text answers, strabismus and visual-training details, and the visit and
 * charge ids it belongs to. Each field has a plain getter and setter with no validation, except
 * getIs_first_follow, which substitutes a default when the value is null. The three 0/1 flags are
 * ints; every other field is a String, so times and lists stay unparsed text. The class neither
 * extends Base nor implements Serializable.
 */
package com.veltevik.net.bean.amb;

public class QuestionDetailBean {

    public String getExecutor_id() {
        return executor_id;
    }

    public String getExecutor_name() {
        return executor_name;
    }

    /**
     * getFollow_up and getExecutor_id return two separate ids, so a record can name one user as
     * executor and another as submitter.
     */
    public String getFollow_up() {
        return follow_up;
    }

    public String getFollow_up_time() {
        return follow_up_time;
    }

    /**
     * Returns the stored int unchecked; a value other than 0 or 1 passes through as is.
     */
    public int getHistory_diagnosis() {
        return history_diagnosis;
    }

    /**
     * Returns the raw JSON text described on the field; nothing here parses it, so a caller
     * wanting entries must decode the array itself, and an unset value is null.
     */
    public String getHistory_diagnosis_list() {
        return history_diagnosis_list;
    }

    /**
     * Substitutes the string "1" only when the field is null: an unset record reads "1", while an
     * empty string or "0" is returned unchanged. Because the setter stores null as given, calling
     * setIs_first_follow(null) brings the default back.
     */
    public String getIs_first_follow() {
        if (is_first_follow == null) {
            return "1";
        } else {
            return is_first_follow;
        }
    }

    /**
     * Like the other int flags, a freshly constructed bean reads 0 here through Java field
     * initialization, which looks the same as an explicit 0.
     */
    public int getIs_squint_correction() {
        return is_squint_correction;
    }

    /**
     * The sixteen question getters return each answer text as stored, null until set; each
     * numbered field matches the question noted on it.
     */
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

    /**
     * squint_correction is free text, independent of the is_squint_correction int flag; nothing
     * keeps the two consistent.
     */
    public String getSquint_correction() {
        return squint_correction;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public String getVisi_id() {
        return visi_id;
    }

    /**
     * visual_training and visual_training_time are likewise separate: the time text may be set
     * while the flag reads 0.
     */
    public int getVisual_training() {
        return visual_training;
    }

    public String getVisual_training_time() {
        return visual_training_time;
    }

    /**
     * Setters assign without validation; none rejects null or out-of-range values.
     */
    public void setExecutor_id(String executor_id) {
        this.executor_id = executor_id;
    }

    public void setExecutor_name(String executor_name) {
        this.executor_name = executor_name;
    }

    public void setFollow_up(String follow_up) {
        this.follow_up = follow_up;
    }

    /**
     * follow_up_time is stored as plain text, with no format check or conversion to a date type.
     */
    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public void setHistory_diagnosis(int history_diagnosis) {
        this.history_diagnosis = history_diagnosis;
    }

    public void setHistory_diagnosis_list(String history_diagnosis_list) {
        this.history_diagnosis_list = history_diagnosis_list;
    }

    public void setIs_first_follow(String is_first_follow) {
        this.is_first_follow = is_first_follow;
    }

    public void setIs_squint_correction(int is_squint_correction) {
        this.is_squint_correction = is_squint_correction;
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

    public void setSquint_correction(String squint_correction) {
        this.squint_correction = squint_correction;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public void setVisi_id(String visi_id) {
        this.visi_id = visi_id;
    }

    public void setVisual_training(int visual_training) {
        this.visual_training = visual_training;
    }

    public void setVisual_training_time(String visual_training_time) {
        this.visual_training_time = visual_training_time;
    }

    private String executor_id;           //随访执行人用户id

    private String executor_name;         //随访执行人名字

    private String follow_up;             //问卷提交人用户id

    private String follow_up_time;        //问卷提交时间

    private int history_diagnosis;        //是否用过其他验光配镜机构 0不是1是

    private String history_diagnosis_list;   //其他验光配镜机构列表格式：[{"id":"12908912","name":"名字","site":"地址","timing":时长}]

    private String is_first_follow;       //是否是回访建档的初次随访

    private int is_squint_correction;     //是否曾经矫治过斜视 0否 1是

    private String question_01;           //您进入本机构验光问诊时戴的镜片有什么问题？

    private String question_02;           //您感觉眼睛调节能力怎么样？

    private String question_03;           //您阅读时，眼睛的状态是怎么样

    private String question_04;           //阅读和近距离操作时是否感到视疲劳？

    private String question_05;           //您感觉户外光照是否影响视觉质量？

    private String question_06;           //觉得自己眼睛对比能怎么样？

    private String question_07;           //您认为自己眼睛有遮盖状况吗？

    private String question_08;           //您为近视学生，您感觉近视眼戴着矫正镜片舒适吗？

    private String question_09;           //您在驾车中遇到戴着眼镜不安全的情况吗？

    private String question_10;           //您感觉眼睛舒服或者眼睛看的稳定吗？

    private String question_11;           //您能熟练的感受到立体视觉吗？

    private String question_12;           //您是否学习阅读眼在丧失运动能力？

    private String question_13;           //您的眼睛是否具有良好的视力？

    private String question_14;           //您的眼睛感受外界颜色的能力是怎么样。

    private String question_15;           //您的眼睛快速跟踪变化的能力是怎么样？

    private String question_16;           //您的眼睛在较暗的光线下有什么表现？

    private String squint_correction;     //斜视矫治

    private String trea_id;               //门诊收费id，开具检查单时的记录

    private String visi_id;               //问诊id

    private int visual_training;    //是否进行过功能性训练 0否 1是

    /**
     * visual_training_time has no field comment; it is the only time field for training and is
     * kept as a String like follow_up_time.
     */
    private String visual_training_time;
}
