/*
 * Renders a form section of two labelled result fields and a remark from the item_383 layout,
 * which ExamView384 and ExamView386 also inflate. The constructor builds the views. fillData
 * stores the given map and copies its name keys into the labels and its value keys into the
 * inputs. getData puts the trimmed text of the three inputs back under the same value keys in that
 * stored map and returns it, and bindData ignores its argument.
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
 * 戴镜远视力(格式一)
 */
public class ExamView385 extends ReportFileAttachment {

    /**
     * 子模板名称
     */
    private String title;

    /**
     * 右眼名称
     */
    private TextView odDistanceOriginalLabel;

    /**
     * 右眼结果参数
     */
    private EditText odDistanceOriginalInput;

    /**
     * 左眼名称
     */
    private TextView osDistanceOriginalLabel;

    /**
     * 左眼结果参数
     */
    private EditText osDistanceOriginalInput;

    /**
     * 备注
     */
    private EditText distanceOriginalRemInput;

    /**
     * 子模板输入框集合
     */
    @Override
    public List<EditText> getEditTexts() {
        // Returns the same list object on each call, holding the three inputs added in initView.
        return editTexts;
    }

    /**
     * The view tree is inflated here, so the inputs exist as soon as construction ends. context
     * has to be set before initView, which inflates with it.
     */
    public ExamView385(Context context) {
        this.context = context;
        initView();
    }

    // 更新子模板标题
    @Override
    public void setRecordTime(String pageName) {
        // The name is kept only for getPageName; nothing on screen changes.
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
        rootView = LayoutInflater.from(context).inflate(R.layout.item_383, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        // The heading is fixed text and does not follow the title set through setRecordTime.
        titleView.setText("戴镜远视力(格式一)：");
        odDistanceOriginalLabel = (TextView) rootView.findViewById(R.id.tv_tab_01);
        osDistanceOriginalLabel = (TextView) rootView.findViewById(R.id.tv_tab_02);
        odDistanceOriginalInput = (EditText) rootView.findViewById(R.id.et_01);
        osDistanceOriginalInput = (EditText) rootView.findViewById(R.id.et_02);

        distanceOriginalRemInput = (EditText) rootView.findViewById(R.id.et_03);

        // The list is cleared before adding so that it holds exactly these three inputs.
        editTexts.clear();
        addEditText(odDistanceOriginalInput);
        addEditText(osDistanceOriginalInput);
        addEditText(distanceOriginalRemInput);
    }

    // 填充数据
    @Override
    public void fillData(Map<String, Object> fillData) {
        // The map is stored by reference, and getData mutates this same map.
        this.data = fillData;
        setTextIfNotEmpty(odDistanceOriginalLabel,
                getStringValue(fillData, "data_od_distance_original_name"));
        setTextIfNotEmpty(osDistanceOriginalLabel,
                getStringValue(fillData, "data_os_distance_original_name"));

        // The inputs are overwritten with the lookup result every time, while the labels go
        // through setTextIfNotEmpty.
        odDistanceOriginalInput.setText(getStringValue(fillData, "data_od_distance_original"));
        osDistanceOriginalInput.setText(getStringValue(fillData, "data_os_distance_original"));

        distanceOriginalRemInput.setText(getStringValue(fillData, "data_distance_original_rem"));
    }

    // 取得数据
    @Override
    public Map<String, Object> getData() {
        // Only the three value keys are written; the name keys read by fillData are left as they
        // are.
        data.put("data_od_distance_original", odDistanceOriginalInput.getText().toString().trim());
        data.put("data_os_distance_original", osDistanceOriginalInput.getText().toString().trim());

        data.put("data_distance_original_rem", distanceOriginalRemInput.getText().toString().trim());
        return data;
    }
}
