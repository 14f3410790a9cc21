/*
 * Shows a report as four tabs, each a ReportDetailFragment whose "type" argument is "1" to "4" in
 * the same order as tabTitles. initBaseView reads "topog_id", binds the tab layout, pager and back
 * button, then builds the tabs. getTopogId exposes the id to other code.
 */
package com.telrovik.history;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailActivity
        extends BaseLibActivity
{
    TabLayout tabLayout;
    TabViewPager viewPager;
    TextView backIcon;
    private List<Fragment> fragments;
    private FragmentAdapter pagerAdapter;
    /**
     * Keeps up to two pages on each side of the current one alive.
     */
    private int offscreenPageLimit = 2;
    /**
     * The order must match the fragments built in initTabs. Its length also bounds the custom-view
     * loop.
     */
    private String[] tabTitles = {"轴位图", "切线图", "高度图", "差异图"};
    private String topogId;
    /**
     * Requires tabLayout and viewPager to be bound already, which initBaseView does before calling
     * this.
     */
    private void initTabs()
    {
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        viewPager.setTabclose(true);
        fragments = new ArrayList<>();
        Fragment quePeopleFragment = new ReportDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        quePeopleFragment.setArguments(bundle);
        fragments.add(quePeopleFragment);

        Fragment reportQueryFragment = new ReportDetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "2");
        reportQueryFragment.setArguments(bundle1);
        fragments.add(reportQueryFragment);

        Fragment historyFragment = new ReportDetailFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "3");
        historyFragment.setArguments(bundle2);
        fragments.add(historyFragment);

        Fragment history2Fragment = new ReportDetailFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "4");
        history2Fragment.setArguments(bundle3);
        fragments.add(history2Fragment);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(),
                ReportDetailActivity.this, fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // set after it.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++)
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabHistoryView(i));
    }

    @Override
    public void initBaseView()
    {
        // Read before the tabs are built. It is null when the extra is absent.
        topogId = getIntent().getStringExtra("topog_id");
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        backIcon = findViewById(R.id.icon_back);
        setToolbarTitle(getString(R.string.report_detail_title));
        backIcon.setOnClickListener(view -> finish());
        initTabs();
    }

    public String getTopogId()
    {
        return topogId;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_report_detail;
    }
}
