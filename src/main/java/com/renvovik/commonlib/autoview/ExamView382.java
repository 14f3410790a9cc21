/*
 * Builds a ten-field form with five measurements per eye on item_382 and od/os header labels. It
 * copies values between the fields and a map using icl_od_* and icl_os_* keys. fillData keeps the
 * caller's map, sets the headers through setTextIfNotEmpty and fills every field; getData trims
 * the field text and writes it back into that same map, leaving the header keys untouched. The
 * class also carries the option-dialog listener pair, made through bindOptions, which writes a
 * chosen list entry into an EditText. No InputWatchers are bound here.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.lib.widget.dialog.OptionDialog;

import java.util.List;
import java.util.Map;

public class ExamView382 extends ReportFileAttachment {

    private TextView odNameTab, osNameTab;
    /**
     * Each field matches the icl_ key ending in its own suffix, for example odJzgj with
     * icl_od_jzgj and osAdUbm with icl_os_ad_ubm.
     */
    private EditText odHvid, odAd, odAdUbm, odJzgj, odJmnp;
    private EditText osHvid, osAd,osAdUbm, osJzgj, osJmnp;

    private String examId7;

    public ExamView382(Context context) {
        this.context = context;
        initView();
    }

    /**
     * This attaches to tv a listener that opens an OptionDialog with optionsStr and writes the
     * picked entry into editText.
     */
    private void bindOptions(final EditText editText, TextView tv, final String[] optionsStr) {
        tv.setOnClickListener(new OptionClickListener(this, optionsStr, editText));
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_382, null);
        // tvTabName is looked up, but its text is left as the layout defines it.
        tvTabName = (TextView) rootView.findViewById(R.id.tv_tab_name);
        odNameTab = (TextView) rootView.findViewById(R.id.tv_tab_01);
        osNameTab = (TextView) rootView.findViewById(R.id.tv_tab_02);

        odHvid = (EditText) rootView.findViewById(R.id.et_od_01);
        odAd = (EditText) rootView.findViewById(R.id.et_od_02);
        odAdUbm = (EditText) rootView.findViewById(R.id.et_od_03);
        odJzgj = (EditText) rootView.findViewById(R.id.et_od_04);
        odJmnp = (EditText) rootView.findViewById(R.id.et_od_05);

        osHvid = (EditText) rootView.findViewById(R.id.et_os_01);
        osAd = (EditText) rootView.findViewById(R.id.et_os_02);
        osAdUbm = (EditText) rootView.findViewById(R.id.et_os_03);
        osJzgj = (EditText) rootView.findViewById(R.id.et_os_04);
        osJmnp = (EditText) rootView.findViewById(R.id.et_os_05);


        // Clearing keeps editTexts at exactly these ten fields, the five od fields and then the
        // five os fields, which is the order getEditTexts returns.
        editTexts.clear();
        addEditText(odHvid);
        addEditText(odAd);
        addEditText(odAdUbm);
        addEditText(odJzgj);
        addEditText(odJmnp);

        addEditText(osHvid);
        addEditText(osAd);
        addEditText(osAdUbm);
        addEditText(osJzgj);
        addEditText(osJmnp);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }


    @Override
    public void fillData(Map<String, Object> map) {
        this.data = map;
        // The headers use setTextIfNotEmpty, while each measurement field is overwritten with
        // setText.
        setTextIfNotEmpty(odNameTab, getStringValue(map, "icl_od_name"));
        setTextIfNotEmpty(osNameTab, getStringValue(map, "icl_os_name"));
        odHvid.setText(getStringValue( map, "icl_od_hvid"));
        odAd.setText(getStringValue( map, "icl_od_ad"));
        odAdUbm.setText(getStringValue( map, "icl_od_ad_ubm"));
        odJzgj.setText(getStringValue( map, "icl_od_jzgj"));
        odJmnp.setText(getStringValue( map, "icl_od_jmnp"));

        osHvid.setText(getStringValue( map, "icl_os_hvid"));
        osAd.setText(getStringValue( map, "icl_os_ad"));
        osAdUbm.setText(getStringValue( map, "icl_os_ad_ubm"));
        osJzgj.setText(getStringValue( map, "icl_os_jzgj"));
        osJmnp.setText(getStringValue( map, "icl_os_jmnp"));
    }

    @Override
    public Map<String, Object> getData() {
        // Only the ten measurement keys are written back. icl_od_name and icl_os_name stay as
        // loaded, and every stored value is trimmed, so "  " becomes "".
        data.put("icl_od_hvid", odHvid.getText().toString().trim());
        data.put("icl_od_ad", odAd.getText().toString().trim());
        data.put("icl_od_ad_ubm", odAdUbm.getText().toString().trim());
        data.put("icl_od_jzgj", odJzgj.getText().toString().trim());
        data.put("icl_od_jmnp", odJmnp.getText().toString().trim());

        data.put("icl_os_hvid", osHvid.getText().toString().trim());
        data.put("icl_os_ad", osAd.getText().toString().trim());
        data.put("icl_os_ad_ubm", osAdUbm.getText().toString().trim());
        data.put("icl_os_jzgj", osJzgj.getText().toString().trim());
        data.put("icl_os_jmnp", osJmnp.getText().toString().trim());
        return data;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public void setRecordTime(String s) {
        this.examId7 = s;
    }

    @Override
    public String getPageName() {
        return examId7;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    class OptionClickListener implements View.OnClickListener {
        /**
         * This holds the form whose context opens the dialog, the options to offer, and the
         * EditText that receives the choice.
         */
        ExamView382 examView382;
        String[] optionsStr;
        EditText editText;

        OptionClickListener(ExamView382 examView382, String[] optionsStr, EditText editText) {
            this.examView382 = examView382;
            this.optionsStr = optionsStr;
            this.editText = editText;
        }

        @Override
        public void onClick(View v) {
            OptionDialog.show(examView382.context, optionsStr, new OptionSelectListener(OptionClickListener.this));
        }

        class OptionSelectListener implements OptionDialog.OnOptionSelectedListener {
            OptionClickListener optionClickListener;

            OptionSelectListener(OptionClickListener optionClickListener) {
                this.optionClickListener = optionClickListener;
            }

            @Override
            public void onOptionSelected(int index) {
                // The index is taken as 1-based, so index 1 writes optionsStr[0] and index n
                // writes optionsStr[n - 1].
                optionClickListener.editText.setText(optionClickListener.optionsStr[index - 1]);
            }
        }
    }
}
