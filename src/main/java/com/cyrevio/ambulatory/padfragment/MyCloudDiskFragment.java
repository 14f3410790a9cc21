/*
 * Shows the user's cloud disk: a header with avatar and name, a bar and label for used versus
 * total storage, and one row per album with its size. initView reads the user id from UserSession
 * and the name and avatar from the arguments, then starts the quota request and the album-list
 * request, which run independently. Tapping an album size asks for confirmation and then clears
 * that album on the server. On success the size label shows zero, the quota is reloaded and an
 * AlbumPictureChangedEvent is posted on EventBus. Each request is added to disposables, and its
 * result is handled on the main thread.
 */
package com.cyrevio.ambulatory.padfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.ToastUtils;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.AlbumPictureChangedEvent;
import com.cyrevio.app.session.UserSession;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.dialog.pretty.SingleChoiceDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.amb.DiskListBean;
import com.veltevik.net.bean.amb.DiskSizeBean;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MyCloudDiskFragment extends BaseLibFragment {

    private View rootView;

    private CircleImageView avatarView;
    private TextView nameView;
    private TextView backButton;

    private View capacityAllView;
    private View capacityUsedView;
    private TextView capacityTextView;
    private LinearLayout diskListLayout;

    private String userName;
    private String avatarUrl;
    private String storageUsed;
    private String storageTotal;
    /**
     * Used storage divided by total storage after AppUtils.formatDouble with 2, e.g. about 0.25
     * for a quarter of the quota; scales the width of the used part of the bar.
     */
    private double usageRatio;
    private Boolean isloaded = false;
    private ArrayList<DiskListBean.DiskListData> disks = new ArrayList<>();
    /**
     * Size labels of the rows now shown, in the same order as disks; used to zero every label when
     * a clear without an id succeeds.
     */
    private ArrayList<TextView> sizeViewslist = new ArrayList<>();

    private String appUserId;

    /**
     * adbumSize is the formatted size shown in the dialog title; the clear request is sent only
     * when the user presses the confirm button.
     */
    private void confirmClear(String adbumSize, String album_id, TextView sizeView) {
        new SingleChoiceDialog.Builder(getActivity())
                .setTitle("将删除文件夹内容,释放" + adbumSize + "容量")
                .setOkText("确认删除")
                .setMessageVisible(false)
                .setOnOkListener(new SingleChoiceDialog.OkCallback() {
                    @Override
                    public void onOk() {
                        clearDiskFiles(album_id, sizeView);
                    }
                })
                .show();
    }

    /**
     * Posts appUserId and the album id as a JSON body to cleanAlbum; sizeView is the label to zero
     * when a single album is cleared.
     */
    private void clearDiskFiles(String diskId, TextView sizeView) {
        HashMap<String, String> id_map = new HashMap<>();
        id_map.put("appUserId", appUserId);
        id_map.put("id", diskId);
        LogUtils.logWithTag("CloudAlbumAdapter", "toClearDiskFile" + new Gson().toJson(id_map));
        RequestBody id_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(id_map));
        disposables.add(RetrofitFactory.createApi(getActivity())
                .cleanAlbum(id_body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(getActivity()) {
                    @Override
                    public void onNext(Base value) {
                        // Status "000" marks success; any other status only shows the server's
                        // message and changes nothing on screen.
                        if ("000".equals(value.getStatus())) {
                            // No id means every album was cleared
                            if (diskId == null) {
                                for (TextView textView : sizeViewslist) {
                                    String totalNumber = CommonHelper.formatDataSize(0L);
                                    textView.setText("(" + totalNumber + ")");
                                }
                            } else {
                                String totalNumber = CommonHelper.formatDataSize(0L);
                                sizeView.setText("(" + totalNumber + ")");
                            }
                            ToastUtils.show("清空成功");
                            // The quota is fetched again rather than adjusted locally, so the
                            // header shows what the server counts after the clear.
                            loadDiskSize();
                            EventBus.getDefault().post(new AlbumPictureChangedEvent());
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

    /**
     * Fetches the albums for appUserId; a non-000 status shows the server's message and keeps the
     * rows already shown.
     */
    private void loadDiskList() {
        disposables.add(RetrofitFactory.createApi(getActivity())
                .getDiskAlbums(appUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<DiskListBean>(getActivity()) {
                    @Override
                    public void onNext(DiskListBean value) {
                        if ("000".equals(value.getStatus())) {
                            // Replaces the list. showDiskList rebuilds diskListLayout and sizeViewslist.
                            disks = value.getData();
                            showDiskList();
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

    private void bindBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
    }

    private void updateCapacityBar() {
        // The user id goes along with the URL as the image signature for ImageLoader.
        ImageLoader.loadRoundedWithSignature(getContext(), avatarView, avatarUrl, String.valueOf(appUserId));
        nameView.setText(userName);
        // Used width is the full bar's measured width times usageRatio; e.g. a 400 px bar at 0.25
        // gives a 100 px used part, with the height copied from the full bar.
        double allMeasureWitdh = capacityAllView.getMeasuredWidth();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (allMeasureWitdh * usageRatio), capacityAllView.getMeasuredHeight());
        capacityUsedView.setLayoutParams(lp);
    }

    /**
     * Draws one row per entry of disks into diskListLayout, each with the album name and its
     * formatted size, and collects the size labels.
     */
    private void showDiskList() {
        diskListLayout.removeAllViews();
        sizeViewslist.clear();
        for (int i = 0; i < disks.size(); i++) {
            String albumName = disks.get(i).getName();
            String album_id = disks.get(i).getAlbumId();
            // getStorage is a numeric string that is parsed to a long and then formatted by
            // CommonHelper.formatDataSize for display.
            String adbumSize = CommonHelper.formatDataSize(Long.parseLong(disks.get(i).getStorage()));
            View album_front = LayoutInflater.from(getActivity()).inflate(R.layout.item_yun_disk_size, diskListLayout, false);
            TextView albumNamefront = (TextView) album_front.findViewById(R.id.tv_all_picture_left);
            TextView sizeView = (TextView) album_front.findViewById(R.id.tv_all_picture_right);
            albumNamefront.setText(albumName);
            sizeView.setText("(" + adbumSize + ")");
            // Each listener captures its own row's formatted size, album id and label, so
            // confirming clears that album and zeroes only that label.
            sizeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmClear(adbumSize, album_id, sizeView);
                }
            });
            diskListLayout.addView(album_front);
            // Rows and labels are rebuilt on each call, so calling this twice adds no duplicates.
            sizeViewslist.add(sizeView);
        }
    }

    @Override
    protected void initView(View inflatedView) {
        super.initView(inflatedView);
        avatarView = (CircleImageView) rootView.findViewById(R.id.image_user);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        backButton = (TextView) rootView.findViewById(R.id.icon_back);

        capacityAllView = rootView.findViewById(R.id.view_capacity_all);
        capacityUsedView = rootView.findViewById(R.id.view_capacity_hasuse);
        capacityTextView = (TextView) rootView.findViewById(R.id.tv_disk_capacity);
        diskListLayout = (LinearLayout) rootView.findViewById(R.id.ll);
        // appUserId is set before the two loads below because both requests send it.
        appUserId = UserSession.getInstance().getUserId();
        Bundle bundle = getArguments();
        // Without arguments the name and avatar URL stay null.
        if (bundle != null) {
            userName = bundle.getString("name", "");
            avatarUrl = bundle.getString("avater", "");
        }
        loadDiskSize();
        loadDiskList();

        bindBackButton();
        // Lets CommonHelper enable or disable the back button according to the network state.
        CommonHelper.setViewEnabledByNetwork(getActivity(), backButton);
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused, but initView runs on every creation, so both
        // requests are sent again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_my_cloud_disk, container, false);
        }
        initView(rootView);
        return rootView;
    }

    /**
     * Public and re-run after a successful clear; it sets usageRatio and the capacity text before
     * updateCapacityBar draws the bar and header.
     */
    public void loadDiskSize() {
        disposables.add(RetrofitFactory.createApi(getActivity())
                .getDiskQuota(appUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<DiskSizeBean>(getActivity()) {
                    @Override
                    public void onNext(DiskSizeBean value) {
                        if ("000".equals(value.getStatus())) {
                            String usage = value.getData().getUsage();
                            String storage = value.getData().getStorage();
                            // Example: usage "250" and storage "1000" give 250 / 1000 = 0.25.
                            usageRatio = AppUtils.formatDouble(String.valueOf(Double.parseDouble(usage) / Double.parseDouble(storage)), 2);
                            storageUsed = CommonHelper.formatDataSize(Long.parseLong(usage));
                            storageTotal = CommonHelper.formatDataSize(Long.parseLong(storage));
                            capacityTextView.setText("容量(" + storageUsed + "/" + storageTotal + ")");
                            updateCapacityBar();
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
