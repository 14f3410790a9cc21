/*
 * Shows a four-option radio group for the mydriasis drug and stores the pick as "1" to "4" under
 * mydriasis_drugs_val. fillData can relabel each button from the record's name keys, then checks
 * the button for the stored code. getData writes the current code back into the record map.
 */
package com.renvovik.commonlib.autoview;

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

//散瞳药物
public class ExamView323 extends ReportFileAttachment {
    private RadioGroup drugsRadioGroup;
    private String itemName;
    /**
     * Set by the listener or read from the record; it is null until either happens, and then
     * getData stores null.
     */
    private String drugsValue;

    public ExamView323(Context ctx) {
        context = ctx;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_323, null);
        drugsRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        // Cleared and never refilled, so getEditTexts returns an empty list for this page.
        editTexts.clear();

        drugsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_01) {
                    drugsValue = "1";
                } else if (checkedId == R.id.rb_02) {
                    drugsValue = "2";
                } else if (checkedId == R.id.rb_03) {
                    drugsValue = "3";
                } else if (checkedId == R.id.rb_04) {
                    drugsValue = "4";
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> s) {
        data = s;

        // Read with a plain String cast, so these record values must be String or null.
        drugsValue = (String) data.get("mydriasis_drugs_val");
        String mdlName = (String) data.get("mydriasis_drugs_mdl_name");
        // Labels are set by position, 0 to 3 for the mdl, sfj, atp and none names; an empty or
        // missing name keeps the layout's own text.
        if (!TextUtils.isEmpty(mdlName)) {
            RadioButton radioButton = (RadioButton) drugsRadioGroup.getChildAt(0);
            radioButton.setText(mdlName);
        }
        String sfjName = (String) data.get("mydriasis_drugs_sfj_name");
        if (!TextUtils.isEmpty(sfjName)) {
            RadioButton radioButton = (RadioButton) drugsRadioGroup.getChildAt(1);
            radioButton.setText(sfjName);
        }
        String atpName = (String) data.get("mydriasis_drugs_atp_name");
        if (!TextUtils.isEmpty(atpName)) {
            RadioButton radioButton = (RadioButton) drugsRadioGroup.getChildAt(2);
            radioButton.setText(atpName);
        }
        String noneName = (String) data.get("mydriasis_drugs_none_name");
        if (!TextUtils.isEmpty(noneName)) {
            RadioButton radioButton = (RadioButton) drugsRadioGroup.getChildAt(3);
            radioButton.setText(noneName);
        }
        // Relabelling runs before this early return, so a record without a code still updates the
        // labels.
        if (TextUtils.isEmpty(drugsValue)) return;
        // Children 0 to 3 match codes "1" to "4". Checking fires the listener, which stores the
        // same code as long as the children are rb_01 to rb_04 in order. An unknown code is kept
        // and no button changes.
        if (drugsValue.equals("1")) {
            RadioButton rb_01 = (RadioButton) drugsRadioGroup.getChildAt(0);
            rb_01.setChecked(true);
        } else if (drugsValue.equals("2")) {
            RadioButton rb_02 = (RadioButton) drugsRadioGroup.getChildAt(1);
            rb_02.setChecked(true);
        } else if (drugsValue.equals("3")) {
            RadioButton rb_03 = (RadioButton) drugsRadioGroup.getChildAt(2);
            rb_03.setChecked(true);
        } else if (drugsValue.equals("4")) {
            RadioButton rb_04 = (RadioButton) drugsRadioGroup.getChildAt(3);
            rb_04.setChecked(true);
        }
    }

    @Override
    public Map<String, Object> getData() {
        // Only the code is written; the name keys stay as fillData found them.
        data.put("mydriasis_drugs_val", drugsValue);

        return data;
    }

    @Override
    public void setRecordTime(String value) {
        itemName = value;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        return itemName;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
