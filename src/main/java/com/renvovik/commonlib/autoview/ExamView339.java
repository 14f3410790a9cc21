/*
 * Shows eight EditText fields for topography values: formats 11 and 12 for each eye (OD and OS),
 * each with a cliffy field and an axis field. initView binds bindSignedWatcher to every cliffy
 * field and bindAngleWatcher to every axis field, then registers all eight in the inherited
 * editTexts list. fillData keeps the given map and fills the fields from its topography_format_*
 * keys. getData writes the trimmed texts back into that same map object and returns it, so the
 * caller's map is changed in place.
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
 * Topography Information
 */

public class ExamView339 extends ReportFileAttachment {
    private String label;
    private EditText tf11CliffyOd,
            tf11AxisOd,
            tf12CliffyOd,
            tf12AxisOd,
            tf11CliffyOs,
            tf11AxisOs,
            tf12CliffyOs,
            tf12AxisOs;

    /**
     * Builds the whole view once. context must be set first because initView uses it.
     */
    public ExamView339(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_339, null);

        tf11CliffyOd = (EditText) rootView.findViewById(R.id.et_od_01);
        tf11AxisOd = (EditText) rootView.findViewById(R.id.et_od_02);
        tf12CliffyOd = (EditText) rootView.findViewById(R.id.et_od_03);
        tf12AxisOd = (EditText) rootView.findViewById(R.id.et_od_04);
        tf11CliffyOs = (EditText) rootView.findViewById(R.id.et_os_01);
        tf11AxisOs = (EditText) rootView.findViewById(R.id.et_os_02);
        tf12CliffyOs = (EditText) rootView.findViewById(R.id.et_os_03);
        tf12AxisOs = (EditText) rootView.findViewById(R.id.et_os_04);

        InputWatchers.bindSignedWatcher(context, tf11CliffyOd);
        InputWatchers.bindSignedWatcher(context, tf12CliffyOd);
        InputWatchers.bindAngleWatcher(context, tf11AxisOd);
        InputWatchers.bindAngleWatcher(context, tf12AxisOd);
        InputWatchers.bindSignedWatcher(context, tf11CliffyOs);
        InputWatchers.bindSignedWatcher(context, tf12CliffyOs);
        InputWatchers.bindAngleWatcher(context, tf11AxisOs);
        InputWatchers.bindAngleWatcher(context, tf12AxisOs);

        // The list is cleared first so that it starts empty. The eight fields are then added in
        // order: OD before OS, format 11 before format 12, and cliffy before axis.
        editTexts.clear();
        addEditText(tf11CliffyOd);
        addEditText(tf11AxisOd);
        addEditText(tf12CliffyOd);
        addEditText(tf12AxisOd);
        addEditText(tf11CliffyOs);
        addEditText(tf11AxisOs);
        addEditText(tf12CliffyOs);
        addEditText(tf12AxisOs);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {
        // Keeps the reference, not a copy, so getData later writes into the caller's map.
        this.data = map;
        tf11CliffyOd.setText(getStringValue(map, "topography_format_11_cliffy_od"));
        tf11AxisOd.setText(getStringValue(map, "topography_format_11_axis_od"));
        tf12CliffyOd.setText(getStringValue(map, "topography_format_12_cliffy_od"));
        tf12AxisOd.setText(getStringValue(map, "topography_format_12_axis_od"));
        tf11CliffyOs.setText(getStringValue(map, "topography_format_11_cliffy_os"));
        tf11AxisOs.setText(getStringValue(map, "topography_format_11_axis_os"));
        tf12CliffyOs.setText(getStringValue(map, "topography_format_12_cliffy_os"));
        tf12AxisOs.setText(getStringValue(map, "topography_format_12_axis_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // All eight keys are written on each call. An empty field stores "" instead of removing
        // the key, and surrounding spaces are trimmed.
        data.put("topography_format_11_cliffy_od", tf11CliffyOd.getText().toString().trim());
        data.put("topography_format_11_axis_od", tf11AxisOd.getText().toString().trim());
        data.put("topography_format_12_cliffy_od", tf12CliffyOd.getText().toString().trim());
        data.put("topography_format_12_axis_od", tf12AxisOd.getText().toString().trim());
        data.put("topography_format_11_cliffy_os", tf11CliffyOs.getText().toString().trim());
        data.put("topography_format_11_axis_os", tf11AxisOs.getText().toString().trim());
        data.put("topography_format_12_cliffy_os", tf12CliffyOs.getText().toString().trim());
        data.put("topography_format_12_axis_os", tf12AxisOs.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String recordTime) {
        // Only stored here, to be returned by getPageName.
        label = recordTime;
    }

    /**
     * Empty; values are loaded through fillData.
     */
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
