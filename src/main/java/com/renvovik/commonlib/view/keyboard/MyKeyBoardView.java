/*
 * A KeyboardView subclass with no behaviour of its own; both constructors pass context, attributes
 * and style straight to KeyboardView.
 */
package com.renvovik.commonlib.view.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * In-app keypad view driven by SafeKeyboardHelper.
 */
public class MyKeyBoardView extends KeyboardView {

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
