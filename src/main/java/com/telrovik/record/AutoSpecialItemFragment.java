/*
 * Shows one template's records page by page. initViews binds pull-to-refresh and load-more to
 * loadData, sets an adapter over the records list, reads the template code and ids from the
 * arguments, and requests the first page. Refresh resets pageNum to 1 and load-more increments it
 * before each request. The callback clears the list only for page 1, and on failure it steps
 * pageNum back. A tapped row hands the list, its index and AutoSpecialDetailActivity to
 * RecordNavigator. The host must be a HistoryRecordActivity, because loadData casts it.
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
import com.telrovik.utils.RecordNavigator;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.TemplateRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoSpecialItemFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;

    private AutoLoadListView listView;
    private CommonAdapter<TemplateRecordBean> adapter = null;

    /**
     * The adapter reads this list directly, so it is changed in place and followed by
     * notifyDataSetChanged, and clicks index into it.
     */
    private List<TemplateRecordBean> records = new ArrayList<>();

    private int pageNum = 1;
    private int pageSize = 20;
    private int position=0;
    private String template_code;
    private String visiId;
    private String deptId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_item;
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

        adapter = new CommonAdapter<TemplateRecordBean>(getActivity(), records, R.layout.item_history) {
            @Override
            public void convert(ViewHolder helper, TemplateRecordBean record) {
                helper.setText(R.id.tv_time, record.getTrea_visi_time());
                helper.setText(R.id.tv_dept, record.getDiag_name());
                helper.setText(R.id.tv_type, record.getTemplate_name());
                helper.setText(R.id.tv_name, record.getTrea_visi_user_name());
            }

        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TemplateRecordBean record = records.get(position);
                RecordNavigator.openTemplateRecord(getActivity(), position, records, record,AutoSpecialDetailActivity.class,template_code,visiId,deptId);
            }
        });

        // The arguments Bundle comes from the tab builder and must exist. It is read before the
        // first loadData because the request needs template_code and visiId.
        Bundle bundle=getArguments();
        template_code=bundle.getString("template_code");
        visiId=bundle.getString("visi_id");
        deptId=bundle.getString("depa_id");
        position=bundle.getInt("position");
        loadData();

    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("template_code", template_code);
        params.put("visi_id", visiId);
        params.put("page_num",pageNum);
        params.put("page_size",pageSize);
        // The treatment id comes from the host activity, not the arguments; the host's department
        // id is passed to the request separately.
        params.put("trea_id", ((HistoryRecordActivity)getActivity()).getTreatId());
        ApiRepository.getTemplateRecordList(BaseApplication.getAppContext(),params,((HistoryRecordActivity)getActivity()).getDeptId())
                .subscribe(new ResultObserver<ListModel<TemplateRecordBean>>() {

                    @Override
                    public void onSuccess(ListModel<TemplateRecordBean> data) {
                        LoadingDialog2.dismiss();
                        // Page 1 replaces the rows and later pages append, so page 2 adds up to 20
                        // rows after the first 20.
                        if (pageNum == 1) records.clear();
                        records.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                        // A page shorter than pageSize ends the list: 20 rows leave the footer
                        // Idle, while 7 rows set it to TheEnd.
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
                        // Undoes onLoadMore's increment so the next load-more asks for the same
                        // page again; page 1 is never lowered.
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
