/*
 * Shows a three-choice radio group and keeps the pick as the code "1", "2" or "3" under
 * "pedicle_position_val" in a shared map. fillData reads the stored code and checks the matching
 * button. The group listener updates selectedValue whenever the user picks a button, and
 * collectData writes selectedValue back into the map fillData stored.
 */
package com.renvovik.commonlib.checkview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

/**
 * 蒂部位置
 */

public class CheckItem13 extends BaseCheckItem {

    private RadioGroup radioGroup;
    //key是区分对象的key
    private String key;
    /**
     * Code of the checked button; null until fillData runs or a button is checked.
     */
    private String selectedValue;

    public CheckItem13(Context viewCache) {
        this.context = viewCache;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_13, null);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button id to its code: rb_01 to "1", rb_02 to "2", rb_03 to "3"; any
                // other id leaves the code as it was.
                if (checkedId == R.id.rb_01) {
                    selectedValue ="1";
                } else if (checkedId == R.id.rb_02) {
                    selectedValue ="2";

                }else if(checkedId==R.id.rb_03){
                    selectedValue ="3";

                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;

        showItemName(data);

        selectedValue = safeString((String) data.get("pedicle_position_val"));
        // Buttons are reached by child position 0 to 2, so the layout's order of children must
        // match the codes "1" to "3". Checking a button also fires the group listener, which
        // stores the same code again. A stored value other than these three changes no button.
        if(selectedValue.equals("1")) {
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(false);
            ((RadioButton)radioGroup.getChildAt(2)).setChecked(false);
        }else if(selectedValue.equals("2")){
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(false);
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(true);
            ((RadioButton)radioGroup.getChildAt(2)).setChecked(false);
        }else if(selectedValue.equals("3")){
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(false);
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(false);
            ((RadioButton)radioGroup.getChildAt(2)).setChecked(true);
        }
    }

    @Override
    public Map<String, Object> collectData() {

        // With no pick, the map entry is left as fillData found it rather than overwritten with an
        // empty value.
        if (!TextUtils.isEmpty(selectedValue))
           data.put("pedicle_position_val",selectedValue);
        return data;
    }

    @Override
    public void clearData(Map<String, Object> map) {

    }

    @Override
    public void setItemKey(String key) {
        this.key = key;
    }

    @Override
    public String getItemKey() {
        return key;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
