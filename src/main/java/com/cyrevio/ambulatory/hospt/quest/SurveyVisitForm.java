/*
 * Builds and saves an assessment form whose questions depend on the visit event picked in a radio
 * group. setSurvey must run first: it stores the survey, adds one button per visit event and
 * checks the first, which renders that event's template through showTemplate and buildGroupLayout.
 * AnswerChangedEvent messages, listened for from construction until the container leaves the
 * window, mark the activity as changed and enable the save button. save() posts the chosen event
 * and template, the question beans of that template, and executor and ids taken from
 * QuestionDetailsActivity as JSON.
 */
package com.cyrevio.ambulatory.hospt.quest;

import com.cyrevio.app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.core.event.AnswerChangedEvent;
import app.common.util.ScreenUtils;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONObject;
import com.renvovik.commonlib.autoview.question.CheckQuestionView;
import com.renvovik.commonlib.autoview.question.QuestionTwoGradeView;
import com.renvovik.commonlib.autoview.question.RadioQuestionView;
import com.renvovik.commonlib.autoview.question.TextQuestionView;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.SurveyVisitEventBean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 评估表单：按就诊事项切换模板并保存
 */
public class SurveyVisitForm {
    /**
     * Receives the rendered template; it is cleared on every template switch, and its detaching
     * ends the AnswerChangedEvent subscription.
     */
    private LinearLayout container;
    private Context context;
    /**
     * Null until setSurvey runs; showTemplate, save and the radio listener all read it.
     */
    private SurveyVisitEventBean survey;
    private RadioGroup radioGroup;

    /**
     * Mirrors the radio group's buttons so the checked-change listener can find the checked button
     * by its id.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    /**
     * Both start empty and are set from the checked radio button; save() sends them as template_id
     * and event_id.
     */
    private String templateId = "";
    private String eventId = "";
    private QuestionDetailsActivity activity;

    /**
     * Starts listening for answer changes at once, before any survey is set.
     */
    public SurveyVisitForm(QuestionDetailsActivity context, LinearLayout container, RadioGroup radioGroup) {
        this.activity = context;
        this.context = context;
        this.container = container;
        this.radioGroup = radioGroup;
        this.listenForSaveEnable();
    }


    /**
     * Builds one view per bean in list order and puts the score panel last. A bean with an
     * item_option other than "1", "2" or "3" adds no view but still uses up a number, so options
     * "1", "5", "2" give titles 1、 and 3、. Each view gets the whole list and its index, and these
     * list instances are the ones save() later serializes.
     */
    private LinearLayout buildGroupLayout(final List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean> itemQuestions) {
        LinearLayout groupLayout = new LinearLayout(context);
        groupLayout.setOrientation(LinearLayout.VERTICAL);
        // Created before the loop so the choice listeners below can refresh it, though it is only
        // added under the questions at the end.
        final QuestionTwoGradeView gradePanel = new QuestionTwoGradeView(context);
        for (int i = 0; i < itemQuestions.size(); i++) {
            SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean bean = itemQuestions.get(i);
            if (bean.getItem_option().equals("1")) { // 文本框
                TextQuestionView question = new TextQuestionView(context, itemQuestions, i);
                question.setTitle((i + 1) + "、" + bean.getItem_question());
                question.setValues(bean.getItem_option_value());
                groupLayout.addView(question.getView());
            } else if (bean.getItem_option().equals("2")) { // 单选项
                RadioQuestionView radioQuestion = new RadioQuestionView(context, itemQuestions, i);
                radioQuestion.setOptions(bean.getItem_content_list());
                radioQuestion.setSelected(bean.getItem_option_value());
                radioQuestion.setTitle((i + 1) + "、" + bean.getItem_question());
                // Any choice change recomputes the total over the whole group, not just this
                // question.
                radioQuestion.setListener(new RadioQuestionView.OnRadioCheckedListener() {
                    @Override
                    public void onChecked() {
                        if (gradePanel != null)
                            gradePanel.updateTotalScore(itemQuestions);
                    }
                });
                groupLayout.addView(radioQuestion.getView());
            } else if (bean.getItem_option().equals("3")) { // 多选项
                CheckQuestionView checkQuestion = new CheckQuestionView(context, itemQuestions, i);
                checkQuestion.setOptions(bean.getItem_content_list());
                checkQuestion.setSelected(bean.getItem_option_value());
                checkQuestion.setTitle((i + 1) + "、" + bean.getItem_question());
                checkQuestion.setListener(new CheckQuestionView.OnCheckedListener() {
                    @Override
                    public void onChecked() {
                        if (gradePanel != null)
                            gradePanel.updateTotalScore(itemQuestions);
                    }
                });
                groupLayout.addView(checkQuestion.getView());
            }
        }
        // Computes an initial total from the answers already present, before any change.
        gradePanel.updateTotalScore(itemQuestions);
        groupLayout.addView(gradePanel.getView());
        return groupLayout;
    }

