/*
 * Pager adapter whose page count and titles come from the titles array, with each page's fragment
 * taken from a parallel list by position. createTabOkView builds a custom tab header from the same
 * title. It picks a left, right or middle background from the tab's place in the array.
 */
package com.telrovik.adapter;

import com.telrovik.history.R;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseLibFragment;

import java.util.List;

/**
 * ok 镜 Adapter
 */
public class OKFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles;

    private List<BaseLibFragment> fragments;

    public OKFragmentAdapter(FragmentManager fragmentManager, String[] titles, List<BaseLibFragment> fragments) {

        super(fragmentManager);

        this.titles = titles;

        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {

        // The count follows titles, so fragments must hold at least titles.length entries, or
        // getItem throws IndexOutOfBoundsException for the later pages.
        return titles.length;
    }

    @Override
    public String getPageTitle(int position) {

        return titles[position];
    }

    /**
     * 创建tabItem view
     */
    public View createTabOkView(Context context, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.tab_ok_item, null);

        LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_history);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        // With four titles, position 0 gets the left shape, 3 the right one, and 1 and 2 share the
        // middle one. A single title takes the left branch, since that test runs first.
        if (position == 0) {

            ll_item.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.selector_tab_ok_left));

        } else if (position == titles.length - 1) {

            ll_item.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.selector_tab_ok_right));

        } else {

            ll_item.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.selector_tab_history));
        }

        tv_title.setText(titles[position]);

        return view;
    }
}
