/*
 * Shows a paged, pull-to-refresh list of photos grouped by date. Each page is fetched over
 * Retrofit on an IO thread and handled on the main thread. onRefresh restarts at page 1 and
 * onLoadMore asks for the current page. The page counter advances only after a non-empty page
 * arrives, so an empty or failed request repeats the same page next time. The first item of page 1
 * is posted over RxBus as the default picture.
 */
package com.cyrevio.ambulatory.fragment;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.util.ToastUtils;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.cyrevio.ambulatory.adapter.EyePhotoDateAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.bean.amb.UserDateListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 眼科-图片库-日期标签Fragment
 */
public class EyePhotoDateFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {

    /**
     * Inflated once and kept, so onCreateView reuses the same view tree when the fragment's view
     * is recreated.
     */
    private View rootView;

    private CustomRecyclerView recyclerView;
    private TextView emptyView;
    private LinearLayoutManager layoutManager;
    private EyePhotoDateAdapter adapter;

    private ArrayList<UserDateListBean.UserDateListData> dateList = new ArrayList<>();
    /**
     * Next page to request, counting from 1; after pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;

    private String imageUrl = "";
    private String imageId = "";

    /**
     * Passing true hides the empty text (GONE) and false shows it, so callers pass true when there
     * are rows to show.
     */
    private void setEmptyViewVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * 拿数据
     */
    private void loadData() {
        LogUtils.debug("getData");

        disposables.add(RetrofitFactory.createApi(getActivity())
                .getMaterialsByDate(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<UserDateListBean>() {
                    @Override
                    public void onNext(UserDateListBean bean) {
                        recyclerView.setRefreshing(false);
                        // Only status "000" with non-null data counts as a result; any other
                        // response shows the empty text and toasts the server message.
                        if (bean.getStatus().equals("000") && bean.getData() != null) {
                            // An empty first page shows the empty text; any empty page turns off
                            // load-more and returns before page is advanced.
                            if (bean.getData().getList() == null || bean.getData().getList().size() == 0) {
                                // On page 1 this passes false, showing the empty text; on page 3
                                // it passes true, keeping the text hidden under rows already
                                // loaded.
                                setEmptyViewVisible(page > 1);
                                adapter.setHasMore(false);
                                return;
                            }
                            setEmptyViewVisible(true);
                            //默认展示第一张图片
                            if (page == 1) {
                                // Takes the first item of the first date group; the map is posted
                                // on RxBus with code 302 under the keys image_id and image_url.
                                imageUrl = bean.getData().getList().get(0).getItems().get(0).getItemUrl();
                                imageId = bean.getData().getList().get(0).getItems().get(0).getItemId();
                                HashMap<String, String> map = new HashMap<>();
                                map.put("image_id", imageId);
                                map.put("image_url", imageUrl);
                                RxBus.getInstance().post(302, new RxMessage(map));
                            }
                            // Advanced before the rows are appended, so the next onLoadMore asks
                            // for the following page.
                            page ++;
                            adapter.addData(bean.getData().getList(), true);

                        } else {
                            setEmptyViewVisible(false);
                            ToastUtils.show(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        //停止刷新动画
                        if (recyclerView != null) {
                            recyclerView.setRefreshing(false);
                        }
                    }
                }));
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);

        emptyView =  parent.findViewById(R.id.tv_no_data);
        recyclerView = parent.findViewById(R.id.crv);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EyePhotoDateAdapter(R.layout.item_date_list_picture,
                dateList, getActivity());
        recyclerView.setAdapter(adapter);

        recyclerView.setOnDataChangeListener(this);

        loadData();
    }

    @Override
    public void onRefresh() {
        // Paging is reset and the shown list emptied before refetching, so page 1 replaces the
        // rows instead of being appended to them.
        page = 1;
        dateList.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_eyephoto_date, container, false);
        }
        // Runs on every call, even when the view is reused, so the adapter is rebuilt and the
        // current page is requested again.
        initView(rootView);
        return rootView;
    }

}
