/*
 * Builds a form with two matching groups of widgets, one keyed by sc and one by cc, each with a
 * horizontal edit, a vertical type picker, a vertical edit, a remark edit and a toggle view.
 * fillData copies the map into the widgets and keeps the map in data, and getData writes the
 * widgets back into that same map and returns it. Selecting a group's toggle clears and locks its
 * level widgets, while its remark stays editable. The vertical type is chosen through
 * LevelPickerClickListener and LevelPickerResultCallback, which keep a 1-based index into
 * levelOptions in the picker view's tag.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.R;
import app.common.util.EditTextUtils;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;

import java.util.List;
import java.util.Map;

/**
 * @className ExamView160
 */

public class ExamView160  extends ReportFileAttachment {
    /**
     * The sc group; each cc field below mirrors one sc field, and each sc step in this class has a
     * matching cc step.
     */
    private EditText scLevelEdit = null;                //水平
    /**
     * Shows the chosen option's text, and its tag holds the 1-based type that getData reads.
     */
    private TextView scLevelTwoView = null;             //垂直方式
    private EditText scLevelThreeEdit = null;           // 垂直输入框
    private EditText scRemarkEdit = null;               // 备注
    private TextView scCornealSpeckleView = null;       // 角膜斑状阴影

    private EditText ccLevelEdit = null;                //水平
    private TextView ccLevelTwoView = null;             //垂直方式
    private EditText ccLevelThreeEdit = null;           // 垂直输入框
    private EditText ccRemarkEdit = null;               // 备注
    private TextView ccCornealSpeckleView = null;       // 角膜斑状阴影
    /**
     * Set only through setRecordTime, so getPageName returns null until that is called.
     */
    private String tag;
    /**
     * Package-visible so LevelPickerClickListener can hand it to the picker dialog; a stored type
     * n is shown as levelOptions[n - 1].
     */
    String[] levelOptions = null;


    /**
     * context must be assigned before initView, which inflates the layout and reads resources
     * with it.
     */
    public ExamView160(Context context) {
        this.context = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Inflated without a parent; getContentView hands out this root.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_329, null);
        // Emptied so the list returned by getEditTexts holds only the six fields passed to
        // addEditText below.
        editTexts.clear();
        this.scCornealSpeckleView = (TextView) rootView.findViewById(R.id.tv_sc_corneal_speckle);
        this.scLevelEdit = (EditText) rootView.findViewById(R.id.et_sc_level_cs);
        this.scLevelTwoView = (TextView) rootView.findViewById(R.id.tv_sc_level_cs_two);
        this.scLevelThreeEdit = (EditText) rootView.findViewById(R.id.et_sc_level_cs_three);
        this.scRemarkEdit = (EditText) rootView.findViewById(R.id.et_sc_cs_remark);

        this.ccCornealSpeckleView = (TextView) rootView.findViewById(R.id.tv_cc_corneal_speckle);
        this.ccLevelEdit = (EditText) rootView.findViewById(R.id.et_cc_level_cs);
        this.ccLevelTwoView = (TextView) rootView.findViewById(R.id.tv_cc_level_cs_two);
        this.ccLevelThreeEdit = (EditText) rootView.findViewById(R.id.et_cc_level_cs_three);
        this.ccRemarkEdit = (EditText) rootView.findViewById(R.id.et_cc_cs_remark);

        // Loaded before any picker can be clicked or fillData can run, since both index into it.
        levelOptions = context.getResources().getStringArray(R.array.rl_or_lr);

        // setOnClickListener also makes a view clickable, so later locking must come after this
        // call to turn clicks off with setClickable(false).
        bindPicker(scLevelTwoView, scLevelThreeEdit);
        bindPicker(ccLevelTwoView, ccLevelThreeEdit);

        addEditText(scLevelEdit);
        addEditText(scLevelThreeEdit);
        addEditText(scRemarkEdit);
        addEditText(ccLevelEdit);
        addEditText(ccLevelThreeEdit);
        addEditText(ccRemarkEdit);



