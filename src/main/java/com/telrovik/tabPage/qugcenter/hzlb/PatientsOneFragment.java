/*
 * Shows pages of surgery patients for a date range, with a keyword search, month stepping,
 * pull-to-refresh, load-more paging, and cancel and register buttons on each row. initViews binds
 * the views, builds the adapter and calls resetDate, which sets a one-month range ending today and
 * starts the first loadPatients. Every filter change goes through resetPage and then loadPatients,
 * which sends the range, the keyword, flag 1 and the paging values, and replaces or appends rows.
 * The row buttons lead through dialogs to cancelSurgery, which posts the reason and the cancel
 * type, then reloads.
 */
package com.telrovik.tabPage.qugcenter.hzlb;

import com.telrovik.history.R;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateUtils;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONObject;
import com.hb.dialog.dialog.InputNoticeDialog;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.telrovik.tabPage.qugcenter.SurgeryRegisterActivity;
import com.telrovik.tabPage.qugcenter.SurgeryTypeHelper;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.PreviewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//患者列表页面1 （包含查询按钮 搜索内容）
public class PatientsOneFragment extends BaseFragment {

    private EditText receiverEt;
    private TextView searchTv;
    private TextView resetTv;
    private TextView dateTv;

    private TextView afterMonthTv;
    private TextView beforeMonthTv;

    private SwipeRefreshLayout refreshLayout;
    private AutoLoadListView listView;

    /**
     * This is a 1-based page index sent as page_num; load-more adds one, and every reset or
     * refresh sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * A response with fewer than this many rows marks the end of the list.
     */
    private int pageSize = 20;

    /**
     * Every handler leaves selectedDate equal to endDate, so the month buttons step from the end
     * of the current range; startDate and endDate are the range sent to the server.
     */
    private String selectedDate;
    private String startDate;
    private String endDate;

    /**
     * This list backs the adapter and is cleared and filled in place, so the adapter shows the
     * changes once notifyDataSetChanged runs.
     */
    private List<PreviewBean> patients = new ArrayList<>();
    private CommonAdapter<PreviewBean> adapter = null;

    //取消确认弹窗 flag 为取消类型，surgery_id 为手术ID
    private void confirmCancel(int flag, String surgery_id) {
        String title = "确定删除该患者的手术安排吗？";
        String hint = "取消原因";
        DialogUtils.showInputNoticeDialog(getActivity(), title, hint, new InputNoticeDialog.OnInputListener() {
            @Override
            public void onEmpty() {
                DialogUtils2.showNotice(getActivity(), "请输入取消理由");
            }

            @Override
            public void onInput(String reason) {
                if (TextUtils.isEmpty(reason)) {
                    DialogUtils2.showNotice(getActivity(), "请输入取消理由");
                    return;
                }
                cancelSurgery(flag, reason, surgery_id);
            }
        });
    }

    //取消手术  flag 为取消类型，id 为手术ID
    private void cancelSurgery(int flag, String reason, String id) {
        // The reason is added only when non-empty, while type is sent on every call.
        JSONObject object = new JSONObject();
        if (!TextUtils.isEmpty(reason)) {
            object.put("cancel_reason", reason);
        }
        object.put("type", flag);

        ApiRepository.postStringObject(getActivity(), id, object.toJSONString()).subscribe(new ResultObserver<Object>() {
            @Override
            public void onSuccess(Object ok) {
                //取消成功
                DialogUtils2.showNoticeWithIcon(getActivity(), "取消成功", getResources().getDrawable(R.drawable.icon_ok));
                // On success, reloads with the current filters from page 1.
                resetPage();
                loadPatients();
            }
        });
    }

