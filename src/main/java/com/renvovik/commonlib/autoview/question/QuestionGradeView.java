/*
 * Shows a total score for a list of assessment questions in one TextView. updateTotalScore adds up
 * a score for each question whose item_option is "2" (single choice) or "3" (multiple choice), and
 * other types add nothing. A question's score comes from matching its selected option ids against
 * its content list and parsing the matched option's score with NumberParser.toFloat.
 */
package com.renvovik.commonlib.autoview.question;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.common.util.NumberParser;

import com.veltevik.net.bean.AccessVisitEventBean;

import java.util.List;

/**
 * 题组-总分view
 */
public class QuestionGradeView {

    private Context context;

    private View view;

    private TextView gradeText;

    public QuestionGradeView(Context context) {
        this.context = context;
        initViews();
    }

    //计算多选题得分
    private float calcMultiScore(AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean question){

        // A missing or empty selection or option list scores 0.
        List<String> selectValues = question.getItem_option_value();
        if(selectValues == null || selectValues.size() == 0) return 0;
        List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean.ItemContentListBean> contents = question.getItem_content_list();
        if(contents == null || contents.size() == 0) return 0;

        float sum = 0;
        for (int i = 0; i < selectValues.size(); i++) {
            for (int j = 0; j < contents.size(); j++) {
                // Every selected id that matches an option adds that option's score, so selecting
                // a=2 and b=3 gives 5.0. The same id selected twice counts twice.
                if(selectValues.get(i).equals(contents.get(j).getId())){
                    sum += NumberParser.toFloat(contents.get(j).getScore());
                }
            }
        }
        return sum;
    }

    //计算单选题得分
    private float calcSingleScore(AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean question){
        List<String> selectValue = question.getItem_option_value();
        if(selectValue == null || selectValue.size() == 0) return 0;

        List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean.ItemContentListBean> contents = question.getItem_content_list();
        if(contents == null || contents.size() == 0) return 0;

        // Only the first selected value is used, and the first option with that id gives the
        // score. With no match the score is 0.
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

    public TextView getGradeText() {
        return gradeText;
    }

    public void setGradeText(String gradeText) {
        this.gradeText.setText(gradeText);
    }

    /**
     * 更新总分
     */
    public void updateTotalScore(List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> questions){
        float totalScore = 0;
        for (int i = 0; i < questions.size(); i++) {
            AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean bean = questions.get(i);
            // getItem_option must not be null here, or equals throws.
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
        // The float is appended as Java prints it, so a total of 5 shows as "总分：5.0".
        String content = "总分：" + totalScore;
        gradeText.setText(content);
    }

    /**
     * 返回view
     */
    public View getView(){
        return view;
    }
}
