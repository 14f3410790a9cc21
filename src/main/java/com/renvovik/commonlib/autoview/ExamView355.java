/*
 * Uses the shared item_355 two-column card for the hvid_od and hvid_os values, with a title taken
 * from a string resource. fillData keeps the caller's map, sets each column label when the record
 * has a non-empty name for it, and fills both edit texts. getData trims both entries and writes
 * them back into that same map. The map is written only after fillData has stored it.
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
 * HVID
 */
public class ExamView355 extends ReportFileAttachment {

    private TextView labelOd, labelOs;
    private EditText valueOd, valueOs;
    private String examCode;

    public ExamView355(Context context) {
        // The context has to be set before initView, which inflates the layout with it and
        // reads the title resource.
        this.context = context;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_355, null);
        titleView = rootView.findViewById(R.id.tv_tab_name);
        titleView.setText(context.getString(R.string.hvid_mm));
        labelOd = rootView.findViewById(R.id.tv_tab_01);
        labelOs = rootView.findViewById(R.id.tv_tab_02);
        valueOd = rootView.findViewById(R.id.et_01);
        valueOs = rootView.findViewById(R.id.et_02);

        // Clearing first leaves exactly the two fields of this card in editTexts, OD before OS.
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
        // The reference is kept, not a copy, so getData updates the caller's map in place.
        this.data = data;

        // An empty or absent name leaves the default label from the layout in place.
        String odLabel = getStringValue(data, "hvid_od_name");
        if (!TextUtils.isEmpty(odLabel))
            labelOd.setText(odLabel);
        String osLabel = getStringValue(data, "hvid_os_name");
        if (!TextUtils.isEmpty(osLabel))
            labelOs.setText(osLabel);
        // The read keys are the same ones getData writes, so filling and then reading back
        // round-trips the values.
        valueOd.setText(getStringValue(data, "hvid_od"));
        valueOs.setText(getStringValue(data, "hvid_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Surrounding spaces are dropped, so "  11.5" is stored as "11.5".
        data.put("hvid_od",valueOd.getText().toString().trim());
        data.put("hvid_os",valueOs.getText().toString().trim());

        return data;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        // Returns the value last stored through setRecordTime.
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
