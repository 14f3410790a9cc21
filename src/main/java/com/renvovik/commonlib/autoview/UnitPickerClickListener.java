/*
 * Opens a PickerDialog over the owner's timeUnits each time a unit field is tapped.
 */
package com.renvovik.commonlib.autoview;

import android.view.View;
import android.widget.EditText;

import app.common.core.ui.dialog.PickerDialog;

class UnitPickerClickListener implements View.OnClickListener {
    final ExamView366 owner;
    final EditText target;

    UnitPickerClickListener(ExamView366 owner, EditText target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Passes itself to the callback, so the choice goes back to this same target field.
        PickerDialog.show(owner.context, owner.timeUnits, new UnitPickCallback(this));
    }
}
