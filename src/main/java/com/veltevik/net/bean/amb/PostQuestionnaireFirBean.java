/*
 * Request body for a follow-up questionnaire: a treatment id, a first-follow flag and three nested
 * objects holding personal history, follow-up timing and sixteen symptom answers, all strings.
 * Every field except trea_id has both a getter and a setter, so callers can build the tree, read
 * parts back and edit them before sending, while trea_id can only be set. The nested objects start
 * null, so a caller must create and set each one first. For example,
 * getPersonal_history().getSquint_correction() throws NullPointerException on a fresh instance.
 */
package com.veltevik.net.bean.amb;

public class PostQuestionnaireFirBean {
    private String trea_id;
    /**
     * Kept as a string rather than a boolean, so the values that mean yes or no are chosen by
     * callers; nothing here checks them.
     */
    private String is_first_follow;
    private HistoryBean personal_history;
    /**
     * The outer field follow_up_time holds a FollowupTimeBean, which has its own String field also
     * named follow_up_time. getFollow_up_time() on the outer object returns the bean, and the same
     * call on that bean returns the string.
     */
    private FollowupTimeBean follow_up_time;
    private Questionnaire symptom_questionnaire;

    /**
     * The one field with no matching getter, so a set treatment id cannot be read back through
     * this class.
     */
    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public String getIs_first_follow() {
        return is_first_follow;
    }

    public void setIs_first_follow(String is_first_follow) {
        this.is_first_follow = is_first_follow;
    }

    public HistoryBean getPersonal_history() {
        return personal_history;
    }

    /**
     * Stores the reference passed in, so later edits to that HistoryBean through the caller's
     * reference appear in this request; passing null clears the section.
     */
    public void setPersonal_history(HistoryBean personal_history) {
        this.personal_history = personal_history;
    }

    public FollowupTimeBean getFollow_up_time() {
        return follow_up_time;
    }

    public void setFollow_up_time(FollowupTimeBean follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public Questionnaire getSymptom_questionnaire() {
        return symptom_questionnaire;
    }

    public void setSymptom_questionnaire(Questionnaire symptom_questionnaire) {
        this.symptom_questionnaire = symptom_questionnaire;
    }

    /**
     * Three history answers, each a plain string with a getter and setter and no validation.
     */
    public static class HistoryBean {
        private String history_diagnosis;
        private String squint_correction;
        private String visual_training;

        public String getHistory_diagnosis() {
            return history_diagnosis;
        }

        public void setHistory_diagnosis(String history_diagnosis) {
            this.history_diagnosis = history_diagnosis;
        }

        public String getSquint_correction() {
            return squint_correction;
        }

        public void setSquint_correction(String squint_correction) {
            this.squint_correction = squint_correction;
        }

        public String getVisual_training() {
            return visual_training;
        }

        public void setVisual_training(String visual_training) {
            this.visual_training = visual_training;
        }
    }

    /**
     * Pairs a time string with a separate follow_up string; nothing here relates the two or parses
     * the time.
     */
    public static class FollowupTimeBean {
        private String follow_up_time;
        private String follow_up;

        public String getFollow_up_time() {
            return follow_up_time;
        }

        public void setFollow_up_time(String follow_up_time) {
            this.follow_up_time = follow_up_time;
        }

        public String getFollow_up() {
            return follow_up;
        }

        public void setFollow_up(String follow_up) {
            this.follow_up = follow_up;
        }
    }

    /**
     * Sixteen answers kept as separate fields rather than a list, so callers cannot loop over
     * them, and adding a question means a new field plus its getter and setter.
     */
    public static class Questionnaire {
        /**
         * The zero-padded suffix keeps names in numeric order when sorted as strings, for example
         * question_09 before question_10.
         */
        private String question_01;
        private String question_02;
        private String question_03;
        private String question_04;
        private String question_05;
        private String question_06;
        private String question_07;
        private String question_08;
        private String question_09;
        private String question_10;
        private String question_11;
        private String question_12;
        private String question_13;
        private String question_14;
        private String question_15;
        private String question_16;

        /**
         * Each getter and setter pair below reads or writes one answer unchanged; null and empty
         * strings pass through as given, with no trimming or checks.
         */
        public String getQuestion_01() {
            return question_01;
        }

        public void setQuestion_01(String question_01) {
            this.question_01 = question_01;
        }

        public String getQuestion_02() {
            return question_02;
        }

        public void setQuestion_02(String question_02) {
            this.question_02 = question_02;
        }

        public String getQuestion_03() {
            return question_03;
        }

        public void setQuestion_03(String question_03) {
            this.question_03 = question_03;
        }

        public String getQuestion_04() {
            return question_04;
        }

        public void setQuestion_04(String question_04) {
            this.question_04 = question_04;
        }

        public String getQuestion_05() {
            return question_05;
        }

        public void setQuestion_05(String question_05) {
            this.question_05 = question_05;
        }

        public String getQuestion_06() {
            return question_06;
        }

        public void setQuestion_06(String question_06) {
            this.question_06 = question_06;
        }

        public String getQuestion_07() {
            return question_07;
        }

        public void setQuestion_07(String question_07) {
            this.question_07 = question_07;
        }

        public String getQuestion_08() {
            return question_08;
        }

        public void setQuestion_08(String question_08) {
            this.question_08 = question_08;
        }

        public String getQuestion_09() {
            return question_09;
        }

        public void setQuestion_09(String question_09) {
            this.question_09 = question_09;
        }

        public String getQuestion_10() {
            return question_10;
        }

        /**
         * Like every setter here, it replaces the earlier answer outright; setting question_10
         * twice keeps only the second value.
         */
        public void setQuestion_10(String question_10) {
            this.question_10 = question_10;
        }

        public String getQuestion_11() {
            return question_11;
        }

        public void setQuestion_11(String question_11) {
            this.question_11 = question_11;
        }

        public String getQuestion_12() {
            return question_12;
        }

        public void setQuestion_12(String question_12) {
            this.question_12 = question_12;
        }

        public String getQuestion_13() {
            return question_13;
        }

        public void setQuestion_13(String question_13) {
            this.question_13 = question_13;
        }

        public String getQuestion_14() {
            return question_14;
        }

        public void setQuestion_14(String question_14) {
            this.question_14 = question_14;
        }

        public String getQuestion_15() {
            return question_15;
        }

        public void setQuestion_15(String question_15) {
            this.question_15 = question_15;
        }

        public String getQuestion_16() {
            return question_16;
        }

        /**
         * question_16 is the last slot, so a seventeenth answer has no field in this class.
         */
        public void setQuestion_16(String question_16) {
            this.question_16 = question_16;
        }
    }
}
