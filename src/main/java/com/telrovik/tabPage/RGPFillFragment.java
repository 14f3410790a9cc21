/*
 * Shows a paged, pull-to-refresh list of patient records. The page_type argument picks the data
 * source, the row layout and the screen opened on a tap. initViews reads the arguments, subscribes
 * to RefreshEvent and wires the adapter, refresh and item-click listeners. initData then
 * initializes the presenter and makes the first loadData call. loadData dispatches on pageType to
 * a request helper or to the presenter, and each answer is merged into the shared dataList by
 * showPreviewPage, the questionnaire callback or showPeople. pageNum is the shared cursor: refresh
 * and RefreshEvent reset it to 1, load-more increments it, and 1 makes a result replace the list
 * instead of appending.
 */
package com.telrovik.tabPage;

import com.telrovik.history.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateParser;
import app.common.util.DateUtils;
import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.event.RefreshEvent;
import app.record.presenter.PreviewPagePresenter;
import app.record.presenter.contract.PreviewPageContract;
import com.lorvania.mvp.model.DeptPreviewRepository;
import app.net.ApiRepository;
import app.net.RetrofitFactory;
import app.util.SpUtil;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.telrovik.fragment.RGPListFragment;
import com.telrovik.history.QGJCDetailActivity;
import com.telrovik.history.RGPDetailActivity;
import com.telrovik.history.mzyj.MZYJDetailActivity;
import com.telrovik.history.quguang.QGBeforeActivity;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.PreviewListBean;
import com.veltevik.net.bean.record.rep.PeopleModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Implements PreviewPageView so the presenter, initialized with this fragment in initData, can
 * report results and loading state back through these callbacks.
 */
public class RGPFillFragment extends BaseFragment<PreviewPagePresenter,DeptPreviewRepository> implements PreviewPageContract.PreviewPageView {

    private SwipeRefreshLayout swipeRefreshLayout;
    private AutoLoadListView autoLoadListView;
    /**
     * Backing list handed to the adapter in initViews and never replaced. It holds PreviewBean or
     * questionnaire items depending on pageType, so loaders change it in place and then call
     * notifyDataSetChanged.
     */
    private List<Object> dataList = new ArrayList<>();
    private CommonAdapter<Object> adapter = null;
    /**
     * Tab state from the "type" argument. The state-based loaders map "0" to state "1" and
     * anything else to "2". The exam, assessment and questionnaire requests send it unchanged.
     */
    private String type ="0";
    /**
     * 1-based page cursor shared by every loader. When it is 1, the next result replaces dataList
     * rather than appending to it.
     */
    private int pageNum = 1;
    private int pageSize=20;
    private String pageType="";// 页面类型，决定数据来源和列表项的显示与跳转
    /**
     * Kept so onDestroyView can unsubscribe the RefreshEvent listener that initViews registers.
     */
    private Subscriber<RefreshEvent> refreshSubscriber;

    @Override
    public void showPreviewPage(PreviewListBean data) {
        // A first page replaces the previous rows and later pages append. Example: a swipe sets
        // pageNum to 1, so the 20 old rows are cleared before the new ones are added.
        if (pageNum == 1) {
            dataList.clear();
        }
        if (data.getList() != null) {
            dataList.addAll(data.getList());
            adapter.notifyDataSetChanged();
        }
        // The footer stays Idle while more pages remain. With getPages() = 3, pages 1 and 2 leave
        // it Idle so load-more can fire again, and page 3 sets TheEnd.
        LoadingFooter.State state = pageNum < data.getPages() ? LoadingFooter.State.Idle
                : LoadingFooter.State.TheEnd;
        // Guards against the list and refresh views not having been looked up yet.
        if (autoLoadListView != null){
            autoLoadListView.setState(state);
        }
        // Stops the pull-to-refresh spinner for both refresh and load-more results.
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Shows the shared loading dialog over the activity; hideLoading dismisses it.
        LoadingDialog2.show(getActivity());
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_auto_load_listview;
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public void initData() {
        // The presenter must be initialized with this view, model and disposables before loadData
        // runs, because the type_mzyj and type_qgjc branches call it directly.
        presenter.init(this,model,disposables);
        loadData();
    }



    /**
     * Listens on the app event bus for RefreshEvent. Each event restarts paging at page 1 and
     * reloads, so another screen can force this list to refresh. Errors and completion are
     * ignored.
     */
    private void subscribeRefreshEvent() {
        Subscriber<RefreshEvent> subscriber = new Subscriber<RefreshEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(RefreshEvent refreshEvent) {
                pageNum = 1;
                loadData();
            }
        };
        refreshSubscriber = subscriber;
        EventBusHost.getInstance().toObservable(RefreshEvent.class).subscribe(subscriber);
    }

