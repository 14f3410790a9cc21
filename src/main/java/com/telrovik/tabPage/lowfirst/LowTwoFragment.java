/*
 * Backs a two-eye measurement form: initViews looks up every input in the layout, setData copies
 * an OKDetailBean into those inputs and then calls bindInputs, and fillData copies the trimmed
 * input text back into a bean. bindInputs attaches validators and focus listeners and rebuilds
 * editTexts, the ordered field list shared with the other methods. Enter-key navigation
 * (onKeyEvent), the focus listeners and checkInput all read that list, so they only work once
 * setData has run. Focus loss reformats a field according to which id group it belongs to. Two
 * radio groups and a dialog-driven TextView hold the remaining choices as the strings "1"/"2" and
 * a 1-based index tag.
 */
package com.telrovik.tabPage.lowfirst;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.NumberParser;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

public class LowTwoFragment extends BaseFragment implements View.OnClickListener {

    // 裸视
    private EditText nakedEyeBall, nakedEyeColumn, nakedEyeAxis, nakedEyeRemark;
    private EditText nakedEyeOsBall, nakedEyeOsColumn, nakedEyeOsAxis, nakedEyeOsRemark;

    // 检影验光
    private EditText irNakedEyeBall, irNakedEyeColumn, irNakedEyeAxis, irNakedEyeLook, irNakedEyeRemark;
    private EditText irNakedEyeOsBall, irNakedEyeOsColumn, irNakedEyeOsAxis, irNakedEyeOsLook, irNakedEyeOsRemark;

    // 主观验光
    private EditText moNakedEyeBall, moNakedEyeColumn, moNakedEyeAxis, moNakedEyeWater, moNakedEyeLook, moNakedEyeRemark;
    private EditText moNakedEyeOsBall, moNakedEyeOsColumn, moNakedEyeOsAxis, moNakedEyeOsWater, moNakedEyeOsLook, moNakedEyeOsRemark;
    // 配镜瞳距
    private EditText optoFarPd, optoNearPd, optoOdPd, optoOsPd, optoPdRemark;
    // 戴镜后视力
    private EditText farLifeEyeOd, farLifeEyeOu, farLifeEyeOs;
    private EditText nearLifeEyeOd, nearLifeEyeOs, nearLifeEyeOu;
    private EditText presbyopicAdd;
    // 最佳矫正
    private EditText bestAdjustFarOd, bestAdjustFarOu, bestAdjustFarOs;
    private EditText bestAdjustNearOd, bestAdjustNearOs, bestAdjustNearOu;
    // 对比敏感度
    private EditText minganduOd, minganduOu, minganduOs;
    // 眼动
    private String odEyeMovement, osEyeMovement;
    private RadioButton odEyeMovementOne, odEyeMovementTwo;
    private RadioGroup odEyeMovementGroup;
    private RadioButton osEyeMovementOne, osEyeMovementTwo;
    private RadioGroup osEyeMovementGroup;
    private TextView viewChoiceText;


    /**
     * Ordered list of the fields registered by bindFocusListener; the order of the
     * bindFocusListener calls in bindInputs is the Enter-key order, and checkInput scans only this
     * list.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Index into editTexts of the field that the next Enter press focuses. Starting at 1, an Enter
     * press before any field has gained focus goes to the second registered field, nakedEyeColumn.
     */
    private int focusIndex = 1;


