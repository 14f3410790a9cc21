// Stand-in for com.aigestudio.wheelpicker AbstractWheelPicker: the base of the wheel pickers (here a NumberPicker) and their change listener.
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public abstract class AbstractWheelPicker extends NumberPicker {
    /**
     * Unlike the library's listener, this one has no onWheelScrolling callback, so scroll offsets
     * are never reported.
     */
    public interface OnWheelChangeListener {
        void onWheelScrollStateChanged(int state);

        void onWheelSelected(int index, String data);
    }

    public AbstractWheelPicker(Context context) {
        super(context);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text shown at an index. */
    protected abstract String getItem(int index);

    public void setOnWheelChangeListener(final OnWheelChangeListener listener) {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                listener.onWheelScrollStateChanged(scrollState);
            }
        });
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onWheelSelected(newVal, getItem(newVal));
            }
        });
    }
}
