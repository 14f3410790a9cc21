/*
 * Builds two matching sc and cc groups, each with a toggle label, a horizontal EditText, a label
 * chosen from a string array, a vertical EditText, a remark and a three-button RadioGroup. Radio
 * choices are kept as "1", "2" or "3" in scSelection and ccSelection, and the picked label is kept
 * as a 1-based Integer tag on the label view. Turning a toggle on clears and locks that group's
 * level inputs, and getData then writes only the flag and the remark for it. fillData keeps the
 * caller's map and sets the widgets from it; getData writes back into that same map, so
 * levelOptions must be loaded (done in initView) before either runs.
 */
package com.renvovik.commonlib.autoview;

import com.cyrevio.ambulatory.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.EditTextUtils;
import app.common.util.EventBusHost;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;
import app.common.util.OptionPicker;
import app.ui.LoadingUtils;

import java.util.List;
import java.util.Map;

/**
 * sc 与 cc 两组的水平、垂直检查组件
 */
public class ExamView329 extends ReportFileAttachment {
    /**
     * Its isSelected() state is the sc flag that getData reads; the click handler and
     * setToggleState change it.
     */
    private TextView scSpeckleToggle;
    private EditText scLevel;
    /**
     * Its tag is the 1-based index of the picked levelOptions entry. It is null before any pick,
     * and the lock branch sets it to "".
     */
    private TextView scLevelTwoView;
    private EditText scVerticalLevel;
    private EditText scRemark;
    /**
     * Its three buttons are matched by id in the listener and by child position 0–2 in fillData,
     * so both must follow the layout's order.
     */
    private RadioGroup scRadioGroup;

    private TextView ccSpeckleToggle;
    private EditText ccLevel;
    private TextView ccLevelTwoView;
    private EditText ccVerticalLevel;
    private EditText ccRemark;
    private RadioGroup ccRadioGroup;

    private String tag;

    public ExamView329(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_329, null);
        editTexts.clear();

        scSpeckleToggle = rootView.findViewById(R.id.tv_sc_corneal_speckle);
        scLevel = rootView.findViewById(R.id.et_sc_level_cs);
        scLevelTwoView = rootView.findViewById(R.id.tv_sc_level_cs_two);
        scVerticalLevel = rootView.findViewById(R.id.et_sc_level_cs_three);
        scRemark = rootView.findViewById(R.id.et_sc_cs_remark);

        ccSpeckleToggle = rootView.findViewById(R.id.tv_cc_corneal_speckle);
        ccLevel = rootView.findViewById(R.id.et_cc_level_cs);
        ccLevelTwoView = rootView.findViewById(R.id.tv_cc_level_cs_two);
        ccVerticalLevel = rootView.findViewById(R.id.et_cc_level_cs_three);
        ccRemark = rootView.findViewById(R.id.et_cc_cs_remark);

        scRadioGroup = rootView.findViewById(R.id.rg_sc);
        ccRadioGroup = rootView.findViewById(R.id.rg_cc);

        // Loaded before any click or fillData can index it; bindOptionClick reads the field at
        // click time, not at bind time.
        levelOptions = context.getResources().getStringArray(R.array.rl_or_lr);

        bindOptionClick(scLevelTwoView, scVerticalLevel);
        bindOptionClick(ccLevelTwoView, ccVerticalLevel);

        addEditText(scLevel);
        addEditText(scVerticalLevel);
        addEditText(scRemark);
        addEditText(ccLevel);
        addEditText(ccVerticalLevel);
        addEditText(ccRemark);

