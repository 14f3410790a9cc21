/*
 * Shows one tab's exam history records for the current treatment, loaded page by page from the API
 * with pull-to-refresh and load-more. The "position" argument picks the request: tab 6 uses a
 * separate endpoint, tab 0 sends no type filter, and other tabs send a type from
 * RecordTypeConstants. Results accumulate in items, which backs the list adapter. The refresh and
 * load-more handlers and both loaders share pageNum, which is rolled back when a load fails.
 * Tapping a row opens the detail activity for its template id and passes the record and its
 * neighbours of the same template.
 */
package com.telrovik.record;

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
import com.telrovik.history.R;
import com.telrovik.record.special.BinocularFirstActivity;
import com.telrovik.record.special.BinocularFollowActivity;
import com.telrovik.record.special.LowVersionFirstActivity;
import com.telrovik.record.special.LowVersionFollowActivity;
import com.telrovik.record.special.OKCjActivity;
import com.telrovik.record.special.OKFcActivity;
import com.telrovik.record.special.OKFfActivity;
import com.telrovik.record.special.OKSdActivity;
import com.telrovik.record.special.RGPCjActivity;
import com.telrovik.record.special.RGPFcActivity;
import com.telrovik.record.special.RGPFfActivity;
import com.telrovik.record.special.RGPSdActivity;
import com.telrovik.record.special.StrabismusActivity;
import com.telrovik.record.special.quguang.QGRecordBeforeActivity;
import com.veltevik.net.bean.HistoryItemBean;
import com.veltevik.net.bean.ListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialItemFragment extends BaseFragment {

    private AutoLoadListView listView;
    private SwipeRefreshLayout swipeRefresh;

    private CommonAdapter<HistoryItemBean> adapter = null;
    private List<HistoryItemBean> items = new ArrayList<>();

    /**
     * 1-based page index sent as page_num; on page 1 the list is replaced rather than appended to.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Tab index from the fragment arguments, read in initViews before the first load.
     */
    private int position = 0;

    /**
     * 跳转到详情页，并带上同类记录中相邻的上一条和下一条
     */
    private void navigateToDetail(Class clazz, HistoryItemBean bean) {
        Bundle bundle = new Bundle();

        // Builds the subset of loaded records that share the clicked record's temp_id, in list
        // order. pos is set to list.size() - 1 at the last record whose trea_id matches the
        // clicked one; when that record is the clicked one, pos is its index in the subset.
        List<HistoryItemBean> list = new ArrayList<>();
        int pos = 0;
        //把需要的存到新的list中
        for (int i = 0; i < items.size(); i++) {
            HistoryItemBean itemBean = items.get(i);
            //如果这一个的temp_id和我们选择的一样，我们就添加它
            if(itemBean.getTemp_id() == bean.getTemp_id()){
                list.add(itemBean);
            }
            //查找当前bean的位置
            if (itemBean.getTrea_id() == bean.getTrea_id()) {
                pos = list.size() - 1;
            }
        }

        //取需要的上层和下层
        if(list.size() > 1){
            if(pos == 0){
                if(list.size() == 2){
                    bundle.putParcelable("next", list.get(1));
                }else{
                    bundle.putParcelable("prev", list.get(1));
                    bundle.putParcelable("next", list.get(2));
                }
            }else if(pos == list.size() - 1){
                if(list.size() == 2){
                    bundle.putParcelable("prev", list.get(0));
                }else{
                    bundle.putParcelable("prev", list.get(pos - 2));
                    bundle.putParcelable("next", list.get(pos - 1));
                }
            }else{
                bundle.putParcelable("prev", list.get(pos - 1));
                bundle.putParcelable("next", list.get(pos + 1));
            }
        }

        bundle.putParcelable("bean", bean);
        // The treatment and department ids come from the host, which must be
        // HistoryRecordActivity.
        bundle.putString("pTreatId", ((HistoryRecordActivity) getActivity()).getTreatId());
        bundle.putString("deptId", ((HistoryRecordActivity) getActivity()).getDeptId());
        openActivityAndFinish(clazz, bundle, false);
    }

    @Override
    protected void initViews() {
        listView = (AutoLoadListView) rootView.findViewById(R.id.autoload_listview);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);

        // Load-more advances pageNum before loading, and refresh resets it to 1; both show the
        // loading dialog, which the success and error callbacks dismiss.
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

        adapter = new CommonAdapter<HistoryItemBean>(getActivity(), items, R.layout.item_history) {
            @Override
            public void convert(ViewHolder holder, HistoryItemBean bean) {
                holder.setText(R.id.tv_time, bean.getCheck_time());
                holder.setText(R.id.tv_dept, bean.getDepart_name());
                holder.setText(R.id.tv_type, ExamTypes.getTypeName(bean.getTemp_id()));
                holder.setText(R.id.tv_name, bean.getDoctor_name());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HistoryItemBean bean = items.get(position);
                Class clazz = null;
                // Each template id maps to its detail activity. 22 and 23 share
                // QGRecordBeforeActivity, and any id with no case leaves clazz null, so the tap
                // does nothing.
                switch (bean.getTemp_id()) {
                    case 4:// rgp 4 初检
                        clazz = RGPCjActivity.class;
                        break;
                    case 5:// rgp 5 试戴
                        clazz = RGPSdActivity.class;
                        break;
                    case 6:// rgp 6 分发
                        clazz = RGPFfActivity.class;
                        break;
                    case 7:// rgp 7 复查
                        clazz = RGPFcActivity.class;
                        break;
                    case 8:// ok 8 初检
                        clazz = OKCjActivity.class;
                        break;
                    case 9:// ok 9 试戴
                        clazz = OKSdActivity.class;
                        break;
                    case 10:// ok 10 分发
                        clazz = OKFfActivity.class;
                        break;
                    case 13:// ok 13 复查
                        clazz = OKFcActivity.class;
                        break;
                    case 14:// 斜弱视 14
                        clazz = StrabismusActivity.class;
                        break;
                    case 15:// 低视力首诊 15
                        clazz = LowVersionFirstActivity.class;
                        break;
                    case 16:// 低视力随访 16
                        clazz = LowVersionFollowActivity.class;
                        break;
                    case 11:// 双眼视首诊 11
                        clazz = BinocularFirstActivity.class;
                        break;
                    case 12:// 双眼视随访 12
                        clazz = BinocularFollowActivity.class;
                        break;
                    case 22:// 屈光手术 术前 22
                    case 23:// 屈光手术 术后 23
                        clazz = QGRecordBeforeActivity.class;
                        break;
                }
                if (clazz != null) {
                    navigateToDetail(clazz, bean);
                }
            }
        });

        // position must be set before loadData, which uses it to pick the endpoint and the type
        // filter.
        position = getArguments().getInt("position");
        loadData();
    }

    private void loadHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        params.put("trea_id", ((HistoryRecordActivity) getActivity()).getTreatId());
        // Tab 0 sends no temp_type; tab n sends tempTypes[n - 1], so tab 3 sends tempTypes[2].
        if (position > 0) {
            params.put("temp_type", RecordTypeConstants.tempTypes[position - 1]);
        }

        ApiRepository.getHistoryList(BaseApplication.getAppContext(), params, ((HistoryRecordActivity) getActivity()).getDeptId())
                .subscribe(new ResultObserver<ListModel<HistoryItemBean>>() {
                    @Override
                    public void onSuccess(ListModel<HistoryItemBean> modelBeanListModel) {
                        LoadingDialog2.dismiss();

                        // A first-page response replaces the list, so a refresh drops the old
                        // rows; later pages append.
                        if (pageNum == 1) {
                            items.clear();
                        }

                        items.addAll(modelBeanListModel.getList());
                        adapter.notifyDataSetChanged();
                        // A short page marks the end: with pageSize 20, a page of 13 rows sets
                        // TheEnd, while exactly 20 leaves the footer Idle so another page may be
                        // requested.
                        listView.setState((pageSize > modelBeanListModel.getList().size()) ? LoadingFooter.State.TheEnd : LoadingFooter.State.Idle);
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoing the increment from onLoadMore lets the next load-more request
                        // the same page again; page 1 stays at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        LoadingDialog2.dismiss();
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * position为6的标签页使用另一个接口加载
     */
    private void loadOtherHistory() {
        // Sends the same paging and treatment parameters as loadHistory but no temp_type; the
        // callbacks update items, pageNum and the footer exactly as loadHistory's do.
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        params.put("trea_id", ((HistoryRecordActivity) getActivity()).getTreatId());

        ApiRepository.getOtherHistoryList(BaseApplication.getAppContext(), params, ((HistoryRecordActivity) getActivity()).getDeptId())
                .subscribe(new ResultObserver<ListModel<HistoryItemBean>>() {
                    @Override
                    public void onSuccess(ListModel<HistoryItemBean> modelBeanListModel) {
                        LoadingDialog2.dismiss();

                        if (pageNum == 1) {
                            items.clear();
                        }

                        items.addAll(modelBeanListModel.getList());
                        adapter.notifyDataSetChanged();
                        listView.setState((pageSize > modelBeanListModel.getList().size()) ? LoadingFooter.State.TheEnd : LoadingFooter.State.Idle);
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        LoadingDialog2.dismiss();
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }


    private void loadData() {
        // Both branches read pageNum and write into the same items list, so a given fragment uses
        // only one endpoint, fixed by its position.
        if (position == 6) {
            loadOtherHistory();
        } else {
            loadHistory();
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_item;
    }

    @Override
    public void initData() {

    }
}
