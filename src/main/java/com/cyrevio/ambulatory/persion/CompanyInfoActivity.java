package com.cyrevio.ambulatory.persion;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.app.AppResources.Id;
import com.cyrevio.app.AppResources.Layout;
import com.cyrevio.ambulatory.padfragment.CompanyInfoFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 * Phone host for CompanyInfoFragment. The intent's extras become the fragment's arguments, and
 * they are null if the intent has none.
 */
public class CompanyInfoActivity extends BaseLibActivity {
    @Override
    public void initBaseView2() {

        Bundle bundle = getIntent().getExtras();
        Fragment obj = new CompanyInfoFragment();
        obj.setArguments(bundle);
        fragmentTransaction.add(Id.layout, obj);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return Layout.layout_phone;
    }
}
