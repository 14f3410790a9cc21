/*
 * Checks the user's phone with an SMS code before a password reset. Setup loads an image code
 * (bindNavigationClick), shows its base64 image and keeps the bean whose auth_id goes with the
 * typed image text; tapping the image loads a new one. Get-code sends phone, image text and
 * auth_id to resetPwdWithAuthCode and, on "000", starts a 60-second countdown that locks the
 * button. Next sends phone and a 6-character SMS code to checkAuthCodeForReset and, on "000",
 * passes the phone on to ForgetPwdFragment on pads or ForgetPwdActivity elsewhere. phone,
 * ImageCode and countDownTimer are shared between these steps.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DeviceUtils;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.ambulatory.login.ForgetPwdActivity;
import com.cyrevio.ambulatory.utils.BitmapUtils;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.amb.AuthVcode;
import com.veltevik.net.bean.amb.ICheckRegisterVerifiacationBean;
import com.veltevik.net.bean.amb.ImageIdentifyingCodeBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReSetPwdPhoneFragment extends BaseLibTitleFragment {

    private TextView getCodeButton;
    private EditText codeInput;
    private TextView phoneText;
    private Button nextButton;
    private View rootView;
    private EditText imageCodeInput;
    private ImageView imageCodeView;
    /**
     * Null until the first image-code response succeeds, and get-code refuses to send while it is
     * null; each refresh replaces it so its auth_id matches the picture on screen.
     */
    private ImageIdentifyingCodeBean ImageCode;
    /**
     * phone is shared by the send and verify steps, so the verify request carries the number the
     * code was last sent to.
     */
    private String authCode, phone;

    @Override
    public String getTitleText() {
        return "验证手机号";
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getCodeButton = (TextView) rootView.findViewById(R.id.tv_get_verification);
        phoneText = (TextView) rootView.findViewById(R.id.tv_mobile_input);
        codeInput = (EditText) rootView.findViewById(R.id.tv_verification_input);
        nextButton = (Button) rootView.findViewById(R.id.bt_next_step);
        // The number comes from stored preferences, "" if none is saved.
        phoneText.setText(preferences.getString("phone", ""));
        imageCodeInput = (EditText) rootView.findViewById(R.id.et_check_code);
        imageCodeView = (ImageView) rootView.findViewById(R.id.iv_check_code);

        // Captured at setup and refreshed when a code is sent. verifyCode uses this copy.
        phone = phoneText.getText().toString();

        // Watchers are attached after the text is set, so the setText above does not fire them;
        // the two update calls that follow set the starting enabled states by hand.
        bindListeners();
        updateNextButtonState();
        updateGetCodeButtonState();
        bindNavigationClick();
    }

    private void bindNavigationClick() {
        // Fetches a new image code from the server; runs once at setup and again on each tap of
        // the image.
        disposables.add(RetrofitFactory.createApi(getActivity()).getImageIdentifyingCode()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseResult<ImageIdentifyingCodeBean>>(getActivity()) {
                    @Override
                    public void onNext(BaseResult<ImageIdentifyingCodeBean> result) {
                        // On "000" the base64 image is decoded into the ImageView and the bean is
                        // kept for its auth_id.
                        if (result.getStatus().equals("000")) {
                            imageCodeView.setImageBitmap(BitmapUtils.base64ToBitmap(result.getData().getImage()));
                            ImageCode = result.getData();
                        } else {
                            ToastUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    private void bindListeners() {

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 验证码图片为空
                if (ImageCode == null) {
                    ToastUtils.showToast(getString(R.string.error_check_code));
                    return;
                }
                // The number must pass AppUtils.isPhoneNumber; a failure stops here before any
                // request.
                if (!AppUtils.isPhoneNumber(phoneText.getText().toString())) {
                    ToastUtils.showToast(getString(R.string.isphoneNumber));
                    return;
                }
                if (TextUtils.isEmpty(imageCodeInput.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.no_check_code));
                    return;
                }

                AuthVcode authVcode = new AuthVcode();
                // Refreshed from the trimmed text at send time so the later verify request uses
                // the same number.
                phone = phoneText.getText().toString().trim();
                authVcode.setPhone(phone);
                authVcode.setAuth_code(imageCodeInput.getText().toString().trim());
                // auth_id links the typed image text to the image the server handed out.
                authVcode.setAuth_id(ImageCode.getAuth_id());
                sendVerificationCode(authVcode);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authCode = codeInput.getText().toString();
                // Exactly six characters are needed: "12345" and "1234567" are both rejected.
                if (AppUtils.isEmpty(authCode) || authCode.length() != 6) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                // Disabled so a second tap cannot send a duplicate request; onNext and onError
                // re-enable it through updateNextButtonState.
                nextButton.setEnabled(false);

                ICheckRegisterVerifiacationBean bean = new ICheckRegisterVerifiacationBean();
                bean.setPhone(phone);
                bean.setAuthCode(authCode);
                // The JSON body holds the phone and the entered code from the bean.
                verifyCode(new Gson().toJson(bean));
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the six-character rule on every edit.
                updateNextButtonState();
            }
        });

        phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // phoneText is a TextView, so this fires when its text is set in code.
                updateGetCodeButtonState();
            }
        });

        imageCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code button depends on both the phone and the image text, so either edit
                // re-checks it.
                updateGetCodeButtonState();
            }
        });

        // Tapping the image loads a new one; on success ImageCode is replaced as well.
        imageCodeView.setOnClickListener(v -> bindNavigationClick());

    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated once and reused; initView, including the image-code request and listener
            // setup, runs on every call.
            rootView = inflater.inflate(R.layout.activity_reset_password_second, container, false);
        }
        initView(rootView);
        return rootView;
    }

    private void sendVerificationCode(AuthVcode authVcode) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(authVcode));
        disposables.add(RetrofitFactory.createApi(getActivity()).resetPwdWithAuthCode(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity()) {
                    @Override
                    public void onNext(Base result) {
                        // Only "000" starts the countdown; any other status shows the server's
                        // message and leaves the button alone.
                        if (result.getStatus().equals("000")) {
                            countDownTimer.start();
                        } else {
                            ToastUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    private void verifyCode(String json) {
        LogUtils.log("toPostCheck");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        disposables.add(RetrofitFactory.createApi(getActivity()).checkAuthCodeForReset(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity()) {
                    @Override
                    public void onNext(Base result) {
                        // Runs before the status check, so the button disabled on tap comes back
                        // whenever the field still holds six characters, whatever the outcome.
                        updateNextButtonState();
                        if ("000".equals(result.getStatus())) {//000 校验成功

                            if (result.getStatus().equals("000")) {
                                Bundle bundle = new Bundle();
                                // The verified number goes to the next step under "phone", as
                                // fragment arguments on a pad and as intent extras elsewhere.
                                bundle.putString("phone", phone);
                                if (DeviceUtils.isPad(getActivity())) {
                                    ForgetPwdFragment fragment = new ForgetPwdFragment();
                                    fragment.setArguments(bundle);
                                    // The back stack entry is named after this class, and
                                    // details_layout is replaced so Back returns to this step.
                                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(ReSetPwdPhoneFragment.class.getName()).replace(R.id.details_layout, fragment).commit();
                                } else {
                                    Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.showToast("验证码错误");
                            }
                        } else {
                            ToastUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the dialog and restores the button before GTObserver's error
                        // handling runs.
                        LoadingDialog2.dismiss();
                        updateNextButtonState();
                        super.onError(e);
                    }
                }));
    }

    /**
     * 60 * 1000 ms total with a tick every 1000 ms, so the label counts down for about a minute
     * before onFinish restores the button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // CommonHelper.formatCountdownSeconds turns the remaining milliseconds into the label
            // text.
            String content = CommonHelper.formatCountdownSeconds(getActivity(), millisUntilFinished);
            getCodeButton.setText(content);
            // Disabled again on every tick because an edit to the phone or image text calls
            // updateGetCodeButtonState, which can enable it; the next tick, within a second, locks
            // it again.
            getCodeButton.setEnabled(false);
            getCodeButton.setTextColor(getResources().getColor(R.color.text_gray));
        }

        @Override
        public void onFinish() {
            // Restores the normal label, color and enabled state after the full minute.
            getCodeButton.setEnabled(true);
            getCodeButton.setText("获取验证码");
            getCodeButton.setTextColor(getResources().getColor(R.color.text_white));
        }
    };

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating the button after the fragment
        // is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void updateNextButtonState() {
        // Enabled only at exactly six characters: "" and "12345" disable it, "123456" enables it.
        if (TextUtils.isEmpty(codeInput.getText())) {
            nextButton.setEnabled(false);
        } else {
            if (!(codeInput.getText().toString().length() == 6)) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }

    }

    private void updateGetCodeButtonState() {
        // Enabled only when the image text is non-empty and the phone is exactly 11 characters;
        // for example an 11-digit number with "ab" enables it. Only the length is checked here,
        // and the number format is checked on click.
        if (TextUtils.isEmpty(phoneText.getText()) || TextUtils.isEmpty(imageCodeInput.getText())) {
            getCodeButton.setEnabled(false);
        } else {
            if (!(phoneText.getText().toString().length() == 11)) {
                getCodeButton.setEnabled(false);
            } else {
                getCodeButton.setEnabled(true);
            }
        }
    }
}
