/*
 * Loads the survey for the host activity's current visit and department, then fills the page. It
 * shows either the empty label or the survey area, the first visit event's name, one question
 * group per assessment entry, and the doctor line. The callback writes into the view fields that
 * initData binds. Each group is one TextView of HTML built from numbered questions, with answers
 * resolved by getAnswer.
 */
package com.telrovik.record.special.quguang;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseNoFragment;
import com.telrovik.history.R;
import com.veltevik.net.bean.SurveyVisitEventBean;

import java.util.List;

/**
 * 问卷：显示本次就诊填写的问卷题目和答案
 */
public class WenJuanFragment extends BaseNoFragment {

    private TextView doctorView;
    private TextView emptyView;
    private LinearLayout contentLayout;
    private TextView eventNameView;
    private LinearLayout surveyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pinggu;
    }

    @Override
    protected void initViews() {
        loadData();
    }

    private void loadData() {
        // The host must be a QGRecordBeforeActivity; any other activity fails this cast.
        QGRecordBeforeActivity activity = (QGRecordBeforeActivity) getActivity();
        ApiRepository.getSurveyVisit(activity, activity.historyBean.getVisi_id(), activity.deptId)
                .subscribe(new ResultObserver<SurveyVisitEventBean>() {
            @Override
            public void onSuccess(SurveyVisitEventBean bean) {
                List<SurveyVisitEventBean.AssessDataListBean> dataList = bean.getAssess_data_list();
                // A null or empty assessment list shows the empty label instead of the survey
                // area.
                if (dataList != null && dataList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    surveyLayout.setVisibility(View.VISIBLE);
                    if (bean.getVisit_event_list() != null && bean.getVisit_event_list().size() > 0) {
                        // Only the first visit event's name is shown, and the label is left
                        // unchanged when there are no events.
                        eventNameView.setText(bean.getVisit_event_list().get(0).getEvent_name());
                    }
                    for (SurveyVisitEventBean.AssessDataListBean data : dataList) {
                        addQuestions(data.getItem_questions());
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    surveyLayout.setVisibility(View.GONE);
                }
                // Set in both branches, so the doctor line appears even when there is no survey.
                doctorView.setText("医生：" + ((QGRecordBeforeActivity) getActivity()).getDoctorName());
            }
        });
    }

    private void addQuestions(List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean> questions) {
        if (questions == null) return;
        // Inflated without a parent and added to contentLayout below; groups accumulate, because
        // nothing here removes earlier ones.
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_question_group, null);
        TextView questionsView = (TextView) item.findViewById(R.id.tv_questions);
        String html = "";
        for (int i = 0; i < questions.size(); i++) {
            SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean question = questions.get(i);
            // Question 1 titled Q with answer A yields a black "1、Q", a line break, A, then two
            // line breaks before the next question.
            html = html + "<font color=\"#000000\">" + (i + 1) + "、" + question.getItem_question() + "</font><br/>"
                    + getAnswer(question) + "<br/><br/>";
        }
        questionsView.setText(Html.fromHtml(html));
        contentLayout.addView(item);
    }

    /**
     * 类型 "1" 为填空，直接显示填写内容；"2"/"3" 为单选/多选，显示选中的选项
     */
    private String getAnswer(SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean question) {
        List<String> values = question.getItem_option_value();
        if (values == null || values.size() == 0) return "";
        // Type "1" answers are free text, so the first stored value is shown as it is.
        if ("1".equals(question.getItem_option())) return values.get(0);
        String answer = "";
        List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean.ItemContentListBean> contents = question.getItem_content_list();
        if (contents == null) return answer;
        // Answer ids are looked up in the option list in stored order and joined with a full-width
        // comma. Values ["2","3"] over options 2→A and 3→B give "A，B". Ids with no matching option
        // are skipped.
        for (String choiceId : values) {
            for (SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean.ItemContentListBean content : contents) {
                if (choiceId.equals(content.getId())) {
                    answer = TextUtils.isEmpty(answer) ? content.getOption() : answer + "，" + content.getOption();
                }
            }
        }
        return answer;
    }

    @Override
    protected void initData() {
        doctorView = (TextView) findView(R.id.tv_doctor);
        contentLayout = (LinearLayout) findView(R.id.ll_content);
        emptyView = (TextView) findView(R.id.tv_empty);
        eventNameView = (TextView) findView(R.id.tv_jiuzhen);
        surveyLayout = (LinearLayout) findView(R.id.ll_pinggu);
    }
}