    /**
     * 绑定焦点监听事件
     */
    private void bindFocusListener(final EditText editText) {
        // Registration order matters: this add is what places the field in the Enter sequence and
        // in checkInput's scan.
        editTexts.add(editText);
        // One listener does two jobs: on gaining focus it moves focusIndex past this field, and on
        // losing focus it reformats the field's text by id group.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //获取焦点后
                    int id = editText.getId();
                    updateNextFocus(id);

                }
                if (!hasFocus) {
                    //失去焦点后
                    int id = editText.getId();
                    // Matched against the field's own id, so a field whose id is in none of these
                    // lists keeps its text as typed. That covers remarks, axes, moNakedEyeWater,
                    // optoPdRemark and presbyopicAdd (looked up as og_naked_eye_os_ball). Sphere
                    // and cylinder ids share formatSignedTwoDecimals and differ only in which list
                    // they are in.
                    if (id == R.id.naked_eye_ball || id == R.id.naked_eye_os_ball
                            || id == R.id.ir_naked_eye_ball || id == R.id.ir_naked_eye_os_ball
                            || id == R.id.mo_naked_eye_ball || id == R.id.mo_naked_eye_os_ball
                            || id == R.id.naked_eye_ball_1 || id == R.id.naked_eye_os_ball_1
                            || id == R.id.ir_naked_eye_ball_1 || id == R.id.ir_naked_eye_os_ball_1
                            || id == R.id.mo_naked_eye_ball_1 || id == R.id.mo_naked_eye_os_ball_1
                            || id == R.id.far_p_naked_eye_ball || id == R.id.far_p_naked_eye_os_ball
                            || id == R.id.near_p_naked_eye_ball || id == R.id.near_p_naked_eye_os_ball
                            || id == R.id.cl_naked_eye_ball || id == R.id.cl_naked_eye_os_ball) {
                        //球镜
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else if (id == R.id.naked_eye_column || id == R.id.naked_eye_os_column
                            || id == R.id.ir_naked_eye_column || id == R.id.ir_naked_eye_os_column
                            || id == R.id.mo_naked_eye_column || id == R.id.mo_naked_eye_os_column
                            || id == R.id.naked_eye_column_1 || id == R.id.naked_eye_os_column_1
                            || id == R.id.ir_naked_eye_column_1 || id == R.id.ir_naked_eye_os_column_1
                            || id == R.id.mo_naked_eye_column_1 || id == R.id.mo_naked_eye_os_column_1
                            || id == R.id.far_p_naked_eye_column || id == R.id.far_p_naked_eye_os_column
                            || id == R.id.near_p_naked_eye_column || id == R.id.near_p_naked_eye_os_column
                            || id == R.id.cl_naked_eye_column || id == R.id.cl_naked_eye_os_column) {
                        //柱镜
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else if (id == R.id.ir_naked_eye_look || id == R.id.ir_naked_eye_os_look
                            || id == R.id.mo_naked_eye_look || id == R.id.mo_naked_eye_os_look
                            || id == R.id.ir_naked_eye_look_1 || id == R.id.ir_naked_eye_os_look_1
                            || id == R.id.mo_naked_eye_look_1 || id == R.id.mo_naked_eye_os_look_1
                            || id == R.id.far_p_naked_eye_look || id == R.id.far_p_naked_eye_os_look
                            || id == R.id.near_p_naked_eye_look || id == R.id.near_p_naked_eye_os_look) {
                        //视力
                        AmountFormatter.padDecimalZeros(editText);
                    } else if (id == R.id.opto_pd_far_use || id == R.id.opto_pd_near_use
                            || id == R.id.opto_pd_far_od || id == R.id.opto_pd_far_os
                            || id == R.id.opto_ph_far_od || id == R.id.opto_ph_far_os) {
                        //瞳距
                        AmountFormatter.replaceLeadingDot(editText);
                    } else if (id == R.id.far_life_eye_od || id == R.id.far_life_eye_ou
                            || id == R.id.far_life_eye_os || id == R.id.near_life_eye_od
                            || id == R.id.near_life_eye_os || id == R.id.near_life_eye_ou
                            || id == R.id.best_adjust_far_od || id == R.id.best_adjust_far_ou
                            || id == R.id.best_adjust_far_os || id == R.id.best_adjust_near_od
                            || id == R.id.best_adjust_near_os || id == R.id.best_adjust_near_ou
                            || id == R.id.mingandu_od || id == R.id.mingandu_ou
                            || id == R.id.mingandu_os) {
                        // The wear, best-correction and contrast fields are formatted the same way
                        // as the vision ("look") fields.
                        AmountFormatter.padDecimalZeros(editText);
                    }
                }
            }
        });
    }

    /**
     * 更新下一个焦点，回车键跳转使用
     */
    private void updateNextFocus(int currentFocusId) {
        //焦点依次向下
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if (editText.getId() == currentFocusId) {
                if (i == editTexts.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // The layout that initViews searches through rootView.findViewById.
        return R.layout.fragment_low_two;
    }

    @Override
    public void initData() {
    }

    /**
     * Wires every input and is reached only through setData, from both its null and non-null
     * paths. It runs after the loaded text is written, so the watchers and listeners attached here
     * are not triggered by setData's own writes. Each call clears editTexts before refilling it,
     * so repeated setData calls keep one list entry per field while listeners are set again on the
     * same views.
     */
    private void bindInputs() {
        // 裸眼球镜
        InputValidators.bindBallValidator(getActivity(), nakedEyeBall);
        // 裸眼OS球镜
        InputValidators.bindBallValidator(getActivity(), nakedEyeOsBall);
        // 检影验光球镜
        InputValidators.bindBallValidator(getActivity(), irNakedEyeBall);
        // 检影验光OS球镜
        InputValidators.bindBallValidator(getActivity(), irNakedEyeOsBall);
        // 主观验光
        InputValidators.bindBallValidator(getActivity(), moNakedEyeBall);
        // 主观验光OS球镜
        InputValidators.bindBallValidator(getActivity(), moNakedEyeOsBall);

        // 裸眼柱镜
        InputValidators.bindColumnValidator(getActivity(), nakedEyeColumn);
        // 裸眼柱镜
        InputValidators.bindColumnValidator(getActivity(), nakedEyeOsColumn);
        // 检影验光
        InputValidators.bindColumnValidator(getActivity(), irNakedEyeColumn);
        // 检影验光
        InputValidators.bindColumnValidator(getActivity(), irNakedEyeOsColumn);
        // 主观验光
        InputValidators.bindColumnValidator(getActivity(), moNakedEyeColumn);
        // 主观验光
        InputValidators.bindColumnValidator(getActivity(), moNakedEyeOsColumn);

        // 裸眼轴位
        InputValidators.bindAngleValidator(getActivity(), nakedEyeAxis);
        // 裸眼轴位
        InputValidators.bindAngleValidator(getActivity(), nakedEyeOsAxis);
        // 检影验光
        InputValidators.bindAngleValidator(getActivity(), irNakedEyeAxis);
        // 检影验光
        InputValidators.bindAngleValidator(getActivity(), irNakedEyeOsAxis);
        // 主观验光
        InputValidators.bindAngleValidator(getActivity(), moNakedEyeAxis);
        // 主观验光
        InputValidators.bindAngleValidator(getActivity(), moNakedEyeOsAxis);

        // 配镜瞳距
        InputValidators.bindDecimalValidator(getActivity(), optoFarPd);
        // Only the four pupil-distance value fields get the decimal validator; optoPdRemark is
        // left free text.
        InputValidators.bindDecimalValidator(getActivity(), optoNearPd);
        InputValidators.bindDecimalValidator(getActivity(), optoOdPd);
        InputValidators.bindDecimalValidator(getActivity(), optoOsPd);

        // Cleared so a second bindInputs does not append duplicates. After this, index 0 is
        // nakedEyeBall, index 7 nakedEyeOsRemark and index 8 irNakedEyeBall, following the calls
        // below.
        editTexts.clear();
        // 裸视
        bindFocusListener(nakedEyeBall);
        bindFocusListener(nakedEyeColumn);
        bindFocusListener(nakedEyeAxis);
        bindFocusListener(nakedEyeRemark);
        bindFocusListener(nakedEyeOsBall);
        bindFocusListener(nakedEyeOsColumn);
        bindFocusListener(nakedEyeOsAxis);
        bindFocusListener(nakedEyeOsRemark);
        // 检影验光
        bindFocusListener(irNakedEyeBall);
        bindFocusListener(irNakedEyeColumn);
        bindFocusListener(irNakedEyeAxis);
        bindFocusListener(irNakedEyeLook);
        bindFocusListener(irNakedEyeRemark);
        bindFocusListener(irNakedEyeOsBall);
        bindFocusListener(irNakedEyeOsColumn);
        bindFocusListener(irNakedEyeOsAxis);
        bindFocusListener(irNakedEyeOsLook);
        bindFocusListener(irNakedEyeOsRemark);
        // 主观验光
        bindFocusListener(moNakedEyeBall);
        bindFocusListener(moNakedEyeColumn);
        bindFocusListener(moNakedEyeAxis);
        bindFocusListener(moNakedEyeWater);
        bindFocusListener(moNakedEyeLook);
        bindFocusListener(moNakedEyeRemark);
        bindFocusListener(moNakedEyeOsBall);
        bindFocusListener(moNakedEyeOsColumn);
        bindFocusListener(moNakedEyeOsAxis);
        bindFocusListener(moNakedEyeOsWater);
        bindFocusListener(moNakedEyeOsLook);
        bindFocusListener(moNakedEyeOsRemark);
        // 配镜瞳距
        bindFocusListener(optoFarPd);
        bindFocusListener(optoNearPd);
        bindFocusListener(optoOdPd);
        bindFocusListener(optoOsPd);
        bindFocusListener(optoPdRemark);
        // 戴镜后
        bindFocusListener(farLifeEyeOd);
        // Enter order here is Od, Os, Ou, even though the fields are looked up and declared in a
        // different order; only these calls decide navigation.
        bindFocusListener(farLifeEyeOs);
        bindFocusListener(farLifeEyeOu);
        bindFocusListener(nearLifeEyeOd);
        bindFocusListener(nearLifeEyeOs);
        bindFocusListener(nearLifeEyeOu);
        // 老视
        bindFocusListener(presbyopicAdd);
        // 最佳矫正
        bindFocusListener(bestAdjustFarOd);
        bindFocusListener(bestAdjustFarOs);
        bindFocusListener(bestAdjustFarOu);
        bindFocusListener(bestAdjustNearOd);
        bindFocusListener(bestAdjustNearOs);
        bindFocusListener(bestAdjustNearOu);
        // 对比敏感度
        bindFocusListener(minganduOd);
        bindFocusListener(minganduOs);
        bindFocusListener(minganduOu);

        // A separate set of fields goes to bindChangeWatchers. This array, not editTexts, decides
        // which fields that helper covers, and it does not match the focus list field for field.
        InputValidators.bindChangeWatchers(new EditText[]{
                // 裸视
                nakedEyeRemark, nakedEyeOsRemark,
                // 检影验光
                irNakedEyeLook, irNakedEyeRemark, irNakedEyeOsLook, irNakedEyeOsRemark,
                // 主观验光
                moNakedEyeWater, moNakedEyeLook, moNakedEyeRemark,
                moNakedEyeOsBall, moNakedEyeOsColumn, moNakedEyeOsAxis, moNakedEyeOsWater, moNakedEyeOsLook, moNakedEyeOsRemark,
                // 配镜瞳距
                optoPdRemark, optoPdRemark,
                // 戴镜后
                farLifeEyeOd, farLifeEyeOu, farLifeEyeOs, nearLifeEyeOd, nearLifeEyeOs, nearLifeEyeOu,
                // 最佳矫正
                bestAdjustFarOd, bestAdjustFarOu, bestAdjustFarOs, bestAdjustNearOd, bestAdjustNearOs, bestAdjustNearOu,
                // 对比敏感度
                minganduOd, minganduOu, minganduOs
        });

        // Maps the checked button to the string "1" or "2"; any other checked id leaves
        // odEyeMovement as it was. The listener is attached after setData's setChecked calls, so
        // loaded values reach odEyeMovement by direct assignment in setData instead.
        odEyeMovementGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_yd_od_one) {
                    odEyeMovement = "1";
                } else if (checkedId == R.id.rb_yd_od_two) {
                    odEyeMovement = "2";
                }
            }
        });
        // Same mapping for the os radio group: rb_yd_os_one gives "1", rb_yd_os_two gives "2".
        osEyeMovementGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_yd_os_one) {
                    osEyeMovement = "1";
                } else if (checkedId == R.id.rb_yd_os_two) {
                    osEyeMovement = "2";
                }
            }
        });
    }


    /**
     * 判断按键
     */
    public void onKeyEvent(KeyEvent event) {
        // Only KEYCODE_ENTER is acted on, whatever the event's action; every other key falls
        // through the switch without effect.
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER://回车键
                // With an empty list (setData not yet called, so bindInputs has not filled it)
                // Enter does nothing instead of indexing into it.
                if (editTexts == null || editTexts.size() == 0)
                    return;
                // focusIndex already points one past the field that last gained focus, so this is
                // the "next" field.
                EditText editText = editTexts.get(focusIndex);
                if (editText != null) {
                    // The field is made focusable, including in touch mode, before requestFocus,
                    // because requestFocus is refused by a view that cannot take focus in the
                    // current mode. Gaining focus fires the listener from bindFocusListener, which
                    // advances focusIndex again, so repeated Enter presses walk down the list.
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
                break;
        }
    }

    /**
     * Writes into the given bean and returns that same instance. Every text field is trimmed, so
     * surrounding spaces never reach the bean; an empty field gives an empty string.
     */
    public OKDetailBean fillData(OKDetailBean bean) {
        // 裸视
        bean.setData_od_sphere(nakedEyeBall.getText().toString().trim());
        bean.setData_od_cylinder(nakedEyeColumn.getText().toString().trim());
        bean.setData_od_axis(nakedEyeAxis.getText().toString().trim());
        bean.setData_od_rem(nakedEyeRemark.getText().toString().trim());
        bean.setData_os_sphere(nakedEyeOsBall.getText().toString().trim());
        bean.setData_os_cylinder(nakedEyeOsColumn.getText().toString().trim());
        bean.setData_os_axis(nakedEyeOsAxis.getText().toString().trim());
        bean.setData_os_rem(nakedEyeOsRemark.getText().toString().trim());
        // 检影验光
        bean.setRetinoscopy_od_sphere(irNakedEyeBall.getText().toString().trim());
        bean.setRetinoscopy_od_cylinder(irNakedEyeColumn.getText().toString().trim());
        bean.setRetinoscopy_od_axis(irNakedEyeAxis.getText().toString().trim());
        bean.setRetinoscopy_od_vision(irNakedEyeLook.getText().toString().trim());
        bean.setRetinoscopy_od_memo(irNakedEyeRemark.getText().toString().trim());
        bean.setRetinoscopy_os_sphere(irNakedEyeOsBall.getText().toString().trim());
        bean.setRetinoscopy_os_cylinder(irNakedEyeOsColumn.getText().toString().trim());
        bean.setRetinoscopy_os_axis(irNakedEyeOsAxis.getText().toString().trim());
        bean.setRetinoscopy_os_vision(irNakedEyeOsLook.getText().toString().trim());
        bean.setRetinoscopy_os_memo(irNakedEyeOsRemark.getText().toString().trim());
        // 主观验光
        bean.setSubjective_od_sphere(moNakedEyeBall.getText().toString().trim());
        bean.setSubjective_od_cylinder(moNakedEyeColumn.getText().toString().trim());
        bean.setSubjective_od_axis(moNakedEyeAxis.getText().toString().trim());
        bean.setSubjective_od_prism(moNakedEyeWater.getText().toString().trim());
        bean.setSubjective_od_vision(moNakedEyeLook.getText().toString().trim());
        bean.setSubjective_od_memo(moNakedEyeRemark.getText().toString().trim());
        bean.setSubjective_os_sphere(moNakedEyeOsBall.getText().toString().trim());
        bean.setSubjective_os_cylinder(moNakedEyeOsColumn.getText().toString().trim());
        bean.setSubjective_os_axis(moNakedEyeOsAxis.getText().toString().trim());
        bean.setSubjective_os_prism(moNakedEyeOsWater.getText().toString().trim());
        bean.setSubjective_os_vision(moNakedEyeOsLook.getText().toString().trim());
        bean.setSubjective_os_memo(moNakedEyeOsRemark.getText().toString().trim());
        // 瞳距
        bean.setOpto_far_pd(optoFarPd.getText().toString().trim());
        bean.setOpto_near_pd(optoNearPd.getText().toString().trim());
        bean.setOpto_od_pd(optoOdPd.getText().toString().trim());
        bean.setOpto_os_pd(optoOsPd.getText().toString().trim());
        bean.setOpto_pd_rem(optoPdRemark.getText().toString().trim());
        // 戴镜后
        bean.setWear_distant_vision_od(farLifeEyeOd.getText().toString().trim());
        bean.setWear_distant_vision_os(farLifeEyeOs.getText().toString().trim());
        bean.setWear_distant_vision_ou(farLifeEyeOu.getText().toString().trim());
        bean.setWear_near_vision_od(nearLifeEyeOd.getText().toString().trim());
        bean.setWear_near_vision_os(nearLifeEyeOs.getText().toString().trim());
        bean.setWear_near_vision_ou(nearLifeEyeOu.getText().toString().trim());
        // 老花
        bean.setPresbyopicadd(presbyopicAdd.getText().toString().trim());
        // 最佳矫正
        bean.setCorrect_distant_vision_od(bestAdjustFarOd.getText().toString().trim());
        bean.setCorrect_distant_vision_os(bestAdjustFarOs.getText().toString().trim());
        bean.setCorrect_distant_vision_ou(bestAdjustFarOu.getText().toString().trim());
        bean.setCorrect_near_vision_od(bestAdjustNearOd.getText().toString().trim());
        bean.setCorrect_near_vision_os(bestAdjustNearOs.getText().toString().trim());
        bean.setCorrect_near_vision_ou(bestAdjustNearOu.getText().toString().trim());
        // 对比敏感度
        bean.setContrast_sensitivity_od(minganduOd.getText().toString().trim());
        bean.setContrast_sensitivity_os(minganduOs.getText().toString().trim());
        bean.setContrast_sensitivity_ou(minganduOu.getText().toString().trim());
        // 眼动
        bean.setEye_movement_od(odEyeMovement);
        bean.setEye_movement_os(osEyeMovement);
        // The tag is the 1-based choice index as a string, set by the dialog or by setData.
        // Without a tag the bean's existing view value is left untouched.
        if (viewChoiceText.getTag() != null)
            bean.setView(String.valueOf(viewChoiceText.getTag()));
        return bean;
    }

    /**
     * Loads a bean into the form, then binds the inputs; needs initViews to have run first, since
     * every field is dereferenced.
     */
    public void setData(OKDetailBean bean) {
        // A null bean leaves the form as it is and only binds the inputs.
        if (bean == null) {
            bindInputs();
            return;
        }
        // 裸视
        nakedEyeBall.setText(bean.getData_od_sphere());
        nakedEyeColumn.setText(bean.getData_od_cylinder());
        nakedEyeAxis.setText(bean.getData_od_axis());
        nakedEyeRemark.setText(bean.getData_od_rem());
        nakedEyeOsBall.setText(bean.getData_os_sphere());
        nakedEyeOsColumn.setText(bean.getData_os_cylinder());
        nakedEyeOsAxis.setText(bean.getData_os_axis());
        nakedEyeOsRemark.setText(bean.getData_os_rem());
        // 检影验光
        irNakedEyeBall.setText(bean.getRetinoscopy_od_sphere());
        irNakedEyeColumn.setText(bean.getRetinoscopy_od_cylinder());
        irNakedEyeAxis.setText(bean.getRetinoscopy_od_axis());
        irNakedEyeLook.setText(bean.getRetinoscopy_od_vision());
        irNakedEyeRemark.setText(bean.getRetinoscopy_od_memo());
        irNakedEyeOsBall.setText(bean.getRetinoscopy_os_sphere());
        irNakedEyeOsColumn.setText(bean.getRetinoscopy_os_cylinder());
        irNakedEyeOsAxis.setText(bean.getRetinoscopy_os_axis());
        irNakedEyeOsLook.setText(bean.getRetinoscopy_os_vision());
        irNakedEyeOsRemark.setText(bean.getRetinoscopy_os_memo());
        // 主观验光
        moNakedEyeBall.setText(bean.getSubjective_od_sphere());
        moNakedEyeColumn.setText(bean.getSubjective_od_cylinder());
        moNakedEyeAxis.setText(bean.getSubjective_od_axis());
        moNakedEyeWater.setText(bean.getSubjective_od_prism());
        moNakedEyeLook.setText(bean.getSubjective_od_vision());
        moNakedEyeRemark.setText(bean.getSubjective_od_memo());
        moNakedEyeOsBall.setText(bean.getSubjective_os_sphere());
        moNakedEyeOsColumn.setText(bean.getSubjective_os_cylinder());
        moNakedEyeOsAxis.setText(bean.getSubjective_os_axis());
        moNakedEyeOsWater.setText(bean.getSubjective_os_prism());
        moNakedEyeOsLook.setText(bean.getSubjective_os_vision());
        moNakedEyeOsRemark.setText(bean.getSubjective_os_memo());
        // 瞳距
        optoFarPd.setText(bean.getOpto_far_pd());
        optoNearPd.setText(bean.getOpto_near_pd());
        optoOdPd.setText(bean.getOpto_od_pd());
        optoOsPd.setText(bean.getOpto_os_pd());
        optoPdRemark.setText(bean.getOpto_pd_rem());
        // 戴镜后视力
        farLifeEyeOd.setText(bean.getWear_distant_vision_od());
        farLifeEyeOs.setText(bean.getWear_distant_vision_os());
        farLifeEyeOu.setText(bean.getWear_distant_vision_ou());
        nearLifeEyeOd.setText(bean.getWear_near_vision_od());
        nearLifeEyeOs.setText(bean.getWear_near_vision_os());
        nearLifeEyeOu.setText(bean.getWear_near_vision_ou());
        // 老花眼值
        presbyopicAdd.setText(bean.getPresbyopicadd());
        // 最佳矫正
        bestAdjustFarOd.setText(bean.getCorrect_distant_vision_od());
        bestAdjustFarOs.setText(bean.getCorrect_distant_vision_os());
        bestAdjustFarOu.setText(bean.getCorrect_distant_vision_ou());
        bestAdjustNearOd.setText(bean.getCorrect_near_vision_od());
        bestAdjustNearOs.setText(bean.getCorrect_near_vision_os());
        bestAdjustNearOu.setText(bean.getCorrect_near_vision_ou());
        // 对比敏感度
        minganduOd.setText(bean.getContrast_sensitivity_od());
        minganduOs.setText(bean.getContrast_sensitivity_os());
        minganduOu.setText(bean.getContrast_sensitivity_ou());

        // TextUtils.isEmpty treats null and "" alike, so an absent value leaves the radio buttons
        // and odEyeMovement as they were. A non-empty value other than "1" or "2" is still stored
        // but checks no button.
        if (!TextUtils.isEmpty(bean.getEye_movement_od())) {
            odEyeMovement = bean.getEye_movement_od();
            if (bean.getEye_movement_od().equals("1"))
                odEyeMovementOne.setChecked(true);
            else if (bean.getEye_movement_od().equals("2"))
                odEyeMovementTwo.setChecked(true);
        }
        // Same handling for the os eye-movement value.
        if (!TextUtils.isEmpty(bean.getEye_movement_os())) {
            osEyeMovement = bean.getEye_movement_os();
            if (bean.getEye_movement_os().equals("1"))
                osEyeMovementOne.setChecked(true);
            else if (bean.getEye_movement_os().equals("2"))
                osEyeMovementTwo.setChecked(true);
        }
        // view holds a 1-based index into the low_two_eye array. For example, "3" shows choice[2]
        // and keeps "3" as the tag, the same scheme the dialog in initViews uses.
        if (!TextUtils.isEmpty(bean.getView())) {
            int index = NumberParser.parseInt(bean.getView());
            String[] choice = getResources().getStringArray(R.array.low_two_eye);
            viewChoiceText.setText(choice[index - 1]);
            viewChoiceText.setTag(bean.getView());
        }

        // Copies the tag back into the bean. When bean.getView() was empty, the bean picks up
        // whatever tag the TextView already carried from an earlier load or dialog choice.
        if (viewChoiceText.getTag() != null) {
            bean.setView(String.valueOf(viewChoiceText.getTag()));
        }
        // Inputs are bound only after the loaded values are written. Watchers added after setText
        // do not see those writes, and the radio group listeners set here are not triggered by the
        // setChecked calls above.
        bindInputs();
    }

    @Override
    protected void initViews() {
        // 裸视
        nakedEyeBall = (EditText) rootView.findViewById(R.id.naked_eye_ball);
        nakedEyeColumn = (EditText) rootView.findViewById(R.id.naked_eye_column);
        nakedEyeAxis = (EditText) rootView.findViewById(R.id.naked_eye_axis);
        nakedEyeRemark = (EditText) rootView.findViewById(R.id.naked_eye_remark);
        nakedEyeOsBall = (EditText) rootView.findViewById(R.id.naked_eye_os_ball);
        nakedEyeOsColumn = (EditText) rootView.findViewById(R.id.naked_eye_os_column);
        nakedEyeOsAxis = (EditText) rootView.findViewById(R.id.naked_eye_os_axis);
        nakedEyeOsRemark = (EditText) rootView.findViewById(R.id.naked_eye_os_remark);
        // 检影验光
        irNakedEyeBall = (EditText) rootView.findViewById(R.id.ir_naked_eye_ball);
        irNakedEyeColumn = (EditText) rootView.findViewById(R.id.ir_naked_eye_column);
        irNakedEyeAxis = (EditText) rootView.findViewById(R.id.ir_naked_eye_axis);
        irNakedEyeLook = (EditText) rootView.findViewById(R.id.ir_naked_eye_look);
        irNakedEyeRemark = (EditText) rootView.findViewById(R.id.ir_naked_eye_remark);
        irNakedEyeOsBall = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_ball);
        irNakedEyeOsColumn = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_column);
        irNakedEyeOsAxis = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_axis);
        irNakedEyeOsLook = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_look);
        irNakedEyeOsRemark = (EditText) rootView.findViewById(R.id.ir_naked_eye_os_remark);
        // 主观验光
        moNakedEyeBall = (EditText) rootView.findViewById(R.id.mo_naked_eye_ball);
        moNakedEyeColumn = (EditText) rootView.findViewById(R.id.mo_naked_eye_column);
        moNakedEyeAxis = (EditText) rootView.findViewById(R.id.mo_naked_eye_axis);
        moNakedEyeWater = (EditText) rootView.findViewById(R.id.mo_naked_eye_water);
        moNakedEyeLook = (EditText) rootView.findViewById(R.id.mo_naked_eye_look);
        moNakedEyeRemark = (EditText) rootView.findViewById(R.id.mo_naked_eye_remark);
        moNakedEyeOsBall = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_ball);
        moNakedEyeOsColumn = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_column);
        moNakedEyeOsAxis = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_axis);
        moNakedEyeOsWater = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_water);
        moNakedEyeOsLook = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_look);
        moNakedEyeOsRemark = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_remark);
        // 配镜瞳距
        optoFarPd = (EditText) rootView.findViewById(R.id.opto_pd_far_use);
        optoNearPd = (EditText) rootView.findViewById(R.id.opto_pd_near_use);
        optoOdPd = (EditText) rootView.findViewById(R.id.opto_pd_far_od);
        optoOsPd = (EditText) rootView.findViewById(R.id.opto_pd_far_os);
        optoPdRemark = (EditText) rootView.findViewById(R.id.opto_pd_far_remark);
        // 戴镜后视力
        farLifeEyeOd = (EditText) rootView.findViewById(R.id.far_life_eye_od);
        farLifeEyeOu = (EditText) rootView.findViewById(R.id.far_life_eye_ou);
        farLifeEyeOs = (EditText) rootView.findViewById(R.id.far_life_eye_os);
        nearLifeEyeOd = (EditText) rootView.findViewById(R.id.near_life_eye_od);
        nearLifeEyeOs = (EditText) rootView.findViewById(R.id.near_life_eye_os);
        nearLifeEyeOu = (EditText) rootView.findViewById(R.id.near_life_eye_ou);
        // 老视
        presbyopicAdd = (EditText) rootView.findViewById(R.id.og_naked_eye_os_ball);
        // 最佳矫正
        bestAdjustFarOd = (EditText) rootView.findViewById(R.id.best_adjust_far_od);
        bestAdjustFarOu = (EditText) rootView.findViewById(R.id.best_adjust_far_ou);
        bestAdjustFarOs = (EditText) rootView.findViewById(R.id.best_adjust_far_os);
        bestAdjustNearOd = (EditText) rootView.findViewById(R.id.best_adjust_near_od);
        bestAdjustNearOs = (EditText) rootView.findViewById(R.id.best_adjust_near_os);
        bestAdjustNearOu = (EditText) rootView.findViewById(R.id.best_adjust_near_ou);
        // 对比敏感度
        minganduOd = (EditText) rootView.findViewById(R.id.mingandu_od);
        minganduOu = (EditText) rootView.findViewById(R.id.mingandu_ou);
        minganduOs = (EditText) rootView.findViewById(R.id.mingandu_os);

        // 眼动
        odEyeMovementOne = (RadioButton) rootView.findViewById(R.id.rb_yd_od_one);
        odEyeMovementTwo = (RadioButton) rootView.findViewById(R.id.rb_yd_od_two);
        // The radio groups found here get their listeners only in bindInputs; the two buttons of
        // each group are also kept so setData can check them directly.
        odEyeMovementGroup = (RadioGroup) rootView.findViewById(R.id.rg_yd_od);

        osEyeMovementOne = (RadioButton) rootView.findViewById(R.id.rb_yd_os_one);
        osEyeMovementTwo = (RadioButton) rootView.findViewById(R.id.rb_yd_os_two);
        osEyeMovementGroup = (RadioGroup) rootView.findViewById(R.id.rg_yd_os);
        viewChoiceText = (TextView) rootView.findViewById(R.id.tv_shiye);
        // Read once and captured by the click listener; setData reads the same array again to map
        // a stored index to its text.
        final String[] choices = getResources().getStringArray(R.array.low_two_eye);
        viewChoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected index is treated as 1-based: index 1 shows choices[0] and stores
                // the tag "1", which fillData later copies into the bean's view.
                DialogUtils.showStringDialog(getActivity(), choices, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        viewChoiceText.setText(choices[index - 1]);
                        viewChoiceText.setTag(String.valueOf(index));
                    }
                });
            }
        });
    }

    /**
     * Passes only when no registered field carries the tag string "false"; a null tag or any other
     * tag value counts as valid. Before bindInputs has run, the list is empty and this returns
     * true. viewChoiceText's tag is not part of this check.
     */
    public boolean checkInput() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if (editText.getTag() == null)
                continue;
            if (editText.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }
}
