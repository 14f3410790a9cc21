/*
 * Single-field form row for edge_angle_val. The constructor inflates check_item_08 and finds the
 * field with id et_content. fillData keeps the passed map and shows the row name, the hint from
 * edge_angle_val_name and the current value. collectData saves the trimmed text into that map.
 */
package com.renvovik.commonlib.checkview;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;


import java.util.List;
import java.util.Map;

public class CheckItem08 extends BaseCheckItem {

    private EditText edgeAngleEdit;
    private String key;


    public CheckItem08(Context context) {

        this.context = context;
        initViews();
    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    private void initViews() {

        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_08, null);
        edgeAngleEdit = rootView.findViewById(R.id.et_content);
    }



    @Override
    public void fillData(Map<String, Object> map) {

        // The stored reference is the caller's own map, which collectData changes in place.
        data = map;

        showItemName(map);
        setHintFromData(edgeAngleEdit, map, "edge_angle_val_name");

        // A non-String value throws ClassCastException at this cast.
        edgeAngleEdit.setText(safeString((String) map.get("edge_angle_val")));
    }

    @Override
    public Map<String, Object> collectData() {

        // Leading and trailing spaces are removed: " 90 " is saved as "90".
        data.put("edge_angle_val", edgeAngleEdit.getText().toString().trim());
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
