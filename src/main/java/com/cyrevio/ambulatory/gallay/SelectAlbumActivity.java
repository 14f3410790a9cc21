/*
 * Hosts a SelectAlbumFragment in the shared phone layout container and passes the launching
 * Intent's extras to the fragment as its arguments.
 */
package com.cyrevio.ambulatory.gallay;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.padfragment.SelectAlbumFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

public class SelectAlbumActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {

    @Override
    public int getLayoutId() {
        return R.layout.layout_phone;
    }

    @Override
    public void initBaseView() {
        // getExtras returns null when the Intent carries no extras, and the fragment then receives
        // null arguments.
        Bundle bundle = getIntent().getExtras();
        Fragment baseFragment = new SelectAlbumFragment();
        baseFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.layout, baseFragment);
        fragmentTransaction.commit();
    }

    /**
     * Left empty, so which fragment reports itself as selected has no effect here.
     */
    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }
}
