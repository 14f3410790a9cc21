/*
 * Shows fundus images for each eye, with a remark field per eye. fillData keeps the record in its
 * own field data3, loads the two pictures and fills both remarks. getData writes the picture ids
 * and trimmed remarks back into that map and returns it.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.common.core.R;

import java.util.List;
import java.util.Map;

/**
 * 眼底检查
 */
public class ExamView327 extends ReportFileAttachment {

    private String itemName;
    private EditText odRemarkEdit, osRemarkEdit;
    private View remarkLayout;
    /**
     * Used instead of the inherited data field; getData needs fillData to have set it.
     */
    private Map<String, Object> data3;

    public ExamView327(Context ctx) {
        context = ctx;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_327, null);

        // Cleared and not refilled, so neither remark field is in getEditTexts.
        editTexts.clear();
        LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll_view_remark);
        ll.setVisibility(View.VISIBLE);

        odRemarkEdit = (EditText) rootView.findViewById(R.id.et_remark_od);
        osRemarkEdit = (EditText) rootView.findViewById(R.id.et_remark_os);
        odRemarkEdit.setVisibility(View.VISIBLE);
        osRemarkEdit.setVisibility(View.VISIBLE);
        // Same id as ll above, so the layout shown earlier ends up GONE, while the two remark
        // fields themselves were set VISIBLE.
        remarkLayout = rootView.findViewById(R.id.ll_view_remark);
        remarkLayout.setVisibility(View.GONE);

        // The picture url keys match the ones loadImages reads in fillData.
        initEyeViews(context, rootView, "eye_fundus_od_url_picture", "eye_fundus_os_url_picture", 4);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> s) {
        data3 = s;
        //设置图片
        loadImages(context, s, "eye_fundus_od_url_picture", "eye_fundus_os_url_picture",
                "eye_fundus_od_id_picture", "eye_fundus_os_id_picture");
        //设置备注
        odRemarkEdit.setText(getStringValue(data3, "eye_fundus_od_rem"));
        osRemarkEdit.setText(getStringValue(data3, "eye_fundus_os_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // odValue and osValue are inherited and are taken as they stand when getData runs.
        data3.put("eye_fundus_od_id_picture", odValue);
        data3.put("eye_fundus_os_id_picture", osValue);
        data3.put("eye_fundus_od_rem", odRemarkEdit.getText().toString().trim());
        data3.put("eye_fundus_os_rem", osRemarkEdit.getText().toString().trim());
        return data3;
    }

    @Override
    public void setRecordTime(String value) {
        itemName = value;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        return itemName;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

}
