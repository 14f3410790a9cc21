package com.renvovik.commonlib.autoview;

import app.common.util.InputWatchers;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;

import java.util.List;
import java.util.Map;

/**
 * 远视力（原镜）：右眼、左眼、双眼与备注
 */
public class ExamView103 extends ReportFileAttachment {

    private EditText odInput;
    private EditText osInput;
    private EditText ouInput;
    private EditText remarkInput;

    public ExamView103(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_103, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("远视力（原镜）：");
        odInput = (EditText) rootView.findViewById(R.id.et_far_yuan_od);
        osInput = (EditText) rootView.findViewById(R.id.et_far_yuan_os);
        ouInput = (EditText) rootView.findViewById(R.id.et_far_yuan_ou);
        remarkInput = (EditText) rootView.findViewById(R.id.et_far_yuan_remark);
        addEditText(odInput);
        addEditText(osInput);
        addEditText(ouInput);
        addEditText(remarkInput);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        fillFields(data);
    }

    /**
     * 只填入界面，getData 仍写回 getStringValue 记下的同一个 map
     */
    public void fillFields(Map<String, Object> data) {
        odInput.setText(getStringValue(data, "data_od_distance_original"));
        osInput.setText(getStringValue(data, "data_os_distance_original"));
        ouInput.setText(getStringValue(data, "data_ou_distance_original"));
        remarkInput.setText(getStringValue(data, "data_distance_original_rem"));
        InputWatchers.bindChangeWatchers(odInput, osInput, ouInput, remarkInput);
    }

    /** 设备读数：右眼 */
    public void fillRightEye(String value) {
        odInput.setText(value);
    }

    /** 设备读数：左眼 */
    public void fillLeftEye(String value) {
        osInput.setText(value);
    }

    /** 设备读数：双眼 */
    public void fillDualEye(String value) {
        ouInput.setText(value);
    }

    /** 视力框由选择框录入，回车后落到可输入的备注 */
    public EditText getFocusEditText() {
        return remarkInput;
    }

    @Override
    public Map<String, Object> getData() {
        data.put("data_od_distance_original", odInput.getText().toString().trim());
        data.put("data_os_distance_original", osInput.getText().toString().trim());
        data.put("data_ou_distance_original", ouInput.getText().toString().trim());
        data.put("data_distance_original_rem", remarkInput.getText().toString().trim());
        return data;
    }
}
