/*
 * Shows a single-choice dialog listing templates fetched from ApiRepository and reports the chosen
 * row. The four-argument show resets the selection, builds the adapter and dialog over the shared
 * templates list, shows the dialog, then calls loadTemplates, whose asynchronous result replaces
 * that list and refreshes the adapter. The three-argument show first creates suggestions, which
 * switches loadTemplates to the suggestion request and keeps each SuggBean at the same index as
 * the TemplateItemBean built from it, so the chosen row can be mapped back.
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
import com.veltevik.net.bean.record.SuggBean;
import com.veltevik.net.bean.record.TemplateItemBean;

import java.util.ArrayList;
import java.util.List;

public class TemplatePicker {
    /**
     * Position of the tapped row, or -1 while none is chosen; confirming at -1 closes without a
     * callback.
     */
    private int selectedIndex = -1;
    private List<TemplateItemBean> templates = new ArrayList();
    private Context context;
    /**
     * Search text for the request: the selectName passed to show, or the department id in
     * suggestion mode.
     */
    private String keyword = "";
    private int templateType;
    private CommonAdapter<TemplateItemBean> adapter;
    private MultiListViewDialog dialog;

    /**
     * The department's suggestion templates when opened through the three-argument show, else null.
     */
    private List<SuggBean> suggestions;

    /**
     * Needs show to have set context and adapter first, since both responses call
     * notifyDataSetChanged on the adapter.
     */
    private void loadTemplates() {
        if (suggestions != null) {
            ApiRepository.getSuggList(context, keyword).subscribe(new ResultObserver<List<SuggBean>>() {
                @Override
                public void onSuccess(List<SuggBean> list) {
                    // Both lists are cleared and filled in one loop, so index i in templates
                    // always matches index i in suggestions.
                    suggestions.clear();
                    templates.clear();
                    for (SuggBean sugg : list) {
                        TemplateItemBean item = new TemplateItemBean();
                        item.setTemplate_id(sugg.getSugg_id());
                        item.setTemplate_content(sugg.getSugg_content());
                        suggestions.add(sugg);
                        templates.add(item);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        ApiRepository.getTemplateItemPage(context, templateType, 500, keyword)
                .subscribe(new ResultObserver<ListModel<TemplateItemBean>>() {
                    @Override
                    public void onSuccess(ListModel<TemplateItemBean> listModel) {
                        // In template mode the page's list replaces templates wholesale.
                        templates.clear();
                        templates.addAll(listModel.getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void show(final Context context, String selectName, int templateType, final TemplateCallback callback) {
        this.context = context;
        this.keyword = selectName;
        this.templateType = templateType;
        // Reset so a choice from an earlier opening does not carry over to the new list.
        selectedIndex = -1;

        adapter = new CommonAdapter<TemplateItemBean>(context, templates,
                R.layout.item_goods) {
            @Override
            public void convert(ViewHolder holder, TemplateItemBean item) {
                ImageView img = (ImageView) holder.getView(R.id.img_more);
                holder.setText(R.id.tv_time, (CharSequence) item.getTemplate_content());

                int icSrc;
                // Only the row at selectedIndex shows the checked icon, which makes the choice
                // single.
                if (holder.getPosition() == selectedIndex) {
                    icSrc = R.drawable.selected;
                } else {
                    icSrc = R.drawable.unselect;
                }

                img.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), icSrc, null));
            }
        };

        dialog = new MultiListViewDialog(context).builder()
                .setTitle("请选择模板").setAdapter(adapter)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedIndex != -1) {
                            callback.onTemplateSelected(templates.get(selectedIndex));
                        }
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping only moves the check; the callback waits for the confirm button.
                        selectedIndex = position;
                        adapter.notifyDataSetChanged();
                    }
                });

        AutoLoadListView listView = dialog.getListView();
        listView.setState(LoadingFooter.State.TheEnd);
        listView.setDivider(context.getResources()
                .getDrawable(R.color.gray_line));
        listView.setDividerHeight(1);
        dialog.show();

        // Called after the dialog is shown, so the list shows the previous contents of templates,
        // or nothing, until the response arrives.
        loadTemplates();
    }

    public interface TemplateCallback {
        void onTemplateSelected(TemplateItemBean item);
    }

    /**
     * Picks one of the department's suggestion templates.
     */
    public void show(Context context, String depaId, final OnTemplateSelected listener) {
        suggestions = new ArrayList<>();
        // Type 0 is not used in this mode, because loadTemplates takes the suggestion branch
        // whenever suggestions is set.
        show(context, depaId, 0, new TemplateCallback() {
            @Override
            public void onTemplateSelected(TemplateItemBean item) {
                // indexOf finds the confirmed item in templates; the SuggBean at that index is the
                // one it was built from.
                listener.onTemplateSelected(suggestions.get(templates.indexOf(item)));
            }
        });
    }

    public interface OnTemplateSelected {
        void onTemplateSelected(SuggBean template);
    }
}
