// Stand-in for com.dilusense.customkeyboard NumberKeyboard: the digit keyboard (0-9, delete, OK).
package com.dilusense.customkeyboard;

import android.content.Context;

public class NumberKeyboard extends CustomKeyboard {

    public NumberKeyboard(Context context) {
        super(context);
    }

    @Override
    protected String[] getKeys() {
        return new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", KEY_DELETE, "0", KEY_ENTER};
    }

    @Override
    protected int getColumnCount() {
        return 3;
    }
}
