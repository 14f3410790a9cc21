/*
 * Receives the picked index from PickerDialog and writes the unit label and its code onto the
 * field whose listener opened it.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.ui.dialog.PickerDialog;

class UnitPickCallback implements PickerDialog.OnItemPickListener {
    final UnitPickerClickListener listener;

    UnitPickCallback(UnitPickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemPicked(int position) {
        // Treats the position as 1-based: picking 2 shows timeUnits[1] and stores tag 2.
        listener.target.setText(listener.owner.timeUnits[position - 1]);
        listener.target.setTag(position);//1，2，3
    }
}
