/*
 * Fills a TableLayout with a header row and one row per title in the tabs_eye_light array. Each
 * row holds two tag flow layouts, OD and OS, and both list the options from tabs_eye_light_item.
 * init stores the inflater, context and table on the shared instance and draws the rows with no
 * detail. updateDetail stores an OKDetail and redraws, and the label factories then mark the
 * option whose position matches the stored value for that row. init must run before updateDetail,
 * which uses the stored table and context.
 */
package app.eye.table;

import com.telrovik.history.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.flowlayout.TagAdapter;
import com.renvovik.commonlib.view.flowlayout.TagFlowLayout;
import com.veltevik.net.bean.record.rep.OKDetail;

import java.util.Set;

public class LightDetailTable {

    /**
     * Single shared instance, so every caller of getInstance sees the same inflater, context,
     * table and detail.
     */
    private static LightDetailTable instance;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Decides which labels are shown selected; while it is null no label is marked.
     */
    private OKDetail detail;

    private TableLayout table;

    /**
     * Like titleView and osFlowLayout, this is reassigned for each row in addRows, so after a
     * build it refers to the last row's view.
     */
    private TagFlowLayout odFlowLayout;
    private TagFlowLayout osFlowLayout;

    private TextView titleView;

    private LightDetailTable() {
    }

    public static LightDetailTable getInstance() {
        if (instance == null) {
            synchronized (LightDetailTable.class) {
                instance = new LightDetailTable();
            }
        }
        return instance;
    }

