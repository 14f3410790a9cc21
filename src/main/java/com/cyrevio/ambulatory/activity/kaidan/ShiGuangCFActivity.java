/*
 * Lists one patient's prescriptions page by page, filtered by a flag chosen in a radio group, and
 * draws each entry's sub-items through OptoItemViewFactory. pageNum is the page to request and
 * loadedPageNum the last page that succeeded. onResume, pull-to-refresh and a filter change all
 * reset to page 1, while load-more asks for loadedPageNum + 1. loadData clears items on page 1 and
 * otherwise appends, then sets the footer to TheEnd when a page comes back shorter than pageSize.
 * An add button appears only when the stored tenant's opto list contains 1.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.net.ApiRepository;

import com.google.gson.Gson;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.VerticalSwipeRefreshLayout;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.bean.record.OptoItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//视光处方列表界面
public class ShiGuangCFActivity extends BaseLibActivity {
    /**
     * Paged list of lorvania prescriptions for one patient, filtered by opto_flag.
     */
    private AutoLoadListView listView;
    private RadioButton rbOne, rbTwo, rbThree, rbFour, rbFive;
    private RadioGroup radioGroup;
    private List<OptoItemBean> items = new ArrayList<>();
    private CommonAdapter<OptoItemBean> adapter = null;
    private String patiId;
    /**
     * Also the end-of-list threshold. Example: a page of 13 items sets TheEnd, and a page of
     * exactly 20 leaves the footer Idle, so one more load-more is possible.
     */
    private int pageSize = 20;
    private int pageNum = 1;
    // The page of the last successful response; load-more requests the page after it.
    private int loadedPageNum = 0;
    private VerticalSwipeRefreshLayout swipeRefresh;
    /**
     * Starts at "1", the value rb_one sets; it is sent as opto_flag on every request.
     */
    private String optoFlag = "1";
    private TextView titleText;
    private TextView backIcon;
    private TextView rightText;

    /**
     * Entries of type 0 and 1 are shown in pairs, all other types one by one. A 0/1 entry is
     * paired with the next entry only if that one is also 0/1. Otherwise it is skipped, unless it
     * is the only entry in the list. A paired partner is not shown again on its own. Example with
     * types [0,1,2]: index 0 pairs with 1, index 1 is passed over as the partner, index 2 is single.
     */
    private void fillLayout(LinearLayout linearLayout, OptoItemBean bean) {
        // Clearing first means a repeated bind of the same row container does not stack sub-views
        // from an earlier item.
        linearLayout.removeAllViews();
        View itemLayoutView;
        List<OptoItemBean.ListBean> list = bean.getList();
        // A null or empty sub-list leaves the row's content area blank.
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            OptoItemBean.ListBean listBean = list.get(i);
            int optoType = listBean.getOpto_type();
            if (optoType == 0 || optoType == 1) {
                if (list.size() > (i + 1)) {
                    OptoItemBean.ListBean listBean1 = list.get(i + 1);
                    int optoType1 = listBean1.getOpto_type();
                    if (optoType1 == 0 || optoType1 == 1) {
                        itemLayoutView = OptoItemViewFactory.createSelectableDoubleItemLayout(this, bean, listBean, listBean1);
                        i++;
                    } else {
                        // Example with types [1,2]: index 0 is 0/1 but its neighbour is not, so it
                        // is skipped; index 1 is shown alone.
                        continue;
                    }
                } else if (list.size() == 1) {
                    itemLayoutView = OptoItemViewFactory.createSelectableItemLayout(this, bean, listBean);
                } else {
                    continue;
                }
                linearLayout.addView(itemLayoutView);
            } else {
                itemLayoutView = OptoItemViewFactory.createSelectableItemLayout(this, bean, listBean);
                linearLayout.addView(itemLayoutView);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sg_cf;
    }

    @Override
    public void initBaseView() {
        patiId = getIntent().getStringExtra("pati_id");
        initViews();
        titleText.setText("视光处方");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 each time the screen becomes visible, including its first display after
        // initBaseView.
        pageNum = 1;
        loadData();
    }

    private void loadData() {
        // Captured so loadedPageNum records the page this response answered, even if pageNum
        // changes before the call returns.
        final int requestPage = pageNum;
        Map<String, Object> map = new HashMap<>();
        map.put("opto_flag", optoFlag);
        map.put("pati_id", patiId);
        map.put("page_num", pageNum);
        map.put("page_size", pageSize);
        ApiRepository.queryOptoList(this, map).subscribe(new ResultObserver<ListModel<OptoItemBean>>() {
            @Override
            public void onSuccess(ListModel<OptoItemBean> listModel) {
                loadedPageNum = requestPage;
                if (pageNum == 1) {
                    items.clear();
                }
                items.addAll(listModel.getList());
                adapter.notifyDataSetChanged();
                // The refresh spinner and the footer state are updated only on this success path.
                if (listModel.getList().size() < pageSize) {
                    listView.setState(LoadingFooter.State.TheEnd);
                } else {
                    listView.setState(LoadingFooter.State.Idle);
                }
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    public void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        backIcon = (TextView) findViewById(R.id.icon_back);
        backIcon.setOnClickListener(view -> finish());
        rightText = (TextView) findViewById(R.id.right_sel);
        rightText.setText(getString(R.string.add_opto));

        String tenantListString = SpUtils.getString(this, "tenant_list");
        // tenant_list is parsed as one TenantBean. When nothing parses, tenantBean is null and the
        // add button keeps its layout state.
        LoginBean.TenantBean tenantBean = new Gson().fromJson(tenantListString, LoginBean.TenantBean.class);
        if (tenantBean != null) {
            if (tenantBean.getOptoList() != null && tenantBean.getOptoList().size() > 0 && tenantBean.getOptoList().contains(1)) {
                rightText.setVisibility(View.VISIBLE);
                rightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pati_id", patiId);
                        openActivityAndFinish(LorvaniaAddActivity.class, bundle, false);
                    }
                });
            }
        }
        rbOne = (RadioButton) findViewById(R.id.rb_one);
        rbTwo = (RadioButton) findViewById(R.id.rb_two);
        rbThree = (RadioButton) findViewById(R.id.rb_three);
        rbFour = (RadioButton) findViewById(R.id.rb_four);
        rbFive = (RadioButton) findViewById(R.id.rb_five);
        radioGroup = (RadioGroup) findViewById(R.id.rg_group);
        listView = (AutoLoadListView) findViewById(R.id.autoload_listview);
        swipeRefresh = (VerticalSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        RefreshHelper.bind(swipeRefresh, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() { //加载更多
                // Example: loadedPageNum 2 requests page 3; if that call fails, loadedPageNum
                // stays 2, so the next load-more asks for page 3 again.
                pageNum = loadedPageNum + 1;
                loadData();
            }

            @Override
            public void onRefresh() { //下拉刷新
                pageNum = 1;
                loadData();
            }
        });
        adapter = new CommonAdapter<OptoItemBean>(this, items, R.layout.item_sgcf) {
            @Override
            public void convert(ViewHolder holder, OptoItemBean item) {
                holder.setText(R.id.tv_doctor, item.getOpto_doctor());
                holder.setText(R.id.tv_time, item.getOpto_time());
                //内容展示
                LinearLayout cfLayout = (LinearLayout) holder.getView(R.id.ll_content);
                fillLayout(cfLayout, item);
            }
        };
        listView.setAdapter(adapter);
        // rb_one to rb_four send "1" to "4" and rb_five sends an empty flag. Any other id returns
        // without reloading; otherwise the list restarts at page 1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int rbId) {
                if (rbId == R.id.rb_one) {
                    optoFlag = "1";
                } else if (rbId == R.id.rb_two) {
                    optoFlag = "2";
                } else if (rbId == R.id.rb_three) {
                    optoFlag = "3";
                } else if (rbId == R.id.rb_four) {
                    optoFlag = "4";
                } else if (rbId == R.id.rb_five) {
                    optoFlag = "";
                } else {
                    return;
                }
                pageNum = 1;
                loadData();
            }
        });
    }
}
