/*
 * Binds a two-group exam form, od and os, to a flat key-value map. The constructor inflates
 * R.layout.item_166, looks up five EditTexts per group and two tab labels, attaches input
 * watchers, and registers the ten fields in the inherited editTexts list. fillData keeps a
 * reference to the caller's map and fills the labels and fields from it. getData later writes the
 * trimmed field text back into that same map. fillFromShortKeys is a second way to fill the
 * fields: it reads unprefixed keys and leaves the stored map in place.
 */
package com.renvovik.commonlib.autoview;

import app.common.base.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * Form for one exam page with two parallel field groups, od and os. Each field maps to one key
 * under the "cycloplegic_data_" prefix, and the tab labels come from
 * "cycloplegic_computer_lorvania_" keys.
 */
public class ExamView166 extends ReportFileAttachment {

    /**
     * Each field is paired with exactly one cycloplegic_data_ key, both in fillData and in
     * getData; the os group below mirrors this one.
     */
    private EditText odSphere, odCylinder, odAxis, odVision, odRemark;
    private EditText osSphere, osCylinder, osAxis, osVision, osRemark;
    /**
     * Only fillData writes these headers, using the lorvania name keys; getData never writes those
     * keys back.
     */
    private TextView odTabLabel, osTabLabel;
    /**
     * Holds the string passed to setRecordTime, which getPageName returns as is; it stays null
     * until setRecordTime is called.
     */
    private String recordId;

    public ExamView166(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so it is not attached here; getContentView hands
        // it to the caller to place.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_166, null);

        odTabLabel = (TextView) rootView.findViewById(R.id.tv_tab_01);
        osTabLabel = (TextView) rootView.findViewById(R.id.tv_tab_02);

        odSphere = (EditText) rootView.findViewById(R.id.naked_eye_ball_1);
        odCylinder = (EditText) rootView.findViewById(R.id.naked_eye_column_1);
        odAxis = (EditText) rootView.findViewById(R.id.naked_eye_axis_1);
        odVision = (EditText) rootView.findViewById(R.id.naked_eye_look_1);
        odRemark = (EditText) rootView.findViewById(R.id.naked_eye_remark_1);

        osSphere = (EditText) rootView.findViewById(R.id.naked_eye_os_ball_1);
        osCylinder = (EditText) rootView.findViewById(R.id.naked_eye_os_column_1);
        osAxis = (EditText) rootView.findViewById(R.id.naked_eye_os_axis_1);
        osVision = (EditText) rootView.findViewById(R.id.naked_eye_os_look_1);
        osRemark = (EditText) rootView.findViewById(R.id.naked_eye_os_remark_1);

        // Sphere, cylinder, axis and vision fields in both groups get a watcher from
        // InputWatchers; the remark fields get none.
        InputWatchers.bindBallWatcher(context, odSphere);
        InputWatchers.bindBallWatcher(context, osSphere);
        InputWatchers.bindColumnWatcher(context, odCylinder);
        InputWatchers.bindColumnWatcher(context, osCylinder);
        InputWatchers.bindAngleWatcher(context, odAxis);
        InputWatchers.bindAngleWatcher(context, osAxis);
        InputWatchers.bindNumericSignWatcher(context, odVision);
        InputWatchers.bindNumericSignWatcher(context, osVision);

        // The inherited list is cleared before the fields are added, od group first and then os
        // group; getEditTexts returns that same list.
        editTexts.clear();
        addEditText(odSphere);
        addEditText(odCylinder);
        addEditText(odAxis);
        addEditText(odVision);
        addEditText(odRemark);
        addEditText(osSphere);
        addEditText(osCylinder);
        addEditText(osAxis);
        addEditText(osVision);
        addEditText(osRemark);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // This stores the caller's map itself, not a copy, so getData later updates and returns
        // this very object.
        this.data = data;
        String odName = getStringValue(data, "cycloplegic_computer_lorvania_od_name");
        String osName = getStringValue(data, "cycloplegic_computer_lorvania_os_name");

        setTextIfNotEmpty(odTabLabel, odName);
        setTextIfNotEmpty(osTabLabel, osName);

        // Each field reads one key. The same ten keys are the only ones getData writes, so the tab
        // name keys pass through unchanged.
        odSphere.setText(getStringValue(data, "cycloplegic_data_od_sphere"));
        odCylinder.setText(getStringValue(data, "cycloplegic_data_od_cylinder"));
        odAxis.setText(getStringValue(data, "cycloplegic_data_od_axis"));
        odVision.setText(getStringValue(data, "cycloplegic_data_od_vision"));
        odRemark.setText(getStringValue(data, "cycloplegic_data_od_rem"));
        osSphere.setText(getStringValue(data, "cycloplegic_data_os_sphere"));
        osCylinder.setText(getStringValue(data, "cycloplegic_data_os_cylinder"));
        osAxis.setText(getStringValue(data, "cycloplegic_data_os_axis"));
        osVision.setText(getStringValue(data, "cycloplegic_data_os_vision"));
        osRemark.setText(getStringValue(data, "cycloplegic_data_os_rem"));
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getData() {
        // Each value is trimmed before it is stored, so "  -1.25 " is saved as "-1.25". Keys this
        // form does not own stay in the map untouched.
        data.put("cycloplegic_data_od_sphere", odSphere.getText().toString().trim());
        data.put("cycloplegic_data_od_cylinder", odCylinder.getText().toString().trim());
        data.put("cycloplegic_data_od_axis", odAxis.getText().toString().trim());
        data.put("cycloplegic_data_od_vision", odVision.getText().toString().trim());
        data.put("cycloplegic_data_od_rem", odRemark.getText().toString().trim());

        data.put("cycloplegic_data_os_sphere", osSphere.getText().toString().trim());
        data.put("cycloplegic_data_os_cylinder", osCylinder.getText().toString().trim());
        data.put("cycloplegic_data_os_axis", osAxis.getText().toString().trim());
        data.put("cycloplegic_data_os_vision", osVision.getText().toString().trim());
        data.put("cycloplegic_data_os_rem", osRemark.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String recordTime) {
        // The value is kept only so that getPageName can return it.
        this.recordId = recordTime;
    }

    @Override
    public String getPageName() {
        return recordId;
    }

    /**
     * 从短键名 Map 中填充数据
     */
    public void fillFromShortKeys(Map<String, Object> data) {
        // The stored map reference is saved here and restored at the end, so a later getData still
        // writes into the map from fillData. The argument map is never stored.
        Map<String, Object> own = this.data;
        // The short keys drop the cycloplegic_data_ prefix, so "od_sphere" is read instead of
        // "cycloplegic_data_od_sphere". The vision fields and tab labels are not set here and keep
        // what they showed before.
        odSphere.setText(getStringValue(data, "od_sphere"));
        odCylinder.setText(getStringValue(data, "od_cylinder"));
        odAxis.setText(getStringValue(data, "od_axis"));
        odRemark.setText(getStringValue(data, "od_rem"));
        osSphere.setText(getStringValue(data, "os_sphere"));
        osCylinder.setText(getStringValue(data, "os_cylinder"));
        osAxis.setText(getStringValue(data, "os_axis"));
        osRemark.setText(getStringValue(data, "os_rem"));
        this.data = own;
    }
}
