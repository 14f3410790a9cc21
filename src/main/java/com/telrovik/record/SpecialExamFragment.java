/*
 * Hosts a tab strip and pager with seven tabs, each a SpecialItemFragment that gets its tab index
 * through the "position" argument. initViews finds the two views and calls setupTabs, which builds
 * the pages, titles and custom tab views. If selectItem is called before the pager exists, the
 * requested tab is kept in pendingPosition and applied when the tabs are built.
 */
package com.telrovik.record;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;
import com.telrovik.history.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialExamFragment extends BaseFragment {

    private TabLayout tabLayout;
    private TabViewPager viewPager;

    private String[] titles = null;
    private List<Fragment> fragments;
    private FragmentAdapter adapter;

    /**
     * -1 means no selection has been requested; setupTabs applies only values of 0 or more.
     */
    private int pendingPosition = -1;

    private void setupTabs() {
        viewPager.setTabclose(true);
        fragments = new ArrayList<>();
        titles = new String[]{
                getResources().getString(R.string.tab_special_one),
                getResources().getString(R.string.tab_special_three),
                getResources().getString(R.string.tab_special_four),
                getResources().getString(R.string.tab_special_five),
                getResources().getString(R.string.tab_special_six),
                getResources().getString(R.string.tab_special_seven),
                getResources().getString(R.string.tab_qg_shoushu),
        };

        // Index i doubles as the page's position argument: 0 requests all types, 1 to 5 select a
        // type filter, and 6, the last title, switches the page to another endpoint.
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment = new SpecialItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        adapter = new FragmentAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        //使用我们自定义的布局
        for (int i = 0; i < titles.length; i++) {
            // getTabAt works here because setupWithViewPager above has created one tab per adapter
            // page.
            tabLayout.getTabAt(i).setCustomView(adapter.createTabHistoryItemView(i));
        }

        //指定展示页面
        if (pendingPosition >= 0) {
            viewPager.setCurrentItem(pendingPosition);
        }
    }

    public String getTitle(int position) {
        // titles is null until setupTabs has run, so this must not be called earlier.
        return titles[position];
    }

    public void selectItem(int position) {
        this.pendingPosition = position;
        // Before initViews the pager is null, and the request waits in pendingPosition.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_exam;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (TabViewPager) rootView.findViewById(R.id.view_pager);

        setupTabs();
    }
}
