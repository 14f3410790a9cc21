/*
 * Offers a questionnaire search screen, registered with ARouter under "/com/QuePersonFragment",
 * that switches between a list of past keywords and a paged result list. Submitting from the
 * keyboard or tapping a past keyword sets keyword, switches to results and calls requestSearch.
 * requestSearch saves the keyword to history and fetches the current page; a successful page with
 * items appends them and advances page, so load-more simply calls requestSearch again. History is
 * a string list stored under "search_history_question", oldest first, and shown newest first.
 */
package com.cyrevio.ambulatory.padfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.ToastUtils;
import app.net.RetrofitFactory;
import app.util.LogUtils;
import app.util.SpUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.cyrevio.app.R;
import com.cyrevio.ambulatory.adapter.SearchQuePersonAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.renvovik.commonlib.view.SearchEditText;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Registers as the recycler's data-change listener, so pull-to-refresh and load-more call back
 * into onRefresh and onLoadMore.
 */
@Route(path = "/com/QuePersonFragment")
public class SearchQuePersonFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {

    private View rootView;

    private LinearLayout listLayout;
    private RelativeLayout nextLayout;
    private SearchEditText searchEdit;
    private TextView clearHistoryView;


    private CustomRecyclerView recycler;

    /**
     * 没有数据
     */
    private TextView noDataView;

    private SearchQuePersonAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * This list instance is handed to the adapter; a keyboard search and a refresh both clear it
     * before requesting page 1.
     */
    private ArrayList<HospitalquestionnaireBean.HospitalquestionnaireList> questions = new ArrayList<>();
    /**
     * Replaced by the stored list in loadHistory; saveKeyword appends to it and writes the whole
     * list back.
     */
    private ArrayList<String> historyKeywords = new ArrayList<>();

    private String keyword = "";

