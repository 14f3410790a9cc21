/*
 * Reuses the item_350 layout under its own title and saves the same two remark fields under the
 * fluorescein_staining remark keys instead. As in ExamView350, fillData only keeps the map for
 * getData, and the remarks are not loaded back into the fields.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;

import java.util.List;
import java.util.Map;

/**
 * Description:荧光素染色
 */

public class ExamView351 extends ReportFileAttachment {
    private String sectionKey;

    public ExamView351(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_350, null);
        // The shared layout's title text is replaced, so this view and ExamView350 use one layout
        // with different headings.
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("荧光素染色：");
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void setRecordTime(String recordTime) {
        this.sectionKey = recordTime;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        return sectionKey;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
    }

    @Override
    public Map<String, Object> getData() {
        // Looked up on each call. Each key is written only when its view is found, so the map
        // passed to fillData must be stored before this runs.
        EditText remark01V = (EditText) rootView.findViewById(R.id.et_remark_01);
        EditText remark02V = (EditText) rootView.findViewById(R.id.et_remark_02);
        if (remark01V != null) {
            data.put("fluorescein_staining_od_rem", remark01V.getText().toString().trim());
        }
        if (remark02V != null) {
            data.put("fluorescein_staining_os_rem", remark02V.getText().toString().trim());
        }
        return data;
    }

}
