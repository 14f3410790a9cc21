/*
 * Shows and collects the result part of an RGP follow-up record: whether a new lens prescription
 * is needed, the OD and OS brand, material, curve, diameter, degree and remark fields, and when
 * the next follow-up falls. initViews looks up the views, wires the listeners, starts loading the
 * brand and material lists, and fills the form from the RGPDetail held by the parent
 * RGPDetailFragment. Chosen brands and materials are kept as list-index strings in the picker
 * views' tags, so brandList and materialList must hold the matching entries before a tag is
 * resolved. The public fillData copies the form into a record, checkInput tests the validator
 * tags, and onKeyEvent moves focus on Enter. Radio-group changes post a ChangeEvent on the shared
 * event bus.
 */
package com.telrovik.tabPage.rgpfc;

import com.telrovik.history.R;
import android.os.Handler;
import android.text.Html;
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
import com.telrovik.utils.BrandMaterialDialog.IndexSelectListener;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.BrandBean;
import com.veltevik.net.bean.record.MaterialBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

import java.util.ArrayList;
import java.util.List;

public class RGPFCPageResultFragment extends BaseFragment {

    /**
     * Label above the follow-up section; initViews gives it a coloured asterisk through
     * Html.fromHtml.
     */
    private TextView  tvTime;

    private TextView  bareText;
    /**
     * Free-text handling note, saved with setHandle and the first stop in the Enter focus order.
     */
    private EditText  handle;
    /**
     * rb_one means no new prescription (saved as 1), rb_two means a new one is needed (saved as
     * 2).
     */
    private RadioGroup newPrescriptionGroup;
    private RadioButton rbNoNewPrescription;
    private RadioButton rbNewPrescription;
    private EditText  odBrandValue;
    private EditText  odMaterialValue;
    private EditText  odCurve;
    private EditText  odCurve2;
    private EditText  odDiameter;
    private EditText  odDegree;
    private EditText  odDegree2;
    private EditText  odRemark;
    private EditText  osBrandValue;
    private EditText  osMaterialValue;
    private EditText  osCurve;
    private EditText osCurve2;
    private EditText  osDiameter;
    private EditText  osDegree;
    private EditText  osDegree2;
    private EditText  osRemark;
    /**
     * Regular follow-up; rbNotDq is the irregular choice, and the two are kept opposite by paired
     * listeners rather than by a shared group.
     */
    private RadioButton rbDq;
    private RadioButton rbOneDay;
    /**
     * Planned-date choice; fillData saves it with unit 5 and the text of etRecheckTimes.
     */
    private RadioButton rbJhDate;
    /**
     * Fixed-interval group; its listener turns the checked button into followUpUnit and
     * followUpNumber.
     */
    private RadioGroup group;
    private RadioGroup rgDq;
    /**
     * Holds the planned date, which is only filled through the date picker once rbJhDate is
     * checked.
     */
    private EditText  etRecheckTimes;
    private EditText etEMrFollowupNotfixed;
    private LinearLayout llDq;
    private LinearLayout llNotDq;
    private RadioButton rbNotDq;
    private RadioButton rbOneWeek;
    private RadioButton rbOneMonth;
    private RadioButton rbThreeMonth;
    private RadioButton rbSixMonth;
    private RadioButton rbYear;
    /**
     * Enter-key focus order, filled by watchFocus in initEditTexts: handle, the six OD fields,
     * then the six OS fields, 13 entries in all.
     */
    private List<EditText> focusViews = new ArrayList<>();
    /**
     * Starts at 1, so an Enter press before any field has had focus moves to odCurve, the second
     * entry.
     */
    private int index = 1; //界面焦点view的下一跳index
    /**
     * 复查时间单位（天/周/月/年）1:天，2:周，3:月，4:年
     */
    private int followUpUnit = 1;
    /**
     * 复查时间数值 1,3,6
     */
    private int followUpNumber = 0;

    /**
     * Resolved by the index strings kept in odBrandValue/osBrandValue tags; replaced in full on
     * every successful load.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    private List<MaterialBean> materialList = new ArrayList<>();
    /**
     * Shared picker dialog for all four brand and material fields; it gets the current tag so it
     * can show the present choice.
     */
    private BrandMaterialDialog chooser = new BrandMaterialDialog();



