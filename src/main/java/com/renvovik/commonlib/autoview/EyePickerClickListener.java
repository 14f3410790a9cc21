/*
 * Opens PickerDialog over ExamView163's choices on click and passes itself to
 * EyePickerResultCallback, which writes the picked entry into editText.
 */
package com.renvovik.commonlib.autoview;

import android.view.View;
import android.widget.EditText;

import app.common.core.ui.dialog.PickerDialog;

/**
 * @className EyePickerClickListener
 */

class EyePickerClickListener implements View.OnClickListener  {
    final ExamView163 examView;
    final EditText editText;


    EyePickerClickListener(ExamView163 examView, EditText editText) {
        this.examView = examView;
        this.editText = editText;
    }
    @Override
    public void onClick(View v) {
        PickerDialog.show(examView.context, examView.choices, new EyePickerResultCallback(this));
    }
}
