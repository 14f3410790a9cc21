/*
 * Lists questionnaire questions, each with exactly four radio options, and reports the user's
 * choice to a QuestChangeListener. Options are coded 1–4. A QuestionDetailBean can hold previous
 * answers as strings in getQuestion_01 through getQuestion_16. getView maps row position p to
 * answer p+1, parses it, and initCheck turns that number into checked states. buildData swaps in
 * new questions and answers, and the list redraws only after the caller notifies the adapter. The
 * adapter keeps no answers itself: selections go to the listener.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import com.cyrevio.app.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.NumberParser;
import app.util.LogUtils;

import com.veltevik.net.bean.amb.QuestionBean;
import com.veltevik.net.bean.amb.QuestionDetailBean;

import java.util.ArrayList;

/**
 * 问卷题目列表
 */

public class QuestAdapter extends BaseAdapter {

    /**
     * Used in getView to inflate each new row without attaching it to the parent.
     */
    LayoutInflater mInflater;
    /**
     * Backs getCount and getItem, so it must be non-null from construction onward. buildData
     * replaces the reference and does not copy the list.
     */
    ArrayList<QuestionBean.QuestionData> questionDatas;
    /**
     * Rebound on every getView call to the question at the position being drawn. It holds no state
     * between rows.
     */
    QuestionBean.QuestionData questionData;
    /**
     * Option labels of the row being drawn. It is overwritten on each getView call.
     */
    ArrayList<String> options;
    /**
     * Called from the option click handlers with the row position and the 1–4 option code.
     */
    private QuestChangeListener questChangeListener;
    /**
     * Previously saved answers, set only through buildData. While it is null, getView skips
     * restoring checked states altogether.
     */
    private QuestionDetailBean symptom_questionnaire;
    /**
     * Holds the last row's holder, reassigned at the start of every getView call. Click handlers
     * do not read it.
     */
    private ViewHolder holder;

    /**
     * The constructor sets no saved answers. Call buildData to supply them.
     */
    public QuestAdapter(ArrayList<QuestionBean.QuestionData> questionDatas,
                          LayoutInflater mInflater,QuestChangeListener questChangeListener) {
        this.questionDatas = questionDatas;
        this.mInflater = mInflater;
        this.questChangeListener = questChangeListener;
    }

    /**
     * Only replaces the two references. Call notifyDataSetChanged on this adapter afterwards so
     * the visible rows rebind with the new answers.
     */
    public void buildData(ArrayList<QuestionBean.QuestionData> questionDatas,
                          QuestionDetailBean symptom_questionnaire){
        this.questionDatas = questionDatas;
        this.symptom_questionnaire = symptom_questionnaire;
    }

