/*
 * Shows, hides and detects the soft keyboard for an activity. show(Activity, View) focuses the
 * view and asks the input method manager to display the keyboard. The one-argument show picks the
 * focused view, or the decor view, and passes it to hideSoftInput, which closes the keyboard for
 * that view's window. isShowing guesses visibility from how much of the root height the visible
 * frame leaves uncovered, and every other method forwards to one of these.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class LoadingUtils {

    /**
     * 强制打开软键盘
     */
    public static void show(Activity activity, View view) {
        // Focus comes first so the input method has a focused target when showSoftInput is called.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        show(activity, view);
    }

    public static void showInput(Activity activity, View view) {
        show(activity, view);
    }

    /**
     * 关闭软键盘
     */
    public static void show(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token, so hiding can go
        // ahead.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static void openPage(Activity activity) {
        show(activity);
    }

    public static void hideSoftInput(Activity activity) {
        show(activity);
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 判断软键盘是否打开
     */
    public static boolean isShowing(Context context) {
        // Only an Activity has a window to measure; any other context reports false.
        if (!(context instanceof Activity)) {
            return false;
        }
        View root = ((Activity) context).getWindow().getDecorView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        int height = root.getRootView().getHeight();
        // The keyboard counts as open when more than a quarter of the root height lies below the
        // visible frame. For example, height 2000 and rect.bottom 1400 leave 600, which is more
        // than 500, so the result is true.
        return height - rect.bottom > height / 4;
    }

    public static boolean isKeyboardOpen(Context context) {
        return isShowing(context);
    }

    public static boolean isKeyboardShowing(Context context) {
        return isShowing(context);
    }

    public static boolean isKeyboardShown(Context context) {
        return isShowing(context);
    }
}
