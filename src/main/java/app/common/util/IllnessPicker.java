/*
 * Opens a single-choice dialog over illness records fetched from ApiRepository by keyword and
 * reports the chosen record to a listener. show() records the context and keyword, resets the
 * selection to none, builds an adapter over the items list, configures and shows the dialog, and
 * then starts loadIllnesses(). When the request succeeds, the list is refilled in place and the
 * adapter notified. A tap stores the row position and redraws; the positive button turns that
 * position back into a record.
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
import com.veltevik.net.bean.record.IllnessBean;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiRepository;

public class IllnessPicker {

    private Context context;
    private CommonAdapter<IllnessBean> adapter;
    /**
     * -1 means nothing is chosen. show() resets it, so each dialog starts with nothing marked.
     */
    private int selectedIndex = -1;

    /**
     * Shared between the adapter and loadIllnesses; it is mutated in place so the adapter keeps
     * pointing at live data.
     */
    private List<IllnessBean> items = new ArrayList<>();
    private String defaultText = "";
    private String keyword = "";
    private MultiListViewDialog dialog;

    private void loadIllnesses() {
        ApiRepository.getIllnessList(context, keyword).subscribe(new ResultObserver<List<IllnessBean>>() {
            @Override
            public void onSuccess(List<IllnessBean> result) {
                // Keeping the same list instance matters: the adapter was constructed with it and
                // would not see a replacement list.
                items.clear();
                items.addAll(result);
                // Safe to call here because show() creates the adapter before starting the
                // request.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Every call makes a new adapter and dialog; items is not cleared, so earlier results are
     * visible until this load finishes.
     */
    public void show(Context context, String keyword, final IllnessSelectListener listener) {
        this.context = context;
        this.keyword = keyword;
        selectedIndex = -1;
        adapter = new CommonAdapter<IllnessBean>(context, items, R.layout.item_goods) {
            @Override
            public void convert(ViewHolder holder, IllnessBean item) {
                final ImageView imgFlag = (ImageView) holder.getView(R.id.img_more);

                holder.setText(R.id.tv_time, (CharSequence) item.getIlln_content());

                // A row gets the selected icon when holder.getPosition() equals selectedIndex, which
                // onItemClick sets to the clicked position.
                if (holder.getPosition() == selectedIndex) {
                    imgFlag.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.selected, null));
                } else {
                    imgFlag.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.unselect, null));
                }
            }
        };
        dialog = new MultiListViewDialog(context).builder()
                .setTitle("请选择模板")
                .setAdapter(adapter)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the dialog field at click time; by then the builder result has
                        // been stored.
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No row marked leaves selectedIndex at -1; skipping the callback avoids
                        // items.get(-1), which would throw.
                        if (selectedIndex != -1) {
                            listener.onSelected(items.get(selectedIndex));
                        }
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping row 0 sets selectedIndex to 0; notifying the adapter redraws all
                        // rows so only row 0 shows the selected icon.
                        selectedIndex = position;
                        adapter.notifyDataSetChanged();
                    }
                });
        AutoLoadListView inner = dialog.getListView();
        // Sets the loading footer to its end state; data arrives from one loadIllnesses call
        // rather than from paging.
        inner.setState(LoadingFooter.State.TheEnd);
        inner.setDivider(context.getResources().getDrawable(R.color.gray_line));
        inner.setDividerHeight(1);
        dialog.show();
        // Started after the dialog is shown, so the list can appear empty or outdated until the
        // result comes back.
        loadIllnesses();
    }


    /**
     * Callback for show(); onSelected gets the marked record only when the user confirms with a
     * row marked.
     */
    public interface IllnessSelectListener {
        public void onSelected(IllnessBean selectedItem);
    }
}
