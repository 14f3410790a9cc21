/*
 * Presents one form section with two labelled result inputs and a remark, inflated from the shared
 * item_383 layout. fillData keeps the caller's map, puts the name keys into the labels and the
 * value keys into the inputs. getData writes the trimmed input text back into that same map and
 * returns it, so the caller's map is updated in place. bindData is empty, so fillData is the only
 * path from data to the views.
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
 * 裸眼近视力(格式一)
 */
public class ExamView384 extends ReportFileAttachment {

    /**
     * 子模板名称
     */
    private String title;

    /**
     * 右眼名称
     */
    private TextView odNearVisionLabel;

    /**
     * 右眼结果参数
     */
    private EditText odNearVisionInput;

    /**
     * 左眼名称
     */
    private TextView osNearVisionLabel;

    /**
     * 左眼结果参数
     */
    private EditText osNearVisionInput;

    /**
     * 备注
     */
    private EditText nearVisionRemInput;

    /**
     * 子模板输入框集合
     */
    @Override
    public List<EditText> getEditTexts() {
        // Returns the inherited list itself, which holds the three inputs in the order initView
        // added them.
        return editTexts;
    }

    /**
     * The layout is built here, so getContentView and getEditTexts are ready once the constructor
     * returns. context must be assigned first, because initView inflates with it.
     */
    public ExamView384(Context context) {
        this.context = context;
        initView();
    }

    // 更新子模板标题
    @Override
    public void setRecordTime(String pageName) {
        // Only stores the name for getPageName; the heading set in initView is left unchanged.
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

    @Override
    public void bindData(Map<String, Object> input) {
    }

    // 根据模板格式填充子模板
    private void initView() {
        // With a null parent the layout is not attached here; the caller adds getContentView to
        // its own container.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_383, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("裸眼近视力(格式一)：");
        odNearVisionLabel = (TextView) rootView.findViewById(R.id.tv_tab_01);
        osNearVisionLabel = (TextView) rootView.findViewById(R.id.tv_tab_02);

        odNearVisionInput = (EditText) rootView.findViewById(R.id.et_01);
        osNearVisionInput = (EditText) rootView.findViewById(R.id.et_02);

        nearVisionRemInput = (EditText) rootView.findViewById(R.id.et_03);

        editTexts.clear();
        addEditText(odNearVisionInput);
        addEditText(osNearVisionInput);
        addEditText(nearVisionRemInput);
    }

    // 填充数据
    @Override
    public void fillData(Map<String, Object> fillData) {
        // The map is kept by reference, not copied, so getData later writes into the very map
        // passed here.
        this.data = fillData;
        // Label name keys are only read; getData never writes them back.
        setTextIfNotEmpty(odNearVisionLabel,
                getStringValue(fillData, "data_od_near_vision_name"));
        setTextIfNotEmpty(osNearVisionLabel,
                getStringValue(fillData, "data_os_near_vision_name"));

        odNearVisionInput.setText(getStringValue(fillData, "data_od_near_vision"));
        osNearVisionInput.setText(getStringValue(fillData, "data_os_near_vision"));

        nearVisionRemInput.setText(getStringValue(fillData, "data_near_vision_rem"));
    }

    // 取得数据
    @Override
    public Map<String, Object> getData() {
        // These keys match the ones fillData reads, so a fill followed by getData round-trips
        // them, and entries this view does not touch stay in the map.
        data.put("data_od_near_vision", odNearVisionInput.getText().toString().trim());
        data.put("data_os_near_vision", osNearVisionInput.getText().toString().trim());

        data.put("data_near_vision_rem", nearVisionRemInput.getText().toString().trim());
        return data;
    }
}
