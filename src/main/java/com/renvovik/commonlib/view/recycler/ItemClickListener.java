package com.renvovik.commonlib.view.recycler;

import android.view.View;

/**
 * Tap on a row of a BaseRecyclerViewAdapter, with the row's item.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item);
}
