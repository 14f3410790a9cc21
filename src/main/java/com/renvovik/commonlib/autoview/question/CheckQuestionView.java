/*
 * Builds a multiple-choice question view whose answer is written straight into one entry of a
 * shared question list. The caller constructs it, sets the title, calls setOptions to add one
 * check box per option, and may then call setSelected to restore saved choices and setListener to
 * be notified. Every box toggle rebuilds the answer from all boxes in submitSelection, so the
 * stored list mirrors the boxes' checked state.
 */
package com.renvovik.commonlib.autoview.question;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.common.core.event.AnswerChangedEvent;

import app.common.util.EventBusHost;

import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.veltevik.net.bean.SurveyVisitEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷调查的多选
 */
public class CheckQuestionView {
    private Context context;
    private View rootView;
    /**
     * Held by reference, so the caller's list sees each answer; only the entry at index is
     * written, through setItem_option_value.
     */
    private List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean> questions;
    private TextView titleText;
    private FlowLayout flowLayout;
    /**
     * Boxes in option order, the same order they were added to flowLayout; setSelected and
     * submitSelection only see boxes listed here.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private OnCheckedListener listener;
    private int index;

    public CheckQuestionView(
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
                        R.layout.item_question_check,
                        null
                );
        titleText = rootView.findViewById(R.id.tv_name);
        flowLayout = rootView.findViewById(R.id.flow_layout);
    }

    /**
     * Rebuilds the answer from every box on each change. It holds the tags of all checked boxes in
     * display order, and is an empty list when none is checked. The answer is stored even without
     * a listener, but the callback and AnswerChangedEvent fire only when one is set.
     */
    private void submitSelection() {
        List<String> selections = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                selections.add(String.valueOf(checkBoxes.get(i).getTag()));
            }
        }
        questions.get(index).setItem_option_value(selections);
        if (null != listener) {
            listener.onChecked();
            EventBusHost.getInstance().post(new AnswerChangedEvent());
        }
    }

    public View getView() {
        return this.rootView;
    }

    public void setListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Checks each box whose tag equals a given string and leaves the other boxes as they are, so
     * it only adds to the selection. It must run after setOptions, because with no boxes it
     * matches nothing. Each box that changes state runs submitSelection, so restoring also
     * rewrites the stored answer.
     */
    public void setSelected(List<String> selecteds) {
        if (null == selecteds || selecteds.size() < 0) {
            return;
        }
        for (int i = 0; i < selecteds.size(); i++) {
            for (int j = 0; j < checkBoxes.size(); j++) {
                if (selecteds.get(i).equals(checkBoxes.get(j).getTag())) {
                    checkBoxes.get(j).setChecked(true);
                }
            }
        }
    }

    /**
     * 设置选项
     */
    public void setOptions(List<SurveyVisitEventBean.AssessDataListBean.ItemQuestionsBean.ItemContentListBean> values) {
        checkBoxes.clear();
        // Null or empty options leave no boxes, and the stored answer is not touched.
        if (null == values || values.size() <= 0) {
            return;
        }
        for (int i = 0; i < values.size(); i++) {
            CheckBox box = (CheckBox) LayoutInflater.from(context)
                    .inflate(
                            R.layout.item_check_box,
                            null
                    );
            box.setText(values.get(i).getOption());
            // The tag holds the option id, which submitSelection stores as a string and
            // setSelected matches against; box ids run 1, 2, 3 for options 0, 1, 2.
            box.setTag(values.get(i).getId());
            box.setId(i + 1);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    submitSelection();
                }
            });
            checkBoxes.add(box);
            flowLayout.addView(box);
        }
    }

    public interface OnCheckedListener {
        void onChecked();
    }
}
