/*
 * Lists visits for the current treatment, page by page, from getYZList. Each request sends the
 * fixed type value "2" with the treatment and department ids from the host HistoryRecordActivity.
 * Refresh sets pageNum to 1 and load-more increments it. The callback replaces or appends rows and
 * sets the footer, and a failed load-more steps pageNum back. The response holds its rows in
 * visit_list, which the callback checks for null. Tapping a row opens DoctorAdviceDetailActivity
 * through RecordNavigator, which also receives that row's own trea_id.
 */
package com.telrovik.record;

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
import com.telrovik.history.R;
import com.telrovik.record.yz.DoctorAdviceDetailActivity;
import com.telrovik.utils.RecordNavigator;
import com.veltevik.net.bean.record.YZListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医嘱列表
 */

public class DoctorAdviceFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;

    private AutoLoadListView listView;
    private CommonAdapter<YZListBean.VisitListBean> adapter = null;

    /**
     * The adapter reads this list directly, and clicks index into it by position.
     */
    private List<YZListBean.VisitListBean> records = new ArrayList<>();

    private int pageNum = 1;
    /**
     * pageSize sets the size of each request and also decides when the footer shows the end.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        // Shares the comprehensive lorvania layout. initViews relies on its autoload_listview and
        // swipe_refresh ids.
        return R.layout.fragment_comprehensive_lorvania;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {

        listView = (AutoLoadListView) rootView.findViewById(R.id.autoload_listview);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);

        RefreshHelper.bind(swipeRefresh, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                LoadingDialog2.show(getActivity());
                loadData();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                LoadingDialog2.show(getActivity());
                loadData();
            }
        });

        adapter = new CommonAdapter<YZListBean.VisitListBean>(getActivity(), records, R.layout.item_history) {
            @Override
            public void convert(ViewHolder helper, YZListBean.VisitListBean record) {
                helper.setText(R.id.tv_time, record.getTrea_visi_time());
                helper.setText(R.id.tv_dept, record.getDepa_name());
                // The type column shows the row's diagnosis name.
                helper.setText(R.id.tv_type, record.getDiag_name());
                helper.setText(R.id.tv_name, record.getTrea_visi_user_name());
            }

        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YZListBean.VisitListBean record = records.get(position);
                // Both the host's treatment id and the tapped row's own trea_id are passed;
                // records.get(position) is the same object as record.
                RecordNavigator.openYZListRecord(getActivity(), position, records, record, 27, DoctorAdviceDetailActivity.class,
                        ((HistoryRecordActivity)getActivity()).getTreatId(), ((HistoryRecordActivity)getActivity()).getDeptId(),records.get(position).getTrea_id());
            }
        });

        loadData();

    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        params.put("trea_id", ((HistoryRecordActivity)getActivity()).getTreatId());
        params.put("type", "2");
        ApiRepository.getYZList(BaseApplication.getAppContext(), params,((HistoryRecordActivity)getActivity()).getDeptId())
                .subscribe(new ResultObserver<YZListBean>() {

                    @Override
                    public void onSuccess(YZListBean data) {
                        LoadingDialog2.dismiss();
                        // Clearing comes before the null check, so a refresh whose visit_list is
                        // null leaves the list empty.
                        if (pageNum == 1) records.clear();
                        // A null visit_list ends paging here once the list, footer and spinner are updated.
                        if (data.getVisit_list() == null) {
                            adapter.notifyDataSetChanged();
                            listView.setState(LoadingFooter.State.TheEnd);
                            swipeRefresh.setRefreshing(false);
                            return;
                        }

                        records.addAll(data.getVisit_list());
                        adapter.notifyDataSetChanged();
                        // With pageSize 20, a page of 20 rows keeps the footer Idle, and a page of
                        // 5 rows sets it to TheEnd.
                        if (pageSize > data.getVisit_list().size()) {
                            listView.setState(LoadingFooter.State.TheEnd);
                        } else {
                            listView.setState(LoadingFooter.State.Idle);
                        }
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // pageNum above 1 comes only from load-more, so only a failed load-more is
                        // stepped back, and the same page is requested again.
                        if (pageNum > 1) pageNum--;
                        LoadingDialog2.dismiss();
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }
}
