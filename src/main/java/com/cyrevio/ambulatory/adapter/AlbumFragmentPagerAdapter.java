/*
 * Feeds a pager with a fixed list of fragments and their titles, and builds a custom tab view for
 * each position. The number of titles sets the page count, and `getItem` reads `fragments` at the
 * same index, so `fragments` needs at least as many entries as `titles`.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseLibFragment;

import java.util.List;

public class AlbumFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseLibFragment> fragments;
    private String[] titles;

    public AlbumFragmentPagerAdapter(FragmentManager fm, String[] titles, List<BaseLibFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    public View getTabView(Context context, int pos) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.tab_ok_item, null);
        LinearLayout llall = (LinearLayout) rootView.findViewById(R.id.ll_history);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        // The first test wins. With three titles, position 0 gets the left selector, position 2
        // the right one and position 1 the middle one. With a single title, position 0 is both
        // first and last and gets the left selector.
        int resid = pos == 0 ? R.drawable.selector_tab_ok_left : (pos == titles.length - 1 ? R.drawable.selector_tab_ok_right:R.drawable.selector_tab_history);
        llall.setBackground(ContextCompat.getDrawable(context,resid));
        tv_title.setText(titles[pos]);
        return rootView;
    }

    @Override
    public int getCount() {
        // The count comes from `titles`, not from `fragments`, so a shorter fragment list makes
        // `getItem` throw for the extra positions.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public String getPageTitle(int position) {
        return titles[position];
    }
}
