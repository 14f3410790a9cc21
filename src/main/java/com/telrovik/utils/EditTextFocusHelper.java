/*
 * Switches an EditText between taking focus, in touch mode too, and refusing focus, with one
 * static call per change.
 */
package com.telrovik.utils;

import android.widget.EditText;

public class EditTextFocusHelper {
    public static void applyFocusable(EditText editText, boolean focusable) {
        if (focusable) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        } else {
            editText.setFocusable(false);
        }
    }
}
