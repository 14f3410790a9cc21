/*
 * Posts a refresh event, then joins year, month and day with hyphens exactly as the picker passes
 * them, stores the text in the page data under the listener's key, and sets the field's text
 * through a runnable on the UI thread.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;

import app.common.util.DatePickerHelper;
import app.common.util.InputWatchers;

class DateSelectCallback implements DatePickerHelper.DateSelectedCallback {
    final DateFieldClickListener listener;

    DateSelectCallback(DateFieldClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        InputWatchers.postRefreshEvent();
        String date = year + "-" + month + "-" + day;
        listener.attachment.data.put(listener.key, date);
        ((Activity) listener.attachment.context).runOnUiThread(new DateTextRunnable(this, date));
    }
}
