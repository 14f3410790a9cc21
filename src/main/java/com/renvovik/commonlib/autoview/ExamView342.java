/*
 * Offers three radio buttons and turns the checked one into an integer code held in position:
 * rb_zheng is 1, rb_wai is 2 and rb_nei is 3. fillData checks a button by child index according to
 * eye_position_value. getData writes position back under that key into the same map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.R;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;

import java.util.List;
import java.util.Map;

/**
 * 相对位置
 */

public class ExamView342 extends ReportFileAttachment {
    /**
     * Stays 0 until some button is checked, and is changed only by the group listener.
     */
    private int position;
    private String label;
    private RadioGroup radioGroup;

    public ExamView342(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_342, null);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Posted on every change, before position is updated.
                InputWatchers.postRefreshEvent();

                if (checkId == R.id.rb_zheng) {
                    position = 1;
                } else if (checkId == R.id.rb_wai) {
                    position = 2;
                } else if (checkId == R.id.rb_nei) {
                    position = 3;
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {
        this.data = map;
        // This local position hides the field. The field changes only through the group listener,
        // which fires when setChecked(true) checks a new button.
        int position = NumberParser.parseInt(String.valueOf(map.get("eye_position_value")));
        // Codes 1 to 3 check child 0, 1 or 2 and uncheck the rest, so the layout's child order
        // must match the ids tested in the listener. Any other code leaves the group unchanged.
        switch (position) {
            case 1:
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(false);
                ((RadioButton) radioGroup.getChildAt(2)).setChecked(false);
                break;
            case 2:
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(false);
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(2)).setChecked(false);
                break;
            case 3:
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(false);
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(false);
                ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                break;
        }

    }

    @Override
    public Map<String, Object> getData() {
        // Stored as an Integer; it is 0 if no button has been checked.
        data.put("eye_position_value", position);
        return data;
    }

    @Override
    public void setRecordTime(String recordTime) {
        label = recordTime;
    }

    @Override
    public void bindData(Map<String, Object> map) {
    }

    @Override
    public String getPageName() {
        return label;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
