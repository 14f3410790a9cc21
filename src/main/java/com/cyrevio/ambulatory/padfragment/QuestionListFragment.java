/*
 * Shows a row of tabs above a swipeable pager, one page per entry in the
 * hospital_fragment_question string array, where every page is a QuestionHasFragment told its
 * position through a "title" argument. onCreateView inflates the layout once, then calls initView,
 * which finds the views, hides the back icon, builds the page list, hands titles and pages to an
 * AlbumFragmentPagerAdapter and ties the TabLayout to the ViewPager. Tapping the search row opens
 * QuePersonActivity.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevio.ambulatory.adapter.AlbumFragmentPagerAdapter;
import com.cyrevio.ambulatory.fragment.QuestionHasFragment;
import com.cyrevio.ambulatory.hospt.QuePersonActivity;
import com.renvovik.commonlib.base.BaseLibFragment;

import java.util.ArrayList;

public class QuestionListFragment extends BaseLibFragment {
    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] titles;
    /**
     * Pages in the same order as titles; the adapter reads both lists by index, so their lengths
     * must match.
     */
    private ArrayList<BaseLibFragment> fragments = new ArrayList<>();
    private AlbumFragmentPagerAdapter pagerAdapter;
    private LinearLayout searchLayout;
    private TextView backIcon;
    private void initFragments() {
        // The tab count comes from this array: n titles give n pages.
        titles = getResources().getStringArray(R.array.hospital_fragment_question);
        // Cleared first because initView, and so this method, runs on every onCreateView; without
        // it pages would pile up across view recreations.
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment;
            Bundle bundle;
            // Only the first page gets "0", all later pages get "1"; with three titles the
            // arguments are "0", "1", "1".
            if (i == 0) {
                fragment = new QuestionHasFragment();
                bundle = new Bundle();
                bundle.putString("title", "0");
            } else {
                fragment = new QuestionHasFragment();
                bundle = new Bundle();
                bundle.putString("title", "1");
            }
            fragment.setArguments(bundle);
            fragments.add((BaseLibFragment) fragment);
        }
    }

    private void setListeners() {
        this.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionListFragment.this.openQuePersonPage();
            }
        });

        this.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void openQuePersonPage() {
        startActivity(new Intent(getActivity(), QuePersonActivity.class));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Views are looked up on rootView rather than the view parameter; onCreateView passes
        // rootView in, so both are the same object.
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.view_pager);
        this.searchLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_search);
        this.backIcon = (TextView) this.rootView.findViewById(R.id.icon_back);
        this.backIcon.setVisibility(View.GONE);

        // Must run before the adapter is built, since the adapter is given the titles and
        // fragments it fills in.
        initFragments();
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        pagerAdapter = new AlbumFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);

        // Called after setAdapter so the TabLayout builds its tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        setListeners();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused on later calls; initView still runs each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_hospital_question, container, false);
        }
        initView(rootView);
        return rootView;
    }
}
