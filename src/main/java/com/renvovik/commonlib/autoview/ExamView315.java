/*
 * Edits eight ORA measurement values, four per eye (iopcc, iopg, crf and ch for od and os), each
 * in its own text field. Each field maps one-to-one to a map key named like its view id, so
 * fillData and getData mirror each other. Loading copies each key's string into its field, and
 * saving writes each field's trimmed text back into the stored map. Fields are registered with
 * addEditText in od-then-os order.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import java.util.List;
import java.util.Map;


public class ExamView315 extends ReportFileAttachment {
    private String remark;

    public ExamView315(Context context) {
        viewCache = context;
        initView();
    }

    // ORA 测量值
    private EditText iopccOd;
    private EditText iopgOd;
    private EditText crfOd;
    private EditText chOd;
    private EditText iopccOs;
    private EditText iopgOs;
    private EditText crfOs;
    private EditText chOs;

    private void initView() {
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_315, null);
        iopccOd = (EditText) rootView.findViewById(R.id.ora_iopcc_od);
        iopgOd = (EditText) rootView.findViewById(R.id.ora_iopg_od);
        crfOd = (EditText) rootView.findViewById(R.id.ora_crf_od);
        chOd = (EditText) rootView.findViewById(R.id.ora_ch_od);
        iopccOs = (EditText) rootView.findViewById(R.id.ora_iopcc_os);
        iopgOs = (EditText) rootView.findViewById(R.id.ora_iopg_os);
        crfOs = (EditText) rootView.findViewById(R.id.ora_crf_os);
        chOs = (EditText) rootView.findViewById(R.id.ora_ch_os);
        // Registration order fixes the order of the list that getEditTexts returns; keep it in
        // step if fields are added or moved.
        addEditText(iopccOd);
        addEditText(iopgOd);
        addEditText(crfOd);
        addEditText(chOd);
        addEditText(iopccOs);
        addEditText(iopgOs);
        addEditText(crfOs);
        addEditText(chOs);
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
        // Text is trimmed before saving, so a field holding " 15.2 " is stored as "15.2". An empty
        // field is stored as an empty string; the key is not removed.
        data.put("ora_iopcc_od", iopccOd.getText().toString().trim());
        data.put("ora_iopg_od", iopgOd.getText().toString().trim());
        data.put("ora_crf_od", crfOd.getText().toString().trim());
        data.put("ora_ch_od", chOd.getText().toString().trim());
        data.put("ora_iopcc_os", iopccOs.getText().toString().trim());
        data.put("ora_iopg_os", iopgOs.getText().toString().trim());
        data.put("ora_crf_os", crfOs.getText().toString().trim());
        data.put("ora_ch_os", chOs.getText().toString().trim());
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
        // Loading writes into the fields only. Keys not listed here stay in the stored map and
        // come back from getData untouched.
        iopccOd.setText(getStringValue(data, "ora_iopcc_od"));
        iopgOd.setText(getStringValue(data, "ora_iopg_od"));
        crfOd.setText(getStringValue(data, "ora_crf_od"));
        chOd.setText(getStringValue(data, "ora_ch_od"));
        iopccOs.setText(getStringValue(data, "ora_iopcc_os"));
        iopgOs.setText(getStringValue(data, "ora_iopg_os"));
        crfOs.setText(getStringValue(data, "ora_crf_os"));
        chOs.setText(getStringValue(data, "ora_ch_os"));
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
