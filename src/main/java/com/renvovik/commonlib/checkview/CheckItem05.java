/*
 * Form row for two values, shift_volume_r_val and shift_volume_angle_val. The constructor inflates
 * check_item_05 and finds fields et_01 and et_02. fillData keeps the map, shows the row name, and
 * sets hints from shift_volume_r_name and shift_volume_angle_name. Those hint keys differ from the
 * value keys by more than a _name suffix. collectData saves both trimmed texts into the map.
 */
package com.renvovik.commonlib.checkview;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;


import java.util.List;
import java.util.Map;

public class CheckItem05 extends BaseCheckItem {

    private EditText shiftVolumeREdit, shiftVolumeAngleEdit;
    private String key;


    public CheckItem05(Context context) {

        this.context = context;
        initViews();
    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    private void initViews() {

        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_05, null);
        shiftVolumeREdit = rootView.findViewById(R.id.et_01);
        shiftVolumeAngleEdit = rootView.findViewById(R.id.et_02);
    }



    @Override
    public void fillData(Map<String, Object> map) {

        // The caller's map object is kept, so collectData changes it in place.
        data = map;

        showItemName(map);
        setHintFromData(shiftVolumeREdit, map, "shift_volume_r_name");
        setHintFromData(shiftVolumeAngleEdit, map, "shift_volume_angle_name");

        // Value keys end in _val while the hint keys above do not, so each pair must be edited
        // separately when renaming.
        shiftVolumeREdit.setText(safeString((String) map.get("shift_volume_r_val")));
        shiftVolumeAngleEdit.setText(safeString((String) map.get("shift_volume_angle_val")));
    }

    @Override
    public Map<String, Object> collectData() {

        // Both fields are written every time, and an empty field is saved as an empty string.
        data.put("shift_volume_r_val", shiftVolumeREdit.getText().toString().trim());
        data.put("shift_volume_angle_val", shiftVolumeAngleEdit.getText().toString().trim());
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