    /**
     * Next page to request: starts at 1, is reset by each new search, tap or refresh, and advances
     * only after a successful page that has items.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept and returned again if the view is recreated, but initView
        // still runs every time, building a new adapter and binding the listeners again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_search_que_person, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        listLayout = rootView.findViewById(R.id.ll_list);
        nextLayout = rootView.findViewById(R.id.rl_next);
        searchEdit = rootView.findViewById(R.id.et_search);

        clearHistoryView = rootView.findViewById(R.id.tv_clear_history);
        recycler = rootView.findViewById(R.id.crv);
        noDataView = rootView.findViewById(R.id.tv_no_data);

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new SearchQuePersonAdapter(R.layout.item_hospital_question, questions, getActivity());

        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.setOnDataChangeListener(this);

        loadHistory();
        bindListeners();
    }

    private void bindListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search, yet true is returned for every action,
                // so the editor's default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.logTag("tag setOnEditorActionListener", v.getText()
                            .toString());

                    keyword = v.getText().toString();

                    showResults();

                    hideSoftInput();
                    // Clears the questions list given to the adapter before page 1 is requested,
                    // because onNext only appends.
                    questions.clear();
                    // request
                    page = 1;
                    requestSearch();
                }

                return true;
            }
        });

        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                getActivity().finish();
            }
        });

        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores an empty list, empties the in-memory copy, logs what is now stored, then
                // redraws the empty history, which hides the clear button.
                SpUtil.put("search_history_question", new ArrayList<String>());
                historyKeywords.clear();
                LogUtils.log("search_history_question clear=" + new Gson()
                        .toJson(SpUtil.get("search_history_question", new ArrayList<String>())));

                showHistory();
            }
        });
    }

    private void showHistory() {
        recycler.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);

        listLayout.removeAllViews();

        if (historyKeywords.size() > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);

            // With more than ten keywords, only the last ten are drawn, newest first; for 12
            // stored keywords, i runs from 11 down to 2. The stored list itself is not trimmed.
            if (historyKeywords.size() > 10) {
                for (int i = historyKeywords.size() - 1; i >= historyKeywords.size() - 10; i--) {
                    View view = LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_histery_name, null);

                    final TextView historyView = (TextView) view.findViewById(R.id.tv_history_name);
                    historyView.setText(historyKeywords.get(i));

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a past keyword puts it in the box and searches it from page
                            // 1; requestSearch then moves it to the end of the history.
                            keyword = historyView.getText().toString();
                            searchEdit.setText(keyword);
                            searchEdit.setSelection(keyword.length());
                            page = 1;
                            showResults();
                            requestSearch();
                        }
                    });

                    listLayout.addView(view);
                }

            } else {
                // With ten or fewer keywords, all of them are drawn, newest first.
                for (int i = historyKeywords.size() - 1; i >= 0; i--) {
                    View view = LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_histery_name, null);

                    final TextView historyView = (TextView) view.findViewById(R.id.tv_history_name);
                    historyView.setText(historyKeywords.get(i));

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            keyword = historyView.getText().toString();
                            searchEdit.setText(keyword);
                            searchEdit.setSelection(keyword.length());
                            page = 1;
                            showResults();
                            requestSearch();
                        }
                    });

                    listLayout.addView(view);
                }
            }
        } else {
            clearHistoryView.setVisibility(View.GONE);
        }
    }

    private void showResults() {
        listLayout.setVisibility(View.GONE);
        clearHistoryView.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
    }

    private void saveKeyword() {
        // Removes the earlier copy of the keyword and then appends it, so a repeated search moves
        // to the end and is drawn first. Example: [a, b] with keyword a gives [b, a].
        for (int i = 0; i < historyKeywords.size(); i++) {
            if (keyword.equals(historyKeywords.get(i))) {
                historyKeywords.remove(i);
            }

        }

        historyKeywords.add(keyword);

        SpUtil.put("search_history_question", historyKeywords);
    }

    private void setNoDataHidden(boolean noDataHidden) {
        noDataView.setVisibility(noDataHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs for every page, so load-more also saves the keyword again. The spinner starts here and
     * is stopped in both callbacks.
     */
    private void requestSearch() {
        saveKeyword();
        recycler.setRefreshing(true);

        disposables.add(RetrofitFactory.getInstance(getActivity())
                .getQuestionnaires(keyword, "0", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<HospitalquestionnaireBean>() {
                    @Override
                    public void onNext(HospitalquestionnaireBean hospitalquestionnaireBean) {
                        recycler.setRefreshing(false);

                        // Only status "000" with a data object takes the result branch; any other
                        // status shows the server's message as a toast.
                        if (hospitalquestionnaireBean.getStatus()
                                .equals("000") && hospitalquestionnaireBean.getData() != null) {
                            if (hospitalquestionnaireBean.getData()
                                    .getList() == null || hospitalquestionnaireBean.getData()
                                    .getList()
                                    .size() == 0) {
                                // An empty page shows the no-data text only on page 1, and in
                                // every case turns off further load-more; page is not advanced.
                                if (page == 1) {
                                    setNoDataHidden(false);
                                }

                                adapter.setHasMore(false);
                            } else {
                                setNoDataHidden(true);
                                // page moves past the page just appended, so the next onLoadMore
                                // asks for the one after it.
                                page++;
                                adapter.addData(hospitalquestionnaireBean.getData()
                                        .getList(), true);
                            }

                        } else {
                            if (page == 1) {
                                setNoDataHidden(false);
                            }
                            ToastUtils.show(hospitalquestionnaireBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        // Only the spinner is reset on failure; page and the list stay as they
                        // were, so a retry repeats the same page.
                        if (recycler != null) {
                            recycler.setRefreshing(false);
                        }
                    }
                }));
    }

    private void loadHistory() {
        // Replaces the in-memory list with the stored one before it is drawn.
        historyKeywords = SpUtil.get("search_history_question", new ArrayList<String>());

        LogUtils.log("toShowSearchHistory = " + historyKeywords.size() + new Gson().toJson(historyKeywords));
        //show view
        showHistory();

    }

    @Override
    public void onLoadMore() {
        // page already points to the next page after the last success, so nothing needs to change
        // here.
        requestSearch();
    }

    @Override
    public void onRefresh() {
        // Refresh reruns the current keyword from page 1 with an emptied list.
        page = 1;
        questions.clear();
        requestSearch();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }
}
