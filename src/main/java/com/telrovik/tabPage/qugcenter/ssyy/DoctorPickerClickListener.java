/*
 * Opens the doctor picker dialog on the activity with the loaded list when the name field is
 * clicked, passing a selection listener that reads the activity and list back from this object.
 */
package com.telrovik.tabPage.qugcenter.ssyy;

import android.view.View;

import com.telrovik.utils.DialogUtils;

import java.util.List;

class DoctorPickerClickListener implements View.OnClickListener{

    final DoctorListSubscriber subscriber;
    final List doctors;

    DoctorPickerClickListener(DoctorListSubscriber subscriber, List doctors) {
        this.subscriber = subscriber;
        this.doctors = doctors;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showDoctorDialog(subscriber.activity, doctors,
                new DoctorSelectListener(this));
    }
}
