/*
 * Shows and collects the final fitting result for both eyes: eight lorvania inputs with validators
 * and a custom keyboard, and per eye a round picker, a brand picker and brand-defined parameter
 * fields followed by a remark. initViews starts an async brand load into brandList, and its
 * callback restores the saved JPSDBean held by the parent, which is cast to RGPDetailFragment
 * wherever it is read. The fill and collect methods pair parameter field i with para_list item i
 * and find the remark as the child right after the fields. fillData writes the form back into a
 * JPSDBean, and Enter presses arriving through onKeyEvent walk focusViews via focusIndex.
 */
package com.telrovik.tabPage.okjsd;

import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.cache.core.CacheStore;
import app.common.util.ScreenUtils;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.record.bean.BrandParams;
import app.net.ApiRepository;

import com.google.gson.reflect.TypeToken;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.keyboard.SafeKeyboardHelper;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.history.R;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.InputValidators;
import com.telrovik.utils.KeyboardUtils;
import com.telrovik.utils.ParaSelectDialog;
import com.veltevik.net.bean.record.BrandParaListBean;
import com.veltevik.net.bean.record.ok.JPSDBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.ok.OKParaItemBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Result tab for one fitting: lorvania values for both eyes, plus a brand, a round and
 * brand-specific parameter fields per eye, collected back into a JPSDBean.
 */
public class OKPageSDResultFragment extends BaseFragment {
    /**
     * Scrolled by showKeyboardFor so that a lorvania field low on the screen is moved up when the
     * custom keyboard opens for it.
     */
    private ScrollView scrollView;

    /**
     * Each flow layout holds one eye's parameter fields followed by a single remark field;
     * buildParaFields clears and refills it, and the remark is always looked up as the child at
     * index paraEdits.size().
     */
    private FlowLayout odFlowLayout;
    private FlowLayout osFlowLayout;
    /**
     * Containers of each eye's parameter section, made visible by buildParaFields and hidden by
     * showTimesDialog when a chosen round has no cached preset.
     */
    private LinearLayout odLayout;
    private LinearLayout osLayout;
    /**
     * Enter-key focus order, rebuilt by initFields(): the eight lorvania fields first, then the
     * round and brand views for OD and OS.
     */
    private List<View> focusViews = new ArrayList<>();
    /**
     * Index into focusViews of the view Enter acts on next. Because registerEditField adds each
     * lorvania field twice, slots 0 to 15 hold the eight fields in adjacent pairs and slots 16 to
     * 19 the OD round, OD brand, OS round and OS brand views; the start value 1 is odBall's second
     * slot.
     */
    private int focusIndex = 1;

    private static final int SIDE_OD = 1; // right eye
    private static final int SIDE_OS = 2; // left eye

    private TextView tabTitleView;
    /**
     * The brand views' tags hold the selected brand id, which the collect methods and the brand
     * dialog read; the round views' tags hold the 0-based round index as an Integer.
     */
    private TextView odBrandView, osBrandView, odTimesView, osTimesView;
    /**
     * The eight lorvania inputs, four per eye; fillData copies their trimmed text and showResult
     * overwrites it from the saved record.
     */
    private EditText odBall, osBall, odColumn, osColumn, odAxis, osAxis, odVision, osVision;
    /**
     * Position of the next OD parameter in the walk done by promptNextParaInput; buildParaFields
     * resets it to 0 and ParaChoiceCallback sets it from outside this class, so it stays
     * package-visible.
     */
    int paraIndex = 0;

    private int timesCount = 1;

