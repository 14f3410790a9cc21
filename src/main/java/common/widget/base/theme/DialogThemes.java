/*
 * Two static lookups, each returning one R.style id to build a dialog with.
 */
package common.widget.base.theme;

import com.cyrevio.ambulatory.R;

/**
 * 对话框主题：居中对话框与底部对话框
 */
public class DialogThemes {

    public static int dialogTheme() {
        return R.style.DialogTheme;
    }

    public static int bottomDialogTheme() {
        return R.style.BottomDialogTheme;
    }
}
