/*
 * Opens date and year-month picker dialogs from the cn.qqtheme picker library, all with one look:
 * cancellable by back press or outside touch, text size 15, black items, a text_blue submit button
 * and no wrap-around scrolling. The field-bound helpers read a dash-separated date from an
 * EditText to choose the preselected date. When the field is blank they fall back to today or to
 * 2000-01-01. On confirm they either post a ChangeEvent and write "year-month-day" back into the
 * field, or pass the three strings to a DateSelectedCallback. No state is kept, and each call
 * builds a new dialog.
 */
package app.common.util;

import app.common.core.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;

import app.common.core.event.ChangeEvent;
import app.common.util.EventBusHost;

import java.util.Calendar;

/**
 * 日期选择器工具类
 * <p>
 * 封装 DatePicker 日期选择器的显示逻辑、默认值填充和回调处理。
 * </p>
 */
public class DatePickerHelper {

    /**
     * 日期选择回调接口
     */
    public interface DateSelectedCallback {
        /**
         * Receives the picked year, month and day as the strings the picker delivers, passed on
         * without conversion.
         */
        void onDateSelected(String year, String month, String day);
    }

    /**
     * 显示日期选择器（可选范围 1900-01-01 至当天）
     *
     * @param activity 宿主 Activity
     * @param year     默认选中年份
     * @param month    默认选中月份
     * @param day      默认选中日期
     * @param callback 日期选择完成后的回调
     */
    public static void showDatePicker(Activity activity, int year, int month, int day,
                                       final DatePicker.OnDatePickedListener callback) {
        DatePicker picker = new DatePicker(activity);
        picker.setCancelable(true);
        picker.setCanceledOnTouchOutside(true);
        picker.setTextSize(15);
        // The lower bound is fixed, while the upper bound below is read from the clock each time
        // the dialog is built, so the last selectable day is the day of the call.
        picker.setRangeStart(1900, 1, 1);
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 gives the 1-12 month the picker range takes; in
        // March Calendar yields 2 and the range ends at month 3.
        picker.setRangeEnd(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, ca.get(Calendar.DATE));
        picker.setSelectedItem(year, month, day);
        picker.setCycleDisable(true);
        picker.setTextColor(Color.BLACK);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.text_blue));
        // The caller's listener is the only receiver of the result; this method neither reads nor
        // stores the picked date.
        picker.setOnDatePickListener(callback);
        picker.show();
    }

    /**
     * 根据 EditText 中的当前值显示日期选择器
     * <p>如果 EditText 已有值，解析 "yyyy-MM-dd" 作为默认值；
     * 否则使用当前系统日期。选择后发送变更事件并自动写入 EditText。</p>
     *
     * @param activity 宿主 Activity
     * @param field    目标日期输入框
     */
    public static void showDatePickerForField(Activity activity, final EditText field) {
        // Trimmed, non-blank text is split on "-" into year, month and day, so the text needs at
        // least three dash-separated parts for the three index reads below.
        String ss = field.getText().toString().trim();
        int year, month, day;
        if (!TextUtils.isEmpty(ss)) {
            String[] dates = ss.split("-");
            year = NumberParser.parseInt(dates[0]);
            month = NumberParser.parseInt(dates[1]);
            day = NumberParser.parseInt(dates[2]);
        } else {
            // A blank field preselects today, converting Calendar's 0-based month to the 1-based
            // value the picker range uses.
            Calendar ca = Calendar.getInstance();
            year = ca.get(Calendar.YEAR);
            month = ca.get(Calendar.MONTH) + 1;
            day = ca.get(Calendar.DATE);
        }
        showDatePicker(activity, year, month, day, new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The ChangeEvent is posted before the field text changes; the new text joins the
                // picker's strings with "-", the same shape the parsing above reads back on the
                // next call.
                EventBusHost.getInstance().post(new ChangeEvent());
                field.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * 显示日期选择器（范围 1900-01-01 至 2100-12-31）
     *
     * @param context  上下文（需为 Activity）
     * @param year     默认选中年份
     * @param month    默认选中月份
     * @param day      默认选中日期
     * @param callback 日期选择完成后的回调
     */
    public static void showDatePickerInRange(Context context, int year, int month, int day,
                                              final DatePicker.OnDatePickedListener callback) {
        // The Context is cast to Activity, so a non-Activity Context throws ClassCastException
        // here before any dialog is built.
        DatePicker picker = new DatePicker((Activity) context);
        picker.setCancelable(true);
        picker.setCanceledOnTouchOutside(true);
        picker.setTextSize(15);
        picker.setRangeStart(1900, 1, 1);
        // Unlike showDatePicker, the end is fixed at the end of 2100, so dates after today can be
        // chosen and the range does not depend on the clock.
        picker.setRangeEnd(2100, 12, 31);
        picker.setSelectedItem(year, month, day);
        picker.setCycleDisable(true);
        picker.setTextColor(Color.BLACK);
        picker.setSubmitTextColor(context.getResources().getColor(R.color.text_blue));
        picker.setOnDatePickListener(callback);
        picker.show();
    }

    /**
     * 显示两列选择器（年份和月份）
     * <p>使用 TimePicker 选择器。</p>
     *
     * @param context  上下文（需为 Activity）
     * @param year     默认选中年份
     * @param month    默认选中月份
     * @param callback 选择完成后的回调
     */
    public static void showMonthPicker(Context context, int year, int month,
                                        final TimePicker.OnTimeSelectedListener callback) {
        // The two-column TimePicker is reused for year and month; no range is set here, and the
        // Context must be an Activity for the cast.
        TimePicker picker = new TimePicker((Activity) context);
        picker.setCancelable(true);
        picker.setCanceledOnTouchOutside(true);
        picker.setTextSize(15);
        picker.setSelectedItem(year, month);
        picker.setCycleDisable(true);
        picker.setTextColor(Color.BLACK);
        picker.setSubmitTextColor(context.getResources().getColor(R.color.text_blue));
        picker.setOnTimePickListener(callback);
        picker.show();
    }

    /**
     * 根据 EditText 中的当前值显示日期选择器（固定默认日期）
     * <p>与 {@link #showDatePickerForField(Activity, EditText)} 类似，
     * 但 EditText 为空时使用固定默认日期 2000-01-01 而非系统当前日期，
     * 可选范围为 1900-01-01 至 2100-12-31。</p>
     *
     * @param context  上下文（需为 Activity）
     * @param field    目标日期输入框
     */
    public static void showDatePickerDefaultForField(Context context, final EditText field) {
        String ss = field.getText().toString().trim();
        int year, month, day;
        if (!TextUtils.isEmpty(ss)) {
            String[] dates = ss.split("-");
            year = NumberParser.parseInt(dates[0]);
            month = NumberParser.parseInt(dates[1]);
            day = NumberParser.parseInt(dates[2]);
        } else {
            // A blank field starts at 2000-01-01 rather than today, inside the 1900-2100 range
            // used by showDatePickerInRange.
            year = 2000;
            month = 1;
            day = 1;
        }
        showDatePickerInRange(context, year, month, day, new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                EventBusHost.getInstance().post(new ChangeEvent());
                field.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * 根据 EditText 中的当前值显示日期选择器（带自定义回调）
     * <p>与 {@link #showDatePickerForField(Activity, EditText)} 类似，
     * 但可选范围为 1900-01-01 至 2100-12-31，
     * 选择完成后交由自定义回调处理，不写入 EditText。</p>
     *
     * @param context  上下文（需为 Activity）
     * @param field    目标日期输入框
     * @param callback 日期选择完成后的回调
     */
    public static void showDatePickerWithCallback(Context context, final EditText field, final DateSelectedCallback callback) {
        // The field is only read here, to get the initial selection; parsing and the today
        // fallback match showDatePickerForField.
        String ss = field.getText().toString().trim();
        int year, month, day;
        if (!TextUtils.isEmpty(ss)) {
            String[] dates = ss.split("-");
            year = NumberParser.parseInt(dates[0]);
            month = NumberParser.parseInt(dates[1]);
            day = NumberParser.parseInt(dates[2]);
        } else {
            Calendar ca = Calendar.getInstance();
            year = ca.get(Calendar.YEAR);
            month = ca.get(Calendar.MONTH) + 1;
            day = ca.get(Calendar.DATE);
        }
        showDatePickerInRange(context, year, month, day, new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked strings go straight to the caller's callback: no ChangeEvent is
                // posted and the field text is left for the callback to update.
                callback.onDateSelected(year, month, day);
            }
        });
    }
}
