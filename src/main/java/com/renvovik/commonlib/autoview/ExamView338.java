/*
 * Shows eight EditText fields for corneal K values: K1 and K2 for each eye (OD and OS), each with
 * a cliffy field and an axis field. initView binds bindSignedWatcher to every cliffy field and
 * bindAngleWatcher to every axis field, then registers all eight in the inherited editTexts list.
 * fillData keeps the given map and copies its corneal_* entries into the fields. getData writes
 * the trimmed texts back into that same map object and returns it, so the caller's map is changed
 * in place.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;
import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * 角膜K值
 */

public class ExamView338 extends ReportFileAttachment {
    private String label;
    private EditText k1CliffyOd,
            k1AxisOd,
            k2CliffyOd,
            k2AxisOd,
            k1CliffyOs,
            k1AxisOs,
            k2CliffyOs,
            k2AxisOs;

    /**
     * Builds the whole view once. context must be set first because initView uses it.
     */
    public ExamView338(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_338, null);

        k1CliffyOd = (EditText) rootView.findViewById(R.id.et_od_01);
        k1AxisOd = (EditText) rootView.findViewById(R.id.et_od_02);
        k2CliffyOd = (EditText) rootView.findViewById(R.id.et_od_03);
        k2AxisOd = (EditText) rootView.findViewById(R.id.et_od_04);
        k1CliffyOs = (EditText) rootView.findViewById(R.id.et_os_01);
        k1AxisOs = (EditText) rootView.findViewById(R.id.et_os_02);
        k2CliffyOs = (EditText) rootView.findViewById(R.id.et_os_03);
        k2AxisOs = (EditText) rootView.findViewById(R.id.et_os_04);

        InputWatchers.bindSignedWatcher(context, k1CliffyOd);
        InputWatchers.bindSignedWatcher(context, k2CliffyOd);
        InputWatchers.bindAngleWatcher(context, k1AxisOd);
        InputWatchers.bindAngleWatcher(context, k2AxisOd);
        InputWatchers.bindSignedWatcher(context, k1CliffyOs);
        InputWatchers.bindSignedWatcher(context, k2CliffyOs);
        InputWatchers.bindAngleWatcher(context, k1AxisOs);
        InputWatchers.bindAngleWatcher(context, k2AxisOs);

        // The list is cleared first so that it starts empty. The eight fields are then added in
        // order: OD before OS, K1 before K2, and cliffy before axis.
        editTexts.clear();
        addEditText(k1CliffyOd);
        addEditText(k1AxisOd);
        addEditText(k2CliffyOd);
        addEditText(k2AxisOd);
        addEditText(k1CliffyOs);
        addEditText(k1AxisOs);
        addEditText(k2CliffyOs);
        addEditText(k2AxisOs);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {
        // Keeps the reference, not a copy, so getData later writes into the caller's map.
        this.data = map;
        k1CliffyOd.setText(getStringValue(map, "corneal_k1_cliffy_od"));
        k1AxisOd.setText(getStringValue(map, "corneal_k1_axis_od"));
        k2CliffyOd.setText(getStringValue(map, "corneal_k2_cliffy_od"));
        k2AxisOd.setText(getStringValue(map, "corneal_k2_axis_od"));
        k1CliffyOs.setText(getStringValue(map, "corneal_k1_cliffy_os"));
        k1AxisOs.setText(getStringValue(map, "corneal_k1_axis_os"));
        k2CliffyOs.setText(getStringValue(map, "corneal_k2_cliffy_os"));
        k2AxisOs.setText(getStringValue(map, "corneal_k2_axis_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Every key is written on each call. An empty field stores "" instead of removing the key,
        // and leading and trailing spaces are trimmed.
        data.put("corneal_k1_cliffy_od", k1CliffyOd.getText().toString().trim());
        data.put("corneal_k1_axis_od", k1AxisOd.getText().toString().trim());
        data.put("corneal_k2_cliffy_od", k2CliffyOd.getText().toString().trim());
        data.put("corneal_k2_axis_od", k2AxisOd.getText().toString().trim());
        data.put("corneal_k1_cliffy_os", k1CliffyOs.getText().toString().trim());
        data.put("corneal_k1_axis_os", k1AxisOs.getText().toString().trim());
        data.put("corneal_k2_cliffy_os", k2CliffyOs.getText().toString().trim());
        data.put("corneal_k2_axis_os", k2AxisOs.getText().toString().trim());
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
