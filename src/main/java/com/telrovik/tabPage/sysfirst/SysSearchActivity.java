/*
 * Lets the user pick one item from a server search and sends it back through the event bus. Intent
 * extras fix the search type and context; initBaseView builds the views, then runs a first search
 * with an empty keyword. An editor action stores the new keyword and searches again. Every search
 * takes a new sequence number, so only the newest response refills the shared results list.
 * Tapping a row posts a SelectEvent and finishes the screen.
 */
package com.telrovik.tabPage.sysfirst;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.common.core.event.SelectEvent;
import app.common.util.EventBusHost;
import app.common.util.ResultObserver;
import app.net.ApiRepository;
import app.util.LogUtils;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.SearchTitleBar;
import com.veltevik.net.bean.AlleBean;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.DiagPrevBean;
import com.veltevik.net.bean.DiagSufxBean;
import com.veltevik.net.bean.OperationBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysSearchActivity extends BaseLibActivity {
    private ListView listView;
    private SearchTitleBar searchBar;
    /**
     * The adapter shows results, a list of mixed bean types chosen by searchType.
     */
    private CommonAdapter<Object> resultAdapter = null;
    private List<Object> results = new ArrayList<>();
    private String keyword = "";
    /**
     * This counter is raised on every search so late responses from older searches can be ignored.
     */
    private int searchSeq = 0;
    /**
     * Values 1 to 5 each select one ApiRepository search and its bean type; any other value sends
     * no request.
     */
    private int searchType = 1;
    private int pageNum = 1;
    /**
     * The caller's position extra, returned unchanged in the SelectEvent.
     */
    private int position = 0;
    private TextView emptyView;
    private String depaId = "";
    private String diagOphthal = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_search;
    }

    @Override
    public void initBaseView() {
        initViews();
        search();
    }

    public void initViews() {
        // Missing int extras default to 1 for position and type and 0 for pageNum; getStringExtra
        // gives null for a missing depaId or diag_ophthal.
        position = getIntent().getIntExtra("position", 1);
        searchType = getIntent().getIntExtra("type", 1);
        depaId = getIntent().getStringExtra("depaId");
        diagOphthal = getIntent().getStringExtra("diag_ophthal");
        pageNum = getIntent().getIntExtra("pageNum", 0);
        searchBar = (SearchTitleBar) findViewById(R.id.search_title);
        searchBar.setHint("请输入"+"");
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = (TextView) findViewById(R.id.tv_no_data);
        // Each row's name getter is chosen by the item's runtime type; any other type sets no
        // text.
        resultAdapter = new CommonAdapter<Object>(this, results, R.layout.ok_list_item) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                if (item instanceof DiagPrevBean) {
                    holder.setText(R.id.tv_name, ((DiagPrevBean) item).getDiag_pre_name());
                } else if (item instanceof DiagDiagBean) {
                    holder.setText(R.id.tv_name, ((DiagDiagBean) item).getDiag_name());
                } else if (item instanceof DiagSufxBean) {
                    holder.setText(R.id.tv_name, ((DiagSufxBean) item).getDiag_sufx_name());
                } else if (item instanceof AlleBean) {
                    holder.setText(R.id.tv_name, ((AlleBean) item).getAlle_name());
                } else if (item instanceof OperationBean) {
                    holder.setText(R.id.tv_name, ((OperationBean) item).getOper_name());
                }
            }
        };
        listView.setAdapter(resultAdapter);
        searchBar.setListener(new SearchTitleBar.SearchListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Searches for action id 3 (IME search), or for action id 0 (unspecified) with a
                // non-null key event. Returning false leaves default handling in place.
                if (actionId == 3 || (actionId == 0 && event != null)) {

                    LogUtils.log("SearchActivity", "keywords=" + v.getText().toString());

                    // The keyword is kept in a field so search() reads it.
                    keyword = v.getText().toString();

                    search();
                }
                return false;
            }
            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onSearchClick(View v) {

            }

            @Override
            public void onReset() {
                searchBar.setReset();
            }

            @Override
            public void onBack(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index picks the result, while SysSearchActivity.this.position is the
                // caller's extra; the click parameter shadows the field.
                EventBusHost.getInstance().post(new SelectEvent(results.get(position), SysSearchActivity.this.position, pageNum, searchType));
                finish();
            }
        });
    }

    private void search() {
        int i = searchType;
        // The sequence number is captured before the request so each callback can compare it with
        // the latest one.
        final int seq = ++searchSeq;
        Observable<?> observable = null;
        ResultObserver resultObserver = null;
        // The params map reaches the server only for type 2; the other types pass the keyword
        // directly.
        Map<String, Object> params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("key", keyword);
        }
        if (i == 1) {
            observable = ApiRepository.searchDiagPrev(this, depaId, keyword);
            resultObserver = new ResultObserver<List<DiagPrevBean>>() {
                @Override
                public void onSuccess(List<DiagPrevBean> data) {
                    // For example, if search 1 answers after search 2 has started, 1 != 2 and the
                    // stale list is dropped.
                    if (seq != searchSeq) return;
                    results.clear();
                    // A null response still clears the list, so the screen shows no rows.
                    if (data != null)
                        results.addAll(data);
                    resultAdapter.notifyDataSetChanged();
                }
            };
        } else if (i == 2) {
            // The diag_ophthal filter is added only for this type and only when the extra is
            // non-empty.
            if(!TextUtils.isEmpty(diagOphthal)) params.put("diag_ophthal", diagOphthal);
            observable = ApiRepository.searchDiagDiag(this, depaId, params);
            resultObserver = new ResultObserver<List<DiagDiagBean>>() {
                @Override
                public void onSuccess(List<DiagDiagBean> data) {
                    if (seq != searchSeq) return;
                    results.clear();
                    if (data != null)
                        results.addAll(data);
                    resultAdapter.notifyDataSetChanged();
                }
            };
        } else if (i == 3) {
            observable = ApiRepository.searchDiagSufx(this, depaId, keyword);
            resultObserver = new ResultObserver<List<DiagSufxBean>>() {
                @Override
                public void onSuccess(List<DiagSufxBean> data) {
                    if (seq != searchSeq) return;
                    results.clear();
                    if (data != null)
                        results.addAll(data);
                    resultAdapter.notifyDataSetChanged();
                }
            };
        } else if (i == 4) {
            observable = ApiRepository.searchAlle(this, depaId, keyword);
            resultObserver = new ResultObserver<List<AlleBean>>() {
                @Override
                public void onSuccess(List<AlleBean> data) {
                    if (seq != searchSeq) return;
                    results.clear();
                    if (data != null)
                        results.addAll(data);
                    resultAdapter.notifyDataSetChanged();
                }
            };
        } else if (i == 5) {
            observable = ApiRepository.searchOperation(this, depaId, keyword);
            resultObserver = new ResultObserver<List<OperationBean>>() {
                @Override
                public void onSuccess(List<OperationBean> data) {
                    if (seq != searchSeq) return;
                    results.clear();
                    if (data != null) results.addAll(data);
                    resultAdapter.notifyDataSetChanged();
                }
            };
        }
        // For an unknown type nothing is subscribed and the current results stay as they are.
        if (observable != null && resultObserver != null) {
            observable.subscribe(resultObserver);
        }
    }
}
