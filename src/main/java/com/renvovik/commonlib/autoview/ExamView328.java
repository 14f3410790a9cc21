/*
 * Inflates a form of ten text fields, five in an od group and five in an os group (sphere,
 * cylinder, axis, vision, remark), and moves values between them and a string-keyed map. fillData
 * stores the caller's map and copies one key into each field. getData writes each field's trimmed
 * text back into that stored map under the same key and returns it, so the caller's map is edited
 * in place. setRecordTime keeps a tag that getPageName returns, and bindData does nothing.
 */
package com.renvovik.commonlib.autoview;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * 屈光检查组件的主客观视力检查组件
 */
public class ExamView328 extends ReportFileAttachment {
    /**
     * Each od field pairs with one refraction_subjective_od_* key in both fillData and getData.
     * The remark field uses the short suffix _rem.
     */
    private EditText odSphere, odCylinder, odAxis, odVision, odRemark;
    private EditText osSphere, osCylinder, osAxis, osVision, osRemark;
    private String tag;

    public ExamView328(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // With a null parent, the layout's root is returned unattached and its layout_* attributes
        // are not applied; getContentView hands this view out.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_328, null);

        odSphere = rootView.findViewById(R.id.og_naked_eye_ball);
        odCylinder = rootView.findViewById(R.id.og_naked_eye_column);
        odAxis = rootView.findViewById(R.id.og_naked_eye_axis);
        odVision = rootView.findViewById(R.id.og_naked_eye_vision);
        odRemark = rootView.findViewById(R.id.og_naked_eye_remark);

        osSphere = rootView.findViewById(R.id.og_naked_eye_os_ball);
        osCylinder = rootView.findViewById(R.id.og_naked_eye_os_column);
        osAxis = rootView.findViewById(R.id.og_naked_eye_os_axis);
        osVision = rootView.findViewById(R.id.og_naked_eye_os_vision);
        osRemark = rootView.findViewById(R.id.og_naked_eye_os_remark);

        // Only the numeric fields get a watcher from InputWatchers. Both remark fields are left as
        // free text.
        InputWatchers.bindBallWatcher(context, odSphere);
        InputWatchers.bindBallWatcher(context, osSphere);
        InputWatchers.bindColumnWatcher(context, odCylinder);
        InputWatchers.bindColumnWatcher(context, osCylinder);
        InputWatchers.bindAngleWatcher(context, odAxis);
        InputWatchers.bindAngleWatcher(context, osAxis);
        InputWatchers.bindNumericSignWatcher(context, odVision);
        InputWatchers.bindNumericSignWatcher(context, osVision);

        // Clearing first leaves editTexts holding exactly these ten fields, od before os.
        // getEditTexts returns this same list object.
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
    public void fillData(Map<String, Object> data) {
        // Only the reference is kept, so the later getData writes land in this same caller-owned
        // map.
        this.data = data;

        odSphere.setText(getStringValue(data, "refraction_subjective_od_sphere"));
        odCylinder.setText(getStringValue(data, "refraction_subjective_od_cylinder"));
        odAxis.setText(getStringValue(data, "refraction_subjective_od_axis"));
        odVision.setText(getStringValue(data, "refraction_subjective_od_vision"));
        odRemark.setText(getStringValue(data, "refraction_subjective_od_rem"));

        osSphere.setText(getStringValue(data, "refraction_subjective_os_sphere"));
        osCylinder.setText(getStringValue(data, "refraction_subjective_os_cylinder"));
        osAxis.setText(getStringValue(data, "refraction_subjective_os_axis"));
        osVision.setText(getStringValue(data, "refraction_subjective_os_vision"));
        osRemark.setText(getStringValue(data, "refraction_subjective_os_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Empty fields are written as "" rather than removed, so all ten keys exist in the map
        // after every call.
        data.put("refraction_subjective_od_sphere", odSphere.getText().toString().trim());
        data.put("refraction_subjective_od_cylinder", odCylinder.getText().toString().trim());
        data.put("refraction_subjective_od_axis", odAxis.getText().toString().trim());
        data.put("refraction_subjective_od_vision", odVision.getText().toString().trim());
        data.put("refraction_subjective_od_rem", odRemark.getText().toString().trim());

        data.put("refraction_subjective_os_sphere", osSphere.getText().toString().trim());
        data.put("refraction_subjective_os_cylinder", osCylinder.getText().toString().trim());
        data.put("refraction_subjective_os_axis", osAxis.getText().toString().trim());
        data.put("refraction_subjective_os_vision", osVision.getText().toString().trim());
        data.put("refraction_subjective_os_rem", osRemark.getText().toString().trim());
        return data;
    }

    /**
     * Intentionally empty. Data only enters through fillData.
     */
    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public void setRecordTime(String tag) {
        // The value is only stored here and returned unchanged by getPageName.
        this.tag = tag;
    }


    @Override
    public String getPageName() {
        return tag;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

}
