/*
 * Opens PickerDialog over ExamView160's levelOptions on click and keeps the picker view and its
 * paired edit so that LevelPickerResultCallback can update both.
 */
package com.renvovik.commonlib.autoview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.ui.dialog.PickerDialog;

/**
 * @className LevelPickerClickListener
 */

class LevelPickerClickListener implements View.OnClickListener {
    final ExamView160 examView;
    final TextView levelView;
    final EditText levelEdit;


    LevelPickerClickListener(ExamView160 examView, TextView levelView, EditText levelEdit) {
        this.examView = examView;
        this.levelView = levelView;
        this.levelEdit = levelEdit;
    }

    @Override
    public void onClick(View v) {
        // A new callback is created on each click, tied to this pair.
        PickerDialog.show(examView.context,examView.levelOptions, new LevelPickerResultCallback(this));
    }
}
