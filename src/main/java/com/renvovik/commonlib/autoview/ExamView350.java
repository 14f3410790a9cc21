/*
 * Shows the item_350 layout and, in getData, copies its two remark fields into the map given to
 * fillData under the corneal_topography_350 remark keys. fillData only stores the map and does not
 * put saved remarks back into the fields. No field is registered through addEditText here.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.R;

import java.util.List;
import java.util.Map;

/**
 * 角膜地形
 */

public class ExamView350 extends ReportFileAttachment {
    private String sectionKey;

    public ExamView350(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_350, null);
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
        // The fields are looked up on every call. A key is written only when its view exists in
        // the layout, so a missing view leaves that key in the map as it was.
        EditText remark01V = (EditText) rootView.findViewById(R.id.et_remark_01);
        EditText remark02V = (EditText) rootView.findViewById(R.id.et_remark_02);
        if (remark01V != null) {
            data.put("corneal_topography_350_od_rem", remark01V.getText().toString().trim());
        }
        if (remark02V != null) {
            data.put("corneal_topography_350_os_rem", remark02V.getText().toString().trim());
        }
        return data;
    }

}
