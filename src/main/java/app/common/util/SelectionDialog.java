/*
 * Shows a multi-choice list dialog over SelectItem rows, where selected == 1 marks a checked row.
 * show copies the caller's items, records each row's flag, and builds an adapter whose rows draw a
 * checked or unchecked icon; tapping a row toggles its flag and redraws. Cancel writes the
 * recorded flags back onto the rows, and confirm passes the rows to ConfirmCallback. The rows are
 * the caller's own SelectItem objects, so toggles are visible to the caller before either button
 * is pressed.
 */
package app.common.util;

import app.common.R;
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

import java.util.ArrayList;
import java.util.List;

public class SelectionDialog {
    /**
     * Holds references to the same SelectItem objects as the list passed to show; cleared and
     * refilled on each show.
     */
    private List<SelectItem> items = new ArrayList();
    private CommonAdapter<SelectItem> adapter;
    private MultiListViewDialog dialog;

    public void show(final Context context, List<SelectItem> localItems, final ConfirmCallback callback) {
        items.clear();
        items.addAll(localItems);
        // Index i holds row i's flag as it was when the dialog opened; the cancel button restores
        // every row from it.
        final int[] originalSelected = new int[items.size()];
        for (int i = 0; i < originalSelected.length; i++) {
            originalSelected[i] = items.get(i).getSelected();
        }

        // The adapter reads the caller's list while clicks change items; both hold the same
        // objects, so notifyDataSetChanged shows the new flag.
        adapter = new CommonAdapter<SelectItem>(context, localItems,
                R.layout.item_common) {
            @Override
            public void convert(ViewHolder holder, SelectItem item) {
                ImageView img = (ImageView) holder.getView(R.id.img_more);
                holder.setText(R.id.tv_name, (CharSequence) item.getName());

                int icSrc;
                if(item.getSelected() == 1) {
                    icSrc = R.drawable.selected;
                } else {
                    icSrc = R.drawable.unselect;
                }

                img.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), icSrc, null));
            }
        };

        dialog = new MultiListViewDialog(context).builder()
                .setTitle("请选择").setAdapter(adapter)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < originalSelected.length; i++) {
                            items.get(i).setSelected(originalSelected[i]);
                        }
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm hands over the internal list itself, which the next call to show
                        // clears and refills.
                        callback.onItemsConfirmed(items);
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SelectItem selectItem = items.get(position);
                        // Any value other than 1 counts as unselected and becomes 1.
                        if(selectItem.getSelected() == 1) {
                            selectItem.setSelected(0);
                        } else {
                            selectItem.setSelected(1);
                        }

                        items.remove(position);
                        items.add(position, selectItem);

                        adapter.notifyDataSetChanged();
                    }
                });

        AutoLoadListView listView = dialog.getListView();
        // The footer is put in its TheEnd state because all rows are supplied up front.
        listView.setState(LoadingFooter.State.TheEnd);
        listView.setDivider(context.getResources()
                .getDrawable(R.color.gray_line));
        listView.setDividerHeight(1);
        dialog.show();
    }

    public interface ConfirmCallback {
        void onItemsConfirmed(List<SelectItem> items);
    }

    /**
     * One row: name is the shown label, selected is the check state, and type is stored for
     * callers and not read in this class.
     */
    public static class SelectItem {
        private String name;
        private int selected;
        private int type;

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

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
