/*
 * Provides a search screen for finding a person, switching between a list of past keywords and a
 * paged result list. Submitting from the keyboard or tapping a history row sets keyword, resets
 * page to 1 and calls searchPersons. searchPersons first stores the keyword in the persisted
 * history and then requests one page; each non-empty page is appended to the adapter and advances
 * page. Pull-to-refresh restarts at page 1, and load-more requests the current page. Choosing a
 * result hands the PersonBean back to the target fragment or to the host activity, then leaves the
 * screen.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.DeviceUtils;
import app.common.util.ResultObserver;
import app.net.ApiRepository;
import app.util.LogUtils;
import app.util.SpUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cyrevio.app.R;
import com.cyrevio.ambulatory.hospt.adapter.VisterPeronInfoAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.renvovik.commonlib.view.SearchEditText;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.PersonBean;

import java.util.ArrayList;

/**
 * Receives the refresh and load-more callbacks of its own recycler view, which registers this
 * fragment as listener in initView.
 */
public class ImportVisitFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {
    private LinearLayout listContainer;
    private View cancelView;
    private SearchEditText searchEdit;
    private TextView clearHistoryView;
    private CustomRecyclerView recyclerView;
    private TextView noDataView;
    private VisterPeronInfoAdapter adapter;
    private LinearLayoutManager layoutManager;

    private View rootView;
    /**
     * Passed to the adapter in initView and read by position in itemClickListener; cleared before
     * a fresh keyboard search or a refresh so the first page does not land after old results.
     */
    private ArrayList<PersonBean> persons = new ArrayList<>();

    /**
     * Keywords with the oldest first and the newest last; loaded from SpUtil under
     * "search_history" and written back by saveSearchHistory.
     */
    private ArrayList<String> searchHistory = new ArrayList<>();
    private String keyword = "";
    /**
     * Next page number to request; 1 means a fresh search, and it grows by one only after a page
     * that returned people.
     */
    private int page = 1;

