/*
 * Binds the shared item_355 two-column card, under a literal title, to the data_polishing_*
 * entries of a record map. fillData keeps the caller's map, applies any non-empty column names and
 * fills both edit texts. getData trims the two entries and stores them back into that same map, so
 * fillData has to run first.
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
 * 抛光：
 */
public class ExamView360 extends ReportFileAttachment {

    private TextView labelOd, labelOs;
    private EditText valueOd, valueOs;
    private String examCode;

    public ExamView360(Context context) {
        // The context must be stored before initView, which inflates item_355 with it.
        this.context = context;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_355, null);
        titleView = rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("抛光：");
        labelOd = rootView.findViewById(R.id.tv_tab_01);
        labelOs = rootView.findViewById(R.id.tv_tab_02);
        valueOd = rootView.findViewById(R.id.et_01);
        valueOs = rootView.findViewById(R.id.et_02);

        // After the clear, only this card's OD and OS fields are in editTexts.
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
        // Stored by reference, so the later writes in getData go into the caller's map.
        this.data = data;
        // A name replaces the column label only when it is non-empty.
        String odLabel = getStringValue(data, "data_polishing_od_name");
        if (!TextUtils.isEmpty(odLabel))
            labelOd.setText(odLabel);

        String osLabel = getStringValue(data, "data_polishing_os_name");
        if (!TextUtils.isEmpty(osLabel))
            labelOs.setText(osLabel);

        // These keys are the ones getData writes, so the values round-trip between the map and the
        // card.
        valueOd.setText(getStringValue(data, "data_polishing_od"));
        valueOs.setText(getStringValue(data, "data_polishing_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Trimmed before storing, so " 2 " becomes "2".
        data.put("data_polishing_od", valueOd.getText().toString().trim());
        data.put("data_polishing_os", valueOs.getText().toString().trim());

        return data;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        // Returns the value last stored through setRecordTime, or null before that call.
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
