/*
 * Builds a six-field form for each eye's cornea, interlayer and other finding on item_381. The
 * cornea and interlayer fields can also be filled by picking from a fixed list. Each of four
 * select labels opens an OptionDialog with its option array, and the nested listeners write the
 * chosen entry into the paired EditText. fillData stores the caller's map and fills the fields
 * from the od_/os_ and slit_lamp_*_other keys; getData trims the text and writes it back into that
 * same map.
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

/**
 * Description : 裂隙灯
 */
public class ExamView381 extends ReportFileAttachment {

    private EditText odCornea, odInterlayer, odSlitLampOther;
    private EditText osCornea, osInterlayer, osSlitLampOther;
    private TextView odCorneaSelect, odInterlayerSelect, osCorneaSelect, osInterlayerSelect;

    private String examId6;

    public ExamView381(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Each call creates its own listener holding this view, the array and the target field, so a
     * label only ever fills the field it was bound with.
     */
    private void bindOptions(final EditText editText, TextView tv, final String[] optionsStr) {
        tv.setOnClickListener(new OptionClickListener(this,optionsStr,editText));
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_381, null);
        // tvTabName is looked up, but its text is left as the layout defines it.
        tvTabName = (TextView) rootView.findViewById(R.id.tv_tab_name);
        odCornea = (EditText) rootView.findViewById(R.id.et_od_01);
        odInterlayer = (EditText) rootView.findViewById(R.id.et_od_02);
        odSlitLampOther = (EditText) rootView.findViewById(R.id.et_od_03);

        osCornea = (EditText) rootView.findViewById(R.id.et_os_01);
        osInterlayer = (EditText) rootView.findViewById(R.id.et_os_02);
        osSlitLampOther = (EditText) rootView.findViewById(R.id.et_os_03);

        odCorneaSelect = (TextView) rootView.findViewById(R.id.tv_select_01);
        odInterlayerSelect = (TextView) rootView.findViewById(R.id.tv_select_02);
        osCorneaSelect = (TextView) rootView.findViewById(R.id.tv_select_03);
        osInterlayerSelect = (TextView) rootView.findViewById(R.id.tv_select_04);

        // Each array is shared by both eyes, so the od and os dialogs for the same finding offer
        // identical lists.
        final String[] corneaOptions = new String[]{"透明", "瓣正位", "上皮愈合"};
        final String[] interlayerOptions = new String[]{"无异物", "沙漠应该"};

        // The pairing is odCorneaSelect to odCornea, odInterlayerSelect to odInterlayer, and the
        // same for os. The "other" fields have no select label and are typed by hand.
        bindOptions(odCornea, odCorneaSelect, corneaOptions);
        bindOptions(odInterlayer, odInterlayerSelect, interlayerOptions);
        bindOptions(osCornea, osCorneaSelect, corneaOptions);
        bindOptions(osInterlayer, osInterlayerSelect, interlayerOptions);

        // The resulting order is od cornea, interlayer and other, then the same three for os.
        editTexts.clear();
        addEditText(odCornea);
        addEditText(odInterlayer);
        addEditText(odSlitLampOther);

        addEditText(osCornea);
        addEditText(osInterlayer);
        addEditText(osSlitLampOther);
    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }


    @Override
    public void fillData(Map<String, Object> map) {
        // The caller's map is kept by reference, so getData later updates this same object.
        this.data = map;
        odCornea.setText(getStringValue( map, "od_cornea"));
        odInterlayer.setText(getStringValue( map, "od_interlayer"));
        odSlitLampOther.setText(getStringValue( map, "slit_lamp_od_other"));

        osCornea.setText(getStringValue( map, "os_cornea"));
        osInterlayer.setText(getStringValue( map, "os_interlayer"));
        osSlitLampOther.setText(getStringValue( map, "slit_lamp_os_other"));
    }

    @Override
    public Map<String, Object> getData() {
        // Picked options and typed text are stored the same way, as the trimmed text of the field.
        data.put("od_cornea", odCornea.getText().toString().trim());
        data.put("od_interlayer", odInterlayer.getText().toString().trim());
        data.put("slit_lamp_od_other", odSlitLampOther.getText().toString().trim());

        data.put("os_cornea", osCornea.getText().toString().trim());
        data.put("os_interlayer", osInterlayer.getText().toString().trim());
        data.put("slit_lamp_os_other", osSlitLampOther.getText().toString().trim());
        return data;
    }


    @Override
    public void setRecordTime(String s) {
        this.examId6 = s;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        return examId6;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * This holds what one select label needs: the view whose context opens the dialog, the list to
     * offer, and the EditText to fill.
     */
    class OptionClickListener implements View.OnClickListener {
        ExamView381 examView381;
        String[] optionsStr;
        EditText editText;
        OptionClickListener(ExamView381 examView381, String[] optionsStr, EditText editText) {
            this.examView381 = examView381;
            this.optionsStr = optionsStr;
            this.editText = editText;
        }

        @Override
        public void onClick(View v) {
            // A fresh select listener is made for each click and is tied to this click listener's
            // array and field.
            OptionDialog.show(examView381.context, optionsStr, new OptionSelectListener(OptionClickListener.this));
        }

        class OptionSelectListener implements OptionDialog.OnOptionSelectedListener {
            OptionClickListener optionClickListener;
            OptionSelectListener(OptionClickListener optionClickListener) {
                this.optionClickListener = optionClickListener;
            }

            @Override
            public void onOptionSelected(int index) {
                // The index is treated as 1-based. Index 1 writes optionsStr[0], and index 2 on
                // the two-entry interlayer list writes optionsStr[1], its last entry. The chosen
                // text replaces whatever the field held.
                optionClickListener.editText.setText(optionClickListener.optionsStr[index - 1]);
            }
        }
    }
}
