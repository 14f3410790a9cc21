/*
 * Copies an EditText's text into the owning view's string list whenever the text changes. The slot
 * is found by the holder's current position on each change, so the watcher follows the row even if
 * its position has shifted since binding.
 */
package com.renvovik.commonlib.autoview.history2;

import android.text.Editable;
import android.text.TextWatcher;

import com.renvovik.commonlib.util.adapter.ViewHolder;

class SystemicHistoryItemTextWatcher implements TextWatcher {

    final SystemicHistoryAdapter adapter;

    final String value;
    final ViewHolder holder;

    SystemicHistoryItemTextWatcher(SystemicHistoryAdapter adapter, String value, ViewHolder holder) {
        this.adapter = adapter;
        this.value = value;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Writes only when the text differs from the stored string. Text equal to the slot, such
        // as the value just loaded, changes nothing.
        if (!s.toString().equals(adapter.owner.items.get(holder.getPosition()))) {
            int myPosition = holder.getPosition();
            // The slot is replaced with the field's current text, so the list's size and
            // order stay the same.
            String bean = s.toString();
            adapter.owner.items.remove(myPosition);
            adapter.owner.items.add(myPosition, bean);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
