/*
 * Second registration step: takes the number passed in the "phone" extra, asks for a password
 * twice, and posts phone and password as JSON to registerLogin. On status "000" it stores the
 * returned token and ids in UserSession and SpUtil, then opens the intent from
 * CommonHelper.createPadIntent and finishes. The register button only tracks whether both fields
 * have text; format and match checks run on tap.
 */
package com.cyrevio.ambulatory.login;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.view.LoadingDialog2;
import app.common.util.ToastUtils;
import app.common.util.AppUtils;
import app.net.RetrofitFactory;
import app.util.SpUtil;

import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.session.UserSession;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.veltevik.net.bean.amb.RegisterLoginBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegisterPwdActivity extends BaseLibActivity {

    private TextView titleLeftView;

    private Button nextStepButton;
    private EditText passwordInput, confirmPasswordInput;
    private boolean passwordVisible = true;
    private boolean confirmPasswordVisible = true;
    /**
     * RegisterActivity passes this to startActivityForResult; its onActivityResult does not
     * compare request codes.
     */
    public static final int REGISTER_REQUEST_CODE = 1233;

    @Override
    public void initBaseView() {
        titleLeftView = findViewById(R.id.tv_title_left);
        passwordInput = findViewById(R.id.tv_phone);
        confirmPasswordInput = findViewById(R.id.et_password_sure);
        nextStepButton = findViewById(R.id.bt_next_step);
        nextStepButton.setText(getText(R.string.register));
        // phone stays null when the intent has no extras; the "" default applies only when extras
        // exist but lack the key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phone = extras.getString("phone", "");
        }
        setListener();
        updateNextButtonState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_second;
    }

    private String phone;

    private void setListener() {
        titleLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. Validity is checked on the confirm field alone
                // and before the match check. Sending requires the two fields to be equal, so that
                // one check covers both. An invalid password shows the format toast even when the
                // two fields differ.
                String password = passwordInput.getText().toString();
                String repassword = confirmPasswordInput.getText().toString();
                if (!AppUtils.isEmpty(password) && !AppUtils.isEmpty(repassword)) {
                    boolean validPassword = AppUtils.isValidPassword(confirmPasswordInput.getText().toString());
                    if (!validPassword) {
                        ToastUtils.show(getString(R.string.isphonewd));
                        return;
                    }
                    if (password.equals(repassword)) {
                        registerWithPassword(confirmPasswordInput.getText().toString());
                    } else {
                        ToastUtils.show(getString(R.string.re_password_agreed));
                    }
                } else {
                    ToastUtils.show(getString(R.string.isphonewd));
                }
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 触发前，输入前的文本，变化值开始位置，被替换的长度，替换变化的长度
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 触发后，输入后的文本
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 触发前，输入前的文本，变化值开始位置，被替换的长度，替换变化的长度
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 触发后，输入后的文本
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

    }

    /**
     * The HashMap is serialized into a JSON object with "phone" and "password" keys. The password
     * argument is the confirm field's text, which equals the first field by the time this runs.
     */
    private void registerWithPassword(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String toJson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(JSON, toJson);
        disposables.add(RetrofitFactory.createApi(this).registerLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<RegisterLoginBean>(this) {
                              @Override
                              public void onNext(RegisterLoginBean data) {
                                  // The loading dialog is dismissed on every path, success,
                                  // failure status or error, before the result is handled.
                                  LoadingDialog2.dismiss();
                                  if ("000".equals(data.getStatus())) {
                                      onLoginSuccess(data.getData());
                                  } else {
                                      ToastUtils.show(data.getMessage());
                                  }
                              }

                              @Override
                              public void onError(Throwable e) {
                                  LoadingDialog2.dismiss();
                                  super.onError(e);
                              }
                          }

                ));

    }


    /**
     * The session is initialised before its setters run. The token goes to both UserSession and
     * SpUtil, while the user id goes only to the session and the account id only to SpUtil.
     */
    private void onLoginSuccess(RegisterLoginBean.RegisterLoginData data) {
        UserSession.getInstance().init(this);
        UserSession.getInstance().setToken(data.getToken());
        SpUtil.put("token", data.getToken());
        SpUtil.put("phone", phone);
        UserSession.getInstance().setUserId(data.getUserId());
        SpUtil.put("accountId", data.getAccountId());
        UserSession.getInstance().setLoginState(true);
        Intent intent = CommonHelper.createPadIntent(this);
        // The RxBus event with code 308 is posted before the next activity starts. This screen
        // finishes, so Back does not return to the password form.
        RxBus.getInstance().post(308, new RxMessage());
        startActivity(intent);
        finish();
    }

    /**
     * The button is enabled only while both password fields have text.
     */
    private void updateNextButtonState() {
        if (!TextUtils.isEmpty(confirmPasswordInput.getText()) && !TextUtils.isEmpty(passwordInput.getText())) {
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setEnabled(false);
        }
    }


}
