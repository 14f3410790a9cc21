/*
 * Click handler for one ExamView348 picker label; it opens OptionPicker over the owner's
 * verticalTypeNames.
 */
package com.renvovik.commonlib.autoview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.OptionPicker;

class PickerClickListener implements View.OnClickListener {
    /**
     * Package-private so that PickerCallback can read the owner, label and field.
     */
    final ExamView348 owner;
    final TextView trigger;
    final EditText target;

    PickerClickListener(ExamView348 owner,TextView trigger, EditText target) {
        this.owner = owner;
        this.trigger = trigger;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new PickerCallback tied to this label and field.
        OptionPicker.show(owner.context, owner.verticalTypeNames,
                new PickerCallback(this));
    }
}
