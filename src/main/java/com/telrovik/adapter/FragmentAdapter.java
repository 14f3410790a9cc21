/*
 * Serves a fixed list of fragments to a pager and builds custom tab header views, taking each
 * tab's text from the titles array by position. Pages are never destroyed, so each fragment stays
 * attached once it has been created. Every tab builder follows the same pattern: inflate a layout,
 * find its title view and set the title. The history and patients builders also choose a left,
 * right or middle background from the tab's place in titles.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Page order: position n shows fragments.get(n) and is labelled titles[n], so titles needs at
     * least as many entries as fragments.
     */
    private List<Fragment> fragments;

    private String[] titles;

    private Context context;

    public FragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments,
                           String[] titles) {

        super(fm);

        this.context = context;

        this.fragments = fragments;

        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    /**
     * The empty body skips the base class's detach step, so fragments that leave the screen keep
     * their views in memory.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // 页面不销毁
    }

    @Override
    public int getCount() {

        // The page count comes from fragments alone, so a titles array shorter than the list makes
        // the tab builders throw ArrayIndexOutOfBoundsException for the later tabs.
        return fragments.size();
    }

    /**
     * 历史记录头部tab创建
     */
    public View createTabHistoryView(int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.tab_history, null);

        LinearLayout ll_history = (LinearLayout) view.findViewById(R.id.ll_history);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        // With three titles, position 0 gets the left selector, 1 the middle one and 2 the right
        // one. With a single title, position 0 takes the left branch because that test runs first.
        if (position == 0) {


            ll_history.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.selector_tab_left));

        } else if (position == titles.length - 1) {

            ll_history.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.selector_tab_right));

        } else {

            ll_history.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.selector_tab_history));
        }

        tv_title.setText(titles[position]);

        return view;
    }

    /**
     * rgp详情头部tab创建
     */
    public View createTabRgpView(int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.tab_rgp_detail, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_title.setText(titles[position]);

        return view;
    }

    /**
     * 患者列表头部创建
     */
    public View createTabPatientsView(int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.tab_patients, null);

        LinearLayout ll_history = (LinearLayout) view.findViewById(R.id.ll_history);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        // Uses the same edge rule as the history tab: the first tab gets the left shape, the last
        // tab the right shape, and every tab between them the middle shape.
        if (position == 0) {

            ll_history.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.selector_tab_left));

        } else if (position == titles.length - 1) {

            ll_history.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.selector_tab_right));

        } else {

            ll_history.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.selector_tab_history));
        }

        tv_title.setText(titles[position]);

        return view;
    }

    /**
     * 历史记录子项头部创建
     */
    public View createTabHistoryItemView(int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.tab_history_item, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_title.setText(titles[position]);

        return view;
    }

    /**
     * 简易头部
     */
    public View createTabPlainView(int position) {

        // Reuses the history tab layout but sets no background, so the tab keeps whatever
        // background the layout itself declares.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_history, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_title.setText(titles[position]);

        return view;
    }
}
