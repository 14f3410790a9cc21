/*
 * Adds the fragment in initBaseView and commits at once; the back-handled callback is accepted and
 * ignored.
 */
package com.cyrevio.ambulatory.login;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.padfragment.ForgetPwdFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

/**
 * Phone host for ForgetPwdFragment; the intent extras ("phone") become its arguments.
 */
public class ForgetPwdActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {
    @Override
    public void initBaseView() {
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        // The extras Bundle is handed over as it is, so the fragment gets null arguments when the
        // intent has no extras.
        fragment.setArguments(getIntent().getExtras());
        fragmentTransaction.add(R.id.layout, fragment);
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
