/*
 * Connects to a data-collection device either by a plain HTTP probe or by an HTTPS fetch protected
 * with digest authentication, using asynchronous OkHttp calls. connectSaved and connectSavedAuth
 * read an address stored earlier in SpUtils under "ip"/"port" or "auth_ip"/"auth_port";
 * connectHttp hands its response to HttpConnectCallback, while connectHttps and connectSavedAuth
 * request /db/SpotResultsExtended.csv themselves. Each connect method shows the shared
 * LoadingDialog2 first, and its response, failure and exception paths dismiss it. Results and
 * notices are posted with runOnUiThread because enqueue delivers its callbacks on a background
 * thread.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.common.util.DialogUtils2;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;

import com.cyrevio.ambulatory.activity.checkdj.net.auth.AuthCredentials;
import com.cyrevio.ambulatory.activity.checkdj.net.auth.DigestAuthenticator;
import com.cyrevio.ambulatory.activity.checkdj.net.auth.HttpClientProvider;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.util.LogUtils;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import io.reactivex.annotations.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DeviceConnector {

    /**
     * onConnected carries the mode and body of the plain-HTTP probe, onResult the HTTPS outcome.
     * onConnectFailed is invoked on only some failure paths.
     */
    abstract public static class ConnectCallback{

        public abstract void onConnected(int mode,String message);
        public abstract void onConnectFailed();

        public abstract void onResult(String result);
    }

    /**
     * Posts the dismissal to the UI thread so it can be called from OkHttp's background callbacks;
     * package-private so HttpConnectCallback can use it too.
     */
    static void dismissProgress(Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * 连接已经保存的设备
     */
    public static void connectSaved(Activity activity, int mode, ConnectCallback callback) {

        // These keys are written by WifiConnectActivity after a successful HTTP probe; both must
        // be non-empty, otherwise only a toast is shown and no callback fires.
        String ip = SpUtils.getString(activity, "ip");
        String port = SpUtils.getString(activity, "port");
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
            connectHttp(activity, ip, port, mode, callback);
        } else {
            ToastUtils.show("请链接设备");
        }
    }

    /**
     * HTTPS counterpart of connectSaved: only the IP is required here, and the port is appended
     * only when stored.
     */
    public static void connectSavedAuth(Activity activity, ConnectCallback callback) {

        String ip = SpUtils.getString(activity, "auth_ip");
        String port = SpUtils.getString(activity, "auth_port");

        if(TextUtils.isEmpty(ip)){
            ToastUtils.show("请链接设备");
            return;
        }
        showProgress(activity);
        String baseUrl = ip.startsWith("https")?ip:"https://"+ip;
        if(!TextUtils.isEmpty(port)){
            baseUrl = baseUrl+":"+port;
        }

        try {
            // With digest auth the first request goes out without credentials; when the server
            // answers with a challenge, OkHttp asks the Authenticator for a retried request.
            DigestAuthenticator authenticator = new DigestAuthenticator(new AuthCredentials("spot", "DEVICE_PASSWORD"));
            Request request = new Request.Builder()
                    .url(baseUrl+"/db/SpotResultsExtended.csv")
                    .get()
                    .build();
            // newBuilder derives a client from the shared provider instance, adding the
            // authenticator only to this derived client.
            OkHttpClient okHttpClient = HttpClientProvider.getInstance().newBuilder().authenticator(new Authenticator() {
                @Nullable
                @Override
                public Request authenticate(Route route, Response response) throws IOException {
                    return authenticator.authenticate(route, response);
                }
            }).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("--------", "onFailure: " + e.getMessage());
                    DeviceConnector.dismissProgress(activity);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils2.showNotice(activity,"连接失败");
                            callback.onConnectFailed();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    DeviceConnector.dismissProgress(activity);
                    try {
                    if (response.isSuccessful()) {
                        InputStream is = response.body().byteStream();
                        BufferedReader bis = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        String line = "";
                        int i = 0;
                        // readLine returns null at end of stream, which TextUtils.isEmpty treats
                        // as empty, so reading stops at the end or at the first blank line; i
                        // counts lines read, so a header line is i=0 and the first data line is
                        // i=1.
                        while (!TextUtils.isEmpty(line = bis.readLine())) {
                            LogUtils.log("onResponse", "onResponse: " + line + "\n");
                            // only the second line of the file is handed to the callback
                            if (i == 1 && !TextUtils.isEmpty(line)) {
                                // Copied into a final local so the posted Runnable can capture
                                // this line's value.
                                final String result = line;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(result);
                                    }
                                });
                            }
                            i++;
                        }
                        is.close();
                        bis.close();
                        response.close();
                    } else {
                        // A non-success status shows the notice but does not call onConnectFailed.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils2.showNotice(activity,"连接失败");
                            }
                        });
                    }
                    } finally {
                        // Runs even if reading throws, so the response is released on every exit
                        // from this handler.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            // Catches synchronous errors on the calling thread, such as Request.Builder rejecting
            // a malformed URL, so the notice is shown directly without posting.
            DeviceConnector.dismissProgress(activity);
            DialogUtils2.showNotice(activity,"连接失败");
        }
    }

    private static void showProgress(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog2.show(activity);

            }
        });

    }


    /**
     * Probes the base URL with a plain GET; mode is not used here and is passed unchanged to
     * onConnected through HttpConnectCallback.
     */
    public static void connectHttp(Activity activity, String ip, String port, int mode, ConnectCallback callback) {
        showProgress(activity);
        String baseUrl = ip.startsWith("http")?ip:"http://"+ip;
        if(!TextUtils.isEmpty(port)){
           baseUrl=baseUrl+":"+port;
        }

        // A fresh client without an authenticator is created for each probe.
        OkHttpClient httpClient = new OkHttpClient();

        try {
            Request request = new Request.Builder().url(baseUrl).build();
            httpClient.newCall(request).enqueue(new HttpConnectCallback(activity, callback, mode));
        } catch (Exception e) {
            DeviceConnector.dismissProgress(activity);
            DialogUtils2.showNotice(activity,"连接失败");
        }
    }

    /**
     * Sends the same authenticated request as connectSavedAuth but reads no content; success is
     * reported as onResult with an empty string.
     */
    public static void connectHttps(Activity activity,String ip, String port, ConnectCallback callback) {
        showProgress(activity);
        String baseUrl = ip.startsWith("https")?ip:"https://"+ip;
        if(!TextUtils.isEmpty(port)){
            baseUrl=baseUrl+":"+port;
        }

        try {
            DigestAuthenticator authenticator = new DigestAuthenticator(new AuthCredentials("spot", "DEVICE_PASSWORD"));
            Request request = new Request.Builder()
                    .url(baseUrl+"/db/SpotResultsExtended.csv")
                    .get()
                    .build();
            OkHttpClient okHttpClient = HttpClientProvider.getInstance().newBuilder().authenticator(new Authenticator() {
                @Nullable
                @Override
                public Request authenticate(Route route, Response response) throws IOException {
                    return authenticator.authenticate(route, response);
                }
            }).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // This failure path shows the notice only and does not call onConnectFailed.
                    LoadingDialog2.dismiss();
                    Log.d("--------", "onFailure: " + e.getMessage());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils2.showNotice(activity,"连接失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    LoadingDialog2.dismiss();
                    // Closing before posting releases the body; only the status code is checked
                    // afterward, and it stays available after close.
                    response.close();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(response.isSuccessful()){
                                callback.onResult("");
                            }else{
                                DialogUtils2.showNotice(activity,"连接失败");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Same synchronous-error handling as in connectHttp, on the calling thread.
            DeviceConnector.dismissProgress(activity);
            DialogUtils2.showNotice(activity,"连接失败");
        }
    }
}
