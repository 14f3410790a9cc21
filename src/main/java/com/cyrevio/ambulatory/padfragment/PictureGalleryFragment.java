/*
 * Shows a four-column grid of pictures loaded page by page from the server. When the is_yundisk
 * argument is set, the pictures come from the album named by the type argument; otherwise they
 * come from the favorite list. Edit mode lets the user tick pictures. handleAction then copies the
 * ticked ids and URLs into selectedIds and selectedUrls, which every action reads: opening an
 * album chooser, saving to the device, deleting, or removing from the album. A successful delete
 * or remove posts AlbumPictureChangedEvent, which this fragment also receives, so it leaves edit
 * mode and reloads from page one. RxBus type 310 and pull-to-refresh reload the same way.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.DeviceUtils;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.AlbumPictureChangedEvent;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.adapter.PictureAdapter;
import com.cyrevio.ambulatory.base.ImageSaveCallback;
import com.cyrevio.ambulatory.base.ImageSaver;
import com.cyrevio.ambulatory.gallay.SelectAlbumActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.dialog.pretty.SingleChoiceDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxEvent;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.UserClassPictureBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureGalleryFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {
    /**
     * Codes passed from the bottom-bar buttons to handleAction. Both download buttons share
     * ACTION_DOWNLOAD, and the delete-favorite button sends ACTION_REMOVE_FROM_ALBUM, not
     * ACTION_DELETE.
     */
    private final static int ACTION_COLLECT = 1, ACTION_TRANSFER = 2, ACTION_DOWNLOAD = 3, ACTION_DELETE = 4, ACTION_REMOVE_FROM_ALBUM = 5, ACTION_ADD_OTHER = 6;
    private TextView noDataView, backButton, titleView, editButton, collectionButton, transferButton, downloadButton, deleteButton;

    private TextView addOtherButton, downloadFavoriteButton, deleteFavoriteButton; // 我的网盘底部有两种情况
    private LinearLayout bottomLayout, favoriteBottomLayout;
    private CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PictureAdapter adapter;
    /**
     * type is sent as the album id in the album, remove and favorite requests and in the chooser
     * bundles. title is built into the confirmation dialog messages.
     */
    private String title, type, userId;
    private ArrayList<UserClassPictureBean.PictureList> pictures = new ArrayList<>();
    /**
     * selectedIds and selectedUrls are rebuilt together in handleAction from the same ticked
     * pictures, so entry i of each belongs to the same picture.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private ArrayList<String> selectedUrls = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and only grows when an answer brings a non-empty list,
     * so an empty answer keeps it where it was.
     */
    private int page = 1;
    private Boolean editMode = false;
    /**
     * Picks the album request over the favorite request in loadPictures, and bottomLayout over
     * favoriteBottomLayout in toggleEditMode.
     */
    private boolean isYunDisk = false;
    private boolean isSingleScreen = false;
    /**
     * Kept across view recreations so onCreateView inflates the layout only once; initView still
     * runs each time on the same view.
     */
    private View rootView;

    /**
     * Received after this fragment (or another subscriber) posts AlbumPictureChangedEvent on a successful
     * delete or remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AlbumPictureChangedEvent event) {
        // Setting editMode to true before toggling always leaves edit mode, whatever the current
        // state, and toggleEditMode also clears the selection.
        editMode = true;
        toggleEditMode();
        onRefresh();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Views are looked up on rootView, which onCreateView passes in as view, so both refer to
        // the same tree.
        noDataView = rootView.findViewById(R.id.tv_no_data);
        recyclerView = rootView.findViewById(R.id.crv);
        backButton = rootView.findViewById(R.id.icon_back);
        titleView = rootView.findViewById(R.id.tv_title);
        editButton = rootView.findViewById(R.id.tv_edit);
        bottomLayout = rootView.findViewById(R.id.ll_buttom);
        favoriteBottomLayout = rootView.findViewById(R.id.ll_buttom_favorite);
        collectionButton = rootView.findViewById(R.id.tv_collection);
        transferButton = rootView.findViewById(R.id.tv_transfor);
        downloadButton = rootView.findViewById(R.id.tv_download);
        deleteButton = rootView.findViewById(R.id.tv_delete);
        addOtherButton = rootView.findViewById(R.id.tv_add_other);
        downloadFavoriteButton = rootView.findViewById(R.id.tv_download_favorate);
        deleteFavoriteButton = rootView.findViewById(R.id.tv_delete_favorate);
        // 设置userId
        userId = UserSession.getInstance().getUserId();

        // Without arguments the fragment uses the favorite request, two-pane behaviour, and null
        // title and type.
        if (getArguments() != null) {
            isYunDisk = getArguments().getBoolean("is_yundisk");
            isSingleScreen = getArguments().getBoolean("is_single_screen");
            title = getArguments().getString("title", "");
            type = getArguments().getString("type", "");
            titleView.setText(title);
        }
        bindListeners();
        // The request can start before the adapter exists because results are delivered on the
        // main thread, which cannot happen until this method returns. A recreated view (back from
        // the viewer) lists again from the first page, as its list is cleared below.
        page = 1;
        loadPictures();
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        pictures.clear();
        adapter = new PictureAdapter(activity, R.layout.item_picture, pictures, type, editMode, isYunDisk, isSingleScreen, title);
        recyclerView.setAdapter(adapter);
        adapter.setSelectMode(editMode);
        recyclerView.setOnDataChangeListener(this);
        CommonHelper.setViewEnabledByNetworkOrForce(getActivity(), backButton, isSingleScreen);
        // Messages of type 310 arrive in onRxEvent. This registration and the EventBus one are
        // undone in onDestroy, not when the view goes.
        RxBus.getInstance().register(310, this);//接收刷新消息
        // initView runs on every onCreateView while the fragment stays registered until onDestroy.
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Only type 310 is acted on, by reloading from page one; any other type is just logged.
     */
    public void onRxEvent(RxEvent event, RxMessage info) {
        LogUtils.i("onRxEvent event:" + event + ",info:" + info);
        switch (event.getType()) {
            case 310:
                onRefresh();
                break;
        }
    }

    private void bindListeners() {
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleEditMode();
            }
        });
        collectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(ACTION_COLLECT);
            }
        });
        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(ACTION_TRANSFER);
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(ACTION_DOWNLOAD);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(ACTION_DELETE);
            }
        });
        addOtherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(ACTION_ADD_OTHER);
            }
        });
        deleteFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(ACTION_REMOVE_FROM_ALBUM);
            }
        });
        downloadFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(ACTION_DOWNLOAD);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single-screen mode back goes through PageManager; otherwise the base
                // fragment's onBackClick handles it.
                if(isSingleScreen){
                    PageManager.goBack(getActivity());
                }else {
                    onBackClick(v);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        loadPictures();
    }


    private void openSelectAlbumForCollect() {
        // No album id is sent here, unlike transfer and add-other, only the selected ids and the
        // chooser type.
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_id", selectedIds);
        bundle.putString("type", SelectAlbumFragment.yunDiskCollectionType);
        openSelectAlbum(bundle);
    }

    private void openSelectAlbumForAddOther() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_id", selectedIds);
        bundle.putString("album_id", type);
        bundle.putString("type", SelectAlbumFragment.myDiskCollectionType);
        openSelectAlbum(bundle);

    }

    private void removeFromAlbum() {
        LogUtils.d("toDeletePicture =" + selectedIds + "appUserId=" + userId);
        // The body is the selected ids as a JSON array, e.g. two ids give ["a","b"]. Together with
        // userId and type, it names what to remove from this album.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(selectedIds));
        disposables.add(RetrofitFactory.createApi(getActivity()).removeFavoriteAlbum(userId, type, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean baseBean) {
                        // Status "000" is treated as success. Clearing the selection and posting
                        // the event make Event leave edit mode and reload; refreshAdapter then
                        // redraws on the UI thread.
                        if (baseBean.getStatus().equals("000")) {
                            ToastUtils.show("移除成功");
                            clearCheckedItems();
                            EventBus.getDefault().post(new AlbumPictureChangedEvent());
                            refreshAdapter();
                        } else {
                            // Any other status shows the server's message, and the selection and
                            // edit mode stay as they are.
                            ToastUtils.show(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));

    }

    private void deletePictures() {
        LogUtils.d("toDeletePicture =" + selectedIds + "appUserId=" + userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(selectedIds));
        // Unlike removeFromAlbum, this request gets only userId and the ids, not the album in
        // type.
        disposables.add(RetrofitFactory.createApi(getActivity()).deleteMaterials(userId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean baseBean) {
                        if (baseBean.getStatus().equals("000")) {
                            ToastUtils.show("删除成功");
                            clearCheckedItems();
                            EventBus.getDefault().post(new AlbumPictureChangedEvent());
                            refreshAdapter();
                        } else {
                            ToastUtils.show(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    /**
     * Each URL is saved on its own thread; the loading dialog is shown once for the whole batch.
     * The saves report back in any order, so they are counted: the batch ends with the last of them.
     */
    private void downloadPictures() {
        LoadingDialog2.show(getActivity(), "请稍等");
        // handleAction only calls this after a non-empty selection, so total is at least 1 and
        // some callback always brings finished up to it.
        final int total = selectedUrls.size();
        final AtomicInteger finished = new AtomicInteger(), failed = new AtomicInteger();
        for (int i = 0; i < selectedUrls.size(); i++) {
            // A per-iteration copy, because the anonymous callback can only capture effectively
            // final locals.
            int index = i;
            ImageSaver imageSaver = new ImageSaver(getActivity(), selectedUrls.get(i), new ImageSaveCallback() {
                @Override
                public void onSaveFailure() {
                    // A failure dismisses the shared loading dialog once the whole batch has
                    // reported, and keeps the success toast from showing.
                    LogUtils.d("保存失败");
                    failed.incrementAndGet();
                    // Example: with three URLs, the third report to arrive reaches 3. When that
                    // report is a failure, only the dialog is dismissed; no toast, and no
                    // refreshAdapter call.
                    if (finished.incrementAndGet() == total) {
                        LoadingDialog2.dismiss();
                    }
                }

                @Override
                public void onSaveSuccess(Bitmap savedBitmap) {
                    LogUtils.d("保存成功" + index);
                    // The dialog and the success toast are only handled when the last save of the
                    // batch reports, and the toast only when none of them failed.
                    if (finished.incrementAndGet() == total) {
                        LoadingDialog2.dismiss();
                        if (failed.get() > 0) {
                            // Example: three saves with one failure. The last report, even if a
                            // success, sees failed at 1 and returns, skipping both the toast and
                            // refreshAdapter.
                            return;
                        }
                        // The toast is posted to the UI thread because the save runs on a separate
                        // thread, through the activity kept at initView, as the user may have left.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(), "下载成功");
                            }
                        });
                        refreshAdapter();
                    }
                }
            });
            // One plain thread per URL, so N selected pictures start N concurrent saves.
            new Thread(imageSaver).start();
        }
    }

    private void openSelectAlbumForTransfer() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_id", selectedIds);
        // The current album goes along as album_id, next to the ids, for the chooser's transfer
        // type.
        bundle.putString("album_id", type);
        bundle.putString("type", SelectAlbumFragment.yunDiskTransType);
        openSelectAlbum(bundle);
    }

    private void handleAction(int action) {
        LogUtils.d("listPicture" + pictures.size() + "=" + new Gson().toJson(pictures));
        // Both lists are emptied first, so earlier selections never carry over into this action.
        selectedIds.clear();
        selectedUrls.clear();
        ArrayList<UserClassPictureBean.PictureList> list_picture_check = adapter.getSelectedPictures();
        for (UserClassPictureBean.PictureList list : list_picture_check) {
            // Only pictures whose isCheck flag is set are kept, even among those the adapter
            // reports as selected.
            if (list.isCheck()) {
                selectedIds.add(list.getId());
                selectedUrls.add(list.getUrl());
            }
        }
        LogUtils.d("list_picture_check" + selectedIds.size() + "=" + new Gson().toJson(selectedIds));

        // Every branch needs at least one picture; with none, only the reminder toast appears.
        if (selectedIds.size() > 0) {
            if (action == ACTION_COLLECT) {
                // 收藏至自己云集
                openSelectAlbumForCollect();
            } else if (action == ACTION_TRANSFER) {
                // 转存至自己云集
                openSelectAlbumForTransfer();
            } else if (action == ACTION_DOWNLOAD) {
                // The confirm button shows the count. Cancelling calls refreshAdapter, which
                // clears the ticks while edit mode stays on.
                new SingleChoiceDialog.Builder(getActivity()).setMessage("将勾选照片保存至本地")
                        .setOkText("下载" + selectedUrls.size() + "张照片")
                        .setCancelable(false)
                        .setOnOkListener(new SingleChoiceDialog.OkCallback() {
                            @Override
                            public void onOk() {
                                downloadPictures();
                            }
                        })
                        .setOnCancelListener(new SingleChoiceDialog.CancelCallback() {
                            @Override
                            public void onCancel() {
                                refreshAdapter();
                            }
                        })
                        .show();
            } else if (action == ACTION_DELETE) {
                String title_str_before, title_str_after;
                // The wording depends on the count. For example, three pictures give a count in
                // the button text, while one picture gives a message about the single photo and a
                // plain delete button.
                if (selectedUrls.size() > 1) {
                    title_str_before = "这将从您的" + title + "中删除部分照片";
                    title_str_after = "删除" + selectedUrls.size() + "张照片";
                } else {
                    title_str_before = "这将从您的" + title + "中删除该张照片";
                    title_str_after = "删除";
                }
                new SingleChoiceDialog.Builder(getActivity()).setMessage(title_str_before)
                        .setOkText(title_str_after)
                        .setCancelable(false)
                        .setOnOkListener(new SingleChoiceDialog.OkCallback() {
                            @Override
                            public void onOk() {
                                deletePictures();
                            }
                        })
                        .setOnCancelListener(new SingleChoiceDialog.CancelCallback() {
                            @Override
                            public void onCancel() {
                                refreshAdapter();
                            }
                        })
                        .show();
            } else if (action == ACTION_REMOVE_FROM_ALBUM) {
                new SingleChoiceDialog.Builder(getActivity())
                        .setMessage("这将从您的" + title + "中移除选中照片")
                        .setOkText("移除" + selectedUrls.size() + "张照片")
                        .setCancelable(false)
                        .setOnOkListener(new SingleChoiceDialog.OkCallback() {
                            @Override
                            public void onOk() {
                                removeFromAlbum();
                            }
                        })
                        .setOnCancelListener(new SingleChoiceDialog.CancelCallback() {
                            @Override
                            public void onCancel() {
                                refreshAdapter();
                            }
                        })
                        .show();
            } else if (action == ACTION_ADD_OTHER) {
                openSelectAlbumForAddOther();
            }
        } else {
            ToastUtils.show("请选择至少一张照片");
        }
    }

    /**
     * 打开选择存储位置弹窗
     */
    private void openSelectAlbum(Bundle bundle) {
        Intent intent;
        Fragment fragment;
        // Single-screen mode always opens SelectAlbumActivity and tells it so through the bundle,
        // even on a pad.
        if (isSingleScreen) {
            intent = new Intent(getActivity(), SelectAlbumActivity.class);
            bundle.putBoolean("is_single_screen", isSingleScreen);
        } else {
            // On a pad the chooser is added over R.id.details_layout and put on the back stack, so
            // back pops it. The early return is needed because intent is not set in this branch.
            if (DeviceUtils.isPad(getActivity())) {
                fragment = new SelectAlbumFragment();
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(SelectAlbumFragment.class.getSimpleName());
                transaction.add(R.id.details_layout, fragment);
                transaction.commit();
                return;
            } else {
                intent = new Intent(getActivity(), SelectAlbumActivity.class);
            }
        }


        // The bundle still holds the selectedIds list put into it by the caller.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * true hides the no-data view and false shows it, so loadPictures passes true when a page has
     * pictures.
     */
    private void setNoDataVisible(boolean hasNoData) {
        if (hasNoData) {
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds whatever getSelectedPictures last returned; only clearCheckedItems uses it.
     */
    private ArrayList<UserClassPictureBean.PictureList> checkedPictures = new ArrayList<>();

    private void clearCheckedItems() {
        if (adapter != null) {
            // The returned list is cleared in place. Each picture's isCheck flag is not touched
            // here, and a null list or a missing adapter is skipped.
            checkedPictures = adapter.getSelectedPictures();
            if (checkedPictures != null) {
                checkedPictures.clear();
            }
        }
    }

    private void toggleEditMode() {
        // Leaving edit mode restores the back button the way initView set it up and hides the bar
        // for the current source. Entering hides the back button and shows that bar.
        if (editMode) {
            editMode = false;
            editButton.setText("编辑");
            editButton.setTextColor(getResources().getColor(R.color.text_black));
            CommonHelper.setViewEnabledByNetworkOrForce(getActivity(), backButton, isSingleScreen);
            if (isYunDisk) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                favoriteBottomLayout.setVisibility(View.GONE);
            }
        } else {
            editMode = true;
            editButton.setText("取消");
            editButton.setTextColor(getResources().getColor(R.color.text_blue));
            backButton.setVisibility(View.GONE);
            if (isYunDisk) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                favoriteBottomLayout.setVisibility(View.VISIBLE);
            }
        }
        // Each switch, either way, starts with no selection, and the adapter is told the new mode
        // before the redraw.
        clearCheckedItems();
        adapter.setSelectMode(editMode);
        adapter.notifyDataSetChanged();
    }

    private synchronized void loadPictures() {
        Disposable disposable;
        final int requested = page; // an answer for a page already listed (two loads of page 1) is dropped
        // Every answer and every error turns the spinner off again. This happens before the
        // stale-page check, so even a dropped answer stops it.
        recyclerView.setRefreshing(true);
        if (isYunDisk) {
            //我的网盘云集照片
            disposable = RetrofitFactory.createApi(getActivity()).getMaterialsByAlbum(userId, type, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new GTObserver<UserClassPictureBean>() {
                        @Override
                        public void onNext(UserClassPictureBean bean) {
                            recyclerView.setRefreshing(false);
                            if (requested != page) return;
                            // On page one the list is emptied and the no-data view shown. If the
                            // answer has pictures, it is hidden again below; otherwise it stays as
                            // the empty state.
                            if (page == 1) {
                                pictures.clear();
                                setNoDataVisible(false);
                            }
                            if (bean.getStatus().equals("000") && bean.getData() != null) {
                                if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
                                    setNoDataVisible(true);
                                    // Example: page one brings 20 pictures, so page becomes 2 and
                                    // more is expected. If page two is empty, hasMore turns false
                                    // and page stays 2.
                                    page++;
                                    pictures.addAll(bean.getData().getList());
                                    adapter.setHasMore(true);
                                } else {
                                    adapter.setHasMore(false);
                                }
                            } else {
                                // A status other than "000", or missing data, shows the no-data
                                // view and the server message, whatever page was asked for.
                                setNoDataVisible(false);
                                ToastUtils.show(bean.getMessage());
                            }
                            // The list was changed in place (cleared, added to): the grid shows it.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            if (recyclerView != null) {
                                recyclerView.setRefreshing(false);
                            }
                        }
                    });
        } else {
            disposable = RetrofitFactory.createApi(getActivity()).getMaterialsByFavorite(type, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new GTObserver<UserClassPictureBean>() {
                        @Override
                        public void onNext(UserClassPictureBean bean) {
                            recyclerView.setRefreshing(false);
                            // This branch never clears the list itself; a fresh start relies on
                            // initView or onRefresh having cleared pictures.
                            if (requested != page) return;
                            if (bean.getStatus().equals("000") && bean.getData() != null) {
                                if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
                                    setNoDataVisible(true);
                                    page++;
                                    ArrayList<UserClassPictureBean.PictureList> list = bean.getData().getList();
                                    adapter.addData(list, true);
                                } else {
                                    // An empty answer shows the no-data view only on page one; an
                                    // empty later page just ends paging.
                                    if (page == 1) {
                                        setNoDataVisible(false);
                                    }
                                    adapter.setHasMore(false);
                                }
                            } else {
                                setNoDataVisible(false);
                                ToastUtils.show(bean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            if (recyclerView != null) {
                                recyclerView.setRefreshing(false);
                            }
                        }
                    });
        }
        // Added to the base class's disposables, like the action requests.
        disposables.add(disposable);
    }

    /**
     * Posted to the UI thread because it is also called from image-save callbacks running on
     * worker threads, which may report after the fragment has left its activity.
     */
    private void refreshAdapter() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, so clearing the selection here does not race the grid's
                // drawing.
                clearCheckedItems();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A retained rootView is reused instead of inflating again, but initView still runs. It
        // builds a new adapter, empties the list and reloads from page one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_pickture_gallery, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registrations made in initView.
        RxBus.getInstance().unregister(310, this);//接收刷新消息
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resetting page first makes loadPictures drop any answer still in flight for an older
        // page. For example, a page-3 answer arriving after this sees requested 3 against page 1
        // and is ignored.
        page = 1;
        pictures.clear();
        // Emptying and redrawing before the request lets the grid go blank at once instead of
        // showing old pictures until the answer comes.
        adapter.notifyDataSetChanged();
        loadPictures();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is read and reset together, so one setting clears the selection on a
        // single resume only.
        if (CommonHelper.isSelectedFlag()) {
            clearCheckedItems();
            CommonHelper.setSelectedFlag(false);
        }
    }
}
