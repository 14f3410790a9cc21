/*
 * Builds a form of four parallel groups keyed by the prefixes distance_sc, distance_cc, near_sc
 * and near_cc; each group has an ortho toggle, a level input, a choice label, a value input and a
 * remark. Clicking a choice label opens a picker through ChoiceClickListener, and ChoiceCallback
 * stores the pick on the label as a 1-based tag. Clicking a toggle clears and locks the group's
 * level, choice and value fields, or unlocks them again. fillData keeps the caller's map and
 * restores the toggles and fields from it, and getData writes the current state back into that
 * same map.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.EditTextUtils;
import app.common.util.NumberParser;
import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * initView runs in the constructor and does all of the wiring. After that, each toggle's selected
 * state is the only record of its ortho flag until getData reads it.
 */
public class ExamView387 extends ReportFileAttachment {

    /**
     * 子模板名称
     */
    private String title;

    /**
     * Selected means the distance_sc ortho flag is set; getData and the click listener both branch
     * on isSelected.
     */
    private TextView scCornealSpeckleToggle;

    /**
     * Saved under distance_sc_level.
     */
    private EditText scLevelCsInput;

    /**
     * Opens the level picker. Its tag holds the chosen 1-based index: an Integer after a pick or
     * after fillData, and an empty string after the toggle clears it.
     */
    private TextView scLevelCsTwoToggle;

    /**
     * Receives focus after a pick and is saved under distance_sc_vertical_value.
     */
    private EditText scLevelCsThreeInput;

    /**
     * The remark stays editable in either toggle state and is saved in both getData branches.
     */
    private EditText scCsRemarkInput;

    /**
     * Same roles as the distance_sc fields above, for the distance_cc keys.
     */
    private TextView ccCornealSpeckleToggle;

    private EditText ccLevelCsInput;

    private TextView ccLevelCsTwoToggle;

    private EditText ccLevelCsThreeInput;

    private EditText ccCsRemarkInput;

    /**
     * Same roles again, for the near_sc keys.
     */
    private TextView nearScCornealSpeckleToggle;

    private EditText nearScLevelCsInput;

    private TextView nearScLevelCsTwoToggle;

    private EditText nearScLevelCsThreeInput;

    private EditText nearScCsRemarkInput;

    /**
     * Same roles again, for the near_cc keys.
     */
    private TextView nearCcCornealSpeckleToggle;

    private EditText nearCcLevelCsInput;

    private TextView nearCcLevelCsTwoToggle;

    private EditText nearCcLevelCsThreeInput;

    private EditText nearCcCsRemarkInput;

    /**
     * Loaded from R.array.rl_or_lr in initView. It is package-private because ChoiceClickListener
     * passes it to the picker, and fillData indexes it with a stored tag minus one.
     */
    String[] levelOptions = null;

    /**
     * 子模板输入框集合
     */
    @Override
    public List<EditText> getEditTexts() {
        // Returns the inherited list itself: twelve inputs, three per group in level, value,
        // remark order. The toggles and choice labels are not in it.
        return editTexts;
    }

    /**
     * Everything is inflated and wired here; context must be set first because initView uses it
     * for inflation and resources.
     */
    public ExamView387(Context context) {
        this.context = context;
        // Listeners are attached inside initView, so the view responds to clicks as soon as it is
        // constructed.
        initView();
    }

    @Override
    public void setRecordTime(String pageName) {
        // Only stores the name that getPageName returns; this view sets no heading text.
        this.title = pageName;
    }

    /**
     * 子模板名称
     */
    @Override
    public String getPageName() {
        // Returns whatever setRecordTime last stored, and null until it is called.
        return title;
    }

    // 返回子模板布局对象
    @Override
    public View getContentView() {
        // The root inflated in initView; it is the same object on every call.
        return rootView;
    }

    /**
     * Does nothing; fillData is the only way data reaches the views.
     */
    @Override
    public void bindData(Map<String, Object> input) {
    }

