/*
 * Starts image uploads through a process-wide singleton: init stores the application context, and
 * enqueue hands each file to a fresh UPImage together with the album id and the caller's callback.
 */
package com.cyrevio.app.session;

import android.content.Context;

import com.cyrevio.ambulatory.cameraview.UPImage;

import java.io.File;

/**
 * 图片上传：每个文件交给一个 UPImage 完成凭证、上传、保存信息三步
 */
public class UploadManager {

    private static UploadManager instance;
    private Context context;

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each call starts its upload at once; init must run first, or UPImage is built with a null
     * context.
     */
    public void enqueue(String albumId, File file, UploadCallback callback) {
        UPImage upImage = new UPImage(context);
        upImage.setUploadParams(albumId, callback);
        upImage.uploadImage(file);
    }

    public interface UploadCallback {
        void onResponse(String msg);
    }
}