    /**
     * Keeps the regular and irregular buttons opposite. Checking rbDq calls
     * rbNotDq.setChecked(false); if that changes rbNotDq, its listener calls
     * rbDq.setChecked(true), which is already true, so no further callback fires and the loop
     * ends. The regular panel is shown and the irregular text is cleared.
     */
    private void bindCurrentListeners() {
        rbDq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbNotDq.setChecked(!isChecked);
                if (isChecked) {
                    llDq.setVisibility(View.VISIBLE);
                    llNotDq.setVisibility(View.GONE);
                    etEMrFollowupNotfixed.setText("");//不定期复查(文字)
                } else {
                    llDq.setVisibility(View.GONE);
                    llNotDq.setVisibility(View.VISIBLE);
                }
            }
        });
        rbNotDq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbDq.setChecked(!isChecked);
                if (!isChecked) {
                    llDq.setVisibility(View.VISIBLE);
                    llNotDq.setVisibility(View.GONE);
                    etEMrFollowupNotfixed.setText("");//不定期复查(文字)
                } else {
                    llDq.setVisibility(View.GONE);
                    llNotDq.setVisibility(View.VISIBLE);
                }
            }
        });
        // The date picker opens only while the planned-date option is checked; otherwise a notice
        // is shown and the field stays as it was.
        etRecheckTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查是否选择计划日期
                if (!rbJhDate.isChecked()) {
                    DialogUtils2.showNotice(getActivity(), "请先选择计划日期");
                    return;
                }
                DatePickerHelper.showDatePickerDefaultForField(getActivity(), etRecheckTimes);
            }
        });


    }

    /**
     * Choosing no new prescription reloads the parent's saved values into the fields and makes the
     * twelve curve to remark fields unfocusable; choosing a new one makes them editable again. The
     * brand and material pickers are blocked separately in onClick.
     */
    private void bindNewPrescriptionListeners() {
        newPrescriptionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventBusHost.getInstance().post(new ChangeEvent());
                if (checkedId == R.id.rb_one) {//不需要新处方
                    //获取已有详情数据
                    RGPDetail rgpDetail = ((RGPDetailFragment) getParentFragment()).getRgpDetail();
                    // With no saved detail the fields keep their text and focusability unchanged.
                    if (rgpDetail == null) return;
                    //填充字段
                    fillBrandFields();
                    fillMaterialFields();
                    showDetail(rgpDetail);
                    setFocusableAll(false, odCurve, odCurve2, odDiameter,
                            odDegree, odDegree2, odRemark, osCurve, osCurve2,
                            osDiameter, osDegree, osDegree2, osRemark);
                } else if (checkedId == R.id.rb_two) {
                    setFocusableAll(true, odCurve, odCurve2, odDiameter,
                            odDegree, odDegree2, odRemark, osCurve, osCurve2,
                            osDiameter, osDegree, osDegree2, osRemark);
                }
            }
        });
        // Checked after the listener is attached, so the listener runs whenever this call changes
        // the checked state; fillViews may later switch to the new-prescription button.
        rbNoNewPrescription.setChecked(true);
    }

    /**
     * Bound after fillViews in initViews, so restoring the saved choices neither posts ChangeEvent
     * nor runs these handlers.
     */
    private void bindFollowUpListeners() {
        rgDq.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventBusHost.getInstance().post(new ChangeEvent());
            }
        });
        // Maps each interval to a unit and count, e.g. rb_six_month gives unit 3 (month) and
        // number 6, rb_year gives unit 4 and number 1. Any other id, such as the planned-date
        // button, re-checks rbJhDate and returns with the unit and number as they were. Choosing
        // an interval unchecks the planned date and clears its text.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventBusHost.getInstance().post(new ChangeEvent());
                if (checkedId == R.id.rb_one_day) {
                    followUpUnit = 1;
                    followUpNumber = 1;
                } else if (checkedId == R.id.rb_one_week) {
                    followUpUnit = 2;
                    followUpNumber = 1;
                } else if (checkedId == R.id.rb_one_month) {
                    followUpUnit = 3;
                    followUpNumber = 1;
                } else if (checkedId == R.id.rb_three_month) {
                    followUpUnit = 3;
                    followUpNumber = 3;
                } else if (checkedId == R.id.rb_six_month) {
                    followUpUnit = 3;
                    followUpNumber = 6;
                } else if (checkedId == R.id.rb_year) {
                    followUpUnit = 4;
                    followUpNumber = 1;
                } else {
                    rbJhDate.setChecked(true);
                    return;
                }
                rbJhDate.setChecked(false);
                etRecheckTimes.setText("");
            }
        });
        // Checking the planned date unchecks all six interval buttons, so an interval and a
        // planned date are not both shown as chosen.
        rbJhDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbOneDay.setChecked(false);
                    rbOneWeek.setChecked(false);
                    rbOneMonth.setChecked(false);
                    rbThreeMonth.setChecked(false);
                    rbSixMonth.setChecked(false);
                    rbYear.setChecked(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rgp_fc_result;
    }

    /**
     * The order matters: the prescription and regular/irregular listeners are bound before
     * fillViews so the restored state locks fields and toggles panels; the brand and material
     * loads start before fillViews; the follow-up listeners come last.
     */
    @Override
    protected void initViews() {
        bareText = rootView.findViewById(R.id.tv_bare);
        handle = rootView.findViewById(R.id.et_handle);
        newPrescriptionGroup = rootView.findViewById(R.id.rg_new);
        rbNoNewPrescription = rootView.findViewById(R.id.rb_one);
        rbNewPrescription = rootView.findViewById(R.id.rb_two);
        odBrandValue = rootView.findViewById(R.id.pipai_od_value);
        odMaterialValue = rootView.findViewById(R.id.caizhi_od_value);
        odCurve = rootView.findViewById(R.id.et_od_jihu1);
        odCurve2 = rootView.findViewById(R.id.et_od_jihu2);
        odDiameter = rootView.findViewById(R.id.et_od_zj);
        odDegree = rootView.findViewById(R.id.et_od_dushu1);
        odDegree2 = rootView.findViewById(R.id.et_od_dushu2);
        odRemark = rootView.findViewById(R.id.et_od_remark);
        osBrandValue = rootView.findViewById(R.id.pipai_os_value);
        osMaterialValue = rootView.findViewById(R.id.caizhi_os_value);
        osCurve = rootView.findViewById(R.id.et_os_jihu1);
        osCurve2 = rootView.findViewById(R.id.et_os_jihu2);
        osDiameter = rootView.findViewById(R.id.et_os_zj);
        osDegree = rootView.findViewById(R.id.et_os_dushu1);
        osDegree2 = rootView.findViewById(R.id.et_os_dushu2);
        osRemark = rootView.findViewById(R.id.et_os_remark);
        tvTime = rootView.findViewById(R.id.tv_time);
        rbDq = rootView.findViewById(R.id.rb_dq);
        rbNotDq = rootView.findViewById(R.id.rb_not_dq);
        rbOneDay = rootView.findViewById(R.id.rb_one_day);
        rbOneWeek = rootView.findViewById(R.id.rb_one_week);
        rbOneMonth = rootView.findViewById(R.id.rb_one_month);
        rbThreeMonth = rootView.findViewById(R.id.rb_three_month);
        rbSixMonth = rootView.findViewById(R.id.rb_six_month);
        rbYear = rootView.findViewById(R.id.rb_year);
        group = rootView.findViewById(R.id.group);
        rgDq = rootView.findViewById(R.id.rg_dq);
        rbJhDate = rootView.findViewById(R.id.rb_jh_date);
        etRecheckTimes = rootView.findViewById(R.id.et_recheck_times);
        etEMrFollowupNotfixed = rootView.findViewById(R.id.et_emr_followup_notfixed);//不定期复查(文字)
        llDq = rootView.findViewById(R.id.ll_dq);//定期复查
        llNotDq = rootView.findViewById(R.id.ll_not_dq);//不定期复查

        tvTime.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> 本次随访时间"));

        // Also checks rbNoNewPrescription, which locks the per-eye fields until fillViews decides
        // otherwise.
        bindNewPrescriptionListeners();
        bindCurrentListeners();

        setupPickers();
        initEditTexts();

        // 用已有数据填充视图
        fillViews();

        bindFollowUpListeners();

        // new Handler() posts to the calling thread's looper. After 300 ms the parent's right-hand
        // button is made unclickable and greyed. The fragment must still sit under
        // RGPDetailFragment then; once it has left its activity nothing is done.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                //禁用父页面右侧按钮并置灰
                ((RGPDetailFragment) getParentFragment()).getRightSelView().setClickable(false);
                ((RGPDetailFragment) getParentFragment()).getRightSelView().setTextColor(getResources().getColor(R.color.gray_line));
            }
        }, 300L);


    }

    /**
     * Curve fields get the negative-sign validator and diameters the non-negative one. focusViews
     * is cleared before registration so a repeated call does not add entries twice; the watchFocus
     * order below is the Enter order.
     */
    private void initEditTexts() {
        InputValidators.bindNegativeSignValidator(getActivity(), odCurve);
        InputValidators.bindNegativeSignValidator(getActivity(), odCurve2);
        InputValidators.bindNegativeSignValidator(getActivity(), osCurve);
        InputValidators.bindNegativeSignValidator(getActivity(), osCurve2);
        InputValidators.bindNonNegativeValidator(getActivity(), odDiameter);
        InputValidators.bindNonNegativeValidator(getActivity(), osDiameter);

        focusViews.clear();
        watchFocus(handle);
        watchFocus(odCurve);
        watchFocus(odCurve2);
        watchFocus(odDiameter);
        watchFocus(odDegree);
        watchFocus(odDegree2);
        watchFocus(odRemark);

        watchFocus(osCurve);
        watchFocus(osCurve2);
        watchFocus(osDiameter);
        watchFocus(osDegree);
        watchFocus(osDegree2);
        watchFocus(osRemark);

        setupInputLimits();
    }

    /**
     * Registers the InputValidators change watchers on the listed fields in one call.
     */
    private void setupInputLimits() {
        InputValidators.bindChangeWatchers(
                handle, odDiameter, odDegree, odDegree2,
                odRemark, osCurve, osCurve2, osDiameter,
                osDegree, osDegree2, osRemark,
                etEMrFollowupNotfixed
        );
    }

    /**
     * Matches the parent's saved OD and OS brand ids against brandList and stores the matching
     * position as a string tag, e.g. an id equal to brandList.get(2)'s gives tag "2". While the
     * list is empty nothing changes, which is why loadBrands calls this again after loading; an id
     * with no match leaves the earlier tag and text.
     */
    private void fillBrandFields() {
        RGPDetail detail = ((RGPDetailFragment) getParentFragment()).getRgpDetail();
        if (detail == null) return;
        String odBrandId = detail.getRgp_od_brand_id();
        String osBrandId = detail.getRgp_os_brand_id();
        for (int i = 0; i < brandList.size(); i++) {
            BrandBean brandBean = brandList.get(i);
            if (brandBean.getBrand_id().equals(odBrandId)) {
                odBrandValue.setTag(String.valueOf(i));
                odBrandValue.setText(brandBean.getBrand_name());
            }
            if (brandBean.getBrand_id().equals(osBrandId)) {
                osBrandValue.setTag(String.valueOf(i));
                osBrandValue.setText(brandBean.getBrand_name());
            }
        }
    }

    /**
     * Same matching as fillBrandFields for materials: the matching position in materialList
     * becomes the tag and its name the text, and loadMaterials calls this again once the list
     * arrives.
     */
    private void fillMaterialFields() {
        RGPDetail detail = ((RGPDetailFragment) getParentFragment()).getRgpDetail();
        if (detail == null) return;
        String odMaterialId = detail.getRgp_od_material_id();
        String osMaterialId = detail.getRgp_os_material_id();
        for (int i = 0; i < materialList.size(); i++) {
            MaterialBean materialBean = materialList.get(i);
            if (materialBean.getMaterial_id().equals(odMaterialId)) {
                odMaterialValue.setTag(String.valueOf(i));
                odMaterialValue.setText(materialBean.getMaterial_name());
            }
            if (materialBean.getMaterial_id().equals(osMaterialId)) {
                osMaterialValue.setTag(String.valueOf(i));
                osMaterialValue.setText(materialBean.getMaterial_name());
            }
        }
    }

    /**
     * Adds the field to focusViews. On gaining focus it moves the Enter target to the following
     * entry. On losing focus the curve, degree and diameter fields are passed to
     * AmountFormatter.formatTwoDecimalPlaces; the handle and remark fields are not.
     */
    private void watchFocus(final EditText editText) {
        focusViews.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int id = editText.getId();
                    updateFocusIndex(id);
                }
                if (!hasFocus) {
                    int id = editText.getId();
                    if (id == R.id.et_od_jihu1 ||
                            id == R.id.et_od_jihu2 ||
                            id == R.id.et_os_jihu1 ||
                            id == R.id.et_os_jihu2 ||
                            id == R.id.et_od_dushu1 ||
                            id == R.id.et_od_dushu2 ||
                            id == R.id.et_os_dushu1 ||
                            id == R.id.et_os_dushu2 ||
                            id == R.id.et_os_zj ||
                            id == R.id.et_od_zj
                            ) {
                        AmountFormatter.formatTwoDecimalPlaces(editText);
                    }
                }
            }
        });
    }

    /*--------------------------------------- 公共 ---------------------------------------*/

    private void setFocusableAll(boolean focusable, EditText... editTextViews) {
        // setFocusable(false) also clears focusable-in-touch-mode on a View, so enabling sets both
        // flags again.
        for (EditText editText : editTextViews) {
            editText.setFocusable(focusable);
            if (focusable) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
            }
        }
    }


    /**
     * Points index at the entry after the focused field, or keeps it on the last entry when that
     * one is focused: odCurve at position 1 gives 2 (odCurve2), osRemark at 12 gives 12.
     */
    private void updateFocusIndex(int id) {
        for (int i = 0; i < focusViews.size(); i++) {
            if (focusViews.get(i).getId() == id) {
                if (i == focusViews.size() - 1) {
                    index = i;
                } else {
                    index = i + 1;
                }
            }
        }

    }

    /**
     * On Enter, focus moves to focusViews.get(index), which first becomes focusable again, and the
     * caret goes to the end of any text. The resulting focus change runs updateFocusIndex, so
     * repeated Enter presses walk through the list. Nothing happens while no new prescription is
     * chosen, since the fields are locked then.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (focusViews == null || focusViews.size() == 0) return;
            //不需要新处方时直接返回
            if (rbNoNewPrescription.isChecked()) return;
            EditText nextView = focusViews.get(index);
            if (nextView != null) {
                nextView.setFocusable(true);
                nextView.setFocusableInTouchMode(true);
                nextView.requestFocus();
                if (!TextUtils.isEmpty(nextView.getText().toString())) {
                    nextView.setSelection(nextView.getText().toString().length());
                }
            }
        }
    }

    /**
     * Writes the twelve per-eye text fields from the record; brand and material are shown by
     * fillBrandFields and fillMaterialFields instead.
     */
    private void showDetail(RGPDetail rgpDetail) {
        odCurve.setText(rgpDetail.getRgp_od_curve());
        odCurve2.setText(rgpDetail.getRgp_od_curve2());
        odDiameter.setText(rgpDetail.getRgp_od_diameter());
        odDegree.setText(rgpDetail.getRgp_od_degree());
        odDegree2.setText(rgpDetail.getRgp_od_degree2());
        odRemark.setText(rgpDetail.getRgp_od_rem());

        osCurve.setText(rgpDetail.getRgp_os_curve());
        osCurve2.setText(rgpDetail.getRgp_os_curve2());
        osDiameter.setText(rgpDetail.getRgp_os_diameter());
        osDegree.setText(rgpDetail.getRgp_os_degree());
        osDegree2.setText(rgpDetail.getRgp_os_degree2());
        osRemark.setText(rgpDetail.getRgp_os_rem());
    }

    /**
     * Requests the brands for the parent's visit department; on success the list is replaced and
     * the saved brand ids are resolved again. The parent check matters because fillBrandFields
     * casts getParentFragment().
     */
    private void loadBrands() {
        String deptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        ApiRepository.getBrandList(getContext(), deptId)
                .subscribe(new ResultObserver<List<BrandBean>>() {
                    @Override
                    public void onSuccess(List<BrandBean> data) {
                        if (getParentFragment() == null) return;
                        brandList.clear();
                        brandList.addAll(data);
                        fillBrandFields();
                    }
                });
    }

    /**
     * Same flow for materials: the department id comes from the parent, and a successful load
     * replaces materialList and re-resolves the saved material ids.
     */
    private void loadMaterials() {
        String deptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        ApiRepository.getMaterialList(getContext(), deptId)
                .subscribe(new ResultObserver<List<MaterialBean>>() {
                    @Override
                    public void onSuccess(List<MaterialBean> data) {
                        materialList.clear();
                        materialList.addAll(data);
                        fillMaterialFields();
                    }
                });
    }

    /**
     * Starts both list loads, then routes taps on the four picker fields to onClick.
     */
    private void setupPickers() {
        loadBrands();
        loadMaterials();

        odBrandValue.setOnClickListener(this);
        osBrandValue.setOnClickListener(this);
        odMaterialValue.setOnClickListener(this);
        osMaterialValue.setOnClickListener(this);
    }


    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Each picker is ignored while no new prescription is chosen. The dialog gets the current tag
     * as the present choice; a returned position of -1 is ignored, otherwise the position becomes
     * the tag and that list entry's name the text, e.g. position 3 gives tag "3" and
     * brandList.get(3)'s name.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.pipai_od_value) {
            if (rbNoNewPrescription.isChecked()) return;
            chooser.showBrandDialog((String) odBrandValue.getTag(), getContext(), brandList, new IndexSelectListener() {
                @Override
                public void onIndexSelected(int position) {
                    if (position == -1) return;
                    odBrandValue.setTag(String.valueOf(position));
                    BrandBean brandBean = brandList.get(position);
                    odBrandValue.setText(brandBean.getBrand_name());
                }
            });
        } else if (id == R.id.pipai_os_value) {
            if (rbNoNewPrescription.isChecked()) return;
            chooser.showBrandDialog((String) osBrandValue.getTag(), getContext(), brandList, new IndexSelectListener() {
                @Override
                public void onIndexSelected(int position) {
                    if (position == -1) return;
                    osBrandValue.setTag(String.valueOf(position));
                    BrandBean brandBean = brandList.get(position);
                    osBrandValue.setText(brandBean.getBrand_name());
                }
            });
        } else if (id == R.id.caizhi_od_value) {
            if (rbNoNewPrescription.isChecked()) return;
            chooser.showMaterialDialog((String) odMaterialValue.getTag(), getContext(), materialList, new IndexSelectListener() {
                @Override
                public void onIndexSelected(int position) {
                    if (position == -1) return;
                    odMaterialValue.setTag(String.valueOf(position));
                    MaterialBean materialBean = materialList.get(position);
                    odMaterialValue.setText(materialBean.getMaterial_name());
                }
            });
        } else if (id == R.id.caizhi_os_value) {
            if (rbNoNewPrescription.isChecked()) return;
            chooser.showMaterialDialog((String) osMaterialValue.getTag(), getContext(), materialList, new IndexSelectListener() {
                @Override
                public void onIndexSelected(int position) {
                    if (position == -1) return;
                    osMaterialValue.setTag(String.valueOf(position));
                    MaterialBean materialBean = materialList.get(position);
                    osMaterialValue.setText(materialBean.getMaterial_name());
                }
            });
        }
    }


    @Override
    public void initData() {

    }

    /**
     * Returns the record unchanged if the views do not exist yet. With a new prescription it saves
     * 2, resolves each non-empty picker tag through the lists and copies the twelve fields; an
     * empty tag leaves that brand or material untouched. Otherwise it saves 1 and copies every
     * per-eye value from the parent's saved record.
     */
    public RGPDetail fillData(RGPDetail rgpDetail) {
        if (handle == null) return rgpDetail;

        rgpDetail.setHandle(handle.getText().toString().trim());

        // 是否需要新处方
        if (rbNewPrescription.isChecked()) {
            rgpDetail.setIs_need_new_prescription(2);

            String odBrandIndex = (String) odBrandValue.getTag();
            if (!TextUtils.isEmpty(odBrandIndex)) {
                int odBrandSelection = NumberParser.parseInt(odBrandIndex);
                BrandBean odBrandBean = brandList.get(odBrandSelection);
                rgpDetail.setRgp_od_brand(odBrandBean.getBrand_name());
                rgpDetail.setRgp_od_brand_id(odBrandBean.getBrand_id());
            }

            String osBrandIndex = (String) osBrandValue.getTag();
            if (!TextUtils.isEmpty(osBrandIndex)) {
                int osBrandSelection = NumberParser.parseInt(osBrandIndex);
                BrandBean osBrandBean = brandList.get(osBrandSelection);
                rgpDetail.setRgp_os_brand(osBrandBean.getBrand_name());
                rgpDetail.setRgp_os_brand_id(osBrandBean.getBrand_id());
            }

            String odMaterialIndex = (String) odMaterialValue.getTag();
            if (!TextUtils.isEmpty(odMaterialIndex)) {
                int odMaterialSelection = NumberParser.parseInt(odMaterialIndex);
                MaterialBean odMaterialBean = materialList.get(odMaterialSelection);
                rgpDetail.setRgp_od_material(odMaterialBean.getMaterial_name());
                rgpDetail.setRgp_od_material_id(odMaterialBean.getMaterial_id());
            }

            String osMaterialIndex = (String) osMaterialValue.getTag();
            if (!TextUtils.isEmpty(osMaterialIndex)) {
                int osMaterialSelection = NumberParser.parseInt(osMaterialIndex);
                MaterialBean osMaterialBean = materialList.get(osMaterialSelection);
                rgpDetail.setRgp_os_material(osMaterialBean.getMaterial_name());
                rgpDetail.setRgp_os_material_id(osMaterialBean.getMaterial_id());
            }

            rgpDetail.setRgp_od_curve(odCurve.getText().toString().trim());
            rgpDetail.setRgp_od_curve2(odCurve2.getText().toString().trim());
            rgpDetail.setRgp_od_diameter(odDiameter.getText().toString().trim());
            rgpDetail.setRgp_od_degree(odDegree.getText().toString().trim());
            rgpDetail.setRgp_od_degree2(odDegree2.getText().toString().trim());
            rgpDetail.setRgp_od_rem(odRemark.getText().toString().trim());

            rgpDetail.setRgp_os_curve(osCurve.getText().toString().trim());
            rgpDetail.setRgp_os_curve2(osCurve2.getText().toString().trim());
            rgpDetail.setRgp_os_diameter(osDiameter.getText().toString().trim());
            rgpDetail.setRgp_os_degree(osDegree.getText().toString().trim());
            rgpDetail.setRgp_os_degree2(osDegree2.getText().toString().trim());
            rgpDetail.setRgp_os_rem(osRemark.getText().toString().trim());
        } else {
            rgpDetail.setIs_need_new_prescription(1);
            RGPDetail lastDetail = ((RGPDetailFragment) getParentFragment()).getRgpDetail();
            if (lastDetail != null) {
                rgpDetail.setRgp_od_brand(lastDetail.getRgp_od_brand());
                rgpDetail.setRgp_od_brand_id(lastDetail.getRgp_od_brand_id());
                rgpDetail.setRgp_os_brand(lastDetail.getRgp_os_brand());
                rgpDetail.setRgp_os_brand_id(lastDetail.getRgp_os_brand_id());
                rgpDetail.setRgp_od_material(lastDetail.getRgp_od_material());
                rgpDetail.setRgp_od_material_id(lastDetail.getRgp_od_material_id());
                rgpDetail.setRgp_os_material(lastDetail.getRgp_os_material());
                rgpDetail.setRgp_os_material_id(lastDetail.getRgp_os_material_id());
                rgpDetail.setRgp_od_curve(lastDetail.getRgp_od_curve());
                rgpDetail.setRgp_od_curve2(lastDetail.getRgp_od_curve2());
                rgpDetail.setRgp_od_diameter(lastDetail.getRgp_od_diameter());
                rgpDetail.setRgp_od_degree(lastDetail.getRgp_od_degree());
                rgpDetail.setRgp_od_degree2(lastDetail.getRgp_od_degree2());
                rgpDetail.setRgp_od_rem(lastDetail.getRgp_od_rem());
                rgpDetail.setRgp_os_curve(lastDetail.getRgp_os_curve());
                rgpDetail.setRgp_os_curve2(lastDetail.getRgp_os_curve2());
                rgpDetail.setRgp_os_diameter(lastDetail.getRgp_os_diameter());
                rgpDetail.setRgp_os_degree(lastDetail.getRgp_os_degree());
                rgpDetail.setRgp_os_degree2(lastDetail.getRgp_os_degree2());
                rgpDetail.setRgp_os_rem(lastDetail.getRgp_os_rem());
            }
        }

        //复查的时间范围
        // 定期复查
        if (rbDq.isChecked()) {
            // With followUpNumber still 0, the time and unit already in rgpDetail stay as they
            // were; e.g. three months writes "3" and unit 3.
            if (followUpNumber > 0) {
                rgpDetail.setNext_follow_up_time(String.valueOf(followUpNumber));
                rgpDetail.setNext_follow_up_time_unit(followUpUnit);
            }
            rgpDetail.setEmr_followup_type(0);
        } else {
            //不定期复查
            rgpDetail.setEmr_followup_type(1);
            //不定期复查（手动填写）
            String notFixedFllowup = etEMrFollowupNotfixed.getText().toString().trim();
            rgpDetail.setEmr_followup_notfixed(notFixedFllowup);
        }

        // Runs after the regular/irregular branch, so a checked planned date replaces any interval
        // written above with the date text and unit 5.
        if (rbJhDate.isChecked()) {
            rgpDetail.setNext_follow_up_time(etRecheckTimes.getText().toString().trim());
            rgpDetail.setNext_follow_up_time_unit(5);//5:计划日期
        }

        return rgpDetail;
    }

    /**
     * 检查输入框tag
     *
     * @return 没有故障返回true，否则返回false
     */
    public boolean checkInput() {

        // Returns true before the views exist. Each of the ten curve, diameter and degree fields
        // passes when its tag is null or anything other than the string "false"; one failing field
        // makes the result false. The remark and handle fields are not checked.
        if (odCurve == null) return true;

        //tag不等于false即表示没有故障
        return (odCurve.getTag() == null || !odCurve.getTag().equals("false")) &&
                (odCurve2.getTag() == null || !odCurve2.getTag().equals("false")) &&
                (odDiameter.getTag() == null || !odDiameter.getTag().equals("false")) &&
                (odDegree.getTag() == null || !odDegree.getTag().equals("false")) &&
                (odDegree2.getTag() == null || !odDegree2.getTag().equals("false")) &&
                (osCurve.getTag() == null || !osCurve.getTag().equals("false")) &&
                (osCurve2.getTag() == null || !osCurve2.getTag().equals("false")) &&
                (osDiameter.getTag() == null || !osDiameter.getTag().equals("false")) &&
                (osDegree.getTag() == null || !osDegree.getTag().equals("false")) &&
                (osDegree2.getTag() == null || !osDegree2.getTag().equals("false"));


    }

    /**
     * Restores the form from the parent's saved record and does nothing when there is none.
     * Checking a prescription button runs its listener when the state changes, so "no new
     * prescription" reloads and locks the fields. showDetail then writes the twelve per-eye values
     * either way.
     */
    public void fillViews() {

        RGPDetail rgpDetail = ((RGPDetailFragment) getParentFragment()).getRgpDetail();
        if (rgpDetail == null) return;

        handle.setText(rgpDetail.getHandle());

        //是否需要新处方
        if (rgpDetail.getIs_need_new_prescription() == 2) {//需要新处方
            rbNewPrescription.setChecked(true);
        } else {
            rbNoNewPrescription.setChecked(true);
        }

        showDetail(rgpDetail);


        //定期复查还是不定期复查
        if (rgpDetail.getEmr_followup_type() == 0) {//定期复查
            rbDq.setChecked(true);
            llDq.setVisibility(View.VISIBLE);
            llNotDq.setVisibility(View.GONE);

            //后台传过来的单位（天/周/月/年/计划日期）1:天，2:周，3:月，4:年，5:计划日期
            int followTimeUnit = rgpDetail.getNext_follow_up_time_unit();
            if (followTimeUnit == 1) {
                rbOneDay.setChecked(true);

            } else if (followTimeUnit == 2) {
                rbOneWeek.setChecked(true);

            } else if (followTimeUnit == 3) {//月
                if (rgpDetail.getNext_follow_up_time().equals("1")) {
                    rbOneMonth.setChecked(true);
                } else if (rgpDetail.getNext_follow_up_time().equals("3")) {
                    rbThreeMonth.setChecked(true);
                } else if (rgpDetail.getNext_follow_up_time().equals("6")) {
                    rbSixMonth.setChecked(true);
                }
            } else if (followTimeUnit == 4) {//年
                rbYear.setChecked(true);
            } else if (followTimeUnit == 5) {//计划日期
                // Unit 5 stores the planned date itself in next_follow_up_time, so it goes back
                // into etRecheckTimes.
                rbJhDate.setChecked(true);
                etRecheckTimes.setText(rgpDetail.getNext_follow_up_time());
            }
        } else {//不定期复查
            // Irregular follow-up shows its panel and the saved free text.
            rbNotDq.setChecked(true);
            llDq.setVisibility(View.GONE);
            llNotDq.setVisibility(View.VISIBLE);

            etEMrFollowupNotfixed.setText(rgpDetail.getEmr_followup_notfixed());
        }
    }

}
