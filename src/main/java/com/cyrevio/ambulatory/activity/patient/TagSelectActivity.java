/*
 * Lets the user pick patient labels from a paged, searchable server list and hands the picks back
 * through the event bus. initBaseView wires the search field, pull-to-refresh and load-more to
 * loadLabels, which reads the shared pageNum, keyword and pageSize fields and replaces or appends
 * rows in labelList. Tapping a row adds it to selectedList unless its label_id is already there,
 * and refreshSelectedTags redraws the chips and the count from that list. Confirm posts a
 * LabelListHolder wrapping selectedList and finishes; back finishes without posting.
 */
package com.cyrevio.ambulatory.activity.patient;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;

import com.cyrevio.app.R;
import com.cyrevio.app.holder.LabelListHolder;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.SearchEditText;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.utils.KeyboardUtils;
import com.veltevik.net.bean.LabelBean;
import com.veltevik.net.bean.ListModel;

import app.net.ApiRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：选择患者标签
 */
public class TagSelectActivity extends BaseLibActivity {

    private SearchEditText searchEdit;
    private TextView cancelText;
    private ImageView backImage;
    private TextView confirmText;
    private AutoLoadListView labelListView;
    private SwipeRefreshLayout swipeRefresh;
    private FlowLayout flowLayout;
    private TextView selectedNumberText;

    //标签列表
    private CommonAdapter<LabelBean> labelAdapter = null;
    /**
     * Backs the adapter directly; loadLabels changes this same list instance and then notifies, so
     * the field must not be reassigned.
     */
    private List<LabelBean> labelList = new ArrayList<>();

    /**
     * Also the end-of-list threshold: a response shorter than this marks the list as finished.
     */
    private int pageSize = 20;
    /**
     * Page to request next; 1 means a fresh load whose result replaces the rows.
     */
    private int pageNum = 1;
    // The page of the last successful response; load-more requests the page after it.
    private int loadedPageNum = 0;
    /**
     * Empty means no label_name filter is sent.
     */
    private String keyword = "";

