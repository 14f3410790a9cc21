/*
 * Binds two edit fields with decimal watchers to the keys opto_od_ph and opto_os_ph. fillData
 * loads both fields and keeps the map, and getData writes their trimmed text back into that same
 * map and returns it.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.core.R;
import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * @className ExamView162
 */

public class ExamView162  extends ReportFileAttachment {
    private EditText phFarOdEdit = null;
    private EditText phFarOsEdit = null;
    private String tag;

    /**
     * context must be set before initView inflates the layout.
     */
    public ExamView162(Context context) {
        this.context = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_162, null);
        phFarOdEdit = (EditText) rootView.findViewById(R.id.opto_ph_far_od);
        phFarOsEdit = (EditText) rootView.findViewById(R.id.opto_ph_far_os);
        // Both fields get the same decimal watcher before they are passed to addEditText.
        InputWatchers.bindDecimalWatcher(context, phFarOdEdit);
        InputWatchers.bindDecimalWatcher(context, phFarOsEdit);
        editTexts.clear();
        addEditText(phFarOdEdit);
        addEditText(phFarOsEdit);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public void fillData(Map<String, Object> map) {
        // Stored so getData updates this map in place instead of building a new one.
        data = map;
        phFarOdEdit.setText(getStringValue(map, "opto_od_ph"));
        phFarOsEdit.setText(getStringValue(map, "opto_os_ph"));
    }

    @Override
    public Map<String, Object> getData() {
        // Empty fields are written as empty strings, not removed from the map.
        data.put("opto_od_ph", phFarOdEdit.getText().toString().trim());
        data.put("opto_os_ph", phFarOsEdit.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String s) {
        // Stored as the value getPageName returns.
        this.tag = s;
    }

    @Override
    public String getPageName() {
        return tag;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
