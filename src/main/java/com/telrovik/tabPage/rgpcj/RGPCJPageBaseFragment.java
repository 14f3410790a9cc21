/*
 * Fragment page that shows and collects one RGP record as plain text fields for the od and os
 * sides, two three-choice radio groups and a list of exam item views built at run time. initViews
 * must run first, since every other method reads the view fields it looks up. setData copies an
 * OKDetailBean into the fields and then binds validators, focus listeners, radio listeners and
 * change watchers, and builds exam item views under rootLayout; showEmpty only binds. fillData
 * reads the fields back into a bean, and the Enter key walks focus through focusEditTexts, using
 * the index that focus changes keep up to date.
 */
package com.telrovik.tabPage.rgpcj;

import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovik.commonlib.autoview.ExamViewFactory;
import com.renvovik.commonlib.autoview.ReportFileAttachment;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.history.R;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.InputValidators;
import com.telrovik.widget.dialog.IopAxisDialog;
import com.veltevik.net.bean.AxisBean;
import com.veltevik.net.bean.LopBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base page of the RGP form: binds input fields, copies them into an OKDetailBean in fillData and
 * back out in setData, and lists exam items under rootLayout.
 */
public class RGPCJPageBaseFragment extends BaseFragment {

    /**
     * Radio codes "1" to "3"; empty means no choice was recorded by the listeners, and fillData
     * then leaves the bean field untouched.
     */
    private String eyelidTension = "";
    /**
     * Follows the same "1" to "3" code scheme as eyelidTension, but is set by the listener on
     * mirrorDriveGroup.
     */
    private String mirrorDrive = "";
    /**
     * All of these are looked up in initViews; setData writes bean strings into them, and fillData
     * reads their trimmed text back out.
     */
    private EditText nakedEyeOdValue,
            nakedEyeOsValue,
            schirmerOdValue,
            schirmerOsValue,
            breakUpTimeOdValue,
            breakUpTimeOsValue,
            conPresOdBall,
            conPresOdColumn,
            conPresOdAxis,
            conPresOsBall,
            conPresOsColumn,
            conPresOsAxis,
            nakedEyeBall,
            nakedEyeColumn,
            nakedEyeAxis,
            nakedEyePrism,
            nakedEyeVision,
            nakedEyeMemo,
            nakedEyeOsBall,
            nakedEyeOsColumn,
            nakedEyeOsAxis,
            nakedEyeOsPrism,
            nakedEyeOsVision,
            nakedEyeOsMemo,
            corneaOdCliffy,
            corneaOdFlat,
            corneaOdAxis,
            corneaOsCliffy,
            corneaOsFlat,
            corneaOsAxis,
            iopOdValue,
            iopOsValue,
            iopOdAxisValue,
            iopOsAxisValue,
            hvidOdValue,
            hvidOsValue,
            cornealOdValue,
            cornealOsValue,
            cornealSensitivityOdValue,
            cornealSensitivityOsValue,
            irisDiameterOdValue,
            irisDiameterOsValue;
    /**
     * setData checks a child by position 0, 1 or 2, so each group's first three children must be
     * RadioButtons or the cast fails.
     */
    private RadioGroup mirrorDriveGroup,
            eyelidTensionGroup;
    private TextView bareLabel;
    private TextView breakUpTimeLabel;
    private TextView okLightLabel;
    private TextView nakedEyeLabel;
    private TextView nakedEyeCeratoLabel;
    private TextView ceratoAt3Label;
    private TextView ceratoAt4Label;
    /**
     * Holds one content view per exam item; showExamItems empties it before filling it again.
     */
    private LinearLayout rootLayout;
    /**
     * A click opens the record dialog with type 2; iopButton opens it with type 1.
     */
    private TextView axisButton;
    private TextView iopButton;

    /**
     * Enter moves focus in the order of this list: the fixed fields come first in bindInputs
     * order, then each exam item's fields in the order the items were added.
     */
    private List<EditText> focusEditTexts = new ArrayList<>();
    /**
     * Index into focusEditTexts that the next Enter press focuses; its start value of 1 points at
     * nakedEyeOsValue until a field gains focus.
     */
    private int nextFocusIndex = 1;
    /**
     * Kept in the same order as the views in rootLayout; fillData collects each item's data map
     * from here.
     */
    private List<ReportFileAttachment> examItems = new ArrayList<>();

