/*
 * Lets the user pick a target album or favorites folder, then performs the action selected by the
 * "type" argument: uploading local image files, adding image ids to a folder, or moving images to
 * another album. initView reads the arguments, builds a two-column grid and calls loadAlbums,
 * whose result handleAlbumData filters and ends with an add entry; a tap on an album is routed
 * through onAlbumClick. Local upload runs in stages: requestUploadTokens gets one token per file,
 * uploadImages posts each compressed file to the token's URL, uploadImageSecond registers it with
 * the server, and is_can_into counts finished files until checkUploadComplete sends any left over
 * to ReUploadActivity.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateUtils;
import app.common.util.ImageCompressUtil;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.cyrevio.app.event.AlbumRefreshEvent;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.activity.ReUploadActivity;
import com.cyrevio.ambulatory.adapter.SelectAlbumAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.dialog.pretty.InputDialog2;
import com.renvovik.commonlib.gallery.view.GridSpacingItemDecoration;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.UpLoadImageBean;
import com.veltevik.net.bean.amb.YunAlbumListBean;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SelectAlbumFragment extends BaseLibFragment {

    /**
     * The four entry types compared against the "type" argument. The first and third select
     * favorites folders (isYunDisk false), the second and fourth select albums (isYunDisk true).
     */
    public static String yunDiskCollectionType = "type_form_yun_disk_collection";
    public static String yunDiskTransType = "type_form_yun_disk_trans";
    public static String myDiskCollectionType = "type_form_my_disk_collection";
    public static String yunDiskType = "type_form_yun_disk";


    private GridLayoutManager layoutManager;
    /**
     * Entries shown by the adapter, which shares this list. It is only appended to or edited in
     * place, and its last element is kept as the add entry of type "-1".
     */
    private List<YunAlbumListBean.DataBean> albumList = new ArrayList<>();
    /**
     * Local file paths to upload. Once a batch ends, checkUploadComplete removes the uploaded
     * ones, so only the files that did not finish remain.
     */
    private List<String> pathList = new ArrayList<>();
    private List<String> imageIds = new ArrayList<>();
    /**
     * Paths and token entries of files whose server registration returned "000". Their count
     * decides when the whole batch has succeeded, and checkUploadComplete removes exactly these
     * from pathList and list_image_info.
     */
    private List<String> list_upload_album_paths = new ArrayList<>();
    private List<UpLoadImageBean.UpLoadImageData> list_upload_album_infos = new ArrayList<>();
    private List<String> list_failed_paths = new ArrayList<>();
    /**
     * Upload tokens of the current batch, matched to pathList by index; what remains after a batch
     * is serialized to the retry screen.
     */
    private ArrayList<UpLoadImageBean.UpLoadImageData> list_image_info = new ArrayList<>();
    private SelectAlbumAdapter adapter;
    private TextView tv_title;
    private String formType;//区分入口类型
    private String appUserId;
    private String albumId;

    /**
     * Album chosen for a local upload, kept so it can be passed on to the retry screen.
     */
    private String uploadAlbumId;
    /**
     * Number of files in the current batch that have finished, counted on success and on failure
     * alike. uploadImages resets it to 0, and checkUploadComplete compares it with
     * pathList.size().
     */
    private int is_can_into = 0;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * True selects albums (getAlbums, addAlbum); false selects favorites folders
     * (getFavoriteAlbums, addFavorite).
     */
    private boolean isYunDisk = false;
    /**
     * Decides how finishSelection leaves the screen.
     */
    private boolean isSingleScreen = false;

    @Override
    protected void initView(View view) {
        super.initView(view);
        appUserId = UserSession.getInstance().getUserId();
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.crv);
        // With no arguments formType stays null: no branch below matches, favorites are loaded,
        // handleAlbumData returns without adding anything, and album taps do nothing.
        Bundle data = this.getArguments();
        if (data != null) {
            formType = data.getString("type");
            isSingleScreen = data.getBoolean("is_single_screen");
            // Each type sets isYunDisk and reads only the list its action needs: image ids for
            // collecting or moving, file paths for uploading. album_id names the current album or
            // folder so handleAlbumData can hide it.
            if (yunDiskCollectionType.equals(formType)) {
                isYunDisk = false;
                imageIds = data.getStringArrayList("image_id");
            } else if (yunDiskType.equals(formType)) {
                isYunDisk = true;
                pathList = data.getStringArrayList("path");
            } else if (yunDiskTransType.equals(formType)) {
                isYunDisk = true;
                albumId = data.getString("album_id", "");
                imageIds = data.getStringArrayList("image_id");
            } else if (myDiskCollectionType.equals(formType)) {
                isYunDisk = false;
                albumId = data.getString("album_id", "");
                imageIds = data.getStringArrayList("image_id");
            }
            LogUtils.log("list_image_id" + new Gson().toJson(imageIds) + isYunDisk);
        }

        if (isYunDisk) {
            tv_title.setText("选择相册");
        } else {
            tv_title.setText("选择收藏夹");
        }
        // Two-column grid with a spacing of 40 applied through GridSpacingItemDecoration.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 40, false, 0, 0));
        // The adapter reads albumList directly, so handleAlbumData and createAlbum only change the
        // list and call notifyDataSetChanged.
        adapter = new SelectAlbumAdapter(getActivity(), R.layout.item_cloud_album_nodelete, albumList, isYunDisk, new SelectAlbumAdapter.AlbumSelectListener() {
            @Override
            public void onAddClick() {
                showCreateDialog();
            }

            @Override
            public void onAlbumClick(String id) {
                LogUtils.log("addUpLoad into_type=" + formType);
                if (yunDiskType.equals(formType)) {
                    requestUploadTokens(id);//先请求token
                    // Set just after the token request starts. Responses are observed on the main
                    // thread, which this click also runs on, so the value is in place before any
                    // response is handled.
                    uploadAlbumId = id;//需要一个页面存储的中间变量
                } else if (yunDiskCollectionType.equals(formType) || myDiskCollectionType.equals(formType)) {//云盘收藏
                    addToFavorite(id);
                } else if (yunDiskTransType.equals(formType)) {//云盘影像转存
                    transferImages(id);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Asynchronous; the grid stays empty until the list arrives.
        loadAlbums();
        rootView.findViewById(R.id.tv_left_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelected(v);
            }
        });
    }

    /**
     * Registers one file already posted to storage: its resourceId, its size in units of 1024
     * bytes and the target album. The result is then counted toward the batch. i is the file's
     * index in pathList and list_image_info, used to record which entry succeeded.
     */
    private void uploadImageSecond(String fileId, String size, String albumId, int i) {
        String userId = UserSession.getInstance().getUserId();//传需要获取token的当前用户的id
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", userId);
        map.put("resourceId", fileId);
        // shootDate is the current time, not a date read from the file.
        map.put("shootDate", DateUtils.formatCurrent("yyyy-MM-dd HH:mm:ss"));
        map.put("size", size);
        map.put("albumId", albumId);
        LogUtils.log("CloudAlbumAdapter", "toUpLoadImageSecond" + new Gson().toJson(map));
        RequestBody bodyGSON = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        disposables.add(
                RetrofitFactory.createApi(getActivity())
                        .uploadMaterialStatus(bodyGSON)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<BaseStringBean>() {
                            @Override
                            public void onNext(BaseStringBean value) {
                                if (value.getStatus().equals("000")) {
                                    list_upload_album_paths.add(pathList.get(i));
                                    list_upload_album_infos.add(list_image_info.get(i));
                                    LogUtils.log("list_image_has_upload", new Gson().toJson(list_upload_album_paths));
                                    LogUtils.log("list_image_has_upload_2", String.valueOf(list_upload_album_infos.size()));
                                    // The whole batch is registered. Example: with 3 paths the
                                    // third success makes this size 3, so the dialog closes and
                                    // the page exits. The counter below still reaches 3, and
                                    // checkUploadComplete then removes all three paths and opens
                                    // no retry screen.
                                    if (list_upload_album_paths.size() == pathList.size()) {
                                        LoadingDialog2.dismiss();
                                        ToastUtils.showToast(getActivity(), "导入成功");
                                        EventBus.getDefault().post(new AlbumRefreshEvent());
                                        finishSelection();
                                    }
                                } else {
                                    // A rejected registration closes the dialog and shows the
                                    // server message; the file stays in pathList for the retry
                                    // screen.
                                    LoadingDialog2.dismiss();
                                    ToastUtils.show(value.getMessage());
                                }
                                // Counted on either outcome so the batch can reach its end.
                                is_can_into = is_can_into + 1;
                                checkUploadComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LoadingDialog2.dismiss();
                                // A failed registration call also counts as finished.
                                is_can_into = is_can_into + 1;
                                checkUploadComplete();
                            }
                        }));
    }


    /**
     * Fills albumList from the server list according to formType, then appends an add entry of
     * type "-1". The adapter is notified once at the end, and an unknown formType returns before
     * anything changes.
     */
    private void handleAlbumData(ArrayList<YunAlbumListBean.DataBean> data) {
        if (yunDiskType.equals(formType)) {
            // The upload branch starts at index 1, so the first server entry is never shown; the
            // folder-collection branch below keeps every entry.
            for (int i = 1; i < data.size(); i++) {
                albumList.add(data.get(i));
            }
            YunAlbumListBean.DataBean bean = new YunAlbumListBean.DataBean();
            bean.setName("新增相册");
            bean.setType("-1");//标志位为新增
            albumList.add(bean);
            LogUtils.log( "toHandleData album" + new Gson().toJson(albumList) + new Gson().toJson(pathList));
        } else if (yunDiskCollectionType.equals(formType)) {
            albumList.addAll(data);
            YunAlbumListBean.DataBean bean = new YunAlbumListBean.DataBean();
            bean.setName("新增收藏夹");
            bean.setType("-1");//标志位为新增
            albumList.add(bean);
            LogUtils.log( "toHandleData favorite" + new Gson().toJson(albumList) + new Gson().toJson(pathList));
        } else if (yunDiskTransType.equals(formType)) {//影像转存不需要展示自己的相册，过滤掉
            // Moving skips the first entry and also the source album, matched on getAlbumId.
            // Example: album_id "a2" and server list a1, a2, a3 show a3 followed by the add entry.
            for (int i = 1; i < data.size(); i++) {
                if (!albumId.equals(data.get(i).getAlbumId())) {
                    albumList.add(data.get(i));
                }
            }
            YunAlbumListBean.DataBean bean = new YunAlbumListBean.DataBean();
            bean.setName("新增相册");
            bean.setType("-1");//标志位为新增
            albumList.add(bean);
            LogUtils.log( "toHandleData album" + new Gson().toJson(albumList) + new Gson().toJson(pathList));
        } else if (myDiskCollectionType.equals(formType)) {//不展示当前收藏夹，过滤掉
            // Starts at index 0 and compares getFavoriteId, so only the current folder is hidden.
            // The add entry here uses the same label as the album branches.
            for (int i = 0; i < data.size(); i++) {
                if (!albumId.equals(data.get(i).getFavoriteId())) {
                    albumList.add(data.get(i));
                }
            }
            YunAlbumListBean.DataBean bean = new YunAlbumListBean.DataBean();
            bean.setName("新增相册");
            bean.setType("-1");//标志位为新增
            albumList.add(bean);
            LogUtils.log( "toHandleData album" + new Gson().toJson(albumList) + new Gson().toJson(pathList));
        } else {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 压缩图片并上传服务器，这里需要异步处理
     */

    private void uploadImages(final ArrayList<UpLoadImageBean.UpLoadImageData> data, String id) {
        // Token i belongs to pathList.get(i), so tokens and paths must be in the same order. Each
        // file's request is sent on its own through enqueue and finishes independently.
        OkHttpClient okHttpClient = new OkHttpClient();
        // Reset for the new batch. Each file then adds one when it finishes, in one of the
        // callbacks below or in uploadImageSecond's.
        is_can_into = 0;
        for (int i = 0; i < data.size(); i++) {
            final UpLoadImageBean.UpLoadImageData bean = data.get(i);
            // The compressed copy is both sent and measured. size is in whole units of 1024 bytes;
            // for example 250000 bytes gives "244".
            File f = ImageCompressUtil.compressImageFile(pathList.get(i));
            final String size = f.length() / 1024 + "";
            // Multipart form with the token's key, policy, Signature and OSSAccessKeyId fields
            // plus the file part with an empty filename, posted to the token's own URL.
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", bean.getKey())
                    .addFormDataPart("policy", bean.getPolicy())
                    .addFormDataPart("Signature", bean.getSignature())
                    .addFormDataPart("OSSAccessKeyId", bean.getOssAccessKeyId())
                    .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"), f))
                    .build();
            Request request = new Request.Builder()
                    .url(bean.getUrl())
                    .post(requestBody)
                    .tag(this)
                    .build();
            // A client derived from okHttpClient with a 3000 ms connect timeout is built for each
            // request.
            Call call = okHttpClient.newBuilder()
                    .connectTimeout(3000L, TimeUnit.MILLISECONDS)
                    .build().newCall(request);
            // Copied into a final local so the callback records this file's index rather than a
            // later loop value.
            final int index = i;
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure closes the dialog and counts the file as finished, leaving
                    // it in pathList for the retry screen.
                    LogUtils.log("iamge_okhttp", "onFailure");
                    LoadingDialog2.dismiss();
                    is_can_into = is_can_into + 1;
                    checkUploadComplete();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The response body is read in full and discarded before moving on.
                        response.body().string();
                        LogUtils.log("imageOkhttp", "image_success" + response.message());
                        // A stored file goes on to server registration, and it is counted in
                        // uploadImageSecond's callbacks, not here.
                        uploadImageSecond(bean.getFileId(), size, id, index);
                    } else {
                        LoadingDialog2.dismiss();
                        LogUtils.log("imageOkhttp", "image_error" + response.message() + response.body().string());
                        // A rejected file has answered too, so it counts towards the batch's end.
                        is_can_into = is_can_into + 1;
                        checkUploadComplete();
                    }
                }
            });
        }
    }

    /**
     * Creates an album or a folder, chosen by isYunDisk, named with the dialog input. If
     * AppUtils.isEmpty reports the name empty, no request is sent.
     */
    private void createAlbum(String name) {
        if (!AppUtils.isEmpty((Object) name)) {
            Map<String, Object> map = new HashMap<>();
            map.put("appUserId", appUserId);
            map.put("name", name);
            RequestBody bodyGSON = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            if (isYunDisk) {
                disposables.add(
                        RetrofitFactory.createApi(getActivity())
                                .addAlbum(bodyGSON)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new GTObserver<BaseStringBean>(getActivity()) {
                                    @Override
                                    public void onNext(BaseStringBean value) {
                                        // On success the new entry goes just before the add entry:
                                        // the last element is removed, the new album is added,
                                        // then a fresh add entry is appended. Example: [A, B, add]
                                        // becomes [A, B, new, add]; the returned data is the new
                                        // album's id.
                                        if ("000".equals(value.getStatus()) && value.getData() != null) {
                                            albumList.remove(albumList.size() - 1);
                                            YunAlbumListBean.DataBean bean = new YunAlbumListBean.DataBean();
                                            bean.setName(name);
                                            bean.setCount(0);
                                            bean.setCover("");
                                            bean.setAlbumId(value.getData());
                                            albumList.add(bean);
                                            YunAlbumListBean.DataBean bean2 = new YunAlbumListBean.DataBean();
                                            bean2.setName("新增相册");
                                            bean2.setType("-1");//标志位为新增
                                            albumList.add(bean2);
                                            adapter.notifyDataSetChanged();
                                            EventBus.getDefault().post(new AlbumRefreshEvent());//云盘数据刷新
                                        } else {
                                            ToastUtils.show(value.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                }));
            } else {
                disposables.add(
                        RetrofitFactory.createApi(getActivity())
                                .addFavorite(bodyGSON)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new GTObserver<BaseStringBean>(getActivity()) {
                                    @Override
                                    public void onNext(BaseStringBean value) {
                                        // Same reordering as the album branch, except the returned
                                        // id is stored as the favorite id and the add entry uses
                                        // the folder label.
                                        if ("000".equals(value.getStatus()) && value.getData() != null) {
                                            albumList.remove(albumList.size() - 1);
                                            YunAlbumListBean.DataBean bean = new YunAlbumListBean.DataBean();
                                            bean.setName(name);
                                            bean.setCount(0);
                                            bean.setCover("");
                                            bean.setFavoriteId(value.getData());
                                            albumList.add(bean);
                                            YunAlbumListBean.DataBean bean2 = new YunAlbumListBean.DataBean();
                                            bean2.setName("新增收藏夹");
                                            bean2.setType("-1");//标志位为新增
                                            albumList.add(bean2);
                                            adapter.notifyDataSetChanged();
                                            EventBus.getDefault().post(new AlbumRefreshEvent());//云盘数据刷新
                                        } else {
                                            ToastUtils.show(value.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                }));
            }
        }
    }

    //收藏云盘相册
    private void addToFavorite(String favoriteId) {
        // The body is the JSON array of imageIds; the user and target folder are passed as
        // separate call parameters.
        RequestBody bodyGSON = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(imageIds));
        disposables.add(
                RetrofitFactory.createApi(getActivity())
                        .addFavoriteAlbum(appUserId, favoriteId, bodyGSON)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<BaseStringBean>() {
                            @Override
                            public void onNext(BaseStringBean value) {
                                // On "000" other screens are told to refresh and this page exits;
                                // any other status only shows the server message.
                                if (value.getStatus().equals("000")) {
                                    ToastUtils.show("收藏成功");
                                    EventBus.getDefault().post(new AlbumRefreshEvent());
                                    finishSelection();
                                } else {
                                    ToastUtils.show(value.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }


    private void requestUploadTokens(String id) {
        String userId = UserSession.getInstance().getUserId();//传需要获取token的当前用户的id
        // Requests tokens for every path, sized at 200 per path: for example, 3 paths send size
        // "600" and count "3".
        String size = "" + (pathList.size() * 200);
        String count = pathList.size() + "";
        LogUtils.log( "toPostImage id=" + userId + "storage=" + size + "count=" + count);
        // The wait dialog stays up through all stages. It is closed by an error, a rejected step,
        // or the last successful registration in uploadImageSecond.
        LoadingDialog2.show(getActivity(), R.string.wait);
        disposables.add(
                RetrofitFactory.createApi(getActivity())
                        .getMaterialUploadCert(userId, size, count)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<UpLoadImageBean>(getActivity()) {
                            @Override
                            public void onNext(UpLoadImageBean value) {
                                if ("000".equals(value.getStatus())
                                        && value.getData() != null) {
                                    // If the token list is empty, no upload starts.
                                    if (value.getData().size() > 0) {
                                        // Each tap starts a new batch: its tokens replace any left
                                        // from an earlier one. checkUploadComplete removes the
                                        // entries of uploaded files, so what remains is handed to
                                        // the retry screen.
                                        list_image_info.clear();
                                        list_upload_album_paths.clear();
                                        list_upload_album_infos.clear();
                                        list_image_info.addAll(value.getData());
                                        uploadImages(value.getData(), id);//上传图片到服务器
                                    }
                                } else {
                                    LoadingDialog2.dismiss();
                                    ToastUtils.show(value.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LoadingDialog2.dismiss();
                            }
                        }));
    }

    private void transferImages(String albumId) {
        LogUtils.log( "toTransforImage =" + imageIds + "appUserId=" + appUserId + "albumiid=" + albumId);
        // The images in imageIds are moved to the tapped album via moveAlbum. On "000" a refresh
        // event is posted and the page exits.
        RequestBody bodyGSON = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(imageIds));
        disposables.add(
                RetrofitFactory.createApi(getActivity())
                        .moveAlbum(appUserId, albumId, bodyGSON)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<BaseStringBean>() {
                            @Override
                            public void onNext(BaseStringBean value) {
                                if (value.getStatus().equals("000")) {
                                    ToastUtils.show("转存成功");
                                    EventBus.getDefault().post(new AlbumRefreshEvent());
                                    finishSelection();
                                } else {
                                    ToastUtils.show(value.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }


    private void loadAlbums() {
        // Loads albums or favorites folders for the current user according to isYunDisk; both
        // results go through handleAlbumData, which filters them by formType.
        if (isYunDisk) {
            disposables.add(
                    RetrofitFactory.createApi(getActivity())
                            .getAlbums(UserSession.getInstance().getUserId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new GTObserver<YunAlbumListBean>(getActivity()) {
                                @Override
                                public void onNext(YunAlbumListBean value) {
                                    if ("000".equals(value.getStatus())) {
                                        handleAlbumData(value.getData());
                                    } else {
                                        ToastUtils.show(value.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            }));

        } else {
            disposables.add(
                    RetrofitFactory.createApi(getActivity())
                            .getFavoriteAlbums(UserSession.getInstance().getUserId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new GTObserver<YunAlbumListBean>(getActivity()) {
                                @Override
                                public void onNext(YunAlbumListBean value) {
                                    if ("000".equals(value.getStatus())) {
                                        handleAlbumData(value.getData());
                                    } else {
                                        ToastUtils.show(value.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            }));
        }
    }

    private void finishSelection() {
        // Shared exit after each completed action. Single-screen mode finishes the page and posts
        // RxBus code 311; otherwise onBackClick runs with no view.
        if (isSingleScreen) {
            PageManager.finishPage(getActivity());
            RxBus.getDefault().post(311, new RxMessage());
        } else {
            onBackClick(null);
        }
    }

    private void showCreateDialog() {
        // One word, album or folder, is used in both the dialog title and the prompt.
        String title = isYunDisk ? "相册" : "收藏夹";
        new InputDialog2.Builder(getActivity())
                .setTitle("新建" + title)
                .setContentAndHint("请为此" + title + "输入名称", "标题", R.color.text_black, 8)
                .setPositiveButton("储存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog passes the typed text in the button's tag. It is read as a
                        // string and handed to createAlbum, which skips an empty name.
                        String strInput = v.getTag().toString();
                        createAlbum(strInput);
                        hideSoftInput();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void checkUploadComplete() {
        LogUtils.log("is_can_into = " + is_can_into);
        // Acts only once every file in the batch has finished. Uploaded entries are then removed
        // from pathList and list_image_info by equality, so the rest are the files that did not
        // complete. Example: 3 files with 2 registered leave 1 path and 1 token, which are passed
        // with uploadAlbumId to ReUploadActivity.
        if (is_can_into == pathList.size()) {
            for (int i = 0; i < list_upload_album_paths.size(); i++) {
                pathList.remove(list_upload_album_paths.get(i));//重传补传的剩余集合
            }
            for (int i = 0; i < list_upload_album_infos.size(); i++) {
                list_image_info.remove(list_upload_album_infos.get(i));//重传补传的剩余集合
            }
            LogUtils.log( "list_paths_failed = " + new Gson().toJson(pathList) + pathList.size());
            LogUtils.log( "list_paths_failed = " + list_upload_album_infos.size());
            if (pathList.size() > 0) {
                Intent in = new Intent(getActivity(), ReUploadActivity.class);
                Bundle b = new Bundle();
                // The cast needs pathList to be an ArrayList, which holds for the initial list and
                // for one taken from getStringArrayList.
                b.putStringArrayList("path", (ArrayList<String>) pathList);
                b.putSerializable("info", list_image_info);
                b.putString("album_id", uploadAlbumId);
                in.putExtras(b);
                startActivity(in);
            }
        }
    }

    public void finishSelected(View v) {
        // Header back action: leaves as a completed action would, then also posts RxBus code 310.
        finishSelection();
        RxBus.getDefault().post(310, new RxMessage());
    }

    @Override
    public boolean isPermissionGranted() {
        // Besides returning false, each call posts an AlbumRefreshEvent.
        EventBus.getDefault().post(new AlbumRefreshEvent());//云盘数据刷新
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only on the first call and reused afterwards; initView, including loadAlbums,
        // still runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_select_album, container, false);
        }
        initView(rootView);
        return rootView;
    }

}
