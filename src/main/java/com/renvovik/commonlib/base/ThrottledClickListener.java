package com.renvovik.commonlib.base;

import android.view.View;

import java.util.Calendar;

/**
 * Forwards a tap to onSafeClick only when more than CLICK_INTERVAL milliseconds have passed since
 * the last forwarded tap; rapid repeats are dropped.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    /* 1秒之内不重复点击 防抖动 */
    public static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        // Uses a strict comparison and updates the time only for taps that pass. After a tap at t,
        // a tap at t+1000 is dropped and one at t+1001 passes.
        if (now - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = now;
            onSafeClick(v);
        }
    }

    /**
     * 安全的触发一个点击事件
     *
     * @param v view
     */
    protected abstract void onSafeClick(View v);
}
