/*
 * Applies a flushing choice from the dialog. The index is treated as 1-based, so index 1 picks
 * flushingOptions element 0. The text goes into the target view, and into the od flushing field
 * when eye is 1 or into the os field for any other eye.
 */
package com.telrovik.tabPage.qugcenter;

import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;

class FlushingSelectListener implements DialogUtils.OnIndexSelectedListener {
    final FlushingClickListener clickListener;

    FlushingSelectListener(FlushingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onIndexSelected(int index) {
        InputValidators.postEvent();
        String flushing = clickListener.activity.flushingOptions[index - 1];
        clickListener.targetView.setText(flushing);

        if (clickListener.eye == 1) {
            clickListener.activity.registerDetail.setRegister_od_flushing(flushing);
        } else {
            clickListener.activity.registerDetail.setRegister_os_flushing(flushing);
        }
    }
}
