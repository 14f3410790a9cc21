/*
 * Runs a phone-number login screen that signs in either with a password or with a verification
 * code fetched from the server. It also offers QR-scan login and an optional private-server
 * address field. initBaseView binds views, installs listeners, restores saved preferences and
 * loads a captcha image. Text watchers then keep the login and get-code buttons enabled only while
 * the phone has 11 characters and the matching second field is filled. submitLogin validates input
 * and, by loginType, calls one of two Retrofit endpoints; both results go through
 * handleLoginResult, which writes account preferences and passes success to LoginNavigator. The
 * get-code path depends on requestCaptcha having stored captchaBean, and a successful request
 * starts the 60-second countDownTimer.
 */
package com.cyrevio.ambulatory.login;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovik.commonlib.view.LoadingDialog2;
import app.common.util.ToastUtils;
import app.common.util.UrlUtils;
import app.common.util.AppUtils;
import app.common.util.DialogUtils2;
import app.common.util.SpUtils;
import app.net.RetrofitFactory;
import app.net.ApiRepository;
import app.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrevio.app.R;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.ambulatory.activity.AgreementActivity;
import com.cyrevio.ambulatory.utils.BitmapUtils;
import com.cyrevio.app.session.UserSession;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.amb.AuthVcode;
import com.veltevik.net.bean.amb.IRequestLogin;
import com.veltevik.net.bean.amb.ImageIdentifyingCodeBean;
import com.veltevik.net.bean.amb.LoginBean;
import com.yzq.zxinglibrary.android.CaptureActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Implements the BaseLibActivity hooks getLayoutId and initBaseView, and adds every Rx
 * subscription to the inherited disposables container rather than holding Disposables itself.
 */
public class SecondLoginActivity extends BaseLibActivity {

    private TextView titleLeftView;
    private EditText mobileInput;
    private ImageView secretView;
    private EditText secretInput;
    private ImageView passwordToggleImage;
    private RelativeLayout passwordLayout;
    private EditText verificationInput;
    private TextView getVerificationView;
    private LinearLayout verificationLayout;
    private TextView changeLoginTypeView;
    private TextView forgetPasswordView;
    private TextView scanView;
    private Button loginButton;
    private TextView agreementLeftView;
    private TextView agreementRightView;
    private TextView privacyView;
    private Button privateCloudButton;
    private CheckBox saveAccountCheckBox;
    private EditText appServerInput;
    private LinearLayout privateLayout;
    private EditText checkCodeInput;
    private ImageView checkCodeImage;

    /**
     * Last phone text read from mobileInput, rewritten before each validation or request;
     * initBaseView may set it to null when the intent lacks a "phone" extra, which
     * TextUtils.isEmpty tolerates.
     */
    private String phone = "";
    private String password;
    private String authCode;
    /**
     * Tracks whether secretInput currently shows plain text; only the toggle listener flips it, so
     * it starts false to match the masked default.
     */
    private boolean passwordVisible = false;

    /**
     * "1" selects password login and "2" selects verification-code login; the switch methods,
     * submitLogin, initBaseView and the phone watcher all branch on these two values.
     */
    private String loginType = "1";
    /**
     * Holds the last captcha the server returned with status "000"; it stays null until one loads,
     * and the get-code click refuses to run while it is null.
     */
    private ImageIdentifyingCodeBean captchaBean;

    private void placeholder() {
    }

    private static final int SCAN_REQUEST_CODE = 0; // 扫描二维码请求码

