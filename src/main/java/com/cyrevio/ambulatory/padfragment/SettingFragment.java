/*
 * Settings screen that shows the stored phone number as the account and wires four controls:
 * logout with confirmation, a notice dialog for account cancellation, password reset and back.
 * Password reset opens ReSetPwdFragment inside details_layout with a back-stack entry on a pad,
 * and ReSetPwdActivity on other devices. The layout is inflated once and kept in the rootView
 * field, and initView looks views up on that field, so onCreateView must assign it before it calls
 * initView.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.common.util.DeviceUtils;
import app.net.RetrofitFactory;

import com.cyrevio.app.session.UserSession;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.ambulatory.login.LonginActivity;
import com.cyrevio.ambulatory.login.ReSetPwdActivity;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.renvovik.commonlib.base.BaseLibFragment;

public class SettingFragment extends BaseLibFragment {
    private Button exitButton;
    private Button cancelButton;

    private String phone;
    private TextView accountNumberView;
    private TextView backIcon, passwordSettingView;
    private View rootView;

    private Boolean loading = false;

    /**
     * Called from initView only after every view field has been assigned, because each listener
     * registration dereferences one of them.
     */
    private void bindClickListeners() {
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogoutDialog();
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancellation dialog only shows a notice; its positive-button handler does
                // nothing further.
                new MyAlertDialog(getActivity()).builder().setTitle("注销账户").setMsg("请联系示例科技客服（400-0000-000）进行账户注销").setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });

        passwordSettingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a pad the reset screen replaces whatever is in details_layout of the hosting
                // activity, and the back-stack entry named after the class lets Back return here;
                // the host layout must contain that container id.
                if (DeviceUtils.isPad(getActivity())) {
                    ReSetPwdFragment reSetPwdFragment = new ReSetPwdFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(ReSetPwdFragment.class.getName())
                            .replace(R.id.details_layout, reSetPwdFragment).commit();

                } else {
                    Intent intent = new Intent(getActivity(), ReSetPwdActivity.class);
                    startActivity(intent);
                }
            }
        });

        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
    }

    /**
     * 显示登出对话框
     */
    private void showLogoutDialog() {
        // Nothing changes until the positive button is pressed; the negative handler is empty.
        new MyAlertDialog(getActivity()).builder().setTitle("退出登录").setMsg("你确定要退出吗？")
                .setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The login flag is cleared first, on the UI thread, so it is already
                        // false when the login screen starts.
                        UserSession.getInstance().setLoginState(false);
                        // clearClients runs on its own thread so the click handler does not wait
                        // for it; the login screen is started without waiting for it to finish.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                RetrofitFactory.clearClients();
                            }
                        }).start();

                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LonginActivity.class);
                        startActivity(intent);

                    }
                }).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Views are looked up on the rootView field, not the parameter; the two are the same
        // object because onCreateView passes the field.
        exitButton = (Button) this.rootView.findViewById(R.id.bt_exit);
        cancelButton = (Button) this.rootView.findViewById(R.id.bt_cancel);
        accountNumberView = (TextView) this.rootView.findViewById(R.id.tv_account_number);
        backIcon = (TextView) this.rootView.findViewById(R.id.icon_back);
        passwordSettingView = (TextView) this.rootView.findViewById(R.id.tv_password_setting);

        // When the key "phone" is absent from the inherited preferences the default "" is used,
        // which leaves the account line blank.
        phone = preferences.getString("phone", "");
        accountNumberView.setText("".equals(phone) ? "" : phone);
        bindClickListeners();
        CommonHelper.setViewEnabledByNetwork(getActivity(), backIcon);
    }

    @Override
    public boolean isPermissionGranted() {

        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across calls, so a recreated view hierarchy reuses it, while
        // initView still runs each time to reread the phone and rebind the listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_setting, container, false);
        }
        initView(rootView);
        return rootView;
    }


}
