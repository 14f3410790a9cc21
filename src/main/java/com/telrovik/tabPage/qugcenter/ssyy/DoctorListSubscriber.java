/*
 * On a successful doctor-list load, makes the activity's doctor-name field open a picker over that
 * list; the picker classes reach the activity through this object.
 */
package com.telrovik.tabPage.qugcenter.ssyy;

import app.common.util.ResultObserver;

import com.veltevik.net.bean.record.DoctorBean;

import java.util.List;

class DoctorListSubscriber extends ResultObserver<List<DoctorBean>> {

    final ReserveOperateRoomActivity activity;

    DoctorListSubscriber(ReserveOperateRoomActivity that) {
        this.activity = that;
    }

    @Override
    public void onSuccess(List<DoctorBean> result) {
        this.activity.doctorNameView.setOnClickListener(new DoctorPickerClickListener(this, result));
    }
}
