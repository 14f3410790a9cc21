/*
 * Writes the option the user picks in the dialog into the row's edit field, reaching options and
 * edit through ShowDialogListener's RadioCheckListener, so pick 1 yields options[0].
 */
package com.telrovik.tabPage.lowfirst;

import com.telrovik.utils.DialogUtils;

class DialogItemListener implements DialogUtils.OnIndexSelectedListener {
    final ShowDialogListener showDialogListener;

    DialogItemListener(ShowDialogListener showDialogListener) {
        this.showDialogListener = showDialogListener;
    }

    @Override
    public void onIndexSelected(int i) {
        // The selected index is one-based
        showDialogListener.radioCheckListener.editText.setText(showDialogListener.radioCheckListener.options[i-1]);
    }
}
