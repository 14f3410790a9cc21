/*
 * Lists images whose earlier upload failed in a four-column grid and re-uploads the ones the user
 * selects. The paths and their per-image upload data arrive as parallel lists in the intent
 * extras. startReUpload copies the selected pairs into remainingPaths and remainingInfos, whose
 * indices the asynchronous callbacks use later. Each image goes through two steps: a multipart
 * POST of the compressed file with its signed form fields to its own URL, then a JSON call that
 * records the stored file against the album. Every outcome increments finishedCount, and once the
 * whole batch has reported, refreshUploadList drops the uploaded images and redraws the grid with
 * the rest; when the success count reaches the number of selected paths, the activity posts
 * UploadFinishedEvent and finishes.
 */
package com.cyrevio.ambulatory.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import app.common.util.DateUtils;
import app.common.util.ImageCompressUtil;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.util.LogUtils;
import app.net.RetrofitFactory;

import com.google.gson.Gson;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.UploadFinishedEvent;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.adapter.SelectorFailImageAdapter;
import com.cyrevio.ambulatory.gallay.ImageItem;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.gallery.view.GridSpacingItemDecoration;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

//重新上传或下载
public class ReUploadActivity extends BaseLibTitleActivity {

    private RecyclerView recyclerView;
    private Button uploadButton;
    public static String albumUploadFailKey = "ALBUM_UPLOAD_FALID";
    public static String albumDownloadFailKey = "ALBUM_DOWNLOAD_FALID";
    private String albumId;

