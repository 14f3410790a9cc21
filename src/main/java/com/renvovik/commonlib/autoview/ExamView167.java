/*
 * Binds a two-group od/os form to cycloplegic_retinoscopy_ keys in a flat map. The constructor
 * inflates R.layout.item_167, looks up five EditTexts per group, attaches input watchers, and
 * registers all ten fields in the inherited editTexts list. fillData keeps the caller's map and
 * copies one key into each field. getData writes the trimmed text back into that same map and
 * returns it. The form has no tab labels, and nothing here ever changes the layout's title text.
 */
package com.renvovik.commonlib.autoview;

import app.common.base.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

public class ExamView167 extends ReportFileAttachment {

    /**
     * Each field pairs with one cycloplegic_retinoscopy_od_ key. The remark field uses the _memo
     * suffix, unlike the _rem suffix in the other forms.
     */
    private EditText odSphere, odCylinder, odAxis, odVision, odMemo;
    private EditText osSphere, osCylinder, osAxis, osVision, osMemo;
    /**
     * Set only by setRecordTime and returned unchanged by getPageName; it is null before the first
     * call.
     */
    private String recordId;

    public ExamView167(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent view; the caller attaches it through
        // getContentView.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_167, null);

        odSphere = (EditText) rootView.findViewById(R.id.ir_naked_eye_ball_1);
        odCylinder = (EditText) rootView.findViewById(R.id.ir_naked_eye_column_1);
        odAxis = (EditText) rootView.findViewById(R.id.ir_naked_eye_axis_1);
        odVision = (EditText) rootView.findViewById(R.id.ir_naked_eye_look_1);
        odMemo = (EditText) rootView.findViewById(R.id.ir_naked_eye_remark_1);

        osSphere = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_ball_1);
        osCylinder = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_column_1);
        osAxis = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_axis_1);
        osVision = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_look_1);
        osMemo = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_remark_1);

        // Watchers are bound only to the sphere, cylinder, axis and vision fields of each group;
        // the memo fields accept free text.
        InputWatchers.bindBallWatcher(context, odSphere);
        InputWatchers.bindBallWatcher(context, osSphere);
        InputWatchers.bindColumnWatcher(context, odCylinder);
        InputWatchers.bindColumnWatcher(context, osCylinder);
        InputWatchers.bindAngleWatcher(context, odAxis);
        InputWatchers.bindAngleWatcher(context, osAxis);
        InputWatchers.bindNumericSignWatcher(context, odVision);
        InputWatchers.bindNumericSignWatcher(context, osVision);

        // Clearing first means the inherited list ends up holding these fields in od-then-os
        // order. getEditTexts exposes that list directly.
        editTexts.clear();
        addEditText(odSphere);
        addEditText(odCylinder);
        addEditText(odAxis);
        addEditText(odVision);
        addEditText(odMemo);
        addEditText(osSphere);
        addEditText(osCylinder);
        addEditText(osAxis);
        addEditText(osVision);
        addEditText(osMemo);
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
        // The same map object is kept, not a copy, so the caller sees the values that getData
        // writes later.
        this.data = data;

        // A missing key is read through getStringValue like any other, with the same key set used
        // in getData.
        odSphere.setText(getStringValue(data, "cycloplegic_retinoscopy_od_sphere"));
        odCylinder.setText(getStringValue(data, "cycloplegic_retinoscopy_od_cylinder"));
        odAxis.setText(getStringValue(data, "cycloplegic_retinoscopy_od_axis"));
        odVision.setText(getStringValue(data, "cycloplegic_retinoscopy_od_vision"));
        odMemo.setText(getStringValue(data, "cycloplegic_retinoscopy_od_memo"));

        osSphere.setText(getStringValue(data, "cycloplegic_retinoscopy_os_sphere"));
        osCylinder.setText(getStringValue(data, "cycloplegic_retinoscopy_os_cylinder"));
        osAxis.setText(getStringValue(data, "cycloplegic_retinoscopy_os_axis"));
        osVision.setText(getStringValue(data, "cycloplegic_retinoscopy_os_vision"));
        osMemo.setText(getStringValue(data, "cycloplegic_retinoscopy_os_memo"));
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getData() {
        // Whitespace is trimmed before each put, so " 90 " is stored as "90". Other keys already
        // in the map are left as they are.
        data.put("cycloplegic_retinoscopy_od_sphere", odSphere.getText().toString().trim());
        data.put("cycloplegic_retinoscopy_od_cylinder", odCylinder.getText().toString().trim());
        data.put("cycloplegic_retinoscopy_od_axis", odAxis.getText().toString().trim());
        data.put("cycloplegic_retinoscopy_od_vision", odVision.getText().toString().trim());
        data.put("cycloplegic_retinoscopy_od_memo", odMemo.getText().toString().trim());

        data.put("cycloplegic_retinoscopy_os_sphere", osSphere.getText().toString().trim());
        data.put("cycloplegic_retinoscopy_os_cylinder", osCylinder.getText().toString().trim());
        data.put("cycloplegic_retinoscopy_os_axis", osAxis.getText().toString().trim());
        data.put("cycloplegic_retinoscopy_os_vision", osVision.getText().toString().trim());
        data.put("cycloplegic_retinoscopy_os_memo", osMemo.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String recordTime) {
        // The value passed in becomes what getPageName returns.
        this.recordId = recordTime;
    }

    @Override
    public String getPageName() {
        return recordId;
    }
}
