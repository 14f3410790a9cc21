/*
 * Handles a tap on a row's cancel button. An unpaid appointment opens the reason dialog with type
 * 1 at once, while a paid one first shows a confirmation.
 */
package com.telrovik.tabPage.qugcenter.ssyy;

import android.view.View;

import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.SurgeryAppointBean;

class CancelClickListener implements View.OnClickListener {
    final SurgeryAppointActivity activity;
    final SurgeryAppointBean bean;

    CancelClickListener(SurgeryAppointActivity activity, SurgeryAppointBean bean) {
        this.activity = activity;
        this.bean = bean;
    }


    @Override
    public void onClick(View view) {
        // Pay state 0 means unpaid; any other value goes through RefundConfirmListener.
        if (bean.getAppoint_pay_state() == 0) {
            this.activity.showCancelReasonDialog(1, bean.getSurgery_id());
        } else {
            DialogUtils.showMessageDialog(this.activity, "该手术已付费，是否继续取消",
                    new RefundConfirmListener(this));
        }
    }
}
