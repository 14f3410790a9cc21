/*
 * Base adapter for RecyclerView lists where every item uses the same layout. onCreateViewHolder
 * inflates layoutId into a RecyclerViewHolder. The final onBindViewHolder fetches the item, lets
 * the subclass fill the views through bindData, then attaches the optional click and long-click
 * listeners. The list is held by reference, so its current size is the item count, and changes
 * appear after the usual notify calls.
 */
package com.renvovik.commonlib.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 描述 : RecyclerView的适配器
 **/
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView
        .Adapter<RecyclerViewHolder> {
    protected List<T> data;
    private int layoutId;
    protected Context context;
    protected ItemClickListener itemClickListener;
    protected ItemLongClickListener itemLongClickListener;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; all rows share layoutId.
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(inflate(parent, layoutId));
        return viewHolder;
    }

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            // init runs inside the base constructor, before the subclass's own field initializers,
            // so it must not depend on them.
            init();
        }

        protected <T extends View> T findView(int id) {
            return (T) itemView.findViewById(id);
        }

        protected abstract void init();
    }

    protected View inflate(ViewGroup parent, int resId) {
        return inflate(parent, resId, false);
    }

    protected View inflate(ViewGroup parent, int resId, boolean attachToRoot) {
        // With attachToRoot false, RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, attachToRoot);
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        T t = getItem(position);
        bindData(holder, t);
        // Listeners are bound after the data and capture the item for this position.
        bindListeners(holder, t);
    }

    protected abstract void bindData(RecyclerViewHolder holder, T t);

    public void setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener clickListener) {
        this.itemLongClickListener = clickListener;
    }

    protected final void bindListeners(RecyclerViewHolder holder, final T item) {
        // Each listener is set only if it was registered before this bind; rows bound earlier keep
        // whatever they already had.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    itemClickListener.onItemClick(v, item);
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(v, item);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    protected T getItem(int position) {
        return data.get(position);
    }
}
