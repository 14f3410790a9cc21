/*
 * Uses the item_355 two-column card, titled with a literal string, for the
 * zf_relative_regulation_* entries of a record map. fillData keeps the caller's map, sets any
 * non-empty column names and fills both edit texts. getData trims the two entries and stores them
 * back into that map under the keys fillData read. The map has to be set by fillData before
 * getData runs.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;

import java.util.List;
import java.util.Map;

/**
 * 停戴：
 */
public class ExamView363 extends ReportFileAttachment {

    private TextView labelOd, labelOs;
    private EditText valueOd, valueOs;
    private String examCode;

    public ExamView363(Context context) {
        // The context is set first because initView inflates item_355 with it.
        this.context = context;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_355, null);
        titleView = rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("正负相对调节：");
        labelOd = rootView.findViewById(R.id.tv_tab_01);
        labelOs = rootView.findViewById(R.id.tv_tab_02);
        valueOd = rootView.findViewById(R.id.et_01);
        valueOs = rootView.findViewById(R.id.et_02);
        // After the clear, editTexts holds only the two fields added next, OD before OS.
        editTexts.clear();
        addEditText(valueOd);
        addEditText(valueOs);
    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // The map is kept by reference, so getData writes into the caller's object.
        this.data = data;

        // A label is replaced only when a non-empty name is supplied.
        String odLabel = getStringValue(data, "zf_relative_regulation_od_name");
        if (!TextUtils.isEmpty(odLabel))
            labelOd.setText(odLabel);

        String osLabel = getStringValue(data, "zf_relative_regulation_os_name");
        if (!TextUtils.isEmpty(osLabel))
            labelOs.setText(osLabel);

        // Both values are overwritten with whatever getStringValue returns for the key.
        valueOd.setText(getStringValue(data, "zf_relative_regulation_od"));
        valueOs.setText(getStringValue(data, "zf_relative_regulation_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Entries are trimmed, so "+1.50 " is stored as "+1.50".
        data.put("zf_relative_regulation_od",valueOd.getText().toString().trim());
        data.put("zf_relative_regulation_os",valueOs.getText().toString().trim());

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
