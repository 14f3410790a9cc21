/*
 * View holder that caches child lookups by id in a SparseArray. Its setters each find a child,
 * change one property and return the holder, so calls can be chained.
 */
package com.renvovik.commonlib.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 描述 : ViewHolder
 **/
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The first request for an id searches the item view and later requests hit the cache. A
        // null result is stored as null, so a missing id is searched again on every request.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the result is assigned.
        return (T) view;
    }

    public <T extends View> T getView(int id) {
        // Alias of findView.
        return findView(id);
    }

    public RecyclerViewHolder setVisible(int id, boolean isVisible) {
        View view = findView(id);
        // Hidden views use GONE, so they give up their space in the layout.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setTag(int id, Object tag) {
        View view = findView(id);
        view.setTag(tag);
        return this;
    }

    public RecyclerViewHolder setText(int id, String text) {
        TextView textView = findView(id);
        textView.setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int id, int color) {
        TextView textView = findView(id);
        textView.setTextColor(color);
        return this;
    }

    public RecyclerViewHolder setBackgroundResource(int id, int backgroundRes) {
        View view = findView(id);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public RecyclerViewHolder setBackgroundColor(int id, int color) {
        View view = findView(id);
        view.setBackgroundColor(color);
        return this;
    }

    public RecyclerViewHolder setImageResource(int id, int imgRes) {
        ImageView img = findView(id);
        img.setImageResource(imgRes);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = findView(id);
        view.setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
        View view = findView(id);
        view.setOnLongClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnTouchListener(int id, View.OnTouchListener listener) {
        View view = findView(id);
        view.setOnTouchListener(listener);
        return this;
    }
}
