/*
 * Sets the field of the listener that opened the picker to the picked date text, run through
 * runOnUiThread.
 */
package com.renvovik.commonlib.autoview;

class DateTextRunnable implements Runnable {
    final DateSelectCallback callback;
    final String text;

    DateTextRunnable(DateSelectCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    @Override
    public void run() {
        callback.listener.field.setText(text);
    }
}
