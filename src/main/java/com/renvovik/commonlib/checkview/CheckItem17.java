/*
 * Edits a text value plus a two-choice unit, stored under "riboflavin_import_time_val" and
 * "riboflavin_import_time_unit" in a shared map. fillData loads the text into the field and checks
 * the button matching the stored unit. The group listener keeps unit in step with the user's pick.
 * collectData writes both back into the map fillData stored.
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
 * 核黄素导入时长
 */

public class CheckItem17 extends BaseCheckItem {

    private EditText editText;
    //key是区分对象的key
    private String key;


    private RadioGroup unitGroup;
    /**
     * Unit code "1" or "2" from the checked button; null until fillData or a pick sets it.
     */
    private String unit;

    public CheckItem17(Context viewCache) {
        this.context = viewCache;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_17, null);
        editText = (EditText) rootView.findViewById(R.id.et_content);

        unitGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        unitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_01 gives "1" and rb_02 gives "2"; other ids leave unit unchanged.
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
        setHintFromData(editText,data, "riboflavin_import_time_val_name");
        editText.setText(safeString((String) data.get("riboflavin_import_time_val")));
        unit = safeString((String) data.get("riboflavin_import_time_unit"));
        // Buttons are found by child index 0 and 1, so their layout order must match codes "1" and
        // "2". Checking one fires the listener, which sets the same code. Any other stored code
        // leaves the group as it is.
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
        data.put("riboflavin_import_time_val", editText.getText().toString().trim());
        // The trimmed text is always written, but the unit only when one is set, so an unset unit
        // keeps whatever the map already held.
        if(!TextUtils.isEmpty(unit))
        data.put("riboflavin_import_time_unit",unit);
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
