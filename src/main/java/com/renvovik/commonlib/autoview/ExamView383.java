/*
 * Builds a three-field form on item_383, with one distance value per eye plus a shared remark, a
 * fixed tab title and od/os name labels. fillData keeps the caller's map, sets the name labels
 * through setTextIfNotEmpty and fills the three fields. getData trims the fields and writes them
 * back into that same map under the data_*_distance_vision keys. getPageName returns the string
 * last given to setRecordTime.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import java.util.List;
import java.util.Map;

public class ExamView383 extends ReportFileAttachment {

    /**
     * The remark is a single field for both eyes, stored under data_distance_vision_rem with no
     * od/os part.
     */
    private EditText odDistanceVision, osDistanceVision, distanceVisionRem;
    private TextView odDistanceVisionName, osDistanceVisionName;
    private String examId8;

    public ExamView383(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_383, null);
        tvTabName = (TextView) rootView.findViewById(R.id.tv_tab_name);
        tvTabName.setText("裸眼远视力(格式一)：");
        odDistanceVisionName = (TextView) rootView.findViewById(R.id.tv_tab_01);
        osDistanceVisionName = (TextView) rootView.findViewById(R.id.tv_tab_02);

        odDistanceVision = (EditText) rootView.findViewById(R.id.et_01);
        osDistanceVision = (EditText) rootView.findViewById(R.id.et_02);
        distanceVisionRem = (EditText) rootView.findViewById(R.id.et_03);


        // The order is od value, os value, then remark, and getEditTexts returns them in that
        // order.
        editTexts.clear();
        addEditText(odDistanceVision);
        addEditText(osDistanceVision);
        addEditText(distanceVisionRem);


    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }


    @Override
    public void fillData(Map<String, Object> map) {
        // The map is kept by reference, so getData later writes into the caller's own object.
        this.data = map;
        setTextIfNotEmpty(odDistanceVisionName, getStringValue( map, "data_od_distance_vision_name"));
        setTextIfNotEmpty(osDistanceVisionName,  getStringValue( map, "data_os_distance_vision_name"));

        odDistanceVision.setText( getStringValue( map, "data_od_distance_vision"));
        osDistanceVision.setText( getStringValue( map, "data_os_distance_vision"));
        distanceVisionRem.setText( getStringValue( map, "data_distance_vision_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Only the three field keys are written here. The two name keys stay in the map as
        // fillData found them.
        data.put("data_od_distance_vision", odDistanceVision.getText().toString().trim());
        data.put("data_os_distance_vision", osDistanceVision.getText().toString().trim());
        data.put("data_distance_vision_rem", distanceVisionRem.getText().toString().trim());
        return data;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public void setRecordTime(String s) {
        this.examId8 = s;
    }

    @Override
    public String getPageName() {
        return examId8;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
