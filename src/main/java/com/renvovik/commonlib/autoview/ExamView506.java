/*
 * Builds a report section for one yes/no finding with three optional sub-entries (sc, cc, add),
 * each made of a toggle, a text field and a two-button eye choice, and moves that state to and
 * from a string-keyed map. fillData reads the map into the widgets and keeps it. getData writes
 * the widgets back into that same map and returns it, so fillData must run before getData. The
 * main radio group's listener shows or hides the sub-entry area, and clears every sub-entry when
 * shiRadio becomes checked. Each toggle's click listener enables or clears only its own row. The
 * cc row is stored under the accommodative_esotropia_ss keys.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.EditTextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 调节性内斜
 *
 */
public class ExamView506 extends ReportFileAttachment {

    /**
     * Holds the three sub-entry rows; it is made visible only when shiRadio is checked, either by
     * the listener or by fillData.
     */
    private LinearLayout detailLayout;
    private RadioGroup mainRadioGroup;
    private RadioButton fouRadio;
    private RadioButton shiRadio;

    /**
     * The selected state of scToggle marks the sc sub-entry as present; getData writes the sc
     * value and eye only while it is selected.
     */
    private TextView scToggle;
    private EditText scEdit;
    private RadioButton scOdRadio;
    private RadioButton scOsRadio;
    private RadioGroup scRadioGroup;

    /**
     * Same role as scToggle for the cc row, whose data lives under the accommodative_esotropia_ss
     * keys.
     */
    private TextView ccToggle;
    private EditText ccEdit;
    private RadioButton ccOdRadio;
    private RadioButton ccOsRadio;
    private RadioGroup ccRadioGroup;

    /**
     * Same role as scToggle for the add row, stored under the accommodative_esotropia_add keys.
     */
    private TextView addToggle;
    private EditText addEdit;
    private RadioButton addOdRadio;
    private RadioButton addOsRadio;
    private RadioGroup addRadioGroup;

    /**
     * Record time given through setRecordTime and returned as the page name; null until
     * setRecordTime is called.
     */
    private String key;

    private List<EditText> editTexts5 = new ArrayList<>();

