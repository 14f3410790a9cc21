/*
 * Configures vision devices. It lists the devices bound on the server by revealing one layout per
 * known device code, and it manages two saved WIFI endpoints held in the "ip"/"port" and
 * "auth_ip"/"auth_port" preferences. Each endpoint button is rebuilt from its preferences by a
 * refresh method, both when it is created and on every onResume. The button shows either a
 * disconnect action that clears the keys or a connect action that opens WifiConnectActivity with
 * type "1" or "2". The first and third WIFI buttons record a connect type and open
 * BlueToothConnectActivity; when a FinishEvent arrives on the bus, that type is copied into
 * StaffApplication.currentStaffId and the screen closes.
 */
package com.cyrevio.ambulatory.activity.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.event.FinishEvent;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.cyrevio.StaffApplication;
import com.cyrevio.app.R;
import com.cyrevio.ambulatory.activity.checkdj.BlueToothConnectActivity;
import com.cyrevio.ambulatory.activity.checkdj.WifiConnectActivity;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.veltevik.net.bean.record.DeviceBean;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * @Description: 视力设备
 */
public class DeviceSettingActivity extends BaseLibActivity {

    @Override
    public void initBaseView() {
        setToolbarTitle("视力设备配置");
        // The bus subscription is set up before any button can open another screen, and it lives
        // until onDestroy releases it.
        subscribeFinish();

        screeningOrganId = SpUtils.getString(this, "SCREENING_ORGAN_ID");
        vat300Layout = (LinearLayout) findView(R.id.ll_vat_300);
        vs100Layout = (LinearLayout) findView(R.id.ll_vs_100);
        rm9000Layout = (LinearLayout) findView(R.id.ll_rm_9000);
        kr9000Layout = (LinearLayout) findView(R.id.ll_kr_9000);
        noDeviceText = (TextView) findView(R.id.tv_no_device);
        backButton = (TextView) findView(R.id.icon_back);
        backButton.setOnClickListener(v -> finish());

        // refreshDeviceButton and refreshAuthButton, which onResume also calls, dereference
        // deviceButton and wifiTwoButton, so these init calls have to assign them first.
        initDeviceButton();
        initWifiButtons();
        loadDeviceList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDeviceButton();
        refreshAuthButton();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy stops the bus from calling finish() and writing
        // currentStaffId for an activity that is already going away.
        if (finishSubscription != null && !finishSubscription.isUnsubscribed()) {
            finishSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * wifi连接
     */
    private TextView wifiOneButton, wifiTwoButton, wifiThreeButton;

    private void initWifiButtons() {
        wifiOneButton = (TextView) findView(R.id.tv_wifi_connect_one);
        wifiTwoButton = (TextView) findView(R.id.tv_wifi_connect_two);
        wifiThreeButton = (TextView) findView(R.id.tv_wifi_connect_three);

        // The second WIFI button is handled entirely by refreshAuthButton, which sets its label
        // and listener; only the first and third buttons get fixed listeners here.
        refreshAuthButton();

        wifiOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // connectType keeps this value until a FinishEvent copies it out: 1 for the first
                // button, 2 for the third.
                connectType = 1;
                openActivityAndFinish(BlueToothConnectActivity.class, false);
            }
        });
        wifiThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectType = 2;
                openActivityAndFinish(BlueToothConnectActivity.class, false);
            }
        });
    }

    private TextView deviceButton;

    private void initDeviceButton() {
        deviceButton = (TextView) findView(R.id.tv_device_load);
        refreshDeviceButton();
    }

    private Subscription finishSubscription;

    private void subscribeFinish() {
        finishSubscription = EventBusHost.getDefault().toObservable(FinishEvent.class)
                .subscribe(new Subscriber<FinishEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FinishEvent finishEvent) {

                        // If no WIFI button was pressed during this activity's life, connectType
                        // is still -1, and that is the value stored.
                        StaffApplication.currentStaffId =
                                connectType;

                        finish();
                    }
                });
    }


    private String screeningOrganId = "";
    private TextView noDeviceText, backButton;
    /**
     * Stays at -1 until wifiOneButton (1) or wifiThreeButton (2) is clicked; only the FinishEvent
     * handler reads it.
     */
    private int connectType = -1;

    private LinearLayout vat300Layout, vs100Layout, rm9000Layout, kr9000Layout;

    //查询已绑定的设备
    private void loadDeviceList() {
        // Layouts are only ever made visible in this callback and never hidden, so each one starts
        // as the layout file defines it.
        ApiRepository.getDeviceList(this,
                null, "1").subscribe(new ResultObserver<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> t) {

                // A null or empty list returns before the num check, so noDeviceText is not shown
                // in that case.
                if (t == null || t.size() == 0) {
                    return;
                }
                int num = 0;
                // Each match against the four known codes shows its layout and increments num, and
                // codes outside these four are ignored. For example, [VAT_300, X] gives num 1 and
                // shows only vat300Layout, while [X] gives num 0 and shows noDeviceText. A
                // repeated code adds to num more than once, which has no effect because num is
                // only tested for zero.
                for (int i = 0; i < t.size(); i++) {
                    DeviceBean deviceListBean = t.get(i);
                    if (deviceListBean.getDevice_code().equals("VAT_300")) {
                        num++;
                        vat300Layout.setVisibility(View.VISIBLE);
                    }
                    if (deviceListBean.getDevice_code().equals("WELCHALLYN_VS100")) {
                        num++;
                        vs100Layout.setVisibility(View.VISIBLE);
                    }
                    if (deviceListBean.getDevice_code().equals("TL_RM9000")) {
                        num++;
                        rm9000Layout.setVisibility(View.VISIBLE);
                    }
                    if (deviceListBean.getDevice_code().equals("TL_KR9000")) {
                        num++;
                        kr9000Layout.setVisibility(View.VISIBLE);
                    }
                }
                if (num == 0) {
                    noDeviceText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 刷新按钮
     */
    private void refreshDeviceButton() {

        String ip = SpUtils.getString(this, "ip");
        String port = SpUtils.getString(this, "port");

        // Only a non-empty ip decides the state; the port value plays no part in the choice.
        if (!TextUtils.isEmpty(ip)) {
            deviceButton.setBackground(getResources().getDrawable(R.drawable.shape_red_radius));
            deviceButton.setText("断开连接");
            deviceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing both keys and calling refresh again rebuilds this same button into
                    // its connect state without leaving the screen.
                    SpUtils.putString(DeviceSettingActivity.this, "ip", "");
                    SpUtils.putString(DeviceSettingActivity.this, "port", "");

                    //刷新按钮
                    refreshDeviceButton();
                }
            });
        } else {
            deviceButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
            deviceButton.setText("WIFI连接");

            deviceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    // Type "1" is sent from the ip-based button, while the auth_ip-based button in
                    // refreshAuthButton sends "2".
                    openActivityAndFinish(WifiConnectActivity.class, bundle, false);
                }
            });
        }
    }
    /**
     * Works the same way as refreshDeviceButton, but for wifiTwoButton and the auth_ip/auth_port
     * keys; only a non-empty auth_ip selects the disconnect state.
     */
    private void refreshAuthButton() {

        String auth_ip = SpUtils.getString(this, "auth_ip");
        String auth_port = SpUtils.getString(this, "auth_port");

        if (!TextUtils.isEmpty(auth_ip)) {
            wifiTwoButton.setBackground(getResources().getDrawable(R.drawable.shape_red_radius));
            wifiTwoButton.setText("断开连接");
            wifiTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.putString(DeviceSettingActivity.this, "auth_ip", "");
                    SpUtils.putString(DeviceSettingActivity.this, "auth_port", "");

                    //刷新按钮
                    refreshAuthButton();
                }
            });
        } else {
            wifiTwoButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
            wifiTwoButton.setText("WIFI连接");

            wifiTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    openActivityAndFinish(WifiConnectActivity.class, bundle, false);
                }
            });
        }
    }
}
