/*
 * Form row that edits three text values kept in a map under degree_sphere, degree_cylinder and
 * degree_axis. The constructor inflates check_item_00 and finds the fields. fillData shows the row
 * name, sets each hint from the matching key plus _name and each text from the value. collectData
 * writes the trimmed texts back into that same map.
 */
package com.renvovik.commonlib.checkview;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;


import java.util.List;
import java.util.Map;

public class CheckItem00 extends BaseCheckItem {



    private EditText sphereEdit;
    private EditText cylinderEdit;
    private EditText axisEdit;
    private String key;


    public CheckItem00(Context context) {

        this.context = context;
        initViews();
    }

    private void initViews() {

        // Inflated with a null parent, so the root's XML layout params are not applied until the
        // view is added to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_00, null);
        sphereEdit = rootView.findViewById(R.id.et_one_1);
        cylinderEdit = rootView.findViewById(R.id.et_one_2);
        axisEdit = rootView.findViewById(R.id.et_one_3);

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {

        data = map;

        showItemName(map);
        setHintFromData(sphereEdit, map, "degree_sphere_name");
        setHintFromData(cylinderEdit, map, "degree_cylinder_name");
        setHintFromData(axisEdit, map, "degree_axis_name");

        // Each value is cast to String, so an entry of another type, such as a Double, throws
        // ClassCastException.
        sphereEdit.setText(safeString((String) map.get("degree_sphere")));
        cylinderEdit.setText(safeString((String) map.get("degree_cylinder")));
        axisEdit.setText(safeString((String) map.get("degree_axis")));
    }

    @Override
    public Map<String, Object> collectData() {

        // Writes into whatever map fillData last stored, not a copy. An emptied field stores an
        // empty string rather than removing the key.
        data.put("degree_sphere", sphereEdit.getText().toString().trim());
        data.put("degree_cylinder", cylinderEdit.getText().toString().trim());
        data.put("degree_axis", axisEdit.getText().toString().trim());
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
