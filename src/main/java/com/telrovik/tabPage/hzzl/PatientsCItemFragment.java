/*
 * Shows one tab's list of treatment visits, filtered by the "type" argument, and reloads it on
 * pull-to-refresh or when an ExamSavedEvent arrives. Each load asks ApiRepository for the list by
 * type and saved department id, sends the four status counts to the host PatientsClinicalActivity
 * for its tab titles, and replaces the adapter's rows. Rows with status 1 show a button that
 * accepts the visit and then posts ExamSavedEvent. The event subscription is made in initViews and
 * released in onDestroyView.
 */
package com.telrovik.tabPage.hzzl;

import com.telrovik.history.R;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.event.ExamSavedEvent;
import app.util.SpUtil;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.BaseFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PatientsCItemFragment extends BaseFragment {

    /**
     * Built on the treatments list, whose contents are replaced in place on each load.
     */
    private CommonAdapter<TreatmentBean> adapter = null;
    private AutoLoadListView listView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Holds "1", "2", "3" or "" for all. It is passed unchanged to getTreatmentList and checked by
     * the refresh subscriber.
     */
    private String type;
    private List<TreatmentBean> treatments = new ArrayList<>();
    /**
     * Kept so that onDestroyView can stop event delivery.
     */
    private Subscription refreshSubscription;

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_auto_load_listview;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        subscribeRefreshEvent();

        listView = rootView.findViewById(R.id.autoload_listview);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        // onLoadMore is empty because each call returns the whole list, and the footer is set to
        // TheEnd after every load.
        RefreshHelper.setup(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                LoadingDialog2.show(getActivity());
                loadTreatments();
            }
        });
        adapter = new CommonAdapter<TreatmentBean>(getActivity(), treatments, R.layout.item_patient_clinical) {
            @Override
            public void convert(ViewHolder viewHolder, final TreatmentBean bean) {
                viewHolder.setText(R.id.tv_time, (CharSequence) bean.getVisi_serialno());  //就诊流水号
                viewHolder.setText(R.id.tv_type, (CharSequence) bean.getPrev_event()); //事件
                viewHolder.setText(R.id.tv_status, (CharSequence) statusText(bean.getTrea_status()));
                viewHolder.setText(R.id.tv_name, (CharSequence) bean.getPati_name());
                viewHolder.setText(R.id.tv_mobile, (CharSequence) bean.getPati_phone());  //手机号
                viewHolder.setText(R.id.tv_age, (CharSequence) bean.getAge());
                viewHolder.setText(R.id.tv_sex, (CharSequence) AppUtils.getGenderName(String.valueOf(bean.getPati_gender()))); //性别
                viewHolder.setText(R.id.tv_jz_name, (CharSequence) bean.getTrea_visi_user_name());  //姓名
                viewHolder.setText(R.id.tv_jz_time, (CharSequence) bean.getTrea_visi_time());

                TextView tv_oprate = (TextView) viewHolder.getView(R.id.tv_oprate);
                // The button shows only for status 1. The listener is set again on each convert,
                // so a reused row view acts on its current bean.
                tv_oprate.setVisibility(bean.getTrea_status()==1?View.VISIBLE:View.GONE);
                tv_oprate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acceptVisit(bean.getTrea_id());
                    }
                });

            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Requires arguments with "type", which PatientsClinicalActivity supplies when it creates
        // each tab.
        type = getArguments().getString("type");
//        type: "1" //状态，为“1”表示“候诊”，为“2”表示“诊中”，为“3”表示“已诊”，“不传”表示“全部”
        loadTreatments();
    }

    /**
     * Uses the saved depa_id, or an empty string when none is saved.
     */
    private void loadTreatments() {
        ApiRepository.getTreatmentList(BaseApplication.getAppContext(), "", type, SpUtil.getString("depa_id", ""))
                .subscribe(new ResultObserver<TreatmentListBean>() {
                    @Override
                    public void onSuccess(TreatmentListBean treatmentListBean) {
                        LoadingDialog2.dismiss();
                        // A null result only stops the spinner, and the old rows stay.
                        if (treatmentListBean == null) {
                            refreshLayout.setRefreshing(false);
                            return;
                        }
                        // getActivity is null once the fragment is detached; then the counts are
                        // skipped, but the list is still updated.
                        PatientsClinicalActivity activity = (PatientsClinicalActivity) getActivity();
                        if (activity != null) {
                            // Indices 0 to 3 follow the tabTitles order in
                            // PatientsClinicalActivity.
                            activity.setTabCount(0, treatmentListBean.getWait_num());  //候诊
                            activity.setTabCount(1, treatmentListBean.getDiaging_num());  //诊中
                            activity.setTabCount(2, treatmentListBean.getDiaged_num());  //已诊
                            activity.setTabCount(3, treatmentListBean.getTotal_num());  //全部
                        }

                        // The adapter holds this same list, so notifyDataSetChanged shows the new
                        // rows.
                        treatments.clear();
                        treatments.addAll(treatmentListBean.getTreat_list());
                        adapter.notifyDataSetChanged();
                        listView.setState(LoadingFooter.State.TheEnd);

                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Sends {"trea_id": id} as JSON with the department id. Only a status of "000" counts as
     * accepted.
     */
    private void acceptVisit(String id) {
        LoadingDialog2.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("trea_id", id);  //就诊id
        ApiRepository.postDiagnosisAccept(getActivity(), JSON.toJSONString(map), SpUtil.getString("depa_id", ""))
                .subscribe(new ResultObserver<Base>() {
                    @Override
                    public void onSuccess(Base base) {
                        LoadingDialog2.dismiss();
                        if (base.getStatus().equals("000")) {
                            ToastUtils.show("接诊成功");
                            //EventBus通知刷新数据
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

    /**
     * Values other than 1, 2 or 3 give "", which leaves tv_status blank.
     */
    private String statusText(int status) {
//        trea_status | Y | Integer | 状态：1(候诊)、2(诊中)、3(已诊)
        String str = "";
        switch (status) {
            case 1:
                str = "候诊";
                break;
            case 2:
                str = "诊中";
                break;
            case 3:
                str = "已诊";
                break;
        }
        return str;
    }

    @Override
    public void onDestroyView() {
        // Stops reloads after the view is gone. The field is nulled so that the next initViews
        // subscribes afresh.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = null;
        super.onDestroyView();
    }

    private void subscribeRefreshEvent() {
        refreshSubscription = EventBusHost.getInstance().toObservable(ExamSavedEvent.class).subscribe(new Subscriber<ExamSavedEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ExamSavedEvent event) {
                // The "3" tab skips the reload; isEmpty also covers a null type.
                if (TextUtils.isEmpty(type) || type.equals("1") || type.equals("2")) {
                    loadTreatments();
                }
            }
        });
    }
}
