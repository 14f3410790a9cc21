/*
 * Hosts four PatientsCItemFragment tabs in a view pager, one per title in tabTitles, each given a
 * "type" argument of "1", "2", "3" or "" for all. Each fragment calls setTabCount after a load to
 * write its count into the matching tab's custom title view. The search field opens the search
 * screen.
 */
package com.telrovik.tabPage.hzzl;

import com.telrovik.history.R;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.view.SearchEditText;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class PatientsClinicalActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {

    private TextView backIcon;
    private TabLayout tabLayout;
    private TabViewPager viewPager;
    private SearchEditText searchEdit;
    private FragmentAdapter pagerAdapter;
    private List<Fragment> fragments;

    //    type: "1" //状态，为“1”表示“候诊”，为“2”表示“诊中”，为“3”表示“已诊”，“不传”表示“全部”
    private int offscreenLimit = 2;
    private String[] tabTitles = {"候诊", "诊中", "已诊", "全部"};

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }

    @Override
    public void initBaseView() {
        setToolbarTitle(getString(R.string.title_hzzl));

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (TabViewPager) findViewById(R.id.view_pager);
        backIcon = (TextView) findViewById(R.id.icon_back);
        searchEdit = (SearchEditText) findViewById(R.id.et_search);

        backIcon.setOnClickListener(v -> {
            finish();
        });

        setupTabs();

        //跳转搜索页面
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityAndFinish(PatientsClinicalSearchActivity.class, false);
            }
        });
    }

    private void setupTabs() {
        viewPager.setOffscreenPageLimit(offscreenLimit);
        viewPager.setTabclose(true);
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // For i from 0 to 2 this gives "1", "2" and "3"; the last tab gets "".
            String type = i+1+"";
            if(i==3){  //全部
                type = "";
            }

            Fragment fragment = new PatientsCItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are set after setupWithViewPager because that call creates the tabs from
        // the adapter and would drop views set earlier.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabPatientsView(i));
        }
    }

    /**
     * Needs the custom view and its tv_title from setupTabs, and a position from 0 to 3. Example:
     * position 0 with count 5 shows "候诊(5)".
     */
    public void setTabCount(int position, int count){
        View view = tabLayout.getTabAt(position).getCustomView();
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(tabTitles[position]+"("+count+")");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patients_clinical;
    }
}
