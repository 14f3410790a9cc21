/*
 * setAdapter registers this layout with the adapter and builds the children; notifyDataChanged on
 * the adapter rebuilds them through onChanged. Each adapter view is wrapped in a FrameLayout
 * container that takes the click and the selected state. A rebuild clears the selection, then
 * applies the positions the adapter collected through setSelected while its getView ran.
 * mSelectedView holds the selected positions and is kept in step with the containers' selected
 * flags.
 */
package com.renvovik.commonlib.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout whose children come from a TagAdapter. A tap toggles the tag's selected state, then
 * reports the selection and the tap to the listeners.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter must not be null; registering before building lets later data changes
        // rebuild the views.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            FrameLayout container = new FrameLayout(getContext());
            // Copying the tag's params lets margins set on the tag apply in the flow; without them
            // addView uses wrap_content default params.
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            }
            // The tag fills its container, and a ViewGroup passes setSelected on to its children,
            // so the tag's selector follows the container.
            container.addView(tagView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(container);
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped((ViewGroup) v, position);
                }
            });
        }
        // takeSelectedPositions empties the adapter's set, so preselections do not carry into the
        // next rebuild; out-of-range positions, such as 5 with three tags, are ignored.
        Set<Integer> preselected = mTagAdapter.takeSelectedPositions();
        for (Integer position : preselected) {
            if (position >= 0 && position < getChildCount()) {
                mSelectedView.add(position);
                getChildAt(position).setSelected(true);
            }
        }
    }

    private void onTagTapped(ViewGroup container, int position) {
        // A tap toggles: an unselected position 2 becomes selected, and a second tap on it removes
        // it.
        boolean selected = !mSelectedView.contains(position);
        if (selected) {
            mSelectedView.add(position);
        } else {
            mSelectedView.remove(position);
        }
        container.setSelected(selected);
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changes it makes cannot alter this layout's set.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
        if (mOnTagClickListener != null) {
            // Child 0 of the container is the adapter's tag view; the listener's return value is
            // not used.
            mOnTagClickListener.onTagClick(container.getChildAt(0), position, this);
        }
    }
}
