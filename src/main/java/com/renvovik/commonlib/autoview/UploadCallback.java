/*
 * Handles the multipart upload's outcome on OkHttp's callback thread, closing the loading dialog
 * on every path. A network failure or non-2xx status logs and shows a failure toast; success posts
 * a refresh event, copies file_report_type_id into data as file_report_type, and moves to the UI
 * thread for UploadDoneRunnable.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.common.util.InputWatchers;
import app.common.util.ToastUtils;

import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.FileBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;

class UploadCallback implements Callback {
    final ReportFileAttachment attachment;
    final Context context;
    final FileBean bean;
    final File file;

    UploadCallback(ReportFileAttachment attachment, Context context, FileBean bean, File file) {
        this.attachment = attachment;
        this.context = context;
        this.bean = bean;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LoadingDialog2.dismiss();
        Log.e("URI:", "Upload failed", e);
        ToastUtils.show("上传失败");
    }

    @Override
    public void onResponse(Call call, Response response) {
        LoadingDialog2.dismiss();
        // Closing first releases the response body; isSuccessful only reads the status code, so
        // the check below still works.
        response.close();
        // Only a successful HTTP response is treated as completion here.
        if (!response.isSuccessful()) {
            Log.e("URI:", "Upload failed: " + response.toString());
            ToastUtils.show("上传失败");
            return;
        }
        InputWatchers.postRefreshEvent();
        Log.e("URI:", "URI:" + response.toString());
        attachment.data.put("file_report_type", attachment.getStringValue(attachment.data, "file_report_type_id"));
        ((Activity) context).runOnUiThread(new UploadDoneRunnable(this));
    }
}
