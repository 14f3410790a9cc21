/*
 * Receives the outcome of the device status request on an OkHttp worker thread, closes the loading
 * dialog, and hands UI work to one of three runnables via runOnUiThread. A successful HTTP reply
 * has its body parsed as JSON for status and message. A non-success reply or a transport failure
 * ends in red failure text. The runnables read activity, view and type directly from this object.
 */
package com.telrovik.history.quguang;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvovik.commonlib.view.LoadingDialog2;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class StatusCallback implements Callback {
    final DeviceSettingActivity activity;
    final TextView view;
    final int type; //1 first 2 second

    StatusCallback(DeviceSettingActivity activity, TextView view, int type) {
        this.activity = activity;
        this.view = view;
        this.type = type;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LoadingDialog2.dismiss();
        activity.runOnUiThread(new ShowFailureRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LoadingDialog2.dismiss();
        if (response.isSuccessful()) {
            String json = response.body().string();
            JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(json);
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            // 处理结果
            activity.runOnUiThread(new ShowResultRunnable(this, status, message));
        } else {
            // 请求失败
            response.close();
            activity.runOnUiThread(new ShowResponseFailureRunnable(this));
        }
    }

}
