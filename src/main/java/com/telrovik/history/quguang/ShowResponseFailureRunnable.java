/*
 * Runs on the UI thread to show the same red connection-failed text when the device answers with a
 * non-success HTTP status.
 */
package com.telrovik.history.quguang;
import com.telrovik.history.R;


class ShowResponseFailureRunnable implements Runnable {
    final StatusCallback callback;

    ShowResponseFailureRunnable(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.view.setTextColor(callback.activity.getResources().getColor(R.color.red_money));
        callback.view.setText("连接失败！");
    }
}
