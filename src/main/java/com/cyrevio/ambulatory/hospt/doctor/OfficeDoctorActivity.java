/*
 * Shows an OfficeDoctorFragment, with the launching intent's extras as its arguments, inside a
 * title activity. It inherits the hospt dialog helpers from HosptLibTitleActivity.
 * setSelectedFragment is an empty implementation of the back-handling interface.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.padfragment.OfficeDoctorFragment;
import com.renvovik.commonlib.base.BaseLibFragment;

public class OfficeDoctorActivity extends HosptLibTitleActivity implements BaseLibFragment.BackHandledInterface {

    @Override
    public void initBaseView() {
        Bundle bundle = this.getIntent().getExtras();
        Fragment officeDoctorFragment = new OfficeDoctorFragment();
        officeDoctorFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.layout, officeDoctorFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_phone;
    }


    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initMenu() {
        // initBaseView runs from initMenu, the title activity's setup hook, so the fragment is
        // added during that step.
        initBaseView();

    }

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }
}
