/*
 * Shows gallery images in a RecyclerView, loads each thumbnail with Glide and lets the user tick
 * up to 8 of them. Tapping an item's check icon toggles its selected flag and adds or removes its
 * path in selectedPaths. Tapping the picture opens ImagePreview2Activity with the whole image list
 * and the tapped position. setImages supplies the data, and getSelectedPaths hands the selection
 * list to the caller.
 */
package com.cyrevio.ambulatory.gallay;

import app.common.lib.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.renvovik.commonlib.view.recycler.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectorAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private ArrayList<ImageItem> images;
    /**
     * Paths in the order they were ticked; toggleSelect adds and removes entries together with
     * each item's selected flag.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int lastSelectedPosition = -1;
    /**
     * Placeholder colours cycled by position while a thumbnail loads.
     */
    private static final int[] colorResIds = new int[]{
            R.color.image_selector_red,
            R.color.image_selector_orange,
            R.color.image_selector_yellow
    };

    private Context context;

    public SelectorAdapter(Context context) {
        this.context = context;
        this.images = new ArrayList<>();
    }

    /**
     * Refills the existing list rather than replacing the reference; null or empty input leaves
     * the grid empty.
     */
    public void setImages(List<ImageItem> list) {
        images.clear();
        if (list != null && !list.isEmpty()) {
            images.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // getItem returns null for a position past the end, and binding then stops before any
        // drawable or listener is set.
        final int adapterPosition = holder.getAdapterPosition();
        final ImageItem item = getItem(adapterPosition);
        final ImageView checkView = holder.findView(R.id.iv_check);
        final ImageView imageView = holder.findView(R.id.iv_img);

        if (item == null) {
            return;
        }
        checkView.setBackgroundResource(item.isSelected() ? R.drawable.icon_select_check_blue : R.drawable.icon_select_gray_not);
        // While nothing is selected, every check icon shows the unselected drawable, whatever the
        // item's flag says.
        if (selectedPaths != null && selectedPaths.size() == 0) {
            checkView.setBackgroundResource(R.drawable.icon_select_gray_not);
        }

        Glide.with(imageView.getContext())
                .load(item.getPath())
                .placeholder(getColorResId(adapterPosition))
                .centerCrop()
                .into(imageView);


        // Both listeners capture the position passed to this bind, not adapterPosition.
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelect(position);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openPreview(position);

            }
        });
    }

    private void toggleSelect(final int position) {
        if (!images.get(position).isSelected()) {
            // Caps the selection at 8: with 8 already ticked, a further tap shows a toast and
            // changes nothing.
            if (selectedPaths.size() < 8) {
                selectedPaths.add(images.get(position).getPath());
                images.get(position).setSelected(true);
                notifyItemChanged(position);
                lastSelectedPosition = position;
            } else {
                ToastUtils.show("最多选择8张照片");
            }
        } else {
            // ArrayList.remove(Object) removes the first entry equal to this path.
            selectedPaths.remove(images.get(position).getPath());
            images.get(position).setSelected(false);
            notifyItemChanged(position);
        }
    }

    private void openPreview(int position) {

        if (images == null) {
            return;
        }
        int size = images.size();

        // An empty list opens nothing; otherwise the start page goes under "page_index" and the
        // whole ArrayList under "share_info", which Bundle accepts because ArrayList and ImageItem
        // are Serializable.
        if (size > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, ImagePreview2Activity.class);
            bundle.putInt("page_index", position);
            bundle.putSerializable("share_info", images);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }


    private void animateScaleDown(View v) {
        ViewCompat.animate(v).setDuration(300).scaleX(0.9f).scaleY(0.9f).start();
    }

    private void animateScaleUp(View v) {
        ViewCompat.animate(v).setDuration(300).scaleX(1.0f).scaleY(1.0f).start();
    }

    private ImageItem getItem(int position) {
        // Only an index at or past the end of the list yields null.
        if (position >= images.size()) {
            return null;
        }
        return images.get(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    private int getColorResId(int position) {
        // With three colours, position 4 gives 4 % 3 = 1, the orange placeholder; positions 0, 3
        // and 6 all get red.
        return colorResIds[position % colorResIds.length];
    }

    public ArrayList<String> getSelectedPaths() {
        // Returns the adapter's own list, so any change the caller makes alters the adapter's
        // selection state.
        return selectedPaths;
    }
}
