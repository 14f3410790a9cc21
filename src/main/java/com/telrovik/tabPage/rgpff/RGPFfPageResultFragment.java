/*
 * Builds the result form for one follow-up: a handling note, whether a new lens prescription is
 * needed with brand, material and lens values for od and os, the follow-up schedule, and two
 * patient-guide checkboxes. initViews binds the views, installs listeners, starts the brand and
 * material loads and then fills the form from the parent's previous bean through showResult;
 * fillBrands and fillMaterials run again as each list arrives. Brand and material choices live as
 * list positions in the label tags, and fillData turns them back into ids and names. The period
 * radios keep followUpCount and followUpUnit, which fillData combines with the fixed, not-fixed
 * and planned-date choices, while onKeyEvent steps focus through focusFields in registration
 * order.
 */
package com.telrovik.tabPage.rgpff;

import com.telrovik.history.R;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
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
import app.common.util.DatePickerHelper;
import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.BrandMaterialDialog;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.BrandBean;
import com.veltevik.net.bean.record.MaterialBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Result tab of an RGP follow-up record. It must be hosted by RGPDetailFragment: it reads the
 * previous OKDetailBean from the parent, writes the form back into a bean in fillData, and
 * resets the parent's modified state after setup.
 */
public class RGPFfPageResultFragment extends BaseFragment {

    private TextView visitTimeText;
    private EditText handleEdit;
    private RadioGroup newPrescriptionGroup;
    private RadioButton noNewPrescriptionRadio;
    private RadioButton newPrescriptionRadio;
    private TextView odBrandText;
    private TextView osBrandText;
    private TextView odMaterialText;
    private TextView osMaterialText;
    private EditText odCurve;
    private EditText odCurve2;
    private EditText odDiameter;
    private EditText odDegree;
    private EditText odDegree2;
    private EditText odRemark;
    private EditText osCurve;
    private EditText osCurve2;
    private EditText osDiameter;
    private EditText osDegree;
    private EditText osDegree2;
    private EditText osRemark;
    private RadioButton fixedFollowUpRadio;
    private RadioButton notFixedFollowUpRadio;
    private RadioButton oneDayRadio;
    private RadioButton oneWeekRadio;
    private RadioButton oneMonthRadio;
    private RadioButton threeMonthRadio;
    private RadioButton sixMonthRadio;
    private RadioButton yearRadio;
    private RadioButton plannedDateRadio;
    private RadioGroup periodGroup;
    private CheckBox zjOperateCheck;
    private CheckBox hlCheck;
    private EditText recheckTimesEdit;
    private EditText notFixedRemarkEdit;
    private LinearLayout fixedLayout;
    private LinearLayout notFixedLayout;

    /**
     * The six od lens fields, in the order initViews adds them. enableEditing and disableEditing
     * walk this list and osEditTexts, so a lens field left out of them stays editable whatever
     * prescription choice is made.
     */
    private List<EditText> odEditTexts;
    private List<EditText> osEditTexts;

    /**
     * Opens the brand and material pick dialogs. It is created once in the constructor and reused
     * for every pick.
     */
    private BrandMaterialDialog pickerHelper;

    /**
     * Fields that Enter steps through, in the order bindEditTexts registers them: handleEdit at 0,
     * the six od fields at 1 to 6, the six os fields at 7 to 12. bindEditTexts clears it first, so
     * a repeated setup does not register a field twice.
     */
    private List<EditText> focusFields = new ArrayList<>();
    /**
     * Index into focusFields of the field Enter focuses next. It starts at 1, so Enter before any
     * field has had focus goes to odCurve.
     */
    private int nextFocusIndex = 1;

    /**
     * Fixed follow-up period as count plus unit code. The units are 1 day, 2 week, 3 month and 4
     * year, and 5 is reserved for a planned date. For example, "three months" is unit 3 with count
     * 3. A count of 0 means no period was picked, and fillData then writes no period.
     */
    private int followUpCount = 0;
    private int followUpUnit = 1;