    //标签选择列表
    private List<LabelBean> selectedList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_select;
    }

    @Override
    public void initBaseView() {
        searchEdit = (SearchEditText) findViewById(R.id.et_search);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        backImage = (ImageView) findViewById(R.id.img_back);
        confirmText = (TextView) findViewById(R.id.tv_search);
        labelListView = (AutoLoadListView) findViewById(R.id.autoload_listview);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        selectedNumberText = (TextView) findViewById(R.id.tv_selected_number);
        RefreshHelper.bind(swipeRefresh, labelListView, new ZmRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadLabels();
            }

            @Override
            public void onLoadMore() {
                // Derived from the last successful page rather than incrementing pageNum, so a
                // failed page is asked for again instead of skipped: after page 2 succeeds and
                // page 3 fails, the next load-more requests page 3 again.
                pageNum = loadedPageNum + 1;
                loadLabels();
            }
        });
        labelAdapter = new CommonAdapter<LabelBean>(TagSelectActivity.this,
                labelList, R.layout.item_history) {
            @Override
            public void convert(ViewHolder viewHolder, LabelBean bean) {
                viewHolder.setText(R.id.tv_time, bean.getLabel_name());
                // Rows reuse the history item layout; its more icon is hidden but keeps its space.
                viewHolder.getView(R.id.img_more).setVisibility(View.INVISIBLE);
            }
        };
        labelListView.setAdapter(labelAdapter);

        //搜索框设置
        searchEdit.setHint("搜索标签");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keyword changes here only when the field becomes empty, which reloads page 1
                // without a name filter. A non-empty keyword is only taken and sent from the
                // search key.
                String text = s.toString();
                if(TextUtils.isEmpty(text)){
                    keyword = text;
                    pageNum = 1;
                    KeyboardUtils.hideSoftInput(TagSelectActivity.this);

                    loadLabels();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                // Starts from page 1 with the current keyword, with or without an accompanying
                // KeyEvent. Returning false leaves the default editor handling in place.
                if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) { //点击搜索键
                    keyword = view.getText().toString();
                    pageNum = 1;
                    loadLabels();
                }
                return false;
            }
        });

        // The search header is switched to this screen's mode: cancel hidden, confirm and back
        // shown.
        cancelText.setVisibility(View.GONE);
        confirmText.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(TagSelectActivity.this);

                TagSelectActivity.this.finish();
            }
        });

        confirmText.setText("确定");
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands selectedList to LabelListHolder listeners on the event bus; nothing is
                // returned through an activity result.
                EventBusHost.getInstance().post(new LabelListHolder(selectedList));

                KeyboardUtils.hideSoftInput(TagSelectActivity.this);

                TagSelectActivity.this.finish();
            }
        });

        // The first load runs with pageNum 1 and an empty keyword, so it is unfiltered.
        loadLabels();

        labelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LabelBean bean = labelList.get(i);
                // Duplicates are found by label_id, not by object identity, so a label passed in
                // through the intent and the same label tapped in the list count as one, and a
                // second tap changes nothing.
                if(selectedList.size() > 0){
                    for(int j = 0; j < selectedList.size(); j ++){
                        if(selectedList.get(j).getLabel_id().equals(bean.getLabel_id())){
                            return;
                        }
                    }
                }

                selectedList.add(bean);

                refreshSelectedTags();
            }
        });

        // Replaces the empty initial list with the labels passed in under "tagList", so earlier
        // picks show as chips; the extra must be present, since size() is called on the result
        // directly.
        selectedList = getIntent().getParcelableArrayListExtra("tagList");
        if(selectedList.size() > 0) {
            refreshSelectedTags();
        }
    }

    private void loadLabels() {
        // Captured per request, so the response records the page it asked for even if pageNum has
        // changed since.
        final int requestPage = pageNum;
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        // Fixed values sent on every request alongside the paging fields.
        params.put("label_type", 2);
        params.put("order_type", 1);
        if(!TextUtils.isEmpty(keyword)) {
            params.put("label_name", keyword);
        }

        ApiRepository.getLabelList(this, params)
                .subscribe(new ResultObserver<ListModel<LabelBean>>() {
                    @Override
                    public void onSuccess(ListModel<LabelBean> result) {
                        loadedPageNum = requestPage;
                        // Reads the current pageNum, not requestPage, to decide between replacing
                        // and appending.
                        if (pageNum == 1) {
                            labelList.clear();
                        }

                        labelList.addAll(result.getList());

                        labelAdapter.notifyDataSetChanged();

                        // With pageSize 20, a response of 13 items sets TheEnd; exactly 20 leaves
                        // the footer Idle so another load-more can fire.
                        if (pageSize > result.getList().size()) {
                            labelListView.setState(LoadingFooter.State.TheEnd);
                        } else {
                            labelListView.setState(LoadingFooter.State.Idle);
                        }

                        // Stops the pull-to-refresh spinner after both refresh and load-more
                        // results.
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    //刷新标签集合
    private void refreshSelectedTags(){
        // Every chip gets a fixed 80×25 dp size with 3 dp margins, converted to pixels once per
        // redraw.
        int width = ScreenUtils.dp2px(TagSelectActivity.this, 80);
        int height = ScreenUtils.dp2px(TagSelectActivity.this, 25);
        int margin = ScreenUtils.dp2px(TagSelectActivity.this, 3);

        // All chips are rebuilt from selectedList on each call instead of adding or removing
        // single views.
        flowLayout.removeAllViews();

        for (int i = 0; i < selectedList.size(); i++) {
            final LabelBean bean = selectedList.get(i);

            // Before the first chip is added, the flow layout's height is switched to wrap content
            // so it grows with the chips.
            if(flowLayout.getChildCount() == 0){
                ViewGroup.LayoutParams params = flowLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                flowLayout.setLayoutParams(params);
            }

            View childView = LayoutInflater.from(this).inflate(R.layout.item_tag, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.setMargins(margin, margin, margin, margin);
            childView.setLayoutParams(layoutParams);

            TextView tvName = (TextView) childView.findViewById(R.id.tv_name);
            // The name view carries the label_id as its tag.
            tvName.setTag(bean.getLabel_id());
            tvName.setText(bean.getLabel_name());

            // The captured index stays valid because each removal is followed by a full redraw
            // that captures new indexes: removing chip 0 of 3 makes the old chip 1 index 0 on the
            // new views.
            final int position = i;
            ImageView imgCancel = (ImageView) childView.findViewById(R.id.img_cancel);
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedList.remove(position);

                    refreshSelectedTags();
                }
            });

            flowLayout.addView(childView);
        }

        // Shows the current selectedList size, including 0 after the last chip is removed.
        selectedNumberText.setText("已选标签：" + selectedList.size());
    }
}
