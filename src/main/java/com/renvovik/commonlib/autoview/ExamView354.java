/*
 * Shows a two-column entry card inflated from item_355 and moves its values to and from a shared
 * record map under the pupil_diameter_* keys. The constructor inflates the views and registers
 * both edit texts. fillData keeps the caller's map and copies the optional column labels and the
 * two values into the views. getData writes the trimmed edit-text contents back into that same
 * map, under the keys fillData read. getData therefore relies on fillData having stored a map
 * first.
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
 * 瞳孔直径
 */
public class ExamView354 extends ReportFileAttachment {

    /**
     * Filled by initView from item_355; OD is the first column and OS the second.
     */
    private TextView labelOd, labelOs;
    private EditText valueOd, valueOs;

    private String examCode;

    /**
     * The context is stored before initView because both the inflation and the title string
     * read it.
     */
    public ExamView354(Context context) {
        this.context = context;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_355, null);
        titleView = rootView.findViewById(R.id.tv_tab_name);
        titleView.setText(context.getString(R.string.tongkzj));

        labelOd = rootView.findViewById(R.id.tv_tab_01);
        labelOs = rootView.findViewById(R.id.tv_tab_02);
        valueOd = rootView.findViewById(R.id.et_01);
        valueOs = rootView.findViewById(R.id.et_02);

        // The list is cleared before registering, so getEditTexts hands out only this card's two
        // fields, with OD first.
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
        // The map is kept by reference, so the later getData call writes into the object the
        // caller passed in.
        this.data = data;

        // A label is replaced only when the record supplies a non-empty name; otherwise the
        // layout's own label text stays.
        String odLabel = getStringValue(data, "pupil_diameter_od_name");
        if (!TextUtils.isEmpty(odLabel))
            labelOd.setText(odLabel);

        String osLabel = getStringValue(data, "pupil_diameter_os_name");
        if (!TextUtils.isEmpty(osLabel))
            labelOs.setText(osLabel);

        // The values are set without a check, so whatever getStringValue returns for the key
        // replaces any earlier entry.
        valueOd.setText(getStringValue(data, "pupil_diameter_od_354_value"));
        valueOs.setText(getStringValue(data, "pupil_diameter_os_354_value"));
    }

    @Override
    public Map<String, Object> getData() {
        // Input is trimmed before it is stored, so " 3.5 " is written as "3.5".
        data.put("pupil_diameter_od_354_value", valueOd.getText().toString().trim());
        data.put("pupil_diameter_os_354_value", valueOs.getText().toString().trim());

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
