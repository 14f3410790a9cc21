/*
 * Binds one text field to the "energy_val" entry of a shared map. fillData stores the caller's
 * map, shows the item name and the hint from "energy_val_name", and loads the value into the
 * field. collectData puts the trimmed text back into the same map object and returns it, so the
 * caller sees the change in place.
 */
package com.renvovik.commonlib.checkview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

/**
 * 能量值
 */

public class CheckItem12 extends BaseCheckItem {

    private EditText editText;
    //key是区分对象的key
    private String key;

    public CheckItem12(Context viewCache) {
        this.context = viewCache;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_12, null);
        editText = (EditText) rootView.findViewById(R.id.et_content);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        showItemName(data);
        setHintFromData(editText,data, "energy_val_name");
        editText.setText(safeString((String) data.get("energy_val")));
    }

    @Override
    public Map<String, Object> collectData() {
        // fillData must have stored the map first; surrounding spaces are dropped, and a blank
        // field is saved as "".
        data.put("energy_val", editText.getText().toString().trim());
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
