/*
 * Opens a string-picker dialog over the panel's activity when its TextView is clicked. It hands
 * the choice to an OptionPickCallback, which reads this listener's target, options, kind and panel
 * fields.
 */
package com.cyrevio.ambulatory.activity.pinggu;

import android.view.View;
import android.widget.TextView;

import com.telrovik.utils.DialogUtils;

class OptionPickerClickListener implements View.OnClickListener {

    final TextView target;
    final String[] options;
    final int kind;

    final AssessmentFormPanel panel;

    OptionPickerClickListener(
            AssessmentFormPanel panel,
            String[] options,
            TextView target,
            int kind) {
        this.panel = panel;
        this.options = options;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showStringDialog(panel.activity, options, new OptionPickCallback(this));
    }
}
