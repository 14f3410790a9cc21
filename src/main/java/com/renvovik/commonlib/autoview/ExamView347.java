/*
 * Builds a form with four groups, `sc`/`cc` × long/near, and copies their values between the
 * widgets and a map. Each group has three parts: a check toggle, a text view that opens an option
 * picker, and a remark field. Ticking the toggle clears the group's picker and remark and locks
 * them; unticking it unlocks them. A picked option is kept in the view's tag as a 1-based code.
 * `fillData` keeps the map and restores each group from its keys. `getData` writes the groups back
 * into that same map, so `fillData` must come first.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.core.common.R;
import app.common.core.event.ChangeEvent;
import app.common.util.EventBusHost;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;
import app.common.util.OptionPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamView347 extends ReportFileAttachment {

    private String                recordId;
    private TextView              scLongCheck, scLongSelect, scNearCheck, scNearSelect;
    private TextView              ccLongCheck, ccLongSelect, ccNearCheck, ccNearSelect;
    private EditText              scLongRemark, scNearRemark;
    private EditText              ccLongRemark, ccNearRemark;
    /**
     * `getEditTexts` returns this list rather than the inherited `editTexts`; `initView` only
     * clears it.
     */
    private List<EditText>        editTexts2 = new ArrayList<>();
    /**
     * Loaded from `R.array.ortho` in `initView`; a stored type code n is shown as `options[n -
     * 1]`, and picking position p stores p + 1.
     */
    private String[]              options    = null;

    public ExamView347(Context con) {
        context = con;
        initView();
    }

    //初始化选中状态
    private void setCheckState(TextView tv, boolean isSelected) {
        if (isSelected) {
            tv.setSelected(true);
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.selected), null, null, null);
        } else {
            tv.setSelected(false);
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.unselect), null, null, null);
        }
    }

    private void bindOptionPicker(final TextView textView, final String[] optionsArray) {
        // Each click opens a new dialog over the same array that was passed in when the listener
        // was bound.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(textView, optionsArray);
            }
        });
    }

    private void showOptionDialog(final TextView textView, final String[] optionsArray) {
        OptionPicker.show(context, optionsArray, new OptionPicker.OptionSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // A change event is posted on every pick, even when the same option is picked
                // again.
                EventBusHost.getInstance().post(new ChangeEvent());
                // The tag holds position + 1, so picking the first option (position 0) stores "1",
                // which `fillData` shows again as `options[1 - 1]`; `fillData` treats "0" or empty
                // as no choice.
                textView.setTag(String.valueOf(position + 1));
                textView.setText(text);
            }
        });
    }

    private void initView() {
        // Inflated with no parent; `getContentView` returns this detached root.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_503, null);
        editTexts2.clear();
        // This must happen before the `bindOptionPicker` calls below, because each listener keeps
        // the array reference it is given; binding first would hand the pickers null.
        options = context.getResources().getStringArray(R.array.ortho);

        scLongCheck = (TextView) rootView.findViewById(R.id.tv_sc_check_long_ortho);
        scLongSelect = (TextView) rootView.findViewById(R.id.tv_sc_select_long_ortho);
        scLongRemark = (EditText) rootView.findViewById(R.id.et_sc_ct_long_remark);
        scNearCheck = (TextView) rootView.findViewById(R.id.tv_sc_check_near_ortho);
        scNearSelect = (TextView) rootView.findViewById(R.id.tv_sc_select_near_ortho);
        scNearRemark = (EditText) rootView.findViewById(R.id.et_sc_ct_near_remark);

        ccLongCheck = (TextView) rootView.findViewById(R.id.tv_cc_check_long_ortho);
        ccLongSelect = (TextView) rootView.findViewById(R.id.tv_cc_select_long_ortho);
        ccLongRemark = (EditText) rootView.findViewById(R.id.et_cc_ct_long_remark);
        ccNearCheck = (TextView) rootView.findViewById(R.id.tv_cc_check_near_ortho);
        ccNearSelect = (TextView) rootView.findViewById(R.id.tv_cc_select_near_ortho);
        ccNearRemark = (EditText) rootView.findViewById(R.id.et_cc_ct_near_remark);

        //设置弹出选项
        bindOptionPicker(scLongSelect, options);
        bindOptionPicker(scNearSelect, options);
        bindOptionPicker(ccLongSelect, options);
        bindOptionPicker(ccNearSelect, options);

        // The four toggle listeners follow one pattern, and each click posts a refresh event
        // before the state changes. Ticking clears the picker's tag to "" and its text, empties
        // the remark, and blocks both. Unticking makes the picker clickable and the remark
        // focusable again.
        scLongCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                if (scLongCheck.isSelected()) {
                    scLongCheck.setSelected(false);
                    scLongCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.unselect), null, null, null);
                    scLongSelect.setClickable(true);
                    scLongRemark.setFocusable(true);
                    // `setFocusable(false)` on the ticking path also clears
                    // focusable-in-touch-mode, so `setFocusable(true)` alone would not let a touch
                    // focus the remark again.
                    scLongRemark.setFocusableInTouchMode(true);
                } else {
                    scLongCheck.setSelected(true);
                    scLongCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.selected), null, null, null);
                    scLongSelect.setClickable(false);
                    // The tag becomes "" rather than null. If the group is ticked and then
                    // unticked without a new pick, `getData` writes "" for `distance_type_sc`.
                    scLongSelect.setTag("");
                    scLongSelect.setText("");
                    scLongRemark.setText("");
                    scLongRemark.setFocusable(false);
                }
            }
        });
        scNearCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                if (scNearCheck.isSelected()) {
                    scNearCheck.setSelected(false);
                    scNearCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.unselect), null, null, null);
                    scNearSelect.setClickable(true);
                    scNearRemark.setFocusable(true);
                    scNearRemark.setFocusableInTouchMode(true);
                } else {
                    scNearCheck.setSelected(true);
                    scNearCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.selected), null, null, null);
                    scNearSelect.setClickable(false);
                    // Same clearing as the long group, for the near `sc` group.
                    scNearSelect.setTag("");
                    scNearSelect.setText("");
                    scNearRemark.setText("");
                    scNearRemark.setFocusable(false);
                }
            }
        });
        ccLongCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                if (ccLongCheck.isSelected()) {
                    ccLongCheck.setSelected(false);
                    ccLongCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.unselect), null, null, null);
                    ccLongSelect.setClickable(true);
                    ccLongRemark.setFocusable(true);
                    ccLongRemark.setFocusableInTouchMode(true);
                } else {
                    ccLongCheck.setSelected(true);
                    ccLongCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.selected), null, null, null);
                    ccLongSelect.setClickable(false);
                    // Same clearing for the long `cc` group.
                    ccLongSelect.setTag("");
                    ccLongSelect.setText("");
                    ccLongRemark.setText("");
                    ccLongRemark.setFocusable(false);
                }
            }
        });
        ccNearCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                if (ccNearCheck.isSelected()) {
                    ccNearCheck.setSelected(false);
                    ccNearCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.unselect), null, null, null);
                    ccNearSelect.setClickable(true);
                    ccNearRemark.setFocusable(true);
                    ccNearRemark.setFocusableInTouchMode(true);
                } else {
                    ccNearCheck.setSelected(true);
                    ccNearCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.selected), null, null, null);
                    ccNearSelect.setClickable(false);
                    // Same clearing for the near `cc` group.
                    ccNearSelect.setTag("");
                    ccNearSelect.setText("");
                    ccNearRemark.setText("");
                    ccNearRemark.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void bindData(Map<String, Object> data) {
    }

    @Override
    public String getPageName() {
        return recordId;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public List<EditText> getEditTexts() {
        // This is the separate list declared with the fields, not the inherited `editTexts`.
        return editTexts2;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // Keeps the map so that `getData` later writes into this same object.
        this.data = data;

        // A value of "1" restores the ticked state and locks the picker and remark. Any other
        // value restores the type and remark instead.
        if (getStringValue(data, "distance_ortho_sc").equals("1")) {
            setCheckState(scLongCheck, true);
            scLongSelect.setClickable(false);
            scLongRemark.setFocusable(false);
        } else {
            String longType = getStringValue(data, "distance_type_sc");//种类
            // An empty or "0" type leaves the picker blank and its tag unset. A stored "2" shows
            // `options[1]` and sets the tag to "2", so `getData` writes the same code back if the
            // user never picks again.
            if (!TextUtils.isEmpty(longType) && !longType.equals("0")) {
                scLongSelect.setText(options[NumberParser.toInt(longType) - 1]);
                scLongSelect.setTag(String.valueOf(NumberParser.toInt(longType)));
            }
            // The remark is restored whether or not a type was stored.
            scLongRemark.setText(getStringValue(data, "distance_value_sc"));//备注
        }
        String nearOrthoSc = getStringValue(data, "near_ortho_sc");
        // The near `sc` group follows the same rule, with an explicit empty check before comparing
        // to "1".
        if (!TextUtils.isEmpty(nearOrthoSc) && nearOrthoSc.equals("1")) {
            setCheckState(scNearCheck, true);
            scNearSelect.setClickable(false);
            scNearRemark.setFocusable(false);
        } else {
            String nearType = getStringValue(data, "near_type_sc");
            if (!TextUtils.isEmpty(nearType) && !nearType.equals("0")) {
                scNearSelect.setText(options[NumberParser.toInt(nearType) - 1]);
                scNearSelect.setTag(String.valueOf(NumberParser.toInt(nearType)));
            }
            scNearRemark.setText(getStringValue(data, "near_value_sc"));
        }

        String distanceOrthCc = getStringValue(data, "distance_ortho_cc");
        // Same restore rule for the long `cc` group, using `distance_type_cc` and
        // `distance_value_cc`.
        if (!TextUtils.isEmpty(distanceOrthCc) && distanceOrthCc.equals("1")) {
            setCheckState(ccLongCheck, true);
            ccLongSelect.setClickable(false);
            ccLongRemark.setFocusable(false);
        } else {
            String distanceType = getStringValue(data, "distance_type_cc");
            if (!TextUtils.isEmpty(distanceType) && !distanceType.equals("0")) {
                ccLongSelect.setText(options[NumberParser.toInt(distanceType) - 1]);
                ccLongSelect.setTag(String.valueOf(NumberParser.toInt(distanceType)));
            }
            ccLongRemark.setText(getStringValue(data, "distance_value_cc"));
        }
        String nearOrthCc = getStringValue(data, "near_ortho_cc");
        // Same restore rule for the near `cc` group.
        if (!TextUtils.isEmpty(nearOrthCc) && nearOrthCc.equals("1")) {
            setCheckState(ccNearCheck, true);
            ccNearSelect.setClickable(false);
            ccNearRemark.setFocusable(false);
        } else {
            String nearType = getStringValue(data, "near_type_cc");
            if (!TextUtils.isEmpty(nearType) && !nearType.equals("0")) {
                ccNearSelect.setText(options[NumberParser.toInt(nearType) - 1]);
                ccNearSelect.setTag(String.valueOf(NumberParser.toInt(nearType)));
            }
            ccNearRemark.setText(getStringValue(data, "near_value_cc"));
        }
    }

    /**
     * A ticked group writes only its flag "1" and leaves any earlier type and remark keys in the
     * map as they were. An unticked group writes its type (when the tag is not null), its trimmed
     * remark, and "0".
     */
    @Override
    public Map<String, Object> getData() {
        //复选框数据    1:勾选 0:未勾选
        if (scLongCheck.isSelected()) {
            data.put("distance_ortho_sc", "1");
        } else {
            // The tag is null only if the picker was never used, never restored by `fillData`, and
            // never cleared by the toggle; in that case the existing `distance_type_sc` entry is
            // left alone.
            if (scLongSelect.getTag() != null) {//种类
                // The `sc` groups store the tag object directly while the `cc` groups wrap it in
                // `String.valueOf`. Every tag set in this class is a String, so both paths store a
                // String.
                data.put("distance_type_sc", scLongSelect.getTag());
            }
            data.put("distance_value_sc", scLongRemark.getText().toString().trim());//备注
            data.put("distance_ortho_sc", "0");
        }
        if (scNearCheck.isSelected()) {
            data.put("near_ortho_sc", "1");
        } else {
            if (scNearSelect.getTag() != null) {
                data.put("near_type_sc", scNearSelect.getTag());
            }
            data.put("near_value_sc", scNearRemark.getText().toString().trim());
            data.put("near_ortho_sc", "0");
        }

        if (ccLongCheck.isSelected()) {
            data.put("distance_ortho_cc", "1");
        } else {
            if (ccLongSelect.getTag() != null) {
                // `String.valueOf` here gives the same String the tag already holds.
                data.put("distance_type_cc", String.valueOf(ccLongSelect.getTag()));
            }
            data.put("distance_value_cc", ccLongRemark.getText().toString().trim());
            data.put("distance_ortho_cc", "0");
        }
        if (ccNearCheck.isSelected()) {
            data.put("near_ortho_cc", "1");
        } else {
            if (ccNearSelect.getTag() != null) {
                data.put("near_type_cc", String.valueOf(ccNearSelect.getTag()));
            }
            data.put("near_value_cc", ccNearRemark.getText().toString().trim());
            data.put("near_ortho_cc", "0");
        }
        return data;
    }

    @Override
    public void setRecordTime(String time) {
        // `getPageName` returns this value.
        recordId = time;
    }
}
