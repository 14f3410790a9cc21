/*
 * Shows the photo whose path arrives in the launching intent, decoded from the file's bytes and
 * turned upright by its EXIF orientation, in a square view as wide as the shorter screen side.
 * Each rotate click redraws the EXIF-corrected bitmap at the next 90-degree step and overwrites
 * the file at the same path, so imageFile names the most recently saved version. Confirm hands
 * that file and the album id to UploadManager; both confirm and cancel go back to CameraActivity
 * and finish this screen. The class also carries a three-step upload chain: a certificate request,
 * a multipart POST of the file to the URL that certificate gives, then a JSON record of the image,
 * with fileSize carried from the first step to the last.
 */
package com.cyrevio.ambulatory.cameraview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.common.util.ImageCompressUtil;
import app.common.util.DateUtils;
import app.common.util.ToastUtils;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;
import com.cyrevio.app.event.UploadSuccessEvent;
import com.cyrevio.app.session.UploadManager;
import com.cyrevio.app.session.UserSession;
import com.renvovik.commonlib.base.BaseLibActivity;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 截图activity
 */
public class CropImageActivity extends BaseLibActivity {

    private ImageView rotateButton;   // 旋转按钮

    private ImageView cancelButton;    // 取消按钮

    private ImageView okButton;    // 确认按钮

    private ImageView imageView;  // 照片

    /**
     * Read from the "phone" extra; loadImage needs it non-null, since new File(null) throws a
     * NullPointerException.
     */
    private String photoPath;     // 照片路径

    /**
     * Set once by loadImage after the EXIF correction; null when the file bytes could not be read
     * or decoded.
     */
    private Bitmap originalBitmap;  // 原始图

    /**
     * Only its value modulo 4 matters: after 5 clicks the angle is 5 % 4 * 90 = 90 degrees.
     */
    private int rotateCount = 0;   // 点击旋转次数

    /**
     * The null case is checked in loadImage and gives a null bitmap instead of a decode call.
     */
    private byte[] imageBytes;    // 照片数组

    /**
     * Replaced by the saved result on each rotation; the confirm button uploads whatever it holds
     * and does nothing while it is null.
     */
    private File imageFile;    // 照片file

    /**
     * Read from the "type" extra; when null it is left out of the saved image record and passed as
     * null to UploadManager.
     */
    private String albumId;

    private boolean pendingFlag = false;

    /**
     * Read from the "info" extra, false when the extra is absent.
     */
    private boolean showInfo;//显示图片信息

    /**
     * Kilobytes as text, written by uploadImage and sent by saveImageInfo, so the certificate step
     * must run before the record is saved.
     */
    private String fileSize;


