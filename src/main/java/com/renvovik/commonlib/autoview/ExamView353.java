/*
 * Uses the same two-row item_355 layout as ExamView352, but with a fixed title string and the
 * naked_vision keys. fillData stores the map, overrides the row labels only with non-empty stored
 * names, and fills the two vision fields. getData writes only the trimmed field values back into
 * that map, so the stored names pass through unchanged. The two fields are the only ones added to
 * editTexts.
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
 * 裸眼视力
 */

public class ExamView353 extends ReportFileAttachment {
    private String sectionKey;

    private TextView nakedVisionOdName;
    private TextView nakedVisionOsName;
    private EditText nakedVisionOd;
    private EditText nakedVisionOs;

    public ExamView353(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_355, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        // The shared layout's heading is overwritten here, so each view on item_355 sets its own
        // title.
        titleView.setText("裸眼视力：");
        nakedVisionOdName = (TextView) rootView.findViewById(R.id.tv_tab_01);
        nakedVisionOsName = (TextView) rootView.findViewById(R.id.tv_tab_02);
        nakedVisionOd = (EditText) rootView.findViewById(R.id.et_01);
        nakedVisionOs = (EditText) rootView.findViewById(R.id.et_02);
        // Cleared before the two vision fields are registered as this view's editable fields.
        editTexts.clear();
        addEditText(this.nakedVisionOd);
        addEditText(this.nakedVisionOs);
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
        String odName = getStringValue(data, "naked_vision_od_name");
        // Labels change only for a non-empty stored name; otherwise the layout's own label text
        // stays.
        if (!TextUtils.isEmpty(odName)) {
            this.nakedVisionOdName.setText(odName);
        }
        String osName = getStringValue(data, "naked_vision_os_name");
        if (!TextUtils.isEmpty(osName)) {
            this.nakedVisionOsName.setText(osName);
        }

        this.nakedVisionOd.setText(getStringValue(data, "naked_vision_od"));
        this.nakedVisionOs.setText(getStringValue(data, "naked_vision_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Depends on the map kept by fillData, and trims each value before storing it.
        this.data.put("naked_vision_od", this.nakedVisionOd.getText().toString().trim());
        this.data.put("naked_vision_os", this.nakedVisionOs.getText().toString().trim());
        return data;
    }

}
