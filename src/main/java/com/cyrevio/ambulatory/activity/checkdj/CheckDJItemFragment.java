/*
 * Shows one tab's students as a paged list, filtered by the status code passed in the "type"
 * argument, with pull-to-refresh, auto-load of further pages, and a reload after an
 * ExamSavedEvent. Each path sets pageNum and then calls loadData. loadData builds its query from
 * the school, class, grade and search text of the hosting CheckDJActivity, so the fragment only
 * works inside that activity. Each response updates the activity's three tab counts. A response
 * for page 1 replaces the shared dataList, and any later page appends to it.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.EventBusHost;
import app.common.util.ResultObserver;
import app.event.ExamSavedEvent;
import app.net.ApiRepository;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.BaseNoFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.StudentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class CheckDJItemFragment extends BaseNoFragment{
    SwipeRefreshLayout swipeRefreshLayout;
    AutoLoadListView listView;

    private CommonAdapter<StudentBean> adapter = null;
    /**
     * Backing list owned by the adapter; loadData changes it in place and then notifies, so it
     * must not be replaced by another list.
     */
    private List<StudentBean> dataList = new ArrayList<>();//列表数据
    /**
     * On success, page 1 clears the list first; any higher page is appended after the rows already
     * shown.
     */
    private int pageNum = 1;//当前页
    /**
     * Also marks the last page: a response with fewer rows than this sets the footer to TheEnd.
     */
    private int pageSize = 20;//每页数据
    /**
     * Read from the fragment arguments and sent as student_status; empty or null stands for the
     * all-statuses tab.
     */
    private String type;
    private Subscription eventSubscription;

    /**
     * Codes 1, 2 and 3 map to pending, in progress and completed labels; any other code gives an
     * empty label.
     */
    private String getStatusText(int type){
        String status = "";
        switch (type) {
            case 1:
                status = "待检查";
                break;
            case 2:
                status = "检查中";
                break;
            case 3:
                status = "已完成";
                break;
        }
        return status;
    }

    /**
     * Only the "all" tab (empty or null type) and the "1" and "2" tabs reload after a save. The
     * reload starts again from page 1, so it replaces the list.
     */
    private void subscribeEvents() {
        // Kept so onDestroyView can unsubscribe; initViews subscribes again each time the view is
        // created.
        eventSubscription = EventBusHost.getDefault()
                .toObservable(ExamSavedEvent.class)
                .subscribe(new Subscriber<ExamSavedEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ExamSavedEvent command) {
                        //全部、待检查、检查中，保存之后，需要刷新当前页面数据
                        if (TextUtils.isEmpty(type) || type.equals("1") || type.equals("2")) {
                            pageNum = 1;
                            loadData();
                        }
                    }
                });
    }
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
    @Override
    public void onDestroyView() {
        // Null when the view was torn down before initViews ran.
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Assumes arguments were set; a missing "type" leaves it null, which behaves as the all
        // tab.
        type = arguments.getString("type");

    }
@Override
    protected int getLayoutId() {
        return R.layout.layout_auto_load_listview;
    }

    @Override
    protected void initViews() {
        // Subscribed before the views are looked up, but a reload only touches listView and
        // swipeRefreshLayout when a response arrives.
        subscribeEvents();
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh);
         listView = (AutoLoadListView)findView(R.id.autoload_listview);
        RefreshHelper.setup(swipeRefreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so it asks for the next page, e.g. from 1 to 2 to
                // fetch rows 21 to 40 and append them.
                pageNum++;
                LoadingDialog2.show(getActivity());
                loadData();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                LoadingDialog2.show(getActivity());
                loadData();
            }
        });


        adapter = new CommonAdapter<StudentBean>(getActivity(), dataList, R.layout.item_exam_elec_record) {
            @Override
            public void convert(final ViewHolder helper, final StudentBean student) {
                // Row number is 1-based from the adapter position, so it keeps counting across
                // appended pages.
                helper.setText(R.id.tv_number, String.valueOf(helper.getPosition() + 1));
                //姓名
                helper.setText(R.id.tv_name, student.getStudent_name());
                // 性别
                helper.setText(R.id.tv_sex, AppUtils.getGenderName(String.valueOf(student.getStudent_gender())));
                //出生日期
                helper.setText(R.id.tv_birthday, student.getStudent_birthday());
                // 状态
                helper.setText(R.id.tv_status,getStatusText(student.getStudent_status()));
                helper.setText(R.id.tv_age,student.getStudent_age());
                // 操作
                TextView tvOprate = (TextView) helper.getView(R.id.tv_oprate);
                tvOprate.setVisibility(View.VISIBLE);
                // Opens the result entry screen for this row's student, passing the row's rela_id
                // and student_id.
                tvOprate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CheckResultAddActivity.class);
                        intent.putExtra("rela_id",student.getRela_id());
                        intent.putExtra("student_id",student.getStudent_id());
                        getActivity().startActivity(intent);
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


    }
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        // Casts the host to CheckDJActivity; the school, class, grade and search box all come from
        // it.
        params.put("school_id",((CheckDJActivity)getActivity()).schoolId);
        params.put("class_id", ((CheckDJActivity)getActivity()).classId);
        params.put("group_id", ((CheckDJActivity)getActivity()).gradeId);
        String name = ((CheckDJActivity)getActivity()).searchEdit.getText().toString().trim();
        params.put("student_name", name);
        params.put("student_status", type);
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        ApiRepository.getStudentList(BaseApplication.getAppContext(), params)
                .subscribe(new ResultObserver<ListModel<StudentBean>>() {
                    @Override
                    public void onSuccess(ListModel<StudentBean> model) {

                        // Dismissed even when no dialog was shown, as in the reload started by a
                        // save event.
                        LoadingDialog2.dismiss();
                        if (model == null) {
                            return;
                        }
                        CheckDJActivity currentActivity = (CheckDJActivity) getActivity();
                        if(currentActivity!=null){
                            // Tab counts at indices 0, 1 and 2 come from every response, whichever
                            // tab made the request.
                            currentActivity.updateTabCount(0, model.getStay_total());
                            currentActivity.updateTabCount(1, model.getProceed_total());
                            currentActivity.updateTabCount(2, model.getComplete_total());
                        }

                        if (pageNum == 1) {
                            dataList.clear();
                        }

                        dataList.addAll(model.getList());
                        adapter.notifyDataSetChanged();
                        // With a page size of 20, a page of 7 rows sets TheEnd; a full page of 20
                        // sets Idle, and if the next load returns 0 rows the footer then shows
                        // TheEnd.
                        if (pageSize > model.getList().size()) {
                            listView.setState(LoadingFooter.State.TheEnd);
                        } else {
                            listView.setState(LoadingFooter.State.Idle);
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                        // Stops the spinner on failure too; pageNum keeps the value it had before
                        // the request.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

}
