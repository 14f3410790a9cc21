/*
 * Applies a level picker choice to the label and input held by ChoiceClickListener, posts a
 * ChangeEvent, then gives the input focus and opens the keyboard if it is closed.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;

import app.common.core.event.ChangeEvent;
import app.common.util.EventBusHost;
import app.common.core.ui.dialog.PickerDialog;
import app.ui.LoadingUtils;

class ChoiceCallback implements PickerDialog.Callback {

    private final ChoiceClickListener listener;

    ChoiceCallback(ChoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int position, String value) {
        EventBusHost.getInstance().post(new ChangeEvent());
        // The stored index is 1-based: position 0 becomes tag 1, which ExamView387.fillData maps
        // back to levelOptions[0].
        listener.label.setTag(position + 1);
        listener.label.setText(value);
        listener.input.setFocusable(true);
        listener.input.setFocusableInTouchMode(true);
        listener.input.requestFocus();
        if (!LoadingUtils.isKeyboardOpen(listener.examView.context)) {///判断软键盘是否打开
            LoadingUtils.showKeyboard((Activity) listener.examView.context, listener.input);///强制打开软键盘
        }
    }
}