    /**
     *  @param (degree 照片旋转角度)，(original需要转化的bitmap)
     *  @return 旋转后的bitmap，内存不足时返回原图
     *  @describe 图片转换Bitmap
     */
    public static Bitmap rotateBitmap(int degree, Bitmap original) {

        // The matrix rotates about the origin and createBitmap fits the rotated bounds, so 90
        // degrees on a 400x300 bitmap gives 300x400.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        } catch (OutOfMemoryError ex) {
            // 内存不足时使用原图
        }
        // On OutOfMemoryError bmp stays null and the caller gets the unrotated input back, with no
        // sign that the rotation was skipped.
        return bmp == null ? original : bmp;
    }

    /**
     *  @param (filePath 照片路径)，(original 原始图片)
     *  @return 旋转后的bitmap
     *  @describe 根据图片exif中的角度旋转bitmap
     */
    public static Bitmap rotateBitmapByPath(String filePath, Bitmap original) {

        // The degree is 0 when the tag is missing or unreadable, and a bitmap is still created for
        // that 0-degree turn.
        int degree = readExifDegree(filePath);
        return rotateBitmap(degree, original);
    }

    /**
     *  @param (north 需要上传的图片文件)
     *  @describe 上传图片
     */
    private void uploadImage(final File north) {

        String userId = UserSession.getInstance().getUserId();
        // Integer division truncates: a 1536-byte file is sent as "1", anything under 1024 bytes
        // as "0".
        fileSize = north.length() / 1024 + "";  // 图片大小(kb) 传回去

        LogUtils.d("toPostImage id=" + userId + "storage=" + fileSize + "count=1");
        // The request runs on an IO thread and its result is handled on the main thread.
        disposables.add(RetrofitFactory.createApi(getApplicationContext())
                .getMaterialUploadCert(userId, fileSize, "1")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<UpLoadImageBean>(this) {
                    @Override
                    public void onNext(UpLoadImageBean upLoadImageBean) {

                        // The literal goes first so a null status fails the check instead of
                        // throwing; a "000" status with an empty list ends here with no upload and
                        // no message.
                        if ("000".equals(upLoadImageBean.getStatus()) && upLoadImageBean.getData() != null) {

                            if (upLoadImageBean.getData().size() > 0) {

                                uploadToOss(upLoadImageBean.getData(), north);
                            }
                        } else {
                            ToastUtils.show(upLoadImageBean.getMessage());
                        }
                    }
                }));
    }

    /**
     *  @param (dataList 数据)，(file 需要上传的图片文件)
     *  @describe 上传到OOS
     */
    private void uploadToOss(final ArrayList<UpLoadImageBean.UpLoadImageData> dataList, File file) {
        // Only the first certificate is used, matching the count of "1" in the request.
        final UpLoadImageBean.UpLoadImageData responseData = dataList.get(0);
        // A new client per upload; newBuilder derives one with a 3-second connect timeout, leaving
        // the other timeouts at OkHttp defaults.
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
        // enqueue returns at once; the callbacks run on an OkHttp worker thread, not the main
        // thread.
        client.newBuilder().connectTimeout(3000, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed POST is only logged: no retry, no toast, and saveImageInfo does not
                // run.
                LogUtils.d("iamge_okhttp", "onFailure");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 执行成功回调接口  告诉后台你执行完了  给我个id
                if (response.isSuccessful()) {
                    // Reading the body to a string consumes and closes it; the content itself is
                    // discarded.
                    response.body().string();
                    LogUtils.d("imageOkhttp", "image_success" + response.message());
                    // The id passed on comes from the certificate data, not from the storage
                    // response.
                    saveImageInfo(responseData.getFileId());
                } else {
                    LogUtils.d("imageOkhttp", "image_error" + response.message() + response.body().string());
                }
            }
        });
    }

    /**
     * 读取照片exif中的旋转角度
     *
     * @param filePath 照片路径
     * @return 旋转角度
     */
    public static int readExifDegree(String filePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            // A missing orientation tag reads as ORIENTATION_NORMAL, which leaves the degree at 0.
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three rotation values map to degrees; normal, mirrored and transposed
            // orientations all stay 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // When the file cannot be read for EXIF, the method still returns 0 after printing the
            // trace.
            e.printStackTrace();
        }

        LogUtils.d("CropImageActivity", "degree==" + degree);
        return degree;
    }


    /**
     *  @param (id 上传成功后，oos返回的id)
     *  @describe 保存图片信息
     */
    private void saveImageInfo(String id) {

        String userId = UserSession.getInstance().getUserId();

        //上传其他数据
        HashMap<String, String> uploadImageData = new HashMap<>();
        uploadImageData.put("appUserId", userId);
        uploadImageData.put("resourceId", id);
        // The shoot date is the time this record is sent, not a time read from the photo.
        uploadImageData.put("shootDate", DateUtils.formatCurrent("yyyy-MM-dd HH:mm:ss"));
        uploadImageData.put("size", fileSize);
        if (albumId != null) {
            uploadImageData.put("albumId", albumId);
        }

        LogUtils.d("CloudAlbumAdapter", "toUpLoadImageSecond" + new Gson().toJson(uploadImageData));

        // The same map is serialized twice, once for the log line and once for the request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(uploadImageData));

        disposables.add(RetrofitFactory.createApi(getApplicationContext())
                .uploadMaterialStatus(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {

                    @Override
                    public void onNext(BaseStringBean baseStringBean) {

                        // Only "000" posts UploadSuccessEvent; any other status shows the server
                        // message as a toast.
                        if (baseStringBean.getStatus().equals("000")) {

                            // 上传成功  通知刷新界面
                            EventBus.getDefault().post(new UploadSuccessEvent());

                        } else {

                            ToastUtils.show(baseStringBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));

    }

    /**
     *  @param (bmpOriginal bitmap)，(ratioWidth 宽扩大比例)，(ratioHeight 高扩大比例)
     *  @return bmpResult
     *  @describe 缩放
     */
    public Bitmap scaleBitmap(Bitmap bmpOriginal, float ratioWidth, float ratioHeight) {

        Bitmap bmpResult = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(),
                Bitmap.Config.ARGB_8888);
        int width = bmpResult.getWidth();
        int height = bmpResult.getHeight();
        Canvas myCanvas = new Canvas(bmpResult);

        Matrix matrix = new Matrix();
        matrix.postScale(ratioWidth, ratioHeight);
        // The returned bitmap is this scaled one: ratios 2 and 0.5 on a 100x80 original give
        // 200x40.
        bmpResult = Bitmap.createBitmap(bmpOriginal, 0, 0, width, height, matrix, true);

        myCanvas.drawBitmap(bmpResult,
                new Rect(0, 0, bmpOriginal.getWidth(), bmpOriginal.getHeight()),
                new Rect(0, 0, width, height),null
        );

        return bmpResult;
    }

    @Override
    public void initBaseView() {

        Bundle extras = getIntent().getExtras();

        // Without extras photoPath stays null and loadImage fails on it.
        if (extras != null) {
            photoPath = extras.getString("phone");

            albumId = extras.getString("type");// 相册id 默认  null 相应的话更改
            showInfo = extras.getBoolean("info", false);//显示图片信息
            LogUtils.d("CropImageActivity " + albumId + showInfo);

        }

        rotateButton = (ImageView) findViewById(R.id.image_change_angle);
        cancelButton = (ImageView) findViewById(R.id.image_cancle);
        okButton = (ImageView) findViewById(R.id.image_ok);
        imageView = (ImageView) findViewById(R.id.image);

        // On a 1080x1920 screen the image view becomes 1080x1080, centred vertically.
        int length = Math.min(
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(length, length);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        imageView.setLayoutParams(layoutParams);
        // The placeholder lasts only until loadImage sets the bitmap; a null bitmap clears it as
        // well.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.no_pic));

        // 加载图片
        loadImage();

        setListener();

        // The request comes after the image is already loaded and does not hold up loading.
        requestPermissions();  //权限请求
    }

    /**
     *  @describe 权限请求
     */
    private void requestPermissions() {

        // Runtime permissions exist from API 23; below that nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasCamera = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            // If either permission is missing, both are requested together under request code 100.
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED || hasCamera != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        100);
            }
        }
    }

    /**
     *  @describe 加载图片
     */
    private void loadImage() {

        imageFile = new File(photoPath);  // 照片存储位置
        this.imageBytes = CommonHelper.readFileBytes(imageFile.getAbsolutePath()); // 读取照片数据
        // An unreadable file gives null bytes and therefore a null bitmap.
        originalBitmap = imageBytes == null ? null : BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);//将原图转化为bitmap

        // EXIF is read twice; only a positive angle triggers rotation, and only the in-memory
        // bitmap turns, the file on disk stays as it is here.
        if (readExifDegree(photoPath) > 0) {
            originalBitmap = rotateBitmap(readExifDegree(photoPath), originalBitmap);
            imageView.setImageBitmap(originalBitmap);
        } else {
            imageView.setImageBitmap(originalBitmap); // 赋值
        }
    }

    /**
     *  @describe 监听
     */
    private void setListener() {

        // 旋转
        rotateButton.setOnClickListener(new View.OnClickListener() {   // 点击旋转

            @Override
            public void onClick(View v) {
                // Rotation always starts from the EXIF-corrected original, not from the last
                // rotated image, so repeated clicks and saves do not stack angles.
                rotateCount++;
                Matrix matrix = new Matrix();
                // % and * share precedence and apply left to right, so the angle cycles 90, 180,
                // 270, 0.
                matrix.postRotate(rotateCount % 4 * 90);
                Bitmap originalBitmap2 = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(),
                        originalBitmap.getHeight(), matrix, true);

                // 设置旋转后的图片
                imageView.setImageBitmap(originalBitmap2);

                String path = imageFile.getAbsolutePath(); //原采集的图片地址
                // The path is kept before deleting so the rotated image is written back to the
                // same location.
                imageFile.delete();  // 删除原照片

                imageFile = ImageCompressUtil.saveBitmapFile(originalBitmap2.copy(originalBitmap2.getConfig(), false), path);//把修改后的图片存到原地址 (a copy: the save recycles what it is given, and the shown one is still drawn)
            }
        });

        // 取消直接返回拍照界面
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                returnToCamera();
            }
        });

        //确定 拿到旋转后的图片  （上传）
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // imageFile can be null only when a rotation's save returned null; then the click
                // does nothing.
                if (imageFile!=null){

                    // The application context is passed because this activity finishes right after
                    // the upload is queued.
                    UploadManager.getInstance().init(getApplicationContext());
                    UploadManager.getInstance().enqueue(albumId, imageFile,null);


                    // The screen leaves without waiting for the queued upload.
                    returnToCamera();
                }

            }
        });

    }

    /**
     *  @describe 返回拍照界面
     */
    private void returnToCamera() {
        Intent intent;
        Bundle bundle;
        // requestPermissions is asynchronous, so CameraActivity is started whether or not the user
        // grants anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // 6.0 权限

            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasCamera = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED || hasCamera != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        100);
            }
        }
        intent = new Intent();
        // The bundle is empty; CameraActivity receives no extras.
        bundle = new Bundle();
        intent.setClass(this, CameraActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
        // Called after finish so these enter and exit animations replace the default transition.
        overridePendingTransition(R.anim.animate_left, R.anim.animate_right);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_crap_image;
    }

}
