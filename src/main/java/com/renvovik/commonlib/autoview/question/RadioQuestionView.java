/*
 * Builds a single-choice question view backed by a RadioGroup, storing the picked option's tag as
 * the answer of one entry in a shared question list. setOptions replaces all buttons and registers
 * the group listener. setSelected then checks buttons by tag. Any check change, whether made by
 * the user or by setSelected, runs that listener. The answer is a one-element list holding the
 * checked button's tag as a string.
 */
package com.renvovik.commonlib.autoview.question;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.AnswerChangedEvent;

import app.common.util.ScreenUtils;
import app.common.util.EventBusHost;

import com.veltevik.net.bean.SurveyVisitEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷调查的单选
 */
public class RadioQuestionView {
    private Context context;
    private View rootView;
    private List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean> questions;
    private TextView titleText;
    private RadioGroup radioGroup;
    /**
     * Buttons in option order; their ids are 1-based positions, so the group's checkedId can be
     * mapped back to a button.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    private OnRadioCheckedListener listener;
    private int index;

    public RadioQuestionView(
            Context context,
            List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean> questions,
            int index
    ) {
        this.context = context;
        this.questions = questions;
        this.index = index;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context)
                .inflate(
                        R.layout.item_question_radio,
                        null
                );
        radioGroup = rootView.findViewById(R.id.rg_group);
        titleText = rootView.findViewById(R.id.tv_name);
    }

    public View getView() {
        return this.rootView;
    }

    public void setListener(OnRadioCheckedListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Checks each button whose tag equals a given string; within the RadioGroup only one stays
     * checked, so with several matches the last one wins. It must run after setOptions, and each
     * check runs the group listener, which writes the answer.
     */
    public void setSelected(List<String> selecteds) {
        if (null == selecteds || selecteds.size() < 0) {
            return;
        }
        for (int i = 0; i < selecteds.size(); i++) {
            for (int j = 0; j < radioButtons.size(); j++) {
                if (selecteds.get(i).equals(radioButtons.get(j).getTag())) {
                    radioButtons.get(j).setChecked(true);
                }
            }
        }
    }

    /**
     * 设置选项
     */
    public void setOptions(List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean.ItemContentListBean> values) {
        // Clearing both the group and the list keeps them in step when options are set again.
        radioGroup.removeAllViews();
        radioButtons.clear();
        if (null != values && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(context)
                        .inflate(
                                R.layout.item_radiobutton,
                                null
                        );
                // The padding is converted from dp to pixels, so the gap scales with screen
                // density.
                radioButton.setPadding(ScreenUtils.dp2px(context, 10f), 0, 0, 0);
                radioButton.setTextSize(16f);
                radioButton.setText(values.get(i).getOption());
                radioButton.setTag(values.get(i).getId());
                // Ids start at 1, so no button has the id -1 that RadioGroup reports when the
                // check is cleared.
                radioButton.setId(i + 1);
                radioButtons.add(radioButton);
                radioGroup.addView(radioButton);
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The AnswerChangedEvent and callback fire only when a listener is set, and they come
                // before the answer is written. The answer itself is stored regardless.
                if (null != listener) {
                    EventBusHost.getInstance().post(new AnswerChangedEvent());
                    listener.onChecked();
                }
                // Finds the button whose id equals checkedId. With option ids 1, 2 and 3, checking
                // the second gives checkedId 2 and stores its tag. A checkedId of -1 matches no
                // button and leaves the answer as it was.
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (radioButtons.get(i).getId() == checkedId) {
                        List<String> item_option_value = questions.get(index).getItem_option_value();
                        if (null == item_option_value) {
                            item_option_value = new ArrayList<>();
                        }
                        item_option_value.clear();
                        item_option_value.add(String.valueOf(radioButtons.get(i).getTag()));
                        questions.get(index).setItem_option_value(item_option_value);
                    }
                }
            }
        });
    }

    public interface OnRadioCheckedListener {
        void onChecked();
    }
}
