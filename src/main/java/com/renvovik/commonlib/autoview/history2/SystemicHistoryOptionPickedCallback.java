/*
 * Puts the picked option's text into a row's EditText, mapping the picker's index onto the owner's
 * options array.
 */
package com.renvovik.commonlib.autoview.history2;

import app.common.util.OptionPicker;

class SystemicHistoryOptionPickedCallback implements OptionPicker.OptionPickedCallback {
    final SystemicHistorySelectClickListener listener;

    SystemicHistoryOptionPickedCallback(SystemicHistorySelectClickListener listener) {
        this.listener = listener;
    }

    /**
     * The picked index is 1-based.
     */
    @Override
    public void onPicked(int index) {
        // For example, index 1 gives options[0]. The list is updated only through the text watcher
        // bound to this field.
        listener.text.setText(listener.adapter.owner.options[index - 1]);
    }
}
