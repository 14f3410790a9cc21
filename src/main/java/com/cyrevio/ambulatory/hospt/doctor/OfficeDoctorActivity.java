package com.cyrevio.ambulatory.hospt.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.app.AppResources;
import com.cyrevio.ambulatory.padfragment.OfficeDoctorFragment;

public class OfficeDoctorActivity extends HosptLibTitleActivity {

    /**
     * Adds OfficeDoctorFragment with this intent's extras as arguments. These are null if the
     * intent carries none.
     */
    @Override
    public void initBaseView2() {
        Bundle bundle = this.getIntent().getExtras();
        Fragment officeDoctorFragment = new OfficeDoctorFragment();
        officeDoctorFragment.setArguments(bundle);
        fragmentTransaction.add(AppResources.Id.layout, officeDoctorFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.layout_phone;
    }


    @Override
    public String getTitleString() {
        return null;
    }

    /**
     * The fragment is added from initMenu, the setup hook this title activity overrides.
     */
    @Override
    public void initMenu() {
        initBaseView2();

    }
}
