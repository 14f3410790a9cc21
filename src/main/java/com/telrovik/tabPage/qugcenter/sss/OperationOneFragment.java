/*
 * Shows a paged list of surgery entries, filtered by keyword, surgery type and date range, and
 * opens a registration, record or history screen from each row. Every trigger feeds loadData: the
 * time radio group, the search and reset buttons, the type dialog, pull-to-refresh and load-more.
 * loadData builds a request from the current filter fields plus pageNum and pageSize. A response
 * on page 1 replaces the list and later pages are appended; a failed later page rolls pageNum
 * back. surgeryState comes from the "type" argument and is read both by requests and by the row
 * click handlers, so that argument must be set before initViews runs.
 */
package com.telrovik.tabPage.qugcenter.sss;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.common.util.AppUtils;
import app.common.util.DateUtils;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.telrovik.history.R;
import com.telrovik.record.HistoryRecordActivity;
import com.telrovik.tabPage.qugcenter.SurgeryRegisterActivity;
import com.telrovik.tabPage.qugcenter.SurgeryTypeHelper;
import com.telrovik.tabPage.qugcenter.record.SurgeryDynamicRecordActivity;
import com.telrovik.tabPage.qugcenter.record.SurgeryRecordActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationOneFragment extends BaseFragment {
    private TextView resetButton;
    private TextView searchButton;
    private EditText keywordEdit;
    private TextView typeView;
    private RadioGroup timeGroup;
    private SwipeRefreshLayout swipeRefresh;
    private AutoLoadListView listView;
    //分页数据
    private int pageNum = 1;
    /**
     * Page size sent to the server, also used as the threshold that decides whether more pages may
     * exist.
     */
    private int pageSize = 20;
    /**
     * Backing list shared with the adapter; it is changed in place and then the adapter is
     * notified.
     */
    private List<PreviewBean> items = new ArrayList<>();
    private CommonAdapter<PreviewBean> adapter = null;
    /**
     * Copied from the "type" argument; 2 hides the history button and marks registration as an
     * edit.
     */
    private int surgeryState;
    /**
     * Range bounds as date strings from DateUtils; both are set to "" by the rb_three option.
     */
    private String endTime;
    private String startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operation_one;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViews() {
        resetButton = (TextView) rootView.findViewById(R.id.tv_reset);
        searchButton = (TextView) rootView.findViewById(R.id.tv_search);
        keywordEdit = (EditText) rootView.findViewById(R.id.et_jzr);
        typeView = (TextView) rootView.findViewById(R.id.tv_ss_type);
        timeGroup = (RadioGroup) rootView.findViewById(R.id.rg_jz_time);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        listView = (AutoLoadListView) rootView.findViewById(R.id.autoload_listview);
        // Load-more advances pageNum before requesting, and onError in loadData moves it back if
        // that page fails; refresh restarts at page 1 so the response replaces the list.
        RefreshHelper.bind(swipeRefresh, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                pageNum += 1;
                loadData();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }
        });
        adapter = new CommonAdapter<PreviewBean>(getActivity(), items, R.layout.layout_item_operation) {
            @Override
            public void convert(ViewHolder holder, final PreviewBean bean) {
                // Every space becomes a line break, so a "day time" value shows on two lines.
                holder.setText(R.id.tv_time, bean.getSurgery_time().replaceAll(" ", "\n"));//手术时间
                holder.setText(R.id.tv_name_mobile, nullToEmpty(bean.getPati_name()) + "\n" + nullToEmpty(bean.getPati_phone()));//姓名，手机号
                holder.setText(R.id.tv_sex_age, AppUtils.getGenderName(String.valueOf(bean.getPati_gender())) + "\n" + bean.getPati_age());//性别，年龄
                holder.setText(R.id.tv_eye_type, nullToEmpty(bean.getDoctor_name()) + "\n" + nullToEmpty(bean.getSurgery_eye()));//主手名，眼别
                SurgeryTypeHelper.bind(bean, holder);

                final TextView applyView = (TextView) holder.getView(R.id.tv_apply);
                final TextView recordView = (TextView) holder.getView(R.id.tv_record);
                final TextView bingliView = (TextView) holder.getView(R.id.tv_bingli);

                // Depends on the fragment-wide surgeryState, so all rows in one fragment show or
                // hide this button alike.
                bingliView.setVisibility(surgeryState == 2 ? View.GONE : View.VISIBLE);

                applyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("register_source", 2);
                        if (surgeryState == 2) {
                            bundle.putInt("isEdit", 1);//是否编辑
                        }
                        bundle.putInt("timeType", 1);

                        // Only surgery_archive == 0 gives type 2; any other value, even 2, gives
                        // type 1.
                        if (bean.getSurgery_archive() == 0) {
                            bundle.putInt("type", 2);
                        } else {
                            bundle.putInt("type", 1);
                        }

                        // Only an exact 1 is passed as archived; archive value 2 is sent as 0 here
                        // while type above is 1.
                        if (bean.getSurgery_archive() == 1) {
                            bundle.putInt("surgery_archive", 1);//已经建档
                        } else {
                            bundle.putInt("surgery_archive", 0);//未建档
                        }
                        bundle.putString("surgery_id", bean.getSurgery_id());
                        bundle.putParcelable("people_info", bean);
                        openActivityAndFinish(SurgeryRegisterActivity.class, bundle, false);
                    }
                });
                recordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle;
                        // Entries flagged as history data open the fixed record screen, and all
                        // others open the dynamic one.
                        if (bean.getIs_history_data() == 1) {
                            bundle = new Bundle();
                            bundle.putInt("state", surgeryState);//表单的状态
                            bundle.putString("surgery_id", bean.getSurgery_id());
                            bundle.putParcelable("people_info", bean);
                            openActivityAndFinish(SurgeryRecordActivity.class, bundle, false);
                        } else {
                            bundle = new Bundle();
                            // TextUtils.isEmpty treats null and "" alike, so show_add is 2 only
                            // when both eye add types are null or empty.
                            bundle.putInt("show_add", TextUtils.isEmpty(bean.getSurgery_od_add_type()) && TextUtils.isEmpty(bean.getSurgery_os_add_type()) ? 2 : 1);//1显示 2隐藏
                            bundle.putInt("state", surgeryState);//表单的状态
                            bundle.putString("surgery_id", bean.getSurgery_id());
                            bundle.putParcelable("people_info", bean);
                            openActivityAndFinish(SurgeryDynamicRecordActivity.class, bundle, false);
                        }
                    }
                });
                bingliView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("treatId", bean.getTrea_id());//就诊id
                        bundle.putString("deptId", bean.getDepa_id());//科室id
                        bundle.putString("patientId", bean.getPati_id());//患者id
                        openActivityAndFinish(HistoryRecordActivity.class, bundle, false);
                    }
                });
            }
        };
        listView.setAdapter(adapter);

        // Restarting at page 1 makes the new result replace the list instead of being appended.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                loadData();
            }
        });
        // Checking the first radio button fires the checked-change listener only if the selection
        // changes, and that listener sets the range back to today.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keywordEdit.setText("");
                ((RadioButton) timeGroup.getChildAt(0)).setChecked(true);
                typeView.setText("");
                // loadData reads the tag, not the text, so clearing it drops the surgery_type
                // filter.
                typeView.setTag(null);
                pageNum = 1;
                loadData();
            }
        });
        // Runs last, after the adapter and listeners exist, because it starts the first request.
        setupFiltersAndLoad();
    }

    private void setupFiltersAndLoad() {
        // getArguments() must be non-null here; the host activity always supplies "type".
        surgeryState = getArguments().getInt("type");
        // Default range is today for both ends, matching the first radio option.
        endTime = DateUtils.getDateString();
        startTime = DateUtils.getDateString();
        timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_zero) {//按天
                    endTime = DateUtils.getDateString();
                    startTime = DateUtils.getDateString();
                } else if (checkedId == R.id.rb_one) {//按周
                    endTime = DateUtils.getDateString();
                    // Minus 6 days gives seven days including today.
                    startTime = DateUtils.addDays(endTime, -6);
                } else if (checkedId == R.id.rb_two) {//按月
                    endTime = DateUtils.getDateString();
                    startTime = DateUtils.addMonthsTo(endTime, -1);
                } else if (checkedId == R.id.rb_three) {
                    // The empty strings are still sent as start_time and end_time.
                    startTime = endTime = "";
                } else {
                    // An unknown id returns early, so no reload happens.
                    return;
                }
                pageNum = 1;
                loadData();
            }
        });
        loadTypes();
        loadData();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Fetches enabled types (is_able = 1); the type view gets its click listener only after a
     * non-null success, so before that, or after an error, tapping it does nothing.
     */
    private void loadTypes() {
        Map<String, Object> bodyB = new HashMap<>();
        bodyB.put("is_able", 1);
        ApiRepository.getTypeListV(getActivity(), bodyB)
                .subscribe(new ResultObserver<List<TypeBean>>() {
                    @Override
                    public void onSuccess(final List<TypeBean> types) {
                        if (types != null) {
                            typeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.showTypeIndexDialog(getActivity(), types, new DialogUtils.OnIndexSelectedListener() {
                                        @Override
                                        public void onIndexSelected(int index) {
                                            // The dialog index is treated as one-based: index 3
                                            // selects types.get(2).
                                            if (index <= types.size()) {
                                                typeView.setText(types.get(index - 1).getType_name());
                                                // The type id is stored as the tag so that loadData
                                                // can send it as surgery_type.
                                                typeView.setTag(types.get(index - 1).getType_id());
                                                pageNum = 1;
                                                loadData();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Builds the request from the current filter state; the keyword is optional and the type is
     * sent only when one is chosen.
     */
    public void loadData() {
        showLoading();
        Map<String, Object> bodyB = new HashMap<>();
        String content = keywordEdit.getText().toString().trim();
        bodyB.put("start_time", startTime);
        bodyB.put("end_time", endTime);
        // A keyword that is blank after trimming is left out of the request entirely.
        if (!TextUtils.isEmpty(content)) {
            bodyB.put("content", content);
        }
        if (typeView.getTag() != null) {
            bodyB.put("surgery_type", typeView.getTag());
        }
        bodyB.put("surgery_state", surgeryState);
        bodyB.put("page_num", pageNum);
        bodyB.put("page_size", pageSize);
        ApiRepository.getOperatingRoomList(getActivity(), bodyB)
                .subscribe(new ResultObserver<com.veltevik.net.bean.ListModel<PreviewBean>>() {
                    @Override
                    public void onSuccess(com.veltevik.net.bean.ListModel<PreviewBean> previewBeanListModel) {
                        dismissLoading();
                        // Page 1 replaces the list; any later page is appended after the existing
                        // rows.
                        if (pageNum == 1) {
                            items.clear();
                        }
                        items.addAll(previewBeanListModel.getList());
                        adapter.notifyDataSetChanged();
                        // A full page, e.g. 20 of 20, keeps the footer Idle so load-more can fire;
                        // a short page, e.g. 12, marks TheEnd.
                        listView.setState(previewBeanListModel.getList().size() >= pageSize ? LoadingFooter.State.Idle : LoadingFooter.State.TheEnd);
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        swipeRefresh.setRefreshing(false);
                        dismissLoading();
                        // Undoes the increment from load-more, so the next attempt asks for the
                        // same page again; page 1 stays at 1.
                        if (pageNum > 1) {
                            pageNum -= 1;
                        }
                    }
                });
    }

    /**
     * adapter is set only in initViews, so a call made before the views exist does nothing;
     * otherwise the list is emptied at once and page 1 is reloaded.
     */
    public void refreshData() {
        if (adapter != null) {
            items.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            loadData();
        }
    }
}
