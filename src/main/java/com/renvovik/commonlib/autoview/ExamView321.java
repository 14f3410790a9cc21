/*
 * Records which eye is dominant using a two-button radio group. The choice is stored under
 * master_eye_val as "1" for the left button and "2" for the right. fillData checks the matching
 * button from the record, and getData writes the code back along with two fixed label names. Every
 * change in the group posts a refresh event through InputWatchers.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.core.R;
import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * 主导眼
 */
public class ExamView321 extends ReportFileAttachment {

    /**
     * Null until a button is checked or fillData reads a value; a value other than "1" or "2" is
     * kept but checks no button.
     */
    private String masterEye;
    private RadioButton leftEyeButton, rightEyeButton;

    private RadioGroup eyeRadioGroup;

    private String itemName;

    public ExamView321(Context ctx) {
        context = ctx;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_321, null);
        eyeRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_321);
        leftEyeButton = (RadioButton) rootView.findViewById(R.id.rb_321_l);
        rightEyeButton = (RadioButton) rootView.findViewById(R.id.rb_321_r);
        eyeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Posted before the code is set, on every change, including the ones fillData
                // causes by checking a button.
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_321_l) {
                    masterEye = "1";
                } else if (checkedId == R.id.rb_321_r) {
                    masterEye = "2";
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> s) {
        data = s;
        // setChecked below fires the group listener, which sets masterEye to the same code and
        // posts a refresh.
        masterEye = getStringValue(data, "master_eye_val");
        if (!TextUtils.isEmpty(masterEye)) {
            if (masterEye.equals("1")) {
                leftEyeButton.setChecked(true);
            } else if (masterEye.equals("2")) {
                rightEyeButton.setChecked(true);
            }
        }
    }

    @Override
    public Map<String, Object> getData() {
        // Both label names are written on every call, whatever the choice.
        data.put("master_eye_left_name", "左眼");
        data.put("master_eye_right_name", "右眼");
        data.put("master_eye_val", masterEye);
        return data;
    }

    @Override
    public void setRecordTime(String value) {
        itemName = value;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        return itemName;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