    /**
     * Inflates one row per head, sets its title, and gives both flow layouts an adapter over the
     * same rows array. The row title is passed into the label factories so they know which
     * OKDetail field to read. Rows are appended after whatever the table already holds, so callers
     * add the header first.
     */
    private void addRows(final TableLayout table, final String[] heads, String[] rows) {
        for (String it:heads) {
            View view = inflater.inflate(R.layout.eye_ada_row,null);
            titleView = view.findViewById(R.id.eye_ada);
            odFlowLayout = view.findViewById(R.id.id_laber_od);
            osFlowLayout = view.findViewById(R.id.id_laber_os);
            titleView.setText(it);
            odFlowLayout.setAdapter(new TagAdapter<String>(rows) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    return  createOdLabel(parent,this,position,s,it);
                }
            });
            // The listener body is empty, so selection changes made in the UI are not written back
            // to detail by this code.
            odFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {

                }
            });
            osFlowLayout.setAdapter(new TagAdapter<String>(rows) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    return createOsLabel(parent,this,position,s,it);
                }
            });
            osFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {

                }
            });
            table.addView(view);
        }
    }


    private View createHeader() {
        return inflater.inflate(R.layout.eye_ada_head_row,null);
    }


    /**
     * Resets detail to null before building, so a reused instance shows every label unselected
     * until updateDetail is called.
     */
    public void init(Context context, TableLayout tableLayout) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.detail = null;
        table= tableLayout;
        tableLayout.removeAllViews();
        tableLayout.addView(createHeader());
        String[] heads = context.getResources().getStringArray(R.array.tabs_eye_light);
        String[] rows = context.getResources().getStringArray(R.array.tabs_eye_light_item);
        addRows(tableLayout,heads,rows);

    }

    /**
     * Rebuilds the whole table rather than updating labels in place, because a label's selection
     * is decided only when its view is created.
     */
    public void updateDetail(OKDetail detail) {
        this.detail = detail;
        table.removeAllViews();
        table.addView(createHeader());

        String[] heads = context.getResources().getStringArray(R.array.tabs_eye_light);
        String[] rows = context.getResources().getStringArray(R.array.tabs_eye_light_item);
        addRows(table,heads,rows);
    }

    /**
     * Returns an inflated label showing s. When a detail is set, it finds the OS field for the row
     * by comparing titleId with headers[0] to headers[9] in order. It marks this label selected if
     * the stored value equals its position as text. Example: a stored value of "3" for the row
     * titled headers[2] selects the fourth label, position 3.
     */
    public View createOsLabel(FlowLayout parent, TagAdapter adapter, int position, String s, String titleId) {
        View view = inflater.inflate(R.layout.ok_laber,null);
        TextView tv_laber = view.findViewById(R.id.tv_laber);
        tv_laber.setText(s);
        // Without a detail there is nothing to compare, so the label stays unselected.
        if (detail == null)
            return view;

        String[] headers = context.getResources().getStringArray(R.array.tabs_eye_light);
        String index = position + "";
        OKDetail.DataBean data = detail.getData();
        // Stays empty for a title past headers[9], which leaves every label in that row
        // unselected.
        String result = "";
        if (titleId.equalsIgnoreCase(headers[0])){
             result = data.getEpithelial_edema_os();
        } else if (titleId.equalsIgnoreCase(headers[1])){
            result = data.getMicro_capsule_os();
        } else if (titleId.equalsIgnoreCase(headers[2])){
            result = data.getDyed_cornea_os();
        } else if (titleId.equalsIgnoreCase(headers[3])){
            result = data.getThree_nine_cornea_os();
        } else if (titleId.equalsIgnoreCase(headers[4])){
            result = data.getCorneal_stroma_os();
        } else if (titleId.equalsIgnoreCase(headers[5])){
            result = data.getCorneal_neovascularization_os();
        } else if (titleId.equalsIgnoreCase(headers[6])){
            result = data.getCorneal_hyperemia_os();
        } else if (titleId.equalsIgnoreCase(headers[7])){
            result = data.getBulbar_conjunctiva_hyperremia_os();
        } else if (titleId.equalsIgnoreCase(headers[8])){
            result = data.getBulbar_conjunctival_edema_os();
        } else if (titleId.equalsIgnoreCase(headers[9])){
            result = data.getConjunctival_anomaly_os();
        }
        // mark the stored choice as selected
        if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase(index.trim())){
            adapter.setSelected(position,view);
        }
        return view;
    }

    /**
     * Same lookup as createOsLabel but reads the OD fields; both must keep the same
     * header-to-field order.
     */
    public View createOdLabel(FlowLayout parent , TagAdapter adapter, int position, String s, String titleId) {
        View view = inflater.inflate(R.layout.ok_laber,null);
        TextView tv_laber = view.findViewById(R.id.tv_laber);
        tv_laber.setText(s);
        if (detail == null)
            return view;
        String[] headers = context.getResources().getStringArray(R.array.tabs_eye_light);
        String index = position + "";
        OKDetail.DataBean data = detail.getData();
        String result = "";
        if (titleId.equalsIgnoreCase(headers[0])){
            result = data.getEpithelial_edema_od();
        } else if (titleId.equalsIgnoreCase(headers[1])){
            result = data.getMicro_capsule_od();
        } else if (titleId.equalsIgnoreCase(headers[2])){
            result = data.getDyed_cornea_od();
        } else if (titleId.equalsIgnoreCase(headers[3])){
            result = data.getThree_nine_cornea_od();
        } else if (titleId.equalsIgnoreCase(headers[4])){
            result = data.getCorneal_stroma_od();
        } else if (titleId.equalsIgnoreCase(headers[5])){
            result = data.getCorneal_neovascularization_od();
        } else if (titleId.equalsIgnoreCase(headers[6])){
            result = data.getCorneal_hyperemia_od();
        } else if (titleId.equalsIgnoreCase(headers[7])){
            result = data.getBulbar_conjunctiva_hyperremia_od();
        } else if (titleId.equalsIgnoreCase(headers[8])){
            result = data.getBulbar_conjunctival_edema_od();
        } else if (titleId.equalsIgnoreCase(headers[9])){
            result = data.getConjunctival_anomaly_od();
        }
        // mark the stored choice as selected
        if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase(index.trim())){
            adapter.setSelected(position,view);
        }
        return view;
    }
}
