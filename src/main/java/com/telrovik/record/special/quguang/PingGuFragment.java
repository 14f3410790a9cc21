/*
 * Shows the saved assessment answers for the host's treatment and visit. loadData, started from
 * initViews, requests the visit's events. When set_up is "1", showAssessData picks one event,
 * keeps the assessment entries whose template_id matches it, and adds one text block per item
 * group to contentLayout; otherwise emptyView is shown instead. Each block joins getQuestionHtml
 * output for its questions and appends a getTotalScore line when any question has item_option "2"
 * or "3". The host must be QGRecordBeforeActivity, and the views bound in initData are used by the
 * callback without null checks.
 */
package com.telrovik.record.special.quguang;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseNoFragment;
import com.telrovik.history.R;
import com.veltevik.net.bean.AccessVisitEventBean;

import java.util.List;

public class PingGuFragment extends BaseNoFragment{

    TextView doctorView;
    private TextView emptyView;
    private LinearLayout contentLayout;
    private TextView eventNameView;
    private LinearLayout assessLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pinggu;
    }

    @Override
    protected void initViews() {
        loadData();
    }

    private void loadData() {
        // The request is keyed by the host's treatId and the visit id taken from its historyBean.
        ApiRepository.getAccessVisitEvent(getActivity(), ((QGRecordBeforeActivity)getActivity()).treatId,
                ((QGRecordBeforeActivity)getActivity()).historyBean.getVisi_id()).subscribe(new ResultObserver<AccessVisitEventBean>() {
            @Override
            public void onSuccess(AccessVisitEventBean accessVisitEventBean) {
                String set_up = accessVisitEventBean.getSet_up();
                // Only the exact string "1" shows the assessment; any other value shows emptyView
                // and hides assessLayout.
                if (set_up.equals("1")){
                    emptyView.setVisibility(View.GONE);
                    assessLayout.setVisibility(View.VISIBLE);

                    showAssessData(accessVisitEventBean);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    assessLayout.setVisibility(View.GONE);
                }
                doctorView.setText("医生："+((QGRecordBeforeActivity)getActivity()).getDoctorName());
            }
        });
    }

    private void showAssessData(AccessVisitEventBean bean) {
        List<AccessVisitEventBean.VisitEventListBean> visit_event_list = bean.getVisit_event_list();
        // Whichever event ends up here supplies the template_id that decides which assessment
        // entries are rendered.
        AccessVisitEventBean.VisitEventListBean selectedeEventListBean = null;
        if (visit_event_list!=null && visit_event_list.size()>0){
            // With events [A, B] where only B is flagged, i=0 picks A as the fallback and i=1
            // replaces it with B. With none flagged, A stays. If several are flagged the last one
            // wins, and eventNameView is set only when some event is flagged.
            for (int i=0; i<visit_event_list.size(); i++){
                if (!TextUtils.isEmpty(visit_event_list.get(i).getEvent_last_save())
                        && visit_event_list.get(i).getEvent_last_save().equals("1")){
                    selectedeEventListBean = visit_event_list.get(i);
                    eventNameView.setText(selectedeEventListBean.getEvent_name());
                }else if (selectedeEventListBean == null){
                    selectedeEventListBean = visit_event_list.get(0);
                }
            }
            // Every entry with an equal, non-empty template_id is rendered in list order, so two
            // matches give two sets of groups. An empty template_id on either side never matches.
            List<AccessVisitEventBean.AssessDataListBean> assess_data_list = bean.getAssess_data_list();
            for (int i=0; assess_data_list!=null && i<assess_data_list.size(); i++){
                AccessVisitEventBean.AssessDataListBean assessDataListBean = assess_data_list.get(i);
                if (!TextUtils.isEmpty(assessDataListBean.getTemplate_id())
                        && !TextUtils.isEmpty(selectedeEventListBean.getTemplate_id())
                        && assessDataListBean.getTemplate_id().equals(selectedeEventListBean.getTemplate_id())){
                    addItemGroups(assessDataListBean);
                }
            }
        }
    }

    /**
     * Adds one view per item group in list order; a null group list adds nothing.
     */
    private void addItemGroups(AccessVisitEventBean.AssessDataListBean assessDataListBean) {
        List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean> item_groups = assessDataListBean.getItem_groups();
        if (item_groups !=null){
            for (int i=0; i<item_groups.size(); i++){
                addQuestionGroup(item_groups.get(i));
            }
        }
    }

    private void addQuestionGroup(AccessVisitEventBean.AssessDataListBean.ItemGroupsBean itemGroupsBean) {
        View eye_item = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_question_group, null);
        TextView tv_questions = (TextView) eye_item.findViewById(R.id.tv_questions);

        // Each question is followed by two line breaks, which leaves a blank line between
        // questions.
        String questionsHtml = "";
        List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> item_questions = itemGroupsBean.getItem_questions();
        for (int i=0; i<item_questions.size(); i++){
            AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean itemQuestionsBean = item_questions.get(i);
            questionsHtml = questionsHtml + getQuestionHtml(itemQuestionsBean)+"<br/><br/>";
        }
        //是否计算总分
        if (hasScoredQuestion(item_questions)){
            float totalScore = getTotalScore(item_questions);
            // The float prints with its decimal part, e.g. a total of 6 shows as 总分：6.0.
            questionsHtml = questionsHtml + "<font color=\"#16A085\">总分："+totalScore+"<br/>";
        }
        tv_questions.setText(Html.fromHtml(questionsHtml));
        contentLayout.addView(eye_item);
    }

    /**
     * Starts with the item number, 、 and the question in black. Option type "1" appends only the
     * first entry of item_option_value as written. Types "2" and "3" treat the entries as option
     * ids and append the matching option texts. Any other type appends nothing.
     */
    private String getQuestionHtml(AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean itemQuestionsBean) {
        String html = "";
        html = html + "<font color=\"#000000\">" + itemQuestionsBean.getItem_no()+"、"+itemQuestionsBean.getItem_question()+ "</font><br/>";
        List<String> item_option_value = itemQuestionsBean.getItem_option_value();
        List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean.ItemContentListBean> item_content_lists = itemQuestionsBean.getItem_content_list();
        if (itemQuestionsBean.getItem_option().equals("1")){
            if (item_option_value!=null && item_option_value.size()>0){
                html = html + item_option_value.get(0);
            }
        }else if (itemQuestionsBean.getItem_option().equals("3") || itemQuestionsBean.getItem_option().equals("2")){
            if (item_option_value!=null && item_option_value.size()!=0){
                if (item_option_value.size()>0){
                    String value_str = "";
                    // Texts follow the order of the chosen ids and are joined with a full-width
                    // comma, e.g. ids [b, a] with a→Yes and b→No give "No，Yes". An id with no
                    // matching option adds nothing, and a repeated id adds its text again.
                    for (int i=0; i<item_option_value.size(); i++){
                        String choiceId = item_option_value.get(i);
                        if (item_content_lists!=null && item_content_lists.size()>0){
                            for (int j=0; j<item_content_lists.size(); j++){
                                if (choiceId.equals(item_content_lists.get(j).getId())){
                                    value_str = TextUtils.isEmpty(value_str)?(value_str+item_content_lists.get(j).getOption()):(value_str+"，"+item_content_lists.get(j).getOption());
                                }
                            }
                        }
                    }
                    html = html + value_str;
                }
            }
        }
        return html;
    }

    /**
     * Returns true at the first question of type "2" or "3"; an empty list gives false, so no
     * total line is added.
     */
    private boolean hasScoredQuestion(List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> item_questions) {
        for (int i=0; i<item_questions.size(); i++){
            if (item_questions.get(i).getItem_option().equals("2") || item_questions.get(i).getItem_option().equals("3")){
                return true;
            }
        }
        return false;
    }

    /**
     * Sums scores from type "2" via getRadioScore and type "3" via getCheckboxScore and ignores
     * other types. For example, a radio answer scored 2 plus checkbox choices scored 1 and 3 gives
     * 6.0.
     */
    public float getTotalScore(List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> item_questions) {
        float totalScore = 0;
        for (int i=0; i<item_questions.size(); i++){
            AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean itemQuestionsBean = item_questions.get(i);
            if (itemQuestionsBean.getItem_option().equals("2") || itemQuestionsBean.getItem_option().equals("3")){
                float score = 0;
                if (itemQuestionsBean.getItem_option().equals("2")){
                    score = getRadioScore(itemQuestionsBean);
                }else if (itemQuestionsBean.getItem_option().equals("3")){
                    score = getCheckboxScore(itemQuestionsBean);
                }
                totalScore = totalScore + score;
            }
        }
        return totalScore;
    }

    /**
     * Scores only the first chosen id, taking the first option with that id. Returns 0 when
     * nothing is chosen, the option list is empty, or no id matches.
     */
    private float getRadioScore(AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean itemQuestionsBean){
        if (itemQuestionsBean.getItem_option_value()!=null && itemQuestionsBean.getItem_option_value().size()!=0){
            List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean.ItemContentListBean> item_content_list = itemQuestionsBean.getItem_content_list();
            if (item_content_list!=null && item_content_list.size()!=0){
                String choiceId = itemQuestionsBean.getItem_option_value().get(0);
                for (int i=0; i<item_content_list.size(); i++){
                    if (item_content_list.get(i).getId().equals(choiceId)){
                        return NumberParser.toFloat(item_content_list.get(i).getScore());
                    }
                }
            }
        }
        return 0.0f;
    }

    /**
     * For every chosen id, adds the score of every option with that id. A chosen id listed twice
     * is counted twice, and unmatched ids add 0.
     */
    private float getCheckboxScore(AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean itemQuestionsBean){
        List<String> item_option_value = itemQuestionsBean.getItem_option_value();
        if (item_option_value!=null && item_option_value.size()!=0){
            List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean.ItemContentListBean> item_content_list = itemQuestionsBean.getItem_content_list();
            if (item_content_list == null || item_content_list.size()==0){
                return 0.0f;
            }else {
                float score = 0.0f;
                for (int i=0; i<item_option_value.size(); i++){
                    String choiceId = item_option_value.get(i);
                    for (int j=0; j<item_content_list.size(); j++){
                        if (choiceId.equals(item_content_list.get(j).getId())){
                            score = score + NumberParser.toFloat(item_content_list.get(j).getScore());
                        }
                    }
                }
                return score;
            }
        }else {
            return 0.0f;
        }
    }

    @Override
    protected void initData() {
        // Binds all five views that the request callback and showAssessData use without null
        // checks.
        doctorView = (TextView) findView(R.id.tv_doctor);
        contentLayout = (LinearLayout) findView(R.id.ll_content);
        emptyView = (TextView) findView(R.id.tv_empty);
        eventNameView = (TextView) findView(R.id.tv_jiuzhen);
        assessLayout = (LinearLayout) findView(R.id.ll_pinggu);
    }
}