    /**
     * Both lists start empty rather than null, so fillBrands and fillMaterials can run before the
     * server answers and simply match nothing.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    private List<MaterialBean> materialList = new ArrayList<>();

    /**
     * The lists and the dialog helper are made here so they exist before initViews, which only
     * clears and refills the lists.
     */
    public RGPFfPageResultFragment() {
        odEditTexts = new ArrayList<>();
        osEditTexts = new ArrayList<>();
        pickerHelper = new BrandMaterialDialog();
    }
    /**
     * The fixed and not-fixed radios are kept opposite by hand: each listener sets the other to
     * the reverse of its own state. The other radio's listener then sets this one to the state it
     * already has, and setChecked does not fire on an unchanged state, so the chain stops there.
     * Switching to fixed also clears the not-fixed remark.
     */
    private void setupCheckListeners() {
        fixedFollowUpRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notFixedFollowUpRadio.setChecked(!isChecked);
                if (isChecked) {
                    fixedLayout.setVisibility(View.VISIBLE);
                    notFixedLayout.setVisibility(View.GONE);
                    notFixedRemarkEdit.setText("");

                } else {
                    fixedLayout.setVisibility(View.GONE);
                    notFixedLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        notFixedFollowUpRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fixedFollowUpRadio.setChecked(!isChecked);
                if (isChecked) {
                    fixedLayout.setVisibility(View.GONE);
                    notFixedLayout.setVisibility(View.VISIBLE);
                } else {
                    fixedLayout.setVisibility(View.VISIBLE);
                    notFixedLayout.setVisibility(View.GONE);
                    notFixedRemarkEdit.setText("");
                }
            }
        });
        // The date field routes clicks to onClick, which opens a picker only while planned date is
        // chosen.
        recheckTimesEdit.setOnClickListener(this);
    }
    /**
     * Curves get the negative-sign validator and diameters the sign-char validator; degrees and
     * remarks get neither. A field added to the form needs a place both in the addFocusListener
     * calls and in applyInputFilters.
     */
    private void bindEditTexts() {
        focusFields.clear();
        InputValidators.bindNegativeSignValidator(getActivity(), odCurve);
        InputValidators.bindNegativeSignValidator(getActivity(), odCurve2);
        InputValidators.bindNegativeSignValidator(getActivity(), osCurve);
        InputValidators.bindNegativeSignValidator(getActivity(), osCurve2);
        InputValidators.bindSignCharValidator(getActivity(), odDiameter);
        InputValidators.bindSignCharValidator(getActivity(), osDiameter);

        // This call order is the Enter order that onKeyEvent follows.
        addFocusListener(handleEdit);
        addFocusListener(odCurve);
        addFocusListener(odCurve2);
        addFocusListener(odDiameter);
        addFocusListener(odDegree);
        addFocusListener(odDegree2);
        addFocusListener(odRemark);
        addFocusListener(osCurve);
        addFocusListener(osCurve2);
        addFocusListener(osDiameter);
        addFocusListener(osDegree);
        addFocusListener(osDegree2);
        addFocusListener(osRemark);

        applyInputFilters();
    }

    private void setupNewPrescriptionListener() {
        newPrescriptionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every prescription choice announces a change on the event bus, including choices
                // made by showResult.
                EventBusHost.getInstance().post(new ChangeEvent());
                // rb_one puts the previous bean's brand, material and lens values back before
                // locking the fields, so anything typed under a new prescription is replaced.
                // fillBrands refills the lens fields here because rb_two is already unchecked.
                if (checkedId == R.id.rb_one) {
                    RGPFfPageResultFragment.this.fillBrands();
                    RGPFfPageResultFragment.this.fillMaterials();
                    RGPFfPageResultFragment.this.disableEditing();

                } else if (checkedId == R.id.rb_two) {
                    // Unlocking keeps the current values, so the previous prescription becomes the
                    // starting point for edits.
                    RGPFfPageResultFragment.this.enableEditing();
                }
            }
        });

    }
    /**
     * Each period radio maps to a unit and count. Example: rb_six_month gives unit 3 and count 6,
     * fillData writes time "6" with unit 3, and showResult maps that pair back to sixMonthRadio.
     */
    private void setupPeriodListeners() {


        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventBusHost.getInstance().post(new ChangeEvent());

                if (checkedId == R.id.rb_one_day) {
                    followUpUnit = 1;
                    followUpCount=1;
                } else if (checkedId == R.id.rb_one_week) {
                    followUpUnit = 2;
                    followUpCount=1;
                } else if (checkedId == R.id.rb_one_month) {
                    followUpUnit = 3;
                    followUpCount=1;
                } else if (checkedId == R.id.rb_three_month) {
                    followUpUnit = 3;
                    followUpCount=3;
                } else if (checkedId == R.id.rb_six_month) {
                    followUpUnit = 3;
                    followUpCount=6;
                } else if (checkedId == R.id.rb_year) {
                    followUpUnit = 4;
                    followUpCount=1;
                }else{
                    plannedDateRadio.setChecked(true);
                    return;
                }

                // A period pick unchecks planned date and empties its text, so fillData does not
                // override the period with unit 5.
                plannedDateRadio.setChecked(false);
                recheckTimesEdit.setText("");
            }
        });
        plannedDateRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This posts on both check and uncheck, so a period pick that unchecks planned
                // date posts twice, once from each listener.
                EventBusHost.getInstance().post(new ChangeEvent());
                // Clears each period radio one by one. followUpCount is not reset here, because
                // the planned-date branch in fillData wins anyway.
                if(isChecked){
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

    private void applyInputFilters() {

        // Hands the same thirteen text fields that get focus listeners to
        // InputValidators.bindChangeWatchers.
        InputValidators.bindChangeWatchers(
                handleEdit,

                odCurve,
                odCurve2,
                odDiameter,
                odDegree,
                odDegree2,
                odRemark,

                osCurve,
                osCurve2,
                osDiameter,
                osDegree,
                osDegree2,
                osRemark
        );
    }

    /**
     * setFocusable(false) in disableEditing also clears focusable-in-touch-mode, so both flags are
     * set back here. Enabling the four labels lets their clicks reach onClick and open the
     * pickers.
     */
    private void enableEditing() {
        if (odEditTexts != null && odEditTexts.size() > 0) {
            for (int i = 0; i < odEditTexts.size(); i++) {
                odEditTexts.get(i).setFocusable(true);
                odEditTexts.get(i).setFocusableInTouchMode(true);
            }
        }
        if (osEditTexts != null && osEditTexts.size() > 0) {
            for (int i = 0; i < osEditTexts.size(); i++) {
                osEditTexts.get(i).setFocusable(true);
                osEditTexts.get(i).setFocusableInTouchMode(true);
            }
        }
        odBrandText.setEnabled(true);
        osBrandText.setEnabled(true);
        odMaterialText.setEnabled(true);
        osMaterialText.setEnabled(true);
    }

    /**
     * Lens fields keep their text but can no longer take focus or show a keyboard. Disabled labels
     * get no clicks, so no picker opens. fillData reads these fields only under a new
     * prescription, so locked values are never written.
     */
    private void disableEditing() {
        if (odEditTexts != null && odEditTexts.size() > 0) {
            for (int i = 0; i < odEditTexts.size(); i++) {
                odEditTexts.get(i).setFocusable(false);
            }
        }
        if (osEditTexts != null && osEditTexts.size() > 0) {
            for (int i = 0; i < osEditTexts.size(); i++) {
                osEditTexts.get(i).setFocusable(false);
            }
        }
        odBrandText.setEnabled(false);
        osBrandText.setEnabled(false);
        odMaterialText.setEnabled(false);
        osMaterialText.setEnabled(false);
    }

    private void fillBrands() {
        // The tag stores the position in brandList as a string. fillData uses it to look
        // the brand up, so it is only meaningful while brandList keeps the same contents. An id
        // that matches no entry leaves the text and tag as they were. With duplicate ids the last
        // match wins.
        OKDetailBean okDetailBean = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        // With no previous bean in the parent, the labels and lens fields stay as they are.
        if (okDetailBean == null) return;
        String odBrandId = okDetailBean.getRgp_od_brand_id();
        String osBrandId = okDetailBean.getRgp_os_brand_id();
        // One pass serves both eyes. When od and os name the same brand, both labels get the same
        // position.
        for (int i = 0; i < brandList.size(); i++) {
            BrandBean brandBean = brandList.get(i);
            if (brandBean.getBrand_id().equals(odBrandId)) {
                odBrandText.setTag(String.valueOf(i));
                odBrandText.setText(brandBean.getBrand_name());
            }
            if (brandBean.getBrand_id().equals(osBrandId)) {
                osBrandText.setTag(String.valueOf(i));
                osBrandText.setText(brandBean.getBrand_name());
            }
        }
        // The lens text fields are refilled here too, so fillMaterials does not repeat this. While
        // a new prescription is chosen they keep what the user typed, as the list may come late.
        if (!newPrescriptionRadio.isChecked()) fillEditTexts(okDetailBean);
    }

    private void fillMaterials() {
        OKDetailBean okDetailBean = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetailBean == null) return;
        String odMaterialId = okDetailBean.getRgp_od_material_id();
        String osMaterialId = okDetailBean.getRgp_os_material_id();
        // Matches the same way as fillBrands, on materialList, but leaves the lens fields alone.
        for (int i = 0; i < materialList.size(); i++) {
            MaterialBean materialBean = materialList.get(i);

            if (materialBean.getMaterial_id().equals(odMaterialId)) {
                odMaterialText.setTag(String.valueOf(i));
                odMaterialText.setText(materialBean.getMaterial_name());
            }
            if (materialBean.getMaterial_id().equals(osMaterialId)) {
                osMaterialText.setTag(String.valueOf(i));
                osMaterialText.setText(materialBean.getMaterial_name());
            }
        }
    }

    /**
     * On focus the cursor moves to the end of any text and nextFocusIndex moves past this field.
     * On blur the text is reformatted by view id: curves share one AmountFormatter method,
     * diameters another and degrees a third. Ids with no case, such as handleEdit and the remarks,
     * keep the text as typed.
     */
    private void addFocusListener(EditText editText) {
        focusFields.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int id = editText.getId();
                    if (!TextUtils.isEmpty(editText.getText().toString()))
                        editText.setSelection(editText.getText().toString().length());

                    updateNextFocusIndex(id);
                }
                if (!hasFocus) {
                    int id = editText.getId();
                    if (id == R.id.et_od_jihu1 ||
                            id == R.id.et_od_jihu2 ||
                            id == R.id.et_os_jihu1 ||
                            id == R.id.et_os_jihu2 ||
                            id == R.id.et_final_od_jihu1) {
                        AmountFormatter.formatPlainTwoDecimals(editText);
                    } else if (id == R.id.et_os_zj ||
                            id == R.id.et_od_zj) {
                        AmountFormatter.formatTwoDecimalPlaces(editText);
                    } else if (id == R.id.et_od_dushu1 ||
                            id == R.id.et_od_dushu2 ||
                            id == R.id.et_os_dushu1 ||
                            id == R.id.et_os_dushu2
                    ) {
                        AmountFormatter.formatSignedDisplay(editText);
                    } else if (id == R.id.naked_eye_look ||
                            id == R.id.naked_eye_os_look
                    ) {
                        AmountFormatter.padDecimalZeros(editText);
                    } else if (id == R.id.naked_eye_ball ||
                            id == R.id.naked_eye_os_ball ||
                            id == R.id.naked_eye_column ||
                            id == R.id.naked_eye_os_column
                    ) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    }
                }
            }
        });
    }
    /**
     * The dialog gets the label's current tag. The callback gets a position in brandList or -1. A
     * change event is posted before the -1 check, so even a dismissed dialog posts one, while -1
     * leaves the label text and tag as they were.
     */
    private void pickBrand(TextView textView) {
        pickerHelper.showBrandDialog((String) textView.getTag(), getContext(), brandList,(index)->{
            InputValidators.postEvent();
            if (index == -1)
                return;
            textView.setTag(String.valueOf(index));
            BrandBean brandBean = brandList.get(index);
            textView.setText(brandBean.getBrand_name());

        });
    }
    /**
     * Finds the focused field by view id and points nextFocusIndex at the field after it; the last
     * field points at itself. Example: focus on odRemark at index 6 gives 7, osCurve, while focus
     * on osRemark at index 12 gives 12, so Enter stays there. The loop does not stop at a match,
     * so with duplicate ids the last match decides.
     */
    private void updateNextFocusIndex(int id) {
        for (int i = 0; i < focusFields.size(); i++) {
            if (focusFields.get(i).getId() == id) {
                if (i == focusFields.size() - 1) {
                    nextFocusIndex = i;
                } else {
                    nextFocusIndex = i + 1;
                }
            }
        }
    }
    /**
     * Same flow as pickBrand, on materialList and the material labels.
     */
    private void pickMaterial(TextView textView) {
        pickerHelper.showMaterialDialog((String) textView.getTag(), getContext(), materialList,(index)->{
            InputValidators.postEvent();
            if (index == -1)
                return;
            textView.setTag(String.valueOf(index));
            MaterialBean materialBean = materialList.get(index);
            textView.setText(materialBean.getMaterial_name());
        });
    }
    /**
     * Copies only the twelve lens values. The handling note and the brand and material labels are
     * set by showResult and by fillBrands and fillMaterials.
     */
    private void fillEditTexts(OKDetailBean okDetailBean) {
        odCurve.setText(okDetailBean.getRgp_od_curve());
        odCurve2.setText(okDetailBean.getRgp_od_curve2());
        odDiameter.setText(okDetailBean.getRgp_od_diameter());
        odDegree.setText(okDetailBean.getRgp_od_degree());
        odDegree2.setText(okDetailBean.getRgp_od_degree2());
        odRemark.setText(okDetailBean.getRgp_od_rem());
        osCurve.setText(okDetailBean.getRgp_os_curve());
        osCurve2.setText(okDetailBean.getRgp_os_curve2());
        osDiameter.setText(okDetailBean.getRgp_os_diameter());
        osDegree.setText(okDetailBean.getRgp_os_degree());
        osDegree2.setText(okDetailBean.getRgp_os_degree2());
        osRemark.setText(okDetailBean.getRgp_os_rem());
    }
    /**
     * Fetches brands for the parent's visit department. The list is replaced rather than appended,
     * and fillBrands maps the previous bean's ids onto the new positions. With no parent left the
     * result is dropped, as fillBrands casts the parent.
     */
    private void loadBrands() {
        String deptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        ApiRepository.getBrandList(getContext(), deptId).subscribe(new ResultObserver<List<BrandBean>>() {
            @Override
            public void onResult(List<BrandBean> result) {
                if (getParentFragment() == null) return;
                brandList.clear();
                brandList.addAll(result);
                fillBrands();
            }
        });
    }

    /**
     * Same flow as loadBrands, for materials.
     */
    private void loadMaterials() {
        String deptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        ApiRepository.getMaterialList(getContext(), deptId).subscribe(new ResultObserver<List<MaterialBean>>() {
            @Override
            public void onResult(List<MaterialBean> result) {
                materialList.clear();
                materialList.addAll(result);
                fillMaterials();
            }
        });
    }
    /**
     * Both requests start here, and their results may arrive in either order. Each result fills
     * only its own labels.
     */
    private void loadLists(){
        loadBrands();
        loadMaterials();
        odBrandText.setOnClickListener(this);
        osBrandText.setOnClickListener(this);
    }
    /**
     * Only the Enter key code is handled. Nothing moves while no new prescription is chosen, since
     * the lens fields are then locked. Otherwise the field at nextFocusIndex is made focusable and
     * takes focus, and its focus listener then advances the index.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (focusFields == null || focusFields.size() == 0) return;
            if (noNewPrescriptionRadio.isChecked()) return;
            EditText editText = focusFields.get(nextFocusIndex);
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }
        }
    }
    /**
     * Writes the form into the given bean and returns that same bean. Under a new prescription
     * each label tag is parsed back to a list position, and the id and name at that position are
     * written; an empty tag leaves those bean fields as they were. Lens values are taken trimmed
     * from the fields. Otherwise every prescription field is copied from the parent's previous
     * bean.
     */
    public OKDetailBean fillData(OKDetailBean okDetailBean) {
        okDetailBean.setHandle(handleEdit.getText().toString().trim());
        if (newPrescriptionRadio.isChecked()) {
            okDetailBean.setIs_need_new_prescription(2);

            // The tag is a position set by fillBrands or pickBrand. Example: tag "2" reads
            // brandList.get(2).
            String odTag = (String) odBrandText.getTag();
            if (!TextUtils.isEmpty(odTag)) {
                int index = NumberParser.parseInt(odTag);
                BrandBean brandBean = brandList.get(index);
                okDetailBean.setRgp_od_brand_id(brandBean.getBrand_id());
                okDetailBean.setRgp_od_brand(brandBean.getBrand_name());

            }
            String osTag = (String) osBrandText.getTag();
            if (!TextUtils.isEmpty(osTag)) {
                int index = NumberParser.parseInt(osTag);
                BrandBean brandBean = brandList.get(index);
                okDetailBean.setRgp_os_brand_id(brandBean.getBrand_id());
                okDetailBean.setRgp_os_brand(brandBean.getBrand_name());
            }
            String odTag2 = (String) odMaterialText.getTag();
            if (!TextUtils.isEmpty(odTag2)) {
                int index = NumberParser.parseInt(odTag2);
                MaterialBean materialBean = materialList.get(index);
                okDetailBean.setRgp_od_material_id(materialBean.getMaterial_id());
                okDetailBean.setRgp_od_material(materialBean.getMaterial_name());
            }
            String osTag2 = (String) osMaterialText.getTag();
            if (!TextUtils.isEmpty(osTag2)) {
                int index = NumberParser.parseInt(osTag2);
                MaterialBean materialBean = materialList.get(index);
                okDetailBean.setRgp_os_material_id(materialBean.getMaterial_id());
                okDetailBean.setRgp_os_material(materialBean.getMaterial_name());
            }

            okDetailBean.setRgp_od_curve(odCurve.getText().toString().trim());
            okDetailBean.setRgp_od_curve2(odCurve2.getText().toString().trim());
            okDetailBean.setRgp_od_diameter(odDiameter.getText().toString().trim());
            okDetailBean.setRgp_od_degree(odDegree.getText().toString().trim());
            okDetailBean.setRgp_od_degree2(odDegree2.getText().toString().trim());
            okDetailBean.setRgp_od_rem(odRemark.getText().toString().trim());

            okDetailBean.setRgp_os_curve(osCurve.getText().toString().trim());
            okDetailBean.setRgp_os_curve2(osCurve2.getText().toString().trim());
            okDetailBean.setRgp_os_diameter(osDiameter.getText().toString().trim());
            okDetailBean.setRgp_os_degree(osDegree.getText().toString().trim());
            okDetailBean.setRgp_os_degree2(osDegree2.getText().toString().trim());
            okDetailBean.setRgp_os_rem(osRemark.getText().toString().trim());

        } else {
            // 连带上一级继承下来的数据(带入处方)
            OKDetailBean lastOkDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
            if (lastOkDetail != null) {
                okDetailBean.setRgp_od_brand_id(lastOkDetail.getRgp_od_brand_id());
                okDetailBean.setRgp_od_brand(lastOkDetail.getRgp_od_brand());
                okDetailBean.setRgp_os_brand_id(lastOkDetail.getRgp_os_brand_id());
                okDetailBean.setRgp_os_brand(lastOkDetail.getRgp_os_brand());

                okDetailBean.setRgp_od_material_id(lastOkDetail.getRgp_od_material_id());
                okDetailBean.setRgp_od_material(lastOkDetail.getRgp_od_material());
                okDetailBean.setRgp_os_material_id(lastOkDetail.getRgp_os_material_id());
                okDetailBean.setRgp_os_material(lastOkDetail.getRgp_os_material());

                okDetailBean.setRgp_od_curve(lastOkDetail.getRgp_od_curve());
                okDetailBean.setRgp_od_curve2(lastOkDetail.getRgp_od_curve2());
                okDetailBean.setRgp_od_diameter(lastOkDetail.getRgp_od_diameter());
                okDetailBean.setRgp_od_degree(lastOkDetail.getRgp_od_degree());
                okDetailBean.setRgp_od_degree2(lastOkDetail.getRgp_od_degree2());
                okDetailBean.setRgp_od_rem(lastOkDetail.getRgp_od_rem());

                okDetailBean.setRgp_os_curve(lastOkDetail.getRgp_os_curve());
                okDetailBean.setRgp_os_curve2(lastOkDetail.getRgp_os_curve2());
                okDetailBean.setRgp_os_diameter(lastOkDetail.getRgp_os_diameter());
                okDetailBean.setRgp_os_degree(lastOkDetail.getRgp_os_degree());
                okDetailBean.setRgp_os_degree2(lastOkDetail.getRgp_os_degree2());
                okDetailBean.setRgp_os_rem(lastOkDetail.getRgp_os_rem());

            }
            okDetailBean.setIs_need_new_prescription(1);

        }
        // Fixed with a period, for example three months, writes time "3" with unit 3. With count 0
        // the time and unit stay as they were in the bean. Not fixed writes type 1 and the trimmed
        // remark.
        if (fixedFollowUpRadio.isChecked()) {
            if (followUpCount > 0) {
                okDetailBean.setNext_follow_up_time(String.valueOf(followUpCount));
                okDetailBean.setNext_follow_up_time_unit(followUpUnit);
            }
            okDetailBean.setEmr_followup_type(0);

        } else {
            okDetailBean.setEmr_followup_type(1);
            okDetailBean.setEmr_followup_notfixed(notFixedRemarkEdit.getText().toString().trim());
        }
        // This runs after the fixed branch, so a checked planned date overrides any period: time
        // becomes the date text and the unit 5. It does not depend on the fixed choice, so it also
        // runs under not fixed if planned date is still checked.
        if (plannedDateRadio.isChecked()) {
            okDetailBean.setNext_follow_up_time(recheckTimesEdit.getText().toString().trim());
            okDetailBean.setNext_follow_up_time_unit(5);
        }
        // A comma list of checked options: "1", "2" or "1,2". It is an empty string when neither
        // is checked, which showResult reads back as nothing checked.
        String patientGuide = "";
        if (zjOperateCheck.isChecked()) {
            patientGuide = "1";
        }
        // Example: both boxes give "1" and then "1,2", and only hlCheck gives "2".
        if (hlCheck.isChecked()) {
            if (TextUtils.isEmpty(patientGuide))
                patientGuide = "2";
            else patientGuide += ",2";
        }
        okDetailBean.setPatient_guide(patientGuide);
        return okDetailBean;
    }



    @Override
    protected int getLayoutId() {
        // initViews finds every view of this form in this layout through rootView.
        return R.layout.fragment_rgp_ff_result;
    }

    @Override
    protected void initViews() {
        odBrandText = rootView.findViewById(R.id.pipai_od_value);
        odMaterialText = rootView.findViewById(R.id.caizhi_od_value);
        odCurve = rootView.findViewById(R.id.et_od_jihu1);
        odCurve2 = rootView.findViewById(R.id.et_od_jihu2);
        odDiameter = rootView.findViewById(R.id.et_od_zj);
        odDegree = rootView.findViewById(R.id.et_od_dushu1);
        odDegree2 = rootView.findViewById(R.id.et_od_dushu2);
        odRemark = rootView.findViewById(R.id.et_od_remark);
        // Cleared first, so a repeated initViews replaces the views instead of adding them twice.
        odEditTexts.clear();
        odEditTexts.add(odCurve);
        odEditTexts.add(odCurve2);
        odEditTexts.add(odDiameter);
        odEditTexts.add(odDegree);
        odEditTexts.add(odDegree2);
        odEditTexts.add(odRemark);

        osBrandText = rootView.findViewById(R.id.pipai_os_value);
        osMaterialText = rootView.findViewById(R.id.caizhi_os_value);
        osCurve = rootView.findViewById(R.id.et_os_jihu1);
        osCurve2 = rootView.findViewById(R.id.et_os_jihu2);
        osDiameter = rootView.findViewById(R.id.et_os_zj);
        osDegree = rootView.findViewById(R.id.et_os_dushu1);
        osDegree2 = rootView.findViewById(R.id.et_os_dushu2);
        osRemark = rootView.findViewById(R.id.et_os_remark);
        osEditTexts.clear();
        osEditTexts.add(osCurve);
        osEditTexts.add(osCurve2);
        osEditTexts.add(osDiameter);
        osEditTexts.add(osDegree);
        osEditTexts.add(osDegree2);
        osEditTexts.add(osRemark);

        handleEdit = rootView.findViewById(R.id.et_handle);
        newPrescriptionGroup = rootView.findViewById(R.id.rg_new);
        noNewPrescriptionRadio = rootView.findViewById(R.id.rb_one);
        newPrescriptionRadio = rootView.findViewById(R.id.rb_two);
        visitTimeText = rootView.findViewById(R.id.tv_time);

        fixedFollowUpRadio = rootView.findViewById(R.id.rb_dq);
        notFixedFollowUpRadio = rootView.findViewById(R.id.rb_not_dq);
        oneDayRadio = rootView.findViewById(R.id.rb_one_day);
        oneWeekRadio = rootView.findViewById(R.id.rb_one_week);
        oneMonthRadio = rootView.findViewById(R.id.rb_one_month);
        threeMonthRadio = rootView.findViewById(R.id.rb_three_month);
        sixMonthRadio = rootView.findViewById(R.id.rb_six_month);
        yearRadio = rootView.findViewById(R.id.rb_year);
        periodGroup = rootView.findViewById(R.id.group);

        plannedDateRadio = rootView.findViewById(R.id.rb_jh_date);

        zjOperateCheck = rootView.findViewById(R.id.cb_dj_zj_operate);
        hlCheck = rootView.findViewById(R.id.cb_dj_hl);
        recheckTimesEdit = rootView.findViewById(R.id.et_recheck_times);
        notFixedRemarkEdit = rootView.findViewById(R.id.et_emr_followup_notfixed);
        fixedLayout = rootView.findViewById(R.id.ll_dq);
        notFixedLayout = rootView.findViewById(R.id.ll_not_dq);

        visitTimeText.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> 本次随访时间"));

        // All four labels send clicks to onClick. Each opens its picker only while the label is
        // enabled.
        odBrandText.setOnClickListener(this);
        osBrandText.setOnClickListener(this);
        odMaterialText.setOnClickListener(this);
        osMaterialText.setOnClickListener(this);

        // Listeners are installed before showResult so its setChecked calls run them. Example: a
        // saved unit 3 with time "6" checks sixMonthRadio, and the period listener restores count
        // 6 and unit 3. Without this order followUpCount would stay 0, and fillData would write no
        // period for an untouched form.
        setupCheckListeners();
        bindEditTexts();
        setupPeriodListeners();
        setupNewPrescriptionListener();

        // Lists load in the background, while showResult runs now. Brand and material names appear
        // only when their lists arrive and fillBrands and fillMaterials run again.
        loadLists();
        showResult();

        // 初始化完成后重置父页面的修改状态 (unless the page has left its activity by then)
        new Handler().postDelayed(new Runnable() {
            // Posted after showResult, whose setChecked calls post ChangeEvents through the
            // listeners. It clears the parent's dirty flag, makes its right-hand selector view
            // unclickable and gives that view the gray line color.
            @Override
            public void run() {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RGPDetailFragment) getParentFragment()).setDirty(false);
                        ((RGPDetailFragment) getParentFragment()).getRightSelView().setClickable(false);
                        ((RGPDetailFragment) getParentFragment()).getRightSelView()
                                .setTextColor(RGPFfPageResultFragment.this.getResources().getColor(R.color.gray_line));
                    }
                });
            }
        }, 300);
    }

    @Override
    public void initData() {

    }

    /**
     * Returns false when any of the ten numeric lens fields carries the tag string "false"; a null
     * or any other tag passes, and the remarks are not checked. Example: odDiameter tagged "false"
     * makes the result false whatever the others hold. Nothing in this class sets these tags.
     */
    public boolean checkInput() {
        boolean canCommit = odCurve.getTag() == null || !odCurve.getTag().equals("false");
        boolean canCommit2 = odCurve2.getTag() == null || !odCurve2.getTag().equals("false");
        boolean canCommit3 = odDiameter.getTag() == null || !odDiameter.getTag().equals("false");
        boolean canCommit4 = odDegree.getTag() == null || !odDegree.getTag().equals("false");
        boolean canCommit5 = odDegree2.getTag() == null || !odDegree2.getTag().equals("false");
        boolean canCommit6 = osCurve.getTag() == null || !osCurve.getTag().equals("false");
        boolean canCommit7 = osCurve2.getTag() == null || !osCurve2.getTag().equals("false");
        boolean canCommit8 = osDiameter.getTag() == null || !osDiameter.getTag().equals("false");
        boolean canCommit9 = osDegree.getTag() == null || !osDegree.getTag().equals("false");
        boolean canCommit10 = osDegree2.getTag() == null || !osDegree2.getTag().equals("false");

        return canCommit && canCommit2 &&
                canCommit3 && canCommit4 &&
                canCommit5 && canCommit6&&canCommit7 &&
                canCommit8 && canCommit9&&
                canCommit10;
    }

    /**
     * Fills every control from the parent's previous bean, and does nothing when that bean is
     * null. Prescription 2 checks rb_two and unlocks the lens fields; any other value checks
     * rb_one and locks them.
     */
    public void showResult() {
        OKDetailBean okDetailBean = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetailBean == null) return;
        handleEdit.setText(okDetailBean.getHandle());
        fillEditTexts(okDetailBean);
        if (okDetailBean.getIs_need_new_prescription() == 2) {
            newPrescriptionRadio.setChecked(true);
            enableEditing();
        } else {
            noNewPrescriptionRadio.setChecked(true);
            disableEditing();
        }
        if (okDetailBean.getEmr_followup_type() == 0) {
            fixedFollowUpRadio.setChecked(true);
            fixedLayout.setVisibility(View.VISIBLE);
            notFixedLayout.setVisibility(View.GONE);
            // Unit 3 needs time "1", "3" or "6" to pick a radio, so "2" under unit 3 leaves every
            // period radio unchecked. Unit 5 checks planned date and puts the time text in the
            // date field. Any other unit picks nothing.
            switch (okDetailBean.getNext_follow_up_time_unit()) {
                case 1:
                    oneDayRadio.setChecked(true);
                    break;
                case 2:
                    oneWeekRadio.setChecked(true);
                    break;
                case 3:
                    if (okDetailBean.getNext_follow_up_time().equals("1")) {
                        oneMonthRadio.setChecked(true);
                        break;
                    } else if (okDetailBean.getNext_follow_up_time().equals("3")) {
                        threeMonthRadio.setChecked(true);
                        break;
                    } else if (okDetailBean.getNext_follow_up_time().equals("6")) {
                        sixMonthRadio.setChecked(true);
                        break;
                    }
                    break;
                case 4:
                    yearRadio.setChecked(true);
                    break;
                case 5:
                    plannedDateRadio.setChecked(true);
                    recheckTimesEdit.setText(okDetailBean.getNext_follow_up_time());
                    break;
            }
        } else {
            // Any type other than 0 shows the not-fixed layout with its saved remark.
            notFixedFollowUpRadio.setChecked(true);
            fixedLayout.setVisibility(View.GONE);
            notFixedLayout.setVisibility(View.VISIBLE);
            notFixedRemarkEdit.setText(okDetailBean.getEmr_followup_notfixed());
        }
        String patientGuide = okDetailBean.getPatient_guide();
        if (!TextUtils.isEmpty(patientGuide)) {
            // Splits the comma list that fillData writes. Example: "1,2" checks both boxes. Items
            // other than "1" and "2" are ignored, and boxes are only ever checked here, never
            // unchecked.
            String[] split = patientGuide.split(",");
            for (String item : split) {
                if (item.equals("1")) {
                    zjOperateCheck.setChecked(true);
                }
                if (item.equals("2")) {
                    hlCheck.setChecked(true);
                }

            }
        }

    }
    @Override
    public boolean isPermissionGranted() {
        // This fragment reports false.
        return false;
    }
    @Override
    public void onClick(View v) {
        // super runs first, then the view id picks the brand picker, the material picker or the
        // date field.
        super.onClick(v);
        if(v.getId()==R.id.pipai_od_value){
            pickBrand(odBrandText);
        }else if(v.getId()==R.id.pipai_os_value){
            pickBrand(osBrandText);
        }else if(v.getId()==R.id.caizhi_od_value){
            pickMaterial(odMaterialText);
        }else if(v.getId()==R.id.caizhi_os_value){
            pickMaterial(osMaterialText);
        }else if(v.getId()==R.id.et_recheck_times){
            // Without planned date chosen, a notice is shown and no picker opens.
            if (!plannedDateRadio.isChecked()) {
                DialogUtils2.showNotice(getActivity(), "请先选择计划日期");
                return;
            }
            // recheckTimesEdit goes to the date picker helper, and fillData later reads its text
            // as the planned time with unit 5.
            DatePickerHelper.showDatePickerDefaultForField((Context) getActivity(), recheckTimesEdit);
        }
    }

}
