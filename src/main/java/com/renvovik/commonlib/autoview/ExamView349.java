/*
 * Handles the adjust_flexibility record keys. Two fields, acuity and lens power, are filled from
 * fixed choice lists; three fields are per eye, and one is a remark. Tapping either label opens
 * ChoiceDialog over the matching array. The choice goes into the paired EditText, which is then
 * made focusable and given focus. fillData loads all six keys from the map, and getData trims the
 * six fields and writes them back into that same map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;
import app.common.lib.util.ChoiceDialog;

import java.util.List;
import java.util.Map;

/**
 * 调节灵活度
 */

public class ExamView349 extends ReportFileAttachment {
    /**
     * The acuity and instrument fields are not passed to addEditText; their text comes from the
     * dialogs or from fillData.
     */
    private EditText flexibilityAcuity;
    private TextView flexibilityAcuityLabel;
    private EditText flexibilityInstrument;
    private TextView flexibilityInstrumentLabel;

    private EditText flexibilityOd;
    private EditText flexibilityOs;
    private EditText flexibilityOu;
    private EditText flexibilityRemark;

    /**
     * Choice lists shown by ChoiceDialog. onChoice subtracts one from which, so which is treated
     * as 1-based: which = 2 writes "20/40" or "±1.50D".
     */
    private String[] acuityOptions = new String[]{"20/30", "20/40", "20/50"};
    private String[] powerOptions = new String[]{"±2.00D", "±1.50D", "±1.00D"};

    private String sectionKey;

    public ExamView349(Context context) {
        this.context = context;
        initView();
    }

    /**
     * In touch mode a field needs both focusable flags before requestFocus can move input to it,
     * so the true branch sets both before asking for focus.
     */
    private void setFocusState(EditText et, boolean focusable) {
        if (focusable) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
        } else {
            et.setFocusable(false);
        }
    }

    private void initView() {
        // Inflated with a null parent; the caller of getContentView attaches rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_349, null);
        flexibilityAcuity = (EditText) rootView.findViewById(R.id.et_sb_one);
        flexibilityAcuityLabel = (TextView) rootView.findViewById(R.id.tv_sb_one);
        flexibilityInstrument = (EditText) rootView.findViewById(R.id.et_sb_two);
        flexibilityInstrumentLabel = (TextView) rootView.findViewById(R.id.tv_sb_two);


        flexibilityOd = (EditText) rootView.findViewById(R.id.et_adj_lhd_od);
        flexibilityOs = (EditText) rootView.findViewById(R.id.et_adj_lhd_os);
        flexibilityOu = (EditText) rootView.findViewById(R.id.et_adj_lhd_ou);
        flexibilityRemark = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_remark);

        // Only the four free-text fields are registered; the two dialog-filled fields are left
        // out.
        addEditText(this.flexibilityOd);
        addEditText(this.flexibilityOs);
        addEditText(this.flexibilityOu);
        addEditText(this.flexibilityRemark);

        flexibilityAcuityLabel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is qualified with ExamView349.this because inside the
                        // anonymous listener a bare this refers to the listener itself.
                        ChoiceDialog.show(ExamView349.this.context, acuityOptions, new ChoiceDialog.OnChoiceListener() {
                            @Override
                            public void onChoice(int which) {
                                flexibilityAcuity.setText(acuityOptions[which - 1]);
                                setFocusState(flexibilityAcuity, true);
                            }
                        });

                    }
                });
        flexibilityInstrumentLabel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChoiceDialog.show(ExamView349.this.context, powerOptions, new ChoiceDialog.OnChoiceListener() {
                            @Override
                            public void onChoice(int which) {
                                flexibilityInstrument.setText(powerOptions[which - 1]);
                                setFocusState(flexibilityInstrument, true);
                            }
                        });
                    }
                });
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void setRecordTime(String recordTime) {
        this.sectionKey = recordTime;
    }

    @Override
    public void bindData(Map<String, Object> data) {
    }

    @Override
    public String getPageName() {
        return sectionKey;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;

        // The text is set and focus requested only for a non-empty stored value; an empty or
        // missing value leaves the field as it was.
        String flexibility = getStringValue(data, "adjust_flexibility");
        if (!TextUtils.isEmpty(flexibility)) {
            this.flexibilityAcuity.setText(flexibility);
            this.setFocusState(flexibilityAcuity, true);
        }

        String instrument = getStringValue(data, "adjust_flexibility_instrument");
        if (!TextUtils.isEmpty(instrument)) {
            this.flexibilityInstrument.setText(instrument);
            // When both values are present, the instrument field ends up holding focus because it
            // is focused last.
            this.setFocusState(flexibilityInstrument, true);
        }

        this.flexibilityOd.setText(getStringValue(data, "adjust_flexibility_od"));
        this.flexibilityOs.setText(getStringValue(data, "adjust_flexibility_os"));
        this.flexibilityOu.setText(getStringValue(data, "adjust_flexibility_ou"));
        this.flexibilityRemark.setText(getStringValue(data, "adjust_flexibility_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Writes into the map stored by fillData, so fillData must run first; each field is
        // trimmed before it is stored.
        this.data.put("adjust_flexibility", this.flexibilityAcuity.getText().toString().trim());
        this.data.put("adjust_flexibility_instrument", this.flexibilityInstrument.getText().toString().trim());
        this.data.put("adjust_flexibility_od", this.flexibilityOd.getText().toString().trim());
        this.data.put("adjust_flexibility_os", this.flexibilityOs.getText().toString().trim());
        this.data.put("adjust_flexibility_ou", this.flexibilityOu.getText().toString().trim());
        this.data.put("adjust_flexibility_rem", this.flexibilityRemark.getText().toString().trim());
        return data;
    }

}
