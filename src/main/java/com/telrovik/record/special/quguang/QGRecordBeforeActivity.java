/*
 * Sets the toolbar title from the record's temp_id, then builds a tab pager that holds
 * CheckFragment, PingGuFragment and WenJuanFragment in that order. The fragments cast their host
 * to this class to read its record data and doctor name, so they depend on being attached here.
 */
package com.telrovik.record.special.quguang;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;
import com.telrovik.history.R;
import com.telrovik.record.special.BaseSpecialActivity;

import java.util.ArrayList;
import java.util.List;

public class QGRecordBeforeActivity extends BaseSpecialActivity {

    private TabLayout tabLayout;
    private TabViewPager viewPager;
    /**
     * With three pages, a limit of 2 keeps both other pages alive from any position, so switching
     * tabs does not destroy fragments.
     */
    private int pageLimit = 2;
    private FragmentAdapter fragmentAdapter;
    private List<Fragment> fragments;
    /**
     * Titles pair with fragments by index, so their order must match the fragments list built in
     * setupViewPager.
     */
    private String[] tabTitles = new String[]{"术前检查", "评估", "问卷"};

    @Override
    public void initBaseView() {
        initViewsWithNav();
        // temp_id 23 picks the post-op title, the same test that CheckFragment uses to choose
        // exam_type.
        setToolbarTitle(historyBean.getTemp_id() == 23 ? "屈光手术-术后检查" : "屈光手术-术前检查");
        loadTreatment();
    }

    private void loadTreatment() {
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (TabViewPager) findView(R.id.view_pager);

        setupViewPager();
    }

    private void setupViewPager() {
        viewPager.setOffscreenPageLimit(pageLimit);
        viewPager.setTabclose(true);

        fragments = new ArrayList<>();

        CheckFragment checkFragment = new CheckFragment();
        fragments.add(checkFragment);
        PingGuFragment pingGuFragment = new PingGuFragment();
        fragments.add(pingGuFragment);
        WenJuanFragment wenJuanFragment = new WenJuanFragment();
        fragments.add(wenJuanFragment);

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        viewPager.setAdapter(fragmentAdapter);

        // setupWithViewPager first creates one tab per adapter page; the loop then replaces each
        // tab's view by index, one per title.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(fragmentAdapter.createTabPatientsView(i));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qg_record_before;
    }
}
