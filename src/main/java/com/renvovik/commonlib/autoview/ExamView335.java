/*
 * Shows one EditText per eye that reads and writes the rm_od and rm_os entries of a shared data
 * map, using R.layout.item_335.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;


import java.util.List;
import java.util.Map;

public class ExamView335 extends ReportFileAttachment {

    private EditText odInput, osInput;
    private String code;

    public ExamView335(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_335, null);
        odInput = rootView.findViewById(R.id.et_od);
        osInput = rootView.findViewById(R.id.et_os);
        // Registered with the base class, so getEditTexts returns both inputs.
        addEditText(odInput);
        addEditText(osInput);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // Keeps the map, so getData writes into the same object.
        this.data = data;
        odInput.setText(getStringValue(data, "rm_od"));
        osInput.setText(getStringValue(data, "rm_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Trims surrounding whitespace; empty input stores an empty string.
        data.put("rm_od", odInput.getText().toString().trim());
        data.put("rm_os", osInput.getText().toString().trim());
        return data;
    }

    @Override
    public String getPageName() {
        return code;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * The record time becomes the value getPageName returns.
     */
    @Override
    public void setRecordTime(String recordTime) {
        this.code = recordTime;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

}
