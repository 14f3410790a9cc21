/*
 * Shows one paged patient list whose data source, row fields, title and tap target are all chosen
 * by the type string set through setType before the view is built. initViews sets the title, wires
 * the top bar (auto-refresh timer, search and back), the department picker and the list, then
 * calls reloadData, which routes by type to one of four loaders. Each loader's success callback
 * feeds onListLoaded or onAppointListLoaded, which append to or replace dataList and then update
 * the footer, the refresh spinners and the empty view. pageNum is the shared cursor:
 * pull-to-refresh, RefreshEvent, timer ticks and department picks reset it to 1, load-more
 * increments it, and the loaders read it.
 */
package com.telrovik.fragment;

import com.telrovik.history.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.CountDownHelper;
import app.common.util.DateParser;
import app.common.util.DateUtils;
import app.common.util.DialogUtils2;
import app.common.util.EventBusHost;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.event.RefreshEvent;
import app.net.ApiRepository;
import app.util.SpUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.telrovik.history.QGJCDetailActivity;
import com.telrovik.history.QuePeopleActivity;
import com.cyrevio.ambulatory.hospt.QuePersonActivity;
import com.telrovik.history.RGPDetailActivity;
import com.telrovik.history.mzyj.MZYJDetailActivity;
import com.telrovik.history.quguang.QGBeforeActivity;
import com.telrovik.record.appoint.AppointDetailActivity;
import com.telrovik.record.appoint.AppointPersonListActivity;
import com.telrovik.tabPage.auto.AutoDynamicActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.amb.ResoBean;
import com.veltevik.net.bean.record.AllTemplateBean;
import com.veltevik.net.bean.record.AppointBean;
import com.veltevik.net.bean.record.AppointDetailBean;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.PreviewListBean;
import com.veltevik.net.bean.record.rep.PeopleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * The host configures it with setType, and with setTemplateBean for "type_auto", before its views
 * are created; a type missing from the switches gets an empty title, no request, empty rows and no
 * tap action.
 */
public class RGPListFragment extends BaseFragment {

    /**
     * Starts empty so the equals calls in initRightView and onResume have a value before setType
     * runs.
     */
    private String type = "";
    private Context context;
    private TextView titleView;
    private TextView rightSelView;
    private View searchView;
    private TextView backView;
    private TextView noDataView;

    /**
     * Backs the adapter directly and holds PreviewBean rows for every type except
     * "type_appointment", whose rows are AppointBean; convert and the tap handler cast by type to
     * match.
     */
    private List<Object> dataList = new ArrayList<>();
    private CommonAdapter<Object> adapter = null;
    /**
     * Only ever sent as the "qstate" extra when a questionnaire row is opened; nothing in this
     * class changes it.
     */
    private String qState = "1";
    /**
     * 1-based page cursor, read by the paged loaders and by onListLoaded to decide whether to
     * clear the rows and whether more pages remain.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page, fixed at 20 in this class.
     */
    private int pageSize = 20;
    /**
     * Needed only for "type_auto": initViews builds the title from its name and openAutoDynamic
     * reads its name, id and code, so it must be set before the view is created.
     */
    private AllTemplateBean templateBean = null;
    /**
     * Department choices for the picker: a leading "全部科室" entry with an empty id, followed by the
     * list stored as JSON under "resoList".
     */
    private List<ResoBean> resoList = new ArrayList<>();
    /**
     * The department picked in this list's own picker, which loadAllPreview sends. It is empty, as
     * for "全部科室", until one is picked.
     */
    private String resoId = "";
    /**
     * Refresh intervals in seconds offered by the time picker; startCountdown multiplies the
     * chosen value by 1000.
     */
    private String[] timeOptions = {"10", "20", "30", "40", "50", "60"};

