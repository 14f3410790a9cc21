/*
 * Shows and edits the result part of a follow-up record: handling notes, whether a new fitting
 * prescription is needed, a lens brand and its parameters for each eye (od and os), the next
 * follow-up interval and the patient guidance. The record comes from the parent
 * RGPDetailFragment's getOkDetail(). showResult copies it into the widgets, loadBrandParas fetches
 * the department's brand list, and fillBrandParas then builds each eye's parameter inputs in a
 * FlowLayout and restores their values. fillData reads the form back into an OKDetailBean.
 * Listeners are bound before showResult runs, so restoring the form fires them, and most user
 * changes post a ChangeEvent on EventBusHost. The brand list, the per-eye input lists and the ids
 * kept in the views' tags are shared state that the fill, collect and click paths all depend on.
 */
package com.telrovik.tabPage.okjff;

import com.telrovik.history.R;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.DatePickerHelper;
import app.common.util.ScreenUtils;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;

import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.InputValidators;
import com.telrovik.utils.ParaSelectDialog;
import com.veltevik.net.bean.record.BrandParaListBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.ok.OKParaItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * OK镜随访结果页
 */

public class OKJFfPageResultFragment extends BaseFragment {
    /**
     * Label for the follow-up time; initViews gives it a red asterisk through Html.fromHtml.
     */
    private TextView timeText;

    //处理内容
    private EditText handleEdit;
    //是否需要新验配处方？    是/否
    private RadioGroup newPrescGroup;
    /**
     * rb_one is the "yes" choice and rb_two the "no" choice. While newYesRadio is checked, the
     * brand pickers and Enter navigation do nothing and fillData copies the history brand data.
     * newNoRadio (flag value 2) makes the parameters editable and collected from the form.
     */
    private RadioButton newYesRadio, newNoRadio;
    //品牌
    private EditText odBrandEdit;
    /**
     * The tag of each brand edit holds the selected brand id and its text holds the brand name.
     * The collect methods and the click handlers read the id from the tag, not from the text.
     */
    private EditText osBrandEdit;

    /**
     * Kept as an opposite pair by bindPrescToggles. A checked dqRadio makes fillData write
     * follow-up type 0; otherwise it writes type 1.
     */
    private RadioButton dqRadio, notDqRadio;
    /**
     * Only one of these is visible at a time: the interval choices for regular follow-up, or the
     * free-text box for irregular follow-up.
     */
    private LinearLayout dqLayout, notDqLayout;

    //本次随访时间
    private RadioButton oneDayRadio, oneWeekRadio, oneMonthRadio, threeMonthRadio, sixMonthRadio, yearRadio;
    /**
     * Planned-date option. When it is checked, fillData stores the date text from recheckTimesEdit
     * with unit 5, replacing any interval set by the group.
     */
    private RadioButton jhDateRadio;
    /**
     * Group of the fixed interval radios; its listener turns the chosen id into followUpUnit and
     * followUpCount.
     */
    private RadioGroup periodGroup;
    /**
     * Filled by the date picker. onClick opens the picker only while jhDateRadio is checked.
     */
    private EditText recheckTimesEdit;

    /**
     * Free text for irregular follow-up. It is cleared whenever the regular option becomes
     * checked.
     */
    private EditText followUpNotFixedEdit;

    // --- 参数区域 ---
    private LinearLayout odParaLayout;   // od 参数整体容器
    private LinearLayout osParaLayout;   // os 参数整体容器
    private FlowLayout odFlowLayout;     // od 换行流式布局
    private FlowLayout osFlowLayout;     // os 换行流式布局

    // 整体联动
    private List<EditText> inputEdits = new ArrayList<>();
    /**
     * Index into inputEdits that Enter moves focus to. Only handleEdit is tracked, so the list has
     * size 1 and index 1 is out of range until handleEdit first gets focus. updateNextFocus then
     * sets the index to 0, because handleEdit is the last entry.
     */
    private int nextFocusIndex = 1;
    // 患者指导，可多选
    private CheckBox hlCheckBox, zjOperateCheckBox;

    /**
     * Parameter inputs in the same order as the chosen brand's para_list. Input i therefore
     * belongs to getPara_list().get(i). fillOdParaValues, collectOdParas and the rb_two handler
     * all depend on this matching order.
     */
    private List<EditText>  odParaInputs = new ArrayList<>();
    private List<EditText>  osParaInputs = new ArrayList<>();

