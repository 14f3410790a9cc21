/*
 * Applies a level picker choice to ExamView160: it stores the type, shows its text and moves focus
 * to the paired vertical edit.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;

import app.common.core.event.ChangeEvent;
import app.common.util.EventBusHost;
import app.common.core.ui.dialog.PickerDialog;
import app.ui.LoadingUtils;

/**
 * @className LevelPickerResultCallback
 */

class LevelPickerResultCallback implements PickerDialog.PickerCallback {
    final LevelPickerClickListener parent;

    LevelPickerResultCallback(LevelPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void  onItemSelected(int pos, String item) {
        //更改完了的监听事件
        EventBusHost.getDefault().post(new ChangeEvent());

        // pos is 0-based; storing pos + 1 matches fillData's levelOptions[type - 1], so pos 0
        // gives tag 1.
        parent.levelView.setTag(pos + 1);
        parent.levelView.setText(item);
        // Made focusable, including in touch mode, before requestFocus, which a view that cannot
        // take focus would not accept.
        parent.levelEdit.setFocusable(true);
        parent.levelEdit.setFocusableInTouchMode(true);
        parent.levelEdit.requestFocus();
        // The cast below needs the view's context to be an Activity.
        if (!LoadingUtils.isShowing(parent.examView.context)){
            LoadingUtils.show((Activity)parent.examView.context, parent.levelEdit);
        }
    }
}
