/*
 * Builds bottom-anchored popup windows that hold wheel pickers: a date wheel, a single curved
 * wheel, and a three-wheel province, city and district picker. Each show method inflates a layout
 * and passes the pickers to the caller's listener through a bind method before it wires any
 * callbacks. It then stores the window returned by CommonHelper in a static field. Each OK button
 * reports to the listener's onConfirm and then dismisses the window held in the matching field, so
 * each view's popup is reached through its show method.
 */
package com.cyrevio.ambulatory.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;
import app.util.LogUtils;

public class WheelPopups {
    /**
     * Each of these holds the last popup shown of its kind. Only the matching show method sets it,
     * and only the matching dismiss helper reads it.
     */
    private static PopupWindow datePopup;
    private static PopupWindow curvedPopup;
    private static PopupWindow areaPopup;

    private static View createDateView(Context context, final DateWheelListener listener) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.include_wheel_year_month_day_white, null);
        final TextView tvOk = convertView.findViewById(R.id.ok_wheel_date);
        final WheelDatePicker datePicker = convertView.findViewById(R.id.wheel_date);
        // The listener gets the picker before the change listener is attached, so it can load data
        // or set a starting date without that setup passing through its own callbacks.
        listener.bindPicker(datePicker);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's date is given a fixed time part: onConfirm receives the date, a
                // space, and 00:00:00.
                String dateStr = datePicker.getDate() + " 00:00:00";
                listener.onConfirm(dateStr);
                // onConfirm runs before the dismiss, so the popup is still showing while the
                // listener handles the value.
                dismissDatePopup();
            }
        });
        datePicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            // Scroll-state changes are ignored here; only a settled selection reaches the
            // listener.
            public void onWheelScrollStateChanged(int position) {
            }

            public void onWheelSelected(int position, String data) {
                listener.onValueSelected(position, data);
            }
        });
        return convertView;
    }

    private static View createCurvedView(Context context, final CurvedWheelListener listener) {

        View content = LayoutInflater.from(context).inflate(R.layout.include_wheel_curved_white, null);
        final WheelCurvedPicker wheelPicker = content.findViewById(R.id.wheel);
        TextView pickerOk = content.findViewById(R.id.ok_wheel);
        listener.bindPicker(wheelPicker);
        pickerOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm passes an empty string. The caller must take the chosen value from the
                // picker it received in bindPicker or from the positions reported to
                // onValueSelected.
                listener.onConfirm("");
                dismissCurvedPopup();
            }
        });


        wheelPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            public void onWheelScrollStateChanged(int position) {
            }

            public void onWheelSelected(int position, String data) {
                listener.onValueSelected(position, data);
            }
        });
        return content;

    }

    private static View createAreaView(Context context, final AreaWheelListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.include_area_wheeel, null);
        TextView areaOk = contentView.findViewById(R.id.ok_wheel_address);
        final WheelCurvedPicker provincePicker = contentView.findViewById(R.id.id_province);
        final WheelCurvedPicker cityPicker = contentView.findViewById(R.id.id_city);
        final WheelCurvedPicker districtPicker = contentView.findViewById(R.id.id_district);
        // All three pickers go to the listener at once. Any link between the wheels, such as
        // refilling cities after a province change, is up to the listener's callbacks.
        listener.bindPickers(provincePicker,cityPicker,districtPicker);
        districtPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            public void onWheelScrollStateChanged(int state) {
            }

            public void onWheelSelected(int position, String data) {
                LogUtils.log("setOnWheelChangeListener", "onWheelSelected==" + position);
                // The district wheel reports through its own callback, not onValueSelected. The
                // area view never calls onValueSelected.
                listener.onDistrictSelected(position, data);
            }
        });

        cityPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            public void onWheelScrollStateChanged(int state) {
                // Of the three wheels, only the city wheel logs its scroll state. It passes
                // nothing to the listener.
                LogUtils.log("setOnWheelChangeListener", "onWheelSelected state==" + state);
            }

            public void onWheelSelected(int position, String data) {
                LogUtils.log("setOnWheelChangeListener", "onWheelSelected city==" + position);
                listener.onCitySelected(position, data);
            }
        });

        provincePicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            public void onWheelScrollStateChanged(int state) {

            }

            public void onWheelSelected(int position, String data) {
                listener.onProvinceSelected(position, data);
            }
        });
        areaOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the curved view, confirm carries no value; the listener reads its three
                // bound pickers.
                listener.onConfirm("");
                dismissAreaPopup();
            }
        });
        return contentView;
    }

    public interface AreaWheelListener extends WheelListener{
        void bindPickers(WheelCurvedPicker provincePicker, WheelCurvedPicker cityPicker, WheelCurvedPicker districtPicker);
        void onCitySelected(int position, String data);
        void onDistrictSelected(int position, String data);
        void onProvinceSelected(int position, String data);
    }

    public static void showAreaPopup(Context context, View targetView, final AreaWheelListener listener) {
        // The content view is built first, so bindPickers and all wheel listeners are in place
        // before the popup appears.
        areaPopup = CommonHelper.showPopupWindow(targetView, createAreaView(context,listener), Gravity.BOTTOM);
    }

    public interface CurvedWheelListener extends WheelListener {
        void bindPicker(WheelCurvedPicker WheelDatePicker);
    }

    public static void showDatePopup(Context context, View targetView, DateWheelListener listener) {
        datePopup = CommonHelper.showPopupWindow(targetView, createDateView(context, listener), Gravity.BOTTOM);
    }

    public interface DateWheelListener extends WheelListener {
        void bindPicker(WheelDatePicker WheelDatePicker);
    }

    public static void showCurvedPopup(Context context, View targetView, CurvedWheelListener listener) {
        curvedPopup = CommonHelper.showPopupWindow(targetView, createCurvedView(context, listener), Gravity.BOTTOM);
    }

    private static void dismissDatePopup() {
        // The isShowing check makes a second dismiss of a popup that is already closed do nothing.
        if (datePopup.isShowing()) {
            datePopup.dismiss();
        }
    }

    private static void dismissCurvedPopup() {
        if (curvedPopup.isShowing()) {
            curvedPopup.dismiss();
        }
    }
    private static void dismissAreaPopup() {
        if (areaPopup.isShowing()) {
            areaPopup.dismiss();
        }
    }


    /**
     * 滚轮基础接口
     */
    public interface WheelListener {
        /**
         * Receives the selected item's position and its text as the wheel reports them.
         */
        void onValueSelected(int position, String data);

        /**
         * The date view passes a date-time string here; the curved and area views pass an empty
         * string.
         */
        void onConfirm(String dateStr);
    }
}
