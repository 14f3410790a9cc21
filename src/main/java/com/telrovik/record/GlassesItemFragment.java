/*
 * Shows one page of the glasses order list for a single tab, loading the sales for the host's
 * treatment id page by page. initViews reads the tab index, binds pull-to-refresh and load-more to
 * loadData, and renders rows through a CommonAdapter over saleBeans. loadData turns the tab index
 * into a state filter, sends it with the page number, and on success replaces or appends rows.
 * Tapping a row builds HistoryItemBean parcels for that row and up to two neighbours, then opens
 * GlassesDetailActivity. The host must be a HistoryRecordActivity, because the treatment and
 * department ids are read by casting getActivity().
 */
package com.telrovik.record;

import com.telrovik.history.R;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.telrovik.record.glass.GlassesDetailActivity;
import com.veltevik.net.bean.HistoryItemBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.SaleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlassesItemFragment extends BaseFragment {


    private AutoLoadListView listView;
    private SwipeRefreshLayout refreshLayout;
    private CommonAdapter<SaleBean> adapter = null;
    /**
     * Shared backing list: the adapter renders it, loadData fills it, and openDetail reads
     * neighbours from it, so row indices from clicks index straight into it.
     */
    private List<SaleBean> saleBeans = new ArrayList<>();

    /**
     * Current page, starting at 1. A refresh resets it, load-more increments it before the
     * request, and a failed request rolls it back.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Tab index from the fragment arguments (0 to 2). It is read in initViews before the first
     * load, so the first request already uses the right state filter.
     */
    private int position = 0;

    @Override
    public boolean isPermissionGranted() {
        //判断子Fragment中是否有事件处理，子Fragment没有，所以返回false
        return false;
    }

    @Override
    protected int getLayoutId() {
        //fragment的内容布局
        return R.layout.fragment_special_item;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        listView = (AutoLoadListView) rootView.findViewById(R.id.autoload_listview);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        RefreshHelper.bind(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                LoadingDialog2.show(getActivity());
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                LoadingDialog2.show(getActivity());
                loadData();
            }
        });
        adapter = new CommonAdapter<SaleBean>(getActivity(), saleBeans, R.layout.item_glasses) {
            @Override
            public void convert(ViewHolder holder, SaleBean bean) {
                holder.setText(R.id.tv_time, bean.getSale_time());
                holder.setText(R.id.tv_dept, "单号：" + bean.getSale_no());
                // State "0" shows as not charged; any other value shows as charged.
                holder.setText(R.id.tv_type, "状态：" + (bean.getState().equals("0") ? "未收费" : "已收费"));
            }
        };

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the clicked row index, which shadows the tab-index field of the
                // same name.
                SaleBean bean = saleBeans.get(position);
                openDetail(bean, position);
            }
        });
        position = getArguments().getInt("position");
        loadData();
    }

    /**
     * 打开详情
     */
    private <T> void openDetail(T t, int position) {
        Bundle bundle = new Bundle();
        int size = saleBeans.size();
        // For a middle row, prev and next are the rows on either side. On the first or last row
        // the neighbours come from the one side that exists, and each is added only when the list
        // is long enough to hold it; a one-row list gets neither.
        if (position == 0) {
            //第一条
            if (size > 1) {
                HistoryItemBean prev = buildHistoryItem(saleBeans.get(position + 1));
                bundle.putParcelable("prev", prev);
            }
            if (saleBeans.size() > 2) {
                HistoryItemBean next = buildHistoryItem(saleBeans.get(position + 2));
                bundle.putParcelable("next", next);
            }
        } else if (position == size - 1) {
            if (saleBeans.size() > 1) {
                HistoryItemBean prev = buildHistoryItem(saleBeans.get(position - 1));
                bundle.putParcelable("prev", prev);
            }
            if (saleBeans.size() > 2) {
                HistoryItemBean next = buildHistoryItem(saleBeans.get(position - 2));
                bundle.putParcelable("next", next);
            }
        } else {
            HistoryItemBean prev = buildHistoryItem(saleBeans.get(position - 1));
            bundle.putParcelable("prev", prev);
            HistoryItemBean next = buildHistoryItem(saleBeans.get(position + 1));
            bundle.putParcelable("next", next);
        }
        HistoryItemBean item = buildHistoryItem((SaleBean) t);
        bundle.putParcelable("bean", item);
        bundle.putString("pTreatId",
                ((HistoryRecordActivity) getActivity()).getTreatId());
        bundle.putString("deptId",
                ((HistoryRecordActivity) getActivity()).getDeptId());
        openActivityAndFinish(GlassesDetailActivity.class, bundle, false);
    }

    /**
     * Copies a sale into the HistoryItemBean fields that the detail screen receives. The sale
     * number and state travel in the department-name and doctor-name fields, and the template id
     * is fixed.
     */
    private HistoryItemBean buildHistoryItem(SaleBean saleBean) {
        HistoryItemBean bean = new HistoryItemBean();
        bean.setTrea_id(((HistoryRecordActivity) getActivity()).getTreatId());
        bean.setSale_id(saleBean.getSale_id());
        bean.setCheck_time(saleBean.getSale_time());
        bean.setDepa_name(saleBean.getSale_no());
        bean.setTemp_id(29);
        bean.setDoctor_name(saleBean.getState());
        return bean;
    }

    private void loadData() {
        // Maps the tab index to the state filter: tab 1 sends 1, tab 2 sends 0, and tab 0 or any
        // other value sends -1.
        int status = -1;
        if (position == 1) {
            //已结算
            status = 1;
        } else if (position == 2) {
            status = 0;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        params.put("trea_id", ((HistoryRecordActivity) getActivity()).getTreatId());
        params.put("state", status);
        ApiRepository.getSaleList(BaseApplication.getAppContext(),
                params,
                ((HistoryRecordActivity) getActivity()).getDeptId()).subscribe
                (new ResultObserver<ListModel<SaleBean>>() {
                    @Override
                    public void onSuccess(ListModel<SaleBean> data) {
                        LoadingDialog2.dismiss();
                        // Page 1 replaces the list so a refresh does not duplicate rows; later
                        // pages append.
                        if (pageNum == 1) {
                            saleBeans.clear();
                        }
                        saleBeans.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                        // A short page ends paging. With pageSize 20, a reply of 13 rows sets
                        // TheEnd and stops further load-more, while exactly 20 rows leaves the
                        // footer Idle for another request.
                        if (pageSize > data.getList().size()) {
                            listView.setState(LoadingFooter.State.TheEnd);
                        } else {
                            listView.setState(LoadingFooter.State.Idle);
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again: a failed request for page 3 leaves pageNum at 2.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        LoadingDialog2.dismiss();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

}
