/*
 * Holds x and y gaze values plus a remark for an od and an os group. fillData keeps the caller's
 * map and fills the six fields, and getData writes their trimmed text back into that map under
 * gaze_od_* and gaze_os_* keys. setGazeFromCsv fills only the four coordinate fields from fixed
 * positions in a comma-separated line.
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
 * 注视检查组件
 */
public class ExamView331 extends ReportFileAttachment {
    /**
     * Each field maps to one gaze_od_* key, with the remark using the _rem suffix.
     */
    private EditText gazeOdX, gazeOdY, gazeOdRemark;
    private EditText gazeOsX, gazeOsY, gazeOsRemark;
    private String tag;

    public ExamView331(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_331, null);

        gazeOdX = rootView.findViewById(R.id.et_gaze_od_x);
        gazeOdY = rootView.findViewById(R.id.et_gaze_od_y);
        gazeOdRemark = rootView.findViewById(R.id.et_gaze_od_remark);

        gazeOsX = rootView.findViewById(R.id.et_gaze_os_x);
        gazeOsY = rootView.findViewById(R.id.et_gaze_os_y);
        gazeOsRemark = rootView.findViewById(R.id.et_gaze_os_remark);

        addEditText(gazeOdX);
        addEditText(gazeOdY);
        addEditText(gazeOdRemark);

        addEditText(gazeOsX);
        addEditText(gazeOsY);
        addEditText(gazeOsRemark);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;

        // The map reference is kept, so getData later writes into the caller's own map.
        gazeOdX.setText(getStringValue(data,"gaze_od_x"));
        gazeOdY.setText(getStringValue(data,"gaze_od_y"));
        gazeOdRemark.setText(getStringValue(data,"gaze_od_rem"));

        gazeOsX.setText(getStringValue(data,"gaze_os_x"));
        gazeOsY.setText(getStringValue(data,"gaze_os_y"));
        gazeOsRemark.setText(getStringValue(data,"gaze_os_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Empty fields become "", so all six keys exist after every call.
        data.put("gaze_od_x",gazeOdX.getText().toString().trim());
        data.put("gaze_od_y",gazeOdY.getText().toString().trim());
        data.put("gaze_od_rem",gazeOdRemark.getText().toString().trim());

        data.put("gaze_os_x",gazeOsX.getText().toString().trim());
        data.put("gaze_os_y",gazeOsY.getText().toString().trim());
        data.put("gaze_os_rem",gazeOsRemark.getText().toString().trim());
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
    public void setGazeFromCsv(String data) {
        // The CSV needs at least 66 comma-separated fields; trailing empty fields are kept.
        String[] arr = data.split(",", -1);

        // The od pair comes from positions 64 and 65, after the os pair at 62 and 63. For the tail
        // "…,1,2,3,4" ending at index 65, od gets x=3, y=4 and os gets x=1, y=2. The remarks are
        // not touched.
        gazeOdX.setText(arr[64]);
        gazeOdY.setText(arr[65]);

        gazeOsX.setText(arr[62]);
        gazeOsY.setText(arr[63]);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

}
