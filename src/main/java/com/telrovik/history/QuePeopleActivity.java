/*
 * Hosts a single QuePeopleFragment in R.id.layout and passes the launching intent's extras to it
 * as arguments. setSelectedFragment ignores the fragment it is given.
 */
package com.telrovik.history;

import android.os.Bundle;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.telrovik.fragment.QuePeopleFragment;

public class QuePeopleActivity
        extends BaseLibActivity
        implements BaseLibFragment.BackHandledInterface
{

    @Override
    public void setSelectedFragment(BaseLibFragment backHandledFragment)
    {

    }

    @Override
    public void initBaseView()
    {
        Bundle bundle = getIntent().getExtras();
        QuePeopleFragment quePeopleFragment = new QuePeopleFragment();
        quePeopleFragment.setArguments(bundle);
        // Uses the fragmentTransaction inherited from BaseLibActivity and commits the add right
        // away.
        fragmentTransaction.add(R.id.layout, quePeopleFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.layout_phone;
    }
}
