/*
 * The last step of resetting a password. The user types a new password twice, and the next button
 * is enabled only while both fields are non-empty. On tap, both entries must pass
 * AppUtils.isValidPassword and match. postNewPassword then sends the phone from the arguments, the
 * new password and the stored accountId as JSON to resetPwdByAuthCode. The call runs on the io
 * scheduler, its result is handled on the main thread, and the subscription is added to
 * disposables. Status "000" reinitialises services and opens LonginActivity; any other status
 * toasts the server's message.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.common.util.AppUtils;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.ambulatory.login.LonginActivity;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.Base;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ForgetPwdFragment extends BaseLibTitleFragment {
    private View rootView;
    /**
     * Stays empty when the arguments carry no "phone" value, and is then sent as an empty string.
     */
    private String phone = "";
    private EditText passwordEdit;
    private EditText passwordSureEdit;
    private Button nextButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.activity_forget_third, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Wires the next button and two text watchers. It must run after initView has looked up all
     * three views.
     */
    private void bindNavigationClick() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passwordString = passwordEdit.getText().toString();
                String passwordSureString = passwordSureEdit.getText().toString();
                // Both entries must pass AppUtils.isValidPassword before equality is checked, so a
                // mismatch is reported only when both are well-formed.
                if (AppUtils.isValidPassword(passwordString) && AppUtils.isValidPassword(passwordSureString)) {
                    if (passwordString.equals(passwordSureString)) {
                        // Sends the password read again from passwordEdit, which at this point
                        // equals passwordSureString.
                        postNewPassword(passwordEdit.getText().toString());
                    } else {
                        ToastUtils.showToast("请保证2次输入密码一致");
                    }
                } else {
                    ToastUtils.showToast("请输入正确密码");
                }
            }
        });

        // Both fields call updateButtonState after every edit, so the button follows whichever
        // field changed last.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });

        passwordSureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });
    }

    private void postNewPassword(String newPassword) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("newPwd", newPassword);
        // accountId comes from the inherited preferences and defaults to an empty string when it
        // is not stored.
        hashMap.put("accountId", preferences.getString("accountId", ""));
        // the new password is left out of the log
        HashMap<String, Object> logMap = new HashMap<>(hashMap);
        logMap.remove("newPwd");
        LogUtils.log("toPostPassword", new Gson().toJson(logMap));
        // The full map, including newPwd, is serialised with Gson and sent as a UTF-8 JSON body.
        RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hashMap));
        // Adding the subscription to disposables keeps a handle on the pending request.
        disposables.add(RetrofitFactory.createApi(getActivity())
                .resetPwdByAuthCode(bodyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(getActivity()) {
                    @Override
                    public void onNext(Base base) {
                        // The loading dialog is dismissed on both the success and the error path.
                        LoadingDialog2.dismiss();
                        String status = base.getStatus();
                        // "000" is the success status. Putting the literal first keeps a null
                        // status on the failure path instead of throwing.
                        if ("000".equals(status)) {
                            CommonHelper.initServices(getActivity());
                            Intent nextIntent = new Intent();
                            nextIntent.setClass(getActivity(), LonginActivity.class);
                            // Opens the login screen without finishing or popping this fragment.
                            startActivity(nextIntent);
                        } else {
                            ToastUtils.showToast(base.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog2.dismiss();
                        // After the dialog is hidden, error handling is left to GTObserver's own
                        // onError.
                        super.onError(e);
                    }
                }));
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "设置登录密码";
    }

    /**
     * For example, "abc" and "" disable the button, while "abc" and "x" enable it. Matching and
     * validity are checked only on click. Until the first edit, the button keeps its
     * layout-defined state.
     */
    private void updateButtonState() {
        if (TextUtils.isEmpty(passwordEdit.getText()) || TextUtils.isEmpty(passwordSureEdit.getText())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Requires arguments to be set. A missing "phone" key leaves phone at its empty default.
        if (getArguments().getString("phone") != null) {
            phone = getArguments().getString("phone");
        }
        nextButton = rootView.findViewById(R.id.bt_next_step);
        passwordEdit = rootView.findViewById(R.id.et_password);
        passwordSureEdit = rootView.findViewById(R.id.et_password_sure);
        bindNavigationClick();
    }
}
