/*
 * Shows a paged, searchable list of surgery appointments, filtered by a patient keyword and a date
 * range, and lets staff book, cancel or open the treatment record for each one. Loads go through
 * fillPreview, which reads pageNum, startTime, endTime and the search box, then either replaces or
 * extends dataList depending on whether pageNum is 1. Search, reset, range change,
 * pull-to-refresh, load-more, a successful cancel and the saved-surgery event each adjust pageNum
 * before calling it. Cancelling runs from CancelClickListener through showCancelReasonDialog to
 * cancelAppoint, which then reloads page one.
 */
package com.telrovik.tabPage.qugcenter.ssyy;

import com.telrovik.history.R;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateUtils;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.util.SpUtil;
import app.event.SurgerySavedEvent;

import com.alibaba.fastjson.JSONObject;
import com.hb.dialog.dialog.InputNoticeDialog;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.telrovik.history.BaseDetailActivity;
import com.telrovik.record.HistoryRecordActivity;
import com.telrovik.tabPage.qugcenter.SurgeryTypeHelper;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.SurgeryAppointBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class SurgeryAppointActivity extends BaseDetailActivity {
    /**
     * One-based page index sent as page_num. At 1 the next result replaces dataList instead of
     * extending it; load-more increments it and a failed later page steps it back.
     */
    private int pageNum = 1;
    /**
     * Sent with each request and also used as the end test: a page with fewer rows than this marks
     * the list as finished.
     */
    private int pageSize = 20;
    /**
     * Date bounds sent as start_time and end_time. The all-time option sets both to empty strings.
     */
    private String startTime;
    private String endTime;

    private SwipeRefreshLayout refreshLayout;

    private AutoLoadListView listView;

    /**
     * Backing list for the adapter. It is cleared and extended in place, and the adapter is
     * notified after each change.
     */
    private List<SurgeryAppointBean> dataList = new ArrayList<>();

    private CommonAdapter<SurgeryAppointBean> adapter = null;

    private TextView resetButton;

    private TextView searchButton;

    private TextView screenTitleView;

    private TextView backButton;

    private EditText patientInput;

    private RadioGroup timeRangeGroup;

    /**
     * Kept so onDestroy can unsubscribe from the event bus.
     */
    private Subscription refreshSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_surgery_appoint;
    }

    /**
     * type is passed unchanged into the cancel request: CancelClickListener sends 1 for unpaid
     * appointments, and RefundConfirmListener sends 0 after the paid warning.
     */
    void showCancelReasonDialog(int type, String surgeryId) {
        DialogUtils.showInputNoticeDialog(this, "确定删除该患者的手术安排吗？", "取消原因", new InputNoticeDialog.OnInputListener() {
            @Override
            public void onEmpty() {
                DialogUtils2.showNotice(SurgeryAppointActivity.this, "请输入取消理由");
            }

            @Override
            public void onInput(String input) {
                // Empty input gets the same notice as onEmpty and sends nothing.
                if (TextUtils.isEmpty(input)) {
                    DialogUtils2.showNotice(SurgeryAppointActivity.this, "请输入取消理由");
                    return;
                }
                cancelAppoint(type, input, surgeryId);
            }
        });
    }

    /**
     * Posts cancel_reason and type as a JSON string for the given surgery id. The reason key is
     * left out when empty, although dialog input has already been checked.
     */
    private void cancelAppoint(int type, String reason, String surgeryId) {
        JSONObject params = new JSONObject();
        if (!TextUtils.isEmpty(reason)) {
            params.put("cancel_reason", reason);
        }
        params.put("type", type);

        ApiRepository.postStringObject(this, surgeryId, params.toJSONString())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        DialogUtils2.showNoticeWithIcon(
                                SurgeryAppointActivity.this,
                                "取消成功",
                                getResources().getDrawable(R.drawable.icon_ok)
                        );
                        // Reloading from page 1 makes fillPreview clear the list, so fresh rows
                        // replace the old ones.
                        pageNum = 1;
                        fillPreview();
                    }
                });
    }

    private void bindButtons(TextView applyTv, TextView cancelTv, SurgeryAppointBean curBean) {
        // A new listener on each bind captures this row's bean, because list rows are reused for
        // other items.
        cancelTv.setOnClickListener(new CancelClickListener(this, curBean));

        applyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("surgery_id", curBean.getSurgery_id());
                bundle.putString("appoint_id", curBean.getAppoint_id());
                // Passes the row's surgery and appointment ids, with register_source 0, to
                // ReserveOperateRoomActivity.
                bundle.putInt("register_source", 0);
                openActivityAndFinish(ReserveOperateRoomActivity.class, bundle, false);
            }
        });
    }

    private void fillPreview() {
        // The loading dialog shown here is dismissed in both onSuccess and onError.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // The keyword is trimmed, so an empty or blank box sends an empty key.
        String keyword = patientInput.getText().toString().trim();

        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("key", keyword);
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);

        ApiRepository.getSurgeryAppointList(this, params)
                .subscribe(new ResultObserver<ListModel<SurgeryAppointBean>>() {
                    @Override
                    public void onSuccess(ListModel<SurgeryAppointBean> result) {
                        dismissLoadingDialog();
                        // Example: on page 1 the 20 returned rows replace the list; on page 2 they
                        // are appended after the first 20.
                        if (pageNum == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(result.getList());
                        adapter.notifyDataSetChanged();
                        // A full page of 20 rows leaves the footer idle so scrolling can ask for
                        // the next page; a page of 7 rows sets TheEnd.
                        if (result.getList().size() >= pageSize) {
                            listView.setState(LoadingFooter.State.Idle);
                        } else {
                            listView.setState(LoadingFooter.State.TheEnd);
                        }
                        // Stops the pull-to-refresh spinner whichever trigger started the load.
                        refreshLayout.setRefreshing(false);
                    }

                    // Both spinners stop on failure so the screen is not left blocked. A failed
                    // later page rolls pageNum back so it is requested again.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        refreshLayout.setRefreshing(false);
                        dismissLoadingDialog();
                    }
                });
    }

    private void setupTimeFilter() {
        // The default range matches rb_one and is set before the listener, so the first load below
        // uses it.
        endTime = DateUtils.getDateString();
        startTime = DateUtils.getDateDaysAgo(6);

        timeRangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_one) {
                    endTime = DateUtils.getDateString();
                    startTime = DateUtils.getDateDaysAgo(6);
                } else if (checkedId == R.id.rb_two) {
                    endTime = DateUtils.getDateString();
                    // The month option moves the start back from today by the previous month's day
                    // count.
                    int daysInMonth = DateUtils.getDaysInPreviousMonth(endTime);
                    startTime = DateUtils.getDateDaysAgo(daysInMonth);
                } else if (checkedId == R.id.rb_three) {
                    // Empty bounds are sent as they are for the unbounded option.
                    startTime = "";
                    endTime = "";
                } else {
                    // Any other checked id leaves the range and the list untouched.
                    return;
                }
                // Clearing before the request empties the screen while the new range loads.
                pageNum = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                fillPreview();
            }
        });
        // Initial load. It relies on initScreenViews having created the adapter and the input
        // field.
        fillPreview();
    }

    private void initScreenViews() {
        resetButton = findViewById(R.id.tv_reset);
        searchButton = findViewById(R.id.tv_search);
        screenTitleView = ((TextView) findViewById(R.id.title));
        screenTitleView.setText("手术预约");
        backButton = ((TextView) findViewById(R.id.icon_back));
        patientInput = findViewById(R.id.et_jzr);
        timeRangeGroup = findViewById(R.id.rg_jz_time);

        backButton.setOnClickListener(view -> finish());

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        listView = (AutoLoadListView) findViewById(R.id.autoload_listview);

        // Pull-down restarts at page 1; reaching the end advances one page and appends.
        RefreshHelper.bind(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                fillPreview();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                fillPreview();
            }
        });

        adapter = new CommonAdapter<SurgeryAppointBean>(this, dataList, R.layout.layout_item_surgery_appoint) {
            @Override
            public void convert(ViewHolder holder, SurgeryAppointBean bean) {
                holder.setText(R.id.tv_time, bean.getSurgery_time());
                holder.setText(R.id.tv_name_mobile, bean.getPati_name() + "\n" + bean.getPati_phone());
                // Gender is turned into a string before the name lookup.
                holder.setText(R.id.tv_sex_age, AppUtils.getGenderName(String.valueOf(bean.getPati_gender())) + "\n" + bean.getPati_age());
                holder.setText(R.id.tv_eye_type, bean.getSurgery_eye());

                SurgeryTypeHelper.bind(bean, holder);

                int appointState = bean.getAppoint_state();
                // Appointment state 0 reads as not booked; any other value reads as booked.
                String statusText = (appointState == 0) ? "未预约" : "已预约";
                holder.setText(R.id.tv_status, statusText);

                int payState = bean.getAppoint_pay_state();
                // Pay state 0 reads as unpaid and any other value as paid, the same test
                // CancelClickListener uses.
                String payText = (payState == 0) ? "未付费" : "已支付";
                holder.setText(R.id.tv_fee, payText);

                TextView applyTv = (TextView) holder.getView(R.id.tv_apply);
                TextView cancelTv = (TextView) holder.getView(R.id.tv_cancel);

                // Both visibilities are set in each branch because a reused row may still show the
                // other state. Unbooked rows offer only apply, booked rows only cancel.
                if (appointState == 0) {
                    applyTv.setVisibility(View.VISIBLE);
                    cancelTv.setVisibility(View.GONE);
                } else {
                    applyTv.setVisibility(View.GONE);
                    cancelTv.setVisibility(View.VISIBLE);
                }

                if (bean.getSurgery_state() != 2) {
                    bean.getSurgery_state();
                }

                bindButtons(applyTv, cancelTv, bean);

                TextView treatmentTv = (TextView) holder.getView(R.id.tv_bl);
                // Opens the history record screen for this row's treatment and patient, with the
                // department id stored under depa_id (empty if unset) and type hzzl.
                treatmentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("treatId", bean.getAppoint_trea_id());
                        bundle.putString("deptId", SpUtil.getString("depa_id", ""));
                        bundle.putString("patientId", bean.getPati_id());
                        bundle.putString("type", "hzzl");
                        openActivityAndFinish(HistoryRecordActivity.class, bundle, false);
                    }
                });
            }
        };

        listView.setAdapter(adapter);
        // Search keeps the current range and keyword and reloads from page 1.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                fillPreview();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                patientInput.setText("");
                ((RadioButton) timeRangeGroup.getChildAt(0)).setChecked(true);
                // The range is also set directly, so the reload below uses the default even if the
                // group listener does not fire.
                endTime = DateUtils.getDateString();
                startTime = DateUtils.getDateDaysAgo(6);
                // loadTreatment resets to page 1 and empties the list before the reload.
                loadTreatment();
                fillPreview();
            }
        });
    }

    /**
     * Each SurgerySavedEvent clears the list and reloads page 1 on the UI thread. Completion
     * and errors of the stream are ignored.
     */
    private void registerRefreshEvent() {
        refreshSubscription = EventBusHost.getDefault()
                .toObservable(SurgerySavedEvent.class)
                .subscribe(new Subscriber<SurgerySavedEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(SurgerySavedEvent event) {
                        // The event may arrive off the main thread, but the list and adapter must
                        // be changed on it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadTreatment();
                                fillPreview();
                            }
                        });
                    }
                });
    }

    @Override
    public void initBaseView() {
        // Order matters: setupTimeFilter's first load uses the views and adapter created by
        // initScreenViews.
        registerRefreshEvent();
        initScreenViews();
        setupTimeFilter();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops bus events from reaching the activity after it is destroyed.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Only resets the state and clears the display. Callers follow it with fillPreview to fetch
     * data.
     */
    public void loadTreatment() {
        pageNum = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
    }
}
