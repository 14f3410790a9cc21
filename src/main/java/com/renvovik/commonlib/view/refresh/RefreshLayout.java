/*
 * Extends SwipeRefreshLayout so a pull gesture calls the delegate's onBeginRefreshing, and
 * scrolling a directly contained RecyclerView to its bottom calls onBeginLoadingMore. Load-more
 * stays off until setRefreshViewHolder enables it. The loadingMore flag blocks repeat requests
 * until endLoadingMore clears it, and endRefreshing hides the spinner.
 */
package com.renvovik.commonlib.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh around a RecyclerView, with load-more when the list is scrolled to its end.
 * The delegate starts the work; endRefreshing / endLoadingMore report it done.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface RefreshDelegate {
        void onBeginRefreshing(RefreshLayout refreshLayout);

        /**
         * @return true when a next page is being loaded
         */
        boolean onBeginLoadingMore(RefreshLayout refreshLayout);
    }

    private RefreshDelegate delegate;
    private boolean loadingMoreEnabled;
    private boolean loadingMore;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (delegate != null) {
                    delegate.onBeginRefreshing(RefreshLayout.this);
                } else {
                    // Without a delegate nothing would ever end the refresh, so the spinner is
                    // stopped at once.
                    setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children present when inflation finishes get the scroll listener; nested
        // lists and lists added later are not watched.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // dy > 0 means a downward scroll and canScrollVertically(1) being false
                        // means the bottom is reached; an upward scroll at the bottom does not
                        // trigger.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            beginLoadingMore();
                        }
                    }
                });
            }
        }
    }

    private void beginLoadingMore() {
        // No load-more starts while one is running, while a refresh is showing, or before a
        // delegate is set.
        if (loadingMoreEnabled && !loadingMore && !isRefreshing() && delegate != null) {
            // If the delegate returns false the flag stays clear, so the next downward scroll at
            // the bottom asks again.
            loadingMore = delegate.onBeginLoadingMore(this);
        }
    }

    public void setDelegate(RefreshDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(DefaultRefreshViewHolder refreshViewHolder) {
        // The holder must be non-null; its flag is copied here, so the setting takes effect only
        // when this is called.
        loadingMoreEnabled = refreshViewHolder.loadingMoreEnabled;
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }
}
