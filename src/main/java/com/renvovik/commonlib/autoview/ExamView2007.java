/*
 * Carries a corneal topography section between eight text fields and an exam map: flat, flat axis,
 * steep and steep axis values, once for od and once for os. setData fills all eight fields from
 * the map and keeps it. getData writes them back into that kept map, but only when the od flat
 * field holds non-blank text. The constructor inflates the layout, looks up the fields and
 * registers them.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import java.util.List;
import java.util.Map;

/**
 * 眼科检查报告-角膜地形图
 */
public class ExamView2007 extends ReportFileAttachment {


    /**
     * od group; each field pairs with a corneal_topography_*_od key in setData and getData.
     */
    private EditText flatOdInput;
    private EditText flatAxisOdInput;
    private EditText steepOdInput;
    private EditText steepAxisOdInput;

    /**
     * os group, mirroring the od group with _os keys.
     */
    private EditText flatOsInput;
    private EditText flatAxisOsInput;
    private EditText steepOsInput;
    private EditText steepAxisOsInput;

    private String tabName;
    /**
     * Header labels from the item_2007 layout; initView gives all four the same fixed text and
     * nothing else in this class reads them.
     */
    private TextView tabLabel1;
    private TextView tabLabel2;
    private TextView tabLabel3;
    private TextView tabLabel4;
    private Map<String, Object> examData; //检查报告数据

    public ExamView2007(Context context) {
        this.viewCache = context;
        initView();
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public void setData(Map<String, Object> examData) {
        // The map is kept as the target for getData, so the caller's map is the one updated later.
        this.examData = examData;

        flatOdInput.setText(getStringValue(examData, "corneal_topography_flat_od"));
        flatAxisOdInput.setText(getStringValue(examData, "corneal_topography_flat_axis_od"));
        steepOdInput.setText(getStringValue(examData, "corneal_topography_steep_od"));
        steepAxisOdInput.setText(getStringValue(examData, "corneal_topography_steep_axis_od"));

        flatOsInput.setText(getStringValue(examData, "corneal_topography_flat_os"));
        flatAxisOsInput.setText(getStringValue(examData, "corneal_topography_flat_axis_os"));
        steepOsInput.setText(getStringValue(examData, "corneal_topography_steep_os"));
        steepAxisOsInput.setText(getStringValue(examData, "corneal_topography_steep_axis_os"));

    }

    @Override
    public Map<String, Object> getData() {
        // The gate checks only the od flat field, so all eight keys are written or none are.
        // Example: od flat blank and os flat typed as 42 leaves every map value as setData found
        // it.
        if (!TextUtils.isEmpty(flatOdInput.getText().toString().trim())) {
            examData.put("corneal_topography_flat_od", flatOdInput.getText().toString().trim());
            examData.put("corneal_topography_flat_axis_od", flatAxisOdInput.getText().toString().trim());
            examData.put("corneal_topography_steep_od", steepOdInput.getText().toString().trim());
            examData.put("corneal_topography_steep_axis_od", steepAxisOdInput.getText().toString().trim());
            examData.put("corneal_topography_flat_os", flatOsInput.getText().toString().trim());
            examData.put("corneal_topography_flat_axis_os", flatAxisOsInput.getText().toString().trim());
            examData.put("corneal_topography_steep_os", steepOsInput.getText().toString().trim());
            examData.put("corneal_topography_steep_axis_os", steepAxisOsInput.getText().toString().trim());
        }

        // The map given to setData is returned, so setData has to run before getData.
        return examData;
    }

    @Override
    public void setTabName(String mimeType) {
        tabName = mimeType;
    }

    @Override
    public void setExtraData(Map<String, Object> examMap) {
    }

    private void initView() {
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_2007, null);
        tabLabel1 = rootView.findViewById(R.id.tv_tab_2007_1);
        tabLabel2 = rootView.findViewById(R.id.tv_tab_2007_2);
        tabLabel3 = rootView.findViewById(R.id.tv_tab_2007_3);
        tabLabel4 = rootView.findViewById(R.id.tv_tab_2007_4);
        tabLabel1.setText("@");
        tabLabel2.setText("@");
        tabLabel3.setText("@");
        tabLabel4.setText("@");
        flatOdInput = rootView.findViewById(R.id.et_2007_od_one);
        flatAxisOdInput = rootView.findViewById(R.id.et_2007_od_two);
        steepOdInput = rootView.findViewById(R.id.et_2007_od_three);
        steepAxisOdInput = rootView.findViewById(R.id.et_2007_od_four);

        flatOsInput = rootView.findViewById(R.id.et_2007_os_one);
        flatAxisOsInput = rootView.findViewById(R.id.et_2007_os_two);
        steepOsInput = rootView.findViewById(R.id.et_2007_os_three);
        steepAxisOsInput = rootView.findViewById(R.id.et_2007_os_four);

        // Clearing first leaves the inherited list empty, so the fields are registered in this
        // order: od flat, flat axis, steep, steep axis, then the same four for os.
        editTexts.clear();
        addEditText(flatOdInput);
        addEditText(flatAxisOdInput);
        addEditText(steepOdInput);
        addEditText(steepAxisOdInput);
        addEditText(flatOsInput);
        addEditText(flatAxisOsInput);
        addEditText(steepOsInput);
        addEditText(steepAxisOsInput);
    }
}
