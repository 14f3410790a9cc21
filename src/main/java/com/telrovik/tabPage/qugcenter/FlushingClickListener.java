/*
 * Click handler for a flushing field: opens a string dialog over the activity's flushingOptions
 * and hands the choice to a FlushingSelectListener, which reads back this listener's target view
 * and eye.
 */
package com.telrovik.tabPage.qugcenter;

import android.view.View;
import android.widget.TextView;

import com.telrovik.utils.DialogUtils;

class FlushingClickListener implements View.OnClickListener {
    final TextView targetView;
    final int eye;
    final SurgeryRegisterActivity activity;

    FlushingClickListener(SurgeryRegisterActivity activity, TextView targetView, int eye) {
        this.activity = activity;
        this.targetView = targetView;
        this.eye = eye;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showStringDialog(activity, activity.flushingOptions, new FlushingSelectListener(this));
    }
}