    /**
     * Passing true hides the no-data label and passing false shows it.
     */
    private void updateNoDataVisibility(boolean hide) {
        if (hide) {
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query, but true is returned for every action, so
                // the editor event is consumed either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.logWithTag("tag setOnEditorActionListener", v.getText().toString());
                    keyword = v.getText().toString();
                    showSearchResults();
                    hideSoftInput();
                    // Old results are dropped and page reset before the request so the new first
                    // page does not follow the previous keyword's list.
                    persons.clear();
                    page = 1;
                    searchPersons();
                }
                return true;
            }
        });


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onBackClick(v);

            }
        });

        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores an empty list and clears the in-memory copy, reads the store back only
                // for the log line, then redraws the empty history, which hides the clear button.
                SpUtil.put("search_history", new ArrayList<String>());
                searchHistory.clear();
                ArrayList<String> aa = SpUtil.get("search_history", new ArrayList<String>());
                LogUtils.log("search_history clear=" + new Gson().toJson(aa));
                showSearchHistory();
            }
        });
    }

    /**
     * Rebuilds every history row from scratch on each call; with an empty history only the clear
     * button is hidden, and the container stays visible but empty.
     */
    private void showSearchHistory() {
        recyclerView.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        listContainer.removeAllViews();
        if (searchHistory.size() > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);
            // Newest entries first; at most ten of them are shown
            if (searchHistory.size() > 10) {
                // Example: with 13 entries i runs from 12 down to 3, so the ten most recently
                // added keywords appear.
                for (int i = searchHistory.size() - 1; i >= searchHistory.size() - 10; i--) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_histery_name, null);
                    TextView nameView = (TextView) view.findViewById(R.id.tv_history_name);
                    nameView.setText(searchHistory.get(i));

                    // Reruns the tapped keyword from page 1 and puts it in the search field with
                    // the cursor at its end.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            keyword = nameView.getText().toString();
                            searchEdit.setText(keyword);
                            searchEdit.setSelection(keyword.length());
                            page = 1;
                            showSearchResults();
                            searchPersons();
                        }
                    });

                    listContainer.addView(view);
                }
            } else {
                for (int i = searchHistory.size() - 1; i >= 0; i--) {

                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_histery_name, null);
                    TextView nameView = (TextView) view.findViewById(R.id.tv_history_name);
                    nameView.setText(searchHistory.get(i));

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            keyword = nameView.getText().toString();
                            searchEdit.setText(keyword);
                            searchEdit.setSelection(keyword.length());
                            page = 1;
                            showSearchResults();
                            searchPersons();
                        }
                    });

                    listContainer.addView(view);
                }
            }
        } else {
            clearHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the history and its clear button and shows the result list in their place.
     */
    private void showSearchResults() {
        listContainer.setVisibility(View.GONE);
        clearHistoryView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the keyword to the end: an equal entry is removed before it is appended, so each
     * keyword is held once and the order follows last use; e.g. [a, b, c] searched for b becomes
     * [a, c, b]. The whole list is then persisted.
     */
    private void saveSearchHistory() {
        for (int i = 0; i < searchHistory.size(); i++) {
            if (keyword.equals(searchHistory.get(i))) {
                searchHistory.remove(i);
            }
        }
        searchHistory.add(keyword);
        SpUtil.put("search_history", searchHistory);
    }

    /**
     * The target fragment receives request code 1025 in onActivityResult; the extras carry type
     * "search" and the chosen PersonBean under "info".
     */
    private CustomRecyclerView.OnItemClickListener itemClickListener = new CustomRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            PersonBean bean = persons.get(position);
            Intent intent = new Intent();
            intent.putExtra("type", "search");
            intent.putExtra("info", bean);
            // On a pad the result goes back to the target fragment, otherwise to the host activity
            if (DeviceUtils.isPad(getActivity())) {
                getTargetFragment().onActivityResult(1025, Activity.RESULT_OK, intent);
                getFragmentManager().popBackStack();
            } else {
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    };

    /**
     * Runs for a first page, a refresh and every load-more, and records the keyword in history
     * each time before sending the request.
     */
    private void searchPersons() {
        saveSearchHistory();
        recyclerView.setRefreshing(true);

        JSONObject json = new JSONObject();
        // Request body is {"key": keyword, "gender": 0, "page_num": page}.
        json.put("key", keyword);
        json.put("gender", 0);
        json.put("page_num", page);
        ApiRepository.listPersons(getActivity(), json.toJSONString()).subscribe(new ResultObserver<ListModel<PersonBean>>() {
            @Override
            public void onSuccess(ListModel<PersonBean> vListModel) {
                recyclerView.setRefreshing(false);
                // A missing or empty list ends paging; the no-data label appears only when page 1
                // is empty, so an empty later page leaves the results already loaded on screen.
                if (vListModel.getList() == null || vListModel.getList().size() == 0) {
                    if (page == 1) {
                        updateNoDataVisibility(false);
                    }
                    adapter.setHasMore(false);
                    return;
                }
                updateNoDataVisibility(true);

                // page moves on only after a non-empty page, so the next load-more asks for the
                // page that follows it.
                page++;
                adapter.addData(vListModel.getList(), true);
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling of the failure, only the refresh spinner is stopped;
                // page and the list stay as they were, so the same page is asked for again on the
                // next load.
                super.onError(e);
                if (recyclerView != null) {
                    recyclerView.setRefreshing(false);
                }
            }
        });
    }


    private void loadSearchHistory() {
        // Replaces the field with the stored list, using an empty list when nothing is stored,
        // then draws it.
        searchHistory = SpUtil.get("search_history", new ArrayList<String>());
        LogUtils.log("toShowSearchHistory = " + searchHistory.size() + new Gson().toJson(searchHistory));
        showSearchHistory();
    }

    /**
     * Binds views from rootView, which onCreateView sets first, wires the adapter and the data and
     * item listeners, then shows the stored history before the input listeners are attached.
     */
    @Override
    protected void initView(View inflatedView) {
        super.initView(inflatedView);
        listContainer = (LinearLayout) rootView.findViewById(R.id.ll_list);
        cancelView = rootView.findViewById(R.id.tv_cancle);
        searchEdit = (SearchEditText) rootView.findViewById(R.id.et_search);
        clearHistoryView = (TextView) rootView.findViewById(R.id.tv_clear_history);

        recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.crv);

        noDataView = (TextView) rootView.findViewById(R.id.tv_no_data);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new VisterPeronInfoAdapter((AppCompatActivity) getActivity(), R.layout.item_person_vister, persons);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnDataChangeListener(this);
        recyclerView.setOnItemClickListener(itemClickListener);
        loadSearchHistory();
        bindListeners();
    }

    @Override
    public void onLoadMore() {
        searchPersons();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again, but initView runs
        // every time, so the adapter and listeners are rebuilt and the history is reloaded.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_import_visit, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1 with an empty list for the current keyword.
        page = 1;
        persons.clear();
        searchPersons();
    }
}
