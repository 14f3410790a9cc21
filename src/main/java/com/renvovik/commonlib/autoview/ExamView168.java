/*
 * Binds a two-group od/os form with six fields per group, including prism, to
 * cycloplegic_subjective_ keys in a flat map. The constructor inflates R.layout.item_168, looks up
 * the fields and two tab labels, attaches input watchers to some fields, and registers all twelve
 * fields in the inherited editTexts list. fillData keeps the caller's map, sets the tab labels
 * from the lorvania name keys, and fills each field from its own key. getData writes the trimmed
 * text of the twelve fields back into that stored map. fillFromShortKeys fills the same fields
 * from keys without the cycloplegic_ prefix and keeps the stored map.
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
 * Two-group form with a prism field on each side. Field values use "cycloplegic_subjective_" keys,
 * while the tab labels come from "cycloplegic_subjective_lorvania_" keys.
 */
public class ExamView168 extends ReportFileAttachment {

    /**
     * The prism field sits between axis and vision, both in the lookups and in the editTexts
     * order.
     */
    private EditText odSphere, odCylinder, odAxis, odPrism, odVision, odMemo;
    private EditText osSphere, osCylinder, osAxis, osPrism, osVision, osMemo;
    /**
     * These are written only in fillData, from the lorvania od and os name keys.
     */
    private TextView odTabLabel, osTabLabel;
    /**
     * Holds whatever setRecordTime received; getPageName returns it, or null before any call.
     */
    private String recordId;

