/*
 * Lets the user set a new login password from old, new and repeated new password fields. The host
 * activity's "type" extra selects a "verification" mode that hides the old-password row and its
 * switch link. Text watchers on all three fields keep Next enabled only while the required fields
 * are filled, and Next runs submitNewPassword, which checks the input and posts phone, accountId
 * and both passwords as JSON to resetPwd. A "000" status restarts services and opens
 * LonginActivity; any other status shows the server message. The change-type link moves to phone
 * verification, as a fragment on pads or a separate activity elsewhere.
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
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DeviceUtils;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.ambulatory.login.LonginActivity;
import com.cyrevio.ambulatory.login.ReSetPwdPhoneActivity;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.Base;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码 第一步
 */
public class ReSetPwdFragment extends BaseLibTitleFragment {

    private View rootView;
    /**
     * Null when the intent has no "type" extra; every check compares with
     * "verification".equals(type), so null just means the normal mode.
     */
    private String type = "";
    private Button nextButton;
    private EditText oldPwdInput, newPwdInput, confirmPwdInput;
    private TextView changeTypeView;
    private TextView oldSecretLabel;
    private View dividerLine;

    @Override
    public String getTitleText() {
        return "设置登录密码";
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        oldPwdInput = (EditText) rootView.findViewById(R.id.et_old_secret_right);
        newPwdInput = (EditText) rootView.findViewById(R.id.et_new_secret_right);
        confirmPwdInput = (EditText) rootView.findViewById(R.id.et_password_sure);

        oldSecretLabel = (TextView) rootView.findViewById(R.id.tv_old_secret_left);
        dividerLine = rootView.findViewById(R.id.text_line_first);
        changeTypeView = (TextView) rootView.findViewById(R.id.tv_change_type);
        nextButton = (Button) rootView.findViewById(R.id.bt_next_step);
        // Read from the hosting activity's Intent, not from fragment arguments.
        type = getActivity().getIntent().getStringExtra("type");
        // Hides the old-password label, divider, field and change-type link together;
        // updateNextButtonState skips the old field in this mode to match.
        if ("verification".equals(type)) {
            oldSecretLabel.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);

            changeTypeView.setVisibility(View.GONE);
            oldPwdInput.setVisibility(View.GONE);
        }

        bindNavigationClick();
    }

    private void bindNavigationClick() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPassword();

            }
        });
        changeTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a pad the phone step replaces the details_layout container and goes on the
                // back stack, so Back returns here; on other devices it opens as its own activity.
                if (DeviceUtils.isPad(getActivity())) {
                    ReSetPwdPhoneFragment reSetPwdPhoneFragment = new ReSetPwdPhoneFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(ReSetPwdPhoneFragment.class.getName()).replace(R.id.details_layout, reSetPwdPhoneFragment).commit();
                } else {
                    Intent intent = new Intent(getActivity(), ReSetPwdPhoneActivity.class);
                    startActivity(intent);
                }
            }
        });

        oldPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher re-checks all three fields, not only its own, so any edit brings
                // the button up to date.
                updateNextButtonState();

            }
        });

        newPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();

            }
        });
        confirmPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();

            }
        });
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused on later calls; initView and its listener setup run on every
        // call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_reset_password_first, container, false);
        }
        initView(rootView);
        return rootView;
    }

    private void submitNewPassword() {
        String pwd = oldPwdInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();
        String newPwdRepeat = confirmPwdInput.getText().toString();

        if (!AppUtils.isValidPassword(pwd)) {
            ToastUtils.showToast("请正确填写旧密码");
        }
        // Both new fields must pass AppUtils.isValidPassword before anything is sent; failing
        // either stops here.
        if (!AppUtils.isValidPassword(newPwd) || !AppUtils.isValidPassword(newPwdRepeat)) {
            ToastUtils.showToast("请填写新密码");
            return;
        }
        // Exact string comparison, so "abc123" and "abc123 " count as different.
        if (!newPwd.equals(newPwdRepeat)) {
            ToastUtils.showToast("2次输入新密码不一致");
            return;
        }

        // phone and accountId come from preferences and fall back to "" when missing; oldPwd
        // carries whatever the old field holds, even when it is hidden.
        Map<String, String> map = new HashMap<>();
        map.put("phone", preferences.getString("phone", ""));
        map.put("newPwd", newPwd);
        map.put("oldPwd", pwd);
        map.put("accountId", preferences.getString("accountId", ""));

        LogUtils.log("toPostPassword");
        // Gson turns the map into a flat JSON object, sent as UTF-8 application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map));
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext can
        // show toasts and start activities; the subscription is kept in the base class's
        // disposables.
        disposables.add(RetrofitFactory.createApi(getActivity()).resetPwd(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity()) {
                    @Override
                    public void onNext(Base result) {
                        // The loading dialog is dismissed whatever the status.
                        LoadingDialog2.dismiss();
                        // "000" is the success status; putting the constant first sends a null
                        // status to the else branch instead of throwing.
                        if ("000".equals(result.getStatus())) {
                            // Services are set up again before the login screen opens.
                            CommonHelper.initServices(getActivity());

                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LonginActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed before handing the error to GTObserver's own handling.
                        LoadingDialog2.dismiss();
                        super.onError(e);
                    }

                }));
    }

    /**
     * Next is enabled only when all visible fields are non-empty; in "verification" mode the
     * hidden old-password field is not required. TextUtils.isEmpty counts null as empty.
     */
    private void updateNextButtonState() {
        if ((!"verification".equals(type) && TextUtils.isEmpty(oldPwdInput.getText()))
                || TextUtils.isEmpty(newPwdInput.getText())
                || TextUtils.isEmpty(confirmPwdInput.getText())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }
}
