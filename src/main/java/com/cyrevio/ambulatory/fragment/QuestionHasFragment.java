/*
 * Shows a paged, pull-to-refresh list of patient questionnaires fetched from the server, and opens
 * a detail screen for a tapped row. initViews wires the adapter, the refresh and load-more
 * listener and the click handler, then fires the first request. Every request goes through
 * loadData, which reads the shared pageIndex and title fields. Refresh resets pageIndex to 1 so
 * the response replaces dataList, while load-more raises it so the response is appended. The
 * footer state set after each response decides whether load-more can fire again.
 */
package com.cyrevio.ambulatory.fragment;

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
import app.common.util.ToastUtils;
import app.net.RetrofitFactory;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.hospt.quest.QuestionDetailsActivity;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuestionHasFragment extends BaseFragment {


    SwipeRefreshLayout refreshLayout;
    AutoLoadListView listView;

    private List<Object> dataList = new ArrayList<>();
    private CommonAdapter<Object> adapter = null;
    /**
     * Sent as the first argument of getPatientQuestionnaires and passed to the detail screen as
     * "qstate"; initViews overwrites this default with the "title" fragment argument.
     */
    private String title = "0";
    /**
     * One-based page number of the next request; only page 1 clears the rows already held.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_auto_load_listview;
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        listView = (AutoLoadListView) rootView.findViewById(R.id.autoload_listview);
        // Must be read before the loadData call at the end of this method, since every request
        // sends it.
        title = getArguments().getString("title");
        adapter = new CommonAdapter<Object>(getActivity(), dataList, R.layout.ok_list_item) {
            @Override
            public void convert(final ViewHolder viewHolder, final Object object) {
                TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
                TextView tv_time = (TextView) viewHolder.getView(R.id.tv_time);
                TextView tv_age = (TextView) viewHolder.getView(R.id.tv_age);
                TextView tv_sex = (TextView) viewHolder.getView(R.id.tv_sex);
                // The cast holds because dataList is only filled from the questionnaire list
                // returned in loadData.
                HospitalquestionnaireBean.HospitalquestionnaireList docData = (HospitalquestionnaireBean.HospitalquestionnaireList) object;
                tv_name.setText(docData.getName());
                String treatTime = docData.getTreatTime();
                // An empty treat time clears the text, so a recycled row does not keep the
                // previous item's value.
                if (!TextUtils.isEmpty(treatTime)) {
                    tv_age.setText("挂号时间：" + DateParser.formatTime(treatTime));
                } else {
                    tv_age.setText("");
                }
                // The gender value is turned into a string before AppUtils.getGenderName maps it
                // to display text.
                tv_sex.setText(AppUtils.getGenderName(String.valueOf(docData.getGender())));
                tv_time.setText(DateUtils.getAgeText(docData.getBirthday(), getActivity()));
            }
        };
        listView.setAdapter(adapter);
        RefreshHelper.bind(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                // The increment happens before the request, so the call asks for the next page,
                // for example page 2 after the first load.
                pageIndex += 1;
                loadData();
            }

            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                // The click position indexes dataList directly, the same list the adapter renders.
                HospitalquestionnaireBean.HospitalquestionnaireList docData = (HospitalquestionnaireBean.HospitalquestionnaireList) dataList.get(index);
                Bundle bundle = new Bundle();
                // The row bean is serialized into the extras as "info", together with the current
                // title as "qstate".
                bundle.putSerializable("info", docData);
                bundle.putString("qstate", title);
                Intent intent = new Intent();
                intent.setClass(getActivity(), QuestionDetailsActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

        });
        // Initial load, sent while pageIndex is still 1.
        loadData();
    }

    @Override
    public void initData() {

    }

    private void loadData() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the list and views are updated; the subscription is added to disposables.
        disposables.add(RetrofitFactory.createApi(getActivity()).getPatientQuestionnaires(title, pageIndex, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<HospitalquestionnaireBean>() {
                    @Override
                    public void onNext(HospitalquestionnaireBean result) {

                        // "000" marks a successful response
                        if (result.getStatus().equals("000") && result.getData() != null) {
                            // Page 1 means a refresh or the initial load, so old rows are dropped
                            // before the new page is added.
                            if (pageIndex == 1) {
                                dataList.clear();
                            }
                            if (result.getData().getList() != null) {
                                dataList.addAll(result.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                            // Idle keeps load-more enabled while fewer rows are held than the
                            // server total. With totalCount 25 and 20 rows loaded the state is
                            // Idle; at 25 rows it becomes TheEnd.
                            LoadingFooter.State state =
                                    dataList.size() < result.getData().getTotalCount() ?
                                            LoadingFooter.State.Idle : LoadingFooter.State.TheEnd;
                            if (listView != null) {
                                listView.setState(state);
                            }
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                        } else {
                            ToastUtils.show(result.getMessage());
                            if (listView != null) {
                                listView.setState(LoadingFooter.State.Idle);
                            }
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base observer's handling, the footer is reset to Idle and the
                        // spinner stopped, so the list is not left in a loading state.
                        super.onError(e);
                        if (listView != null) {
                            listView.setState(LoadingFooter.State.Idle);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }));
    }


}
