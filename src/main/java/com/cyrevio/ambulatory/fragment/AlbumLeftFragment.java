/*
 * Each load clears the album list, refills it and re-appends the placeholder. Creating an album
 * posts a JSON body; on status "000" the new album is inserted just before the placeholder without
 * a reload. The adapter's create callback opens a name dialog that drives creation, and
 * AlbumFragment toggles edit mode through setEditMode. Network subscriptions go into the inherited
 * disposables, and EventBus registration lasts from initView until onDestroy.
 */
package com.cyrevio.ambulatory.fragment;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.util.AppUtils;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.net.ApiRepository;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.cyrevio.app.event.AlbumRefreshEvent;
import com.cyrevio.app.event.UploadSuccessEvent;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.adapter.CloudAlbumAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.dialog.pretty.InputDialog2;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.YunAlbumListBean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the user's albums in a two-column grid. A placeholder item named "新增相册" with type "-1"
 * always sits last. The list reloads on pull-to-refresh, on AlbumRefreshEvent and after an upload
 * (UploadSuccessEvent), so an album shows its new photo count.
 */
public class AlbumLeftFragment extends BaseLibFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private GridLayoutManager layoutManager;
    private CloudAlbumAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear, add and
     * remove rather than replaced.
     */
    private List<YunAlbumListBean.DataBean> albums = new ArrayList<>();
    private String userId;
    //标志当前是否为编辑状态
    private boolean editMode = false;

    /**
     * Replaces the contents and appends the placeholder last, e.g. 3 albums from the server give 4
     * items, the fourth being "新增相册".
     */
    private void showAlbums(ArrayList<YunAlbumListBean.DataBean> list) {
        albums.clear();//每次都需要先刷新相册
        albums.addAll(list);

        //把初始的 新增相册 item 添加到集合末尾
        YunAlbumListBean.DataBean item = new YunAlbumListBean.DataBean();
        item.setName("新增相册");
        item.setType("-1");
        albums.add(item);
        adapter.notifyDataSetChanged();

    }

    /**
     * Nothing is sent when AppUtils.isEmpty reports the name empty; otherwise the body is JSON
     * holding appUserId and name.
     */
    private void createAlbum(String albumName) {
        if (!AppUtils.isEmpty(albumName)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("appUserId", userId);
            map.put("name", albumName);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            // Subscribes on the io scheduler and delivers on the main thread so the callbacks can
            // touch views; the Disposable is kept in disposables.
            disposables.add(RetrofitFactory.createApi(getActivity()).addAlbum(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<BaseStringBean>(getActivity()) {

                        @Override
                        public void onNext(BaseStringBean baseBean) {
                            refreshLayout.setRefreshing(false);
                            // Assumes the placeholder is the last item: it is removed, the new
                            // album is appended with count 0, an empty cover and the id from the
                            // response, and the placeholder is re-added, e.g. [A, B, +] becomes
                            // [A, B, new, +].
                            if ("000".equals(baseBean.getStatus())) {
                                //移除新增相册
                                albums.remove(albums.size()-1);
                                YunAlbumListBean.DataBean dataBean = new YunAlbumListBean.DataBean();
                                dataBean.setName(albumName);
                                dataBean.setCount(0);
                                dataBean.setCover("");
                                dataBean.setAlbumId(baseBean.getData());
                                albums.add(dataBean);
                                YunAlbumListBean.DataBean item = new YunAlbumListBean.DataBean();
                                item.setName("新增相册");
                                item.setType("-1");
                                albums.add(item);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show(baseBean.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                            super.onError(e);
                            // The spinner is stopped on failure as well, after the base observer
                            // handles the error.
                            refreshLayout.setRefreshing(false);
                        }
                    }));
        }
    }
    private void loadAlbums(){
        // doOnSubscribe stores the subscription in disposables as soon as the request starts.
        ApiRepository.getAlbums(getActivity(), userId).doOnSubscribe(d -> disposables.add(d)).subscribe(new ResultObserver<YunAlbumListBean>() {
            @Override
            public void onSuccess(YunAlbumListBean yunAlbumListBean) {
                // The spinner is stopped before the status check, so it also stops when the server
                // reports a failure status.
                refreshLayout.setRefreshing(false);
                if ("000".equals(yunAlbumListBean.getStatus())) {
                    showAlbums(yunAlbumListBean.getData());
                } else {
                    ToastUtils.show(yunAlbumListBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.setRefreshing(false);
            }
        });

    }

    private void showCreateDialog() {
        InputDialog2.Builder builder = new InputDialog2.Builder(getActivity());
        builder.setTitle("新建收藏夹")
                .setTitle("新建相册")
                .setContentAndHint("请为此相册输入名称", "标题", R.color.text_black, 8)
                .setPositiveButton("储存", v -> {
                    // The entered name is read from the clicked view's tag.
                    String albumName = v.getTag().toString();
                    createAlbum(albumName);//可以将此对话框中的文字传输至网络
                    InputDialog2.Builder.toggleSoftKeyboard(getActivity());
                }).setNegativeButton("取消", v -> {
            InputDialog2.Builder.toggleSoftKeyboard(getActivity());

        }).show();
    }
    @Override
    public boolean isPermissionGranted() {
        return false;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused, so later calls skip inflation but still rerun initView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_album_left, container, false);
        }
        initView(rootView);
        LogUtils.info("onCreateView");
        return rootView;

    }
    @Override
    protected void initView(View view) {
        LogUtils.info("initView");
        super.initView(view);
        // initView runs on each onCreateView, and EventBus rejects registering the same subscriber
        // twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        recyclerView = rootView.findViewById(R.id.crv);
        refreshLayout = rootView.findViewById(R.id.srl);
        userId = UserSession.getInstance().getUserId();
        refreshLayout.setOnRefreshListener(this);

        layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built on each initView over the shared albums list; its callback opens
        // the create dialog.
        adapter = new CloudAlbumAdapter(activity,R.layout.item_cloud_album,albums,false,true,() -> showCreateDialog());
        recyclerView.setAdapter(adapter);

        loadAlbums();

    }


    @Override
    public void onRefresh() {
        loadAlbums();
    }

    /**
     * 设置编辑状态 adapter编辑框的显示与隐藏
     * @param editing 是否进入编辑状态
     */
    public void setEditMode(boolean editing){
        // Before initView has built the adapter the call is ignored, and editMode is left
        // unchanged.
        if(adapter!=null){
            editMode=editing;
            adapter.setEditMode(editing);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 刷新recycleview
     * @param event 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AlbumRefreshEvent event) {
        // Posted by AlbumFragment whenever the selected tab changes.
        onRefresh();
    }

    /**
     * 上传成功后刷新（相册的照片数）
     * @param event 上传成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UploadSuccessEvent event) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than when the view is destroyed keeps events arriving while
        // the fragment lives without a view.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
