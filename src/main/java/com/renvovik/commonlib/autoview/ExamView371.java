/*
 * Shows correction schemes as a row of checkboxes and records which ones are selected. The
 * constructor inflates the layout and starts an asynchronous fetch of the department's schemes;
 * when they arrive, renderCorrections builds one checkbox per scheme, tagged with the scheme id,
 * and re-applies the last loaded map. fillData checks the boxes whose tag matches a stored plan
 * code, and getData rebuilds "correction_plan_list" from the checked boxes. Because the fetch can
 * finish after fillData, the re-apply step in renderCorrections is what brings the stored
 * selection onto the boxes.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.common.R;

import app.common.util.ScreenUtils;
import app.common.util.InputWatchers;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.veltevik.net.bean.record.CorrectionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamView371 extends ReportFileAttachment {
    private FlowLayout flowLayout;
    /**
     * Holds the boxes in display order; fillData and getData work only through this list, so it
     * must match what the flow layout shows.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();
    private String key;

    public ExamView371(Context mContext) {
        super();
        this.viewCache = mContext;
        initRootView();
    }

    private void renderCorrections(List<CorrectionBean> tempData) {
        // An empty result keeps the existing boxes, and only the re-apply below runs.
        if (tempData.size() > 0) {
            checkBoxList.clear();
            flowLayout.removeAllViews();
            // One LayoutParams object with a 10 dp left margin is shared by every box.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtils.dpToPx(viewCache, 10.0F), 0, 0, 0);
            for (int i = 0; i < tempData.size(); i++) {
                CheckBox button = new CheckBox(viewCache);
                // The scheme id is the tag that fillData matches against stored codes and that
                // getData writes back out.
                button.setTag(tempData.get(i).getCorrection_scheme_id());
                button.setLayoutParams(params);
                button.setButtonDrawable(viewCache.getResources().getDrawable(R.drawable.selector_checkbox_style));
                button.setText(tempData.get(i).getCorrection_scheme_name());
                button.setTag(tempData.get(i).getCorrection_scheme_id());
                button.setTextColor(Color.BLACK);
                button.setTextSize(14);
                button.setPadding(10, 7, 0, 7);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputWatchers.postRefreshEvent();
                    }
                });
                checkBoxList.add(button);
                flowLayout.addView(button);
            }
        }
        // Re-applies the selection from the last map given to fillData, because that call may have
        // run while no boxes existed yet.
        fillData(data);
    }

    private void initRootView() {
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_371, null);
        flowLayout = (FlowLayout) rootView.findViewById(R.id.flow_layout);
        loadData();
    }

    private void loadData() {
        ApiRepository.getCorrectionList(viewCache, getDepartmentId()).subscribe(new ResultObserver<List<CorrectionBean>>() {
            @Override
            public void onSuccess(List<CorrectionBean> correctionBeans) {
                if (correctionBeans != null) {
                    renderCorrections(correctionBeans);
                }
            }
        });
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
        this.data = originData;
        List<Map<String, String>> plan_list = (List<Map<String, String>>) originData.get("correction_plan_list");
        // The loops only check boxes and never uncheck them, so a box already checked keeps its
        // state even when its code is not in the list. For stored codes ["7"] and boxes tagged 5
        // and 7, only the second box is checked.
        if (plan_list != null && plan_list.size() > 0) {
            for (int i = 0; i < plan_list.size(); i++) {
                for (int j = 0; j < checkBoxList.size(); j++) {
                    String code = plan_list.get(i).get("correction_plan_code");
                    // Codes are compared as strings, so a numeric tag 7 matches the stored text
                    // "7".
                    if (!TextUtils.isEmpty(code) && code.equals(String.valueOf(checkBoxList.get(j).getTag()))) {
                        checkBoxList.get(j).setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public Map<String, Object> getData() {
        // Each checked box yields one map with its tag as the code and its trimmed label as the
        // name; unchecked boxes are left out. For boxes 5 and 7 with only 7 checked, the list
        // holds one entry with code "7".
        List<Map<String, String>> plan_list = new ArrayList<>();
        for (int i = 0; i < checkBoxList.size(); i++) {
            if (checkBoxList.get(i).isChecked()) {
                // This local map shadows the data field only inside the loop; the put after the
                // loop goes to the field.
                Map<String, String> data = new HashMap<>();
                data.put("correction_plan_code", String.valueOf(checkBoxList.get(i).getTag()));
                data.put("correction_plan_name", checkBoxList.get(i).getText().toString().trim());
                plan_list.add(data);
            }
        }
        data.put("correction_plan_list", plan_list);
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
