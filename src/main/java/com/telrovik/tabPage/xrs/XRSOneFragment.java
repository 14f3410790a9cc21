/*
 * Edits one page of an eye-examination record: cover-test prism readings at far and near, an
 * optional Maddox-rod section, accommodation and near point, a binocular eye-movement grid, head
 * tilt, compensatory head posture and nystagmus. Edits are announced either through InputWatchers
 * or by posting a ChangeEvent on EventBusHost. Enter-key navigation walks a flat list of 77
 * registered views. moveFocusById recomputes the next index whenever a registered field gains
 * focus or a picker choice is made, skipping blocks that a toggle has hidden or locked, and
 * onKeyEvent then focuses that entry. Several radio groups show or hide a sub-layout, and fillData
 * reads that visibility or toggle state to decide which values it sends.
 */
package com.telrovik.tabPage.xrs;

import com.telrovik.history.R;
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
import app.common.util.DialogUtils2;
import app.common.util.EditTextUtils;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;
import app.common.lib.widget.dialog.OptionDialog;
import app.common.util.EventBusHost;

import com.hb.dialog.dialog.NoticeDialog;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.tabPage.BaseAutoVFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.KeyboardUtils;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment holding one page of an eye-examination form. It binds its views in initData and loads a
 * saved OKDetailBean in setData. onLoadFinished registers the Enter-key focus chain and needs a
 * loaded detail. fillData writes the form back into a bean. Picker TextViews store their
 * choice as a 1-based code in the view tag, and setData turns a code back into text by indexing
 * the matching string array at code - 1.
 */
public class XRSOneFragment extends BaseAutoVFragment {
    /**
     * Toggles the Maddox section. Its label and colours switch between an add state and a delete
     * state, and hiding a section that has text in it asks for confirmation first.
     */
    private TextView addPrismButton;
    /**
     * Holds the Maddox rod plus prism inputs. Its visibility decides whether fillData writes the
     * 24 Maddox values. setData shows it only when at least one saved Maddox value is present.
     */
    private LinearLayout coverPrismLayout;
    // sc
    private TextView scCornealSpeckle;
    private EditText scLevelCs;
    /**
     * Direction picker whose choice is kept as an Integer code in its tag. fillData sends that
     * code with String.valueOf as the sc vertical type.
     */
    private TextView scLevelCsTwo;
    private EditText scLevelCsThree;
    private EditText scCsRemark;
    // cc
    private TextView ccCornealSpeckle;
    private EditText ccLevelCs;
    private TextView ccLevelCsTwo;
    private EditText ccLevelCsThree;
    private EditText ccCsRemark;
    // adj
    private RadioGroup adjGroup;
    private RadioButton adjOne;
    private RadioButton adjTwo;
    private RadioButton adjThree;
    private EditText aaOd;
    private EditText aaOs;
    private EditText aaOu;
    // 近点
    private CheckBox nearPointCheck;
    private EditText npPld;
    private EditText npHfd;


    /********************************** 三棱镜 ***************************************/
    // 5M
    private EditText farRefScOne;
    /**
     * Direction picker for the far right sc prism. bindOptionPicker pairs each picker of this kind
     * with the EditText that follows it, so choosing an option moves focus to that field.
     */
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
    // 33CM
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
    /********************************** 三棱镜 ***************************************/

    /********************************** 马氏杆+三棱镜 ***************************************/
    // 5M
    private EditText maddoxFarRefScOne;
    private TextView maddoxFarRefScTwo;
    private EditText maddoxFarRefScThree;
    private EditText maddoxFarLefScOne;
    private TextView maddoxFarLefScTwo;
    private EditText maddoxFarLefScThree;
    private EditText maddoxFarRefCcOne;
    private TextView maddoxFarRefCcTwo;
    private EditText maddoxFarRefCcThree;
    private EditText maddoxFarLefCcOne;
    private TextView maddoxFarLefCcTwo;
    private EditText maddoxFarLefCcThree;
    /**
     * Is added to inputViews. It is neither an EditText nor a TextView, so both loops that walk
     * that list pass over it.
     */
    private LinearLayout farCoverPrismLayout;
    // 33CM
    private EditText maddoxNearRefScOne;
    private TextView maddoxNearRefScTwo;
    private EditText maddoxNearRefScThree;
    private EditText maddoxNearLefScOne;
    private TextView maddoxNearLefScTwo;
    private EditText maddoxNearLefScThree;
    private EditText maddoxNearRefCcOne;
    private TextView maddoxNearRefCcTwo;
    private EditText maddoxNearRefCcThree;
    private EditText maddoxNearLefCcOne;
    private TextView maddoxNearLefCcTwo;
    private EditText maddoxNearLefCcThree;
    /********************************** 马氏杆+三棱镜 ***************************************/

    private RadioGroup dvdGroup;
    private RadioGroup dhdGroup;

    /**
     * The safe and abnormal buttons decide whether the eye-movement grid and the A/V buttons can
     * be edited.
     */
    private RadioGroup safeGroup;
    private RadioButton safeButton;
    private RadioButton abnormalButton;
    /********************************** 眼球运动 ***************************************/
    private EditText odNum1;
    private EditText odNum2;
    private EditText odNum3;
    private EditText odNum4;
    private EditText odNum5;
    private EditText odNum6;

    /**
     * A-pattern choice. Its buttons are enabled only in the abnormal state. fillData maps the
     * first button to 1 and the second to 2, the same codes that fillEyeMovement reads.
     */
    private RadioGroup aYingGroup;
    private RadioGroup vYingGroup;
    private RadioButton aYingButton;
    private RadioButton aYangButton;

    private EditText osNum1;
    private EditText osNum2;
    private EditText osNum3;
    private EditText osNum4;
    private EditText osNum5;
    private EditText osNum6;
    private RadioButton vYingButton;
    private RadioButton vYangButton;

    // 眼球运动-单眼
    private EditText eyeSingleOd;
    private EditText eyeSingleOs;
    /********************************** 眼球运动 ***************************************/

    /********************************** 歪头 ***************************************/
    private RadioGroup titledHeadStatusGroup;
    private RadioButton titledHeadNegative;
    private RadioButton titledHeadPositive;
    private LinearLayout titledHeadMoreLayout;
    /**
     * The four position views keep their state in View.setSelected. After a tap, only the tapped
     * view is selected.
     */
    private TextView rightTitledHeadRl;
    private TextView rightTitledHeadLr;
    private TextView leftTitledHeadRl;
    private TextView leftTitledHeadLr;
    /********************************** 歪头 ***************************************/

    /********************************** 代偿头位 ***************************************/
    private TextView compensationHeadOne;
    private TextView compensationHeadTwo;
    private TextView compensationHeadThree;
    private RadioGroup compensationHeadGroup;
    private RadioButton compensationNotPresence;
    private RadioButton compensationPresence;
    /********************************** 代偿头位 ***************************************/

    /********************************** 眼震 ***************************************/
    private RadioGroup nystagmusGroup;
    private RadioButton nystagmusFou;
    private RadioButton nystagmusShi;
    /**
     * Controls nystagmusPresenceLayout, which holds the three middle-position pickers nystagmusOne
     * to nystagmusThree.
     */
    private RadioGroup middleJdGroup;
    private RadioButton middleJdNotPresence;
    private RadioButton middleJdPresence;
    private LinearLayout compensationHeadLayout;
    private TextView nystagmusOne;
    private TextView nystagmusTwo;
    private TextView nystagmusThree;
    private LinearLayout nystagmusPresenceLayout;
    private LinearLayout nystagmusLayout;
    /**
     * Last entry in focusOrder, at index 76, so moveFocusById keeps focusIndex on it instead of
     * stepping past the end.
     */
    private EditText nystagmusMm;
    /**
     * The nature and direction pickers keep Integer codes, which fillData casts back. Choosing a
     * direction ends the dialog callback without moving focus.
     */
    private TextView nystagmusNature;
    private TextView nystagmusDirection;
    /********************************** 眼震 ***************************************/
    private List<View> inputViews = new ArrayList<>();

    /**
     * Enter-key order, filled by onLoadFinished. The fixed offsets in moveFocusById depend on the
     * position of each entry, so this list and those offsets must change together.
     */
    private List<View> focusOrder = new ArrayList<>();
    /**
     * Index into focusOrder of the field that Enter should focus next. Before any field has gained
     * focus it is 1, which is scLevelCsTwo, a picker, so onKeyEvent then does nothing.
     */
    private int focusIndex = 1;

