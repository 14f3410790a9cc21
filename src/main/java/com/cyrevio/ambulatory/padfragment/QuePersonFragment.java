/*
 * Lets the user search questionnaires by keyword, page through the results with pull-to-refresh
 * and load-more, and rerun past searches from stored history tags. A search from the keyboard or a
 * tap on a tag sets pageIndex to 1 and calls loadQuestionnaire, which fetches that page and either
 * replaces the adapter's list or appends to it. The refresh delegate callbacks drive the same
 * method for later pages. History lives in one string under "searchKey" plus searchType, with
 * entries joined by "@@##," and the newest first. The history panel appears only while the result
 * list is empty.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.record.presenter.PreviewPresenter;
import app.record.presenter.contract.PreviewContract;
import com.lorvania.mvp.model.RecordPreviewRepository;
import app.net.RetrofitFactory;
import app.util.SpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrevio.app.R;
import com.cyrevio.ambulatory.hospt.quest.QuestionDetailsActivity;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.refresh.RefreshLayout;
import com.renvovik.commonlib.view.refresh.DefaultRefreshViewHolder;
import com.telrovik.adapter.QuePeopleAdapter;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.rep.QuePeople;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Acts as the presenter's view and as the refresh delegate, so presenter results and direct
 * network results both feed the same adapter and refresh layout.
 */
