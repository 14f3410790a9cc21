/*
 * Binds a form of lens values for each eye to an OKDetailBean taken from the parent fragment.
 * initViews starts the brand and material requests, wires validators, focus handling and click
 * listeners, then copies the detail into the views. The views' tags carry the state that fillData
 * reads back: String positions into brandList and materialList on the brand and material labels,
 * Integer zero-based positions on the times labels, and a "false" marker that checkInput looks for
 * on the spec fields. Picking a times row can load a cached spec set into the matching five
 * fields, and the enter key walks focus through focusList in its bound order.
 */
package com.telrovik.tabPage.rgpsd;

import com.telrovik.history.R;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cache.core.CacheStore;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.google.gson.reflect.TypeToken;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.BrandMaterialDialog;
import com.telrovik.utils.InputValidators;
import com.telrovik.utils.OrdinalFormatter;
import com.veltevik.net.bean.record.BrandBean;
import com.veltevik.net.bean.record.MaterialBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.ok.RthoKTrysBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Result page of the RGP detail. It holds glass and final RGP values for OD and OS plus the
 * naked-eye values. It reads its starting values from the parent RGPDetailFragment's detail and
 * writes them back through fillData.
 */
public class RGPSDPageResultFragment extends BaseFragment {
    /**
     * Every EditText passed to bindFocusHandler, kept in binding order. updateFocusIndex searches
     * it by view id, and onKeyEvent reads from it the field that the enter key moves to.
     */
    private List<EditText> focusList = new ArrayList<>();
    /**
     * Position in focusList that the next enter key focuses. It starts at 1, so an enter pressed
     * before any field has gained focus goes to the second bound field, odBaseCurve2, not to the
     * first one.
     */
    private int focusIndex = 1;
    /**
     * Times labels. Tapping one opens showTimesDialog, and its tag then holds an Integer
     * zero-based row position, or stays null until a row is picked or fillDetail sets a value.
     */
    private TextView glassTimesOd;
    private TextView glassTimesOs;
    /**
     * Brand and material labels. Tapping one opens a picker, and its tag holds the chosen position
     * in brandList or materialList as a String.
     */
    private TextView glassBrandOd;
    private TextView glassMaterialOd;
    /**
     * Glass-section OD spec fields. A times pick with type 1 fills or clears the five fields from
     * the first base curve to the second degree; the remark is never touched by it.
     */
    private EditText odBaseCurve;
    private EditText odBaseCurve2;
    private EditText odDiameter;
    private EditText odDegree;
    private EditText odDegree2;
    private EditText odRemark;
    private TextView glassBrandOs;
    private TextView glassMaterialOs;
    /**
     * Glass-section OS spec fields, the type 2 target of a times pick, handled the same way as the
     * OD block above.
     */
    private EditText osBaseCurve;
    private EditText osBaseCurve2;
    private EditText osDiameter;
    private EditText osDegree;
    private EditText osDegree2;
    private EditText osRemark;
    /**
     * Naked-eye fields. Each kind gets its own validator in configureInputs, fillData writes all
     * eight back, and neither times picks nor checkInput look at them.
     */
    private EditText nakedEyeBallOd;
    private EditText nakedEyeColumnOd;
    private EditText nakedEyeAxisOd;
    private EditText nakedEyeLookOd;
    private EditText nakedEyeBallOs;
    private EditText nakedEyeColumnOs;
    private EditText nakedEyeAxisOs;
    private EditText nakedEyeLookOs;
    /**
     * Final RGP labels for OD. Their times pick uses type 3, and the brand and material written
     * from them also carry a name in fillData.
     */
    private TextView rgpTimesOd;
    private TextView rgpBrandOd;
    private TextView rgpMaterialOd;
    /**
     * Final OD spec fields, the type 3 target of a times pick.
     */
    private EditText finalOdCurve;
    private EditText finalOdCurve2;
    private EditText finalOdDiameter;
    private EditText finalOdDegree;
    private EditText finalOdDegree2;
    private EditText finalOdRemark;
    private TextView rgpTimesOs;
    private TextView rgpBrandOs;
    private TextView rgpMaterialOs;
    /**
     * Final OS spec fields, the type 4 target of a times pick.
     */
    private EditText finalOsCurve;
    private EditText finalOsCurve2;
    private EditText finalOsDiameter;
    private EditText finalOsDegree;
    private EditText finalOsDegree2;
    private EditText finalOsRemark;
    /**
     * Replaced wholesale by loadBrands from the server response. The brand labels' tags store
     * positions in this list, so its order must stay the same between a pick and the fillData call
     * that resolves it.
     */
    private List<BrandBean> brandList = new ArrayList<>();
    /**
     * Material counterpart of brandList, filled by loadMaterials and indexed by the String tags on
     * the four material labels.
     */
    private List<MaterialBean> materialList = new ArrayList<>();
    /**
     * One dialog helper serves both the brand picker and the material picker.
     */
    private BrandMaterialDialog pickerHelper = new BrandMaterialDialog();
    /**
     * showTimesDialog overwrites this array on every call before it adds its rows, so each row
     * click reads the labels built in that call.
     */
    private String[] timesLabels = {"1st", "2st", "3st", "4st", "5st", "6st", "7st", "8st", "9st", "10st"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rgp_sd_result;
    }

