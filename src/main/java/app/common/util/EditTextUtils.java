/*
 * Switches an EditText between focusable, by touch as well, and not focusable; the touch-mode flag
 * is set only when enabling.
 */
package app.common.util;

import android.widget.EditText;

/**
 * EditText工具类
 */

public class EditTextUtils {
    public static void setEditTextFocusable(EditText et, boolean focusable) {
        if (focusable) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
        } else {
            et.setFocusable(false);
        }
    }
}
