/*
 * Shows a multi-choice list dialog where each tap toggles a row's selected flag between 1 and 0,
 * and the positive button hands the edited list to an ItemsListener. The caller's entries are
 * copied into the items field, and the adapter draws the selected or unselected icon from each
 * entry's own flag. The negative button dismisses without calling the listener, but toggles made
 * so far are already set on the ListItem objects.
 */
package com.telrovik.utils;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.hb.dialog.myDialog.MultiListViewDialog;
import com.hb.dialog.widget.autoloadListView.AutoLoadListView;
import com.hb.dialog.widget.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.telrovik.history.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableListDialog {
    private MultiListViewDialog dialog;
    private CommonAdapter<ListItem> adapter;
    /**
     * Refilled on each show; ArrayList.addAll copies references, so toggling an entry here changes
     * the same object the caller's list and the adapter hold.
     */
    private List<ListItem> items = new ArrayList<>();

    public void show(final Context context, List<ListItem> list, final ItemsListener listener) {
        items.clear();
        items.addAll(list);
        // The adapter is built over the caller's list, not items; the icons still follow taps
        // because both lists hold the same ListItem objects.
        adapter = new CommonAdapter<ListItem>(context, list, R.layout.item_goods) {
            @Override
            public void convert(ViewHolder holder, final ListItem item) {
                ImageView img_more = (ImageView) holder.getView(R.id.img_more);
                holder.setText(R.id.tv_time, item.getName());
                int draw = R.drawable.unselect;
                // Only the value 1 counts as selected; any other value draws the unselected icon.
                if(item.getSelected()==1){
                    draw = R.drawable.selected;
                }
                img_more.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), draw, null));
            }
        };
        dialog = new MultiListViewDialog(context).builder().setTitle("请选择")
                .setAdapter(adapter).setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the whole list with every entry's current flag, not only the
                        // entries that changed.
                        listener.onItemsChanged(items);
                        dialog.dismiss();
                    }
                }).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // toggle the selection state of the tapped row
                        ListItem item = items.get(i);
                        // Any value other than 1, such as 0 or 2, becomes 1, so the toggle always
                        // ends at 0 or 1.
                        if(item.getSelected()==1){
                            item.setSelected(0);
                        }else{
                            item.setSelected(1);
                        }
                        // Puts the entry back at the same index, so the order of items is
                        // unchanged after the tap.
                        items.remove(i);
                        items.add(i,item);
                        adapter.notifyDataSetChanged();
                    }
                });
        AutoLoadListView listView = dialog.getListView();
        listView.setState(LoadingFooter.State.TheEnd);
        listView.setDivider(context.getResources().getDrawable(R.color.gray_line));
        listView.setDividerHeight(1);
        dialog.show();
    }

    public interface ItemsListener {
        void onItemsChanged(List<ListItem> items);
    }

    /**
     * Row model for the dialog: the display name plus a selection flag the dialog toggles in
     * place.
     */
    public static class ListItem {
        // 1 marks the item as selected
        private int selected;
        private String name;
        private int sortIndex;

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public int getSortIndex() {
            return sortIndex;
        }
    }
}
