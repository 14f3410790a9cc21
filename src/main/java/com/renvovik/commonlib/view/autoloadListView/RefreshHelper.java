package com.renvovik.commonlib.view.autoloadListView;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Wires a SwipeRefreshLayout (pull down: onRefresh) and its AutoLoadListView (end reached:
 * onLoadMore) to one listener.
 */
public class RefreshHelper {

    public static void bind(SwipeRefreshLayout refreshLayout, AutoLoadListView listView, final ZmRefreshListener listener) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        listView.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                listener.onLoadMore();
            }
        });
    }

    /**
     * Also lets a second layout (shown while the list is empty) pull to refresh.
     */
    public static void bind(SwipeRefreshLayout refreshLayout, AutoLoadListView listView, final ZmRefreshListener listener,
                            SwipeRefreshLayout emptyRefreshLayout) {
        bind(refreshLayout, listView, listener);
        emptyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public static void setup(SwipeRefreshLayout refreshLayout, AutoLoadListView listView, ZmRefreshListener listener) {
        bind(refreshLayout, listView, listener);
    }
}
