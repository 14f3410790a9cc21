/*
 * Drives the first system form section from view setup to saving and restoring. initViews finds
 * the views, fills the two option lists and binds listeners; the read-only fields start disabled
 * and only respond once the matching second option is checked. Picker and wheel callbacks store
 * their choice in historyList, correctionList, trainingTime and the three display texts.
 * checkInput, fillData and setData all read that shared state. setData has to run after initViews,
 * because it marks entries in the lists built there and writes into its views.
 */
package com.telrovik.tabPage.sysfirst;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.GoodsSelectDialog;
import app.common.util.NumberParser;
import app.common.util.ToastUtils;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.utils.CommonUtils;
import com.cyrevio.app.CommonHelper;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Form section with three parts: medical diagnosis history, visual training and correction. Each
 * part is a radio pair plus a read-only field that opens a picker. fillData writes "1" for
 * the first option and "2" for the second, and setData reads the same codes back.
 */
public class SysOneFragment extends BaseFragment {
    private RadioButton historyNormal, historyAbnormal, trainingNo, trainingYes, correctionNo, correctionYes;
    private EditText historyEdit, trainingEdit, correctionEdit;
    private RadioGroup historyGroup, trainingGroup, correctionGroup;
    private LinearLayout infoLayout;
    /**
     * One dialog instance serves both multi-select pickers; each call passes its own list and
     * callback, so the list decides which options are shown.
     */
    private GoodsSelectDialog presenter5;
    private PopupWindow wheelPopup;
    /**
     * These lists hold every option with its selected flag, not just the picked ones.
     * fillData builds the submitted codes from these flags.
     */
    private List<GoodsSelectDialog.GoodsItem> correctionList = new ArrayList<>();
    /**
     * Each entry's order is its 1-based position in the resource array, and that order is the code
     * matched by setData.
     */
    private List<GoodsSelectDialog.GoodsItem> historyList = new ArrayList<>();
    /**
     * These are the display strings; checkInput treats null or empty as nothing picked for that
     * section.
     */
    private String historyText, trainingText, correctionText;
    /**
     * trainingTime is the wheel index kept as a decimal string, not a label; pickedValue holds the
     * label last reported by the wheel.
     */
    private String trainingTime, pickedValue;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sys_one;
    }

    @Override
    protected void initViews() {
        historyNormal = rootView.findViewById(R.id.rb_normal);
        historyAbnormal = rootView.findViewById(R.id.rb_not_normal);
        historyGroup = rootView.findViewById(R.id.rg_group_two);
        historyEdit = rootView.findViewById(R.id.et_about_info_first);
        trainingNo = rootView.findViewById(R.id.rb_three_no);
        trainingYes = rootView.findViewById(R.id.rb_three_yes);
        trainingGroup = rootView.findViewById(R.id.rg_group_three);
        trainingEdit = rootView.findViewById(R.id.et_about_info_second);
        correctionNo = rootView.findViewById(R.id.rb_four_no);
        correctionYes = rootView.findViewById(R.id.rb_four_yes);
        correctionGroup = rootView.findViewById(R.id.rg_group_four);
        correctionEdit = rootView.findViewById(R.id.et_about_info_third);
        infoLayout = rootView.findViewById(R.id.ll_about_info_1);

        // The option lists must be filled before any picker opens or setData marks entries
        // in them.
        loadDiagnoses();
        loadCorrects();

        presenter5 = new GoodsSelectDialog();

        // bindListeners disables the three fields, and Android does not deliver clicks to a
        // disabled view, so no picker opens until a radio listener re-enables its field.
        bindListeners();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first; then the clicked field's id chooses which picker opens.
        super.onClick(v);
        if (v.getId() == R.id.et_about_info_first) {
            showHistoryPicker();
        } else if (v.getId() == R.id.et_about_info_second) {
            showTrainingWheel();
        } else if (v.getId() == R.id.et_about_info_third) {
            showCorrectionPicker();
        }
    }

    private void showHistoryPicker() {
        // The callback's items replace historyList in place, so the next open starts from the last
        // choice and fillData reads codes from it.
        presenter5.showSelector(getActivity(), historyList, new GoodsSelectDialog.SelectCallback() {
            @Override
            public void onItemsSelected(List<GoodsSelectDialog.GoodsItem> data) {
                InputValidators.postEvent();
                historyList.clear();
                historyList.addAll(data);
                // The display text is joined from the selected entries of the returned items.
                historyText = CommonUtils.joinSelectedNames(data);
                historyEdit.setText(historyText);
            }
        });
    }

    private void showTrainingWheel() {
        // A new wheel view is built on every open, so the wheel starts at the current
        // trainingTime.
        View wheelView = buildWheelView();
        if (trainingEdit == null) {
            return;
        }
        // The popup is anchored to the training field at the bottom; the reference is kept so
        // confirm can dismiss it.
        wheelPopup = CommonHelper.showPopupWindow(trainingEdit, wheelView, Gravity.BOTTOM);
    }

    private void showCorrectionPicker() {
        presenter5.showSelector(getActivity(), correctionList, new GoodsSelectDialog.SelectCallback() {
            @Override
            public void onItemsSelected(List<GoodsSelectDialog.GoodsItem> data) {
                InputValidators.postEvent();
                correctionList.clear();
                correctionList.addAll(data);

                // This joins from correctionList after the replace, which now holds the same items
                // as data.
                correctionText = CommonUtils.joinSelectedNames(correctionList);
                correctionEdit.setText(correctionText);
            }
        });
    }

    private View buildWheelView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_wheel_curved_white, null);
        TextView confirm = view.findViewById(R.id.ok_wheel);
        TextView unit = view.findViewById(R.id.persion_sex);
        // The unit label in the shared wheel layout is hidden here.
        unit.setVisibility(View.GONE);
        WheelCurvedPicker picker = view.findViewById(R.id.wheel);
        // Label i matches wheel position i, which is why the stored index can be used directly as
        // a list index on confirm.
        final List<String> labels = CommonUtils.loadVisionNames(getActivity());
        picker.setData(labels);

        // Without a loaded or picked value the wheel falls back to index 5; the parseInt calls
        // below need a numeric string.
        if (trainingTime == null) {
            trainingTime = "5";
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                // Confirm reads the label for the index the wheel currently holds.
                trainingText = labels.get(Integer.parseInt(trainingTime));
                trainingEdit.setText(trainingText);
                dismissWheel();
            }
        });
        // The wheel opens at the stored index; for example, if setData loaded "3", item 3 is shown
        // first.
        picker.setItemIndex(Integer.parseInt(trainingTime));
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int position) {
            }

            @Override
            public void onWheelSelected(int position, String picked) {
                // This index is what fillData sends as visual_training_time, and
                // setData turns it back into a label.
                trainingTime = String.valueOf(position);
                pickedValue = picked;
            }
        });
        return view;
    }

    private void dismissWheel() {
        // The isShowing check means a second confirm or a popup closed some other way does not
        // call dismiss again.
        if (wheelPopup.isShowing()) {
            wheelPopup.dismiss();
        }
    }

    /**
     * Rebuilds the list from the resource array with every entry unselected and orders 1, 2, 3 and
     * so on. It also runs when the first radio is checked, to drop earlier picks.
     */
    private void loadDiagnoses() {
        String[] names = getResources().getStringArray(R.array.diagnoses);
        historyList.clear();
        for (int i = 0; i < names.length; i++) {
            GoodsSelectDialog.GoodsItem item = new GoodsSelectDialog.GoodsItem();
            item.setSelected(0);
            item.setTime(names[i]);
            item.setOrder(i + 1);
            historyList.add(item);
        }
    }

    /**
     * Same rebuild as loadDiagnoses, for the correction options.
     */
    private void loadCorrects() {
        String[] names = getResources().getStringArray(R.array.corrects);
        correctionList.clear();
        for (int i = 0; i < names.length; i++) {
            GoodsSelectDialog.GoodsItem item = new GoodsSelectDialog.GoodsItem();
            item.setSelected(0);
            item.setTime(names[i]);
            item.setOrder(i + 1);
            correctionList.add(item);
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Checks the sections in order and stops at the first failure, so only that message is
     * toasted. A section needs text only when its second option is checked, and it passes when
     * neither option is checked.
     */
    public boolean checkInput() {
        String warning = null;
        boolean passed = true;

        if (historyAbnormal.isChecked() && TextUtils.isEmpty(historyText)) {
            warning = "请选择医疗诊断史"+"";
            passed = false;
        } else if (trainingYes.isChecked() && TextUtils.isEmpty(trainingText)) {
            warning = "请选择是否接受视觉训练"+"";
            passed = false;
        } else if (correctionYes.isChecked() && TextUtils.isEmpty(correctionText)) {
            warning = "请选择"+"";
            passed = false;
        }

        if (passed == false) {
            ToastUtils.show(warning);
        }
        return passed;
    }

    private void bindListeners() {
        historyEdit.setEnabled(false);
        trainingEdit.setEnabled(false);
        correctionEdit.setEnabled(false);

        historyEdit.setOnClickListener(this);
        trainingEdit.setOnClickListener(this);
        correctionEdit.setOnClickListener(this);
        // Choosing the first option clears the field, the display text and every list flag, so
        // switching back later starts with nothing marked.
        historyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_normal) {
                    historyEdit.setEnabled(false);
                    historyEdit.setText("");
                    historyText = null;
                    loadDiagnoses();
                } else if (checkedId == R.id.rb_not_normal) {
                    historyEdit.setEnabled(true);
                }
            }
        });

        trainingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_three_no) {
                    trainingEdit.setEnabled(false);
                    trainingEdit.setText("");
                    trainingText = null;
                    // The wheel index is reset to the same default 5 that buildWheelView uses.
                    trainingTime = "5";
                } else if (checkedId == R.id.rb_three_yes) {
                    trainingEdit.setEnabled(true);
                }
            }
        });

        correctionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_four_no) {
                    correctionEdit.setEnabled(false);
                    correctionEdit.setText("");
                    correctionText = null;
                    loadCorrects();
                } else if (checkedId == R.id.rb_four_yes) {
                    correctionEdit.setEnabled(true);
                }
            }
        });
    }

    /**
     * Each section's code comes from whichever radio is checked, and the detail field is set only
     * for the second option. If neither radio is checked, that section's bean fields are left as
     * they were. The same bean is returned.
     */
    public OKDetailBean fillData(OKDetailBean bean) {
        if (historyNormal.isChecked()) {
            bean.setHistory_diagnosis("1");
        } else if (historyAbnormal.isChecked()) {
            bean.setHistory_diagnosis("2");
            // Codes come from the selected flags of the whole list; setData reads this value back
            // as comma-separated order numbers.
            String codeJoined = CommonUtils.joinSelectedCodes(historyList);
            bean.setHistory_diagnosis_list(codeJoined);
        }
        if (trainingNo.isChecked()) {
            bean.setVisual_training("1");
        } else if (trainingYes.isChecked()) {
            bean.setVisual_training("2");
            // The wheel index string is sent as the time, not the label.
            bean.setVisual_training_time(trainingTime);
        }
        if (correctionNo.isChecked()) {
            bean.setIs_squint_correction("1");
        } else if (correctionYes.isChecked()) {
            bean.setIs_squint_correction("2");
            String correctionCodes = CommonUtils.joinSelectedCodes(correctionList);
            bean.setSquint_correction(correctionCodes);
        }
        return bean;
    }

    /**
     * Radios are set before any list is marked. Checking a first option fires its group listener,
     * which reloads the list and clears its text, so marking first would be wiped out.
     */
    public void setData(OKDetailBean bean) {
        // An empty code leaves both radios untouched, and any value other than "2" counts as the
        // first option.
        if (!TextUtils.isEmpty(bean.getHistory_diagnosis())) {
            if (bean.getHistory_diagnosis().equals("2")) {
                historyAbnormal.setChecked(true);
            } else {
                historyNormal.setChecked(true);
            }
        }
        if (!TextUtils.isEmpty(bean.getVisual_training())) {
            if (bean.getVisual_training().equals("2")) {
                trainingYes.setChecked(true);
                trainingNo.setChecked(false);
            } else {
                trainingYes.setChecked(false);
                trainingNo.setChecked(true);
            }
        }
        if (!TextUtils.isEmpty(bean.getIs_squint_correction())) {
            if (bean.getIs_squint_correction().equals("2")) {
                correctionYes.setChecked(true);
            } else {
                correctionNo.setChecked(true);
            }

        }
        if (!TextUtils.isEmpty(bean.getHistory_diagnosis_list())) {
            // For example, "1,3" marks the entries with orders 1 and 3; a code that matches no
            // order marks nothing.
            String[] codegroups = bean.getHistory_diagnosis_list().split(",");
            for (int i = 0; i < codegroups.length; i++) {
                int code = NumberParser.parseInt(codegroups[i]);
                for (int j = 0; j < historyList.size(); j++) {
                    GoodsSelectDialog.GoodsItem item = historyList.get(j);
                    if (item.getOrder() == code) {
                        item.setSelected(1);
                        // Removing and re-adding at j puts the same item back at the same
                        // position.
                        historyList.remove(j);
                        historyList.add(j, item);
                    }
                }
            }
            // The display text is built from the stored codes rather than from the list.
            historyText = CommonUtils.toDiagnosisNames(getActivity(), bean.getHistory_diagnosis_list());
        }
        if (!TextUtils.isEmpty(bean.getSquint_correction())) {
            String[] codeGroups = bean.getSquint_correction().split(",");
            for (int i = 0; i < codeGroups.length; i++) {
                int code = NumberParser.parseInt(codeGroups[i]);
                for (int j = 0; j < correctionList.size(); j++) {
                    GoodsSelectDialog.GoodsItem item = correctionList.get(j);
                    if (item.getOrder() == code) {
                        item.setSelected(1);
                        correctionList.remove(j);
                        correctionList.add(j, item);
                    }
                }
            }
            correctionText = CommonUtils.toCorrectNames(getActivity(), bean.getSquint_correction());
        }
        if (!TextUtils.isEmpty(bean.getVisual_training_time())) {
            // The normalised value becomes the wheel index that buildWheelView later parses.
            trainingTime = CommonUtils.stripDecimal(bean.getVisual_training_time());
        }
        // This runs even when the bean has no time, using whatever trainingTime currently holds.
        trainingText = CommonUtils.findVisionName(getActivity(), trainingTime);

        // The fields are written last, once all three texts are settled.
        historyEdit.setText(historyText);
        trainingEdit.setText(trainingText);
        correctionEdit.setText(correctionText);
    }
}
