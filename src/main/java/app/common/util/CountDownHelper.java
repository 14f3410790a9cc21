/*
 * Wraps Android's CountDownTimer in one shared, lazily created instance configured through chained
 * setters. build cancels any current timer and creates a new one from the stored total, interval
 * and listeners; start builds only when no timer exists, so settings changed later apply only
 * after another build or a cancel. Because the instance is shared, a caller that sets listeners
 * replaces those of earlier callers.
 */
package app.common.util;

import android.os.CountDownTimer;

/**
 * 倒计时工具类
 */

public class CountDownHelper {
    /**
     * Added to the total to form the interval when none is set.
     */
    private static final long INTERVAL = 1000;

    private static CountDownHelper instance;

    private long totalMillis = 0;
    private long intervalMillis;

    private ListenerCountDownTimer timer;

    private TickListener tickListener;
    private FinishListener finishListener;

    public static CountDownHelper getInstance() {
        // Created on the first call; every later call returns the same object.
        if (instance == null) {
            synchronized (CountDownHelper.class) {
                if (instance == null) {
                    instance = new CountDownHelper();
                }
            }
        }
        return instance;
    }


    public CountDownHelper setTotalMillis(long totalMillis) {
        this.totalMillis = totalMillis;
        return this;
    }

    public CountDownHelper setInterval(long interval) {
        this.intervalMillis = interval;
        return this;
    }

    public CountDownHelper setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public CountDownHelper setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }


    public void build() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 未设置间隔时，间隔大于总时长，只回调结束
        long interval = intervalMillis;
        // A zero or negative interval is replaced by one longer than the whole countdown.
        if (interval <= 0) {
            // The computed interval is used for this build only. For example, a total of 60000
            // gives 61000.
            interval = totalMillis + INTERVAL;
        }
        timer = new ListenerCountDownTimer(totalMillis, interval);
        timer.setTickListener(tickListener);
        timer.setFinishListener(finishListener);
    }


    public void start() {
        if (timer == null) {
            build();
        }
        // Calling start on an existing timer restarts that countdown from its full total.
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Dropping the timer makes the next start rebuild from the current settings.
            timer = null;
        }
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);
    }

    public interface FinishListener {
        void onFinish();
    }

    /**
     * Forwards the timer callbacks to the listeners; either listener may be null and is then
     * skipped.
     */
    private static class ListenerCountDownTimer extends CountDownTimer {

        private TickListener tickListener;

        private FinishListener finishListener;

        public ListenerCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        void setFinishListener(FinishListener finishListener) {
            this.finishListener = finishListener;
        }

        void setTickListener(TickListener tickListener) {
            this.tickListener = tickListener;
        }

        @Override
        public void onFinish() {
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tickListener != null) {
                tickListener.onTick(millisUntilFinished);
            }
        }
    }
}
