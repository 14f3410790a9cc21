package com.cyrevio.ambulatory.hospt.quest;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevio.app.AppResources;
import com.cyrevio.ambulatory.padfragment.QuestionListFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

public class QuestionListActivity extends BaseLibActivity {

    @Override
    public void initBaseView2() {
        // The activity's extras, or null if there are none, become the fragment's arguments
        // unchanged.
        Bundle bundle = getIntent().getExtras();
        Fragment fragment = new QuestionListFragment();
        fragment.setArguments(bundle);
        fragmentTransaction.add(AppResources.Id.layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.layout_phone;
    }
}