    public ExamView506(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Keeps a toggle's selected flag and its left drawable in step: selected shows
     * R.drawable.selected, otherwise R.drawable.unselect. getData reads only isSelected, so the
     * drawable affects the display alone.
     */
    private void setToggleState(TextView textView, boolean isCheck) {
        if (isCheck) {
            textView.setSelected(true);
            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null,
                    null, null);
        } else {
            textView.setSelected(false);
            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null,
                    null);
        }
    }

    /**
     * Inflates item_506 with no parent, binds every widget by id and attaches the listeners last,
     * because the listeners use the fields bound here.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_506, null);
        editTexts5.clear();
        mainRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_avm);
        fouRadio = (RadioButton) rootView.findViewById(R.id.rb_avm_fou);
        shiRadio = (RadioButton) rootView.findViewById(R.id.rb_avm_shi);
        scToggle = (TextView) rootView.findViewById(R.id.tv_avm_sc);
        scEdit = (EditText) rootView.findViewById(R.id.et_far_ref_sc_one);
        scOdRadio = (RadioButton) rootView.findViewById(R.id.rb_avm_sc_od);
        scOsRadio = (RadioButton) rootView.findViewById(R.id.rb_avm_sc_os);
        scRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_avm_sc);

        ccToggle = (TextView) rootView.findViewById(R.id.tv_avm_cc);
        ccEdit = (EditText) rootView.findViewById(R.id.et_far_ref_cc_one);
        detailLayout = (LinearLayout) rootView.findViewById(R.id.ll_avm);
        ccOdRadio = (RadioButton) rootView.findViewById(R.id.rb_avm_cc_od);
        ccOsRadio = (RadioButton) rootView.findViewById(R.id.rb_avm_cc_os);
        ccRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_avm_cc);

        addToggle = (TextView) rootView.findViewById(R.id.tv_avm_add);
        addEdit = (EditText) rootView.findViewById(R.id.et_far_ref_add_one);
        addOdRadio = (RadioButton) rootView.findViewById(R.id.rb_avm_add_od);
        addOsRadio = (RadioButton) rootView.findViewById(R.id.rb_avm_add_os);
        addRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_avm_add);

        initListeners();
    }

    private void initListeners() {
        // Checking fouRadio only hides the detail area and leaves the sub-entries untouched.
        // Checking shiRadio shows the area and resets all three rows to unselected, with empty
        // text, no eye chosen and both eye buttons disabled.
        mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_avm_fou) {
                    detailLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_avm_shi) {
                    detailLayout.setVisibility(View.VISIBLE);

                    setToggleState(scToggle, false);
                    // setFocusable(false) also clears focusable-in-touch-mode, which is why
                    // enabling a row later sets both flags back to true.
                    scEdit.setFocusable(false);
                    scEdit.setText("");
                    // The check is cleared before the buttons are disabled, so no eye stays chosen
                    // inside a locked row.
                    scRadioGroup.clearCheck();
                    scRadioGroup.getChildAt(0).setEnabled(false);
                    scRadioGroup.getChildAt(1).setEnabled(false);

                    setToggleState(ccToggle, false);
                    ccEdit.setFocusable(false);
                    ccEdit.setText("");
                    ccRadioGroup.clearCheck();
                    ccRadioGroup.getChildAt(0).setEnabled(false);
                    ccRadioGroup.getChildAt(1).setEnabled(false);

                    setToggleState(addToggle, false);
                    addEdit.setFocusable(false);
                    addEdit.setText("");
                    addRadioGroup.clearCheck();
                    addRadioGroup.getChildAt(0).setEnabled(false);
                    addRadioGroup.getChildAt(1).setEnabled(false);

                }
            }
        });

        scToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking flips the row. From selected, it clears the text and eye choice and
                // locks the row. From unselected, it unlocks the row without restoring old values,
                // so anything cleared by unselecting is gone.
                if (scToggle.isSelected()) {
                    setToggleState(scToggle, false);
                    scEdit.setText("");
                    scEdit.setFocusable(false);
                    scRadioGroup.clearCheck();
                    scRadioGroup.getChildAt(0).setEnabled(false);
                    scRadioGroup.getChildAt(1).setEnabled(false);
                } else {
                    setToggleState(scToggle, true);
                    scEdit.setFocusable(true);
                    // Needed because setFocusable(false) cleared the touch-mode flag; without it
                    // the field could not take focus from a tap.
                    scEdit.setFocusableInTouchMode(true);
                    scRadioGroup.getChildAt(0).setEnabled(true);
                    scRadioGroup.getChildAt(1).setEnabled(true);
                }
            }
        });

        ccToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip as the sc toggle; these cc widgets feed the accommodative_esotropia_ss
                // keys in getData.
                if (ccToggle.isSelected()) {
                    setToggleState(ccToggle, false);
                    ccEdit.setText("");
                    ccEdit.setFocusable(false);
                    ccRadioGroup.clearCheck();
                    ccRadioGroup.getChildAt(0).setEnabled(false);
                    ccRadioGroup.getChildAt(1).setEnabled(false);
                } else {
                    setToggleState(ccToggle, true);
                    ccEdit.setFocusable(true);
                    ccEdit.setFocusableInTouchMode(true);
                    ccRadioGroup.getChildAt(0).setEnabled(true);
                    ccRadioGroup.getChildAt(1).setEnabled(true);
                }
            }
        });

        addToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip as the other toggles, with the two steps of setToggleState written out
                // inline.
                if (addToggle.isSelected()) {
                    addToggle.setSelected(false);
                    addToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect),
                            null, null, null);
                    addEdit.setText("");
                    addEdit.setFocusable(false);
                    addRadioGroup.clearCheck();
                    addRadioGroup.getChildAt(0).setEnabled(false);
                    addRadioGroup.getChildAt(1).setEnabled(false);
                } else {
                    addToggle.setSelected(true);
                    addToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected),
                            null, null, null);
                    addEdit.setFocusable(true);
                    addEdit.setFocusableInTouchMode(true);
                    addRadioGroup.getChildAt(0).setEnabled(true);
                    addRadioGroup.getChildAt(1).setEnabled(true);
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts5;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // Kept so that getData writes back into this same map, which preserves keys this view
        // never touches.
        this.data = data;
        String type = getStringValue(data, "accommodative_esotropia");
        // Only "2" takes this branch; null, empty or any other value falls through to the else
        // branch at the end.
        if (!TextUtils.isEmpty(type) && type.equals("2")) {//是
            detailLayout.setVisibility(View.VISIBLE);
            // When this changes the checked button, it fires the main group listener, which resets
            // all three rows. The restore steps below must therefore stay after this call.
            shiRadio.setChecked(true);

            String sc = getStringValue(data, "accommodative_esotropia_sc");
            // Only "1" restores the row; any other value leaves it locked. Example: sc="1",
            // sc_value="3" and sc_odos="2" select the toggle, put 3 in scEdit and check scOsRadio.
            if (!TextUtils.isEmpty(sc) && sc.equals("1")) {//有 SC

                setToggleState(scToggle, true);
                scEdit.setFocusable(true);
                scEdit.setFocusableInTouchMode(true);
                scRadioGroup.getChildAt(0).setEnabled(true);
                scRadioGroup.getChildAt(1).setEnabled(true);
                scEdit.setText(getStringValue(data, "accommodative_esotropia_sc_value"));

                String scType = getStringValue(data, "accommodative_esotropia_sc_odos");
                // An odos value other than "1" or "2" leaves both eye buttons unchecked.
                if (!TextUtils.isEmpty(scType)) {
                    if (scType.equals("1")) {//od
                        scOdRadio.setChecked(true);
                    } else if (scType.equals("2")) {//os
                        scOsRadio.setChecked(true);
                    }
                }

            } else {
                EditTextUtils.setEditTextFocusable(scEdit, false);
                scRadioGroup.getChildAt(0).setEnabled(false);
                scRadioGroup.getChildAt(1).setEnabled(false);
            }

            // The cc widgets are filled from the ss keys.
            String ss = getStringValue(data, "accommodative_esotropia_ss");
            if (!TextUtils.isEmpty(ss) && ss.equals("1")) {//有 ss

                setToggleState(ccToggle, true);
                ccEdit.setFocusable(true);
                ccEdit.setFocusableInTouchMode(true);
                ccRadioGroup.getChildAt(0).setEnabled(true);
                ccRadioGroup.getChildAt(1).setEnabled(true);
                ccEdit.setText(getStringValue(data, "accommodative_esotropia_ss_value"));

                String ssType = getStringValue(data, "accommodative_esotropia_ss_odos");
                if (!TextUtils.isEmpty(ssType)) {
                    if (ssType.equals("1")) {//od
                        ccOdRadio.setChecked(true);
                    } else if (ssType.equals("2")) {//os
                        ccOsRadio.setChecked(true);
                    }
                }
            } else {
                EditTextUtils.setEditTextFocusable(ccEdit, false);
                ccRadioGroup.getChildAt(0).setEnabled(false);
                ccRadioGroup.getChildAt(1).setEnabled(false);
            }

            String add = getStringValue(data, "accommodative_esotropia_add");
            // Restored the same way as sc, from the add, add_value and add_odos keys.
            if (!TextUtils.isEmpty(add) && add.equals("1")) {// 有 add

                setToggleState(addToggle, true);
                addEdit.setFocusable(true);
                addEdit.setFocusableInTouchMode(true);
                addRadioGroup.getChildAt(0).setEnabled(true);
                addRadioGroup.getChildAt(1).setEnabled(true);
                addEdit.setText(getStringValue(data, "accommodative_esotropia_add_value"));

                String addType = getStringValue(data, "accommodative_esotropia_add_odos");
                if (!TextUtils.isEmpty(addType)) {
                    if (addType.equals("1")) {//od
                        addOdRadio.setChecked(true);
                    } else if (addType.equals("2")) {//os
                        addOsRadio.setChecked(true);
                    }
                }
            } else {
                EditTextUtils.setEditTextFocusable(addEdit, false);
                addRadioGroup.getChildAt(0).setEnabled(false);
                addRadioGroup.getChildAt(1).setEnabled(false);
            }
        } else {//否
            // Only the button is set here. When this changes the checked button, the listener
            // hides detailLayout; the sub-entry widgets keep their current contents.
            fouRadio.setChecked(true);
        }
    }

    @Override
    public Map<String, Object> getData() {
        // The flag becomes "1" when fouRadio is checked and "2" otherwise, including when neither
        // button is checked. On "1" only this key is written, so sub-entry keys read by fillData
        // stay in the map unchanged.
        if (fouRadio.isChecked()) {//是否拥有
            data.put("accommodative_esotropia", "1");
        } else {
            data.put("accommodative_esotropia", "2");

            // A selected sub-entry writes "1", its trimmed text, and "1" for OD, "2" for OS or ""
            // when no eye is chosen.
            if (scToggle.isSelected()) {//sc
                data.put("accommodative_esotropia_sc", "1");
                data.put("accommodative_esotropia_sc_value", scEdit.getText().toString().trim());
                if (scOdRadio.isChecked()) {
                    data.put("accommodative_esotropia_sc_odos", "1");
                } else if (scOsRadio.isChecked()) {
                    data.put("accommodative_esotropia_sc_odos", "2");
                } else {
                    data.put("accommodative_esotropia_sc_odos", "");
                }
            } else {
                // An unselected row writes only "0"; its _value and _odos keys keep whatever the
                // map already held.
                data.put("accommodative_esotropia_sc", "0");
            }

            // The cc widgets are saved under the ss keys, matching fillData.
            if (ccToggle.isSelected()) {
                data.put("accommodative_esotropia_ss", "1");
                data.put("accommodative_esotropia_ss_value", ccEdit.getText().toString().trim());
                if (ccOdRadio.isChecked()) {
                    data.put("accommodative_esotropia_ss_odos", "1");
                } else if (ccOsRadio.isChecked()) {
                    data.put("accommodative_esotropia_ss_odos", "2");
                } else {
                    data.put("accommodative_esotropia_ss_odos", "");
                }
            } else {
                data.put("accommodative_esotropia_ss", "0");
            }

            if (addToggle.isSelected()) {
                data.put("accommodative_esotropia_add", "1");
                data.put("accommodative_esotropia_add_value", addEdit.getText().toString().trim());
                if (addOdRadio.isChecked()) {
                    data.put("accommodative_esotropia_add_odos", "1");
                } else if (addOsRadio.isChecked()) {
                    data.put("accommodative_esotropia_add_odos", "2");
                } else {
                    data.put("accommodative_esotropia_add_odos", "");
                }
            } else {
                data.put("accommodative_esotropia_add", "0");
            }
        }

        // Returns the map given to fillData, with the writes above applied to it.
        return data;
    }

    @Override
    public void setRecordTime(String recordTime) {
        key = recordTime;
    }

    /**
     * The page name is the record time last passed to setRecordTime.
     */
    @Override
    public String getPageName() {
        return key;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    /**
     * Returns the view inflated in initView; it has no parent until the caller attaches it.
     */
    @Override
    public View getContentView() {
        return rootView;
    }
}
