/*
 * Shows a week of operating-room schedules as one row per doctor, with up to three booking cells
 * per day, and lets the user page by week, jump to today, reset, or filter by doctor. Week state
 * lives in anchorDate, startDate, endDate and weekDates; each navigation handler updates them,
 * calls refreshDates to relabel the seven day headers, then fillPreview to reload and rebuild the
 * rows. The doctor picker classes in this package write doctorId and the name field, then call
 * fillPreview again. Booking types are loaded into typeList and handed to the schedule dialog, and
 * a saved-surgery event closes the screen.
 */
package com.telrovik.tabPage.qugcenter.ssyy;

import com.telrovik.history.R;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.DateUtils;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.event.SurgerySavedEvent;
import app.net.ApiRepository;

import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.history.BaseDetailActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.ScheduleDayBean;
import com.veltevik.net.bean.record.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class ReserveOperateRoomActivity extends BaseDetailActivity{

    private TextView resetView, todayView, prevWeekView, nextWeekView, dayView1, dayView2, dayView3, dayView4, dayView5, dayView6, dayView7;
    /**
     * Package-visible so the doctor picker classes can attach the picker and show the chosen name.
     */
    TextView doctorNameView;
    /**
     * Doctor filter for fillPreview; when null or empty no doctor_id is sent, which is how reset
     * clears the filter.
     */
    String doctorId;
    private LinearLayout rootLayout;
    /**
     * Seven date strings from anchorDate onward; their positions are the day columns that schedule
     * results are matched to.
     */
    private List<String> weekDates = new ArrayList<>();
    /**
     * Range sent with the doctor and schedule requests; endDate is set six days after anchorDate.
     */
    private String startDate, endDate;
    /**
     * anchorDate is the first shown date and the base for week paging.
     */
    private String surgeryId, anchorDate;
    /**
     * Booking types filled by loadTypes; this same list object is handed to each schedule dialog.
     */
    private List<TypeBean> typeList = new ArrayList<>();
    private String appointId;
    /**
     * Read from the intent with -1 when the extra is absent, and passed to the schedule dialog.
     */
    private int registerSource;
    private TextView screenTitleView, backView;
    /**
     * Held so onDestroy can unsubscribe from the finish event.
     */
    private Subscription finishSubscription;

    /**
     * Rebuilds weekDates and the seven header labels from anchorDate; an anchor of today yields
     * today through six days later. The today toggle is selected only while the anchor equals
     * today's date string. Must run before fillPreview, whose results are matched against
     * weekDates.
     */
    private void refreshDates() {
        if (anchorDate.equals(DateUtils.getDateString())) {
            todayView.setSelected(true);
        } else {
            todayView.setSelected(false);
        }
        // Cleared first so repeated calls leave seven entries rather than a growing list.
        weekDates.clear();
        weekDates.add(anchorDate);
        weekDates.add(DateUtils.addDays(anchorDate, 1));
        weekDates.add(DateUtils.addDays(anchorDate, 2));
        weekDates.add(DateUtils.addDays(anchorDate, 3));
        weekDates.add(DateUtils.addDays(anchorDate, 4));
        weekDates.add(DateUtils.addDays(anchorDate, 5));
        weekDates.add(DateUtils.addDays(anchorDate, 6));
        dayView1.setText(DateUtils.formatWithWeekday(anchorDate, 0));
        dayView2.setText(DateUtils.formatWithWeekday(anchorDate, 1));
        dayView3.setText(DateUtils.formatWithWeekday(anchorDate, 2));
        dayView4.setText(DateUtils.formatWithWeekday(anchorDate, 3));
        dayView5.setText(DateUtils.formatWithWeekday(anchorDate, 4));
        dayView6.setText(DateUtils.formatWithWeekday(anchorDate, 5));
        dayView7.setText(DateUtils.formatWithWeekday(anchorDate, 6));
    }

    /**
     * Fills one booking cell: index picks the doctor row under rootLayout, containerId picks one
     * of the three slot strips in it, dayIndex picks the day column within that strip, and
     * scheduleIndex picks the doctor's schedule entry. An empty register count hides the note and
     * book button; otherwise the count is shown, and expired == 0 shows the book button that opens
     * the schedule dialog with the appointment id, source and types, while any other value shows
     * the second button instead.
     */
    private void bindAppointment(final ScheduleDayBean.ScheduleDoctorListBean scheduleDoctorListBean, int index, int dayIndex, int containerId, int scheduleIndex) {
        final LinearLayout appointLayout = rootLayout.getChildAt(index).findViewById(containerId);
        final View cell = appointLayout.getChildAt(dayIndex);
        TextView yuyue = cell.findViewById(R.id.tv_yuyue_note);
        TextView button = cell.findViewById(R.id.tv_yuyue1);
        TextView button1 = cell.findViewById(R.id.tv_yuyue2);
        // Made visible up front; only the empty-count branch hides it again.
        yuyue.setVisibility(View.VISIBLE);
        final ScheduleDayBean.ScheduleDoctorListBean.DoctorScheduleListBean bean = scheduleDoctorListBean.getDoctor_schedule_list().get(scheduleIndex);
        String count = bean.getRegister_count();
        int expired = bean.getExpired();
        if (!TextUtils.isEmpty(count)) {
            yuyue.setText(scheduleDoctorListBean.getDoctor_schedule_list().get(scheduleIndex).getRegister_count() + "个已预约");
            if (expired == 0) {
                button.setVisibility(View.VISIBLE);
                button1.setVisibility(View.GONE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showScheduleDialog(ReserveOperateRoomActivity.this, bean, appointId, registerSource, typeList);
                    }
                });
            } else {
                button.setVisibility(View.GONE);
                button1.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE keeps the space these views take in the layout, unlike the GONE used for
            // the other button.
            yuyue.setVisibility(View.INVISIBLE);
            button.setVisibility(View.INVISIBLE);
            button1.setVisibility(View.GONE);
        }
    }

    /**
     * Requests doctors for the current range with type 1; on success DoctorListSubscriber wires
     * the name field to a picker over that list. Called only from initData, so the picker list is
     * not reloaded when the week changes.
     */
    private void loadTreatment() {
        Map<String, Object> params = new HashMap<>();
        params.put("start_time", startDate);
        params.put("end_time", endDate);
        params.put("type", 1);
        ApiRepository.getDoctorList(this, params)
                .subscribe(new DoctorListSubscriber(this));
    }

    /**
     * Reloads schedules for startDate to endDate, filtered by doctorId when set, and rebuilds
     * rootLayout. Package-visible because DoctorSelectListener calls it after a pick.
     */
    final void fillPreview() {
        Map<String, Object> params = new HashMap<>();
        params.put("start_time", startDate);
        params.put("end_time", endDate);
        if (!TextUtils.isEmpty(this.doctorId)) {
            params.put("doctor_id", this.doctorId);
        }
        // The loading dialog is dismissed in both branches of onSuccess.
        LoadingDialog2.show(this);
        ApiRepository.getScheduleDayList(this, params)
                .subscribe(new ResultObserver<List<ScheduleDayBean>>() {
                    @Override
                    public void onSuccess(List<ScheduleDayBean> result) {
                        // Old rows are dropped so each call rebuilds from scratch.
                        rootLayout.removeAllViews();

                        if (null != result && result.size() != 0) {
                            // Rows come from the first day's doctor list only; a doctor scheduled
                            // on a later day but absent from day one gets no row, since the
                            // matching loop below finds no tag for it.
                            ScheduleDayBean firstDay = result.get(0);
                            if (null != firstDay.getSchedule_doctor_list()) {
                                List<ScheduleDayBean.ScheduleDoctorListBean> doctorList = firstDay.getSchedule_doctor_list();
                                for (int i = 0; i < doctorList.size(); i++) {
                                    View doctor = LayoutInflater.from(ReserveOperateRoomActivity.this)
                                            .inflate(R.layout.item_doctor_reserve_operate, null);
                                    TextView tv_doctor_name = doctor.findViewById(R.id.tv_doctor_name);
                                    tv_doctor_name.setText(doctorList.get(i).getDoctor_name());
                                    tv_doctor_name.setTag(doctorList.get(i).getDoctor_id());
                                    // The row's tag holds the doctor id; the matching loop
                                    // compares schedule doctor ids against it to find the row
                                    // index passed to bindAppointment.
                                    doctor.setTag(doctorList.get(i).getDoctor_id());
                                    rootLayout.addView(doctor);
                                }
                            }

                            // For each returned day, find its column in weekDates; a schedule_date
                            // equal to anchorDate plus two days gives weekIndex 2. Dates outside
                            // the shown week leave weekIndex at -1 and are skipped.
                            for (int i = 0; i < result.size(); i++) {
                                int weekIndex = -1;
                                for (int j = 0; j < weekDates.size(); j++) {
                                    if (weekDates.get(j).equals(result.get(i).getSchedule_date())) {
                                        weekIndex = j;
                                        break;
                                    }
                                }
                                if (weekIndex >= 0 && null != result.get(i).getSchedule_doctor_list()) {
                                    List<ScheduleDayBean.ScheduleDoctorListBean> schedule_doctor_list = result.get(i).getSchedule_doctor_list();
                                    for (int k = 0; k < schedule_doctor_list.size(); k++) {
                                        // Every row whose tag equals the doctor id is filled, not
                                        // just the first match.
                                        for (int l = 0; l < rootLayout.getChildCount(); l++) {
                                            if (schedule_doctor_list.get(k).getDoctor_id().equals(rootLayout.getChildAt(l).getTag())) {
                                                // Entry 0 goes to the first strip, and a second and
                                                // third entry, when present, fill the second and
                                                // third strips; entries past the third are not
                                                // shown. A doctor with two entries on the column-1
                                                // date fills column 1 of strips one and two.
                                                bindAppointment(schedule_doctor_list.get(k), l, weekIndex, R.id.ll_appoint_one, 0);
                                                if (schedule_doctor_list.get(k).getDoctor_schedule_list().size() > 1)
                                                    bindAppointment(schedule_doctor_list.get(k), l, weekIndex, R.id.ll_appoint_two, 1);
                                                if (schedule_doctor_list.get(k).getDoctor_schedule_list().size() > 2)
                                                    bindAppointment(schedule_doctor_list.get(k), l, weekIndex, R.id.ll_appoint_three, 2);
                                            }
                                        }
                                    }
                                }
                            }
                            LoadingDialog2.dismiss();
                        } else {
                            LoadingDialog2.dismiss();
                        }
                    }
                });
    }

    /**
     * Loads enabled booking types (is_able 1); typeList is cleared and refilled in place, so
     * holders of the same list object see the new contents.
     */
    private void loadTypes() {
        Map<String, Object> params = new HashMap<>();
        params.put("is_able", 1);
        ApiRepository.getTypeListV(this, params)
                .subscribe(new ResultObserver<List<TypeBean>>() {
                    @Override
                    public void onSuccess(List<TypeBean> result) {
                        typeList.clear();
                        typeList.addAll(result);
                    }
                });
    }

    /**
     * Reads intent extras, sets the initial week to today through six days ahead, labels the
     * headers, then starts the doctor, schedule and type requests. Needs the views found in
     * initBaseView.
     */
    private void initData() {
        surgeryId = getIntent().getStringExtra("surgery_id");
        appointId = getIntent().getStringExtra("appoint_id");
        registerSource = getIntent().getIntExtra("register_source", -1);
        screenTitleView.setText("预约手术室");
        anchorDate = DateUtils.getDateString();
        startDate = DateUtils.getDateString();
        endDate = DateUtils.addDays(anchorDate, 6);
        refreshDates();
        loadTreatment();
        fillPreview();
        loadTypes();
    }

    // Closes the screen shortly after the finish event is posted
    private void listenForFinishEvent() {
        // Stored in finishSubscription so onDestroy can release it.
        finishSubscription = EventBusHost.getInstance().observe(SurgerySavedEvent.class)
                .subscribe(new Subscriber<SurgerySavedEvent>() {
                               // Completion and errors on the event stream are ignored, leaving
                               // the screen open.
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onNext(SurgerySavedEvent event) {
                                   // The delay is posted through a Handler created on the thread
                                   // delivering the event, and runOnUiThread then moves finish
                                   // onto the UI thread.
                                   new Handler().postDelayed(new Runnable() {
                                       @Override
                                       public void run() {
                                           runOnUiThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   finish();
                                               }
                                           });
                                       }
                                   }, 1600);
                               }
                           }

                );

    }

    @Override
    public void initBaseView() {
        listenForFinishEvent();
        resetView = findView(R.id.tv_reset);
        todayView = findView(R.id.cb_date);
        screenTitleView = findView(R.id.title);
        backView = findView(R.id.icon_back);
        doctorNameView = findView(R.id.tv_ss_doctor);
        rootLayout = findView(R.id.ll_root);
        backView.setOnClickListener(view -> finish());
        prevWeekView = findView(R.id.tv_before_seven_day);
        nextWeekView = findView(R.id.tv_after_seven_day);
        dayView1 = findView(R.id.tv_one);
        dayView2 = findView(R.id.tv_two);
        dayView3 = findView(R.id.tv_three);
        dayView4 = findView(R.id.tv_four);
        dayView5 = findView(R.id.tv_five);
        dayView6 = findView(R.id.tv_six);
        dayView7 = findView(R.id.tv_seven);
        initData();
        // Reset clears the doctor filter (text, tag and doctorId) and returns to the week starting
        // today; the empty doctorId makes fillPreview omit doctor_id.
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doctorNameView.setText("");
                doctorNameView.setTag(null);
                doctorId = "";
                anchorDate = DateUtils.getDateString();
                startDate = DateUtils.getDateString();
                endDate = DateUtils.addDays(anchorDate, 6);
                refreshDates();
                fillPreview();
            }
        });
        // Steps back seven days from the current anchor, not from today, so repeated taps keep
        // moving back; startDate follows the new anchor.
        prevWeekView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anchorDate = DateUtils.addDays(anchorDate, -7);
                startDate = anchorDate;
                endDate = DateUtils.addDays(anchorDate, 6);
                refreshDates();
                fillPreview();
            }
        });
        // Mirrors the previous-week handler with a step of plus seven days.
        nextWeekView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anchorDate = DateUtils.addDays(anchorDate, +7);
                startDate = anchorDate;
                endDate = DateUtils.addDays(anchorDate, 6);
                refreshDates();
                fillPreview();
            }
        });
        // Returns to the week starting today but keeps any doctor filter, unlike reset.
        todayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anchorDate = DateUtils.getDateString();
                startDate = DateUtils.getDateString();
                endDate = DateUtils.addDays(anchorDate, 6);
                refreshDates();
                fillPreview();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hzzl;
    }

    @Override
    protected void onDestroy() {
        if (finishSubscription != null) {
            finishSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
