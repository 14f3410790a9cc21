/*
 * Shows an ImportVisitFragment in the phone layout container. No intent extras are passed, so the
 * fragment starts without arguments. The back-handling callback is accepted and ignored.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.padfragment.ImportVisitFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

/**
 * 导入就诊人
 */
public class ImportVisitActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {


    @Override
    public void initBaseView() {
        Fragment newbuildFragment = new ImportVisitFragment();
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
