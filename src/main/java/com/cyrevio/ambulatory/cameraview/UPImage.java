/*
 * Runs the three upload steps outside any screen: a certificate request with the file size, a
 * multipart POST of the file to the URL in the first certificate, then a JSON record tied to that
 * certificate's file id. Each step starts the next from its success callback; the failure paths
 * call notifyResult with a message, and a saved record reports an empty one. setUploadParams
 * should run before uploadImage, since albumId and callback are read by the later steps.
 * notifyResult disposes the shared CompositeDisposable, so one instance serves a single upload.
 */
package com.cyrevio.ambulatory.cameraview;

import android.content.Context;

import app.common.util.DateUtils;
import app.common.util.ToastUtils;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.cyrevio.app.event.UploadSuccessEvent;
import com.cyrevio.app.session.UploadManager.UploadCallback;
import com.cyrevio.app.session.UserSession;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.UpLoadImageBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 异步上传图片：获取上传凭证、上传到OOS、保存图片信息
 */
public class UPImage {

    /**
     * Once disposed in notifyResult, any subscription added later is disposed at once, so a second
     * uploadImage on this instance gets no result.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    private String albumId;
    /**
     * Size in kilobytes as text, set in uploadImage and sent by saveImageInfo.
     */
    private String fileSize;
    private UploadCallback callback;

    public UPImage(Context context){

        this.context = context;
        if (disposables==null){
            disposables = new CompositeDisposable();
        }
    }

    /**
     * 统一结果处理：回调（保存成功时消息为空，失败时为失败消息），并结束所有请求
     * @param msg 消息
     */
    private void notifyResult(String msg){

        // Every result reaches the callback: an empty message for a saved image, the failure's
        // message otherwise.
        if (callback!=null){

            // msg may be null, for example when a throwable carries no message.
            callback.onResponse(msg);
        }

        // This cancels any chain still running; it can be reached from OkHttp's worker thread as
        // well as the main thread.
        disposables.dispose();
    }

    /**
     *  @param (north 需要上传的图片文件)
     *  @describe 上传图片
     */
    public void uploadImage(final File north) {

       // The try catches only synchronous failures such as a null file; network errors arrive
       // through onError or the OkHttp callbacks.
       try{

           String userId = UserSession.getInstance().getUserId();
           // A 2600-byte file, for example, is sent as "2".
           fileSize = north.length() / 1024 + "";  // 图片大小(kb) 传回去

           LogUtils.d("toPostImage id=" + userId + "storage=" + fileSize + "count=1");
           disposables.add(RetrofitFactory.createApi(context)
                   .getMaterialUploadCert(userId, fileSize, "1")
                   .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                   .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                   .subscribeWith(new GTObserver<UpLoadImageBean>(context) {
                       @Override
                       public void onNext(UpLoadImageBean upLoadImageBean) {
                           LogUtils.i("net","up toPostImage() onNext");
                           // A "000" status with an empty list starts no POST and reaches
                           // notifyResult nowhere on this path.
                           if ("000".equals(upLoadImageBean.getStatus()) && upLoadImageBean.getData() != null) {

                               if (upLoadImageBean.getData().size() > 0) {

                                   uploadToOss(upLoadImageBean.getData(), north);
                               }
                           } else {
                               ToastUtils.show(upLoadImageBean.getMessage());
                               notifyResult(upLoadImageBean.getMessage());
                           }
                       }

                       @Override
                       public void onError(Throwable throwable) {
                           super.onError(throwable);
                           // A failure before the POST ends the chain here.
                           notifyResult(throwable.getMessage());
                       }

               }));
       }catch (Exception e){

           notifyResult(e.getMessage());
           LogUtils.i("net","toPostImage() "+ e.getMessage());
       }

    }