    /**
     * Sends phone and password as a JSON body to loginByPassword on the io scheduler and handles
     * the reply on the main thread.
     */
    private void loginWithPassword() {
        IRequestLogin requestLogin = new IRequestLogin();
        requestLogin.setPassword(password);
        requestLogin.setPhone(phone);

        // 使用Gson将请求对象转换为JSON字符串并创建RequestBody
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The loading dialog is shown before the request; on the success path handleLoginResult
        // dismisses it, and on the error path onError does.
        LoadingDialog2.show(this, R.string.wait);
        Gson gson = new Gson();
        String requestBodyJson = gson.toJson(requestLogin);
        RequestBody requestBody = RequestBody.create(mediaType, requestBodyJson);


        disposables.add(RetrofitFactory
                .createApi(this)
                .loginByPassword(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<LoginBean>(this) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Logs the whole response with fastjson before the shared handler writes
                        // preferences and navigates.
                        LogUtils.log("LoginBean", JSON.toJSONString(loginBean));
                        handleLoginResult(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the dialog first so it does not stay on screen while the base
                        // observer handles the error.
                        LoadingDialog2.dismiss();
                        super.onError(e);
                    }
                }));
    }

    /**
     * Enables login in code mode only when the phone has exactly 11 characters and a code is
     * typed; for example, 10 digits plus any code leaves the button disabled.
     */
    private void refreshVerificationLoginButton() {
        boolean isEnabled = !TextUtils.isEmpty(mobileInput.getText())
                && !TextUtils.isEmpty(verificationInput.getText())
                && mobileInput.getText().toString().length() == 11;
        loginButton.setEnabled(isEnabled);
    }

    /**
     * Posts the phone, typed captcha and captcha auth_id to loginWithAuthCode; despite the
     * endpoint name, a "000" reply only starts the resend countdown and does not log in.
     */
    private void requestVerificationCode(AuthVcode authVcode) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String requestBodyJson = gson.toJson(authVcode);
        RequestBody requestBody = RequestBody.create(mediaType, requestBodyJson);
        disposables.add(RetrofitFactory
                .createApi(this)
                .loginWithAuthCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(this) {
                    @Override
                    public void onNext(Base base) {
                        // Any status other than "000" shows the server message in a dialog, and
                        // the countdown does not start, so the user can try again at once.
                        if (base.getStatus().equals("000")) {
                            countDownTimer.start();
                        } else {
                            DialogUtils2.showNotice(SecondLoginActivity.this, base.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Shared by both login paths: it writes preferences, dismisses the loading dialog, then either
     * navigates or shows the server message.
     */
    private void handleLoginResult(LoginBean loginBean) {
        // Preferences are written before the status check, so a checked box keeps the phone even
        // when the server rejects the login.
        if (saveAccountCheckBox.isChecked()) {
            SpUtils.putString(SecondLoginActivity.this, "KEY_ACCOUNT", phone);
            // 记住账号 keeps the account only: the password is never stored (this blanks one kept before)
            SpUtils.putString(SecondLoginActivity.this, "KEY_PASSWORD", "");
        } else {
            // With the box unchecked, both keys are blanked, so initBaseView later restores empty
            // text.
            SpUtils.putString(SecondLoginActivity.this, "KEY_ACCOUNT", "");
            SpUtils.putString(SecondLoginActivity.this, "KEY_PASSWORD", "");
        }
        LoadingDialog2.dismiss();
        // Only status "000" leads to LoginNavigator; any other status stays on this screen and
        // shows loginBean's message as a toast.
        if ("000".equals(loginBean.getStatus())) {
            LogUtils.write(new GsonBuilder().create().toJson(loginBean, LoginBean.class));
            LoginNavigator.onLoginSuccess(this, loginBean, phone);
        } else {
            ToastUtils.show(loginBean.getMessage());
        }
    }

    /**
     * Fetches a new captcha image; it runs once at startup and again whenever the image is tapped.
     */
    private void requestCaptcha() {
        disposables.add(RetrofitFactory
                .createApi(this)
                .getImageIdentifyingCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseResult<ImageIdentifyingCodeBean>>(this) {
                    @Override
                    public void onNext(BaseResult<ImageIdentifyingCodeBean> imageIdentifyingCodeBeanBaseResult) {
                        if (imageIdentifyingCodeBeanBaseResult.getStatus().equals("000")) {
                            // The image arrives as a base64 string and is decoded into a Bitmap;
                            // captchaBean is replaced only here, so a failed refresh leaves the
                            // earlier captcha and its auth_id in place.
                            checkCodeImage.setImageBitmap(
                                    BitmapUtils.base64ToBitmap(imageIdentifyingCodeBeanBaseResult.getData().getImage()));
                            captchaBean = imageIdentifyingCodeBeanBaseResult.getData();
                        } else {
                            ToastUtils.show(imageIdentifyingCodeBeanBaseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Enables the get-code view when the phone has exactly 11 characters and captcha text is
     * typed; while the countdown runs, each onTick disables it again.
     */
    private void refreshGetVerificationButton() {
        boolean isEnabled = !TextUtils.isEmpty(mobileInput.getText())
                && !TextUtils.isEmpty(checkCodeInput.getText())
                && mobileInput.getText().toString().length() == 11;
        getVerificationView.setEnabled(isEnabled);
    }

    /**
     * Must run before setListener and every refresh method, because they all dereference these
     * fields.
     */
    private void bindViews() {
        titleLeftView = findViewById(R.id.tv_title_left);
        mobileInput = findViewById(R.id.tv_mobile_input);
        secretView = findViewById(R.id.tv_secret);
        secretInput = findViewById(R.id.tv_secret_input);
        passwordToggleImage = findViewById(R.id.tv_password_change);
        passwordLayout = findViewById(R.id.rl_password);
        verificationInput = findViewById(R.id.tv_verification_input);
        getVerificationView = findViewById(R.id.tv_get_verification);
        verificationLayout = findViewById(R.id.ll_verification);
        changeLoginTypeView = findViewById(R.id.tv_change_longin_type);
        forgetPasswordView = findViewById(R.id.tv_forget_password);
        scanView = findViewById(R.id.tv_scan);
        loginButton = findViewById(R.id.bt_login);
        agreementLeftView = findViewById(R.id.tv_agreement_left);
        agreementRightView = findViewById(R.id.tv_agreement_right);
        privacyView = findViewById(R.id.tv_privacy);
        privateCloudButton = findViewById(R.id.bt_yun);
        saveAccountCheckBox = findViewById(R.id.cb_ok);
        appServerInput = findViewById(R.id.et_app_server);
        privateLayout = findViewById(R.id.ll_private);
        checkCodeInput = findViewById(R.id.et_check_code);
        checkCodeImage = findViewById(R.id.iv_check_code);
    }

    /**
     * Same 11-character rule as the code-mode check, applied to phone and password; an empty field
     * disables the button before the length is tested.
     */
    private void refreshPasswordLoginButton() {
        if (TextUtils.isEmpty(mobileInput.getText()) || TextUtils.isEmpty(secretInput.getText())) {
            loginButton.setEnabled(false);
        } else {
            if (mobileInput.getText().toString().length() != 11) {
                loginButton.setEnabled(false);
                return;
            }
            loginButton.setEnabled(true);
        }
    }

    /**
     * Acts only when the screen is in code mode, so repeated calls change nothing; it shows the
     * password row, sets loginType to "1" and re-runs the password-mode button check.
     */
    private void switchToPasswordLogin() {
        if ("2".equals(loginType)) {
            passwordLayout.setVisibility(View.VISIBLE);
            verificationLayout.setVisibility(View.GONE);
            loginType = "1";
            changeLoginTypeView.setText(getString(R.string.tv_change_longin_type_yzm));
            refreshPasswordLoginButton();
        }
    }

    /**
     * Acts only when the screen is in password mode; it shows the code row, refreshes both the
     * get-code and login buttons, and sets loginType to "2".
     */
    private void switchToVerificationLogin() {
        if ("1".equals(loginType)) {
            passwordLayout.setVisibility(View.GONE);
            verificationLayout.setVisibility(View.VISIBLE);
            refreshGetVerificationButton();
            loginType = "2";
            changeLoginTypeView.setText(getString(R.string.tv_change_longin_type_zm));
            refreshVerificationLoginButton();
        }
    }

    /**
     * Starts the zxing CaptureActivity with beep and vibration on; its result comes back in
     * onActivityResult under SCAN_REQUEST_CODE.
     */
    private void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        com.yzq.zxinglibrary.bean.ZxingConfig config = new com.yzq.zxinglibrary.bean.ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        intent.putExtra("payType", 11);
        intent.putExtra("title", "扫码登录");
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    /**
     * Runs on the forget-password click: it copies the phone text into phone and shows a toast
     * when AppUtils.isPhoneNumber rejects it.
     */
    private void validatePhone() {
        phone = mobileInput.getText().toString();
        if (!AppUtils.isPhoneNumber(phone)) {
            ToastUtils.show(getString(R.string.isphoneNumber));
        }
    }

    /**
     * Reads all three inputs, then validates in order: server URL when the private layout is
     * visible, then phone format, then the length of the field for the current loginType. The
     * first failure shows a message and stops.
     */
    private void submitLogin() {
        phone = mobileInput.getText().toString();
        password = secretInput.getText().toString();
        authCode = verificationInput.getText().toString();
        // The address is trimmed before UrlUtils.isValidUrl checks it; the check is skipped when
        // the private layout is hidden.
        if (privateLayout.getVisibility() == View.VISIBLE && !UrlUtils.isValidUrl(appServerInput.getText().toString().trim())) {
            DialogUtils2.showNotice(this, "服务器地址有误，请检查是否正确");
        } else {
            if (!AppUtils.isPhoneNumber(phone)) {
                ToastUtils.show(getString(R.string.isphoneNumber));
                return;
            }
            if ("1".equals(loginType)) {
                // A password shorter than 6 characters is rejected, so "12345" shows a toast and
                // no request is sent.
                if (password.length() < 6) {
                    ToastUtils.show(getString(R.string.isphonewd));
                    return;
                }
                loginWithPassword();
            } else {
                // A code shorter than 6 characters is rejected before loginWithVerificationCode is
                // called.
                if (authCode.length() < 6) {
                    ToastUtils.show(getString(R.string.verificationCode));
                    return;
                }
                loginWithVerificationCode();
            }
        }
    }

    /**
     * Mirrors loginWithPassword but sends phone and authCode to loginByAuthCode; the reply goes to
     * the same handleLoginResult.
     */
    private void loginWithVerificationCode() {
        IRequestLogin requestLogin = new IRequestLogin();
        requestLogin.setAuthCode(authCode);
        requestLogin.setPhone(phone);

        LoadingDialog2.show(this, R.string.wait);
        Gson gson = new Gson();
        String requestBodyJson = gson.toJson(requestLogin);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, requestBodyJson);

        disposables.add(RetrofitFactory
                .createApi(this)
                .loginByAuthCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<LoginBean>(this) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        handleLoginResult(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the loading dialog before delegating, because
                        // handleLoginResult, which dismisses it on success, is not reached here.
                        LoadingDialog2.dismiss();
                        super.onError(e);
                    }
                }));
    }

    /**
     * Setup order matters: views are bound first, listeners go on before any setText call so those
     * calls trigger the watchers, and the captcha request comes last.
     */
    @Override
    public void initBaseView() {
        bindViews();
        // A phone passed in by the caller fills the phone field; because setListener has not run
        // yet, the buttons are refreshed explicitly a few lines below.
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            mobileInput.setText(phone);
        }
        setListener();
        if ("1".equals(loginType)) {
            refreshPasswordLoginButton();
        } else {
            refreshVerificationLoginButton();
        }

        // setChecked runs after the listener is installed, so checking the box here writes
        // KEY_SAVE_ACCOUNT back to the same true value.
        boolean isSaveAccount = SpUtils.getBoolean(SecondLoginActivity.this, "KEY_SAVE_ACCOUNT");
        saveAccountCheckBox.setChecked(isSaveAccount);
        if (isSaveAccount) {
            String account = SpUtils.getString(SecondLoginActivity.this, "KEY_ACCOUNT");
            String password = SpUtils.getString(SecondLoginActivity.this, "KEY_PASSWORD");
            // These setText calls fire the phone and password watchers, so the login button state
            // matches the restored text.
            mobileInput.setText(account);
            secretInput.setText(password);
        }
        requestCaptcha();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_secondlogin;
    }

    /**
     * Counts down 60 seconds in 1-second steps once a code request succeeds; each tick shows the
     * remaining milliseconds, formatted by CommonHelper, on the get-code view.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60*1000, 1000) {
        @Override
        public void onTick(long l) {
            String countDownTimer = CommonHelper.formatCountDown(SecondLoginActivity.this, l);
            getVerificationView.setText(countDownTimer);
            // Disabling on every tick, not just once, holds the view disabled even when a text
            // watcher re-enables it during the countdown.
            getVerificationView.setEnabled(false);
            getVerificationView.setTextColor(getResources().getColor(R.color.text_gray));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the view is enabled and its label and white color restored
            // without re-checking the inputs; the next text change applies
            // refreshGetVerificationButton again.
            getVerificationView.setEnabled(true);
            getVerificationView.setText(getString(R.string.getverificationCode));
            getVerificationView.setTextColor(getResources().getColor(R.color.white));
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for the scan request with RESULT_OK, non-null data and a non-null
        // "codedContent" string; any other case returns with no message.
        if (requestCode == SCAN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String invalidCode = data.getStringExtra("codedContent");
                    if (invalidCode != null) {
                        LoadingDialog2.show(this);
                        ApiRepository.getLogin(this, invalidCode).subscribe(new Observer<LoginBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The subscription is added to disposables as soon as it starts,
                                // so it is tracked with the activity's other requests.
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(LoginBean loginBean) {
                                LoadingDialog2.dismiss();
                                // A normal reply passes the LoginBean to ScanSuccessActivity under
                                // the "bean" extra.
                                Intent i = new Intent(SecondLoginActivity.this, ScanSuccessActivity.class);
                                i.putExtra("bean", loginBean);
                                startActivity(i);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog2.dismiss();
                                if (e instanceof HttpException) {
                                    try {
                                        // For an HTTP error, the error body is read and parsed as
                                        // a LoginBean; if its status is "0002", it opens the same
                                        // success screen as a normal reply.
                                        String json = ((HttpException) e).response().errorBody().string();
                                        if (!TextUtils.isEmpty(json)) {
                                            LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                                            if (loginBean != null && loginBean.getStatus().equals("0002")) {
                                                Intent intent = new Intent(SecondLoginActivity.this, ScanSuccessActivity.class);
                                                intent.putExtra("bean", loginBean);
                                                startActivity(intent);
                                                return;
                                            }
                                        }
                                    } catch (IOException ioException) {

                                    }

                                }
                                // Reached for a non-HTTP error, an empty or unparsed body, a
                                // status other than "0002", or an IOException while reading the
                                // body.
                                ToastUtils.show("扫码登录失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the view after destroy; the field is then
        // set to null, which the check on the line above allows for.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-initialises the UserSession singleton with this activity every time the screen
        // resumes.
        UserSession.getInstance().init(this);
    }

    /**
     * On API 23 and above, scanning starts only if both base-class camera checks pass; otherwise
     * the permissions are requested and this call returns without scanning.
     */
    public void scanWithPermissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasCameraPermission() || !isCameraGranted()) {
                requestRequiredPermissions();
                return;
            }
        }
        startScan();
    }

    public void setListener() {
        // Saves each non-empty server text under "app_server" as it is typed; empty text is
        // skipped, so deleting "ab" one character at a time leaves "a" stored.
        appServerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    SpUtils.putString(SecondLoginActivity.this, "app_server", charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        titleLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Toggles between the two login modes; each switch method checks the current loginType
        // itself before acting.
        changeLoginTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(loginType)) {
                    switchToVerificationLogin();
                } else {
                    switchToPasswordLogin();
                }
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitLogin();
            }
        });
        // Restores the private-server mode when the last saved "isPrivate" flag is "1"; the saved
        // address is then put back into the field, after its watcher was added above.
        String isPrivate = SpUtils.getString(SecondLoginActivity.this, "isPrivate");
        if (!TextUtils.isEmpty(isPrivate) && isPrivate.equals("1")) {
            privateLayout.setVisibility(View.VISIBLE);
            SpUtils.putString(SecondLoginActivity.this, "isPrivate", "1");
            appServerInput.setText(SpUtils.getString(SecondLoginActivity.this, "app_server"));

            privateCloudButton.setText("普通登录");
        }
        // Shows or hides the server field and persists the choice as "1" or "0"; hiding it also
        // makes submitLogin skip the URL check.
        privateCloudButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (privateLayout.getVisibility() == View.GONE) {
                    privateLayout.setVisibility(View.VISIBLE);
                    SpUtils.putString(SecondLoginActivity.this, "isPrivate", "1");
                    appServerInput.setText(SpUtils.getString(SecondLoginActivity.this, "app_server"));

                    privateCloudButton.setText("普通登录");
                } else {
                    privateLayout.setVisibility(View.GONE);
                    privateCloudButton.setText("私有云登录");
                    SpUtils.putString(SecondLoginActivity.this, "isPrivate", "0");
                }
            }
        });
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validatePhone();
            }
        });
        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanWithPermissionCheck();
            }
        });
        // Checks run in this order: a captcha must be loaded, the captcha text must be non-empty,
        // then the phone must pass AppUtils.isPhoneNumber; only then is the code requested.
        getVerificationView.setOnClickListener(view -> {
            if (captchaBean == null) {
                ToastUtils.show(getString(R.string.error_check_code));
                return;
            }
            if (!TextUtils.isEmpty(checkCodeInput.getText().toString().trim())) {
            phone = mobileInput.getText().toString();
            if (AppUtils.isPhoneNumber(phone)) {
                AuthVcode authVcode = new AuthVcode();
                // The phone and captcha are sent trimmed, and the auth_id from the current
                // captchaBean ties the typed text to that image.
                authVcode.setPhone(mobileInput.getText().toString().trim());
                authVcode.setAuth_code(checkCodeInput.getText().toString().trim());
                authVcode.setAuth_id(captchaBean.getAuth_id());
                requestVerificationCode(authVcode);
            } else {
                ToastUtils.show(getString(R.string.isphoneNumber));
            }
            } else {
                ToastUtils.show(getString(R.string.no_check_code));
                return;
            }

        });
        passwordToggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordVisible) {
                    passwordToggleImage.setImageResource(R.drawable.show_pwd);
                    secretInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    passwordToggleImage.setImageResource(R.drawable.hide_pwd);
                    secretInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                // Puts the cursor back at the end of the text after the transformation change.
                int length = secretInput.getText().toString().length();
                secretInput.setSelection(length);
            }
        });
        // Both the agreement link and the privacy link open AgreementActivity with a bundled asset
        // page URL and a title.
        agreementRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SecondLoginActivity.this, AgreementActivity.class);
                intent.putExtra("url", "file:///android_asset/user_protocol.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SecondLoginActivity.this, AgreementActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy.html");
                intent.putExtra("title", "隐私");
                startActivity(intent);
            }
        });
        // Stores only the checkbox state here; the account itself is written in handleLoginResult
        // after a login reply.
        saveAccountCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SpUtils.putBoolean(SecondLoginActivity.this, "KEY_SAVE_ACCOUNT", isChecked);
            }
        });
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The phone affects both the login button and the get-code view, so both are
                // refreshed on every change.
                if ("1".equals(loginType)) {
                    refreshPasswordLoginButton();
                } else {
                    refreshVerificationLoginButton();
                }
                refreshGetVerificationButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Changes to the captcha text also re-run the code-mode login check, even though that
        // check does not read the captcha field.
        checkCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshVerificationLoginButton();
                refreshGetVerificationButton();
            }
        });
        // The password field only affects the password-mode login button.
        secretInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                refreshPasswordLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The code field only affects the code-mode login button.
        verificationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshVerificationLoginButton();
            }
        });

        // Tapping the image fetches a new captcha, which replaces captchaBean once it loads
        // successfully.
        checkCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCaptcha();
            }
        });

    }


}
