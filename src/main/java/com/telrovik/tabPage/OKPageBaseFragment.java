/*
 * Shows and edits one follow-up exam record: a follow-up period chosen in a radio group, a
 * free-text custom period, and OD/OS measurement fields. `initViews` looks up every view and must
 * run first. After that, `setData` fills the form from an `OKDetailBean` and `showEmpty` prepares
 * a blank form; both then attach validators, change watchers, focus handling and the period
 * listener. `fillData` copies the trimmed texts back into a bean and returns null when the custom
 * period is required but empty. Focus moves field by field through the ordered `editTexts` list,
 * driven by Enter presses and by the custom keyboard hiding; labels open a history picker.
 */
package com.telrovik.tabPage;

import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.record.enums.Period;
import app.common.core.event.ChangeEvent;
import app.common.util.ScreenUtils;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.keyboard.SafeKeyboardHelper;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.history.R;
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

/**
 * Suppresses deprecation warnings, which come from the single-argument `Html.fromHtml` used for
 * the starred labels in `initViews`.
 */
@SuppressWarnings("deprecation")
public class OKPageBaseFragment extends BaseFragment
{
    private TextView timeLabel;         // 随访时间标签
    private TextView bareVisionLabel;   // 裸眼视力标签
    private TextView nakedEyeLabel;     // 裸眼标签
    private TextView axisLabel;         // 眼轴标签
    private TextView iopLabel;          // iop标签

    private EditText bareVisionOd;      // 裸眼视力OD
    private EditText bareVisionOs;      // 裸眼视力OS

    /**
     * Looked up in `initViews` and always hidden there; this form has no break-up time entry.
     */
    private LinearLayout breakUpTimeLayout;     // 泪膜破裂时间布局
    private EditText nakedEyeBallOd;        // 裸眼球镜OD
    private EditText nakedEyeColumnOd;      // 裸眼柱镜OD
    private EditText nakedEyeAxisOd;        // 裸眼轴位OD
    private EditText nakedEyePrismOd;       // 裸眼三棱镜OD
    private EditText nakedEyeVisionOd;      // 裸眼视力OD
    private EditText nakedEyeMemoOd;        // 裸眼备注OD

    private EditText nakedEyeBallOs;        // 裸眼球镜OS
    private EditText nakedEyeColumnOs;      // 裸眼柱镜OS
    private EditText nakedEyeAxisOs;        // 裸眼轴位OS
    private EditText nakedEyePrismOs;       // 裸眼三棱镜OS
    private EditText nakedEyeVisionOs;      // 裸眼视力OS
    private EditText nakedEyeMemoOs;        // 裸眼备注OS

    private EditText ceratoBallOd;          // 角膜地形图陡峭K OD
    private EditText ceratoColumnOd;        // 角膜地形图平坦K OD
    private EditText ceratoAxisOd;          // 角膜地形图轴位OD

    private EditText ceratoBallOs;          // 角膜地形图陡峭K OS
    private EditText ceratoColumnOs;        // 角膜地形图平坦K OS
    private EditText ceratoAxisOs;          // 角膜地形图轴位OS

    private EditText reteBallOd;            // 角膜陡峭K OD
    private EditText reteColumnOd;          // 角膜平坦K OD
    private EditText reteAxisOd;            // 角膜轴位OD

    private EditText reteBallOs;            // 角膜陡峭K OS
    private EditText reteColumnOs;          // 角膜平坦K OS
    private EditText reteAxisOs;            // 角膜轴位OS

    private EditText iopOd;                 // iopOD
    private EditText iopOs;                 // iopOS

    private EditText endothelialOd;         // 角膜内皮OD
    private EditText endothelialOs;         // 角膜内皮OS

    private EditText eyeAxisOd;             // 眼轴OD
    private EditText eyeAxisOs;             // 眼轴OS

    private EditText pupilDiameterOd;       // 瞳孔直径OD
    private EditText pupilDiameterOs;       // 瞳孔直径OS

    private EditText cornealThicknessOd;    // 角膜厚度OD
    private EditText cornealThicknessOs;    // 角膜厚度OS

    /**
     * Radio group for the follow-up period; its listener is attached by `bindFollowUpGroup`, not
     * in `initViews`.
     */
    private RadioGroup group;
    private RadioButton week, month, three, six, indefinite;

    private TextView endoLabel;             // 内皮标签

    private ScrollView scrollView;          // 滚动布局
    private EditText recheckTimesText;         // 复查次数
    private EditText remarkText;            // 备注

