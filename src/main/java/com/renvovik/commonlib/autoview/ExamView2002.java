/*
 * Edits an od/os pair under the anterior_chamber_depth_od and anterior_chamber_depth_os keys. It
 * shares R.layout.item_2001 with the other two-field forms and differs only in its
 * R.string.tab_2002 title and its keys. fillData has to be called before getData, which writes
 * into the stored map.
 */
package com.renvovik.commonlib.autoview;

import app.common.base.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import java.util.List;
import java.util.Map;

public class ExamView2002 extends ReportFileAttachment {

    private EditText odInput, osInput;
    /**
     * Only fillData assigns this field, so calling getData first would hit a null map and throw a
     * NullPointerException.
     */
    private Map<String, Object> dataMap;
    private String recordId;

    public ExamView2002(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The same item_2001 layout is inflated here without a parent; only the title and the keys
        // set this form apart.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_2001, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        titleView.setText(context.getResources().getString(R.string.tab_2002));

        odInput = (EditText) rootView.findViewById(R.id.et_od);
        osInput = (EditText) rootView.findViewById(R.id.et_os);

        editTexts.clear();
        addEditText(odInput);
        addEditText(osInput);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        dataMap = data;
        odInput.setText(getStringValue(data, "anterior_chamber_depth_od"));
        osInput.setText(getStringValue(data, "anterior_chamber_depth_os"));
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getData() {
        // Trimmed text overwrites the two keys in the caller's own map, and the same map is
        // returned.
        dataMap.put("anterior_chamber_depth_od", odInput.getText().toString().trim());
        dataMap.put("anterior_chamber_depth_os", osInput.getText().toString().trim());
        return dataMap;
    }

    @Override
    public void setRecordTime(String recordTime) {
        // getPageName returns this value unchanged, or null if it was never set.
        this.recordId = recordTime;
    }

    @Override
    public String getPageName() {
        return recordId;
    }
}
