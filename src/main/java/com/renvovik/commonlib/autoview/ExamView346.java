/*
 * Builds a form of four text fields and copies four `glasses_projector_visual_*` values between
 * them and a map. The constructor inflates the layout and registers the fields. `fillData` keeps
 * the given map and shows its values in the fields. `getData` writes the trimmed field text back
 * into that same map and returns it, so `fillData` has to run first. The time passed to
 * `setRecordTime` is what `getPageName` returns.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.core.common.R;

import java.util.List;
import java.util.Map;

public class ExamView346 extends ReportFileAttachment {

    private String  recordId;
    private EditText odEdit, osEdit, ouEdit, remEdit;

    public ExamView346(Context con) {
        context = con;
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so the root stays detached until whoever calls
        // `getContentView` attaches it.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_346, null);
        odEdit = (EditText) rootView.findViewById(R.id.et_01);
        osEdit = (EditText) rootView.findViewById(R.id.et_02);
        ouEdit = (EditText) rootView.findViewById(R.id.et_03);
        remEdit = (EditText) rootView.findViewById(R.id.et_04);

        // The inherited list is cleared first, so it starts empty before the four fields are added
        // in the order od, os, ou, rem.
        editTexts.clear();
        addEditText(odEdit);
        addEditText(osEdit);
        addEditText(ouEdit);
        addEditText(remEdit);
    }

    @Override
    public void bindData(Map<String, Object> data) {
    }

    @Override
    public String getPageName() {
        return recordId;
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
    public void fillData(Map<String, Object> data) {
        // `getData` later writes into this same map object rather than a new one.
        this.data = data;
        odEdit.setText(getStringValue(data, "glasses_projector_visual_od"));
        osEdit.setText(getStringValue(data, "glasses_projector_visual_os"));
        ouEdit.setText(getStringValue(data, "glasses_projector_visual_ou"));
        remEdit.setText(getStringValue(data, "glasses_projector_visual_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Text is trimmed, so a field holding only spaces is stored as an empty string.
        data.put("glasses_projector_visual_od", odEdit.getText().toString().trim());
        data.put("glasses_projector_visual_os", osEdit.getText().toString().trim());
        data.put("glasses_projector_visual_ou", ouEdit.getText().toString().trim());
        data.put("glasses_projector_visual_rem", remEdit.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String time) {
        recordId = time;
    }
}
