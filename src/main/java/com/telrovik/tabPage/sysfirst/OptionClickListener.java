/*
 * Click handler that opens a string-choice dialog listing the fragment's dialogOptions and passes
 * the picked index to an OptionSelectCallback, which writes the chosen text into the paired
 * EditText.
 */
package com.telrovik.tabPage.sysfirst;

import android.view.View;
import android.widget.EditText;

import com.telrovik.utils.DialogUtils;

class OptionClickListener implements View.OnClickListener {
    final SysThreeFragment fragment;
    final EditText field;

    OptionClickListener(SysThreeFragment fragment, EditText field) {
        this.fragment = fragment;
        this.field = field;
    }

    public void onClick(View view) {
        DialogUtils.showStringDialog(this.fragment.getActivity(), this.fragment.dialogOptions, new OptionSelectCallback(this));
    }
}
