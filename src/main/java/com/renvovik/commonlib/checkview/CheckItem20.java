/*
 * Shows a two-choice radio group whose pick is stored as "1" or "2" under "trea_method_val" in a
 * shared map. fillData reads the stored code and checks the matching button. The listener updates
 * selectedValue on each pick, and collectData writes the code back into the map fillData stored.
 */
package com.renvovik.commonlib.checkview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

/**
 * 治疗方式
 */

public class CheckItem20 extends BaseCheckItem {

    private RadioGroup radioGroup;
    //key是区分对象的key
    private String key;
    /**
     * Code of the checked button, "1" or "2"; set by fillData or by a pick.
     */
    private String selectedValue;

    public CheckItem20(Context viewCache) {
        this.context = viewCache;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_20, null);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_01 maps to "1" and rb_02 to "2"; other ids leave the value unchanged.
                if (checkedId == R.id.rb_01) {
                    selectedValue ="1";
                } else if (checkedId == R.id.rb_02) {
                    selectedValue ="2";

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

        selectedValue = safeString((String) data.get("trea_method_val"));
        // Child index 0 stands for "1" and index 1 for "2". Checking a button fires the listener,
        // which stores the same code. Other codes check nothing.
        if(selectedValue.equals("1")) {
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(false);

        }else if(selectedValue.equals("2")){
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(false);
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(true);

        }
    }

    @Override
    public Map<String, Object> collectData() {

        // This is written with no emptiness check, so whatever selectedValue holds replaces the
        // map entry.
        data.put("trea_method_val",selectedValue);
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
