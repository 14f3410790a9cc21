/*
 * Shows one page of an examination record as an editable form, restores it from an OKDetailBean in
 * setData and writes it back in fillData. Optional sections each have a toggle (a RadioGroup, a
 * CheckBox or a TextView used through setSelected), and its handler clears and locks that
 * section's inputs; fillData and updateCurrentIndex read the same toggles to skip those inputs.
 * Choice fields open OptionPicker lists loaded from string arrays and keep the chosen 1-based
 * position as a tag, which fillData sends and setData maps back to a label. focusViews holds the
 * inputs in Enter order and currentIndex names the next one, moved by onKeyEvent, focus listeners
 * and picker callbacks. initViews must run before setData, which wires every listener at its end.
 */
package com.telrovik.tabPage.basiccheck;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.NumberParser;
import app.common.util.EventBusHost;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.history.R;
import app.common.util.OptionPicker;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.EditTextFocusHelper;
import com.telrovik.utils.InputValidators;
import com.telrovik.utils.KeyboardUtils;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

// The basic eye examination screen.
public class BasicTwoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Four separator labels whose text initViews sets to "@".
     */
    private TextView ceratoAt, ceratoAt2, ceratoAt3, ceratoAt4;
    /**
     * fillData checks only plNormal to decide whether the pupil remark is sent; plAbnormal is set
     * only when setData restores status 2.
     */
    private RadioButton plNormal, plAbnormal;
    /**
     * The two CornealSpeckle views are on/off toggles held in isSelected(); the four Select views
     * open the ortho list and keep the chosen 1-based code in their tag.
     */
    private TextView scCornealSpeckle, ccCornealSpeckle, scSelectLongOrtho, scSelectNearOrtho, ccSelectLongOrtho, ccSelectNearOrtho;
    /**
     * On/off toggles for the four ortho sections; while one is selected its picker and remark are
     * locked and emptied, and fillData sends "1" without their values.
     */
    private TextView scCheckLongOrtho, scCheckNearOrtho, ccCheckLongOrtho, ccCheckNearOrtho;
    /**
     * Its handler empties and locks plRemark when rb_pl_normal is checked and unlocks it for
     * rb_pl_abnormal.
     */
    private RadioGroup plGroup;
    /**
     * The level and remark inputs of the sc and cc rows; the level inputs are cleared and made
     * unfocusable while the matching CornealSpeckle toggle is on.
     */
    private EditText plRemark, scLevelCs, scLevelCsThree, scCsRemark, ccLevelCs, ccLevelCsThree, ccCsRemark;
    /**
     * Side pickers between the two level inputs of each row; their tag holds a 1-based code into
     * rlOrLrOptions, or "" after the speckle toggle cleared it.
     */
    private TextView scLevelCsTwo, ccLevelCsTwo;
    /**
     * avmGroup switches the whole avm section; each of the three sub-groups has its first two
     * children enabled and disabled by position, and fillData reads the Od button of each pair.
     */
    private RadioButton avmFou, avmShi;
    private RadioGroup avmGroup, avmScGroup, avmCcGroup, avmAddGroup;
    /**
     * TextViews that turn each avm sub-section on and off through isSelected(); their selection
     * also steers updateCurrentIndex past locked value inputs.
     */
    private TextView avmSc, avmCc, avmAdd;
    private LinearLayout avmLayout;
    /**
     * Value inputs of the three avm sub-sections, cleared and unfocusable whenever their
     * sub-section is off.
     */
    private EditText farRefScOne, farRefCcOne, farRefAddOne;
    /**
     * Ortho remarks and the eye movement remark; each is locked when its toggle or radio choice
     * marks the section as not needing a value.
     */
    private EditText scCtLongRemark, scCtNearRemark, ccCtLongRemark, ccCtNearRemark, emRemark;
    private RadioButton emSafe, emAbnormal;
    private RadioGroup eyeMovementGroup;
    /**
     * While checked, npPld and npHfd are emptied and locked, and fillData sends base_npc_ttn 1
     * without them.
     */
    private CheckBox nearPointCheck;
    private EditText npPld, npHfd;
    private EditText eyeOdValue, eyeOsValue, axisOdValue, axisOsValue;

    /**
     * Cerato and rete inputs; the ball and column ones get AmountFormatter.normalizeLeadingDot
     * when they lose focus, the four axis ones are handed to
     * InputValidators.bindNonNegativeValidator.
     */
    private EditText ceratoOdBall, ceratoOdColumn, ceratoOdAxis, ceratoOsBall, ceratoOsColumn, ceratoOsAxis, reteOdBall, reteOdColumn, reteOdAxis, reteOsBall, reteOsColumn, reteOsAxis;
    /**
     * Amplitude type buttons, mapped by fillData to 1, 2 and 3 and restored from the same codes in
     * setData.
     */
    private RadioButton rbOne, rbTwo, rbThree;
    /**
     * Picker views whose tags fillData parses with NumberParser.toInt; the picker callback stores
     * String tags in them, setData stores Integer tags.
     */
    private TextView zhengchanAttr,fangxiangAttr;
    /**
     * Shows presenceLayout only for zjdPresence; fillData sends the three face, head and jaw
     * pickers only when zjdNotPresence is not checked.
     */
    private RadioGroup zhongJdGroup;
    private RadioButton zjdNotPresence, zjdPresence;
    private RadioGroup nystagmusGroup;
    private RadioButton nystagmusFou, nystagmusShi;
    /**
     * nystagmusLayout is shown only while rb_nystagmus_shi is checked, presenceLayout only while
     * rb_zjd_presence is.
     */
    private LinearLayout nystagmusLayout, presenceLayout;
    private EditText aaOd, aaOs, aaOu,nystagmusMm;
    private TextView nystagmusOne, nystagmusTwo, nystagmusThree;

    /**
     * Inputs in the order Enter walks them, built by setupFocusListeners; it stays empty until
     * setData has run, so before then onKeyEvent does nothing and checkInput returns true.
     */
    private List<View> focusViews = new ArrayList<>();
    private RadioButton avmScOd, avmScOs, avmCcOd, avmCcOs;
    private RadioButton AvmAddOd, AvmAddOs;
    /**
     * Index into focusViews of the view Enter moves to next; focus listeners and picker callbacks
     * reset it, and its start value of 1 points at scLevelCs once the list is built.
     */
    private int currentIndex = 1;
    /**
     * Label arrays for the pickers, loaded in initViews; a stored code n is shown as element n -
     * 1, so codes run from 1 to the array length.
     */
    private String[] rlOrLrOptions = null;
    private String[] orthoOptions = null;
    private String[] xrsFaceOptions = null;
    private String[] xrsHeadOptions = null;
    private String[] xrsXiabaOptions = null;
    private String[] xrsZhengchanOptions = null;
    private String[] xrsFangxiangOptions = null;

    /**
     * Always reports false to BaseFragment.
     */
    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * BaseFragment inflates this layout into rootView, which initViews searches.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic_two;
    }


    /**
     * Left empty; all population of the form happens in setData.
     */
    @Override
    public void initData() {
    }

    /**
     * Looks up every view in rootView and attaches the tap pickers; toggle, group and focus
     * listeners are not attached here but in setupFocusListeners, which setData calls last.
     */
    @Override
    public void initViews() {
        // The arrays are read before any bindOptionPicker call because each listener captures the
        // array reference it is given; binding first would pass null to OptionPicker.
        rlOrLrOptions = getResources().getStringArray(R.array.rl_or_lr);
        orthoOptions = getResources().getStringArray(R.array.ortho);
        xrsFaceOptions = getResources().getStringArray(R.array.xrs_face);
        xrsHeadOptions = getResources().getStringArray(R.array.xrs_head);
        xrsXiabaOptions = getResources().getStringArray(R.array.xrs_xiaba);
        xrsZhengchanOptions = getResources().getStringArray(R.array.xrs_zhengchan);
        xrsFangxiangOptions = getResources().getStringArray(R.array.xrs_fangxiang);

        // Binding EditText.
        ceratoOdBall = (EditText) rootView.findViewById( R.id.ok_cerato_od_ball);
        ceratoOdColumn = (EditText) rootView.findViewById( R.id.ok_cerato_od_column);
        ceratoOdAxis = (EditText) rootView.findViewById( R.id.ok_cerato_od_axis);
        ceratoOsBall = (EditText) rootView.findViewById( R.id.ok_cerato_os_ball);
        ceratoOsColumn = (EditText) rootView.findViewById( R.id.ok_cerato_os_column);
        ceratoOsAxis = (EditText) rootView.findViewById( R.id.ok_cerato_os_axis);
        reteOdBall = (EditText) rootView.findViewById( R.id.ok_rete_od_ball);
        reteOdColumn = (EditText) rootView.findViewById( R.id.ok_rete_od_column);
        reteOdAxis = (EditText) rootView.findViewById( R.id.ok_rete_od_axis);
        reteOsBall = (EditText) rootView.findViewById( R.id.ok_rete_os_ball);
        reteOsColumn = (EditText) rootView.findViewById( R.id.ok_rete_os_column);
        reteOsAxis = (EditText) rootView.findViewById( R.id.ok_rete_os_axis);

        rbOne=(RadioButton)rootView.findViewById(R.id.rb_one);
        rbTwo=(RadioButton)rootView.findViewById(R.id.rb_two);
        rbThree=(RadioButton)rootView.findViewById(R.id.rb_three);
        aaOd = (EditText) rootView.findViewById( R.id.et_aa_od);
        aaOs = (EditText) rootView.findViewById( R.id.et_aa_os);
        aaOu = (EditText) rootView.findViewById( R.id.et_aa_ou);

        nearPointCheck=(CheckBox)rootView.findViewById(R.id.rb_near_point);

        npPld = (EditText) rootView.findViewById( R.id.et_np_pld);
        npHfd = (EditText) rootView.findViewById( R.id.et_np_hfd);

        nystagmusGroup = (RadioGroup) rootView.findViewById( R.id.rg_nystagmus);
        nystagmusFou = (RadioButton) rootView.findViewById( R.id.rb_nystagmus_fou);
        nystagmusShi = (RadioButton) rootView.findViewById( R.id.rb_nystagmus_shi);

        zhongJdGroup = (RadioGroup) rootView.findViewById( R.id.rg_zhong_jd);
        zjdNotPresence = (RadioButton) rootView.findViewById( R.id.rb_zjd_not_presence);
        zjdPresence = (RadioButton) rootView.findViewById( R.id.rb_zjd_presence);
        nystagmusOne=(TextView)rootView.findViewById(R.id.tv_nystagmus_one);
        nystagmusTwo=(TextView)rootView.findViewById(R.id.tv_nystagmus_two);
        nystagmusThree=(TextView)rootView.findViewById(R.id.tv_nystagmus_three);

        presenceLayout=(LinearLayout)rootView.findViewById(R.id.ll_nystagmus_presence);

        nystagmusLayout = (LinearLayout) rootView.findViewById( R.id.ll_nystagmus);
        nystagmusMm = (EditText) rootView.findViewById( R.id.et_nystagmus_mm);
        zhengchanAttr = (TextView) rootView.findViewById( R.id.tv_zhengchan_attr);
        fangxiangAttr=(TextView)rootView.findViewById(R.id.tv_fangxiang);
        plGroup = (RadioGroup) rootView.findViewById( R.id.rg_pl);
        plNormal = (RadioButton) rootView.findViewById( R.id.rb_pl_normal);
        plAbnormal = (RadioButton) rootView.findViewById( R.id.rb_pl_abnormal);
        plRemark = (EditText) rootView.findViewById( R.id.et_pl_remark);
        scCornealSpeckle = (TextView) rootView.findViewById( R.id.tv_sc_corneal_speckle);
        scLevelCs = (EditText) rootView.findViewById( R.id.et_sc_level_cs);
        scLevelCsTwo = (TextView) rootView.findViewById( R.id.tv_sc_level_cs_two);

        scLevelCsThree = (EditText) rootView.findViewById( R.id.et_sc_level_cs_three);
        scCsRemark = (EditText) rootView.findViewById( R.id.et_sc_cs_remark);
        ccCornealSpeckle = (TextView) rootView.findViewById( R.id.tv_cc_corneal_speckle);
        ccLevelCs = (EditText) rootView.findViewById( R.id.et_cc_level_cs);
        ccLevelCsTwo = (TextView) rootView.findViewById( R.id.tv_cc_level_cs_two);

        ccLevelCsThree = (EditText) rootView.findViewById( R.id.et_cc_level_cs_three);
        ccCsRemark = (EditText) rootView.findViewById( R.id.et_cc_cs_remark);
        avmFou = (RadioButton) rootView.findViewById( R.id.rb_avm_fou);
        avmShi = (RadioButton) rootView.findViewById( R.id.rb_avm_shi);
        avmSc = (TextView) rootView.findViewById( R.id.tv_avm_sc);
        farRefScOne = (EditText) rootView.findViewById( R.id.et_far_ref_sc_one);
        avmScOd = (RadioButton) rootView.findViewById( R.id.rb_avm_sc_od);
        avmScOs = (RadioButton) rootView.findViewById( R.id.rb_avm_sc_os);
        avmScGroup = (RadioGroup) rootView.findViewById( R.id.rg_avm_sc);
        avmCc = (TextView) rootView.findViewById( R.id.tv_avm_cc);
        farRefCcOne = (EditText) rootView.findViewById( R.id.et_far_ref_cc_one);
        avmLayout = (LinearLayout) rootView.findViewById( R.id.ll_avm);
        avmGroup = (RadioGroup) rootView.findViewById( R.id.rg_avm);
        avmCcOd = (RadioButton) rootView.findViewById( R.id.rb_avm_cc_od);
        avmCcOs = (RadioButton) rootView.findViewById( R.id.rb_avm_cc_os);
        avmCcGroup = (RadioGroup) rootView.findViewById( R.id.rg_avm_cc);
        avmAdd = (TextView) rootView.findViewById( R.id.tv_avm_add);
        farRefAddOne = (EditText) rootView.findViewById( R.id.et_far_ref_add_one);
        AvmAddOd = (RadioButton) rootView.findViewById( R.id.rb_avm_add_od);
        AvmAddOs = (RadioButton) rootView.findViewById( R.id.rb_avm_add_os);
        avmAddGroup = (RadioGroup) rootView.findViewById( R.id.rg_avm_add);

        scCheckLongOrtho = (TextView) rootView.findViewById( R.id.tv_sc_check_long_ortho);
        scSelectLongOrtho = (TextView) rootView.findViewById( R.id.tv_sc_select_long_ortho);
        scCtLongRemark = (EditText) rootView.findViewById( R.id.et_sc_ct_long_remark);
        scCheckNearOrtho = (TextView) rootView.findViewById( R.id.tv_sc_check_near_ortho);
        scSelectNearOrtho = (TextView) rootView.findViewById( R.id.tv_sc_select_near_ortho);
        scCtNearRemark = (EditText) rootView.findViewById( R.id.et_sc_ct_near_remark);
        ccCheckLongOrtho = (TextView) rootView.findViewById( R.id.tv_cc_check_long_ortho);
        ccSelectLongOrtho = (TextView) rootView.findViewById( R.id.tv_cc_select_long_ortho);
        ccCtLongRemark = (EditText) rootView.findViewById( R.id.et_cc_ct_long_remark);
        ccCheckNearOrtho = (TextView) rootView.findViewById( R.id.tv_cc_check_near_ortho);
        ccSelectNearOrtho = (TextView) rootView.findViewById( R.id.tv_cc_select_near_ortho);
        ccCtNearRemark = (EditText) rootView.findViewById( R.id.et_cc_ct_near_remark);
        emSafe = (RadioButton) rootView.findViewById( R.id.rb_em_safe);
        emAbnormal = (RadioButton) rootView.findViewById( R.id.rb_em_abnormal);
        eyeMovementGroup = (RadioGroup) rootView.findViewById( R.id.rg_eye_movement);
        emRemark = (EditText) rootView.findViewById( R.id.et_em_remark);

        eyeOdValue = (EditText) rootView.findViewById( R.id.eye_od_value);
        eyeOsValue = (EditText) rootView.findViewById( R.id.eye_os_value);
        axisOdValue = (EditText) rootView.findViewById( R.id.axis_od_value);
        axisOsValue = (EditText) rootView.findViewById( R.id.axis_os_value);

        // The four separator labels get their "@" text in code rather than from the layout.
        ceratoAt=(TextView)rootView.findViewById(R.id.tv_cerato_at);
        ceratoAt.setText("@");
        ceratoAt2=(TextView)rootView.findViewById(R.id.tv_cerato_at2);
        ceratoAt2.setText("@");
        ceratoAt3=(TextView)rootView.findViewById(R.id.tv_cerato_at3);
        ceratoAt3.setText("@");
        ceratoAt4=(TextView)rootView.findViewById(R.id.tv_cerato_at4);
        ceratoAt4.setText("@");

        nystagmusFou=(RadioButton)rootView.findViewById(R.id.rb_nystagmus_fou);
        nystagmusShi=(RadioButton)rootView.findViewById(R.id.rb_nystagmus_shi);
        nystagmusGroup=(RadioGroup)rootView.findViewById(R.id.rg_nystagmus);

        // Taps open the lists with canContinue false, so a picked value does not move focus on;
        // only the Enter-driven opens in focusCurrentView chain to the next input.
        bindOptionPicker(scSelectLongOrtho, orthoOptions);
        bindOptionPicker(scSelectNearOrtho, orthoOptions);
        bindOptionPicker(ccSelectLongOrtho, orthoOptions);
        bindOptionPicker(ccSelectNearOrtho, orthoOptions);

        bindOptionPicker(nystagmusOne, xrsFaceOptions);
        bindOptionPicker(nystagmusTwo, xrsHeadOptions);
        bindOptionPicker(nystagmusThree, xrsXiabaOptions);
        bindOptionPicker(zhengchanAttr, xrsZhengchanOptions);

        bindOptionPicker(fangxiangAttr, xrsFangxiangOptions);

        bindOptionPicker(scLevelCsTwo, rlOrLrOptions);
        bindOptionPicker(ccLevelCsTwo, rlOrLrOptions);
    }

    /**
     * Locks the two near point distance inputs while the CheckBox is checked and frees them when
     * it is cleared; fillData reads the same CheckBox to decide whether the distances are sent.
     */
    private void bindNearPointCheck() {
        nearPointCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The change event is posted before the inputs change, for every toggle in either
                // direction.
                EventBusHost.getInstance().post(new ChangeEvent());
                if(b){
                    // setFocusable(false) makes focusCurrentView treat these EditTexts as locked,
                    // so Enter passes over them instead of landing here.
                    npPld.setFocusable(false);
                    npPld.setText("");
                    npHfd.setFocusable(false);
                    npHfd.setText("");
                }else{
                    // Unlocking also needs setFocusableInTouchMode(true): setFocusable(false)
                    // clears focusable-in-touch-mode as well, and setFocusable(true) alone does
                    // not restore it, so the field could not be tapped into.
                    npPld.setFocusable(true);
                    npPld.setFocusableInTouchMode(true);
                    npHfd.setFocusable(true);
                    npHfd.setFocusableInTouchMode(true);
                }
            }
        });
    }

    /**
     * Sets the selection flag that fillData, updateCurrentIndex and the click handlers read, and
     * swaps the left drawable to match; several handlers below repeat these two steps inline.
     */
    private void updateOptionState(TextView optionView, boolean selected) {
        if (selected) {
            optionView.setSelected(true);
            optionView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.selected), null, null, null);
        } else {
            optionView.setSelected(false);
            optionView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.unselect), null, null, null);
        }
    }
    /**
     * Tap binding for a picker; the option array is fixed at bind time and canContinue is false,
     * so a tapped pick never moves focus on.
     */
    private void bindOptionPicker(final TextView targetView, final String[] options) {
        targetView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOptionDialog(targetView, options, false);
            }
        });
    }
    /**
     * Opens OptionPicker over options and, on a pick, records it on targetView and may move focus
     * to the next input of focusViews.
     */
    private void showOptionDialog(final TextView targetView, String[] options, final boolean canContinue) {
        OptionPicker.show(getActivity(), options, new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String value) {
                EventBusHost.getInstance().post(new ChangeEvent());
                // The tag stores the 1-based position as a String: picking the second entry (index
                // 1) stores "2", which fillData sends and setData turns back into options[1].
                targetView.setTag(String.valueOf(index + 1));
                targetView.setText(value);
                // currentIndex is moved past the picker before the focus step below, so a chained
                // pick continues from this view rather than from an older index.
                updateCurrentIndex(targetView.getId());
                // Picks on the et_eye_single_os and tv_fangxiang views never move focus on; any
                // other pick advances only when canContinue is true.
                if (targetView.getId() == R.id.et_eye_single_os) {
                    if (nystagmusLayout.getVisibility() == View.GONE) {
                        return;
                    }
                } else {
                    if (targetView.getId() == R.id.tv_fangxiang) {
                        return;
                    } else if (canContinue) {
                        focusCurrentView();
                    }
                }
            }
        });
    }

    // Works out the index of the view to focus after the one with the given id,
    // skipping the inputs of sections that are switched off.
    private void updateCurrentIndex(int resId) {
        // Linear search for the view's position i; an id not in focusViews leaves currentIndex
        // unchanged. The offsets below are positions in the order setupFocusListeners registers,
        // so adding or reordering a view there means revisiting every offset.
        for (int i = 0; i < focusViews.size(); i++) {
            if (focusViews.get(i).getId() == resId) {
                // plRemark is at 0: a selected scCornealSpeckle gives 0 + 4 = 4 (scCsRemark),
                // passing the three locked sc level inputs at 1 to 3.
                if (resId == R.id.et_pl_remark) {
                    if (scCornealSpeckle.isSelected()) {
                        currentIndex = i + 4;
                        break;
                    }
                    currentIndex = i + 1;
                } else if (resId == R.id.et_cc_cs_remark) {
                    // avm answered fou: 8 + 4 = 12, past all three value inputs.
                    if (avmFou.isChecked()) {
                        currentIndex = i + 4;
                    } else if (!avmSc.isSelected()) {
                        if (avmCc.isSelected()) {
                            currentIndex = i + 2;
                        } else if (avmAdd.isSelected()) {
                            currentIndex = i + 3;
                        } else {
                            // Neither sub-section is selected, so the three far refraction inputs
                            // are passed over as with no.
                            currentIndex = i + 4;
                        }
                    } else {
                        // avmSc on: next is farRefScOne at 9.
                        currentIndex = i + 1;
                    }
                } else if (resId == R.id.et_far_ref_sc_one) {
                    // farRefScOne is at 9: next is farRefCcOne (10) or farRefAddOne (11) when
                    // selected, else the sc long ortho picker at 12, or the sc near ortho picker
                    // at 14 when only the long section is toggled on.
                    if (avmCc.isSelected()) {
                        currentIndex = i + 1;
                    } else if (!avmCc.isSelected() && avmAdd.isSelected()) {
                        currentIndex = i + 2;
                    } else if (avmCc.isSelected() || avmAdd.isSelected()) {
                        continue;
                    } else if (scCheckLongOrtho.isSelected()) {
                        if (scCheckNearOrtho.isSelected()) {
                            // With both sc ortho toggles on, the loop stops without assigning, so
                            // currentIndex keeps whatever value it had before this call.
                            break;
                        } else {
                            currentIndex = i + 5;
                        }
                    } else {
                        currentIndex = i + 3;
                    }
                } else if (resId == R.id.et_far_ref_cc_one) {
                    // farRefCcOne is at 10: 11 when avmAdd is on, else 12, or 14 when only the sc
                    // long ortho toggle is on.
                    if (avmAdd.isSelected()) {
                        currentIndex = i + 1;
                    } else if (scCheckLongOrtho.isSelected()) {
                        if (scCheckNearOrtho.isSelected()) {
                            break;
                        }
                        currentIndex = i + 4;
                    } else {
                        currentIndex = i + 2;
                    }
                } else if (resId == R.id.et_far_ref_add_one) {
                    // farRefAddOne is at 11: 12, or 14 when only the sc long ortho toggle is on.
                    if (scCheckLongOrtho.isSelected()) {
                        if (scCheckNearOrtho.isSelected()) {
                            break;
                        } else {
                            currentIndex = i + 3;
                        }
                    } else {
                        currentIndex = i + 1;
                    }
                } else if (resId == R.id.et_sc_ct_long_remark) {
                    // scCtLongRemark is at 13: 14 unless sc near ortho is toggled on; then 16 (cc
                    // long picker), or 18 (cc near picker) when cc long is toggled, and no change
                    // when cc near is toggled too.
                    if (!scCheckNearOrtho.isSelected()) {
                        currentIndex = i + 1;
                    } else if (ccCheckLongOrtho.isSelected()) {
                        if (!ccCheckLongOrtho.isSelected() || ccCheckNearOrtho.isSelected()) {
                            break;
                        }
                        currentIndex = i + 5;
                    } else {
                        currentIndex = i + 3;
                    }
                } else if (resId == R.id.et_sc_ct_near_remark) {
                    // scCtNearRemark is at 15: 16, or 18 past the locked cc long pair, or no
                    // change when both cc toggles are on.
                    if (ccCheckLongOrtho.isSelected()) {
                        if (ccCheckNearOrtho.isSelected()) {
                            break;
                        }
                        currentIndex = i + 3;
                    } else {
                        currentIndex = i + 1;
                    }
                } else if (resId == R.id.et_cc_ct_long_remark) {
                    // ccCtLongRemark is at 17: 18 unless cc near ortho is toggled on, in which
                    // case currentIndex keeps its earlier value.
                    if (ccCheckNearOrtho.isSelected()) {
                        break;
                    } else {
                        currentIndex = i + 1;
                    }
                } else if (resId == R.id.tv_compensation_head_three) {
                    // Offset chosen by presenceLayout visibility: four ahead while it is hidden,
                    // otherwise the next view.
                    if (presenceLayout.getVisibility() ==View.GONE){
                        currentIndex = i + 4;
                    } else {
                        currentIndex = i + 1;
                    }
                } else if (resId == R.id.et_em_remark) {
                    // emRemark is at 20: with the near point CheckBox checked, 20 + 3 = 23 (aaOd)
                    // passes the locked npPld and npHfd at 21 and 22.
                    if (nearPointCheck.isChecked()){
                        currentIndex = i + 3;
                    } else {
                        currentIndex = i + 1;
                    }
                }else if (resId ==R.id.et_aa_ou) {
                    // aaOu is at 25; both branches give 26, eyeOdValue.
                    if (nearPointCheck.isChecked()){
                        currentIndex = i + 1;
                    } else {
                        currentIndex = i + 1;
                    }
                }
                else {

                    // On the last view, nystagmusMm at 43, currentIndex stays on that view, so
                    // Enter never indexes past the end; continue then ends the loop because i is
                    // already the final position.
                    if (i == focusViews.size() - 1) {
                        currentIndex = i;
                        continue;
                    }
                    currentIndex = i + 1;
                }
                break;
            }
        }
    }

    /**
     * Appends the view to focusViews, so call order fixes the Enter order, and replaces its focus
     * listener with one that keeps currentIndex and the entered value's format in step.
     */
    private void addFocusView(final View focusView) {
        focusViews.add(focusView);
        focusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus, by tap or through focusCurrentView, points currentIndex at the
                // view after this one, so the next Enter continues from where the user is.
                if (hasFocus) {
                    int id = focusView.getId();
                    updateCurrentIndex(id);
                }
                if (!hasFocus) {
                    // Normalizes the entered value once the field loses focus.
                    int id = focusView.getId();
                    // The id groups pick one AmountFormatter routine per field and the first
                    // matching group wins.
                    if (id == R.id.et_far_ref_sc_one || id == R.id.et_far_lef_sc_one || id == R.id.et_far_ref_cc_one || id == R.id.et_far_lef_cc_one || id == R.id.et_near_ref_sc_one || id == R.id.et_near_lef_sc_one || id == R.id.et_near_ref_cc_one || id == R.id.et_near_lef_cc_one
                            || id == R.id.et_far_ref_sc_one_two || id == R.id.et_far_lef_sc_one_two || id == R.id.et_far_ref_cc_one_two || id == R.id.et_far_lef_cc_one_two || id == R.id.et_near_ref_sc_one_two || id == R.id.et_near_lef_sc_one_two || id == R.id.et_near_ref_cc_one_two || id == R.id.et_near_lef_cc_one_two) {
                        AmountFormatter.normalizePositiveSign((EditText) focusView);
                    }
                    else if (id == R.id.et_far_ref_sc_three || id == R.id.et_far_lef_sc_three || id == R.id.et_far_ref_cc_three || id == R.id.et_far_lef_cc_three || id == R.id.et_near_ref_sc_three || id == R.id.et_near_lef_sc_three || id == R.id.et_near_ref_cc_three || id == R.id.et_near_lef_cc_three
                            || id == R.id.et_far_ref_sc_three_two || id == R.id.et_far_lef_sc_three_two || id == R.id.et_far_ref_cc_three_two || id == R.id.et_far_lef_cc_three_two || id == R.id.et_near_ref_sc_three_two || id == R.id.et_near_lef_sc_three_two || id == R.id.et_near_ref_cc_three_two || id == R.id.et_near_lef_cc_three_two) {
                        AmountFormatter.removeTrailingDot((EditText) focusView);
                    }
                    else if (id == R.id.et_od_num_1 || id == R.id.et_od_num_2 || id == R.id.et_od_num_3 || id == R.id.et_od_num_4 || id == R.id.et_od_num_5 || id == R.id.et_od_num_6 || id == R.id.et_os_num_1 || id == R.id.et_os_num_2 || id == R.id.et_os_num_3 || id == R.id.et_os_num_4 || id == R.id.et_os_num_5 || id == R.id.et_os_num_6) {
                        AmountFormatter.fixSignAndTrailingDot((EditText) focusView);
                    } else if (id == R.id.ok_cerato_od_ball || id == R.id.ok_cerato_os_ball || id == R.id.ok_cerato_od_column || id == R.id.ok_cerato_os_column
                            || id == R.id.ok_rete_od_ball || id == R.id.ok_rete_os_ball || id == R.id.ok_rete_od_column || id == R.id.ok_rete_os_column) {
                        AmountFormatter.normalizeLeadingDot((EditText) focusView);
                    } else if (id == R.id.et_far_ref_sc_one || id == R.id.et_far_ref_cc_one || id == R.id.et_far_ref_add_one) {
                        AmountFormatter.addPlusPrefix((EditText) focusView);
                    }
                }
            }
        });
    }

    /**
     * Moves to focusViews[currentIndex]: an EditText gets focus and the soft keyboard, a picker
     * TextView opens its list, and a locked view is skipped.
     */
    private void focusCurrentView() {
        View targetView = focusViews.get(currentIndex);
        // A view locked by its section toggle is passed over, since fillData ignores its value.
        boolean locked = targetView instanceof EditText ? !targetView.isFocusable() : !targetView.isClickable();
        if (locked) {
            // Advancing from the locked view's own id applies the same skip rules; if that leaves
            // currentIndex unchanged the method stops instead of recursing forever. Example:
            // scCornealSpeckle on and currentIndex 1 gives scLevelCs locked, then 2 (scLevelCsTwo,
            // unclickable), then 3 (scLevelCsThree, unfocusable), then 4, and scCsRemark is
            // focused.
            int lockedIndex = currentIndex;
            updateCurrentIndex(targetView.getId());
            if (currentIndex != lockedIndex) {
                focusCurrentView();
            }
            return;
        }
        // EditText is tested before TextView because EditText is a TextView subclass; in the other
        // order every EditText would fall into the picker branch, match no id and get no focus.
        if (targetView instanceof EditText && targetView != null) {
            // Focusability is set again before requestFocus, since requestFocus does nothing on a
            // view that cannot take focus.
            targetView.setFocusable(true);
            targetView.setFocusableInTouchMode(true);
            targetView.requestFocus();
            // The keyboard call is made only when KeyboardUtils reports that the soft input is not
            // accepting text.
            if (!KeyboardUtils.isSoftInputAcceptingText(getActivity())) {
                KeyboardUtils.toggleSoftInputOrTouch(getActivity(), targetView);
            }
        } else if (targetView instanceof TextView) {
            int id = targetView.getId();
            // Enter-opened pickers for the side and ortho fields and the first two nystagmus
            // fields pass canContinue true and chain to the next input after a pick; the others
            // pass false and stop there.
            if (id == R.id.tv_sc_level_cs_two || id == R.id.tv_cc_level_cs_two) {
                showOptionDialog((TextView) targetView, rlOrLrOptions, true);
            } else if (id == R.id.tv_sc_select_long_ortho || id == R.id.tv_sc_select_near_ortho || id == R.id.tv_cc_select_long_ortho || id == R.id.tv_cc_select_near_ortho) {
                showOptionDialog((TextView) targetView, orthoOptions, true);
            }else if (id == R.id.tv_nystagmus_one){
                showOptionDialog((TextView) targetView,xrsFaceOptions,true);
            }else if (id == R.id.tv_nystagmus_two){
                showOptionDialog((TextView) targetView,xrsHeadOptions,true);
            }else if (id == R.id.tv_compensation_head_three || id == R.id.tv_nystagmus_three){
                showOptionDialog((TextView) targetView,xrsXiabaOptions,false);
            }else if (id == R.id.tv_zhengchan_attr){
                showOptionDialog((TextView) targetView,xrsZhengchanOptions,false);
            }else if (id == R.id.tv_fangxiang){
                showOptionDialog((TextView) targetView,xrsFangxiangOptions,false);
            }
        }
    }

    /**
     * Wires the avm section: the yes/no group shows or hides the section, and the three
     * sub-section labels each lock or unlock their own value input and radio pair.
     */
    private void bindAvmListeners() {
        avmGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hiding the section leaves its values in the views; fillData skips them while
                // avmFou is checked.
                if (checkedId == R.id.rb_avm_fou) {
                    avmLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_avm_shi) {
                    // Each switch to shi resets all three sub-sections: avmSc is drawn unselected,
                    // every value is emptied and made unfocusable, and each sub-group's radio
                    // choice is cleared and its two buttons disabled.
                    avmLayout.setVisibility(View.VISIBLE);
                    updateOptionState(avmSc, false);
                    farRefScOne.setFocusable(false);
                    farRefScOne.setText("");
                    avmScGroup.clearCheck();
                    // Children 0 and 1 are addressed by position, so each sub-group's first two
                    // children must be its two side buttons.
                    avmScGroup.getChildAt(0).setEnabled(false);
                    avmScGroup.getChildAt(1).setEnabled(false);
                    farRefCcOne.setFocusable(false);
                    farRefCcOne.setText("");
                    avmCcGroup.clearCheck();
                    avmCcGroup.getChildAt(0).setEnabled(false);
                    avmCcGroup.getChildAt(1).setEnabled(false);
                    farRefAddOne.setFocusable(false);
                    farRefAddOne.setText("");
                    avmAddGroup.clearCheck();
                    avmAddGroup.getChildAt(0).setEnabled(false);
                    avmAddGroup.getChildAt(1).setEnabled(false);
                }
            }
        });
        // Each sub-section label toggles itself: switching off clears the value and radio choice
        // and locks both, switching on only unlocks them and leaves them empty.
        avmSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avmSc.isSelected()) {
                    updateOptionState(avmSc, false);
                    farRefScOne.setText("");
                    farRefScOne.setFocusable(false);
                    avmScGroup.clearCheck();
                    avmScGroup.getChildAt(0).setEnabled(false);
                    avmScGroup.getChildAt(1).setEnabled(false);
                } else {
                    updateOptionState(avmSc, true);
                    farRefScOne.setFocusable(true);
                    farRefScOne.setFocusableInTouchMode(true);
                    avmScGroup.getChildAt(0).setEnabled(true);
                    avmScGroup.getChildAt(1).setEnabled(true);
                }
            }
        });
        // Same toggle for the cc sub-section, which fillData sends as the ss fields.
        avmCc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avmCc.isSelected()) {
                    updateOptionState(avmCc, false);
                    farRefCcOne.setText("");
                    farRefCcOne.setFocusable(false);
                    avmCcGroup.clearCheck();
                    avmCcGroup.getChildAt(0).setEnabled(false);
                    avmCcGroup.getChildAt(1).setEnabled(false);
                } else {
                    updateOptionState(avmCc, true);
                    farRefCcOne.setFocusable(true);
                    farRefCcOne.setFocusableInTouchMode(true);
                    avmCcGroup.getChildAt(0).setEnabled(true);
                    avmCcGroup.getChildAt(1).setEnabled(true);
                }
            }
        });
        avmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as avmSc and avmCc, with updateOptionState's two steps written out.
                if (avmAdd.isSelected()) {// Already selected
                    avmAdd.setSelected(false);
                    avmAdd.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.unselect), null, null, null);
                    farRefAddOne.setText("");
                    farRefAddOne.setFocusable(false);
                    avmAddGroup.clearCheck();
                    avmAddGroup.getChildAt(0).setEnabled(false);
                    avmAddGroup.getChildAt(1).setEnabled(false);
                } else {// Not selected
                    avmAdd.setSelected(true);
                    avmAdd.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.selected), null, null, null);
                    farRefAddOne.setFocusable(true);
                    farRefAddOne.setFocusableInTouchMode(true);
                    avmAddGroup.getChildAt(0).setEnabled(true);
                    avmAddGroup.getChildAt(1).setEnabled(true);
                }
            }
        });
    }

    /**
     * Registers the Enter order and attaches all input, toggle and group listeners; setData calls
     * it last, so the values set there trigger none of these handlers on the first call.
     */
    private void setupFocusListeners() {
        InputValidators.bindNonNegativeValidator(getActivity(), ceratoOdAxis);
        InputValidators.bindNonNegativeValidator(getActivity(), ceratoOsAxis);
        InputValidators.bindNonNegativeValidator(getActivity(), reteOdAxis);
        InputValidators.bindNonNegativeValidator(getActivity(), reteOsAxis);

        // Clearing first keeps a repeated setData from appending every view again, so the list
        // keeps exactly the 44 positions the offsets in updateCurrentIndex assume.
        focusViews.clear();

        // Registration order is the Enter order: 0 plRemark, 1 to 8 the sc and cc level rows, 9 to
        // 11 the avm values, 12 to 19 the ortho pickers and remarks, 20 emRemark, 21 and 22 near
        // point, then the aa, eye, axis, cerato and rete inputs and the two nystagmus views at 42
        // and 43.
        addFocusView(plRemark);

        addFocusView(scLevelCs);
        addFocusView(scLevelCsTwo);
        addFocusView(scLevelCsThree);
        addFocusView(scCsRemark);
        addFocusView(ccLevelCs);
        addFocusView(ccLevelCsTwo);
        addFocusView(ccLevelCsThree);
        addFocusView(ccCsRemark);
        addFocusView(farRefScOne);
        addFocusView(farRefCcOne);
        addFocusView(farRefAddOne);

        addFocusView(scSelectLongOrtho);
        addFocusView(scCtLongRemark);
        addFocusView(scSelectNearOrtho);
        addFocusView(scCtNearRemark);
        addFocusView(ccSelectLongOrtho);
        addFocusView(ccCtLongRemark);
        addFocusView(ccSelectNearOrtho);
        addFocusView(ccCtNearRemark);
        addFocusView(emRemark);

        addFocusView(npPld);
        addFocusView(npHfd);

        addFocusView(aaOd);

        addFocusView(aaOs);
        addFocusView(aaOu);

        addFocusView(eyeOdValue);
        addFocusView(eyeOsValue);
        addFocusView(axisOdValue);
        addFocusView(axisOsValue);

        addFocusView(ceratoOdBall);
        addFocusView(ceratoOdColumn);
        addFocusView(ceratoOdAxis);
        addFocusView(ceratoOsBall);
        addFocusView(ceratoOsColumn);
        addFocusView(ceratoOsAxis);
        addFocusView(reteOdBall);
        addFocusView(reteOdColumn);
        addFocusView(reteOdAxis);
        addFocusView(reteOsBall);
        addFocusView(reteOsColumn);
        addFocusView(reteOsAxis);

        addFocusView(nystagmusOne);

        addFocusView(nystagmusMm);

        InputValidators.bindChangeWatchers(plRemark, scLevelCs, scLevelCsThree, scCsRemark, ccLevelCs, ccLevelCsThree, ccCsRemark,farRefScOne,farRefCcOne,farRefAddOne,
                scCtLongRemark,scCtNearRemark,ccCtLongRemark,ccCtNearRemark,emRemark,aaOd,ceratoOdBall,ceratoOdColumn,ceratoOsBall,ceratoOsColumn,
                reteOdBall,reteOdColumn,reteOsBall,reteOsColumn,aaOs,aaOu,npPld,npHfd,nystagmusMm);
        // These bind the group, toggle and CheckBox handlers, so they too are attached only once
        // setData has filled the views.
        bindSelectListeners();
        bindAvmListeners();
        bindNearPointCheck();
    }

    /**
     * Wires the section toggles; each posts a change first, then clears and locks the section's
     * inputs when switched to the state in which fillData skips them, and unlocks them otherwise.
     */
    private void bindSelectListeners() {
        eyeMovementGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_em_safe) {//Clear the remarks and set the focus to be unavailable.
                    emRemark.setText("");
                    emRemark.setFocusable(false);
                } else if (checkedId == R.id.rb_em_abnormal) {
                    emRemark.setFocusable(true);
                    emRemark.setFocusableInTouchMode(true);
                }
            }
        });
        // Same pattern for pupil light reflection: normal empties and locks plRemark, abnormal
        // unlocks it.
        plGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_pl_normal) {
                    plRemark.setText("");
                    plRemark.setFocusable(false);
                } else if (checkedId == R.id.rb_pl_abnormal) {
                    plRemark.setFocusable(true);
                    plRemark.setFocusableInTouchMode(true);
                }
            }
        });

        scCornealSpeckle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                // Switching off only unlocks the level inputs; switching on also empties them and
                // resets the side picker's tag to "" rather than null.
                if (scCornealSpeckle.isSelected()) {
                    scCornealSpeckle.setSelected(false);
                    scCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.unselect), null, null, null);

                    scLevelCs.setFocusable(true);
                    scLevelCs.setFocusableInTouchMode(true);
                    scLevelCsTwo.setClickable(true);
                    scLevelCsThree.setFocusable(true);
                    scLevelCsThree.setFocusableInTouchMode(true);
                } else {
                    scCornealSpeckle.setSelected(true);
                    scCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.selected), null, null, null);

                    scLevelCs.setText("");
                    scLevelCs.setFocusable(false);
                    scLevelCsTwo.setTag("");
                    scLevelCsTwo.setText("");
                    scLevelCsTwo.setClickable(false);
                    scLevelCsThree.setText("");
                    scLevelCsThree.setFocusable(false);
                }
            }
        });

        // Same toggle for the cc row, read by fillData as base_ht_otrho_cc.
        ccCornealSpeckle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                if (ccCornealSpeckle.isSelected()) {
                    ccCornealSpeckle.setSelected(false);
                    ccCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.unselect), null, null, null);
                    ccLevelCs.setFocusable(true);
                    ccLevelCs.setFocusableInTouchMode(true);
                    ccLevelCsTwo.setClickable(true);
                    ccLevelCsThree.setFocusable(true);
                    ccLevelCsThree.setFocusableInTouchMode(true);
                } else {
                    ccCornealSpeckle.setSelected(true);
                    ccCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.selected), null, null, null);

                    ccLevelCs.setText("");
                    ccLevelCs.setFocusable(false);
                    ccLevelCsTwo.setTag("");
                    ccLevelCsTwo.setText("");
                    ccLevelCsTwo.setClickable(false);
                    ccLevelCsThree.setText("");
                    ccLevelCsThree.setFocusable(false);
                }
            }
        });

        // Ortho toggles follow one pattern: switching on makes the picker unclickable, empties its
        // tag and label, and clears and locks the remark; switching off re-enables both without
        // restoring values.
        scCheckLongOrtho.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                if (scCheckLongOrtho.isSelected()) {
                    scCheckLongOrtho.setSelected(false);
                    scCheckLongOrtho.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.unselect), null, null, null);
                    scSelectLongOrtho.setClickable(true);
                    scCtLongRemark.setFocusable(true);
                    scCtLongRemark.setFocusableInTouchMode(true);
                } else {
                    scCheckLongOrtho.setSelected(true);
                    scCheckLongOrtho.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.selected), null, null, null);
                    scSelectLongOrtho.setClickable(false);
                    scSelectLongOrtho.setTag("");
                    scSelectLongOrtho.setText("");
                    scCtLongRemark.setText("");
                    scCtLongRemark.setFocusable(false);
                }
            }
        });
        scCheckNearOrtho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                if (scCheckNearOrtho.isSelected()) {
                    scCheckNearOrtho.setSelected(false);
                    scCheckNearOrtho.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.unselect), null, null, null);
                    scSelectNearOrtho.setClickable(true);
                    scCtNearRemark.setFocusable(true);
                    scCtNearRemark.setFocusableInTouchMode(true);
                } else {
                    scCheckNearOrtho.setSelected(true);
                    scCheckNearOrtho.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.selected), null, null, null);
                    scSelectNearOrtho.setClickable(false);
                    scSelectNearOrtho.setTag("");
                    scSelectNearOrtho.setText("");
                    scCtNearRemark.setText("");
                    scCtNearRemark.setFocusable(false);
                }
            }
        });
        ccCheckLongOrtho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                if (ccCheckLongOrtho.isSelected()) {
                    ccCheckLongOrtho.setSelected(false);
                    ccCheckLongOrtho.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.unselect), null, null, null);
                    ccSelectLongOrtho.setClickable(true);
                    ccCtLongRemark.setFocusable(true);
                    ccCtLongRemark.setFocusableInTouchMode(true);
                } else {
                    ccCheckLongOrtho.setSelected(true);
                    ccCheckLongOrtho.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.selected), null, null, null);
                    ccSelectLongOrtho.setClickable(false);
                    ccSelectLongOrtho.setTag("");
                    ccSelectLongOrtho.setText("");
                    ccCtLongRemark.setText("");
                    ccCtLongRemark.setFocusable(false);
                }
            }
        });
        ccCheckNearOrtho.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                if (ccCheckNearOrtho.isSelected()) {
                    ccCheckNearOrtho.setSelected(false);
                    ccCheckNearOrtho.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.unselect), null, null, null);
                    ccSelectNearOrtho.setClickable(true);
                    ccCtNearRemark.setFocusable(true);
                    ccCtNearRemark.setFocusableInTouchMode(true);
                } else {
                    ccCheckNearOrtho.setSelected(true);
                    ccCheckNearOrtho.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.selected), null, null, null);
                    ccSelectNearOrtho.setClickable(false);
                    ccSelectNearOrtho.setTag("");
                    ccSelectNearOrtho.setText("");
                    ccCtNearRemark.setText("");
                    ccCtNearRemark.setFocusable(false);
                }
            }
        });

        // Only visibility changes here; values inside a hidden section stay in the views, and
        // fillData skips them while nystagmusFou is checked.
        nystagmusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventBusHost.getInstance().post(new ChangeEvent());
                if (checkedId == R.id.rb_nystagmus_fou) {
                    nystagmusLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_nystagmus_shi) {
                    nystagmusLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // presenceLayout likewise; its three pickers are skipped by fillData while zjdNotPresence
        // is checked.
        zhongJdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventBusHost.getInstance().post(new ChangeEvent());
                if (checkedId == R.id.rb_zjd_not_presence) {
                    presenceLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_zjd_presence) {
                    presenceLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles Enter only, moving focus to focusViews[currentIndex]; every other key is ignored.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Guards against indexing the list before setData has built it.
            if (focusViews == null || focusViews.size() == 0) {
                return;
            }
            focusCurrentView();
        }
    }

    /**
     * Writes the form into the given bean and returns the same object. For a toggled-off section
     * only its code is written and the detail setters are skipped, so those bean fields keep
     * whatever they held.
     */
    public OKDetailBean fillData(OKDetailBean bean) {
        // Any state other than plNormal checked counts as abnormal, including neither button
        // checked, and sends the trimmed remark.
        if (plNormal.isChecked()) {
            bean.setPupil_light_reflection_status(1);
        } else {
            bean.setPupil_light_reflection_status(2);
            bean.setPupil_light_reflection_abnormal_value(plRemark.getText().toString().trim());
        }

        // A selected speckle toggle sends "1" and nothing else; otherwise "0" plus the two levels,
        // the side code and the remark.
        if (scCornealSpeckle.isSelected()) {
            bean.setBase_ht_otrho_sc("1");
        } else {
            bean.setBase_ht_otrho_sc("0");
            bean.setBase_ht_horizontal_sc(scLevelCs.getText().toString().trim());
            bean.setBase_ht_vertical_sc(scLevelCsThree.getText().toString().trim());
            // The tag is null until a side is picked or restored, and "" after the speckle toggle
            // was switched on, which is then sent as it is.
            if(scLevelCsTwo.getTag()!=null){
                bean.setBase_ht_vertical_type_sc(String.valueOf(scLevelCsTwo.getTag()));
            }
            bean.setBase_ht_rem_sc(scCsRemark.getText().toString().trim());
        }

        if (ccCornealSpeckle.isSelected()) {
            bean.setBase_ht_otrho_cc("1");
        } else {
            bean.setBase_ht_otrho_cc("0");
            bean.setBase_ht_horizontal_cc(ccLevelCs.getText().toString().trim());
            bean.setBase_ht_vertical_cc(ccLevelCsThree.getText().toString().trim());
            if(ccLevelCsTwo.getTag()!=null){
                bean.setBase_ht_vertical_type_cc(String.valueOf(ccLevelCsTwo.getTag()));
            }
            bean.setBase_ht_rem_cc(ccCsRemark.getText().toString().trim());
        }

        // avm is sent as "1" for fou and "2" otherwise; each sub-section sends "0" when off, or
        // "1" with its value and 1 for the od button, 2 for anything else including no choice.
        if (avmFou.isChecked()) {
            bean.setAccommodative_esotropia("1");
        } else {
            bean.setAccommodative_esotropia("2");
            //sc
            if (!avmSc.isSelected()) {
                bean.setAccommodative_esotropia_sc("0");
            } else {
                bean.setAccommodative_esotropia_sc("1");
                bean.setAccommodative_esotropia_sc_value(farRefScOne.getText().toString().trim());
                if (avmScOd.isChecked()) {
                    bean.setAccommodative_esotropia_sc_odos("1");
                } else {
                    bean.setAccommodative_esotropia_sc_odos("2");
                }
            }
            //cc
            if (!avmCc.isSelected()) {
                bean.setAccommodative_esotropia_ss("0");
            } else {
                bean.setAccommodative_esotropia_ss("1");
                bean.setAccommodative_esotropia_ss_value(farRefCcOne.getText().toString().trim());
                if (avmCcOd.isChecked()) {
                    bean.setAccommodative_esotropia_ss_odos("1");
                } else {
                    bean.setAccommodative_esotropia_ss_odos("2");
                }
            }
            //add
            if (!avmAdd.isSelected()) {
                bean.setAccommodative_esotropia_add("0");
            } else {
                bean.setAccommodative_esotropia_add("1");
                bean.setAccommodative_esotropia_add_value(farRefAddOne.getText().toString().trim());
                if (AvmAddOd.isChecked()) {
                    bean.setAccommodative_esotropia_add_odos("1");
                } else {
                    bean.setAccommodative_esotropia_add_odos("2");
                }
            }
        }

        // Each ortho section sends "1" when its toggle is selected; otherwise "0", the picker code
        // when a tag is present, and the remark.
        if (scCheckLongOrtho.isSelected()) {
            bean.setDistance_ortho_sc("1");
        } else {
            bean.setDistance_ortho_sc("0");
            if(scSelectLongOrtho.getTag()!=null){
                bean.setDistance_type_sc((String)scSelectLongOrtho.getTag());
            }
            bean.setDistance_value_sc(scCtLongRemark.getText().toString().trim());
        }

        if (scCheckNearOrtho.isSelected()) {
            bean.setNear_ortho_sc("1");
        } else {
            bean.setNear_ortho_sc("0");
            if(scSelectNearOrtho.getTag()!=null){
                bean.setNear_type_sc((String)scSelectNearOrtho.getTag());
            }
            bean.setNear_value_sc((scCtNearRemark.getText().toString().trim()));
        }

        if (ccCheckLongOrtho.isSelected()) {
            bean.setDistance_ortho_cc("1");
        } else {
            bean.setDistance_ortho_cc("0");
            if(ccSelectLongOrtho.getTag()!=null){
                bean.setDistance_type_cc(String.valueOf(ccSelectLongOrtho.getTag()));
            }
            bean.setDistance_value_cc(ccCtLongRemark.getText().toString().trim());
        }

        if (ccCheckNearOrtho.isSelected()) {
            bean.setNear_ortho_cc("1");
        } else {
            bean.setNear_ortho_cc("0");
            if(ccSelectNearOrtho.getTag()!=null){
                bean.setNear_type_cc(String.valueOf(ccSelectNearOrtho.getTag()));
            }
            bean.setNear_value_cc(ccCtNearRemark.getText().toString().trim());
        }

        // Eyeball movement: 1 when emSafe is checked, else 2 with the remark, including when
        // neither button is checked.
        if (emSafe.isChecked()) {
            bean.setEyeball_movement_status(1);
        } else {
            bean.setEyeball_movement_status(2);
            bean.setEyeball_movement_abnormal_value(emRemark.getText().toString().trim());
        }

        // A checked near point sends ttn 1 without distances; unchecked sends 0 with npPld as
        // break and npHfd as restore.
        if(nearPointCheck.isChecked()){
            bean.setBase_npc_ttn(1);
        }else{
            bean.setBase_npc_ttn(0);
            bean.setBase_npc_break(npPld.getText().toString().trim());
            bean.setBase_npc_restore(npHfd.getText().toString().trim());
        }

        // Separate checks rather than else-if: when no amplitude button is checked the type is not
        // written, while the three values below are always written.
        if (rbOne.isChecked()){
            bean.setBase_amp_type(1);
        }
        if (rbTwo.isChecked()) {
            bean.setBase_amp_type(2);
        }
        if (rbThree.isChecked()) {
            bean.setBase_amp_type(3);
        }
        bean.setBase_amp_od(aaOd.getText().toString().trim());

        bean.setBase_amp_os(aaOs.getText().toString().trim());

        bean.setBase_amp_ou(aaOu.getText().toString().trim());

        bean.setData_od_iop(eyeOdValue.getText().toString().trim());
        bean.setData_os_iop(eyeOsValue.getText().toString().trim());
        bean.setData_od_iop_axis(axisOdValue.getText().toString().trim());
        bean.setData_os_iop_axis(axisOsValue.getText().toString().trim());
        bean.setCorneal_topography_steep_od(ceratoOdBall.getText().toString().trim());
        bean.setCorneal_topography_flat_od(ceratoOdColumn.getText().toString().trim());
        bean.setCorneal_topography_axis_od(ceratoOdAxis.getText().toString().trim());
        bean.setCorneal_topography_steep_os(ceratoOsBall.getText().toString().trim());
        bean.setCorneal_topography_flat_os(ceratoOsColumn.getText().toString().trim());
        bean.setCorneal_topography_axis_os(ceratoOsAxis.getText().toString().trim());

        bean.setCorneal_od_cliffy(reteOdBall.getText().toString().trim());
        bean.setCorneal_od_flat(reteOdColumn.getText().toString().trim());
        bean.setCorneal_od_axis(reteOdAxis.getText().toString().trim());

        bean.setCorneal_os_cliffy(reteOsBall.getText().toString().trim());
        bean.setCorneal_os_flat(reteOsColumn.getText().toString().trim());
        bean.setCorneal_os_axis(reteOsAxis.getText().toString().trim());

        // Nystagmus detail is written only when nystagmusFou is not checked, and the middle
        // pickers only when zjdNotPresence is not checked either.
        if (nystagmusFou.isChecked()) {
            bean.setNystagmus_status(1);
        } else {
            bean.setNystagmus_status(2);
            if (zjdNotPresence.isChecked()){
                bean.setNystagmus_middle_status(1);
            }else {
                bean.setNystagmus_middle_status(2);
                if (nystagmusOne.getTag() != null) {
                    bean.setNystagmus_middle_face(String.valueOf(nystagmusOne.getTag()));
                }
                if (nystagmusTwo.getTag() != null) {
                    bean.setNystagmus_middle_head(String.valueOf(nystagmusTwo.getTag()));
                }
                if (nystagmusThree.getTag() != null) {
                    bean.setNystagmus_middle_jaw(String.valueOf(nystagmusThree.getTag()));
                }
            }
            bean.setNystagmus_value(nystagmusMm.getText().toString().trim());

            if(zhengchanAttr.getTag()!=null){
                // The tag may be a String from the picker or an Integer from setData, so it goes
                // through String.valueOf before NumberParser.toInt.
                bean.setNystagmus_nature(NumberParser.toInt(String.valueOf(zhengchanAttr.getTag())));
            }
            if(fangxiangAttr.getTag()!=null){
                bean.setNystagmus_direction(NumberParser.toInt(String.valueOf(fangxiangAttr.getTag())));
            }
        }
        return bean;
    }

    /**
     * Show Detailed Information
     *
     * @param bean
     */
    public void setData(OKDetailBean bean) {
        // A null bean returns before setupFocusListeners, so focusViews and the listeners stay as
        // they were.
        if (bean == null) return;

        // Only status 2 selects abnormal and restores the remark; any other value, including 0,
        // selects normal.
        if (bean.getPupil_light_reflection_status() == 2) {
            plAbnormal.setChecked(true);
            plRemark.setText(bean.getPupil_light_reflection_abnormal_value());
            EditTextFocusHelper.applyFocusable(plRemark, true);
        } else {
            plNormal.setChecked(true);
        }

        // Toggle codes are compared as Strings: only "1" turns the speckle toggle on, and then the
        // stored level values are not shown; the side picker is made unclickable and both level
        // inputs go through EditTextFocusHelper with false.
        if (!TextUtils.isEmpty(bean.getBase_ht_otrho_sc()) && bean.getBase_ht_otrho_sc().equals("1")) {
            updateOptionState(scCornealSpeckle, true);
            EditTextFocusHelper.applyFocusable(scLevelCs, false);
            scLevelCsTwo.setClickable(false);
            EditTextFocusHelper.applyFocusable(scLevelCsThree, false);
        } else {
            EditTextFocusHelper.applyFocusable(scLevelCs, true);
            scLevelCsTwo.setClickable(true);
            EditTextFocusHelper.applyFocusable(scLevelCsThree, true);
            scLevelCs.setText(bean.getBase_ht_horizontal_sc());
            scLevelCsThree.setText(bean.getBase_ht_vertical_sc());
            // A side code of "0" or empty means none picked and leaves the label blank; a code n
            // shows rlOrLrOptions[n - 1], for example "2" shows the second entry, so n must lie
            // between 1 and the array length.
            if(!TextUtils.isEmpty(bean.getBase_ht_vertical_type_sc())&&!bean.getBase_ht_vertical_type_sc().equals("0")){
                scLevelCsTwo.setText( rlOrLrOptions[NumberParser.toInt(bean.getBase_ht_vertical_type_sc()) - 1]);//eye side
                scLevelCsTwo.setTag(bean.getBase_ht_vertical_type_sc());
            }
            scCsRemark.setText(bean.getBase_ht_rem_sc());
        }
        if (!TextUtils.isEmpty(bean.getBase_ht_otrho_cc()) && bean.getBase_ht_otrho_cc().equals("1")) {
            updateOptionState(ccCornealSpeckle, true);
            EditTextFocusHelper.applyFocusable(ccLevelCs, false);
            ccLevelCsTwo.setClickable(false);
            EditTextFocusHelper.applyFocusable(ccLevelCsThree, false);
        } else {
            EditTextFocusHelper.applyFocusable(ccLevelCs, true);
            ccLevelCsTwo.setClickable(true);
            EditTextFocusHelper.applyFocusable(ccLevelCsThree, true);
            ccLevelCs.setText(bean.getBase_ht_horizontal_cc());
            ccLevelCsThree.setText(bean.getBase_ht_vertical_cc());
            // Same mapping for the cc row: the code is shown as rlOrLrOptions[n - 1] and kept as
            // the tag that fillData sends back.
            if(!TextUtils.isEmpty(bean.getBase_ht_vertical_type_cc())&&!bean.getBase_ht_vertical_type_cc().equals("0")){
                ccLevelCsTwo.setText( rlOrLrOptions[NumberParser.toInt(bean.getBase_ht_vertical_type_cc()) - 1]);//eye side
                ccLevelCsTwo.setTag(bean.getBase_ht_vertical_type_cc());
            }

            ccCsRemark.setText(bean.getBase_ht_rem_cc());
        }

        // Only "2" opens the avm section; each sub-section coded "1" is then shown selected with
        // its value and side choice, and the others have their input and radio pair locked.
        if (!TextUtils.isEmpty(bean.getAccommodative_esotropia()) && bean.getAccommodative_esotropia().equals("2")) {
            avmLayout.setVisibility(View.VISIBLE);
            avmShi.setChecked(true);
            if (!TextUtils.isEmpty(bean.getAccommodative_esotropia_sc()) && bean.getAccommodative_esotropia_sc().equals("1")) {
                updateOptionState(avmSc, true);
                farRefScOne.setText(bean.getAccommodative_esotropia_sc_value());
                if (!TextUtils.isEmpty(bean.getAccommodative_esotropia_sc_odos())) {
                    if (bean.getAccommodative_esotropia_sc_odos().equals("1")) {
                        avmScOd.setChecked(true);
                    } else if (bean.getAccommodative_esotropia_sc_odos().equals("2")) {
                        avmScOs.setChecked(true);
                    }
                }
            } else {
                EditTextFocusHelper.applyFocusable(farRefScOne, false);
                avmScGroup.getChildAt(0).setEnabled(false);
                avmScGroup.getChildAt(1).setEnabled(false);
            }
            if (!TextUtils.isEmpty(bean.getAccommodative_esotropia_ss()) && bean.getAccommodative_esotropia_ss().equals("1")) {
                updateOptionState(avmCc, true);
                farRefCcOne.setText(bean.getAccommodative_esotropia_ss_value());
                if (!TextUtils.isEmpty(bean.getAccommodative_esotropia_ss_odos())) {
                    if (bean.getAccommodative_esotropia_ss_odos().equals("1")) {
                        avmCcOd.setChecked(true);
                    } else if (bean.getAccommodative_esotropia_ss_odos().equals("2")) {
                        avmCcOs.setChecked(true);
                    }
                }
            } else {
                EditTextFocusHelper.applyFocusable(farRefCcOne, false);
                avmCcGroup.getChildAt(0).setEnabled(false);
                avmCcGroup.getChildAt(1).setEnabled(false);
            }
            // The add check puts the locked case first but applies the same "1" rule as the sc and
            // cc sub-sections.
            if ((TextUtils.isEmpty(bean.getAccommodative_esotropia_add()) || !bean.getAccommodative_esotropia_add().equals("1"))) {
                EditTextFocusHelper.applyFocusable(farRefAddOne, false);
                avmAddGroup.getChildAt(0).setEnabled(false);
                avmAddGroup.getChildAt(1).setEnabled(false);
            } else {
                updateOptionState(avmAdd, true);
                farRefAddOne.setText(bean.getAccommodative_esotropia_add_value());
                if (!TextUtils.isEmpty(bean.getAccommodative_esotropia_add_odos())) {
                    if (bean.getAccommodative_esotropia_add_odos().equals("1")) {
                        AvmAddOd.setChecked(true);
                    } else if (bean.getAccommodative_esotropia_add_odos().equals("2")) {
                        AvmAddOs.setChecked(true);
                    }
                }
            }

        } else {
            avmFou.setChecked(true);
        }
        // Ortho codes use null checks: "1" marks the toggle selected, any other value restores the
        // picker label from orthoOptions and the remark.
        if (bean.getDistance_ortho_sc() != null && bean.getDistance_ortho_sc().equals("1")) {
            updateOptionState(scCheckLongOrtho, true);

        } else {
            if(!TextUtils.isEmpty(bean.getDistance_type_sc())&&!bean.getDistance_type_sc().equals("0")){
                scSelectLongOrtho.setText(orthoOptions[NumberParser.toInt(bean.getDistance_type_sc())-1]);
                scSelectLongOrtho.setTag(bean.getDistance_type_sc());
            }
            scCtLongRemark.setText(bean.getDistance_value_sc());
        }
        if (bean.getNear_ortho_sc() != null && bean.getNear_ortho_sc().equals("1")) {
            updateOptionState(scCheckNearOrtho, true);
        } else {
            if(!TextUtils.isEmpty(bean.getNear_type_sc())&&!bean.getNear_type_sc().equals("0")){
                scSelectNearOrtho.setText(orthoOptions[NumberParser.toInt(bean.getNear_type_sc()) -1]);
                scSelectNearOrtho.setTag(bean.getNear_type_sc());
            }
            scCtNearRemark.setText(bean.getNear_value_sc());
        }
        if (bean.getDistance_ortho_cc() != null && bean.getDistance_ortho_cc().equals("1")) {
            updateOptionState(ccCheckLongOrtho, true);
        } else {
            if(!TextUtils.isEmpty(bean.getDistance_type_cc())&&!bean.getDistance_type_cc().equals("0")){
                ccSelectLongOrtho.setText(orthoOptions[NumberParser.toInt(bean.getDistance_type_cc())  - 1]);
                ccSelectLongOrtho.setTag(bean.getDistance_type_cc());
            }
            ccCtLongRemark.setText(bean.getDistance_value_cc());
        }
        if (bean.getNear_ortho_cc() != null && bean.getNear_ortho_cc().equals("1")) {
            updateOptionState(ccCheckNearOrtho, true);
        } else {
            if(!TextUtils.isEmpty(bean.getNear_type_cc())&&!bean.getNear_type_cc().equals("0")){
                ccSelectNearOrtho.setText(orthoOptions[NumberParser.toInt(bean.getNear_type_cc())-1] );
                ccSelectNearOrtho.setTag(bean.getNear_type_cc());
            }
            ccCtNearRemark.setText(bean.getNear_value_cc());
        }

        // Eyeball status values other than 1 and 2 leave both buttons as they were.
        if (bean.getEyeball_movement_status() == 1) {
            emSafe.setChecked(true);
        } else if (bean.getEyeball_movement_status() == 2) {
            emAbnormal.setChecked(true);
            emRemark.setText(bean.getEyeball_movement_abnormal_value());
        }


        // ttn 0 leaves the CheckBox unchecked and restores the two distances; any other value
        // checks it.
        if (bean.getBase_npc_ttn() == 0) {
            nearPointCheck.setChecked(false);
            npPld.setText(bean.getBase_npc_break());
            npHfd.setText(bean.getBase_npc_restore());
        } else {
            nearPointCheck.setChecked(true);
        }

        // Amplitude type 1, 2 or 3 checks the matching button; other values leave all three as
        // they were.
        if (bean.getBase_amp_type()==1){
            rbOne.setChecked(true);
        } else if (bean.getBase_amp_type()==2){
            rbTwo.setChecked(true);
        } else if (bean.getBase_amp_type()==3){
            rbThree.setChecked(true);
        }
        aaOd.setText(bean.getBase_amp_od());
        aaOs.setText(bean.getBase_amp_os());
        aaOu.setText(bean.getBase_amp_ou());

        eyeOdValue.setText(bean.getData_od_iop());
        eyeOsValue.setText(bean.getData_os_iop());
        axisOdValue.setText(bean.getData_od_iop_axis());
        axisOsValue.setText(bean.getData_os_iop_axis());
        ceratoOdBall.setText(bean.getCorneal_topography_steep_od());
        ceratoOdColumn.setText(bean.getCorneal_topography_flat_od());
        ceratoOdAxis.setText(bean.getCorneal_topography_axis_od());

        ceratoOsBall.setText(bean.getCorneal_topography_steep_os());
        ceratoOsColumn.setText(bean.getCorneal_topography_flat_os());
        ceratoOsAxis.setText(bean.getCorneal_topography_axis_os());

        reteOdBall.setText(bean.getCorneal_od_cliffy());
        reteOdColumn.setText(bean.getCorneal_od_flat());
        reteOdAxis.setText(bean.getCorneal_od_axis());

        reteOsBall.setText(bean.getCorneal_os_cliffy());
        reteOsColumn.setText(bean.getCorneal_os_flat());
        reteOsAxis.setText(bean.getCorneal_os_axis());

        // Status 1 checks fou; 2 checks shi, shows the section and restores the middle status, the
        // three middle pickers and the value; the tags here are the bean's String codes.
        if (bean.getNystagmus_status() == 1) {
            nystagmusFou.setChecked(true);
        } else if (bean.getNystagmus_status() == 2) {
            nystagmusShi.setChecked(true);
            nystagmusLayout.setVisibility(View.VISIBLE);

            if (bean.getNystagmus_middle_status() == 1){
                zjdNotPresence.setChecked(true);
            }else if (bean.getNystagmus_middle_status() == 2){
                zjdPresence.setChecked(true);
                presenceLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getNystagmus_middle_face())&& !bean.getNystagmus_middle_face().equals("0")){
                    nystagmusOne.setTag(bean.getNystagmus_middle_face());
                    nystagmusOne.setText(xrsFaceOptions[NumberParser.toInt(bean.getNystagmus_middle_face()) -1]);
                }

                if (!TextUtils.isEmpty(bean.getNystagmus_middle_head())&& !bean.getNystagmus_middle_head().equals("0")){
                    nystagmusTwo.setTag(bean.getNystagmus_middle_head());
                    nystagmusTwo.setText(xrsHeadOptions[NumberParser.toInt(bean.getNystagmus_middle_head()) -1]);
                }
                if (!TextUtils.isEmpty(bean.getNystagmus_middle_jaw())&& !bean.getNystagmus_middle_jaw().equals("0")){
                    nystagmusThree.setTag(bean.getNystagmus_middle_jaw());
                    nystagmusThree.setText(xrsXiabaOptions[NumberParser.toInt(bean.getNystagmus_middle_jaw()) -1]);
                }
            }

            nystagmusMm.setText(bean.getNystagmus_value());

            // Nature and direction are ints: a positive n sets an Integer tag and shows element n
            // - 1, while 0 or less leaves the picker empty.
            if(bean.getNystagmus_nature()>0){
                zhengchanAttr.setTag(bean.getNystagmus_nature());
                zhengchanAttr.setText(xrsZhengchanOptions[bean.getNystagmus_nature()-1]);
            }

            if(bean.getNystagmus_direction()>0){
                fangxiangAttr.setTag(bean.getNystagmus_direction());
                fangxiangAttr.setText(xrsFangxiangOptions[bean.getNystagmus_direction() -1]);
            }
        }

        // Listeners are attached only after the views are filled, so on the first call the
        // setChecked and setText calls above post no change events and run no clear-and-lock
        // handler; avmShi.setChecked(true), for example, would otherwise empty every restored avm
        // value.
        setupFocusListeners();
    }

    /**
     * Fails when any registered EditText carries the tag "false"; picker TextViews are not tested,
     * since their tags hold option codes, and an empty list before setData passes.
     */
    public boolean checkInput() {
        for (int i = 0; i < focusViews.size(); i++) {
            View targetView = focusViews.get(i);
            if (targetView instanceof EditText && targetView.getTag()!=null && targetView.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }
}
