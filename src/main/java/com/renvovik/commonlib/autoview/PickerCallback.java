/*
 * Receives the option chosen in an OptionPicker that PickerClickListener opened. It first posts a
 * ChangeEvent on the shared event bus, then applies the choice to that listener's label and field
 * and moves focus there.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;

import app.common.core.event.ChangeEvent;
import app.common.util.OptionPicker;
import app.common.util.EventBusHost;
import app.ui.LoadingUtils;

class PickerCallback implements OptionPicker.Callback {
    final PickerClickListener clickListener;

    PickerCallback(PickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelected(int opIndex, String opText) {
        // 通知数据已变更
        EventBusHost eventBus = EventBusHost.getInstance();
        eventBus.post(new ChangeEvent());

        // Stores the 1-based number that ExamView348.getData saves: picking index 0 tags 1, which
        // fillData later shows as verticalTypeNames[0].
        clickListener.trigger.setTag(opIndex + 1);
        clickListener.trigger.setText(opText);
        clickListener.target.setFocusable(true);
        clickListener.target.setFocusableInTouchMode(true);
        clickListener.target.requestFocus();

        // The owner's context must be an Activity for this cast; the keyboard is opened only if it
        // is not already showing.
        if (!LoadingUtils.isKeyboardShowing(clickListener.owner.context)) {
            LoadingUtils.showKeyboard((Activity) clickListener.owner.context,
                    clickListener.target);
        }
    }
}
