/*
 * Wraps a RecyclerView that it creates itself and that fills the refresh layout. Layout manager,
 * adapter and fixed-size settings are forwarded to it. The swipe-refresh callback and a scroll
 * listener both report to one OnDataChangeListener, which may stay null until set. Taps arrive
 * through a RecyclerItemClickListener touch listener.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.renvovik.commonlib.view.recycler.RecyclerItemClickListener;

/**
 * RecyclerView inside a SwipeRefreshLayout: pulling down asks for onRefresh, scrolling up to the
 * end of the list asks for onLoadMore, and a tap on a row reports its position.
 */
public class CustomRecyclerView extends SwipeRefreshLayout {

    public interface OnDataChangeListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Declares nothing beyond OnDataChangeListener, and setOnDataChangeListener accepts either
     * type.
     */
    public interface RefreshListener extends OnDataChangeListener {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final RecyclerView recyclerView;
    /**
     * Read at every refresh and scroll event, so it can be set or replaced at any time. While it
     * is null, those events are dropped.
     */
    private OnDataChangeListener dataChangeListener;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // This is the layout's only child, so SwipeRefreshLayout treats it as the scrolling
        // target.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (dataChangeListener != null) {
                    dataChangeListener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 means the content is moving toward the end, and canScrollVertically(1)
                // false means the bottom has been reached. Nothing fires while a refresh is
                // running. Every scroll step that meets these conditions calls onLoadMore again.
                if (dy > 0 && !view.canScrollVertically(1) && !isRefreshing() && dataChangeListener != null) {
                    dataChangeListener.onLoadMore();
                }
            }
        });
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        dataChangeListener = listener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Each call adds another touch listener without removing earlier ones, so calling it twice
        // reports every tap twice. Long clicks are ignored.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                new RecyclerItemClickListener.RecyclerItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        listener.onItemClick(view, position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }
}
