/*
 * Lets the user type a payment code by hand and returns it in two ways: as an activity result
 * under "codedContent" and as a PayEventData posted on RxBus with code 308. payType comes from the
 * launching extras and is sent as the event's payChannel. The next button is enabled only while
 * the text box is not empty. Clicks are throttled, and the keyboard's Done action runs the same
 * submit path.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrevio.iedealeye.hd.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.rxbus.event.PayEventData;

import java.util.concurrent.TimeUnit;

/**
 * 输入支付码
 */
public class PayHandActivity extends BaseLibTitleActivity {

    @BindView(2131428688)
    EditText payHandEdt;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    /**
     * Starts at 1, but initMenu overwrites it. Bundle.getInt returns 0 when "payType" is absent.
     */
    private int payType = 1;

    /**
     * Stays "" when the box is empty, so the result and the event then carry an empty code.
     */
    private String content = "";

    private void submit() {
        hideKeyboard();
        sendResultAndFinish();
    }

    private void sendResultAndFinish() {
        if (!TextUtils.isEmpty(payHandEdt.getText())) {
            content = payHandEdt.getText().toString();
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("codedContent", content);
        setResult(RESULT_OK, resultIntent);
        PayEventData payEventData = new PayEventData();
        payEventData.flag = 1;
        payEventData.payChannel = payType;
        payEventData.qrCode = content;
        // The event is posted before finish, so subscribers to code 308 receive the code while
        // this screen is still alive.
        RxBus.getInstance().post(308, new RxMessage(payEventData));
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) payHandEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() returns null when no view has focus, and this call would then throw.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void updateNextButtonState() {
        // Applies the same rule as the TextWatcher, once at setup, so the button starts disabled
        // when the box opens empty.
        btNextStep.setEnabled(!TextUtils.isEmpty(payHandEdt.getText()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_hand;
    }

    @Override
    public void initMenu() {
        // Sets the button label in code, replacing whatever the layout gave it.
        btNextStep.setText("完成");
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras, because getExtras returns null otherwise and getInt would
        // then throw.
        payType = bundle.getInt("payType");
        updateNextButtonState();
        payHandEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btNextStep.setEnabled(!TextUtils.isEmpty(payHandEdt.getText()));
            }
        });
        // throttleFirst lets the first click through and drops any others in the next 1000 ms, so
        // a double tap submits once.
        RxView.clicks(btNextStep).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> submit());
        setupEditorActionListener();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.pay_hand);
    }

    public void setupEditorActionListener() {
        payHandEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed. Other editor actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                return false;
            }
        });
    }
}