    /**
     * True while history is being restored, and set to false by any change of the prescription
     * group. buildParaInputs locks the new inputs only when this is true and the history record
     * does not need a new prescription. showResult sets it back to true after its own radio
     * changes have cleared it.
     */
    private boolean autoFillEnabled = true;
    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseFragment for this page.
        return R.layout.fragment_okj_ff_result;
    }

    /**
     * The order of calls matters. The view references must exist before any listener runs, and the
     * listeners must be bound before showResult, so that restoring the radios goes through the
     * same toggle and period logic a user would trigger. initBrandSection starts an asynchronous
     * load, so the brand fields are filled later, in its callback.
     */
    @Override
    protected void initViews() {
        odParaLayout = rootView.findViewById(R.id.ll_para_od);
        osParaLayout = rootView.findViewById(R.id.ll_para_os);
        odFlowLayout = rootView.findViewById(R.id.id_flow_od);
        osFlowLayout = rootView.findViewById(R.id.id_flow_os);

        handleEdit = rootView.findViewById(R.id.et_handle);
        newPrescGroup = rootView.findViewById(R.id.rg_new);
        newYesRadio = rootView.findViewById(R.id.rb_one);
        newNoRadio = rootView.findViewById(R.id.rb_two);

        odBrandEdit = rootView.findViewById(R.id.pipai_od_value);
        osBrandEdit = rootView.findViewById(R.id.pipai_os_value);
        timeText = rootView.findViewById(R.id.tv_time);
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
        zjOperateCheckBox = rootView.findViewById(R.id.cb_dj_zj_operate);
        hlCheckBox = rootView.findViewById(R.id.cb_dj_hl);
        recheckTimesEdit = rootView.findViewById(R.id.et_recheck_times);
        followUpNotFixedEdit = rootView.findViewById(R.id.et_emr_followup_notfixed);
        dqLayout = rootView.findViewById(R.id.ll_dq);
        notDqLayout = rootView.findViewById(R.id.ll_not_dq);
        // The asterisk is drawn in colour #AF2222 in front of the label text.
        timeText.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> 本次随访时间"));
        bindPrescToggles();
        // Seeds inputEdits with handleEdit, the only editor used for Enter navigation.
        resetInputs();
        bindPeriodListeners();
        // Must run before showResult. When showResult checks rb_one, this listener calls
        // fillBrandEdits. At that point brandList is normally still empty, so no brand is matched
        // until the load completes.
        bindNewPrescriptionListener();
        // Starts the brand request and routes both brand fields' clicks to onClick.
        initBrandSection();
        showResult();
        // ---------- 300 ms 后复位脏标志并禁用右侧按钮 ----------
        new Handler().postDelayed(() -> {
            // restoreDetail sets radios whose listeners post ChangeEvent. This runs 300 ms later,
            // after those events, and clears the parent's dirty flag and greys out its right-hand
            // view, so a freshly restored form does not count as edited. A page that has left its
            // activity by then has nothing to reset.
            if (getActivity() == null) return;
            // The casts below need the parent fragment to be an RGPDetailFragment, as every other
            // parent lookup in this page does.
            getActivity().runOnUiThread(() -> {
                ((RGPDetailFragment) getParentFragment()).setDirty(false);
                ((RGPDetailFragment) getParentFragment()).getRightSelView().setClickable(false);
                ((RGPDetailFragment) getParentFragment()).getRightSelView()
                        .setTextColor(getResources().getColor(R.color.gray_line));
            });
        }, 300);
    }

    private void bindPrescToggles() {
        // Each listener sets the other radio to the opposite state. The loop stops because
        // setChecked with an unchanged state does not fire the listener again. A checked
        // dqRadio shows the regular follow-up layout and clears the irregular follow-up text.
        dqRadio.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                notDqRadio.setChecked(!isChecked);
                if(isChecked){
                    //定期随访
                    dqLayout.setVisibility(View.VISIBLE);
                    notDqLayout.setVisibility(View.GONE);
                    // Discards any irregular-follow-up text, so switching back to irregular starts
                    // from an empty box.
                    followUpNotFixedEdit.setText("");
                }else{
                    dqLayout.setVisibility(View.GONE);
                    notDqLayout.setVisibility(View.VISIBLE);
                }
        });
        notDqRadio.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            dqRadio.setChecked(!isChecked);
            if (!isChecked) {
                //定期随访
                dqLayout.setVisibility(View.VISIBLE);
                notDqLayout.setVisibility(View.GONE);
                followUpNotFixedEdit.setText("");
            } else {
                dqLayout.setVisibility(View.GONE);
                notDqLayout.setVisibility(View.VISIBLE);
            }
        });
        // Clicks on the date field go to onClick, which checks jhDateRadio before it opens the
        // picker.
        recheckTimesEdit.setOnClickListener(this);
    }

    /**
     * Zero until a fixed interval is chosen. fillData writes the interval only when this is above
     * zero.
     */
    private int followUpCount = 0;
    /**
     * Paired with followUpCount. For example, three months is stored as unit 3 with count 3.
     */
    private int followUpUnit = 1; // 1 天 2 周 3 月 4 年 5 计划日期

    /**
     * Maps each fixed radio to a unit and a count. For example, rb_six_month gives unit 3 and
     * count 6; fillData saves "6" with unit 3, and showResult turns that back into sixMonthRadio.
     */
    private void bindPeriodListeners() {
        periodGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Posted for every change, including the ones caused by showResult restoring the form.
            EventBusHost.getInstance().post(new ChangeEvent());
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
                jhDateRadio.setChecked(true);
                return;
            }
            // A fixed interval unchecks the planned date and clears its text, so fillData writes
            // the interval and not a stale date.
            jhDateRadio.setChecked(false);
            recheckTimesEdit.setText("");
        });

        // Checking the planned date unchecks all six fixed radios. followUpUnit and followUpCount
        // keep their last values, but fillData overwrites them with the date and unit 5.
        jhDateRadio.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            EventBusHost.getInstance().post(new ChangeEvent());
            if (isChecked) {
                oneDayRadio.setChecked(false);
                oneWeekRadio.setChecked(false);
                oneMonthRadio.setChecked(false);
                threeMonthRadio.setChecked(false);
                sixMonthRadio.setChecked(false);
                yearRadio.setChecked(false);
            }

        });
    }

    /**
     * Attaches the InputValidators change watchers to handleEdit.
     */
    private void hideHandleKeyboard() {
        InputValidators.bindChangeWatchers(handleEdit);
    }

    /**
     * Filled when the brand request succeeds. Positions returned by the brand dialog index
     * straight into this list.
     */
    private List<BrandParaListBean> brandList = new ArrayList<>();
    /**
     * One dialog helper serves both the brand pickers and the parameter value pickers.
     */
    private ParaSelectDialog brandPicker = new ParaSelectDialog();

    /**
     * 禁用参数输入框的焦点及点击
     */
    private void clearParaFocus() {
        // Makes the restored parameter inputs act as a read-only display: they cannot take focus,
        // and their picker click handlers are removed.
        if (odParaInputs != null && odParaInputs.size() > 0) {
            for (int i = 0; i < odParaInputs.size(); i++) {
                odParaInputs.get(i).setFocusable(false);
                odParaInputs.get(i).setFocusableInTouchMode(false);
                odParaInputs.get(i).setOnClickListener(null);

            }
        }
        //od无参数备注
        EditText constantOd = (EditText) odFlowLayout.getChildAt(odParaInputs.size());
        // The remark box is added straight after the last parameter input, so the child at index
        // size() of the input list is that remark. It is null when the brand has no parameters,
        // because no remark is added then.
        if (constantOd != null) {
            constantOd.setFocusable(false);
            constantOd.setFocusableInTouchMode(false);
            constantOd.setOnClickListener(null);
        }

        if (osParaInputs != null && osParaInputs.size() > 0) {
            for (int i = 0; i < osParaInputs.size(); i++) {
                osParaInputs.get(i).setFocusable(false);
                osParaInputs.get(i).setFocusable(false);
                osParaInputs.get(i).setOnClickListener(null);
            }
        }
        //os无参数备注
        EditText constantOs = (EditText) osFlowLayout.getChildAt(osParaInputs.size());
        if (constantOs == null) {
            return;
        }
        constantOs.setFocusable(false);
        constantOs.setFocusableInTouchMode(false);
        constantOs.setOnClickListener(null);
    }

    /**
     * Restores the brand names and ids for both eyes from the parent's history record, then
     * rebuilds the parameter inputs through fillBrandParas. It runs after the brand list has
     * loaded and again when the "yes" option is checked. With no record it does nothing.
     */
    private void fillBrandEdits() {
        OKDetailBean okDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetail == null) {
            return;
        }
        //解析品牌数据
        String odBrandId = okDetail.getOrth_od_brand_id();
        String osBrandId = okDetail.getOrth_os_brand_id();
        for (int i = 0; i < brandList.size(); i++) {
            BrandParaListBean brandItem = brandList.get(i);
            // The loop has no break, so if two entries share an id, the last one sets the field.
            if (brandItem.getBrand_id().equals(odBrandId)) {
                odBrandEdit.setTag(odBrandId);
                odBrandEdit.setText(brandItem.getBrand());
            }
            if (brandItem.getBrand_id().equals(osBrandId)) {
                osBrandEdit.setTag(osBrandId);
                osBrandEdit.setText(brandItem.getBrand());
            }
        }
