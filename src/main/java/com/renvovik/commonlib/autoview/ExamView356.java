/*
 * Shows a single free-text field inflated from item_356 and maps it to the data_remarks_val entry
 * of the record. fillData keeps the caller's map and fills the field; getData writes the trimmed
 * text back into that same map. This card sets no title.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.R;

import java.util.List;
import java.util.Map;

/**
 * 备注
 */
public class ExamView356 extends ReportFileAttachment {

    private EditText remarks;
    private String examCode;

    public ExamView356(Context context) {
        // The context must be assigned before initView inflates item_356.
        this.context = context;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_356, null);
        remarks = rootView.findViewById(R.id.et_01);

        // After clearing, editTexts holds only the remarks field.
        editTexts.clear();
        addEditText(remarks);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // The map is kept by reference, and getData later writes into it.
        this.data = data;

        remarks.setText(getStringValue(data, "data_remarks_val"));

    }

    @Override
    public Map<String, Object> getData() {
        // Trimming turns text that is only spaces into an empty string before it is stored.
        data.put("data_remarks_val", remarks.getText().toString().trim());
        return data;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        // Returns the string last passed to setRecordTime, or null before that call.
        return examCode;
    }

    @Override
    public void setRecordTime(String recordTime) {
        this.examCode = recordTime;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

}
