/*
 * Reacts to a dialog-backed row's radio group: checking the first button makes the edit
 * unfocusable, empties it, and greys out and disables the label; checking the second makes the
 * edit focusable and focused, colours the label and attaches a fresh ShowDialogListener. The
 * fragment supplies resources here and the activity for the dialog, and DialogItemListener later
 * reads the options array through ShowDialogListener. Any other id, such as -1 after a cleared
 * check, changes nothing.
 */
package com.telrovik.tabPage.lowfirst;

import com.telrovik.history.R;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;


class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LowThreeFragment fragment;
    final RadioButton noneButton;
    final EditText editText;
    final TextView labelView;
    final RadioButton textButton;
    final String[] options;

    RadioCheckListener(LowThreeFragment fragment, RadioButton noneButton,
                       EditText editText, TextView labelView, RadioButton textButton, String[] options) {
        this.fragment = fragment;
        this.noneButton = noneButton;
        this.editText = editText;
        this.labelView = labelView;
        this.textButton = textButton;
        this.options = options;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == noneButton.getId()) {
            editText.setFocusable(false);
            editText.setText("");
            labelView.setClickable(false);
            labelView.setBackground(fragment.getResources().getDrawable(R.drawable.shape_appcolor_gray));
        } else if(checkedId == textButton.getId()){
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            labelView.setClickable(true);
            labelView.setBackground(fragment.getResources().getDrawable(R.drawable.shape_appcolor));
            labelView.setOnClickListener(new ShowDialogListener(this));
        }
    }
}
