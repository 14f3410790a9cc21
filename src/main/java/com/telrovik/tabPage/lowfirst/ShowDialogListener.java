/*
 * Opens the options dialog on a label click, using the fragment's activity and the options held by
 * its RadioCheckListener, and hands each pick to a new DialogItemListener.
 */
package com.telrovik.tabPage.lowfirst;

import android.view.View;

import com.telrovik.utils.DialogUtils;

class ShowDialogListener implements View.OnClickListener {
    final RadioCheckListener radioCheckListener;

    ShowDialogListener(RadioCheckListener radioCheckListener) {
        this.radioCheckListener = radioCheckListener;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showStringDialog(radioCheckListener.fragment.getActivity(), radioCheckListener.options,new DialogItemListener(this));
    }
}
