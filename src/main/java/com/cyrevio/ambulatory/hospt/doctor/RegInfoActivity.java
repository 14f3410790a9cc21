/*
 * Hosts a RegInfoFragment built from the launching intent's extras. onActivityResult checks the
 * result code before reading a "type" extra, and for "search" it reads a PersonBean stored under
 * "info". The back-handling callback is empty.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.content.Intent;

import com.cyrevio.ambulatory.padfragment.RegInfoFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.veltevik.net.bean.PersonBean;
import com.renvovik.commonlib.base.BaseLibFragment;

/**
 * 挂号须知
 */

public class RegInfoActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {


    /**
     * The fragment reference is kept in a field after initBaseView adds it.
     */
    private RegInfoFragment regInfoFragment;

    /**
     * Adds RegInfoFragment to the layout container with this intent's extras as its arguments.
     */
    @Override
    public void initBaseView() {
        regInfoFragment = new RegInfoFragment();
        regInfoFragment.setArguments(getIntent().getExtras());
        fragmentTransaction.add(R.id.layout, regInfoFragment);
        fragmentTransaction.commit();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_phone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so the support FragmentActivity can still pass results to
        // fragments that started activities for a result.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1025 && resultCode == RESULT_OK) {
            String type = data.getStringExtra("type");
            if ("search".equals(type)) {
                PersonBean bean = (PersonBean) data.getSerializableExtra("info");
            }
        }
    }

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }
}
