/*
 * Builds a tabbed screen: a view pager with one page per title in a string array, and a tab strip
 * bound to that pager. The first page is an OrderRegisterByDoctorFragment and every later page an
 * OrderRegisterByDpmFragment. onCreateView inflates the layout once, keeps it in rootView and
 * calls initView on it. initView finds the views, fills titles and fragments through
 * setupFragments, then hands both to the pager adapter.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevio.app.CommonHelper;
import com.cyrevio.ambulatory.adapter.AlbumFragmentPagerAdapter;
import com.cyrevio.ambulatory.fragment.OrderRegisterByDoctorFragment;
import com.cyrevio.ambulatory.fragment.OrderRegisterByDpmFragment;
import com.renvovik.commonlib.base.BaseLibFragment;

import java.util.ArrayList;
import java.util.List;

public class RegListFragment extends BaseLibFragment {

    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AlbumFragmentPagerAdapter pagerAdapter;
    private String[] titles;
    private TextView backButton;
    /**
     * Pages given to the adapter in tab order. setupFragments clears this list first, so when
     * initView runs again on the kept rootView the tabs are rebuilt rather than doubled.
     */
    private List<BaseLibFragment> fragments = new ArrayList<>();
    private Boolean loaded = false;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // rootView must already be inflated here; onCreateView sets it before calling initView.
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        backButton = (TextView) rootView.findViewById(R.id.icon_back);
        setupFragments();
        pagerAdapter = new AlbumFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the tab strip is built from pages the pager already has.
        tabLayout.setupWithViewPager(viewPager);
        CommonHelper.setTabBackgrounds(getActivity(), tabLayout);

    }

    private void setupFragments() {
        titles = getResources().getStringArray(R.array.hospital_fragment_titles);
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            Fragment in = null;
            Bundle data = null;
            // Example: a three-entry title array gives one doctor page followed by two
            // OrderRegisterByDpmFragment pages, each given its own title under the "title" key.
            if (i == 0) {
                in = new OrderRegisterByDoctorFragment();
                data = new Bundle();
                data.putString("title", titles[i]);
            } else {
                in = new OrderRegisterByDpmFragment();
                data = new Bundle();
                data.putString("title", titles[i]);
            }
            in.setArguments(data);
            ((List) fragments).add(in);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call and reused afterwards, but initView still
        // runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_hospi_order_register, container, false);
        }
        initView(rootView);
        return rootView;
    }
}
