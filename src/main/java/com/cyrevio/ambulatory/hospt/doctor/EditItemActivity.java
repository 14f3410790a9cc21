/*
 * Hosts an EditItemFragment in the phone layout's container and passes the launching intent's
 * extras to it as arguments. setSelectedFragment fulfils BaseLibFragment.BackHandledInterface with
 * an empty body, so a fragment that reports itself has no effect here.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.padfragment.EditItemFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

public class EditItemActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {

    @Override
    public void initBaseView() {
        Bundle bundle = this.getIntent().getExtras();
        Fragment newbuildFragment = new EditItemFragment();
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
