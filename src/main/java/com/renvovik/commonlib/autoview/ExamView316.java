/*
 * Offers three toggle buttons per eye for OCT findings and stores the selected ones as lists of
 * the codes "1", "2" and "3" under "oct_od" and "oct_os". The buttons are plain TextViews, and
 * their selected state is the only place the choice lives. Clicks flip it, fillData sets it from
 * the stored map, and getData reads it back. There are no text fields, so the edit-text list is
 * cleared and stays empty.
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


public class ExamView316 extends ReportFileAttachment {

    private String remark;

    public ExamView316(Context context) {
        viewCache = context;
        initView();
    }

    private TextView octOd01, octOd02, octOd03, octOs01, octOs02, octOs03;

    /**
     * Gives each passed view a click listener that posts a refresh event through InputWatchers and
     * then flips that view's selected state, so every click toggles it on or off.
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
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_316, null);

        // The list is cleared so that getEditTexts returns an empty list for this view.
        editTexts.clear();

        octOd01 = ((TextView) rootView.findViewById(R.id.oct_od_01));
        octOd02 = ((TextView) rootView.findViewById(R.id.oct_od_02));
        octOd03 = ((TextView) rootView.findViewById(R.id.oct_od_03));
        octOs01 = ((TextView) rootView.findViewById(R.id.oct_os_01));
        octOs02 = ((TextView) rootView.findViewById(R.id.oct_os_02));
        octOs03 = ((TextView) rootView.findViewById(R.id.oct_os_03));


        bindToggleClicks(octOd01, octOd02, octOd03, octOs01, octOs02, octOs03);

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
        // Codes are added in button order, so selecting the first and third od buttons yields
        // ["1", "3"]. With none selected, an empty list is still written.
        List<String> emrList = new ArrayList<>();
        if (octOd01.isSelected()) {
            emrList.add("1");
        }
        if (octOd02.isSelected()) {
            emrList.add("2");
        }
        if (octOd03.isSelected()) {
            emrList.add("3");
        }
        data.put("oct_od", emrList);

        List<String> emrList02 = new ArrayList<>();
        if (octOs01.isSelected()) {
            emrList02.add("1");
        }
        if (octOs02.isSelected()) {
            emrList02.add("2");
        }
        if (octOs03.isSelected()) {
            emrList02.add("3");
        }
        data.put("oct_os", emrList02);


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
        // The value is read as a string and each code is found with contains, so text holding "1",
        // "2" or "3" anywhere selects the matching button. Buttons are only set to selected here,
        // never cleared.
        String emr = getStringValue(data, "oct_od");
        if (emr.contains("1")) {
            octOd01.setSelected(true);
        }
        if (emr.contains("2")) {
            octOd02.setSelected(true);
        }
        if (emr.contains("3")) {
            octOd03.setSelected(true);
        }

        String emr02 = getStringValue(data, "oct_os");
        if (emr02.contains("1")) {
            octOs01.setSelected(true);
        }
        if (emr02.contains("2")) {
            octOs02.setSelected(true);
        }
        if (emr02.contains("3")) {
            octOs03.setSelected(true);
        }

    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
