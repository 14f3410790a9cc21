/*
 * Provides a keyword search over patient or appointment records of one category, chosen by the
 * "type" argument, with paging and a per-category search history. A keyword comes from the
 * keyboard's send or Enter key, or from a tapped history tag, and loadData sends it to one of
 * several ApiRepository endpoints or to the presenter. Results replace the adapter's data through
 * showPreviewList, showAppointList or showQuePeople, and the refresh layout callbacks reset or
 * advance pageNum. Past keywords are kept in SpUtil as one separator-joined string per type and
 * shown as tags while the list is empty. Tapping a row opens a screen chosen by type, or posts the
 * record on the event bus and closes.
 */
package com.telrovik.fragment;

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

import app.common.util.DateUtils;
import app.common.util.ScreenUtils;
import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.util.SpUtil;
import app.event.PreviewHolder;
import app.record.presenter.PreviewPresenter;
import app.record.presenter.contract.PreviewContract;
import com.lorvania.mvp.model.RecordPreviewRepository;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.refresh.DefaultRefreshViewHolder;
import com.renvovik.commonlib.view.refresh.RefreshLayout;
import com.telrovik.adapter.QuePeopleAdapter;
import com.telrovik.history.QGJCDetailActivity;
import com.telrovik.history.R;
import com.telrovik.history.RGPDetailActivity;
import com.telrovik.history.mzyj.MZYJDetailActivity;
import com.telrovik.history.quguang.QGBeforeActivity;
import com.telrovik.record.appoint.AppointDetailActivity;
import com.telrovik.record.appoint.AppointPersonListActivity;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.AppointBean;
import com.veltevik.net.bean.record.AppointDetailBean;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.PreviewListBean;
import com.veltevik.net.bean.record.rep.PeopleModel;
import com.veltevik.net.bean.record.rep.QuePeople;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's PreviewView and as the refresh layout's delegate, so both server results
 * and pull or load-more gestures come back into this fragment.
 */
public class QuePeopleFragment extends BaseFragment<PreviewPresenter, RecordPreviewRepository> implements PreviewContract.PreviewView, RefreshLayout.RefreshDelegate {

    /**
     * Argument key read in initViews; its value decides the request, the click target and the
     * history storage key.
     */
    public static final String TYPE_KEY = "type";

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private QuePeopleAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Null until the first search; loadData and onBeginLoadingMore do nothing while it is null or
     * empty.
     */
    private String keyword;
    private EditText searchEdit;
    private Context context;
    /**
     * 1-based page number; reset to 1 for each new search or refresh and raised by one on each
     * load-more.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private TextView cancelView;
    /**
     * Category code from the arguments; it is also appended to "searchKey" so every category keeps
     * its own history.
     */
    private String type = "";
    /**
     * Accumulates pages for the gender, basic-check and xrs loaders; page 1 clears it before new
     * items are added.
     */
    private List<PreviewBean> previewList = new ArrayList<>();
    private LinearLayout historyLayout;
    private ImageView clearIcon;
    private FlowLayout tagFlowLayout;

