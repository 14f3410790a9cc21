/*
 * Handles a choice from the option sheet opened by ItemPickerClickListener: it posts a change
 * event, writes the choice into the listener's text view, then moves focus to the paired edit text
 * and shows the soft keyboard when it is not already taking input.
 */
package com.telrovik.history;

import app.common.core.event.ChangeEvent;
import app.common.util.EventBusHost;

import app.common.lib.widget.dialog.OptionDialog;
import com.telrovik.utils.KeyboardUtils;

class PickerSelectCallback
        implements OptionDialog.OptionSelectCallback {

    final ItemPickerClickListener listener;

    PickerSelectCallback(final ItemPickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int i, String selectOption) {
        EventBusHost.getDefault().post(new ChangeEvent());
        // The tag stores the 1-based position, so the first option (i = 0) is tagged 1.
        this.listener.textView.setTag(i + 1);
        this.listener.textView.setText(selectOption);
        this.listener.fragment.moveFocusById(this.listener.textView.getId());
        this.listener.editText.setFocusable(true);
        this.listener.editText.setFocusableInTouchMode(true);
        this.listener.editText.requestFocus();
        if (!KeyboardUtils.isSoftInputAcceptingText(this.listener.fragment.getActivity())) {
            KeyboardUtils.toggleSoftInputOrTouch(this.listener.fragment.getActivity(), this.listener.editText);
        }
    }
}
