/*
 * Shows four EditText fields, for OD, OS, OU and ADD, stored under amp_od, amp_os, amp_ou and
 * amp_add. fillData keeps the given map and fills the fields from it. getData writes the trimmed
 * texts back into that same map object and returns it.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

public class ExamView344 extends ReportFileAttachment {
    private String label;
    private EditText ampOd,
            ampOs,
            ampOu,
            ampAdd;

    public ExamView344(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_344, null);

        ampOd = (EditText) rootView.findViewById(R.id.et_344_od);
        ampOs = (EditText) rootView.findViewById(R.id.et_344_os);
        ampOu = (EditText) rootView.findViewById(R.id.et_344_ou);
        ampAdd = (EditText) rootView.findViewById(R.id.et_344_add);

        // The list is cleared first, then filled in the order OD, OS, OU, ADD.
        editTexts.clear();
        addEditText(ampOd);
        addEditText(ampOs);
        addEditText(ampOu);
        addEditText(ampAdd);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {
        // Keeps the reference, not a copy, so getData later writes into the caller's map.
        this.data = map;
        ampOd.setText(getStringValue(map, "amp_od"));
        ampOs.setText(getStringValue(map, "amp_os"));
        ampOu.setText(getStringValue(map, "amp_ou"));
        ampAdd.setText(getStringValue(map, "amp_add"));
    }

    @Override
    public Map<String, Object> getData() {
        // All four keys are written on every call. An empty field stores "" rather than removing
        // the key.
        data.put("amp_od", ampOd.getText().toString().trim());
        data.put("amp_os", ampOs.getText().toString().trim());
        data.put("amp_ou", ampOu.getText().toString().trim());
        data.put("amp_add", ampAdd.getText().toString().trim());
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