        // The view's selected flag is the state that getData reads; the drawable only mirrors it.
        scCornealSpeckleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Posted on every click, before the state changes.
                InputWatchers.postRefreshEvent();
                if (scCornealSpeckleView.isSelected()) {
                    scCornealSpeckleView.setSelected(false);
                    scCornealSpeckleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.mipmap.unselect), null, null, null);
                    // setFocusable(false) also clears focus in touch mode and setFocusable(true)
                    // does not restore it, so both calls are needed; values cleared while locked
                    // stay empty.
                    scLevelEdit.setFocusable(true);
                    scLevelEdit.setFocusableInTouchMode(true);
                    scLevelTwoView.setClickable(true);
                    scLevelThreeEdit.setFocusable(true);
                    scLevelThreeEdit.setFocusableInTouchMode(true);
                } else {
                    scCornealSpeckleView.setSelected(true);
                    scCornealSpeckleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.mipmap.selected), null, null, null);

                    // Locking empties the horizontal text, the type tag and text, and the vertical
                    // text, so an unlock starts blank; the remark edit is left as it is.
                    scLevelEdit.setText(""); //清空值
                    scLevelEdit.setFocusable(false);
                    // The tag becomes an empty string rather than null, so after a lock and unlock
                    // getData writes an empty string for the type key unless a new type is picked.
                    scLevelTwoView. setTag(""); //清空值
                    scLevelTwoView. setText(""); //清空值
                    scLevelTwoView.setClickable(false);
                    scLevelThreeEdit.setText(""); //清空值
                    scLevelThreeEdit.setFocusable(false);
                }

            }
        });
        // The same toggle for the cc group.
        ccCornealSpeckleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                if (ccCornealSpeckleView.isSelected()) {
                    ccCornealSpeckleView.setSelected(false);
                    ccCornealSpeckleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.mipmap.unselect), null, null, null);
                    ccLevelEdit.setFocusable(true);
                    ccLevelEdit.setFocusableInTouchMode(true);
                    ccLevelTwoView.setClickable(true);
                    ccLevelThreeEdit.setFocusable(true);
                    ccLevelThreeEdit.setFocusableInTouchMode(true);

                } else {
                    ccCornealSpeckleView.setSelected(true);
                    ccCornealSpeckleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.mipmap.selected), null, null, null);

                    ccLevelEdit.setText(""); //清空值
                    ccLevelEdit.setFocusable(false);
                    ccLevelTwoView. setTag(""); //清空值
                    ccLevelTwoView. setText(""); //清空值
                    ccLevelTwoView.setClickable(false);
                    ccLevelThreeEdit.setText(""); //清空值
                    ccLevelThreeEdit.setFocusable(false);

                }
            }
        });
    }



    /**
     * Each listener is bound to one picker view and the vertical edit of its own group.
     */
    private void bindPicker(final TextView levelPickerView, final EditText levelEdit) {
        levelPickerView.setOnClickListener(new LevelPickerClickListener(this,levelPickerView,levelEdit));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void bindData(Map<String, Object> map) {

    }

    @Override
    public void fillData(Map<String, Object> map) {
        // Kept so getData writes into this same map; keys this class never writes survive the
        // round trip.
        data = map;
        String sc = getStringValue(map, "base_ht_otrho_sc");
        // Only the string "1" locks the fields; any other value loads them. In the locked branch
        // the stored level values are not shown.
        if(sc.equals("1")){
            setToggleState(scCornealSpeckleView, true);
            // Only focus and clickability are locked here; no widget text is cleared, unlike in
            // the toggle listener.
            EditTextUtils.setEditTextFocusable(scLevelEdit, false);
            scLevelTwoView.setClickable(false);
            EditTextUtils.setEditTextFocusable(scLevelThreeEdit, false);
            scRemarkEdit.setText(getStringValue(map, "base_ht_rem_sc"));
        } else {
            EditTextUtils.setEditTextFocusable(scLevelEdit, true);
            scLevelTwoView.setClickable(true);
            EditTextUtils.setEditTextFocusable(scLevelThreeEdit, true);
            scLevelEdit.setText(getStringValue(map, "base_ht_horizontal_sc"));
            scLevelThreeEdit.setText(getStringValue(map, "base_ht_vertical_sc"));
            // Example: a stored type of "2" gives 2, shows levelOptions[1] and keeps tag 2; a type
            // of 0 or below leaves the picker text and tag unchanged.
            int vertical =  NumberParser.parseInt(getStringValue(map, "base_ht_vertical_type_sc"));
            if(vertical > 0) {
                scLevelTwoView.setText(levelOptions[vertical - 1]);
                // 与选择器一致，保存从1开始的类型值
                scLevelTwoView.setTag(vertical);
            }
            scRemarkEdit.setText(getStringValue(map, "base_ht_rem_sc"));

        }
        // The cc group is handled the same way, whatever the sc result.
        String cc = getStringValue(map, "base_ht_otrho_cc");
        if(cc.equals("1")){
            setToggleState(ccCornealSpeckleView, true);
            EditTextUtils.setEditTextFocusable(ccLevelEdit, false);
            ccLevelTwoView.setClickable(false);
            EditTextUtils.setEditTextFocusable(ccLevelThreeEdit, false);
            ccRemarkEdit.setText(getStringValue(map, "base_ht_rem_cc"));
        } else {
            EditTextUtils.setEditTextFocusable(ccLevelEdit, true);
            ccLevelTwoView.setClickable(true);
            EditTextUtils.setEditTextFocusable(ccLevelThreeEdit, true);
            ccLevelEdit.setText(getStringValue(map, "base_ht_horizontal_cc"));
            ccLevelThreeEdit.setText(getStringValue(map, "base_ht_vertical_cc"));
            int vertical =  NumberParser.parseInt(getStringValue(map, "base_ht_vertical_type_cc"));
            if(vertical > 0) {
                ccLevelTwoView.setText(levelOptions[vertical - 1]);
                // 与选择器一致，保存从1开始的类型值
                ccLevelTwoView.setTag(vertical);
            }
            ccRemarkEdit.setText(getStringValue(map, "base_ht_rem_cc"));
        }

    }

    /**
     * Sets the selected flag and the drawable together, like the click listeners, but without
     * clearing or locking fields. This class only ever passes true.
     */
    private void setToggleState(TextView v, boolean state) {
        if (state) {
            v.setSelected(true);
            v.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                    .getDrawable(R.mipmap.selected), null, null, null);
        } else {
            v.setSelected(false);
            v.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                    .getDrawable(R.mipmap.unselect), null, null, null);
        }

    }

    @Override
    public Map<String, Object> getData() {
        // data is the map given to fillData and is updated in place. A selected toggle writes only
        // the flag 1 and the remark, leaving the other sc keys as the map held them.
        if(scCornealSpeckleView.isSelected()){
            // The flag is stored as the Integer 1 or 0, while fillData compares its string form
            // with "1".
            data.put("base_ht_otrho_sc", 1);
            data.put("base_ht_rem_sc", scRemarkEdit.getText().toString().trim());
        } else {
            data.put("base_ht_otrho_sc", 0);
            data.put("base_ht_horizontal_sc", scLevelEdit.getText().toString().trim());
            data.put("base_ht_vertical_sc", scLevelThreeEdit.getText().toString().trim());
            // A null tag means no type was picked or loaded, so the type key keeps whatever the
            // map already held.
            if(scLevelTwoView.getTag() != null){
                data.put("base_ht_vertical_type_sc", scLevelTwoView.getTag());
            }
            data.put("base_ht_rem_sc", scRemarkEdit.getText().toString().trim());

        }
        if(ccCornealSpeckleView.isSelected()){
            data.put("base_ht_otrho_cc", 1);
            data.put("base_ht_rem_cc", ccRemarkEdit.getText().toString().trim());
        } else {
            data.put("base_ht_otrho_cc", 0);
            data.put("base_ht_horizontal_cc", ccLevelEdit.getText().toString().trim());
            data.put("base_ht_vertical_cc", ccLevelThreeEdit.getText().toString().trim());
            if(ccLevelTwoView.getTag() != null){
                data.put("base_ht_vertical_type_cc", ccLevelTwoView.getTag());
            }
            data.put("base_ht_rem_cc", ccRemarkEdit.getText().toString().trim());

        }
        return data;
    }

    /**
     * getPageName returns this string.
     */
    @Override
    public void setRecordTime(String s) {
        this.tag = s;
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
