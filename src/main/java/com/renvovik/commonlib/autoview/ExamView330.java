/*
 * Holds a pupil-spacing field and its remark, round-tripped through the map that fillData keeps
 * and getData writes back into, under the pupil_spacing_ou and pupil_spacing_ou_rem keys.
 * setSpacingFromCsv can also fill the spacing field from one position of a comma-separated line.
 */
package com.renvovik.commonlib.autoview;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;


import java.util.List;
import java.util.Map;

/**
 * 瞳孔距管理
 */
public class ExamView330 extends ReportFileAttachment {

    /**
     * Both fields are added to editTexts in initView and exposed through getEditTexts.
     */
    private EditText pupilSpacing, pupilSpacingRemark;
    private String tag;

    public ExamView330(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_330, null);

        pupilSpacing = rootView.findViewById(R.id.et_eyes_spacing);
        pupilSpacingRemark = rootView.findViewById(R.id.et_eyes_spacing_remark);

        addEditText(pupilSpacing);
        addEditText(pupilSpacingRemark);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;

        // The map reference was kept just above, so getData writes into the same map.
        pupilSpacing.setText(getStringValue(data, "pupil_spacing_ou"));
        pupilSpacingRemark.setText(getStringValue(data, "pupil_spacing_ou_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Trimmed text is written even when empty, so both keys are always present afterwards.
        data.put("pupil_spacing_ou", pupilSpacing.getText().toString().trim());
        data.put("pupil_spacing_ou_rem", pupilSpacingRemark.getText().toString().trim());
        return data;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public void setRecordTime(String tag) {
        this.tag = tag;
    }


    @Override
    public String getPageName() {
        return tag;
    }

    /**
     * 绑定单点数据
     */
    public void setSpacingFromCsv(String data) {
        // The CSV must have at least 61 comma-separated fields, or arr[60] throws. Trailing empty
        // fields are kept. Only this one field is set; the remark is left as it is.
        String[] arr = data.split(",", -1);
        pupilSpacing.setText(arr[60]);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

}
