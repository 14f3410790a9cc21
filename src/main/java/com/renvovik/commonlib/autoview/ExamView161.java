/*
 * Maps five edit fields one to one onto five keys. fillData copies each key's text into its field
 * and keeps the map, and getData writes each field's trimmed text back into that same map and
 * returns it. The four fields other than the remark get a decimal input watcher, and all five are
 * passed to addEditText.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.core.R;
import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * @className ExamView161
 */

public class ExamView161  extends ReportFileAttachment {

    private EditText pdFarUseEdit = null;
    private EditText pdNearUseEdit = null;
    private EditText pdFarOdEdit = null;
    private EditText pdFarOsEdit = null;
    private EditText pdFarRemarkEdit = null;
    private String tag;


    /**
     * context must be set before initView, which inflates the layout with it.
     */
    public ExamView161(Context context) {
        this.context = context;
        initView();
    }
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_161, null);
        pdFarUseEdit = (EditText) rootView.findViewById(R.id.opto_pd_far_use);
        pdNearUseEdit = (EditText) rootView.findViewById(R.id.opto_pd_near_use);
        pdFarOdEdit = (EditText) rootView.findViewById(R.id.opto_pd_far_od);
        pdFarOsEdit = (EditText) rootView.findViewById(R.id.opto_pd_far_os);
        pdFarRemarkEdit = (EditText) rootView.findViewById(R.id.opto_pd_far_remark);
        // Emptied after the lookups and before registering, so the list holds exactly these five
        // fields.
        editTexts.clear();
        addEditText(pdFarUseEdit);
        addEditText(pdNearUseEdit);

        addEditText(pdFarOdEdit);
        addEditText(pdFarOsEdit);
        addEditText(pdFarRemarkEdit);
        // Only the four number fields get the decimal watcher; the remark field takes free text.
        InputWatchers.bindDecimalWatcher(context, pdFarUseEdit);
        InputWatchers.bindDecimalWatcher(context, pdNearUseEdit);
        InputWatchers.bindDecimalWatcher(context, pdFarOdEdit);
        InputWatchers.bindDecimalWatcher(context, pdFarOsEdit);

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public void fillData(Map<String, Object> map) {
        // Kept so getData updates this map in place and leaves its other keys as they were.
        data = map;
        // 光瞳距离
        pdFarUseEdit.setText(getStringValue(map, "opto_far_pd"));
        pdNearUseEdit.setText(getStringValue(map, "opto_near_pd"));
        pdFarOdEdit.setText(getStringValue(map, "opto_od_pd"));
        pdFarOsEdit.setText(getStringValue(map, "opto_os_pd"));
        pdFarRemarkEdit.setText(getStringValue(map, "opto_pd_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Every field is written as a trimmed string, even when it is empty; for example "  62 "
        // is stored as "62".
        data.put("opto_far_pd", pdFarUseEdit.getText().toString().trim());
        data.put("opto_near_pd", pdNearUseEdit.getText().toString().trim());
        data.put("opto_od_pd", pdFarOdEdit.getText().toString().trim());
        data.put("opto_os_pd", pdFarOsEdit.getText().toString().trim());
        data.put("opto_pd_rem", pdFarRemarkEdit.getText().toString().trim());

        return data;
    }

    /**
     * getPageName returns this string, or null before the first call.
     */
    @Override
    public void setRecordTime(String s) {
        this.tag = s;
    }

    @Override
    public String getPageName() {
        return tag;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
