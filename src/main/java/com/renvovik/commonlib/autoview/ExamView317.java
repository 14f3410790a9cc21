/*
 * Offers three toggle buttons per eye for special inspections and stores the selected ones as
 * lists of the codes "1", "2" and "3" under "special_inspection_od" and "special_inspection_os".
 * The choice lives only in each TextView's selected state. Clicks flip it, fillData sets it from
 * the stored map, and getData reads it back into that map. There are no text inputs, so the
 * edit-text list is cleared at setup and getEditTexts returns it empty.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.InputWatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class ExamView317 extends ReportFileAttachment {

    private String remark;

    public ExamView317(Context context) {
        viewCache = context;
        initView();
    }

    private TextView specialInspectionOd01, specialInspectionOd02, specialInspectionOd03, specialInspectionOs01,
            specialInspectionOs02, specialInspectionOs03;

    /**
     * Each view gets its own listener bound to a final local copy, so a click toggles the view it
     * was built for. On every click, InputWatchers.postRefreshEvent is called before the selected
     * state is flipped.
     */
    private void bindToggleClicks(final TextView... buttons) {
        for (int i = 0; i < buttons.length; i++) {
            final TextView button = buttons[i];
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputWatchers.postRefreshEvent();
                    button.setSelected(button.isSelected() ? false : true);
                }
            });
        }
    }

    private void initView() {
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_317, null);

        editTexts.clear();

        specialInspectionOd01 = ((TextView) rootView.findViewById(R.id.special_inspection_od_01));
        specialInspectionOd02 = ((TextView) rootView.findViewById(R.id.special_inspection_od_02));
        specialInspectionOd03 = ((TextView) rootView.findViewById(R.id.special_inspection_od_03));
        specialInspectionOs01 = ((TextView) rootView.findViewById(R.id.special_inspection_os_01));
        specialInspectionOs02 = ((TextView) rootView.findViewById(R.id.special_inspection_os_02));
        specialInspectionOs03 = ((TextView) rootView.findViewById(R.id.special_inspection_os_03));


        bindToggleClicks(specialInspectionOd01, specialInspectionOd02, specialInspectionOd03, specialInspectionOs01, specialInspectionOs02, specialInspectionOs03);

    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getData() {
        // Lists are built fresh on each call, with codes in button order. With only the second and
        // third od buttons selected, "special_inspection_od" becomes ["2", "3"]. An empty list is
        // written when none is selected, so both keys exist after getData.
        List<String> emrList = new ArrayList<>();
        if (specialInspectionOd01.isSelected()) {
            emrList.add("1");
        }
        if (specialInspectionOd02.isSelected()) {
            emrList.add("2");
        }
        if (specialInspectionOd03.isSelected()) {
            emrList.add("3");
        }
        data.put("special_inspection_od", emrList);


        List<String> emrList02 = new ArrayList<>();
        if (specialInspectionOs01.isSelected()) {
            emrList02.add("1");
        }
        if (specialInspectionOs02.isSelected()) {
            emrList02.add("2");
        }
        if (specialInspectionOs03.isSelected()) {
            emrList02.add("3");
        }
        data.put("special_inspection_os", emrList02);

        return data;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        // Matching is by substring on the string that getStringValue returns, so a value in which
        // "1" and "3" both appear selects buttons one and three.
        String emr = getStringValue(data, "special_inspection_od");
        if (emr.contains("1")) {
            specialInspectionOd01.setSelected(true);
        }
        if (emr.contains("2")) {
            specialInspectionOd02.setSelected(true);
        }
        if (emr.contains("3")) {
            specialInspectionOd03.setSelected(true);
        }

        // The same rule applies to the left eye. Selection is only ever turned on here, so calling
        // fillData again on a filled view adds to the earlier choices rather than replacing them.
        String emr02 = getStringValue(data, "special_inspection_os");
        if (emr02.contains("1")) {
            specialInspectionOs01.setSelected(true);
        }
        if (emr02.contains("2")) {
            specialInspectionOs02.setSelected(true);
        }
        if (emr02.contains("3")) {
            specialInspectionOs03.setSelected(true);
        }
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
