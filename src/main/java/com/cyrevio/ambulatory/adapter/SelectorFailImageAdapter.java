/*
 * Lets the user tick up to eight images from a list of ImageItem objects. Each item's selected
 * flag drives its check icon, while selectedPaths keeps the chosen paths in tick order.
 * toggleSelection updates both, redraws the row and then tells the listener. Callers read the
 * result through getSelectedPaths, which returns the same list the adapter keeps changing.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.core.app.R;
import app.common.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.gallay.ImageItem;
import com.renvovik.commonlib.util.base.ImageLoader;

import java.util.ArrayList;

public class SelectorFailImageAdapter extends BaseQuickAdapter {
    /**
     * Holds the chosen paths in the order they were ticked. toggleSelection keeps it in step with
     * each item's selected flag.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int lastSelectedIndex = -1;
    private SelectionChangeListener selectionListener;
    private Context context;
    private ArrayList<ImageItem> items;
    // 添加监听器接口
    public interface SelectionChangeListener {
        void onSelectionChanged();
    }

    public SelectorFailImageAdapter(int layoutResId, ArrayList<ImageItem> items, Context context, SelectionChangeListener listener) {
        super(layoutResId, items);
        this.selectionListener = listener;
        this.context = context;
        this.items = items;
    }

    /**
     * An unticked item is added only while fewer than eight are chosen. At eight, a toast is shown
     * and nothing changes. A ticked item is removed by its path. The listener fires in every case,
     * including a refused tick: with 8 chosen, tapping a ninth image calls onSelectionChanged
     * while the count stays 8.
     */
    private void toggleSelection(int position) {
        if (!items.get(position).isSelected()) {
            if (selectedPaths.size() < 8) {
                selectedPaths.add(items.get(position).getPath());
                items.get(position).setSelected(true);
                notifyItemChanged(position);
                lastSelectedIndex = position;
            } else {
                ToastUtils.showToast("最多选择8张照片");
            }
        } else {
            // Removal matches by path value, so if two items share a path, the first matching
            // entry is removed.
            selectedPaths.remove(items.get(position).getPath());
            items.get(position).setSelected(false);
            notifyItemChanged(position);
        }

        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, final int position) {
        ImageItem imageItem = (ImageItem) item;
        ImageView iv_check = helper.getView(R.id.iv_check);
        ImageView iv_img = helper.getView(R.id.iv_img);

        // A null item returns before anything is set, so the row keeps whatever icon and image it
        // showed last.
        if (imageItem == null) return;

        iv_check.setBackgroundResource(
                imageItem.isSelected() ?
                        R.drawable.icon_select_check_blue :
                        R.drawable.icon_select_gray_not
        );

        ImageLoader.load(context, iv_img, imageItem.getPath());

        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which indexes both items and the rows
                // that notifyItemChanged redraws.
                toggleSelection(position);
            }
        });
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }
}