    // 根据模板格式填充子模板
    private void initView() {
        // Inflated without a parent; the caller attaches getContentView.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_387,
                null);

        // Cleared before the twelve addEditText calls below so that the list holds exactly those
        // inputs.
        editTexts.clear();
        scCornealSpeckleToggle = (TextView) rootView.findViewById(R.id.tv_sc_corneal_speckle);
        scLevelCsInput = (EditText) rootView.findViewById(R.id.et_sc_level_cs);
        scLevelCsTwoToggle = (TextView) rootView.findViewById(R.id.tv_sc_level_cs_two);
        scLevelCsThreeInput = (EditText) rootView.findViewById(R.id.et_sc_level_cs_three);
        scCsRemarkInput = (EditText) rootView.findViewById(R.id.et_sc_cs_remark);

        ccCornealSpeckleToggle = (TextView) rootView.findViewById(R.id.tv_cc_corneal_speckle);
        ccLevelCsInput = (EditText) rootView.findViewById(R.id.et_cc_level_cs);
        ccLevelCsTwoToggle = (TextView) rootView.findViewById(R.id.tv_cc_level_cs_two);
        ccLevelCsThreeInput = (EditText) rootView.findViewById(R.id.et_cc_level_cs_three);
        ccCsRemarkInput = (EditText) rootView.findViewById(R.id.et_cc_cs_remark);

        nearScCornealSpeckleToggle = (TextView) rootView.findViewById(R.id.tv_sc_corneal_speckle_01);
        nearScLevelCsInput = (EditText) rootView.findViewById(R.id.et_sc_level_cs_01);
        nearScLevelCsTwoToggle = (TextView) rootView.findViewById(R.id.tv_sc_level_cs_two_01);
        nearScLevelCsThreeInput = (EditText) rootView.findViewById(R.id.et_sc_level_cs_three_01);
        nearScCsRemarkInput = (EditText) rootView.findViewById(R.id.et_sc_cs_remark_01);

        nearCcCornealSpeckleToggle = (TextView) rootView.findViewById(R.id.tv_cc_corneal_speckle_01);
        nearCcLevelCsInput = (EditText) rootView.findViewById(R.id.et_cc_level_cs_01);
        nearCcLevelCsTwoToggle = (TextView) rootView.findViewById(R.id.tv_cc_level_cs_two_01);
        nearCcLevelCsThreeInput = (EditText) rootView.findViewById(R.id.et_cc_level_cs_three_01);
        nearCcCsRemarkInput = (EditText) rootView.findViewById(R.id.et_cc_cs_remark_01);

        // Loaded in the constructor path, before the choice listeners are bound, so both the
        // picker and fillData find it set.
        levelOptions = context.getResources().getStringArray(R.array.rl_or_lr);

        // Each choice label is paired with the value input of its own group; that input gets focus
        // and the keyboard after a pick.
        bindChoiceListener(scLevelCsTwoToggle, scLevelCsThreeInput);
        bindChoiceListener(ccLevelCsTwoToggle, ccLevelCsThreeInput);
        bindChoiceListener(nearScLevelCsTwoToggle, nearScLevelCsThreeInput);
        bindChoiceListener(nearCcLevelCsTwoToggle, nearCcLevelCsThreeInput);

        // Per group the order is level, value, remark, and this is the order getEditTexts returns.
        addEditText(scLevelCsInput);
        addEditText(scLevelCsThreeInput);
        addEditText(scCsRemarkInput);
        addEditText(ccLevelCsInput);
        addEditText(ccLevelCsThreeInput);
        addEditText(ccCsRemarkInput);
        addEditText(nearScLevelCsInput);
        addEditText(nearScLevelCsThreeInput);
        addEditText(nearScCsRemarkInput);
        addEditText(nearCcLevelCsInput);
        addEditText(nearCcLevelCsThreeInput);
        addEditText(nearCcCsRemarkInput);

