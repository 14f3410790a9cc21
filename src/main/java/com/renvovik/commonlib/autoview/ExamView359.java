/*
 * Shows a two-column card from item_359 for the parameters_adjust_* values. Besides an edit text
 * per eye, each column has a brand field that opens a picker. Construction inflates the views,
 * registers the edit texts, starts a brand-list request and attaches the pickers. The request's
 * callback fills a shared list that both pickers read when clicked. fillData restores labels,
 * values and brand choices from the record map. getData writes them back, with each brand stored
 * as a nested map holding "key" and "label".
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;
import app.common.util.ResultObserver;
import app.common.widget.dialog.DialogUtils;
import app.net.ApiRepository;

import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.BranBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参数调整
 */
public class ExamView359 extends ReportFileAttachment {

    private TextView labelOd, labelOs, brandOd, brandOs;
    private EditText valueOd, valueOs;

    /**
     * Filled by the callback in loadBrands. Both pickers read this one list.
     */
    private List<BranBean> brands = new ArrayList<>();
    private String examCode;

    public ExamView359(Context context) {
        this.context = context;

        // initView inflates and wires the views, then starts the brand request.
        initView();
    }

    /**
     * 获取品牌数据
     */
    private void loadBrands() {

        // On success the list contents are replaced in place. The field itself is never
        // reassigned, so the pickers see the new entries without being bound again.
        ApiRepository.getBranList(context, getDepartmentId()).subscribe(new ResultObserver<ListModel<BranBean>>() {
            @Override
            public void onSuccess(ListModel<BranBean> data) {

                brands.clear();
                brands.addAll(data.getList());
            }
        });

    }

    private void initView() {
        // Unlike the sibling cards, this one inflates item_359, which adds the brand fields tv_01
        // and tv_02.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_359, null);
        titleView = rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("参数调整：");
        brandOd = rootView.findViewById(R.id.tv_01);
        brandOs = rootView.findViewById(R.id.tv_02);
        labelOd = rootView.findViewById(R.id.tv_tab_01);
        labelOs = rootView.findViewById(R.id.tv_tab_02);
        valueOd = rootView.findViewById(R.id.et_01);
        valueOs = rootView.findViewById(R.id.et_02);

        editTexts.clear();
        addEditText(valueOd);
        addEditText(valueOs);

        // The pickers read brands only when clicked. Binding them right after starting the request
        // lets them use whatever the callback has put in the list by then, which may still be
        // empty.
        loadBrands();

        bindBrandPicker(brandOd);
        bindBrandPicker(brandOs);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // The caller's map is kept by reference, and getData writes into it.
        this.data = data;

        String odLabel = getStringValue(data, "parameters_adjust_od_name");
        if (!TextUtils.isEmpty(odLabel)) {
            labelOd.setText(odLabel);
        }
        String osLabel = getStringValue(data, "parameters_adjust_os_name");
        if (!TextUtils.isEmpty(osLabel)) {
            labelOs.setText(osLabel);
        }

        valueOd.setText(getStringValue(data, "parameters_adjust_od"));
        valueOs.setText(getStringValue(data, "parameters_adjust_os"));

        // A brand entry is a nested map. Its "label" becomes the visible text and its "key" goes
        // into the view tag, which getData copies back. An absent entry leaves the brand field as
        // it is.
        if (data.get("parameters_adjust_brand_od") != null) {
            Map<String, Object> brandOdMap = (Map<String, Object>) data.get("parameters_adjust_brand_od");
            String labelBrandOd = getStringValue(brandOdMap, "label");
            brandOd.setText(labelBrandOd);
            brandOd.setTag(brandOdMap.get("key"));
        }

        if (data.get("parameters_adjust_brand_os") != null) {
            Map<String, Object> brandOsMap = (Map<String, Object>) data.get("parameters_adjust_brand_os");
            String labelBrandOs = getStringValue(brandOsMap, "label");
            brandOs.setText(labelBrandOs);
            brandOs.setTag(brandOsMap.get("key"));
        }
    }

    @Override
    public Map<String, Object> getData() {

        data.put("parameters_adjust_od", valueOd.getText().toString().trim());
        data.put("parameters_adjust_os", valueOs.getText().toString().trim());

        // The visible text decides whether a brand counts as chosen; the tag is only copied along
        // with it.
        String strBrandOd = brandOd.getText().toString();
        String strBrandOs = brandOs.getText().toString();

        // With no brand text, an empty map is stored rather than the key being left out. With text
        // "X" and tag 7, the stored entry is {key=7, label=X}.
        Map<String, Object> brandOdMap = new HashMap<>();
        if (!TextUtils.isEmpty(strBrandOd)) {
            brandOdMap.put("key", brandOd.getTag());
            brandOdMap.put("label", strBrandOd);
        }
        data.put("parameters_adjust_brand_od", brandOdMap);

        Map<String, Object> brandOsMap = new HashMap<>();
        if (!TextUtils.isEmpty(strBrandOs)) {
            brandOsMap.put("key", brandOs.getTag());
            brandOsMap.put("label", strBrandOs);
        }
        data.put("parameters_adjust_brand_os", brandOsMap);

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

    /**
     * 点击弹出品牌选择，选中后显示名称并以 tag 保存品牌 id
     */
    private void bindBrandPicker(final TextView tv) {
        // The list is passed at click time. The chosen item's name becomes the text, and its id
        // goes into the tag that getData writes as "key".
        tv.setOnClickListener(v -> {

            DialogUtils.showBrandPicker(context, brands, item -> {
                tv.setText(item.getBran_name());
                tv.setTag(item.getBran_id());
            });

        });
    }

}
