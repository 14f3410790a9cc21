/*
 * Shows toasts from any thread. Every public method ends in toast, which picks an application
 * context and posts to the main looper when the caller is on another thread. The many names are
 * aliases that differ only in duration and in whether a context is given.
 */
package app.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renvovik.commonlib.base.BaseApplication;

/**
 * Toast 工具类（可在任意线程调用）
 */
public class ToastUtils {

    private static void toast(final Context context, final String msg, final int duration) {
        // The application context is used even when an Activity is passed, so a toast queued from
        // a background thread does not keep that Activity. A null context falls back to
        // BaseApplication's.
        final Context appContext = context == null ? BaseApplication.getAppContext() : context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            // Each call makes a new main-looper Handler. From a background thread the toast shows
            // after this method has already returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, duration).show();
                }
            });
        }
    }

    public static void show(String msg) {
        toast(null, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showLong(String msg) {
        toast(null, msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(String msg) {
        show(msg);
    }

    public static void showSuccess(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }
}
