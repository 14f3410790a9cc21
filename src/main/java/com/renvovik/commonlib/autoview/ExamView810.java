/*
 * Shows two text fields, one per eye, for a single measurement, and copies them to and from a map
 * under corneal_thickness_od and corneal_thickness_os. fillData keeps the map it fills from.
 * getData writes the trimmed texts back into that same map, so fillData must run first.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;


import java.util.List;
import java.util.Map;

/**
 *  角膜厚度
 *
 */
public class ExamView810 extends ReportFileAttachment{
    private EditText odEdit;
    private EditText osEdit;

    private String key;

    /**
     * The map given to fillData; getData writes into it and returns it.
     */
    private Map<String, Object> data7;

    public ExamView810(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_810,null);
        editTexts.clear();
        odEdit = (EditText) rootView.findViewById(R.id.corneal_od_value);
        osEdit = (EditText) rootView.findViewById(R.id.corneal_os_value);

        editTexts.clear();
        addEditText(odEdit);
        addEditText(osEdit);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        data7 = data;
        odEdit.setText(getStringValue(data,"corneal_thickness_od"));
        osEdit.setText(getStringValue(data,"corneal_thickness_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Text is trimmed, so a field holding only spaces is saved as an empty string.
        data7.put("corneal_thickness_od",odEdit.getText().toString().trim());
        data7.put("corneal_thickness_os",osEdit.getText().toString().trim());
        return data7;
    }

    @Override
    public void setRecordTime(String recordTime) {
        key = recordTime;
    }

    /**
     * Returns the record time set through setRecordTime, or null before that call.
     */
    @Override
    public String getPageName() {
        return key;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
