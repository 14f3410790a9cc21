/*
 * Edits endothelial_cells values for od and os in two fields. fillData keeps the record map and
 * fills both fields. getData writes the trimmed text back into that map, together with fixed OD
 * and OS display names.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.core.R;

import java.util.List;
import java.util.Map;

//角膜内皮
public class ExamView325 extends ReportFileAttachment {

    private EditText odEdit, osEdit;

    private String itemName;

    public ExamView325(Context ctx) {
        context = ctx;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_325, null);
        odEdit = (EditText) rootView.findViewById(R.id.et_325_od);
        osEdit = (EditText) rootView.findViewById(R.id.et_325_os);

        // Cleared before adding, so getEditTexts returns these two fields, od first.
        editTexts.clear();

        addEditText(odEdit);
        addEditText(osEdit);

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> s) {
        // Kept by reference; getData writes into and returns this same map, so it must be set
        // first.
        data = s;
        odEdit.setText(getStringValue(data, "endothelial_cells_od"));
        osEdit.setText(getStringValue(data, "endothelial_cells_os"));
    }

    @Override
    public Map<String, Object> getData() {
        data.put("endothelial_cells_od", odEdit.getText().toString().trim());
        data.put("endothelial_cells_os", osEdit.getText().toString().trim());
        // The display names are constants and overwrite whatever the record held under these keys.
        data.put("endothelial_cells_od_name", "OD");
        data.put("endothelial_cells_os_name", "OS");
        return data;
    }

    @Override
    public void setRecordTime(String value) {
        itemName = value;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        return itemName;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
