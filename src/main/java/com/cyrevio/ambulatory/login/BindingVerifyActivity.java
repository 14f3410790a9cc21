/*
 * Runs the second step of binding an account to a phone number. It shows the phone passed in the
 * starting intent, loads an image captcha, and lets the user request a code and then submit it. A
 * request sends the phone, the typed captcha text and the captcha's auth_id; on success it starts
 * a sixty-second countdown that disables the request button. Submitting sends the phone and the
 * entered code; on success the session is marked logged in, the user id is stored, the intent from
 * CommonHelper.createPadIntent is started and this activity finishes. Each clickable control is
 * throttled to one click per second.
 */
package com.cyrevio.ambulatory.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.utils.BitmapUtils;
import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.amb.Account;
import com.veltevik.net.bean.amb.ApplyTokenBean;
import com.veltevik.net.bean.amb.AuthVcode;
import com.veltevik.net.bean.amb.ICheckRegisterVerifiacationBean;
import com.veltevik.net.bean.amb.ImageIdentifyingCodeBean;
import com.veltevik.net.bean.amb.LoginBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindingVerifyActivity extends BaseLibTitleActivity {


    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.binding_verify_secure)
    TextView bindingVerifySecure;
    @BindView(R.id.tv_verification_left)
    TextView tvVerificationLeft;
    @BindView(R.id.tv_verification_input)
    EditText tvVerificationInput;
    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;
    @BindView(R.id.rl_verification)
    RelativeLayout rlVerification;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    @BindView(R.id.iv_check_code)
    ImageView ivCheckCode;

    private LoginBean.TenantBean tenant;
    private ApplyTokenBean applyToken;
    /**
     * The last captcha loaded with status "000"; its auth_id ties the typed captcha text to the
     * image shown. It stays null until a load succeeds.
     */
    private ImageIdentifyingCodeBean captcha = null;
    private LoginBean login = null;
    /**
     * Phone number from the starting intent's extras. initMenu sets it, and both requests send it.
     */
    private String phone = null;


    /**
     * Counts down 60000 ms in 1000 ms steps, so the request button stays disabled and grey for
     * about sixty ticks, each showing the formatted remaining seconds. When it finishes, the
     * button is enabled again with its label and white text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String count = CommonHelper.formatCountdownSeconds(BindingVerifyActivity.this, millisUntilFinished);
            tvGetVerification.setText(count);
            tvGetVerification.setEnabled(false);
            tvGetVerification.setTextColor(getResources().getColor(R.color.text_gray));
        }

        @Override
        public void onFinish() {
            tvGetVerification.setEnabled(true);
            tvGetVerification.setText("获取验证码");
            tvGetVerification.setTextColor(getResources().getColor(R.color.white));
        }
    };

    /**
     * Sends the captcha answer to request a code. Both a typed captcha and a loaded captcha are
     * required; if either is missing, a toast is shown and nothing is sent.
     */
    private void verifyCode() {
        String check_code = etCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(check_code)) {
            ToastUtils.show(getString(R.string.no_check_code));
            return;
        }

        if (captcha == null) {
            ToastUtils.show(getString(R.string.error_check_code));
            return;
        }


        AuthVcode authVcode = new AuthVcode();
        authVcode.setPhone(phone);
        authVcode.setAuth_code(etCheckCode.getText().toString().trim());
        authVcode.setAuth_id(captcha.getAuth_id());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(authVcode).toString());
        disposables.add(
                RetrofitFactory.getApi(this)
                        .bindAccountWithAuthCode(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<Base>(this) {
                            @Override
                            public void onNext(Base base) {
                                // The countdown starts only after the server returns "000", so a
                                // failed request leaves the button usable at once.
                                if (base.getStatus().equals("000")) {
                                    countDownTimer.start();
                                } else {
                                    ToastUtils.show(base.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_verify;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initMenu() {
        // Reads bound views, so it relies on ButterKnife.bind having run. The starting intent must
        // carry extras holding "phone".
        phone = getIntent().getExtras().getString("phone");
        btNextStep.setText(R.string.binding_verify_btSpb);
        String secureTest = String.format(getResources().getString(R.string.binding_verify_secure), phone);
        bindingVerifySecure.setText(secureTest);
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // sends one request.
        RxView.clicks(tvGetVerification).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            verifyCode();
        });
        RxView.clicks(btNextStep).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            submitVerification();
        });

        RxView.clicks(ivCheckCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            loadCaptcha();
        });

        // The first captcha is fetched as soon as the screen is set up; tapping the image fetches
        // a new one.
        loadCaptcha();

    }

    /**
     * Decodes the base64 image into the captcha view and keeps the result. On any other status the
     * message is shown, and the previous captcha, if any, stays in use.
     */
    private void loadCaptcha() {
        disposables.add(
                RetrofitFactory.getApi(this)
                        .getImageIdentifyingCode()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<BaseResult<ImageIdentifyingCodeBean>>(this) {
                            @Override
                            public void onNext(BaseResult<ImageIdentifyingCodeBean> result) {
                                if (result.getStatus().equals("000")) {
                                    ivCheckCode.setImageBitmap(BitmapUtils.base64ToBitmap(result.getData().getImage()));
                                    captcha = result.getData();
                                } else {
                                    ToastUtils.show(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    @Override
    public String getTitleString() {
        return getString(R.string.binding_verify_secure_title);
    }


    /**
     * Submits the entered code together with the phone. Only empty input is rejected here; the
     * length is not checked before sending.
     */
    private void submitVerification() {
        String code = tvVerificationInput.getText().toString();
        if (code.isEmpty()) {
            ToastUtils.show("请输入正确的验证码");
            return;
        }

        ICheckRegisterVerifiacationBean bean = new ICheckRegisterVerifiacationBean();
        bean.setPhone(phone);
        bean.setAuthCode(code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean).toString());
        disposables.add(
                RetrofitFactory.getApi(this)
                        .bindAccount(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<Account>(this) {
                            @Override
                            public void onNext(Account account) {
                                // The login state and the user id are stored in the session before
                                // the next screen starts. Then a bus message with code 308 is
                                // posted and this activity closes.
                                if ("000".equals(account.getStatus())) {
                                    UserSession.getInstance().setLoginState(true);
                                    UserSession.getInstance().setUserId(account.getData());
                                    LogUtils.logWithTag(className, "userid:+++" + account.getData());
                                    Intent intent = CommonHelper.createPadIntent(BindingVerifyActivity.this);
                                    startActivity(intent);
                                    RxBus.getInstance().post(308, new RxMessage());
                                    finish();
                                } else {
                                    ToastUtils.show("请输入正确的验证码");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog2.dismiss();
                                super.onError(e);
                            }
                        })
        );
    }


    /**
     * Enables the next button only when the code input holds exactly six characters; for example
     * "12345" disables it and "123456" enables it.
     */
    private void updateNextButton() {
        boolean enable = false;
        enable = !TextUtils.isEmpty(tvVerificationInput.getText()) && tvVerificationInput.getText().toString().length() == 6;
        btNextStep.setEnabled(enable);
    }
}
