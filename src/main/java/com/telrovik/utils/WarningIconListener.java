/*
 * Opens a notice dialog showing the message and activity held by the RangeWatcher that set this
 * listener when the warning icon is tapped.
 */
package com.telrovik.utils;

import android.view.View;

import app.common.util.DialogUtils2;

import com.renvovik.commonlib.view.XEditText;

class WarningIconListener implements XEditText.OnDrawableRightClickListener {
    final RangeWatcher rangeWatcher;

    WarningIconListener(RangeWatcher rangeWatcher) {
        this.rangeWatcher = rangeWatcher;
    }

    @Override
    public void onClick(View view) {
        DialogUtils2.showNotice(rangeWatcher.activity, rangeWatcher.msg);
    }
}