        // 选中时清空并锁定该行输入，取消选中时恢复可输入
        scCornealSpeckleToggle.setOnClickListener(new View.OnClickListener() {
            // A click flips the selection. Selecting clears the level, choice and value fields and
            // makes them unfocusable or unclickable. Deselecting makes them editable again but
            // restores none of the cleared text, and the remark is untouched either way.
            @Override
            public void onClick(View view) {
                // postRefreshEvent runs on every click, before the state changes, in either
                // direction.
                InputWatchers.postRefreshEvent();
                if (scCornealSpeckleToggle.isSelected()) {
                    scCornealSpeckleToggle.setSelected(false);
                    scCornealSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.unselect), null, null, null);

                    // Both focusable flags are set so that the field can take focus from a touch
                    // again.
                    scLevelCsInput.setFocusable(true);
                    scLevelCsInput.setFocusableInTouchMode(true);
                    scLevelCsTwoToggle.setClickable(true);
                    scLevelCsThreeInput.setFocusable(true);
                    scLevelCsThreeInput.setFocusableInTouchMode(true);
                } else {
                    // The drawable is swapped along with the selected flag so the icon shows the
                    // state; only isSelected is read back by getData.
                    scCornealSpeckleToggle.setSelected(true);
                    scCornealSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.selected), null, null, null);

