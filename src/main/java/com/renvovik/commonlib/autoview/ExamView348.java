/*
 * Builds an entry form whose fields map to the maddox_ record keys. The rows cover far and near
 * distance, the ref and lef sides, and sc and cc readings. Each row is a degrees EditText, a type
 * TextView label and a value EditText. initView inflates the layout, gives each label a
 * PickerClickListener aimed at its row's value field, and registers the sixteen editable fields.
 * fillData copies strings from the record map into the widgets and turns stored type numbers into
 * label text; getData writes the text and label tags back into that same map under the same keys.
 * The type number is 1-based in both directions, matching the tag PickerCallback stores.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;
import app.common.util.NumberParser;

import java.util.List;
import java.util.Map;

/**
 * 马氏杆检查
 */

public class ExamView348 extends ReportFileAttachment {
    /**
     * Holds the string passed to setRecordTime, and getPageName returns it unchanged; it stays
     * null until setRecordTime is called.
     */
    private String sectionKey;

    /**
     * Widgets come in triples named One, Two and Three: One is the degrees field, Two the label
     * that opens the type picker and carries the chosen type as its tag, and Three the value field
     * that takes focus after a pick.
     */
    private EditText farRefScOne;
    private TextView farRefScTwo;
    private EditText farRefScThree;
    private EditText farLefScOne;
    private TextView farLefScTwo;
    private EditText farLefScThree;
    private EditText farRefCcOne;
    private TextView farRefCcTwo;
    private EditText farRefCcThree;
    private EditText farLefCcOne;
    private TextView farLefCcTwo;
    private EditText farLefCcThree;
    private EditText nearRefScOne;
    private TextView nearRefScTwo;
    private EditText nearRefScThree;
    private EditText nearLefScOne;
    private TextView nearLefScTwo;
    private EditText nearLefScThree;
    private EditText nearRefCcOne;
    private TextView nearRefCcTwo;
    private EditText nearRefCcThree;
    private EditText nearLefCcOne;
    private TextView nearLefCcTwo;
    private EditText nearLefCcThree;

