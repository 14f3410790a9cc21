/*
 * Shows two EditText fields, one per eye, for Schirmer values. fillData copies schirmer_od and
 * schirmer_os into them, and getData writes the trimmed texts back into the same map it was given.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

public class ExamView340 extends ReportFileAttachment {
    private String label;
    private EditText schirmerOd,
            schirmerOs;

    public ExamView340(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_340, null);

        schirmerOd = (EditText) rootView.findViewById(R.id.et_od);
        schirmerOs = (EditText) rootView.findViewById(R.id.et_os);

        // The fields are appended to the inherited editTexts list, which this view does not clear
        // first.
        addEditText(schirmerOd);
        addEditText(schirmerOs);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {
        // Keeps the map reference so that getData writes back into the caller's map.
        this.data = map;
        schirmerOd.setText(getStringValue(map, "schirmer_od"));
        schirmerOs.setText(getStringValue(map, "schirmer_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // An empty field stores "" under its key instead of leaving the key out.
        data.put("schirmer_od", schirmerOd.getText().toString().trim());
        data.put("schirmer_os", schirmerOs.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String recordTime) {
        label = recordTime;
    }

    @Override
    public void bindData(Map<String, Object> map) {
    }

    @Override
    public String getPageName() {
        return label;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
