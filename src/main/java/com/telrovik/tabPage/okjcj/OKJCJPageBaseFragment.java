/*
 * Edits one OK exam record as pairs of OD and OS EditText fields, loaded from and written back to
 * an OKDetailBean. setData or showEmpty calls setupFields, which binds validators and change
 * watchers and builds fieldList, the order in which fields are walked. When a field gains focus,
 * currentIndex moves to the following field and the SafeKeyboardHelper keyboard opens for numeric
 * fields. When it loses focus, its text is reformatted by field id. An ENTER event or the keyboard
 * hiding then focuses fieldList at currentIndex. Tapping the IOP, axis or endothelium header opens
 * an IopAxisDialog whose chosen record fills both eyes of that row.
 */
package com.telrovik.tabPage.okjcj;

import com.telrovik.history.R;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.util.ScreenUtils;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.keyboard.SafeKeyboardHelper;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.InputValidators;
import com.telrovik.utils.KeyboardUtils;
import com.telrovik.widget.dialog.IopAxisDialog;
import com.veltevik.net.bean.AxisBean;
import com.veltevik.net.bean.LopBean;
import com.veltevik.net.bean.record.EndoBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OKJCJPageBaseFragment extends BaseFragment {

    private ScrollView scrollView;
    private TextView tvAxis;
    private TextView tvIop;
    private TextView tvBare;
    private TextView tvOkLight;
    private TextView tvOkCerato;
    private TextView tvOkAxis;
    private TextView tvEndo;
    private TextView tvOkEndo;
    private TextView tvNakedEye;

    // 顶部左右眼字段
    private EditText nakedEyeOdValue;
    private EditText nakedEyeOsValue;
    private EditText breakUpTimeOdValue;
    private EditText breakUpTimeOsValue;
    private EditText nakedEyeBall;
    private EditText nakedEyeColumn;
    private EditText nakedEyeAxis;
    private EditText nakedEyeWater;
    private EditText nakedEyeLook;
    private EditText nakedEyeRemark;
    private EditText nakedEyeOsBall;
    private EditText nakedEyeOsColumn;
    private EditText nakedEyeOsAxis;
    private EditText nakedEyeOsWater;
    private EditText nakedEyeOsLook;
    private EditText nakedEyeOsRemark;
    private TextView ceratoAtLabel1;
    private EditText ceratoOdBall;
    private EditText ceratoOdColumn;
    private EditText ceratoOdAxis;
    private TextView ceratoAtLabel2;
    private EditText ceratoOsBall;
    private EditText ceratoOsColumn;
    private EditText ceratoOsAxis;
    private EditText reteOdBall;
    private EditText reteOdColumn;
    private EditText reteOdAxis;
    private EditText reteOsBall;
    private EditText reteOsColumn;
    private EditText reteOsAxis;
    private EditText eyeOdValue;
    private EditText eyeOsValue;
    private EditText axisOdValue;
    private EditText axisOsValue;
    private EditText endoOdValue;
    private EditText endoOsValue;
    private TextView nakedEyeTitle;
    private TextView tabTongk;
    private LinearLayout llTongk;
    private EditText hvidOdValue;
    private EditText hvidOsValue;
    private EditText tongkOdValue;
    private EditText tongkOsValue;
    private EditText cornealOdValue;
    private EditText cornealOsValue;
    private EditText remarkText;

    private TextView ceratoAtLabel3;
    private TextView ceratoAtLabel4;

    /**
     * The order of this list is the navigation order. Only initInputs fills it, so it stays empty
     * until setData or showEmpty runs.
     */
    private List<EditText> fieldList = new ArrayList<>();
    /**
     * Index in fieldList that the next ENTER or keyboard hide will focus. selectNextFieldById
     * keeps it one past the focused field, or on the field itself when it is the last entry. It
     * starts at 1, so before any field has had focus the first ENTER lands on the second list
     * entry, nakedEyeOsValue.
     */
    private int currentIndex = 1;
    /**
     * Created in initViews with a hide listener. onFieldFocused shows it for every non-remark
     * field and hides it for the three remark fields.
     */
    private SafeKeyboardHelper keyboard = null;

    /**
     * Held in a field so the picker callback can dismiss the dialog after filling a row. Each
     * showValuePicker call replaces it.
     */
    private IopAxisDialog iopDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.ok_page_base;
    }

    @Override
    protected void initViews() {
        // Every lookup runs against rootView, so the ok_page_base layout must contain all these
        // ids. A missing id leaves its field null, and several of them are dereferenced later in
        // this method.
        scrollView = rootView.findViewById(R.id.scroll_view);

        tvAxis = rootView.findViewById(R.id.tv_axis);
        tvIop = rootView.findViewById(R.id.tv_iop);
        tvBare = rootView.findViewById(R.id.tv_bare);
        tvOkLight = rootView.findViewById(R.id.tv_ok_light);
        tvOkCerato = rootView.findViewById(R.id.tv_ok_cerato);
        tvOkAxis = rootView.findViewById(R.id.tv_ok_axis);
        tvEndo = rootView.findViewById(R.id.tv_endo);
        tvOkEndo = rootView.findViewById(R.id.tv_ok_endo);
        tvNakedEye = rootView.findViewById(R.id.tv_naked_eye);

        ceratoAtLabel1 = rootView.findViewById(R.id.tv_cerato_at);
        ceratoAtLabel2 = rootView.findViewById(R.id.tv_cerato_at2);
        ceratoAtLabel3 = rootView.findViewById(R.id.tv_cerato_at3);
        ceratoAtLabel4 = rootView.findViewById(R.id.tv_cerato_at4);

        // These six labels get a red asterisk in front of their string resource through
        // Html.fromHtml font markup. The other headers keep their layout text.
        tvBare.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.bare_vision)));
        tvOkLight.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.key_vision)));
        tvOkCerato.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.naked_eye_cerato)));
        tvOkAxis.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.naked_cerato_axis)));
        tvOkEndo.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.naked_eye_endo)));
        tvNakedEye.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.naked_cerato_eye)));
        // All four cerato labels are overwritten with a literal "@", whatever the layout holds.
        ceratoAtLabel1.setText("@");
        ceratoAtLabel2.setText("@");
        ceratoAtLabel3.setText("@");
        ceratoAtLabel4.setText("@");

        nakedEyeOdValue = rootView.findViewById(R.id.naked_eye_od_value);
        nakedEyeOsValue = rootView.findViewById(R.id.naked_eye_os_value);
        breakUpTimeOdValue = rootView.findViewById(R.id.break_up_time_od_value);
        breakUpTimeOsValue = rootView.findViewById(R.id.break_up_time_os_value);
        nakedEyeBall = rootView.findViewById(R.id.naked_eye_ball);
        nakedEyeColumn = rootView.findViewById(R.id.naked_eye_column);
        nakedEyeAxis = rootView.findViewById(R.id.naked_eye_axis);
        nakedEyeWater = rootView.findViewById(R.id.naked_eye_water);
        nakedEyeLook = rootView.findViewById(R.id.naked_eye_look);
        nakedEyeRemark = rootView.findViewById(R.id.naked_eye_remark);
        nakedEyeOsBall = rootView.findViewById(R.id.naked_eye_os_ball);
        nakedEyeOsColumn = rootView.findViewById(R.id.naked_eye_os_column);
        nakedEyeOsAxis = rootView.findViewById(R.id.naked_eye_os_axis);
        nakedEyeOsWater = rootView.findViewById(R.id.naked_eye_os_water);
        nakedEyeOsLook = rootView.findViewById(R.id.naked_eye_os_look);
        nakedEyeOsRemark = rootView.findViewById(R.id.naked_eye_os_remark);
        ceratoOdBall = rootView.findViewById(R.id.ok_cerato_od_ball);
        ceratoOdColumn = rootView.findViewById(R.id.ok_cerato_od_column);
        ceratoOdAxis = rootView.findViewById(R.id.ok_cerato_od_axis);
        ceratoOsBall = rootView.findViewById(R.id.ok_cerato_os_ball);
        ceratoOsColumn = rootView.findViewById(R.id.ok_cerato_os_column);
        ceratoOsAxis = rootView.findViewById(R.id.ok_cerato_os_axis);
        reteOdBall = rootView.findViewById(R.id.ok_rete_od_ball);
        reteOdColumn = rootView.findViewById(R.id.ok_rete_od_column);
        reteOdAxis = rootView.findViewById(R.id.ok_rete_od_axis);
        reteOsBall = rootView.findViewById(R.id.ok_rete_os_ball);
        reteOsColumn = rootView.findViewById(R.id.ok_rete_os_column);
        reteOsAxis = rootView.findViewById(R.id.ok_rete_os_axis);
        eyeOdValue = rootView.findViewById(R.id.eye_od_value);
        eyeOsValue = rootView.findViewById(R.id.eye_os_value);
        axisOdValue = rootView.findViewById(R.id.axis_od_value);
        axisOsValue = rootView.findViewById(R.id.axis_os_value);
        endoOdValue = rootView.findViewById(R.id.endo_od_value);
        endoOsValue = rootView.findViewById(R.id.endo_os_value);

        nakedEyeTitle = rootView.findViewById(R.id.naked_eye_title);
        tabTongk = rootView.findViewById(R.id.tv_tab_tongk);
        llTongk = rootView.findViewById(R.id.ll_tongk);
        // 显示 hvid 字段
        nakedEyeTitle.setText(getString(R.string.naked_eye_hvid));
        tabTongk.setVisibility(View.VISIBLE);
        llTongk.setVisibility(View.VISIBLE);

        hvidOdValue = rootView.findViewById(R.id.hvid_od_value);
        hvidOsValue = rootView.findViewById(R.id.hvid_os_value);
        tongkOdValue = rootView.findViewById(R.id.tongk_od_value);
        tongkOsValue = rootView.findViewById(R.id.tongk_os_value);
        cornealOdValue = rootView.findViewById(R.id.corneal_od_value);
        cornealOsValue = rootView.findViewById(R.id.corneal_os_value);
        remarkText = rootView.findViewById(R.id.remark_text);

        // The fragment itself is the listener. onClick maps these three headers to picker types 1,
        // 2 and 3.
        tvEndo.setOnClickListener(this);
        tvAxis.setOnClickListener(this);
        tvIop.setOnClickListener(this);


        // Hiding the keyboard refocuses fieldList at currentIndex, which after any focus change is
        // the field after the one being edited. So closing the keyboard moves on to the next field
        // and opens the keyboard there, unless that field is a remark field. The size check avoids
        // get(1) on the list before setData or showEmpty has filled it.
        keyboard = new SafeKeyboardHelper(getActivity(), false, new SafeKeyboardHelper.OnKeyboardHideListener() {
            @Override
            public void onHide() {
                if (fieldList != null && fieldList.size() != 0) {
                    focusCurrentField();
                }
            }
        });

    }

    /**
     * Only the six sphere, cylinder and axis fields of the refraction rows are checked. A field
     * fails only when its tag equals the string "false", so a null tag or any other tag passes. No
     * tag is set anywhere in this class, and fillData does not call this method.
     */
    public boolean checkInput() {
        return (nakedEyeBall.getTag() == null || !nakedEyeBall.getTag().equals("false"))
                && (nakedEyeOsBall.getTag() == null || !nakedEyeOsBall.getTag().equals("false"))
                && (nakedEyeColumn.getTag() == null || !nakedEyeColumn.getTag().equals("false"))
                && (nakedEyeOsColumn.getTag() == null || !nakedEyeOsColumn.getTag().equals("false"))
                && (nakedEyeAxis.getTag() == null || !nakedEyeAxis.getTag().equals("false"))
                && (nakedEyeOsAxis.getTag() == null || !nakedEyeOsAxis.getTag().equals("false"));
    }

    /**
     * Appends the field to fieldList and installs its listeners. setOnClickListener and
     * setOnFocusChangeListener replace any earlier listener, so running initInputs again does not
     * stack handlers. The remark fields get no click listener, so a tap on them reaches
     * onFieldFocused only through the focus change.
     */
    private void addInputField(EditText toAddInput) {
        fieldList.add(toAddInput);
        if (toAddInput.getId() == R.id.naked_eye_remark
                || toAddInput.getId() == R.id.naked_eye_os_remark
                || toAddInput.getId() == R.id.remark_text) {
            // skip adding click listener for remark fields
        } else {
            toAddInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != toAddInput) {
                        onFieldFocused(toAddInput);
                    }
                }
            });
        }
        toAddInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // selectNextFieldById runs before onFieldFocused. A field focused by onKeyEvent or
                // focusCurrentField therefore advances the index again, which is what walks the
                // form one field per ENTER.
                if (b) {
                    int tempId = toAddInput.getId();
                    selectNextFieldById(tempId);
                    onFieldFocused(toAddInput);
                }
                // On losing focus, the text is reformatted by whichever id group matches. Ids in
                // no branch, such as the two break-up-time fields, are left as typed, and so are
                // the groups marked as not handled.
                if (!b) {
                    int tempId = toAddInput.getId();
                    if (tempId == R.id.naked_eye_ball
                            || tempId == R.id.naked_eye_os_ball
                            || tempId == R.id.naked_eye_column
                            || tempId == R.id.naked_eye_os_column) {
                        // 处理球镜和柱镜失焦事件
                        AmountFormatter.formatSignedTwoDecimals(toAddInput);
                    } else if (tempId == R.id.naked_eye_axis || tempId == R.id.naked_eye_water) {
                        // 不处理
                    } else if (tempId == R.id.naked_eye_look
                            || tempId == R.id.naked_eye_os_look
                            || tempId == R.id.naked_eye_od_value
                            || tempId == R.id.naked_eye_os_value) {
                        // 处理其他输入框失焦事件
                        AmountFormatter.padDecimalZeros(toAddInput);
                    } else if (tempId == R.id.naked_eye_remark
                            || tempId == R.id.naked_eye_os_axis
                            || tempId == R.id.naked_eye_os_water
                            || tempId == R.id.naked_eye_os_remark) {
                        // 不处理
                    } else if (tempId == R.id.ok_cerato_od_ball
                            || tempId == R.id.ok_cerato_os_ball
                            || tempId == R.id.ok_cerato_od_column
                            || tempId == R.id.ok_cerato_os_column
                            || tempId == R.id.ok_rete_od_ball
                            || tempId == R.id.ok_rete_os_ball
                            || tempId == R.id.ok_rete_od_column
                            || tempId == R.id.ok_rete_os_column) {
                        AmountFormatter.normalizeLeadingDot(toAddInput);
                    } else if (tempId == R.id.ok_cerato_od_axis
                            || tempId == R.id.ok_cerato_os_axis
                            || tempId == R.id.ok_rete_od_axis
                            || tempId == R.id.ok_rete_os_axis) {
                        // 不处理
                    } else if (tempId == R.id.eye_od_value
                            || tempId == R.id.eye_os_value
                            || tempId == R.id.axis_od_value
                            || tempId == R.id.axis_os_value
                            || tempId == R.id.endo_od_value
                            || tempId == R.id.endo_os_value
                            || tempId == R.id.hvid_od_value
                            || tempId == R.id.hvid_os_value
                            || tempId == R.id.tongk_od_value
                            || tempId == R.id.tongk_os_value
                            || tempId == R.id.corneal_od_value
                            || tempId == R.id.corneal_os_value) {
                        // The IOP, IOP axis, endothelium, HVID, tongk and corneal pairs use
                        // fixDotPrefix. Text written by setData or the picker dialog goes through
                        // none of these formatters until the field later loses focus.
                        AmountFormatter.fixDotPrefix(toAddInput);
                    }
                }
            }
        });
    }

    /**
     * Scans the whole list without stopping, so if an id appeared twice the last match would win.
     * Example with the 41 fields from initInputs: focusing index 0 (nakedEyeOdValue) sets
     * currentIndex to 1. Focusing remarkText at index 40 leaves it at 40, so ENTER there targets
     * the same field. An id not in the list leaves currentIndex unchanged.
     */
    private void selectNextFieldById(int fieldId) {
        for (int i = 0; i < fieldList.size(); i++) {
            if (fieldList.get(i).getId() == fieldId) {
                if (i == fieldList.size() - 1) {
                    currentIndex = i;
                } else {
                    currentIndex = i + 1;
                }
            }
        }
    }

    /**
     * Reached from the focus listener, from the click listener of non-remark fields and from
     * focusCurrentField, which also requests focus first, so one move can invoke it more than
     * once. Remark fields hide the custom keyboard, pass the field to KeyboardUtils.simulateTouch
     * and skip the scroll below.
     */
    private void onFieldFocused(EditText field) {

        if (field.getId() == R.id.naked_eye_remark
                || field.getId() == R.id.naked_eye_os_remark
                || field.getId() == R.id.remark_text) {
            keyboard.hide();
            KeyboardUtils.simulateTouch(field);
            return;
        }

        keyboard.showFor(field);

        // The field's top on screen is compared with 70% of the screen height. When it lies lower,
        // the scroll view is sent to that y plus 30% of the height. Example: with a height of 2000
        // and a top at 1500, 1500 exceeds 1400, so it scrolls to 1500 + 600 = 2100. A field higher
        // up causes no scroll.
        int[] loc = new int[2];
        field.getLocationOnScreen(loc);
        if (loc[1] > ScreenUtils.getScreenHeight(getActivity()) * 0.7) {
            scrollView.smoothScrollTo(0, (int) (loc[1] + ScreenUtils.getScreenHeight(getActivity()) * 0.3));
        }

    }

    /**
     * Only ENTER is handled. It just focuses fieldList at currentIndex, and the focus listener
     * then advances the index, opens the keyboard and scrolls. If that field already has focus, as
     * with remarkText at the end, Android fires no focus change and nothing else happens.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (fieldList == null || fieldList.size() == 0) return;
            EditText field = fieldList.get(currentIndex);
            if (field != null) {
                // Focusability is forced on first, because requestFocus is refused by a view that
                // is not focusable.
                field.setFocusable(true);
                field.setFocusableInTouchMode(true);
                field.requestFocus();
            }
        }
    }

    /**
     * setData calls this last, so the loaded values are already in the fields when validators and
     * watchers are bound. It can run more than once because the field list is rebuilt each time.
     */
    private void setupFields() {
        initInputs();
        // The array covers every list field that gets no validator in initInputs, plus the two
        // bare-vision fields, which get both.
        InputValidators.bindChangeWatchers(new EditText[]{
                nakedEyeOdValue, nakedEyeOsValue,
                breakUpTimeOdValue, breakUpTimeOsValue,
                nakedEyeWater, nakedEyeWater, nakedEyeOsWater,
                nakedEyeRemark, nakedEyeOsRemark,
                ceratoOdBall, ceratoOdColumn,
                ceratoOsBall, ceratoOsColumn,
                reteOdBall, reteOdColumn,
                reteOsBall, reteOsColumn,
                eyeOdValue, eyeOsValue,
                axisOdValue, axisOsValue,
                endoOdValue, endoOsValue,
                hvidOdValue, hvidOsValue,
                tongkOdValue, tongkOsValue,
                cornealOdValue, cornealOsValue,
                remarkText
        });
    }

    /**
     * Binds the signed-number, ball, column, angle and non-negative validators to fourteen fields,
     * then rebuilds fieldList. The clear() is what keeps a second setupFields call from appending
     * all 41 fields again.
     */
    private void initInputs() {

        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeOdValue);
        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeOsValue);
        InputValidators.bindBallValidator(getActivity(), nakedEyeBall);
        InputValidators.bindBallValidator(getActivity(), nakedEyeOsBall);
        InputValidators.bindColumnValidator(getActivity(), nakedEyeColumn);
        InputValidators.bindColumnValidator(getActivity(), nakedEyeOsColumn);
        InputValidators.bindAngleValidator(getActivity(), nakedEyeAxis);
        InputValidators.bindAngleValidator(getActivity(), nakedEyeOsAxis);
        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeLook);
        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeOsLook);
        InputValidators.bindNonNegativeValidator(getActivity(), ceratoOdAxis);
        InputValidators.bindNonNegativeValidator(getActivity(), ceratoOsAxis);
        InputValidators.bindNonNegativeValidator(getActivity(), reteOdAxis);
        InputValidators.bindNonNegativeValidator(getActivity(), reteOsAxis);

        fieldList.clear();
        addInputField(nakedEyeOdValue);
        addInputField(nakedEyeOsValue);
        addInputField(breakUpTimeOdValue);
        addInputField(breakUpTimeOsValue);

        addInputField(nakedEyeBall);
        addInputField(nakedEyeColumn);
        addInputField(nakedEyeAxis);
        addInputField(nakedEyeWater);
        addInputField(nakedEyeLook);
        addInputField(nakedEyeRemark);

        addInputField(nakedEyeOsBall);
        addInputField(nakedEyeOsColumn);
        addInputField(nakedEyeOsAxis);
        addInputField(nakedEyeOsWater);
        addInputField(nakedEyeOsLook);
        addInputField(nakedEyeOsRemark);

        addInputField(ceratoOdBall);
        addInputField(ceratoOdColumn);
        addInputField(ceratoOdAxis);

        addInputField(ceratoOsBall);
        addInputField(ceratoOsColumn);
        addInputField(ceratoOsAxis);

        addInputField(reteOdBall);
        addInputField(reteOdColumn);
        addInputField(reteOdAxis);

        addInputField(reteOsBall);
        addInputField(reteOsColumn);
        addInputField(reteOsAxis);

        addInputField(eyeOdValue);
        addInputField(eyeOsValue);

        addInputField(axisOdValue);
        addInputField(axisOsValue);

        addInputField(endoOdValue);
        addInputField(endoOsValue);

        addInputField(hvidOdValue);
        addInputField(hvidOsValue);

        addInputField(tongkOdValue);
        addInputField(tongkOsValue);

        addInputField(cornealOdValue);
        addInputField(cornealOsValue);

        addInputField(remarkText);

    }

    /**
     * Unlike onKeyEvent, it calls onFieldFocused directly, so the keyboard reopens even when the
     * field already had focus and no focus change fires. It assumes fieldList is non-empty, which
     * its only caller, the keyboard hide listener, checks.
     */
    private void focusCurrentField() {
        EditText field = fieldList.get(currentIndex);
        if (field != null) {
            field.setFocusable(true);
            field.setFocusableInTouchMode(true);
            field.requestFocus();
            onFieldFocused(field);
        }
    }

    /**
     * 填充并返回 OKDetailBean 实例。
     *
     * @param okDetailBean 需要填充的 OKDetailBean 实例
     * @return 填充后的 OKDetailBean 实例
     */
    public OKDetailBean fillData(OKDetailBean okDetailBean) {

        // Each field is trimmed and copied into the bean passed in, and that same instance is
        // returned. An empty field becomes an empty string, and nothing here validates the text.
        okDetailBean.setBare_vision_od(nakedEyeOdValue.getText().toString().trim());
        okDetailBean.setBare_vision_os(nakedEyeOsValue.getText().toString().trim());
        okDetailBean.setBreak_up_time_od(breakUpTimeOdValue.getText().toString().trim());
        okDetailBean.setBreak_up_time_os(breakUpTimeOsValue.getText().toString().trim());

        // The refraction rows map by position: Ball to sphere, Column to cylinder, Axis to axis,
        // Water to prism, Look to vision and Remark to memo.
        okDetailBean.setData_od_sphere(nakedEyeBall.getText().toString().trim());
        okDetailBean.setData_os_sphere(nakedEyeOsBall.getText().toString().trim());
        okDetailBean.setData_od_cylinder(nakedEyeColumn.getText().toString().trim());
        okDetailBean.setData_os_cylinder(nakedEyeOsColumn.getText().toString().trim());
        okDetailBean.setData_od_axis(nakedEyeAxis.getText().toString().trim());
        okDetailBean.setData_os_axis(nakedEyeOsAxis.getText().toString().trim());
        okDetailBean.setData_od_prism(nakedEyeWater.getText().toString().trim());
        okDetailBean.setData_os_prism(nakedEyeOsWater.getText().toString().trim());
        okDetailBean.setData_od_vision(nakedEyeLook.getText().toString().trim());
        okDetailBean.setData_os_vision(nakedEyeOsLook.getText().toString().trim());
        okDetailBean.setData_od_memo(nakedEyeRemark.getText().toString().trim());
        okDetailBean.setData_os_memo(nakedEyeOsRemark.getText().toString().trim());

        // Cerato Ball, Column and Axis become corneal topography steep, flat and axis. Rete Ball,
        // Column and Axis below become corneal cliffy, flat and axis.
        okDetailBean.setCorneal_topography_steep_od(ceratoOdBall.getText().toString().trim());
        okDetailBean.setCorneal_topography_flat_od(ceratoOdColumn.getText().toString().trim());
        okDetailBean.setCorneal_topography_axis_od(ceratoOdAxis.getText().toString().trim());
        okDetailBean.setCorneal_topography_steep_os(ceratoOsBall.getText().toString().trim());
        okDetailBean.setCorneal_topography_flat_os(ceratoOsColumn.getText().toString().trim());
        okDetailBean.setCorneal_topography_axis_os(ceratoOsAxis.getText().toString().trim());

        okDetailBean.setCorneal_od_cliffy(reteOdBall.getText().toString().trim());
        okDetailBean.setCorneal_od_flat(reteOdColumn.getText().toString().trim());
        okDetailBean.setCorneal_od_axis(reteOdAxis.getText().toString().trim());
        okDetailBean.setCorneal_os_cliffy(reteOsBall.getText().toString().trim());
        okDetailBean.setCorneal_os_flat(reteOsColumn.getText().toString().trim());
        okDetailBean.setCorneal_os_axis(reteOsAxis.getText().toString().trim());
        // eye fields carry IOP, axis fields the IOP axis and endo fields the corneal endothelium.
        okDetailBean.setData_od_iop(eyeOdValue.getText().toString().trim());
        okDetailBean.setData_os_iop(eyeOsValue.getText().toString().trim());
        okDetailBean.setData_od_iop_axis(axisOdValue.getText().toString().trim());
        okDetailBean.setData_os_iop_axis(axisOsValue.getText().toString().trim());
        okDetailBean.setCorneal_endothelium_od(endoOdValue.getText().toString().trim());
        okDetailBean.setCorneal_endothelium_os(endoOsValue.getText().toString().trim());

        // tongk fields hold pupil diameter and corneal fields the corneal thickness.
        okDetailBean.setOk_pupil_diameter_od(tongkOdValue.getText().toString().trim());
        okDetailBean.setOk_pupil_diameter_os(tongkOsValue.getText().toString().trim());
        okDetailBean.setHvid_od(hvidOdValue.getText().toString().trim());
        okDetailBean.setHvid_os(hvidOsValue.getText().toString().trim());

        okDetailBean.setCorneal_thickness_od(cornealOdValue.getText().toString().trim());
        okDetailBean.setCorneal_thickness_os(cornealOsValue.getText().toString().trim());
        okDetailBean.setRemark(remarkText.getText().toString().trim());
        return okDetailBean;
    }

    /**
     * 显示验光详情数据。
     *
     * @param okDetail 验光详情数据对象，包含所有需要显示的参数。
     */
    public void setData(OKDetailBean okDetail) {
        // Uses the same field-to-bean mapping as fillData in reverse, without trimming.
        // TextView.setText shows a null getter result as empty text. A new field needs a line both
        // here and in fillData.
        nakedEyeOdValue.setText(okDetail.getBare_vision_od());
        nakedEyeOsValue.setText(okDetail.getBare_vision_os());
        breakUpTimeOdValue.setText(okDetail.getBreak_up_time_od());
        breakUpTimeOsValue.setText(okDetail.getBreak_up_time_os());

        nakedEyeBall.setText(okDetail.getData_od_sphere());
        nakedEyeOsBall.setText(okDetail.getData_os_sphere());
        nakedEyeColumn.setText(okDetail.getData_od_cylinder());
        nakedEyeOsColumn.setText(okDetail.getData_os_cylinder());
        nakedEyeAxis.setText(okDetail.getData_od_axis());
        nakedEyeOsAxis.setText(okDetail.getData_os_axis());
        nakedEyeWater.setText(okDetail.getData_od_prism());
        nakedEyeOsWater.setText(okDetail.getData_os_prism());
        nakedEyeLook.setText(okDetail.getData_od_vision());
        nakedEyeOsLook.setText(okDetail.getData_os_vision());
        nakedEyeRemark.setText(okDetail.getData_od_memo());
        nakedEyeOsRemark.setText(okDetail.getData_os_memo());

        ceratoOdBall.setText(okDetail.getCorneal_topography_steep_od());
        ceratoOdColumn.setText(okDetail.getCorneal_topography_flat_od());
        ceratoOdAxis.setText(okDetail.getCorneal_topography_axis_od());
        ceratoOsBall.setText(okDetail.getCorneal_topography_steep_os());
        ceratoOsColumn.setText(okDetail.getCorneal_topography_flat_os());
        ceratoOsAxis.setText(okDetail.getCorneal_topography_axis_os());

        reteOdBall.setText(okDetail.getCorneal_od_cliffy());
        reteOdColumn.setText(okDetail.getCorneal_od_flat());
        reteOdAxis.setText(okDetail.getCorneal_od_axis());
        reteOsBall.setText(okDetail.getCorneal_os_cliffy());
        reteOsColumn.setText(okDetail.getCorneal_os_flat());
        reteOsAxis.setText(okDetail.getCorneal_os_axis());

        eyeOdValue.setText(okDetail.getData_od_iop());
        eyeOsValue.setText(okDetail.getData_os_iop());
        axisOdValue.setText(okDetail.getData_od_iop_axis());
        axisOsValue.setText(okDetail.getData_os_iop_axis());
        endoOdValue.setText(okDetail.getCorneal_endothelium_od());
        endoOsValue.setText(okDetail.getCorneal_endothelium_os());

        hvidOdValue.setText(okDetail.getHvid_od());
        hvidOsValue.setText(okDetail.getHvid_os());

        tongkOdValue.setText(okDetail.getOk_pupil_diameter_od());
        tongkOsValue.setText(okDetail.getOk_pupil_diameter_os());

        cornealOdValue.setText(okDetail.getCorneal_thickness_od());
        cornealOsValue.setText(okDetail.getCorneal_thickness_os());
        remarkText.setText(okDetail.getRemark());
        setupFields();
    }

    /**
     * Prepares navigation, validators and watchers without loading a bean, so the fields keep
     * whatever text they already hold.
     */
    public void showEmpty() {
        setupFields();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for the base class's own handling. Ids other than the three
        // headers fall through with no picker.
        super.onClick(v);

        if (v.getId() == R.id.tv_iop) {
            showValuePicker(1);
        } else if (v.getId() == R.id.tv_axis) {
            showValuePicker(2);
        } else if (v.getId() == R.id.tv_endo) {
            showValuePicker(3);
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * The parent fragment must be an RGPDetailFragment, or the cast throws. The callback casts the
     * result by type: 1 to LopBean for IOP, 2 to AxisBean for IOP axis, 3 to EndoBean for
     * endothelium, and writes the OD and OS fields. For any other type it returns without
     * dismissing the dialog.
     */
    private void showValuePicker(int type) {
        int detId = ((RGPDetailFragment) getParentFragment()).getPatientId();
        // The callback reads iopDialog, which is assigned from this whole builder chain before
        // show(), so it holds this dialog by the time a record is chosen.
        iopDialog = new IopAxisDialog(getActivity()).build().showRecords(detId, type, new IopAxisDialog.Callback() {
            @Override
            public void onResult(Object o) {
                if (type == 1) {
                    eyeOdValue.setText(((LopBean) o).getData_od_iop());
                    eyeOsValue.setText(((LopBean) o).getData_os_iop());
                } else if (type == 2) {
                    axisOdValue.setText(((AxisBean) o).getData_od_axis());
                    axisOsValue.setText(((AxisBean) o).getData_os_axis());
                } else if (type == 3) {
                    endoOdValue.setText(((EndoBean) o).getExam_od());
                    endoOsValue.setText(((EndoBean) o).getExam_os());
                } else {
                    return;
                }


                // Dismissal happens only after a recognised type has filled its pair.
                iopDialog.dismissDialog();
            }
        }).setConfirmButton("关闭", 0);

        iopDialog.show();
    }

}
