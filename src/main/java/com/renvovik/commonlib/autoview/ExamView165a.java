/*
 * Maps a four-button radio group onto wear_glassess_value as "1" to "4", with two extra edit
 * fields in detailLayout that apply only to option "3". The change listener records the choice in
 * selectedValue and posts a refresh event. It shows detailLayout for option 3 and hides it for
 * options 1, 2 and 4. fillData checks the stored option, which fires that listener, and loads the
 * two extra keys only for "3". getData writes selectedValue, and only for "3" the two trimmed
 * extra fields, into the map kept by fillData.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.core.R;
import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * @className ExamView165a
 *  包名:com.renvovik.commonlib.autoview
 *  描述:选择眼镜数据
 */
public class ExamView165a extends ReportFileAttachment {
    private LinearLayout detailLayout;
    private RadioGroup optionGroup;
    private RadioButton optionOneButton;
    private RadioButton optionTwoButton;
    private RadioButton optionThreeButton;
    private RadioButton optionFourButton;

    private EditText nightLeftEdit;
    private EditText nightRightEdit;

    /**
     * Empty until a button is checked; getData writes it as it is.
     */
    private String selectedValue = "";
    private String tag;
    /**
     * 构造函数
     *
     * @param context
     */
    public ExamView165a(Context context) {
        this.context = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_165_1, null);
        // Its visibility is set only by the change listener below; before the first change it
        // comes from the layout.
        detailLayout = (LinearLayout) rootView.findViewById(R.id.ll_djds);
        optionGroup = (RadioGroup) rootView.findViewById(R.id.rg_one);
        optionOneButton = (RadioButton) rootView.findViewById(R.id.rb_one);
        optionTwoButton = (RadioButton) rootView.findViewById(R.id.rb_two);
        optionThreeButton = (RadioButton) rootView.findViewById(R.id.rb_three);
        optionFourButton = (RadioButton) rootView.findViewById(R.id.rb_four);
        nightLeftEdit = (EditText) rootView.findViewById(R.id.et_srec_od);
        nightRightEdit = (EditText) rootView.findViewById(R.id.et_srec_os);
        editTexts.clear();
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Posted for every change, including ids outside the four options.
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_one) {
                    selectedValue = "1";
                } else if (checkedId == R.id.rb_two) {
                    selectedValue = "2";
                } else if (checkedId == R.id.rb_three) {
                    // Returns early so the shared GONE step below is skipped and the extra fields
                    // stay visible.
                    selectedValue = "3";
                    detailLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (checkedId == R.id.rb_four) {
                    selectedValue = "4";
                } else {
                    // An unknown id, such as -1 when the group is cleared, changes neither
                    // selectedValue nor the visibility.
                    return;
                }
                detailLayout.setVisibility(View.GONE);
            }
        });

        // Registered even while the layout holding them is hidden.
        addEditText(nightLeftEdit);
        addEditText(nightRightEdit);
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
        if (value.equals("1")) {
            optionOneButton.setChecked(true);
        } else if (value.equals("2")) {
            optionTwoButton.setChecked(true);
        } else if (value.equals("3")) {
            // setChecked fires the listener, which sets selectedValue to "3" and shows the layout
            // before the fields are filled.
            optionThreeButton.setChecked(true);
            //显示填充数据
            nightLeftEdit.setText(getStringValue(map, "wear_glassess_night_left"));
            nightRightEdit.setText(getStringValue(map, "wear_glassess_night_right"));
        } else if (value.equals("4")) {
            optionFourButton.setChecked(true);
        } else {
            // Any other value checks no button, so selectedValue and the visibility keep their
            // current state.
            return;
        }
    }

    @Override
    public Map<String, Object> getData() {
        data.put("wear_glassess_value", selectedValue);
        // For other options the night keys are left alone, so values stored earlier stay in the
        // map; switching from 3 to 1, for example, keeps the old night values.
        if (selectedValue.equals("3")) {
             data.put("wear_glassess_night_left", nightLeftEdit.getText().toString().trim());
            data.put("wear_glassess_night_right", nightRightEdit.getText().toString().trim());
        }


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