public class QuePersonFragment extends BaseFragment<PreviewPresenter,
        RecordPreviewRepository> implements PreviewContract.PreviewView, RefreshLayout.RefreshDelegate {
    private EditText searchEdit;
    private RefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private QuePeopleAdapter adapter;
    private TextView cancelView;
    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page of the current request: reset to 1 by each new search or refresh, raised by
     * load-more, and stepped back when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    public static final String EXTRA_TYPE = "type";
    /**
     * Fixed at "type_sys_yj": it suffixes the history storage key, is passed to the adapter, and
     * picks the only handled case in the item click switch.
     */
    private String searchType = "type_sys_yj";
    /**
     * Last submitted keyword; loadQuestionnaire reads it, so refresh and load-more repeat the same
     * search.
     */
    private String searchKeyword;
    private LinearLayout historyLayout;     //搜索历史记录的整体布局
    private ImageView clearImage;     //清空搜索记录
    private FlowLayout tagLayout;      //标签

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }

    /**
     * Also captures the host activity as context for the adapter and refresh header built in
     * initViews, and turns on the options menu so that onCreateOptionsMenu is called.
     */
    @Override
    protected int getLayoutId() {
        context = getActivity();
        setHasOptionsMenu(true);
        return R.layout.que_people;
    }

    @Override
    public void initData() {
        // Hands this view, the model and the shared disposables to the presenter, whose results
        // come back through showQuePeople and showPreviewList.
        presenter.init(this, model, disposables);
    }

    @Override
    protected void initViews() {
        // History views are looked up first because refreshHistoryView, called at the end of this
        // method and from the text watcher, uses historyLayout and tagLayout.
        initHistoryViews();
        rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refresh);
        searchEdit = (EditText) rootView.findViewById(R.id.et_search);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuePersonFragment.this.getActivity().finish();
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(layoutManager);
        // The adapter starts with no data, so the refreshHistoryView call at the end sees an empty
        // list and can show the history.
        adapter = new QuePeopleAdapter(R.layout.ok_list_item, null, context, searchType);
        rvContent.setAdapter(adapter);
        refreshLayout.setDelegate(this);
        DefaultRefreshViewHolder refreshViewHolder = new DefaultRefreshViewHolder(context, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the send action or to an Enter key-down; any other action falls
                // through. Returning false in every case leaves the event to the editor's default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchKeyword = searchEdit.getText().toString().trim();
                    // Blank or whitespace-only input neither saves history nor starts a request.
                    if (TextUtils.isEmpty(searchKeyword)) {
                        return false;
                    }
                    historyLayout.setVisibility(View.GONE);
                    saveSearchKeyword(searchKeyword);
                    // A new search always restarts at page 1, so loadQuestionnaire replaces the
                    // list instead of appending to it.
                    pageIndex = 1;
                    loadQuestionnaire();
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box brings the history back, but refreshHistoryView shows it only
                // when the adapter holds no results.
                if (TextUtils.isEmpty(s)) {
                    refreshHistoryView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the type_sys_yj case is handled: the clicked item is cast to a
                // questionnaire list entry and sent to QuestionDetailsActivity as the "info"
                // extra.
                switch (searchType) {
                    case "type_sys_yj":
                        HospitalquestionnaireBean.HospitalquestionnaireList mQuestions =
                                (HospitalquestionnaireBean.HospitalquestionnaireList) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", mQuestions);
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), QuestionDetailsActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                }
            }
        });

        refreshHistoryView();
    }

    /**
     * 回填搜索历史数据
     */
    private void refreshHistoryView() {
        // History is shown only when the list is empty and the stored string is not; every other
        // case falls through to hiding the panel.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            historyLayout.setVisibility(View.VISIBLE);
            String searchHistory = SpUtil.get("searchKey" + searchType, "");
            if (!TextUtils.isEmpty(searchHistory)) {
                // String.split drops trailing empty pieces, so the trailing separator left by
                // saving into an empty history adds no blank tag: "a@@##," gives the single tag
                // "a".
                String[] searchHistoryArray = searchHistory.split("@@##,");
                if (searchHistoryArray.length > 0) {
                    showSearchTags(searchHistoryArray);
                }
                return;
            }
        }
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * 显示搜索历史的标签
     *
     * @param searchHistoryArray 标签数组
     */
    private void showSearchTags(final String[] searchHistoryArray) {
        // Each tag gets a fixed 70 by 25 dp box with 5 dp margins on every side, converted to
        // pixels once for the whole loop.
        int width = ScreenUtils.dp2px(getActivity(), 70.0F);
        int height = ScreenUtils.dp2px(getActivity(), 25.0F);
        int margins = ScreenUtils.dp2px(getActivity(), 5.0F);
        // Removing the old tags first keeps repeated calls from stacking duplicates.
        tagLayout.removeAllViews();
        for (int i = 0; i < searchHistoryArray.length; i++) {
            final String keyword = searchHistoryArray[i];
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_tag, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.setMargins(margins, margins, margins, margins);
            view.setLayoutParams(lp);
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            textView.setText(keyword);
            //点击回填
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    historyLayout.setVisibility(View.GONE);
                    pageIndex = 1;
                    searchKeyword = keyword;
                    searchEdit.setText(searchKeyword);
                    searchEdit.setSelection(searchKeyword.length());
                    loadQuestionnaire();
                }
            });
            tagLayout.addView(view);
        }
    }

    /**
     * 保存搜索记录
     *
     * @param text 搜索文字内容
     */
    private void saveSearchKeyword(String text) {
        int num = 10;
        String searchHistory = SpUtil.get("searchKey" + searchType, "");
        String[] searchHistoryArray = searchHistory.split("@@##,");
        String tempStr = text;
        // When exactly ten entries are stored, the last one (the oldest) is dropped: the new text
        // is followed by entries 0 to 8, and the last of them gets no trailing separator.
        // Otherwise the new text is prepended, so "b" saved into "a@@##," gives "b@@##,a@@##,".
        // Repeated keywords are kept as separate entries.
        if (searchHistoryArray.length == num) {
            tempStr += "@@##,";
            for (int i = 0; i < num - 1; i++) {
                if (i == num - 2) {
                    tempStr += searchHistoryArray[i];
                } else {
                    tempStr += searchHistoryArray[i] + "@@##,";
                }
            }
        } else {
            tempStr = text + "@@##," + searchHistory;
        }
        SpUtil.put("searchKey" + searchType, tempStr);

    }

    /**
     * 获取问卷调查试题
     */
    private void loadQuestionnaire() {
        // pageIndex and searchKeyword are read when the call is built. Results are observed on the
        // main thread because the callbacks touch the adapter and the refresh layout.
        disposables.add(RetrofitFactory.getInstance(getActivity())
                .getQuestionnaires(searchKeyword, "0", pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<HospitalquestionnaireBean>() {
                    @Override
                    public void onNext(HospitalquestionnaireBean hospitalquestionnaireBean) {
                        // Page 1 replaces the list and any later page is appended. Both end calls
                        // run because the same method serves both refresh and load-more.
                        if (pageIndex == 1) {
                            adapter.setNewData(hospitalquestionnaireBean.getData().getList());
                        } else {
                            adapter.addData(hospitalquestionnaireBean.getData().getList(), true);
                        }
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                        // Undoes the increment from onBeginLoadingMore, so the next load-more asks
                        // for the same page again; page 1 is never lowered.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                })
        );
    }

    private void initHistoryViews() {
        historyLayout = (LinearLayout) rootView.findViewById(R.id.ll_history);
        clearImage = (ImageView) rootView.findViewById(R.id.img_clear);
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores an empty string, which refreshHistoryView treats as having no history.
                SpUtil.put("searchKey" + searchType, "");
                tagLayout.removeAllViews();
                historyLayout.setVisibility(View.GONE);
            }
        });
        tagLayout = (FlowLayout) rootView.findViewById(R.id.tv_tag);
    }

    @Override
    public void showQuePeople(QuePeople quePeople) {
        // Presenter results always replace the whole list and stop both refresh indicators.
        adapter.setNewData(quePeople.getData());
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPreviewList(List<PreviewBean> data) {
        adapter.setNewData(data);
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onBeginRefreshing(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadQuestionnaire();
    }

    @Override
    public boolean onBeginLoadingMore(RefreshLayout refreshLayout) {
        // Moves to the next page before the request; onError steps it back if that page fails.
        pageIndex++;
        loadQuestionnaire();
        return true;
    }

}