                    scLevelCsInput.setText("");
                    scLevelCsInput.setFocusable(false);
                    // The tag becomes an empty string, not null. If the toggle is later deselected
                    // without a new pick, getData sees a non-null tag and writes "" under
                    // distance_sc_vertical.
                    scLevelCsTwoToggle.setTag("");
                    scLevelCsTwoToggle.setText("");
                    // Made unclickable so the picker cannot be opened while the group is locked.
                    scLevelCsTwoToggle.setClickable(false);
                    scLevelCsThreeInput.setText("");
                    scLevelCsThreeInput.setFocusable(false);
                }
            }
        });

        // Same behaviour as the distance_sc toggle, applied to the distance_cc fields.
        ccCornealSpeckleToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputWatchers.postRefreshEvent();
                if (ccCornealSpeckleToggle.isSelected()) {
                    ccCornealSpeckleToggle.setSelected(false);
                    ccCornealSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.unselect), null, null, null);

                    ccLevelCsInput.setFocusable(true);
                    ccLevelCsInput.setFocusableInTouchMode(true);
                    ccLevelCsTwoToggle.setClickable(true);
                    ccLevelCsThreeInput.setFocusable(true);
                    ccLevelCsThreeInput.setFocusableInTouchMode(true);
                } else {
                    ccCornealSpeckleToggle.setSelected(true);
                    ccCornealSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.selected), null, null, null);

                    ccLevelCsInput.setText("");
                    ccLevelCsInput.setFocusable(false);
                    ccLevelCsTwoToggle.setTag("");
                    ccLevelCsTwoToggle.setText("");
                    ccLevelCsTwoToggle.setClickable(false);
                    ccLevelCsThreeInput.setText("");
                    ccLevelCsThreeInput.setFocusable(false);
                }
            }
        });

        // Same behaviour for the near_sc fields.
        nearScCornealSpeckleToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputWatchers.postRefreshEvent();
                if (nearScCornealSpeckleToggle.isSelected()) {
                    nearScCornealSpeckleToggle.setSelected(false);
                    nearScCornealSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.unselect), null, null, null);

                    nearScLevelCsInput.setFocusable(true);
                    nearScLevelCsInput.setFocusableInTouchMode(true);
                    nearScLevelCsTwoToggle.setClickable(true);
                    nearScLevelCsThreeInput.setFocusable(true);
                    nearScLevelCsThreeInput.setFocusableInTouchMode(true);
                } else {
                    nearScCornealSpeckleToggle.setSelected(true);
                    nearScCornealSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.selected), null, null, null);

                    nearScLevelCsInput.setText("");
                    nearScLevelCsInput.setFocusable(false);
                    nearScLevelCsTwoToggle.setTag("");
                    nearScLevelCsTwoToggle.setText("");
                    nearScLevelCsTwoToggle.setClickable(false);
                    nearScLevelCsThreeInput.setText("");
                    nearScLevelCsThreeInput.setFocusable(false);
                }
            }
        });

        // Same behaviour for the near_cc fields.
        nearCcCornealSpeckleToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputWatchers.postRefreshEvent();
                if (nearCcCornealSpeckleToggle.isSelected()) {
                    nearCcCornealSpeckleToggle.setSelected(false);
                    nearCcCornealSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.unselect), null, null, null);

                    nearCcLevelCsInput.setFocusable(true);
                    nearCcLevelCsInput.setFocusableInTouchMode(true);
                    nearCcLevelCsTwoToggle.setClickable(true);
                    nearCcLevelCsThreeInput.setFocusable(true);
                    nearCcLevelCsThreeInput.setFocusableInTouchMode(true);
                } else {
                    nearCcCornealSpeckleToggle.setSelected(true);
                    nearCcCornealSpeckleToggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.selected), null, null, null);

                    nearCcLevelCsInput.setText("");
                    nearCcLevelCsInput.setFocusable(false);
                    nearCcLevelCsTwoToggle.setTag("");
                    nearCcLevelCsTwoToggle.setText("");
                    nearCcLevelCsTwoToggle.setClickable(false);
                    nearCcLevelCsThreeInput.setText("");
                    nearCcLevelCsThreeInput.setFocusable(false);
                }
            }
        });
    }

    // 填充数据
    @Override
    public void fillData(Map<String, Object> fillData) {
        // The map is kept by reference; getData writes into it and returns it.
        data = fillData;

        // The ortho flag is compared as the string "1" after getStringValue, and any other value
        // takes the editable branch. A set flag selects the toggle, locks the fields and fills
        // only the remark, so any stored level and value text is not shown.
        if (getStringValue(fillData, "distance_sc_ortho").equals("1")) {
            setToggleState(scCornealSpeckleToggle, true);
            EditTextUtils.setEditTextFocusable(scLevelCsInput, false);
            scLevelCsTwoToggle.setClickable(false);
            EditTextUtils.setEditTextFocusable(scLevelCsThreeInput, false);
            scCsRemarkInput.setText(getStringValue(fillData, "distance_sc_vertical_rem"));
        } else {
            // The editable branch unlocks the three fields, fills the level and value text, and
            // then restores the choice label from its stored index.
            EditTextUtils.setEditTextFocusable(scLevelCsInput, true);
            scLevelCsTwoToggle.setClickable(true);
            EditTextUtils.setEditTextFocusable(scLevelCsThreeInput, true);
            scLevelCsInput.setText(getStringValue(fillData, "distance_sc_level"));
            scLevelCsThreeInput.setText(getStringValue(fillData, "distance_sc_vertical_value"));

            // 保存的选项序号从 1 开始
            int scVerticalTag = NumberParser.parse(getStringValue(fillData, "distance_sc_vertical"));
            // For example, a stored "2" gives levelOptions[1] as text and 2 as tag. A parsed value
            // of 0 or less leaves the label's text and tag unchanged.
            if (scVerticalTag > 0) {
                scLevelCsTwoToggle.setText(levelOptions[scVerticalTag - 1]);
                // The tag is an Integer, the same type ChoiceCallback stores, so getData writes a
                // number here even if the map held text.
                scLevelCsTwoToggle.setTag(scVerticalTag);
            }
            scCsRemarkInput.setText(getStringValue(fillData, "distance_sc_vertical_rem"));
        }


        // Same restore logic for distance_cc.
        if (getStringValue(fillData, "distance_cc_ortho").equals("1")) {
            setToggleState(ccCornealSpeckleToggle, true);
            EditTextUtils.setEditTextFocusable(ccLevelCsInput, false);
            ccLevelCsTwoToggle.setClickable(false);
            EditTextUtils.setEditTextFocusable(ccLevelCsThreeInput, false);
            ccCsRemarkInput.setText(getStringValue(fillData, "distance_cc_vertical_rem"));
        } else {
            EditTextUtils.setEditTextFocusable(ccLevelCsInput, true);
            ccLevelCsTwoToggle.setClickable(true);
            EditTextUtils.setEditTextFocusable(ccLevelCsThreeInput, true);
            ccLevelCsInput.setText(getStringValue(fillData, "distance_cc_level"));
            ccLevelCsThreeInput.setText(getStringValue(fillData, "distance_cc_vertical_value"));

            // Same 1-based lookup as the distance_sc group.
            int ccVerticalTag = NumberParser.parse(getStringValue(fillData, "distance_cc_vertical"));
            if (ccVerticalTag > 0) {
                ccLevelCsTwoToggle.setText(levelOptions[ccVerticalTag - 1]);
                ccLevelCsTwoToggle.setTag(ccVerticalTag);
            }
            ccCsRemarkInput.setText(getStringValue(fillData, "distance_cc_vertical_rem"));
        }


        // Same restore logic for near_sc.
        if (getStringValue(fillData, "near_sc_ortho").equals("1")) {
            setToggleState(nearScCornealSpeckleToggle, true);
            EditTextUtils.setEditTextFocusable(nearScLevelCsInput, false);
            nearScLevelCsTwoToggle.setClickable(false);
            EditTextUtils.setEditTextFocusable(nearScLevelCsThreeInput, false);
            nearScCsRemarkInput.setText(getStringValue(fillData, "near_sc_vertical_rem"));
        } else {
            EditTextUtils.setEditTextFocusable(nearScLevelCsInput, true);
            nearScLevelCsTwoToggle.setClickable(true);
            EditTextUtils.setEditTextFocusable(nearScLevelCsThreeInput, true);
            nearScLevelCsInput.setText(getStringValue(fillData, "near_sc_level"));
            nearScLevelCsThreeInput.setText(getStringValue(fillData, "near_sc_vertical_value"));

            // A stored "1" shows levelOptions[0] and sets tag 1.
            int scVerticalTag = NumberParser.parse(getStringValue(fillData, "near_sc_vertical"));
            if (scVerticalTag > 0) {
                nearScLevelCsTwoToggle.setText(levelOptions[scVerticalTag - 1]);
                nearScLevelCsTwoToggle.setTag(scVerticalTag);
            }
            nearScCsRemarkInput.setText(getStringValue(fillData, "near_sc_vertical_rem"));
        }


        // Same restore logic for near_cc.
        if (getStringValue(fillData, "near_cc_ortho").equals("1")) {
            setToggleState(nearCcCornealSpeckleToggle, true);
            EditTextUtils.setEditTextFocusable(nearCcLevelCsInput, false);
            nearCcLevelCsTwoToggle.setClickable(false);
            EditTextUtils.setEditTextFocusable(nearCcLevelCsThreeInput, false);
            nearCcCsRemarkInput.setText(getStringValue(fillData, "near_cc_vertical_rem"));
        } else {
            EditTextUtils.setEditTextFocusable(nearCcLevelCsInput, true);
            nearCcLevelCsTwoToggle.setClickable(true);
            EditTextUtils.setEditTextFocusable(nearCcLevelCsThreeInput, true);
            nearCcLevelCsInput.setText(getStringValue(fillData, "near_cc_level"));
            nearCcLevelCsThreeInput.setText(getStringValue(fillData, "near_cc_vertical_value"));

            int ccVerticalTag = NumberParser.parse(getStringValue(fillData, "near_cc_vertical"));
            if (ccVerticalTag > 0) {
                nearCcLevelCsTwoToggle.setText(levelOptions[ccVerticalTag - 1]);
                nearCcLevelCsTwoToggle.setTag(ccVerticalTag);
            }
            nearCcCsRemarkInput.setText(getStringValue(fillData, "near_cc_vertical_rem"));
        }
    }

    // 取得数据
    @Override
    public Map<String, Object> getData() {

        // A selected group writes its ortho flag as 1 and its remark. Its other keys keep whatever
        // values the map already had.
        if (scCornealSpeckleToggle.isSelected()) {
            // The flag is written as an Integer, 1 or 0, while fillData tests its string form
            // against "1".
            data.put("distance_sc_ortho", 1);
            data.put("distance_sc_vertical_rem", scCsRemarkInput.getText().toString().trim());
        } else {
            data.put("distance_sc_ortho", 0);
            data.put("distance_sc_level", scLevelCsInput.getText().toString().trim());
            data.put("distance_sc_vertical_value", scLevelCsThreeInput.getText().toString().trim());
            Object scVerticalTag = scLevelCsTwoToggle.getTag();
            // A null tag means the label was never picked and fillData found no positive index, so
            // the map keeps any earlier distance_sc_vertical value.
            if (scVerticalTag != null) {
                data.put("distance_sc_vertical", scVerticalTag);
            }
            data.put("distance_sc_vertical_rem", scCsRemarkInput.getText().toString().trim());
        }

        // Same write-back rules for distance_cc.
        if (ccCornealSpeckleToggle.isSelected()) {
            data.put("distance_cc_ortho", 1);
            data.put("distance_cc_vertical_rem", ccCsRemarkInput.getText().toString().trim());
        } else {
            data.put("distance_cc_ortho", 0);
            data.put("distance_cc_level", ccLevelCsInput.getText().toString().trim());
            data.put("distance_cc_vertical_value", ccLevelCsThreeInput.getText().toString().trim());
            Object ccVerticalTag = ccLevelCsTwoToggle.getTag();
            if (ccVerticalTag != null) {
                data.put("distance_cc_vertical", ccVerticalTag);

            }
            data.put("distance_cc_vertical_rem", ccCsRemarkInput.getText().toString().trim());

        }

        // Same write-back rules for near_sc.
        if (nearScCornealSpeckleToggle.isSelected()) {
            data.put("near_sc_ortho", 1);
            data.put("near_sc_vertical_rem", nearScCsRemarkInput.getText().toString().trim());
        } else {
            data.put("near_sc_ortho", 0);
            data.put("near_sc_level", nearScLevelCsInput.getText().toString().trim());
            data.put("near_sc_vertical_value", nearScLevelCsThreeInput.getText().toString().trim());
            Object nearScVerticalTag = nearScLevelCsTwoToggle.getTag();
            if (nearScVerticalTag != null) {
                data.put("near_sc_vertical", nearScVerticalTag);

            }
            data.put("near_sc_vertical_rem", nearScCsRemarkInput.getText().toString().trim());
        }

        // Same write-back rules for near_cc.
        if (nearCcCornealSpeckleToggle.isSelected()) {
            data.put("near_cc_ortho", 1);
            data.put("near_cc_vertical_rem", nearCcCsRemarkInput.getText().toString().trim());
        } else {
            data.put("near_cc_ortho", 0);
            data.put("near_cc_level", nearCcLevelCsInput.getText().toString().trim());
            data.put("near_cc_vertical_value", nearCcLevelCsThreeInput.getText().toString().trim());
            Object nearCcVerticalTag = nearCcLevelCsTwoToggle.getTag();
            if (nearCcVerticalTag != null) {
                data.put("near_cc_vertical", nearCcVerticalTag);

            }
            data.put("near_cc_vertical_rem", nearCcCsRemarkInput.getText().toString().trim());
        }

        // The returned map is the one fillData stored, now updated in place.
        return data;
    }

    /**
     * Creates one listener per label. The listener keeps this view so the picker can read context
     * and levelOptions, and keeps the input to focus after a pick.
     */
    private void bindChoiceListener(final TextView label, final EditText input) {
        label.setOnClickListener(new ChoiceClickListener(this, label, input));
    }

    /**
     * Sets the selected flag and the matching left drawable together, the same pair the toggle
     * click handlers set inline; only the selected flag is read back.
     */
    private void setToggleState(TextView view, boolean checked) {
        if (checked) {
            view.setSelected(true);
            view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.selected), null, null, null);
        } else {
            view.setSelected(false);
            view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);
        }
    }
}
