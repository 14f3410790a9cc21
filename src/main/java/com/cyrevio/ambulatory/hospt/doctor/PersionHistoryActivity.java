/*
 * Hosts a PersonHistoryFragment in the phone layout container and passes the launching intent's
 * extras to it unchanged as arguments. setSelectedFragment is an empty implementation of
 * BaseLibFragment.BackHandledInterface, so fragments that report themselves here have no effect.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.padfragment.PersonHistoryFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

public class PersionHistoryActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {

    @Override
    public void initBaseView() {
        Bundle bundle = this.getIntent().getExtras();
        Fragment newbuildFragment = new PersonHistoryFragment();
        newbuildFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.layout, newbuildFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_phone;
    }

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }
}
