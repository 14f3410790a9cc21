/*
 * Runs when the paid-surgery confirmation is accepted, opening the cancel-reason dialog with type
 * 0 for the surgery held by its CancelClickListener.
 */
package com.telrovik.tabPage.qugcenter.ssyy;

import android.view.View;

class RefundConfirmListener implements View.OnClickListener {
    final CancelClickListener cancelListener;

    RefundConfirmListener(CancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    @Override
    public void onClick(View view) {
        this.cancelListener.activity.showCancelReasonDialog(0,
                this.cancelListener.bean.getSurgery_id());
    }
}
