/*
 * Shows the outcome of a QR-code login on one screen. The `LoginBean` arrives in the "bean" intent
 * extra and is kept in `loginBean`. `showLoginResult` draws one of two states from its status. On
 * success, the primary button passes the bean and phone to `LoginNavigator`. On failure, the
 * primary button starts the ZXing `CaptureActivity`, sends the decoded text to
 * `ApiRepository.getLogin`, and redraws the screen from the returned bean. `configureTabs` maps a
 * tenant's function codes to tab keys in `SpUtils` preferences.
 */
package com.cyrevio.ambulatory.login;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.common.util.ScreenUtils;
import app.common.util.SpUtils;
import app.net.ApiRepository;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.bean.amb.WorkBean;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;

public class ScanSuccessActivity extends BaseLibActivity {

    private LinearLayout headerLayout;
    private TextView titleView;

    private ImageView avatarImage;
    private TextView nameView;
    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView backView;
    /**
     * Read by `showLoginResult` and the primary button's click handler; it is replaced by the
     * result of each successful rescan request.
     */
    private LoginBean loginBean;
    /**
     * Matched in `onActivityResult` so that only the reply from `CaptureActivity` is handled.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    /**
     * Sets every tab key to an empty string, then walks each work entry's function list and stores
     * a matching code under its tab key. For example, functions "050515" and "123" leave only
     * tab_xunlian set, to "050515". Both "0105" and "050101" map to tab_sys_mzyj, so whichever
     * comes later in the lists wins.
     */
    private void configureTabs(LoginBean.TenantBean tenant) {
        SpUtils.putString(this, "tab_guahao", "");
        SpUtils.putString(this, "tab_sys_mzyj", "");
        SpUtils.putString(this, "tab_sys_mzyj", "");
        SpUtils.putString(this, "tab_xunlian", "");
        SpUtils.putString(this, "tab_lxd_check", "");
        SpUtils.putString(this, "tab_bottom_check", "");
        SpUtils.putString(this, "tab_sgxs", "");
        if(tenant.getWorkList() != null){

            for (int j = 0; j < tenant.getWorkList().size(); j++) {
                List<WorkBean.FuncListBean> func_list = tenant.getWorkList().get(j).getFunc_list();
                if(func_list != null){

                    for (int i = 0; i < func_list.size(); i++) {
                        WorkBean.FuncListBean funcListBean = func_list.get(i);
                        switch (funcListBean.getFunc_code()) {
                            case "01010101":
                                SpUtils.putString(this, "tab_guahao", funcListBean.getFunc_code());
                                break;
                            case "0105":
                            case "050101":
                                SpUtils.putString(this, "tab_sys_mzyj", funcListBean.getFunc_code());
                                break;
                            case "050515":
                                SpUtils.putString(this, "tab_xunlian", funcListBean.getFunc_code());
                                break;
                            case "05050530":
                                SpUtils.putString(this, "tab_lxd_check", funcListBean.getFunc_code());
                                break;
                            case "05050535":
                                SpUtils.putString(this, "tab_bottom_check", funcListBean.getFunc_code());
                                break;
                            case "070105":
                                SpUtils.putString(this, "tab_sgxs", funcListBean.getFunc_code());
                                break;
                            default:
                                break;

                        }
                    }
                }else {
                    // A work entry with no function list ends the walk, so later entries are not
                    // examined; keys written so far keep their values.
                    return;
                }
            }
        }else{
            return;
        }

    }

    /**
     * Status "000" selects the success state; any other status shows the error icon and the server
     * message. Only the primary button's listener changes here, so the cancel listener set in
     * `initViews` stays the same in both states.
     */
    private void showLoginResult() {
        if ("000".equals(loginBean.getStatus())) {
            primaryButton.setText("登录");
            secondaryButton.setText("取消登录");
            if (loginBean == null) {
                return;
            }
            if (loginBean.getData() != null) {
                // An empty avatar URL falls back to the gray doctor icon instead of loading an
                // image.
                if (!TextUtils.isEmpty(loginBean.getData().getAvatar())) {
                    ImageLoader.load(ScanSuccessActivity.this, avatarImage, loginBean.getData().getAvatar());
                } else {
                    avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_doctor_gray));
                }
                nameView.setText(loginBean.getData().getName());
            }
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Data is checked again at click time, because `loginBean` may have been
                    // replaced since the screen was drawn.
                    if (loginBean.getData() == null) {
                        return;
                    }
                    LoginNavigator.onLoginSuccess(ScanSuccessActivity.this, loginBean, loginBean.getData().getPhone());
                }
            });
        } else {
            avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.login_error));
            // The server's message takes the place of the user's name in the same text view.
            nameView.setText(loginBean.getMessage());
            primaryButton.setText("重新扫码");
            secondaryButton.setText("取消扫码");
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leads to `onScanClick`, which may ask for camera permission first instead of
                    // opening the scanner.
                    onScanClick();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_success;
    }

    @Override
    public void initBaseView() {
        initViews();
    }

    public void initViews() {
        loginBean = (LoginBean) getIntent().getSerializableExtra("bean");
        headerLayout = findViewById(R.id.ll_header);
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        // The header height is one third of the screen width; for example, a 1080 px wide screen
        // gives a 360 px header.
        params.height = ScreenUtils.getScreenWidth(ScanSuccessActivity.this) / 3;
        headerLayout.setLayoutParams(params);
        titleView = findViewById(R.id.title);
        backView = findViewById(R.id.icon_back);

        avatarImage = findViewById(R.id.img_header);
        nameView = findViewById(R.id.tv_name);
        primaryButton = findViewById(R.id.tv_one);
        secondaryButton = findViewById(R.id.tv_two);
        titleView.setText("扫码结果");
        backView.setOnClickListener((view) -> finish());
        // Must run after every `findViewById` above, because it writes to these views and sets
        // their listeners.
        showLoginResult();

        // 取消按钮
        secondaryButton.setOnClickListener((View v) -> {
            finish();
        });

    }

    /**
     * 打开扫描界面扫描条码或二维码
     */
    public void onScanClick() {
        // Runtime camera permission applies only on API 23 and above; older devices go straight to
        // scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!hasCameraPermission() || !isCameraGranted())) {
            // 动态请求权限
            requestRequiredPermissions();
        } else {
            startScan();
        }
    }

    private void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        // The config makes the scanner beep and vibrate on a successful decode; these extras are
        // read by the capture screen.
        intent.putExtra("zxingConfig", config);
        intent.putExtra("payType", 11);
        intent.putExtra("title", "扫码登录");
        // The decoded result comes back through `onActivityResult` with this request code.
        startActivityForResult(intent, REQUEST_CODE_SCAN);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanner returns the decoded text under "codedContent"; a missing value is
                // ignored without feedback.
                String content = data.getStringExtra("codedContent");
                if (content != null) {
                    // The loading dialog stays up until `onSuccess` dismisses it.
                    LoadingDialog2.show(this);
                    // The subscription is added to `disposables` as soon as it subscribes, so it
                    // can be disposed together with the activity.
                    ApiRepository.getLogin(this, content).doOnSubscribe(d -> disposables.add(d)).subscribe(new ResultObserver<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean result) {
                            LoadingDialog2.dismiss();
                            loginBean = result;
                            // Redrawing replaces the primary button's listener, so the button
                            // matches the new status.
                            showLoginResult();
                        }
                    });
                }
            }
        }
    }
}
