/*
 * When a choice label is clicked, opens the level picker with the owning ExamView387's
 * levelOptions and passes a new ChoiceCallback that writes the pick back.
 */
package com.renvovik.commonlib.autoview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.ui.dialog.PickerDialog;

class ChoiceClickListener implements View.OnClickListener {

    /**
     * These fields are package-private so that ChoiceCallback can reach the label, the input and
     * the view's context.
     */
    final ExamView387 examView;
    final TextView label;
    final EditText input;

    ChoiceClickListener(ExamView387 examView, TextView label, EditText input) {
        this.examView = examView;
        this.label = label;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        PickerDialog.showLevelPicker(
                examView.context,
                examView.levelOptions,
                new ChoiceCallback(this));
    }
}
