/*
 * Maps a three-button radio group onto wear_glassess_value as the string "1", "2" or "3". The
 * group's change listener keeps selectedValue in step with the checked button. fillData checks a
 * button, which fires that listener, and getData then writes selectedValue into the map kept by
 * fillData. No edit fields are registered.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.core.R;

import java.util.List;
import java.util.Map;

/**
 * @className ExamView165
 *  包名:com.renvovik.commonlib.autoview
 *  描述:选择眼镜数据
 */
public class ExamView165 extends ReportFileAttachment {
    private RadioGroup optionGroup;
    private RadioButton optionOneButton;
    private RadioButton optionTwoButton;
    private RadioButton optionThreeButton;

    /**
     * Starts empty, so getData writes an empty string until a button is checked, by the user or by
     * fillData.
     */
    private String selectedValue = "";
    private String tag;
    /**
     * 构造函数
     *
     * @param context
     */
    public ExamView165(Context context) {
        this.context = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_165, null);
        optionGroup = (RadioGroup) rootView.findViewById(R.id.rg_one);
        optionOneButton = (RadioButton) rootView.findViewById(R.id.rb_one);
        optionTwoButton = (RadioButton) rootView.findViewById(R.id.rb_two);
        optionThreeButton = (RadioButton) rootView.findViewById(R.id.rb_three);
        editTexts.clear();
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as the -1 sent when the group is cleared, leaves
                // selectedValue as it was.
                if (checkedId == R.id.rb_one) {
                    selectedValue = "1";
                } else if (checkedId == R.id.rb_two) {
                    selectedValue = "2";
                } else if (checkedId == R.id.rb_three) {
                    selectedValue = "3";
                } else {
                    return;
                }
            }
        });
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
        data = map;
        String value = getStringValue(map, "wear_glassess_value");
        // Checking a button fires the group listener, which sets selectedValue. Any value other
        // than "1", "2" or "3" checks nothing, so selectedValue keeps its earlier value, for
        // example "" on a new view.
        if (value.equals("1")) {
            optionOneButton.setChecked(true);
        } else if (value.equals("2")) {
            optionTwoButton.setChecked(true);
        } else if (value.equals("3")) {
            optionThreeButton.setChecked(true);
        }

    }

    @Override
    public Map<String, Object> getData() {
        // Written on every call, even when nothing is checked.
        data.put("wear_glassess_value", selectedValue);
        return data;
    }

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