    /**
     *  @param (dataList 数据)，(file 需要上传的图片文件)
     *  @describe 上传到OOS
     */
    private void uploadToOss(final ArrayList<UpLoadImageBean.UpLoadImageData> dataList, File file) {

        try{

            // Only the first certificate is used, matching the count of "1" requested.
            final UpLoadImageBean.UpLoadImageData responseData = dataList.get(0);
            OkHttpClient client = new OkHttpClient();
            RequestBody requestBodyForOossUpload = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", responseData.getKey())
                    .addFormDataPart("policy", responseData.getPolicy())
                    .addFormDataPart("Signature", responseData.getSignature())
                    .addFormDataPart("OSSAccessKeyId", responseData.getOssAccessKeyId())
                    .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();
            Request request = new Request.Builder().url(responseData.getUrl()).post(requestBodyForOossUpload).tag(this).build();
            // The callbacks run on an OkHttp worker thread; only the connect timeout is set, to 3
            // seconds.
            client.newBuilder().connectTimeout(3000, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    LogUtils.i("net","toPostOOS onFailure()");
                    notifyResult(e.getMessage());


                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 执行成功回调接口  告诉后台你执行完了  给我个id
                    LogUtils.i("net","toPostOOS onResponse()");

                    if (response.isSuccessful()) {
                        // Reading the body consumes and closes it; its content is not used.
                        response.body().string();

                        // The file id comes from the certificate, not from the storage response.
                        saveImageInfo(responseData.getFileId());
                    } else {
                        // Closing releases the connection before the HTTP reason phrase, which may
                        // be empty, is reported.
                        response.close();
                        notifyResult(response.message());
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            notifyResult(e.getMessage());
            LogUtils.i("net","toPostOOS() "+ e.getLocalizedMessage());
        }

    }


    /**
     *  @param (id 上传成功后，oos返回的id)
     *  @describe 保存图片信息
     */
    private void saveImageInfo(String id) {

        try {

            String userId = UserSession.getInstance().getUserId();

            //上传其他数据
            HashMap<String, String> uploadImageData = new HashMap<>();
            uploadImageData.put("appUserId", userId);
            uploadImageData.put("resourceId", id);
            // The time of sending, not of shooting.
            uploadImageData.put("shootDate", DateUtils.formatCurrent("yyyy-MM-dd HH:mm:ss"));
            uploadImageData.put("size", fileSize);
            // albumId is null unless setUploadParams gave one, and then the key is left out.
            if (albumId != null) {
                uploadImageData.put("albumId", albumId);
            }

            LogUtils.d("CloudAlbumAdapter", "toUpLoadImageSecond" + new Gson().toJson(uploadImageData));

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(uploadImageData));

            disposables.add(RetrofitFactory.createApi(context)
                    .uploadMaterialStatus(requestBody)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new GTObserver<BaseStringBean>() {

                        @Override
                        public void onNext(BaseStringBean baseStringBean) {
                            LogUtils.i("net","toUpLoadImageSecond() onNext");


                            if (baseStringBean.getStatus().equals("000")) {

                                // 上传成功  通知刷新界面
                                EventBus.getDefault().post(new UploadSuccessEvent());

                            } else {

                                ToastUtils.show(baseStringBean.getMessage());
                            }

                            // Runs for both outcomes; a saved image reports an empty message.
                            notifyResult(baseStringBean.getStatus().equals("000") ? "" : baseStringBean.getMessage());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            notifyResult(throwable.getMessage());
                            LogUtils.i("net","toUpLoadImageSecond() onError()");
                        }
                    }));

        } catch (Exception e) {
            // Errors while building the record, before any request exists, are reported the same
            // way.
            e.printStackTrace();
            notifyResult(e.getMessage());
            LogUtils.i("net","toUpLoadImageSecond() "+ e.getLocalizedMessage());
        }
    }

    public void setUploadParams(String albumId, UploadCallback callback) {

        // Both are read only when the later steps run, so a call made during an upload changes
        // that upload.
        this.albumId = albumId;
        this.callback = callback;

    }
}
