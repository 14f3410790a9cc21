/*
 * Lets the user tag a batch of local images with a capture type and upload them in two stages.
 * initMenu reads the image paths from the intent, shows them in a four-column grid and fills a
 * three-item wheel. The OK button runs submitImageInfo, which sends per-image metadata as JSON
 * through the Retrofit API. When the reply holds upload targets, uploadImages posts each file as a
 * multipart form with OkHttp, pairing the target at position m with the local path at position m.
 * The loading dialog and the disabled OK button cover the exchange until a reply or a failure
 * arrives.
 */
package com.cyrevio.ambulatory.activity;

import com.cyrevio.app.R;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.common.util.DateUtils;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.adapter.PictureDataAdapter;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.amb.IImageUpdateBean;
import com.veltevik.net.bean.amb.UpLoadImageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImgUploadActivity extends BaseLibTitleActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Filled from the "path" string-list extra. Its order fixes both the grid order and which file
     * goes with which upload target.
     */
    private List<String> imagePaths = new ArrayList<>();

    private View wheelContainer;
    private WheelCurvedPicker wheelPicker;
    /**
     * Wheel position the user last selected, 0 until they scroll; submitImageInfo maps it to
     * classify.
     */
    private int wheelIndex;
    private View cancelButton;
    private View okButton;
    private int imageCount;
    private int doneCount;
    /**
     * Value sent as the batch's classify field. It starts as "2", the value for wheel position 0.
     */
    private String classify = "2";

    @Override
    public int getLayoutId() {
        return R.layout.activity_materia_upload;
    }

    @Override
    public void initMenu() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the list stays the empty ArrayList, so the grid is empty and a submit
        // sends no items.
        if(bundle != null) {
            imagePaths = bundle.getStringArrayList("path");
        }
        setBackButtonVisible(false);
        recyclerView = findViewById(R.id.rv);
        //设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter gets the same list object that submitImageInfo and uploadImages read, so the
        // grid shows exactly the paths that will be sent.
        PictureDataAdapter adapter = new PictureDataAdapter(this, R.layout.item_picture, imagePaths, 1);
        recyclerView.setAdapter(adapter);

        wheelContainer = findViewById(R.id.ll_wheel_curved);
        wheelPicker = findViewById(R.id.wheel);
        cancelButton = findViewById(R.id.cancle_wheel);
        okButton = findViewById(R.id.ok_wheel);

        initWheelData();
        setListener();
    }

    @Override
    public String getTitleString() {
        return "素材上传";
    }
    /**
     * Entry positions 0, 1 and 2 are the ones submitImageInfo translates, so reordering or adding
     * entries changes the classify value sent. The index is reset together with setItemIndex(0),
     * so the field matches the wheel even if no selection event fires.
     */
    public void initWheelData() {
        List<String> wheelList = new ArrayList<>();
        wheelList.add("裂隙灯");
        wheelList.add("眼底灯");
        wheelList.add("其他");
        wheelIndex = 0;
        wheelPicker.setData(wheelList);
        wheelPicker.setItemIndex(0);
    }

    private void setListener() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without sending anything.
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitImageInfo();
            }
        });
        wheelPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int i) {
            }

            @Override
            public void onWheelSelected(int i, String s) {
                // Only the position is kept; the item text is ignored.
                wheelIndex = i;
            }
        });
    }
    /**
     * Builds one metadata item per path, in list order, then posts the whole batch. The OK button
     * stays disabled until the reply is handled, so a second tap cannot start a parallel submit.
     */
    private void submitImageInfo() {
        // Wheel positions map in reverse: 0 gives "2", 1 gives "1" and 2 gives "0". Any other
        // index leaves classify at its previous value.
        if (wheelIndex == 0) {
            classify = "2";
        } else if (wheelIndex == 1) {
            classify = "1";
        } else if (wheelIndex == 2) {
            classify = "0";
        }

        IImageUpdateBean bean = new IImageUpdateBean();
        imageCount = imagePaths.size();
        for(int i = 0; i < imagePaths.size(); i++) {
            IImageUpdateBean.ImageUpdateInfo imageUpdateInfo = new IImageUpdateBean.ImageUpdateInfo();
            try {
                // The ExifInterface constructor throws IOException when the file cannot be read.
                // The catch then builds the same item with the current time as shoot time, so
                // every path still yields exactly one item.
                ExifInterface exifInterface = new ExifInterface(imagePaths.get(i));
                String createTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                // Size is in whole kilobytes by integer division. For example, 1,500 bytes gives
                // "1" and a 900-byte file gives "0".
                imageUpdateInfo.setSize(new File(imagePaths.get(i)).length() / 1024 + "");
                // EXIF DateTime uses the "yyyy:MM:dd HH:mm:ss" layout and is passed to
                // toDashedDateTime. When the tag is absent, the current time in dashed form is
                // used instead.
                imageUpdateInfo.setShootTime(createTime == null ? DateUtils.formatNow("yyyy-MM-dd HH:mm:ss") : DateUtils.toDashedDateTime(createTime));
                imageUpdateInfo.setPlace("杭州市滨江区");
                imageUpdateInfo.setLat("00");
                imageUpdateInfo.setLng("00");
                LogUtils.log("imageUpdateInfo=" + new Gson().toJson(imageUpdateInfo));

                bean.getItems().add(imageUpdateInfo);
            } catch (IOException e) {
                e.printStackTrace();
                imageUpdateInfo.setSize(new File(imagePaths.get(i)).length() / 1024 + "");
                imageUpdateInfo.setShootTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
                imageUpdateInfo.setPlace("杭州市滨江区");
                imageUpdateInfo.setLat("00");
                imageUpdateInfo.setLng("00");
                bean.getItems().add(imageUpdateInfo);
            }
        }
        bean.setClassify(classify);
        LogUtils.log("imageUpdateInfo=" + new Gson().toJson(bean));

        okButton.setEnabled(false);
        LoadingDialog2.show(this, "请稍等");
        // The body is the JSON of the whole batch, with classify set and items in path order.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
        disposables.add(RetrofitFactory.createApi(this).uploadMaterial(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<UpLoadImageBean>(this) {
                    @Override
                    public void onNext(UpLoadImageBean model) {
                        // The upload starts only when the status is "000" and the data list is
                        // non-empty. An empty list just clears the dialog and re-enables OK
                        // without a message; any other status also shows the server's message.
                        if ("000".equals(model.getStatus()) && model.getData() != null){
                            if (model.getData().size() > 0){
                                //开始上传
                                uploadImages(model.getData(), imagePaths);
                            } else {
                                LoadingDialog2.dismiss();
                                okButton.setEnabled(true);
                            }
                        }else {
                            LoadingDialog2.dismiss();
                            okButton.setEnabled(true);
                            ToastUtils.show(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the dialog is cleared
                        // and OK is re-enabled so the user can retry.
                        super.onError(e);
                        LoadingDialog2.dismiss();
                        okButton.setEnabled(true);
                    }
                }));
    }

    /**
     * Sends one request per upload target. dataList drives the loop and localImgList.get(m)
     * supplies the file, so both lists are read by the same index. The loop returns at once, and
     * results arrive later through the callbacks.
     */
    private void uploadImages(ArrayList<UpLoadImageBean.UpLoadImageData> dataList, List<String> localImgList) {
        final OkHttpClient client = new OkHttpClient();
        for (int m = 0; m < dataList.size(); m++) {
            final int index = m;
            UpLoadImageBean.UpLoadImageData data = dataList.get(m);
            // The target's signing fields (key, policy, Signature, OSSAccessKeyId) come before the
            // file part, which is sent as image/jpeg with an empty file name.
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("key", data.getKey())
                    .addFormDataPart("policy", data.getPolicy())
                    .addFormDataPart("Signature", data.getSignature())
                    .addFormDataPart("OSSAccessKeyId", data.getOssAccessKeyId())
                    .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"), new File(localImgList.get(m))))
                    .build();

            Request request = new Request.Builder().url(data.getUrl()).post(requestBody).tag(this).build();
            // newBuilder shares the base client's connection pool and dispatcher while giving this
            // request a 3,000 ms connect timeout.
            OkHttpClient client2 = client.newBuilder().connectTimeout(3000, TimeUnit.MILLISECONDS).build();
            Call call2 = client2.newCall(request);

            // Each callback, success or failure, dismisses the dialog and finishes the activity, and
            // a failure shows 上传失败. Other uploads already enqueued keep running.
            call2.enqueue(new Callback() {
                // OkHttp runs both callbacks on its own dispatcher threads, not on the main
                // thread.
                @Override
                public void onFailure(Call call, IOException e) {
                    LoadingDialog2.dismiss();
                    LogUtils.log("iamge_okhttp", "onFailure");
                    ToastUtils.show("上传失败");
                    finish();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LoadingDialog2.dismiss();
                    finish();
                    String msg;
                    if (response.isSuccessful()) {
                        // string() reads the body to the end and closes it, which releases the
                        // connection even though the text is discarded.
                        response.body().string();
                        // index is zero-based, so the first image is logged as 0.
                        msg = "image_success第" + index + "张"  + response.message();
                    } else {
                        msg = "image_error第" + index + "张" + response.message() + response.body().string();
                        ToastUtils.show("上传失败");
                    }
                    LogUtils.log("imageOkhttp", msg);
                }
            });
        }
    }
}
