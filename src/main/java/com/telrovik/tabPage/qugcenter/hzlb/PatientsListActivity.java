/*
 * Hosts three patient-list pages in a tabbed ViewPager, with a back icon that finishes the
 * activity. initBaseView finds the views and calls setupViewPager, which builds the fragments, the
 * adapter and the custom tab views. Each page change calls the selected fragment's reset and load
 * methods, so a page is reloaded whenever it is switched to. onResume posts a delayed task that
 * refreshes all three pages.
 */
package com.telrovik.tabPage.qugcenter.hzlb;

import com.telrovik.history.R;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

//患者列表Activity,包含3个页面
public class PatientsListActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {

    private TabLayout tabLayout;
    private TabViewPager viewPager;

    private TextView backIcon;

    private FragmentAdapter adapter;//定义适配器
    private List<Fragment> fragments;//定义要装fragment的列表
    /**
     * This three-slot array is replaced in setupViewPager by the patients_tabs resource array,
     * whose length decides how many tabs get custom views.
     */
    private String[] tabTitles = new String[3];//tab名称列表

    /**
     * Left empty, so the activity keeps no record of which fragment reports itself as selected.
     */
    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {
    }

    @Override
    public void initBaseView() {
        setToolbarTitle("患者列表");
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (TabViewPager) findViewById(R.id.view_pager);

        backIcon = (TextView) findViewById(R.id.icon_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupViewPager();
    }

    private void setupViewPager() {
        // With only three pages, a limit of 3 keeps every page loaded rather than destroyed when
        // it is off screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setTabclose(true);

        // The position in this list is the page position; the page listener and onResume cast by
        // index, so adding or reordering pages means updating those casts too.
        fragments = new ArrayList<>();

        PatientsOneFragment patientsOne = new PatientsOneFragment();
        fragments.add(patientsOne);

        PatientsTwoFragment patientsTwo = new PatientsTwoFragment();
        fragments.add(patientsTwo);

        PatientsThreeFragment patientsThree = new PatientsThreeFragment();
        fragments.add(patientsThree);

        //使用适配器将ViewPager与Fragment绑定在一起
        tabTitles = getResources().getStringArray(R.array.patients_tabs);
        adapter = new FragmentAdapter(getSupportFragmentManager(), PatientsListActivity.this, fragments, tabTitles);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager建立关联

        // The title array must have no more entries than the adapter has pages, since getTabAt
        // returns null past the last tab and setCustomView would then be called on null.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(adapter.createTabHistoryView(i));
        }

        //添加页面改变监听器
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Each page names its reset-then-load pair differently; for page 0, resetPage
                // clears the rows and sets the page number back to 1 before loading with the
                // current filters.
                if (position == 0) {
                    PatientsOneFragment fragment = (PatientsOneFragment) fragments.get(position);
                    fragment.resetPage();
                    fragment.loadPatients();
                } else if (position == 1) {
                    PatientsTwoFragment fragment = (PatientsTwoFragment) fragments.get(position);
                    fragment.reset();
                    fragment.loadList();
                } else if (position == 2) {
                    PatientsThreeFragment fragment = (PatientsThreeFragment) fragments.get(position);
                    fragment.resetPage();
                    fragment.loadPreviews();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patients_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 100 ms post runs after onResume returns. The guard skips the work if setupViewPager
        // has not filled the list with exactly three fragments.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // PatientsOneFragment.refresh does nothing until its initViews has built the
                // adapter, so an early post leaves that page to its own first load.
                if (fragments != null && fragments.size() == 3) {
                    PatientsOneFragment fragment1 = (PatientsOneFragment) fragments.get(0);
                    fragment1.refresh();
                    PatientsTwoFragment fragment2 = (PatientsTwoFragment) fragments.get(1);
                    fragment2.reload();
                    PatientsThreeFragment fragment3 = (PatientsThreeFragment) fragments.get(2);
                    fragment3.refresh();
                }
            }
        }, 100);
    }
}
