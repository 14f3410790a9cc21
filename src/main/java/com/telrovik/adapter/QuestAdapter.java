/*
 * Shows a list of four-choice questions, one per row, restores each row's saved answer from an
 * OKDetailBean, and reports each new choice to a listener. getView binds a row through the shared
 * holder field, clears its buttons with initcheck, pre-checks the stored answer for the first
 * sixteen positions, and only then attaches the change listener. Because of that order, restoring
 * never triggers a callback. Answers are numbered 1 to 4 both in the listener and in stored data,
 * with 0 meaning no answer. buildData swaps in new questions and answers between redraws.
 */
package com.telrovik.adapter;

import com.telrovik.history.R;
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
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;

/**
 * 眼健康 其他问题 的adapter
 */
public class QuestAdapter extends BaseAdapter {

    /**
     * Row source. getCount, getItem and getView all index it directly, so it must not be null.
     */
    ArrayList<QuestionBean.QuestionData> questionDatas;

    LayoutInflater mInflater;

    /**
     * questionData and options are scratch fields overwritten on every getView call, and they hold
     * only the last bound row's values.
     */
    QuestionBean.QuestionData questionData;

    ArrayList<String> options;

    /**
     * Set only through buildData; the constructor leaves it null.
     */
    private OKDetailBean symptom_questionnaire;

    /**
     * Receives the row position and an answer from 1 to 4 for each change made after a row has
     * been bound.
     */
    private QuestionChangeListener questChangeListener;

    public QuestAdapter(ArrayList<QuestionBean.QuestionData> questionDatas,
                        LayoutInflater mInflater, QuestionChangeListener questChangeListener) {

        this.questionDatas = questionDatas;

        this.mInflater = mInflater;

        this.questChangeListener = questChangeListener;
    }

    /**
     * Replaces the question list and the saved answers used to pre-check rows. With null answers,
     * no row is pre-checked.
     */
    public void buildData(ArrayList<QuestionBean.QuestionData> questionDatas,
                          OKDetailBean symptom_questionnaire) {

        // Nothing here tells the list to redraw, so rows show the new data only after
        // notifyDataSetChanged is called.
        this.questionDatas = questionDatas;

        this.symptom_questionnaire = symptom_questionnaire;
    }

    @Override
    public int getCount() {

        return questionDatas.size();
    }

    @Override
    public Object getItem(int i) {

        return questionDatas.get(i);
    }

