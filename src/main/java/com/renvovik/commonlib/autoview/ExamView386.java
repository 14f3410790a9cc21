/*
 * Lays out two labelled result inputs and a remark using item_383, the layout that ExamView384 and
 * ExamView385 share, and exchanges their text with a map. fillData remembers the map and fills the
 * labels from the data_od_near_original_name and data_os_near_original_name keys and the inputs
 * from the matching value keys. getData trims each input, stores it back in the remembered map and
 * returns that map to the caller.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import java.util.List;
import java.util.Map;

/**
 * 戴镜近视力(格式一)
 */
public class ExamView386 extends ReportFileAttachment {

    /**
     * 子模板名称
     */
    private String title;

    /**
     * 右眼名称
     */
    private TextView odNearOriginalLabel;

    /**
     * 右眼结果参数
     */
    private EditText odNearOriginalInput;

    /**
     * 左眼名称
     */
    private TextView osNearOriginalLabel;

    /**
     * 左眼结果参数
     */
    private EditText osNearOriginalInput;

    /**
     * 备注
     */
    private EditText nearOriginalRemInput;

    /**
     * 子模板输入框集合
     */
    @Override
    public List<EditText> getEditTexts() {
        // Exposes the inherited list directly, with the two results and the remark in that order.
        return editTexts;
    }

    /**
     * initView inflates with context, so context is assigned before it. Afterwards
     * getContentView and the inputs are usable.
     */
    public ExamView386(Context context) {
        this.context = context;
        initView();
    }

    // 更新子模板标题
    @Override
    public void setRecordTime(String pageName) {
        // Stores the name only for getPageName; the title view keeps its fixed text.
        this.title = pageName;
    }

    /**
     * 子模板名称
     */
    @Override
    public String getPageName() {
        return title;
    }

    // 返回子模板布局对象
    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * Nothing is bound here; values arrive through fillData.
     */
    @Override
    public void bindData(Map<String, Object> input) {
    }

    // 根据模板格式填充子模板
    private void initView() {
        // The view is inflated without a parent, so whoever calls getContentView can attach it.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_383, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("戴镜近视力(格式一)：");
        odNearOriginalLabel = (TextView) rootView.findViewById(R.id.tv_tab_01);
        osNearOriginalLabel = (TextView) rootView.findViewById(R.id.tv_tab_02);
        odNearOriginalInput = (EditText) rootView.findViewById(R.id.et_01);
        osNearOriginalInput = (EditText) rootView.findViewById(R.id.et_02);

        nearOriginalRemInput = (EditText) rootView.findViewById(R.id.et_03);

        // The list is reset first and then filled with the three inputs, so getEditTexts sees only
        // these.
        editTexts.clear();
        addEditText(odNearOriginalInput);
        addEditText(osNearOriginalInput);
        addEditText(nearOriginalRemInput);
    }

    // 填充数据
    @Override
    public void fillData(Map<String, Object> fillData) {
        // Later getData calls write into this same map instance.
        this.data = fillData;
        setTextIfNotEmpty(odNearOriginalLabel,
                getStringValue(fillData, "data_od_near_original_name"));
        setTextIfNotEmpty(osNearOriginalLabel,
                getStringValue(fillData, "data_os_near_original_name"));

        odNearOriginalInput.setText(getStringValue(fillData, "data_od_near_original"));
        osNearOriginalInput.setText(getStringValue(fillData, "data_os_near_original"));

        nearOriginalRemInput.setText(getStringValue(fillData, "data_near_original_rem"));
    }

    // 取得数据
    @Override
    public Map<String, Object> getData() {
        // Text is trimmed, so leading or trailing spaces typed into an input are not saved, and an
        // empty input stores an empty string.
        data.put("data_od_near_original", odNearOriginalInput.getText().toString().trim());
        data.put("data_os_near_original", osNearOriginalInput.getText().toString().trim());

        data.put("data_near_original_rem", nearOriginalRemInput.getText().toString().trim());
        return data;
    }
}
