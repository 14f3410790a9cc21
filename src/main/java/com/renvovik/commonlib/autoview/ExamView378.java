/*
 * Builds a form of ten text fields, five for the right eye (od) and five for the left (os), from
 * the item_378 layout, and copies their values to and from a string-keyed map. The constructor
 * inflates the layout, finds each field and registers all ten. fillData then keeps the caller's
 * map and fills every field from it, and getData writes the trimmed text back into that same map
 * under the same keys. getPageName reports whatever string setRecordTime last stored.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

public class ExamView378 extends ReportFileAttachment {

    /**
     * Each od field has an os twin below, and the two use the same key in fillData and getData
     * except for the od/os part.
     */
    private EditText odSphere, odCylinder, odAxis, odPd, odRem;

    private EditText osSphere, osCylinder, osAxis, osPd, osRem;
    /**
     * Only setRecordTime assigns this, so it stays null until that call, and getPageName returns
     * it unchanged.
     */
    private String examId3;

    public ExamView378(Context context) {
        this.context = context;
        initView();
    }


    private void initView() {
        // The view is inflated with no parent, so it is not attached anywhere here; getContentView
        // hands it to whoever places it.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_378, null);
        odSphere = (EditText) rootView.findViewById(R.id.et_od_01);
        odCylinder = (EditText) rootView.findViewById(R.id.et_od_02);
        odAxis = (EditText) rootView.findViewById(R.id.et_od_03);
        odPd = (EditText) rootView.findViewById(R.id.et_od_04);
        odRem = (EditText) rootView.findViewById(R.id.et_od_05);

        osSphere = (EditText) rootView.findViewById(R.id.et_os_01);
        osCylinder = (EditText) rootView.findViewById(R.id.et_os_02);
        osAxis = (EditText) rootView.findViewById(R.id.et_os_03);
        osPd = (EditText) rootView.findViewById(R.id.et_os_04);
        osRem = (EditText) rootView.findViewById(R.id.et_os_05);

        // Only the sphere, cylinder and axis fields of each eye get a watcher from InputWatchers;
        // the pd and remark fields get none.
        InputWatchers.bindBallWatcher(context, odSphere);
        InputWatchers.bindBallWatcher(context, osSphere);
        InputWatchers.bindColumnWatcher(context, odCylinder);
        InputWatchers.bindColumnWatcher(context, osCylinder);
        InputWatchers.bindAngleWatcher(context, odAxis);
        InputWatchers.bindAngleWatcher(context, osAxis);

        // Clearing first keeps editTexts at exactly these ten fields: five od, then five os.
        // getEditTexts returns them in this order.
        editTexts.clear();
        addEditText(odSphere);
        addEditText(odCylinder);
        addEditText(odAxis);
        addEditText(odPd);
        addEditText(odRem);

        addEditText(osSphere);
        addEditText(osCylinder);
        addEditText(osAxis);
        addEditText(osPd);
        addEditText(osRem);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {
        // This stores a reference, not a copy, so the later puts in getData change the caller's
        // own map.
        this.data = map;

        odSphere.setText(getStringValue(map, "data_od_sphere"));
        odCylinder.setText(getStringValue( map, "data_od_cylinder"));
        odAxis.setText(getStringValue( map, "data_od_axis"));
        odPd.setText(getStringValue( map, "data_od_pd"));
        odRem.setText(getStringValue( map, "data_od_rem"));

        osSphere.setText(getStringValue( map, "data_os_sphere"));
        osCylinder.setText(getStringValue( map, "data_os_cylinder"));
        osAxis.setText(getStringValue( map, "data_os_axis"));
        osPd.setText(getStringValue( map, "data_os_pd"));
        osRem.setText(getStringValue( map, "data_os_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Each value is trimmed before it is stored, so " -1.25 " is saved as "-1.25". An empty
        // field stores an empty string under its key rather than leaving the key out.
        data.put("data_od_sphere", odSphere.getText().toString().trim());
        data.put("data_od_cylinder", odCylinder.getText().toString().trim());
        data.put("data_od_axis", odAxis.getText().toString().trim());
        data.put("data_od_pd", odPd.getText().toString().trim());
        data.put("data_od_rem", odRem.getText().toString().trim());

        data.put("data_os_sphere", osSphere.getText().toString().trim());
        data.put("data_os_cylinder", osCylinder.getText().toString().trim());
        data.put("data_os_axis", osAxis.getText().toString().trim());
        data.put("data_os_pd", osPd.getText().toString().trim());
        data.put("data_os_rem", osRem.getText().toString().trim());
        return data;
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public void setRecordTime(String s) {
        this.examId3 = s;
    }

    @Override
    public String getPageName() {
        return examId3;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