    /**
     * Holds "0" or "1", set from dhdGroup or by setData. It stays null until one of them sets it,
     * and fillData sends it as it is, null included.
     */
    private String horizontalStrabismus;
    private String verticalStrabismus;
    /**
     * The most recently loaded record. fillData does not write into it unless the same
     * instance is passed in.
     */
    private OKDetailBean detail;

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xrs_one;
    }

    @Override
    public void onPreload() {

    }

    /**
     * initData is the only setup step, since onPreload does nothing. Views are bound only once
     * lazy init has run, and setData and fillData need that to have happened.
     */
    @Override
    public void onLazyInit() {
        initData();
    }

    /**
     * A field counts as invalid only when its tag is the String "false". Picker TextViews in
     * focusOrder are skipped by the instanceof check, so their Integer codes are never compared.
     * An empty focusOrder, before onLoadFinished has run, always passes.
     */
    public boolean isInputValid(){
        for (int index=0; index<focusOrder.size(); index++){
            View view = focusOrder.get(index);
            if (view instanceof EditText){
                if (view.getTag()!=null && view.getTag().equals("false")){
                    return false;
                }
            }
        }
        return true;
    }

    private String visitDeptId;
    /**
     * Stored as the String form of the model's id. fillData writes it into every bean it fills as
     * trea_id.
     */
    private String treatId;
    private String patientId;

    public void initData() {
        // getParentFragment must be an RGPDetailFragment. Any other parent makes this cast throw
        // ClassCastException.
        visitDeptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        treatId = String.valueOf(((RGPDetailFragment) getParentFragment()).getPeopleModel().getTreatId());
        patientId = String.valueOf(((RGPDetailFragment) getParentFragment()).getPeopleModel().getPatientId());
        // The option arrays are loaded before bindViews because bindOptionClick captures the array
        // reference it is given. Loading them later would leave those listeners holding null.
        // Pickers wired through bindOptionPicker read rlLrOptions at click time instead.
        rlLrOptions = getResources().getStringArray(R.array.rl_or_lr);
        faceOneOptions = getResources().getStringArray(R.array.xrs_face_one);
        faceOptions = getResources().getStringArray(R.array.xrs_face);
        headOptions = getResources().getStringArray(R.array.xrs_head);
        jawOptions = getResources().getStringArray(R.array.xrs_xiaba);
        natureOptions = getResources().getStringArray(R.array.xrs_zhengchan);
        directionOptions = getResources().getStringArray(R.array.xrs_fangxiang);
        bindViews();
        // When the section is visible the button removes it, otherwise it shows it. Removing asks
        // for confirmation only when hasAnyInput finds text in a Maddox view.
        addPrismButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coverPrismLayout.getVisibility() == View.VISIBLE){
                    // With text present, the section is cleared and hidden only inside the
                    // dialog's confirm callback. Once the section is hidden, by either path,
                    // fillData stops writing the Maddox values.
                    if (hasAnyInput()){
                        DialogUtils2.showAlertDialog(getActivity(), "提示", getString(R.string.notice_del_xrs), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearInputFields();
                                // Restores the add label and the enabled-style background, the
                                // look the button has while the section is hidden.
                                addPrismButton.setText("添加马氏杆+三棱镜");
                                addPrismButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
                                addPrismButton.setTextColor(getResources().getColor(R.color.white));
                                coverPrismLayout.setVisibility(View.GONE);
                            }
                        },"", null);
                    }else {
                        addPrismButton.setText("添加马氏杆+三棱镜");
                        addPrismButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
                        addPrismButton.setTextColor(getResources().getColor(R.color.white));
                        coverPrismLayout.setVisibility(View.GONE);
                    }
                }else {
                    // The section becomes visible, and fillData will include its values from
                    // now on.
                    addPrismButton.setText("删除马氏杆+三棱镜");
                    addPrismButton.setBackground(getResources().getDrawable(R.drawable.shape_tab_back));
                    addPrismButton.setTextColor(getResources().getColor(R.color.text_blue));
                    coverPrismLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The group listeners are attached here, so setChecked calls that setData made earlier post no
     * change events and toggle no layouts. setData sets the dependent layout visibilities
     * directly.
     */
    public void onLoadFinished() {
        bindNearPointListener();
        bindTiltedHeadListeners();
        bindCompensationListener();
        bindEyeMovementListeners();
        bindSafeListener();
        bindToggleListeners();
        // Clearing first keeps each view once in focusOrder when this method runs again, which
        // moveFocusById relies on. registerFocusable replaces any earlier focus listener on the
        // same view.
        focusOrder.clear();
        // Registration order defines the Enter sequence: sc row 0 to 3, cc row 4 to 7, amplitudes
        // 8 to 10, near point 11 and 12, plain prism 13 to 36, Maddox 37 to 60, grids 61 to 72,
        // single-eye 73 and 74, then nystagmusOne and nystagmusMm. Pickers are included so the
        // chain can stop on them.
        registerFocusable(scLevelCs);
        registerFocusable(scLevelCsTwo);
        registerFocusable(scLevelCsThree);
        registerFocusable(scCsRemark);
        registerFocusable(ccLevelCs);
        registerFocusable(ccLevelCsTwo);
        registerFocusable(ccLevelCsThree);
        registerFocusable(ccCsRemark);
        registerFocusable(aaOd);
        registerFocusable(aaOs);
        registerFocusable(aaOu);
        registerFocusable(npPld);
        registerFocusable(npHfd);
        registerFocusable(farRefScOne);
        registerFocusable(farRefScTwo);
        registerFocusable(farRefScThree);
        registerFocusable(farLefScOne);
        registerFocusable(farLefScTwo);
        registerFocusable(farLefScThree);
        registerFocusable(farRefCcOne);
        registerFocusable(farRefCcTwo);
        registerFocusable(farRefCcThree);
        registerFocusable(farLefCcOne);
        registerFocusable(farLefCcTwo);
        registerFocusable(farLefCcThree);
        registerFocusable(nearRefScOne);
        registerFocusable(nearRefScTwo);
        registerFocusable(nearRefScThree);
        registerFocusable(nearLefScOne);
        registerFocusable(nearLefScTwo);
        registerFocusable(nearLefScThree);
        registerFocusable(nearRefCcOne);
        registerFocusable(nearRefCcTwo);
        registerFocusable(nearRefCcThree);
        registerFocusable(nearLefCcOne);
        registerFocusable(nearLefCcTwo);
        registerFocusable(nearLefCcThree);
        registerFocusable(maddoxFarRefScOne);
        registerFocusable(maddoxFarRefScTwo);
        registerFocusable(maddoxFarRefScThree);
        registerFocusable(maddoxFarLefScOne);
        registerFocusable(maddoxFarLefScTwo);
        registerFocusable(maddoxFarLefScThree);
        registerFocusable(maddoxFarRefCcOne);
        registerFocusable(maddoxFarRefCcTwo);
        registerFocusable(maddoxFarRefCcThree);
        registerFocusable(maddoxFarLefCcOne);
        registerFocusable(maddoxFarLefCcTwo);
        registerFocusable(maddoxFarLefCcThree);
        registerFocusable(maddoxNearRefScOne);
        registerFocusable(maddoxNearRefScTwo);
        registerFocusable(maddoxNearRefScThree);
        registerFocusable(maddoxNearLefScOne);
        registerFocusable(maddoxNearLefScTwo);
        registerFocusable(maddoxNearLefScThree);
        registerFocusable(maddoxNearRefCcOne);
        registerFocusable(maddoxNearRefCcTwo);
        registerFocusable(maddoxNearRefCcThree);
        registerFocusable(maddoxNearLefCcOne);
        registerFocusable(maddoxNearLefCcTwo);
        registerFocusable(maddoxNearLefCcThree);
        registerFocusable(odNum1);
        registerFocusable(odNum2);
        registerFocusable(odNum3);
        registerFocusable(odNum4);
        registerFocusable(odNum5);
        registerFocusable(odNum6);
        registerFocusable(osNum1);
        registerFocusable(osNum2);
        registerFocusable(osNum3);
        registerFocusable(osNum4);
        registerFocusable(osNum5);
        registerFocusable(osNum6);
        registerFocusable(eyeSingleOd);
        registerFocusable(eyeSingleOs);
        // nystagmusOne is the only head-position picker in the chain. The compensation pickers and
        // the other two nystagmus pickers are not registered.
        registerFocusable(nystagmusOne);
        registerFocusable(nystagmusMm);
        // Only EditTexts are watched for edits. Picker TextViews, radio groups and toggles report
        // changes themselves, through InputWatchers.postRefreshEvent or a ChangeEvent on
        // EventBusHost.
        InputWatchers.bindChangeWatchers(scLevelCs, scLevelCsThree, scCsRemark, ccLevelCs, ccLevelCsThree, ccCsRemark,
                aaOd, aaOs, aaOu, npPld, npHfd, farRefScOne, farRefScThree, farLefScOne, farLefScThree,
                farRefCcOne, farRefCcThree, farLefCcOne, farLefCcThree, nearRefScOne, nearRefScThree,
                nearLefScOne, nearLefScThree, nearRefCcOne, nearRefCcThree, nearLefCcOne, nearLefCcThree,
                maddoxFarRefScOne, maddoxFarRefScThree, maddoxFarLefScOne, maddoxFarLefScThree,
                maddoxFarRefCcOne, maddoxFarRefCcThree, maddoxFarLefCcOne, maddoxFarLefCcThree,
                maddoxNearRefScOne, maddoxNearRefScThree, maddoxNearLefScOne, maddoxNearLefScThree,
                maddoxNearRefCcOne, maddoxNearRefCcThree, maddoxNearLefCcOne, maddoxNearLefCcThree,
                odNum1, odNum2, odNum3, odNum4, odNum5, odNum6, osNum1, osNum2, osNum3, osNum4, osNum5, osNum6,
                eyeSingleOd, eyeSingleOs, nystagmusMm);
        // Reads detail, so setData must have been called with a non-null model before this
        // method. A null detail throws here.
        OKDetailBean bean = detail;
        showExamItems(bean, bean.getExam_item_list());
    }

    /**
     * Focuses focusOrder at focusIndex. An EditText gets focus, plus the soft keyboard if no input
     * is already accepting text. A prism or level direction picker instead opens the direction
     * dialog with changeFocus set.
     */
    private void focusCurrentField() {
        // Relies on focusIndex being a valid index. moveFocusById sets it inside the dialog
        // callback before this method runs.
        View field = focusOrder.get(focusIndex);
        if (field instanceof EditText){
            if (field !=null){
                field.setFocusable(true);
                field.setFocusableInTouchMode(true);
                field.requestFocus();
                boolean acceptingText = KeyboardUtils.isSoftInputAcceptingText(getActivity());
                if (!acceptingText){
                    KeyboardUtils.toggleSoftInputOrTouch(getActivity(), field);
                }
            }
        }else if (field instanceof TextView){
            int id = field.getId();
            // These are the eighteen direction pickers: the sc and cc level pickers, eight plain
            // prism pickers and eight Maddox pickers.
            if (id == R.id.tv_sc_level_cs_two || id == R.id.tv_cc_level_cs_two
               || id == R.id.et_far_ref_sc_two || id == R.id.et_far_lef_sc_two
               || id == R.id.et_far_ref_cc_two || id == R.id.et_far_lef_cc_two
               || id == R.id.et_near_ref_sc_two || id == R.id.et_near_lef_sc_two
               || id == R.id.et_near_ref_cc_two || id == R.id.et_near_lef_cc_two
               || id == R.id.et_far_ref_sc_two_two || id == R.id.et_far_lef_sc_two_two
               || id == R.id.et_far_ref_cc_two_two || id == R.id.et_far_lef_cc_two_two
               || id == R.id.et_near_ref_sc_two_two || id == R.id.et_near_lef_sc_two_two
               || id == R.id.et_near_ref_cc_two_two || id == R.id.et_near_lef_cc_two_two){
                // rlLrOptions is read at call time and changeFocus is true. After a choice,
                // showOptionDialog advances focusIndex to the paired field and calls back into
                // this method to focus it.
                showOptionDialog((TextView) field, rlLrOptions, true);
            }else if (id == R.id.tv_compensation_head_one || id == R.id.tv_nystagmus_one
                  || id == R.id.tv_compensation_head_two || id == R.id.tv_nystagmus_two
                  || id == R.id.tv_compensation_head_three || id == R.id.tv_nystagmus_three){

            }else if (id == R.id.tv_zhengchan_attr){

            }

        }
    }

    /**
     * Empties the text of every Maddox field and removes the codes stored by its pickers.
     */
    private void clearInputFields() {
        // An EditText is also a TextView, so both branches empty it. Only plain TextView pickers
        // lose their tag, which matters because fillData writes any picker tag that is not null.
        for (int index = 0; index< inputViews.size(); index++){
            View view = inputViews.get(index);
            if (view instanceof EditText){
                ((EditText) view).setText("");
            }
            if (view instanceof TextView){
                ((TextView) view).setText("");
                if (!(view instanceof EditText)){
                    view.setTag(null);
                }
            }
        }
    }

    /**
     * Looks up every view from rootView, builds inputViews for the Maddox section, and binds all
     * pickers. Listeners that post change events are attached later, in onLoadFinished.
     */
    private void bindViews() {
        // Each field's declared type receives the result of findViewById directly, so a layout
        // view of another type throws ClassCastException at the assignment.
        addPrismButton = rootView.findViewById(R.id.tv_add_cover_prism);
        coverPrismLayout = rootView.findViewById(R.id.ll_cover_prism_two);

        scCornealSpeckle = rootView.findViewById(R.id.tv_sc_corneal_speckle);
        scLevelCs = rootView.findViewById(R.id.et_sc_level_cs);
        scLevelCsTwo = rootView.findViewById(R.id.tv_sc_level_cs_two);
        scLevelCsThree = rootView.findViewById(R.id.et_sc_level_cs_three);
        scCsRemark = rootView.findViewById(R.id.et_sc_cs_remark);
        ccCornealSpeckle = rootView.findViewById(R.id.tv_cc_corneal_speckle);
        ccLevelCs = rootView.findViewById(R.id.et_cc_level_cs);
        ccLevelCsTwo = rootView.findViewById(R.id.tv_cc_level_cs_two);
        ccLevelCsThree = rootView.findViewById(R.id.et_cc_level_cs_three);
        ccCsRemark = rootView.findViewById(R.id.et_cc_cs_remark);
        adjGroup = rootView.findViewById(R.id.rg_adj);
        adjOne = rootView.findViewById(R.id.rb_one);
        adjTwo = rootView.findViewById(R.id.rb_two);
        adjThree = rootView.findViewById(R.id.rb_three);
        aaOd = rootView.findViewById(R.id.et_aa_od);
        aaOs = rootView.findViewById(R.id.et_aa_os);
        aaOu = rootView.findViewById(R.id.et_aa_ou);
        nearPointCheck = rootView.findViewById(R.id.rb_near_point);
        npPld = rootView.findViewById(R.id.et_np_pld);
        npHfd = rootView.findViewById(R.id.et_np_hfd);

        farRefScOne = rootView.findViewById(R.id.et_far_ref_sc_one);
        farRefScTwo = rootView.findViewById(R.id.et_far_ref_sc_two);
        farRefScThree = rootView.findViewById(R.id.et_far_ref_sc_three);
        farLefScOne = rootView.findViewById(R.id.et_far_lef_sc_one);
        farLefScTwo = rootView.findViewById(R.id.et_far_lef_sc_two);
        farLefScThree = rootView.findViewById(R.id.et_far_lef_sc_three);
        farRefCcOne = rootView.findViewById(R.id.et_far_ref_cc_one);
        farRefCcTwo = rootView.findViewById(R.id.et_far_ref_cc_two);
        farRefCcThree = rootView.findViewById(R.id.et_far_ref_cc_three);
        farLefCcOne = rootView.findViewById(R.id.et_far_lef_cc_one);
        farLefCcTwo = rootView.findViewById(R.id.et_far_lef_cc_two);
        farLefCcThree = rootView.findViewById(R.id.et_far_lef_cc_three);

        nearRefScOne = rootView.findViewById(R.id.et_near_ref_sc_one);
        nearRefScTwo = rootView.findViewById(R.id.et_near_ref_sc_two);
        nearRefScThree = rootView.findViewById(R.id.et_near_ref_sc_three);
        nearLefScOne = rootView.findViewById(R.id.et_near_lef_sc_one);
        nearLefScTwo = rootView.findViewById(R.id.et_near_lef_sc_two);
        nearLefScThree = rootView.findViewById(R.id.et_near_lef_sc_three);
        nearRefCcOne = rootView.findViewById(R.id.et_near_ref_cc_one);
        nearRefCcTwo = rootView.findViewById(R.id.et_near_ref_cc_two);
        nearRefCcThree = rootView.findViewById(R.id.et_near_ref_cc_three);
        nearLefCcOne = rootView.findViewById(R.id.et_near_lef_cc_one);
        nearLefCcTwo = rootView.findViewById(R.id.et_near_lef_cc_two);
        nearLefCcThree = rootView.findViewById(R.id.et_near_lef_cc_three);

        // The Maddox fields reuse the plain ids with a _two suffix. For example,
        // R.id.et_far_ref_sc_two_two is the Maddox far right sc picker, not a level field.
        maddoxFarRefScOne = rootView.findViewById(R.id.et_far_ref_sc_one_two);
        maddoxFarRefScTwo = rootView.findViewById(R.id.et_far_ref_sc_two_two);
        maddoxFarRefScThree = rootView.findViewById(R.id.et_far_ref_sc_three_two);
        maddoxFarLefScOne = rootView.findViewById(R.id.et_far_lef_sc_one_two);
        maddoxFarLefScTwo = rootView.findViewById(R.id.et_far_lef_sc_two_two);
        maddoxFarLefScThree = rootView.findViewById(R.id.et_far_lef_sc_three_two);
        maddoxFarRefCcOne = rootView.findViewById(R.id.et_far_ref_cc_one_two);
        maddoxFarRefCcTwo = rootView.findViewById(R.id.et_far_ref_cc_two_two);
        maddoxFarRefCcThree = rootView.findViewById(R.id.et_far_ref_cc_three_two);
        maddoxFarLefCcOne = rootView.findViewById(R.id.et_far_lef_cc_one_two);
        maddoxFarLefCcTwo = rootView.findViewById(R.id.et_far_lef_cc_two_two);
        maddoxFarLefCcThree = rootView.findViewById(R.id.et_far_lef_cc_three_two);
        farCoverPrismLayout = rootView.findViewById(R.id.ll_far_cover_prism_two);

        maddoxNearRefScOne = rootView.findViewById(R.id.et_near_ref_sc_one_two);
        maddoxNearRefScTwo = rootView.findViewById(R.id.et_near_ref_sc_two_two);
        maddoxNearRefScThree = rootView.findViewById(R.id.et_near_ref_sc_three_two);
        maddoxNearLefScOne = rootView.findViewById(R.id.et_near_lef_sc_one_two);
        maddoxNearLefScTwo = rootView.findViewById(R.id.et_near_lef_sc_two_two);
        maddoxNearLefScThree = rootView.findViewById(R.id.et_near_lef_sc_three_two);
        maddoxNearRefCcOne = rootView.findViewById(R.id.et_near_ref_cc_one_two);
        maddoxNearRefCcTwo = rootView.findViewById(R.id.et_near_ref_cc_two_two);
        maddoxNearRefCcThree = rootView.findViewById(R.id.et_near_ref_cc_three_two);
        maddoxNearLefCcOne = rootView.findViewById(R.id.et_near_lef_cc_one_two);
        maddoxNearLefCcTwo = rootView.findViewById(R.id.et_near_lef_cc_two_two);
        maddoxNearLefCcThree = rootView.findViewById(R.id.et_near_lef_cc_three_two);

        inputViews.clear();
        inputViews.add(maddoxFarRefScOne);
        inputViews.add(maddoxFarRefScTwo);
        inputViews.add(maddoxFarRefScThree);
        inputViews.add(maddoxFarLefScOne);
        inputViews.add(maddoxFarLefScTwo);
        inputViews.add(maddoxFarLefScThree);
        inputViews.add(maddoxFarRefCcOne);
        inputViews.add(maddoxFarRefCcTwo);
        inputViews.add(maddoxFarRefCcThree);
        inputViews.add(maddoxFarLefCcOne);
        inputViews.add(maddoxFarLefCcTwo);
        inputViews.add(maddoxFarLefCcThree);
        inputViews.add(farCoverPrismLayout);

        inputViews.add(maddoxNearRefScOne);
        inputViews.add(maddoxNearRefScTwo);
        inputViews.add(maddoxNearRefScThree);
        inputViews.add(maddoxNearLefScOne);
        inputViews.add(maddoxNearLefScTwo);
        inputViews.add(maddoxNearLefScThree);
        inputViews.add(maddoxNearRefCcOne);
        inputViews.add(maddoxNearRefCcTwo);
        inputViews.add(maddoxNearRefCcThree);
        inputViews.add(maddoxNearLefCcOne);
        inputViews.add(maddoxNearLefCcTwo);
        inputViews.add(maddoxNearLefCcThree);

        dvdGroup = rootView.findViewById(R.id.rg_dvd);
        dhdGroup = rootView.findViewById(R.id.rg_dhd);

        safeGroup = rootView.findViewById(R.id.rg_safe);
        safeButton = rootView.findViewById(R.id.rb_safe);
        abnormalButton = rootView.findViewById(R.id.rb_abnormal);

        odNum1 = rootView.findViewById(R.id.et_od_num_1);
        odNum2 = rootView.findViewById(R.id.et_od_num_2);
        odNum3 = rootView.findViewById(R.id.et_od_num_3);
        odNum4 = rootView.findViewById(R.id.et_od_num_4);
        odNum5 = rootView.findViewById(R.id.et_od_num_5);
        odNum6 = rootView.findViewById(R.id.et_od_num_6);
        aYingGroup = rootView.findViewById(R.id.rg_a_y);
        vYingGroup = rootView.findViewById(R.id.rg_v_y);
        aYingButton = rootView.findViewById(R.id.rb_a_ying);
        aYangButton = rootView.findViewById(R.id.rb_a_yang);
        osNum1 = rootView.findViewById(R.id.et_os_num_1);
        osNum2 = rootView.findViewById(R.id.et_os_num_2);
        osNum3 = rootView.findViewById(R.id.et_os_num_3);
        osNum4 = rootView.findViewById(R.id.et_os_num_4);
        osNum5 = rootView.findViewById(R.id.et_os_num_5);
        osNum6 = rootView.findViewById(R.id.et_os_num_6);
        vYingButton = rootView.findViewById(R.id.rb_v_ying);
        vYangButton = rootView.findViewById(R.id.rb_v_yang);

        eyeSingleOd = rootView.findViewById(R.id.et_eye_single_od);
        eyeSingleOs = rootView.findViewById(R.id.et_eye_single_os);

        titledHeadStatusGroup = rootView.findViewById(R.id.rg_titled_head_status);
        titledHeadNegative = rootView.findViewById(R.id.rb_negative);
        titledHeadPositive = rootView.findViewById(R.id.rb_positive);
        titledHeadMoreLayout = rootView.findViewById(R.id.ll_titled_head_more);
        rightTitledHeadRl = rootView.findViewById(R.id.tv_right_titled_head_rl);
        rightTitledHeadLr = rootView.findViewById(R.id.tv_right_titled_head_lr);
        leftTitledHeadRl = rootView.findViewById(R.id.tv_left_titled_head_rl);
        leftTitledHeadLr = rootView.findViewById(R.id.tv_left_titled_head_lr);

        compensationHeadOne = rootView.findViewById(R.id.tv_compensation_head_one);
        compensationHeadTwo = rootView.findViewById(R.id.tv_compensation_head_two);
        compensationHeadThree = rootView.findViewById(R.id.tv_compensation_head_three);
        compensationHeadGroup = rootView.findViewById(R.id.rg_compensation_head);
        compensationNotPresence = rootView.findViewById(R.id.rb_not_presence);
        compensationPresence = rootView.findViewById(R.id.rb_presence);

        nystagmusGroup = rootView.findViewById(R.id.rg_nystagmus);
        nystagmusFou = rootView.findViewById(R.id.rb_nystagmus_fou);
        nystagmusShi = rootView.findViewById(R.id.rb_nystagmus_shi);
        middleJdGroup = rootView.findViewById(R.id.rg_zhong_jd);
        middleJdNotPresence = rootView.findViewById(R.id.rb_zjd_not_presence);
        middleJdPresence = rootView.findViewById(R.id.rb_zjd_presence);
        compensationHeadLayout = rootView.findViewById(R.id.ll_compensation_head);
        nystagmusOne = rootView.findViewById(R.id.tv_nystagmus_one);
        nystagmusTwo = rootView.findViewById(R.id.tv_nystagmus_two);
        nystagmusThree = rootView.findViewById(R.id.tv_nystagmus_three);
        nystagmusPresenceLayout = rootView.findViewById(R.id.ll_nystagmus_presence);
        nystagmusLayout = rootView.findViewById(R.id.ll_nystagmus);
        nystagmusMm = rootView.findViewById(R.id.et_nystagmus_mm);
        nystagmusNature = rootView.findViewById(R.id.tv_zhengchan_attr);
        nystagmusDirection = rootView.findViewById(R.id.tv_fangxiang);

        // Each direction picker is paired with the EditText that comes right after it in
        // focusOrder. OptionSelectListener can therefore send focus to that field once a direction
        // is chosen.
        bindOptionPicker(scLevelCsTwo, scLevelCsThree);
        bindOptionPicker(ccLevelCsTwo, ccLevelCsThree);
        bindOptionPicker(farRefScTwo, farRefScThree);
        bindOptionPicker(maddoxFarRefScTwo, maddoxFarRefScThree);
        bindOptionPicker(farLefScTwo, farLefScThree);
        bindOptionPicker(maddoxFarLefScTwo, maddoxFarLefScThree);
        bindOptionPicker(farRefCcTwo, farRefCcThree);
        bindOptionPicker(maddoxFarRefCcTwo, maddoxFarRefCcThree);
        bindOptionPicker(farLefCcTwo, farLefCcThree);
        bindOptionPicker(maddoxFarLefCcTwo, maddoxFarLefCcThree);
        bindOptionPicker(nearRefScTwo, nearRefScThree);
        bindOptionPicker(maddoxNearRefScTwo, maddoxNearRefScThree);
        bindOptionPicker(nearLefScTwo, nearLefScThree);
        bindOptionPicker(maddoxNearLefScTwo, maddoxNearLefScThree);
        bindOptionPicker(nearRefCcTwo, nearRefCcThree);
        bindOptionPicker(maddoxNearRefCcTwo, maddoxNearRefCcThree);
        bindOptionPicker(nearLefCcTwo, nearLefCcThree);
        bindOptionPicker(maddoxNearLefCcTwo, maddoxNearLefCcThree);

        // 头位
        bindOptionClick(compensationHeadOne, faceOneOptions);
        // The middle-position face picker uses faceOptions, while the compensation face picker
        // uses faceOneOptions. setData decodes each with the same array it was bound to.
        bindOptionClick(nystagmusOne, faceOptions);
        bindOptionClick(compensationHeadTwo, headOptions);
        bindOptionClick(nystagmusTwo, headOptions);
        bindOptionClick(compensationHeadThree, jawOptions);
        bindOptionClick(nystagmusThree, jawOptions);
        bindOptionClick(nystagmusNature, natureOptions);
        bindOptionClick(nystagmusDirection, directionOptions);
        // Starts the grid in the safe state: cleared, locked, and with the A/V buttons disabled,
        // until setData or the safe group changes it.
        setEyeMovementEnabled(true);
    }

    private void bindToggleListeners() {
        // The amplitude buttons only announce the change. Their values are read when fillData
        // runs.
        adjGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
            }
        });
        // Tapping flips the sc corneal-speckle toggle. When it is on, the three sc level inputs
        // are locked, and fillData then sends only the flag.
        scCornealSpeckle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputWatchers.postRefreshEvent();
                // Turning the toggle off sets both focus flags because View.setFocusable(false)
                // also clears focusable-in-touch-mode. Turning it on leaves the typed values in
                // place, although fillData then skips them.
                if (scCornealSpeckle.isSelected()) {
                    scCornealSpeckle.setSelected(false);
                    scCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.unselect), null, null, null);
                    scLevelCs.setFocusable(true);
                    scLevelCs.setFocusableInTouchMode(true);
                    scLevelCsTwo.setClickable(true);
                    scLevelCsThree.setFocusable(true);
                    scLevelCsThree.setFocusableInTouchMode(true);
                } else {
                    scCornealSpeckle.setSelected(true);
                    scCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.selected), null, null, null);
                    scLevelCs.setFocusable(false);
                    scLevelCsTwo.setClickable(false);
                    scLevelCsThree.setFocusable(false);
                }
            }
        });
        // Mirrors the sc toggle for the cc row. While it is selected, moveFocusById jumps from
        // scCsRemark straight to aaOd.
        ccCornealSpeckle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputWatchers.postRefreshEvent();
                if (ccCornealSpeckle.isSelected()) {
                    ccCornealSpeckle.setSelected(false);
                    ccCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.unselect), null, null, null);
                    ccLevelCs.setFocusable(true);
                    ccLevelCs.setFocusableInTouchMode(true);
                    ccLevelCsTwo.setClickable(true);
                    ccLevelCsThree.setFocusable(true);
                    ccLevelCsThree.setFocusableInTouchMode(true);
                } else {
                    ccCornealSpeckle.setSelected(true);
                    ccCornealSpeckle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.selected), null, null, null);
                    ccLevelCs.setFocusable(false);
                    ccLevelCsTwo.setClickable(false);
                    ccLevelCsThree.setFocusable(false);
                }
            }
        });
        // postRefreshEvent runs before the id check, so every change is announced. Any other id,
        // such as -1 after RadioGroup.clearCheck, returns without changing visibility.
        nystagmusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_nystagmus_fou) {
                    nystagmusLayout.setVisibility(View.GONE);
                } else if (i == R.id.rb_nystagmus_shi) {
                    nystagmusLayout.setVisibility(View.VISIBLE);
                } else {
                    return;
                }

            }
        });
        // Middle-position presence shows or hides the three face, head and jaw pickers.
        // moveFocusById reads this layout's visibility when leaving compensationHeadThree.
        middleJdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_zjd_not_presence) {
                    nystagmusPresenceLayout.setVisibility(View.GONE);
                } else if (i == R.id.rb_zjd_presence) {
                    nystagmusPresenceLayout.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
            }
        });
    }


    /**
     * The four head-tilt views act as one exclusive choice. Each tap selects one view and
     * deselects the other three, and fillData maps the selected view to codes 1 to 4.
     */
    private void bindTiltedHeadListeners() {
        titledHeadStatusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_negative) {
                    titledHeadMoreLayout.setVisibility(View.GONE);
                } else if (i == R.id.rb_positive) {
                    titledHeadMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
            }
        });
        // Posts a change on EventBusHost directly rather than through InputWatchers.
        rightTitledHeadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusHost.getDefault().post(new ChangeEvent());
                // fillData tests the four views in order. If more than one were selected, the
                // later code would be written, which is why each listener deselects the other
                // three.
                rightTitledHeadRl.setSelected(true);
                rightTitledHeadLr.setSelected(false);
                leftTitledHeadRl.setSelected(false);
                leftTitledHeadLr.setSelected(false);
            }
        });
        rightTitledHeadLr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusHost.getDefault().post(new ChangeEvent());
                rightTitledHeadRl.setSelected(false);
                rightTitledHeadLr.setSelected(true);
                leftTitledHeadRl.setSelected(false);
                leftTitledHeadLr.setSelected(false);
            }
        });
        leftTitledHeadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusHost.getDefault().post(new ChangeEvent());
                rightTitledHeadRl.setSelected(false);
                rightTitledHeadLr.setSelected(false);
                leftTitledHeadRl.setSelected(true);
                leftTitledHeadLr.setSelected(false);
            }
        });
        leftTitledHeadLr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusHost.getDefault().post(new ChangeEvent());
                rightTitledHeadRl.setSelected(false);
                rightTitledHeadLr.setSelected(false);
                leftTitledHeadRl.setSelected(false);
                leftTitledHeadLr.setSelected(true);
            }
        });
    }

    private void bindCompensationListener() {
        // Presence shows compensationHeadLayout. Its visibility, together with that of
        // nystagmusLayout, decides in moveFocusById whether focus stays on eyeSingleOs.
        compensationHeadGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_not_presence) {
                    compensationHeadLayout.setVisibility(View.GONE);
                } else if (i == R.id.rb_presence) {
                    compensationHeadLayout.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
            }
        });
    }

    /**
     * The dvd group sets verticalStrabismus and the dhd group sets horizontalStrabismus, to "0"
     * for the first button or "1" for the second. These fields, not the buttons, are what
     * fillData sends.
     */
    private void bindEyeMovementListeners() {
        dvdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_dvd_one) {
                    verticalStrabismus = "0";
                } else if (i == R.id.rb_dvd_two) {
                    verticalStrabismus = "1";
                } else {
                    return;
                }
            }
        });
        dhdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_dhd_one) {
                    horizontalStrabismus = "0";
                } else if (i == R.id.rb_dhd_two) {
                    horizontalStrabismus = "1";
                } else {
                    return;
                }
            }
        });
    }

    /**
     * Copies the saved grid values from detail back into the fields. It does nothing until
     * setData has set detail. A and V codes other than 1 or 2 leave both buttons unchecked.
     */
    private void fillEyeMovement() {
        if (detail == null){
            return;
        }
        // Values come from the loaded detail, not from what was typed. Switching to abnormal
        // therefore shows the saved cells, not whatever was there before the grid was cleared.
        odNum1.setText(detail.getEye_movement_double_od1());
        odNum2.setText(detail.getEye_movement_double_od2());
        odNum3.setText(detail.getEye_movement_double_od3());
        odNum4.setText(detail.getEye_movement_double_od4());
        odNum5.setText(detail.getEye_movement_double_od5());
        odNum6.setText(detail.getEye_movement_double_od6());

        osNum1.setText(detail.getEye_movement_double_os1());
        osNum2.setText(detail.getEye_movement_double_os2());
        osNum3.setText(detail.getEye_movement_double_os3());
        osNum4.setText(detail.getEye_movement_double_os4());
        osNum5.setText(detail.getEye_movement_double_os5());
        osNum6.setText(detail.getEye_movement_double_os6());

        // Codes 1 and 2 are the same ones fillData writes for the first and second button.
        if (detail.getEye_movement_double_a() == 1){
            aYingButton.setChecked(true);
        }

        if (detail.getEye_movement_double_a() == 2){
            aYangButton.setChecked(true);
        }
        if (detail.getEye_movement_double_v() == 1){
            vYingButton.setChecked(true);
        }

        if (detail.getEye_movement_double_v() == 2){
            vYangButton.setChecked(true);
        }
    }

    private void bindNearPointListener() {
        nearPointCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                InputWatchers.postRefreshEvent();
                // Checking clears both distances as well as locking them, so unchecking later
                // brings back empty fields, not the earlier values.
                if (b) {
                    npPld.setFocusable(false);
                    npPld.setText("");
                    npHfd.setFocusable(false);
                    npHfd.setText("");
                } else {
                    // Both flags are set back because setFocusable(false) also cleared
                    // focusable-in-touch-mode.
                    npPld.setFocusable(true);
                    npPld.setFocusableInTouchMode(true);
                    npHfd.setFocusable(true);
                    npHfd.setFocusableInTouchMode(true);
                }
            }
        });
    }

    private void bindSafeListener() {
        safeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                // rb_safe passes true, which empties and locks the grid. rb_abnormal passes false,
                // which unlocks the cells, and fillEyeMovement then reloads the saved values from
                // detail.
                if (i == R.id.rb_safe) {
                    setEyeMovementEnabled(true);
                } else if (i == R.id.rb_abnormal) {
                    setEyeMovementEnabled(false);
                    fillEyeMovement();
                } else {
                    return;
                }
            }
        });
    }

    /**
     * Makes the field focusable again and requests focus. It is called on all twelve grid cells in
     * a row, and each request takes focus from the cell before it.
     */
    private void focusEditText(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    private void bindOptionPicker(TextView view, EditText text) {
        view.setOnClickListener(new OptionClickListener(this, view, text));
    }

    /**
     * Keeps the selected flag and the leading drawable in step, as the click listeners in
     * bindToggleListeners do inline. It sets state only and posts no change event.
     */
    private void setToggleState(TextView view, boolean selected) {
        if (selected) {
            view.setSelected(true);
            view.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.selected), null, null, null);
        } else {
            view.setSelected(false);
            view.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.unselect), null, null, null);
        }
    }


    /******************************** choose option start ********************************/
    public String[] rlLrOptions = null;
    /**
     * The options array is captured when this runs, so it must already be loaded. changeFocus is
     * false, so a choice made here never leads to focusCurrentField.
     */
    private void bindOptionClick(final TextView target, final String[] options) {
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(target, options, false);
            }
        });
    }

    /**
     * Serves both the head-position pickers and the direction pickers reached through
     * focusCurrentField. Only the latter pass changeFocus as true and move on to the next field.
     */
    private void showOptionDialog(final TextView view, final String[] options, final boolean changeFocus) {
        OptionDialog.show(getActivity(), options, new OptionDialog.OptionSelectCallback() {
            @Override
            public void onSelected(int which, String selectedValue) {
                EventBusHost.getDefault().post(new ChangeEvent());
                // This must stay 1-based, because setData indexes the option array with code -
                // 1.
                view.setTag(Integer.valueOf(which + 1));
                view.setText(selectedValue);
                // Finds the picker in focusOrder and sets focusIndex to the entry after it. A
                // picker that is not in focusOrder leaves focusIndex unchanged.
                moveFocusById(view.getId());
                if (view.getId() == R.id.et_eye_single_os && compensationHeadLayout.getVisibility() == View.GONE){
                    if (nystagmusLayout.getVisibility() == View.GONE){
                        return;
                    }
                }else if (view.getId() == R.id.tv_fangxiang){
                    return;
                }else if (changeFocus){
                    focusCurrentField();
                }
            }
        });
    }

    /**
     * Completes a direction choice made through bindOptionPicker. It records the code, advances
     * focusIndex past the picker, and then focuses the paired EditText, whose focus listener
     * advances focusIndex again.
     */
    class OptionSelectListener implements OptionDialog.OptionSelectCallback{
        final OptionClickListener clickListener;

        OptionSelectListener(OptionClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onSelected(int which, String selectedValue) {
            EventBusHost.getDefault().post(new ChangeEvent());
            // The tag is an Integer, which fillData casts back for the prism fields.
            clickListener.target.setTag(Integer.valueOf(which + 1));
            clickListener.target.setText(selectedValue);
            clickListener.fragment.moveFocusById(clickListener.target.getId());
            // Both flags are set before requestFocus, because a view that cannot take focus
            // ignores the request.
            clickListener.text.setFocusable(true);
            clickListener.text.setFocusableInTouchMode(true);
            clickListener.text.requestFocus();
            // The keyboard is toggled only when no input is already accepting text, so a keyboard
            // that is already open stays open.
            boolean acceptingText = KeyboardUtils.isSoftInputAcceptingText(clickListener.fragment.getActivity());
            if (!acceptingText){
                KeyboardUtils.toggleSoftInputOrTouch(clickListener.fragment.getActivity(), clickListener.text);
            }
        }
    }

    /**
     * Holds the fragment, the picker and its paired field for OptionSelectListener. rlLrOptions is
     * read on each click rather than captured when the listener is built.
     */
    class OptionClickListener implements View.OnClickListener {
        final XRSOneFragment fragment;
        final TextView target;
        final EditText text;

        OptionClickListener(XRSOneFragment fragment, TextView target, EditText text) {
            this.fragment = fragment;
            this.target = target;
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            // Each click builds a new OptionSelectListener that carries this listener, and through
            // it the picker and the paired field.
            OptionDialog.show(fragment.getActivity(), fragment.rlLrOptions, new OptionSelectListener(this));
        }

    }


    /******************************** choose option end ********************************/
    private void setEyeMovementEnabled(boolean enabled) {
        if (enabled) {
            odNum1.setText("");
            odNum2.setText("");
            odNum3.setText("");
            odNum4.setText("");
            odNum5.setText("");
            odNum6.setText("");

            osNum1.setText("");
            osNum2.setText("");
            osNum3.setText("");
            osNum4.setText("");
            osNum5.setText("");
            osNum6.setText("");
            odNum1.setFocusable(false);
            odNum2.setFocusable(false);
            odNum3.setFocusable(false);
            odNum4.setFocusable(false);
            odNum5.setFocusable(false);
            odNum6.setFocusable(false);
            osNum1.setFocusable(false);
            osNum2.setFocusable(false);
            osNum3.setFocusable(false);
            osNum4.setFocusable(false);
            osNum5.setFocusable(false);
            osNum6.setFocusable(false);
            // No listener is attached to either A/V group, so clearing them posts no change event.
            aYingGroup.clearCheck();
            vYingGroup.clearCheck();
        } else {
            focusEditText(odNum1);
            focusEditText(odNum2);
            focusEditText(odNum3);
            focusEditText(odNum4);
            focusEditText(odNum5);
            focusEditText(odNum6);
            focusEditText(osNum1);
            focusEditText(osNum2);
            focusEditText(osNum3);
            focusEditText(osNum4);
            focusEditText(osNum5);
            focusEditText(osNum6);
        }
        aYingButton.setEnabled(!enabled);
        aYangButton.setEnabled(!enabled);
        vYingButton.setEnabled(!enabled);
        vYangButton.setEnabled(!enabled);
    }

    /**
     * Loaded by initData. Each stored code c maps to the entry at c - 1, so code 2 shows the
     * second entry.
     */
    private String[] faceOneOptions = null;
    private String[] faceOptions = null;
    private String[] headOptions = null;
    private String[] jawOptions = null;

    /**
     * Nature and direction codes are checked against > 0 in setData before they are decoded into
     * these arrays.
     */
    private String[] natureOptions = null;
    private String[] directionOptions = null;

    // 根据当前控件计算下一个获取焦点的位置，跳过被隐藏或禁用的输入项
    public void moveFocusById(int currentViewId) {
        // Navigation offsets in this method are plain index arithmetic over the registration order
        // in onLoadFinished. Adding, removing or reordering a registerFocusable call shifts every
        // jump below. With the current order, scCsRemark is index 3, aaOu 10, nearLefCcThree 36,
        // the first odNum 61, eyeSingleOs 74 and nystagmusMm 76. The loop does not break, so it
        // relies on each id appearing once in focusOrder.
        for (int i = 0; i < focusOrder.size(); i++) {
            if (focusOrder.get(i).getId() == currentViewId) {
                // cc toggle on: 3 + 5 = 8, which is aaOd, skipping the four cc inputs at 4 to 7.
                if (currentViewId == R.id.et_sc_cs_remark && ccCornealSpeckle.isSelected()) {
                    focusIndex = i + 5;
                } else if (currentViewId == R.id.et_near_lef_cc_three && coverPrismLayout.getVisibility() == View.GONE){
                    focusIndex = i+25;
                } else if (currentViewId == R.id.et_eye_single_os && compensationHeadLayout.getVisibility() == View.GONE) {
                    if (nystagmusLayout.getVisibility() == View.GONE) {
                        focusIndex = i;
                    } else {
                        focusIndex = i + 1;
                    }
                } else if (currentViewId == R.id.tv_compensation_head_three) {
                    if (nystagmusPresenceLayout.getVisibility() == View.GONE) {
                        focusIndex = i+4;
                    } else {
                        focusIndex = i + 1;
                    }
                } else if (currentViewId == R.id.et_aa_ou) {
                    if (nearPointCheck.isChecked()) {
                        focusIndex = i + 3;
                    } else {
                        focusIndex = i + 1;
                    }
                } else if (i == focusOrder.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }

    /**
     * Adds the view to the Enter order and installs its focus listener. Gaining focus points
     * focusIndex at the entry that follows, and losing focus tidies the text of prism and grid
     * fields.
     */
    private void registerFocusable(final View field) {
        focusOrder.add(field);
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Because gaining focus calls moveFocusById, tapping a field directly also resets
                // where Enter goes next.
                if (hasFocus) {
                    int id = field.getId();
                    moveFocusById(id);
                }
                if (!hasFocus) {
                    int id = field.getId();
                    // The "One" prism fields, plain and Maddox, go through
                    // AmountFormatter.normalizePositiveSign on blur. The casts hold because every
                    // id in these lists belongs to an EditText.
                    if (id == R.id.et_far_ref_sc_one || id == R.id.et_far_lef_sc_one
                        || id == R.id.et_far_ref_cc_one || id == R.id.et_far_lef_cc_one
                        || id == R.id.et_near_ref_sc_one || id == R.id.et_near_lef_sc_one
                        || id == R.id.et_near_ref_cc_one || id == R.id.et_near_lef_cc_one
                        || id == R.id.et_far_ref_sc_one_two || id == R.id.et_far_lef_sc_one_two
                        || id == R.id.et_far_ref_cc_one_two || id == R.id.et_far_lef_cc_one_two
                        || id == R.id.et_near_ref_sc_one_two || id == R.id.et_near_lef_sc_one_two
                        || id == R.id.et_near_ref_cc_one_two || id == R.id.et_near_lef_cc_one_two) {
                        AmountFormatter.normalizePositiveSign((EditText) field);
                    } else if (id == R.id.et_far_ref_sc_three || id == R.id.et_far_lef_sc_three
                               || id == R.id.et_far_ref_cc_three || id == R.id.et_far_lef_cc_three
                               || id == R.id.et_near_ref_sc_three || id == R.id.et_near_lef_sc_three
                               || id == R.id.et_near_ref_cc_three || id == R.id.et_near_lef_cc_three
                               || id == R.id.et_far_ref_sc_three_two || id == R.id.et_far_lef_sc_three_two
                               || id == R.id.et_far_ref_cc_three_two || id == R.id.et_far_lef_cc_three_two
                               || id == R.id.et_near_ref_sc_three_two || id == R.id.et_near_lef_sc_three_two
                               || id == R.id.et_near_ref_cc_three_two || id == R.id.et_near_lef_cc_three_two) {
                        AmountFormatter.removeTrailingDot((EditText) field);
                    } else if (id == R.id.et_od_num_1 || id == R.id.et_od_num_2 || id == R.id.et_od_num_3
                               || id == R.id.et_od_num_4 || id == R.id.et_od_num_5
                               || id == R.id.et_od_num_6 || id == R.id.et_os_num_1
                               || id == R.id.et_os_num_2 || id == R.id.et_os_num_3
                               || id == R.id.et_os_num_4 || id == R.id.et_os_num_5
                               || id == R.id.et_os_num_6){
                        AmountFormatter.formatSignedDisplay((EditText)field);
                    }
                }
            }
        });
    }

    /**
     * Returns true at the first Maddox view with any text, whether typed or set by a picker; the
     * layout entry fails both checks. An all-empty section returns false and can be hidden without
     * a dialog.
     */
    private boolean hasAnyInput() {
        for (int index=0; index<inputViews.size(); index++){
            View view = inputViews.get(index);
            if (view instanceof EditText){
                if (!TextUtils.isEmpty(((EditText) view).getText())){
                    return true;
                }
            }
            if (view instanceof TextView){
                if (!TextUtils.isEmpty(((TextView) view).getText())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles only Enter. It focuses focusOrder at focusIndex when that entry is an EditText. A
     * picker entry leaves focus where it is, and no dialog is opened from here.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            if (focusOrder == null){
                return;
            }
            // The list is empty until onLoadFinished has run.
            if (focusOrder.size() == 0){
                return;
            }
            // focusIndex is always below the size of focusOrder once onLoadFinished has run,
            // because moveFocusById caps it at the last index.
            View field = focusOrder.get(focusIndex);
            if (field instanceof EditText){
                if (field !=null){
                    field.setFocusable(true);
                    field.setFocusableInTouchMode(true);
                    field.requestFocus();
                }
            }
        }
    }

    /**
     * Writes the form into model, creating a bean when model is null. When isInputValid fails, it
     * shows a notice and returns model untouched, which may still be null, so callers must not
     * assume a filled result.
     */
    public OKDetailBean fillData(OKDetailBean model) {
        if (!isInputValid()){
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return model;
        }
        if (model == null) {
            model = new OKDetailBean();
        }

        // Values are written into the given instance. Any value not written below, such as a
        // Maddox value while the section is hidden, keeps whatever the model already held.
        model.setTrea_id(treatId);

        // With speckle on, the horizontal, vertical, type and remark values already in model are
        // not overwritten.
        if (scCornealSpeckle.isSelected()) {
            model.setBase_ht_otrho_sc("1");
        } else {
            model.setBase_ht_otrho_sc("0");
            model.setBase_ht_horizontal_sc(scLevelCs.getText().toString().trim());
            model.setBase_ht_vertical_sc(scLevelCsThree.getText().toString().trim());
            // The direction code is written only when a choice exists. String.valueOf copes with
            // both the Integer tag set by the picker and the one set by setData.
            if (scLevelCsTwo.getTag() != null) {
                model.setBase_ht_vertical_type_sc(String.valueOf(scLevelCsTwo.getTag()));
            }
            model.setBase_ht_rem_sc(scCsRemark.getText().toString().trim());
        }
        if (ccCornealSpeckle.isSelected()) {
            model.setBase_ht_otrho_cc("1");
        } else {
            model.setBase_ht_otrho_cc("0");
            model.setBase_ht_horizontal_cc(ccLevelCs.getText().toString().trim());
            model.setBase_ht_vertical_cc(ccLevelCsThree.getText().toString().trim());
            if (ccLevelCsTwo.getTag() != null) {
                model.setBase_ht_vertical_type_cc(String.valueOf(ccLevelCsTwo.getTag()));
            }
            model.setBase_ht_rem_cc(ccCsRemark.getText().toString().trim());
        }

        // Checked writes 1 and skips both distances. Unchecked writes 0 plus the two trimmed
        // distances, which may be empty strings.
        if (nearPointCheck.isChecked()) {
            model.setBase_npc_ttn(1);
        } else {
            model.setBase_npc_ttn(0);
            model.setBase_npc_break(npPld.getText().toString().trim());
            model.setBase_npc_restore(npHfd.getText().toString().trim());
        }
        // At most one of these buttons can be checked within the group. None checked leaves the
        // amplitude type unset.
        if (adjOne.isChecked()) {
            model.setBase_amp_type(1);
        }
        if (adjTwo.isChecked()) {
            model.setBase_amp_type(2);
        }
        if (adjThree.isChecked()) {
            model.setBase_amp_type(3);
        }
        model.setBase_amp_od(aaOd.getText().toString().trim());
        model.setBase_amp_os(aaOs.getText().toString().trim());
        model.setBase_amp_ou(aaOu.getText().toString().trim());

        // 5M三棱镜
        model.setRef5m_degrees_sc(farRefScOne.getText().toString().trim());
        // The cast requires an Integer tag. Both the picker (which + 1) and setData (an int
        // autoboxed by setTag) store Integers here.
        if (farRefScTwo.getTag() != null) {
            model.setRef5m_vertical_sc_type((Integer) farRefScTwo.getTag());
        }
        model.setRef5m_vertical_sc(farRefScThree.getText().toString().trim());
        model.setRef5m_degrees_cc(farRefCcOne.getText().toString().trim());
        if (farRefCcTwo.getTag() != null) {
            model.setRef5m_vertical_cc_type((Integer) farRefCcTwo.getTag());
        }
        model.setRef5m_vertical_cc(farRefCcThree.getText().toString().trim());
        model.setLef5m_degrees_sc(farLefScOne.getText().toString().trim());
        if (farLefScTwo.getTag() != null) {
            model.setPrism_lef5m_vertical_sc_type((Integer) farLefScTwo.getTag());
        }
        model.setPrism_lef5m_vertical_sc(farLefScThree.getText().toString().trim());
        model.setLef5m_degrees_cc(farLefCcOne.getText().toString().trim());
        if (farLefCcTwo.getTag() != null) {
            model.setPrism_lef5m_vertical_cc_type((Integer) farLefCcTwo.getTag());
        }
        model.setPrism_lef5m_vertical_cc(farLefCcThree.getText().toString().trim());

        // 33CM三棱镜
        model.setRef33cm_degrees_sc(nearRefScOne.getText().toString().trim());
        if (nearRefScTwo.getTag() != null) {
            model.setRef33cm_vertical_sc_type((Integer) nearRefScTwo.getTag());
        }
        model.setRef33cm_vertical_sc(nearRefScThree.getText().toString().trim());
        model.setRef33cm_degrees_cc(nearRefCcOne.getText().toString().trim());
        if (nearRefCcTwo.getTag() != null) {
            model.setRef33cm_vertical_cc_type((Integer) nearRefCcTwo.getTag());
        }
        model.setRef33cm_vertical_cc(nearRefCcThree.getText().toString().trim());
        model.setLef33cm_degrees_sc(nearLefScOne.getText().toString().trim());
        if (nearLefScTwo.getTag() != null) {
            model.setLef33cm_vertical_sc_type((Integer) nearLefScTwo.getTag());
        }
        model.setLef33cm_vertical_sc(nearLefScThree.getText().toString().trim());
        model.setLef33cm_degrees_cc(nearLefCcOne.getText().toString().trim());
        if (nearLefCcTwo.getTag() != null) {
            model.setLef33cm_vertical_cc_type((Integer) nearLefCcTwo.getTag());
        }
        model.setLef33cm_vertical_cc(nearLefCcThree.getText().toString().trim());

        // 马氏杆+三棱镜
        if (coverPrismLayout.getVisibility() == View.VISIBLE) {
            model.setMaddox_ref5m_degrees_sc(maddoxFarRefScOne.getText().toString().trim());
            if (maddoxFarRefScTwo.getTag() != null) {
                model.setMaddox_ref5m_vertical_sc_type((Integer) maddoxFarRefScTwo.getTag());
            }
            model.setMaddox_ref5m_vertical_sc(maddoxFarRefScThree.getText().toString().trim());
            model.setMaddox_ref5m_degrees_cc(maddoxFarRefCcOne.getText().toString().trim());
            if (maddoxFarRefCcTwo.getTag() != null) {
                model.setMaddox_ref5m_vertical_cc_type((Integer) maddoxFarRefCcTwo.getTag());
            }
            model.setMaddox_ref5m_vertical_cc(maddoxFarRefCcThree.getText().toString().trim());
            model.setMaddox_lef5m_degrees_sc(maddoxFarLefScOne.getText().toString().trim());
            if (maddoxFarLefScTwo.getTag() != null) {
                model.setMaddox_prism_lef5m_vertical_sc_type((Integer) maddoxFarLefScTwo.getTag());
            }
            model.setMaddox_prism_lef5m_vertical_sc(maddoxFarLefScThree.getText().toString().trim());
            model.setMaddox_lef5m_degrees_cc(maddoxFarLefCcOne.getText().toString().trim());
            if (maddoxFarLefCcTwo.getTag() != null) {
                model.setMaddox_prism_lef5m_vertical_cc_type((Integer) maddoxFarLefCcTwo.getTag());
            }
            model.setMaddox_prism_lef5m_vertical_cc(maddoxFarLefCcThree.getText().toString().trim());

            model.setMaddox_ref33cm_degrees_sc(maddoxNearRefScOne.getText().toString().trim());
            if (maddoxNearRefScTwo.getTag()!=null){
                model.setMaddox_ref33cm_vertical_sc_type((Integer) maddoxNearRefScTwo.getTag());
            }
            model.setMaddox_ref33cm_vertical_sc(maddoxNearRefScThree.getText().toString().trim());
            model.setMaddox_ref33cm_degrees_cc(maddoxNearRefCcOne.getText().toString().trim());
            if (maddoxNearRefCcTwo.getTag()!=null){
                model.setMaddox_ref33cm_vertical_cc_type((Integer) maddoxNearRefCcTwo.getTag());
            }
            model.setMaddox_ref33cm_vertical_cc(maddoxNearRefCcThree.getText().toString().trim());
            model.setMaddox_lef33cm_degrees_sc(maddoxNearLefScOne.getText().toString().trim());
            if (maddoxNearLefScTwo.getTag()!=null){
                model.setMaddox_lef33cm_vertical_sc_type((Integer) maddoxNearLefScTwo.getTag());
            }
            model.setMaddox_lef33cm_vertical_sc(maddoxNearLefScThree.getText().toString().trim());
            model.setMaddox_lef33cm_degrees_cc(maddoxNearLefCcOne.getText().toString().trim());
            if (maddoxNearLefCcTwo.getTag()!=null){
                model.setMaddox_lef33cm_vertical_cc_type((Integer) maddoxNearLefCcTwo.getTag());
            }
            model.setMaddox_lef33cm_vertical_cc(maddoxNearLefCcThree.getText().toString().trim());
        }


        // Any state other than safe checked, including nothing checked, is written as "2", the
        // abnormal code that setData reads.
        if (safeButton.isChecked()) {
            model.setEye_movement_double_safe("1");
        } else {
            model.setEye_movement_double_safe("2");
        }

        // Grid cells are always written. In the safe state they hold the empty strings left by
        // setEyeMovementEnabled(true).
        model.setEye_movement_double_od1(odNum1.getText().toString().trim());
        model.setEye_movement_double_od2(odNum2.getText().toString().trim());
        model.setEye_movement_double_od3(odNum3.getText().toString().trim());
        model.setEye_movement_double_od4(odNum4.getText().toString().trim());
        model.setEye_movement_double_od5(odNum5.getText().toString().trim());
        model.setEye_movement_double_od6(odNum6.getText().toString().trim());

        model.setEye_movement_double_os1(osNum1.getText().toString().trim());
        model.setEye_movement_double_os2(osNum2.getText().toString().trim());
        model.setEye_movement_double_os3(osNum3.getText().toString().trim());
        model.setEye_movement_double_os4(osNum4.getText().toString().trim());
        model.setEye_movement_double_os5(osNum5.getText().toString().trim());
        model.setEye_movement_double_os6(osNum6.getText().toString().trim());

        // With no button checked, the A and V codes stay unset in the model.
        if (aYingButton.isChecked()) {
            model.setEye_movement_double_a(1);
        }

        if (aYangButton.isChecked()) {
            model.setEye_movement_double_a(2);
        }
        if (vYingButton.isChecked()) {
            model.setEye_movement_double_v(1);
        }

        if (vYangButton.isChecked()) {
            model.setEye_movement_double_v(2);
        }

        model.setEye_movement_single_od(eyeSingleOd.getText().toString().trim());
        model.setEye_movement_single_os(eyeSingleOs.getText().toString().trim());

        // Position codes 1 to 4 follow the order right RL, right LR, left RL, left LR, matching
        // the switch in setData. If no position is selected, the field is not set.
        if (titledHeadNegative.isChecked()) {
            model.setTilted_head_status(1);
        } else {
            model.setTilted_head_status(2);
            if (rightTitledHeadRl.isSelected()) {
                model.setTilted_head_positive("1");
            }
            if (rightTitledHeadLr.isSelected()) {
                model.setTilted_head_positive("2");
            }
            if (leftTitledHeadRl.isSelected()) {
                model.setTilted_head_positive("3");
            }
            if (leftTitledHeadLr.isSelected()) {
                model.setTilted_head_positive("4");
            }
        }
        // Not-presence writes 1. Any other state writes 2 with the three codes, and an empty
        // string for each picker left unchosen.
        if (compensationNotPresence.isChecked()) {
            model.setCompensation_head_status(1);
        } else {
            model.setCompensation_head_status(2);
            // Tags here can be a String from setData or an Integer from the picker.
            // String.valueOf gives the same digits for either, and a missing tag becomes an empty
            // string.
            model.setCompensation_head_face(compensationHeadOne.getTag() == null ? "" : String.valueOf(compensationHeadOne.getTag()));
            model.setCompensation_head_head(compensationHeadTwo.getTag() == null ? "" : String.valueOf(compensationHeadTwo.getTag()));
            model.setCompensation_head_jaw(compensationHeadThree.getTag() == null ? "" : String.valueOf(compensationHeadThree.getTag()));
        }
        // Absent writes 1. Otherwise it writes 2 plus the middle-position block, the amplitude
        // text, and the nature and direction codes when they are chosen.
        if (nystagmusFou.isChecked()) {
            model.setNystagmus_status(1);
        } else {
            model.setNystagmus_status(2);
            if (middleJdNotPresence.isChecked()) {
                model.setNystagmus_middle_status(1);

            } else {
                model.setNystagmus_middle_status(2);
                model.setNystagmus_middle_face(nystagmusOne.getTag() == null ? "" : String.valueOf(nystagmusOne.getTag()));
                model.setNystagmus_middle_head(nystagmusTwo.getTag() == null ? "" : String.valueOf(nystagmusTwo.getTag()));
                model.setNystagmus_middle_jaw(nystagmusThree.getTag() == null ? "" : String.valueOf(nystagmusThree.getTag()));
            }
            model.setNystagmus_value(nystagmusMm.getText().toString().trim());
            // The cast requires an Integer tag. setData and the picker both store one.
            if (nystagmusNature.getTag() != null) {
                model.setNystagmus_nature((Integer) nystagmusNature.getTag());
            }
            if (nystagmusDirection.getTag() != null) {
                model.setNystagmus_direction((Integer) nystagmusDirection.getTag());
            }
        }

        // The strabismus values come from the fields, so they are null when no choice was made or
        // loaded.
        model.setSepa_horizontal_strabismus(horizontalStrabismus);
        model.setSepa_vertical_strabismus(verticalStrabismus);
        model.setExam_item_list(getExamItems());

        return model;
    }

    /**
     * Keeps model as detail and copies it into the views. It needs bindViews and the option arrays
     * from initData to be ready first. A null model returns before detail changes.
     */
    public void setData(OKDetailBean model) {
       if (model == null){
           return;
       }
       this.detail = model;
        /********************************** 斜视 *************************************/
        if (!TextUtils.isEmpty(detail.getBase_ht_otrho_sc()) && detail.getBase_ht_otrho_sc().equals("1")) {
            setToggleState(scCornealSpeckle, true);
            EditTextUtils.setEditTextFocusable(scLevelCs, false);
            scLevelCsTwo.setClickable(false);
            EditTextUtils.setEditTextFocusable(scLevelCsThree, false);
        } else {
            EditTextUtils.setEditTextFocusable(scLevelCs, true);
            scLevelCsTwo.setClickable(true);
            EditTextUtils.setEditTextFocusable(scLevelCsThree, true);
            scLevelCs.setText(detail.getBase_ht_horizontal_sc());
            scLevelCsThree.setText(detail.getBase_ht_vertical_sc());
            if (!TextUtils.isEmpty(detail.getBase_ht_vertical_type_sc())) {
                // A type of "0" counts as no choice. Otherwise code c shows rlLrOptions[c - 1] and
                // stores Integer c, the same form the picker uses; for example "2" shows the
                // second option and tags 2. Codes must lie between 1 and the array length.
                if (!detail.getBase_ht_vertical_type_sc().equals("0")) {
                    scLevelCsTwo.setText(rlLrOptions[NumberParser.parseInt(detail.getBase_ht_vertical_type_sc()) - 1]);
                    scLevelCsTwo.setTag(Integer.valueOf(NumberParser.parseInt(detail.getBase_ht_vertical_type_sc())));
                }
            }
            scCsRemark.setText(detail.getBase_ht_rem_sc());
        }
        if (!TextUtils.isEmpty(detail.getBase_ht_otrho_cc()) && detail.getBase_ht_otrho_cc().equals("1")) {
            setToggleState(ccCornealSpeckle, true);
            EditTextUtils.setEditTextFocusable(ccLevelCs, false);
            ccLevelCsTwo.setClickable(false);
            EditTextUtils.setEditTextFocusable(ccLevelCsThree, false);
        } else {
            EditTextUtils.setEditTextFocusable(ccLevelCs, true);
            ccLevelCsTwo.setClickable(true);
            EditTextUtils.setEditTextFocusable(ccLevelCsThree, true);
            ccLevelCs.setText(detail.getBase_ht_horizontal_cc());
            ccLevelCsThree.setText(detail.getBase_ht_vertical_cc());
            if (!TextUtils.isEmpty(detail.getBase_ht_vertical_type_cc())) {
                if (!detail.getBase_ht_vertical_type_cc().equals("0")) {
                    ccLevelCsTwo.setText(rlLrOptions[NumberParser.parseInt(detail.getBase_ht_vertical_type_cc()) - 1]);
                    ccLevelCsTwo.setTag(Integer.valueOf(NumberParser.parseInt(detail.getBase_ht_vertical_type_cc())));
                }
            }
            ccCsRemark.setText(detail.getBase_ht_rem_cc());
        }
        /********************************** 斜视 *************************************/

        if (detail.getBase_npc_ttn() != 0) {
            nearPointCheck.setChecked(true);
        } else {
            nearPointCheck.setChecked(false);
            npPld.setText(detail.getBase_npc_break());
            npHfd.setText(detail.getBase_npc_restore());
        }

        // Types other than 1 to 3 leave all three buttons as they were.
        if (detail.getBase_amp_type() == 1) {
            adjOne.setChecked(true);
        } else if (detail.getBase_amp_type() == 2) {
            adjTwo.setChecked(true);
        } else if (detail.getBase_amp_type() == 3) {
            adjThree.setChecked(true);
        }
        aaOd.setText(detail.getBase_amp_od());
        aaOs.setText(detail.getBase_amp_os());
        aaOu.setText(detail.getBase_amp_ou());

        /********************************** 三棱镜 *************************************/
        farRefScOne.setText(detail.getRef5m_degrees_sc());
        // A type of 0 or below means no choice and leaves the picker's tag and text as they were.
        // Otherwise the tag ends up an Integer, which is what fillData's cast expects.
        if (detail.getRef5m_vertical_sc_type() > 0) {
            farRefScTwo.setTag(detail.getRef5m_vertical_sc_type());
            if (detail.getRef5m_vertical_sc_type() > 0) {
                farRefScTwo.setText(rlLrOptions[detail.getRef5m_vertical_sc_type() - 1]);
            }
        }
        farRefScThree.setText(detail.getRef5m_vertical_sc());
        farRefCcOne.setText(detail.getRef5m_degrees_cc());
        if (detail.getRef5m_vertical_cc_type() > 0) {
            farRefCcTwo.setTag(detail.getRef5m_vertical_cc_type());
            if (detail.getRef5m_vertical_cc_type() > 0) {
                farRefCcTwo.setText(rlLrOptions[detail.getRef5m_vertical_cc_type() - 1]);
            }
        }
        farRefCcThree.setText(detail.getRef5m_vertical_cc());
        farLefScOne.setText(detail.getLef5m_degrees_sc());
        if (detail.getPrism_lef5m_vertical_sc_type() > 0) {
            farLefScTwo.setTag(detail.getPrism_lef5m_vertical_sc_type());
            if (detail.getPrism_lef5m_vertical_sc_type() > 0) {
                farLefScTwo.setText(rlLrOptions[detail.getPrism_lef5m_vertical_sc_type() - 1]);
            }
        }
        farLefScThree.setText(detail.getPrism_lef5m_vertical_sc());
        farLefCcOne.setText(detail.getLef5m_degrees_cc());
        if (detail.getPrism_lef5m_vertical_cc_type() > 0) {
            farLefCcTwo.setTag(detail.getPrism_lef5m_vertical_cc_type());
            if (detail.getPrism_lef5m_vertical_cc_type() > 0) {
                farLefCcTwo.setText(rlLrOptions[detail.getPrism_lef5m_vertical_cc_type() - 1]);
            }
        }
        farLefCcThree.setText(detail.getPrism_lef5m_vertical_cc());

        nearRefScOne.setText(detail.getRef33cm_degrees_sc());
        if (detail.getRef33cm_vertical_sc_type() > 0) {
            nearRefScTwo.setTag(detail.getRef33cm_vertical_sc_type());
            if (detail.getRef33cm_vertical_sc_type() > 0) {
                nearRefScTwo.setText(rlLrOptions[detail.getRef33cm_vertical_sc_type() - 1]);
            }
        }
        nearRefScThree.setText(detail.getRef33cm_vertical_sc());
        nearRefCcOne.setText(detail.getRef33cm_degrees_cc());
        if (detail.getRef33cm_vertical_cc_type() > 0) {
            nearRefCcTwo.setTag(detail.getRef33cm_vertical_cc_type());
            if (detail.getRef33cm_vertical_cc_type() > 0) {
                nearRefCcTwo.setText(rlLrOptions[detail.getRef33cm_vertical_cc_type() - 1]);
            }
        }
        nearRefCcThree.setText(detail.getRef33cm_vertical_cc());

        // 水平斜视
        if (!TextUtils.isEmpty(detail.getSepa_horizontal_strabismus())) {
            // The stored value is kept in the field as well as in the radio button. fillData
            // sends the field, not the button state.
            horizontalStrabismus = detail.getSepa_horizontal_strabismus();
            // A value other than "0" or "1" is still kept in the field, and fillData sends it
            // back, but no button is checked.
            if (horizontalStrabismus.equals("0")) {
                ((RadioButton) dhdGroup.getChildAt(0)).setChecked(true);
            } else if (horizontalStrabismus.equals("1")) {
                ((RadioButton) dhdGroup.getChildAt(1)).setChecked(true);
            }
        }
        // 垂直斜视
        if (!TextUtils.isEmpty(detail.getSepa_vertical_strabismus())) {
            verticalStrabismus = detail.getSepa_vertical_strabismus();
            if (verticalStrabismus.equals("0")) {
                ((RadioButton) dvdGroup.getChildAt(0)).setChecked(true);
            } else if (verticalStrabismus.equals("1")) {
                ((RadioButton) dvdGroup.getChildAt(1)).setChecked(true);
            }
        }

        nearLefScOne.setText(detail.getLef33cm_degrees_sc());
        if (detail.getLef33cm_vertical_sc_type() > 0) {
            nearLefScTwo.setTag(detail.getLef33cm_vertical_sc_type());
            if (detail.getLef33cm_vertical_sc_type() > 0) {
                nearLefScTwo.setText(rlLrOptions[detail.getLef33cm_vertical_sc_type() - 1]);
            }
        }
        nearLefScThree.setText(detail.getLef33cm_vertical_sc());
        nearLefCcOne.setText(detail.getLef33cm_degrees_cc());
        if (detail.getLef33cm_vertical_cc_type() > 0) {
            nearLefCcTwo.setTag(detail.getLef33cm_vertical_cc_type());
            if (detail.getLef33cm_vertical_cc_type() > 0) {
                nearLefCcTwo.setText(rlLrOptions[detail.getLef33cm_vertical_cc_type() - 1]);
            }
        }
        nearLefCcThree.setText(detail.getLef33cm_vertical_cc());

        /********************************** 三棱镜 *************************************/

        /********************************** 马氏杆+三棱镜 *************************************/
        if (TextUtils.isEmpty(detail.getMaddox_ref5m_degrees_sc()) && detail.getMaddox_ref5m_vertical_sc_type()<=0 && TextUtils.isEmpty(detail.getMaddox_ref5m_vertical_sc())
            && TextUtils.isEmpty(detail.getMaddox_ref5m_degrees_cc()) && detail.getMaddox_ref5m_vertical_cc_type()<=0 && TextUtils.isEmpty(detail.getMaddox_ref5m_vertical_cc())
            && TextUtils.isEmpty(detail.getMaddox_lef5m_degrees_sc()) && detail.getMaddox_prism_lef5m_vertical_sc_type()<=0 && TextUtils.isEmpty(detail.getMaddox_prism_lef5m_vertical_sc())
            && TextUtils.isEmpty(detail.getMaddox_lef5m_degrees_cc()) && detail.getMaddox_prism_lef5m_vertical_cc_type()<=0 && TextUtils.isEmpty(detail.getMaddox_prism_lef5m_vertical_cc())

            && TextUtils.isEmpty(detail.getMaddox_ref33cm_degrees_sc()) && detail.getMaddox_ref33cm_vertical_sc_type()<=0 && TextUtils.isEmpty(detail.getMaddox_ref33cm_vertical_sc())
            && TextUtils.isEmpty(detail.getMaddox_ref33cm_degrees_cc()) && detail.getMaddox_ref33cm_vertical_cc_type()<=0 && TextUtils.isEmpty(detail.getMaddox_ref33cm_vertical_cc())
            && TextUtils.isEmpty(detail.getMaddox_lef33cm_degrees_sc()) && detail.getMaddox_lef33cm_vertical_sc_type()<=0 && TextUtils.isEmpty(detail.getMaddox_lef33cm_vertical_sc())
            && TextUtils.isEmpty(detail.getMaddox_lef33cm_degrees_cc()) && detail.getMaddox_lef33cm_vertical_cc_type()<=0 && TextUtils.isEmpty(detail.getMaddox_lef33cm_vertical_cc())
        ){
            // All 24 saved Maddox values are empty or, for type codes, 0 or below. The section
            // stays hidden and its fields keep their current text.
            coverPrismLayout.setVisibility(View.GONE);
        }else {
            // A single saved Maddox value is enough to show the whole section and load all of it,
            // and fillData will then write it back.
            coverPrismLayout.setVisibility(View.VISIBLE);
            maddoxFarRefScOne.setText(detail.getMaddox_ref5m_degrees_sc());
            if (detail.getMaddox_ref5m_vertical_sc_type() > 0) {
                maddoxFarRefScTwo.setTag(detail.getMaddox_ref5m_vertical_sc_type());
                maddoxFarRefScTwo.setText(rlLrOptions[detail.getMaddox_ref5m_vertical_sc_type() - 1]);
            }
            maddoxFarRefScThree.setText(detail.getMaddox_ref5m_vertical_sc());

            maddoxFarRefCcOne.setText(detail.getMaddox_ref5m_degrees_cc());
            if (detail.getMaddox_ref5m_vertical_cc_type() > 0) {
                maddoxFarRefCcTwo.setTag(detail.getMaddox_ref5m_vertical_cc_type());
                maddoxFarRefCcTwo.setText(rlLrOptions[detail.getMaddox_ref5m_vertical_cc_type() - 1]);
            }
            maddoxFarRefCcThree.setText(detail.getMaddox_ref5m_vertical_cc());

            maddoxFarLefScOne.setText(detail.getMaddox_lef5m_degrees_sc());
            if (detail.getMaddox_prism_lef5m_vertical_sc_type() > 0) {
                maddoxFarLefScTwo.setTag(detail.getMaddox_prism_lef5m_vertical_sc_type());
                maddoxFarLefScTwo.setText(rlLrOptions[detail.getMaddox_prism_lef5m_vertical_sc_type() - 1]);
            }
            maddoxFarLefScThree.setText(detail.getMaddox_prism_lef5m_vertical_sc());

            maddoxFarLefCcOne.setText(detail.getMaddox_lef5m_degrees_cc());
            if (detail.getMaddox_prism_lef5m_vertical_cc_type() > 0) {
                maddoxFarLefCcTwo.setTag(detail.getMaddox_prism_lef5m_vertical_cc_type());
                maddoxFarLefCcTwo.setText(rlLrOptions[detail.getMaddox_prism_lef5m_vertical_cc_type() - 1]);
            }
            maddoxFarLefCcThree.setText(detail.getMaddox_prism_lef5m_vertical_cc());

            maddoxNearRefScOne.setText(detail.getMaddox_ref33cm_degrees_sc());
            if (detail.getMaddox_ref33cm_vertical_sc_type() > 0) {
                maddoxNearRefScTwo.setTag(detail.getMaddox_ref33cm_vertical_sc_type());
                maddoxNearRefScTwo.setText(rlLrOptions[detail.getMaddox_ref33cm_vertical_sc_type() - 1]);
            }
            maddoxNearRefScThree.setText(detail.getMaddox_ref33cm_vertical_sc());

            maddoxNearRefCcOne.setText(detail.getMaddox_ref33cm_degrees_cc());
            if (detail.getMaddox_ref33cm_vertical_cc_type() > 0) {
                maddoxNearRefCcTwo.setTag(detail.getMaddox_ref33cm_vertical_cc_type());
                maddoxNearRefCcTwo.setText(rlLrOptions[detail.getMaddox_ref33cm_vertical_cc_type() - 1]);
            }
            maddoxNearRefCcThree.setText(detail.getMaddox_ref33cm_vertical_cc());

            maddoxNearLefScOne.setText(detail.getMaddox_lef33cm_degrees_sc());
            if (detail.getMaddox_lef33cm_vertical_sc_type() > 0) {
                maddoxNearLefScTwo.setTag(detail.getMaddox_lef33cm_vertical_sc_type());
                maddoxNearLefScTwo.setText(rlLrOptions[detail.getMaddox_lef33cm_vertical_sc_type() - 1]);
            }
            maddoxNearLefScThree.setText(detail.getMaddox_lef33cm_vertical_sc());

            maddoxNearLefCcOne.setText(detail.getMaddox_lef33cm_degrees_cc());
            if (detail.getMaddox_lef33cm_vertical_cc_type() > 0) {
                maddoxNearLefCcTwo.setTag(detail.getMaddox_lef33cm_vertical_cc_type());
                maddoxNearLefCcTwo.setText(rlLrOptions[detail.getMaddox_lef33cm_vertical_cc_type() - 1]);
            }
            maddoxNearLefCcThree.setText(detail.getMaddox_lef33cm_vertical_cc());
        }

        // Safe "1" empties and locks the grid. "2" unlocks it and loads the saved cells through
        // fillEyeMovement, which reads the detail set above. Other values leave the safe buttons
        // and the grid as they were.
        if (detail.getEye_movement_double_safe() != null) {
            if (detail.getEye_movement_double_safe().equals("1")) {
                safeButton.setChecked(true);
                setEyeMovementEnabled(true);
            } else if (detail.getEye_movement_double_safe().equals("2")) {
                abnormalButton.setChecked(true);
                setEyeMovementEnabled(false);
                fillEyeMovement();
            }
        }

        eyeSingleOd.setText(detail.getEye_movement_single_od());
        eyeSingleOs.setText(detail.getEye_movement_single_os());

        // Status 2 means positive. Any other value checks negative.
        if (detail.getTilted_head_status() == 2) {
            titledHeadPositive.setChecked(true);
            int currentPosition = -1;
            // String.valueOf turns the stored position into text before matching. A value outside
            // "1" to "4" keeps currentPosition at -1 and selects no view, and the other three
            // views are not deselected here.
            switch (String.valueOf(detail.getTilted_head_positive())) {
                case "1": // 右 RL
                    currentPosition = 0;
                    break;
                case "2": // 右 LR
                    currentPosition = 1;
                    break;
                case "3": // 左 RL
                    currentPosition = 2;
                    break;
                case "4": // 左 LR
                    currentPosition = 3;
                    break;
            }
            switch (currentPosition) {
                case 0:
                    rightTitledHeadRl.setSelected(true);
                    break;
                case 1:
                    rightTitledHeadLr.setSelected(true);
                    break;
                case 2:
                    leftTitledHeadRl.setSelected(true);
                    break;
                case 3:
                    leftTitledHeadLr.setSelected(true);
                    break;
            }
        } else {
            titledHeadNegative.setChecked(true);
        }

        // Status 1 or 2 checks a button, and for 2 the layout is shown directly. Other values
        // leave both buttons unchecked. Codes are decoded with code - 1, so face "1" shows
        // faceOneOptions[0].
        if (detail.getCompensation_head_status() == 1) {
            compensationNotPresence.setChecked(true);
        } else if (detail.getCompensation_head_status() == 2) {
            compensationPresence.setChecked(true);
            compensationHeadLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detail.getCompensation_head_face())) {
                // Stored as a String, whereas the picker stores an Integer. fillData reads
                // both forms through String.valueOf.
                compensationHeadOne.setTag(detail.getCompensation_head_face());
                compensationHeadOne.setText(faceOneOptions[NumberParser.parseInt(detail.getCompensation_head_face()) - 1]);
            }
            if (!TextUtils.isEmpty(detail.getCompensation_head_head())) {
                compensationHeadTwo.setTag(detail.getCompensation_head_head());
                compensationHeadTwo.setText(headOptions[NumberParser.parseInt(detail.getCompensation_head_head()) - 1]);
            }
            if (!TextUtils.isEmpty(detail.getCompensation_head_jaw())) {
                compensationHeadThree.setTag(detail.getCompensation_head_jaw());
                compensationHeadThree.setText(jawOptions[NumberParser.parseInt(detail.getCompensation_head_jaw()) - 1]);
            }
        }
        // Status 2 shows the nystagmus layout. The middle-position pickers are loaded only when
        // the middle status is 2, and their face code is decoded with faceOptions, not
        // faceOneOptions.
        if (detail.getNystagmus_status() == 1) {
            nystagmusFou.setChecked(true);
        } else if (detail.getNystagmus_status() == 2) {
            nystagmusShi.setChecked(true);
            nystagmusLayout.setVisibility(View.VISIBLE);
            if (detail.getNystagmus_middle_status() == 1) {
                middleJdNotPresence.setChecked(true);
            } else if (detail.getNystagmus_middle_status() == 2) {
                middleJdPresence.setChecked(true);
                nystagmusPresenceLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(detail.getNystagmus_middle_face())) {
                    nystagmusOne.setTag(detail.getNystagmus_middle_face());
                    nystagmusOne.setText(faceOptions[NumberParser.parseInt(detail.getNystagmus_middle_face()) - 1]);
                }
                if (!TextUtils.isEmpty(detail.getNystagmus_middle_head())) {
                    nystagmusTwo.setTag(detail.getNystagmus_middle_head());
                    nystagmusTwo.setText(headOptions[NumberParser.parseInt(detail.getNystagmus_middle_head()) - 1]);
                }
                if (!TextUtils.isEmpty(detail.getNystagmus_middle_jaw())) {
                    nystagmusThree.setTag(detail.getNystagmus_middle_jaw());
                    nystagmusThree.setText(jawOptions[NumberParser.parseInt(detail.getNystagmus_middle_jaw()) - 1]);
                }
            }
            nystagmusMm.setText(detail.getNystagmus_value());
            // Nature and direction are numeric codes. Values above 0 become Integer tags, ready
            // for the casts in fillData.
            if (detail.getNystagmus_nature() > 0) {
                nystagmusNature.setTag(detail.getNystagmus_nature());
                nystagmusNature.setText(natureOptions[detail.getNystagmus_nature() - 1]);
            }
            if (detail.getNystagmus_direction() > 0) {
                nystagmusDirection.setTag(detail.getNystagmus_direction());
                nystagmusDirection.setText(directionOptions[detail.getNystagmus_direction() - 1]);
            }
        }
    }
}
