package com.renvovik.commonlib.view.recycler;

import android.view.View;

/**
 * Long press on a row of a BaseRecyclerViewAdapter, with the row's item.
 */
public interface ItemLongClickListener<T> {
    void onItemLongClick(View view, T item);
}
