/*
 * Asks before the drawing screen is left. Cancel closes the dialog and does nothing else, while
 * the positive button finishes the given activity.
 */
package app.common.core.paint.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 画板对话框
 */
public class DialogUtil {

    /**
     * 放弃编辑确认：确定后关闭页面
     */
    public static void showExitConfirm(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("放弃本次编辑？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