    /**
     * Does nothing unless set_up is "1".
     */
    private void save() {
        if (survey.getSet_up().equals("1")) {
            JSONObject root = new JSONObject();
            // Executor id and name come from executorView's tag and text, which
            // QuestionDetailsActivity keeps current.
            root.put("executor_id", activity.executorView.getTag());
            root.put("executor_name",activity.executorView.getText());
            root.put("pati_id", survey.getPati_id());
            root.put("visi_id", survey.getVisi_id());
            root.put("event_id", eventId);
            root.put("trea_id", activity.treatmentId);
            root.put("template_id", templateId);

            List<SurveyVisitEventBean.AssessDataListBean> assessDataList = survey.getAssess_data_list();
            // Adds the questions of the entry matching templateId; since put replaces the key, the
            // last match wins, and with no match item_questions is left out.
            for (int i = 0; i < assessDataList.size(); i++) {
                SurveyVisitEventBean.AssessDataListBean assessData = assessDataList.get(i);
                if (assessData.getTemplate_id().equals(templateId)) {
                    List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean> questions = assessData.getItem_questions();
                    root.put("item_questions", questions);
                }
            }
            LoadingDialog2.show(activity);
            // Serialized with fastjson and sent as a UTF-8 JSON body; the department id goes as a
            // separate argument.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), root.toJSONString());
            ApiRepository.saveSurveyVisit(context, body, activity.departmentId).subscribe(new ResultObserver<Base>() {

                @Override
                public void onSuccess(Base data) {
                    LoadingDialog2.dismiss();
                    String msg = "";
                    // Status "000" counts as success and clears hasChanges, so leaving no longer
                    // asks to discard; any other status shows the server's message.
                    if (data.getStatus().equals("000")) {
                        msg = "保存成功";
                        activity.hasChanges = false;
                    } else {
                        msg = data.getMessage();
                    }
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    // The base onError runs first, then the loading dialog closes, so the dialog
                    // is dismissed on both outcomes.
                    super.onError(e);
                    LoadingDialog2.dismiss();
                }
            });

        }
    }

    /**
     * Replaces the container's content with the questions of every survey entry whose template id
     * matches; entries with null or empty lists add nothing, so the container can end up empty.
     */
    private void showTemplate(String templateId) {
        //清除当前容器下的所有的元素
        container.removeAllViews();
        List<SurveyVisitEventBean.AssessDataListBean> assessDataList = survey.getAssess_data_list();
        for (int i = 0; i < assessDataList.size(); i++) {
            SurveyVisitEventBean.AssessDataListBean assessData = assessDataList.get(i);
            if (assessData.getTemplate_id().equals(templateId)) {
                List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean> questions = assessData.getItem_questions();
                if (questions != null && questions.size() > 0) {
                    container.addView(buildGroupLayout(questions));
                }

            }
        }
    }

    /**
     * Every AnswerChangedEvent marks the screen as changed. Only the first event after save was disabled
     * turns the button black and clickable again; later ones find it already clickable.
     */
    private void listenForSaveEnable() { // 只有当有变化之后，才能点击保存
        final Subscription subscription = EventBusHost.getInstance().observe(AnswerChangedEvent.class)
                .subscribe(new Subscriber<AnswerChangedEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AnswerChangedEvent event) {
                        activity.hasChanges = true;
                        if (!activity.getSaveView().isClickable()) {
                            activity.getSaveView().setClickable(true);
                            activity.getSaveView().setTextColor(activity.getResources().getColor(R.color.black));
                            // The click handler is set again on the UI thread; the one set in
                            // setSurvey already calls save(), so both lead to the same action.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.getSaveView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            save();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
        // Ties the subscription's lifetime to the container: once the container detaches from the
        // window, answer events stop reaching this form and its activity.
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                subscription.unsubscribe();
            }
        });
    }

    public void setSurvey(SurveyVisitEventBean data) {
        // The click handler is set before setClickable(false), because View.setOnClickListener
        // makes a view clickable; in the other order the button would start enabled.
        activity.getSaveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        activity.getSaveView().setTextColor(activity.getResources().getColor(R.color.gray));
        activity.getSaveView().setClickable(false);//之前设置的保存是可以点击的状态
        survey = data;
        List<SurveyVisitEventBean.VisitEventListBean> eventList = data.getVisit_event_list();
        if (eventList != null && eventList.size() > 0) {
            // Old buttons and the mirror list are only cleared when the new survey has events.
            this.radioGroup.removeAllViews();
            this.radioButtons.clear();
            for (int i = 0; i < eventList.size(); i++) {
                RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radiobutton, null);
                rb.setPadding(ScreenUtils.dpToPx(context, 10.0F), 0, 0, 0);
                rb.setText(eventList.get(i).getEvent_name());
                rb.setTag(eventList.get(i).getTemplate_id());
                // Ids run 1..n in list order, so a checked id maps back to visit event index id -
                // 1: three events get ids 1, 2, 3, and checking the second gives checkedId 2 and
                // event index 1. The tag holds that event's template id.
                rb.setId(i + 1);
                this.radioGroup.addView(rb);
                this.radioButtons.add(rb);
            }
        }
        // Attached after the buttons are added, so building the group fires nothing.
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (radioButtons.get(i).getId() == checkedId) {
                        eventId = survey.getVisit_event_list().get(checkedId - 1).getEvent_id();
                        templateId = String.valueOf(radioButtons.get(i).getTag());
                        showTemplate(templateId);
                    }
                }
            }
        });
        // Checking the first button fires the listener above, which sets eventId and templateId
        // and renders that template.
        RadioButton firstBtn = (RadioButton) this.radioGroup.getChildAt(0);
        // 没有就诊事项时不选中
        if (firstBtn != null) {
            firstBtn.setChecked(true);
        }
    }
}
