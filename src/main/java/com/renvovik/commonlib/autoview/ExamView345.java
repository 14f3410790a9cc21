/*
 * Shows four EditText fields for projector visual values: OD, OS, OU and a remark. fillData keeps
 * the given map and fills the fields from the projector_visual_* keys. getData writes the trimmed
 * texts back into that same map object and returns it, so the caller's map is changed in place.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

public class ExamView345 extends ReportFileAttachment {
    private String label;
    private EditText projectorVisualOd,
            projectorVisualOs,
            projectorVisualOu,
            projectorVisualRem;

    public ExamView345(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_345, null);

        // The generic ids et_01 to et_04 are bound here, in order, to OD, OS, OU and the remark.
        // fillData and getData rely on this pairing.
        projectorVisualOd = (EditText) rootView.findViewById(R.id.et_01);
        projectorVisualOs = (EditText) rootView.findViewById(R.id.et_02);
        projectorVisualOu = (EditText) rootView.findViewById(R.id.et_03);
        projectorVisualRem = (EditText) rootView.findViewById(R.id.et_04);

        // The list is cleared first, then filled in the same OD, OS, OU, remark order.
        editTexts.clear();
        addEditText(projectorVisualOd);
        addEditText(projectorVisualOs);
        addEditText(projectorVisualOu);
        addEditText(projectorVisualRem);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {
        // Keeps the reference, not a copy, so getData writes into the caller's map.
        this.data = map;
        projectorVisualOd.setText(getStringValue(map, "projector_visual_od"));
        projectorVisualOs.setText(getStringValue(map, "projector_visual_os"));
        projectorVisualOu.setText(getStringValue(map, "projector_visual_ou"));
        projectorVisualRem.setText(getStringValue(map, "projector_visual_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // All four keys are written on every call, with surrounding spaces trimmed. An empty field
        // stores "".
        data.put("projector_visual_od", projectorVisualOd.getText().toString().trim());
        data.put("projector_visual_os", projectorVisualOs.getText().toString().trim());
        data.put("projector_visual_ou", projectorVisualOu.getText().toString().trim());
        data.put("projector_visual_rem", projectorVisualRem.getText().toString().trim());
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
