/*
 * Activity that shows ReSetPwdPhoneFragment inside the layout_phone container.
 */
package com.cyrevio.ambulatory.login;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.padfragment.ReSetPwdPhoneFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

/**
 * Phone host for ReSetPwdPhoneFragment.
 */
public class ReSetPwdPhoneActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {
    @Override
    public void initBaseView() {
        // Uses the base class's transaction, which must be committed here for the fragment to
        // appear.
        fragmentTransaction.add(R.id.layout, new ReSetPwdPhoneFragment());
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_phone;
    }

    /**
     * Required by BackHandledInterface; the selected fragment is not tracked.
     */
    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }
}
