/*
 * Click handler for a surgery type field: opens the type dialog over the activity's surgeryTypes
 * and passes this listener, with its target view and slot, to a SurgeryTypeSelectListener.
 */
package com.telrovik.tabPage.qugcenter;

import android.view.View;
import android.widget.TextView;

import com.telrovik.utils.DialogUtils;

class SurgeryTypeClickListener implements View.OnClickListener {
    final TextView targetView;
    final int slot;
    final SurgeryRegisterActivity activity;

    SurgeryTypeClickListener(SurgeryRegisterActivity activity, TextView targetView, int slot) {
        this.activity = activity;
        this.targetView = targetView;
        this.slot = slot;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showTypeIndexDialog(activity, activity.surgeryTypes, new SurgeryTypeSelectListener(this));
    }
}
