/*
 * Shows a paged list of hospital doctors in a CustomRecyclerView with pull-to-refresh and
 * load-more. initView builds the adapter over doctorList and requests page 1. onLoadMore asks for
 * the next page, and onRefresh clears the list and starts again at page 1. Each response is
 * appended through the adapter, moves pageIndex forward and toggles a no-data label.
 */
package com.cyrevio.ambulatory.fragment;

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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrevio.app.R;
import com.cyrevio.ambulatory.hospt.adapter.RegisterByDoctorAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.bean.amb.HospitalDoctorBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OrderRegisterByDoctorFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {
    /**
     * Page to request next: it starts at 1, goes up only after a non-empty page and is reset by
     * onRefresh.
     */
    private int pageIndex = 1;
    private View rootView;
    private CustomRecyclerView recyclerView;
    private RegisterByDoctorAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The same list object is handed to the adapter, so clearing it in onRefresh empties what the
     * adapter shows once notified.
     */
    private ArrayList<HospitalDoctorBean.DataBean.ListBean> doctorList = new ArrayList<HospitalDoctorBean.DataBean.ListBean>();
    private TextView noDataView;


    /**
     * Passing true hides the no-data label; passing false shows it.
     */
    private void setNoDataVisible(boolean hasData) {
        if (hasData) {
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void loadDoctors() {
        // The subscription is added to disposables from BaseLibFragment; the request runs on the
        // io scheduler and the result is handled on the main thread.
        disposables.add(RetrofitFactory.createApi(getActivity()).getHospitalDoctors(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<HospitalDoctorBean>() {
                    @Override
                    public void onNext(HospitalDoctorBean doctorBean) {
                        recyclerView.setRefreshing(false);
                        // Success needs status "000" and non-null data; otherwise the no-data
                        // label is shown and the server message appears as a toast.
                        if (doctorBean.getStatus().equals("000") && doctorBean.getData() != null) {

                            if (doctorBean.getData().getList() == null || doctorBean.getData().getList().size() == 0) {
                                // An empty list shows the no-data label only on the first page,
                                // and the adapter is told no more pages exist. For example, page 1
                                // returns 10 rows and pageIndex becomes 2; page 2 returns none, so
                                // the label stays hidden and hasMore becomes false.
                                if (pageIndex == 1) {
                                    setNoDataVisible(false);
                                }
                                adapter.setHasMore(false);
                            } else {
                                setNoDataVisible(true);
                                pageIndex++;
                                if (doctorBean != null) {
                                    // The whole response is serialized with Gson and written to
                                    // the debug log.
                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    Gson gson = gsonBuilder.create();
                                    String json = gson.toJson(doctorBean, HospitalDoctorBean.class);
                                    LogUtils.debug(className, json);
                                }
                                adapter.addData(doctorBean.getData().getList(), true);

                            }


                        } else {
                            setNoDataVisible(false);
                            ToastUtils.show(doctorBean.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The refresh indicator is stopped on error only if the view has already
                        // been looked up.
                        if (recyclerView != null) {
                            recyclerView.setRefreshing(false);
                        }
                    }
                }));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.crv);
        noDataView = (TextView) rootView.findViewById(R.id.tv_no_data);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RegisterByDoctorAdapter(R.layout.item_by_doctor, doctorList, getActivity());
        recyclerView.setAdapter(adapter);
        // 设置数据变动监听
        recyclerView.setOnDataChangeListener(this);

        loadDoctors();
    }

    @Override
    public void onLoadMore() {
        loadDoctors();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hospital_order_register, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        doctorList.clear();
        adapter.notifyDataSetChanged();
        loadDoctors();
    }


}