    /**
     * type is 1 when surgery_state is 3 and 2 otherwise; for example, state 2 sends type 2.
     * register_source 1 and the whole bean as people_info are sent along with it.
     */
    private void bindRegisterClick(TextView tvApply, final PreviewBean patient) {
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("register_source", 1);
                bundle.putString("surgery_id", patient.getSurgery_id());
                bundle.putInt("type", patient.getSurgery_state() != 3 ? 2 : 1);
                bundle.putParcelable("people_info", patient);
                openActivityAndFinish(SurgeryRegisterActivity.class, bundle, false);
            }
        });
    }

    //重置日期范围（截止到今天）并加载
    private void resetDate() {
        // The default range runs from the same day one month earlier up to today. It must run
        // after the views exist, because loadPatients reads receiverEt and dateTv.
        selectedDate = DateUtils.getToday();

        endDate = selectedDate;
        startDate = DateUtils.addMonths(-1, endDate);

        loadPatients();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patients_one;
    }

    /**
     * Left empty, because setup and the first load happen in initViews.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        resetTv = (TextView) rootView.findViewById(R.id.tv_reset);
        searchTv = (TextView) rootView.findViewById(R.id.tv_search);
        dateTv = (TextView) rootView.findViewById(R.id.cb_date);
        afterMonthTv = (TextView) rootView.findViewById(R.id.tv_after_one_month);
        beforeMonthTv = (TextView) rootView.findViewById(R.id.tv_before_one_month);

        receiverEt = (EditText) rootView.findViewById(R.id.et_jzr);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        listView = (AutoLoadListView) rootView.findViewById(R.id.autoload_listview);

        // Pull-to-refresh keeps the shown rows until its response arrives, since onSuccess clears
        // them only when pageNum is 1; load-more appends the next page.
        RefreshHelper.setup(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadPatients();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadPatients();
            }
        });


        // The adapter must exist before resetDate runs, because the success path of loadPatients
        // calls notifyDataSetChanged on it.
        adapter = new PreviewAdapter(this, getActivity(), patients, R.layout.layout_item_patients);
        listView.setAdapter(adapter);

        beforeMonthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This steps back: the new range ends the day before the current start and begins
                // one month before that, so repeated presses give ranges that follow on with no
                // overlap.
                selectedDate = DateUtils.shiftDays(-1, startDate);

                endDate = selectedDate;
                startDate = DateUtils.addMonths(-1, selectedDate);

                resetPage();
                loadPatients();

            }
        });


        afterMonthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This steps forward: the range starts the day after the current end and ends one
                // month later, and selectedDate becomes that new end.
                selectedDate = DateUtils.shiftDays(1, selectedDate);

                startDate = selectedDate;
                selectedDate = DateUtils.addMonths(1, selectedDate);
                endDate = selectedDate;

                resetPage();
                loadPatients();
            }
        });

        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the default range ending today, as resetDate does, but clears the
                // rows first and keeps the keyword.
                selectedDate = DateUtils.getToday();

                endDate = DateUtils.getToday();
                startDate = DateUtils.addMonths(-1, endDate);

                resetPage();
                loadPatients();
            }
        });

        //搜索按钮
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPage();
                loadPatients();
            }
        });

        //重置按钮 清空搜索条件
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the date button, this also clears the keyword before applying the default
                // range.
                receiverEt.setText("");

                selectedDate = DateUtils.getToday();
                endDate = selectedDate;
                startDate = DateUtils.addMonths(-1, selectedDate);

                resetPage();
                loadPatients();
            }
        });

        //重置日期范围并加载
        resetDate();
    }

    /**
     * Clears the rows at once, so old results disappear while the new page loads; the adapter must
     * already be built.
     */
    public void resetPage() {
        pageNum = 1;
        patients.clear();
        adapter.notifyDataSetChanged();
    }

    public void loadPatients() {
        // Because selectedDate equals endDate, the date button is shown as selected whenever the
        // range ends today, including after a forward step that lands on today.
        if (selectedDate.equals(DateUtils.getToday())) {
            dateTv.setSelected(true);
        } else {
            dateTv.setSelected(false);
        }
        showLoadingDialog();
        // The keyword is sent even when it is empty, and flag is 1 for every request made from
        // this page.
        Map<String, Object> pm = new HashMap();
        String keyword = receiverEt.getText().toString().trim();

        pm.put("start_time", startDate);
        pm.put("end_time", endDate);
        pm.put("key", keyword);
        pm.put("flag", 1);
        pm.put("page_num", pageNum);
        pm.put("page_size", pageSize);

        ApiRepository.getRefractionPatientList(getActivity(), pm).subscribe(new ResultObserver<ListModel<PreviewBean>>() {
            @Override
            public void onSuccess(ListModel<PreviewBean> model) {
                dismissLoadingDialog();
                // A pageNum of 1 replaces the rows, while higher pages append to them.
                if (pageNum == 1) {
                    patients.clear();
                }
                patients.addAll(model.getList());

                adapter.notifyDataSetChanged();

                // A full page of 20 or more rows leaves the footer idle, so scrolling can load the
                // next page; fewer rows mean there are no more pages. Example: 45 rows give pages
                // of 20, 20 and 5, and the third page marks the end.
                if (model.getList().size() >= pageSize)
                    listView.setState(LoadingFooter.State.Idle);
                else
                    listView.setState(LoadingFooter.State.TheEnd);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Called from the activity's onResume; it does nothing until initViews has built the adapter.
     */
    public void refresh() {
        if (adapter != null) {
            resetPage();
            loadPatients();
        }
    }

    class PreviewAdapter extends CommonAdapter<PreviewBean> {

        PatientsOneFragment fragment;

        public PreviewAdapter(PatientsOneFragment fragment, Context context, List<PreviewBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
            this.fragment = fragment;
        }


        @Override
        public void convert(ViewHolder holder, final PreviewBean bean) {

            // Each space in surgery_time becomes a line break, so the value is split across lines
            // in the cell.
            holder.setText(R.id.tv_time, bean.getSurgery_time().replace(" ", "\n"));
            holder.setText(R.id.tv_name_mobile, bean.getPati_name() + "\n" + bean.getPati_phone());
            holder.setText(R.id.tv_sex_age, AppUtils.getGenderName(String.valueOf(bean.getPati_gender())) + "\n" + bean.getPati_age());
            holder.setText(R.id.tv_eye_type, fragment.nullToEmpty(bean.getPati_doctor()) + "\n" + fragment.nullToEmpty(bean.getSurgery_eye()));

            SurgeryTypeHelper.bindSurgeryType(bean, holder);

            TextView tvApply = (TextView) holder.getView(R.id.tv_apply);
            TextView tvCancel = (TextView) holder.getView(R.id.tv_cancel);
            TextView tvHasSS = (TextView) holder.getView(R.id.tv_have_ss);
            tvApply.setVisibility(View.VISIBLE);
            // A surgery_state of 3 hides the cancel button and shows tv_have_ss instead; every
            // other state offers cancellation.
            if (bean.getSurgery_state() == 3) {
                tvCancel.setVisibility(View.GONE);
                tvHasSS.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvHasSS.setVisibility(View.GONE);
            }


            View.OnClickListener cancelListener = null;
            // The paid path, with its extra confirmation and cancel type 1, is taken for state 2,
            // for state 1 with pay state 1, or for check-in 1 with pay state 1. For example, state
            // 1 with pay state 0 and check-in 0 takes the appointment path with type 0.
            if (bean.getSurgery_state() == 2 || (bean.getSurgery_state() == 1 && bean.getSurgery_pay_state() == 1) || (bean.getSurgery_checkin() == 1 && bean.getSurgery_pay_state() == 1)) {
                tvCancel.setText("取消手术");
                cancelListener = new PaidSurgeryCancelListener(this, bean);
            } else {
                cancelListener = new CancelAppointmentListener(this, bean);
                tvCancel.setText("取消预约");
            }
            // A new listener is set every time a row is bound, so the row's button acts on the
            // bean that row currently shows.
            tvCancel.setOnClickListener(cancelListener);

            fragment.bindRegisterClick(tvApply, bean);
        }
    }

    /**
     * Keeps the adapter so it can reach the fragment, and keeps the bean for its surgery id.
     */
    class PaidSurgeryCancelListener implements View.OnClickListener {

        PreviewAdapter adapter;
        PreviewBean bean;

        PaidSurgeryCancelListener(PreviewAdapter adapter, PreviewBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // This listener is handed to the message dialog, and confirmCancel with type 1 runs
            // only through it.
            DialogUtils.showMessageDialog(adapter.fragment.getActivity(), "该手术已付费，是否继续取消", new ConfirmCancelListener(this));
        }
    }

    class ConfirmCancelListener implements View.OnClickListener {

        PaidSurgeryCancelListener paidListener;

        ConfirmCancelListener(PaidSurgeryCancelListener paidListener) {
            this.paidListener = paidListener;
        }

        @Override
        public void onClick(View view) {
            paidListener.adapter.fragment.confirmCancel(1, paidListener.bean.getSurgery_id());
        }
    }

    class CancelAppointmentListener implements View.OnClickListener {

        PreviewAdapter adapter;
        PreviewBean bean;

        CancelAppointmentListener(PreviewAdapter adapter, PreviewBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // Goes straight to the reason dialog with cancel type 0, with no extra confirmation.
            adapter.fragment.confirmCancel(0, bean.getSurgery_id());
        }
    }

}
