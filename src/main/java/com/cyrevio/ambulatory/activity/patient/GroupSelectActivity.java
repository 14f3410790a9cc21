/*
 * Shows a paged, searchable list of groups fetched from the label API and hands the tapped one to
 * other screens through an event. Every load goes through loadLabels and is driven by pageNum and
 * keyword. Swipe refresh, the search key, the search button and clearing the field all reset
 * pageNum to 1, while load-more asks for the page after loadedPageNum. Responses for page 1
 * replace the list, later pages append to it, and a page shorter than pageSize marks the end.
 * Tapping a row posts a GroupSelectedEvent with its id and name and closes the screen.
 */
package com.cyrevio.ambulatory.activity.patient;

import com.cyrevio.app.R;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.EventBusHost;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.cyrevio.app.holder.GroupSelectedEvent;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.SearchEditText;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.telrovik.utils.KeyboardUtils;
import com.veltevik.net.bean.LabelBean;
import com.veltevik.net.bean.ListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择分组
 */
public class GroupSelectActivity extends BaseLibActivity {

    private SearchEditText searchEdit;
    private TextView cancelText, searchText;
    private AutoLoadListView listView;
    private SwipeRefreshLayout refreshLayout;

    private CommonAdapter<LabelBean> labelAdapter = null;
    private List<LabelBean> labelList = new ArrayList<>();

    /**
     * Fixed at 20 rows per request; pageNum is the page the next request asks for.
     */
    private int pageSize = 20, pageNum = 1;
    // The page of the last successful response; load-more requests the page after it.
    private int loadedPageNum = 0;
    /**
     * While empty, no name filter is sent.
     */
    private String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_select;
    }

    private void loadLabels() {
        // Captured at call time, so loadedPageNum records the page this request asked for even if
        // pageNum changes before the response.
        final int requestPage = pageNum;
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        // label_type and order_type are always sent as 1.
        params.put("label_type", 1);
        params.put("order_type", 1);
        if (!TextUtils.isEmpty(keyword))
            params.put("label_name", keyword);
        ApiRepository.getLabels(this, params)
                .subscribe(new ResultObserver<ListModel<LabelBean>>() {
                    @Override
                    public void onSuccess(ListModel<LabelBean> result) {
                        loadedPageNum = requestPage;

                        // Decided by pageNum when the response arrives: at 1 the rows are
                        // replaced, otherwise the new page is appended after earlier ones.
                        if (pageNum == 1) {
                            labelList.clear();
                        }
                        labelList.addAll(result.getList());
                        labelAdapter.notifyDataSetChanged();
                        // A short page ends paging. With pageSize 20, a page of 13 sets TheEnd,
                        // while a full page of 20 sets Idle so scrolling can load another. If the
                        // last page holds exactly 20, the next request returns fewer rows and ends
                        // paging then.
                        if (pageSize > result.getList().size()) {
                            listView.setState(LoadingFooter.State.TheEnd);
                        } else {
                            listView.setState(LoadingFooter.State.Idle);
                        }
                        // Stops the swipe spinner once the page is shown.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void initBaseView() {


        // 控件ID
        searchEdit = (SearchEditText) this.findViewById(R.id.et_search);
        cancelText = (TextView) this.findViewById(R.id.tv_cancel);
        searchText = (TextView) this.findViewById(R.id.tv_search);
        listView = (AutoLoadListView) this.findViewById(R.id.autoload_listview);
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh);

        // RefreshHelper connects the swipe gesture and the list's bottom-reached loading to these
        // two callbacks.
        RefreshHelper.setup(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests the page after the last one loaded.
                pageNum = loadedPageNum + 1;
                loadLabels();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadLabels();
            }
        });

        labelAdapter = new CommonAdapter<LabelBean>(this, labelList, R.layout.item_history) {
            @Override
            public void convert(ViewHolder holder, LabelBean item) {
                holder.setText(R.id.tv_time, item.getLabel_name());
                ImageView imgMore = (ImageView) holder.getView(R.id.img_more);
                // INVISIBLE rather than GONE keeps the arrow's space in the row layout.
                imgMore.setVisibility(View.INVISIBLE);
            }
        };

        listView.setAdapter(labelAdapter);

        searchText.setHint("搜索分组");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keyword is taken only on the search key, the search button, or when the field is
                // emptied. Emptying it reloads page 1 without a filter.
                if (!TextUtils.isEmpty(s.toString())) {
                    // While the field has text, the search button replaces cancel; an empty field
                    // shows cancel again.
                    searchText.setVisibility(View.VISIBLE);
                    cancelText.setVisibility(View.GONE);
                } else {
                    searchText.setVisibility(View.GONE);
                    cancelText.setVisibility(View.VISIBLE);
                    KeyboardUtils.hideSoftInput(GroupSelectActivity.this);
                    keyword = "";
                    pageNum = 1;
                    loadLabels();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false and
                // gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString();
                    pageNum = 1;
                    loadLabels();
                    return true;
                }
                return false;
            }
        });

        // Cancel closes the screen without posting an event.
        cancelText.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            finish();
        });

        searchText.setOnClickListener(view -> {
            keyword = searchEdit.getText().toString();
            pageNum = 1;
            loadLabels();
        });

        // First load asks for page 1 with no filter.
        loadLabels();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes labelList directly, since the adapter is bound to that list.
                LabelBean bean = labelList.get(position);
                EventBusHost.getInstance().post(new GroupSelectedEvent(bean.getLabel_id(), bean.getLabel_name()));
                KeyboardUtils.hideSoftInput(GroupSelectActivity.this);
                finish();
            }
        });
    }


}
