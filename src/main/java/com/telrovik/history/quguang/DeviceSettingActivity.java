/*
 * Lets the user enter an address and port for each of two device slots, checks each device with a
 * status request, and keeps the last settings that checked out. Saved values are loaded into the
 * fields when the screen opens. A connect button validates its slot and posts the slot's model
 * name to the device. StatusCallback and its runnables then report the outcome in that slot's
 * message line, and on success write the activity's current ip/port fields back to preferences
 * under the slot's keys.
 */
package com.telrovik.history.quguang;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.DialogUtils2;
import app.common.util.IpUtils;
import app.common.util.SpUtils;
import app.common.util.StringUtils;
import app.common.util.ToastUtils;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.util.HashMap;
import java.util.Map;

public class DeviceSettingActivity extends BaseLibActivity {
    private TextView backIcon;
    private EditText ipEdit01, portEdit01, ipEdit02, portEdit02;
    private TextView msgView01, msgView02, connectButton01, connectButton02;
    /**
     * Hold the last address and port read from each slot. ShowResultRunnable reads them back
     * through the activity when a reply reports success, so they must hold the submitted values
     * until the reply arrives.
     */
    String ip01, port01, ip02, port02;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_check_setting;
    }

    @Override
    public void initBaseView() {
        setToolbarTitle("设备连接");
        this.backIcon = (TextView) findView(R.id.icon_back);
        this.backIcon.setOnClickListener(v -> {
            finish();
        });

        this.ipEdit01 = (EditText) findView(R.id.et_ip_01);
        this.portEdit01 = (EditText) findView(R.id.et_port_01);
        this.msgView01 = (TextView) findView(R.id.tv_msg_01);

        this.ipEdit02 = (EditText) findView(R.id.et_ip_02);
        this.portEdit02 = (EditText) findView(R.id.et_port_02);
        this.msgView02 = (TextView) findView(R.id.tv_msg_02);
        this.connectButton01 = (TextView) findView(R.id.tv_connect_01);
        this.connectButton02 = (TextView) findView(R.id.tv_connect_02);

        // Prefill both slots from values stored by earlier successful checks.
        ip01 = SpUtils.getString(this, "KEY_IP_01");
        port01 = SpUtils.getString(this, "KEY_PORT_01");
        ip02 = SpUtils.getString(this, "KEY_IP_02");
        port02 = SpUtils.getString(this, "KEY_PORT_02");

        ipEdit01.setText(ip01);
        ipEdit02.setText(ip02);
        portEdit01.setText(port01);
        portEdit02.setText(port02);

        connectButton01.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   // The trimmed text is copied into the shared fields
                                                   // before validation. The fields change even when a
                                                   // check below rejects the input and returns early.
                                                   ip01 = ipEdit01.getText().toString().trim();
                                                   port01 = portEdit01.getText().toString().trim();

                                                   // Checks run in order: empty address, an address
                                                   // IpUtils rejects, then empty port. The first
                                                   // failure shows a toast and no request is sent.
                                                   if (StringUtils.isEmpty(ip01)) {
                                                       ToastUtils.show("请输入IP地址");
                                                       return;
                                                   }
                                                   if (!IpUtils.isValidIp(ip01)) {
                                                       ToastUtils.show("请输入正确IP地址");
                                                       return;
                                                   }
                                                   if (StringUtils.isEmpty(port01)) {
                                                       ToastUtils.show("请输入端口号");
                                                       return;
                                                   }
                                                   // Type 1 tells the callback chain to store a
                                                   // successful result under the _01 keys.
                                                   requestDeviceStatus(1, ip01, port01, msgView01, "NIDEK_ARK510A");
                                               }
                                           }
        );

        connectButton02.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   ip02 = ipEdit02.getText().toString().trim();
                                                   port02 = portEdit02.getText().toString().trim();

                                                   if (StringUtils.isEmpty(ip02)) {
                                                       ToastUtils.show("请输入IP地址");

                                                       return;
                                                   }
                                                   if (!IpUtils.isValidIp(ip02)) {
                                                       ToastUtils.show("请输入正确IP地址");
                                                       return;
                                                   }
                                                   if (StringUtils.isEmpty(port02)) {
                                                       ToastUtils.show("请输入端口号");
                                                       return;
                                                   }
                                                   // Type 2 selects the _02 keys for a successful
                                                   // result.
                                                   requestDeviceStatus(2, ip02, port02, msgView02, "NIDEK_RT5100");
                                               }

                                           }
        );
    }


    public void requestDeviceStatus(int type, String url, String port, TextView view, String model) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        String urlDemo = url;
        if (!TextUtils.isEmpty(port)) {
            urlDemo += ":" + port;
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> param = new HashMap<>();
        param.put("model", model);
        // The JSON body carries only the model name, e.g. {"model":"NIDEK_ARK510A"} for slot 1.
        RequestBody body = RequestBody.create(mediaType, com.alibaba.fastjson.JSON.toJSONString(param));
        OkHttpClient client = new OkHttpClient();
        // The loading dialog opened here is closed by StatusCallback on either outcome, or by the
        // catch below if the call cannot be set up.
        LoadingDialog2.show(this);
        try {
            Request request = new Request.Builder().url(urlDemo + "/api/get_device_status").post(body)
                    .addHeader("Content-Type", "application/json").build();
            // enqueue returns at once. The result arrives later in StatusCallback on an OkHttp
            // worker thread, carrying view and type so the right slot is updated.
            client.newCall(request).enqueue(new StatusCallback(this, view, type));
        } catch (Exception e) {
            // Reached when building or enqueuing throws, such as for a URL the request builder
            // rejects. The slot's message line is left unchanged and a notice dialog is shown
            // instead.
            LoadingDialog2.dismiss();
            DialogUtils2.showNotice(this,"连接失败");
        }


    }
}