    /**
     * Does nothing. The page takes its values from the parent through showResult, which initViews
     * calls.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        // Every view is looked up here. The listener binding and fill steps that follow
        // dereference these fields without null checks, so each id must exist in the layout.
        glassTimesOd = rootView.findViewById(R.id.jingpian_od_value);
        glassTimesOs = rootView.findViewById(R.id.jingpian_os_value);
        glassBrandOd = rootView.findViewById(R.id.pipai_od_value);
        glassMaterialOd = rootView.findViewById(R.id.caizhi_od_value);
        odBaseCurve = rootView.findViewById(R.id.et_od_jihu1);
        odBaseCurve2 = rootView.findViewById(R.id.et_od_jihu2);
        odDiameter = rootView.findViewById(R.id.et_od_zj);
        odDegree = rootView.findViewById(R.id.et_od_dushu1);
        odDegree2 = rootView.findViewById(R.id.et_od_dushu2);
        odRemark = rootView.findViewById(R.id.et_od_remark);
        glassBrandOs = rootView.findViewById(R.id.pipai_os_value);
        glassMaterialOs = rootView.findViewById(R.id.caizhi_os_value);
        osBaseCurve = rootView.findViewById(R.id.et_os_jihu1);
        osBaseCurve2 = rootView.findViewById(R.id.et_os_jihu2);
        osDiameter = rootView.findViewById(R.id.et_os_zj);
        osDegree = rootView.findViewById(R.id.et_os_dushu1);
        osDegree2 = rootView.findViewById(R.id.et_os_dushu2);
        osRemark = rootView.findViewById(R.id.et_os_remark);
        nakedEyeBallOd = rootView.findViewById(R.id.naked_eye_ball);
        nakedEyeColumnOd = rootView.findViewById(R.id.naked_eye_column);
        nakedEyeAxisOd = rootView.findViewById(R.id.naked_eye_axis);
        nakedEyeLookOd = rootView.findViewById(R.id.naked_eye_look);
        nakedEyeBallOs = rootView.findViewById(R.id.naked_eye_os_ball);
        nakedEyeColumnOs = rootView.findViewById(R.id.naked_eye_os_column);
        nakedEyeAxisOs = rootView.findViewById(R.id.naked_eye_os_axis);
        nakedEyeLookOs = rootView.findViewById(R.id.naked_eye_os_look);
        rgpTimesOd = rootView.findViewById(R.id.final_jingpian_od_value);
        rgpBrandOd = rootView.findViewById(R.id.final_pipai_od_value);
        rgpMaterialOd = rootView.findViewById(R.id.final_caizhi_od_value);
        finalOdCurve = rootView.findViewById(R.id.et_final_od_jihu1);
        finalOdCurve2 = rootView.findViewById(R.id.et_final_od_jihu2);
        finalOdDiameter = rootView.findViewById(R.id.et_final_od_zj);
        finalOdDegree = rootView.findViewById(R.id.et_final_od_dushu1);
        finalOdDegree2 = rootView.findViewById(R.id.et_final_od_dushu2);
        finalOdRemark = rootView.findViewById(R.id.et_final_od_remark);
        rgpTimesOs = rootView.findViewById(R.id.final_jingpian_os_value);
        rgpBrandOs = rootView.findViewById(R.id.final_pipai_os_value);
        rgpMaterialOs = rootView.findViewById(R.id.final_caizhi_os_value);
        finalOsCurve = rootView.findViewById(R.id.et_final_os_jihu1);
        finalOsCurve2 = rootView.findViewById(R.id.et_final_os_jihu2);
        finalOsDiameter = rootView.findViewById(R.id.et_final_os_zj);
        finalOsDegree = rootView.findViewById(R.id.et_final_os_dushu1);
        finalOsDegree2 = rootView.findViewById(R.id.et_final_os_dushu2);
        finalOsRemark = rootView.findViewById(R.id.et_final_os_remark);

        // The brand and material requests start before the detail is filled. Their labels are set
        // when the lists arrive, or by showResult if the detail comes after them.
        bindClickListeners();
        configureInputs();
        showResult();

        // Runs once after 300 ms on the main thread. It makes the parent's right-hand view
        // unclickable and greys its text, unless the page has left its activity by then. The
        // parent must be an RGPDetailFragment, or the cast throws.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                ((RGPDetailFragment) getParentFragment()).getRightSelView().setClickable(false);
                ((RGPDetailFragment) getParentFragment()).getRightSelView().setTextColor(getResources().getColor(R.color.gray_line));
            }
        }, 300);
    }

    /**
     * Attaches input filters through InputValidators, then builds focusList together with the
     * focus-loss formatting, then adds change watchers. All eight base-curve fields get
     * bindNegativeSignValidator and the four diameter fields get bindSignCharValidator, while each
     * naked-eye kind (ball, column, axis, vision) has its own validator.
     */
    private void configureInputs() {

        InputValidators.bindBallValidator(getActivity(), nakedEyeBallOd);
        InputValidators.bindBallValidator(getActivity(), nakedEyeBallOs);
        InputValidators.bindColumnValidator(getActivity(), nakedEyeColumnOd);
        InputValidators.bindColumnValidator(getActivity(), nakedEyeColumnOs);
        InputValidators.bindAngleValidator(getActivity(), nakedEyeAxisOd);
        InputValidators.bindAngleValidator(getActivity(), nakedEyeAxisOs);
        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeLookOd);
        InputValidators.bindSignedNumberValidator(getActivity(), nakedEyeLookOs);

        InputValidators.bindNegativeSignValidator(getActivity(), odBaseCurve);
        InputValidators.bindNegativeSignValidator(getActivity(), odBaseCurve2);

        InputValidators.bindNegativeSignValidator(getActivity(), osBaseCurve);
        InputValidators.bindNegativeSignValidator(getActivity(), osBaseCurve2);


        InputValidators.bindNegativeSignValidator(getActivity(), finalOdCurve);
        InputValidators.bindNegativeSignValidator(getActivity(), finalOdCurve2);

        InputValidators.bindNegativeSignValidator(getActivity(), finalOsCurve);
        InputValidators.bindNegativeSignValidator(getActivity(), finalOsCurve2);

        InputValidators.bindSignCharValidator(getActivity(), odDiameter);
        InputValidators.bindSignCharValidator(getActivity(), osDiameter);

        InputValidators.bindSignCharValidator(getActivity(), finalOdDiameter);
        InputValidators.bindSignCharValidator(getActivity(), finalOsDiameter);