    @Override
    public int getCount() {
        // The row count follows the current list size. A null list throws here.
        return questionDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return questionDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps a status code to the four buttons. 0 clears all of them, and 1–4 check only the
     * matching button, for example 3 checks thirdOption alone. Any other value, such as 5 or -1,
     * changes no button.
     */
    private void initCheck(ViewHolder holder, int status) {
        if(status == 0){
            holder.firstOption.setChecked(false);
            holder.secondOption.setChecked(false);
            holder.thirdOption.setChecked(false);
            holder.fourthOption.setChecked(false);
        }else if (status == 1) {
            holder.firstOption.setChecked(true);
            holder.secondOption.setChecked(false);
            holder.thirdOption.setChecked(false);
            holder.fourthOption.setChecked(false);
        } else if (status == 2) {
            holder.firstOption.setChecked(false);
            holder.secondOption.setChecked(true);
            holder.thirdOption.setChecked(false);
            holder.fourthOption.setChecked(false);
        } else if (status == 3) {
            holder.firstOption.setChecked(false);
            holder.secondOption.setChecked(false);
            holder.thirdOption.setChecked(true);
            holder.fourthOption.setChecked(false);
        } else if (status == 4) {
            holder.firstOption.setChecked(false);
            holder.secondOption.setChecked(false);
            holder.thirdOption.setChecked(false);
            holder.fourthOption.setChecked(true);
        }

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as the tag, so the findViewById lookups
        // run only for newly inflated rows.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null root means the layout's own root layout parameters are not
            // applied against the ListView.
            convertView = mInflater.inflate(R.layout.item_question_eye_two, null);
            holder = new ViewHolder();
            holder.firstOption = (RadioButton) convertView.findViewById(R.id.one);
            holder.secondOption = (RadioButton) convertView.findViewById(R.id.two);
            holder.thirdOption = (RadioButton) convertView.findViewById(R.id.three);
            holder.fourthOption = (RadioButton) convertView.findViewById(R.id.four);
            holder.optionGroup = (RadioGroup) convertView.findViewById(R.id.layquest);
            holder.questionText = (TextView) convertView.findViewById(R.id.tv_question);
            // Storing the holder as the tag is what lets the recycled branch above recover it.
            convertView.setTag(holder);
        }
        //设置问卷问题
        questionData = questionDatas.get(position);
        // Every bind rewrites the text, so recycled rows never show a previous question.
        holder.questionText.setText(questionData.getQuestion());
        options = questionData.getOptions();
        // At least four options are required: a list with fewer throws IndexOutOfBoundsException
        // here, and options past the fourth are not shown.
        holder.firstOption.setText(options.get(0));
        holder.secondOption.setText(options.get(1));
        holder.thirdOption.setText(options.get(2));
        holder.fourthOption.setText(options.get(3));

        // Restores a previous answer for positions 0–15. For example, at position 4 getQuestion_05
        // returns "2", so the second button is checked. An empty or null answer becomes status 0
        // and clears all four. Rows at position 16 or beyond, and every row while
        // symptom_questionnaire is null, get no initCheck call here.
        try {
            //查询状态
            if(symptom_questionnaire != null){
                if(position == 0){
                    String status = symptom_questionnaire.getQuestion_01();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_01())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }

                }
                if(position == 1){
                    String status = symptom_questionnaire.getQuestion_02();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_02())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 2){
                    String status = symptom_questionnaire.getQuestion_03();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_03())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 3){
                    String status = symptom_questionnaire.getQuestion_04();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_04())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 4){
                    String status = symptom_questionnaire.getQuestion_05();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_05())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 5){
                    String status = symptom_questionnaire.getQuestion_06();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_06())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 6){
                    String status = symptom_questionnaire.getQuestion_07();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_07())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 7){
                    String status = symptom_questionnaire.getQuestion_08();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_08())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 8){
                    String status = symptom_questionnaire.getQuestion_09();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_09())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 9){
                    String status = symptom_questionnaire.getQuestion_10();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_10())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 10){
                    String status = symptom_questionnaire.getQuestion_11();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_11())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 11){
                    String status = symptom_questionnaire.getQuestion_12();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_12())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 12){
                    String status = symptom_questionnaire.getQuestion_13();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_13())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 13){
                    String status = symptom_questionnaire.getQuestion_14();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_14())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 14){
                    String status = symptom_questionnaire.getQuestion_15();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_15())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
                if(position == 15){
                    String status = symptom_questionnaire.getQuestion_16();
                    if(!TextUtils.isEmpty(symptom_questionnaire.getQuestion_16())) {
                        int  intstatus = NumberParser.toInt(status);
                        initCheck(holder, intstatus);
                    }else {
                        int intstatus = 0;
                        initCheck(holder,intstatus);
                    }
                }
            }
        }catch (NumberFormatException e){
            // A NumberFormatException thrown while restoring a row's answer is logged, that row's
            // checked states are left as they were, and the listeners below are still attached.
            e.printStackTrace();
            LogUtils.error(e.getLocalizedMessage());
        }

        //监听
        holder.firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that leaves this row's button checked reports the position and option 1.
                if(!((RadioButton) v).isChecked()) {

                } else {
                    // The position is captured as a final parameter, so each handler reports the
                    // row it was bound for, even after the view is recycled.
                    questChangeListener.onOptionSelected(position, 1);
                }
            }
        });

        // Option codes 2, 3 and 4 in these handlers match initCheck's status codes, so a value the
        // listener stores can be fed back through buildData.
        holder.secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A RadioButton toggles before its click listener runs, so isChecked here reflects
                // the state after the click.
                if(!((RadioButton) v).isChecked()) {

                } else {
                    questChangeListener.onOptionSelected(position, 2);
                }
            }
        });

        holder.thirdOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!((RadioButton) v).isChecked()) {

                } else {
                    questChangeListener.onOptionSelected(position, 3);
                }
            }
        });

        holder.fourthOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!((RadioButton) v).isChecked()) {

                } else {
                    questChangeListener.onOptionSelected(position, 4);
                }
            }
        });


        return convertView;
    }

    /**
     * Receives the 0-based row position and a 1-based option code from 1 to 4.
     */
    public interface QuestChangeListener{

        void onOptionSelected(int position, int option);

    }

    /**
     * Caches a row's views through the row's tag. One instance exists per inflated row.
     */
    static class ViewHolder {
        TextView questionText;
        RadioGroup optionGroup;
        RadioButton firstOption;
        RadioButton secondOption;
        RadioButton thirdOption;
        RadioButton fourthOption;

    }


}