    /**
     * context must be set before initView runs, because initView reads it to load the names
     * and inflate the layout.
     */
    public ExamView348(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Each label gets its own listener holding that label and its paired field, so a pick changes
     * only that pair; the listener also keeps this view to reach context and verticalTypeNames.
     */
    private void bindPicker(TextView tv, EditText et_focus) {
        tv.setOnClickListener(new PickerClickListener(this, tv, et_focus));
    }

    /**
     * Display names for the type picker, loaded in initView. Index i is shown for stored type i +
     * 1, so a stored type of 2 displays the second entry. It is package-private because
     * PickerClickListener hands it to OptionPicker.
     */
    String[] verticalTypeNames = null;

    private void initView() {
        // Loaded before any listener is bound, since both the picker and fillData index into this
        // array.
        verticalTypeNames = context.getResources().getStringArray(R.array.rl_or_lr);

        // Inflated with a null parent, so rootView is not attached here and the caller of
        // getContentView places it.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_348, null);
        farRefScOne = (EditText) rootView.findViewById(R.id.et_far_ref_sc_one);
        farRefScTwo = (TextView) rootView.findViewById(R.id.et_far_ref_sc_two);
        farRefScThree = (EditText) rootView.findViewById(R.id.et_far_ref_sc_three);

        farLefScOne = (EditText) rootView.findViewById(R.id.et_far_lef_sc_one);
        farLefScTwo = (TextView) rootView.findViewById(R.id.et_far_lef_sc_two);
        farLefScThree = (EditText) rootView.findViewById(R.id.et_far_lef_sc_three);

        farRefCcOne = (EditText) rootView.findViewById(R.id.et_far_ref_cc_one);
        farRefCcTwo = (TextView) rootView.findViewById(R.id.et_far_ref_cc_two);
        farRefCcThree = (EditText) rootView.findViewById(R.id.et_far_ref_cc_three);

        farLefCcOne = (EditText) rootView.findViewById(R.id.et_far_lef_cc_one);
        farLefCcTwo = (TextView) rootView.findViewById(R.id.et_far_lef_cc_two);
        farLefCcThree = (EditText) rootView.findViewById(R.id.et_far_lef_cc_three);

        nearRefScOne = (EditText) rootView.findViewById(R.id.et_near_ref_sc_one);
        nearRefScTwo = (TextView) rootView.findViewById(R.id.et_near_ref_sc_two);
        nearRefScThree = (EditText) rootView.findViewById(R.id.et_near_ref_sc_three);

        nearLefScOne = (EditText) rootView.findViewById(R.id.et_near_lef_sc_one);
        nearLefScTwo = (TextView) rootView.findViewById(R.id.et_near_lef_sc_two);
        nearLefScThree = (EditText) rootView.findViewById(R.id.et_near_lef_sc_three);

        nearRefCcOne = (EditText) rootView.findViewById(R.id.et_near_ref_cc_one);
        nearRefCcTwo = (TextView) rootView.findViewById(R.id.et_near_ref_cc_two);
        nearRefCcThree = (EditText) rootView.findViewById(R.id.et_near_ref_cc_three);

        nearLefCcOne = (EditText) rootView.findViewById(R.id.et_near_lef_cc_one);
        nearLefCcTwo = (TextView) rootView.findViewById(R.id.et_near_lef_cc_two);
        nearLefCcThree = (EditText) rootView.findViewById(R.id.et_near_lef_cc_three);

        // Each label is paired with the value field of its own row; the degrees field plays no
        // part in picking.
        bindPicker(this.farRefScTwo, this.farRefScThree);
        bindPicker(this.farLefScTwo, this.farLefScThree);
        bindPicker(this.farRefCcTwo, this.farRefCcThree);
        bindPicker(this.farLefCcTwo, this.farLefCcThree);
        bindPicker(this.nearRefScTwo, this.nearRefScThree);
        bindPicker(this.nearLefScTwo, this.nearLefScThree);
        bindPicker(this.nearRefCcTwo, this.nearRefCcThree);
        bindPicker(this.nearLefCcTwo, this.nearLefCcThree);

        // Cleared before the sixteen editable fields are registered; the eight picker labels are
        // not added because they are set by the picker, not typed.
        editTexts.clear();
        addEditText(this.farRefScOne);
        addEditText(this.farRefScThree);
        addEditText(this.farLefScOne);
        addEditText(this.farLefScThree);
        addEditText(this.farRefCcOne);
        addEditText(this.farRefCcThree);
        addEditText(this.farLefCcOne);
        addEditText(this.farLefCcThree);
        addEditText(this.nearRefScOne);
        addEditText(this.nearRefScThree);
        addEditText(this.nearLefScOne);
        addEditText(this.nearLefScThree);
        addEditText(this.nearRefCcOne);
        addEditText(this.nearRefCcThree);
        addEditText(this.nearLefCcOne);
        addEditText(this.nearLefCcThree);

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

    /**
     * Left empty; all loading into the widgets happens in fillData.
     */
    @Override
    public void bindData(Map<String, Object> data) {
    }

    @Override
    public String getPageName() {
        return sectionKey;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // The map is kept so that getData later writes into this same object, leaving any keys it
        // does not handle untouched.
        this.data = data;
        this.farRefScOne.setText(getStringValue(data, "maddox_ref5m_degrees_sc"));
        // For each row the order is degrees text, then the type parsed from the _type key, then
        // the value text. With a type of 3 the label gets tag 3 and text verticalTypeNames[2]. A
        // type of zero or below leaves the label's text and tag as they were. Stored types must
        // stay within 1 to verticalTypeNames.length to index the array.
        int maddoxRef5mVerticalScType = NumberParser.parse(
                getStringValue(data, "maddox_ref5m_vertical_sc_type"));
        if (maddoxRef5mVerticalScType > 0) {
            // The tag, not the label text, is what getData saves, so it is set together with the
            // text.
            this.farRefScTwo.setTag(maddoxRef5mVerticalScType);
            this.farRefScTwo.setText(this.verticalTypeNames[maddoxRef5mVerticalScType - 1]);
        }
        this.farRefScThree.setText(getStringValue(data, "maddox_ref5m_vertical_sc"));

        this.farRefCcOne.setText(getStringValue(data, "maddox_ref5m_degrees_cc"));
        int maddoxRef5mVerticalCcType = NumberParser.parse(
                getStringValue(data, "maddox_ref5m_vertical_cc_type"));
        if (maddoxRef5mVerticalCcType > 0) {
            this.farRefCcTwo.setTag(maddoxRef5mVerticalCcType);
            this.farRefCcTwo.setText(this.verticalTypeNames[maddoxRef5mVerticalCcType - 1]);
        }
        this.farRefCcThree.setText(getStringValue(data, "maddox_ref5m_vertical_cc"));

        this.nearRefScOne.setText(getStringValue(data, "maddox_ref33cm_degrees_sc"));
        int maddoxRef33cmVerticalScType = NumberParser.parse(
                getStringValue(data, "maddox_ref33cm_vertical_sc_type"));
        if (maddoxRef33cmVerticalScType > 0) {
            this.nearRefScTwo.setTag(maddoxRef33cmVerticalScType);
            this.nearRefScTwo.setText(this.verticalTypeNames[maddoxRef33cmVerticalScType - 1]);
        }
        this.nearRefScThree.setText(getStringValue(data, "maddox_ref33cm_vertical_sc"));

        this.nearRefCcOne.setText(getStringValue(data, "maddox_ref33cm_degrees_cc"));
        int maddoxRef33cmVerticalCcType = NumberParser.parse(
                getStringValue(data, "maddox_ref33cm_vertical_cc_type"));
        if (maddoxRef33cmVerticalCcType > 0) {
            this.nearRefCcTwo.setTag(maddoxRef33cmVerticalCcType);
            this.nearRefCcTwo.setText(this.verticalTypeNames[maddoxRef33cmVerticalCcType - 1]);
        }
        this.nearRefCcThree.setText(getStringValue(data, "maddox_ref33cm_vertical_cc"));


        // The far lef rows read their type and value from maddox_prism_lef5m_ keys, while their
        // degrees use maddox_lef5m_; getData writes the same keys, so the two methods must change
        // together.
        this.farLefScOne.setText(getStringValue(data, "maddox_lef5m_degrees_sc"));
        int maddoxRef5mHorizontalScType = NumberParser.parse(
                getStringValue(data, "maddox_prism_lef5m_vertical_sc_type"));
        if (maddoxRef5mHorizontalScType > 0) {
            this.farLefScTwo.setTag(maddoxRef5mHorizontalScType);
            this.farLefScTwo.setText(this.verticalTypeNames[maddoxRef5mHorizontalScType - 1]);
        }
        this.farLefScThree.setText(getStringValue(data, "maddox_prism_lef5m_vertical_sc"));

        this.farLefCcOne.setText(getStringValue(data, "maddox_lef5m_degrees_cc"));
        int maddoxRef5mHorizontalCcType = NumberParser.parse(
                getStringValue(data, "maddox_prism_lef5m_vertical_cc_type"));
        if (maddoxRef5mHorizontalCcType > 0) {
            this.farLefCcTwo.setTag(maddoxRef5mHorizontalCcType);
            this.farLefCcTwo.setText(this.verticalTypeNames[maddoxRef5mHorizontalCcType - 1]);
        }
        this.farLefCcThree.setText(getStringValue(data, "maddox_prism_lef5m_vertical_cc"));

        // The near lef rows use maddox_lef33cm_ keys for all three fields, unlike the far lef
        // rows.
        this.nearLefScOne.setText(getStringValue(data, "maddox_lef33cm_degrees_sc"));
        int maddoxRef33cmHorizontalScType = NumberParser.parse(
                getStringValue(data, "maddox_lef33cm_vertical_sc_type"));
        if (maddoxRef33cmHorizontalScType > 0) {
            this.nearLefScTwo.setTag(maddoxRef33cmHorizontalScType);
            this.nearLefScTwo.setText(this.verticalTypeNames[maddoxRef33cmHorizontalScType - 1]);
        }
        this.nearLefScThree.setText(getStringValue(data, "maddox_lef33cm_vertical_sc"));

        this.nearLefCcOne.setText(getStringValue(data, "maddox_lef33cm_degrees_cc"));
        int maddoxRef33cmHorizontalCcType = NumberParser.parse(
                getStringValue(data, "maddox_lef33cm_vertical_cc_type"));
        if (maddoxRef33cmHorizontalCcType > 0) {
            this.nearLefCcTwo.setTag(maddoxRef33cmHorizontalCcType);
            this.nearLefCcTwo.setText(this.verticalTypeNames[maddoxRef33cmHorizontalCcType - 1]);
        }
        this.nearLefCcThree.setText(getStringValue(data, "maddox_lef33cm_vertical_cc"));

    }

    /**
     * Writes into the map stored by fillData, so fillData must run first. Text fields are trimmed,
     * so " 12 " is saved as "12". Each _type key receives the label's tag: an Integer of 1 or more
     * after a load or a pick, or null when neither has happened for that label.
     */
    @Override
    public Map<String, Object> getData() {

        this.data.put("maddox_ref5m_degrees_sc", this.farRefScOne.getText().toString().trim());
        this.data.put("maddox_ref5m_vertical_sc_type", this.farRefScTwo.getTag());
        this.data.put("maddox_ref5m_vertical_sc", this.farRefScThree.getText().toString().trim());

        this.data.put("maddox_ref5m_degrees_cc", this.farRefCcOne.getText().toString().trim());
        this.data.put("maddox_ref5m_vertical_cc_type", this.farRefCcTwo.getTag());
        this.data.put("maddox_ref5m_vertical_cc", this.farRefCcThree.getText().toString().trim());

        this.data.put("maddox_ref33cm_degrees_sc", this.nearRefScOne.getText().toString().trim());
        this.data.put("maddox_ref33cm_vertical_sc_type", this.nearRefScTwo.getTag());
        this.data.put("maddox_ref33cm_vertical_sc", this.nearRefScThree.getText().toString().trim());

        this.data.put("maddox_ref33cm_degrees_cc", this.nearRefCcOne.getText().toString().trim());
        this.data.put("maddox_ref33cm_vertical_cc_type", this.nearRefCcTwo.getTag());
        this.data.put("maddox_ref33cm_vertical_cc", this.nearRefCcThree.getText().toString().trim());


        this.data.put("maddox_lef5m_degrees_sc", this.farLefScOne.getText().toString().trim());
        this.data.put("maddox_prism_lef5m_vertical_sc_type", this.farLefScTwo.getTag());
        this.data.put("maddox_prism_lef5m_vertical_sc", this.farLefScThree.getText().toString().trim());

        this.data.put("maddox_lef5m_degrees_cc", this.farLefCcOne.getText().toString().trim());
        this.data.put("maddox_prism_lef5m_vertical_cc_type", this.farLefCcTwo.getTag());
        this.data.put("maddox_prism_lef5m_vertical_cc", this.farLefCcThree.getText().toString().trim());


        this.data.put("maddox_lef33cm_degrees_sc", this.nearLefScOne.getText().toString().trim());
        this.data.put("maddox_lef33cm_vertical_sc_type", this.nearLefScTwo.getTag());
        this.data.put("maddox_lef33cm_vertical_sc", this.nearLefScThree.getText().toString().trim());

        this.data.put("maddox_lef33cm_degrees_cc", this.nearLefCcOne.getText().toString().trim());
        this.data.put("maddox_lef33cm_vertical_cc_type", this.nearLefCcTwo.getTag());
        this.data.put("maddox_lef33cm_vertical_cc", this.nearLefCcThree.getText().toString().trim());
        return data;
    }

}
