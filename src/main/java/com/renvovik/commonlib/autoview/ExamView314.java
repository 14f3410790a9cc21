/*
 * Edits corneal diameter for the right (od) and left (os) eye as two text fields. fillData stores
 * the map and copies "corneal_diameter_od" and "corneal_diameter_os" into the fields. getData
 * writes the trimmed texts back under the same keys, so a loaded "11.5 " returns as "11.5". Both
 * fields are registered with addEditText, so getEditTexts returns them.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import java.util.List;
import java.util.Map;


public class ExamView314 extends ReportFileAttachment {
    private String remark;

    public ExamView314(Context context) {
        viewCache = context;
        initView();
    }

    // 角膜直径
    private EditText odEdit;
    private EditText osEdit;

    private void initView() {
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_314, null);
        odEdit = (EditText) rootView.findViewById(R.id.corneal_diameter_od);
        osEdit = (EditText) rootView.findViewById(R.id.corneal_diameter_os);
        addEditText(odEdit);
        addEditText(osEdit);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getData() {
        // This writes into the map that fillData stored, so other keys in it pass through
        // unchanged.
        data.put("corneal_diameter_od", odEdit.getText().toString().trim());
        data.put("corneal_diameter_os", osEdit.getText().toString().trim());
        return data;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        odEdit.setText(getStringValue(data, "corneal_diameter_od"));
        osEdit.setText(getStringValue(data, "corneal_diameter_os"));
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