    /**
     * Kept in a field so the result callback can dismiss it; every showAxisDialog call replaces
     * it.
     */
    private IopAxisDialog axisDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.rgp_cj_page_base;
    }

    @Override
    protected void initViews() {
        // Every field used by the other methods is set here from rootView, so none of them may run
        // before this.
        bareLabel = rootView.findViewById(R.id.tv_bare);
        breakUpTimeLabel = rootView.findViewById(R.id.tv_break_up_time);
        okLightLabel = rootView.findViewById(R.id.tv_ok_light);
        nakedEyeLabel = rootView.findViewById(R.id.tv_naked_eye);
        nakedEyeCeratoLabel = rootView.findViewById(R.id.naked_eye_cerato);
        ceratoAt3Label = rootView.findViewById(R.id.tv_cerato_at3);
        ceratoAt4Label = rootView.findViewById(R.id.tv_cerato_at4);
        axisButton = rootView.findViewById(R.id.tv_axis);
        iopButton = rootView.findViewById(R.id.tv_iop);
        // Each of these labels gets a red asterisk in front of its string resource, parsed as
        // HTML.
        bareLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.bare_vision)));
        breakUpTimeLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.break_up_time)));
        okLightLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.key_vision)));
        nakedEyeLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> "+getString(R.string.naked_cerato_eye)));
        nakedEyeCeratoLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> "+getString(R.string.naked_cerato_rate)));
        ceratoAt3Label.setText("@");
        ceratoAt4Label.setText("@");

        nakedEyeOdValue = rootView.findViewById(R.id.naked_eye_od_value);
        nakedEyeOsValue = rootView.findViewById(R.id.naked_eye_os_value);
        breakUpTimeOdValue = rootView.findViewById(R.id.break_up_time_od_value);
        breakUpTimeOsValue = rootView.findViewById(R.id.break_up_time_os_value);
        conPresOdBall = rootView.findViewById(R.id.con_pres_od_ball);
        conPresOdColumn = rootView.findViewById(R.id.con_pres_od_column);
        conPresOdAxis = rootView.findViewById(R.id.con_pres_od_axis);
        conPresOsBall = rootView.findViewById(R.id.con_pres_os_ball);
        conPresOsColumn = rootView.findViewById(R.id.con_pres_os_column);
        conPresOsAxis = rootView.findViewById(R.id.con_pres_os_axis);
        nakedEyeBall = rootView.findViewById(R.id.naked_eye_ball);
        nakedEyeColumn = rootView.findViewById(R.id.naked_eye_column);
        nakedEyeAxis = rootView.findViewById(R.id.naked_eye_axis);
        nakedEyePrism = rootView.findViewById(R.id.naked_eye_water);
        nakedEyeVision = rootView.findViewById(R.id.naked_eye_look);
        nakedEyeMemo = rootView.findViewById(R.id.naked_eye_remark);
        nakedEyeOsBall = rootView.findViewById(R.id.naked_eye_os_ball);
        nakedEyeOsColumn = rootView.findViewById(R.id.naked_eye_os_column);
        nakedEyeOsAxis = rootView.findViewById(R.id.naked_eye_os_axis);
        nakedEyeOsPrism = rootView.findViewById(R.id.naked_eye_os_water);
        nakedEyeOsVision = rootView.findViewById(R.id.naked_eye_os_look);
        nakedEyeOsMemo = rootView.findViewById(R.id.naked_eye_os_remark);
        schirmerOdValue = rootView.findViewById(R.id.schirmer_od_value);
        schirmerOsValue = rootView.findViewById(R.id.schirmer_os_value);
        corneaOdCliffy = rootView.findViewById(R.id.ok_rete_od_ball);
        corneaOdFlat = rootView.findViewById(R.id.ok_rete_od_column);
        corneaOdAxis = rootView.findViewById(R.id.ok_rete_od_axis);
        corneaOsCliffy = rootView.findViewById(R.id.ok_rete_os_ball);
        corneaOsFlat = rootView.findViewById(R.id.ok_rete_os_column);
        corneaOsAxis = rootView.findViewById(R.id.ok_rete_os_axis);
        iopOdValue = rootView.findViewById(R.id.eye_od_value);
        iopOsValue = rootView.findViewById(R.id.eye_os_value);
        iopOdAxisValue = rootView.findViewById(R.id.axis_od_value);
        iopOsAxisValue = rootView.findViewById(R.id.axis_os_value);
        hvidOdValue = rootView.findViewById(R.id.hvid_od_value);
        hvidOsValue = rootView.findViewById(R.id.hvid_os_value);
        cornealOdValue = rootView.findViewById(R.id.corneal_od_value);
        cornealOsValue = rootView.findViewById(R.id.corneal_os_value);
        cornealSensitivityOdValue = rootView.findViewById(R.id.corneal_sensitivity_od_value);
        cornealSensitivityOsValue = rootView.findViewById(R.id.corneal_sensitivity_os_value);
        irisDiameterOdValue = rootView.findViewById(R.id.iris_diameter_od_value);
        irisDiameterOsValue = rootView.findViewById(R.id.iris_diameter_os_value);
        mirrorDriveGroup = rootView.findViewById(R.id.rg_mirror_drive);
        eyelidTensionGroup = rootView.findViewById(R.id.rg_eyelid_tension);
        rootLayout = rootView.findViewById(R.id.ll_root);

        // The fragment itself handles both clicks; onClick tells them apart by view id.
        axisButton.setOnClickListener(this);
        iopButton.setOnClickListener(this);
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Left empty: the fields are filled and bound by setData or showEmpty instead.
     */
    @Override
    public void initData() {

    }

    /**
     * Called through setupInputs on each setData and showEmpty, so it may run several times over
     * the same views; the listener setters replace the listener each time rather than adding one.
     */
    private void bindInputs() {
        // Each field group gets its own validator kind: signed numbers for bare vision and vision,
        // ball, column and angle validators for the sphere, cylinder and axis fields, and
        // non-negative for the two cornea axis fields.
        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeOdValue);
        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeOsValue);
        InputValidators.bindBallValidator(getActivity(), nakedEyeBall);
        InputValidators.bindBallValidator(getActivity(), nakedEyeOsBall);
        InputValidators.bindBallValidator(getActivity(), conPresOdBall);
        InputValidators.bindBallValidator(getActivity(), conPresOsBall);
        InputValidators.bindColumnValidator(getActivity(), nakedEyeColumn);
        InputValidators.bindColumnValidator(getActivity(), nakedEyeOsColumn);
        InputValidators.bindColumnValidator(getActivity(), conPresOdColumn);
        InputValidators.bindColumnValidator(getActivity(), conPresOsColumn);
        InputValidators.bindAngleValidator(getActivity(), nakedEyeAxis);
        InputValidators.bindAngleValidator(getActivity(), nakedEyeOsAxis);
        InputValidators.bindAngleValidator(getActivity(), conPresOdAxis);
        InputValidators.bindAngleValidator(getActivity(), conPresOsAxis);
        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeVision);
        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeOsVision);
        InputValidators.bindNonNegativeValidator(getActivity(), corneaOdAxis);
        InputValidators.bindNonNegativeValidator(getActivity(), corneaOsAxis);

        // bindInputs can run more than once (setData, showEmpty), so the list is emptied to
        // keep each field in it once. This also drops any exam item fields appended by
        // addExamItem.
        focusEditTexts.clear();
        // The order of these calls sets the Enter order, e.g. focus on nakedEyeOsValue (index 1)
        // makes Enter jump to breakUpTimeOdValue (index 2).
        addFocusListener(nakedEyeOdValue);
        addFocusListener(nakedEyeOsValue);
        addFocusListener(breakUpTimeOdValue);
        addFocusListener(breakUpTimeOsValue);
        addFocusListener(conPresOdBall);
        addFocusListener(conPresOdColumn);
        addFocusListener(conPresOdAxis);
        addFocusListener(conPresOsBall);
        addFocusListener(conPresOsColumn);
        addFocusListener(conPresOsAxis);
        addFocusListener(nakedEyeBall);
        addFocusListener(nakedEyeColumn);
        addFocusListener(nakedEyeAxis);
        addFocusListener(nakedEyePrism);
        addFocusListener(nakedEyeVision);
        addFocusListener(nakedEyeMemo);
        addFocusListener(nakedEyeOsBall);
        addFocusListener(nakedEyeOsColumn);
        addFocusListener(nakedEyeOsAxis);
        addFocusListener(nakedEyeOsPrism);
        addFocusListener(nakedEyeOsVision);
        addFocusListener(nakedEyeOsMemo);
        addFocusListener(schirmerOdValue);
        addFocusListener(schirmerOsValue);
        addFocusListener(corneaOdCliffy);
        addFocusListener(corneaOdFlat);
        addFocusListener(corneaOdAxis);
        addFocusListener(corneaOsCliffy);
        addFocusListener(corneaOsFlat);
        addFocusListener(corneaOsAxis);
        addFocusListener(iopOdValue);
        addFocusListener(iopOsValue);
        addFocusListener(cornealOdValue);
        addFocusListener(cornealOsValue);
        addFocusListener(hvidOdValue);
        addFocusListener(hvidOsValue);
        addFocusListener(cornealSensitivityOdValue);
        addFocusListener(cornealSensitivityOsValue);
        addFocusListener(iopOdAxisValue);
        addFocusListener(iopOsAxisValue);
        addFocusListener(irisDiameterOdValue);
        addFocusListener(irisDiameterOsValue);

        // On the first setData the saved radio choices are checked before these listeners exist,
        // so they don't set eyelidTension or mirrorDrive, and fillData then leaves those bean
        // fields as they already are.
        setupRadioGroups();

        // Attaches watchers to the text fields listed here; the radio groups report changes
        // through InputValidators.postEvent in their own listeners.
        InputValidators.bindChangeWatchers(
                nakedEyeOdValue,
                nakedEyeOsValue,
                nakedEyePrism,
                nakedEyePrism,
                nakedEyeOsPrism,
                nakedEyeMemo,
                nakedEyeOsMemo,
                corneaOdCliffy,
                corneaOdFlat,
                corneaOsCliffy,
                corneaOsFlat,
                iopOdValue,
                iopOsValue,
                iopOdAxisValue,
                iopOsAxisValue,
                hvidOdValue,
                hvidOsValue,
                cornealOdValue,
                cornealOsValue,
                breakUpTimeOdValue,
                breakUpTimeOsValue,
                schirmerOdValue,
                schirmerOsValue,
                cornealSensitivityOdValue,
                cornealSensitivityOsValue,
                irisDiameterOdValue,
                irisDiameterOsValue
        );
    }

    /**
     * Only Enter is handled; other key codes do nothing. The index is clamped to the last entry,
     * so a stale index after the list shrank still gives a valid field, e.g. 50 with 42 entries
     * gives min(50, 41) = 41.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // The list is empty before the first bindInputs call, and get would throw on it.
            if (focusEditTexts == null || focusEditTexts.size() == 0) {
                return;
            }
            EditText nextEditText = focusEditTexts.get(Math.min(nextFocusIndex, focusEditTexts.size() - 1));
            if (nextEditText != null) {
                // Focus is enabled on the field before requestFocus, so the request can succeed
                // even if focus was turned off on it.
                nextEditText.setFocusable(true);
                nextEditText.setFocusableInTouchMode(true);
                nextEditText.requestFocus();
                // Skipped for empty text, where there is nothing to move past.
                if (!TextUtils.isEmpty(nextEditText.getText())) {
                    nextEditText.setSelection(nextEditText.getText().toString().length());//将光标移至文字末尾
                }
            }
        }
    }

    /**
     * Appends the field to the Enter order and replaces its focus listener. Gaining focus moves
     * nextFocusIndex to the entry after this field, and losing focus reformats the text according
     * to which id group the field is in.
     */
    private void addFocusListener(final EditText editView) {
        focusEditTexts.add(editView);
        editView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    int viewId = editView.getId();
                    updateNextFocusIndex(viewId);
                }
                // Text is reformatted when the field loses focus, by id group, so the value
                // fillData reads is the reformatted one.
                if (!isFocus) {
                    int viewId = editView.getId();
                    // Sphere and cylinder fields get two signed decimals, vision and bare vision
                    // get padded decimal zeros, cornea fields get normalizeLeadingDot, and IOP,
                    // axis, HVID, corneal and break-up time fields get fixDotPrefix. Fields in
                    // none of these groups, such as prism, memo, Schirmer, sensitivity and iris
                    // diameter, keep their text as typed.
                    if (viewId == R.id.naked_eye_ball ||
                            viewId == R.id.naked_eye_os_ball ||
                            viewId == R.id.con_pres_od_ball ||
                            viewId == R.id.con_pres_os_ball) {
                        AmountFormatter.formatSignedTwoDecimals(editView);
                    } else if (viewId == R.id.con_pres_od_column ||
                            viewId == R.id.con_pres_os_column ||
                            viewId == R.id.naked_eye_column ||
                            viewId == R.id.naked_eye_os_column) {
                        AmountFormatter.formatSignedTwoDecimals(editView);
                    } else if (viewId == R.id.naked_eye_look ||
                            viewId == R.id.naked_eye_os_look ||
                            viewId == R.id.naked_eye_od_value ||
                            viewId == R.id.naked_eye_os_value) {
                        AmountFormatter.padDecimalZeros(editView);
                    } else if (viewId == R.id.ok_cerato_od_ball
                            || viewId == R.id.ok_cerato_os_ball
                            || viewId == R.id.ok_cerato_od_column
                            || viewId == R.id.ok_cerato_os_column
                            || viewId == R.id.ok_rete_od_ball
                            || viewId == R.id.ok_rete_os_ball
                            || viewId == R.id.ok_rete_od_column
                            || viewId == R.id.ok_rete_os_column) {
                        AmountFormatter.normalizeLeadingDot(editView);
                    } else if (viewId == R.id.eye_od_value
                            || viewId == R.id.eye_os_value
                            || viewId == R.id.axis_od_value
                            || viewId == R.id.axis_os_value
                            || viewId == R.id.hvid_od_value
                            || viewId == R.id.hvid_os_value
                            || viewId == R.id.corneal_od_value
                            || viewId == R.id.corneal_os_value) {
                        AmountFormatter.fixDotPrefix(editView);
                    } else if (viewId == R.id.break_up_time_od_value
                            || viewId == R.id.break_up_time_os_value) {
                        AmountFormatter.fixDotPrefix(editView);
                    }
                }
            }
        });
    }

    /**
     * 更新回车键跳转的下一个输入框位置
     */
    private void updateNextFocusIndex(int viewId) {
        // Scans the whole list without stopping, so if several entries share an id the last match
        // decides. A match at index 5 gives 6; a match at the last index keeps that index, so
        // Enter focuses the same field again.
        for (int i = 0; i < focusEditTexts.size(); i++) {
            if (focusEditTexts.get(i).getId() == viewId) {
                if (i == focusEditTexts.size() - 1) {
                    nextFocusIndex = i;
                } else {
                    nextFocusIndex = i + 1;
                }
            }
        }
    }

    /**
     * 设置提交的数据
     */
    public OKDetailBean fillData(OKDetailBean CJBean) {
        // The radio codes are written only when a listener has set them, so an untouched group
        // keeps whatever value the bean already holds.
        if (!TextUtils.isEmpty(eyelidTension)) {
            CJBean.setEyelid_tension(eyelidTension);
        }
        if (!TextUtils.isEmpty(mirrorDrive)) {
            CJBean.setMirror_drive(mirrorDrive);
        }
        // Every text field is written unconditionally, so an empty field stores an empty string in
        // place of the bean's earlier value.
        CJBean.setBare_vision_od(nakedEyeOdValue.getText().toString().trim());
        CJBean.setBare_vision_os(nakedEyeOsValue.getText().toString().trim());
        CJBean.setIris_diameter_od(irisDiameterOdValue.getText().toString().trim());
        CJBean.setIris_diameter_os(irisDiameterOsValue.getText().toString().trim());
        CJBean.setCorneal_sensitivity_od(cornealSensitivityOdValue.getText().toString().trim());
        CJBean.setCorneal_sensitivity_os(cornealSensitivityOsValue.getText().toString().trim());
        CJBean.setBreak_up_time_od(breakUpTimeOdValue.getText().toString().trim());
        CJBean.setBreak_up_time_os(breakUpTimeOsValue.getText().toString().trim());
        CJBean.setSchirmer_od(schirmerOdValue.getText().toString().trim());
        CJBean.setSchirmer_os(schirmerOsValue.getText().toString().trim());
        CJBean.setCon_pres_od_ball(conPresOdBall.getText().toString().trim());
        CJBean.setCon_pres_od_column(conPresOdColumn.getText().toString().trim());
        CJBean.setCon_pres_od_axis(conPresOdAxis.getText().toString().trim());
        CJBean.setCon_pres_os_ball(conPresOsBall.getText().toString().trim());
        CJBean.setCon_pres_os_column(conPresOsColumn.getText().toString().trim());
        CJBean.setCon_pres_os_axis(conPresOsAxis.getText().toString().trim());
        CJBean.setData_od_sphere(nakedEyeBall.getText().toString().trim());
        CJBean.setData_os_sphere(nakedEyeOsBall.getText().toString().trim());
        CJBean.setData_od_cylinder(nakedEyeColumn.getText().toString().trim());
        CJBean.setData_os_cylinder(nakedEyeOsColumn.getText().toString().trim());
        CJBean.setData_od_axis(nakedEyeAxis.getText().toString().trim());
        CJBean.setData_os_axis(nakedEyeOsAxis.getText().toString().trim());
        CJBean.setData_od_prism(nakedEyePrism.getText().toString().trim());
        CJBean.setData_os_prism(nakedEyeOsPrism.getText().toString().trim());
        CJBean.setData_od_vision(nakedEyeVision.getText().toString().trim());
        CJBean.setData_os_vision(nakedEyeOsVision.getText().toString().trim());
        CJBean.setData_od_memo(nakedEyeMemo.getText().toString().trim());
        CJBean.setData_os_memo(nakedEyeOsMemo.getText().toString().trim());
        CJBean.setCorneal_od_cliffy(corneaOdCliffy.getText().toString().trim());
        CJBean.setCorneal_od_flat(corneaOdFlat.getText().toString().trim());
        CJBean.setCorneal_od_axis(corneaOdAxis.getText().toString().trim());
        CJBean.setCorneal_os_cliffy(corneaOsCliffy.getText().toString().trim());
        CJBean.setCorneal_os_flat(corneaOsFlat.getText().toString().trim());
        CJBean.setCorneal_os_axis(corneaOsAxis.getText().toString().trim());
        CJBean.setData_od_iop(iopOdValue.getText().toString().trim());
        CJBean.setData_os_iop(iopOsValue.getText().toString().trim());
        CJBean.setData_od_iop_axis(iopOdAxisValue.getText().toString().trim());
        CJBean.setData_os_iop_axis(iopOsAxisValue.getText().toString().trim());
        // HVID fields go to the pupil setters and corneal fields to the ct setters; setData reads
        // the same getters back, so the mapping holds both ways.
        CJBean.setPupil_od(hvidOdValue.getText().toString().trim());
        CJBean.setPupil_os(hvidOsValue.getText().toString().trim());
        CJBean.setCt_od(cornealOdValue.getText().toString().trim());
        CJBean.setCt_os(cornealOsValue.getText().toString().trim());

        // Rebuilt from examItems in order each time; null items and items whose getData is null
        // are skipped, so the list can be shorter than examItems, and it is empty, not null, when
        // there are no items.
        List<Map<String, Object>> examItemList = new ArrayList<>();
        if (examItems != null) {
            for (int i = 0; i < examItems.size(); i++) {
                ReportFileAttachment examItem = examItems.get(i);
                if (examItem != null) {
                    Map<String, Object> data = examItem.getData();
                    if (data != null) {
                        examItemList.add(data);
                    }
                }
            }
        }
        // Replaces the bean's exam list as a whole, so exam entries that had no view are not
        // carried over.
        CJBean.setExam_item_list(examItemList);
        return CJBean;
    }

    /**
     * 显示信息
     */
    public void setData(OKDetailBean cjBean) {
        // Codes "1", "2" and "3" check child 0, 1 and 2, e.g. "2" checks the second button; any
        // other non-empty code leaves the group unchanged. On a later setData the listeners from
        // the previous bind already exist, so checking a button here also sets eyelidTension or
        // mirrorDrive and calls postEvent.
        if (!TextUtils.isEmpty(cjBean.getEyelid_tension())) {
            String tension = cjBean.getEyelid_tension();
            switch (tension) {
                case "1":
                    ((RadioButton) eyelidTensionGroup.getChildAt(0)).setChecked(true);
                    break;
                case "2":
                    ((RadioButton) eyelidTensionGroup.getChildAt(1)).setChecked(true);
                    break;
                case "3":
                    ((RadioButton) eyelidTensionGroup.getChildAt(2)).setChecked(true);
                    break;
                default:
                    break;
            }
        }

        // Same position mapping as above, applied to mirrorDriveGroup.
        if (!TextUtils.isEmpty(cjBean.getMirror_drive())) {
            switch (cjBean.getMirror_drive()) {
                case "1":
                    ((RadioButton) mirrorDriveGroup.getChildAt(0)).setChecked(true);
                    break;
                case "2":
                    ((RadioButton) mirrorDriveGroup.getChildAt(1)).setChecked(true);
                    break;
                case "3":
                    ((RadioButton) mirrorDriveGroup.getChildAt(2)).setChecked(true);
                    break;
                default:
                    break;
            }
        }

        // Text is filled in before setupInputs attaches validators and watchers to these fields
        // for this call.
        nakedEyeOdValue.setText(cjBean.getBare_vision_od());
        nakedEyeOsValue.setText(cjBean.getBare_vision_os());
        irisDiameterOdValue.setText(cjBean.getIris_diameter_od());
        irisDiameterOsValue.setText(cjBean.getIris_diameter_os());
        cornealSensitivityOdValue.setText(cjBean.getCorneal_sensitivity_od());
        cornealSensitivityOsValue.setText(cjBean.getCorneal_sensitivity_os());
        breakUpTimeOdValue.setText(cjBean.getBreak_up_time_od());
        breakUpTimeOsValue.setText(cjBean.getBreak_up_time_os());
        schirmerOdValue.setText(cjBean.getSchirmer_od());
        schirmerOsValue.setText(cjBean.getSchirmer_os());
        conPresOdBall.setText(cjBean.getCon_pres_od_ball());
        conPresOdColumn.setText(cjBean.getCon_pres_od_column());
        conPresOdAxis.setText(cjBean.getCon_pres_od_axis());
        conPresOsBall.setText(cjBean.getCon_pres_os_ball());
        conPresOsColumn.setText(cjBean.getCon_pres_os_column());
        conPresOsAxis.setText(cjBean.getCon_pres_os_axis());
        nakedEyeBall.setText(cjBean.getData_od_sphere());
        nakedEyeOsBall.setText(cjBean.getData_os_sphere());
        nakedEyeColumn.setText(cjBean.getData_od_cylinder());
        nakedEyeOsColumn.setText(cjBean.getData_os_cylinder());
        nakedEyeAxis.setText(cjBean.getData_od_axis());
        nakedEyeOsAxis.setText(cjBean.getData_os_axis());
        nakedEyePrism.setText(cjBean.getData_od_prism());
        nakedEyeOsPrism.setText(cjBean.getData_os_prism());
        nakedEyeVision.setText(cjBean.getData_od_vision());
        nakedEyeOsVision.setText(cjBean.getData_os_vision());
        nakedEyeMemo.setText(cjBean.getData_od_memo());
        nakedEyeOsMemo.setText(cjBean.getData_os_memo());
        corneaOdCliffy.setText(cjBean.getCorneal_od_cliffy());
        corneaOdFlat.setText(cjBean.getCorneal_od_flat());
        corneaOdAxis.setText(cjBean.getCorneal_od_axis());
        corneaOsCliffy.setText(cjBean.getCorneal_os_cliffy());
        corneaOsFlat.setText(cjBean.getCorneal_os_flat());
        corneaOsAxis.setText(cjBean.getCorneal_os_axis());
        iopOdValue.setText(cjBean.getData_od_iop());
        iopOsValue.setText(cjBean.getData_os_iop());
        iopOdAxisValue.setText(cjBean.getData_od_iop_axis());
        iopOsAxisValue.setText(cjBean.getData_os_iop_axis());
        hvidOdValue.setText(cjBean.getPupil_od());
        hvidOsValue.setText(cjBean.getPupil_os());
        cornealOdValue.setText(cjBean.getCt_od());
        cornealOsValue.setText(cjBean.getCt_os());

        // Must run before showExamItems: bindInputs clears focusEditTexts, so in the other order
        // the exam item fields would drop out of the Enter order.
        setupInputs();
        // examItemList must not be null, because showExamItems calls size on it directly.
        showExamItems(cjBean, cjBean.getExam_item_list());
    }

    /**
     * 显示检查项目
     */
    private void showExamItems(OKDetailBean bean, List<Map<String, Object>> examItemList) {
        // Clears the old views and items first, so repeated setData calls don't stack duplicate
        // exam sections.
        rootLayout.removeAllViews();
        examItems.clear();
        for (int i = 0; i < examItemList.size(); i++) {
            Map<String, Object> examItem = examItemList.get(i);
            String progSign = getStringValue(examItem, "exam_code");
            String title = getStringValue(examItem, "exam_name_custom");
            // Built from the entry's exam_code and exam_name_custom; when the factory returns null
            // the entry is skipped, so it has no view and fillData later leaves it out of the exam
            // list.
            ReportFileAttachment item = ExamViewFactory.createViewWithParam(getActivity(), progSign, title);
            if (item == null) {
                continue;
            }
            // Added before its data is filled in, so its fields join the Enter order even when the
            // map is null.
            addExamItem(item);

            if (examItem != null) {
                item.fillData(examItem);
                item.loadReportLayout(item.getContentView(), getActivity());
                // Requires this page to be nested in an RGPDetailFragment; any other parent, or
                // none, makes this cast or call throw.
                item.setDepartmentId(((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId());//传递科室id
                item.setPatientId(bean.getPati_id());//传递
                item.setTreatmentId(bean.getTrea_id());
            }
        }
    }

    /**
     * 添加检查项目布局
     */
    private void addExamItem(ReportFileAttachment item) {
        // The item's EditTexts are copied into focusEditTexts before clearEditTexts runs, so they
        // stay in the Enter order after the item's own list is emptied.
        examItems.add(item);
        rootLayout.addView(item.getContentView());
        focusEditTexts.addAll(item.getEditTexts());
        item.clearEditTexts();
    }

    /**
     * Shared entry point for setData and showEmpty.
     */
    private void setupInputs() {
        bindInputs();
    }

    /**
     * Each listener calls postEvent first and then maps the checked id to "1", "2" or "3". An id
     * outside the three, such as -1 after clearCheck, leaves the previous code in place.
     */
    private void setupRadioGroups() {
        mirrorDriveGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_mirror_drive_one) {
                    mirrorDrive = "1";
                } else if (checkedId == R.id.rb_mirror_drive_two) {
                    mirrorDrive = "2";
                } else if (checkedId == R.id.rb_mirror_drive_three) {
                    mirrorDrive = "3";
                }
            }
        });
        eyelidTensionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_one) {
                    eyelidTension = "1";
                } else if (checkedId == R.id.rb_two) {
                    eyelidTension = "2";
                } else if (checkedId == R.id.rb_three) {
                    eyelidTension = "3";
                }
            }
        });
    }

    /**
     * Returns false as soon as one of the six sphere, cylinder or axis fields has a tag equal to
     * the string "false"; a null tag or any other tag passes, and no other field is checked.
     */
    public boolean checkInput() {
        if (nakedEyeBall.getTag() != null && nakedEyeBall.getTag().equals("false")) {
            return false;
        } else if (nakedEyeOsBall.getTag() != null && nakedEyeOsBall.getTag().equals("false")) {
            return false;
        } else if (nakedEyeColumn.getTag() != null && nakedEyeColumn.getTag().equals("false")) {
            return false;
        } else if (nakedEyeOsColumn.getTag() != null && nakedEyeOsColumn.getTag().equals("false")) {
            return false;
        } else if (nakedEyeAxis.getTag() != null && nakedEyeAxis.getTag().equals("false")) {
            return false;
        } else if (nakedEyeOsAxis.getTag() != null && nakedEyeOsAxis.getTag().equals("false")) {
            return false;
        }
        return true;
    }

    /**
     * Runs the base handler first, then maps tv_iop to dialog type 1 and tv_axis to type 2; other
     * ids are left to the base class.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int _id = view.getId();
        if (_id == R.id.tv_iop) {
            showAxisDialog(1);//读取眼压列表
        } else if (_id == R.id.tv_axis) {
            showAxisDialog(2);//读取轴位列表
        }
    }

    /**
     * 眼压/轴位列表
     */
    private void showAxisDialog(int type) {
        // Needs the same RGPDetailFragment parent as showExamItems.
        int mPatientId = ((RGPDetailFragment) getParentFragment()).getPatientId();
        // The captured type decides how the result is read: type 1 casts it to LopBean and fills
        // both IOP fields, and any other type casts it to AxisBean and fills both IOP axis fields.
        axisDialog = new IopAxisDialog(getActivity()).build().showRecords(mPatientId,type, new IopAxisDialog.Callback() {
            @Override
            public void onResult(Object obj) {
                if (type == 1){
                    //设置两眼的值
                    iopOdValue.setText(((LopBean)obj).getData_od_iop());
                    iopOsValue.setText(((LopBean)obj).getData_os_iop());
                }else{
                    iopOdAxisValue.setText(((AxisBean)obj).getData_od_axis());
                    iopOsAxisValue.setText(((AxisBean)obj).getData_os_axis());
                }
                // Dismisses through the field, which holds the most recently built dialog.
                axisDialog.dismissDialog();
            }
        }).setConfirmButton("关闭", 0);
        axisDialog.show();
    }

    /**
     * Binds inputs without loading a bean, so there are no exam items and both radio codes stay
     * empty until the user picks one.
     */
    public void showEmpty() {
        setupInputs();
    }

}
