/*
 * Hosts a QuestionListFragment in the layout container and gives it this activity's intent extras
 * as its arguments, unchanged.
 */
package com.cyrevio.ambulatory.hospt.quest;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.padfragment.QuestionListFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

public class QuestionListActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {

    @Override
    public void initBaseView() {
        Bundle bundle = getIntent().getExtras();
        Fragment fragment = new QuestionListFragment();
        fragment.setArguments(bundle);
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
