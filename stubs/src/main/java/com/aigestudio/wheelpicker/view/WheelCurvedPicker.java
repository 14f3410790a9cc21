// Stand-in for com.aigestudio.wheelpicker WheelCurvedPicker: a wheel of text items; reports the item the user turns to.
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelCurvedPicker extends AbstractWheelPicker {
    private List<String> data = new ArrayList<>();

    public WheelCurvedPicker(Context context) {
        super(context);
        setWrapSelectorWheel(false);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, this.data.size() - 1));
        setDisplayedValues(this.data.isEmpty() ? new String[]{""} : this.data.toArray(new String[0]));
    }

    public void setItemIndex(int index) {
        setValue(index);
    }

    @Override
    protected String getItem(int index) {
        return index < data.size() ? data.get(index) : "";
    }
}
