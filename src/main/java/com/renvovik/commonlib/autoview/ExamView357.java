/*
 * Shows the item_355 two-column card with a title written as a literal string rather than a
 * resource, bound to the data_vision_* keys of a record map. fillData keeps the caller's map,
 * applies any non-empty column names and fills both values. getData trims the two entries and
 * stores them back into the same map.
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
 * 视力：
 */
public class ExamView357 extends ReportFileAttachment {

    private TextView labelOd, labelOs;
    private EditText valueOd, valueOs;
    private String examCode;

    public ExamView357(Context context) {
        // initView inflates with the context, so the context must be assigned first.
        this.context = context;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_355, null);
        titleView = rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("视力：");
        labelOd = rootView.findViewById(R.id.tv_tab_01);
        labelOs = rootView.findViewById(R.id.tv_tab_02);
        valueOd = rootView.findViewById(R.id.et_01);
        valueOs = rootView.findViewById(R.id.et_02);
        // The list is cleared so that only the two fields added next are handed out by
        // getEditTexts.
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
        // The caller's map is kept, and getData writes into it later.
        this.data = data;

        // The label changes only when the record has a non-empty name for that column.
        String odLabel = getStringValue(data, "data_vision_od_name");
        if (!TextUtils.isEmpty(odLabel))
            labelOd.setText(odLabel);

        String osLabel = getStringValue(data, "data_vision_os_name");
        if (!TextUtils.isEmpty(osLabel))
            labelOs.setText(osLabel);

        // Both values are set without a check, so anything typed earlier is replaced.
        valueOd.setText(getStringValue(data, "data_vision_od"));
        valueOs.setText(getStringValue(data, "data_vision_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // The keys match those read in fillData; " 1.0 " is stored as "1.0".
        data.put("data_vision_od",valueOd.getText().toString().trim());
        data.put("data_vision_os",valueOs.getText().toString().trim());

        return data;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        // Returns whatever setRecordTime last stored.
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
