// Stand-in for com.hb.dialog AutoLoadListView: a ListView that asks its listener for the next page when scrolled to the end.
package com.hb.dialog.widget.autoloadListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {
    public interface OnLoadNextListener {
        void onLoadNext();
    }

    private LoadingFooter footer;
    private OnLoadNextListener onLoadNextListener;

    public AutoLoadListView(Context context) {
        super(context);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        footer = new LoadingFooter(context);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadNextListener(OnLoadNextListener listener) {
        this.onLoadNextListener = listener;
    }

    /** Idle: more pages may follow; TheEnd: nothing more to load. */
    public void setState(LoadingFooter.State state) {
        footer.setState(state);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (onLoadNextListener != null && rows > 0 && footer.getState() == LoadingFooter.State.Idle
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            footer.setState(LoadingFooter.State.Loading);
            onLoadNextListener.onLoadNext();
        }
    }
}