    /**
     * Brands for the visit's department, replaced as a whole by the load callback; it is empty
     * until then, so brand lookups in populateFromBean and the collect methods match nothing
     * before the load returns.
     */
    private List<BrandParaListBean> brandList = new ArrayList<>();
    /**
     * One dialog helper serves both brand and parameter choices; ParaClickListener reaches it
     * directly, so it stays package-visible.
     */
    ParaSelectDialog brandPicker = new ParaSelectDialog();
    /**
     * Parameter fields per eye, created in the para_list order of the brand passed to
     * buildParaFields; the fill and collect methods pair field i with para_list item i of the
     * brand they look up.
     */
    private List<EditText> odParaEdits = new ArrayList<>();
    private List<EditText> osParaEdits = new ArrayList<>();
    /**
     * Round labels indexed by the 0-based round number; showTimesDialog replaces this array with
     * one sized by the cached round count, so later label lookups in applyOrthDetail and
     * populateFromBean use the new length.
     */
    private String[] timesLabels = {"1st", "2nd",
            "3rd", "4th",
            "5th", "6th",
            "7th", "8th",
            "9th", "10th"};
    /**
     * Custom keyboard used only for the eight lorvania fields; other fields use the system soft
     * input.
     */
    private SafeKeyboardHelper keyboardHelper = null;

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_okj_sd_result;
    }

    @Override
    protected void initViews() {
        scrollView = rootView.findViewById(R.id.scroll_view);
        odFlowLayout = rootView.findViewById(R.id.id_flow_od);
        osFlowLayout = rootView.findViewById(R.id.id_flow_os);
        odLayout = rootView.findViewById(R.id.ll_od);
        osLayout = rootView.findViewById(R.id.ll_os);
        tabTitleView = rootView.findViewById(R.id.tv_ok_tab);
        odBrandView = rootView.findViewById(R.id.pipai_od_value);
        odTimesView = rootView.findViewById(R.id.caizhi_od_value);
        osTimesView = rootView.findViewById(R.id.caizhi_os_value);
        osBrandView = rootView.findViewById(R.id.pipai_os_value);
        odBall = rootView.findViewById(R.id.naked_eye_ball);
        odColumn = rootView.findViewById(R.id.naked_eye_column);
        odAxis = rootView.findViewById(R.id.naked_eye_axis);
        odVision = rootView.findViewById(R.id.naked_eye_look);
        osBall = rootView.findViewById(R.id.naked_eye_os_ball);
        osColumn = rootView.findViewById(R.id.naked_eye_os_column);
        osAxis = rootView.findViewById(R.id.naked_eye_os_axis);
        osVision = rootView.findViewById(R.id.naked_eye_os_look);

        // A red asterisk in HTML markup is put before the title text, and Html.fromHtml turns the
        // markup into styled text for the TextView.
        String s = "<font color=\"#AF2222\">*</font> ";
        String str = getResources().getString(R.string.final_prescription);
        s += str;
        tabTitleView.setText(Html.fromHtml(s));

        // When the custom keyboard hides, the field at focusIndex is focused again; the size check
        // keeps this from indexing an empty focus list, and focusCurrentField leaves picker views
        // alone.
        keyboardHelper = new SafeKeyboardHelper(getActivity(), false, new SafeKeyboardHelper.OnKeyboardHideListener() {
            @Override
            public void onHide() {
                if (focusViews != null && focusViews.size() != 0) {
                    focusCurrentField();
                }
            }
        });

        // Starts the async brand load; the form is filled in its callback, or by showResult if the
        // record comes after it.
        bindClickListeners();
        showResult();

        initFields();
    }

    /**
     * Besides starting the brand load, routes clicks on the two brand views and the two round
     * views to onClick.
     */
    private void bindClickListeners() {
        loadBrandList();
        odBrandView.setOnClickListener(this);
        osBrandView.setOnClickListener(this);
        odTimesView.setOnClickListener(this);
        osTimesView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        // Picking a brand stores its id in the view's tag and rebuilds that eye's parameter
        // fields, which drops every value typed for the previous brand. A which of -1 is treated
        // as no selection and changes nothing.
        if (id == R.id.pipai_od_value) {
            brandPicker.showBrandDialog((String) odBrandView.getTag(), getContext(), brandList, new ParaSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(int which) {
                    if (which == -1)
                        return;
                    InputValidators.postEvent();
                    BrandParaListBean ok = brandList.get(which);
                    odBrandView.setTag(ok.getBrand_id());
                    odBrandView.setText(ok.getBrand());
                    buildParaFields(ok, odFlowLayout, SIDE_OD);
                }
            });

        } else if (id == R.id.pipai_os_value) {
            brandPicker.showBrandDialog((String) osBrandView.getTag(), getContext(), brandList, new ParaSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(int which) {
                    if (which == -1)
                        return;

                    InputValidators.postEvent();
                    BrandParaListBean ok = brandList.get(which);
                    osBrandView.setTag(ok.getBrand_id());
                    osBrandView.setText(ok.getBrand());
                    buildParaFields(ok, osFlowLayout, SIDE_OS);
                }
            });

        } else if (id == R.id.caizhi_od_value) {
            // Round views open the round sheet, which may also set the brand and parameters from a
            // cached preset.
            showTimesDialog(odTimesView, SIDE_OD);

        } else if (id == R.id.caizhi_os_value) {
            showTimesDialog(osTimesView, SIDE_OS);
        }
    }

    /**
     * Only Enter is handled; it acts on focusViews at focusIndex through activateCurrentField,
     * opening the picker for a round or brand slot and focusing an edit field otherwise.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // act on the field that currently holds the focus
            if (focusViews == null || focusViews.size() == 0) return;
            activateCurrentField();
        }
    }

    /**
     * Writes the form into the given bean and returns it: trimmed lorvania text, each eye's
     * remark, the round tags, then brand and parameters. Values with nothing to read are left as
     * the bean had them, such as an unset round tag or an eye without parameter fields.
     */
    public JPSDBean fillData(JPSDBean resultBean) {
        resultBean.setLorvania_od_ball(odBall.getText().toString().trim());
        resultBean.setLorvania_od_column(odColumn.getText().toString().trim());
        resultBean.setLorvania_od_axis(odAxis.getText().toString().trim());
        resultBean.setLorvania_od_vision(odVision.getText().toString().trim());
        resultBean.setLorvania_os_ball(osBall.getText().toString().trim());
        resultBean.setLorvania_os_column(osColumn.getText().toString().trim());
        resultBean.setLorvania_os_axis(osAxis.getText().toString().trim());
        resultBean.setLorvania_os_vision(osVision.getText().toString().trim());

        // the remark field follows the parameter fields
        EditText odEdit = (EditText) odFlowLayout.getChildAt(odParaEdits.size());
        // With no parameter fields built the flow layout is empty, getChildAt(0) returns null and
        // the remark in the bean stays unchanged.
        if (odEdit != null) {
            String rem = odEdit.getText().toString().trim();
            resultBean.setOrth_od_rem(rem);
        }
        EditText osEdit = (EditText) osFlowLayout.getChildAt(osParaEdits.size());
        if (osEdit != null) {
            String rem = osEdit.getText().toString().trim();
            resultBean.setOrth_os_rem(rem);
        }

        // The tag is the 0-based round index, so the first round is written as "0";
        // populateFromBean parses it back to the same index and label.
        if (odTimesView.getTag() != null) {
            resultBean.setOrth_times(String.valueOf(odTimesView.getTag()));
        }

        if (osTimesView.getTag() != null) {
            resultBean.setOrth_times_os(String.valueOf(osTimesView.getTag()));
        }

        // Brand and parameters come last; each collector returns the bean unchanged when its eye's
        // brand tag matches no brand in brandList.
        resultBean = collectOdParas(resultBean);
        resultBean = collectOsParas(resultBean);

        return resultBean;
    }

    /**
     * Runs after brandList is loaded: restores the record through showResult, then labels the
     * rounds and names the brands from the parent's OKDetailBean. The brand views only get tag and
     * text here; the parameter fields are built by populateFromBean inside showResult.
     */
    private void applyOrthDetail() {
        OKDetailBean odb = ((RGPDetailFragment) this.getParentFragment()).getOkDetail();

        if (odb == null) return;
        // Reloads the lorvania fields from the parent, overwriting typed values.
        showResult();

        // The saved rounds are used directly as array indices; a value beyond timesLabels sets no label.
        if (odb.getOrth_times() < timesLabels.length)
            odTimesView.setText(timesLabels[odb.getOrth_times()]);
        if (odb.getOrth_times_os() < timesLabels.length)
            osTimesView.setText(timesLabels[odb.getOrth_times_os()]);

        String od_brand_id = odb.getOrth_od_brand_id();
        String os_brand_id = odb.getOrth_os_brand_id();
        // One pass over all brands matches both eyes; if two brands share an id, the later one
        // overwrites the earlier match.
        for (int i = 0; i < brandList.size(); i++) {
            BrandParaListBean ob = brandList.get(i);
            if (ob.getBrand_id().equals(od_brand_id)) {
                odBrandView.setTag(od_brand_id);
                odBrandView.setText(ob.getBrand());
            }
            if (ob.getBrand_id().equals(os_brand_id)) {
                osBrandView.setTag(os_brand_id);
                osBrandView.setText(ob.getBrand());
            }
        }
    }

    /**
     * Validators and focus order are bound once here, to the fixed lorvania fields only;
     * parameter fields are built later.
     */
    private void initFields() {
        InputValidators.bindBallValidator(getActivity(), odBall);
        InputValidators.bindBallValidator(getActivity(), osBall);
        InputValidators.bindColumnValidator(getActivity(), odColumn);
        InputValidators.bindColumnValidator(getActivity(), osColumn);
        InputValidators.bindAngleValidator(getActivity(), odAxis);
        InputValidators.bindAngleValidator(getActivity(), osAxis);
        InputValidators.bindSignedNumberValidator(getActivity(), odVision);
        InputValidators.bindSignedNumberValidator(getActivity(), osVision);

        // build the focus order used by the enter key
        focusViews.clear();
        registerEditField(odBall);
        registerEditField(odColumn);
        registerEditField(odAxis);
        registerEditField(odVision);
        registerEditField(osBall);
        registerEditField(osColumn);
        registerEditField(osAxis);
        registerEditField(osVision);
        registerFocusView(odTimesView);
        registerFocusView(odBrandView);
        registerFocusView(osTimesView);
        registerFocusView(osBrandView);
    }

    /**
     * Focuses the view at focusIndex if it is an edit field and shows the keyboard showKeyboardFor
     * picks for it; a picker view at that index is ignored.
     */
    private void focusCurrentField() {
        if (focusViews.get(focusIndex) instanceof EditText) {
            EditText editText = (EditText) focusViews.get(focusIndex);
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                showKeyboardFor(editText);
            }
        }
    }

    /**
     * Walks the OD parameter fields from paraIndex, using the brand whose id is in odBrandView's
     * tag. A choice parameter opens a dialog and the walk resumes from its callback after a valid
     * pick; a text parameter is focused and the walk goes on at once, so it stops at the next
     * choice dialog or at the end of the list.
     */
    private void promptNextParaInput() {
        final String tagCode = (String) odBrandView.getTag();
        if (paraIndex < odParaEdits.size()) {
            final EditText editText;
            editText = odParaEdits.get(paraIndex);

            for (int i = 0; i < brandList.size(); i++) {
                BrandParaListBean ok = brandList.get(i);
                if (ok.getBrand_id().equals(tagCode)) {
                    final BrandParaListBean.ParaListBean curBean = ok.getPara_list().get(paraIndex);
                    if (curBean.getProp_prop_type() == 2) {
                        // choice parameter: pick from a dialog, then move on to the next one
                        final List<OKParaItemBean> list = curBean.getList();
                        brandPicker.showParaDialog((String) editText.getTag(), getActivity(), list, new ParaSelectDialog.OnSelectListener() {
                            @Override
                            public void onSelect(int which) {
                                // An index outside the choice list ends the walk at this parameter
                                // without changing the field.
                                if (which < list.size()) {
                                    InputValidators.postEvent();
                                    OKParaItemBean ob = list.get(which);
                                    editText.setTag(ob.getPara_choi_id());
                                    editText.setText(ob.getProp_prop_value());
                                    paraIndex++;
                                    promptNextParaInput();
                                }
                            }
                        });
                    } else if (curBean.getProp_prop_type() == 1) {
                        // text parameter: focus it and open the soft keyboard
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        if (!KeyboardUtils.isSoftInputAcceptingText(getActivity())) {
                            KeyboardUtils.toggleSoftInputOrTouch(getActivity(), editText);
                        }

                        paraIndex++;
                        promptNextParaInput();
                    }
                    // Only the first brand with a matching id is used.
                    break;
                }
            }
        }
    }

    /**
     * Restores saved OD parameters into fields built for bean, pairing field i with
     * bean.getPara_list().get(i) and searching the saved list for the same para_prop_id. For a
     * choice parameter the saved value is also matched against the choice values to put the choice
     * id back in the tag, which collectOdParas needs; a value matching no choice still shows as
     * text but leaves the tag as it was.
     */
    private void fillOdParas(JPSDBean mRemarkBean, BrandParaListBean bean) {
        List<OKParaItemBean> odParas = mRemarkBean.getOrth_od_paras();
        for (int i = 0; i < odParaEdits.size(); i++) {
            EditText et = odParaEdits.get(i);
            BrandParaListBean.ParaListBean paraItem = bean.getPara_list().get(i);
            for (int j = 0; j < odParas.size(); j++) {
                OKParaItemBean paraResultItem = odParas.get(j);
                if (paraItem.getProp_prop_type() == 2) {
                    if (paraItem.getPara_prop_id() != null && paraItem.getPara_prop_id().equals(paraResultItem.getPara_prop_id())) {
                        List<OKParaItemBean> list = paraItem.getList();
                        for (int k = 0; k < list.size(); k++) {
                            if (list.get(k).getProp_prop_value() != null && list.get(k).getProp_prop_value().equals(paraResultItem.getPara_value())) {
                                odParaEdits.get(i).setTag(list.get(k).getPara_choi_id());
                                break;
                            }
                        }
                        et.setText(paraResultItem.getPara_value());
                    }
                } else {
                    if (paraItem.getPara_prop_id() != null && paraItem.getPara_prop_id().equals(paraResultItem.getPara_prop_id())) {
                        et.setText(paraResultItem.getPara_value());
                    }
                }
            }
        }
        // The remark is the child after the parameter fields, e.g. child 3 when three parameter
        // fields were built.
        EditText remarkEditText = (EditText) odFlowLayout.getChildAt(odParaEdits.size());
        if (remarkEditText == null) return;
        remarkEditText.setText(mRemarkBean.getOrth_od_rem());
    }

    /**
     * Same as fillOdParas, for the OS fields, the saved OS parameter list and the OS remark.
     */
    private void fillOsParas(JPSDBean mRemarkBean, BrandParaListBean bean) {
        List<OKParaItemBean> osParas = mRemarkBean.getOrth_os_paras();
        for (int i = 0; i < osParaEdits.size(); i++) {
            EditText et = osParaEdits.get(i);
            BrandParaListBean.ParaListBean paraItem = bean.getPara_list().get(i);
            for (int j = 0; j < osParas.size(); j++) {
                OKParaItemBean paraResultItem = osParas.get(j);
                if (paraItem.getProp_prop_type() == 2) {
                    if (paraItem.getPara_prop_id() != null && paraItem.getPara_prop_id().equals(paraResultItem.getPara_prop_id())) {
                        List<OKParaItemBean> list = paraItem.getList();
                        for (int k = 0; k < list.size(); k++) {
                            if (list.get(k).getProp_prop_value() != null && list.get(k).getProp_prop_value().equals(paraResultItem.getPara_value())) {
                                osParaEdits.get(i).setTag(list.get(k).getPara_choi_id());
                                break;
                            }
                        }
                        et.setText(paraResultItem.getPara_value());
                    }
                } else {
                    if (paraItem.getPara_prop_id() != null && paraItem.getPara_prop_id().equals(paraResultItem.getPara_prop_id())) {
                        et.setText(paraResultItem.getPara_value());
                    }
                }
            }
        }
        EditText remarkEditText = (EditText) osFlowLayout.getChildAt(osParaEdits.size());
        if (remarkEditText == null) return;
        remarkEditText.setText(mRemarkBean.getOrth_os_rem());
    }

    /**
     * Rebuilds the OS parameter list from the fields and writes it together with the OS brand.
     * Text parameters are emitted even when blank; a choice parameter is emitted only when its tag
     * holds an id found in its choice list, and then with that choice's value, so an unpicked
     * choice is left out.
     */
    private JPSDBean collectOsParas(JPSDBean mRemarkBean) {
        String tagCode = String.valueOf(osBrandView.getTag());
        if (TextUtils.isEmpty(tagCode))
            return mRemarkBean;
        BrandParaListBean ob = null;
        for (int i = 0; i < brandList.size(); i++) {
            if (brandList.get(i).getBrand_id().equals(tagCode)) {
                ob = brandList.get(i);
            }
        }

        if (ob == null) return mRemarkBean;

        mRemarkBean.setOrth_os_brand(ob.getBrand());
        mRemarkBean.setOrth_os_brand_id(ob.getBrand_id());

        List<OKParaItemBean> osParas = new ArrayList<>();
        for (int i = 0; i < osParaEdits.size(); i++) {
            EditText editText = osParaEdits.get(i);
            BrandParaListBean.ParaListBean paraItem = ob.getPara_list().get(i);
            // choice parameters keep the selected choice id in the field's tag
            if (paraItem.getProp_prop_type() == 2) {
                String paraChoiceId = String.valueOf(editText.getTag());
                List<OKParaItemBean> list = paraItem.getList();
                if (TextUtils.isEmpty(paraChoiceId) || list == null || list.size() <= 0)
                    continue;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getPara_choi_id().equals(paraChoiceId)) {
                        OKParaItemBean item2 = list.get(j);
                        OKParaItemBean osBean = new OKParaItemBean();
                        osBean.setPara_prop_id(paraItem.getPara_prop_id());
                        osBean.setPara_prop_name(paraItem.getPara_prop_name());
                        osBean.setProp_prop_type(paraItem.getProp_prop_type());
                        osBean.setPara_value(item2.getProp_prop_value());
                        osParas.add(osBean);
                    }
                }
            } else {
                OKParaItemBean osBean = new OKParaItemBean();
                osBean.setPara_prop_id(paraItem.getPara_prop_id());
                osBean.setPara_prop_name(paraItem.getPara_prop_name());
                osBean.setProp_prop_type(paraItem.getProp_prop_type());
                osBean.setPara_value(editText.getText().toString().trim());
                osParas.add(osBean);
            }
        }

        mRemarkBean.setOrth_os_paras(osParas);

        return mRemarkBean;
    }

    /**
     * Mirrors collectOsParas for the OD brand view and fields, writing the OD brand, brand id and
     * parameter list of the bean.
     */
    private JPSDBean collectOdParas(JPSDBean mRemarkBean) {
        String tagCode = String.valueOf(odBrandView.getTag());
        if (TextUtils.isEmpty(tagCode)) return mRemarkBean;

        BrandParaListBean ob = null;
        for (int i = 0; i < brandList.size(); i++) {
            if (brandList.get(i).getBrand_id().equals(tagCode)) {
                ob = brandList.get(i);
            }
        }

        if (ob == null) return mRemarkBean;

        mRemarkBean.setOrth_od_brand(ob.getBrand());
        mRemarkBean.setOrth_od_brand_id(ob.getBrand_id());

        List<OKParaItemBean> odParas = new ArrayList<>();
        for (int i = 0; i < odParaEdits.size(); i++) {
            EditText editText = odParaEdits.get(i);
            BrandParaListBean.ParaListBean paraItem = ob.getPara_list().get(i);
            if (paraItem.getProp_prop_type() == 2) {
                String paraChoiceId = String.valueOf(editText.getTag());
                List<OKParaItemBean> list = paraItem.getList();
                if (TextUtils.isEmpty(paraChoiceId) || list == null || list.size() <= 0)
                    continue;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getPara_choi_id().equals(paraChoiceId)) {
                        OKParaItemBean item = list.get(j);
                        OKParaItemBean odBean = new OKParaItemBean();
                        odBean.setPara_prop_id(paraItem.getPara_prop_id());
                        odBean.setPara_prop_name(paraItem.getPara_prop_name());
                        odBean.setProp_prop_type(paraItem.getProp_prop_type());
                        odBean.setPara_value(item.getProp_prop_value());
                        odParas.add(odBean);
                    }
                }
            } else {
                OKParaItemBean odBean = new OKParaItemBean();
                odBean.setPara_prop_id(paraItem.getPara_prop_id());
                odBean.setPara_prop_name(paraItem.getPara_prop_name());
                odBean.setProp_prop_type(paraItem.getProp_prop_type());
                odBean.setPara_value(editText.getText().toString().trim());
                odParas.add(odBean);
            }
        }

        mRemarkBean.setOrth_od_paras(odParas);

        return mRemarkBean;
    }

    /**
     * Sets focusIndex to the slot after the last slot holding a view with this id, or to that slot
     * itself when it is the final one. Example: a focused odBall matches slots 0 and 1, so
     * focusIndex ends at 2, odColumn's first slot; a focused osTimesView at slot 18 gives 19.
     */
    private void advanceFocusFrom(int id) {
        for (int i = 0; i < focusViews.size(); i++) {
            View view = focusViews.get(i);
            if ((id == R.id.pipai_od_value) ||
                    (id == R.id.pipai_os_value))
                return; // brand pickers move the focus on their own

            if (view.getId() == id) {
                if (i == focusViews.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }

    /**
     * Shows the dialog for choosing the fitting round of one eye.
     */
    private void showTimesDialog(final TextView timesTextView, final int side) {
        // The round count is read from the cache key "times"; a missing key or a read failure
        // leaves 0, which selects the three default labels.
        int times = 0;
        try {
            if (CacheStore.contains("times")) {
                times = CacheStore.get("times", Integer.class);
            }
        } catch (IOException e2) {
            times = 0;
            e2.printStackTrace();
        }
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder().setTitle("请选择");

        // Ordinal labels are built for the cached count, e.g. a count of 5 gives 1st, 2nd, 3rd,
        // 4th and 5th; the new array replaces timesLabels for every later lookup, including the
        // sheet listeners below.
        if (times > 0) {
            timesLabels = new String[times];
            for (int i = 0; i < times; i++) {
                if (i == 0) {
                    timesLabels[i] = "1st";
                } else if (i == 1) {
                    timesLabels[i] = "2nd";
                } else if (i == 2) {
                    timesLabels[i] = "3rd";
                } else {
                    timesLabels[i] = (i + 1) + "th";
                }
            }

        } else {
            timesLabels = new String[]{"1st", "2nd",
                    "3rd"};
        }

        // Per-round presets are read from the cache key "okjSdList"; preset i belongs to the round
        // labelled timesLabels[i].
        List<BrandParams> cachedList = null;
        Type type = new TypeToken<List<BrandParams>>() {
        }.getType();
        try {
            if (CacheStore.contains("okjSdList")) {
                cachedList = CacheStore.get("okjSdList", type);
            }
        } catch (IOException e2) {
            // an unreadable cache is treated as empty
        }
        // Copied to a final local so the anonymous sheet listeners can capture it.
        final List<BrandParams> okjSdList = cachedList;

        for (int i = 0; i < timesLabels.length; i++) {
            dialog.addSheetItem(timesLabels[i], ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            InputValidators.postEvent();

                            // which is treated as 1-based: the first sheet item stores tag 0 and
                            // shows timesLabels[0].
                            timesTextView.setTag(which - 1);
                            timesTextView.setText(timesLabels[which - 1]);

                            // Moves focusIndex past this round view, e.g. from the OD round at
                            // slot 16 to the OD brand at 17, before the preset or the picker below
                            // is applied.
                            advanceFocusFrom(timesTextView.getId());

                            // With a preset for this round, brand and parameter values are taken
                            // from it instead of from the brand picker.
                            if (okjSdList != null && okjSdList.size() > 0 && (which - 1) < okjSdList.size()) {
                                BrandParams brandParams = okjSdList.get(which - 1);
                                BrandParaListBean beanFrom = new BrandParaListBean();
                                List<BrandParaListBean.ParaListBean> para;
                                // The two eyes read different preset fields: OD takes the group
                                // code and type with the extra parameter list, OS takes the group
                                // id and name with the main parameter list, while the bean passed
                                // on carries the group type and code for both.
                                if (side == SIDE_OD) {
                                    odBrandView.setTag(brandParams.getGroupCode());
                                    odBrandView.setText(brandParams.getGroupType());
                                    para = brandParams.getExtraParaList();
                                    beanFrom.setPara_list(para);

                                } else if (side == SIDE_OS) {
                                    osBrandView.setTag(brandParams.getGroupId());
                                    osBrandView.setText(brandParams.getGroupName());
                                    para = brandParams.getParaList();
                                    beanFrom.setPara_list(para);
                                }

                                beanFrom.setBrand(brandParams.getGroupType());
                                beanFrom.setBrand_id(brandParams.getGroupCode());

                                buildParaFields(beanFrom, side == SIDE_OD ? odFlowLayout : osFlowLayout, side);

                                // Without preset parameters no fields were built, so there is
                                // nothing to fill.
                                if (beanFrom.getPara_list() == null || beanFrom.getPara_list().size() == 0)
                                    return;
                                for (int i = 0; i < beanFrom.getPara_list().size(); i++) {
                                    EditText editText;
                                    if (side == SIDE_OD) {
                                        editText = odParaEdits.get(i);
                                    } else if (side == SIDE_OS) {
                                        editText = osParaEdits.get(i);
                                    } else {
                                        continue;
                                    }
                                    // Each field gets the preset's choice id as tag and its value
                                    // as text, in the order buildParaFields created them.
                                    editText.setTag(beanFrom.getPara_list().get(i).getPara_choi_id());
                                    editText.setText(beanFrom.getPara_list().get(i).getPara_value());
                                }
                            } else {
                                // Without a preset the eye's parameter section is hidden and the
                                // current slot is activated; after advanceFocusFrom that is the
                                // same eye's brand view, so the brand picker opens next.
                                if (side == SIDE_OD) {
                                    odLayout.setVisibility(View.GONE);
                                } else if (side == SIDE_OS) {
                                    osLayout.setVisibility(View.GONE);
                                }

                                activateCurrentField();

                            }
                        }
                    });
        }
        dialog.show();
    }

    /**
     * The eight lorvania fields get the custom keyboard; any other field hides it and uses the
     * system input.
     */
    private void showKeyboardFor(final EditText editText) {
        if (editText.getId() == R.id.naked_eye_ball ||
                editText.getId() == R.id.naked_eye_column ||
                editText.getId() == R.id.naked_eye_axis ||
                editText.getId() == R.id.naked_eye_look ||

                editText.getId() == R.id.naked_eye_os_ball ||
                editText.getId() == R.id.naked_eye_os_column ||
                editText.getId() == R.id.naked_eye_os_axis ||
                editText.getId() == R.id.naked_eye_os_look) {
            keyboardHelper.showFor(editText);
            int[] location = new int[2];
            editText.getLocationOnScreen(location);
            // scroll the field up when it sits in the lower 30% of the screen
            if (location[1] > (0.7 * ScreenUtils.getScreenHeight(getActivity()))) {
                // Example: on a 2000 px screen a field at y 1500 is past 1400, so the view scrolls
                // to 1500 + 0.3 × 2000 = 2100.
                scrollView.smoothScrollTo(0, (int) (location[1] + (0.3 * ScreenUtils.getScreenHeight(getActivity()))));
            }
        } else {
            keyboardHelper.hide();
            KeyboardUtils.showSoftInputOnEdit(editText, getActivity());
        }
    }

    /**
     * Appends the free-text remark as the last child of the flow layout, the position that
     * fillData() and the fill methods read.
     */
    private void addRemarkField(FlowLayout mFlowLayout) {
        // Same 80 × 25 dp size and 10 dp top and left margins as the parameter fields, but limited
        // to 50 characters instead of 100.
        int pwidth = ScreenUtils.dp2px(getActivity(), 80);
        int pheight = ScreenUtils.dp2px(getActivity(), 25);
        int pading = ScreenUtils.dp2px(getActivity(), 10);
        EditText lp = new EditText(getActivity());
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(pwidth, pheight);
        layoutParams.setMargins(pading, pading, 0, 0);
        lp.setLayoutParams(layoutParams);
        lp.setSingleLine(true);
        lp.setFocusable(true);
        lp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        lp.setPadding(5, 0, 5, 0);
        lp.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_time_line));
        lp.setTextSize(14);
        lp.setHintTextColor(getActivity().getResources().getColor(R.color.gray_text));
        lp.setHint("备注");
        mFlowLayout.addView(lp);
    }

    /**
     * Loads the brands and their parameters for the visit's department.
     */
    private void loadBrandList() {
        // The loading dialog is dismissed in both the success and the error callback.
        LoadingDialog2.show(getActivity());
        // The department comes from the parent, and the cast throws if the parent is not an
        // RGPDetailFragment.
        String deptId = ((RGPDetailFragment) OKPageSDResultFragment.this.getParentFragment()).getPeopleModel().getVisitDeptId();

        ApiRepository.getBrandParaList(getContext(), deptId)
                .subscribe(new ResultObserver<List<BrandParaListBean>>() {
                    @Override
                    public void onSuccess(List<BrandParaListBean> list) {
                        LoadingDialog2.dismiss();
                        // If the fragment is no longer under a parent when the result arrives, the
                        // list is dropped and nothing is restored.
                        if (getParentFragment() == null) return;
                        brandList.clear();
                        brandList.addAll(list);
                        // applyOrthDetail already restores the record through showResult when the
                        // parent has an OKDetailBean; the restore below then rebuilds the fields
                        // from scratch, because buildParaFields clears each flow layout first.
                        applyOrthDetail();

                        JPSDBean resultBean = (JPSDBean) ((RGPDetailFragment) OKPageSDResultFragment.this.getParentFragment()).getJpsdDetail();
                        if (resultBean == null) return;
                        populateFromBean(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog2.dismiss();
                        super.onError(e);
                    }
                });
    }

    /**
     * Adds a fixed lorvania field to the focus order and binds its click and focus behavior.
     */
    private void registerEditField(EditText editText) {
        focusViews.add(editText);
        // Tapping a lorvania field reopens the custom keyboard even when the field already has
        // focus, a case in which no focus change fires.
        if (editText.getId() == R.id.naked_eye_ball ||
                editText.getId() == R.id.naked_eye_column ||
                editText.getId() == R.id.naked_eye_axis ||
                editText.getId() == R.id.naked_eye_look ||

                editText.getId() == R.id.naked_eye_os_ball ||
                editText.getId() == R.id.naked_eye_os_column ||
                editText.getId() == R.id.naked_eye_os_axis ||
                editText.getId() == R.id.naked_eye_os_look) {
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editText != null) {
                        showKeyboardFor(editText);
                    }
                }
            });
        }
        // Added a second time, so each lorvania field takes two adjacent slots in focusViews.
        focusViews.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int id = 0;
                // On focus the caret goes to the end, focusIndex moves to the next field so Enter
                // continues from here, and showKeyboardFor picks the keyboard.
                if (hasFocus) {
                    id = editText.getId();

                    if ((editText instanceof EditText) &&
                            !TextUtils.isEmpty(editText.getText().toString())) {
                        editText.setSelection(editText.getText().toString().length());
                    }

                    advanceFocusFrom(id);

                    if (editText instanceof EditText) {
                        showKeyboardFor(editText);
                    }
                }

                // format the value once the field loses focus
                if (!hasFocus) {
                    id = editText.getId();

                    if (id == R.id.naked_eye_ball ||
                            id == R.id.naked_eye_os_ball) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else if (id == R.id.naked_eye_column ||
                            id == R.id.naked_eye_os_column) {
                        AmountFormatter.formatSignedTwoDecimals(editText);

                    } else if (id == R.id.naked_eye_axis ||
                            id == R.id.naked_eye_os_axis) {
                        AmountFormatter.fixDotPrefix(editText);

                        return;
                    } else if (id == R.id.naked_eye_look ||
                            id == R.id.naked_eye_os_look) {
                        AmountFormatter.formatDecimalInput(editText);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the parameter fields of one eye for the given brand and appends a remark field.
     */
    private void buildParaFields(BrandParaListBean bean, FlowLayout mFlowLayout, int side) {
        if (side == SIDE_OD) {
            odLayout.setVisibility(View.VISIBLE);
            odParaEdits.clear();
        } else if (side == SIDE_OS) {
            osLayout.setVisibility(View.VISIBLE);
            osParaEdits.clear();
        }

        // All old fields and the remark are removed and the side's list is cleared, so values
        // typed for a previous brand are lost.
        mFlowLayout.removeAllViews();

        List<BrandParaListBean.ParaListBean> paras = bean.getPara_list();

        int pwidth = ScreenUtils.dp2px(getActivity(), 80);
        int pheight = ScreenUtils.dp2px(getActivity(), 25);
        int pading = ScreenUtils.dp2px(getActivity(), 10);

        // With no parameters the layout stays empty and no remark field is added, so fillData
        // reads no remark for that eye.
        if (paras != null && paras.size() > 0) {
            for (int i = 0; i < paras.size(); i++) {
                BrandParaListBean.ParaListBean paraBean = paras.get(i);
                EditText lp = new EditText(getActivity());
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(pwidth, pheight);
                layoutParams.setMargins(pading, pading, 0, 0);
                lp.setLayoutParams(layoutParams);
                lp.setSingleLine(true);
                // choice parameters are filled from a dialog, not typed
                if (paraBean.getProp_prop_type() == 2) {
                    lp.setFocusable(false);
                } else {
                    lp.setFocusable(true);
                }

                lp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                lp.setPadding(5, 0, 5, 0);
                lp.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_time_line));
                lp.setTextSize(14);
                lp.setHintTextColor(getActivity().getResources().getColor(R.color.gray_text));
                lp.setHint(paraBean.getPara_prop_name());
                mFlowLayout.addView(lp);
                if (side == SIDE_OD) {
                    odParaEdits.add(lp);
                } else if (side == SIDE_OS) {
                    osParaEdits.add(lp);
                }
                // Every field, choice or text, gets a ParaClickListener holding its index i, which
                // opens the choice dialog for paraBean.
                lp.setOnClickListener(new ParaClickListener(this, lp, paraBean, i));
            }
            // paraIndex restarts at the first field after every rebuild, for either eye.
            paraIndex = 0;
            addRemarkField(mFlowLayout);
        }
    }

    /**
     * Restores rounds, brands, parameters and remarks from a saved bean; brands need brandList
     * loaded, so before the load only the rounds are set. Nothing is restored, OS side included,
     * when the OD brand id is empty or there are no saved OD parameters.
     */
    private void populateFromBean(JPSDBean bean) {
        JPSDBean resultBean = bean;
        if (TextUtils.isEmpty(resultBean.getOrth_od_brand_id()))
            return;
        List<OKParaItemBean> odParas = resultBean.getOrth_od_paras();

        if (odParas == null || odParas.size() == 0) return;

        // The saved round text is parsed and used as an index into timesLabels; a round beyond
        // its length keeps its tag but sets no label.
        if (!TextUtils.isEmpty(resultBean.getOrth_times())) {
            int times = NumberParser.toInt(resultBean.getOrth_times());
            odTimesView.setTag(times);
            if (times < timesLabels.length)
                odTimesView.setText(timesLabels[times]);
        }

        if (!TextUtils.isEmpty(resultBean.getOrth_times_os())) {
            int times = NumberParser.toInt(resultBean.getOrth_times_os());
            osTimesView.setTag(times);
            if (times < timesLabels.length)
                osTimesView.setText(timesLabels[times]);
        }

        // For each eye whose saved brand id is in brandList, the fields are rebuilt for that brand
        // and then filled, the order fillOdParas and fillOsParas need; the view shows the brand
        // name saved in the bean.
        for (int i = 0; i < brandList.size(); i++) {
            BrandParaListBean ob = brandList.get(i);
            if (resultBean.getOrth_od_brand_id() != null &&
                    resultBean.getOrth_od_brand_id().equals(ob.getBrand_id())) {
                odBrandView.setTag(ob.getBrand_id());
                odBrandView.setText(resultBean.getOrth_od_brand());
                buildParaFields(ob, odFlowLayout, SIDE_OD);
                fillOdParas(resultBean, ob);
            }

            if (resultBean.getOrth_os_brand_id() != null &&
                    resultBean.getOrth_os_brand_id().equals(ob.getBrand_id())) {
                osBrandView.setTag(ob.getBrand_id());
                osBrandView.setText(resultBean.getOrth_os_brand());
                buildParaFields(ob, osFlowLayout, SIDE_OS);
                fillOsParas(resultBean, ob);
            }
        }

        // Change watchers go on both remarks; if the OD remark does not exist, the OS one is
        // skipped too.
        EditText remarkEditText = (EditText) odFlowLayout.getChildAt(odParaEdits.size());
        if (remarkEditText == null) {
            return;
        }
        InputValidators.bindChangeWatchers(remarkEditText);

        remarkEditText = (EditText) osFlowLayout.getChildAt(osParaEdits.size());
        if (remarkEditText == null) {
            return;
        }
        InputValidators.bindChangeWatchers(remarkEditText);
    }

    /**
     * Adds a picker view once to the focus order; on gaining focus it only moves focusIndex past
     * itself.
     */
    private void registerFocusView(View view) {
        focusViews.add(view);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int id = 0;

                if (hasFocus) {
                    id = view.getId();

                    if ((view instanceof EditText) &&
                            !TextUtils.isEmpty(((EditText) view).getText().toString())) {
                        (((EditText) view)).setSelection(((EditText) view).getText().toString().length());
                    }

                    advanceFocusFrom(id);
                }

                // The EditText casts below run only for the lorvania ids, which are never
                // registered here, so they do not apply to the picker views.
                if (!hasFocus) {
                    id = view.getId();

                    if (id == R.id.naked_eye_ball ||
                            id == R.id.naked_eye_os_ball) {
                        AmountFormatter.formatSignedTwoDecimals((EditText) view);
                    } else if (id == R.id.naked_eye_column ||
                            id == R.id.naked_eye_os_column) {
                        AmountFormatter.formatSignedTwoDecimals((EditText) view);
                    } else if (id == R.id.naked_eye_axis ||
                            id == R.id.naked_eye_os_axis) {
                        AmountFormatter.fixDotPrefix((EditText) view);
                    } else if (id == R.id.naked_eye_look ||
                            id == R.id.naked_eye_os_look) {
                        AmountFormatter.formatDecimalInput((EditText) view);
                    }
                }
            }
        });
    }

    /**
     * Focuses the current field, or opens the picker that belongs to it.
     */
    private void activateCurrentField() {
        View currentView = focusViews.get(focusIndex);

        // EditText is tested before TextView because it is a subclass of it; in the other order
        // every edit field would take the picker branch and match none of its ids.
        if (currentView instanceof EditText) {
            if (currentView != null) {
                currentView.setFocusable(true);
                currentView.setFocusableInTouchMode(true);
                currentView.requestFocus();
                if (!KeyboardUtils.isSoftInputAcceptingText(getActivity())) {
                    KeyboardUtils.toggleSoftInputOrTouch(getActivity(), ((EditText) currentView));
                }
            }

        } else if (currentView instanceof TextView) {
            // These branches open the same pickers as onClick, but a brand pick here does not call
            // InputValidators.postEvent.
            int id = currentView.getId();
            if (id == R.id.pipai_od_value) {
                brandPicker.showBrandDialog((String) odBrandView.getTag(), getContext(), brandList, new ParaSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int which) {
                        if (which == -1)
                            return;
                        BrandParaListBean ok = brandList.get(which);
                        odBrandView.setTag(ok.getBrand_id());
                        odBrandView.setText(ok.getBrand());

                        buildParaFields(ok, odFlowLayout, SIDE_OD);
                    }
                });

            } else if (id == R.id.pipai_os_value) {
                brandPicker.showBrandDialog((String) osBrandView.getTag(), getContext(), brandList, new ParaSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int which) {
                        if (which == -1)
                            return;
                        BrandParaListBean ok = brandList.get(which);
                        osBrandView.setTag(ok.getBrand_id());
                        osBrandView.setText(ok.getBrand());

                        buildParaFields(ok, osFlowLayout, SIDE_OS);
                    }
                });

            } else if (id == R.id.caizhi_od_value) {
                showTimesDialog(odTimesView, SIDE_OD);

            } else if (id == R.id.caizhi_os_value) {
                showTimesDialog(osTimesView, SIDE_OS);
            }
        }
    }

    /**
     * Returns false when any lorvania field is tagged "false" by its validator.
     */
    public boolean checkInput() {
        // A tag other than "false", null included, counts as valid, so a field no validator has
        // tagged passes.
        if ((
                odBall.getTag() != null && odBall.getTag().equals("false"))
                || (odAxis.getTag() != null && odAxis.getTag().equals("false"))
                || (odColumn.getTag() != null && odColumn.getTag().equals("false"))
                || (odVision.getTag() != null && odVision.getTag().equals("false"))
                || (osBall.getTag() != null && osBall.getTag().equals("false"))
                || (osAxis.getTag() != null && osAxis.getTag().equals("false"))
                || (osColumn.getTag() != null && osColumn.getTag().equals("false"))
                || (osVision.getTag() != null && osVision.getTag().equals("false"))) {

            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the parent's saved lorvania values into the eight fields, replacing what is there,
     * and the brands and parameters once brandList is loaded.
     */
    public void showResult() {
        // Without a parent there is no saved record to read.
        if (getParentFragment() == null) {
            return;
        }
        JPSDBean que = ((RGPDetailFragment) getParentFragment()).getJpsdDetail();

        if (que == null) return;
        odBall.setText(que.getLorvania_od_ball());
        odColumn.setText(que.getLorvania_od_column());
        odAxis.setText(que.getLorvania_od_axis());
        odVision.setText(que.getLorvania_od_vision());
        osBall.setText(que.getLorvania_os_ball());
        osColumn.setText(que.getLorvania_os_column());
        osAxis.setText(que.getLorvania_os_axis());
        osVision.setText(que.getLorvania_os_vision());
        // Rounds, brands and parameters follow; the brand part takes effect only once brandList is
        // loaded.
        populateFromBean(que);
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }
}
