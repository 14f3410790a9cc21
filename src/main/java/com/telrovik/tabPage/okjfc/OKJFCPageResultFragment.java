/*
 * Runs the result section of a record form. It restores a saved detail from the parent fragment
 * into the views, lets the user either keep the prescription or enter a new one with brand
 * parameters for the OD and OS sides, and writes the form back into a detail bean in fillData.
 * initViews binds views, attaches listeners, starts an asynchronous brand load, restores the form
 * and then arms the follow-up presets. When the brands arrive, each side's parameter fields are
 * rebuilt in a flow layout and filled from the saved detail; field lists stay index-aligned with
 * the brand's parameter list, and one remark field follows them in each flow. Choice parameters
 * open a selection dialog, typed parameters use a custom keyboard whose hide callback moves focus
 * onward.
 */
package com.telrovik.tabPage.okjfc;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.ResultObserver;
import app.common.util.DialogUtils2;
import app.common.util.DatePickerHelper;
import app.common.util.EventBusHost;
import app.common.util.ScreenUtils;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.keyboard.SafeKeyboardHelper;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.history.R;
import com.telrovik.utils.ParaSelectDialog;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.BrandParaListBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.ok.OKParaItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted as a child of RGPDetailFragment: several methods cast getParentFragment() to it
 * to read the saved detail, the visit department and the right-hand view.
 */
public class OKJFCPageResultFragment extends BaseFragment {
    /**
     * Fields that Enter walks through in onKeyEvent; initHandleField clears it and registers the
     * handle field, the only call of trackEditFocus.
     */
    private List<EditText> allEdits = new ArrayList<>();
    /**
     * Index in allEdits that Enter focuses next; it starts at 1, past the end while only the
     * handle field is registered, so Enter does nothing until that field has been focused once and
     * the index becomes 0.
     */
    private int focusIndex = 1;
    /**
     * Index in allParaEdits of the parameter field the keyboard-hide callback should focus.
     */
    private int paraFocusIndex = 0;
    private TextView timeText;
    private RadioGroup dqGroup;
    private RadioButton dqRadio;
    private RadioButton notDqRadio;
    private RadioButton oneDayRadio;
    private RadioButton oneWeekRadio;
    private RadioButton oneMonthRadio;
    private RadioButton threeMonthRadio;
    private RadioButton sixMonthRadio;
    private RadioButton yearRadio;
    private RadioGroup periodGroup;
    private RadioButton jhDateRadio;
    /**
     * Holds the planned date written by the date picker; choosing any preset period clears it.
     */
    private EditText recheckTimesEdit;
    private EditText followupNotFixedEdit;
    /**
     * Count set by the preset radios; it stays 0 until the period listener runs, and fillData
     * writes count and unit only when it is above 0.
     */
    private int followUpCount = 0;
    /**
     * Unit code set with followUpCount: 1, 2, 3 and 4 for the presets; fillData uses 5 for a
     * planned date instead.
     */
    private int followUpUnit = 1;
    private LinearLayout dqLayout;
    private LinearLayout notDqLayout;
    private LinearLayout paraOdLayout;
    private LinearLayout paraOsLayout;
    private FlowLayout odFlow;
    private FlowLayout osFlow;
    private EditText handleEdit;
    private RadioGroup newPrescriptionGroup;
    private RadioButton keepPrescriptionRadio;
    private RadioButton newPrescriptionRadio;
    private EditText odBrandEdit;
    private EditText osBrandEdit;
    /**
     * Brand definitions from the last successful load; each lookup by brand id scans the whole
     * list without stopping, so the last matching entry wins.
     */
    private List<BrandParaListBean> brands = new ArrayList<>();
    /**
     * One dialog helper shared by both brand pickers and every choice parameter field.
     */
    private ParaSelectDialog brandPicker = new ParaSelectDialog();
    /**
     * OD parameter fields in the order of the para_list of the brand they were built from; fill
     * and collect methods pair field i with para_list.get(i). The remark field is not in this
     * list.
     */
    private List<EditText> odParaEdits = new ArrayList<>();
    private List<EditText> osParaEdits = new ArrayList<>();
    /**
     * OD fields followed by OS fields, rebuilt at the end of every populateParaEdits call;
     * paraFocusIndex indexes this list.
     */
    private List<EditText> allParaEdits = new ArrayList<>();
    /**
     * True while the form shows what was restored; populateParaEdits then locks rebuilt fields
     * unless the saved detail asks for a new prescription.
     */
    private boolean firstLoad = true;
    /**
     * Created in initViews; parameter and remark listeners call it, so it must exist before any of
     * those fields can gain focus.
     */
    private SafeKeyboardHelper keyboardHelper = null;

    /**
     * Register the handle field for focus tracking
     */
    private void initHandleField() {
        // Cleared first so allEdits holds the handle field once even if this runs again; a
        // duplicate would change what updateFocusIndexById computes.
        allEdits.clear();
        trackEditFocus(handleEdit);
        linkHandleEdits();
    }

