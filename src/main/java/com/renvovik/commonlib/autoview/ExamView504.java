/*
 * Builds and drives a nystagmus examination form: it inflates a layout, wires option pickers and
 * two nested yes/no radio groups, and maps the form to and from a shared `data` map. `fillData`
 * must run before `getData`, because `getData` writes into the map `fillData` stored. The outer
 * radio group decides whether the nystagmus section is shown and saved. The inner radio group
 * decides the same for the face, head and jaw pickers. Picker choices are stored as 1-based option
 * numbers in each `TextView`'s tag. They are read back by indexing the resource arrays with that
 * number minus one.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.EventBusHost;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;
import app.common.util.OptionPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * APP端眼震记录单
 */
public class ExamView504 extends ReportFileAttachment {

    private List<EditText> editTexts3 = new ArrayList<>();
    /**
     * Outer yes/no choice, saved as `nystagmus_status` 1 or 2; its listener shows or hides
     * `nystagmusLayout`.
     */
    private RadioGroup nystagmusGroup;
    private RadioButton nystagmusPresentRadio;
    private RadioButton nystagmusAbsentRadio;
    /**
     * Inner choice, only read or saved when nystagmus is present; it becomes
     * `nystagmus_middle_status` and toggles `middleJdLayout`.
     */
    private RadioGroup middleJdGroup;
    private RadioButton middleJdPresentRadio;
    private RadioButton middleJdAbsentRadio;
    /**
     * Picker-backed text; the visible text is the option label, while the tag carries the 1-based
     * option number that `getData` saves.
     */
    private TextView faceText;
    private TextView headText;
    private TextView jawText;
    private LinearLayout middleJdLayout;
    private LinearLayout nystagmusLayout;
    /**
     * Free-text value, saved trimmed as `nystagmus_value` when nystagmus is present.
     */
    private EditText valueEdit;
    private TextView natureText;
    private TextView directionText;
    private TextView reserveText;
    /**
     * Set by `setRecordTime` and returned unchanged by `getPageName`.
     */
    private String title;

    public ExamView504(Context c) {
        context = c;
        initView();
    }