        // The order of this list is the order in which the enter key moves the focus.
        focusList.clear();
        // focusList was cleared just before, so these 32 calls give positions 0 to 31 in this
        // order: glass OD, glass OS, naked-eye OD, naked-eye OS, final OD and final OS. Each spec
        // block has six fields ending in its remark, and each naked-eye block has four.
        bindFocusHandler(odBaseCurve);
        bindFocusHandler(odBaseCurve2);
        bindFocusHandler(odDiameter);
        bindFocusHandler(odDegree);
        bindFocusHandler(odDegree2);
        bindFocusHandler(odRemark);
        bindFocusHandler(osBaseCurve);
        bindFocusHandler(osBaseCurve2);
        bindFocusHandler(osDiameter);
        bindFocusHandler(osDegree);
        bindFocusHandler(osDegree2);
        bindFocusHandler(osRemark);
        bindFocusHandler(nakedEyeBallOd);
        bindFocusHandler(nakedEyeColumnOd);
        bindFocusHandler(nakedEyeAxisOd);
        bindFocusHandler(nakedEyeLookOd);
        bindFocusHandler(nakedEyeBallOs);
        bindFocusHandler(nakedEyeColumnOs);
        bindFocusHandler(nakedEyeAxisOs);
        bindFocusHandler(nakedEyeLookOs);
        bindFocusHandler(finalOdCurve);
        bindFocusHandler(finalOdCurve2);
        bindFocusHandler(finalOdDiameter);
        bindFocusHandler(finalOdDegree);
        bindFocusHandler(finalOdDegree2);
        bindFocusHandler(finalOdRemark);
        bindFocusHandler(finalOsCurve);
        bindFocusHandler(finalOsCurve2);
        bindFocusHandler(finalOsDiameter);
        bindFocusHandler(finalOsDegree);
        bindFocusHandler(finalOsDegree2);
        bindFocusHandler(finalOsRemark);

