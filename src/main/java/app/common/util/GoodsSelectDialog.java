/*
 * Shows a multi-choice list in a dialog and reports the user's choices through a callback.
 * showSelector copies the given items into selectedItems and binds an adapter that draws each
 * item's time with a selected or unselected icon. Each row tap flips that item's flag. Confirming
 * passes the whole list, flags set, to SelectCallback and closes the dialog, while cancelling only
 * closes it.
 */
package app.common.util;

import app.common.R;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;


import com.hb.dialog.myDialog.MultiListViewDialog;
import com.hb.dialog.widget.autoloadListView.AutoLoadListView;
import com.hb.dialog.widget.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectDialog {

    private MultiListViewDialog dialog;
    /**
     * Holds the same GoodsItem objects as the list given to the adapter, so flipping a flag here
     * also changes what the adapter draws.
     */
    private List<GoodsItem> selectedItems = new ArrayList<>();
    private CommonAdapter<GoodsItem> adapter;

    /**
     * Receives every item, not only the chosen ones; callers filter on getSelected() == 1.
     */
    public interface SelectCallback{
        void onItemsSelected(List<GoodsItem> selectedTimes);
    }

    /**
     * A selected value of 1 means chosen, and any other value means not chosen. order is stored
     * but never read in this class.
     */
    public static class GoodsItem{
        /**
         * 是否选中
         */
        private int selected;
        private String time;
        private int order;

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTime(String time){
            this.time = time;
        }

        public String getTime(){
            return time;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getOrder() {
            return order;
        }
    }

    public void showSelector(final Context context, List<GoodsItem> items,
                             final SelectCallback callback){
        // Clearing first keeps items from an earlier showSelector call out of this one.
        selectedItems.clear();
        selectedItems.addAll(items);
        adapter = new CommonAdapter<GoodsItem>(context, items, R.layout.item_goods) {
            @Override
            public void convert(ViewHolder holder, GoodsItem item) {
                ImageView view= holder.getView(R.id.img_more);
                holder.setText(R.id.tv_time, item.getTime());
                view.setImageDrawable(ResourcesCompat.getDrawable(item.getSelected() ==1?
                        context.getResources(): context.getResources(),
                        item.getSelected() ==1? R.drawable.selected:R.drawable.unselect,null));
            }
        };
        dialog= new MultiListViewDialog(context).builder()
                .setTitle("请选择")
                .setAdapter(adapter)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onItemsSelected(selectedItems);
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes selectedItems, which matches the adapter's order
                        // because both lists were filled from items.
                        GoodsItem item=selectedItems.get(position);
                        if (item.getSelected() ==1) {
                            item.setSelected(0);
                        } else {
                            item.setSelected(1);
                        }
                        // Removing and reinserting at the same index leaves the order unchanged;
                        // notifyDataSetChanged then redraws the icon.
                        selectedItems.remove(position);
                        selectedItems.add(position,item);
                        adapter.notifyDataSetChanged();
                    }
                });
        AutoLoadListView listView= dialog.getListView();
        // The footer is set to TheEnd because the whole list is supplied up front.
        listView.setState(LoadingFooter.State.TheEnd);
        listView.setDivider(context.getResources().getDrawable(R.color.gray_line));
        listView.setDividerHeight(1);
        dialog.show();
    }
}
