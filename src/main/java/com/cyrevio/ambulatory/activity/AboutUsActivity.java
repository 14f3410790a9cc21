/*
 * Phone activity that adds an AboutUsFragment into R.id.layout of the phone layout.
 */
package com.cyrevio.ambulatory.activity;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.padfragment.AboutUsFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

/**
 * 关于我们（手机）：承载 AboutUsFragment
 */
public class AboutUsActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {
    @Override
    public void initBaseView() {
        fragmentTransaction.add(R.id.layout, new AboutUsFragment());
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_phone;
    }

    /**
     * Left empty, so fragments that report themselves as selected are not tracked here.
     */
    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }
}
