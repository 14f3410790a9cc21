package com.renvovik.commonlib.view;

import android.view.View;

import com.renvovik.commonlib.base.ThrottledClickListener;

/**
 * Click listener that drops repeated clicks within one second.
 */
public abstract class OnSingleClickListener extends ThrottledClickListener {

    protected abstract void onSingleClick(View v);

    @Override
    protected void onSafeClick(View v) {
        onSingleClick(v);
    }
}
