/*
 * Handles a pick from the doctor dialog: stores the chosen doctor's id on the activity, shows the
 * name in the doctor field, then reloads the schedule filtered by that doctor.
 */
package com.telrovik.tabPage.qugcenter.ssyy;

import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.DoctorBean;

import java.util.List;

class DoctorSelectListener implements DialogUtils.OnIndexSelectedListener {

    final DoctorPickerClickListener pickerListener;

    DoctorSelectListener(DoctorPickerClickListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onIndexSelected(int index) {
        ReserveOperateRoomActivity activity = pickerListener.subscriber.activity;
        List doctors = pickerListener.doctors;
        // The dialog index is taken as one-based here: index 1 selects doctors.get(0), and index 3
        // selects the third doctor.
        int position = index - 1;
        activity.doctorId = ((DoctorBean) doctors.get(position)).getDoctor_id();
        pickerListener.subscriber.activity.doctorNameView.setText(((DoctorBean) pickerListener.doctors.get(position)).getDoctor_name());
        pickerListener.subscriber.activity.fillPreview();
    }
}
