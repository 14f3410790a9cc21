/*
 * Hosts a PayFragment in the phone layout container. It passes the launching extras with an added
 * isSingle flag set to true. The back-handling callback is left empty.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.padfragment.PayFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

public class PayActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {


    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }

    @Override
    public void initBaseView() {
        Bundle bundle = this.getIntent().getExtras();
        // The intent must carry extras, because getExtras returns null for an intent without them
        // and putBoolean would then throw.
        bundle.putBoolean("isSingle", true);
        Fragment newbuildFragment = new PayFragment();
        newbuildFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.layout, newbuildFragment);
        fragmentTransaction.commit();
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_phone;
    }

}
