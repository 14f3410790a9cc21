/*
 * Opens an OptionPicker over the owning view's options when a row's select icon is clicked. It
 * passes itself to a callback that later writes the choice into this row's EditText.
 */
package com.renvovik.commonlib.autoview.history2;

import android.view.View;
import android.widget.EditText;

import app.common.util.OptionPicker;

class SystemicHistorySelectClickListener implements View.OnClickListener {
    final SystemicHistoryAdapter adapter;

    final EditText text;

    SystemicHistorySelectClickListener(SystemicHistoryAdapter adapter, EditText text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        OptionPicker.show(
                adapter.owner.context
                , adapter.owner.options
                , new SystemicHistoryOptionPickedCallback(this)
        );
    }
}
