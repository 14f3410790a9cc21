/*
 * Edits a single convergence value stored under myopic_convergence_val. fillData keeps the record
 * map and fills the field; getData writes the trimmed text back into that map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.core.R;

import java.util.List;
import java.util.Map;

//集合近点
public class ExamView324 extends ReportFileAttachment {

    private EditText convergenceEdit;

    private String itemName;

    public ExamView324(Context ctx) {
        context = ctx;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_324, null);
        convergenceEdit = (EditText) rootView.findViewById(R.id.et_324_input);

        // Cleared first, so getEditTexts holds only this field.
        editTexts.clear();

        addEditText(convergenceEdit);

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> s) {
        data = s;
        convergenceEdit.setText(getStringValue(data, "myopic_convergence_val"));
    }

    @Override
    public Map<String, Object> getData() {
        // A fixed display name is written on every call, overwriting any value already under
        // exam_name_custom.
        data.put("exam_name_custom", "视近性辐辏(cm)");
        data.put("myopic_convergence_val", convergenceEdit.getText().toString().trim());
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