    @Override
    public void onDestroyView() {
        // initViews registers a new subscriber each time the view is created, so this is needed.
        // Without it, a recreated view would react to every RefreshEvent twice, and a destroyed
        // one would still call loadData.
        if (refreshSubscriber != null) {
            refreshSubscriber.unsubscribe();
            refreshSubscriber = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        subscribeRefreshEvent();
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_refresh);
        autoLoadListView = (AutoLoadListView) rootView.findViewById(R.id.autoload_listview);

        // Both arguments are required. A missing page_type makes the string switches throw
        // NullPointerException, and a missing type fails the same way at type.equals in the
        // loaders.
        pageType = getArguments().getString("page_type");
        type = getArguments().getString("type");

        // Binds one row. The four TextViews carry shifted meanings: tv_age holds a labelled visit
        // or booking time, tv_sex the gender name and tv_time the age.
        adapter = new CommonAdapter<Object>(getActivity(), dataList, R.layout.ok_list_item) {

            @Override
            public void convert(ViewHolder holder, Object o) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_age = (TextView) holder.getView(R.id.tv_age);
                TextView tv_sex = (TextView) holder.getView(R.id.tv_sex);
                // The cast in each branch must match what loadData stored for this pageType. A
                // pageType with no case here leaves the row's text unset.
                switch (pageType) {
                    case "qg_before":
                    case "eye_health":
                    case "qg_after":
                    case "type_ok":
                    case "sys_follow":
                    case "low_first":
                    case "type_rgp":
                    case "type_xrs":
                    case "basic_check":
                    case "low_follow":
                    case "type_qgjc":
                    case "sys_first":
                    case "type_okj_cj":
                    case "type_okj_ff":
                    case "type_okj_sd":
                    case "type_rgp_cj":
                    case "type_rgp_ff":
                    case "type_rgp_sd":
                        // These page types all load PreviewBean rows and label the row with the
                        // treatment visit time, trea_visi_time.
                        PreviewBean bean = (PreviewBean) o;
                        tv_name.setText(bean.getPati_name());
                        String trea_visi_time = bean.getTrea_visi_time();
                        // Without a visit time, tv_age is cleared and only gender and age are
                        // filled.
                        if (!TextUtils.isEmpty(trea_visi_time)) {
                            tv_age.setText("接诊时间：" + DateParser.formatTime(trea_visi_time));
                            tv_sex.setText(AppUtils.getGenderName(String.valueOf(bean.getPati_gender())));
                            tv_time.setText(bean.getPati_age());
                        } else {
                            tv_age.setText("");
                            tv_sex.setText(AppUtils.getGenderName(String.valueOf(bean.getPati_gender())));
                            tv_time.setText(bean.getPati_age());
                        }
                        break;
                    case "type_mzyj":
                    case "pinggu":
                        // Same layout as the branch above, but the label shows the booking time
                        // book_time.
                        PreviewBean PreviewBean = (PreviewBean) o;
                        tv_name.setText(PreviewBean.getPati_name());
                        String book_time = PreviewBean.getBook_time();
                        if (!TextUtils.isEmpty(book_time)) {
                            tv_age.setText("挂号时间：" + DateParser.formatTime(book_time));
                            tv_sex.setText(AppUtils.getGenderName(String.valueOf(PreviewBean.getPati_gender())));
                            tv_time.setText(PreviewBean.getPati_age());
                        } else {
                            tv_age.setText("");
                            tv_sex.setText(AppUtils.getGenderName(String.valueOf(PreviewBean.getPati_gender())));
                            tv_time.setText(PreviewBean.getPati_age());
                        }
                        break;
                    case "question":
                        // Questionnaire rows come from loadHospitalQuestionnaires. Their age is
                        // computed from the birthday by DateUtils rather than read as ready-made
                        // text.
                        HospitalquestionnaireBean.HospitalquestionnaireList hospitalquestionnaireList = (HospitalquestionnaireBean.HospitalquestionnaireList) o;
                        tv_name.setText(hospitalquestionnaireList.getName());
                        String treatTime = hospitalquestionnaireList.getTreatTime();
                        if (!TextUtils.isEmpty(treatTime)) {
                            tv_age.setText("挂号时间：" + DateParser.formatTime(treatTime));
                        } else {
                            tv_age.setText("");
                        }
                        tv_sex.setText(AppUtils.getGenderName(String.valueOf(hospitalquestionnaireList.getGender())));
                        tv_time.setText(DateUtils.getAgeText(hospitalquestionnaireList.getBirthday(),getActivity()));
                        break;
                }
            }
        };
        autoLoadListView.setAdapter(adapter);

