/*
 * Builds an eight-field form on the same item_152 layout as ExamView379, with its own tab title
 * and od/os header labels. It copies sphere, cylinder, axis and remark for each eye between the
 * fields and a map. fillData keeps the caller's map, sets the two header labels through
 * setTextIfNotEmpty and fills the fields. getData trims the field text and writes it back into
 * that same map. Only the sphere, cylinder and axis fields get InputWatchers.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * Description : 主觉验光
 */
public class ExamView380 extends ReportFileAttachment {

    private EditText odSphere, odCylinder, odAxis, odRem;
    private EditText osSphere, osCylinder, osAxis, osRem;
    /**
     * These are per-eye column headers. They are filled from data_od_name and data_os_name, but
     * nothing here ever reads them back.
     */
    private TextView odNameTab, osNameTab;
    /**
     * This is set only by setRecordTime and returned as the page name.
     */
    private String examId5;

    public ExamView380(Context context) {
        this.context = context;
        initView();
    }


    private void initView() {
        // The layout is shared with ExamView379, so the tab title set next is this form's only
        // visible difference from that one.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_152, null);
        tvTabName = (TextView) rootView.findViewById(R.id.tv_tab_name);
        tvTabName.setText("主觉验光：");
        odNameTab = (TextView) rootView.findViewById(R.id.tv_tab_01);
        osNameTab = (TextView) rootView.findViewById(R.id.tv_tab_02);
        odSphere = (EditText) rootView.findViewById(R.id.naked_eye_ball);
        odCylinder = (EditText) rootView.findViewById(R.id.naked_eye_column);
        odAxis = (EditText) rootView.findViewById(R.id.naked_eye_axis);
        odRem = (EditText) rootView.findViewById(R.id.naked_eye_remark);

        osSphere = (EditText) rootView.findViewById(R.id.naked_eye_os_ball);
        osCylinder = (EditText) rootView.findViewById(R.id.naked_eye_os_column);
        osAxis = (EditText) rootView.findViewById(R.id.naked_eye_os_axis);
        osRem = (EditText) rootView.findViewById(R.id.naked_eye_os_remark);


        InputWatchers.bindBallWatcher(context, odSphere);
        InputWatchers.bindBallWatcher(context, osSphere);
        InputWatchers.bindColumnWatcher(context, odCylinder);
        InputWatchers.bindColumnWatcher(context, osCylinder);
        InputWatchers.bindAngleWatcher(context, odAxis);
        InputWatchers.bindAngleWatcher(context, osAxis);

        // Clearing keeps editTexts at exactly these eight fields, od first and then os, which is
        // the order getEditTexts returns.
        editTexts.clear();
        addEditText(odSphere);
        addEditText(odCylinder);
        addEditText(odAxis);
        addEditText(odRem);

        addEditText(osSphere);
        addEditText(osCylinder);
        addEditText(osAxis);
        addEditText(osRem);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }


    @Override
    public void fillData(Map<String, Object> map) {
        this.data = map;
        // The headers go through setTextIfNotEmpty instead of setText, unlike the eight input
        // fields below.
        setTextIfNotEmpty(odNameTab, getStringValue( map, "data_od_name"));
        setTextIfNotEmpty(osNameTab, getStringValue( map, "data_os_name"));
        odSphere.setText(getStringValue( map, "data_od_sphere"));
        odCylinder.setText(getStringValue( map, "data_od_cylinder"));
        odAxis.setText(getStringValue( map, "data_od_axis"));
        odRem.setText(getStringValue( map, "data_od_rem"));
        osSphere.setText(getStringValue( map, "data_os_sphere"));
        osCylinder.setText(getStringValue( map, "data_os_cylinder"));
        osAxis.setText(getStringValue( map, "data_os_axis"));
        osRem.setText(getStringValue( map, "data_os_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // getData writes only the eight input fields. data_od_name and data_os_name stay in the
        // map exactly as fillData found them.
        data.put("data_od_sphere", odSphere.getText().toString().trim());
        data.put("data_od_cylinder", odCylinder.getText().toString().trim());
        data.put("data_od_axis", odAxis.getText().toString().trim());
        data.put("data_od_rem", odRem.getText().toString().trim());

        data.put("data_os_sphere", osSphere.getText().toString().trim());
        data.put("data_os_cylinder", osCylinder.getText().toString().trim());
        data.put("data_os_axis", osAxis.getText().toString().trim());
        data.put("data_os_rem", osRem.getText().toString().trim());
        return data;
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public void setRecordTime(String s) {
        this.examId5 = s;
    }

    @Override
    public String getPageName() {
        return examId5;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

}
