/*
 * A three-way radio choice stored under "intraoperative_coo_val". The group's listener turns the
 * checked button into "1", "2" or "3" in cooValue. fillData reads the stored value and checks the
 * matching button. collectData writes cooValue back into the map kept by fillData, so fillData
 * must run before collectData.
 */
package com.renvovik.commonlib.checkview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.core.R;

import java.util.List;
import java.util.Map;

public class CheckItem24 extends BaseCheckItem {

    private String itemKey;
    private RadioGroup radioGroup;
    /**
     * Holds "1", "2", "3", or "" from safeString; the listener, fillData and collectData all share
     * it.
     */
    private String cooValue;

    public CheckItem24(Context context){
        this.context = context;

        initView();
    }

    private void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_24,null);
        radioGroup = rootView.findViewById(R.id.radio_group);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves cooValue unchanged.
                if (checkedId == R.id.rb_01){
                    cooValue = "1";
                }else if (checkedId == R.id.rb_02){
                    cooValue = "2";
                }else if (checkedId == R.id.rb_03){
                    cooValue = "3";
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * 填充
     */
    @Override
    public void fillData(Map<String,Object> item) {
        data = item;
        showItemName(item);
        cooValue = safeString((String) item.get("intraoperative_coo_val"));
        // Buttons are chosen by child position 0 to 2, not by id; a value outside "1" to "3"
        // leaves the group's checked state as it was. setChecked(true) also fires the listener,
        // which sets the same value again.
        if (cooValue.equals("1")){
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(false);
            ((RadioButton)radioGroup.getChildAt(2)).setChecked(false);
        }else if (cooValue.equals("2")){
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(false);
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(true);
            ((RadioButton)radioGroup.getChildAt(2)).setChecked(false);
        }else if (cooValue.equals("3")){
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(false);
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(false);
            ((RadioButton)radioGroup.getChildAt(2)).setChecked(true);
        }
    }

    /**
     * 收集数据
     */
    @Override
    public Map<String,Object> collectData() {
        // An empty value skips the write, so whatever the map already held for the key is returned
        // unchanged.
        if (!TextUtils.isEmpty(cooValue)){
            data.put("intraoperative_coo_val",cooValue);
        }
        return data;
    }

    @Override
    public void clearData(Map<String,Object> item) {
    }

    /**
     * 设置itemKey
     */
    @Override
    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    /**
     * 获取itemKey
     */
    @Override
    public String getItemKey() {
        return itemKey;
    }

    /**
     * 获取根视图
     */
    @Override
    public View getView() {
        return rootView;
    }
}
