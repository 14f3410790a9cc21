/*
 * Runs on the UI thread to turn a slot's status line red with a connection-failed message after
 * the request itself fails.
 */
package com.telrovik.history.quguang;
import com.telrovik.history.R;


class ShowFailureRunnable implements Runnable {
    final StatusCallback callback;

    ShowFailureRunnable(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.view.setTextColor(callback.activity.getResources().getColor(R.color.red_money));
        callback.view.setText("连接失败！");
    }
}
