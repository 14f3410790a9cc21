/*
 * Lists the outpatient records for the host's treatment id, with pull-to-refresh and load-more
 * paging. initViews binds the refresh callbacks to loadData, renders rows through a CommonAdapter
 * over the records list, and starts the first load. loadData requests one page of type "bl"
 * records and either replaces or appends rows. Tapping a row hands the whole list, the row index
 * and the host's ids to RecordNavigator along with OutpatientRecordsDetailActivity. The host must
 * be a HistoryRecordActivity, because the ids come from casting getActivity().
 */
package com.telrovik.record;

import com.telrovik.history.R;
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
import com.telrovik.record.out.OutpatientRecordsDetailActivity;
import com.telrovik.utils.RecordNavigator;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.TreatRecordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门诊病历
 */
public class OutpatientRecordsFragment extends BaseFragment {

    private AutoLoadListView listView;
    private SwipeRefreshLayout refreshLayout;
    private CommonAdapter<TreatRecordModel> adapter = null;
    /**
     * Backing list shared by the adapter, the click handler and loadData; click positions index
     * directly into it.
     */
    private List<TreatRecordModel> records = new ArrayList<>();
    /**
     * 1-based page number. A refresh sets it to 1, load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Reuses the fragment_comprehensive_lorvania layout, which must contain the autoload_listview
     * and swipe_refresh ids looked up in initViews.
     */
    @Override
    protected int getLayoutId() {
        //fragment的内容布局
        return R.layout.fragment_comprehensive_lorvania;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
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
        adapter = new CommonAdapter<TreatRecordModel>(getActivity(), records, R.layout.item_history) {
            @Override
            public void convert(ViewHolder holder, TreatRecordModel record) {
                holder.setText(R.id.tv_time, record.getTrea_visi_time());
                holder.setText(R.id.tv_dept, record.getDepa_name());
                holder.setText(R.id.tv_type, record.getDiag_name());
                holder.setText(R.id.tv_name, record.getTrea_visi_user_name());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreatRecordModel treatRecordModel = records.get(position);
                // Passes the whole list and the row index along with the clicked record, plus the
                // fixed value 28 and the host's treatment and department ids.
                RecordNavigator.openTreatRecord(getActivity(), position, records, treatRecordModel,
                        28, OutpatientRecordsDetailActivity.class,
                        ((HistoryRecordActivity) getActivity()).getTreatId(),
                        ((HistoryRecordActivity) getActivity()).getDeptId());
            }
        });
        // The first page loads as soon as the views are ready, without waiting for a pull.
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        params.put("trea_id", ((HistoryRecordActivity) getActivity()).getTreatId());
        params.put("type", "bl");
        ApiRepository.getTreatRecordList(BaseApplication.getAppContext(),
                params,
                ((HistoryRecordActivity) getActivity()).getDeptId()).subscribe
                (new ResultObserver<ListModel<TreatRecordModel>>() {
                    @Override
                    public void onSuccess(ListModel<TreatRecordModel> data) {
                        LoadingDialog2.dismiss();
                        // Page 1 clears the old rows first, so a refresh shows only fresh data
                        // while later pages extend the list.
                        if (pageNum == 1) {
                            records.clear();
                        }
                        records.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                        // Fewer rows than pageSize means the last page. With 20 per page, a reply
                        // of 7 rows sets TheEnd, while a full 20 keeps the footer Idle for the
                        // next load-more.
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
                        LoadingDialog2.dismiss();
                        refreshLayout.setRefreshing(false);
                        // Rolls back the load-more increment so a retry requests the same page.
                        // Page 1 stays at 1, because a refresh never incremented it.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }

}
