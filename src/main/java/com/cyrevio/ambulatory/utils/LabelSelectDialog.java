/*
 * Shows a paged label list inside a MultiListViewDialog in one of two modes. showLabelDialog shows
 * a list the caller owns and allows several selections: each tap flips that label's isSelected
 * flag, and the caller loads further pages through LabelActionListener. showRemoteLabelDialog
 * fills the class's own labels list from ApiRepository.getLabelList, ten labels per page. It
 * allows one selection, tracked by selectedPosition, and reports that label through
 * LabelSelectListener on confirm. Both modes reset pageNum and reassign the shared adapter, dialog
 * and listView fields, so one instance drives one dialog at a time.
 */
package com.cyrevio.ambulatory.utils;

import com.cyrevio.app.R;
import android.app.Activity;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.hb.dialog.myDialog.MultiListViewDialog;
import com.hb.dialog.widget.autoloadListView.AutoLoadListView;
import com.hb.dialog.widget.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.veltevik.net.bean.LabelBean;
import com.veltevik.net.bean.ListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelSelectDialog {
    /**
     * Hands paging to the caller: onLoadMore receives the page number already incremented, plus
     * the adapter and list view, so the caller can append data and set the footer state itself.
     */
    public interface LabelActionListener {
        void onLoadMore(int pageNum, CommonAdapter adapter, AutoLoadListView listView);

        void onConfirm();

    }

    public interface LabelSelectListener {
        void onLabelSelected(LabelBean bean);
    }

    /**
     * One-based and sent as page_num. It is reset to 1 each time a dialog is shown.
     */
    private int pageNum = 1;
    private AutoLoadListView listView = null;
    private MultiListViewDialog dialog;
    private CommonAdapter<LabelBean> adapter = null;
    /**
     * Backing list for the remote mode only. It outlives each dialog and is cleared only when a
     * page-1 response arrives.
     */
    private List<LabelBean> labels = new ArrayList<>();
    // 选中标签位置
    private int selectedPosition = -1;

    public void showLabelDialog(Activity activity, List<LabelBean> labels, LabelActionListener listener) {
        pageNum = 1;
        // The adapter is built over the labels parameter, which hides the field, so this mode
        // reads and changes the caller's list.
        adapter = new CommonAdapter<LabelBean>(activity, labels, R.layout.item_history) {
            @Override
            public void convert(ViewHolder holder, LabelBean bean) {
                holder.setText(R.id.tv_time, bean.getLabel_name());
                ImageView imageView = (ImageView) holder.getView(R.id.img_more);
                // The icon follows each label's own isSelected flag, so several labels can be
                // marked at once.
                imageView.setImageDrawable(bean.getIsSelected() == 1 ?
                        ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.selected, null) :
                        ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.unselect, null));
            }
        };

        dialog = new MultiListViewDialog(activity)
                .builder().setTitle("请选择标签")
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
                        listener.onConfirm();
                        dialog.dismiss();
                    }
                }).setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
                    @Override
                    public void onLoadNext() {
                        // The counter goes up before the callback, so the first load-more asks for
                        // page 2.
                        pageNum++;
                        listener.onLoadMore(pageNum, adapter, listView);
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LabelBean labelBean = labels.get(position);
                        // Toggles the flag between 1 and 0; removing and reinserting at the same
                        // index leaves the list order unchanged.
                        labelBean.setIsSelected(labelBean.getIsSelected() == 1 ? 0 : 1);
                        labels.remove(position);
                        labels.add(position, labelBean);
                        adapter.notifyDataSetChanged();
                    }
                });

        // Taken after building so that the load-more callback can pass it on and the footer state
        // can be set on it.
        listView = dialog.getListView();
        listView.setDivider(activity.getResources().getDrawable(R.drawable.gray_line));
        listView.setDividerHeight(1);
        dialog.show();
    }

    public void showRemoteLabelDialog(Activity activity, int label_type, LabelSelectListener listener) {
        pageNum = 1;
        // The selection is reset because the field outlives earlier dialogs; an old position would
        // otherwise point at a different label in the new list.
        selectedPosition = -1;
        adapter = new CommonAdapter<LabelBean>(activity, labels, R.layout.item_history) {
            @Override
            public void convert(ViewHolder holder, LabelBean bean) {
                holder.setText(R.id.tv_time, bean.getLabel_name());
                ImageView imageView = (ImageView) holder.getView(R.id.img_more);
                // A row shows as selected only when its position equals selectedPosition, so at
                // most one row is marked.
                imageView.setImageDrawable(holder.getPosition() == selectedPosition ?
                        ResourcesCompat.getDrawable(activity.getResources(),
                                R.mipmap.selected, null) :
                        ResourcesCompat.getDrawable(activity.getResources(),
                                R.mipmap.unselect, null));
            }
        };

        dialog = new MultiListViewDialog(activity)
                .builder().setTitle("请选择分组")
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
                        // Confirming without a tap reports nothing and just closes the dialog.
                        if (selectedPosition >= 0) {
                            listener.onLabelSelected(labels.get(selectedPosition));
                        }
                        dialog.dismiss();
                    }
                }).setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
                    @Override
                    public void onLoadNext() {
                        pageNum++;
                        loadLabels(activity, label_type);
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping another row moves the single selection there, and the adapter
                        // refresh redraws every icon.
                        selectedPosition = position;
                        adapter.notifyDataSetChanged();
                    }
                });

        listView = dialog.getListView();
        listView.setDivider(activity.getResources().getDrawable(R.drawable.gray_line));
        listView.setDividerHeight(1);
        // Page 1 is requested only after this point, once listView and adapter are set, because
        // the response handler uses both.
        dialog.show();

        // 加载远端标签
        loadLabels(activity, label_type);
    }

    /**
     * 加载标签
     */
    private void loadLabels(Activity activity, int label_type) {
        // Reads pageNum at call time, so onLoadNext must increment it first; with page_size 10,
        // page 3 covers labels 21 to 30.
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", 10);
        params.put("label_type", label_type);
        params.put("order_type", 1);

        ApiRepository.getLabelList(activity, params)
                .subscribe(new ResultObserver<ListModel<LabelBean>>() {

                    @Override
                    public void onResult(ListModel<LabelBean> resp) {
                        // A page-1 response replaces the list, and later pages append to it, so
                        // the old entries stay visible until the first response arrives.
                        if (pageNum == 1) {
                            LabelSelectDialog.this.labels.clear();
                        }

                        LabelSelectDialog.this.labels.addAll(resp.getList());

                        adapter.notifyDataSetChanged();

                        // Once pageNum reaches the reported page count, as with page 3 of 3, the
                        // footer is set to TheEnd; otherwise it returns to Idle for the next load.
                        if (pageNum >= resp.getPages()) {
                            listView.setState(LoadingFooter.State.TheEnd);
                        } else {
                            listView.setState(LoadingFooter.State.Idle);
                        }
                    }
                });
    }

}