        // A swipe resets to page 1. Reaching the list end increments pageNum before loading, so
        // showPreviewPage compares against the page just requested. For example, after page 2 a
        // load-more asks for page 3.
        RefreshHelper.bind(swipeRefreshLayout, autoLoadListView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadData();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }
        });

        // Opens a detail screen chosen by pageType for the tapped row; position indexes dataList
        // directly.
        autoLoadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (pageType){
                    case "question":
                        // The row is passed as a Serializable under "info", with the tab state
                        // under "qstate".
                        Bundle bunble = new Bundle();
                        HospitalquestionnaireBean.HospitalquestionnaireList hospitalquestionnaireList =
                                (HospitalquestionnaireBean.HospitalquestionnaireList) dataList.get(position);
                        bunble.putSerializable("info", hospitalquestionnaireList);
                        bunble.putString("qstate", type);

                        Intent questionDetails = new Intent();
                        Class clazz = null;
                        try {
                            // Loaded by class name at run time. On a ClassNotFoundException the
                            // click does nothing.
                            clazz = Class.forName("com.cyrevio.ambulatory.hospt.quest.QuestionDetailsActivity");
                            questionDetails.setClass(getActivity(), clazz);
                        } catch (ClassNotFoundException e) {
                            return;
                        }
                        questionDetails.putExtras(bunble);
                        getActivity().startActivity(questionDetails);
                        break;
                    case "pinggu"://评估
                        PreviewBean pinggu =  (PreviewBean) dataList.get(position);

                        Intent intent3 = null;
                        Class pinggucls = null;
                        try {
                            // Also resolved by class name, and a ClassNotFoundException ends the
                            // click. The PreviewBean goes under "people_info" as a Parcelable,
                            // with key_type fixed to "type_ok".
                            pinggucls = Class.forName("com.cyrevio.ambulatory.activity.pinggu.PingGuActivity");
                            intent3 = new Intent(activity, pinggucls);
                        } catch (ClassNotFoundException e) {
                            return;
                        }

                        Bundle bundle3 = new Bundle();
                        bundle3.putParcelable("people_info", pinggu);
                        bundle3.putString("key_type", "type_ok");
                        intent3.putExtras(bundle3);
                        startActivity(intent3);
                        break;
                    case "sys_first":
                    case "sys_follow":

                    case "type_xrs":
                    case "type_okj_sd":
                    case "type_rgp_sd":
                    case "type_okj_cj":
                    case "type_okj_ff":
                    case "type_rgp_cj":
                    case "type_rgp_ff":

                    case "low_first":
                    case "low_follow":

                    case "basic_check":
                    case "eye_health":

                    case "type_rgp":
                    case "type_ok":
                        // These page types share one detail screen. openDetail converts the row to
                        // a PeopleModel and passes pageType on as key_type.
                        PreviewBean previewBean = (PreviewBean) dataList.get(position);
                        openDetail(previewBean,pageType);
                        break;
                    case "qg_after":
                        // Entry needs a non-empty stored value under tab_qg_after_check. Otherwise
                        // a notice dialog is shown and nothing opens.
                        if(TextUtils.isEmpty(SpUtils.getString(getActivity(),"tab_qg_after_check"))){
                            DialogUtils2.showNotice(getActivity(),"很抱歉，您的账号没有相关权限，请联系管理员！");
                            return;
                        }
                        PreviewBean qgafter = (PreviewBean) dataList.get(position);
                        Intent intent2 = new Intent(activity, QGBeforeActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("people_info", qgafter);
                        bundle2.putString("key_type", "type_ok");
                        // Both qg pages open QGBeforeActivity, and "type" tells them apart: "2"
                        // here, "1" for qg_before.
                        bundle2.putString("type", "2");
                        intent2.putExtras(bundle2);
                        startActivity(intent2);
                        break;
                    case "qg_before":
                        // Same permission gate as qg_after, using tab_qg_before_check.
                        if(TextUtils.isEmpty(SpUtils.getString(getActivity(),"tab_qg_before_check"))){
                            DialogUtils2.showNotice(getActivity(),"很抱歉，您的账号没有相关权限，请联系管理员！");
                            return;
                        }
                        PreviewBean qgbefore = (PreviewBean) dataList.get(position);
                        Intent intent1 = new Intent(activity, QGBeforeActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putParcelable("people_info", qgbefore);
                        bundle1.putString("key_type", "type_ok");
                        bundle1.putString("type", "1");
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        break;
                    case "type_qgjc":
                        // type_qgjc and type_mzyj each open their own detail activity with the raw
                        // PreviewBean and key_type "type_ok".
                        PreviewBean qgjcbean = (PreviewBean) dataList.get(position);
                        Intent intent4 = new Intent(activity, QGJCDetailActivity.class);
                        Bundle bundle4 = new Bundle();
                        bundle4.putParcelable("people_info", qgjcbean);
                        bundle4.putString("key_type", "type_ok");
                        intent4.putExtras(bundle4);
                        startActivity(intent4);
                        break;
                    case "type_mzyj":
                        PreviewBean mzyjbean = (PreviewBean) dataList.get(position);
                        Intent intent5 = new Intent(activity, MZYJDetailActivity.class);
                        Bundle bundle5 = new Bundle();
                        bundle5.putParcelable("people_info", mzyjbean);
                        bundle5.putString("key_type", "type_ok");
                        intent5.putExtras(bundle5);
                        startActivity(intent5);
                        break;
                }
            }
        });
    }

    /**
     * Builds the PeopleModel passed to RGPDetailActivity under "people_info". String ids are
     * converted with NumberParser, trea_id to long and pati_id to int. Department and visit ids,
     * name and phone are copied as they are.
     */
    private void openDetail(PreviewBean bean,String pageType){
        PeopleModel peopleModel = new PeopleModel();
        peopleModel.setTreatId(NumberParser.parseLong(bean.getTrea_id()));
        peopleModel.setPatientId(NumberParser.parseInt(bean.getPati_id()));
        peopleModel.setPatientName(bean.getPati_name());
        peopleModel.setPatientPhone(bean.getPati_phone());
        peopleModel.setVisitDeptId(bean.getDepa_id());
        peopleModel.setVisitId(bean.getVisi_id());
        Intent i = new Intent(activity, RGPDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("people_info", peopleModel);
        bundle.putString("key_type", pageType);
        i.putExtras(bundle);
        startActivity(i);
    }



    /**
     * 按页面类型加载当前页数据
     */
    public void loadData() {
        // Each pageType maps to one request, and the string passed to a helper names the list kind
        // for that endpoint. An unmatched pageType sends no request, so the list and the refresh
        // spinner stay as they are.
        switch (pageType) {
            case "question":
                loadHospitalQuestionnaires();
                break;
            case "pinggu"://评估列表
                loadPreviewsByDepart();
                break;
            case "low_first":
                loadLowAgePreviews("first");
                break;
            case "low_follow":
                loadLowAgePreviews("follow");
                break;
            case "sys_first":
                loadPreviewList("first");
                break;
            case "sys_follow":
                loadPreviewList("follow");
                break;
            case "type_rgp":
                loadCheckPreviews("rgp_recheck");
                break;
            case "type_ok":
                loadCheckPreviews("ok_recheck");
                break;
            case "type_xrs":
                loadOkPreviews("xiers");
                break;
            case "type_okj_cj":
                loadOkPreviews("okcj");
                break;
            case "type_okj_sd":
                loadOkPreviews("oksd");
                break;
            case "type_okj_ff":
                loadOkPreviews("okff");
                break;
            case "type_rgp_ff":
                loadCheckPreviews("rgpff");
                break;
            case "type_rgp_cj":
                loadCheckPreviews("rgpcj");
                break;
            case "type_rgp_sd":
                loadCheckPreviews("rgpsd");
                break;
            case "qg_before":
                loadExamPreviews("preoperative_examination");
                break;
            case "qg_after":
                loadExamPreviews("postoperative_examination");
                break;
            case "type_mzyj":
                if(type.equals("0")){
                    // Presenter pages send tab 1 when type is "0" and 2 otherwise. type_mzyj also
                    // needs the department id of the parent RGPListFragment, so this fragment must
                    // be hosted by one or the cast throws.
                    presenter.loadFilteredPreviewPage(1,"",pageSize,pageNum,((RGPListFragment)getParentFragment()).getDepartmentId());
                }else{
                    presenter.loadFilteredPreviewPage(2,"",pageSize,pageNum,((RGPListFragment)getParentFragment()).getDepartmentId());
                }
                break;
            case "type_qgjc":
                if(type.equals("0")){
                    presenter.loadPreviewPage(1,"",pageSize,pageNum);
                }else{
                    presenter.loadPreviewPage(2,"",pageSize,pageNum);
                }
                break;
            case "eye_health":
                loadCheckPreviews("eyehealth_check");
                break;
            case "basic_check":
                loadCheckPreviews("basic_check");
                break;
        }
    }

    /**
     * The parameter type is the list kind for the endpoint and shadows the field; this.type is the
     * tab state. Example: sys_first on tab "0" sends state "1", page_size 20, page_num 1 and the
     * stored depa_id.
     */
    private void loadPreviewList(final String type) {
        String state = this.type.equals("0") ? "1" : "2";
        Map<String, Object> acts = new HashMap<>();
        acts.put("state", state);
        acts.put("page_size", pageSize);
        acts.put("page_num", pageNum);
        // The department comes from stored preferences and defaults to an empty string when none
        // is saved.
        acts.put("depa_id", SpUtil.getString("depa_id", ""));
        ApiRepository.getSysPreviewList(getActivity(), type, acts).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean o) {
                showPreviewPage(o);
            }
        });
    }

    /**
     * Same request shape and state mapping as loadPreviewList, sent through getOkPreviewList with
     * the list kind as the last argument.
     */
    private void loadOkPreviews(final String type) {
        String state = this.type.equals("0") ? "1" : "2";
        Map<String, Object> acts = new HashMap<>();
        acts.put("state", state);
        acts.put("page_size", pageSize);
        acts.put("page_num", pageNum);
        acts.put("depa_id", SpUtil.getString("depa_id", ""));
        ApiRepository.getOkPreviewList(getActivity(), acts, type).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean o) {
                showPreviewPage(o);
            }
        });
    }

    /**
     * Same shape again. It serves type_rgp, type_ok, the type_rgp_* pages, eye_health and
     * basic_check.
     */
    private void loadCheckPreviews(final String type) {
        String state = this.type.equals("0") ? "1" : "2";
        Map<String, Object> acts = new HashMap<>();
        acts.put("state", state);
        acts.put("page_size", pageSize);
        acts.put("page_num", pageNum);
        acts.put("depa_id", SpUtil.getString("depa_id", ""));
        ApiRepository.getCheckPreviewList(getActivity(), type, acts).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean o) {
                showPreviewPage(o);
            }
        });
    }

    /**
     * Uses the pageSize and pageNo keys, and sends the raw tab value as "type" instead of a mapped
     * state. The stored department id goes both into the map and as a separate argument.
     */
    private void loadExamPreviews(final String type) {
        Map<String, Object> acts = new HashMap<>();
        acts.put("type", this.type);
        acts.put("pageSize", pageSize);
        acts.put("pageNo", pageNum);
        String depa_id = SpUtil.getString("depa_id", "");
        acts.put("depa_id", depa_id);
        ApiRepository.getExaminationPreviewList(getActivity(), type, acts, depa_id).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean o) {
                showPreviewPage(o);
            }
        });
    }

    /**
     * Low-age lists for low_first and low_follow, with the same state mapping and key names as
     * loadPreviewList.
     */
    private void loadLowAgePreviews(final String type) {
        String state = this.type.equals("0") ? "1" : "2";
        Map<String, Object> acts = new HashMap<>();
        acts.put("state", state);
        acts.put("page_size", pageSize);
        acts.put("page_num", pageNum);
        acts.put("depa_id", SpUtil.getString("depa_id", ""));
        ApiRepository.getLowAgePreviewList(getActivity(), type, acts).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean o) {
                showPreviewPage(o);
            }
        });
    }

    /**
     * 加载问卷
     */
    private void loadHospitalQuestionnaires() {
        // This call is built directly rather than through ApiRepository and is added to
        // disposables. It runs on the IO scheduler and delivers on the main thread. It sends the
        // raw tab value, the page number and the parent's department id.
        disposables.add(RetrofitFactory.createApi(getActivity())
                .getPatientQuestionnaires(type, pageNum, ((RGPListFragment)getParentFragment()).getDepartmentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<HospitalquestionnaireBean>() {
                    @Override
                    public void onNext(HospitalquestionnaireBean hospitalquestionnaireBean) {
                        // Only status "000" with non-null data counts as success. Any other answer
                        // shows the server message as a toast.
                        if(hospitalquestionnaireBean.getStatus().equals("000") && hospitalquestionnaireBean.getData() != null){
                            if (pageNum == 1) {
                                dataList.clear();
                            }
                            if (hospitalquestionnaireBean.getData().getList() != null) {
                                dataList.addAll(hospitalquestionnaireBean.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                            // Paging ends by item count rather than page count. With
                            // getTotalCount() = 45 and 20 items per response, 20 and 40 loaded
                            // rows keep the footer Idle, and 45 sets TheEnd.
                            LoadingFooter.State state = dataList.size() < hospitalquestionnaireBean.getData().getTotalCount() ?
                                    LoadingFooter.State.Idle : LoadingFooter.State.TheEnd;
                            if (autoLoadListView != null)
                                autoLoadListView.setState(state);
                            if (swipeRefreshLayout != null)
                                swipeRefreshLayout.setRefreshing(false);
                        }else{
                            ToastUtils.show(hospitalquestionnaireBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delegates to GTObserver's own error handling.
                        super.onError(e);
                    }
                }));
    }

    /**
     * Assessment list for pinggu, keyed by the parent RGPListFragment's department id rather than
     * the stored one. It uses the same pageSize/pageNo keys and raw tab value as loadExamPreviews.
     */
    private void loadPreviewsByDepart(){
        Map<String, Object> acts = new HashMap<>();
        acts.put("type", type);
        acts.put("pageSize", pageSize);
        acts.put("pageNo", pageNum);
        acts.put("depa_id", ((RGPListFragment)getParentFragment()).getDepartmentId());
        ApiRepository.getAssessmentPreviewList(getActivity(), acts, ((RGPListFragment)getParentFragment()).getDepartmentId()).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onSuccess(PreviewListBean o) {
                showPreviewPage(o);
            }
        });
    }

    @Override
    public void showPeople(List<PeopleModel> list) {

        if (pageNum == 1) {
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        LoadingFooter.State state = LoadingFooter.State.TheEnd;
        if (autoLoadListView != null)
            autoLoadListView.setState(state);
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }
}