    @Override
    public void showQuePeople(QuePeople quePeople) {
        // Replaces the list with the result's data and stops both refresh indicators, as the other
        // show methods do.
        adapter.setNewData(quePeople.getData());
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showPreviewList(List<PreviewBean> data) {
        // Receives either a single page or the accumulated previewList, depending on which loader
        // called it.
        adapter.setNewData(data);
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public boolean onBeginLoadingMore(RefreshLayout refreshLayout) {
        // Without a keyword there is nothing to page through, so false tells the layout that no
        // load-more starts.
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        // Advances the page before loadData so the request asks for the next block of pageSize
        // rows, e.g. rows 21 to 40 when pageNum becomes 2.
        pageNum = pageNum + 1;
        loadData();
        return true;
    }

    @Override
    public void onBeginRefreshing(RefreshLayout refreshLayout) {
        // A pull-to-refresh restarts at the first page, which also makes the accumulating loaders
        // clear previewList.
        pageNum = 1;
        loadData();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is only requested because getLayoutId calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    protected int getLayoutId() {
        // Keeps the host activity as context; initViews later uses it to build the refresh header.
        context = getActivity();
        setHasOptionsMenu(true);
        return R.layout.que_people;
    }

    @Override
    public void initData() {
        // Hands the view, model and disposables to the presenter, which the type_mzyj and
        // type_qgjc branches of loadData use.
        presenter.init(this, model, disposables);
    }

    @Override
    protected void initViews() {
        // Read before any view is set up because the adapter, history key and click routing all
        // depend on it; the fragment needs arguments containing TYPE_KEY.
        type = getArguments().getString(TYPE_KEY);
        // Must run first: it binds historyLayout and tagFlowLayout, which the editor listener and
        // the final updateHistoryVisibility call use.
        findViews();
        recyclerView = rootView.findViewById(R.id.rv_content);
        refreshLayout = rootView.findViewById(R.id.refresh);
        searchEdit = rootView.findViewById(R.id.et_search);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(view -> getActivity().finish());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data and receives the type, so row layout can vary by
        // category.
        adapter = new QuePeopleAdapter(R.layout.ok_list_item, null, activity, type);
        recyclerView.setAdapter(adapter);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new DefaultRefreshViewHolder(context, true));

        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions arrive with a null KeyEvent, hence the null check before reading the key
            // code; either the send action or Enter triggers a search.
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null ? event.getKeyCode() == KeyEvent.KEYCODE_ENTER : false)) {
                //自己要做的搜索工作
                keyword = searchEdit.getText().toString().trim();
                // Hides history as soon as a search is submitted, whether or not the keyword is
                // empty.
                historyLayout.setVisibility(View.GONE);
                // Only non-empty keywords go into history; an empty one still reaches loadData,
                // which just stops the refresh indicators.
                if (!TextUtils.isEmpty(keyword)) {
                    saveSearchKey(keyword);
                }
                pageNum = 1;
                loadData();
            }
            // Returning false leaves the event unconsumed, so the default editor handling still
            // runs.
            return false;
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text brings history back only if the list is empty; after a search
                // the old results stay and history remains hidden.
                if (TextUtils.isEmpty(s)) {
                    updateHistoryVisibility();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PreviewBean previewBean;
                Intent intent;
                Bundle bundle;
                // Each branch casts the row to the bean type its loader fills in: AppointBean for
                // appointments, PreviewBean for the rest.
                switch (type) {
                    case "type_appointment"://预约
                        AppointBean item = (AppointBean) adapter.getItem(position);
                        // Fetches the appointment by its id first; openAppointDetail picks the
                        // screen once the details arrive.
                        openAppointDetail(item.getAppo_id());
                        return;
                    case "type_gh":
                        previewBean = (PreviewBean) adapter.getItem(position);
                        // Sends the chosen record to subscribers on the event bus and closes this
                        // screen instead of opening a new one.
                        EventBusHost.getDefault().post(new PreviewHolder(previewBean));
                        getActivity().finish();
                        return;
                    case "type_ok":
                    case "type_rgp":
                    case "type_xrs":
                    case "type_okj_sd":
                    case "type_okj_cj":
                    case "type_okj_ff":
                    case "type_rgp_sd":
                    case "type_rgp_ff":
                    case "type_rgp_cj":
                    case "eye_health":
                    case "basic_check":
                    case "low_first":
                    case "low_follow":
                    case "sys_first":
                    case "sys_follow":
                        PreviewBean p = (PreviewBean) adapter.getItem(position);
                        // All of these categories share one detail screen and pass the current
                        // type through so it can tell them apart.
                        openRgpDetail(p, type);
                        return;
                    case "pinggu":
                        previewBean = (PreviewBean) adapter.getItem(position);
                        try {
                            // The target activity is looked up by name at runtime; if the class is
                            // absent the tap does nothing.
                            intent = new Intent(activity, Class.forName("com.cyrevio.ambulatory.activity.pinggu.PingGuActivity"));
                        } catch (ClassNotFoundException e) {
                            return;
                        }
                        bundle = new Bundle();
                        bundle.putParcelable("people_info", previewBean);
                        bundle.putString("key_type", "type_ok");
                        // The branches that break share the final putExtras and startActivity
                        // calls; the branches that return have already handled the tap.
                        break;
                    case "type_mzyj":
                        previewBean = (PreviewBean) adapter.getItem(position);
                        intent = new Intent(activity, MZYJDetailActivity.class);
                        bundle = new Bundle();
                        bundle.putParcelable("people_info", previewBean);
                        bundle.putString("key_type", "type_ok");
                        break;
                    case "type_qgjc":
                        previewBean = (PreviewBean) adapter.getItem(position);
                        intent = new Intent(activity, QGJCDetailActivity.class);
                        bundle = new Bundle();
                        bundle.putParcelable("people_info", previewBean);
                        bundle.putString("key_type", "type_ok");
                        break;
                    case "qg_before":
                        // the account needs the matching permission to open this page
                        if (TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_qg_before_check"))) {
                            // An empty stored flag means the account lacks this permission, so a
                            // notice is shown and nothing opens.
                            DialogUtils2.showNotice(getActivity(), "很抱歉，您的账号没有相关权限，请联系管理员！");
                            return;
                        }
                        previewBean = (PreviewBean) adapter.getItem(position);
                        intent = new Intent(activity, QGBeforeActivity.class);
                        bundle = new Bundle();
                        bundle.putParcelable("people_info", previewBean);
                        bundle.putString("key_type", "type_ok");
                        bundle.putString("type", "1");
                        break;
                    case "qg_after":
                        // Same permission check as qg_before, using the flag for the
                        // post-operative page.
                        if (TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_qg_after_check"))) {
                            DialogUtils2.showNotice(getActivity(), "很抱歉，您的账号没有相关权限，请联系管理员！");
                            return;
                        }
                        previewBean = (PreviewBean) adapter.getItem(position);
                        intent = new Intent(activity, QGBeforeActivity.class);
                        bundle = new Bundle();
                        bundle.putParcelable("people_info", previewBean);
                        bundle.putString("key_type", "type_ok");
                        // qg_before and qg_after open the same activity and differ only in this
                        // extra, "1" before and "2" after.
                        bundle.putString("type", "2");
                        break;
                    default:
                        return;
                }
                intent.putExtras(bundle);
                // Starts the screen from the fragment, so any result returns through the fragment.
                startActivity(intent);
            }
        });

        // Shows saved history when the screen opens, because the adapter is still empty at this
        // point.
        updateHistoryVisibility();
    }

    /**
     * History is visible only when the list is empty and stored history is non-empty; every other
     * case hides it.
     */
    private void updateHistoryVisibility() {
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            historyLayout.setVisibility(View.VISIBLE);
            String oldSearch = SpUtil.getString("searchKey" + type, "");
            if (!TextUtils.isEmpty(oldSearch)) {
                // Java's split drops trailing empty strings, so a stored "a@@##," yields one tag,
                // "a".
                String[] split = oldSearch.split("@@##,");
                if (split.length > 0) {
                    showSearchTags(split);
                }
                return;
            }
        }
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a PeopleModel for RGPDetailActivity; the ids arrive as strings on PreviewBean and are
     * parsed by NumberParser.
     */
    private void openRgpDetail(PreviewBean p, String type) {
        PeopleModel previewBean;
        Intent intent;
        Bundle bundle;
        previewBean = new PeopleModel();
        previewBean.setTreatId(NumberParser.toLong(p.getTrea_id()));
        previewBean.setPatientId(NumberParser.toInt(p.getPati_id()));
        previewBean.setPatientName(p.getPati_name());
        previewBean.setPatientPhone(p.getPati_phone());
        previewBean.setVisitDeptId(p.getDepa_id());
        previewBean.setVisitId(p.getVisi_id());
        intent = new Intent(activity, RGPDetailActivity.class);
        bundle = new Bundle();
        bundle.putParcelable("people_info", previewBean);
        // Passes the incoming category, not a fixed value, so one detail screen serves all the
        // types routed here.
        bundle.putString("key_type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showSearchTags(String[] split) {
        // Every tag is 70dp by 25dp with 5dp margins, converted to pixels for this screen's
        // density.
        final int width = ScreenUtils.dp2px(getActivity(), 70);
        final int height = ScreenUtils.dp2px(getActivity(), 25);
        final int margin = ScreenUtils.dp2px(getActivity(), 5);
        // Rebuilds the tags from scratch each time so earlier tags are not duplicated.
        tagFlowLayout.removeAllViews();
        for (final String tag : split) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_tag, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);
            TextView name = view.findViewById(R.id.tv_name);
            name.setText(tag);
            // A tag runs the same search as the keyboard action but does not save the keyword
            // again, since it is already in history.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    historyLayout.setVisibility(View.GONE);
                    pageNum = 1;
                    keyword = tag;
                    // Setting non-empty text fires the TextWatcher, but it only acts on empty
                    // text, so history stays hidden.
                    searchEdit.setText(keyword);
                    // Moves the cursor to the end of the inserted keyword.
                    searchEdit.setSelection(keyword.length());
                    loadData();
                }
            });
            tagFlowLayout.addView(view);
        }
    }

    private void findViews() {
        historyLayout = rootView.findViewById(R.id.ll_history);
        clearIcon = rootView.findViewById(R.id.img_clear);
        // Clears this category's history by storing an empty string, then removes the tags and
        // hides the section.
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtil.putString("searchKey" + type, "");
                tagFlowLayout.removeAllViews();
                historyLayout.setVisibility(View.GONE);
            }
        });
        tagFlowLayout = rootView.findViewById(R.id.tv_tag);
    }

    /**
     * Backs the "pinggu" type; it sends type and paging under camelCase keys and the department id
     * from SpUtil, while the keyword only gates the call in loadData.
     */
    private void loadPreviewsByDepartment() {
        LoadingDialog2.show(getActivity());
        String orgId = SpUtil.getString("depa_id", "");
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNum);
        ApiRepository.getPreviewListByMap(getActivity(), params, orgId).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean data) {
                LoadingDialog2.dismiss();
                // The adapter is updated only when the response carries a list.
                if (data.getList() != null) {
                    showPreviewList(data.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Dismissing on error as well as success keeps the loading dialog from staying on
                // screen after a failed request.
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Stores the keyword at the front of the search history, keeping at most 20 entries.
     */
    private void saveSearchKey(String key) {
        // History is one string per type, entries joined by the separator, newest first.
        String oldSearch = SpUtil.getString("searchKey" + type, "");
        String[] split = oldSearch.split("@@##,");
        if (split.length > 0) {
            // A keyword already in history returns early, so the stored order is left unchanged.
            for (int i = 0; i < split.length; i++) {
                if (split[i].equals(key)) {
                    return;
                }
            }
        }
        // At 20 entries the new key goes first, followed by the first 19 old ones, dropping the
        // oldest: e1..e20 plus k becomes k, e1..e19.
        if (split.length == 20) {
            key = key + "@@##,";
            for (int i = 0; i < split.length - 1; i++) {
                if (i == split.length - 2) {
                    // The last kept entry gets no separator after it, so the trimmed string has no
                    // trailing separator.
                    key += split[i];
                } else {
                    key += split[i] + "@@##,";
                }
            }
        } else {
            // Below 20 the key is simply prepended: with "b@@##,a" stored, saving "c" gives
            // "c@@##,b@@##,a".
            key = key + "@@##," + oldSearch;
        }
        SpUtil.putString("searchKey" + type, key);
    }

    private void loadData() {
        if (TextUtils.isEmpty(keyword)) {
            // Stops any running refresh or load-more animation, because no request will finish it.
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            return;
        }
        // Routes the search to an endpoint by category; the string argument names the record kind
        // the server should search.
        switch (type) {
            case "type_gh":
                loadGenderList();
                break;
            case "type_ok":
                loadBasicCheckList("ok_recheck");
                break;
            case "type_rgp":
                loadBasicCheckList("rgp_recheck");
                break;
            case "type_xrs":
                loadXrsList("xiers");
                break;
            case "type_okj_cj":
                loadXrsList("okcj");
                break;
            case "type_okj_sd":
                loadXrsList("oksd");
                break;
            case "type_okj_ff":
                loadXrsList("okff");
                break;
            case "type_rgp_cj":
                loadBasicCheckList("rgpcj");
                break;
            case "type_rgp_ff":
                loadBasicCheckList("rgpff");
                break;
            case "type_rgp_sd":
                loadBasicCheckList("rgpsd");
                break;
            case "type_mzyj":
                // These two types go through the presenter instead of ApiRepository, using the
                // callbacks this fragment implements as PreviewView.
                presenter.reloadPreview(0, keyword, pageSize, pageNum);
                break;
            case "type_qgjc":
                presenter.loadPreview(0, keyword, pageSize, pageNum);
                break;
            case "eye_health":
                loadBasicCheckList("eyehealth_check");
                break;
            case "basic_check":
                loadBasicCheckList("basic_check");
                break;
            case "low_first":
                loadFollowList("first");
                break;
            case "low_follow":
                loadFollowList("follow");
                break;
            case "pinggu":
                loadPreviewsByDepartment();
                break;
            case "sys_first":
                loadPreviewsByState("first");
                break;
            case "sys_follow":
                loadPreviewsByState("follow");
                break;
            case "qg_after":
                loadExaminationList("postoperative_examination");
                break;
            case "qg_before":
                loadExaminationList("preoperative_examination");
                break;
            case "type_appointment":
                loadAppointments();
                break;
            // Unknown types do nothing, so the refresh indicators keep whatever state they had.
            default:
                break;
        }
    }

    private void loadPreviewsByState(String query) {
        LoadingDialog2.show(getActivity());
        // Gives "1" only when type is exactly "0"; for sys_first and sys_follow, the types routed
        // here, state is "2".
        String state = type.equals("0") ? "1" : "2";
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("page_size", pageSize);
        params.put("page_num", pageNum);
        String orgId = SpUtil.getString("depa_id", "");
        params.put("depa_id", orgId);
        // Sends the keyword under "key" with snake_case paging keys, unlike the camelCase keys of
        // the department and examination loaders.
        params.put("key", keyword);
        ApiRepository.getPreviewList(getActivity(), query, params).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean data) {
                LoadingDialog2.dismiss();
                if (data.getList() != null) {
                    showPreviewList(data.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    private void loadGenderList() {
        LoadingDialog2.show(getActivity());
        JSONObject params = new JSONObject();
        params.put("key", keyword);
        // Gender is fixed at 0 for this search.
        params.put("gender", 0);
        params.put("page_size", pageSize);
        params.put("page_num", pageNum);
        ApiRepository.searchRegisterList(getActivity(), params.toJSONString()).subscribe(new ResultObserver<ListModel<PreviewBean>>() {
            @Override
            public void onSuccess(ListModel<PreviewBean> data) {
                LoadingDialog2.dismiss();
                // On page 1 the old results are dropped; on later pages the new rows are appended,
                // so load-more grows the list.
                if (pageNum == 1) {
                    previewList.clear();
                }
                if (data.getList() != null) {
                    previewList.addAll(data.getList());
                }
                showPreviewList(previewList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    private void loadFollowList(String query) {
        LoadingDialog2.show(getActivity());
        // Same state rule as loadPreviewsByState: "1" only when type is "0", otherwise "2".
        String state = type.equals("0") ? "1" : "2";
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("page_size", pageSize);
        params.put("page_num", pageNum);
        String orgId = SpUtil.getString("depa_id", "");
        params.put("depa_id", orgId);
        params.put("key", keyword);
        ApiRepository.getPreviewListByQuery(getActivity(), query, params).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean data) {
                LoadingDialog2.dismiss();
                if (data.getList() != null) {
                    showPreviewList(data.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    private void loadExaminationList(String query) {
        LoadingDialog2.show(getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("key", keyword);
        // Type is fixed at -1 here, and depa_id is sent both in the params and as a separate
        // argument.
        params.put("type", -1);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNum);
        String orgId = SpUtil.getString("depa_id", "");
        params.put("depa_id", orgId);
        ApiRepository.getPreviewListWithKey(getActivity(), query, params, orgId).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean data) {
                LoadingDialog2.dismiss();
                if (data.getList() != null) {
                    showPreviewList(data.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Runs without the loading dialog; results accumulate across pages in previewList like
     * loadGenderList.
     */
    private void loadBasicCheckList(String query) {
        Map<String, Object> params = new HashMap<>();
        params.put("key", keyword);
        params.put("page_size", pageSize);
        params.put("page_num", pageNum);
        ApiRepository.searchCheckPreviews(getActivity(), query, params).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean data) {
                if (pageNum == 1) {
                    previewList.clear();
                }
                if (data.getList() != null) {
                    previewList.addAll(data.getList());
                }
                showPreviewList(previewList);
            }
        });
    }

    private void loadXrsList(String query) {
        Map<String, Object> params = new HashMap<>();
        params.put("key", keyword);
        params.put("page_size", pageSize);
        params.put("page_num", pageNum);
        // Same accumulation as loadBasicCheckList, but the query names the xrs or OK record kind
        // and comes after the params.
        ApiRepository.searchOkPreviews(getActivity(), params, query).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean data) {
                if (pageNum == 1) {
                    previewList.clear();
                }
                if (data.getList() != null) {
                    previewList.addAll(data.getList());
                }
                showPreviewList(previewList);
            }
        });
    }

    public void loadAppointments() {
        // The same date is used for start and end, so only today's appointments matching the
        // keyword are requested.
        String today = DateUtils.getToday();
        Map<String, Object> params = new HashMap<>();
        params.put("key", keyword);
        params.put("type", "1");
        params.put("start_time", today);
        params.put("end_time", today);
        // No paging parameters are sent, so a load-more repeats the same request and replaces the
        // list.
        ApiRepository.getAppointList(getActivity(), params).subscribe(new ResultObserver<List<AppointBean>>() {
            @Override
            public void onSuccess(List<AppointBean> data) {
                LoadingDialog2.dismiss();
                showAppointList(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    private void showAppointList(List<AppointBean> data) {
        // Same end-of-load steps as showPreviewList, but for appointment rows.
        adapter.setNewData(data);
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    public void openAppointDetail(String appo_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("appo_id", appo_id);
        ApiRepository.getAppointDetail(getActivity(), params).subscribe(new ResultObserver<AppointDetailBean>() {
            @Override
            public void onSuccess(AppointDetailBean data) {
                // A null response shows a toast and opens nothing.
                if (data == null) {
                    showToast("不存在预约详情");
                    return;
                }
                // Exactly one entry opens that appointment's detail; a null list, an empty one or
                // several entries open the person list instead, so three people lead to
                // AppointPersonListActivity.
                if (data.getList() == null || data.getList().size() != 1) {
                    AppointPersonListActivity.start(getActivity(), data);
                } else {
                    AppointDetailActivity.start(getActivity(), data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Dismisses the loading dialog on failure; success leaves it alone.
                LoadingDialog2.dismiss();
            }
        });
    }
}
