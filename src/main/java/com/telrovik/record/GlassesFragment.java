/*
 * Builds the three-tab glasses order screen nested inside the record activity. setupTabs creates
 * one GlassesItemFragment per title, passing its index as the "position" argument, and hands the
 * list to a FragmentAdapter on the child fragment manager. The tab layout is then bound to the
 * pager, and each tab gets a custom view from the adapter.
 */
package com.telrovik.record;

import com.telrovik.history.R;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class GlassesFragment extends BaseFragment {

    private TabLayout tabLayout;
    private TabViewPager viewPager;

    private FragmentAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Title order decides each tab's filter: index i becomes the position argument that
     * GlassesItemFragment maps to a state value (index 1 sends 1, index 2 sends 0, index 0 sends
     * -1).
     */
    private String[] titles = null;

    @Override
    public boolean isPermissionGranted() {
        //判断子Fragment中是否有事件处理，子Fragment没有，所以返回false
        return false;
    }

    @Override
    protected int getLayoutId() {
        //fragment的内容布局
        return R.layout.fragment_glasses;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (TabViewPager) rootView.findViewById(R.id.view_pager);

        //初始化数据
        setupTabs();
    }

    /**
     * 导航栏
     */
    private void setupTabs() {

        viewPager.setTabclose(true);
        fragments = new ArrayList<>();
        //初始化顶部tab标题集合
        titles = new String[]{
                getResources().getString(R.string.tab_special_one),
                getResources().getString(R.string.payed),
                getResources().getString(R.string.not_payed),
        };

        for (int i = 0; i < titles.length; i++) {
            Fragment fragment = new GlassesItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The child fragment manager is used because these pages live inside this fragment rather
        // than directly in the activity.
        adapter = new FragmentAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        //加载所有子Fragment
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        //创建子Fragment对应的tab
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(
                    adapter.createTabHistoryItemView(i));
        }

    }

}
