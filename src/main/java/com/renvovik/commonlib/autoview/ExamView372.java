/*
 * Shows a follow-up block and moves its values to and from a string-keyed map. The block has a
 * seven-option radio group, a custom time field, a recheck count field and a complication marker
 * that toggles on click. fillData reads the map, checks the matching radio button (which runs the
 * group listener), restores the complication state and fills both text fields. getData writes the
 * current choices back into that same map. The listener and fillData share followUpTime, a code
 * from "0" to "6" equal to the checked child's index, and only code "6" makes timeInput editable.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.EditTextUtils;
import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

public class ExamView372 extends ReportFileAttachment {
    private RadioGroup followUpGroup;
    private EditText timeInput, recheckInput;//复查手术时间后者复查次数
    private TextView complicationView;
    /**
     * Holds "1" while complicationView is selected and "0" after it is deselected. It stays null
     * until the view is clicked or fillData loads it.
     */
    private String complicationOps;//并发症

    private String remark;
    /**
     * Code of the checked follow-up option, "0" to "6". The radio listener and fillData set it,
     * and getData reads it to decide whether the custom time is saved.
     */
    private String followUpTime;

    public ExamView372(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_372, null);
        followUpGroup = (RadioGroup) rootView.findViewById(R.id.group);
        timeInput = (EditText) rootView.findViewById(R.id.et_time);
        recheckInput = (EditText) rootView.findViewById(R.id.et_recheck_times);
        complicationView = (TextView) rootView.findViewById(R.id.tv_bfz);
        // Starts with the custom time field locked and empty, since no option is checked yet.
        toggleCustomTime(false);

        followUpGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to its position, so rb_01 gives "0" and rb_07 gives "6".
                // fillData relies on the same order when it checks child N for code N.
                if (checkedId == R.id.rb_01) {
                    followUpTime = "0";
                    toggleCustomTime(false);
                } else if (checkedId == R.id.rb_02) {
                    followUpTime = "1";
                    toggleCustomTime(false);
                } else if (checkedId == R.id.rb_03) {
                    followUpTime = "2";
                    toggleCustomTime(false);
                } else if (checkedId == R.id.rb_04) {
                    followUpTime = "3";
                    toggleCustomTime(false);
                } else if (checkedId == R.id.rb_05) {
                    followUpTime = "4";
                    toggleCustomTime(false);
                } else if (checkedId == R.id.rb_06) {
                    followUpTime = "5";
                    toggleCustomTime(false);
                } else if (checkedId == R.id.rb_07) {
                    followUpTime = "6";
                    toggleCustomTime(true);
                }
            }
        });

        complicationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh event is posted on every click, before the state flips.
                InputWatchers.postRefreshEvent();
                // The view's selected flag is the toggle state. A selected view becomes "0" with
                // the unselect icon, and an unselected one becomes "1" with the selected icon.
                if (complicationView.isSelected()) {
                    complicationOps = "0";
                    complicationView.setSelected(false);
                    complicationView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);

                } else {
                    complicationOps = "1";
                    complicationView.setSelected(true);
                    complicationView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null, null, null);
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * 自定义复查时间
     */
    private void toggleCustomTime(boolean isCustom) {
        if (isCustom) {
            EditTextUtils.setEditTextFocusable(timeInput, true);
        } else {
            EditTextUtils.setEditTextFocusable(timeInput, false);
            timeInput.setText("");
        }
    }

    @Override
    public void fillData(Map<String, Object> data) {
        //6.复诊
        followUpTime = getStringValue(data, "follow_up_time");
        // Code N checks child N of followUpGroup, so the children must be RadioButtons in the
        // listener's id order. Checking one also runs the listener, which sets the same code and
        // lock state again. A code outside "0" to "6" leaves the group as it was.
        if (followUpTime.equals("0")) {
            RadioButton radioButton = (RadioButton) followUpGroup.getChildAt(0);
            radioButton.setChecked(true);
            toggleCustomTime(false);
        } else if (followUpTime.equals("1")) {
            RadioButton radioButton = (RadioButton) followUpGroup.getChildAt(1);
            radioButton.setChecked(true);
            toggleCustomTime(false);
        } else if (followUpTime.equals("2")) {
            RadioButton radioButton = (RadioButton) followUpGroup.getChildAt(2);
            radioButton.setChecked(true);
            toggleCustomTime(false);
        } else if (followUpTime.equals("3")) {
            RadioButton radioButton = (RadioButton) followUpGroup.getChildAt(3);
            radioButton.setChecked(true);
            toggleCustomTime(false);
        } else if (followUpTime.equals("4")) {
            RadioButton radioButton = (RadioButton) followUpGroup.getChildAt(4);
            radioButton.setChecked(true);
            toggleCustomTime(false);
        } else if (followUpTime.equals("5")) {
            RadioButton radioButton = (RadioButton) followUpGroup.getChildAt(5);
            radioButton.setChecked(true);
            toggleCustomTime(false);
        } else if (followUpTime.equals("6")) {
            RadioButton radioButton = (RadioButton) followUpGroup.getChildAt(6);
            radioButton.setChecked(true);
            // This makes timeInput editable; the stored custom time is set below.
            toggleCustomTime(true);
        }

        //7.并发症
        complicationOps = getStringValue(data, "complication_ops");
        // An empty value leaves the view's selection and icon untouched. A value other than "0" or
        // "1" is kept in the field but changes nothing on screen.
        if (!TextUtils.isEmpty(complicationOps)) {
            if (complicationOps.equals("0")) {
                complicationView.setSelected(false);
                complicationView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);
            } else if (complicationOps.equals("1")) {
                complicationView.setSelected(true);
                complicationView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null, null, null);
            }
        }
        //自定义复查时间
        timeInput.setText(getStringValue(data, "follow_up_time_custom"));
        recheckInput.setText(getStringValue(data, "recheck_times"));
        // Keeping the caller's map means getData writes into that same instance, so keys this view
        // does not handle stay as loaded.
        this.data = data;
    }

    @Override
    public Map<String, Object> getData() {
        data.put("complication_ops", complicationOps);
        data.put("follow_up_time", followUpTime);
        //自定义复查时间
        if (followUpTime.equals("6")) {
            data.put("follow_up_time_custom", timeInput.getText().toString().trim());
        }
        // The recheck count is always saved, trimmed, even when empty.
        data.put("recheck_times", recheckInput.getText().toString().trim());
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