    @Override
    public long getItemId(int i) {

        // Ids are just positions, so they do not stay stable when buildData swaps the list.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view brings its holder in its tag, which avoids repeating the findViewById
        // lookups. A fresh view is inflated and tagged once.
        if (convertView != null) {

            holder = (QuestionViewHolder) convertView.getTag();

        } else {

            convertView = mInflater.inflate(R.layout.item_question_eye_two, null);

            holder = new QuestionViewHolder();

            holder.option1 = (RadioButton) convertView.findViewById(R.id.one);

            holder.option2 = (RadioButton) convertView.findViewById(R.id.two);

            holder.option3 = (RadioButton) convertView.findViewById(R.id.three);

            holder.option4 = (RadioButton) convertView.findViewById(R.id.four);

            holder.optionGroup = (RadioGroup) convertView.findViewById(R.id.layquest);

            holder.questionText = (TextView) convertView.findViewById(R.id.tv_question);

            convertView.setTag(holder);
        }

        // From here on, holder refers to this row's views. initcheck depends on that, because it
        // reads the field instead of taking a parameter.
        questionData = questionDatas.get(position);

        holder.questionText.setText(questionData.getQuestion());

        options = questionData.getOptions();

        // Each question must carry at least four options. Fewer makes get throw
        // IndexOutOfBoundsException, and any beyond the fourth are not shown.
        holder.option1.setText(options.get(0));

        holder.option2.setText(options.get(1));

        holder.option3.setText(options.get(2));

        holder.option4.setText(options.get(3));

        // Removing the old listener first keeps the setChecked calls below from reaching
        // RadioGroup's change callback. Otherwise that callback would report restored answers,
        // tagged with the position a recycled row was last bound to, as user choices.
        holder.optionGroup.setOnCheckedChangeListener(null);

        // A reused row may still show another question's choice, so every row starts cleared.
        initcheck(0);

        try {

            // Positions 0 to 15 restore Question_01 to Question_16, and rows past 15 get no
            // restore. An empty stored answer leaves all four buttons clear.
            if (symptom_questionnaire != null) {

                // Example: at position 2 with Question_03 stored as "3", initcheck(3) checks
                // option3 and clears the rest. A stored "7" matches no branch in initcheck, so the
                // row stays clear from the earlier reset.
                if (position == 0) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_01())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_01()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 1) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_02())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_02()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 2) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_03())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_03()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 3) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_04())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_04()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 4) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_05())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_05()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 5) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_06())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_06()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 6) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_07())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_07()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 7) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_08())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_08()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 8) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_09())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_09()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 9) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_10())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_10()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 10) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_11())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_11()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 11) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_12())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_12()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 12) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_13())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_13()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 13) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_14())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_14()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 14) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_15())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_15()));

                    } else {

                        initcheck(0);
                    }
                }

                if (position == 15) {

                    if (!TextUtils.isEmpty(symptom_questionnaire.getQuestion_16())) {

                        initcheck(NumberParser.parse(symptom_questionnaire.getQuestion_16()));

                    } else {

                        initcheck(0);
                    }
                }
            }

        } catch (NumberFormatException e) {

            // A NumberFormatException ends the restore for this row, leaving its buttons clear.
            // The error is only logged.
            e.printStackTrace();

            LogUtils.error(e.getLocalizedMessage());
        }

        // A new listener is attached on each bind, so the callback reports this row's position,
        // captured from the final parameter.
        holder.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Button ids map to answers 1 to 3, and any other id, option4's included, reports
                // 4.
                if (i == holder.option1.getId()) {

                    questChangeListener.onQuestionChanged(position, 1);

                } else if (i == holder.option2.getId()) {

                    questChangeListener.onQuestionChanged(position, 2);

                } else if (i == holder.option3.getId()) {

                    questChangeListener.onQuestionChanged(position, 3);

                } else {

                    questChangeListener.onQuestionChanged(position, 4);
                }

            }
        });

        return convertView;
    }

    /**
     * questionNum is the zero-based row position, not a number taken from the question text.
     */
    public interface QuestionChangeListener {

        void onQuestionChanged(int questionNum, int answer);
    }

    /**
     * Shared by getView and initcheck, and holds the holder of the most recently bound row.
     */
    private QuestionViewHolder holder;

    /**
     * Caches one row's question text, four buttons and their group, so a recycled view is rebound
     * without searching its view tree.
     */
    static class QuestionViewHolder {

        TextView questionText;//问题

        RadioButton option1;

        RadioButton option2;

        RadioButton option3;

        RadioButton option4;

        RadioGroup optionGroup;
    }

    /**
     * Checks the button for answer 1 to 4 and unchecks the other three. 0 unchecks all four, and
     * any other value changes nothing. Example: 2 checks option2 and clears option1, option3 and
     * option4.
     */
    private void initcheck(int answer) {

        if (answer == 0) {

            holder.option1.setChecked(false);

            holder.option2.setChecked(false);

            holder.option3.setChecked(false);

            holder.option4.setChecked(false);

        } else if (answer == 1) {

            holder.option1.setChecked(true);

            holder.option2.setChecked(false);

            holder.option3.setChecked(false);

            holder.option4.setChecked(false);

        } else if (answer == 2) {

            holder.option1.setChecked(false);

            holder.option2.setChecked(true);

            holder.option3.setChecked(false);

            holder.option4.setChecked(false);

        } else if (answer == 3) {

            holder.option1.setChecked(false);

            holder.option2.setChecked(false);

            holder.option3.setChecked(true);

            holder.option4.setChecked(false);

        } else if (answer == 4) {

            holder.option1.setChecked(false);

            holder.option2.setChecked(false);

            holder.option3.setChecked(false);

            holder.option4.setChecked(true);
        }
    }
}