    private LinearLayoutManager layoutManager;
    private SelectorFailImageAdapter imageAdapter;
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * failPaths and failInfos must stay parallel, with the same index naming one image in both,
     * because startReUpload copies them as pairs by index.
     */
    private ArrayList<String> failPaths = new ArrayList<>();
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private List<UpLoadImageBean.UpLoadImageData> failInfos = new ArrayList<>();
    /**
     * remainingPaths and remainingInfos hold the current batch in the same order. Callbacks find
     * their image here by index, so neither list may change until every callback of the batch has
     * reported.
     */
    private ArrayList<String> remainingPaths = new ArrayList<>();
    private List<UpLoadImageBean.UpLoadImageData> remainingInfos = new ArrayList<>();
    /**
     * Counts the callbacks of the current batch that have finished, whether they succeeded or
     * failed; refreshUploadList compares it with the batch size.
     */
    private int finishedCount=0;
    /**
     * Successful uploads collect here across batches and are never cleared in this class, so their
     * count includes earlier batches.
     */
    private List<String> uploadedPaths=new ArrayList<>();
    private List<UpLoadImageBean.UpLoadImageData> uploadedInfos=new ArrayList<>();


    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_again_up_or_down;
    }

    @Override
    public void initMenu() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the lists stay empty and the grid shows nothing.
        if (bundle != null) {
            failPaths = (ArrayList<String>) bundle.getSerializable("path");
            albumId   = bundle.getString("album_id","");
            failInfos = (List<UpLoadImageBean.UpLoadImageData>) bundle.getSerializable("info");
            LogUtils.debug("tag","list_path_fail ="+new Gson().toJson(failPaths));
            LogUtils.debug("tag","list_oos_not_upload ="+new Gson().toJson(failInfos));
            LogUtils.debug("tag","album_id ="+new Gson().toJson(albumId));

        }
        for (String path : failPaths) {
            ImageItem imageItem = new ImageItem();
            imageItem.setPath(path);
            imageItems.add(imageItem);
        }
        uploadButton = (Button) findViewById(R.id.bt);
        recyclerView = (RecyclerView) findViewById(R.id.crv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 10, false, 8, 8));
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter reports each selection change, and the button is enabled only while
        // something is selected. When the selection becomes empty, selectedPaths keeps its
        // previous content, but the disabled button stops a click from reaching startReUpload.
        imageAdapter = new SelectorFailImageAdapter(R.layout.item_img, imageItems, this, new SelectorFailImageAdapter.SelectionChangeListener() {
            @Override
            public void onSelectionChanged() {
                if (imageAdapter.getSelectedPaths().size()>0){
                    uploadButton.setEnabled(true);
                    ReUploadActivity.this.selectedPaths=imageAdapter.getSelectedPaths();
                }else {
                    uploadButton.setEnabled(false);
                }
            }
        });
        recyclerView.setAdapter(imageAdapter);
        setListener();
    }
    public void setListener() {
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReUpload();
            }
        });
    }

    private void startReUpload() {
        LoadingDialog2.show(this, R.string.wait);
        remainingPaths.clear(); // 清空上次记录
        remainingInfos.clear(); // 清空上次记录
        // Keeps the order of failPaths and pairs each match with the info at the same index. For
        // example, failPaths [a, b, c] with selection [c, a] gives remainingPaths [a, c] with the
        // infos at 0 and 2. A path listed twice in the selection would be added twice.
        for (int i=0;i<failPaths.size();i++){
            for (int j=0;j<selectedPaths.size();j++){
                if (failPaths.get(i).equals(selectedPaths.get(j))){
                    remainingPaths.add(failPaths.get(i));
                    remainingInfos.add(failInfos.get(i));
                }
            }
        }
        uploadFirst(remainingPaths,remainingInfos);
    }
    //上传第一步
    private void uploadFirst(ArrayList<String> list_paths, List<UpLoadImageBean.UpLoadImageData> uploadData) {
        OkHttpClient httpClient = new OkHttpClient();
        LogUtils.debug("toFirstUpload","list_paths"+new Gson().toJson(list_paths)+list_paths.size());
        LogUtils.debug("toFirstUpload","UpLoadImageData"+new Gson().toJson(uploadData)+uploadData.size());


        // Loops over the info list and reads the path at the same index, so the two lists passed
        // in must have the same length and order.
        for (int i=0;i<uploadData.size();i++){
            // The reset runs on the main thread inside this loop, and every increment is posted to
            // or observed on the main thread. The increments therefore run only after the loop
            // returns, so the batch count starts from zero.
            finishedCount=0;
            UpLoadImageBean.UpLoadImageData upLoadImageData = uploadData.get(i);
            File file = ImageCompressUtil.compressImageFile(list_paths.get(i));
            long size = file.length();
            // Step two gets the size in whole kilobytes by integer division: 2,560,000 bytes gives
            // 2500, and a file under 1024 bytes gives 0.
            long len = size / 1024;
            String size_String = len + "";
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", upLoadImageData.getKey())
                    .addFormDataPart("policy", upLoadImageData.getPolicy())
                    .addFormDataPart("Signature", upLoadImageData.getSignature())
                    .addFormDataPart("OSSAccessKeyId", upLoadImageData.getOssAccessKeyId())
                    .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();

            // The loop index is copied into a final local so the callback can pass it to step two
            // as the position in remainingPaths.
            final int index = i;
            Request request = new Request.Builder()
                    .url(upLoadImageData.getUrl())
                    .post(requestBody)
                    .tag(this)
                    .build();
            // newBuilder makes a client that shares the original's connection pool and dispatcher,
            // here with a three-second connect timeout.
            OkHttpClient x = httpClient
                    .newBuilder()
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .build();
            Call call = x.newCall(request);
            // enqueue returns at once and the callbacks run on OkHttp worker threads, so the
            // requests of a batch start without waiting for one another.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.debug("", "onFailure");
                    // OkHttp calls back on its own thread; the dialog and the list are views.
                    runOnUiThread(() -> {
                        LoadingDialog2.dismiss();
                        finishedCount++;
                        refreshUploadList();
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        LoadingDialog2.dismiss();
                        LogUtils.debug("", "image_error" + response.message() + response.body().string());
                        // A rejected image is finished too, so the batch still ends in a refresh.
                        runOnUiThread(() -> {
                            finishedCount++;
                            refreshUploadList();
                        });
                    } else {
                        // Reading the body to a string consumes and closes it before step two
                        // starts.
                        response.body().string();
                        LogUtils.debug("", "image_success" + response.message());
                        uploadImageSecond(upLoadImageData.getFileId(),size_String,albumId,index);

                    }
                }
            });
        }
    }
    //上传第二步
    private void uploadImageSecond(final String fileId, String size, String albumId, int index) {
        // position indexes remainingPaths and remainingInfos, which stay unchanged until the last
        // callback of the batch, so it still names the image sent in step one.
        final int position=index;
        String appUserId = UserSession.getInstance().getUserId();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appUserId", appUserId);
        hashMap.put("resourceId", fileId);
        // shootDate is the current time when this request is built, formatted as yyyy-MM-dd
        // HH:mm:ss.
        hashMap.put("shootDate", DateUtils.formatCurrent("yyyy-MM-dd HH:mm:ss"));
        hashMap.put("size", size);
        hashMap.put("albumId", albumId);
        LogUtils.debug("CloudAlbumAdapter", "toUpLoadImageSecond" + new Gson().toJson(hashMap));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hashMap));
        // The call runs on the io scheduler and its result arrives on the main thread, so the list
        // and counter updates below happen on the same thread as the refresh.
        disposables.add(RetrofitFactory.createApi(this).uploadMaterialStatus(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean bean) {
                            // Only status "000" counts as success. Any other status dismisses the
                            // dialog and shows the server's message, and the image stays in the
                            // batch for the next refresh.
                            if (bean.getStatus().equals("000")) {
                                uploadedPaths.add(remainingPaths.get(position));
                                uploadedInfos.add(remainingInfos.get(position));
                                LogUtils.debug("CloudAlbumAdapter","material/upload"+ new Gson().toJson(uploadedPaths));
                                // Compares every success so far with the current selection. For
                                // example, if 3 images are selected and all 3 succeed, the screen
                                // finishes; if only 2 succeed, it stays open and the failed one is
                                // listed again.
                                if (uploadedPaths.size()==selectedPaths.size()){
                                    LoadingDialog2.dismiss();
                                    ToastUtils.showMessage(PageManager.getCurrentActivity(), "");
                                    EventBus.getDefault().post(new UploadFinishedEvent());
                                    finish();
                                }
                            } else {
                                LoadingDialog2.dismiss();
                                ToastUtils.show(bean.getMessage());
                            }
                        // Counted after either branch, and also after finish above, so a rejected
                        // status still moves the batch toward its refresh.
                        finishedCount++;
                        refreshUploadList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                        finishedCount++;
                        refreshUploadList();
                    }
                }));
    }



    private void refreshUploadList() {
        try {

            // Acts only once every image of the batch has reported, and the positive check keeps
            // an empty batch from refreshing. For example, with remaining [a, b, c] where only b
            // fails, a and c are removed and the grid is rebuilt with b alone, marked selected.
            if (finishedCount==remainingInfos.size()&&finishedCount>0){
                for (int i=0;i<uploadedPaths.size();i++){
                    // List.remove(Object) drops the first equal entry, and paths compare by string
                    // equality.
                    this.remainingPaths.remove(uploadedPaths.get(i));
                }
                for (int i=0;i<uploadedInfos.size();i++){
                    this.remainingInfos.remove(uploadedInfos.get(i));

                }
                imageItems.clear();
                for (String path:remainingPaths){
                    ImageItem item = new ImageItem();
                    item.setPath(path);
                    item.setSelected(true);
                    imageItems.add(item);
                }
                // RecyclerView throws if it is notified while computing a layout, so the notify is
                // skipped while the view is scrolling or laying out.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && !recyclerView.isComputingLayout()){
                    imageAdapter.notifyDataSetChanged();
                }
            }

        }catch (Exception e) {
            // Any exception during the refresh is printed and swallowed, and the refresh stops at
            // that point.
            e.printStackTrace();
        }
    }

}