    public ExamView168(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with a null parent, so it stays detached until the caller adds
        // getContentView's result.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_168, null);

        odTabLabel = (TextView) rootView.findViewById(R.id.tv_tab_01);
        osTabLabel = (TextView) rootView.findViewById(R.id.tv_tab_02);

        odSphere = (EditText) rootView.findViewById(R.id.mo_naked_eye_ball_1);
        odCylinder = (EditText) rootView.findViewById(R.id.mo_naked_eye_column_1);
        odAxis = (EditText) rootView.findViewById(R.id.mo_naked_eye_axis_1);
        // The prism field is found through the _water_ id; the os group does the same at its own
        // line below.
        odPrism = (EditText) rootView.findViewById(R.id.mo_naked_eye_water_1);
        odVision = (EditText) rootView.findViewById(R.id.mo_naked_eye_look_1);
        odMemo = (EditText) rootView.findViewById(R.id.mo_naked_eye_remark_1);

        osSphere = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_ball_1);
        osCylinder = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_column_1);
        osAxis = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_axis_1);
        osPrism = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_water_1);
        osVision = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_look_1);
        osMemo = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_remark_1);

        // Sphere, cylinder, axis and vision fields get watchers from InputWatchers; the prism and
        // memo fields in both groups get none.
        InputWatchers.bindBallWatcher(context, odSphere);
        InputWatchers.bindBallWatcher(context, osSphere);
        InputWatchers.bindColumnWatcher(context, odCylinder);
        InputWatchers.bindColumnWatcher(context, osCylinder);
        InputWatchers.bindAngleWatcher(context, odAxis);
        InputWatchers.bindAngleWatcher(context, osAxis);
        InputWatchers.bindNumericSignWatcher(context, odVision);
        InputWatchers.bindNumericSignWatcher(context, osVision);

        // The list is rebuilt from empty in the order od sphere, cylinder, axis, prism, vision,
        // memo, then the same six for os.
        editTexts.clear();
        addEditText(odSphere);
        addEditText(odCylinder);
        addEditText(odAxis);
        addEditText(odPrism);
        addEditText(odVision);
        addEditText(odMemo);
        addEditText(osSphere);
        addEditText(osCylinder);
        addEditText(osAxis);
        addEditText(osPrism);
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
        // The reference is kept, not a copy, so getData later modifies and returns the caller's
        // own map.
        this.data = data;
        // The label keys carry the extra lorvania segment, while the field keys below do not.
        String odName = getStringValue(data, "cycloplegic_subjective_lorvania_od_name");
        String osName = getStringValue(data, "cycloplegic_subjective_lorvania_os_name");

        setTextIfNotEmpty(odTabLabel, odName);
        setTextIfNotEmpty(osTabLabel, osName);

        odSphere.setText(getStringValue(data, "cycloplegic_subjective_od_sphere"));
        odCylinder.setText(getStringValue(data, "cycloplegic_subjective_od_cylinder"));
        odAxis.setText(getStringValue(data, "cycloplegic_subjective_od_axis"));
        odPrism.setText(getStringValue(data, "cycloplegic_subjective_od_prism"));
        odVision.setText(getStringValue(data, "cycloplegic_subjective_od_vision"));
        odMemo.setText(getStringValue(data, "cycloplegic_subjective_od_memo"));

        // The os group sets vision before prism, but each field reads only its own key, so the
        // order of these calls does not affect the result.
        osSphere.setText(getStringValue(data, "cycloplegic_subjective_os_sphere"));
        osCylinder.setText(getStringValue(data, "cycloplegic_subjective_os_cylinder"));
        osAxis.setText(getStringValue(data, "cycloplegic_subjective_os_axis"));
        osVision.setText(getStringValue(data, "cycloplegic_subjective_os_vision"));
        osPrism.setText(getStringValue(data, "cycloplegic_subjective_os_prism"));
        osMemo.setText(getStringValue(data, "cycloplegic_subjective_os_memo"));
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getData() {
        // Each put trims the text, so " 2.0 " becomes "2.0". The tab name keys and any other keys
        // are left untouched.
        data.put("cycloplegic_subjective_od_sphere", odSphere.getText().toString().trim());
        data.put("cycloplegic_subjective_od_cylinder", odCylinder.getText().toString().trim());
        data.put("cycloplegic_subjective_od_axis", odAxis.getText().toString().trim());
        data.put("cycloplegic_subjective_od_prism", odPrism.getText().toString().trim());
        data.put("cycloplegic_subjective_od_vision", odVision.getText().toString().trim());
        data.put("cycloplegic_subjective_od_memo", odMemo.getText().toString().trim());

        data.put("cycloplegic_subjective_os_sphere", osSphere.getText().toString().trim());
        data.put("cycloplegic_subjective_os_cylinder", osCylinder.getText().toString().trim());
        data.put("cycloplegic_subjective_os_axis", osAxis.getText().toString().trim());
        data.put("cycloplegic_subjective_os_prism", osPrism.getText().toString().trim());
        data.put("cycloplegic_subjective_os_vision", osVision.getText().toString().trim());
        data.put("cycloplegic_subjective_os_memo", osMemo.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String recordTime) {
        // This only stores the value for getPageName.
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
        // The map stored by fillData is saved here and put back at the end, so getData keeps
        // writing into it. The argument map is not kept.
        Map<String, Object> own = this.data;
        // The short keys drop the leading cycloplegic_, so "subjective_od_sphere" is read in place
        // of "cycloplegic_subjective_od_sphere". All twelve fields are set, vision included, but
        // the tab labels are not.
        odSphere.setText(getStringValue(data, "subjective_od_sphere"));
        odCylinder.setText(getStringValue(data, "subjective_od_cylinder"));
        odAxis.setText(getStringValue(data, "subjective_od_axis"));
        odPrism.setText(getStringValue(data, "subjective_od_prism"));
        odVision.setText(getStringValue(data, "subjective_od_vision"));
        odMemo.setText(getStringValue(data, "subjective_od_memo"));
        osSphere.setText(getStringValue(data, "subjective_os_sphere"));
        osCylinder.setText(getStringValue(data, "subjective_os_cylinder"));
        osAxis.setText(getStringValue(data, "subjective_os_axis"));
        osPrism.setText(getStringValue(data, "subjective_os_prism"));
        osVision.setText(getStringValue(data, "subjective_os_vision"));
        osMemo.setText(getStringValue(data, "subjective_os_memo"));
        this.data = own;
    }
}