    /**
     * Init the new-prescription radio group listener
     */
    private void initNewPrescriptionGroup() {
        newPrescriptionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, int i) {
                // Any change of this group, including the programmatic ones at start-up, clears
                // firstLoad, so later rebuilds of parameter fields are no longer locked;
                // fillFormFromDetail sets it back after restoring.
                firstLoad = false;
                EventBusHost.getDefault().post(new ChangeEvent());
                // Keep: brand names and saved values are restored from the detail, then every
                // parameter and remark field is locked.
                if (i == R.id.rb_one) {
                    fillBrandTags();
                    disableParaEdits();
                } else if (i == R.id.rb_two) {
                    // New prescription: for the OD brand held in its tag, choice fields (prop type
                    // 2) get a click listener that opens the choice dialog and typed fields become
                    // focusable. When the tag matches no loaded brand, no OD parameter field is
                    // re-enabled.
                    if (odParaEdits != null && odParaEdits.size() > 0) {
                        String brandId = (String) odBrandEdit.getTag();
                        BrandParaListBean brand = null;
                        for (int j = 0; j < brands.size(); j++) {
                            if (brands.get(j).getBrand_id().equals(brandId)) {
                                brand = brands.get(j);
                            }
                        }
                        for (int k = 0; k < odParaEdits.size(); k++) {
                            final EditText edit = odParaEdits.get(k);
                            if (brand != null) {
                                // Stops at the end of the brand's parameter list, so a longer
                                // field list never reads past it.
                                if (k >= brand.getPara_list().size()) {
                                    break;
                                }
                                final BrandParaListBean.ParaListBean paraBean = brand.getPara_list().get(k);
                                if (paraBean == null) {
                                    // A null parameter entry returns from the whole listener,
                                    // leaving the later OD fields, both remark fields and the OS
                                    // side as they were.
                                    return;
                                }
                                if (paraBean.getProp_prop_type() == 2) {
                                    edit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The field's tag, which holds the chosen choice id,
                                            // is handed to the dialog together with this
                                            // parameter's choice list.
                                            brandPicker.showParaDialog(
                                                    (String) edit.getTag(),
                                                    getActivity(),
                                                    paraBean.getList(),
                                                    new ParaSelectDialog.OnSelectListener() {
                                                        @Override
                                                        public void onSelect(int index) {
                                                            // Indexes outside the choice list are ignored; a
                                                            // valid pick posts a ChangeEvent, stores the choice
                                                            // id in the tag and shows the choice's value.
                                                            if (index < paraBean.getList().size()) {
                                                                EventBusHost.getDefault().post(new ChangeEvent());
                                                                OKParaItemBean item = paraBean.getList().get(index);
                                                                edit.setTag(item.getPara_choi_id());
                                                                edit.setText(item.getProp_prop_value());
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                } else {
                                    edit.setFocusable(true);
                                    edit.setFocusableInTouchMode(true);
                                    // requestFocus runs for each typed field in turn, so focus
                                    // ends on the last one handled.
                                    edit.requestFocus();
                                }
                            }
                        }
                    }

                    // The remark field is added right after the parameter fields, so it sits at
                    // index odParaEdits.size(). It is null when the OD side has no parameters.
                    EditText fbEdit = (EditText) odFlow.getChildAt(odParaEdits.size());
                    // The OD remark is made editable whatever the brand lookup found; it is null
                    // when the OD flow holds no fields.
                    if (fbEdit != null) {
                        fbEdit.setFocusable(true);
                        fbEdit.setFocusableInTouchMode(true);
                    }

                    //OS
                    EditText fbEdit2 = (EditText) osFlow.getChildAt(osParaEdits.size());
                    // No OS remark means the OS flow has no fields, so the OS side is skipped
                    // entirely.
                    if (fbEdit2 == null) {
                        return;
                    }
                    fbEdit2.setFocusable(true);
                    fbEdit2.setFocusableInTouchMode(true);

                    // Same steps as the OD side, driven by the OS brand tag and osParaEdits.
                    if (osParaEdits != null && osParaEdits.size() > 0) {
                        String brandId = (String) osBrandEdit.getTag();
                        BrandParaListBean brand = null;
                        for (int j = 0; j < brands.size(); j++) {
                            if (brands.get(j).getBrand_id().equals(brandId)) {
                                brand = brands.get(j);
                            }
                        }
                        for (int k = 0; k < osParaEdits.size(); k++) {
                            final EditText edit = osParaEdits.get(k);
                            if (brand != null) {
                                if (k >= brand.getPara_list().size()) {
                                    break;
                                }
                                final BrandParaListBean.ParaListBean paraBean = brand.getPara_list().get(k);
                                if (paraBean == null) {
                                    return;
                                }
                                if (paraBean.getProp_prop_type() == 2) {
                                    edit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            brandPicker.showParaDialog(
                                                    (String) edit.getTag(),
                                                    getActivity(),
                                                    paraBean.getList(),
                                                    new ParaSelectDialog.OnSelectListener() {
                                                        @Override
                                                        public void onSelect(int index) {
                                                            if (index < paraBean.getList().size()) {
                                                                EventBusHost.getDefault().post(new ChangeEvent());
                                                                OKParaItemBean item = paraBean.getList().get(index);
                                                                edit.setTag(item.getPara_choi_id());
                                                                edit.setText(item.getProp_prop_value());
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                } else {
                                    edit.setFocusable(true);
                                    edit.setFocusableInTouchMode(true);
                                    edit.requestFocus();
                                }
                            }
                        }
                    }
                }
            }
        });
        // Set after the listener is attached so that, when the state changes, the keep branch runs
        // at start-up; brands is still empty then because loadBrands has not been called, so only
        // an empty OD brand id in the detail has an effect, clearing the brand fields.
        keepPrescriptionRadio.setChecked(true);
    }

    /**
     * Bind input watchers to the handle and unfixed follow-up fields
     */
    private void linkHandleEdits() {
        // Both text fields get the same change watchers.
        InputValidators.bindChangeWatchers(handleEdit, followupNotFixedEdit);
    }

    /**
     * Init single-choice follow-up radio groups
     */
    private void initFollowUpGroups() {
        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A ChangeEvent is posted for every id, including those that fall to the last
                // branch.
                EventBusHost.getDefault().post(new ChangeEvent());
                // Each preset sets a unit code and a count: three months gives unit 3 with count
                // 3, one year unit 4 with count 1, the same codes fillFormFromDetail reads back.
                if (checkedId == R.id.rb_one_day) {
                    followUpUnit = 1;
                    followUpCount = 1;
                } else if (checkedId == R.id.rb_one_week) {
                    followUpUnit = 2;
                    followUpCount = 1;
                } else if (checkedId == R.id.rb_one_month) {
                    followUpUnit = 3;
                    followUpCount = 1;
                } else if (checkedId == R.id.rb_three_month) {
                    followUpUnit = 3;
                    followUpCount = 3;
                } else if (checkedId == R.id.rb_six_month) {
                    followUpUnit = 3;
                    followUpCount = 6;
                } else if (checkedId == R.id.rb_year) {
                    followUpUnit = 4;
                    followUpCount = 1;
                } else {
                    // Any other id leaves count and unit untouched and keeps the plan-date radio
                    // checked.
                    jhDateRadio.setChecked(true);
                    return;
                }
                // A preset replaces a planned date: the plan-date radio is unchecked and the date
                // text cleared.
                jhDateRadio.setChecked(false);
                recheckTimesEdit.setText("");
            }
        });

        jhDateRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the plan-date radio clears all six presets; followUpCount and
                // followUpUnit keep their values, and fillData later overrides them with the date
                // and unit 5.
                if (b) {
                    oneDayRadio.setChecked(false);
                    oneWeekRadio.setChecked(false);
                    oneMonthRadio.setChecked(false);
                    threeMonthRadio.setChecked(false);
                    sixMonthRadio.setChecked(false);
                    yearRadio.setChecked(false);
                }
            }
        });
    }

    /**
     * Disable para fields when not in new-prescription mode
     */
    private void disableParaEdits() {
        // Locks fields and drops their click listeners, so choice fields stop opening their
        // dialog; the new-prescription branch of the radio listener attaches them again.
        if (odParaEdits != null && odParaEdits.size() > 0) {
            for (int i = 0; i < odParaEdits.size(); i++) {
                odParaEdits.get(i).setFocusable(false);
                odParaEdits.get(i).setFocusableInTouchMode(false);
                odParaEdits.get(i).setOnClickListener(null);
            }
        }

        // The remark sits right after the OD parameter fields, at child index odParaEdits.size();
        // null when the OD flow holds no fields.
        EditText fbEdit = (EditText) odFlow.getChildAt(odParaEdits.size());
        if (fbEdit != null) {
            fbEdit.setFocusable(false);
            fbEdit.setFocusableInTouchMode(false);
            fbEdit.setOnClickListener(null);
        }

        if (osParaEdits != null && osParaEdits.size() > 0) {
            for (int i = 0; i < osParaEdits.size(); i++) {
                osParaEdits.get(i).setFocusable(false);
                osParaEdits.get(i).setFocusable(false);
                osParaEdits.get(i).setOnClickListener(null);
            }
        }

        // OS remark at child index osParaEdits.size(); when it is absent there is nothing left to
        // lock.
        EditText fbEdit2 = (EditText) osFlow.getChildAt(osParaEdits.size());
        if (fbEdit2 == null) {
            return;
        }
        fbEdit2.setFocusable(false);
        fbEdit2.setFocusableInTouchMode(false);
        fbEdit2.setOnClickListener(null);
    }

    /**
     * Fill brand tags from okDetail
     */
    private void fillBrandTags() {
        // Returns without touching the views when the parent has no saved detail.
        OKDetailBean okDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetail == null) {
            return;
        }
        String odBrandId = okDetail.getOrth_od_brand_id();
        String osBrandId = okDetail.getOrth_os_brand_id();

        // Brand fields take their text from the loaded brand list first; applyDetail may then
        // replace it with the brand name stored in the detail.
        for (int i = 0; i < brands.size(); i++) {
            BrandParaListBean brand = brands.get(i);
            if (brand.getBrand_id().equals(odBrandId)) {
                odBrandEdit.setTag(odBrandId);
                odBrandEdit.setText(brand.getBrand());
            }
            if (brand.getBrand_id().equals(osBrandId)) {
                osBrandEdit.setTag(osBrandId);
                osBrandEdit.setText(brand.getBrand());
            }
        }
        applyDetail(okDetail);
    }

    /**
     * Track focus for any EditText and register it in allEdits
     */
    private void trackEditFocus(final EditText edit) {
        allEdits.add(edit);
        // On gaining focus the cursor moves to the end of any text and focusIndex is pointed at
        // the field after this one.
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    int currentEditId = edit.getId();
                    if (!TextUtils.isEmpty(edit.getText().toString())) {
                        edit.setSelection(edit.getText().toString().length());
                    }
                    OKJFCPageResultFragment.this.updateFocusIndexById(currentEditId);
                }
                if (!hasFocus) {
                    edit.getId();
                }
            }
        });
    }

    /**
     * Append remark EditText to a flow layout
     */
    private void addRemarkEdit(FlowLayout flowLayout) {
        // Same 80 by 25 dp size and 10 dp left and top margin as the parameter fields; the remark
        // allows 50 characters against 100 for parameters.
        int paraItemWith = ScreenUtils.dpToPx(getActivity(), 80.0f);
        int paraItemHeight = ScreenUtils.dpToPx(getActivity(), 25.0f);
        int paraItemMagin = ScreenUtils.dpToPx(getActivity(), 10.0f);

        EditText edit = new EditText(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(paraItemWith, paraItemHeight);
        layoutParams.setMargins(paraItemMagin, paraItemMagin, 0, 0);
        edit.setLayoutParams(layoutParams);
        edit.setSingleLine(true);
        edit.setFocusable(true);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        edit.setPadding(5, 0, 5, 0);
        edit.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_time_line));
        edit.setTextSize(14.0f);
        edit.setHintTextColor(getActivity().getResources().getColor(R.color.gray_text));
        edit.setHint("备注");
        // Added after the parameter fields, so it becomes child number odParaEdits.size() or
        // osParaEdits.size() of its flow, the index every remark lookup uses.
        flowLayout.addView(edit);
        InputValidators.bindChangeWatchers(edit);

        // A click or any focus change on the remark hides the custom keyboard; the remark is in no
        // parameter list, so onHide never moves focus to it.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardHelper.hide();
            }
        });
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                keyboardHelper.hide();
            }
        });
    }

    /**
     * Build parameter flow layout for OD/OS
     *
     * @param brand brand + param definitions
     * @param flowLayout target container
     * @param placement 1=OD, 2=OS
     */
    private void populateParaEdits(final BrandParaListBean brand, FlowLayout flowLayout, int placement) {
        // Old fields and the old remark are removed, and the matching side's list is cleared so
        // indexes stay aligned; a placement other than 1 or 2 empties the flow but clears no list.
        flowLayout.removeAllViews();
        if (placement == 1) {
            paraOdLayout.setVisibility(View.VISIBLE);
            odParaEdits.clear();
        } else if (placement == 2) {
            paraOsLayout.setVisibility(View.VISIBLE);
            osParaEdits.clear();
        }
        final List<BrandParaListBean.ParaListBean> paraList = brand.getPara_list();
        int paraItemWith = ScreenUtils.dpToPx(getActivity(), 80.0f);
        int paraItemHeight = ScreenUtils.dpToPx(getActivity(), 25.0f);
        int paraItemMagin = ScreenUtils.dpToPx(getActivity(), 10.0f);
        // A brand with no parameters leaves the flow empty, without a remark field either.
        if (paraList.size() > 0) {
            for (int i = 0; i < paraList.size(); i++) {
                final BrandParaListBean.ParaListBean paraBean = paraList.get(i);
                final EditText edit = new EditText(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(paraItemWith, paraItemHeight);
                layoutParams.setMargins(paraItemMagin, paraItemMagin, 0, 0);
                edit.setLayoutParams(layoutParams);
                // Prop type 2 is a choice field: not focusable, so a click opens the choice
                // dialog; other types are typed through the custom keyboard.
                if (paraBean.getProp_prop_type() == 2) {
                    edit.setFocusable(false);
                } else {
                    edit.setFocusable(true);
                }
                edit.setSingleLine(true);
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                edit.setPadding(5, 0, 5, 0);
                edit.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_time_line));
                edit.setTextSize(14.0f);
                edit.setHintTextColor(getActivity().getResources().getColor(R.color.gray_text));
                edit.setHint(paraBean.getPara_prop_name());
                flowLayout.addView(edit);
                if (placement == 1) {
                    odParaEdits.add(edit);
                } else if (placement == 2) {
                    osParaEdits.add(edit);
                }
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only non-focusable fields open the dialog; picks made through this
                        // listener post no ChangeEvent, unlike those attached in the
                        // new-prescription branch.
                        if (!edit.isFocusable()) {
                            brandPicker.showParaDialog(
                                    (String) edit.getTag(),
                                    getActivity(),
                                    paraBean.getList(),
                                    new ParaSelectDialog.OnSelectListener() {
                                        @Override
                                        public void onSelect(int index) {
                                            if (index < paraBean.getList().size()) {
                                                OKParaItemBean item = paraBean.getList().get(index);
                                                edit.setTag(item.getPara_choi_id());
                                                edit.setText(item.getProp_prop_value());
                                            }
                                        }
                                    });
                        }
                    }
                });
                edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // Gaining focus shows the custom keyboard for this field; every focus
                        // change, gained or lost, recomputes paraFocusIndex from this field's
                        // position.
                        if (hasFocus) {
                            keyboardHelper.showFor(edit);
                        }
                        updateFocusIndexByHash(edit.hashCode());
                    }
                });
            }
            addRemarkEdit(flowLayout);
        }

        // Rebuilt from both sides on every call, OD before OS, so paraFocusIndex always indexes
        // the current fields.
        allParaEdits.clear();
        allParaEdits.addAll(odParaEdits);
        allParaEdits.addAll(osParaEdits);

        OKDetailBean okDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetail == null) {
            return;
        }
        // When the saved detail asks for a new prescription (2) the fields stay as built;
        // otherwise they are locked only while firstLoad holds, so a brand chosen after the user
        // switched radios stays editable.
        if (okDetail.getIs_need_new_prescription() == 2) {
        } else if (firstLoad) {
            disableParaEdits();
        }
    }

    /**
     * Fill OD param fields from detail
     */
    private void fillOdParaValues(OKDetailBean detail, BrandParaListBean brand) {
        // Field i is paired with para_list.get(i) of the brand the fields were built from; each
        // saved parameter with an equal para_prop_id is written in, the last match winning. Choice
        // fields also take the choice id as their tag, which collectOdParas uses to find the
        // choice again.
        List<OKParaItemBean> odParas = detail.getOrth_od_paras();
        for (int i = 0; i < odParaEdits.size(); i++) {
            BrandParaListBean.ParaListBean paraHead = brand.getPara_list().get(i);
            if (paraHead == null) {
                continue;
            }
            for (int j = 0; j < odParas.size(); j++) {
                OKParaItemBean para = odParas.get(j);
                if (paraHead.getProp_prop_type() == 2) {
                    if (paraHead.getPara_prop_id() != null && paraHead.getPara_prop_id().equals(para.getPara_prop_id())) {
                        odParaEdits.get(i).setTag(para.getPara_choi_id());
                        odParaEdits.get(i).setText(para.getPara_value());
                    }
                } else if (paraHead.getPara_prop_id() != null && paraHead.getPara_prop_id().equals(para.getPara_prop_id())) {
                    odParaEdits.get(i).setText(para.getPara_value());
                }
            }
        }

        // The remark text is restored only when the brand had parameters and so a remark field
        // exists.
        EditText fbEdit = (EditText) odFlow.getChildAt(odParaEdits.size());
        if (fbEdit == null) {
            return;
        }
        fbEdit.setText(detail.getOrth_od_rem());
    }

    /**
     * Sets focusIndex to the field after the one with this id, or to that field itself when it is
     * last. Example: with three fields, focus on index 0 gives 1 and focus on index 2 gives 2;
     * with only the handle field registered the result is 0.
     */
    private void updateFocusIndexById(int id) {
        for (int i = 0; i < allEdits.size(); i++) {
            if (allEdits.get(i).getId() == id) {
                if (i == allEdits.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }

    /**
     * Fill OS param fields from detail
     */
    private void fillOsParaValues(OKDetailBean detail, BrandParaListBean brand) {
        List<OKParaItemBean> osParas = detail.getOrth_os_paras();
        for (int i = 0; i < osParaEdits.size(); i++) {
            // Field i reads header i of the OS brand; matching and tagging work as in
            // fillOdParaValues.
            BrandParaListBean.ParaListBean paraHead = brand.getPara_list().get(i);
            for (int j = 0; j < osParas.size(); j++) {
                OKParaItemBean para = osParas.get(j);
                if (paraHead.getProp_prop_type() == 2) {
                    if (paraHead.getPara_prop_id() != null && paraHead.getPara_prop_id().equals(para.getPara_prop_id())) {
                        osParaEdits.get(i).setTag(para.getPara_choi_id());
                        osParaEdits.get(i).setText(para.getPara_value());
                    }
                } else if (paraHead.getPara_prop_id() != null && paraHead.getPara_prop_id().equals(para.getPara_prop_id())) {
                    osParaEdits.get(i).setText(para.getPara_value());
                }
            }
        }

        EditText fbEdit = (EditText) osFlow.getChildAt(osParaEdits.size());
        if (fbEdit == null) {
            return;
        }
        fbEdit.setText(detail.getOrth_os_rem());
    }

    /**
     * Reads the OD brand from its tag; when it matches a loaded brand, the brand name, id and one
     * list of parameter entries are written into out. An empty tag or an unknown id returns out
     * unchanged.
     */
    private OKDetailBean collectOdParas(OKDetailBean out) {
        String odBrandId = (String) odBrandEdit.getTag();
        if (!TextUtils.isEmpty(odBrandId)) {
            BrandParaListBean odBrand = null;
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i).getBrand_id().equals(odBrandId)) {
                    odBrand = brands.get(i);
                }
            }
            if (odBrand != null) {
                out.setOrth_od_brand(odBrand.getBrand());
                out.setOrth_od_brand_id(odBrand.getBrand_id());
                List<OKParaItemBean> paraList = new ArrayList<>();
                for (int i = 0; i < odParaEdits.size(); i++) {
                    EditText odEdit = odParaEdits.get(i);
                    String odItemId = (String) odEdit.getTag();
                    BrandParaListBean.ParaListBean paraBean = odBrand.getPara_list().get(i);
                    List<OKParaItemBean> selectParaList = paraBean.getList();
                    // Fields with a tag, or whose definition has choices, take the choice path:
                    // only the choice whose para_choi_id equals the tag is added, so a choice
                    // field with nothing picked adds no entry. Only fields with neither a tag nor
                    // choices fall to the typed path.
                    if (!TextUtils.isEmpty(odItemId) || (selectParaList != null && selectParaList.size() > 0)) {
                        for (int j = 0; j < selectParaList.size(); j++) {
                            if (selectParaList.get(j).getPara_choi_id().equals(odItemId)) {
                                // The chosen entry is the object held in brands, so the property
                                // fields set next land on that shared entry too.
                                OKParaItemBean para = selectParaList.get(j);
                                para.setPara_prop_id(paraBean.getPara_prop_id());
                                para.setPara_prop_name(paraBean.getPara_prop_name());
                                para.setProp_prop_type(paraBean.getProp_prop_type());
                                para.setPara_value(para.getProp_prop_value());
                                paraList.add(para);
                            }
                        }
                    } else {
                        // Typed value: a new item with the header's property id, name and type and
                        // the trimmed text; an empty field still yields an entry with an empty
                        // value.
                        OKParaItemBean para = new OKParaItemBean();
                        para.setPara_prop_id(paraBean.getPara_prop_id());
                        para.setPara_prop_name(paraBean.getPara_prop_name());
                        para.setProp_prop_type(paraBean.getProp_prop_type());
                        para.setPara_value(odEdit.getText().toString().trim());
                        paraList.add(para);
                    }
                }
                // Replaces any OD parameter list already in out.
                out.setOrth_od_paras(paraList);
            }
        }
        return out;
    }

    /**
     * Same next-field rule as updateFocusIndexById, over allParaEdits and matching by hashCode.
     * Example: with two OD and two OS fields, focus on the second OD field (index 1) sets
     * paraFocusIndex to 2, the first OS field.
     */
    private void updateFocusIndexByHash(int hashCode) {
        for (int i = 0; i < allParaEdits.size(); i++) {
            if (allParaEdits.get(i).hashCode() == hashCode) {
                if (i == allParaEdits.size() - 1) {
                    paraFocusIndex = i;
                } else {
                    paraFocusIndex = i + 1;
                }
            }
        }
    }

    /**
     * Same steps as collectOdParas for the OS brand tag and osParaEdits, writing the OS brand and
     * parameters.
     */
    private OKDetailBean collectOsParas(OKDetailBean out) {
        String osBrandId = (String) osBrandEdit.getTag();
        if (!TextUtils.isEmpty(osBrandId)) {
            BrandParaListBean osBrand = null;
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i).getBrand_id().equals(osBrandId)) {
                    osBrand = brands.get(i);
                }
            }
            if (osBrand != null) {
                out.setOrth_os_brand(osBrand.getBrand());
                out.setOrth_os_brand_id(osBrand.getBrand_id());
                List<OKParaItemBean> paraList = new ArrayList<>();
                for (int i = 0; i < osParaEdits.size(); i++) {
                    EditText odEdit = osParaEdits.get(i);
                    String odItemId = (String) odEdit.getTag();
                    BrandParaListBean.ParaListBean paraBean = osBrand.getPara_list().get(i);
                    List<OKParaItemBean> selectParaList = paraBean.getList();
                    if (!TextUtils.isEmpty(odItemId) || (selectParaList != null && selectParaList.size() > 0)) {
                        for (int j = 0; j < selectParaList.size(); j++) {
                            if (selectParaList.get(j).getPara_choi_id().equals(odItemId)) {
                                OKParaItemBean para = selectParaList.get(j);
                                para.setPara_prop_id(paraBean.getPara_prop_id());
                                para.setPara_prop_name(paraBean.getPara_prop_name());
                                para.setProp_prop_type(paraBean.getProp_prop_type());
                                para.setPara_value(para.getProp_prop_value());
                                paraList.add(para);
                            }
                        }
                    } else {
                        OKParaItemBean para = new OKParaItemBean();
                        para.setPara_prop_id(paraBean.getPara_prop_id());
                        para.setPara_prop_name(paraBean.getPara_prop_name());
                        para.setProp_prop_type(paraBean.getProp_prop_type());
                        para.setPara_value(odEdit.getText().toString().trim());
                        paraList.add(para);
                    }
                }
                out.setOrth_os_paras(paraList);
            }
        }
        return out;
    }

    /**
     * For each loaded brand that matches a saved id, sets that side's brand tag and text from the
     * detail, rebuilds the side through populateParaEdits and then fills the saved values into the
     * new fields.
     */
    private void applyDetail(OKDetailBean detail) {
        // OD fields are restored only with a non-empty OD brand id and a non-empty OD parameter
        // list. OS fields are restored whenever the saved OS brand id matches a loaded brand.
        if (TextUtils.isEmpty(detail.getOrth_od_brand_id())) {
            // An empty OD brand id clears both brand fields and hides both parameter areas, OS
            // included; the loop below may rebuild the OS side.
            clearBrandFields();
        }
        List<OKParaItemBean> odParas = detail.getOrth_od_paras();
        boolean restoreOd = !TextUtils.isEmpty(detail.getOrth_od_brand_id()) && odParas != null && odParas.size() > 0;
        for (int i = 0; i < brands.size(); i++) {
            BrandParaListBean brand = brands.get(i);
            if (restoreOd && detail.getOrth_od_brand_id().equals(brand.getBrand_id())) {
                odBrandEdit.setTag(detail.getOrth_od_brand_id());
                odBrandEdit.setText(detail.getOrth_od_brand());
                populateParaEdits(brand, odFlow, 1);
                fillOdParaValues(detail, brand);
            }
            if (detail.getOrth_os_brand_id() != null && detail.getOrth_os_brand_id().equals(brand.getBrand_id())) {
                osBrandEdit.setTag(detail.getOrth_os_brand_id());
                osBrandEdit.setText(detail.getOrth_os_brand());
                populateParaEdits(brand, osFlow, 2);
                fillOsParaValues(detail, brand);
            }
        }
    }

    /**
     * Empty tags make collectOdParas and collectOsParas find no brand, so they leave the output's
     * brand data as passed in.
     */
    private void clearBrandFields() {
        odBrandEdit.setText("");
        odBrandEdit.setTag("");
        osBrandEdit.setText("");
        osBrandEdit.setTag("");
        paraOdLayout.setVisibility(View.GONE);
        paraOsLayout.setVisibility(View.GONE);
        odFlow.removeAllViews();
        osFlow.removeAllViews();
    }

    /**
     * Fetch brand + para list and apply
     */
    private void loadBrands() {
        // Shows a loading dialog that both callbacks dismiss.
        LoadingDialog2.show(getActivity());
        String deptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        ApiRepository.getBrandParaList(getContext(), deptId).subscribe(new ResultObserver<List<BrandParaListBean>>() {
            @Override
            public void onSuccess(List<BrandParaListBean> data) {
                LoadingDialog2.dismiss();
                // The response can arrive after the page has left its parent; the result is then
                // dropped before brands changes.
                if (getParentFragment() == null) return;
                brands.clear();
                brands.addAll(data);
                // fillBrandTags already runs applyDetail when a detail exists; the second
                // applyDetail below rebuilds the same fields, because populateParaEdits empties
                // each flow before adding to it.
                fillBrandTags();
                OKDetailBean okDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
                if (okDetail == null) {
                    return;
                }
                applyDetail(okDetail);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog2.dismiss();
                super.onError(e);
            }
        });
    }

    /**
     * Load brands and register the OD/OS brand field clicks
     */
    private void setupBrandPickers() {
        // Brands load asynchronously, so brand clicks before the response see an empty brands
        // list.
        loadBrands();
        // These clicks are handled by this fragment's onClick.
        odBrandEdit.setOnClickListener(this);
        osBrandEdit.setOnClickListener(this);
    }

    /**
     * Toggle between the fixed and unfixed follow-up layouts
     */
    private void setupDqGroup() {
        dqGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every switch posts through InputValidators.postEvent; choosing the fixed option
                // clears the unfixed text.
                InputValidators.postEvent();
                if (checkedId == R.id.rb_dq) {
                    dqLayout.setVisibility(View.VISIBLE);
                    notDqLayout.setVisibility(View.GONE);
                    followupNotFixedEdit.setText("");
                } else {
                    dqLayout.setVisibility(View.GONE);
                    notDqLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The recheck field opens a date picker through onClick instead of taking typed input.
        recheckTimesEdit.setOnClickListener(this);
    }

    /**
     * Move focus to the next field on Enter
     */
    public void onKeyEvent(KeyEvent event) {
        // Only Enter acts; it is ignored while the keep radio is checked or while focusIndex is
        // past the end of allEdits.
        if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            return;
        }
        if (allEdits == null || allEdits.size() == 0 || focusIndex >= allEdits.size()) {
            return;
        }
        if (keepPrescriptionRadio.isChecked()) {
            return;
        }
        EditText editText = allEdits.get(focusIndex);
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Brand fields open the picker only in new-prescription mode; an index of -1 from the
        // dialog means nothing was chosen.
        if (view.getId() == R.id.pipai_od_value) {
            if (keepPrescriptionRadio.isChecked()) {
                return;
            }
            brandPicker.showBrandDialog(
                    (String) odBrandEdit.getTag(),
                    getContext(),
                    brands,
                    new ParaSelectDialog.OnSelectListener() {
                        @Override
                        public void onSelect(int index) {
                            if (index == -1) {
                                return;
                            }
                            BrandParaListBean b = brands.get(index);
                            odBrandEdit.setTag(b.getBrand_id());
                            odBrandEdit.setText(b.getBrand());
                            // Choosing a brand rebuilds this side's fields from scratch,
                            // discarding values entered for the previous brand.
                            populateParaEdits(b, odFlow, 1);
                        }
                    });
        } else if (view.getId() == R.id.pipai_os_value) {
            if (keepPrescriptionRadio.isChecked()) {
                return;
            }
            brandPicker.showBrandDialog(
                    (String) osBrandEdit.getTag(),
                    getContext(),
                    brands,
                    new ParaSelectDialog.OnSelectListener() {
                        @Override
                        public void onSelect(int index) {
                            if (index == -1) {
                                return;
                            }
                            BrandParaListBean b = brands.get(index);
                            osBrandEdit.setTag(b.getBrand_id());
                            osBrandEdit.setText(b.getBrand());
                            populateParaEdits(b, osFlow, 2);
                        }
                    });
        } else if (view.getId() == R.id.et_recheck_times) {
            // The date picker opens only while the plan-date radio is checked; otherwise a notice
            // is shown and nothing changes.
            if (!jhDateRadio.isChecked()) {
                DialogUtils2.showNotice(getActivity(), "请先选择计划日期");
                return;
            }
            DatePickerHelper.showDatePickerDefaultForField((Context) getActivity(), recheckTimesEdit);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_okj_fc_result;
    }

    @Override
    protected void initViews() {
        paraOdLayout = rootView.findViewById(R.id.ll_para_od);
        paraOsLayout = rootView.findViewById(R.id.ll_para_os);
        odFlow = rootView.findViewById(R.id.id_flow_od);
        osFlow = rootView.findViewById(R.id.id_flow_os);
        handleEdit = rootView.findViewById(R.id.et_handle);
        newPrescriptionGroup = rootView.findViewById(R.id.rg_new);
        keepPrescriptionRadio = rootView.findViewById(R.id.rb_one);
        newPrescriptionRadio = rootView.findViewById(R.id.rb_two);
        odBrandEdit = rootView.findViewById(R.id.pipai_od_value);
        osBrandEdit = rootView.findViewById(R.id.pipai_os_value);
        timeText = rootView.findViewById(R.id.tv_time);
        dqGroup = rootView.findViewById(R.id.rg_dq);
        dqRadio = rootView.findViewById(R.id.rb_dq);
        notDqRadio = rootView.findViewById(R.id.rb_not_dq);
        oneDayRadio = rootView.findViewById(R.id.rb_one_day);
        oneWeekRadio = rootView.findViewById(R.id.rb_one_week);
        oneMonthRadio = rootView.findViewById(R.id.rb_one_month);
        threeMonthRadio = rootView.findViewById(R.id.rb_three_month);
        sixMonthRadio = rootView.findViewById(R.id.rb_six_month);
        yearRadio = rootView.findViewById(R.id.rb_year);
        periodGroup = rootView.findViewById(R.id.group);
        jhDateRadio = rootView.findViewById(R.id.rb_jh_date);
        recheckTimesEdit = rootView.findViewById(R.id.et_recheck_times);
        followupNotFixedEdit = rootView.findViewById(R.id.et_emr_followup_notfixed);
        dqLayout = rootView.findViewById(R.id.ll_dq);
        notDqLayout = rootView.findViewById(R.id.ll_not_dq);

        // Its hide callback moves focus to allParaEdits[paraFocusIndex], the field after the last
        // one focused, and only when that field is focusable, so locked fields are never focused
        // this way.
        keyboardHelper = new SafeKeyboardHelper(getActivity(), rootView, false, new SafeKeyboardHelper.OnKeyboardHideListener() {
            @Override
            public void onHide() {
                if (allParaEdits == null || paraFocusIndex >= allParaEdits.size()) {
                    return;
                }
                // paraFocusIndex here is read against allParaEdits. That is the list
                // updateFocusIndexByHash maintains.
                EditText editText = allParaEdits.get(paraFocusIndex);
                if (editText.isFocusable()) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
            }
        });

        // Prefixes the time label with a coloured asterisk rendered through Html.fromHtml.
        timeText.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> 本次随访时间"));

        // Order matters: the prescription and fixed or unfixed listeners are attached before
        // fillFormFromDetail restores their radios, so restoring runs them; initFollowUpGroups
        // comes after, so restoring a preset leaves followUpCount at 0 and fillData keeps whatever
        // count and unit the passed detail holds until the user picks a preset.
        initNewPrescriptionGroup();
        setupDqGroup();
        setupBrandPickers();
        fillFormFromDetail();

        initHandleField();
        initFollowUpGroups();
        // Runs 300 ms later on the thread that created the Handler. It greys out the parent's
        // right-hand view and makes it unclickable, unless the page has left its activity by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                ((RGPDetailFragment) OKJFCPageResultFragment.this.getParentFragment()).getRightSelView().setClickable(false);
                ((RGPDetailFragment) OKJFCPageResultFragment.this.getParentFragment()).getRightSelView().setTextColor(OKJFCPageResultFragment.this.getResources().getColor(R.color.gray_line));
            }
        }, 300);
    }

    @Override
    public void initData() {
    }

    /**
     * Fill form from okDetail
     */
    public void fillFormFromDetail() {
        // Does nothing when the parent holds no saved detail.
        OKDetailBean okDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetail == null) {
            return;
        }

        handleEdit.setText(okDetail.getHandle());

        // Value 2 selects new prescription, any other value keep; a radio change runs the
        // prescription listener, which clears firstLoad, so it is set back below.
        if (okDetail.getIs_need_new_prescription() == 2) {
            newPrescriptionRadio.setChecked(true);
        } else {
            keepPrescriptionRadio.setChecked(true);
            disableParaEdits();
        }
        firstLoad = true;

        // Follow-up type 0 restores the fixed layout with a preset or a planned date; any other
        // type shows the unfixed text.
        if (okDetail.getEmr_followup_type() == 0) {
            //X 个单位
            dqRadio.setChecked(true);
            dqLayout.setVisibility(View.VISIBLE);
            notDqLayout.setVisibility(View.GONE);

            int nextFollowUpTimeUnit = okDetail.getNext_follow_up_time_unit();
            //单位 (1:天 2:周 3:月 4:年 5:指定日期)
            if (nextFollowUpTimeUnit == 1) {
                oneDayRadio.setChecked(true);
            } else if (nextFollowUpTimeUnit == 2) {
                oneWeekRadio.setChecked(true);
            } else if (nextFollowUpTimeUnit == 3) {
                // Month units match only counts 1, 3 and 6, compared as strings; another count
                // leaves no preset checked.
                if (okDetail.getNext_follow_up_time().equals("1")) {
                    oneMonthRadio.setChecked(true);
                } else if (okDetail.getNext_follow_up_time().equals("3")) {
                    threeMonthRadio.setChecked(true);
                } else if (okDetail.getNext_follow_up_time().equals("6")) {
                    sixMonthRadio.setChecked(true);
                }
            } else if (nextFollowUpTimeUnit == 4) {
                yearRadio.setChecked(true);
            } else if (nextFollowUpTimeUnit == 5) {
                // Unit 5 restores a planned date, and the stored time is shown as the date text.
                jhDateRadio.setChecked(true);
                recheckTimesEdit.setText(okDetail.getNext_follow_up_time());
            }
        } else {
            notDqRadio.setChecked(true);
            dqLayout.setVisibility(View.GONE);
            notDqLayout.setVisibility(View.VISIBLE);
            followupNotFixedEdit.setText(okDetail.getEmr_followup_notfixed());
        }
    }

    /**
     * Write the result-page fields into the given detail
     */
    public OKDetailBean fillData(OKDetailBean okDetail) {
        // Returns the input unchanged when the views were never bound.
        EditText handle = this.handleEdit;
        if (handle == null) {
            return okDetail;
        }
        okDetail.setHandle(handle.getText().toString().trim());
        // New prescription (2): brands, parameters and remarks come from the screen, OD first and
        // then OS.
        if (newPrescriptionRadio.isChecked()) {
            okDetail.setIs_need_new_prescription(2);
            okDetail = collectOsParas(collectOdParas(okDetail));
            EditText odRemarkEdit = (EditText) odFlow.getChildAt(odParaEdits.size());
            if (odRemarkEdit != null) {
                okDetail.setOrth_od_rem(odRemarkEdit.getText().toString().trim());
            }
            EditText osRemarkEdit = (EditText) osFlow.getChildAt(osParaEdits.size());
            if (osRemarkEdit != null) {
                okDetail.setOrth_os_rem(osRemarkEdit.getText().toString().trim());
            }
        } else {
            // Keep (1): brands, parameters and remarks are copied from the parent's saved detail,
            // so anything left on screen is not written.
            OKDetailBean savedDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
            if (savedDetail != null) {
                okDetail.setOrth_od_brand(savedDetail.getOrth_od_brand());
                okDetail.setOrth_od_brand_id(savedDetail.getOrth_od_brand_id());
                okDetail.setOrth_od_paras(savedDetail.getOrth_od_paras());
                okDetail.setOrth_od_rem(savedDetail.getOrth_od_rem());
                okDetail.setOrth_os_brand(savedDetail.getOrth_os_brand());
                okDetail.setOrth_os_brand_id(savedDetail.getOrth_os_brand_id());
                okDetail.setOrth_os_paras(savedDetail.getOrth_os_paras());
                okDetail.setOrth_os_rem(savedDetail.getOrth_os_rem());
            }
            okDetail.setIs_need_new_prescription(1);
        }
        // Fixed type 0 writes the preset count and unit only when a preset was picked this session
        // (count above 0); unfixed type 1 writes the trimmed text instead.
        if (dqRadio.isChecked()) {
            int count = followUpCount;
            if (count > 0) {
                okDetail.setNext_follow_up_time(String.valueOf(count));
                okDetail.setNext_follow_up_time_unit(followUpUnit);
            }
            okDetail.setEmr_followup_type(0);
        } else {
            okDetail.setEmr_followup_type(1);
            okDetail.setEmr_followup_notfixed(followupNotFixedEdit.getText().toString().trim());
        }
        // Checked last so a planned date overrides any preset: the date text becomes
        // next_follow_up_time with unit 5. Example: after picking three months (unit 3, count 3)
        // and then the plan date, the output holds the date and unit 5.
        if (jhDateRadio.isChecked()) {
            okDetail.setNext_follow_up_time(recheckTimesEdit.getText().toString().trim());
            okDetail.setNext_follow_up_time_unit(5);
        }
        return okDetail;
    }
}
