/*
 * Receives the 1-based index chosen in a dialog opened by OptionPickerClickListener. It shows
 * options[index - 1] in that listener's TextView and stores the index as a string in the panel
 * field selected by kind.
 */
package com.cyrevio.ambulatory.activity.pinggu;

import com.telrovik.utils.DialogUtils;

class OptionPickCallback implements DialogUtils.OnIndexSelectedListener {

    final OptionPickerClickListener picker;

    OptionPickCallback(OptionPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onIndexSelected(int index) {
        picker.target.setText(picker.options[index - 1]);
        String selectedValue = String.valueOf(index);
        // kind 对应选项所属的字段
        switch (picker.kind) {
            case 1:
                picker.panel.audiphoneReason = selectedValue;
                break;
            case 2:
                picker.panel.audiphoneType = selectedValue;
                break;
            case 3:
                picker.panel.audiphoneSource = selectedValue;
                break;
            case 4:
                picker.panel.audiphoneCost = selectedValue;
                break;
            case 7:
                picker.panel.audiphoneDay = selectedValue;
                break;
            case 8:
                picker.panel.audiphoneMinute = selectedValue;
                break;
        }
    }
}