    /**
     * 初始化界面
     */
    private String[] faceOptions = null;// 面部
    /**
     * Filled in `initView` from string resources; stored codes index them as code minus one, so
     * code 1 maps to the first label.
     */
    private String[] headOptions = null;// 头位
    private String[] jawOptions = null;// 下巴
    private String[] natureOptions = null;// 正常-属性
    private String[] directionOptions = null;// 方向
    private void initView() {
        // The arrays must be loaded before `bindOptionClick` runs below, since each click listener
        // captures the array reference it is given at bind time.
        faceOptions = context.getResources().getStringArray(R.array.xrs_face);
        headOptions = context.getResources().getStringArray(R.array.xrs_head);
        jawOptions = context.getResources().getStringArray(R.array.xrs_xiaba);
        natureOptions = context.getResources().getStringArray(R.array.xrs_zhengchan);
        directionOptions = context.getResources().getStringArray(R.array.xrs_fangxiang);
        // Inflated without a parent; `getContentView` hands this root to the caller.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_504, null);
        editTexts3.clear();
        nystagmusGroup = (RadioGroup) rootView.findViewById(R.id.rg_nystagmus);
        nystagmusAbsentRadio = (RadioButton) rootView.findViewById(R.id.rb_nystagmus_fou);
        nystagmusPresentRadio = (RadioButton) rootView.findViewById(R.id.rb_nystagmus_shi);
        middleJdGroup = (RadioGroup) rootView.findViewById(R.id.rg_zhong_jd);
        middleJdAbsentRadio = (RadioButton) rootView.findViewById(R.id.rb_zjd_not_presence);
        middleJdPresentRadio = (RadioButton) rootView.findViewById(R.id.rb_zjd_presence);
        faceText = (TextView) rootView.findViewById(R.id.tv_nystagmus_one);
        headText = (TextView) rootView.findViewById(R.id.tv_nystagmus_two);
        jawText = (TextView) rootView.findViewById(R.id.tv_nystagmus_three);
        middleJdLayout = (LinearLayout) rootView.findViewById(R.id.ll_nystagmus_presence);
        nystagmusLayout = (LinearLayout) rootView.findViewById(R.id.ll_nystagmus);
        valueEdit = (EditText) rootView.findViewById(R.id.et_nystagmus_mm);
        natureText = (TextView) rootView.findViewById(R.id.tv_zhengchan_attr);
        directionText = (TextView) rootView.findViewById(R.id.tv_fangxiang);

        bindOptionClick(faceText, faceOptions);
        bindOptionClick(headText, headOptions);
        bindOptionClick(jawText, jawOptions);
        bindOptionClick(natureText, natureOptions);
        bindOptionClick(directionText, directionOptions);

        // Fires on user taps and also when `fillData` calls `setChecked`, so restoring data also
        // posts refresh events.
        nystagmusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_nystagmus_fou) { // 眼震状态-无
                    nystagmusLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_nystagmus_shi) {// 眼震状态-有
                    nystagmusLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same pattern as the outer group, but it only toggles the face/head/jaw section inside
        // the nystagmus section.
        middleJdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_zjd_not_presence) { // 中间状态-不存在
                    middleJdLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_zjd_presence) {// 中间状态-存在
                    middleJdLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts3;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public void fillData(Map<String, Object> data) {
        // Kept so `getData` can write its results back into this same map.
        this.data = data;
        // Only "1" and "2" are handled; any other value leaves both radios unchecked and the
        // section in its layout-default state.
        String xrState = getStringValue(data, "nystagmus_status");// 眼震状态
        if (xrState.equals("1")) {// 状态为无
            nystagmusAbsentRadio.setChecked(true);
        } else if (xrState.equals("2")) {// 状态为有
            nystagmusPresentRadio.setChecked(true);
            // Shown explicitly here in addition to what the group listener does when the radio is
            // checked.
            nystagmusLayout.setVisibility(View.VISIBLE);
            // Nested values are read only when the outer status is 2, mirroring the branch
            // structure in `getData`.
            String middleState = getStringValue(data, "nystagmus_middle_status");// 中间状态
            if (middleState.equals("1")) {// 状态为不存在
                middleJdAbsentRadio.setChecked(true);
            } else if (middleState.equals("2")) {// 状态为存在
                middleJdPresentRadio.setChecked(true);
                middleJdLayout.setVisibility(View.VISIBLE);
                String faceState = getStringValue(data, "nystagmus_middle_face");
                if (!TextUtils.isEmpty(faceState)) {
                    faceText.setTag(faceState);
                    // Example: a stored face value "3" keeps tag "3" and shows `faceOptions[2]`,
                    // the third label.
                    int index = NumberParser.parseInt(faceState);
                    faceText.setText(faceOptions[index - 1]);
                }
                String headState = getStringValue(data, "nystagmus_middle_head");
                if (!TextUtils.isEmpty(headState)) {
                    headText.setTag(headState);
                    int index = NumberParser.parseInt(headState);
                    headText.setText(headOptions[index - 1]);
                }
                String jawState = getStringValue(data, "nystagmus_middle_jaw");
                if (!TextUtils.isEmpty(jawState)) {
                    jawText.setTag(jawState);
                    int index = NumberParser.parseInt(jawState);
                    jawText.setText(jawOptions[index - 1]);
                }
            }
            // Value, nature and direction belong to the outer "present" branch, so they load
            // whatever the middle status is.
            String valueStr = getStringValue(data, "nystagmus_value");
            valueEdit.setText(valueStr);
            String natureState = getStringValue(data, "nystagmus_nature");
            if (!TextUtils.isEmpty(natureState)) {// 正常
                // Unlike face/head/jaw, whose tag is the raw string, the tag here is the parsed
                // int; `getData` then stores the tag object as is.
                natureText.setTag(NumberParser.parseInt(natureState));
                int index = NumberParser.parseInt(natureState);
                natureText.setText(natureOptions[index - 1]);
            }
            String directionState = getStringValue(data, "nystagmus_direction");
            if (!TextUtils.isEmpty(directionState)) {
                directionText.setTag(NumberParser.parseInt(directionState));
                int index = NumberParser.parseInt(directionState);
                directionText.setText(directionOptions[index - 1]);
            }
        }
    }

    @Override
    public Map<String, Object> getData() {
        // Any state other than the "none" radio being checked, including neither radio checked, is
        // saved as status 2.
        if (nystagmusAbsentRadio.isChecked()) {// 眼震状态无
            data.put("nystagmus_status", 1);// 选无
        } else {// 眼震状态有
            data.put("nystagmus_status", 2);// 选有
            // Likewise, the middle status is 2 unless the "not present" radio is checked; keys of
            // a skipped branch are not removed from the map.
            if (middleJdAbsentRadio.isChecked()) {// 不存在
                data.put("nystagmus_middle_status", 1);// 选不存在
            } else {// 存在
                data.put("nystagmus_middle_status", 2);// 选存在
                // A tag exists only after a pick or a restore; `String.valueOf` turns a picker's
                // int tag such as 3 into "3".
                if (faceText.getTag() != null) {
                    data.put("nystagmus_middle_face", String.valueOf(faceText.getTag()));
                }
                if (headText.getTag() != null) {
                    data.put("nystagmus_middle_head", String.valueOf(headText.getTag()));
                }
                if (jawText.getTag() != null) {
                    data.put("nystagmus_middle_jaw", String.valueOf(jawText.getTag()));
                }
            }
            String value = valueEdit.getText().toString().trim();
            data.put("nystagmus_value", value);
            if (natureText.getTag() != null) {
                // The tag object is stored directly, so the value type is whatever set it: an int
                // from the picker or from `fillData`.
                data.put("nystagmus_nature", natureText.getTag());
            }
            if (directionText.getTag() != null) {
                data.put("nystagmus_direction", directionText.getTag());
            }
        }
        // Returns the same map instance that `fillData` received, now updated.
        return data;
    }

    @Override
    public void setRecordTime(String date) {
        title = date;
    }

    @Override
    public String getPageName() {
        return title;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * 设置点选事件
     */
    private void bindOptionClick(final TextView t, final String[] options) {
        // The `TextView` and array are captured as finals, so every click reopens the same option
        // list for that field.
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker(t, options, false);
            }
        });
    }

    /**
     * 选择事件
     */
    private void showPicker(final TextView t, String[] options, boolean isExclude) {
        // On a pick, it posts a `ChangeEvent` and then records the choice on the `TextView`.
        OptionPicker.show(context, options, new OptionPicker.Listener() {
            @Override
            public void onPicked(int index, String option) {
                EventBusHost.getInstance().post(new ChangeEvent());
                // The picker index is 0-based, so picking the third option (index 2) stores tag 3,
                // which matches the 1-based codes that `fillData` reads.
                t.setTag(index + 1);
                t.setText(option);
            }
        });
    }
}
