/*
 * Shows a two-choice dominant-eye radio group and keeps the choice in a field as the code "1" or
 * "2". getData writes that code to "dominant_eye_ds" in the map stored by fillData. Before any
 * choice or load, the value is the empty string.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Map;


public class ExamView312 extends ReportFileAttachment {
    private String remark;

    public ExamView312(Context context) {
        viewCache = context;
        initView();
    }

    // 优势眼
    private RadioGroup eyeGroup;
    private RadioButton oneRadio;
    private RadioButton twoRadio;
    private String dominantEye = "";

    private void initView() {
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_312, null);
        eyeGroup = (RadioGroup) rootView.findViewById(R.id.rg_eye_youshi);
        oneRadio = (RadioButton) rootView.findViewById(R.id.rb_one);
        twoRadio = (RadioButton) rootView.findViewById(R.id.rb_two);
        // Any checked id other than rb_one maps to "2", including -1, which RadioGroup passes when
        // its check is cleared.
        eyeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_one) {
                    dominantEye = "1";
                } else {
                    dominantEye = "2";
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getData() {
        data.put("dominant_eye_ds", dominantEye);
        return data;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        dominantEye = getStringValue(data, "dominant_eye_ds");
        // Only "1" and "2" check a button. Any other non-empty value leaves the group untouched
        // but stays in the field, so getData writes it back unchanged until the user picks an eye.
        // Checking a button here also fires the listener, which sets the same code again.
        if (!TextUtils.isEmpty(dominantEye)) {
            if (dominantEye.equals("1")) {
                oneRadio.setChecked(true);
            } else if (dominantEye.equals("2")) {
                twoRadio.setChecked(true);
            }
        }
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
