/*
 * Builds an eight-field form, with sphere, cylinder, axis and remark for each eye, on the shared
 * item_152 layout, and sets its tab title in code. It copies values between the fields and a
 * string-keyed map using the same data_od_/data_os_ keys as the ten-field form, but without pd.
 * fillData stores the caller's map and fills the fields; getData trims each field's text and puts
 * it back into that same map. Only the sphere, cylinder and axis fields get InputWatchers.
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
 * Description : 散瞳验光
 */
public class ExamView379 extends ReportFileAttachment {

    private EditText odSphere, odCylinder, odAxis, odRem;

    private EditText osSphere, osCylinder, osAxis, osRem;
    private String examId4;

    public ExamView379(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // ExamView380 inflates item_152 as well, so the tab title set next is what tells the two
        // forms apart on screen.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_152, null);
        tvTabName = (TextView) rootView.findViewById(R.id.tv_tab_name);
        tvTabName.setText("散瞳验光：");
        // The ids carry naked_eye_ names, but these fields are read and written only through the
        // data_od_* and data_os_* keys.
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

        // editTexts ends up with eight fields, four od then four os, in the order getEditTexts
        // returns them.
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
        // The map is kept by reference, so getData later writes into this same map object.
        this.data = map;
        odSphere.setText(getStringValue(map, "data_od_sphere"));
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
        // Only these eight keys are written. Any other key already in the map, such as data_od_pd,
        // stays as fillData found it.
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
        // This string becomes the page name that getPageName returns.
        this.examId4 = s;
    }

    @Override
    public String getPageName() {
        return examId4;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
