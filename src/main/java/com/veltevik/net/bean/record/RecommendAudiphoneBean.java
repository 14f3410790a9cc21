/*
 * Holds four numbered recommend_audiphone_ text slots and a separate recommend_audiphone_radio
 * value, each with a direct getter and setter. Nothing links the radio value to a numbered slot or
 * checks that it matches one, so callers must keep them consistent; unset slots read null.
 */
package com.veltevik.net.bean.record;

public class RecommendAudiphoneBean {

    /**
     * The numbered slots are independent fields rather than a list, so callers must address each
     * slot by name. Adding a fifth slot needs a new field with its own accessor pair.
     */
    private String recommend_audiphone_1;
    private String recommend_audiphone_2;
    private String recommend_audiphone_3;
    private String recommend_audiphone_4;
    private String recommend_audiphone_radio;

    public String getRecommend_audiphone_1() {
        return recommend_audiphone_1;
    }

    public void setRecommend_audiphone_1(String recommend_audiphone_1) {
        this.recommend_audiphone_1 = recommend_audiphone_1;
    }

    public String getRecommend_audiphone_2() {
        return recommend_audiphone_2;
    }

    public void setRecommend_audiphone_2(String recommend_audiphone_2) {
        this.recommend_audiphone_2 = recommend_audiphone_2;
    }

    public String getRecommend_audiphone_3() {
        return recommend_audiphone_3;
    }

    public void setRecommend_audiphone_3(String recommend_audiphone_3) {
        this.recommend_audiphone_3 = recommend_audiphone_3;
    }

    public String getRecommend_audiphone_4() {
        return recommend_audiphone_4;
    }

    public void setRecommend_audiphone_4(String recommend_audiphone_4) {
        this.recommend_audiphone_4 = recommend_audiphone_4;
    }

    public String getRecommend_audiphone_radio() {
        return recommend_audiphone_radio;
    }

    public void setRecommend_audiphone_radio(String recommend_audiphone_radio) {
        this.recommend_audiphone_radio = recommend_audiphone_radio;
    }
}
