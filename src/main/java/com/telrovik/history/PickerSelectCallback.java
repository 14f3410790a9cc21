package com.telrovik.history;

import common.core.app.event.ChangeEvent;
import common.core.app.util.bus.EventBusHelper;

import com.telrovik.utils.ActionSheetHelper;
import com.telrovik.utils.KeyboardUtils;

/**
 * Writes the picked option into the listener's text view, then moves input to its edit text.
 */
class PickerSelectCallback
        implements ActionSheetHelper.OptionSelectListener {

    final ItemPickerClickListener listener;

    PickerSelectCallback(final ItemPickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOptionSelected(int i, String selectOption) {
        // Posts a change event on every selection, even when the same option is picked again.
        EventBusHelper.getDefault().post(new ChangeEvent());
        // The tag stores the picked position as a 1-based index, so i = 0 is stored as 1.
        this.listener.textView.setTag(i + 1);
        this.listener.textView.setText(selectOption);
        this.listener.activity.onPickerSelected(this.listener.textView.getId());
        // Both focus flags are set before requestFocus so the edit text can take focus even if it
        // was made unfocusable.
        this.listener.editText.setFocusable(true);
        this.listener.editText.setFocusableInTouchMode(true);
        this.listener.editText.requestFocus();
        // Toggles the keyboard only when soft input is not already accepting text, so an open
        // keyboard stays as it is.
        if (!KeyboardUtils.isSoftInputAcceptingText(this.listener.activity)) {
            KeyboardUtils.toggleSoftInputOrTouch(this.listener.activity, this.listener.editText);
        }
    }
}