    /**
     * Custom period text, read by `fillData` only when the period is the "without" value. It can
     * take focus only while the indefinite button is checked.
     */
    private EditText customTime;                                    // 自定义随访时间
    /**
     * Custom keyboard used for every field except the memo and remark fields. It is created in
     * `initViews`, so `showKeyboardFor` must not run before then.
     */
    private SafeKeyboardHelper keyboardHelper = null;               // 键盘
    /**
     * Fields in Enter/keyboard-hide focus order, rebuilt by `bindInputFields`. Once filled it
     * holds 38 fields, from `recheckTimesText` at index 0 to `remarkText` at index 37.
     */
    private List<EditText> editTexts = new ArrayList<>();    // 所有可编辑框
    /**
     * Index in `editTexts` of the field to focus next. It starts at 1 (`bareVisionOd` once
     * registered), so an Enter press before any field has had focus lands there.
     */
    private int currentFocusIndex = 1;                              // 当前聚焦索引
    private View rgpTimeLayout;                                      // rgp随访时间布局
    /**
     * Period value written into the bean by `fillData`; stays "" if no period is loaded or chosen.
     */
    private String followUpType = "";                   // 随访时间
    /**
     * Kept in a field so the picker callback can dismiss the dialog that `showAxisPicker` created.
     */
    private IopAxisDialog dialog = null;                // 轴位弹窗

    /**
     * 聚焦编辑框
     */
    private void focusCurrentField()
    {
        // Callers check that the list is non-empty; an index past the end would still throw, but
        // `advanceFocusFrom` keeps it within bounds.
        EditText editText = editTexts.get(currentFocusIndex);
        if (editText != null)
        {
            // Makes the field focusable first, so a field switched off like `customTime` can still
            // take focus. `requestFocus` then runs that field's focus listener, which advances
            // `currentFocusIndex` again and shows its keyboard.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            showKeyboardFor(editText);
        }
    }

