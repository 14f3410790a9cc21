/*
 * Edits a text value plus a two-choice unit, kept under "exposur_time_val" and "exposur_time_unit"
 * in a shared map. fillData loads the text and checks the button that matches the stored unit. The
 * radio listener updates unit on each pick. collectData writes the text and the unit back into the
 * map that fillData stored.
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
 * 曝光时长
 */

public class CheckItem19 extends BaseCheckItem {

    private EditText editText;
    //key是区分对象的key
    private String key;


    private RadioGroup unitGroup;
    /**
     * Holds "1" or "2" for the checked unit button, or null before fillData or a pick.
     */
    private String unit;

    public CheckItem19(Context viewCache) {
        this.context = viewCache;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_19, null);
        editText = (EditText) rootView.findViewById(R.id.et_content);

        unitGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        unitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_01 maps to "1" and rb_02 to "2"; any other id keeps the previous unit.
                if (checkedId == R.id.rb_01) {
                    unit ="1";
                } else if (checkedId == R.id.rb_02) {
                    unit ="2";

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
        setHintFromData(editText,data, "exposur_time_val_name");

        editText.setText(safeString((String) data.get("exposur_time_val")));

        unit = safeString((String) data.get("exposur_time_unit"));
        // Index 0 stands for "1" and index 1 for "2", so the button order in the layout must
        // match. Setting a button checked fires the listener with the same code. Other codes leave
        // the buttons untouched.
        if(unit.equals("1")){
            ((RadioButton)unitGroup.getChildAt(0)).setChecked(true);
            ((RadioButton)unitGroup.getChildAt(1)).setChecked(false);

        }else if(unit.equals("2")){
            ((RadioButton)unitGroup.getChildAt(0)).setChecked(false);
            ((RadioButton)unitGroup.getChildAt(1)).setChecked(true);

        }
    }

    @Override
    public Map<String, Object> collectData() {
        data.put("exposur_time_val", editText.getText().toString().trim());
        // The unit is written only when non-empty, so with no pick the map's previous unit stays
        // in place; the text is always written, trimmed.
        if(!TextUtils.isEmpty(unit))
        data.put("exposur_time_unit",unit);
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
