/*
 * Writes the picked entry of ExamView163's choices into the listener's edit field.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.ui.dialog.PickerDialog;

/**
 * @className EyePickerResultCallback
 */

class EyePickerResultCallback implements PickerDialog.ChoiceCallback {
    final EyePickerClickListener parent;

    EyePickerResultCallback(EyePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onChoose(int id) {
        // id is 1-based: id 1 gives choices[0].
        parent.editText.setText(parent.examView.choices[id - 1]);
    }
}
