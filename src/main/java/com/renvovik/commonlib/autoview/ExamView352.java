/*
 * Two-row form on the shared item_355 layout, titled from R.string.yanji, for the eye_muscle keys.
 * fillData stores the map, replaces each row label only when the record carries a name, and fills
 * both entry fields. getData trims and writes back only the two field values, so the name keys
 * stay in the map as loaded. Only the two EditTexts are registered as editable.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;

import java.util.List;
import java.util.Map;

/**
 * Description:眼肌
 */

public class ExamView352 extends ReportFileAttachment {
    private String sectionKey;

    /**
     * Row labels: they keep their layout text unless the record supplies a name.
     */
    private TextView eyeMuscleOdName;
    private TextView eyeMuscleOsName;
    private EditText eyeMuscleOd;
    private EditText eyeMuscleOs;

    public ExamView352(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_355, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        titleView.setText(context.getString(R.string.yanji));
        eyeMuscleOdName = (TextView) rootView.findViewById(R.id.tv_tab_01);
        eyeMuscleOsName = (TextView) rootView.findViewById(R.id.tv_tab_02);
        eyeMuscleOd = (EditText) rootView.findViewById(R.id.et_01);
        eyeMuscleOs = (EditText) rootView.findViewById(R.id.et_02);
        // Cleared before this view's two entry fields are registered.
        editTexts.clear();
        addEditText(eyeMuscleOd);
        addEditText(eyeMuscleOs);

    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void setRecordTime(String recordTime) {
        this.sectionKey = recordTime;
    }

    @Override
    public void bindData(Map<String, Object> data) {
    }

    @Override
    public String getPageName() {
        return sectionKey;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        String odName = getStringValue(data, "eye_muscle_od_name");
        // An empty or missing name keeps the label from the layout instead of blanking it.
        if (!TextUtils.isEmpty(odName)) {
            this.eyeMuscleOdName.setText(odName);
        }
        String osName = getStringValue(data, "eye_muscle_os_name");
        if (!TextUtils.isEmpty(osName)) {
            this.eyeMuscleOsName.setText(osName);
        }

        this.eyeMuscleOd.setText(getStringValue(data, "eye_muscle_od"));
        this.eyeMuscleOs.setText(getStringValue(data, "eye_muscle_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Requires fillData to have stored the map first; label names are not written back.
        this.data.put("eye_muscle_od", this.eyeMuscleOd.getText().toString().trim());
        this.data.put("eye_muscle_os", this.eyeMuscleOs.getText().toString().trim());
        return data;
    }

}
