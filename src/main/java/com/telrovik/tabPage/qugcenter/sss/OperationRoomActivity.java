/*
 * Hosts two instances of the surgery list fragment in tabs, one with "type" 1 and one with "type"
 * 2, and reloads both each time the activity resumes. initBaseView finds the views, wires the back
 * button and then builds the tabs.
 */
package com.telrovik.tabPage.qugcenter.sss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;
import com.telrovik.history.R;

import java.util.ArrayList;
import java.util.List;

public class OperationRoomActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {

    private TabLayout tabLayout;
    private TabViewPager viewPager;
    private TextView backButton;

    private FragmentAdapter pagerAdapter;
    private List<Fragment> mfragments;
    private String[] tabTitles = new String[3];

    private void initTabs() {
        // A limit of 3 keeps both fragments alive when switching tabs, so their lists are kept.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setTabclose(true);
        mfragments = new ArrayList<>();
        Bundle bundle;
        OperationOneFragment f1 = new OperationOneFragment();
        bundle = new Bundle();
        bundle.putInt("type", 1);
        f1.setArguments(bundle);
        mfragments.add(f1);

        OperationOneFragment f2 = new OperationOneFragment();
        bundle = new Bundle();
        bundle.putInt("type", 2);
        f2.setArguments(bundle);
        mfragments.add(f2);

        // Titles come from a resource array; the initial three-slot array is replaced here.
        tabTitles = getResources().getStringArray(R.array.operation_tabs);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), this, mfragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets a custom view built by the adapter for that position.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabHistoryView(i));
        }

    }

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }

    @Override
    public void initBaseView() {
        setToolbarTitle("手术室");
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (TabViewPager) findViewById(R.id.view_pager);
        backButton = (TextView) findViewById(R.id.icon_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patients_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mfragments is null until initTabs runs, and the size check ensures both list fragments
        // exist before they are cast.
        if (mfragments != null && mfragments.size() == 2) {
            ((OperationOneFragment) mfragments.get(0)).refreshData();
            ((OperationOneFragment) mfragments.get(1)).refreshData();
        }
    }
}
