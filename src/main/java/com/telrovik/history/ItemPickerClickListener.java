package com.telrovik.history;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.lib.widget.dialog.OptionDialog;
import com.telrovik.tabPage.xrs.XRSOneFragment;

/**
 * Opens the fragment's option sheet for one text view and its paired edit text.
 */
class ItemPickerClickListener
        implements View.OnClickListener {

    final XRSOneFragment fragment;
    final TextView textView;
    final EditText editText;

    ItemPickerClickListener(final XRSOneFragment fragment, final TextView textView, final EditText editText) {
        this.fragment = fragment;
        this.textView = textView;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // The callback receives this listener to reach the fragment, text view and edit text.
        OptionDialog.show(fragment.getActivity(), fragment.rlLrOptions, new PickerSelectCallback(this));
    }
}
