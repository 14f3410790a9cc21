/*
 * Thin wrappers that build and show third-party notice and alert dialogs from a Context in one
 * call.
 */
package app.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.hb.dialog.dialog.NoticeDialog;
import com.hb.dialog.myDialog.MyAlertDialog;

/**
 * 常用弹窗
 */

public class DialogUtils2 {
    /**
     * 显示提示弹窗
     *
     * @param context 上下文
     * @param msg     需显示的文本
     */
    public static void showNotice(Context context, String msg) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.builder().setMsg(msg).show();
    }

    /**
     * 显示带图片的提示弹窗
     *
     * @param context 上下文
     * @param msg     需要显示的文本
     * @param drawable 图片
     */
    public static void showNoticeWithIcon(Context context, String msg, Drawable drawable) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.builder().setMsg(msg).setIcon(drawable).show();
    }

    public static void showAlertDialog(Context context, String title, String content, String positiveText, View
            .OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(context).builder().setTitle(title).setMsg(content);
        // A button is added only when its listener is non-null, so passing null omits that button
        // and its text is ignored.
        if(positiveListener != null) {
            myAlertDialog.setPositiveButton(positiveText, positiveListener);
        }
        if(negativeListener != null) {
            myAlertDialog.setNegativeButton(negativeText, negativeListener);
        }
        myAlertDialog.show();
    }
}
