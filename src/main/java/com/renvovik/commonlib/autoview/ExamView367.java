/*
 * Builds a history form page by inflating one layout and handing it to six history sub-views plus
 * a two-option driving radio group. fillData keeps the caller's map, lets each sub-view load its
 * part from that map and restores the radio choice. getData writes each sub-view's deny flag and
 * items, the driving value and the other-terms list back into that same map under fixed keys.
 * getData puts values into the map stored by an earlier fillData call rather than building a new
 * one, so fillData must run first.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.R;

import com.renvovik.commonlib.autoview.history2.DrugAllergyHistoryView;
import com.renvovik.commonlib.autoview.history2.FamilyHistoryView;
import com.renvovik.commonlib.autoview.history2.PastFamilyHistoryView;
import com.renvovik.commonlib.autoview.history2.PastTermView;
import com.renvovik.commonlib.autoview.history2.PersonalHistoryView;
import com.renvovik.commonlib.autoview.history2.SystemicHistoryView;

import java.util.List;
import java.util.Map;

public class ExamView367 extends ReportFileAttachment {
    private String key;
    private PastFamilyHistoryView eyeDiseaseView;
    private RadioGroup drivingRadioGroup;
    /**
     * Written both by the radio listener and by fillData, and returned as is by getData, so it
     * stays null until one of them sets it.
     */
    private String frequentDrivingDeny;
    private DrugAllergyHistoryView drugAllergyView;
    private PastTermView otherView;
    private SystemicHistoryView systemicHistoryView;
    private PersonalHistoryView personalHistoryView;
    private FamilyHistoryView familyHistoryView;

    public ExamView367(Context mContext) {
        super();
        this.viewCache = mContext;
        initRootView();
    }

    /**
     * 初始化布局
     */
    private void initRootView() {
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_367, null);
        // Each sub-view takes the already inflated rootView and the department id, so these lines
        // must follow the inflate call.
        eyeDiseaseView = new PastFamilyHistoryView(viewCache, rootView, getDepartmentId());
        systemicHistoryView = new SystemicHistoryView(viewCache, rootView, getDepartmentId());
        drugAllergyView = new DrugAllergyHistoryView(viewCache, rootView, getDepartmentId());
        personalHistoryView = new PersonalHistoryView(viewCache, rootView, getDepartmentId());
        familyHistoryView = new FamilyHistoryView(viewCache, rootView, getDepartmentId());
        otherView = new PastTermView(viewCache, rootView, getDepartmentId());
        drivingRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_01);
        drivingRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Only rb_01 and rb_02 change the value; any other id leaves the last stored
                // string in place.
                if (id == R.id.rb_01) {
                    frequentDrivingDeny = "1";
                } else if (id == R.id.rb_02) {
                    frequentDrivingDeny = "0";
                }
            }
        });
    }

    /**
     * 填充其它
     */
    private void fillOther() {
        // When the key is absent the other-terms view keeps whatever items it already had.
        List<String> otherList = (List<String>) data.get("other_list");
        if (otherList != null) {
            otherView.setItems(otherList);
        }
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void bindData(Map<String, Object> originData) {
    }

    @Override
    public void fillData(Map<String, Object> originData) {
        data = originData;
        eyeDiseaseView.loadFromMap(originData);
        systemicHistoryView.loadFromMap(originData);
        drugAllergyView.loadFromMap(originData);
        personalHistoryView.loadFromMap(originData);
        // Family history is loaded through fillFromData, while the other four sub-views use
        // loadFromMap.
        familyHistoryView.fillFromData(originData);
        frequentDrivingDeny = (String) originData.get("frequent_driving_deny");
        // A null or empty value skips the block and leaves the previously checked button as it
        // was. Checking a button here fires the listener, which writes the same string back. The
        // mapping matches the listener only while rb_01 and rb_02 are the group's first and second
        // children.
        if (!TextUtils.isEmpty(frequentDrivingDeny)) {
            if (frequentDrivingDeny.equals("1")) {
                ((RadioButton) drivingRadioGroup.getChildAt(0)).setChecked(true);
            } else if (frequentDrivingDeny.equals("0")) {
                ((RadioButton) drivingRadioGroup.getChildAt(1)).setChecked(true);
            }
        }
        fillOther();
    }

    @Override
    public Map<String, Object> getData() {
        // Each sub-view contributes a deny flag and an item list under its own key pair, so a new
        // sub-view needs both keys added here.
        data.put("eye_disease_surgery_deny", eyeDiseaseView.getDenyFlag());
        data.put("eye_disease_surgery_data_list", eyeDiseaseView.getItems());
        data.put("systemic_history_deny", systemicHistoryView.getDenyFlag());
        data.put("systemic_history_data_list", systemicHistoryView.getItems());
        data.put("drug_allergy_his_deny", drugAllergyView.getDenyFlag());
        data.put("drug_allergy_his_data_list", drugAllergyView.getItems());
        data.put("personal_history_deny", personalHistoryView.getDenyFlag());
        data.put("personal_history_data_list", personalHistoryView.getItems());
        // Family history uses getDenyValue, and its items go under "family_history_data_list".
        data.put("family_history_deny", familyHistoryView.getDenyValue());
        data.put("family_history_data_list", familyHistoryView.getItems());
        // Null here if no radio was picked and the loaded map had no value.
        data.put("frequent_driving_deny", frequentDrivingDeny);
        data.put("other_list", otherView.getItems());
        return data;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public String getPageName() {
        return key;
    }

    @Override
    public void setRecordTime(String recordTime) {
        this.key = recordTime;
    }
}
