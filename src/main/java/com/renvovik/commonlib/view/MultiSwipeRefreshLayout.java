/*
 * Lets the pull-to-refresh gesture start only when every listed child that is found and shown is
 * scrolled to its top. With no ids set, it behaves like a normal SwipeRefreshLayout.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * SwipeRefreshLayout whose pull starts only when none of the named children can scroll up.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    private int[] swipeableChildIds = new int[0];

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        // The array is kept as passed, and calling with no ids restores the default behaviour.
        swipeableChildIds = ids;
    }

    @Override
    public boolean canChildScrollUp() {
        if (swipeableChildIds.length == 0) {
            return super.canChildScrollUp();
        }
        for (int id : swipeableChildIds) {
            View child = findViewById(id);
            // Missing or hidden children are ignored, so if none of them qualify, the pull is
            // allowed.
            if (child != null && child.isShown() && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
