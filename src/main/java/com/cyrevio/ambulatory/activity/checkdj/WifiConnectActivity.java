/*
 * Lets the user enter a device IP and port and connects over plain HTTP or authenticated HTTPS
 * depending on the "type" intent extra, "1" or "2". The click handler validates the input and
 * stores it in fields before calling DeviceConnector, so the callbacks later save exactly the
 * address that was tried. On success it toasts, posts a ConnectSuccessEvent, stores the address
 * under the keys read by connectSaved or connectSavedAuth, and closes. The port field is prefilled
 * with a default for the chosen type.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.event.ConnectSuccessEvent;
import app.common.util.IpUtils;
import app.common.util.ScreenUtils;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;

public class WifiConnectActivity extends BaseLibActivity {

    private TextView backButton;
    private EditText ipInput,portInput;
    private TextView sureButton;
    private String connectType;

    /**
     * Captured at click time; the callbacks read these fields later, so editing the inputs after
     * clicking does not change what is saved.
     */
    private String ip,port;

    DeviceConnector.ConnectCallback connectCallback = new DeviceConnector.ConnectCallback() {
        @Override
        public void onConnected(int mode,String message) {
            LoadingDialog2.dismiss();
            ToastUtils.show("连接成功");
            EventBusHost.getInstance().post(new ConnectSuccessEvent());
            // Saved under "ip"/"port", which connectSaved reads on later connections.
            SpUtils.putString(WifiConnectActivity.this, "ip", ip);
            SpUtils.putString(WifiConnectActivity.this, "port", port);
            finish();
        }

        @Override
        public void onConnectFailed() {

        }

        @Override
        public void onResult(String result) {
            // Reached from connectHttps only on a success status, so the address is saved under
            // the keys connectSavedAuth reads.
            ToastUtils.show("连接成功");
            EventBusHost.getInstance().post(new ConnectSuccessEvent());
            SpUtils.putString(WifiConnectActivity.this, "auth_ip", ip);
            SpUtils.putString(WifiConnectActivity.this, "auth_port", port);
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_connect;
    }

    @Override
    public void initBaseView() {

        // Read before initViews because both the click handler and the port prefill branch on it;
        // any value other than "1" or "2" leaves the port blank and makes a click do nothing after
        // validation.
        connectType = getIntent().getStringExtra("type");
        initViews();
    }

    protected void initViews() {

        setToolbarTitle("WIFI连接");

        backButton = (TextView) findViewById(R.id.icon_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ipInput = (EditText) findView(R.id.et_ip);
        portInput = (EditText) findView(R.id.et_port);

        sureButton = (TextView) findView(R.id.tv_sure);

        int w = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams params = sureButton.getLayoutParams();
        // The button is one third of the screen width, e.g. 360 px on a 1080 px screen.
        params.width = w / 3;
        sureButton.setLayoutParams(params);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ip = ipInput.getText().toString().trim();
                port = portInput.getText().toString().trim();
                // An empty IP is rejected before the format check, so each case gets its own
                // message.
                if (TextUtils.isEmpty(ip)) {
                    ToastUtils.show("请输入数据采集设备的IP地址");
                    return;
                }
                if (!IpUtils.isValidIp(ip)) {
                    ToastUtils.show("请输入正确IP地址");
                    return;
                }

                if(connectType.equals("1")){
                    DeviceConnector.connectHttp(WifiConnectActivity.this, ip, port, 1, connectCallback);
                }else if(connectType.equals("2")){
                    DeviceConnector.connectHttps(WifiConnectActivity.this, ip, port,connectCallback);
                }
            }
        });

        if(connectType.equals("1")){
            // Defaults are 9111 for HTTP and 443 for HTTPS; the user can overwrite them before
            // connecting.
            portInput.setText("9111");
        }else if(connectType.equals("2")){
            portInput.setText("443");
        }

    }
}