    /**
     * 注册所有可编辑框
     */
    private void registerField(final EditText editText)
    {
        // Registration order defines the focus order used by Enter and by the keyboard hiding.
        editTexts.add(editText);                                        // 注册编辑框
        // Memo and remark fields get no click listener; their system keyboard is brought up
        // through the focus listener instead.
        if (editText.getId() == R.id.naked_eye_remark
                || editText.getId() == R.id.naked_eye_os_remark
                || editText.getId() == R.id.remark_text)
        {
        } else
        {
            // A tap on a field that already has focus fires no focus change, so this listener
            // re-shows the keyboard in that case.
            editText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (editText != null)
                        showKeyboardFor(editText);
                }
            });
        }

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    int id = editText.getId();
                    // Puts the cursor at the end of existing text, e.g. after "1.25" instead of at
                    // its start.
                    if (!TextUtils.isEmpty(editText.getText().toString()))
                        editText.setSelection(editText.getText().toString().length());

                    // Points `currentFocusIndex` at the field after this one, so the next Enter or
                    // keyboard hide moves forward one field.
                    advanceFocusFrom(id);
                    showKeyboardFor(editText);
                }
                // 失去焦点时按字段类型格式化输入
                if (!hasFocus)
                {
                    int id = editText.getId();
                    // Bare vision fields are never reformatted on focus loss. Other fields are
                    // formatted by group, and any id not listed, such as recheck times or the
                    // remark, is left untouched.
                    if (id != R.id.naked_eye_od_value
                            && id != R.id.naked_eye_os_value)
                    {
                        // Sphere and cylinder fields on both eyes use the signed two-decimal
                        // formatter.
                        if (id == R.id.naked_eye_ball
                                || id == R.id.naked_eye_os_ball)
                        {
                            AmountFormatter.formatSignedTwoDecimals(editText);
                        } else if (id == R.id.naked_eye_column
                                || id == R.id.naked_eye_os_column)
                        {
                            AmountFormatter.formatSignedTwoDecimals(editText);
                        } else if (id == R.id.naked_eye_axis
                                || id == R.id.naked_eye_water)
                        {
                        } else if (id == R.id.naked_eye_look
                                || id == R.id.naked_eye_os_look)
                        {
                            // Vision fields on both eyes go through `padDecimalZeros`.
                            AmountFormatter.padDecimalZeros(editText);
                        } else if (id == R.id.naked_eye_remark
                                || id == R.id.naked_eye_os_axis
                                || id == R.id.naked_eye_os_water
                                || id == R.id.naked_eye_os_remark)
                        {
                        } else if (id == R.id.ok_cerato_od_ball
                                || id == R.id.ok_cerato_os_ball
                                || id == R.id.ok_cerato_od_column
                                || id == R.id.ok_cerato_os_column)
                        {
                            // Corneal topography steep/flat values on both eyes go through
                            // `normalizeLeadingDot`, and so do the keratometry values in the next
                            // branch.
                            AmountFormatter.normalizeLeadingDot(editText);
                        } else if (id == R.id.ok_rete_od_ball
                                || id == R.id.ok_rete_os_ball
                                || id == R.id.ok_rete_od_column
                                || id == R.id.ok_rete_os_column)
                        {
                            AmountFormatter.normalizeLeadingDot(editText);
                        } else if (id == R.id.ok_cerato_od_axis
                                || id == R.id.ok_cerato_os_axis
                                || id == R.id.ok_rete_od_axis
                                || id == R.id.ok_rete_os_axis)
                        {
                        } else if (id == R.id.eye_od_value
                                ||  id == R.id.eye_os_value
                                ||  id == R.id.axis_od_value
                                ||  id == R.id.axis_os_value
                                ||  id == R.id.endo_od_value
                                ||  id == R.id.endo_os_value
                                ||  id == R.id.hvid_od_value
                                ||  id == R.id.hvid_os_value
                                ||  id == R.id.corneal_od_value
                                ||  id == R.id.corneal_os_value)
                        {
                            // IOP, eye axis, endothelium, pupil diameter and corneal thickness
                            // fields go through `fixDotPrefix`.
                            AmountFormatter.fixDotPrefix(editText);
                        }
                    }
                }
            }
        });
    }

    /**
     * Scans the whole list for the field with `fromId` and stores the index after it. With no
     * match, `currentFocusIndex` keeps its old value.
     */
    private void advanceFocusFrom(int fromId)
    {
        for (int i = 0; i < editTexts.size(); i++)
        {
            EditText from = (EditText) editTexts.get(i);
            if (from.getId() == fromId)
            {
                // The last field (index 37, the remark) points back to itself, so Enter there
                // stays put instead of running past the list end.
                if (i == editTexts.size() - 1)
                {
                    currentFocusIndex = i;
                } else
                {
                    currentFocusIndex = i + 1;
                }
            }
        }
    }

    /**
     * 为编辑框显示对应的键盘,备注类编辑框使用系统键盘
     */
    private void showKeyboardFor(EditText editText)
    {
        // Memo and remark fields need free text, so the custom keyboard is hidden and a simulated
        // touch brings up the system one.
        if (editText.getId() == R.id.naked_eye_remark
                || editText.getId() == R.id.naked_eye_os_remark
                || editText.getId() == R.id.remark_text)
        {
            keyboardHelper.hide();
            KeyboardUtils.simulateTouch(editText);
        } else
        {
            keyboardHelper.showFor(editText);
            // 获取该编辑框在屏幕上的位置
            int[] location = new int[2];
            editText.getLocationOnScreen(location);

            // Scrolls when the field's top lies below 70% of the screen height. Example: on a 2000
            // px screen, a field at y 1500 exceeds 1400, so the view scrolls to 1500 + 600 = 2100.
            if (location[1] > ScreenUtils.getScreenHeight(getActivity()) * 0.7)
            {
                scrollView.smoothScrollTo(0, (int) (location[1] + ScreenUtils.getScreenHeight(getActivity()) * 0.3));
            }
        }

    }

    /**
     * 显示眼压、眼轴或角膜内皮的历史记录弹窗
     */
    private void showAxisPicker(int type)
    {
        // Assumes the parent fragment is an `RGPDetailFragment`; any other parent makes this cast
        // throw.
        int patientId = ((RGPDetailFragment) getParentFragment()).getPatientId();
        // `type` selects the record kind: 1 is IOP, 2 is eye axis, 3 is endothelium, matching the
        // label ids in `onClick`. The picked record fills both the OD and OS fields.
        dialog = new IopAxisDialog(getActivity()).build().showRecords(patientId, type, new IopAxisDialog.Callback()
        {
            @Override
            public void onResult(Object object)
            {
                // The result object is cast to the bean type that matches `type`; a mismatched
                // object would throw `ClassCastException`.
                if (type == 1)
                {
                    iopOd.setText(((LopBean) object).getData_od_iop());
                    iopOs.setText(((LopBean) object).getData_os_iop());

                } else if (type == 2)
                {
                    eyeAxisOd.setText(((AxisBean) object).getData_od_axis());
                    eyeAxisOs.setText(((AxisBean) object).getData_os_axis());
                } else if (type == 3)
                {
                    endothelialOd.setText(((EndoBean) object).getExam_od());
                    endothelialOs.setText(((EndoBean) object).getExam_os());
                } else
                {
                    // For any other type the dialog is left open, and the user closes it with the
                    // close button.
                    return;
                }

                dialog.dismissDialog();
            }
        }).setConfirmButton("关闭", 0);

        dialog.show();
    }

    /**
     * Restores the period selection from a loaded record. It matches case-insensitively against
     * each `Period` value, and an unknown or null period leaves both the radio group and
     * `followUpType` unchanged.
     */
    private void applyFollowUpType(OKDetailBean data)
    {
        if (data == null)
        {
            return;
        }

        if (data.getFollow_up_time() != null)
        {
            if (data.getFollow_up_time().equalsIgnoreCase(Period.week.getValue()))
            {
                // `setChecked` posts a `ChangeEvent` through the group listener only when
                // `bindFollowUpGroup` has already run, which is not the case on the first
                // `setData`.
                week.setChecked(true);
                followUpType = Period.week.getValue();
            } else if (data.getFollow_up_time().equalsIgnoreCase(Period.month.getValue()))
            {
                month.setChecked(true);
                followUpType = Period.month.getValue();
            } else if (data.getFollow_up_time().equalsIgnoreCase(Period.three.getValue()))
            {
                three.setChecked(true);
                followUpType = Period.three.getValue();
            } else if (data.getFollow_up_time().equalsIgnoreCase(Period.six.getValue()))
            {
                six.setChecked(true);
                followUpType = Period.six.getValue();
            } else if (data.getFollow_up_time().equalsIgnoreCase(Period.without.getValue()))
            {
                followUpType = Period.without.getValue();
                // Checking indefinite also runs its own listener, which makes `customTime`
                // focusable and requests focus for it.
                indefinite.setChecked(true);
                // Only the "without" period restores the custom text; for other periods
                // `customTime` keeps whatever it held.
                customTime.setText(data.getFollow_up_time_custom());
            }
        }
    }

    /**
     * 绑定可编辑框
     */
    private void bindInputFields()
    {
        // Attaches per-kind validators to the naked-eye sphere, cylinder, axis and vision fields
        // and to the topography and keratometry axis fields.
        InputValidators.bindBallValidator(getActivity(), nakedEyeBallOd);
        InputValidators.bindBallValidator(getActivity(), nakedEyeBallOs);

        InputValidators.bindColumnValidator(getActivity(), nakedEyeColumnOd);
        InputValidators.bindColumnValidator(getActivity(), nakedEyeColumnOs);

        InputValidators.bindAngleValidator(getActivity(), nakedEyeAxisOd);
        InputValidators.bindAngleValidator(getActivity(), nakedEyeAxisOs);

        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeVisionOd);
        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeVisionOs);

        InputValidators.bindNonNegativeValidator(getActivity(), ceratoAxisOd);
        InputValidators.bindNonNegativeValidator(getActivity(), ceratoAxisOs);

        InputValidators.bindNonNegativeValidator(getActivity(), reteAxisOd);
        InputValidators.bindNonNegativeValidator(getActivity(), reteAxisOs);

        // Cleared first so that repeated calls from `setData` or `showEmpty` do not append the
        // fields twice and break the index-based focus order.
        editTexts.clear();
        registerField(recheckTimesText);
        registerField(bareVisionOd);
        registerField(bareVisionOs);
        registerField(nakedEyeBallOd);
        registerField(nakedEyeColumnOd);
        registerField(nakedEyeAxisOd);
        registerField(nakedEyePrismOd);
        registerField(nakedEyeVisionOd);
        registerField(nakedEyeMemoOd);

        registerField(nakedEyeBallOs);
        registerField(nakedEyeColumnOs);
        registerField(nakedEyeAxisOs);
        registerField(nakedEyePrismOs);
        registerField(nakedEyeVisionOs);
        registerField(nakedEyeMemoOs);

        registerField(ceratoBallOd);
        registerField(ceratoColumnOd);
        registerField(ceratoAxisOd);
        registerField(ceratoBallOs);
        registerField(ceratoColumnOs);
        registerField(ceratoAxisOs);

        registerField(reteBallOd);
        registerField(reteColumnOd);
        registerField(reteAxisOd);

        registerField(reteBallOs);
        registerField(reteColumnOs);
        registerField(reteAxisOs);

        registerField(iopOd);
        registerField(iopOs);

        registerField(eyeAxisOd);
        registerField(eyeAxisOs);

        registerField(endothelialOd);
        registerField(endothelialOs);

        registerField(pupilDiameterOd);
        registerField(pupilDiameterOs);

        registerField(cornealThicknessOd);
        registerField(cornealThicknessOs);
        // The remark is registered last, so it is where focus movement stops.
        registerField(remarkText);
    }

    /**
     * 绑定选择随访时间组
     */
    private void bindFollowUpGroup()
    {
        // This listener writes followUpType on user changes; applyFollowUpType sets it when a
        // record is loaded. Every check change also posts a ChangeEvent, including changes made in
        // code after this binding.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

                // An event is posted for every check change before `followUpType` is updated. An
                // id outside the five buttons still posts but leaves the type as it was.
                EventBusHost.getInstance().post(new ChangeEvent());
                if (checkedId == R.id.week)
                {
                    followUpType = Period.week.getValue();
                } else if (checkedId == R.id.month)
                {
                    followUpType = Period.month.getValue();
                } else if (checkedId == R.id.three)
                {
                    followUpType = Period.three.getValue();
                } else if (checkedId == R.id.six)
                {
                    followUpType = Period.six.getValue();
                } else if (checkedId == R.id.indefinite)
                {
                    followUpType = Period.without.getValue();
                }
            }
        });
    }

    /**
     * 绑定可编辑框事件
     */
    private void setupFieldValidation()
    {
        bindInputFields();
        // Watches the fields that have no validator from `bindInputFields`; the naked-eye sphere,
        // cylinder, axis and vision fields are not in this list.
        InputValidators.bindChangeWatchers(
                recheckTimesText,
                bareVisionOd, bareVisionOs,
                nakedEyePrismOd, nakedEyePrismOd, nakedEyePrismOs,
                nakedEyeMemoOd, nakedEyeMemoOs,
                ceratoBallOd, ceratoColumnOd,
                ceratoBallOs, ceratoColumnOs,
                reteBallOd, reteColumnOd,
                reteBallOs, reteColumnOs,
                iopOd, iopOs,
                eyeAxisOd, eyeAxisOs,
                endothelialOd, endothelialOs,
                pupilDiameterOd, pupilDiameterOs,
                cornealThicknessOd, cornealThicknessOs,
                remarkText);
    }

    /**
     * 处理回车键,聚焦下一个编辑框
     */
    public void onKeyEvent(KeyEvent event)
    {
        // Only Enter is handled; it moves focus to the field `currentFocusIndex` points at.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            // Guards `focusCurrentField` against an empty list before `setData` or `showEmpty` has
            // registered the fields.
            if (editTexts != null && editTexts.size() != 0)
            {
                focusCurrentField();
            }
        }
    }

    /**
     * 收集数据
     */
    public OKDetailBean fillData(OKDetailBean okBean)
    {
        // The period is copied even when it is "", which happens if no period was loaded or
        // picked.
        okBean.setFollow_up_time(followUpType);
        // The "without" period requires a custom time; other periods leave the bean's custom-time
        // field as it was.
        if (followUpType.equals(Period.without.getValue()))
        {
            if (TextUtils.isEmpty(customTime.getText().toString().trim()))
            {
                ToastUtils.showShort("请输入不定期时间");
                // Null tells the caller that saving must stop; the toast explains why. At this
                // point the bean already holds the new period, but no other field has been
                // changed.
                return null;
            } else
            {
                okBean.setFollow_up_time_custom(customTime.getText().toString().trim());
            }
        }
        // Every value is trimmed, so a field holding only spaces is stored as "".
        okBean.setRecheck_times(recheckTimesText.getText().toString().trim());

        okBean.setBare_vision_od(bareVisionOd.getText().toString().trim());
        okBean.setBare_vision_os(bareVisionOs.getText().toString().trim());

        okBean.setData_od_sphere(nakedEyeBallOd.getText().toString().trim());
        okBean.setData_os_sphere(nakedEyeBallOs.getText().toString().trim());
        okBean.setData_od_cylinder(nakedEyeColumnOd.getText().toString().trim());
        okBean.setData_os_cylinder(nakedEyeColumnOs.getText().toString().trim());
        okBean.setData_od_axis(nakedEyeAxisOd.getText().toString().trim());
        okBean.setData_os_axis(nakedEyeAxisOs.getText().toString().trim());
        okBean.setData_od_prism(nakedEyePrismOd.getText().toString().trim());
        okBean.setData_os_prism(nakedEyePrismOs.getText().toString().trim());
        okBean.setData_od_vision(nakedEyeVisionOd.getText().toString().trim());
        okBean.setData_os_vision(nakedEyeVisionOs.getText().toString().trim());
        okBean.setData_od_memo(nakedEyeMemoOd.getText().toString().trim());
        okBean.setData_os_memo(nakedEyeMemoOs.getText().toString().trim());

        okBean.setCorneal_topography_steep_od(ceratoBallOd.getText().toString().trim());
        okBean.setCorneal_topography_flat_od(ceratoColumnOd.getText().toString().trim());
        okBean.setCorneal_topography_axis_od(ceratoAxisOd.getText().toString().trim());

        okBean.setCorneal_topography_steep_os(ceratoBallOs.getText().toString().trim());
        okBean.setCorneal_topography_flat_os(ceratoColumnOs.getText().toString().trim());
        okBean.setCorneal_topography_axis_os(ceratoAxisOs.getText().toString().trim());

        okBean.setCorneal_od_cliffy(reteBallOd.getText().toString().trim());
        okBean.setCorneal_od_flat(reteColumnOd.getText().toString().trim());
        okBean.setCorneal_od_axis(reteAxisOd.getText().toString().trim());

        okBean.setCorneal_os_cliffy(reteBallOs.getText().toString().trim());
        okBean.setCorneal_os_flat(reteColumnOs.getText().toString().trim());
        okBean.setCorneal_os_axis(reteAxisOs.getText().toString().trim());

        okBean.setIop_od(iopOd.getText().toString().trim());
        okBean.setIop_os(iopOs.getText().toString().trim());

        okBean.setEye_axis_od(eyeAxisOd.getText().toString().trim());
        okBean.setEye_axis_os(eyeAxisOs.getText().toString().trim());

        okBean.setCorneal_endothelium_od(endothelialOd.getText().toString().trim());
        okBean.setCorneal_endothelium_os(endothelialOs.getText().toString().trim());

        okBean.setPupil_diameter_od(pupilDiameterOd.getText().toString().trim());
        okBean.setPupil_diameter_os(pupilDiameterOs.getText().toString().trim());

        okBean.setCorneal_thickness_od(cornealThicknessOd.getText().toString().trim());
        okBean.setCorneal_thickness_os(cornealThicknessOs.getText().toString().trim());

        okBean.setRemark(remarkText.getText().toString().trim());

        return okBean;
    }

    /**
     * 装载数据
     */
    public void setData(OKDetailBean okBean)
    {
        // The period is applied before `bindFollowUpGroup` at the end, so on the first load the
        // radio change posts no `ChangeEvent`.
        applyFollowUpType(okBean);

        // `okBean` must not be null here, even though `applyFollowUpType` tolerates null.
        recheckTimesText.setText(okBean.getRecheck_times());
        bareVisionOd.setText(okBean.getBare_vision_od());
        bareVisionOs.setText(okBean.getBare_vision_os());
        nakedEyeBallOd.setText(okBean.getData_od_sphere());
        nakedEyeBallOs.setText(okBean.getData_os_sphere());
        nakedEyeColumnOd.setText(okBean.getData_od_cylinder());
        nakedEyeColumnOs.setText(okBean.getData_os_cylinder());
        nakedEyeAxisOd.setText(okBean.getData_od_axis());
        nakedEyeAxisOs.setText(okBean.getData_os_axis());
        nakedEyePrismOd.setText(okBean.getData_od_prism());
        nakedEyePrismOs.setText(okBean.getData_os_prism());
        nakedEyeVisionOd.setText(okBean.getData_od_vision());
        nakedEyeVisionOs.setText(okBean.getData_os_vision());
        nakedEyeMemoOd.setText(okBean.getData_od_memo());
        nakedEyeMemoOs.setText(okBean.getData_os_memo());

        ceratoBallOd.setText(okBean.getCorneal_topography_steep_od());
        ceratoColumnOd.setText(okBean.getCorneal_topography_flat_od());
        ceratoAxisOd.setText(okBean.getCorneal_topography_axis_od());
        ceratoBallOs.setText(okBean.getCorneal_topography_steep_os());
        ceratoColumnOs.setText(okBean.getCorneal_topography_flat_os());
        ceratoAxisOs.setText(okBean.getCorneal_topography_axis_os());

        reteBallOd.setText(okBean.getCorneal_od_cliffy());
        reteColumnOd.setText(okBean.getCorneal_od_flat());
        reteAxisOd.setText(okBean.getCorneal_od_axis());

        reteBallOs.setText(okBean.getCorneal_os_cliffy());
        reteColumnOs.setText(okBean.getCorneal_os_flat());
        reteAxisOs.setText(okBean.getCorneal_os_axis());

        iopOd.setText(okBean.getIop_od());
        iopOs.setText(okBean.getIop_os());

        eyeAxisOd.setText(okBean.getEye_axis_od());
        eyeAxisOs.setText(okBean.getEye_axis_os());

        endothelialOd.setText(okBean.getCorneal_endothelium_od());
        endothelialOs.setText(okBean.getCorneal_endothelium_os());

        pupilDiameterOd.setText(okBean.getPupil_diameter_od());
        pupilDiameterOs.setText(okBean.getPupil_diameter_os());

        cornealThicknessOd.setText(okBean.getCorneal_thickness_od());
        cornealThicknessOs.setText(okBean.getCorneal_thickness_os());

        remarkText.setText(okBean.getRemark());
        // Validators, watchers and the group listener are bound only after all texts are set, so
        // the loaded values are in place before these bindings are attached.
        setupFieldValidation();
        bindFollowUpGroup();
    }

    @Override
    public void initData()
    {
    }

    @Override
    protected int getLayoutId()
    {
        return  R.layout.ok_page_base;
    }

    @Override
    protected void initViews()
    {
        // Every view field is assigned here; `setData`, `showEmpty` and the key handlers all rely
        // on this having run.
        timeLabel = (TextView) rootView.findViewById(R.id.tv_time);
        bareVisionLabel = (TextView) rootView.findViewById(R.id.tv_bare);
        nakedEyeLabel = (TextView) rootView.findViewById(R.id.tv_naked_eye);
        axisLabel = (TextView) rootView.findViewById(R.id.tv_axis);
        iopLabel = (TextView) rootView.findViewById(R.id.tv_iop);
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        group = (RadioGroup) rootView.findViewById(R.id.group);
        week = (RadioButton) rootView.findViewById(R.id.week);
        month = (RadioButton) rootView.findViewById(R.id.month);
        three = (RadioButton) rootView.findViewById(R.id.three);
        six = (RadioButton) rootView.findViewById(R.id.six);
        indefinite = (RadioButton) rootView.findViewById(R.id.indefinite);
        customTime = (EditText) rootView.findViewById(R.id.et_time);

        endoLabel = (TextView) rootView.findViewById(R.id.tv_endo);
        recheckTimesText = (EditText) rootView.findViewById(R.id.et_recheck_times);

        // Lets `customTime` take focus only while the indefinite period is checked. Unchecking
        // removes its focusability so Enter-driven focus cannot land in it.
        indefinite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    customTime.setFocusableInTouchMode(true);
                    customTime.setFocusable(true);
                    customTime.requestFocus();
                } else
                {
                    customTime.setFocusable(false);
                    customTime.setFocusableInTouchMode(false);
                }
            }
        });
        // The custom time starts non-focusable; on load, `applyFollowUpType` enables it through
        // the listener above when the period is "without".
        customTime.setFocusable(false);
        customTime.setFocusableInTouchMode(false);

        // Required-field labels get a red asterisk prefix through HTML markup.
        timeLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.rgp_time)));
        bareVisionLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.naked_eye_vision)));
        nakedEyeLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.naked_cerato_eye)));

        // Shown for this form, together with the period group inside it.
        rgpTimeLayout = rootView.findViewById(R.id.layout_rgp_time);
        rgpTimeLayout.setVisibility(View.VISIBLE);

        bareVisionOd = (EditText) rootView.findViewById(R.id.naked_eye_od_value);
        bareVisionOs = (EditText) rootView.findViewById(R.id.naked_eye_os_value);

        breakUpTimeLayout = (LinearLayout) rootView.findViewById(R.id.ll_break_up_time);
        breakUpTimeLayout.setVisibility(View.GONE);

        nakedEyeBallOd = (EditText) rootView.findViewById(R.id.naked_eye_ball);
        nakedEyeColumnOd = (EditText) rootView.findViewById(R.id.naked_eye_column);
        nakedEyeAxisOd = (EditText) rootView.findViewById(R.id.naked_eye_axis);
        nakedEyePrismOd = (EditText) rootView.findViewById(R.id.naked_eye_water);
        nakedEyeVisionOd = (EditText) rootView.findViewById(R.id.naked_eye_look);
        nakedEyeMemoOd = (EditText) rootView.findViewById(R.id.naked_eye_remark);

        nakedEyeBallOs = (EditText) rootView.findViewById(R.id.naked_eye_os_ball);
        nakedEyeColumnOs = (EditText) rootView.findViewById(R.id.naked_eye_os_column);
        nakedEyeAxisOs = (EditText) rootView.findViewById(R.id.naked_eye_os_axis);
        nakedEyePrismOs = (EditText) rootView.findViewById(R.id.naked_eye_os_water);
        nakedEyeVisionOs = (EditText) rootView.findViewById(R.id.naked_eye_os_look);
        nakedEyeMemoOs = (EditText) rootView.findViewById(R.id.naked_eye_os_remark);

        ceratoBallOd = (EditText) rootView.findViewById(R.id.ok_cerato_od_ball);
        ceratoColumnOd = (EditText) rootView.findViewById(R.id.ok_cerato_od_column);
        ceratoAxisOd = (EditText) rootView.findViewById(R.id.ok_cerato_od_axis);

        ceratoBallOs = (EditText) rootView.findViewById(R.id.ok_cerato_os_ball);
        ceratoColumnOs = (EditText) rootView.findViewById(R.id.ok_cerato_os_column);
        ceratoAxisOs = (EditText) rootView.findViewById(R.id.ok_cerato_os_axis);

        reteBallOd = (EditText) rootView.findViewById(R.id.ok_rete_od_ball);
        reteColumnOd = (EditText) rootView.findViewById(R.id.ok_rete_od_column);
        reteAxisOd = (EditText) rootView.findViewById(R.id.ok_rete_od_axis);

        reteBallOs = (EditText) rootView.findViewById(R.id.ok_rete_os_ball);
        reteColumnOs = (EditText) rootView.findViewById(R.id.ok_rete_os_column);
        reteAxisOs = (EditText) rootView.findViewById(R.id.ok_rete_os_axis);

        iopOd = (EditText) rootView.findViewById(R.id.eye_od_value);
        iopOs = (EditText) rootView.findViewById(R.id.eye_os_value);

        eyeAxisOd = (EditText) rootView.findViewById(R.id.axis_od_value);
        eyeAxisOs = (EditText) rootView.findViewById(R.id.axis_os_value);

        endothelialOd = (EditText) rootView.findViewById(R.id.endo_od_value);
        endothelialOs = (EditText) rootView.findViewById(R.id.endo_os_value);

        pupilDiameterOd = (EditText) rootView.findViewById(R.id.hvid_od_value);
        pupilDiameterOs = (EditText) rootView.findViewById(R.id.hvid_os_value);

        cornealThicknessOd = (EditText) rootView.findViewById(R.id.corneal_od_value);
        cornealThicknessOs = (EditText) rootView.findViewById(R.id.corneal_os_value);

        remarkText = (EditText) rootView.findViewById(R.id.remark_text);

        // When the custom keyboard hides, focus moves to the field `currentFocusIndex` names,
        // which is the one after the field last focused.
        keyboardHelper = new SafeKeyboardHelper(getActivity(), false, new SafeKeyboardHelper.OnKeyboardHideListener()
        {
            @Override
            public void onHide()
            {
                // The list is empty until `setData` or `showEmpty` runs `bindInputFields`.
                if (editTexts != null && editTexts.size() != 0)
                {
                    focusCurrentField();
                }
            }
        });

        // Only these three labels open the history picker; `onClick` maps each one to its record
        // type.
        endoLabel.setOnClickListener(this);
        axisLabel.setOnClickListener(this);
        iopLabel.setOnClickListener(this);
    }

    @Override
    public boolean isPermissionGranted()
    {
        // Always reports false for this fragment.
        return false;
    }
    @Override
    public void onClick(View view)
    {
        // The base class handles the click first; only the three label ids below open the picker.
        super.onClick(view);
        if (view.getId() == R.id.tv_iop)
        {
            showAxisPicker(1);
        }
        else if (view.getId() == R.id.tv_axis)
        {
            showAxisPicker(2);
        } else if (view.getId() == R.id.tv_endo)
        {
            showAxisPicker(3);
        }
    }

    /**
     *@return 裸眼球镜、柱镜、轴位编辑框是否都未被标记为 "false"
     */
    public boolean checkInput()
    {
        // Only the naked-eye sphere, cylinder and axis fields on both eyes are checked. A field
        // with no tag counts as valid; a tag equal to "false" on any of the six makes the result
        // false.
        if (     //裸球镜
                (nakedEyeBallOd.getTag() != null && nakedEyeBallOd.getTag().equals("false"))
                        || (nakedEyeBallOs.getTag() != null && nakedEyeBallOs.getTag().equals("false"))
                        //裸柱镜
                        || (nakedEyeColumnOd.getTag() != null && nakedEyeColumnOd.getTag().equals("false"))
                        || (nakedEyeColumnOs.getTag() != null && nakedEyeColumnOs.getTag().equals("false"))
                        //裸轴位
                        || (nakedEyeAxisOd.getTag() != null && nakedEyeAxisOd.getTag().equals("false"))
                        || (nakedEyeAxisOs.getTag() != null && nakedEyeAxisOs.getTag().equals("false"))
                )
            return false;
        return true;
    }

    /**
     * 刷新编辑框绑定
     */
    public void showEmpty()
    {
        // Used for a blank form: the same bindings `setData` attaches, with no values or period
        // loaded.
        setupFieldValidation();
        bindFollowUpGroup();
    }

}
