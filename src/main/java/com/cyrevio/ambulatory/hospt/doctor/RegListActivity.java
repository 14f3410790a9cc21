/*
 * Shows a RegListFragment in the phone layout container. No intent extras are given to the
 * fragment. The back-handling callback required by the interface is left empty.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.padfragment.RegListFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

/**
 * 挂号列表
 */
public class RegListActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {


    @Override
    public void initBaseView() {
        RegListFragment regListFragment = new RegListFragment();
        fragmentTransaction.add(R.id.layout, regListFragment);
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
