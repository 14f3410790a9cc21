/*
 * Shows a full-screen pager over pictures passed in the fragment arguments, with an edit mode that
 * offers actions on the picture now shown. initData copies each picture's url and id into urlList
 * and idList. These two lists must stay aligned index for index, because the pager shows urlList
 * while every action reads idList at currentIndex. Tapping an image toggles the bars, and the edit
 * button picks which bottom bar appears, based on typeFlag. Collect, transfer and add-to-album
 * pass the current id to the album picker. Delete and favorite removal call the server and, on
 * status "000", drop the entry locally and post PictureChangedEvent.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.DeviceUtils;
import app.common.util.ToastUtils;
import app.util.LogUtils;
import app.net.RetrofitFactory;
import com.renvovik.commonlib.view.LoadingDialog2;

import com.google.gson.Gson;
import com.cyrevio.app.event.PictureChangedEvent;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.base.ImageSaveCallback;
import com.cyrevio.ambulatory.base.ImageSaver;
import com.cyrevio.ambulatory.gallay.BigImageGalleryActivity;
import com.cyrevio.ambulatory.gallay.SelectAlbumActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.dialog.pretty.SingleChoiceDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.UserClassPictureBean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BigImageGalleryFragment extends BaseLibFragment {
    /**
     * The activity's simple name is used, so this fragment logs under the same tag as
     * BigImageGalleryActivity.
     */
    private static String TAG = BigImageGalleryActivity.class.getSimpleName();
    private View rootView;
    private ViewPager viewPager;
    private RelativeLayout titleLayout;
    private LinearLayout bottomLayout, favoriteBottomLayout;
    private TextView backButton, editButton, collectionView, transferView, downloadView,
            tvDelete, addOtherView, downloadFavoriteView, deleteFavoriteView;

    private TextView titleText;
    /**
     * Replaced by the "info" argument in initData and read only there to fill urlList and idList.
     */
    private ArrayList<UserClassPictureBean.PictureList> pictureList = new ArrayList<>();
    private ImagePagerAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so entries removed here vanish from the
     * pager after notifyDataSetChanged.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Entry i is the id of the picture whose url is urlList entry i. Any removal must touch both
     * lists at the same index.
     */
    private ArrayList<String> idList = new ArrayList<>();

    private boolean editMode = false;

    private boolean controlsVisible = false;
    /**
     * Index of the page now shown in urlList and idList. It is set from "page_index" and then
     * updated by onPageSelected.
     */
    private int currentIndex;
    /**
     * Filled from UserSession.getUserId and passed as the token argument of the favorite-removal
     * and delete calls.
     */
    private String token;
    private boolean typeFlag = true;//我的云盘为true，收藏为false

    /**
     * When true, back uses PageManager.goBack, and album selection always opens an activity.
     */
    private boolean isSingleScreen = false;

    @Override
    protected void initView(View view) {
        super.initView(view);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_buttom);
        favoriteBottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_buttom_favorite);
        collectionView = (TextView) rootView.findViewById(R.id.tv_collection);
        transferView = (TextView) rootView.findViewById(R.id.tv_transfor);
        downloadView = (TextView) rootView.findViewById(R.id.tv_download);
        tvDelete = (TextView) rootView.findViewById(R.id.tv_delete);

        addOtherView = (TextView) rootView.findViewById(R.id.tv_add_other);
        downloadFavoriteView = (TextView) rootView.findViewById(R.id.tv_download_favorate);
        deleteFavoriteView = (TextView) rootView.findViewById(R.id.tv_delete_favorate);


        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        backButton = (TextView) rootView.findViewById(R.id.image_back);
        editButton = (TextView) rootView.findViewById(R.id.tv_edit);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and reused, but initView, initData and bindClickListeners
        // run on every call. Data is therefore reloaded from the arguments and listeners are set
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_big_image_gallery, container, false);
        }
        initView(rootView);
        initData();
        bindClickListeners();
        return rootView;
    }

    private String title;

    /**
     * With no arguments the lists stay empty and the pager has no pages. When arguments exist,
     * Bundle defaults give page 0 and typeFlag false if "page_index" or "type" is missing. The
     * lists are cleared before filling, so a repeated onCreateView does not duplicate entries.
     */
    private void initData() {
        token = UserSession.getInstance().getUserId();
        Bundle bundle = getArguments();
        if (bundle != null) {
            pictureList = (ArrayList<UserClassPictureBean.PictureList>) bundle.getSerializable("info");
            albumId = bundle.getString("image_id", "");
            currentIndex = bundle.getInt("page_index");
            typeFlag = bundle.getBoolean("type");
            isSingleScreen = bundle.getBoolean("is_single_screen");
            title = bundle.getString("title");
            urlList.clear();
            idList.clear();
            for (int i = 0; i < pictureList.size(); i++) {
                urlList.add(pictureList.get(i).getUrl());
                idList.add(pictureList.get(i).getId());
            }
            titleText.setText(title);
            LogUtils.log(TAG, "listPicture" + new Gson().toJson(pictureList) + albumId);
        }
        adapter = new ImagePagerAdapter(urlList, new ImagePagerAdapter.ItemClickListener() {
            @Override
            public void onItemClick() {
                toggleControls();
            }
        });
        viewPager.setAdapter(adapter);
        // Removing before adding keeps a single registration of the listener when initData runs
        // again for the same pager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Called after setAdapter so the pager has pages to move to.
        viewPager.setCurrentItem(currentIndex);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-screen mode leaves through PageManager.goBack, otherwise through the base
                // class back handler. RxBus message 310 is posted in both cases.
                if (isSingleScreen) {
                    PageManager.goBack(getActivity());
                } else {
                    onBackClick(v);
                }
                RxBus.getInstance().post(310, new RxMessage());
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog title includes the title argument. Only the OK action runs
                // deleteImage, and dismissing does nothing.
                new SingleChoiceDialog.Builder(getActivity())
                        .setTitle("这将从您的" + title + "中删除该张照片")
                        .setOkText("移除本张照片")
                        .setMessageVisible(false)
                        .setOnOkListener(new SingleChoiceDialog.OkCallback() {
                            @Override
                            public void onOk() {
                                deleteImage();
                            }
                        }).show();
            }
        });
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SingleChoiceDialog.Builder(getActivity())
                        .setTitle("将照片保存到本地手机")
                        .setOkText("下载")
                        .setMessageVisible(false)
                        .setOnOkListener(new SingleChoiceDialog.OkCallback() {
                            @Override
                            public void onOk() {
                                saveImageToLocal();
                            }
                        }).show();
            }
        });
        collectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectImage();
            }
        });

        transferView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferImage();
            }
        });

        deleteFavoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SingleChoiceDialog.Builder(getActivity())
                        .setTitle("这将从您的" + title + "中移除选中照片")
                        .setOkText("移除本张照片")
                        .setMessageVisible(false)
                        .setOnOkListener(new SingleChoiceDialog.OkCallback() {
                            @Override
                            public void onOk() {
                                removeFromFavorite();
                            }
                        }).show();
            }
        });
        addOtherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToAlbum();
            }
        });
        downloadFavoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SingleChoiceDialog.Builder(getActivity())
                        .setTitle("将照片保存到本地手机")
                        .setOkText("下载")
                        .setMessageVisible(false)
                        .setOnOkListener(new SingleChoiceDialog.OkCallback() {
                            @Override
                            public void onOk() {
                                saveImageToLocal();
                            }
                        }).show();
            }
        });
    }

    /**
     * 转让
     */
    private void transferImage() {
        // Sends a one-element id list with the album id and yunDiskTransType. The picker screen
        // performs the transfer.
        ArrayList<String> toPostList = new ArrayList<>();
        toPostList.add(idList.get(currentIndex));
        LogUtils.log(TAG, "toPostDelete=" + new Gson().toJson(toPostList));
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_id", toPostList);
        bundle.putString("album_id", albumId);
        bundle.putString("type", SelectAlbumFragment.yunDiskTransType);
        openSelectAlbum(bundle);
    }

    // Removes every url equal (ignoring case) to the one at the given position, and the id at the
    // same place in idList
    private void removeUrlAt(int position) {
        String urlAt = urlList.get(position);
        Iterator<String> iterator = urlList.iterator();
        Iterator<String> idIterator = idList.iterator();
        // Both iterators advance one step per loop, which keeps each removal paired. Example: urls
        // [a, B, A] with ids [1, 2, 3] and position 0 leave urls [B] and ids [2].
        while (iterator.hasNext()) {
            String url = iterator.next();
            idIterator.next();
            if (url.equalsIgnoreCase(urlAt)) {
                iterator.remove();
                idIterator.remove();
            }
        }
    }

    private String albumId;

    private void collectImage() {
        // Unlike transfer and add-to-album, no album_id is sent, and the id list goes in as a
        // string ArrayList rather than as a Serializable.
        ArrayList<String> toPostDelete = new ArrayList<>();
        toPostDelete.add(idList.get(currentIndex));
        LogUtils.log(TAG, "toPostDelete=" + new Gson().toJson(toPostDelete));
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_id", toPostDelete);
        bundle.putString("type", SelectAlbumFragment.yunDiskCollectionType);
        openSelectAlbum(bundle);
    }

    /**
     * 添加至目录
     */
    private void addToAlbum() {
        // Passes the current id and album id with myDiskCollectionType, so the picker runs its
        // add-to-album mode.
        ArrayList<String> list = new ArrayList<>();
        list.add(idList.get(currentIndex));
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_id", list);
        bundle.putString("album_id", albumId);
        bundle.putString("type", SelectAlbumFragment.myDiskCollectionType);
        openSelectAlbum(bundle);
    }

    private void openSelectAlbum(Bundle bundle) {
        // Single-screen mode always opens SelectAlbumActivity and forwards the flag. Otherwise, on
        // a pad, SelectAlbumFragment replaces details_layout and is added to the back stack so
        // back returns here. On a phone the activity opens without the flag.
        if (isSingleScreen) {
            bundle.putBoolean("is_single_screen", isSingleScreen);
            Intent intent = new Intent(getActivity(), SelectAlbumActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            if (DeviceUtils.isPad(getActivity())) {
                SelectAlbumFragment selectAlbumFragment = new SelectAlbumFragment();
                selectAlbumFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(SelectAlbumFragment.class.getSimpleName())
                        .replace(R.id.details_layout, selectAlbumFragment)
                        .commit();

            } else {
                Intent intent = new Intent(getActivity(), SelectAlbumActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * 收藏照片移除
     */
    private void removeFromFavorite() {
        // Posts a JSON array holding the current id together with the token and album id, and
        // shows no loading dialog. On success only the entry at currentIndex is removed from both
        // lists. deleteImage, by contrast, removes every entry with a matching url.
        ArrayList<String> toPostDelete = new ArrayList<>();
        toPostDelete.add(idList.get(currentIndex));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(toPostDelete));

        disposables.add(RetrofitFactory.createApi(getActivity())
                .removeFavoriteAlbum(token, albumId, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean baseBean) {
                        if (baseBean.getStatus().equals("000")) {
                            ToastUtils.showToast("移除成功");
                            urlList.remove(currentIndex);
                            idList.remove(currentIndex);
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new PictureChangedEvent());
                        } else {
                            ToastUtils.showToast(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Hiding clears the title and both bottom bars. Showing always shows the title. In edit mode a
     * favorites list (typeFlag false) shows favoriteBottomLayout and returns early, while a
     * cloud-disk list shows bottomLayout. Outside edit mode neither bottom bar appears. Every path
     * except that early return ends by hiding favoriteBottomLayout.
     */
    private void toggleControls() {
        if (controlsVisible) {
            controlsVisible = false;
            titleLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            controlsVisible = true;
            titleLayout.setVisibility(View.VISIBLE);
            if (editMode) {
                if (!typeFlag) {
                    bottomLayout.setVisibility(View.GONE);
                    favoriteBottomLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        favoriteBottomLayout.setVisibility(View.GONE);

    }

    /**
     * Leaving edit mode restores the back button and hides both bottom bars. Entering hides back
     * and shows the bottom bar that matches typeFlag, using the same early return as
     * toggleControls. controlsVisible is not changed here.
     */
    private void toggleEditMode() {
        if (editMode) {
            editMode = false;
            editButton.setText("编辑");
            editButton.setTextColor(getResources().getColor(R.color.text_black));
            backButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            editMode = true;
            editButton.setText("取消");
            editButton.setTextColor(getResources().getColor(R.color.text_blue));
            backButton.setVisibility(View.GONE);
            if (!typeFlag) {
                bottomLayout.setVisibility(View.GONE);
                favoriteBottomLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
        favoriteBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the current id as a one-element JSON array while a loading dialog shows, and dismisses
     * the dialog on both success and error. On status "000", removeUrlAt drops every entry with
     * the same url. The refresh then rebuilds the pages because getItemPosition returns
     * POSITION_NONE.
     */
    private void deleteImage() {
        ArrayList<String> toPostDelete = new ArrayList<>();
        toPostDelete.add(idList.get(currentIndex));
        LogUtils.log(TAG, "toPostDelete=" + new Gson().toJson(toPostDelete));
        String[] listToRemove = toPostDelete.toArray(new String[toPostDelete.size()]);
        LoadingDialog2.show(getActivity(), "请稍等");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(listToRemove));
        disposables.add(RetrofitFactory.createApi(getActivity())
                .deleteMaterials(token, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onNext(BaseStringBean baseBean) {
                        LoadingDialog2.dismiss();
                        if (baseBean.getStatus().equals("000")) {
                            ToastUtils.showToast("删除成功");
                            removeUrlAt(currentIndex);
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new PictureChangedEvent());
                        } else {
                            ToastUtils.showToast(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                }));
    }

    /**
     * ImageSaver runs on a new plain thread with the current page's url. The success toast goes
     * through a main-looper Handler, so it shows on the UI thread whichever thread calls back. A
     * failure only logs and closes the dialog.
     */
    private void saveImageToLocal() {
        LoadingDialog2.show(getActivity(), "请稍等");
        ImageSaver imageSaver = new ImageSaver(getActivity().getApplicationContext(), urlList.get(currentIndex), new ImageSaveCallback() {
            @Override
            public void onSaveFailure() {
                LogUtils.log(TAG, "保存失败");
                LoadingDialog2.dismiss();
            }

            @Override
            public void onSaveSuccess(final Bitmap bitmap) {
                LogUtils.log(TAG, "保存成功");
                LoadingDialog2.dismiss();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage(getActivity(), "下载成功");
                    }
                });
            }
        });
        Thread t = new Thread(imageSaver);
        t.start();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Pages are inflated on demand from the url list and handed back as their own key objects. A
     * tap on the image forwards to the listener, which toggles the bars.
     */
    private static class ImagePagerAdapter extends PagerAdapter {
        private List<String> urls;
        private ItemClickListener listener;

        public interface ItemClickListener {
            void onItemClick();
        }

        ImagePagerAdapter(List<String> urls, ItemClickListener listener) {
            this.urls = urls;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same reference.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = LayoutInflater.from(container.getContext()).inflate(
                    R.layout.image_preview,
                    container, false);
            ImageView imageView = imageLayout.findViewById(
                    R.id.image_preview);

            String url = urls.get(position);
            ImageLoader.loadThumbnail(container.getContext(), imageView, url);
            container.addView(imageLayout);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick();
                    }
                }
            });

            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create
         * all pages. Removed urls then disappear and the rest move to their new positions.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
