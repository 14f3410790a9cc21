/*
 * Binds two edit fields to anterior_segment_check_od and anterior_segment_check_os. Each field has
 * a selector view that opens a picker over choices through EyePickerClickListener, and
 * EyePickerResultCallback writes the chosen entry into the field. fillData loads both keys and
 * keeps the map, and getData writes the trimmed text back into it.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.R;

import java.util.List;
import java.util.Map;

/**
 * @className ExamView163
 */

public class ExamView163  extends ReportFileAttachment {
    private EditText beforeOdEdit = null;
    private TextView selectBeforeOdView = null;
    private EditText beforeOsEdit = null;
    private TextView selectBeforeOsView = null;

    /**
     * Package-visible so the picker listener and its callback can read it; picker id n maps to
     * choices[n - 1], so its single entry is picked with id 1.
     */
    String[] choices = {"(-)"};
    private String tag;


    /**
     * context must be set before initView inflates the layout.
     */
    public ExamView163(Context context) {
        this.context = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_163, null);
        beforeOdEdit = (EditText) rootView.findViewById(R.id.et_eye_before_od);
        selectBeforeOdView = (TextView) rootView.findViewById(R.id.tv_select_eye_before_od);

        beforeOsEdit = (EditText) rootView.findViewById(R.id.et_eye_before_os);
        selectBeforeOsView = (TextView) rootView.findViewById(R.id.tv_select_eye_before_os);

        // Emptied and left empty: neither field is passed to addEditText, so getEditTexts returns
        // no fields from this view.
        editTexts.clear();
        bindPicker(selectBeforeOdView, beforeOdEdit);
        bindPicker(selectBeforeOsView, beforeOsEdit);


    }

    /**
     * The entry view opens the picker, and the chosen text goes into the result field; each pair
     * is wired separately.
     */
    private void bindPicker(final TextView entry, final EditText result) {
        entry.setOnClickListener(new EyePickerClickListener(this,result));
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
        // Kept so getData writes back into this same map.
        data = map;

        // 眼睛前段检查
        beforeOdEdit.setText(getStringValue(map, "anterior_segment_check_od"));
        beforeOsEdit.setText(getStringValue(map, "anterior_segment_check_os"));

    }

    @Override
    public Map<String, Object> getData() {
        // 眼睛取值
        data.put("anterior_segment_check_od", beforeOdEdit.getText().toString().trim());
        // Whatever the field holds, whether picked or typed, is stored trimmed.
        data.put("anterior_segment_check_os", beforeOsEdit.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String s) {
        // getPageName returns this string.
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
