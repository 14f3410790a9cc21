/*
 * Shows single-choice pick lists of brands or materials in a MultiListViewDialog and reports the
 * chosen row index to an IndexSelectListener. Each show method seeds selectedPosition from the
 * caller's index string, builds an adapter that draws the selected or unselected icon by comparing
 * each row's position with that field, and wires the buttons and row taps. Tapping a row only
 * moves selectedPosition and redraws; the listener is called only from the positive button. Both
 * methods write the same dialog and selectedPosition fields, so one instance drives one visible
 * dialog at a time.
 */
package com.telrovik.utils;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.common.util.NumberParser;

import com.hb.dialog.myDialog.MultiListViewDialog;
import com.hb.dialog.widget.autoloadListView.AutoLoadListView;
import com.hb.dialog.widget.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.telrovik.history.R;
import com.veltevik.net.bean.record.BrandBean;
import com.veltevik.net.bean.record.MaterialBean;

import java.util.List;

public class BrandMaterialDialog {
    /**
     * Holds the dialog most recently built by either show method; the button handlers read this
     * field when clicked, not when they are created.
     */
    private MultiListViewDialog dialog;
    // -1 means no row is selected
    private int selectedPosition = -1;
    /**
     * Kept as fields so the row-tap handler can call notifyDataSetChanged on the adapter of the
     * list being shown.
     */
    private CommonAdapter<BrandBean> brandAdapter;
    private CommonAdapter<MaterialBean> materialAdapter;

    /**
     * The index string restores an earlier choice, e.g. "2" marks the third brand row as selected
     * when the dialog opens; the chosen position is passed to the listener only on confirm.
     */
    public void showBrandDialog(String index, final Context context, List<BrandBean> brandList, final IndexSelectListener listener) {
        // An empty or null index resets the field to -1, so a choice left over from an earlier
        // dialog on this instance does not carry over.
        if (!TextUtils.isEmpty(index)) {
            selectedPosition = NumberParser.toInt(index);
        } else {
            selectedPosition = -1;
        }
        brandAdapter = new CommonAdapter<BrandBean>(context, brandList, R.layout.item_goods) {
            @Override
            public void convert(ViewHolder holder, final BrandBean o) {
                ImageView img_more = (ImageView) holder.getView(R.id.img_more);
                holder.setText(R.id.tv_time, o.getBrand_name());
                int draw = R.drawable.unselect;
                // Both sides are compared as decimal strings, so selectedPosition 3 matches only
                // the row at position 3, and -1 matches no row.
                String number = String.valueOf(selectedPosition);
                if (!TextUtils.isEmpty(number) && number.equals(String.valueOf(holder.getPosition()))) {
                    draw = R.drawable.selected;
                }
                img_more.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), draw, null));
            }
        };
        // The button labels are empty strings; the negative button dismisses without calling the
        // listener.
        dialog = new MultiListViewDialog(context).builder().setTitle("请选择品牌")
                .setAdapter(brandAdapter).setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the last tapped row, or the seeded index if nothing was tapped,
                        // which is -1 when the index was empty.
                        listener.onIndexSelected(selectedPosition);
                        dialog.dismiss();
                    }
                }).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Redrawing the whole list moves the selected icon because convert reads
                        // selectedPosition for every visible row.
                        selectedPosition = i;
                        brandAdapter.notifyDataSetChanged();
                    }
                });

        AutoLoadListView listView = dialog.getListView();
        // Puts the footer into its end state, so the list shows the full list at once and does not
        // ask for more rows.
        listView.setState(LoadingFooter.State.TheEnd);
        listView.setDivider(context.getResources().getDrawable(R.color.gray_line));
        listView.setDividerHeight(1);
        dialog.show();
    }

    /**
     * Same flow as showBrandDialog, but rows show material names and the dialog has its own title.
     */
    public void showMaterialDialog(String index, final Context context, List<MaterialBean> materialList, final IndexSelectListener listener) {
        if (!TextUtils.isEmpty(index)) {
            selectedPosition = NumberParser.toInt(index);
        } else {
            selectedPosition = -1;
        }
        materialAdapter = new CommonAdapter<MaterialBean>(context, materialList, R.layout.item_goods) {
            @Override
            public void convert(ViewHolder holder, final MaterialBean o) {
                ImageView img_more = (ImageView) holder.getView(R.id.img_more);
                holder.setText(R.id.tv_time, o.getMaterial_name());
                int draw = R.drawable.unselect;
                String number = String.valueOf(selectedPosition);
                if (!TextUtils.isEmpty(number) && number.equals(String.valueOf(holder.getPosition()))) {
                    draw = R.drawable.selected;
                }
                img_more.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), draw, null));
            }
        };
        dialog = new MultiListViewDialog(context).builder().setTitle("请选择材质")
                .setAdapter(materialAdapter).setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onIndexSelected(selectedPosition);
                        dialog.dismiss();
                    }
                }).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        selectedPosition = i;
                        materialAdapter.notifyDataSetChanged();
                    }
                });
        AutoLoadListView listView = dialog.getListView();
        listView.setState(LoadingFooter.State.TheEnd);
        listView.setDivider(context.getResources().getDrawable(R.color.gray_line));
        listView.setDividerHeight(1);
        dialog.show();
    }


    /**
     * Receives the zero-based row index chosen in the dialog.
     */
    public interface IndexSelectListener {
        void onIndexSelected(int position);
    }
}
