/*
 * Holds at most one TextWatcher of its own, built around a caller's TextChangeListener and
 * forwarding all three callbacks to it. Setting a new listener removes the old watcher before
 * adding the new one.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText for reused list rows: setting a new text listener removes the previous one, so a row
 * bound again reports only to its current item.
 */
public class RecycleEditText extends EditText {

    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    /**
     * Holds the watcher added by the last setRecycleEditTextListener call. Watchers added directly
     * through addTextChangedListener are not tracked here.
     */
    private TextWatcher watcher;

    public RecycleEditText(Context context) {
        super(context);
    }

    public RecycleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * listener must not be null, because the watcher calls it without a check on the first text
     * change.
     */
    public void setRecycleEditTextListener(final TextChangeListener listener) {
        if (watcher != null) {
            // Without this removal, a recycled row would keep notifying every listener it was ever
            // bound with.
            removeTextChangedListener(watcher);
        }
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        };
        addTextChangedListener(watcher);
    }
}
