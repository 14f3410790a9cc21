/*
 * Lets the user search a list of terms and pick one. The intent supplies a row position, a term
 * type and a department id. loadTerms sends the type and any submitted keyword to
 * ApiRepository.getTermList and replaces the shown list with the result. Picking a row posts a
 * TermSelectedEvent through EventBusHost carrying the term, the type and the caller's position,
 * then closes the activity.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.common.event.TermSelectedEvent;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.util.LogUtils;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.SearchTitleBar;
import com.veltevik.net.bean.TermBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermSearchActivity extends BaseLibActivity  {

    /**
     * The caller's row index, read from the intent extra "position" (-1 when absent) and passed
     * back unchanged in the event.
     */
    private int position;
    private SearchTitleBar titleBar;
    private ListView listView;
    private CommonAdapter<TermBean> adapter = null;
    private List<TermBean> terms = new ArrayList<>();
    private String departmentId;
    /**
     * The last submitted search text; while it is empty, no term_content filter is sent.
     */
    private String keyword = "";
    /**
     * Term type from the intent extra "type", 1 when absent; it is sent with every query and
     * returned in the event.
     */
    private int type;

    @Override
    public void initBaseView() {
        // Views are bound before the first load because the load callback refreshes the adapter
        // that initViews creates.
        initViews();
        loadTerms();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_term_search;
    }

    public void initViews() {
        position = getIntent().getIntExtra("position", -1);
        type = getIntent().getIntExtra("type", 1);
        departmentId = getIntent().getStringExtra("depaId");

        titleBar = (SearchTitleBar) findViewById(R.id.search_title);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new CommonAdapter<TermBean>(this, terms, R.layout.ok_list_item) {
            @Override
            public void convert(ViewHolder holder, TermBean object) {
                // Each row shows only the term's content, in tv_name.
                holder.setText(R.id.tv_name, object.getTerm_content());
            }
        };
        listView.setAdapter(adapter);

        titleBar.setListener(new SearchTitleBar.OnSearchTitleListener() {
            @Override
            public void onClearClick() {
                titleBar.setReset();
            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 0 (IME_NULL) is what an Enter key sends. That action also needs a non-null
                // KeyEvent; the search action runs with or without one. Returning false lets
                // default handling continue.
                if (actionId == 0 || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (null != keyEvent || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        LogUtils.log("SearchActivity", "keywords=" + textView.getText().toString());
                        keyword = textView.getText().toString();
                        loadTerms();
                    }
                }
                return false;
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is the clicked row index; the event carries the caller's row, the
                // field read from the intent.
                EventBusHost.getInstance().post(new TermSelectedEvent(terms.get(position),type,TermSearchActivity.this.position));
                finish();
            }
        });
    }



    private void loadTerms() {

        // An empty keyword leaves out term_content, so only term_common_type and the department id
        // are sent. Submitting "abc" adds term_content=abc to the same map.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            map.put("term_content", keyword);
        }
        map.put("term_common_type", type);

        ApiRepository.getTermList(this, map, departmentId)
                .subscribe(new ResultObserver<List<TermBean>>() {
                    @Override
                    public void onSuccess(List<TermBean> object) {
                        // terms is refilled in place because it is the list the adapter was built
                        // on. A null result leaves the list cleared, so no rows show.
                        terms.clear();
                        if (object != null) {
                            terms.addAll(object);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
