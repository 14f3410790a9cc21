/*
 * Shows doctors with title, booking fee and department, plus three time-slot buttons. Each button
 * is enabled only if the doctor has a schedule in that slot. convert scans the doctor's schedules
 * once, records the schedule id found for morning, afternoon and night, and captures those ids in
 * the slot click handlers. A tap writes the doctor, the slot label and that slot's id into the
 * shared Bundle. On tablets the Bundle goes to a new RegInfoFragment in the details pane, and on
 * phones it goes to the shared Intent for RegInfoActivity.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import com.cyrevio.app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DeviceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.hospt.doctor.RegInfoActivity;
import com.cyrevio.ambulatory.padfragment.RegInfoFragment;
import com.cyrevio.app.CommonHelper;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.amb.HospitalDoctorBean;

import java.util.List;

/**
 * 预约挂号 医生
 */

public class RegisterByDoctorAdapter extends BaseQuickAdapter {

    /**
     * intent and bundle are created once, on the first bind, and then shared by every row and
     * every click. regInfoFragment is replaced with a new instance on each pad click.
     */
    private RegInfoFragment regInfoFragment;
    private Intent intent;
    private Bundle bundle = null;
    /**
     * On tablets it is cast to FragmentActivity in the click handlers, so it must be one there.
     */
    private Context context;
    private String defaultValue = null;

    public RegisterByDoctorAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Final so the three slot click handlers can put this row's doctor into the Bundle.
        final HospitalDoctorBean.DataBean.ListBean listBean = (HospitalDoctorBean.DataBean.ListBean) item;
        ImageView iv_doctor = (ImageView) helper.getView(R.id.image_doctor);
        TextView tv_docter_name = (TextView) helper.getView(R.id.tv_docter_name);
        TextView tv_docter_title = (TextView) helper.getView(R.id.tv_docter_title);
        TextView tv_past = (TextView) helper.getView(R.id.tv_docter_price);
        TextView tv_docter_morning = (TextView) helper.getView(R.id.tv_docter_morning);
        TextView tv_docter_after = (TextView) helper.getView(R.id.tv_docter_after);
        TextView tv_docter_night = (TextView) helper.getView(R.id.tv_docter_night);
        TextView tv_description = (TextView) helper.getView(R.id.tv_docter_dpm);
        tv_docter_name.setText(listBean.getUserName());
        // getDuty is turned into a String by concatenating it with an empty string before the
        // title lookup.
        tv_docter_title.setText(AppUtils.getDoctorTitle(listBean.getDuty() + ""));
        // Formatting of the booking fee is left to CommonHelper.formatBookFee.
        tv_past.setText(CommonHelper.formatBookFee(context, listBean.getBookFee()));
        tv_description.setText(listBean.getDeptName());
        ImageLoader.loadResized(context, iv_doctor, listBean.getAvatar(), R.drawable.icon_doctor_gray,
                R.drawable.icon_doctor_gray);

        // These three locals hold the schedule ids for morning (1), afternoon (2) and night (3).
        // Each stays null when no schedule has that slot.
        String accountId = null;
        String after = null;
        String night = null;
        // If several schedules share a slot, the last one wins. For example, slots [1,3,1] with
        // ids [10,20,30] give morning "30" and night "20", and afternoon stays null and its button
        // is disabled.
        if (listBean.getSchedules() != null && listBean.getSchedules().size() > 0) {
            boolean morning_show = false;
            boolean afternoon_show = false;
            boolean night_show = false;
            // 排班时段：1 上午，2 下午，3 夜间
            for (int i = 0; i < listBean.getSchedules().size(); i++) {
                if (1 == listBean.getSchedules().get(i).getTime()) {
                    accountId = String.valueOf(listBean.getSchedules().get(i).getScheduleId());
                    morning_show = true;
                }
                if (2 == listBean.getSchedules().get(i).getTime()) {
                    after = String.valueOf(listBean.getSchedules().get(i).getScheduleId());
                    afternoon_show = true;
                }

                if (3 == listBean.getSchedules().get(i).getTime()) {
                    night = String.valueOf(listBean.getSchedules().get(i).getScheduleId());
                    night_show = true;
                }
            }
            // A disabled view does not fire its click listener, so a slot whose id is null cannot
            // be tapped.
            if (morning_show) {
                tv_docter_morning.setEnabled(true);
            } else {
                tv_docter_morning.setEnabled(false);
            }

            if (afternoon_show) {
                tv_docter_after.setEnabled(true);
            } else {
                tv_docter_after.setEnabled(false);
            }

            if (night_show) {
                tv_docter_night.setEnabled(true);
            } else {
                tv_docter_night.setEnabled(false);
            }
        } else {
            tv_docter_morning.setEnabled(false);
            tv_docter_after.setEnabled(false);
            tv_docter_night.setEnabled(false);
        }
        // Only the object for the current device kind is created. The click handlers call isPad
        // again and rely on the same answer; otherwise intent is still null there.
        if (DeviceUtils.isPad(context)) {
            if (regInfoFragment == null) {
                regInfoFragment = new RegInfoFragment();
            }
        } else {
            if (intent == null) {
                intent = new Intent();
                intent.setClass(context, RegInfoActivity.class);
            }
        }

        // The single Bundle is reused by every click. Each click rewrites all three keys, so
        // values from the previous row are always overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // The anonymous listeners need effectively final variables. The loop reassigns accountId,
        // after and night, so they are copied into final locals first.
        final String morningId = accountId;
        final String afternoonId = after;
        final String eveningId = night;
        tv_docter_morning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("info", listBean);
                // The slot label is the Chinese word for the period: morning, afternoon or night,
                // matching codes 1, 2 and 3.
                bundle.putString("time", "上午");
                bundle.putString("accountId", morningId);
                if (DeviceUtils.isPad(context)) {
                    // Each tablet tap creates a fresh fragment. The fragment replaces the contents
                    // of R.id.details_layout and is added to the back stack.
                    regInfoFragment = new RegInfoFragment();
                    regInfoFragment.setArguments(bundle);
                    ((FragmentActivity) context).getSupportFragmentManager()
                            .beginTransaction().addToBackStack(RegInfoFragment.class.getSimpleName())
                            .replace(R.id.details_layout, regInfoFragment).commit();
                } else {
                    // The Bundle's current values are merged into the shared Intent's extras
                    // before the activity starts.
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });


        tv_docter_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("info", listBean);
                bundle.putString("time", "下午");
                bundle.putString("accountId", afternoonId);
                if (DeviceUtils.isPad(context)) {
                    regInfoFragment = new RegInfoFragment();
                    regInfoFragment.setArguments(bundle);
                    ((FragmentActivity) context).getSupportFragmentManager()
                            .beginTransaction().addToBackStack(RegInfoFragment.class.getSimpleName())
                            .replace(R.id.details_layout, regInfoFragment).commit();
                } else {
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        tv_docter_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("info", listBean);
                bundle.putString("time", "夜间");
                bundle.putString("accountId", eveningId);
                if (DeviceUtils.isPad(context)) {
                    regInfoFragment = new RegInfoFragment();
                    regInfoFragment.setArguments(bundle);
                    ((FragmentActivity) context).getSupportFragmentManager()
                            .beginTransaction().addToBackStack(RegInfoFragment.class.getSimpleName())
                            .replace(R.id.details_layout, regInfoFragment).commit();
                } else {
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

}
