/*
 * Shows a total score for a list of survey questions in one TextView. Questions with item_option
 * "2" score the option matching the first selected id, and questions with "3" score the sum over
 * every matching selected id. All other questions add 0. Option scores are parsed with
 * NumberParser.toFloat, and the total is written as "总分：" followed by the float.
 */
package com.renvovik.commonlib.autoview.question;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.common.util.NumberParser;

import com.veltevik.net.bean.SurveyVisitEventBean;

import java.util.List;

/**
 * 二级题组-总分view
 */
public class QuestionTwoGradeView {
    private Context context;
    private View view;
    private TextView gradeText;

    public QuestionTwoGradeView(Context context) {
        this.context = context;
        initViews();
    }

    //计算多选题得分
    private float calcMultiScore(SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean question){

        // A missing or empty selection or option list scores 0.
        List<String> selectValues = question.getItem_option_value();
        if(selectValues == null || selectValues.size() == 0) return 0;
        List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean.ItemContentListBean> contents = question.getItem_content_list();
        if(contents == null || contents.size() == 0) return 0;

        float sum = 0;
        for (int i = 0; i < selectValues.size(); i++) {
            for (int j = 0; j < contents.size(); j++) {
                // Each selected id adds the score of every option with that id. Selecting options
                // worth 1 and 4 gives 5.0.
                if(selectValues.get(i).equals(contents.get(j).getId())){
                    sum += NumberParser.toFloat(contents.get(j).getScore());
                }
            }
        }
        return sum;
    }

    //计算单选题得分
    private float calcSingleScore(SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean question){
        List<String> selectValue = question.getItem_option_value();
        if(selectValue == null || selectValue.size() == 0) return 0;

        List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean.ItemContentListBean> contents = question.getItem_content_list();
        if(contents == null || contents.size() == 0) return 0;

        // Only the first selected value is looked up, and the loop returns at the first option
        // whose id equals it.
        String value = selectValue.get(0);
        for (int i = 0; i < contents.size(); i++) {
            if(contents.get(i).getId().equals(value)){
                return NumberParser.toFloat(contents.get(i).getScore());
            }
        }
        return 0;
    }

    private void initViews(){
        view = LayoutInflater.from(context).inflate(R.layout.item_question_grade, null);
        gradeText = (TextView) view.findViewById(R.id.tv_grade);
    }

    public View getView() {
        return view;
    }

    public void setGradeText(String gradeText) {
        this.gradeText.setText(gradeText);
    }

    /**
     * 更新总分
     */
    public void updateTotalScore(List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean> questions){
        float totalScore = 0;
        for (int i = 0; i < questions.size(); i++) {
            SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean bean = questions.get(i);
            // getItem_option must not be null, or equals throws.
            if(bean.getItem_option().equals("2") || bean.getItem_option().equals("3")){
                float itemScore = 0;
                if(bean.getItem_option().equals("2")){ //单选
                    itemScore = calcSingleScore(bean);
                }else if(bean.getItem_option().equals("3")){  //多选
                    itemScore = calcMultiScore(bean);
                }
                totalScore += itemScore;
            }
        }
        // Java's float-to-string form is used, so a total of 3 shows as "总分：3.0".
        String content = "总分：" + totalScore;
        gradeText.setText(content);
    }
}
