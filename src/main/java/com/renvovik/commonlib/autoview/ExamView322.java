/*
 * Edits the relative_adjust record: od, os and ou values, each for nra and pra, plus a remark, for
 * seven EditTexts in all. fillData keeps the record map and sets each field from its key. getData
 * trims each field and writes it back into that same map, which it returns.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.core.R;

import java.util.List;
import java.util.Map;

//相对调节
public class ExamView322 extends ReportFileAttachment {
    private EditText odNraEdit, odPraEdit, osNraEdit, osPraEdit, ouNraEdit, ouPraEdit, remarkEdit;

    private String itemName;

    public ExamView322(Context ctx) {
        context = ctx;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_322, null);
        odNraEdit = (EditText) rootView.findViewById(R.id.et_322_od_nra);
        odPraEdit = (EditText) rootView.findViewById(R.id.et_322_od_pra);
        osNraEdit = (EditText) rootView.findViewById(R.id.et_322_os_nra);
        osPraEdit = (EditText) rootView.findViewById(R.id.et_322_os_pra);
        ouNraEdit = (EditText) rootView.findViewById(R.id.et_322_ou_nra);
        ouPraEdit = (EditText) rootView.findViewById(R.id.et_322_ou_pra);
        remarkEdit = (EditText) rootView.findViewById(R.id.et_content);

        // Cleared before adding, so getEditTexts returns exactly these seven fields in this order,
        // with the remark last.
        editTexts.clear();

        addEditText(odNraEdit);
        addEditText(odPraEdit);
        addEditText(osNraEdit);
        addEditText(osPraEdit);
        addEditText(ouNraEdit);
        addEditText(ouPraEdit);
        addEditText(remarkEdit);

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> s) {
        // The map is kept by reference; getData later writes into it and returns it, so fillData
        // must run before getData.
        data = s;
        odNraEdit.setText(getStringValue(data, "relative_adjust_od_nra"));
        odPraEdit.setText(getStringValue(data, "relative_adjust_od_pra"));
        osNraEdit.setText(getStringValue(data, "relative_adjust_os_nra"));
        osPraEdit.setText(getStringValue(data, "relative_adjust_os_pra"));
        ouNraEdit.setText(getStringValue(data, "relative_adjust_ou_nra"));
        ouPraEdit.setText(getStringValue(data, "relative_adjust_ou_pra"));
        // The remark comes from relative_adjust_rem and is also in editTexts, like the six value
        // fields.
        remarkEdit.setText(getStringValue(data, "relative_adjust_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Each value is trimmed before storing, so input made only of spaces saves as an empty
        // string and overwrites any earlier value.
        data.put("relative_adjust_od_nra", odNraEdit.getText().toString().trim());
        data.put("relative_adjust_od_pra", odPraEdit.getText().toString().trim());
        data.put("relative_adjust_os_nra", osNraEdit.getText().toString().trim());
        data.put("relative_adjust_os_pra", osPraEdit.getText().toString().trim());
        data.put("relative_adjust_ou_nra", ouNraEdit.getText().toString().trim());
        data.put("relative_adjust_ou_pra", ouPraEdit.getText().toString().trim());
        data.put("relative_adjust_rem", remarkEdit.getText().toString().trim());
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
