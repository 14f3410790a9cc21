/*
 * Adds no behaviour: its three constructors pass straight to AppCompatRadioButton, so it works as
 * a plain radio button, for example inside a RadioGroup.
 */
package com.renvovik.commonlib.view.Badge;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Tab button of the main screen's tab group.
 */
public class TipButton extends AppCompatRadioButton {

    public TipButton(Context context) {
        super(context);
    }

    public TipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
