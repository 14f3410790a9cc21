/*
 * Screen registered with ARouter under a route path. On creation it places a new
 * QuePersonFragment, with no arguments, into the phone layout container. The selected-fragment
 * callback is accepted and ignored.
 */
package com.cyrevio.ambulatory.hospt;

import com.cyrevio.app.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrevio.ambulatory.padfragment.QuePersonFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

@Route(path = "/com/QuePersonActivity")
public class QuePersonActivity extends BaseLibActivity implements
        BaseLibFragment.BackHandledInterface {

    @Override
    public int getLayoutId() {
        return R.layout.layout_phone;
    }

    @Override
    public void initBaseView() {

        final QuePersonFragment fragment = new QuePersonFragment();
        fragmentTransaction.add(R.id.layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }


}
