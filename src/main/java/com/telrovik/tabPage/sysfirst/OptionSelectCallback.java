/*
 * Receives the index picked in the option dialog and writes the matching dialogOptions entry into
 * the listener's field.
 */
package com.telrovik.tabPage.sysfirst;

import com.telrovik.utils.DialogUtils;

class OptionSelectCallback implements DialogUtils.OnIndexSelectedListener {
    final OptionClickListener listener;

    OptionSelectCallback(OptionClickListener listener) {
        this.listener = listener;
    }

    public void onIndexSelected(int position) {
        // The index is taken as one-based, so position 1 writes dialogOptions[0].
        this.listener.field.setText(this.listener.fragment.dialogOptions[position - 1]);
    }
}
