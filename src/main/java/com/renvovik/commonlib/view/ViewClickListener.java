package com.renvovik.commonlib.view;

import android.view.View;

import com.renvovik.commonlib.base.ThrottledClickListener;

/**
 * Click listener that drops repeated clicks within one second.
 */
public abstract class ViewClickListener extends ThrottledClickListener {

    protected abstract void onViewClick(View v);

    @Override
    protected void onSafeClick(View v) {
        onViewClick(v);
    }
}