//        最后填充参数
        fillBrandParas(okDetail);
    }

    /**
     * Adds the editor to the Enter navigation list. When it gets focus, the cursor moves to the
     * end of any text and the next-focus index is recomputed from the editor's view id.
     */
    private void addFocusTracking(EditText editor) {
        inputEdits.add(editor);
        editor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int id = editor.getId();
                    if (!TextUtils.isEmpty(editor.getText().toString())) {
                        // Puts the cursor after existing text, so typing appends instead of
                        // inserting at the tap position.
                        editor.setSelection(editor.getText().toString().length());
                    }

                    updateNextFocus(id);
                }
                if (!hasFocus) {
                    int id = editor.getId();
                }
            }
        });
    }

    /**
     * 添加备注输入框
     *
     * @param flowLayout FlowLayout 容器
     */
    private void addRemarkField(FlowLayout flowLayout) {
        // Builds the per-eye remark box: 80 by 25 dp with a 10 dp top and left margin, one line,
        // at most 50 characters. It is appended after the parameter inputs and not added to either
        // input list, so its child index equals the input count.
        int width = ScreenUtils.dp2px(getActivity(), 80.0F);
        int height = ScreenUtils.dp2px(getActivity(), 25.0F);
        int dp10 = ScreenUtils.dp2px(getActivity(), 10.0F);

        EditText editText = new EditText(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(dp10, dp10, 0, 0);
        editText.setLayoutParams(params);
        editText.setSingleLine(true);
        editText.setFocusable(true);

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        editText.setPadding(5, 0, 5, 0);
        editText.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_time_line));
        editText.setTextSize(14);
        editText.setHintTextColor(getActivity().getResources().getColor(R.color.gray_text));
        editText.setHint("备注");

        flowLayout.addView(editText);

        InputValidators.bindChangeWatchers(editText);
    }

    /**
     * Rebuilds one eye's parameter area for a brand; eyeType 1 means od and 2 means os. The
     * FlowLayout is emptied and the matching input list is cleared, so values typed for the
     * previous brand are lost. Each entry of para_list gets one EditText whose hint is the
     * parameter name, followed by a remark box. Any other eyeType clears the layout but leaves
     * both lists untouched.
     */
    private void buildParaInputs(BrandParaListBean brandItem, FlowLayout flowLayout, int eyeType) {
        //清空
        flowLayout.removeAllViews();
        if (eyeType == 1) {
            odParaLayout.setVisibility(View.VISIBLE);
            odParaInputs.clear();
        } else if (eyeType == 2) {
            osParaLayout.setVisibility(View.VISIBLE);
            osParaInputs.clear();
        }
        List<BrandParaListBean.ParaListBean> paraList = brandItem.getPara_list();
        //创建输入框
        int width = ScreenUtils.dp2px(getActivity(), 80.0F);
        int height = ScreenUtils.dp2px(getActivity(), 25.0F);
        int dp10 = ScreenUtils.dp2px(getActivity(), 10.0F);
        // With an empty para_list, no inputs and no remark box are created, and the eye's area
        // stays empty.
        if (paraList.size() > 0) {
            for (int i = 0; i < paraList.size(); i++) {
                BrandParaListBean.ParaListBean paraItem = paraList.get(i);
                EditText editText = new EditText(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(dp10, dp10, 0, 0);
                editText.setLayoutParams(params);
                // Type 2 parameters are picked from a list and cannot be typed, so their inputs
                // are not focusable.
                if (paraItem.getProp_prop_type() == 2) {
                    editText.setFocusable(false);
                } else {
                    editText.setFocusable(true);
                }
                editText.setSingleLine(true);
                // Parameter values may be up to 100 characters, while remarks are limited to 50.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                editText.setPadding(5, 0, 5, 0);
                editText.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_time_line));
                editText.setTextSize(14);
                editText.setHintTextColor(getActivity().getResources().getColor(R.color.gray_text));
                editText.setHint(paraItem.getPara_prop_name());
                flowLayout.addView(editText);

                if (eyeType == 1) {
                    odParaInputs.add(editText);
                } else if (eyeType == 2) {
                    osParaInputs.add(editText);
                }

                // The picker opens only when the parameter has a choice list. The current tag,
                // which is the chosen choice id, is passed along with the options.
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (paraItem.getList() == null || paraItem.getList().size() == 0) {
                            return;
                        }
                        brandPicker
                                .showParaDialog((String) editText.getTag(), getActivity(),
                                        paraItem.getList(), new ParaSelectDialog.OnSelectListener() {
                                            @Override
                                            public void onSelect(int pos) {
                                                // A chosen position inside the list stores the
                                                // choice id in the tag and shows its value.
                                                // collectOdParas and collectOsParas later match on
                                                // that tag.
                                                if (pos < paraItem.getList().size()) {
                                                    EventBusHost.getInstance().post(new ChangeEvent());
                                                    OKParaItemBean okParaItemBean = paraItem.getList().get(pos);
                                                    editText.setTag(okParaItemBean.getPara_choi_id());
                                                    editText.setText(okParaItemBean.getProp_prop_value());
                                                }

                                            }
                                        });

                    }
                });
            }
            //动态填充备注一栏
            addRemarkField(flowLayout);
        }

        //无需新处方时禁用参数输入
        OKDetailBean okDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetail == null) {
            return;
        }
        // A flag of 2 means a new prescription was needed, and then the inputs stay editable. For
        // example, a record with flag 1 that is restored while autoFillEnabled is true gets its
        // inputs locked here.
        if (okDetail.getIs_need_new_prescription() != 2) {
            if (autoFillEnabled) {
                clearParaFocus();
            }
        }
    }

    /**
     * For each od input i, scans the history parameters for one whose para_prop_id equals brand
     * parameter i. On a match it sets the input's text to the saved value, and for type 2 it also
     * sets the saved choice id as the tag. Inputs with no match stay empty, and if several items
     * match, the last one wins. The remark box gets orth_od_rem.
     */
    private void fillOdParaValues(OKDetailBean okDetail, BrandParaListBean brandDetail) {
        //            取出参数一栏
        List<OKParaItemBean> odParaList = okDetail.getOrth_od_paras();
        for (int i = 0; i < odParaInputs.size(); i++) {
            BrandParaListBean.ParaListBean brandParaItem = brandDetail.getPara_list().get(i);
            for (int j = 0; j < odParaList.size(); j++) {
                OKParaItemBean paraItemBean = odParaList.get(j);
                if (brandParaItem.getProp_prop_type() == 2) {
                    if (brandParaItem.getPara_prop_id() != null && brandParaItem.getPara_prop_id().equals(paraItemBean.getPara_prop_id())) {
                        odParaInputs.get(i).setTag(paraItemBean.getPara_choi_id());
                    }else{
                        // Items that do not match skip the setText below.
                        continue;
                    }
                } else {
                    if (brandParaItem.getPara_prop_id() != null && brandParaItem.getPara_prop_id().equals(paraItemBean.getPara_prop_id())){

                    }else{
                        continue;
                    }

                }
                odParaInputs.get(i).setText(paraItemBean.getPara_value());
            }
        }
        //od无参数备注
        EditText constantOd = (EditText) odFlowLayout.getChildAt(odParaInputs.size());
        if (constantOd == null) {
            return;
        }
        constantOd.setText(okDetail.getOrth_od_rem());
    }

    /**
     * Finds the tracked editor with the given view id and points nextFocusIndex at the entry after
     * it. The last entry points at itself. For example, with three editors, focus on index 1 gives
     * 2, and focus on index 2 stays at 2.
     */
    private void updateNextFocus(int currentId) {
        for (int i = 0; i < inputEdits.size(); i++) {
            EditText editor = inputEdits.get(i);
            if (editor.getId() == currentId) {
                if (i == inputEdits.size() - 1) {
                    nextFocusIndex = i;
                } else {
                    nextFocusIndex = i + 1;
                }
            }
        }
    }

    /**
     * Same matching as fillOdParaValues for the os side. A null history list skips the values, but
     * the remark is still restored.
     */
    private void fillOsParaValues(OKDetailBean okDetail, BrandParaListBean brandDetail) {
        //            取出参数一栏
        List<OKParaItemBean> osParaList = okDetail.getOrth_os_paras();

        for (int i = 0; osParaList != null && i < osParaInputs.size(); i++) {
            BrandParaListBean.ParaListBean brandParaItem = brandDetail.getPara_list().get(i);
            for (int j = 0; j < osParaList.size(); j++) {
                OKParaItemBean paraItemBean = osParaList.get(j);
                if (brandParaItem.getProp_prop_type() == 2) {
                    if (brandParaItem.getPara_prop_id() != null && brandParaItem.getPara_prop_id().equals(paraItemBean.getPara_prop_id())) {
                        osParaInputs.get(i).setTag(paraItemBean.getPara_choi_id());
                    }else{
                        continue;
                    }
                } else {
                    if (brandParaItem.getPara_prop_id() != null && brandParaItem.getPara_prop_id().equals(paraItemBean.getPara_prop_id())){

                    }else{
                        continue;
                    }
                }
                osParaInputs.get(i).setText(paraItemBean.getPara_value());
            }
        }
        //os无参数备注
        EditText constantOd = (EditText) osFlowLayout.getChildAt(osParaInputs.size());
        if (constantOd == null) {
            return;
        }
        constantOd.setText(okDetail.getOrth_os_rem());
    }

    //    收集od品牌及参数
    private OKDetailBean collectOdParas(OKDetailBean okDetail) {
        // An empty brand tag leaves the bean unchanged. Otherwise the brand entry is looked up by
        // id, and an unknown id also leaves it unchanged.
        String odBrandId = (String) odBrandEdit.getTag();
        if (!TextUtils.isEmpty(odBrandId)) {
            BrandParaListBean brandDetail = null;
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).getBrand_id().equals(odBrandId)) {
                    brandDetail = brandList.get(i);
                }
            }
            // With a known brand, this writes the brand name and id, then builds a new od
            // parameter list that replaces the previous one.
            if (brandDetail != null) {
                okDetail.setOrth_od_brand(brandDetail.getBrand());
                okDetail.setOrth_od_brand_id(brandDetail.getBrand_id());
                //收集品牌中的参数的值
                List<OKParaItemBean> paraList = new ArrayList<OKParaItemBean>();
                for (int i = 0; i < odParaInputs.size(); i++) {
                    EditText editText = odParaInputs.get(i);
                    String paraId = (String) editText.getTag();
                    BrandParaListBean.ParaListBean brandParaItem = brandDetail.getPara_list().get(i);
                    List<OKParaItemBean> paraItems = brandParaItem.getList();
                    // A parameter with no chosen id and no option list is free text: a new item
                    // carries the trimmed input, which may be empty. Otherwise the option whose
                    // choice id equals the tag is filled in place and added, so the list element
                    // from brandList itself is put into the bean. A parameter with options but no
                    // tag adds nothing.
                    if (TextUtils.isEmpty(paraId) && (paraItems == null || paraItems.size() <= 0)) {
                        //填充输入值参数
                        OKParaItemBean paraItemBean = new OKParaItemBean();
                        paraItemBean.setPara_prop_id(brandParaItem.getPara_prop_id());
                        paraItemBean.setPara_prop_name(brandParaItem.getPara_prop_name());
                        paraItemBean.setProp_prop_type(brandParaItem.getProp_prop_type());
                        paraItemBean.setPara_value(editText.getText().toString().trim());
                        paraList.add(paraItemBean);
                    } else {
                        //填充选择值参数
                        for (int j = 0; j < paraItems.size(); j++) {
                            if (paraItems.get(j).getPara_choi_id().equals(paraId)) {
                                OKParaItemBean paraItemBean = paraItems.get(j);
                                paraItemBean.setPara_prop_id(brandParaItem.getPara_prop_id());
                                paraItemBean.setPara_prop_name(brandParaItem.getPara_prop_name());
                                paraItemBean.setProp_prop_type(brandParaItem.getProp_prop_type());
                                paraItemBean.setPara_value(paraItemBean.getProp_prop_value());
                                paraList.add(paraItemBean);
                            }
                        }
                    }
                }
                okDetail.setOrth_od_paras(paraList);
            }
        }
        return okDetail;
    }

    //    收集os品牌及参数
    private OKDetailBean collectOsParas(OKDetailBean okDetail) {
        // Mirrors collectOdParas for the os brand edit and the os inputs.
        String osBrandId = (String) osBrandEdit.getTag();
        if (!TextUtils.isEmpty(osBrandId)) {
            BrandParaListBean brandDetail = null;
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).getBrand_id().equals(osBrandId)) {
                    brandDetail = brandList.get(i);
                }
            }
            if (brandDetail != null) {
                okDetail.setOrth_os_brand(brandDetail.getBrand());
                okDetail.setOrth_os_brand_id(brandDetail.getBrand_id());
                //收集品牌中的参数的值
                List<OKParaItemBean> paraList = new ArrayList<OKParaItemBean>();
                for (int i = 0; i < osParaInputs.size(); i++) {
                    EditText editText = osParaInputs.get(i);
                    String paraId = (String) editText.getTag();
                    BrandParaListBean.ParaListBean brandParaItem = brandDetail.getPara_list().get(i);
                    List<OKParaItemBean> paraItems = brandParaItem.getList();
                    if (TextUtils.isEmpty(paraId) && (paraItems == null || paraItems.size() <= 0)) {
                        //填充输入值参数
                        OKParaItemBean paraItemBean = new OKParaItemBean();
                        paraItemBean.setPara_prop_id(brandParaItem.getPara_prop_id());
                        paraItemBean.setPara_prop_name(brandParaItem.getPara_prop_name());
                        paraItemBean.setProp_prop_type(brandParaItem.getProp_prop_type());
                        paraItemBean.setPara_value(editText.getText().toString().trim());
                        paraList.add(paraItemBean);
                    } else {
                        //填充选择值参数
                        for (int j = 0; j < paraItems.size(); j++) {
                            if (paraItems.get(j).getPara_choi_id().equals(paraId)) {
                                OKParaItemBean paraItemBean = paraItems.get(j);
                                paraItemBean.setPara_prop_id(brandParaItem.getPara_prop_id());
                                paraItemBean.setPara_prop_name(brandParaItem.getPara_prop_name());
                                paraItemBean.setProp_prop_type(brandParaItem.getProp_prop_type());
                                paraItemBean.setPara_value(paraItemBean.getProp_prop_value());
                                paraList.add(paraItemBean);
                            }
                        }
                    }
                }
                okDetail.setOrth_os_paras(paraList);
            }
        }
        return okDetail;
    }

    /**
     * 回填历史品牌及参数
     * @param okDetail
     */
    private void fillBrandParas(OKDetailBean okDetail) {
        // Without an od brand id or od parameters in the history, the od side is not restored;
        // the os side still is.
        boolean odRestorable = true;
        if (TextUtils.isEmpty(okDetail.getOrth_od_brand_id())) {
            odRestorable = false;
        }
        List<OKParaItemBean> odParaItemBeans = okDetail.getOrth_od_paras();
        if(odParaItemBeans==null || odParaItemBeans.size()==0){
            odRestorable = false;
        }
        // The od side is rebuilt only when it is restorable and its id matches; the os side needs
        // only a matching id. In each case buildParaInputs must run before the fill method,
        // because it creates the inputs that the fill method indexes.
        for (int i = 0; i < brandList.size(); i++) {
            BrandParaListBean brandBean = brandList.get(i);
            if (odRestorable && okDetail.getOrth_od_brand_id() != null && okDetail.getOrth_od_brand_id().equals(brandBean.getBrand_id())) {
//               刷新品牌控件
                odBrandEdit.setTag(okDetail.getOrth_od_brand_id());
                odBrandEdit.setText(okDetail.getOrth_od_brand());
//                渲染品牌参数表单
                buildParaInputs(brandBean, odFlowLayout, 1);
                fillOdParaValues(okDetail, brandBean);
            }
            if (okDetail.getOrth_os_brand_id() != null && okDetail.getOrth_os_brand_id().equals(brandBean.getBrand_id())) {
//               刷新品牌控件
                osBrandEdit.setTag(okDetail.getOrth_os_brand_id());
                osBrandEdit.setText(okDetail.getOrth_os_brand());
                buildParaInputs(brandBean, osFlowLayout, 2);
                fillOsParaValues(okDetail, brandBean);
//                渲染品牌参数表单
            }
        }
    }

    /**
     * 获取所有品牌及参数集合
     */
    private void loadBrandParas() {
        // The loading dialog is dismissed on both success and error.
        LoadingDialog2.show(getActivity());
        // Brands are requested for the department of the visit, taken from the parent's people
        // model.
        String deptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        ApiRepository.getBrandParaList(getContext(), deptId).subscribe(new ResultObserver<List<BrandParaListBean>>() {
            @Override
            public void onSuccess(List<BrandParaListBean> data) {
                LoadingDialog2.dismiss();
                // If the page no longer has a parent when the response arrives, the data is
                // dropped, because fillBrandEdits needs the parent's record.
                if (getParentFragment() == null) return;
                // The contents are replaced in place, so the same list object stays shared with
                // the click handlers and collect methods.
                brandList.clear();
                brandList.addAll(data);
                fillBrandEdits();
            }

            @Override
            public void onError(Throwable t) {
                LoadingDialog2.dismiss();
                // Error reporting is left to ResultObserver.
                super.onError(t);
            }
        });
    }

    /**
     * Both brand fields are clickable views that dispatch to onClick in this fragment.
     */
    private void initBrandSection() {
        loadBrandParas();
        odBrandEdit.setOnClickListener(this);
        osBrandEdit.setOnClickListener(this);
    }

    /**
     * 是否要新配镜处方切换时处理参数输入
     */
    private void bindNewPrescriptionListener() {
        // Any change of the group turns auto-lock off and posts a ChangeEvent. "Yes" restores the
        // history brands and locks the inputs. "No" makes the inputs editable again: type 2 inputs
        // get a picker click handler and other inputs become focusable. Each requestFocus call
        // moves focus, so the last free-text input handled ends up focused.
        newPrescGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                autoFillEnabled = false;
                EventBusHost.getInstance().post(new ChangeEvent());
                if (checkedId == R.id.rb_one) {
                    //回填历史品牌参数
                    fillBrandEdits();
                    //禁用参数输入
                    clearParaFocus();
                } else if (checkedId == R.id.rb_two) {
                    //加入 od 参数聚焦
                    if (odParaInputs != null && odParaInputs.size() > 0) {
                        String odBrandTag = (String) odBrandEdit.getTag();
                        BrandParaListBean brandDetail = null;
                        for (int i = 0; i < brandList.size(); i++) {
                            if (brandList.get(i).getBrand_id().equals(odBrandTag)) {
                                brandDetail = brandList.get(i);
                            }
                        }
                        for (int i = 0; i < odParaInputs.size(); i++) {
                            EditText editText = odParaInputs.get(i);
                            if (brandDetail != null) {
                                // Guards against an input list that is longer than the brand's
                                // current para_list.
                                if (i < brandDetail.getPara_list().size()) {
                                    BrandParaListBean.ParaListBean brandParaItem = brandDetail.getPara_list().get(i);
                                    if (brandParaItem == null) {
                                        return;
                                    }
                                    if (brandParaItem.getProp_prop_type() == 2) {
                                        //选择框值
                                        editText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                brandPicker
                                                        .showParaDialog((String) editText.getTag(), getActivity(),
                                                                brandParaItem.getList(), new ParaSelectDialog.OnSelectListener() {
                                                                    @Override
                                                                    public void onSelect(int pos) {
                                                                        if (pos < brandParaItem.getList().size()) {
                                                                            EventBusHost.getInstance().post(new ChangeEvent());
                                                                            OKParaItemBean okParaItemBean = brandParaItem.getList().get(pos);
                                                                            editText.setTag(okParaItemBean.getPara_choi_id());
                                                                            editText.setText(okParaItemBean.getProp_prop_value());
                                                                        }
                                                                    }
                                                                });
                                            }
                                        });
                                    } else {
                                        //输入框值
                                        editText.setFocusable(true);
                                        editText.setFocusableInTouchMode(true);
                                        editText.requestFocus();
                                    }
                                }
                            }

                        }
                    }
                    //od无参数备注
                    EditText constantOd = (EditText) odFlowLayout.getChildAt(odParaInputs.size());
                    if (constantOd != null) {
                        constantOd.setFocusable(true);
                        constantOd.setFocusableInTouchMode(true);
                    }

                    //os无参数备注
                    EditText constantOS = (EditText) osFlowLayout.getChildAt(osParaInputs.size());
                    if (constantOS == null) {
                        return;
                    }
                    constantOS.setFocusable(true);
                    constantOS.setFocusableInTouchMode(true);

                    if (osParaInputs != null && osParaInputs.size() > 0) {
                        // Same re-enabling for the os inputs, with the brand looked up from the os
                        // brand tag.
                        String odBrandTag = (String) osBrandEdit.getTag();
                        BrandParaListBean brandDetail = null;
                        for (int i = 0; i < brandList.size(); i++) {
                            if (brandList.get(i).getBrand_id().equals(odBrandTag)) {
                                brandDetail = brandList.get(i);
                            }
                        }
                        for (int i = 0; i < osParaInputs.size(); i++) {
                            EditText editText = osParaInputs.get(i);
                            if (brandDetail != null) {
                                if (i < brandDetail.getPara_list().size()) {
                                    BrandParaListBean.ParaListBean brandParaItem = brandDetail.getPara_list().get(i);
                                    if (brandParaItem == null) {
                                        return;
                                    }
                                    if (brandParaItem.getProp_prop_type() == 2) {
                                        //选择框值
                                        editText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                brandPicker
                                                        .showParaDialog((String) editText.getTag(), getActivity(),
                                                                brandParaItem.getList(), new ParaSelectDialog.OnSelectListener() {
                                                                    @Override
                                                                    public void onSelect(int pos) {
                                                                        if (pos < brandParaItem.getList().size()) {
                                                                            EventBusHost.getInstance().post(new ChangeEvent());
                                                                            OKParaItemBean okParaItemBean = brandParaItem.getList().get(pos);
                                                                            editText.setTag(okParaItemBean.getPara_choi_id());
                                                                            editText.setText(okParaItemBean.getProp_prop_value());
                                                                        }
                                                                    }
                                                                });
                                            }
                                        });
                                    } else {
                                        //输入框值
                                        editText.setFocusable(true);
                                        editText.setFocusableInTouchMode(true);
                                        editText.requestFocus();
                                    }
                                }
                            }

                        }
                    }
                }
            }
        });

    }

    /**
     * Rebuilds the Enter navigation list from scratch, so repeated calls do not add handleEdit
     * twice.
     */
    private void resetInputs() {
        inputEdits.clear();
        addFocusTracking(handleEdit);

        hideHandleKeyboard();
    }


    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Handles only Enter. It does nothing when no editor is tracked, when the "yes" option is
     * checked, or when the index is out of range. Otherwise it makes the next editor focusable and
     * focuses it. With handleEdit alone, this refocuses handleEdit once it has had focus.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            return;
        }
        if (inputEdits == null || inputEdits.size() == 0) {
            return;
        }
        if (newYesRadio.isChecked()) {
            return;
        }
        if (nextFocusIndex >= inputEdits.size()) {
            return;
        }

        EditText nextEditor = inputEdits.get(nextFocusIndex);
        if (nextEditor != null) {
            nextEditor.setFocusable(true);
            nextEditor.setFocusableInTouchMode(true);
            nextEditor.requestFocus();
        }
    }

    @Override
    public void initData() {

    }

    //    收集随访数据
    public OKDetailBean fillData(OKDetailBean okDetailBean) {
        // Writes the form into the given bean and returns it; the handling text is trimmed.
        okDetailBean.setHandle(handleEdit.getText().toString().trim());
        //是否需要新验配处方
        if (newNoRadio.isChecked()) {
            okDetailBean.setIs_need_new_prescription(2);
            okDetailBean = collectOdParas(okDetailBean);
            okDetailBean = collectOsParas(okDetailBean);
            //无参数备注
            EditText constantOd = (EditText) odFlowLayout.getChildAt(odParaInputs.size());
            if (constantOd != null) {
                String oodRem = constantOd.getText().toString().trim();
                okDetailBean.setOrth_od_rem(oodRem);
            }

            //无参数备注
            EditText constantOs = (EditText) osFlowLayout.getChildAt(osParaInputs.size());
            if (constantOs != null) {
                String oosRem = constantOs.getText().toString().trim();
                okDetailBean.setOrth_os_rem(oosRem);
            }

        } else {
            //取出历史值
            OKDetailBean historyOkDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
            if(historyOkDetail!=null){
                okDetailBean.setOrth_od_brand(historyOkDetail.getOrth_od_brand());
                okDetailBean.setOrth_od_brand_id(historyOkDetail.getOrth_od_brand_id());
                okDetailBean.setOrth_od_paras(historyOkDetail.getOrth_od_paras());
                okDetailBean.setOrth_od_rem(historyOkDetail.getOrth_od_rem());
                okDetailBean.setOrth_os_brand(historyOkDetail.getOrth_os_brand());
                okDetailBean.setOrth_os_brand_id(historyOkDetail.getOrth_os_brand_id());
                okDetailBean.setOrth_os_paras(historyOkDetail.getOrth_os_paras());
                okDetailBean.setOrth_os_rem(historyOkDetail.getOrth_os_rem());
            }

            okDetailBean.setIs_need_new_prescription(1);
        }

        //        随访时间
        if (dqRadio.isChecked()) {
            if (followUpCount > 0) {
                okDetailBean.setNext_follow_up_time(String.valueOf(followUpCount));
                okDetailBean.setNext_follow_up_time_unit(followUpUnit);
            }
            okDetailBean.setEmr_followup_type(0);
        } else {
            okDetailBean.setEmr_followup_type(1);
            String notDqValue = followUpNotFixedEdit.getText().toString().trim();
            okDetailBean.setEmr_followup_notfixed(notDqValue);
        }

        //计划日期
        if (jhDateRadio.isChecked()) {
            okDetailBean.setNext_follow_up_time(recheckTimesEdit.getText().toString().trim());
            okDetailBean.setNext_follow_up_time_unit(5);
        }

        //患者指导
        String patientGuide = "";
        if(zjOperateCheckBox.isChecked()){
            patientGuide="1";
        }
        if(hlCheckBox.isChecked()){
            if(TextUtils.isEmpty(patientGuide)){
                patientGuide="2";
            }else{
                patientGuide=patientGuide+",2";
            }
        }
        okDetailBean.setPatient_guide(patientGuide);
        return okDetailBean;
    }


    /**
     * Copies the parent's record into the widgets, or does nothing if there is none. Checking
     * radios here fires their listeners, which post ChangeEvents and clear autoFillEnabled. That
     * is why the flag is set back to true afterwards, and why initViews later resets the parent's
     * dirty state.
     */
    public void showResult() {
        OKDetailBean okDetail = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        if (okDetail == null) {
            return;
        }

        handleEdit.setText(okDetail.getHandle());
        // Flag 2 selects "no". Any other value selects "yes" and locks whatever parameter inputs
        // already exist.
        if (okDetail.getIs_need_new_prescription() == 2) {
            newNoRadio.setChecked(true);
        } else {
            newYesRadio.setChecked(true);
            clearParaFocus();


        }
        autoFillEnabled = true;
//        是否定期
        if (okDetail.getEmr_followup_type() == 0) {
            dqRadio.setChecked(true);
            dqLayout.setVisibility(View.VISIBLE);
            notDqLayout.setVisibility(View.GONE);
//            间隔时间
            int followUpUnit = okDetail.getNext_follow_up_time_unit();
            switch (followUpUnit) {
                case 1:
                    oneDayRadio.setChecked(true);
                    break;
                case 2:
                    oneWeekRadio.setChecked(true);
                    break;
                case 3:

                    // Month units are told apart by the saved count: "1", "3" and "6". Any other
                    // count leaves no month radio checked.
                    if (okDetail.getNext_follow_up_time().equals("1")) {
                        oneMonthRadio.setChecked(true);
                    } else if (okDetail.getNext_follow_up_time().equals("3")) {
                        threeMonthRadio.setChecked(true);
                    } else if (okDetail.getNext_follow_up_time().equals("6")) {
                        sixMonthRadio.setChecked(true);
                    }
                    break;
                case 4:
                    yearRadio.setChecked(true);
                    break;
                // Unit 5 restores the planned date and its saved text.
                case 5:
                    jhDateRadio.setChecked(true);
                    recheckTimesEdit.setText(okDetail.getNext_follow_up_time());
                    break;
            }
        } else {
            notDqRadio.setChecked(true);
            dqLayout.setVisibility(View.GONE);
            notDqLayout.setVisibility(View.VISIBLE);
            followUpNotFixedEdit.setText(okDetail.getEmr_followup_notfixed());
        }
        //患者指导
        String patientGuide = okDetail.getPatient_guide();
        // Splits the saved codes. For example, "1,2" checks both boxes. Unknown codes are ignored,
        // and boxes are only ever checked here, never unchecked.
        if(!TextUtils.isEmpty(patientGuide)){
            String[] guideLists = patientGuide.split(",");
            for(String guide:guideLists){
                if(guide.equals("1")){
                    zjOperateCheckBox.setChecked(true);
                }
                if(guide.equals("2")){
                    hlCheckBox.setChecked(true);
                }
            }
        }
    }

    /**
     * Dispatches by view id, after the base class has had the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.pipai_od_value) {
            // Brand changes are ignored while "yes" is checked.
            if(newYesRadio.isChecked()){
                return;
            }
            //od
            brandPicker.showBrandDialog((String) odBrandEdit.getTag(), getContext(), brandList,
                    new ParaSelectDialog.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            // Position -1 means nothing was chosen. Any other position indexes
                            // brandList; the new brand's id and name are stored, and the od
                            // parameter inputs are rebuilt empty.
                            if (position == -1) {
                                return;
                            }
                            EventBusHost.getInstance().post(new ChangeEvent());
                            BrandParaListBean brandParaListBean = brandList.get(position);
                            odBrandEdit.setTag(brandParaListBean.getBrand_id());
                            odBrandEdit.setText(brandParaListBean.getBrand());
//                根据品牌参数渲染
                            buildParaInputs(brandParaListBean, odFlowLayout, 1);
                        }
                    });

        }

        if (id == R.id.pipai_os_value) {
            //os
            if(newYesRadio.isChecked()){
                return;
            }
            // Same flow for the os brand, rebuilding the os parameter inputs.
            brandPicker.showBrandDialog((String) osBrandEdit.getTag(), getContext(), brandList,
                    new ParaSelectDialog.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            if (position == -1) {
                                return;
                            }
                            EventBusHost.getInstance().post(new ChangeEvent());
                            BrandParaListBean brandParaListBean = brandList.get(position);
                            osBrandEdit.setTag(brandParaListBean.getBrand_id());
                            osBrandEdit.setText(brandParaListBean.getBrand());
//                根据品牌参数渲染
                            buildParaInputs(brandParaListBean, osFlowLayout, 2);

                        }
                    });
        }

        // The date picker opens only after the planned-date option is chosen; otherwise a notice
        // asks the user to pick it first.
        if (id == R.id.et_recheck_times) {
            if (!jhDateRadio.isChecked()) {
                DialogUtils2.showNotice(getActivity(), "请先选择计划日期");
                return;
            }
            DatePickerHelper.showDatePickerDefaultForField(getActivity(), recheckTimesEdit);
        }
    }

}
