/*
 * Shows an eye-position block and moves the chosen option and its value to and from a string-keyed
 * map. The block has a five-option radio group in which options two to five each own one text
 * input. The radio listener locks all four inputs and unlocks only the one tied to the checked
 * option. fillData checks the stored option, which runs that listener, then locks and unlocks
 * again and restores the value. getData saves the option code and, for options other than the
 * first, the chosen input's trimmed text.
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


import java.util.List;
import java.util.Map;

public class ExamView377 extends ReportFileAttachment {
    private RadioGroup positionGroup;
    /**
     * input2 to input5 belong to options "2" to "5"; option "1" has no input.
     */
    private EditText input2, input3, input4, input5;

    private String remark;
    /**
     * Option code "1" to "5", equal to the checked child's index plus one. It is null until an
     * option is chosen or loaded.
     */
    private String positionType;

    public ExamView377(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_377, null);
        positionGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        input2 = (EditText) rootView.findViewById(R.id.et_01);
        input3 = (EditText) rootView.findViewById(R.id.et_02);
        input4 = (EditText) rootView.findViewById(R.id.et_03);
        input5 = (EditText) rootView.findViewById(R.id.et_04);
        // The list is cleared and left empty, so getEditTexts returns no inputs for this view.
        editTexts.clear();

        positionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change locks all four inputs but keeps any text typed into them. getData
                // reads only the input of the current option.
                setEditable(input2, false);
                setEditable(input3, false);
                setEditable(input4, false);
                setEditable(input5, false);

                // Option rb_01 leaves every input locked.
                if (checkedId == R.id.rb_01) {
                    positionType = "1";
                } else if (checkedId == R.id.rb_02) {
                    positionType = "2";
                    setEditable(input2, true);
                } else if (checkedId == R.id.rb_03) {
                    positionType = "3";
                    setEditable(input3, true);
                } else if (checkedId == R.id.rb_04) {
                    positionType = "4";
                    setEditable(input4, true);
                } else if (checkedId == R.id.rb_05) {
                    positionType = "5";
                    setEditable(input5, true);
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        positionType = getStringValue(data, "eye_position_zw");
        // Code N checks child N-1. The check runs the listener, which sets positionType again and
        // unlocks the matching input. An empty or unknown code checks nothing.
        if (!TextUtils.isEmpty(positionType)) {
            RadioButton radioButton;
            if (positionType.equals("1")) {
                radioButton = (RadioButton) positionGroup.getChildAt(0);
                radioButton.setChecked(true);
            } else if (positionType.equals("2")) {
                radioButton = (RadioButton) positionGroup.getChildAt(1);
                radioButton.setChecked(true);
            } else if (positionType.equals("3")) {
                radioButton = (RadioButton) positionGroup.getChildAt(2);
                radioButton.setChecked(true);
            } else if (positionType.equals("4")) {
                radioButton = (RadioButton) positionGroup.getChildAt(3);
                radioButton.setChecked(true);
            } else if (positionType.equals("5")) {
                radioButton = (RadioButton) positionGroup.getChildAt(4);
                radioButton.setChecked(true);
            }
        }

        // Locking again overrides what the listener just did. The chosen option's input is unlocked
        // below, whether or not a stored value exists.
        setEditable(input2, false);
        setEditable(input3, false);
        setEditable(input4, false);
        setEditable(input5, false);

        String value = getStringValue(data, "eye_position_value");
        // For codes "2" to "5", the stored value goes into that option's input only when
        // non-empty, and the input is unlocked either way. Code "1" or an unknown code returns
        // with all four inputs locked.
        if (!TextUtils.isEmpty(positionType)) {
            EditText editText;
            if (positionType.equals("2")) {
                editText = input2;
            } else if (positionType.equals("3")) {
                editText = input3;
            } else if (positionType.equals("4")) {
                editText = input4;
            } else if (positionType.equals("5")) {
                editText = input5;
            } else return;

            if (!TextUtils.isEmpty(value)) {
                editText.setText(value);
            }
            setEditable(editText, true);
        }
    }

    @Override
    public Map<String, Object> getData() {
        data.put("eye_position_zw", positionType);
        // An empty code or code "1" skips eye_position_value, so the map keeps whatever it held
        // for that key. Any other code writes the chosen input's text, or an empty string for a
        // code outside "2" to "5".
        if (!TextUtils.isEmpty(positionType) && !positionType.equals("1")) {
            String value = "";
            if (positionType.equals("2")) {
                value = input2.getText().toString().trim();
            } else if (positionType.equals("3")) {
                value = input3.getText().toString().trim();
            } else if (positionType.equals("4")) {
                value = input4.getText().toString().trim();
            } else if (positionType.equals("5")) {
                value = input5.getText().toString().trim();
            }

            data.put("eye_position_value", value);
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
