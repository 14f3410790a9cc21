/*
 * Shows a searchable list of user-info labels loaded from the API and hands the chosen one back
 * through the shared event bus. initBaseView builds the views and then loads the unfiltered list;
 * the search bar's editor action stores a keyword and reloads, and tapping a row posts a
 * UserInfoEvent with that item and closes the screen. The adapter and the activity share the same
 * items list, so a load refills that list in place and only needs to notify the adapter.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.common.core.event.UserInfoEvent;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.util.LogUtils;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.SearchTitleBar;
import com.veltevik.net.bean.LabelBean;
import com.veltevik.net.bean.ListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckSearchActivity extends BaseLibActivity {

    private ListView listView;
    private SearchTitleBar titleBar;
    private TextView noDataView;
    /**
     * Null until initViews runs; the load callback dereferences it, so views must be built before
     * any load completes.
     */
    private CommonAdapter<LabelBean> adapter = null;

    /**
     * Backing list of the adapter; it must be changed in place rather than replaced, or the
     * adapter would keep showing the old list.
     */
    private List<LabelBean> items = new ArrayList<>();

    /**
     * An empty keyword means no "key" filter is sent.
     */
    private String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_search;
    }

    @Override
    public void initBaseView() {
        initViews();
        // Runs after initViews because the success handler calls adapter.notifyDataSetChanged().
        loadLabels();
    }

    public void initViews() {
        titleBar = (SearchTitleBar) findViewById(R.id.search_title);
        listView = (ListView) findViewById(R.id.list_view);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        // Each row binds only the user name into tv_name.
        adapter = new CommonAdapter<LabelBean>(this, items, R.layout.ok_list_item) {
            @Override
            public void convert(ViewHolder holder, LabelBean item) {
                holder.setText(R.id.tv_name, item.getUser_name());
            }
        };
        listView.setAdapter(adapter);
        titleBar.setListener(new SearchTitleBar.SearchListener2() {
            @Override
            public void onClearClick(View v) {

            }

            @Override
            public void onReset() {
                titleBar.setReset();
            }

            @Override
            public void onBackClick(View v) {

                finish();
            }

            @Override
            public void onSearchClick(View v) {

            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only action ids 0 (unspecified) and 3 (IME search) trigger a search, whether or
                // not a key event accompanies them.
                if (actionId == 0 || actionId == 3) {

                    LogUtils.log("SearchActivity", "keywords=" + v.getText().toString());
                    // Stored so loadLabels can read it; clearing the text and searching again
                    // drops the filter, since an empty keyword omits "key".
                    keyword = v.getText().toString();
                    loadLabels();
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same items list the adapter displays, so it matches the
                // tapped row.
                EventBusHost.getInstance().post(new UserInfoEvent(items.get(position)));
                finish();
            }
        });
    }

    private void loadLabels() {

        // For keyword "li" the body is {key=li, is_enable=1, page_size=1000}; with no keyword only
        // is_enable and page_size are sent.
        Map<String, Object> input = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            input.put("key", keyword);
        }
        input.put("is_enable", 1);
        // A single page of up to 1000 entries is requested, with no further paging.
        input.put("page_size", 1000);
        ApiRepository.getUserInfoList(this, input).subscribe(new ResultObserver<ListModel<LabelBean>>() {
            @Override
            public void onSuccess(ListModel<LabelBean> response) {
                // Clearing first makes each search replace the results; a null list from the
                // server leaves the list empty.
                items.clear();
                if (response.getList() != null) {
                    items.addAll(response.getList());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
