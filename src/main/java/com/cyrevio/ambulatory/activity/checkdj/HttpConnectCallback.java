/*
 * Handles the response to the plain-HTTP probe started by connectHttp. On a success status it
 * reads the whole body on the background thread and posts a ResultDispatcher, which passes the
 * stored mode and body to onConnected on the UI thread; a non-success status or a network failure
 * shows the failure notice instead. The activity, callback and mode are kept in fields so
 * ResultDispatcher can reach them.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.app.Activity;

import app.common.util.DialogUtils2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

final class HttpConnectCallback implements Callback {
    final Activity activity;
    final DeviceConnector.ConnectCallback callback;
    final int mode;

    HttpConnectCallback(Activity activity, DeviceConnector.ConnectCallback callback, int mode) {
        this.activity = activity;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        DeviceConnector.dismissProgress(activity);
        // onConnectFailed runs here on the OkHttp thread, before the notice is posted.
        callback.onConnectFailed();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils2.showNotice(activity,"连接失败");
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        DeviceConnector.dismissProgress(activity);

        if (response.isSuccessful()) {
            // string() reads the full body and closes it, so this must happen before the handler
            // returns and not inside the posted Runnable.
            String resonseString = response.body().string();
            activity.runOnUiThread(new ResultDispatcher(this,resonseString));
        } else {
            // Reading with string() also closes the body on this failure path.
            String json = response.body().string();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils2.showNotice(activity,"连接失败");
                }
            });
        }
    }
}
