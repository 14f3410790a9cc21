/*
 * Shows a next-follow-up block where the user picks a fixed or non-fixed follow-up. A fixed
 * follow-up takes either a preset interval from a radio group or a date entered through a date
 * picker, and a non-fixed one takes free text. Two radio listeners keep followUpType, nextTimeUnit
 * and nextTimeValue in step with the screen and switch between the two layouts. fillData sets
 * those fields from the map and checks the matching buttons, which runs the listeners again, then
 * fills the text fields. getData writes the fields and inputs back into the same map.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.core.event.ChangeEvent;
import app.common.util.DatePickerHelper;
import app.common.util.DialogUtils2;
import app.common.util.EventBusHost;

import java.util.List;
import java.util.Map;

/**
 * 1：1天，2：1周，3：1月，4：1年，5：其他
 */
public class ExamView373 extends ReportFileAttachment {
    private RadioGroup timeUnitGroup, followUpTypeGroup;
    private EditText nextTimeInput, notFixedInput;
    private LinearLayout fixedLayout, notFixedLayout;

    private String remark;
    /**
     * The three codes start as empty strings, not null. This lets the equals checks in the click
     * listener and in getData work before anything is chosen.
     */
    private String followUpType = "";//下期随访类型
    private String nextTimeUnit = "";//时间单位
    private String nextTimeValue = "";//下期随访时长

    public ExamView373(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_373, null);
        timeUnitGroup = (RadioGroup) rootView.findViewById(R.id.group);
        followUpTypeGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        nextTimeInput = (EditText) rootView.findViewById(R.id.et_recheck_times);
        notFixedInput = (EditText) rootView.findViewById(R.id.et_emr_followup_notfixed);
        fixedLayout = (LinearLayout) rootView.findViewById(R.id.ll_dq);
        notFixedLayout = (LinearLayout) rootView.findViewById(R.id.ll_not_dq);

        getSourceType();

        followUpTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing fixed clears the non-fixed text, so it is saved as empty. Choosing
                // non-fixed keeps nextTimeUnit and nextTimeValue, which getData still writes.
                if (checkedId == R.id.rb_dq) {
                    followUpType = "0";
                    fixedLayout.setVisibility(View.VISIBLE);
                    notFixedLayout.setVisibility(View.GONE);
                    notFixedInput.setText("");
                } else if (checkedId == R.id.rb_not_dq) {
                    followUpType = "1";
                    fixedLayout.setVisibility(View.GONE);
                    notFixedLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        nextTimeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker opens only once the plan-date option (code "5") is checked.
                // Otherwise a notice asks the user to choose that option first.
                if (!nextTimeUnit.equals("5")) {
                    DialogUtils2.showNotice(context, "请先选择计划日期");
                } else {
                    DatePickerHelper.showDatePickerDefaultForField(context, nextTimeInput);
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * 下期随访时间单位选择
     */
    private void getSourceType() {
        timeUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A ChangeEvent is posted for every change, including those that fillData causes
                // by checking a button.
                EventBusHost.getInstance().post(new ChangeEvent());
                if (checkedId == R.id.rb_one_day) {
                    nextTimeUnit = "1";
                    nextTimeValue = "1";
                } else if (checkedId == R.id.rb_one_week) {
                    nextTimeUnit = "2";
                    nextTimeValue = "1";
                } else if (checkedId == R.id.rb_one_month) {
                    nextTimeUnit = "3";
                    nextTimeValue = "1";
                } else if (checkedId == R.id.rb_three_month) {
                    nextTimeUnit = "3";
                    nextTimeValue = "3";
                } else if (checkedId == R.id.rb_six_month) {
                    nextTimeUnit = "3";
                    nextTimeValue = "6";
                } else if (checkedId == R.id.rb_year) {
                    nextTimeUnit = "4";
                    nextTimeValue = "1";
                } else {
                    if (checkedId == R.id.rb_jh_date) {
                        nextTimeUnit = "5";
                    }
                    return;
                }

                // Only presets reach this line, so any typed date is cleared whenever a preset
                // replaces the plan-date option.
                nextTimeInput.setText("");
            }
        });
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // The map is stored first. The radio checks below change only the fields, never the map.
        this.data = data;
        followUpType = getStringValue(data, "emr_followup_type");
        nextTimeUnit = getStringValue(data, "next_follow_up_time_unit");
        nextTimeValue = getStringValue(data, "next_follow_up_time");
        //随访方式
        if (followUpType.equals("0")) {
            RadioButton radioButton = (RadioButton) followUpTypeGroup.getChildAt(0);
            radioButton.setChecked(true);
            fixedLayout.setVisibility(View.VISIBLE);
            notFixedLayout.setVisibility(View.GONE);
            // Unit codes map to children 0 to 6, except unit "3", where value 1, 3 or 6 picks
            // child 2, 3 or 4. Unit "3" with another value, or an unknown unit, checks nothing.
            // Each check runs the listener, which sets the same unit and value again.
            switch (nextTimeUnit) {
                case "1":
                    radioButton = (RadioButton) timeUnitGroup.getChildAt(0);
                    radioButton.setChecked(true);
                    break;
                case "2":
                    radioButton = (RadioButton) timeUnitGroup.getChildAt(1);
                    radioButton.setChecked(true);
                    break;
                case "3":
                    if (nextTimeValue.equals("1")) {
                        radioButton = (RadioButton) timeUnitGroup.getChildAt(2);
                        radioButton.setChecked(true);
                    } else if (nextTimeValue.equals("3")) {
                        radioButton = (RadioButton) timeUnitGroup.getChildAt(3);
                        radioButton.setChecked(true);
                    } else if (nextTimeValue.equals("6")) {
                        radioButton = (RadioButton) timeUnitGroup.getChildAt(4);
                        radioButton.setChecked(true);
                    }
                    break;
                case "4":
                    radioButton = (RadioButton) timeUnitGroup.getChildAt(5);
                    radioButton.setChecked(true);
                    break;
                case "5":
                    radioButton = (RadioButton) timeUnitGroup.getChildAt(6);
                    radioButton.setChecked(true);
                    // The listener's plan-date branch returns before clearing, so the date set
                    // here survives.
                    nextTimeInput.setText(nextTimeValue);
                    break;
            }
        } else {
            RadioButton radioButton = (RadioButton) followUpTypeGroup.getChildAt(1);
            radioButton.setChecked(true);
            fixedLayout.setVisibility(View.GONE);
            notFixedLayout.setVisibility(View.VISIBLE);
            notFixedInput.setText(getStringValue(data, "emr_followup_notfixed"));
        }

        // For code "5" the date text is filled even when the non-fixed branch ran and no time-unit
        // button was checked.
        if (nextTimeUnit.equals("5")) {
            nextTimeInput.setText(getStringValue(data, "next_follow_up_time"));
        }
    }

    @Override
    public Map<String, Object> getData() {
        // Every key is written on each call. next_follow_up_time first takes the preset count and
        // is then replaced by the typed date when the unit is "5".
        data.put("emr_followup_type", followUpType);
        data.put("next_follow_up_time_unit", nextTimeUnit);
        data.put("next_follow_up_time", nextTimeValue);
        // The non-fixed text is saved whatever the type. It is empty after a switch to fixed,
        // because that switch clears it.
        data.put("emr_followup_notfixed", notFixedInput.getText().toString().trim());
        //自定义时间
        if (nextTimeUnit.equals("5")) {
            data.put("next_follow_up_time", nextTimeInput.getText().toString().trim());
        }
        return data;
    }

    @Override
    public void setRecordTime(String remark) {
        // getPageName returns the stored remark as this block's page name.
        this.remark = remark;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        return remark;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
