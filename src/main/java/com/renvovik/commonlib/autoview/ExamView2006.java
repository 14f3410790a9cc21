/*
 * Keeps two per-eye text fields in step with an exam map under the central_corneal_od and
 * central_corneal_os keys. The constructor inflates the view and registers both inputs. setData
 * shows the map's values and keeps the map. getData writes the trimmed texts back into that same
 * map and returns it.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;


import java.util.List;
import java.util.Map;

/**
 * 眼科检查报告-中央角膜厚度
 */
public class ExamView2006 extends ReportFileAttachment {
    private String tabName;
    private EditText odInput;
    private EditText osInput;
    private Map<String, Object> examData; //检查报告数据

    public ExamView2006(Context context) {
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
        // The map is kept because getData writes into it, so the caller's map is changed in place
        // and getData needs setData to have run first.
        this.examData = examData;
        odInput.setText(getStringValue(examData, "central_corneal_od"));
        osInput.setText(getStringValue(examData, "central_corneal_os"));
    }

    @Override
    public Map<String, Object> getData() {
        examData.put("central_corneal_od", odInput.getText().toString().trim());
        examData.put("central_corneal_os", osInput.getText().toString().trim());
        return examData;
    }

    @Override
    public void setTabName(String mimeType) {
        tabName = mimeType;
    }

    @Override
    public void setExtraData(Map<String, Object> examMap) {}

    private void initView() {
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_2001, null);
        container = rootView.findViewById(R.id.tv_tab_name);
        container.setText(viewCache.getResources().getString(R.string.tab_2006));

        odInput = rootView.findViewById(R.id.et_od);
        osInput = rootView.findViewById(R.id.et_os);
        // Clearing first leaves the inherited list empty, so it ends up holding od then os in that
        // order.
        editTexts.clear();
        addEditText(odInput);
        addEditText(osInput);
    }
}
