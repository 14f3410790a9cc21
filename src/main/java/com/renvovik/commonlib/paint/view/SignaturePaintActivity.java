/*
 * Captures a signature and uploads it as a PNG. Saving has three stages: render drawContainer into
 * the file at PaintFileUtil.getSavePath(), ask ApiRepository.getFile for upload fields using the
 * visit and patient ids plus the file's size and type, then post a multipart form to the returned
 * url with OkHttp. Only a successful upload posts a status 1 SignatureEvent and finishes; an empty
 * stroke list skips straight to a status 0 event. Strokes live in the PaintState that DrawPenView
 * also writes.
 */
package com.renvovik.commonlib.paint.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.R;
import app.common.core.event.SignatureEvent;
import app.common.core.paint.util.PaintFileUtil;
import app.common.core.paint.util.PaintState;
import app.common.util.EventBusHost;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.net.ApiRepository;
import com.google.gson.Gson;
import com.renvovik.commonlib.paint.view.base.BaseActivity;
import com.renvovik.commonlib.paint.view.widget.DrawPenView;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.FileBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 签名板：签名导出为图片并上传，结果通过 SignatureEvent 返回（status 1 成功，0 表示已清除签名）
 */
public class SignaturePaintActivity extends BaseActivity {

    private DrawPenView drawPenView;
    private RelativeLayout drawContainer;
    /**
     * Read from the trea_id and pati_id extras and sent as they are; Gson leaves null values out
     * of the request JSON by default.
     */
    private String treaId;
    private String patiId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature_paint;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        treaId = getIntent().getStringExtra("trea_id");
        patiId = getIntent().getStringExtra("pati_id");
        drawPenView = (DrawPenView) findViewById(R.id.db_view);
        // The export draws this container, so every child view inside it ends up in the image, not
        // just the pen view.
        drawContainer = (RelativeLayout) findViewById(R.id.fl_view);
        ((TextView) findViewById(R.id.title)).setText("签名");
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.img_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying both lists also drops redo history; showPoints then repaints from the
                // now empty stroke list.
                PaintState.getInstance().getDrawList().clear();
                PaintState.getInstance().getUndoneList().clear();
                drawPenView.showPoints();
            }
        });
        TextView saveView = (TextView) findViewById(R.id.right_sel);
        saveView.setText(getString(R.string.save));
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSignature();
            }
        });
    }

    /**
     * 未签名时返回清除结果；否则导出、取上传参数、上传
     */
    private void saveSignature() {
        // A list holding only mode 4 entries is not empty, so it still goes through export and
        // upload.
        if (PaintState.getInstance().getDrawList().isEmpty()) {
            SignatureEvent event = new SignatureEvent();
            event.status = 0;
            EventBusHost.getInstance().post(event);
            finish();
            return;
        }
        final File file = new File(PaintFileUtil.getSavePath());
        try {
            File parentFile = file.getParentFile();
            // The directory is created only when missing; a failed mkdirs ends with the
            // export-failed toast.
            if (!parentFile.exists() && !parentFile.mkdirs()) {
                ToastUtils.show(getString(R.string.white_board_export_fail));
                return;
            }
            FileOutputStream fos = new FileOutputStream(file);
            // The bitmap matches the container's current size; if that is 0, createBitmap throws
            // and the catch shows the same toast.
            Bitmap bitmap = Bitmap.createBitmap(drawContainer.getWidth(), drawContainer.getHeight(), Bitmap.Config.ARGB_8888);
            drawContainer.draw(new android.graphics.Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            ToastUtils.show(getString(R.string.white_board_export_fail));
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("trea_id", treaId);
        maps.put("pati_id", patiId);
        // Read after the file is written, so this is the PNG's byte length.
        maps.put("file_size", file.length());
        maps.put("file_extension", "png");
        maps.put("file_type", "image/png");
        // The loading dialog stays up from here through the upload; each failing branch and the
        // upload response dismiss it.
        LoadingDialog2.show(this, R.string.loading);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(maps));
        ApiRepository.getFile(this, body).subscribe(new ResultObserver<FileBean>() {
            @Override
            public void onSuccess(FileBean fileBean) {
                uploadImage(fileBean, file);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    private void uploadImage(final FileBean fileBean, final File file) {
        // The file part is added after all policy fields, as an OSS-style form POST expects the
        // file last; its file name is left empty.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", fileBean.getKey())
                .addFormDataPart("policy", fileBean.getPolicy())
                .addFormDataPart("Signature", fileBean.getSignature())
                .addFormDataPart("OSSAccessKeyId", fileBean.getOSS_access_key_id())
                .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        Request request = new Request.Builder().url(fileBean.getUrl()).post(requestBody).build();
        new OkHttpClient().newBuilder().connectTimeout(3000, TimeUnit.MILLISECONDS).build()
                .newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure only the dialog closes; no event is posted and the
                        // page stays open for another try.
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        LoadingDialog2.dismiss();
                        // A non-2xx reply is handled like a failure: dialog closed, no event, page
                        // left open.
                        if (response.isSuccessful()) {
                            SignatureEvent event = new SignatureEvent();
                            event.status = 1;
                            // Both path fields get the local PNG path and both signature fields
                            // the server file id, so receivers reading either name get the value.
                            event.path = file.getPath();
                            event.filePath = file.getPath();
                            event.signed = fileBean.getFile_id();
                            event.signature = fileBean.getFile_id();
                            EventBusHost.getInstance().post(event);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearImage resets the shared PaintState and frees the layer bitmap.
        if (drawPenView != null) {
            drawPenView.clearImage();
        }
    }
}
