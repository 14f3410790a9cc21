/*
 * Binds the item_355 two-column card, titled with a literal string, to the stop_wearing_* entries
 * of a record map. fillData keeps the caller's map, applies any non-empty column names and fills
 * both values. getData writes the trimmed texts back into that same map, so it relies on fillData
 * having stored a map first.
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
 * 正负相对调节
 */
public class ExamView362 extends ReportFileAttachment {

    private TextView labelOd, labelOs;
    private EditText valueOd, valueOs;
    private String examCode;

    public ExamView362(Context context) {
        // Assigned before initView, because the inflation in that method uses this context.
        this.context = context;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_355, null);
        titleView = rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("停戴：");
        labelOd = rootView.findViewById(R.id.tv_tab_01);
        labelOs = rootView.findViewById(R.id.tv_tab_02);
        valueOd = rootView.findViewById(R.id.et_01);
        valueOs = rootView.findViewById(R.id.et_02);

        // Clearing first leaves just this card's OD and OS fields in editTexts.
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
        // The caller's map is stored by reference, and getData updates it in place.
        this.data = data;
        // The label changes only when the record has a non-empty name for that column.
        String odLabel = getStringValue(data, "stop_wearing_od_name");
        if (!TextUtils.isEmpty(odLabel))
            labelOd.setText(odLabel);

        String osLabel = getStringValue(data, "stop_wearing_os_name");
        if (!TextUtils.isEmpty(osLabel))
            labelOs.setText(osLabel);

        // These are the keys getData writes, so the values round-trip unchanged apart from
        // trimming.
        valueOd.setText(getStringValue(data, "stop_wearing_od"));
        valueOs.setText(getStringValue(data, "stop_wearing_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // " 3 " is stored as "3" because each entry is trimmed first.
        data.put("stop_wearing_od",valueOd.getText().toString().trim());
        data.put("stop_wearing_os",valueOs.getText().toString().trim());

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