        // Ids other than the three leave scSelection unchanged, and so does a cleared check (-1).
        // An empty selection is never written by getData.
        scRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_01) {
                    scSelection = "1";
                } else if (checkedId == R.id.rb_02) {
                    scSelection = "2";
                } else if (checkedId == R.id.rb_03) {
                    scSelection = "3";
                }
            }
        });

        ccRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_cc_01) {
                    ccSelection = "1";
                } else if (checkedId == R.id.rb_cc_02) {
                    ccSelection = "2";
                } else if (checkedId == R.id.rb_cc_03) {
                    ccSelection = "3";
                }
            }
        });

        // InputWatchers.postRefreshEvent() fires on both turning on and off, before the widgets
        // change.
        scSpeckleToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                if (scSpeckleToggle.isSelected()) {
                    scSpeckleToggle.setSelected(false);
                    scSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(
                            context.getResources().getDrawable(R.drawable.unselect),
                            null, null, null);
                    // Unlocking only restores focus. The text cleared when locking is not brought
                    // back.
                    scLevel.setFocusable(true);
                    scLevel.setFocusableInTouchMode(true);
                    scLevelTwoView.setClickable(true);
                    scVerticalLevel.setFocusable(true);
                    scVerticalLevel.setFocusableInTouchMode(true);
                } else {
                    scSpeckleToggle.setSelected(true);
                    scSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(
                            context.getResources().getDrawable(R.drawable.selected),
                            null, null, null);
                    scLevel.setText("");
                    // setFocusable(false) also clears focusable-in-touch-mode, which is why the
                    // unlock branch sets both again.
                    scLevel.setFocusable(false);
                    // The tag becomes "" rather than null. If the toggle is later turned off
                    // without a new pick, getData writes "" as jm_base_ht_vertical_type_sc.
                    scLevelTwoView.setTag("");
                    scLevelTwoView.setText("");
                    scLevelTwoView.setClickable(false);
                    scVerticalLevel.setText("");
                    scVerticalLevel.setFocusable(false);
                }
            }
        });
        // Mirrors the sc handler for the cc widgets, with the same clearing and locking rules.
        ccSpeckleToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                if (ccSpeckleToggle.isSelected()) {
                    ccSpeckleToggle.setSelected(false);
                    ccSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);
                    ccLevel.setFocusable(true);
                    ccLevel.setFocusableInTouchMode(true);
                    ccLevelTwoView.setClickable(true);
                    ccVerticalLevel.setFocusable(true);
                    ccVerticalLevel.setFocusableInTouchMode(true);
                } else {
                    ccSpeckleToggle.setSelected(true);
                    ccSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null, null, null);
                    ccLevel.setText("");
                    ccLevel.setFocusable(false);
                    ccLevelTwoView.setTag("");
                    ccLevelTwoView.setText("");
                    ccLevelTwoView.setClickable(false);
                    ccVerticalLevel.setText("");
                    ccVerticalLevel.setFocusable(false);
                }
            }
        });
    }

    /**
     * Indexed as tag - 1, so a stored type of 1 reads levelOptions[0].
     */
    private String[] levelOptions = null;

    /**
     * Clicking textView opens a picker over levelOptions. On a pick it posts a ChangeEvent, stores
     * the index and label text, then unlocks and focuses the second argument, which is the
     * vertical EditText in both calls. The (Activity) cast needs the constructor's context to be
     * an Activity whenever the keyboard is hidden.
     */
    private void bindOptionClick(final TextView textView, final EditText horizontalView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPicker.show(context, levelOptions, new OptionPicker.Callback() {
                    @Override
                    public void onOptionPicked(int i, String item) {
                        EventBusHost.getInstance().post(new ChangeEvent());
                        // Stored 1-based, so picking the first option (i = 0) gives tag 1, which
                        // fillData maps back to levelOptions[0].
                        textView.setTag(i + 1);
                        textView.setText(item);

                        // Both calls are needed here because the toggle's lock branch may have
                        // left this field non-focusable.
                        horizontalView.setFocusable(true);
                        horizontalView.setFocusableInTouchMode(true);
                        horizontalView.requestFocus();

                        if (!LoadingUtils.isKeyboardShown(context)) {
                            LoadingUtils.showKeyboard((Activity) context, horizontalView);
                        }
                    }
                });
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;

        // Values 1–3 check child 0–2, and setChecked notifies the group listener, which stores the
        // same value again. Any other value checks nothing but still becomes ccSelection, so
        // getData writes it back if it is not empty.
        ccSelection = getStringValue(data, "jm_base_ht_jt_od_os_cc");
        if (ccSelection.equals("1")) {
            ((RadioButton) ccRadioGroup.getChildAt(0)).setChecked(true);
        } else if (ccSelection.equals("2")) {
            ((RadioButton) ccRadioGroup.getChildAt(1)).setChecked(true);
        } else if (ccSelection.equals("3")) {
            ((RadioButton) ccRadioGroup.getChildAt(2)).setChecked(true);
        }

        scSelection = getStringValue(data, "jm_base_ht_jt_od_os_sc");
        if (scSelection.equals("1")) {
            ((RadioButton) scRadioGroup.getChildAt(0)).setChecked(true);
        } else if (scSelection.equals("2")) {
            ((RadioButton) scRadioGroup.getChildAt(1)).setChecked(true);
        } else if (scSelection.equals("3")) {
            ((RadioButton) scRadioGroup.getChildAt(2)).setChecked(true);
        }

        // The flag is compared as the string "1", while getData writes it as the Integer 1 or 0.
        String scSpeckle = getStringValue(data, "jm_base_ht_otrho_sc");
        if (scSpeckle.equals("1")) {
            // In the locked case the level fields are not filled from the map; they keep whatever
            // text they already had.
            setToggleState(scSpeckleToggle, true);
            EditTextUtils.setEditTextFocusable(scLevel, false);
            scLevelTwoView.setClickable(false);
            EditTextUtils.setEditTextFocusable(scVerticalLevel, false);
        } else {
            EditTextUtils.setEditTextFocusable(scLevel, true);
            scLevelTwoView.setClickable(true);
            EditTextUtils.setEditTextFocusable(scVerticalLevel, true);

            // Filled only in the unlocked branch. The type label is set further down only when the
            // parsed type is positive.
            scLevel.setText(getStringValue(data, "jm_base_ht_horizontal_sc"));
            scVerticalLevel.setText(getStringValue(data, "jm_base_ht_vertical_sc"));
            // The saved type is 1-based: a value of 2 shows levelOptions[1] and sets the tag to 2.
            // A value of 0 or below leaves the label blank. A value above the array length throws.
            int scVertivalLevelType = NumberParser.parseInt(getStringValue(data, "jm_base_ht_vertical_type_sc"));
            if (scVertivalLevelType > 0) {
                scLevelTwoView.setText(levelOptions[scVertivalLevelType - 1]);
                scLevelTwoView.setTag(scVertivalLevelType);
            }
        }
        // The remark is filled in both branches because getData writes it in both.
        scRemark.setText(getStringValue(data, "jm_base_ht_rem_sc"));

        // Same rules as the sc block, using the *_cc keys and cc widgets.
        String ccSpeckle = getStringValue(data, "jm_base_ht_otrho_cc");
        if (ccSpeckle.equals("1")) {
            setToggleState(ccSpeckleToggle, true);
            EditTextUtils.setEditTextFocusable(ccLevel, false);
            ccLevelTwoView.setClickable(false);
            EditTextUtils.setEditTextFocusable(ccVerticalLevel, false);
        } else {
            EditTextUtils.setEditTextFocusable(ccLevel, true);
            ccLevelTwoView.setClickable(true);
            EditTextUtils.setEditTextFocusable(ccVerticalLevel, true);

            ccLevel.setText(getStringValue(data, "jm_base_ht_horizontal_cc"));
            ccVerticalLevel.setText(getStringValue(data, "jm_base_ht_vertical_cc"));
            int ccVertivalLevelType = NumberParser.parseInt(getStringValue(data, "jm_base_ht_vertical_type_cc"));
            if (ccVertivalLevelType > 0) {
                ccLevelTwoView.setText(levelOptions[ccVertivalLevelType - 1]);
                ccLevelTwoView.setTag(ccVertivalLevelType);
            }
        }
        ccRemark.setText(getStringValue(data, "jm_base_ht_rem_cc"));
    }

    /**
     * The selected flag and the left icon are set together, since the click handlers and getData
     * read isSelected() rather than the icon.
     */
    private void setToggleState(TextView textView, boolean state) {
        if (state) {
            textView.setSelected(true);
            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null, null, null);
        } else {
            textView.setSelected(false);
            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);
        }
    }

    /**
     * These stay "" until a radio button is checked or fillData reads a value. While empty,
     * getData leaves the stored radio keys as they were.
     */
    private String scSelection = "";
    private String ccSelection = "";

    @Override
    public Map<String, Object> getData() {

        if (!TextUtils.isEmpty(scSelection)) {
            data.put("jm_base_ht_jt_od_os_sc", scSelection);
        }
        if (!TextUtils.isEmpty(ccSelection)) {
            data.put("jm_base_ht_jt_od_os_cc", ccSelection);
        }

        // With the toggle on, the flag 1 and the remark are written. The horizontal, vertical and
        // type keys keep whatever the map already held.
        if (scSpeckleToggle.isSelected()) {
            data.put("jm_base_ht_otrho_sc", 1);
            data.put("jm_base_ht_rem_sc", scRemark.getText().toString().trim());
        } else {
            // The type key is written only when the tag is not null, so a label that was never
            // picked leaves any old type value in the map.
            data.put("jm_base_ht_otrho_sc", 0);
            data.put("jm_base_ht_horizontal_sc", scLevel.getText().toString().trim());
            data.put("jm_base_ht_vertical_sc", scVerticalLevel.getText().toString().trim());
            if (scLevelTwoView.getTag() != null)
                data.put("jm_base_ht_vertical_type_sc", scLevelTwoView.getTag());
            data.put("jm_base_ht_rem_sc", scRemark.getText().toString().trim());
        }

        if (ccSpeckleToggle.isSelected()) {
            data.put("jm_base_ht_otrho_cc", 1);
            data.put("jm_base_ht_rem_cc", ccRemark.getText().toString().trim());
        } else {
            // As for sc, an unpicked cc label (null tag) leaves jm_base_ht_vertical_type_cc
            // untouched, while a "" tag left by locking is written as "".
            data.put("jm_base_ht_otrho_cc", 0);
            data.put("jm_base_ht_horizontal_cc", ccLevel.getText().toString().trim());
            data.put("jm_base_ht_vertical_cc", ccVerticalLevel.getText().toString().trim());
            if (ccLevelTwoView.getTag() != null)
                data.put("jm_base_ht_vertical_type_cc", ccLevelTwoView.getTag());
            data.put("jm_base_ht_rem_cc", ccRemark.getText().toString().trim());
        }

        return data;
    }

    /**
     * Intentionally empty. Values arrive through fillData.
     */
    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public void setRecordTime(String tag) {
        // Returned unchanged by getPageName.
        this.tag = tag;
    }


    @Override
    public String getPageName() {
        return tag;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

}
