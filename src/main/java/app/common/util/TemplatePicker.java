package app.common.util;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.common.AppResources;
import app.net.ApiRepository;

import com.hb.dialog.myDialog.MultiListViewDialog;
import com.hb.dialog.widget.autoloadListView.AutoLoadListView;
import com.hb.dialog.widget.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.TemplateItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice picker over templates of one type, filtered by a keyword. The choice is tracked by
 * row index, and the callback gets the item only when a row was chosen before confirming.
 */
public class TemplatePicker {
    /**
     * -1 means no row chosen. The confirm handler skips the callback in that case.
     */
    private int selectedIndex = -1;
    private List<TemplateItemBean> templates = new ArrayList();
    private Context context;
    private String keyword = "";
    private int templateType;
    private CommonAdapter<TemplateItemBean> adapter;
    private MultiListViewDialog dialog;

    private void loadTemplates() {
        ApiRepository.getTemplateItemPage(context, templateType, 500, keyword)
                .subscribe(new ResultObserver<ListModel<TemplateItemBean>>() {
                    @Override
                    public void onSuccess(ListModel<TemplateItemBean> listModel) {
                        // The list is refilled in place rather than replaced, because the adapter
                        // was built over this same list object. A new list would leave the adapter
                        // showing the old rows.
                        templates.clear();
                        templates.addAll(listModel.getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The fields must be set before loadTemplates reads them.
     */
    public void show(final Context context, String selectName, int templateType, final TemplateCallback callback) {
        this.context = context;
        this.keyword = selectName;
        this.templateType = templateType;

        adapter = new CommonAdapter<TemplateItemBean>(context, templates,
                AppResources.LayoutRes.item_goods) {
            @Override
            public void convert(ViewHolder holder, TemplateItemBean item) {
                ImageView img = (ImageView) holder.getView(AppResources.IdRes.img_more);
                holder.setText2(AppResources.IdRes.tv_time, (CharSequence) item.getTemplate_content());

                int icSrc;
                // Only the row whose position equals selectedIndex gets the selected icon. Every
                // other row is drawn as unselected.
                if (holder.getPosition() == selectedIndex) {
                    icSrc = AppResources.DrawableRes.selected;
                } else {
                    icSrc = AppResources.DrawableRes.unselect;
                }

                img.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), icSrc, null));
            }
        };

        dialog = new MultiListViewDialog(context).a()
                .a("请选择模板").a(adapter)
                .a("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.b();
                    }
                })
                .b("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedIndex != -1) {
                            callback.onTemplateSelected(templates.get(selectedIndex));
                        }
                        dialog.b();
                    }
                })
                .a(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedIndex = position;
                        // Redraws every row so the previously chosen row loses its icon.
                        adapter.notifyDataSetChanged();
                    }
                });

        AutoLoadListView listView = dialog.c();
        listView.setState(LoadingFooter.d_2.TheEnd);
        listView.setDivider(context.getResources()
                .getDrawable(AppResources.LineRes.gray_line));
        listView.setDividerHeight(1);
        dialog.f();

        // Called last, after the adapter exists, because onSuccess calls notifyDataSetChanged on
        // it.
        loadTemplates();
    }

    public interface TemplateCallback {
        void onTemplateSelected(TemplateItemBean item);
    }
}
