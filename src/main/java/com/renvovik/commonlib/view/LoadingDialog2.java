/*
 * Keeps at most one ProgressDialog in a static field. Every show first dismisses the current
 * dialog, then creates a new one unless the Activity is finishing. dismiss always does its work on
 * the main thread and re-posts itself there when called from another thread. The other show
 * variants and dismissLoading just forward.
 */
package com.renvovik.commonlib.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局加载框（同一时间只显示一个）
 */
public class LoadingDialog2 {

    /**
     * Static, so it holds the context of the last shown dialog until dismiss clears it.
     */
    private static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, null, false);
    }

    public static void show(Context context, int messageRes) {
        // messageRes must be a string resource id that context can resolve.
        show(context, context.getString(messageRes), false);
    }

    public static void show(Context context, String message) {
        show(context, message, false);
    }

    public static void show(Context context, String message, boolean cancelable) {
        dismiss();
        // A finishing Activity can no longer show windows, so nothing new is shown, though the old
        // dialog was still dismissed.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showWithText(Context context, String message, boolean cancelable) {
        show(context, message, cancelable);
    }

    public static void showMessage(Context context, String message, boolean cancelable) {
        show(context, message, cancelable);
    }

    public static void showLoading(Activity activity) {
        show(activity);
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
            }
            // Cleared even when dismiss threw, so the next isShowing call returns false.
            dialog = null;
        }
    }

    public static void dismissLoading() {
        dismiss();
    }
}