        applyFieldRules();
    }


    private void applyFieldRules() {
        // Twenty fields get change watchers. All the spec and remark fields are included except
        // odBaseCurve, odBaseCurve2, finalOdCurve and finalOdCurve2, and none of the naked-eye
        // fields is passed.
        InputValidators.bindChangeWatchers(odDiameter, odDegree, odDegree2, odRemark,
                osBaseCurve, osBaseCurve2, osDiameter, osDegree, osDegree2, osRemark,
                finalOdDiameter, finalOdDegree, finalOdDegree2, finalOdRemark,
                finalOsCurve, finalOsCurve2, finalOsDiameter, finalOsDegree, finalOsDegree2, finalOsRemark);
    }

    /**
     * Matches the detail's four brand ids to labels by scanning brandList. It is called from
     * showResult and again from loadBrands when the list arrives, so whichever of the two comes
     * last sets the labels. A null detail or an empty list leaves every label untouched.
     */
    private void fillBrands() {
        OKDetailBean okDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetail == null) {
            return;
        }
        String glassOdId = okDetail.getGlass_brand_od();
        String glassOsId = okDetail.getGlass_brand_os();
        String rgpOdId = okDetail.getRgp_od_brand_id();
        String rgpOsId = okDetail.getRgp_os_brand_id();
        // Each tag stores the position in brandList as a String, not the brand id. pickBrand and
        // fillData read it back as an index, so it only holds while brandList keeps its
        // order. If several entries share an id, the later one wins. Views whose id matches no
        // entry keep their previous tag and text.
        for (int i = 0; i < brandList.size(); i++) {
            BrandBean brandBean = brandList.get(i);
            if (brandBean.getBrand_id().equals(glassOdId)) {
                glassBrandOd.setTag(String.valueOf(i));
                glassBrandOd.setText(brandBean.getBrand_name());
            }
            if (brandBean.getBrand_id().equals(glassOsId)) {
                glassBrandOs.setTag(String.valueOf(i));
                glassBrandOs.setText(brandBean.getBrand_name());
            }
            if (brandBean.getBrand_id().equals(rgpOdId)) {
                rgpBrandOd.setTag(String.valueOf(i));
                rgpBrandOd.setText(brandBean.getBrand_name());
            }

            if (brandBean.getBrand_id().equals(rgpOsId)) {
                rgpBrandOs.setTag(String.valueOf(i));
                rgpBrandOs.setText(brandBean.getBrand_name());
            }
        }
    }

    /**
     * Runs the same scan as fillBrands, over materialList and the four material ids from the
     * detail. It is reached from showResult and from loadMaterials, so the labels fill on
     * whichever arrives second, and an empty list sets nothing.
     */
    private void fillMaterials() {
        OKDetailBean okDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetail == null) {
            return;
        }
        String glassOdId = okDetail.getGlass_material_od();
        String glassOsId = okDetail.getGlass_material_os();
        String rgpOdId = okDetail.getRgp_od_material_id();
        String rgpOsId = okDetail.getRgp_os_material_id();
        for (int i = 0; i < materialList.size(); i++) {
            MaterialBean materialBean = materialList.get(i);
            if (materialBean.getMaterial_id().equals(glassOdId)) {
                glassMaterialOd.setTag(String.valueOf(i));
                glassMaterialOd.setText(materialBean.getMaterial_name());
            }
            if (materialBean.getMaterial_id().equals(glassOsId)) {
                glassMaterialOs.setTag(String.valueOf(i));
                glassMaterialOs.setText(materialBean.getMaterial_name());
            }
            if (materialBean.getMaterial_id().equals(rgpOdId)) {
                rgpMaterialOd.setTag(String.valueOf(i));
                rgpMaterialOd.setText(materialBean.getMaterial_name());
            }
            if (materialBean.getMaterial_id().equals(rgpOsId)) {
                rgpMaterialOs.setTag(String.valueOf(i));
                rgpMaterialOs.setText(materialBean.getMaterial_name());
            }
        }
    }

    /**
     * Appends the field to focusList and installs its focus listener, which replaces any focus
     * listener set earlier on that field. Gaining focus moves focusIndex past the field. Losing
     * focus reformats its text according to the field's view id. The four remark fields and the
     * two naked-eye axis fields match no group below and keep their text as typed.
     */
    private void bindFocusHandler(EditText editText) {
        focusList.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int fid = editText.getId();
                    // The lookup goes by view id, so each field in focusList needs an id of its
                    // own for the enter key to land on the next field.
                    updateFocusIndex(fid);
                }
                if (!hasFocus) {
                    int fid = editText.getId();
                    // The eight base-curve ids use formatPlainTwoDecimals. The branches below send
                    // diameters, degrees, naked-eye vision, and naked-eye ball and column to four
                    // other AmountFormatter calls, each group chosen only by the id list.
                    if (fid == R.id.et_od_jihu1 ||
                            fid == R.id.et_od_jihu2 ||
                            fid == R.id.et_os_jihu1 ||
                            fid == R.id.et_os_jihu2 ||
                            fid == R.id.et_final_od_jihu1 ||
                            fid == R.id.et_final_od_jihu2 ||
                            fid == R.id.et_final_os_jihu1 ||
                            fid == R.id.et_final_os_jihu2) {
                        AmountFormatter.formatPlainTwoDecimals(editText);
                    } else if (fid == R.id.et_os_zj ||
                            fid == R.id.et_od_zj ||
                            fid == R.id.et_final_os_zj ||
                            fid == R.id.et_final_od_zj) {
                        AmountFormatter.formatTwoDecimalPlaces(editText);
                    } else if (fid == R.id.et_od_dushu1 ||
                            fid == R.id.et_od_dushu2 ||
                            fid == R.id.et_os_dushu1 ||
                            fid == R.id.et_os_dushu2 ||
                            fid == R.id.et_final_od_dushu1 ||
                            fid == R.id.et_final_od_dushu2 ||
                            fid == R.id.et_final_os_dushu1 ||
                            fid == R.id.et_final_os_dushu2
                    ) {
                        AmountFormatter.formatSignedDisplay(editText);
                    } else if (fid == R.id.naked_eye_look || fid == R.id.naked_eye_os_look) {
                        AmountFormatter.padDecimalZeros(editText);
                    } else if (fid == R.id.naked_eye_ball || fid == R.id.naked_eye_os_ball || fid == R.id.naked_eye_column || fid == R.id.naked_eye_os_column) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    }
                }
            }
        });
    }

    /**
     * Opens the brand list and passes the label's current String tag as the preselection; that tag
     * is null until a pick or fillBrands sets it. In the callback, -1 means no row was chosen and
     * leaves the label as it was. Any other value is a brandList position.
     */
    private void pickBrand(TextView textView) {
        String index = (String) textView.getTag();
        pickerHelper.showBrandDialog(index, getContext(), brandList, new BrandMaterialDialog.IndexSelectListener() {
            @Override
            public void onIndexSelected(int index) {
                if (index == -1) {
                    return;
                }
                // Storing the position as a String keeps the same tag type that fillBrands writes
                // and that fillData casts back with (String).
                textView.setTag(String.valueOf(index));
                BrandBean brandBean = brandList.get(index);
                textView.setText(brandBean.getBrand_name());
            }
        });
    }

    private void setTimes(TextView textView, int times) {
        // Times tags are Integer, unlike the String position tags on the brand and material views.
        // fillData casts them back to Integer.
        textView.setTag(times);
        // times is zero-based, so a stored 0 is shown through formatOrdinal(1). A detail value of
        // 2 shows formatOrdinal(3), which matches the third row of the times dialog.
        textView.setText(OrdinalFormatter.formatOrdinal(times + 1));
    }

    /**
     * Copies one cached spec set into the five fields of the section named by type: 1 is glass OD,
     * 2 is glass OS, 3 is final OD and 4 is final OS. Types 1 and 3 read the bean's od getters and
     * types 2 and 4 its os getters, so one cached entry can fill either the glass or the final
     * fields. Remarks are never written, and a null bean or any other type changes nothing.
     */
    private void fillTrys(RthoKTrysBean specBean, int type) {
        if (specBean == null) {
            return;
        }
        if (type == 1) {
            odBaseCurve.setText(specBean.getBase_curve_od());
            odBaseCurve2.setText(specBean.getBase_curve_od2());
            odDiameter.setText(specBean.getDiameter_od());
            odDegree.setText(specBean.getDegree_od());
            odDegree2.setText(specBean.getDegree_od2());
        }
        if (type == 2) {
            osBaseCurve.setText(specBean.getBase_curve_os());
            osBaseCurve2.setText(specBean.getBase_curve_os2());
            osDiameter.setText(specBean.getDiameter_os());
            osDegree.setText(specBean.getDegree_os());
            osDegree2.setText(specBean.getDegree_os2());
        }
        if (type == 3) {
            finalOdCurve.setText(specBean.getBase_curve_od());
            finalOdCurve2.setText(specBean.getBase_curve_od2());
            finalOdDiameter.setText(specBean.getDiameter_od());
            finalOdDegree.setText(specBean.getDegree_od());
            finalOdDegree2.setText(specBean.getDegree_od2());
        }

        if (type == 4) {
            finalOsCurve.setText(specBean.getBase_curve_os());
            finalOsCurve2.setText(specBean.getBase_curve_os2());
            finalOsDiameter.setText(specBean.getDiameter_os());
            finalOsDegree.setText(specBean.getDegree_os());
            finalOsDegree2.setText(specBean.getDegree_os2());
        }
    }

    // Remembers the field after the focused one as the target of the enter key.
    private void updateFocusIndex(int id) {
        // Example: focus on odDiameter at position 2 sets 3, so enter goes to odDegree. Focus on
        // finalOsRemark, the last field at 31, keeps 31, so enter stays there. An id not in the
        // list leaves the index as it was. The loop does not stop early, so the last match counts.
        for (int i = 0; i < focusList.size(); i++) {
            if (focusList.get(i).getId() == id) {
                if (i == focusList.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }

    /**
     * Builds an action sheet with one row per try. The row count comes from the cached "rgpTimes"
     * value. Choosing row n sets the anchor's tag and text. If the cached "rgpSdList" has an entry
     * at n - 1, that entry is copied into the section given by type; otherwise the section's five
     * spec fields are cleared.
     */
    @SuppressWarnings("unchecked")
    private void showTimesDialog(final View anchor, final int type) {
        // size stays 0 when the key is missing or the read throws IOException, and that selects
        // the three-row fallback below.
        int size = 0;
        try {
            if (CacheStore.hasKey("rgpTimes")) {
                Object value = CacheStore.getValue("rgpTimes", Integer.class);
                // The stored Object is cast to Integer and unboxed, so the "rgpTimes" key must
                // hold an Integer for this line to succeed.
                size = (int) value;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder().setTitle("请选择");
        if (size > 0) {
            // Example for size 5: 1st, 2nd, 3rd, 4th, 5th. Every row after the third gets a plain
            // "th" suffix on its one-based number, so row 12 reads "12th".
            timesLabels = new String[size];
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    timesLabels[i] = "1st";
                } else if (i == 1)
                    timesLabels[i] = "2nd";
                else if (i == 2) {
                    timesLabels[i] = "3rd";
                } else {
                    timesLabels[i] = (i + 1) + "th";
                }
            }
        } else {
            // Without a positive cached count, the sheet offers exactly three rows, however many
            // spec sets the cache holds.
            timesLabels = new String[]{"1st", "2nd", "3rd"};
        }

        // The TypeToken captures List<RthoKTrysBean> as a Type, which List.class cannot express,
        // so that CacheStore.getValue can decode each element as a RthoKTrysBean.
        Type listType = new TypeToken<List<RthoKTrysBean>>() {
        }.getType();
        List<RthoKTrysBean> cachedList = null;
        try {
            if (CacheStore.hasKey("rgpSdList")) {
                cachedList = (List<RthoKTrysBean>) CacheStore.getValue("rgpSdList", listType);
            }
        } catch (IOException ex) {
            // Without a cached list the chosen entry clears the fields.
        }
        // cachedList is assigned twice, so a final copy is needed for the anonymous row listeners
        // below to read it.
        final List<RthoKTrysBean> specBeanList = cachedList;

        for (int i = 0; i < timesLabels.length; i++) {
            // Rows are added in label order, so the dialog's one-based which lines up with
            // timesLabels at index which - 1.
            dialog.addSheetItem(timesLabels[i], ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    InputValidators.postEvent();
                    // The tag holds the zero-based position of the chosen row, while the dialog
                    // counts rows from one. Picking the third row (which = 3) stores 2 and shows
                    // timesLabels[2]. fillData sends this Integer tag unchanged.
                    anchor.setTag(which - 1);
                    ((TextView) anchor).setText(timesLabels[which - 1]);
                    // A cached list shorter than the chosen row also clears the section. With two
                    // cached sets, row 3 gives index 2, which is not below size 2, so clearTrys
                    // runs instead of fillTrys.
                    if (specBeanList != null && (which - 1 < specBeanList.size())) {
                        fillTrys(specBeanList.get(which - 1), type);
                    } else {
                        clearTrys(type);
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Works like pickBrand over materialList. The current String tag is the preselection, -1 is
     * ignored, and any other index becomes the new tag and shows that material's name.
     */
    private void pickMaterial(TextView textView) {
        String index = (String) textView.getTag();
        pickerHelper.showMaterialDialog(index, getContext(), materialList, new BrandMaterialDialog.IndexSelectListener() {
            @Override
            public void onIndexSelected(int index) {
                if (index == -1) {
                    return;
                }
                textView.setTag(String.valueOf(index));
                MaterialBean materialBean = materialList.get(index);
                textView.setText(materialBean.getMaterial_name());
            }
        });
    }

    /**
     * Empties the same five fields per type that fillTrys writes. Remarks, labels and tags stay as
     * they are, and an unknown type clears nothing.
     */
    private void clearTrys(int type) {
        if (type == 1) {
            odBaseCurve.setText("");
            odBaseCurve2.setText("");
            odDiameter.setText("");
            odDegree.setText("");
            odDegree2.setText("");
        }
        if (type == 2) {
            osBaseCurve.setText("");
            osBaseCurve2.setText("");
            osDiameter.setText("");
            osDegree.setText("");
            osDegree2.setText("");
        }
        if (type == 3) {
            finalOdCurve.setText("");
            finalOdCurve2.setText("");
            finalOdDiameter.setText("");
            finalOdDegree.setText("");
            finalOdDegree2.setText("");
        }

        if (type == 4) {
            finalOsCurve.setText("");
            finalOsCurve2.setText("");
            finalOsDiameter.setText("");
            finalOsDegree.setText("");
            finalOsDegree2.setText("");
        }


    }

    /**
     * Writes the detail's naked-eye, glass and final spec values straight into the fields. The
     * brand and material labels are left to fillBrands and fillMaterials, which showResult calls
     * right after this.
     */
    private void fillDetail(OKDetailBean okDetailBean) {

        // A times value is set only when it is non-empty. An empty value leaves the tag null, and
        // fillData then leaves that times field of the bean unchanged.
        if (!TextUtils.isEmpty(okDetailBean.getGlass_times())) {
            setTimes(glassTimesOd, NumberParser.parseInt(okDetailBean.getGlass_times()));
        }
        if (!TextUtils.isEmpty(okDetailBean.getGlass_times_os())) {
            setTimes(glassTimesOs, NumberParser.parseInt(okDetailBean.getGlass_times_os()));
        }
        if (!TextUtils.isEmpty(okDetailBean.getRgp_times())) {
            setTimes(rgpTimesOd, NumberParser.parseInt(okDetailBean.getRgp_times()));
        }
        if (!TextUtils.isEmpty(okDetailBean.getRgp_times_os())) {
            setTimes(rgpTimesOs, NumberParser.parseInt(okDetailBean.getRgp_times_os()));
        }
        // These setText calls overwrite whatever the user typed. Calling showResult again
        // therefore resets every field to the detail's values.
        nakedEyeBallOd.setText(okDetailBean.getTry_lorvania_ball_od());
        nakedEyeColumnOd.setText(okDetailBean.getTry_lorvania_column_od());
        nakedEyeAxisOd.setText(okDetailBean.getTry_lorvania_axis_od());
        nakedEyeLookOd.setText(okDetailBean.getTry_lorvania_vision_od());
        nakedEyeBallOs.setText(okDetailBean.getTry_lorvania_ball_os());
        nakedEyeColumnOs.setText(okDetailBean.getTry_lorvania_column_os());
        nakedEyeAxisOs.setText(okDetailBean.getTry_lorvania_axis_os());
        nakedEyeLookOs.setText(okDetailBean.getTry_lorvania_vision_os());

        odBaseCurve.setText(okDetailBean.getGlass_base_curve_od());
        odBaseCurve2.setText(okDetailBean.getGlass_base_curve_od2());
        odDiameter.setText(okDetailBean.getGlass_diameter_od());
        odDegree.setText(okDetailBean.getGlass_degree_od());
        odDegree2.setText(okDetailBean.getGlass_degree_od2());
        odRemark.setText(okDetailBean.getGlass_memo_od());
        osBaseCurve.setText(okDetailBean.getGlass_base_curve_os());
        osBaseCurve2.setText(okDetailBean.getGlass_base_curve_os2());
        osDiameter.setText(okDetailBean.getGlass_diameter_os());
        osDegree.setText(okDetailBean.getGlass_degree_os());
        osDegree2.setText(okDetailBean.getGlass_degree_os2());
        osRemark.setText(okDetailBean.getGlass_memo_os());

        finalOdCurve.setText(okDetailBean.getRgp_od_curve());
        finalOdCurve2.setText(okDetailBean.getRgp_od_curve2());
        finalOdDiameter.setText(okDetailBean.getRgp_od_diameter());
        finalOdDegree.setText(okDetailBean.getRgp_od_degree());
        finalOdDegree2.setText(okDetailBean.getRgp_od_degree2());
        finalOdRemark.setText(okDetailBean.getRgp_od_rem());
        finalOsCurve.setText(okDetailBean.getRgp_os_curve());
        finalOsCurve2.setText(okDetailBean.getRgp_os_curve2());
        finalOsDiameter.setText(okDetailBean.getRgp_os_diameter());
        finalOsDegree.setText(okDetailBean.getRgp_os_degree());
        finalOsDegree2.setText(okDetailBean.getRgp_os_degree2());
        finalOsRemark.setText(okDetailBean.getRgp_os_rem());
    }

    /**
     * Returns false when any of the twenty glass and final spec fields has the String "false" as
     * its tag. A null tag or any other value passes. Remarks and naked-eye fields are not checked,
     * so their tags never affect the result.
     */
    public boolean checkInput() {

        return (odBaseCurve.getTag() == null || !odBaseCurve.getTag().equals("false"))
                && (odBaseCurve2.getTag() == null || !odBaseCurve2.getTag().equals("false"))
                && (odDiameter.getTag() == null || !odDiameter.getTag().equals("false"))
                && (odDegree.getTag() == null || !odDegree.getTag().equals("false"))
                && (odDegree2.getTag() == null || !odDegree2.getTag().equals("false"))
                && (osBaseCurve.getTag() == null || !osBaseCurve.getTag().equals("false"))
                && (osBaseCurve2.getTag() == null || !osBaseCurve2.getTag().equals("false"))
                && (osDiameter.getTag() == null || !osDiameter.getTag().equals("false"))
                && (osDegree.getTag() == null || !osDegree.getTag().equals("false"))
                && (osDegree2.getTag() == null || !osDegree2.getTag().equals("false"))

                && (finalOdCurve.getTag() == null || !finalOdCurve.getTag().equals("false"))
                && (finalOdCurve2.getTag() == null || !finalOdCurve2.getTag().equals("false"))
                && (finalOdDiameter.getTag() == null || !finalOdDiameter.getTag().equals("false"))
                && (finalOdDegree.getTag() == null || !finalOdDegree.getTag().equals("false"))
                && (finalOdDegree2.getTag() == null || !finalOdDegree2.getTag().equals("false"))
                && (finalOsCurve.getTag() == null || !finalOsCurve.getTag().equals("false"))
                && (finalOsCurve2.getTag() == null || !finalOsCurve2.getTag().equals("false"))
                && (finalOsDiameter.getTag() == null || !finalOsDiameter.getTag().equals("false"))
                && (finalOsDegree.getTag() == null || !finalOsDegree.getTag().equals("false"))
                && (finalOsDegree2.getTag() == null || !finalOsDegree2.getTag().equals("false"));
    }

    /**
     * Can run again after initViews, and it returns early while getOkDetail is null. It fills
     * plain fields first and labels second. The label steps only find matches once the lists have
     * loaded, and the load callbacks repeat them on arrival.
     */
    public void showResult() {
        OKDetailBean okDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetail == null) {
            return;
        }
        fillDetail(okDetail);
        fillBrands();
        fillMaterials();
    }

    /**
     * Requests the brands for the visit department read from the parent's people model, so the
     * parent must be an RGPDetailFragment with a people model at this point. On success the list
     * is replaced and the labels are matched again.
     */
    private void loadBrands() {
        String shopId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        ApiRepository.getBrandList(getContext(), shopId).subscribe(new ResultObserver<List<BrandBean>>() {
            @Override
            public void onSuccess(List<BrandBean> t) {
                // A null parent ends the callback before brandList or any view changes.
                if (getParentFragment() == null) return;
                brandList.clear();
                brandList.addAll(t);
                fillBrands();
            }
        });
    }

    /**
     * Follows the same flow as loadBrands for materials. Its callback replaces materialList and
     * matches the material labels again.
     */
    private void loadMaterials() {
        String shopId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        ApiRepository.getMaterialList(getContext(), shopId).subscribe(new ResultObserver<List<MaterialBean>>() {
            @Override
            public void onSuccess(List<MaterialBean> t) {
                materialList.clear();
                materialList.addAll(t);
                fillMaterials();
            }
        });
    }

    /**
     * Starts both list requests, then routes taps on the twelve label views to this fragment's
     * onClick, which dispatches by view id.
     */
    private void bindClickListeners() {
        loadBrands();
        loadMaterials();
        glassTimesOd.setOnClickListener(this);
        glassTimesOs.setOnClickListener(this);
        glassBrandOd.setOnClickListener(this);
        glassBrandOs.setOnClickListener(this);
        glassMaterialOd.setOnClickListener(this);
        glassMaterialOs.setOnClickListener(this);
        rgpTimesOd.setOnClickListener(this);
        rgpTimesOs.setOnClickListener(this);
        rgpBrandOd.setOnClickListener(this);
        rgpBrandOs.setOnClickListener(this);
        rgpMaterialOd.setOnClickListener(this);
        rgpMaterialOs.setOnClickListener(this);
    }

    /**
     * Acts only on the enter key. It focuses focusList at focusIndex, makes that field focusable
     * first, and places the caret after any text already in it.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == event.KEYCODE_ENTER) {
            if (focusList == null || focusList.size() == 0) {
                return;
            }
            // focusIndex stays below focusList.size() once configureInputs has run, because it
            // starts at 1 and updateFocusIndex caps it at the last of the 32 positions.
            EditText editText = focusList.get(focusIndex);
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setSelection(editText.getText().toString().length());
                }
            }
        }
    }

    /**
     * Writes the page into the given bean and returns the same instance, always setting
     * is_need_new_prescription to 2. Brand and material ids are resolved from the positions in the
     * label tags, so the lists must still hold those positions. Labels without a tag leave the
     * bean's ids as they were.
     */
    public OKDetailBean fillData(OKDetailBean okDetailBean) {
        okDetailBean.setIs_need_new_prescription(2);
        String glassOdBrand = (String) glassBrandOd.getTag();
        if (!TextUtils.isEmpty(glassOdBrand)) {
            int index = NumberParser.parseInt(glassOdBrand);
            BrandBean brandBean = brandList.get(index);
            okDetailBean.setGlass_brand_od(brandBean.getBrand_id());
        }
        String glassOsBrand = (String) glassBrandOs.getTag();
        if (!TextUtils.isEmpty(glassOsBrand)) {
            int index = NumberParser.parseInt(glassOsBrand);
            BrandBean brandBean = brandList.get(index);
            okDetailBean.setGlass_brand_os(brandBean.getBrand_id());
        }

        String rgpOdBrand = (String) rgpBrandOd.getTag();
        if (!TextUtils.isEmpty(rgpOdBrand)) {
            int index = NumberParser.parseInt(rgpOdBrand);
            BrandBean brandBean = brandList.get(index);
            okDetailBean.setRgp_od_brand_id(brandBean.getBrand_id());
            // Only the final RGP brands also carry a name, taken from the list entry. The glass
            // brands send the id alone.
            okDetailBean.setRgp_od_brand(brandBean.getBrand_name());
        }
        String rgpOsbrand = (String) rgpBrandOs.getTag();
        if (!TextUtils.isEmpty(rgpOsbrand)) {
            int index = NumberParser.parseInt(rgpOsbrand);
            BrandBean brandBean = brandList.get(index);
            okDetailBean.setRgp_os_brand_id(brandBean.getBrand_id());
            okDetailBean.setRgp_os_brand(brandBean.getBrand_name());
        }
        String glassOdMaterial = (String) glassMaterialOd.getTag();
        if (!TextUtils.isEmpty(glassOdMaterial)) {
            int index = NumberParser.parseInt(glassOdMaterial);
            MaterialBean materialBean = materialList.get(index);
            okDetailBean.setGlass_material_od(materialBean.getMaterial_id());
        }
        String glassOsMaterial = (String) glassMaterialOs.getTag();
        if (!TextUtils.isEmpty(glassOsMaterial)) {
            int index = NumberParser.parseInt(glassOsMaterial);
            MaterialBean materialBean = materialList.get(index);
            okDetailBean.setGlass_material_os(materialBean.getMaterial_id());
        }
        String rgpOdMaterial = (String) rgpMaterialOd.getTag();
        if (!TextUtils.isEmpty(rgpOdMaterial)) {
            int index = NumberParser.parseInt(rgpOdMaterial);
            MaterialBean materialBean = materialList.get(index);
            okDetailBean.setRgp_od_material_id(materialBean.getMaterial_id());
            // The RGP material name comes from the label text, which pickMaterial and
            // fillMaterials both set from the same list entry as the tag.
            okDetailBean.setRgp_od_material(rgpMaterialOd.getText().toString().trim());
        }
        String rgpOsMaterial = (String) rgpMaterialOs.getTag();
        if (!TextUtils.isEmpty(rgpOsMaterial)) {
            int index = NumberParser.parseInt(rgpOsMaterial);
            MaterialBean materialBean = materialList.get(index);
            okDetailBean.setRgp_os_material_id(materialBean.getMaterial_id());
            okDetailBean.setRgp_os_material(rgpMaterialOs.getText().toString().trim());
        }

        if (glassTimesOd.getTag() != null) {
            // Example: picking the third row stores Integer 2, which is sent here as "2".
            // fillDetail later shows it again as the third try.
            okDetailBean.setGlass_times(String.valueOf(((Integer) glassTimesOd.getTag()).intValue()));
        }

        if (glassTimesOs.getTag() != null) {
            okDetailBean.setGlass_times_os(String.valueOf(((Integer) glassTimesOs.getTag()).intValue()));
        }

        if (rgpTimesOd.getTag() != null) {
            okDetailBean.setRgp_times(String.valueOf(((Integer) rgpTimesOd.getTag()).intValue()));
        }

        if (rgpTimesOs.getTag() != null) {
            okDetailBean.setRgp_times_os(String.valueOf(((Integer) rgpTimesOs.getTag()).intValue()));
        }
        // Text is copied whether empty or not, so clearing a field in the form also clears the
        // matching bean value.
        okDetailBean.setRgp_od_curve(finalOdCurve.getText().toString().trim());
        okDetailBean.setRgp_od_curve2(finalOdCurve2.getText().toString().trim());
        okDetailBean.setRgp_od_diameter(finalOdDiameter.getText().toString().trim());
        okDetailBean.setRgp_od_degree(finalOdDegree.getText().toString().trim());
        okDetailBean.setRgp_od_degree2(finalOdDegree2.getText().toString().trim());
        okDetailBean.setRgp_od_rem(finalOdRemark.getText().toString().trim());

        okDetailBean.setRgp_os_curve(finalOsCurve.getText().toString().trim());
        okDetailBean.setRgp_os_curve2(finalOsCurve2.getText().toString().trim());
        okDetailBean.setRgp_os_diameter(finalOsDiameter.getText().toString().trim());
        okDetailBean.setRgp_os_degree(finalOsDegree.getText().toString().trim());
        okDetailBean.setRgp_os_degree2(finalOsDegree2.getText().toString().trim());
        okDetailBean.setRgp_os_rem(finalOsRemark.getText().toString().trim());

        okDetailBean.setGlass_base_curve_od(odBaseCurve.getText().toString().trim());
        okDetailBean.setGlass_base_curve_od2(odBaseCurve2.getText().toString().trim());
        okDetailBean.setGlass_diameter_od(odDiameter.getText().toString().trim());
        okDetailBean.setGlass_degree_od(odDegree.getText().toString().trim());
        okDetailBean.setGlass_degree_od2(odDegree2.getText().toString().trim());
        okDetailBean.setGlass_memo_od(odRemark.getText().toString().trim());

        okDetailBean.setGlass_base_curve_os(osBaseCurve.getText().toString().trim());
        okDetailBean.setGlass_base_curve_os2(osBaseCurve2.getText().toString().trim());
        okDetailBean.setGlass_diameter_os(osDiameter.getText().toString().trim());
        okDetailBean.setGlass_degree_os(osDegree.getText().toString().trim());
        okDetailBean.setGlass_degree_os2(osDegree2.getText().toString().trim());
        okDetailBean.setGlass_memo_os(osRemark.getText().toString().trim());

        okDetailBean.setTry_lorvania_ball_od(nakedEyeBallOd.getText().toString().trim());
        okDetailBean.setTry_lorvania_column_od(nakedEyeColumnOd.getText().toString().trim());
        okDetailBean.setTry_lorvania_axis_od(nakedEyeAxisOd.getText().toString().trim());
        okDetailBean.setTry_lorvania_vision_od(nakedEyeLookOd.getText().toString().trim());
        okDetailBean.setTry_lorvania_ball_os(nakedEyeBallOs.getText().toString().trim());
        okDetailBean.setTry_lorvania_column_os(nakedEyeColumnOs.getText().toString().trim());
        okDetailBean.setTry_lorvania_axis_os(nakedEyeAxisOs.getText().toString().trim());
        okDetailBean.setTry_lorvania_vision_os(nakedEyeLookOs.getText().toString().trim());
        return okDetailBean;
    }

    /**
     * super.onClick runs first for every click. Brand and material labels then open their pickers.
     * Times labels open showTimesDialog with the section type 1 to 4 that fillTrys and clearTrys
     * use.
     */
    @Override
    public void onClick(View v) {

        super.onClick(v);
        int id = v.getId();
        if (id == R.id.pipai_od_value) {
            pickBrand(glassBrandOd);
        } else if (id == R.id.pipai_os_value) {
            pickBrand(glassBrandOs);
        } else if (id == R.id.final_pipai_od_value) {
            pickBrand(rgpBrandOd);
        } else if (id == R.id.final_pipai_os_value) {
            pickBrand(rgpBrandOs);
        } else if (id == R.id.pipai_os_value) {
            pickBrand(glassBrandOs);
        } else if (id == R.id.caizhi_od_value) {
            pickMaterial(glassMaterialOd);
        } else if (id == R.id.caizhi_os_value) {
            pickMaterial(glassMaterialOs);
        } else if (id == R.id.final_caizhi_od_value) {
            pickMaterial(rgpMaterialOd);
        } else if (id == R.id.final_caizhi_os_value) {
            pickMaterial(rgpMaterialOs);
        } else if (id == R.id.jingpian_od_value) {  //玻璃镜
            showTimesDialog(glassTimesOd, 1);
        } else if (id == R.id.jingpian_os_value) {
            showTimesDialog(glassTimesOs, 2);
        } else if (id == R.id.final_jingpian_od_value) { //角膜系列
            showTimesDialog(rgpTimesOd, 3);
        } else if (id == R.id.final_jingpian_os_value) {
            showTimesDialog(rgpTimesOs, 4);
        }
    }


    /**
     * Always returns false; the page makes no check of its own here.
     */
    @Override
    public boolean isPermissionGranted() {
        return false;
    }
}
