package com.cyrevio.ambulatory.hospt;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrevio.app.AppResources;
import com.cyrevio.ambulatory.padfragment.QuePersonFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

/**
 * Reachable through this ARouter path. It hosts QuePersonFragment, with no arguments, in the phone
 * container layout.
 */
@Route(path = "/com/QuePersonActivity")
public class QuePersonActivity extends BaseLibActivity implements
        BaseLibFragment.BackHandledInterface {

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initBaseView2() {

        final QuePersonFragment fragment = new QuePersonFragment();
        fragmentTransaction.add(AppResources.IdRes.layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }


}
