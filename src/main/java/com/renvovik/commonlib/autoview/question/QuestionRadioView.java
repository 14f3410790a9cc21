/*
 * Builds a single-choice question view. It fills a RadioGroup with one RadioButton per option,
 * tags each with the option id, and numbers them 1 to n. When the group's checked button changes,
 * the listener stores a one-element list holding that button's tag on questions.get(position). It
 * then posts an AnswerChangedEvent and calls the listener. checkValues preselects a stored answer,
 * so bindOptions must run first for any button to exist.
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

import com.veltevik.net.bean.AccessVisitEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 题组-单选view
 */
public class QuestionRadioView {

    private Context context;

    private View view;

    private RadioGroup radioGroup;

    /**名称*/
    private TextView nameText;

    private QuestionRadioListener listener;

    private List<RadioButton> radioButtons = new ArrayList<>();

    /**
     * This is the shared question list. The view only reads and writes the element at position.
     */
    private List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> questions;

    //在题组中的位置下标
    private int position;

    public QuestionRadioView(Context context,
                             List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean> questions, int position) {
        this.context = context;
        this.questions = questions;
        this.position = position;
        initViews();
    }

    private void initViews(){
        view = LayoutInflater.from(context).inflate(R.layout.item_question_radio, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_group);
        nameText = (TextView) view.findViewById(R.id.tv_name);
    }

    public View getView() {
        return view;
    }

    public void setListener(QuestionRadioListener listener) {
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
                for (int j = 0; j < radioButtons.size(); j++) {
                    // Checking a button inside a RadioGroup fires the group listener, so the
                    // stored value and the listener are updated here as well. If several values
                    // match, only the last one checked stays checked.
                    if(selectValues.get(i).equals(radioButtons.get(j).getTag())){
                        radioButtons.get(j).setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * 绑定options
     */
    public void bindOptions(List<AccessVisitEventBean.AssessDataListBean.ItemGroupsBean.ItemQuestionsBean.ItemContentListBean> options){
        // Old buttons and the button list are cleared before rebuilding, so a second call does not
        // duplicate options.
        radioGroup.removeAllViews();
        radioButtons.clear();
        if(options != null && options.size() > 0){

            for (int i = 0; i < options.size(); i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radiobutton, null);
                radioButton.setPadding(ScreenUtils.dp2px(context, 10), 0, 0, 0);
                radioButton.setTextSize(16);
                radioButton.setText(options.get(i).getOption());
                radioButton.setTag(options.get(i).getId());
                // Ids 1 to n let the group listener map checkedId back to a button in
                // radioButtons.
                radioButton.setId(i + 1);
                radioButtons.add(radioButton);
                radioGroup.addView(radioButton);
            }
        }

        // The listener is set even when there are no options.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < radioButtons.size(); i++) {
                    if(radioButtons.get(i).getId() == checkedId){
                        //选中
                        List<String> selectValues = questions.get(position).getItem_option_value();
                        if(selectValues == null){
                            selectValues = new ArrayList<>();
                        }
                        selectValues.clear();
                        selectValues.add(String.valueOf(radioButtons.get(i).getTag()));
                        questions.get(position).setItem_option_value(selectValues);
                    }
                }
                // The AnswerChangedEvent is posted before onChanged, and neither fires without a
                // listener. The question value is updated either way.
                if(listener != null) {
                    EventBusHost.getInstance().post(new AnswerChangedEvent());
                    listener.onChanged();
                }
            }
        });
    }

    public interface QuestionRadioListener{
        void onChanged();
    }
}
