/*
 * Form row for two text values stored under optical_region and treatment_area. The constructor
 * inflates check_item_01 and finds both fields. fillData keeps the caller's map, shows the row
 * name, and fills each hint from the matching key plus _name and each text from the value.
 * collectData puts the trimmed texts back into that map and returns it.
 */
package com.renvovik.commonlib.checkview;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;


import java.util.List;
import java.util.Map;

public class CheckItem01 extends BaseCheckItem {

    private EditText opticalRegionEdit;
    private EditText treatmentAreaEdit;
    private String key;



    public CheckItem01(Context context) {

        this.context = context;
        initViews();
    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    private void initViews() {

        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_01, null);
        opticalRegionEdit = rootView.findViewById(R.id.et_two_1);
        treatmentAreaEdit = rootView.findViewById(R.id.et_two_2);

    }

    @Override
    public void fillData(Map<String, Object> map) {

        // The caller's map itself is kept, so values written later by collectData are visible to
        // its owner.
        data = map;

        showItemName(map);
        setHintFromData(opticalRegionEdit, map, "optical_region_name");
        setHintFromData(treatmentAreaEdit, map, "treatment_area_name");

        // A non-String value under either key throws ClassCastException at the cast.
        opticalRegionEdit.setText(safeString((String) map.get("optical_region")));
        treatmentAreaEdit.setText(safeString((String) map.get("treatment_area")));
    }

    @Override
    public Map<String, Object> collectData() {

        // Text is trimmed before saving, so "  6.5 " is stored as "6.5".
        data.put("optical_region", opticalRegionEdit.getText().toString().trim());
        data.put("treatment_area", treatmentAreaEdit.getText().toString().trim());
        return data;
    }

    @Override
    public void clearData(Map<String, Object> data) {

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
