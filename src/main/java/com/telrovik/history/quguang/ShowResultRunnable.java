/*
 * Applies a parsed device status reply on the UI thread. Status "000" shows the message in blue
 * and saves the slot's address and port; any other or missing status shows the message in red. The
 * saved values are read from the activity's fields when this runs. Type 1 or 2 picks the key pair,
 * and any other type saves nothing.
 */
package com.telrovik.history.quguang;

import com.telrovik.history.R;
import android.text.TextUtils;

import app.common.util.SpUtils;


class ShowResultRunnable implements Runnable {
    final StatusCallback callback;
    final String status;
    final String message;

    ShowResultRunnable(StatusCallback callback, String status, String message) {
        this.callback = callback;
        this.status = status;
        this.message = message;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(status) && status.equals("000")) {
            callback.view.setTextColor(callback.activity.getResources().getColor(R.color.text_blue));
            callback.view.setText(message);
            if (callback.type == 1) {
                SpUtils.putString(callback.activity, "KEY_IP_01", callback.activity.ip01);
                SpUtils.putString(callback.activity, "KEY_PORT_01", callback.activity.port01);
            } else if (callback.type == 2) {
                SpUtils.putString(callback.activity, "KEY_IP_02", callback.activity.ip02);
                SpUtils.putString(callback.activity, "KEY_PORT_02", callback.activity.port02);
            }
        } else {
            callback.view.setTextColor(callback.activity.getResources().getColor(R.color.red_money));
            callback.view.setText(message);
        }
    }
}