    //成员变量
    private CheckBox okCheckBox;
    private TextView timeView;
    private AutoLoadListView listView;
    private SwipeRefreshLayout emptyRefreshLayout;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Kept so a repeat subscribeRefreshEvent and onDestroy can drop the previous bus subscription.
     */
    private Subscription refreshSubscription;

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ok;
    }

    @Override
    protected void initViews() {
        // Captured here for the Intents built in the tap handlers, so initViews must run before
        // any of them.
        context = getActivity();
        backView = (TextView) rootView.findViewById(R.id.icon_back);
        searchView = rootView.findViewById(R.id.search);
        titleView = (TextView) rootView.findViewById(R.id.title);
        rightSelView = (TextView) rootView.findViewById(R.id.right_sel);

        String title = "";
        // This switch only picks the title text.
        switch (type){
            case "type_ok":
                title = getString(R.string.ok_list_title);
                break;
            case "type_rgp":
                title = getString(R.string.rgp_list_title);
                break;
            case "pinggu":
                title = getString(R.string.pinggu_list_title);
                break;
            case "basic_check":
                title = getString(R.string.basic_check_title_list);
                break;
            case "type_rgp_sd":
                title = getString(R.string.rgp_sd_list_title);
                break;
            case "type_rgp_ff":
                title = getString(R.string.rgp_ff_list_title);
                break;
            case "type_rgp_cj":
                title = getString(R.string.rgp_cj_list_title);
                break;
            case "type_okj_cj":
                title = getString(R.string.okj_cj_title);
                break;
            case "type_okj_ff":
                title = getString(R.string.okj_ff_title);
                break;
            case "type_okj_sd":
                title = getString(R.string.okj_sd_title);
                break;
            case "type_qgjc":
                title = getString(R.string.qgjc_title);
                break;
            case "type_xrs":
                title = getString(R.string.xrs_title_list);
                break;
            case "type_mzyj":
                title = getString(R.string.mzyj_list_title);
                break;
            case "sys_follow":
                title = getString(R.string.sys_follow_list_title);
                break;
            case "sys_first":
                title = getString(R.string.sys_first_list_title);
                break;
            case "question":
                title = getString(R.string.sys_yj_list_title);
                break;
            case "low_follow":
                title = getString(R.string.low_follow_list_title);
                break;
            case "low_first":
                title = getString(R.string.low_first_list_title);
                break;
            case "qg_before":
                title = getString(R.string.qg_shoushu_before_title);
                break;
            case "qg_after":
                title = getString(R.string.qg_shoushu_after_title);
                break;
            case "eye_health":
                title = getString(R.string.eye_health_title_list);
                break;
            case "type_auto":
                // templateBean must be non-null here, so for this type setTemplateBean has to be
                // called before the view is built.
                title = templateBean.getTemplate_name()+"列表";
                break;
            case "type_appointment":
                title = getString(R.string.appoint_title_list);
                break;
            default:
                break;
        }

        titleView.setText(title);

        // initTopBar builds the adapter and list through initAdapter, and initRightView fills
        // resoId's picker, so both must come before reloadData, whose callbacks notify the adapter
        // and touch listView and noDataView.
        initTopBar();
        initRightView();
        reloadData();
    }

    /**
     * Builds the picker choices with the catch-all entry first, so choosing it sends an empty
     * department id. The stored JSON is parsed with Gson into a List<ResoBean>; if nothing is
     * stored the list holds only the catch-all entry and the label keeps its layout text.
     */
    private void loadResoList(){
        ResoBean reso = new ResoBean();
        reso.setReso_name("全部科室");
        reso.setReso_id("");
        resoList.add(reso);

        String list = SpUtil.getString("resoList", "");
        if (!TextUtils.isEmpty(list)) {
            List<ResoBean> resos = new Gson().fromJson(list, new TypeToken<List<ResoBean>>() {}.getType());

            if (resos != null) {
                resoList.addAll(resos);
            }

            // Index 0 is the catch-all entry added above, so the label starts as "全部科室", matching
            // the empty resoId.
            rightSelView.setText(resoList.get(0).getReso_name());
        }
    }

    private void initRightView() {
        // Only these three types show the department picker, and they are the same three that
        // reloadData routes to loadAllPreview, the one loader that sends resoId.
        if (type.equals("question") || type.equals("pinggu") || type.equals("type_mzyj")) {
            rightSelView.setVisibility(View.VISIBLE);
            loadResoList();
        } else {
            rightSelView.setVisibility(View.GONE);
        }

        // The listener is attached for every type; for the others the view is GONE and cannot be
        // tapped.
        rightSelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResoDialog();
            }
        });
    }

    /**
     * Every RefreshEvent posted on this bus reloads from page 1. showResoDialog posts one
     * too, so this fragment also receives it.
     */
    private void subscribeRefreshEvent() {
        // Dropping the old subscription first keeps one live subscription per fragment, so running
        // initViews again does not make each event reload twice.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = EventBusHost.getInstance()
                .toObservable(RefreshEvent.class)
                .subscribe(new Subscriber<RefreshEvent>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(RefreshEvent event) {
                        pageNum = 1;
                        reloadData();
                    }
                });
    }

    /**
     * Reads the interval from timeView at call time, so a changed selection applies only after a
     * restart. CountDownHelper is shared through getInstance, so callers cancel it before starting
     * again. The total of Integer.MAX_VALUE ms is about 24.8 days, and finishing simply starts a
     * new cycle. Each tick reloads from page 1.
     */
    private void startCountdown() {
        // NumberParser.toInt turns the label into seconds, e.g. "30" becomes 30 and setInterval
        // receives 30000 ms.
        String time = timeView.getText().toString().trim();
        int duration = NumberParser.toInt(time);

        CountDownHelper.getInstance()
                .setTotalMillis(Integer.MAX_VALUE)
                .setInterval(duration * 1000)
                .setTickListener(new CountDownHelper.TickListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        pageNum = 1;
                        reloadData();
                    }
                })
                .setFinishListener(new CountDownHelper.FinishListener() {
                    @Override
                    public void onFinish() {
                        // The finished run is cancelled and a new one is built, which rereads
                        // timeView.
                        CountDownHelper.getInstance().cancel();
                        startCountdown();
                    }
                })
                .start();
    }

    /**
     * Subscribes to RefreshEvent and stops any countdown left running on the shared
     * CountDownHelper before wiring the controls, so the timer stays off until the box is checked.
     */
    private void initTopBar() {
        //订阅刷新事件
        subscribeRefreshEvent();

        //顶栏:取消定时刷新
        CountDownHelper.getInstance().cancel();

        //顶栏:复选框
        okCheckBox = (CheckBox) rootView.findViewById(R.id.cb_ok);


        //顶栏:选择定时刷新时间
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        // The label starts at 30 seconds, which is what startCountdown uses if the box is checked
        // before another interval is picked.
        timeView.setText("30");
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showStringDialog(getActivity(), timeOptions, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        // The picked index is treated as 1-based: index 3 gives timeOptions[2],
                        // "30".
                        timeView.setText(timeOptions[index - 1]);

                        // A running timer is restarted so the new interval applies at once; when
                        // the box is unchecked only the label changes.
                        if (okCheckBox.isChecked()) {
                            CountDownHelper.getInstance().cancel();
                            startCountdown();
                        }
                    }
                });
            }
        });

        okCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Cancelling first leaves at most the one new timer running when checked, and
                // stops refreshing when unchecked.
                CountDownHelper.getInstance().cancel();

                if (isChecked) {
                    startCountdown();
                }
            }
        });

        initAdapter();

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The current type travels to the search screen as the "type" extra.
                bundle.putString("type", type);
                // Questionnaires are searched on their own screen (QuePeopleActivity has no questionnaire search).
                Intent intent = new Intent(context, type.equals("question") ? QuePersonActivity.class : QuePeopleActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds dataList to the row layout through CommonAdapter, hooks pull-to-refresh and load-more
     * to pageNum, and routes row taps by type. Both the list layout and the empty-state layout are
     * bound to RefreshHelper, and every loader callback here stops both spinners.
     */
    private void initAdapter() {
        //列表
        emptyRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_empty);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        noDataView = (TextView) rootView.findViewById(R.id.tv_no_data);
        listView = (AutoLoadListView) rootView.findViewById(R.id.autoload_listview);


        adapter = new CommonAdapter<Object>(getActivity(), dataList, R.layout.ok_list_item) {
            @Override
            public void convert(ViewHolder holder, Object object) {
                // The item views are filled differently from their ids: the formatted visit or
                // booking time goes into tv_age and the patient age into tv_time.
                TextView nameView = (TextView) holder.getView(R.id.tv_name);
                TextView timeText = (TextView) holder.getView(R.id.tv_time);
                TextView sexText = (TextView) holder.getView(R.id.tv_sex);
                TextView ageText = (TextView) holder.getView(R.id.tv_age);

                // age stays empty for appointments, so tv_time is set to empty text on those rows.
                String age="";
                String time="";
                switch (type){
                    case "type_ok":
                        PreviewBean bean1 = (PreviewBean) object;
                        nameView.setText(bean1.getPati_name());
                        time = bean1.getTrea_visi_time();
                        if(!TextUtils.isEmpty(time)){
                            ageText.setText("接诊时间："+ DateParser.formatDateTime(time));
                        }
                        sexText.setText(AppUtils.getGenderName(String.valueOf(bean1.getPati_gender())));
                        age = bean1.getPati_age();
                        break;
                    case "type_appointment":
                        AppointBean bean5 = (AppointBean) object;
                        nameView.setText(bean5.getAppo_name());
                        // Appointment rows show only a date through formatDate, with no age.
                        ageText.setText("预约时间："+ DateParser.formatDate(bean5.getAppo_date()));
                        sexText.setText(AppUtils.getGenderName(String.valueOf(bean5.getAppo_gender())));
                        break;
                    // These two types show book_time, "question" rows show trea_time under the
                    // same label, and the long group below shows trea_visi_time as the visit time.
                    case "type_mzyj":
                    case "pinggu":
                        PreviewBean bean2 = (PreviewBean) object;
                        nameView.setText(bean2.getPati_name());
                        time = bean2.getBook_time();
                        if(!TextUtils.isEmpty(time)){
                            ageText.setText("挂号时间："+ DateParser.formatDateTime(time));
                        }
                        sexText.setText(AppUtils.getGenderName(String.valueOf(bean2.getPati_gender())));
                        age = bean2.getPati_age();
                        break;
                    case "question":
                        PreviewBean bean3 = (PreviewBean) object;
                        nameView.setText(bean3.getPati_name());
                        time = bean3.getTrea_time();
                        if(!TextUtils.isEmpty(time)){
                            ageText.setText("挂号时间："+ DateParser.formatDateTime(time));
                        }
                        sexText.setText(AppUtils.getGenderName(String.valueOf(bean3.getPati_gender())));
                        age = bean3.getPati_age();
                        break;
                    case "qg_before":
                    case "qg_after":
                    case "eye_health":
                    case "sys_follow":
                    case "sys_first":
                    case "low_first":
                    case "low_follow":
                    case "type_rgp":
                    case "type_xrs":
                    case "basic_check":
                    case "type_auto":
                    case "type_qgjc":
                    case "type_okj_cj":
                    case "type_okj_ff":
                    case "type_okj_sd":
                    case "type_rgp_cj":
                    case "type_rgp_ff":
                    case "type_rgp_sd":
                        PreviewBean bean4 = (PreviewBean) object;
                        nameView.setText(bean4.getPati_name());
                        time = bean4.getTrea_visi_time();
                        if(!TextUtils.isEmpty(time)){
                            ageText.setText("接诊时间："+ DateParser.formatDateTime(time));
                        }
                        sexText.setText(AppUtils.getGenderName(String.valueOf(bean4.getPati_gender())));
                        age = bean4.getPati_age();
                        break;
                    default:
                        // Returning here skips the final setText, so unlisted types write nothing
                        // into the row.
                        return;
                }

                timeText.setText(age);
            }
        };

        listView.setAdapter(adapter);
        // Pull-to-refresh restarts at page 1, which makes onListLoaded replace the rows; load-more
        // advances pageNum first so the loader requests the next page and onListLoaded appends.
        // For "type_appointment" the loader ignores pageNum and always replaces the rows.
        RefreshHelper.bind(refreshLayout, listView, new ZmRefreshListener() {

            @Override
            public void onRefresh() {
                pageNum = 1;
                reloadData();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                reloadData();
            }
        }, emptyRefreshLayout);

        //列表项点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type){
                    case "type_appointment":
                        // Appointment taps fetch the detail first, and openAppointDetail picks the
                        // screen from the reply.
                        AppointBean appointBean1 = (AppointBean) dataList.get(position);
                        openAppointDetail(appointBean1.getAppo_id());
                        break;
                    case "pinggu":
                        PreviewBean bean1 = (PreviewBean) dataList.get(position);
                        Intent intent1 = null;
                        // The assessment screen is looked up by class name at run time; if that
                        // class is not in the app the tap does nothing.
                        try {
                            intent1=new Intent(context, Class.forName("com.cyrevio.ambulatory.activity.pinggu.PingGuActivity"));
                        } catch (ClassNotFoundException e) {
                            return;
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putParcelable("people_info", bean1);
                        // key_type is "type_ok" in this and the other single-screen branches, not
                        // the list's own type.
                        bundle1.putString("key_type", "type_ok");
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        break;
                    case "type_mzyj":
                        PreviewBean bean3 = (PreviewBean) dataList.get(position);
                        Intent intent3 = new Intent(context, MZYJDetailActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putParcelable("people_info", bean3);
                        bundle3.putString("key_type", "type_ok");
                        intent3.putExtras(bundle3);
                        startActivity(intent3);
                        break;
                    case "type_qgjc":
                        PreviewBean bean4 = (PreviewBean) dataList.get(position);
                        Intent intent4 = new Intent(context, QGJCDetailActivity.class);
                        Bundle bundle4 = new Bundle();
                        bundle4.putParcelable("people_info", bean4);
                        bundle4.putString("key_type", "type_ok");
                        intent4.putExtras(bundle4);
                        startActivity(intent4);
                        break;
                    case "type_ok":
                    case "type_rgp":
                    case "type_rgp_sd":
                    case "type_rgp_ff":
                    case "type_rgp_cj":
                    case "type_okj_cj":
                    case "type_okj_sd":
                    case "type_okj_ff":
                    case "type_xrs":
                    case "eye_health":
                    case "basic_check":
                    case "sys_follow":
                    case "sys_first":
                    case "low_first":
                    case "low_follow":
                        PreviewBean bean5 = (PreviewBean) dataList.get(position);
                        // These types share RGPDetailActivity and differ only in the key_type
                        // extra, which openDetailWithType sets to the list type.
                        openDetailWithType(bean5,type);
                        break;
                    case "question":
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("info",(PreviewBean)dataList.get(position));
                        bundle.putString("qstate", qState);

                        Intent intent = new Intent();
                        Class cc= null;
                        try {
                            // As in the assessment branch, a class that cannot be found makes the
                            // tap do nothing; the activity is then started through getActivity().
                            cc = Class.forName("com.cyrevio.ambulatory.hospt.quest.QuestionDetailsActivity");
                            intent.setClass(getActivity(), cc);
                        } catch (ClassNotFoundException e) {
                            return;
                        }
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                    case "qg_before":
                        // Opening a pre-surgery record requires a non-empty stored value under
                        // "tab_qg_before_check"; without it a notice is shown and nothing opens.
                        if(TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_qg_before_check"))){
                            DialogUtils2.showNotice(getActivity(),"很抱歉，您的账号没有相关权限，请联系管理员！");
                            return;
                        }

                        PreviewBean bean7 = (PreviewBean) dataList.get(position);
                        Intent intent5 = new Intent(context, QGBeforeActivity.class);
                        Bundle bundle5 = new Bundle();
                        bundle5.putParcelable("people_info", bean7);
                        bundle5.putString("key_type", "type_ok");
                        // Both qg branches open QGBeforeActivity and differ only in the flag they
                        // check and this "type" extra: "1" here, "2" for qg_after.
                        bundle5.putString("type", "1");
                        intent5.putExtras(bundle5);
                        startActivity(intent5);
                        break;
                    case "qg_after":
                        if(TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_qg_after_check"))){
                            DialogUtils2.showNotice(getActivity(),"很抱歉，您的账号没有相关权限，请联系管理员！");
                            return;
                        }

                        PreviewBean bean8 = (PreviewBean) dataList.get(position);
                        Intent intent6 = new Intent(context, QGBeforeActivity.class);
                        Bundle bundle6 = new Bundle();
                        bundle6.putParcelable("people_info", bean8);
                        bundle6.putString("key_type", "type_ok");
                        bundle6.putString("type", "2");
                        intent6.putExtras(bundle6);
                        startActivity(intent6);
                        break;
                    case "type_auto":
                        PreviewBean bean6 = (PreviewBean) dataList.get(position);
                        openAutoDynamic(bean6);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setTemplateBean(AllTemplateBean bean){
        this.templateBean = bean;
    }

    /**
     * Returns the department id stored under "depa_id", or empty if none; selectReso overwrites
     * that same key, so picking a department in one list also changes what loadByKey and
     * loadRecheckList send.
     */
    public String getDepartmentId() {
        return SpUtil.getString("depa_id", "");
    }

    /**
     * Routes to a loader by type; the loaders read pageNum at call time, so callers set it first.
     * Every paged loader sends an empty search key, and "type_rgp" and "type_ok" share
     * loadRecheckList with different first arguments.
     */
    public void reloadData(){
        switch (type){
            case "question":
            case "pinggu":
            case "type_mzyj":
                loadAllPreview("",pageSize,pageNum);
                break;
            case "basic_check":
            case "qg_before":
            case "qg_after":
            case "eye_health":
            case "type_xrs":
            case "sys_first":
            case "sys_follow":
            case "low_first":
            case "low_follow":
            case "type_qgjc":
            case "type_okj_cj":
            case "type_okj_sd":
            case "type_okj_ff":
            case "type_rgp_cj":
            case "type_rgp_ff":
            case "type_rgp_sd":
            case "type_auto":
                loadByKey("",pageSize,pageNum);
                break;
            case "type_rgp":
                loadRecheckList("rgp_recheck");
                break;
            case "type_ok":
                loadRecheckList("ok_recheck");
                break;
            case "type_appointment":
                loadAppointList();
                break;
            default:
                break;
        }
    }

    /**
     * Requests one page of the stored department's list, taking the department from
     * getDepartmentId rather than resoId. The pageSize and pageNum parameters shadow the fields,
     * and reloadData passes the fields' values. On error super.onError runs and the dialog is
     * dismissed, while this class leaves the rows, footer and spinners untouched.
     */
    public void loadByKey(String key,int pageSize,int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("page_size", pageSize);
        map.put("page_num", pageNum);
        ApiRepository.getPreviewListByDept(getActivity(), map,getDepartmentId())
                .subscribe(new ResultObserver<PreviewListBean>() {
                    @Override
                    public void onSuccess(PreviewListBean bean) {
                        LoadingDialog2.dismiss();
                        onListLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Differs from loadByKey in the endpoint and in sending the picker's resoId as "depa_id" in
     * the body instead of the stored department; the catch-all choice sends an empty id.
     */
    public void loadAllPreview(String key,int pageSize,int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("page_size", pageSize);
        map.put("page_num", pageNum);
        map.put("depa_id", resoId);
        ApiRepository.getAllPreviewList(getActivity(), map)
                .subscribe(new ResultObserver<PreviewListBean>() {
                    @Override
                    public void onSuccess(PreviewListBean bean) {
                        LoadingDialog2.dismiss();
                        onListLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Asks for appointments with start and end both set to today, so only today's are returned;
     * the request has no paging and onAppointListLoaded replaces the whole list.
     */
    public void loadAppointList(){
        String date = DateUtils.getToday();
        Map<String, Object> map = new HashMap<>();
        map.put("key", "");
        map.put("type", "1");
        map.put("start_time", date);
        map.put("end_time", date);
        ApiRepository.getAppointList(getActivity(), map)
                .subscribe(new ResultObserver<List<AppointBean>>() {
                    @Override
                    public void onSuccess(List<AppointBean> bean) {
                        LoadingDialog2.dismiss();
                        onAppointListLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * The state argument is passed to getRecheckList alongside the body, whose own "state" field
     * is fixed at "0"; the department is read straight from the stored "depa_id".
     */
    private void loadRecheckList(String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", "0");
        map.put("page_size", pageSize);
        map.put("page_num", pageNum);
        map.put("depa_id", SpUtil.getString("depa_id", ""));
        ApiRepository.getRecheckList(getActivity(),state,map)
                .subscribe(new ResultObserver<PreviewListBean>() {
                    @Override
                    public void onSuccess(PreviewListBean bean) {
                        LoadingDialog2.dismiss();
                        onListLoaded(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Replaces the rows on page 1 and appends on later pages, so a load-more reply lands after the
     * rows already shown.
     */
    private void onListLoaded(PreviewListBean bean) {
        if (pageNum == 1) {
            dataList.clear();
        }

        if(bean.getList() != null){
            dataList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }

        // Idle allows another load-more while pageNum is below the reply's page count: with 3
        // pages, pageNum 2 gives Idle and pageNum 3 gives TheEnd; a count of 0 also gives TheEnd.
        LoadingFooter.State state = pageNum < bean.getPages() ? LoadingFooter.State.Idle : LoadingFooter.State.TheEnd;
        if (listView != null) {
            listView.setState(state);
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (emptyRefreshLayout != null) {
            emptyRefreshLayout.setRefreshing(false);
        }

        // The empty message follows the whole accumulated list, not only the page just received.
        int visible = dataList.size() == 0 ? View.VISIBLE : View.GONE;
        noDataView.setVisibility(visible);
    }

    /**
     * Always replaces the rows and marks the footer TheEnd, since the appointment request has no
     * pages.
     */
    private void onAppointListLoaded(List<AppointBean> list){
        dataList.clear();
        if(list != null){
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }

        LoadingFooter.State state = LoadingFooter.State.TheEnd;
        if (listView != null) {
            listView.setState(state);
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (emptyRefreshLayout != null) {
            emptyRefreshLayout.setRefreshing(false);
        }

        int visible = dataList.size() == 0 ? View.VISIBLE : View.GONE;
        noDataView.setVisibility(visible);
    }

    @Override
    public void initData() {

    }

    /**
     * After a pick, selectReso updates the label, resoId and stored "depa_id" before reloading
     * from page 1, so the request already uses the new department. The posted RefreshEvent reaches
     * every subscriber of the shared bus, this fragment included.
     */
    private void showResoDialog() {
        DialogUtils.showResoDialog(getActivity(), resoList, new DialogUtils.OnResoSelectedListener() {
            @Override
            public void onResoSelected(ResoBean reso) {
                selectReso(reso);
                pageNum = 1;
                reloadData();
                EventBusHost.getInstance().post(new RefreshEvent());
            }
        });
    }

    /**
     * Opens AutoDynamicActivity with the row as "people_info" plus its treatment, department and
     * patient ids and the template's name, id and code, through openActivityAndFinish with false
     * as the last argument; templateBean must be set, as for the title.
     */
    private void openAutoDynamic(PreviewBean data){
        PeopleModel peopleModel = new PeopleModel();
        peopleModel.setTreatId(NumberParser.toLong(data.getTrea_id()));
        peopleModel.setPatientId(NumberParser.toInt(data.getPati_id()));
        peopleModel.setPatientName(data.getPati_name());
        peopleModel.setPatientPhone(data.getPati_phone());
        peopleModel.setVisitDeptId(data.getDepa_id());
        peopleModel.setVisitId(data.getVisi_id());

        Intent intent = new Intent(context, RGPDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("people_info", data);
        bundle.putString("trea_id",data.getTrea_id());
        bundle.putString("depa_id",data.getDepa_id());
        bundle.putString("pati_id",data.getPati_id());
        bundle.putString("title",templateBean.getTemplate_name());
        bundle.putString("template_id",templateBean.getTemplate_id());
        bundle.putString("template_code",templateBean.getTemplate_code());
        intent.putExtras(bundle);
        openActivityAndFinish(AutoDynamicActivity.class,bundle,false);
    }

    /**
     * Copies the row into a PeopleModel, with trea_id parsed to long and pati_id to int by
     * NumberParser, and hands that model, not the PreviewBean, to RGPDetailActivity under
     * "people_info".
     */
    private void openDetailWithType(PreviewBean data,String type){
        PeopleModel peopleModel = new PeopleModel();
        peopleModel.setTreatId(NumberParser.toLong(data.getTrea_id()));
        peopleModel.setPatientId(NumberParser.toInt(data.getPati_id()));
        peopleModel.setPatientName(data.getPati_name());
        peopleModel.setPatientPhone(data.getPati_phone());
        peopleModel.setVisitDeptId(data.getDepa_id());
        peopleModel.setVisitId(data.getVisi_id());

        Intent intent = new Intent(context, RGPDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("people_info", peopleModel);
        bundle.putString("key_type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Keeps the label, the in-memory resoId and the stored "depa_id" in step; the catch-all entry
     * stores an empty id.
     */
    private void selectReso(ResoBean reso) {
        rightSelView.setText(reso.getReso_name());
        resoId = reso.getReso_id();
        SpUtil.putString("depa_id", reso.getReso_id());
    }

    /**
     * A null detail shows a toast. Exactly one entry in its list opens the single detail screen; a
     * null, empty or longer list goes to the person list, e.g. three entries open
     * AppointPersonListActivity.
     */
    public void openAppointDetail(final String appo_id){
        Map<String, Object> map = new HashMap<>();
        map.put("appo_id", appo_id);
        ApiRepository.getAppointDetail(getActivity(), map)
                .subscribe(new ResultObserver<AppointDetailBean>() {
                    @Override
                    public void onSuccess(AppointDetailBean bean) {
                        if(bean==null){
                            showToast("不存在预约详情");
                            return;
                        }

                        if(bean.getList()!=null&&bean.getList().size()==1){
                            AppointDetailActivity.start(getActivity(),bean);
                        }else{
                            AppointPersonListActivity.start(getActivity(),bean);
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
     * Must be called before the view is created, since initViews, initAdapter and reloadData all
     * read type; a later change affects new loads, row binding and taps but not the title or
     * picker visibility.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The countdown is a shared instance, so it is cancelled here; otherwise its ticks would
        // keep calling reloadData after this fragment is destroyed.
        CountDownHelper.getInstance().cancel();

        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only appointment lists reload on each resume, again for today's date; other types reload
        // through pull-to-refresh, RefreshEvent, the timer or the picker.
        if(this.type.equals("type_appointment")){
            loadAppointList();
        }
    }
}
