// Stand-in for com.dilusense.customkeyboard KeyboardBinder: ties a keyboard to a field: the field no longer opens the system keyboard, and focusing or tapping it shows the bound keyboard.
package com.dilusense.customkeyboard;

import android.view.View;
import android.widget.EditText;

public class KeyboardBinder {

    public static void bind(final CustomKeyboard keyboard, EditText field) {
        keyboard.attachTo(field);
        field.setShowSoftInputOnFocus(false);
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboard.show();
                } else {
                    keyboard.hide();
                }
            }
        });
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.show();
            }
        });
    }
}
