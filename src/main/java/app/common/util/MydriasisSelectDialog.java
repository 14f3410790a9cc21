/*
 * Shows a single-choice list dialog of MydriasisBean entries fetched for a template id and passes
 * the chosen entry to a listener. showSelectDialog stores the context and template id in fields,
 * builds the adapter over the shared beans list, shows the dialog, and only then starts
 * loadMydriasisList. That load replaces the list contents and refreshes the adapter. The picked
 * row is kept in selectedPosition, which the item click handler writes and the adapter's row
 * binding reads, so a click redraws every row's check icon.
 */
package app.common.util;

import app.common.R;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.net.ApiRepository;

import com.hb.dialog.myDialog.MultiListViewDialog;
import com.hb.dialog.widget.autoloadListView.AutoLoadListView;
import com.hb.dialog.widget.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.MydriasisBean;

import java.util.ArrayList;
import java.util.List;

public class MydriasisSelectDialog {
    private CommonAdapter<MydriasisBean> adapter;
    private MultiListViewDialog dialog;
    private Context context;
    /**
     * -1 means no row is picked; showSelectDialog resets it on each call, so a reused instance
     * opens with nothing checked.
     */
    private int selectedPosition = -1;
    /**
     * The adapter is given this same list object, so loadMydriasisList changes it in place with
     * clear then addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<MydriasisBean> beans = new ArrayList<>();
    private String emptyText = "";
    private String templateId = "";

    private void loadMydriasisList(){
        ApiRepository.getMydriasisList(context, templateId).subscribe(new ResultObserver<ListModel<MydriasisBean>>() {
            @Override
            public void onResult(ListModel<MydriasisBean> mydriasisBeanList) {
                beans.clear();
                beans.addAll(mydriasisBeanList.getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void showSelectDialog(Context context, String templateId, OnBeanSelectedListener onBeanSelectedListener) {
        this.context = context;
        this.templateId = templateId;
        selectedPosition = -1;
        adapter = new CommonAdapter<MydriasisBean>(context,beans,R.layout.item_goods) {
            @Override
            public void convert(ViewHolder viewHolder, MydriasisBean defaultDoctorBean) {
                ImageView imgCheck = (ImageView) viewHolder.getView(R.id.img_more);
                viewHolder.setText(R.id.tv_time, (CharSequence) defaultDoctorBean.getTerm_content());
                // Each row compares its own position with selectedPosition, so the
                // notifyDataSetChanged after a click moves the selected icon to the clicked row
                // and resets all others.
                if (viewHolder.getPosition() == selectedPosition) {
                    imgCheck.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.selected,null));
                } else {
                    imgCheck.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.unselect,null));
                }
            }
        };
        dialog = new MultiListViewDialog(context).builder().setTitle("请选择模板").setAdapter(adapter).setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing was picked, the dialog just closes and the listener is not called.
                if (selectedPosition != -1){
                    onBeanSelectedListener.onBeanSelected(beans.get(selectedPosition));
                }
                dialog.dismiss();
            }
        }).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        AutoLoadListView listView = dialog.getListView();
        // Sets the footer to its end state at once, because a single request fills the whole list
        // and there is nothing more to load on scroll.
        listView.setState(LoadingFooter.State.TheEnd);
        listView.setDivider(context.getResources().getDrawable(R.color.gray_line));
        listView.setDividerHeight(1);
        dialog.show();
        // Runs after show(), so the dialog opens empty and fills in when the request's result
        // arrives.
        loadMydriasisList();
    }

    public interface OnBeanSelectedListener{
        void onBeanSelected(MydriasisBean bean);
    }
}
