/*
 * Shows a single-choice list dialog of brands or of parameter values, and passes the tapped row's
 * index to an OnSelectListener when the dialog is confirmed. Each show method stores the incoming
 * selectedId, builds a CommonAdapter, and wires item clicks to update selectedPosition and
 * selectedId and then refresh the rows. Each row shows a selected or unselected icon by comparing
 * its id with selectedId. The fields are per instance and are overwritten by each show call, so
 * the adapter and dialog belong to the most recent call.
 */
package com.telrovik.utils;

import com.telrovik.history.R;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.hb.dialog.myDialog.MultiListViewDialog;
import com.hb.dialog.widget.autoloadListView.AutoLoadListView;
import com.hb.dialog.widget.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.veltevik.net.bean.record.BrandParaListBean;
import com.veltevik.net.bean.record.ok.OKParaItemBean;

import java.util.List;

/**
 * OK单参数/品牌选择对话框。
 */
public class ParaSelectDialog {
    private CommonAdapter<BrandParaListBean> brandAdapter;
    private CommonAdapter<OKParaItemBean> paraAdapter;
    /**
     * Holds the id of the checked row, compared against brand_id or para_choi_id. An empty value
     * checks no row.
     */
    private String selectedId = "";
    /**
     * Stays -1 until a row is tapped. Each show method resets it, so it holds only a tap made in
     * the current dialog; confirming without a tap closes the dialog without calling the listener.
     */
    private int selectedPosition = -1;
    /**
     * The button handlers dismiss through this field, which each show call replaces.
     */
    private MultiListViewDialog dialog;


    /**
     * Receives an index into the list passed to the show call that opened the dialog.
     */
    public interface OnSelectListener {
        public void onSelect(int selectedPosition);
    }


    public void showBrandDialog(String selectedId, Context context, final List<BrandParaListBean> list, final OnSelectListener listener) {
        // The id is stored before the adapter is built, so the first rendering already marks the
        // earlier choice.
        this.selectedId = selectedId;
        this.selectedPosition = -1;

        brandAdapter = new CommonAdapter<BrandParaListBean>(context, list, R.layout.item_goods) {
            @Override
            public void convert(ViewHolder holder, BrandParaListBean item) {
                ImageView imgMore = (ImageView) holder.getView(R.id.img_more);
                holder.setText(R.id.tv_time, item.getBrand());
                // A row shows the unselected icon when no id is stored or when the ids differ. At
                // most the rows matching selectedId show as selected.
                if (TextUtils.isEmpty(ParaSelectDialog.this.selectedId) || !ParaSelectDialog.this.selectedId.equals(item.getBrand_id())) {
                    imgMore.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.unselect, null));
                } else {
                    imgMore.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.selected, null));
                }
            }
        };

        dialog = new MultiListViewDialog(context).builder().setTitle("请选择品牌").setAdapter(brandAdapter)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener gets the position tapped in this dialog, and is not called
                        // if no row was tapped.
                        if (selectedPosition != -1)
                            listener.onSelect(selectedPosition);
                        dialog.dismiss();
                    }
                }).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tap updates both the position reported on confirm and the id used
                        // for the icons.
                        selectedPosition = position;
                        ParaSelectDialog.this.selectedId = list.get(selectedPosition).getBrand_id();
                        // The rows are redrawn so the check mark moves to the tapped row.
                        brandAdapter.notifyDataSetChanged();
                    }
                });

        AutoLoadListView mAutoLoadListView = dialog.getListView();
        // The footer is set to LoadingFooter.State.TheEnd, since the whole list is passed in at
        // once.
        mAutoLoadListView.setState(LoadingFooter.State.TheEnd);
        mAutoLoadListView.setDivider(context.getResources().getDrawable(R.color.gray_line));
        // Rows are separated by a one-pixel divider in the gray_line color.
        mAutoLoadListView.setDividerHeight(1);

        dialog.show();
    }

    public void showParaDialog(String selectedId, Context context, final List<OKParaItemBean> list, final OnSelectListener listener) {
        // selectedId is stored before the null check, so a null list returns early with the id
        // replaced but no dialog shown.
        this.selectedId = selectedId;

        if (list == null) return;
        this.selectedPosition = -1;
        paraAdapter = new CommonAdapter<OKParaItemBean>(context, list, R.layout.item_goods) {
            @Override
            public void convert(ViewHolder holder, OKParaItemBean item) {
                ImageView imgMore = (ImageView) holder.getView(R.id.img_more);
                // Rows show prop_prop_value, while selection is matched on para_choi_id.
                holder.setText(R.id.tv_time, item.getProp_prop_value());
                if (TextUtils.isEmpty(ParaSelectDialog.this.selectedId) || !ParaSelectDialog.this.selectedId.equals(item.getPara_choi_id())) {
                    imgMore.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.unselect, null));
                } else {
                    imgMore.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.selected, null));
                }
            }
        };

        dialog = new MultiListViewDialog(context).builder().setTitle("请选择").setAdapter(paraAdapter)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As in the brand dialog, the listener is called only after a tap in this
                        // dialog.
                        if (selectedPosition != -1)
                            listener.onSelect(selectedPosition);
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedPosition = position;
                        // The tapped item's para_choi_id becomes the checked id, and the adapter
                        // is redrawn.
                        ParaSelectDialog.this.selectedId = list.get(selectedPosition).getPara_choi_id();
                        paraAdapter.notifyDataSetChanged();
                    }
                });

        AutoLoadListView mAutoLoadListView = dialog.getListView();
        mAutoLoadListView.setState(LoadingFooter.State.TheEnd);
        mAutoLoadListView.setDivider(context.getResources().getDrawable(R.color.gray_line));
        mAutoLoadListView.setDividerHeight(1);

        dialog.show();
    }


}
