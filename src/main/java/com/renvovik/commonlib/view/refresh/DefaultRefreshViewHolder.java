package com.renvovik.commonlib.view.refresh;

import android.content.Context;

/**
 * Refresh settings of a RefreshLayout: whether scrolling to the end loads more.
 */
public class DefaultRefreshViewHolder {

    final boolean loadingMoreEnabled;

    public DefaultRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }
}
