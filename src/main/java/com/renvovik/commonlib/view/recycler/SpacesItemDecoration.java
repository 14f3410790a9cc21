/*
 * Adds the same pixel gap on all four sides of every RecyclerView item.
 */
package com.renvovik.commonlib.view.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述 : RecyclerView间隔
 **/
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own offset, so the gap between them is twice the edge
        // gap, e.g. space 8 gives 16 px between items and 8 px at the list edges.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;

    }
}
