/*
 * Binds two edit fields to break_up_time_od and break_up_time_os. fillData copies both values in
 * and keeps the map, and getData writes their trimmed text back into that same map and returns it.
 * Both fields are passed to addEditText, and neither gets an input watcher.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.core.R;

import java.util.List;
import java.util.Map;

/**
 * @className ExamView164
 *  包名:com.renvovik.commonlib.autoview
 *  描述:破裂时间  (t) =BUT
 */

public class ExamView164  extends ReportFileAttachment {
    private EditText breakUpTimeOdEdit = null;
    private EditText breakUpTimeOsEdit = null;
    private String tag;
    /**
     * context must be set before initView inflates the layout.
     */
    public ExamView164(Context context) {
        this.context = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_164, null);
        breakUpTimeOdEdit = (EditText) rootView.findViewById(R.id.break_up_time_od_value);
        breakUpTimeOsEdit = (EditText) rootView.findViewById(R.id.break_up_time_os_value);
        // Emptied first so the registered list holds only these two fields.
        editTexts.clear();
        addEditText(breakUpTimeOdEdit);
        addEditText(breakUpTimeOsEdit);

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
        // getData later writes into this same map, so keys it does not touch are kept.
        data = map;
        breakUpTimeOdEdit.setText(getStringValue(map, "break_up_time_od"));
        breakUpTimeOsEdit.setText(getStringValue(map, "break_up_time_os"));

    }

    @Override
    public Map<String, Object> getData() {
        // Empty fields are written as empty strings.
        data.put("break_up_time_od", breakUpTimeOdEdit.getText().toString().trim());
        data.put("break_up_time_os", breakUpTimeOsEdit.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String s) {
        // getPageName returns this string, or null before the first call.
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
