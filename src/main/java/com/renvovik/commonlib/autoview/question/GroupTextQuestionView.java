/*
 * Builds a free-text question view for a grouped question list and keeps the typed text as that
 * question's answer. The caller constructs it with the list and the question's position, sets the
 * title, and may pass a saved answer to setValues. Each text change posts an AnswerChangedEvent
 * and replaces the answer with a one-element list holding the full current text.
 */
package com.renvovik.commonlib.autoview.question;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.event.AnswerChangedEvent;

import app.common.util.EventBusHost;

import com.veltevik.net.bean.AccessVisitEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷调查的文本输入
 */
public class GroupTextQuestionView {
    private Context context;
    private View rootView;
    /**
     * Only the entry at index is written; the list is held by reference, so the caller sees each
     * update.
     */
    private List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> questions;
    private TextView titleText;
    private EditText contentEdit;
    private int index;

    public GroupTextQuestionView(
            Context context,
            List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> questions,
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
                        R.layout.item_question_text,
                        null
                );
        titleText = rootView.findViewById(R.id.tv_name);
        contentEdit = rootView.findViewById(R.id.et_content);
        // onTextChanged runs on every edit, including the setText in setValues. So restoring a
        // saved value also writes it back and posts an AnswerChangedEvent.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EventBusHost.getInstance().post(new AnswerChangedEvent());
                // The existing answer list is cleared and reused when present, so typing "a" then
                // "b" leaves ["ab"], and deleting all the text leaves [""] rather than an empty
                // list.
                List<String> item_option_value = questions.get(index).getItem_option_value();
                if (null == item_option_value) {
                    item_option_value = new ArrayList<>();
                }
                item_option_value.clear();
                item_option_value.add(s.toString());
                questions.get(index).setItem_option_value(item_option_value);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public View getView() {
        return this.rootView;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Only the first saved value is shown; null or empty input keeps the field as it is and writes
     * nothing.
     */
    public void setValues(List<String> values) {
        if (values != null && values.size() > 0) {
            contentEdit.setText(values.get(0));
        }
    }
}
