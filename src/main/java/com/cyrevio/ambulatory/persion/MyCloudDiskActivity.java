/*
 * Phone-side host that adds a MyCloudDiskFragment to R.id.layout of layout_phone through the
 * inherited fragmentTransaction, passing the launching intent's extras on as the fragment's
 * arguments; setSelectedFragment does nothing.
 */
package com.cyrevio.ambulatory.persion;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.padfragment.MyCloudDiskFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

public class MyCloudDiskActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {
    @Override
    public void initBaseView() {
        // getExtras returns null when the intent carries no extras, and the fragment then gets
        // null arguments.
        Bundle bundle = getIntent().getExtras();
        Fragment obj = new MyCloudDiskFragment();
        obj.setArguments(bundle);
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
