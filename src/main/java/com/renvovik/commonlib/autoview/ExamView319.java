/*
 * Shows two free-text inputs, other_od and other_os, and maps them to and from the record.
 * fillData keeps the record map and fills the fields; getData trims both fields and writes them
 * back into that same map, so fillData must run first.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.core.R;
import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

//其他检查
public class ExamView319 extends ReportFileAttachment {

    private EditText otherOdEdit, otherOsEdit;


    private String itemName;

    public ExamView319(Context ctx) {
        context = ctx;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_319, null);
        otherOdEdit = (EditText) rootView.findViewById(R.id.other_od);
        otherOsEdit = (EditText) rootView.findViewById(R.id.other_os);

        // Both inputs get InputWatchers' decimal watcher.
        InputWatchers.bindDecimalWatcher(context, otherOdEdit);
        InputWatchers.bindDecimalWatcher(context, otherOsEdit);

        // Cleared and then refilled, so getEditTexts returns just these two fields.
        editTexts.clear();

        addEditText(otherOdEdit);
        addEditText(otherOsEdit);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> s) {
        data = s;
        otherOdEdit.setText(getStringValue(data, "other_od"));
        otherOsEdit.setText(getStringValue(data, "other_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Trimmed text is stored, so a field holding only spaces saves as an empty string.
        data.put("other_od", otherOdEdit.getText().toString().trim());
        data.put("other_os", otherOsEdit.getText().toString().trim());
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
