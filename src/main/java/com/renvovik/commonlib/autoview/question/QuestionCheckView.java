/*
 * Builds a multiple-choice question view. It inflates a layout and adds one CheckBox per option
 * into a FlowLayout. Each box is tagged with its option id. Any box change rebuilds the list of
 * checked ids and stores it on questions.get(position), then notifies the listener and posts an
 * AnswerChangedEvent. bindOptions must run before checkValues, because checkValues only checks
 * boxes that already exist.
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
import com.veltevik.net.bean.AccessVisitEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 题组-多选view
 */
public class QuestionCheckView {

    private Context context;

    private View view;

    /**名称*/
    private TextView nameText;

    private FlowLayout flowLayout;

    private QuestionCheckListener listener;

    private List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * This is the shared question list. The view only reads and writes the element at position.
     */
    private List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> questions;

    //在题组中的位置下标
    private int position;

    public QuestionCheckView(Context context,
                             List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> questions, int position) {
        this.context = context;
        this.questions = questions;
        this.position = position;
        initViews();
    }

    private void initViews(){
        view = LayoutInflater.from(context).inflate(R.layout.item_question_check, null);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        flowLayout = view.findViewById(R.id.flow_layout);
    }

    /**
     * checkbox值变化时，存储选中的选项
     */
    private void saveSelection(){
        // The selection is rebuilt from scratch in box order. For example, boxes tagged A, B and C
        // with B and C checked store ["B","C"].
        List<String> selectValues = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if(checkBoxes.get(i).isChecked()){
                selectValues.add(String.valueOf(checkBoxes.get(i).getTag()));
            }
        }
        questions.get(position).setItem_option_value(selectValues);
        // With no listener set, neither onChanged nor the AnswerChangedEvent fires, although the
        // question value is still updated.
        if(listener != null){
            listener.onChanged();
            EventBusHost.getInstance().post(new AnswerChangedEvent());
        }
    }

    public View getView() {
        return view;
    }

    public void setListener(QuestionCheckListener listener) {
        this.listener = listener;
    }

    public void setNameText(String nameText) {
        this.nameText.setText(nameText);
    }

    /**
     * 绑定之前输入选中的值
     */
    public void checkValues(List<String> selectValues){
        if(selectValues != null && selectValues.size() >= 0){
            for (int i = 0; i < selectValues.size(); i++) {
                // Each value that equals a box's tag checks that box. Values with no matching box
                // are ignored, and boxes already checked are never unchecked. setChecked fires
                // saveSelection, so the stored value is rewritten during this loop.
                for (int j = 0; j < checkBoxes.size(); j++) {
                    if(selectValues.get(i).equals(checkBoxes.get(j).getTag())){
                        checkBoxes.get(j).setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * 绑定options
     */
    public void bindOptions(List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean.ItemContentListBean> options){
        // The checkbox list and the boxes already added to flowLayout are both reset here.
        checkBoxes.clear();
        flowLayout.removeAllViews();
        if(options != null && options.size() > 0){

            for (int i = 0; i < options.size(); i++) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.item_check_box, null);
                checkBox.setText(options.get(i).getOption());
                checkBox.setTag(options.get(i).getId());
                // Boxes get ids 1 to n in option order.
                checkBox.setId(i + 1);

                checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Every check or uncheck stores the whole current selection, not just the
                        // changed box.
                        saveSelection();
                    }
                });

                checkBoxes.add(checkBox);
                flowLayout.addView(checkBox);
            }
        }
    }

    public interface QuestionCheckListener{
        void onChanged();
    }
}
