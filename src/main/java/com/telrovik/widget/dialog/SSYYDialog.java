/*
 * Lets the user confirm a surgery booking for a schedule slot, choosing a surgery type and an
 * optional add-on type for each of the od and os sides. After build inflates and sizes the dialog,
 * showAppointment stores the ids and requests the booking details. When the details arrive, each
 * side is greyed out or enabled, and each enabled type view opens a picker through
 * TypeClickListener. TypeIndexListener writes the picked name and id into that view's text and
 * tag. The confirm handler reads those tags, checks the registered sides, posts the booking as
 * JSON and, on success, posts SurgerySavedEvent and closes.
 */
package com.telrovik.widget.dialog;

import com.telrovik.history.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.event.SurgerySavedEvent;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONObject;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.record.SSAppointBean;
import com.veltevik.net.bean.record.ScheduleDayBean;
import com.veltevik.net.bean.record.TypeBean;

import java.util.List;

public class SSYYDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView doctorView;
    private TextView timeView;
    private TextView tabOdView;
    private TextView tabOsView;
    private TextView odView;
    private TextView osView;
    private TextView odNsssView;
    private TextView osNsssView;
    private TextView odAddView;
    private TextView osAddView;

    /**
     * appointId, scheduleId and registerSource are captured by showAppointment and sent by the
     * confirm handler. appoint stays null until the details request succeeds.
     */
    private String appointId;
    private String scheduleId;
    private SSAppointBean appoint;
    private int registerSource;

    /**
     * Indexed by the booking's register bucket, so that value must be 0, 1 or 2.
     */
    private String[] periods = {"上午", "下午", "晚上"};

    public SSYYDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each tap opens a fresh picker over the same types list. The chosen type ends up in this
     * view's text and tag.
     */
    private void bindTypeClick(Context context, TextView tv, final List<TypeBean> types) {
        tv.setOnClickListener(new TypeClickListener(this,context,types,tv));
    }

    /**
     * label and tab style the side as a whole, and icon is the one type view being adjusted. The
     * label is made unclickable in both states. checked switches the colors and drawables between
     * the grey set and the active set.
     */
    private void updateSelection(TextView label, TextView tab, TextView icon, boolean checked) {
        label.setClickable(false);
        if (!checked) {
            tab.setTextColor(context.getResources().getColor(R.color.gray));
            icon.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_select_gray), null);
            label.setSelected(false);
            label.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_unselect), null, null, null);
        } else {
            tab.setTextColor(context.getResources().getColor(R.color.black));
            label.setSelected(true);
            icon.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_select), null);
            label.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.unselect), null, null, null);
        }
    }

    public SSYYDialog build() {

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_ss_yy, null);

        contentLayout = root.findViewById(R.id.lLayout_bg);
        titleView = root.findViewById(R.id.tv_title);
        cancelButton = root.findViewById(R.id.btn_cancel);
        confirmButton = root.findViewById(R.id.btn_ok);

        doctorView = root.findViewById(R.id.tv_doctor);
        timeView = root.findViewById(R.id.tv_time);

        tabOdView = root.findViewById(R.id.tv_tab_od);
        tabOsView = root.findViewById(R.id.tv_tab_os);

        odView = root.findViewById(R.id.tv_od);
        osView = root.findViewById(R.id.tv_os);

        odNsssView = root.findViewById(R.id.tv_od_nsss);
        osNsssView = root.findViewById(R.id.tv_os_nsss);

        odAddView = root.findViewById(R.id.tv_od_fj);
        osAddView = root.findViewById(R.id.tv_os_fj);

        dialog = new Dialog(context, R.style.InputAndSelectDialogStyle);
        dialog.setContentView(root);

        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.78), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Returns at once, and the views are filled only in the success handler given here. The
     * schedule id is stored before the request because the confirm handler sends it.
     */
    public SSYYDialog showAppointment(ScheduleDayBean.ScheduleDoctorListBean.DoctorScheduleListBean item,
                                      String appointId, int source, final List<TypeBean> types) {

        this.appointId = appointId;
        this.registerSource = source;
        this.scheduleId = item.getSchedule_id();
        ApiRepository.getSsAppoint(context, item.getSchedule_id(), appointId).subscribe(new ResultObserver<SSAppointBean>() {
            @Override
            public void onSuccess(SSAppointBean bean) {
                SSYYDialog.this.appoint = bean;

                doctorView.setText("手术医生：" + bean.getDoctor_name());
                // For example, a register bucket of 1 appends the second period label after the
                // bracketed weekday.
                timeView.setText("手术时间：" + bean.getSurgery_time() + "(" + bean.getWeekday() + ")"
                        + periods[bean.getRegister_bucket()]);

                // A flag of 0 greys the side and binds no click, so its type views keep a null
                // tag. Any other value enables the side, marks its tab with a red asterisk and
                // binds the picker to both the surgery-type and the add-on view.
                if (bean.getRegister_od() == 0) {
                    // updateSelection runs twice with the same label and tab, so only the icon
                    // differs between the two calls.
                    updateSelection(odView, tabOdView, odNsssView, false);
                    updateSelection(odView, tabOdView, odAddView, false);
                } else {
                    updateSelection(odView, tabOdView, odNsssView, true);
                    updateSelection(odView, tabOdView, odAddView, true);
                    tabOdView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + context.getString(R.string.nsss)));

                    bindTypeClick(context, odNsssView,types);
                    bindTypeClick(context, odAddView,types);
                }

                if (bean.getRegister_os() == 0) {
                    updateSelection(osView, tabOsView, osNsssView, false);
                    updateSelection(osView, tabOsView, osAddView, false);
                } else {
                    updateSelection(osView, tabOsView, osNsssView, true);
                    updateSelection(osView, tabOsView, osAddView, true);
                    tabOsView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + context.getString(R.string.nsss)));

                    bindTypeClick(context, osNsssView,types);
                    bindTypeClick(context, osAddView,types);
                }
            }
        });

        return this;
    }

    public SSYYDialog setCancelText(String text) {
        if ("".equals(text)) {
            cancelButton.setText(context.getString(R.string.cancel));
        } else {
            cancelButton.setText(text);
        }
        // Cancel only closes the dialog and sends nothing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public SSYYDialog setConfirmText(String text, int color) {
        if ("".equals(text)) {
            confirmButton.setText(context.getString(R.string.confirm));
        } else {
            confirmButton.setText(text);
        }
        if (color != 0) {
            confirmButton.setTextColor(context.getResources().getColor(color));
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先验证数据
                if (appoint == null) {
                    return;
                }
                // Only a side whose flag is exactly 1 must have a surgery type; the add-on type
                // stays optional on both sides.
                if (appoint.getRegister_od() == 1 && odNsssView.getTag() == null) {
                    DialogUtils2.showNotice(context, "请选择手术类型");
                    return;
                }
                if (appoint.getRegister_os() == 1 && osNsssView.getTag() == null) {
                    DialogUtils2.showNotice(context, "请选择手术类型");
                    return;
                }

                // The ids come from view tags set by TypeIndexListener, so a side with no pick
                // adds no surgery fields.
                JSONObject object = new JSONObject();
                object.put("appoint_id", appointId);
                object.put("schedule_id", scheduleId);
                if (odNsssView.getTag() != null) {
                    object.put("register_od_surgery_id", odNsssView.getTag());
                }
                if (osNsssView.getTag() != null) {
                    object.put("register_os_surgery_id", osNsssView.getTag());
                }
                // The add-on fields are sent only when an add-on type was picked for that
                // eye.
                if (odAddView.getTag() != null) {
                    object.put("register_od_add_surgery_id", odAddView.getTag());
                    object.put("register_od_add_surgery_name", odAddView.getText());
                }
                if (osAddView.getTag() != null) {
                    object.put("register_os_add_surgery_id", osAddView.getTag());
                    object.put("register_os_add_surgery_name", osAddView.getText());
                }
                // A negative source leaves register_source out of the request; 0 and above are
                // sent.
                if (registerSource >= 0) {
                    object.put("register_source", registerSource);
                }

                // This cast requires the dialog to have been created with an Activity as its
                // context.
                LoadingDialog2.show((Activity) context);
                ApiRepository.postForObject(context, object.toJSONString()).subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        LoadingDialog2.dismiss();

                        //提示反馈
                        DialogUtils2.showNoticeWithIcon(context, "预约成功",
                                context.getResources().getDrawable(R.drawable.icon_ok));
                        // The event is posted before this dialog closes, so other listeners can
                        // refresh after the saved booking.
                        EventBusHost.getInstance().post(new SurgerySavedEvent());
                        //关闭dialog
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the loading indicator closes. The dialog stays open with
                        // the user's picks, ready for another tap.
                        super.onError(throwable);
                        LoadingDialog2.dismiss();
                    }
                });
            }
        });
        return this;
    }

    public SSYYDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
        return this;
    }

    public void dismiss() {
        // Does nothing until build has created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface FinishListener {
        public void onFinish();
    }
}
