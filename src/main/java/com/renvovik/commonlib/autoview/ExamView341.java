/*
 * Shows three EditText fields for the anterior segment: one per eye and a shared remark. fillData
 * copies eye_od_anterior_segment, eye_os_anterior_segment and eye_anterior_segment_rem into them.
 * getData writes the trimmed texts back into that same map and returns it.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

/**
 * 前节检查
 */

public class ExamView341 extends ReportFileAttachment {
    private String label;
    private EditText odAnteriorSegment,
            osAnteriorSegment,
            anteriorSegmentRemark;

    public ExamView341(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_341, null);

        odAnteriorSegment = (EditText) rootView.findViewById(R.id.et_wai_eye_od);
        osAnteriorSegment = (EditText) rootView.findViewById(R.id.et_wai_eye_os);
        anteriorSegmentRemark = (EditText) rootView.findViewById(R.id.et_wai_eye_remark);

        // The fields are registered in the order OD, OS, remark, added to whatever the inherited
        // list already holds.
        addEditText(odAnteriorSegment);
        addEditText(osAnteriorSegment);
        addEditText(anteriorSegmentRemark);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {
        // Keeps the reference, not a copy, so getData changes the caller's map.
        this.data = map;
        odAnteriorSegment.setText(getStringValue(map, "eye_od_anterior_segment"));
        osAnteriorSegment.setText(getStringValue(map, "eye_os_anterior_segment"));
        anteriorSegmentRemark.setText(getStringValue(map, "eye_anterior_segment_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // All three keys are written on every call, with empty fields stored as "". The remark key
        // ends in _rem, not _remark.
        data.put("eye_od_anterior_segment", odAnteriorSegment.getText().toString().trim());
        data.put("eye_os_anterior_segment", osAnteriorSegment.getText().toString().trim());
        data.put("eye_anterior_segment_rem", anteriorSegmentRemark.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String recordTime) {
        // Only stored here, to be returned by getPageName.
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
