/*
 * Applies a surgery type choice from the dialog. The index is 1-based, so index 1 picks
 * surgeryTypes element 0. The type name always goes into the target view, and the type id and name
 * go into registerDetail by slot: 1 for the od main surgery, 2 for the os main surgery, 3 for the
 * od add-on and 4 for the os add-on. Any other slot changes only the text.
 */
package com.telrovik.tabPage.qugcenter;

import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;

class SurgeryTypeSelectListener implements DialogUtils.OnIndexSelectedListener {
    final SurgeryTypeClickListener clickListener;

    SurgeryTypeSelectListener(SurgeryTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onIndexSelected(int selectedIndex) {
        InputValidators.postEvent();
        clickListener.targetView.setText(clickListener.activity.surgeryTypes.get(selectedIndex - 1).getType_name());

        // registerDetail must already be loaded. saveRegister checks the main surgery id of each
        // selected eye, and only slots 1 and 2 set those ids.
        if (clickListener.slot == 1) {
            clickListener.activity.registerDetail.setRegister_od_surgery_id(clickListener.activity.surgeryTypes.get(selectedIndex - 1).getType_id());
            clickListener.activity.registerDetail.setRegister_od_surgery_name(clickListener.activity.surgeryTypes.get(selectedIndex - 1).getType_name());
        } else if (clickListener.slot == 2) {
            clickListener.activity.registerDetail.setRegister_os_surgery_id(clickListener.activity.surgeryTypes.get(selectedIndex - 1).getType_id());
            clickListener.activity.registerDetail.setRegister_os_surgery_name(clickListener.activity.surgeryTypes.get(selectedIndex - 1).getType_name());
        } else if (clickListener.slot == 3) {
            clickListener.activity.registerDetail.setRegister_od_add_surgery_id(clickListener.activity.surgeryTypes.get(selectedIndex - 1).getType_id());
            clickListener.activity.registerDetail.setRegister_od_add_surgery_name(clickListener.activity.surgeryTypes.get(selectedIndex - 1).getType_name());
        } else if (clickListener.slot == 4) {
            clickListener.activity.registerDetail.setRegister_os_add_surgery_id(clickListener.activity.surgeryTypes.get(selectedIndex - 1).getType_id());
            clickListener.activity.registerDetail.setRegister_os_add_surgery_name(clickListener.activity.surgeryTypes.get(selectedIndex - 1).getType_name());
        }
    }
}
