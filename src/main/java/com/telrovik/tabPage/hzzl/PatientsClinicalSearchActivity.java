/*
 * Searches treatment records for the stored department by keyword and shows them in a paged,
 * pull-to-refresh list. While no results are listed, it shows a stored history of up to ten recent
 * keywords. A new search (send or enter in the field) or a tap on a history entry sets the shared
 * keyword and resets the page number, then calls loadTreatments, which replaces the list on page 1
 * and appends to it on later pages. Refresh and load-more from RefreshHelper reuse the same
 * keyword and page counter. Waiting patients get an accept button that posts to the server and, on
 * success, broadcasts an ExamSavedEvent, which this screen also listens for to reload from page 1.
 */
package com.telrovik.tabPage.hzzl;

import com.telrovik.history.R;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.util.SpUtil;
import app.event.ExamSavedEvent;

import com.alibaba.fastjson.JSON;
import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.patient.TreatmentListBean;
import com.veltevik.net.bean.record.TreatmentBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PatientsClinicalSearchActivity extends BaseLibActivity {

    private LinearLayout llPatientsHeader;
    private EditText etSearch;
    private TextView tvCancel;
    private AutoLoadListView autoLoadListView;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Adapter over treatmentList; that list is changed in place and then notifyDataSetChanged is
     * called, so the field must keep the same list instance.
     */
    private CommonAdapter<TreatmentBean> treatmentAdapter = null;
    private List<TreatmentBean> treatmentList = new ArrayList<>();
    /**
     * One-based page index shared by every load path: set to 1 for a new search, refresh or event,
     * raised for load-more and stepped back when a later page fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Last submitted search text, reused by refresh, load-more and event reloads; it is null until
     * the first search and may be empty.
     */
    private String keyword;
    private Subscription examSavedSubscription;

    /**
     * Preference key under which history is stored as one string, newest first, with entries
     * joined by the separator "@@##,".
     */
    private static final String HISTORY_KEY = "PatientsClinicalSearchKey";

    private LinearLayout llHistory;
    private TextView tvClear;
    private ListView listView;
    private List<String> historyList = new ArrayList<>();
    private CommonAdapter<String> historyAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patients_clinical_search;
    }

    @Override
    public void initBaseView() {
        // Subscribed before anything else, and kept for the activity's whole life until onDestroy
        // releases it.
        subscribeExamSaved();
        autoLoadListView = findViewById(R.id.autoload_listview);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        llPatientsHeader = findViewById(R.id.ll_patients_header);
        etSearch = findViewById(R.id.et_search);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> finish());

        // Must run before initSearchView and showHistoryOrEmpty, which both use llHistory and the
        // history adapter.
        initHistoryView();
        initSearchView();


        RefreshHelper.bind(swipeRefresh, autoLoadListView, new ZmRefreshListener() {

            @Override
            public void onLoadMore() {
                // Because pageNum is no longer 1, loadTreatments appends this page; onError steps
                // the counter back if the request fails.
                pageNum++;
                loadTreatments();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadTreatments();
            }
        });


        treatmentAdapter = new CommonAdapter<TreatmentBean>(PatientsClinicalSearchActivity.this,
                treatmentList, R.layout.item_patient_clinical) {

            @Override
            public void convert(ViewHolder holder, TreatmentBean treatmentBean) {
                holder.setText(R.id.tv_time, treatmentBean.getVisi_serialno());
                holder.setText(R.id.tv_type, treatmentBean.getPrev_event());
                // Status 1 shows as waiting, 2 as in consultation, 3 as seen, and any other value
                // as an empty label.
                holder.setText(R.id.tv_status, getStatusText(treatmentBean.getTrea_status()));
                holder.setText(R.id.tv_name, treatmentBean.getPati_name());
                holder.setText(R.id.tv_mobile, treatmentBean.getPati_phone());
                holder.setText(R.id.tv_age, treatmentBean.getAge());
                holder.setText(R.id.tv_sex, AppUtils.getGenderName(String.valueOf(treatmentBean.getPati_gender())));
                holder.setText(R.id.tv_jz_name, treatmentBean.getTrea_visi_user_name());
                holder.setText(R.id.tv_jz_time, treatmentBean.getTrea_visi_time());


                TextView tvOpreate = (TextView) holder.getView(R.id.tv_oprate);
                // Only waiting records (status 1) show the accept button; visibility is set in
                // both branches so a row view never keeps the state of an earlier record.
                tvOpreate.setVisibility(treatmentBean.getTrea_status() == 1 ? View.VISIBLE : View.GONE);

                tvOpreate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        acceptTreatment(treatmentBean.getTrea_id());
                    }
                });
            }
        };
        autoLoadListView.setAdapter(treatmentAdapter);
        autoLoadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Initial state: with no results yet, shows the stored history panel if any history
        // exists, otherwise hides it.
        showHistoryOrEmpty();

    }

    /**
     * Sends the record id as the JSON object {"trea_id": id} with the stored department id; the
     * loading dialog is dismissed on both success and error.
     */
    private void acceptTreatment(String treaId) {
        LoadingDialog2.show(this);
        Map<String, String> map = new HashMap<>();
        map.put("trea_id", treaId);
        ApiRepository.postDiagnosisAccept(PatientsClinicalSearchActivity.this,
                JSON.toJSONString(map),
                SpUtil.getString("depa_id", ""))
                .subscribe(new ResultObserver<Base>() {
                    @Override
                    public void onSuccess(Base base) {
                        LoadingDialog2.dismiss();
                        // Only a status of "000" counts as accepted; the event posted then makes
                        // subscribeExamSaved reload from page 1 so the row's new status shows.
                        if(base.getStatus().equals("000")) {
                            ToastUtils.show("接诊成功");
                            EventBusHost.getInstance().post(new ExamSavedEvent());
                        } else {
                            ToastUtils.show("接诊失败");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });

    }

    private String getStatusText(int trea_status) {
        switch (trea_status) {
            case 1:
                return "候诊";
            case 2:
                return "诊中";
            case 3:
                return "已诊";
            default:
                return "";
        }
    }

    private void initSearchView() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Fires on the IME send action or an enter key event; keyEvent can be null for IME
                // actions, hence the null check.
                if (i == EditorInfo.IME_ACTION_SEND ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = etSearch.getText().toString().trim();
                    llHistory.setVisibility(View.GONE);
                    // Blank input still runs a search, but only non-empty text is added to
                    // history.
                    if(!TextUtils.isEmpty(keyword)) {
                        saveHistory(keyword);
                    }
                    pageNum = 1;
                    loadTreatments();

                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //执行查询记录
                if(TextUtils.isEmpty(charSequence)) {
                    // Clearing the field shows history only when no results are listed; otherwise
                    // the current results stay on screen.
                    showHistoryOrEmpty();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    private void initHistoryView() {
        llHistory = findViewById(R.id.ll_history);
        tvClear = findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing history also empties the result list and hides both the results header
                // and the history panel.
                llPatientsHeader.setVisibility(View.GONE);
                //清空查询记录
                SpUtil.putString(HISTORY_KEY, "");
                treatmentList.clear();
                treatmentAdapter.notifyDataSetChanged();
                llHistory.setVisibility(View.GONE);
            }
        });
        listView = findViewById(R.id.list_view);


        historyAdapter = new CommonAdapter<String>(PatientsClinicalSearchActivity.this,
                historyList, R.layout.layout_item_search_history) {

            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText(R.id.tv_content, s);
            }
        };

        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reruns the tapped keyword from page 1 without saving it again; setText does not
                // reopen history because the text it sets is non-empty.
                llHistory.setVisibility(View.GONE);
                pageNum = 1;
                keyword = historyList.get(position);
                etSearch.setText(keyword);
                loadTreatments();
            }
        });



    }

    /**
     * Puts the keyword in front of the stored history and caps it at ten entries; repeated
     * keywords are kept. Example: from an empty store, "a" stores "a@@##,", then "b" stores
     * "b@@##,a@@##,", which splits into ["b","a"] because split drops trailing empty strings.
     */
    private void saveHistory(String keyword) {
        String path = SpUtil.getString(HISTORY_KEY, "");
        String[] history = path.split("@@##,");
        // An empty store splits into one empty string (length 1) and takes the else branch; with
        // exactly ten entries the oldest, index 9, is dropped and history[0..8] are joined with no
        // separator after the last.
        if(history.length == 10) {
            // keep the new keyword plus the 9 most recent entries
            String newPath = keyword + "@@##,";
            for (int i = 0; i < 9; i++) {
                newPath = i == 8 ? newPath + history[i] : newPath + history[i] + "@@##,";
            }
            SpUtil.putString(HISTORY_KEY, newPath);
        } else {
            SpUtil.putString(HISTORY_KEY, keyword + "@@##," + path);
        }
    }

    private void loadTreatments() {
        // Shows the results header each time a load starts, even for an empty keyword.
        llPatientsHeader.setVisibility(View.VISIBLE);
        LoadingDialog2.show(this);
        String depaId = SpUtil.getString("depa_id", "");
        ApiRepository.getTreatmentList(BaseApplication.getAppContext(), keyword,

                "", depaId, pageNum, pageSize)
                .subscribe(new ResultObserver<TreatmentListBean>() {

                    @Override
                    public void onSuccess(TreatmentListBean treatmentListBean) {
                        LoadingDialog2.dismiss();
                        if(null == treatmentListBean) {
                            return;
                        }
                        // Page 1 replaces the list contents; later pages append to it.
                        if(pageNum == 1) {
                            treatmentList.clear();
                        }
                        treatmentList.addAll(treatmentListBean.getTreat_list());
                        treatmentAdapter.notifyDataSetChanged();
                        // A page shorter than pageSize marks the end: with 20 requested, 13 rows
                        // set TheEnd and stop load-more, while a full 20 rows leave it Idle for
                        // another page.
                        if (pageSize > treatmentListBean.getTreat_list().size()) {
                            autoLoadListView.setState(LoadingFooter.State.TheEnd);
                        } else {
                            autoLoadListView.setState(LoadingFooter.State.Idle);
                        }
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                        // Steps back a failed load-more so the next attempt requests the same
                        // page; page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Every ExamSavedEvent, including the one posted by acceptTreatment, reruns loadTreatments
     * with the current keyword from page 1.
     */
    private void subscribeExamSaved() {
        // Kept in a field so onDestroy can unsubscribe; onCompleted and onError do nothing.
        examSavedSubscription = EventBusHost.getInstance().toObservable(ExamSavedEvent.class).subscribe(new Subscriber<ExamSavedEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ExamSavedEvent examSavedEvent) {
                pageNum = 1;
                loadTreatments();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy so later events no longer call loadTreatments on
        // this finished activity.
        if (examSavedSubscription != null && !examSavedSubscription.isUnsubscribed()) {
            examSavedSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 没有查询的状态下，如果查询记录有值，显示记录，如果无值，显示空列表
     */
    private void showHistoryOrEmpty() {
        // History is offered only while the result list is empty; if results exist or the stored
        // string is empty, control reaches the final line and the panel is hidden.
        if (null == treatmentList || treatmentList.size() == 0) {
            llPatientsHeader.setVisibility(View.GONE);
            llHistory.setVisibility(View.VISIBLE);
            String path = SpUtil.getString(HISTORY_KEY, "");
            if (!TextUtils.isEmpty(path)) {
                String[] history = path.split("@@##,");
                if (history.length > 0) {
                    historyList.clear();
                    // The list is rebuilt from storage on each call, newest first, in the order
                    // saveHistory wrote it.
                    historyList.addAll(Arrays.asList(path.split("@@##,")));
                    historyAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
        llHistory.setVisibility(View.GONE);
    }
}
