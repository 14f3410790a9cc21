package com.cyrevio.ambulatory.hospt;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.util.ToastUtils;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.cyrevio.ambulatory.hospt.adapter.SearchItemAdapter;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.renvovik.commonlib.view.SearchTitleBar;
import com.veltevik.net.bean.amb.SearchHosiptalBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Searches hospitals by keyword and returns the chosen one to the caller as an activity result.
 * Submitting a keyword from the search title bar, or pulling to refresh, resets page to 1, clears
 * hospitalList and requests the first page. Scrolling to the end requests the next page with the
 * same keyword. Responses arrive on the main thread through a GTObserver kept in disposables, and
 * each non-empty page is added to the adapter and advances page. Tapping a row finishes with
 * RESULT_OK, putting the hospital's name and tenant id in the extras.
 */
public class SearchActivity extends BaseLibActivity implements CustomRecyclerView.RefreshListener {

    public static final int REQUEST_CODE = 101;

    private CustomRecyclerView recyclerView;
    private SearchTitleBar titleBar;
    private TextView noDataView;

    private LinearLayoutManager layoutManager;
    private SearchItemAdapter adapter;

    /**
     * Last submitted search text; onLoadMore and onRefresh search with it again.
     */
    private String keyword = "";
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;
    private String selectedName = "";
    private String selectedId = "";
    /**
     * Given to the adapter at creation; the row click handler reads hospitals from it by position.
     */
    private ArrayList<SearchHosiptalBean.SearchHosiptalListData> hospitalList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_hosiptal;
    }

    @Override
    public void initBaseView() {

        recyclerView = (CustomRecyclerView) findViewById(R.id.crv);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        titleBar = (SearchTitleBar) findViewById(R.id.search_title);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchItemAdapter(R.layout.item_searh_hosiptal, hospitalList);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnDataChangeListener(this);
        setListener();
    }

    private void setNoDataVisible(boolean visible) {
        // Passing true hides the no-data text and false shows it; callers pass true when rows have
        // arrived.
        noDataView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void searchHospitals() {
        // Requests 10 results for the current keyword and page, runs the call on an io thread and
        // delivers it on the main thread.
        disposables.add(RetrofitFactory.createApi(this)
                .searchTenants(keyword, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<SearchHosiptalBean>() {
                    @Override
                    public void onNext(SearchHosiptalBean bean) {
                        recyclerView.setRefreshing(false);
                        // Status "000" with data counts as success; any other response shows the
                        // no-data text and toasts the server's message.
                        if (bean.getStatus().equals("000") && bean.getData() != null) {
                            if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
                                setNoDataVisible(true);
                                // page advances only here, so an empty or failed response leaves
                                // the same page to be requested next time.
                                page++;
                                adapter.addData(bean.getData().getList()
                                        , true);
                            } else {
                                // An empty first page means no hits at all, so the no-data text
                                // shows; an empty later page only stops further loading.
                                if (page == 1) {
                                    setNoDataVisible(false);
                                }
                                adapter.setHasMore(false);
                            }
                        } else {
                            setNoDataVisible(false);
                            ToastUtils.show(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh indicator but leaves page, the list and the no-data
                        // text unchanged.
                        super.onError(e);
                        if (recyclerView != null) {
                            recyclerView.setRefreshing(false);
                        }

                    }
                }));
    }


    @Override
    public void onLoadMore() {
        // Fetches the page after the last one received, using the current keyword.
        searchHospitals();
    }

    private void setListener() {
        titleBar.setListener(new SearchTitleBar.TitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onClearClick() {
                titleBar.setReset();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action may come without a key event. Returning false
                // leaves the editor action to default handling.
                if ((actionId == android.view.KeyEvent.KEYCODE_UNKNOWN) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {

                    LogUtils.log("SearchActivity", "keywords=" + v.getText().toString());
                    keyword = v.getText().toString();
                    // A new keyword restarts paging from the first page, with an empty list.
                    page = 1;
                    hospitalList.clear();
                    adapter.notifyDataSetChanged();
                    searchHospitals();
                }
                return false;
            }
        });

        recyclerView.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes hospitalList directly.
                selectedName = hospitalList.get(position).getName();
                selectedId = hospitalList.get(position).getTenantId();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("name", selectedName);
                bundle.putString("nameid", selectedId);
                intent.putExtras(bundle);
                // The caller finds the hospital name under "name" and its tenant id under
                // "nameid".
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Repeats the current keyword from page 1, the same reset the search action performs.
        page = 1;
        hospitalList.clear();
        adapter.notifyDataSetChanged();
        searchHospitals();
    }
}
