/*
 * Lists records of one type for the current treatment, page by page. Each request sends the fixed
 * type value "yg" with the treatment and department ids taken from the host HistoryRecordActivity.
 * Refresh and load-more adjust pageNum and call loadData, whose callback replaces or extends
 * records and sets the footer state. A failed load-more steps pageNum back. Tapping a row passes
 * the list, its index and the tapped record to RecordNavigator, with CompreLorvaniaDetailActivity
 * as the target and the host's ids.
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
import com.telrovik.record.co.CompreLorvaniaDetailActivity;
import com.telrovik.utils.RecordNavigator;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.TreatRecordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComprehensiveLorvaniaFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;

    private AutoLoadListView listView;
    private CommonAdapter<TreatRecordModel> adapter = null;

    /**
     * The adapter reads this list directly, and clicks index into it by position.
     */
    private List<TreatRecordModel> records = new ArrayList<>();

    private int pageNum = 1;
    /**
     * pageSize sets the size of each request and is also the threshold that marks the last page.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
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

        adapter = new CommonAdapter<TreatRecordModel>(getActivity(), records, R.layout.item_history) {
            @Override
            public void convert(ViewHolder helper, TreatRecordModel record) {
                helper.setText(R.id.tv_time, record.getTrea_visi_time());
                helper.setText(R.id.tv_dept, record.getDepa_name());
                // Every row shows the same fixed type label rather than a field of the record.
                helper.setText(R.id.tv_type, "综合验光");
                helper.setText(R.id.tv_name, record.getTrea_visi_user_name());
            }

        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreatRecordModel record = records.get(position);
                // The ids are read from the host activity at click time, so this fragment needs no
                // arguments.
                RecordNavigator.openTreatRecord(getActivity(), position, records, record, 26, CompreLorvaniaDetailActivity.class,((HistoryRecordActivity)getActivity()).getTreatId(),((HistoryRecordActivity)getActivity()).getDeptId());
            }
        });

        // The first page is requested only after the list and adapter exist, because the callback
        // updates both.
        loadData();

    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_num",pageNum);
        params.put("page_size",pageSize);
        params.put("trea_id", ((HistoryRecordActivity)getActivity()).getTreatId());
        params.put("type", "yg");

        ApiRepository.getTreatRecordList(BaseApplication.getAppContext(),params,((HistoryRecordActivity)getActivity()).getDeptId())
                .subscribe(new ResultObserver<ListModel<TreatRecordModel>>() {

                    @Override
                    public void onSuccess(ListModel<TreatRecordModel> data) {
                        LoadingDialog2.dismiss();
                        // A refresh after three pages of 20 leaves only the fresh first page of at
                        // most 20 rows.
                        if (pageNum == 1) records.clear();
                        records.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                        // 20 rows leave the footer Idle for further paging; any shorter page,
                        // including an empty one, sets TheEnd.
                        if (pageSize > data.getList().size()) {
                            listView.setState(LoadingFooter.State.TheEnd);
                        } else {
                            listView.setState(LoadingFooter.State.Idle);
                        }
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a failed load-more lowers pageNum, so it is retried next time; a
                        // failed refresh stays on page 1.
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
