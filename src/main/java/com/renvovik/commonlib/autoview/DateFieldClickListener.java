/*
 * Opens the date picker when a report-time field is tapped, passing the page, the field and its
 * data key along so the picked date can be stored and shown.
 */
package com.renvovik.commonlib.autoview;

import android.view.View;
import android.widget.EditText;

import app.common.util.DatePickerHelper;

class DateFieldClickListener implements View.OnClickListener {
    final ReportFileAttachment attachment;
    final EditText field;
    final String key;

    DateFieldClickListener(ReportFileAttachment attachment, EditText field, String key) {
        this.attachment = attachment;
        this.field = field;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        DatePickerHelper.showDatePickerWithCallback(attachment.context, field, new DateSelectCallback(this));
    }
}
