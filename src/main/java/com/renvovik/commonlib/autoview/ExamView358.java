/*
 * Binds the item_355 two-column card, with a literal title, to the corneal_epithelium_* entries of
 * a record map. fillData keeps the caller's map, sets any non-empty column names and fills both
 * edit texts. getData writes the trimmed texts back into that map under the same keys. Calls have
 * to run in the order fillData, then getData.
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
 * 角膜上皮：
 */
public class ExamView358 extends ReportFileAttachment {

    private TextView labelOd, labelOs;
    private EditText valueOd, valueOs;

    private String examCode;

    public ExamView358(Context context) {
        // The context is stored first because initView needs it for the inflater.
        this.context = context;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_355, null);
        titleView = rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("角膜上皮：");
        labelOd = rootView.findViewById(R.id.tv_tab_01);
        labelOs = rootView.findViewById(R.id.tv_tab_02);
        valueOd = rootView.findViewById(R.id.et_01);
        valueOs = rootView.findViewById(R.id.et_02);

        // Clearing first keeps editTexts to this card's OD and OS fields, in that order.
        editTexts.clear();
        addEditText(valueOd);
        addEditText(valueOs);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // The map is stored by reference, so later writes from getData reach the caller's object.
        this.data = data;
        // The label is replaced only for a non-empty name, so the layout text remains otherwise.
        String odLabel = getStringValue(data, "corneal_epithelium_od_name");
        if (!TextUtils.isEmpty(odLabel))
            labelOd.setText(odLabel);

        String osLabel = getStringValue(data, "corneal_epithelium_os_name");
        if (!TextUtils.isEmpty(osLabel))
            labelOs.setText(osLabel);

        // The values are overwritten with whatever getStringValue returns for these keys.
        valueOd.setText(getStringValue(data, "corneal_epithelium_od"));
        valueOs.setText(getStringValue(data, "corneal_epithelium_os"));
    }

    @Override
    public Map<String, Object> getData() {
        // Each entry is trimmed before storing, so a value of only spaces is written as "".
        data.put("corneal_epithelium_od",valueOd.getText().toString().trim());
        data.put("corneal_epithelium_os",valueOs.getText().toString().trim());
        return data;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        // Returns the string last passed to setRecordTime.
        return examCode;
    }

    @Override
    public void setRecordTime(String recordTime) {
        this.examCode = recordTime;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

}
