/*
 * Shows a far-vision block with two labelled rows, naked and corrected, each holding three text
 * inputs, and copies them to and from a map under distant_vision_ keys. initView inflates the
 * layout, sets the title and registers all six inputs in the inherited editTexts list. fillData
 * stores the caller's map, applies optional row labels and fills the inputs. getData writes the
 * trimmed input texts back into that same map.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import java.util.List;
import java.util.Map;

/**
 * 远视力
 */
public class ExamView375 extends ReportFileAttachment {
    private TextView nakedNameView, correctNameView;
    private EditText nakedOdInput, nakedOsInput, nakedRemInput;
    private EditText correctOdInput, correctOsInput, correctRemInput;

    private String remark;

    public ExamView375(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_375, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("远视力：");
        nakedNameView = (TextView) rootView.findViewById(R.id.tv_tab_01);
        correctNameView = (TextView) rootView.findViewById(R.id.tv_tab_02);

        nakedOdInput = (EditText) rootView.findViewById(R.id.et_01);
        nakedOsInput = (EditText) rootView.findViewById(R.id.et_02);
        nakedRemInput = (EditText) rootView.findViewById(R.id.et_03);
        correctOdInput = (EditText) rootView.findViewById(R.id.et_04);
        correctOsInput = (EditText) rootView.findViewById(R.id.et_05);
        correctRemInput = (EditText) rootView.findViewById(R.id.et_06);
        // Clearing first leaves the list holding exactly these six inputs, in the order they are
        // added here.
        editTexts.clear();
        addEditText(nakedOdInput);
        addEditText(nakedOsInput);
        addEditText(nakedRemInput);
        addEditText(correctOdInput);
        addEditText(correctOsInput);
        addEditText(correctRemInput);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // The map is kept so that getData writes into the same instance, leaving other keys as
        // loaded.
        this.data = data;
        String name = getStringValue(data, "distant_vision_naked_name");
        // A label from the map replaces the layout's text only when non-empty; otherwise the row
        // keeps its default label.
        if (!TextUtils.isEmpty(name)) {
            nakedNameView.setText(name);
        }
        name = getStringValue(data, "distant_vision_correct_name");
        if (!TextUtils.isEmpty(name)) {
            correctNameView.setText(name);
        }
        // Inputs are filled unconditionally, so an empty value clears any earlier text.
        nakedOdInput.setText(getStringValue(data, "distant_vision_naked_od"));
        nakedOsInput.setText(getStringValue(data, "distant_vision_naked_os"));
        nakedRemInput.setText(getStringValue(data, "distant_vision_naked_rem"));

        correctOdInput.setText(getStringValue(data, "distant_vision_correct_od"));
        correctOsInput.setText(getStringValue(data, "distant_vision_correct_os"));
        correctRemInput.setText(getStringValue(data, "distant_vision_correct_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Only the six input keys are written, so the two label keys are never saved back. Empty
        // inputs are saved as empty strings.
        data.put("distant_vision_naked_od", nakedOdInput.getText().toString().trim());
        data.put("distant_vision_naked_os", nakedOsInput.getText().toString().trim());
        data.put("distant_vision_naked_rem", nakedRemInput.getText().toString().trim());
        data.put("distant_vision_correct_od", correctOdInput.getText().toString().trim());
        data.put("distant_vision_correct_os", correctOsInput.getText().toString().trim());
        data.put("distant_vision_correct_rem", correctRemInput.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String remark) {
        // getPageName returns the stored remark as this block's page name.
        this.remark = remark;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        return remark;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
