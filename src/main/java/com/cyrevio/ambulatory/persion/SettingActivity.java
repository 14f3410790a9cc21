/*
 * Phone-side host that adds a SettingFragment to R.id.layout of layout_phone through the inherited
 * fragmentTransaction, without passing any arguments; setSelectedFragment does nothing.
 */
package com.cyrevio.ambulatory.persion;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.padfragment.SettingFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

public class SettingActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {
    @Override
    public void initBaseView() {

        SettingFragment obj = new SettingFragment();
        fragmentTransaction.add(R.id.layout, obj);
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
