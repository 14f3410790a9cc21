/*
 * Builds and saves a template-based assessment form for one visit. bind fills radioGroup with one
 * button per visit event, and checking a button makes showTemplate rebuild the container from that
 * event's template through addItemGroups and buildGroupView. The activity's toolbar save view
 * starts gray and unclickable; observeSubmitEnable, subscribed in the constructor, enables it on
 * an AnswerChangedEvent. submit then posts the executor, visit ids, eventId, templateId and the
 * matching template's item_groups as one JSON body.
 */
package com.cyrevio.ambulatory.activity.pinggu;

import app.common.util.AttachedSubscription;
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

import com.alibaba.fastjson.JSONObject;
import com.cyrevio.app.R;
import com.renvovik.commonlib.autoview.question.GroupTextQuestionView;
import com.renvovik.commonlib.autoview.question.QuestionCheckView;
import com.renvovik.commonlib.autoview.question.QuestionGradeView;
import com.renvovik.commonlib.autoview.question.QuestionRadioView;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.AccessVisitEventBean;
import com.veltevik.net.bean.Base;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.net.ApiRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class PingGuAssessHelper {

    /**
     * Kept beside context for executorText, previewBean and the toolbar save view.
     */
    private PingGuActivity activity;
    private Context context;
    private LinearLayout container;
    private RadioGroup radioGroup;
    /**
     * Mirrors radioGroup's children in order; index i holds the button whose id is i + 1.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    //接口返回的数据
    private AccessVisitEventBean visitEvent;

    //当前选中的事件模板
    private String templateId = "";
    /**
     * Set together with templateId when an event button is checked, and read by submit.
     */
    private String eventId = "";

    private Subscription submitSubscription;

    public PingGuAssessHelper(PingGuActivity activity, LinearLayout rootLayout, RadioGroup radioGroup) {
        this.activity = activity;
        this.context = activity;
        this.container = rootLayout;
        this.radioGroup = radioGroup;

        // The subscription starts in the constructor, so AnswerChangedEvents posted before bind are
        // already received.
        observeSubmitEnable();

        // The attach-state listener is given the live subscription and observeSubmitEnable as the
        // way to subscribe again; when it uses either is decided inside AttachedSubscription.
        container.addOnAttachStateChangeListener(new AttachedSubscription() {
            @Override
            protected Subscription current() {
                return submitSubscription;
            }

            @Override
            protected void subscribe() {
                observeSubmitEnable();
            }
        });
    }

    //保存
    private void submit() {
        // Saving only happens for set_up "1"; for any other value submit does nothing.
        if (visitEvent.getSet_up().equals("1")) {
            JSONObject object = new JSONObject();
            object.put("executor_id", activity.executorText.getTag());
            object.put("executor_name", activity.executorText.getText());
            object.put("pati_id", visitEvent.getPati_id());
            object.put("visi_id", visitEvent.getVisi_id());
            object.put("event_id", eventId);
            object.put("trea_id", activity.previewBean.getTrea_id());
            object.put("template_id", templateId);

            List<AccessVisitEventBean.AssessDataListBean> list = visitEvent.getAssess_data_list();
            // If several entries share templateId, the last one's item_groups are sent; with no
            // match the body has no item_groups key.
            for(int i = 0; list != null && i < list.size(); i ++){
                AccessVisitEventBean.AssessDataListBean bean = list.get(i);
                if(bean.getTemplate_id().equals(templateId)){
                    object.put("item_groups", bean.getItem_groups());
                }
            }

            // The dialog is dismissed in both the success and the error callback.
            LoadingDialog2.show(activity);

            // The body is serialized by fastjson and sent as UTF-8 JSON; the department id goes to
            // the API call separately.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
            ApiRepository.postRecordWithKey(context, requestBody, activity.previewBean.getDepa_id())
                    .subscribe(new ResultObserver<Base>() {
                        @Override
                        public void onSuccess(Base result) {
                            LoadingDialog2.dismiss();

                            // Status "000" counts as saved; any other status shows the server's
                            // message. The save view stays enabled afterwards.
                            ToastUtils.showShort(result.getStatus().equals("000") ? "保存成功" : result.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            LoadingDialog2.dismiss();
                        }
                    });
        }
    }

    //显示对应模板
    private void showTemplate(String templateId) {
        // Previous template views are removed first, so switching events does not stack forms.
        container.removeAllViews();

        List<AccessVisitEventBean.AssessDataListBean> list = visitEvent.getAssess_data_list();
        for (int i = 0; list != null && i < list.size(); i++) {
            AccessVisitEventBean.AssessDataListBean bean = list.get(i);
            if (bean.getTemplate_id().equals(templateId)) {
                List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean> list1 = bean.getItem_groups();
                if (list1 != null && list1.size() > 0) {
                    addItemGroups(list1);
                }
            }
        }
    }

    //是否含有等级评估题目
    private boolean hasGradeQuestion(List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> list) {
        boolean hasGraded = false;
        for (int i = 0; i < list.size(); i++) {
            // Options "2" and "3" are the single- and multiple-choice types built in
            // buildGroupView; text questions ("1") carry no score. The list must be non-null.
            if (list.get(i).getItem_option().equals("2") || list.get(i).getItem_option().equals("3")) {
                hasGraded = true;
                break;
            }
        }

        return hasGraded;
    }

    //监听评估保存按钮显示
    private void observeSubmitEnable() {
        submitSubscription = EventBusHost.getInstance().toObservable(AnswerChangedEvent.class)
                .subscribe(new Subscriber<AnswerChangedEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AnswerChangedEvent event) {
                        // Only an event that finds the save view unclickable does anything; later
                        // answer changes are ignored until bind grays it again.
                        if (!activity.getRightSelView().isClickable()) {
                            activity.getRightSelView().setClickable(true);
                            activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.black));
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.getRightSelView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            submit();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    //添加分组列表
    private void addItemGroups(List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean> itemGroups) {
        for (int i = 0; i < itemGroups.size(); i++) {
            List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> list =
                    itemGroups.get(i).getItem_questions();

            // Groups whose question list is null or empty produce no view.
            if (list != null && list.size() > 0) {
                container.addView(buildGroupView(list));
            }
        }
    }

    //产生一个分组
    private LinearLayout buildGroupView(final List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> questionsList) {
        //组
        LinearLayout groupLayout = new LinearLayout(context);
        groupLayout.setOrientation(LinearLayout.VERTICAL);

        //注册一个等级评估view
        final QuestionGradeView gradeView = new QuestionGradeView(context);

        //根据选型注册评估选项
        for (int i = 0; i < questionsList.size(); i++) {
            final AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean bean = questionsList.get(i);
            View view = null;
            if (bean.getItem_option().equals("1")) {        //文本输入
                GroupTextQuestionView textView = new GroupTextQuestionView(context, questionsList, i);
                // Numbering uses the question's list index, so skipped types leave gaps: if the
                // third question has an unknown option, the shown numbers run 1、2、4.
                textView.setTitle((i + 1) + "、" + bean.getItem_question());
                textView.setValues(bean.getItem_option_value());
                view = textView.getView();
            } else if (bean.getItem_option().equals("2")) {             //单选
                QuestionRadioView radioView = new QuestionRadioView(context, questionsList, i);
                radioView.bindOptions(bean.getItem_content_list());
                radioView.checkValues(bean.getItem_option_value());
                radioView.setNameText((i + 1) + "、" + bean.getItem_question());
                radioView.setListener(new QuestionRadioView.QuestionRadioListener() {
                    @Override
                    public void onChanged() {
                        if (gradeView != null) {
                            // Passes the whole group's question list, not only the changed
                            // question, to recompute the total.
                            gradeView.updateTotalScore(questionsList);
                        }
                    }
                });

                view = radioView.getView();
            } else if (bean.getItem_option().equals("3")) {     //多选
                QuestionCheckView checkView = new QuestionCheckView(context, questionsList, i);
                checkView.bindOptions(bean.getItem_content_list());
                checkView.checkValues(bean.getItem_option_value());
                checkView.setNameText((i + 1) + "、" + bean.getItem_question());
                checkView.setListener(new QuestionCheckView.QuestionCheckListener() {
                    @Override
                    public void onChanged() {
                        if (gradeView != null) {
                            gradeView.updateTotalScore(questionsList);
                        }
                    }
                });

                view = checkView.getView();
            } else {
                // Unknown option types get no view and no placeholder.
                continue;
            }

            groupLayout.addView(view);
        }

        // The grade view is always added, but its score text is shown and given a starting total
        // only when the group has a choice question.
        if (hasGradeQuestion(questionsList)) {
            gradeView.getGradeText().setVisibility(View.VISIBLE);
            gradeView.updateTotalScore(questionsList);
        } else {
            gradeView.getGradeText().setVisibility(View.GONE);
        }
        groupLayout.addView(gradeView.getView());

        return groupLayout;
    }

    //绑定数据
    public void bind(AccessVisitEventBean bean) {
        // The save button starts gray and unclickable. It is enabled only by an AnswerChangedEvent (an answer changed).
        activity.getRightSelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.gray));
        activity.getRightSelView().setClickable(false);

        // Must be set before the first button is checked at the end, since the change listener
        // reads it.
        visitEvent = bean;

        List<AccessVisitEventBean.VisitEventListBean> eventList = bean.getVisit_event_list();
        if (eventList != null && eventList.size() > 0) {
            //清除所有的状态
            radioGroup.removeAllViews();
            radioButtons.clear();
            for (int i = 0; i < eventList.size(); i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radiobutton, null);
                radioButton.setPadding(ScreenUtils.dp2px(context, 10), 0, 0, 0);
                radioButton.setText(eventList.get(i).getEvent_name());
                radioButton.setTag(eventList.get(i).getTemplate_id());
                // Ids start at 1 because checkedId - 1 is used below as an index into
                // visit_event_list: the third event gets id 3 and maps back to index 2.
                radioButton.setId(i + 1);
                radioGroup.addView(radioButton);

                radioButtons.add(radioButton);
            }
        }

        //事件切换
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (radioButtons.get(i).getId() == checkedId) {
                        //选中事件事件模板
                        eventId = visitEvent.getVisit_event_list().get(checkedId - 1).getEvent_id();
                        templateId = String.valueOf(radioButtons.get(i).getTag());
                        showTemplate(templateId);
                    }
                }
            }
        });

        // With no events nothing is checked, and the container keeps whatever it held.
        if (radioGroup.getChildCount() > 0) {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }
    }

}
