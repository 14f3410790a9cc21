/*
 * Lists the doctors of one department in a pull-to-refresh, paged list titled from the arguments.
 * bindNavigationClick requests page number page from getDeptDoctors for officeType, appends each
 * non-empty page to the adapter and advances page. It runs once from initView and again on each
 * load-more. A refresh disposes the request in flight, clears the list and starts over at page 1.
 */
package com.cyrevio.ambulatory.padfragment;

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

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.hospt.adapter.RegisterByDoctorAdapter;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.bean.amb.HospitalDoctorBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OfficeDoctorFragment extends BaseLibTitleFragment implements CustomRecyclerView.OnDataChangeListener {

    private CustomRecyclerView recyclerView;
    private TextView noDataView;
    private RegisterByDoctorAdapter adapter;
    private LinearLayoutManager layoutManager;

    private View rootView;
    /**
     * Passed to the adapter in initView and cleared on refresh before page 1 is requested again.
     */
    private ArrayList<HospitalDoctorBean.DataBean.ListBean> doctors = new ArrayList<>();
    private int page = 1;
    /**
     * The latest page request, kept so onRefresh can dispose it; it is also held in disposables.
     */
    private Disposable currentLoad;
    /**
     * Department type from the "type" argument, sent with every page request.
     */
    private String officeType;


    private void updateNoDataVisibility(boolean hide) {
        if (hide) {
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the current page of doctors for officeType; the result is handled on the main
     * thread and stops the refresh spinner first.
     */
    private void bindNavigationClick() {
        disposables.add(currentLoad = RetrofitFactory.createApi(getActivity())
                .getDeptDoctors(officeType, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<HospitalDoctorBean>() {
                    @Override
                    public void onNext(HospitalDoctorBean value) {
                        recyclerView.setRefreshing(false);
                        // A non-000 status or missing data shows the no-data label and the
                        // server's message, even when earlier pages are already listed.
                        if (value.getStatus().equals("000") && value.getData() != null) {
                            // An empty list ends paging; the no-data label appears only when page
                            // 1 is empty.
                            if (value.getData().getList() == null || value.getData().getList().size() == 0) {
                                if (page == 1) {
                                    updateNoDataVisibility(false);
                                }
                                adapter.setHasMore(false);
                                return;
                            }
                            updateNoDataVisibility(true);
                            // page moves on only after a non-empty page, so a failed or empty load
                            // is asked for again at the same page number.
                            page++;
                            adapter.addData(value.getData().getList(), true);
                        } else {
                            updateNoDataVisibility(false);
                            ToastUtils.show(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (recyclerView != null) {
                            recyclerView.setRefreshing(false);
                        }
                    }
                }));
    }

    @Override
    protected void initView(View inflatedView) {
        super.initView(inflatedView);
        // Without arguments the title is not set and officeType stays null for the request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("name");
            officeType = bundle.getString("type");
            LogUtils.log("title=" + title + officeType);
            setTitle(title);
        }
        recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.crv);
        noDataView = (TextView) rootView.findViewById(R.id.tv_no_data);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RegisterByDoctorAdapter(R.layout.item_by_doctor, doctors, getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnDataChangeListener(this);
        bindNavigationClick();
    }

    @Override
    public void onLoadMore() {
        bindNavigationClick();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused on later creations, while initView runs every time and sends
        // a fresh request for the current page.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activty_hospital_doctor, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Disposing first keeps a late reply for the old page from advancing page or appending to
        // the cleared list.
        if (currentLoad != null) {
            currentLoad.dispose();
        }
        page = 1;
        doctors.clear();
        bindNavigationClick();
    }

    @Override
    public String getTitleText() {
        return "";
    }

}
