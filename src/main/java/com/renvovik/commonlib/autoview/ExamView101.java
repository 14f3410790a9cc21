/*
 * Binds one visual-acuity row of four text fields (right eye, left eye, both eyes, remark) to a
 * data map under keys built from key. fillData keeps the map and shows its values; getData writes
 * the trimmed texts back into that same map and returns it, so fillData has to come first. The
 * device setters change field text only, which the next getData picks up.
 */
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
 * 远视力（裸眼）：右眼、左眼、双眼与备注；102～104 是同样的一行视力，只是布局、标题、输入框与数据键不同
 */
public class ExamView101 extends ReportFileAttachment {

    private EditText odInput;
    private EditText osInput;
    private EditText ouInput;
    private EditText remarkInput;
    /** 数据键中间的一段，如 distance_vision → data_od_distance_vision、data_distance_vision_rem */
    private final String key;

    public ExamView101(Context context) {
        this(context, R.layout.item_101, "远视力（裸眼）：", R.id.et_far_luo_od, R.id.et_far_luo_os, R.id.et_far_luo_ou,
                R.id.et_far_luo_remark, "distance_vision");
    }

    protected ExamView101(Context context, int layout, String title, int od, int os, int ou, int remark, String key) {
        this.context = context;
        this.key = key;
        rootView = LayoutInflater.from(context).inflate(layout, null);
        // Every layout passed in must hold a TextView with id tv_tab_name and the four given field
        // ids.
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        titleView.setText(title);
        odInput = (EditText) rootView.findViewById(od);
        osInput = (EditText) rootView.findViewById(os);
        ouInput = (EditText) rootView.findViewById(ou);
        remarkInput = (EditText) rootView.findViewById(remark);
        // Registered in the order right, left, both, remark.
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
        // With key near_vision the four keys read are data_od_near_vision, data_os_near_vision,
        // data_ou_near_vision and data_near_vision_rem.
        odInput.setText(getStringValue(data, "data_od_" + key));
        osInput.setText(getStringValue(data, "data_os_" + key));
        ouInput.setText(getStringValue(data, "data_ou_" + key));
        remarkInput.setText(getStringValue(data, "data_" + key + "_rem"));
        // Bound only after the loaded values are set, so those setText calls happen before the
        // watchers this adds are attached.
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
        // Values are trimmed and written even when empty, so a blank field stores "" rather than
        // removing the key.
        data.put("data_od_" + key, odInput.getText().toString().trim());
        data.put("data_os_" + key, osInput.getText().toString().trim());
        data.put("data_ou_" + key, ouInput.getText().toString().trim());
        data.put("data_" + key + "_rem", remarkInput.getText().toString().trim());
        return data;
    }
}
