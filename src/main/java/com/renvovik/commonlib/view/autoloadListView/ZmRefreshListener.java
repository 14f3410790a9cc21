package com.renvovik.commonlib.view.autoloadListView;

/**
 * Pull-to-refresh and load-more callbacks wired by RefreshHelper.
 */
public interface ZmRefreshListener {

    void onRefresh();

    void onLoadMore();
}
