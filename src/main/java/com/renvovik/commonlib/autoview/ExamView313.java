/*
 * Edits pupil diameter for each eye in normal and dark conditions, using four text fields and two
 * checkboxes. Each checkbox chooses between the codes "4" (checked) and "3" (unchecked). fillData
 * sets the controls from the stored map, and getData writes the trimmed texts and the codes back
 * into that map. fillFromCsv can prefill the two normal-light fields from a comma-separated line.
 * The four fields are registered with addEditText, so they appear in getEditTexts.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.List;
import java.util.Map;


public class ExamView313 extends ReportFileAttachment {

    private String remark;

    public ExamView313(Context context) {
        viewCache = context;
        initView();
    }

    // 瞳孔直径
    private CheckBox dilatedCheck;
    private CheckBox darkDilatedCheck;
    private EditText odEdit;
    private EditText osEdit;
    private EditText odDarkEdit;
    private EditText osDarkEdit;

    private void initView() {
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_313, null);
        dilatedCheck = (CheckBox) rootView.findViewById(R.id.cb_01);
        darkDilatedCheck = (CheckBox) rootView.findViewById(R.id.cb_02);
        odEdit = (EditText) rootView.findViewById(R.id.et_01);
        osEdit = (EditText) rootView.findViewById(R.id.et_02);
        odDarkEdit = (EditText) rootView.findViewById(R.id.et_03);
        osDarkEdit = (EditText) rootView.findViewById(R.id.et_04);
        addEditText(odEdit);
        addEditText(osEdit);
        addEditText(odDarkEdit);
        addEditText(osDarkEdit);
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
        // Each checkbox always yields a code, "4" when checked and "3" when not, so a saved form
        // never leaves these two keys unset.
        if (dilatedCheck.isChecked()) {
            data.put("pupil_diameter_value", "4");
        } else {
            data.put("pupil_diameter_value", "3");
        }
        if (darkDilatedCheck.isChecked()) {
            data.put("pupil_diameter_value_dark", "4");
        } else {
            data.put("pupil_diameter_value_dark", "3");
        }
        data.put("pupil_diameter_od", odEdit.getText().toString().trim());
        data.put("pupil_diameter_os", osEdit.getText().toString().trim());
        data.put("pupil_diameter_od_dark", odDarkEdit.getText().toString().trim());
        data.put("pupil_diameter_os_dark", osDarkEdit.getText().toString().trim());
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

    /**
     * This takes fields by position from a comma-split line: index 61 goes to OD and index 59 to
     * OS. Trailing empty fields are kept, so the line needs at least 62 fields.
     */
    public void fillFromCsv(String line) {
        String[] values = line.split(",", -1);
        odEdit.setText(values[61]);
        osEdit.setText(values[59]);
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;

        // Loading accepts more codes than getData writes: "1" or "4" checks the normal box, while
        // "2" checks the dark box instead. A "pupil_diameter_value_dark" of "4" then also checks
        // the dark box. Boxes are only ever checked here, never unchecked, so a "3" leaves each
        // box as it was.
        String params = getStringValue(data, "pupil_diameter_value");
        if (!TextUtils.isEmpty(params)) {
            if (params.equals("1") || params.equals("4")) {
                dilatedCheck.setChecked(true);
            } else if (params.equals("2")) {
                darkDilatedCheck.setChecked(true);
            }
        }
        if (getStringValue(data, "pupil_diameter_value_dark").equals("4")) {
            darkDilatedCheck.setChecked(true);
        }
        // Texts are loaded without trimming and trimmed only on save, so " 3.5 " loads as is and
        // is stored back as "3.5".
        odEdit.setText(getStringValue(data, "pupil_diameter_od"));
        osEdit.setText(getStringValue(data, "pupil_diameter_os"));
        odDarkEdit.setText(getStringValue(data, "pupil_diameter_od_dark"));
        osDarkEdit.setText(getStringValue(data, "pupil_diameter_os_dark"));
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
