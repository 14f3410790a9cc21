/*
 * Collects three cost amounts, keeps their two-decimal sum in a total label, and records four
 * payment amounts, copying all of them to and from an OKDetailBean. initViews looks up the views
 * and attaches watchers that recompute the total whenever a cost changes. It then restores from
 * the parent RGPDetailFragment's detail through applyDetail, which registers the seven inputs
 * afterwards. Registered inputs drive Enter-key navigation and isAllValid, and each is passed to
 * AmountFormatter when it loses focus. fillData writes every field back as trimmed text, the total
 * included.
 */
package com.telrovik.tabPage.lowfirst;

import com.telrovik.history.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.NumberParser;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LowSevenFragment extends BaseFragment {

    private EditText                     checkCostInput;
    private EditText                     reviewCostInput;
    private EditText                     typoscopeCostInput;
    /**
     * A TextView filled by the cost watchers or the restore; it is not among the registered
     * inputs, and fillData stores its text as the total.
     */
    private TextView totalCostLabel;
    private EditText                     patientPayInput;
    private EditText                     insurancePayInput;
    private EditText                     charityPayInput;
    private EditText                     elsePayInput;
    /**
     * Registered inputs in Enter order: check, review, typoscope, patient, charity, insurance,
     * else.
     */
    private List<EditText> editTexts = new ArrayList<EditText>();
    /**
     * Index of the input Enter focuses next; it starts at 1, so before any input gains focus Enter
     * goes to the review cost input.
     */
    private int                          focusIndex  = 1;

    /**
     * Adds the input to editTexts and replaces its focus listener. Gaining focus points focusIndex
     * at the next input; losing focus hands the input to AmountFormatter.formatPlainTwoDecimals.
     */
    private void registerField(final EditText editText) {
        editTexts.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    int id = editText.getId();
                    moveFocusTo(id);
                }
                if (!hasFocus) {
                    AmountFormatter.formatPlainTwoDecimals(editText);
                }
            }
        });
    }

    /**
     * With seven inputs, focus on the patient input at index 3 sets focusIndex to 4, the charity
     * input; focus on the else input at index 6, the last, keeps 6, so Enter stays there.
     */
    private void moveFocusTo(int editTextId) {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText et = editTexts.get(i);
            int id = et.getId();
            if (id == editTextId) {
                if (i == editTexts.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }

    // 参与校验的输入框
    private void registerFields() {
        // Cleared first because applyDetail calls this on every restore; without it a second call
        // would list each input twice, 14 entries.
        editTexts.clear();
        registerField(checkCostInput);
        registerField(reviewCostInput);
        registerField(typoscopeCostInput);
        registerField(patientPayInput);
        registerField(charityPayInput);
        registerField(insurancePayInput);
        registerField(elsePayInput);
        InputValidators.bindChangeWatchers(editTexts.toArray(new EditText[editTexts.size()]));
    }

    /**
     * Only Enter is handled; it focuses editTexts[focusIndex], which must be a valid index, and
     * does nothing while no inputs are registered.
     */
    public void onEnterKey(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (editTexts == null || editTexts.size() == 0) {
                return;
            }
            EditText editText = editTexts.get(focusIndex);
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }
        }
    }

    /**
     * An input fails when its tag equals the string "false"; null or other tags pass, and an empty
     * list returns true.
     */
    public boolean isAllValid() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText e = editTexts.get(i);
            if (e.getTag() != null && e.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_low_seven;
    }

    @Override
    protected void initViews() {
        checkCostInput = (EditText) rootView.findViewById(R.id.et_seven_one);
        reviewCostInput = (EditText) rootView.findViewById(R.id.et_seven_two);
        typoscopeCostInput = (EditText) rootView.findViewById(R.id.et_seven_three);
        totalCostLabel = (TextView)rootView.findViewById(R.id.et_seven_four);
        patientPayInput = (EditText) rootView.findViewById(R.id.et_seven_five);
        charityPayInput = (EditText) rootView.findViewById(R.id.et_seven_six);
        insurancePayInput = (EditText) rootView.findViewById(R.id.et_seven_seven);
        elsePayInput = (EditText) rootView.findViewById(R.id.et_seven_eight);
        // Each cost watcher sums its own new text with the trimmed text of the other two cost
        // inputs and shows the result in totalCostLabel.
        checkCostInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field counts as zero in the total.
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                float one = NumberParser.toFloat(s.toString());
                float two = NumberParser.toFloat(reviewCostInput.getText().toString().trim());
                float three = NumberParser.toFloat(typoscopeCostInput.getText().toString().trim());
                // Example: 12.5 + 30 + 7.25 gives 49.75; an emptied own field adds 0.
                float total = one + two + three;
                // "0.00" always shows two decimals and at least one integer digit, so 5 shows as
                // 5.00 and 0.5 as 0.50.
                DecimalFormat df = new DecimalFormat("0.00");
                totalCostLabel.setText(String.valueOf(df.format(total)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same sum as the check cost watcher, with this input's new text in the second slot.
        reviewCostInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                float one = NumberParser.toFloat(checkCostInput.getText().toString().trim());
                float two = NumberParser.toFloat(s.toString());
                float three = NumberParser.toFloat(typoscopeCostInput.getText().toString().trim());
                float total = one + two + three;
                DecimalFormat df = new DecimalFormat("0.00");
                totalCostLabel.setText(String.valueOf(df.format(total)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same sum again, with this input's new text in the third slot.
        typoscopeCostInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                float one = NumberParser.toFloat(checkCostInput.getText().toString().trim());
                float two = NumberParser.toFloat(reviewCostInput.getText().toString().trim());
                float three = NumberParser.toFloat(s.toString());
                float total = one + two + three;
                DecimalFormat df = new DecimalFormat("0.00");
                totalCostLabel.setText(String.valueOf(df.format(total)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs after the watchers are attached, so restoring the costs recomputes the total before
        // applyDetail sets the stored one.
        applyDetail(((RGPDetailFragment)getParentFragment()).getOkDetail());
    }

    @Override
    public void initData() {

    }


    /**
     * Returns the bean untouched while the views are not looked up. Otherwise it overwrites all
     * eight fields with trimmed text, empty strings included, and takes the total from the label
     * rather than summing again.
     */
    public OKDetailBean fillData(OKDetailBean bean){
        if(checkCostInput == null){
            return bean;
        }
        bean.setCheck_cost(checkCostInput.getText().toString().trim());
        bean.setReview_cost(reviewCostInput.getText().toString().trim());
        bean.setTyposcope_cost(typoscopeCostInput.getText().toString().trim());
        bean.setTotal_cast(totalCostLabel.getText().toString().trim());
        bean.setPatient_pay(patientPayInput.getText().toString().trim());
        bean.setCharity_pay(charityPayInput.getText().toString().trim());
        bean.setInsurance_pay(insurancePayInput.getText().toString().trim());
        bean.setElse_pay(elsePayInput.getText().toString().trim());
        return bean;
    }

    public void applyDetail(OKDetailBean bean){
        if(bean == null){
            registerFields();
            return;
        }
        // Each cost setText fires its watcher and recomputes the total.
        checkCostInput.setText(bean.getCheck_cost());
        reviewCostInput.setText(bean.getReview_cost());
        typoscopeCostInput.setText(bean.getTyposcope_cost());
        // The stored total replaces the sum the watchers just computed.
        totalCostLabel.setText(bean.getTotal_cast());
        patientPayInput.setText(bean.getPatient_pay());
        charityPayInput.setText(bean.getCharity_pay());
        insurancePayInput.setText(bean.getInsurance_pay());
        elsePayInput.setText(bean.getElse_pay());
        // Fields are registered after the restore; a null bean registers them right away.
        registerFields();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }
}
