package com.cyrevio.ambulatory.hospt.doctor;

import android.support.v4.app.Fragment;

import com.cyrevio.app.AppResources;
import com.cyrevio.ambulatory.padfragment.NewBuildVisitFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 * 新增就诊人
 */
public class NewBuildVisitActivity extends BaseLibActivity {


    /**
     * Adds NewBuildVisitFragment to the layout container. Intent extras are not passed to it.
     */
    @Override
    public void initBaseView2() {
        Fragment newbuildFragment = new NewBuildVisitFragment();
        fragmentTransaction.add(AppResources.Id.layout, newbuildFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.layout_phone;
    }

}
