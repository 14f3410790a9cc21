/*
 * Uses the item_355 two-column card, under a literal title, for the protein_removal_* entries of a
 * record map. fillData keeps the caller's map, sets any non-empty column names and fills the two
 * edit texts. getData trims both entries and writes them back into that map under the same keys.
 * Calls are expected in the order fillData, then getData.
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
 * 除蛋白：
 */
public class ExamView361 extends ReportFileAttachment {

    private TextView labelOd, labelOs;
    private EditText valueOd, valueOs;
    private String examCode;

    public ExamView361(Context context) {
        // initView reads the context to inflate the layout, so it is assigned first.
        this.context = context;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_355, null);
        titleView = rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("除蛋白：");
        labelOd = rootView.findViewById(R.id.tv_tab_01);
        labelOs = rootView.findViewById(R.id.tv_tab_02);
        valueOd = rootView.findViewById(R.id.et_01);
        valueOs = rootView.findViewById(R.id.et_02);

        // The clear keeps editTexts to the two fields registered next, with OD first.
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
        // The map is held by reference, and getData later writes into it.
        this.data = data;

        // An empty or absent name keeps the label text from the layout.
        String odLabel = getStringValue(data, "protein_removal_od_name");
        if (!TextUtils.isEmpty(odLabel))
            labelOd.setText(odLabel);

        String osLabel = getStringValue(data, "protein_removal_os_name");
        if (!TextUtils.isEmpty(osLabel))
            labelOs.setText(osLabel);

        // Both values are set without a check, replacing any earlier input.
        valueOd.setText(getStringValue(data, "protein_removal_od"));
        valueOs.setText(getStringValue(data, "protein_removal_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Input is trimmed, so text that is only spaces is stored as an empty string.
        data.put("protein_removal_od",valueOd.getText().toString().trim());
        data.put("protein_removal_os",valueOs.getText().toString().trim());

        return data;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        // Returns the string last passed to setRecordTime.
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
