/*
 * Builds and drives an editable grid of clickable tags, then writes the chosen tags back into an
 * OKDetailBean. Each row of tabs_eye_adapte gets two TagFlowLayouts, od and os, and each is backed
 * by a list of CellItem whose value is -1 for unselected or 0–4 for a selected state. odItems and
 * osItems hold one cell list per row, indexed like the row array, and odAdapters and osAdapters
 * hold the matching adapters in the same order. Clicks and the two header reset buttons edit those
 * lists in place and then call notifyDataChanged. init must run before any table is built,
 * setDetail seeds cells from a bean and rebuilds, and fillBean reads the lists back out.
 */
package app.eye.table;

import com.telrovik.history.R;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.util.NumberParser;

import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.flowlayout.TagAdapter;
import com.renvovik.commonlib.view.flowlayout.TagFlowLayout;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ok眼睛调节一栏
 */

public class EyeAdaptTable {
    /**
     * Target table that refresh clears and refills; it stays null until init, which makes refresh
     * a no-op.
     */
    private TableLayout tableLayout;
    private LayoutInflater inflater;
    /**
     * Overwritten on each pass of buildTable, so after a build these three hold the views of the
     * last row only.
     */
    TextView titleView;
    TagFlowLayout odFlowLayout, osFlowLayout;

    /**
     * One cell list per table row, in tabs_eye_adapte order; click handlers, the reset buttons and
     * fillBean all index it by row number.
     */
    private List<List<CellItem>> odItems = new ArrayList<>();
    private List<List<CellItem>> osItems = new ArrayList<>();
    /**
     * Adapters in row order, so the reset buttons can tell every row of one side to redraw.
     */
    private List<TagAdapter> odAdapters = new ArrayList<>();
    private List<TagAdapter> osAdapters = new ArrayList<>();
    private Context context;
    /**
     * Bean used to seed cell values; when null, every row starts with no cell selected.
     */
    private OKDetailBean detailBean;

    /**
     * Lazily creates the single shared instance, so the cell lists, adapters and context last
     * across calls until init or setDetail rebuilds them.
     */
    public static EyeAdaptTable getInstance() {
        if (instance == null) {
            synchronized (EyeLightForm.class) {
                instance = new EyeAdaptTable();
            }
        }
        return instance;
    }

    private static EyeAdaptTable instance;

    private EyeAdaptTable() {

    }


    /**
     * Inflates one tag view without a parent and styles it from the cell's value through
     * bindLabel.
     */
    private View createLabel(CellItem cellItem) {
        View view = inflater.inflate(R.layout.ok_laber, null);
        LinearLayout llLaber = (LinearLayout) view.findViewById(R.id.ll_laber);
        TextView laberView = (TextView) view.findViewById(R.id.tv_laber);
        bindLabel(llLaber, laberView, cellItem);
        return view;
    }

    /**
     * The default branch styles value -1 and any value outside 0–4 as unselected. Value 0 gets the
     * selected look with plain text, and values 1–4 get the selected look with an arrow appended,
     * so a cell "A" with value 2 shows as "A↓".
     */
    private void bindLabel(LinearLayout linearLayout, TextView textView, CellItem cellItem) {
        switch (cellItem.getValue()) {
            default://未选中
                linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line));
                textView.setText(cellItem.getText());
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
                break;
            case 0://选中无变化
                linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                textView.setText(cellItem.getText());
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 1://向上
                linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                textView.setText(cellItem.getText() + "↑");
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 2://向下
                linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                textView.setText(cellItem.getText() + "↓");
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 3://向左
                linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                textView.setText(cellItem.getText() + "←");
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 4://向右
                linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_laber_line_selected));
                textView.setText(cellItem.getText() + "→");
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
        }
    }

    /**
     * Rebuilds the shared lists from scratch, one row per tab. An empty tab array returns before
     * the lists are cleared, so earlier state survives.
     */
    private void buildTable(TableLayout table, final String[] tabs) {
        if (tabs.length <= 0) {
            return;
        }
        // Cleared first because rows are appended, and the index i used below must match the
        // position of the row just added.
        odItems.clear();
        osItems.clear();
        odAdapters.clear();
        osAdapters.clear();

        for (int i = 0; i < tabs.length; i++) {
            // Captured so each click listener knows its own row index.
            final int r = i;
            final String tab = tabs[i];
            View view = inflater.inflate(R.layout.eye_ada_row, null);
            titleView = (TextView) view.findViewById(R.id.eye_ada);
            odFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_laber_od);
            osFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_laber_os);
            titleView.setText(tab);
            // Replaces the plain title set just above with one that has a red asterisk in front.
            titleView.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + tab));

            // Captured along with r so a click can rebuild the row from the same labels.
            final String[] items = getTabArray(tab, tabs);

            if (detailBean == null) {
                // Select index -1 matches no cell, so every cell starts at -1 and the value
                // argument is never used.
                odItems.add(buildItems(items, -1, 1));
                osItems.add(buildItems(items, -1, 1));
            } else {
                // Appends row i to both lists from the bean's saved position and value, or leaves
                // it unselected when the saved position is null.
                fillItems(i, items, detailBean);
            }

            // Handed the list at odItems.get(i), which onTagSelected later edits in place before
            // calling notifyDataChanged.
            final TagAdapter odAdapter = new TagAdapter<CellItem>(odItems.get(i)) {
                @Override
                public View getView(FlowLayout parent, int position, CellItem cellItem) {
                    return createLabel(cellItem);
                }
            };
            odFlowLayout.setAdapter(odAdapter);
            odAdapters.add(odAdapter);

            odFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Returning true tells TagFlowLayout the click was handled here.
                    onTagSelected(odItems, position, r, items, odAdapter);
                    return true;
                }
            });

            final TagAdapter osAdapter = new TagAdapter<CellItem>(osItems.get(i)) {
                @Override
                public View getView(FlowLayout parent, int position, final CellItem cellItem) {
                    return createLabel(cellItem);
                }
            };
            osFlowLayout.setAdapter(osAdapter);
            osAdapters.add(osAdapter);

            osFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onTagSelected(osItems, position, r, items, osAdapter);
                    return true;
                }
            });


            // Rows are added after the header row that refresh adds first.
            table.addView(view);
        }
    }

    /**
     * Advances the tapped cell through the cycle -1 → 0 → 1 → 2 → -1; any other value, such as 3
     * or 4 loaded from a bean, goes to 0. Rows 4 and 5 let several cells be selected at once.
     * Every other row keeps only the tapped cell selected.
     */
    private void onTagSelected(List<List<CellItem>> aimItems, int position, int r, String[] items, TagAdapter adapter) {
        // Fires before any change is made.
        RecordEventHelper.notifyRefresh();
        final List<CellItem> tmpOdItems;
        CellItem oKLaber;
        // The same list object that was handed to the adapter's constructor is edited, so the
        // adapter is redrawn from the changed data.
        tmpOdItems = aimItems.get(r);
        oKLaber = tmpOdItems.get(position);
        int value;
        //滑动情况特殊处理
        if (r == 4 || r == 5) {
            // Rows 4 and 5 change only the tapped cell. With cells [0,-1,2,-1,-1], tapping cell 2
            // gives [0,-1,-1,-1,-1], and tapping cell 1 instead gives [0,0,2,-1,-1].
            switch (oKLaber.getValue()) {
                case -1:
                    value = 0;
                    break;
                case 0:
                    value = 1;
                    break;
                case 1:
                    value = 2;
                    break;
                case 2:
                    value = -1;
                    break;
                default:
                    value = 0;
                    break;
            }

            oKLaber.setValue(value);
            // Puts the same object back at the same index, so the list keeps its order and size.
            tmpOdItems.remove(position);
            tmpOdItems.add(position, oKLaber);

        } else {
            // Single-select rows: the new value comes from the tapped cell's old value, and then
            // every other cell is reset.
            switch (oKLaber.getValue()) {
                case -1:
                    value = 0;
                    break;
                case 0:
                    value = 1;
                    break;
                case 1:
                    value = 2;
                    break;
                case 2:
                    value = -1;
                    break;
                default:
                    value = 0;
                    break;
            }
            // Rebuilt in place. With cells [-1,1,-1,-1], tapping cell 1 gives [-1,2,-1,-1], while
            // tapping cell 3 turns it from -1 to 0 and clears cell 1, giving [-1,-1,-1,0].
            tmpOdItems.clear();
            tmpOdItems.addAll(buildItems(items, position, value));
        }


        // Re-stores the same list at index r, so row order in aimItems is unchanged.
        aimItems.remove(r);
        aimItems.add(r, tmpOdItems);
        // Only this side's adapter for this row is redrawn.
        adapter.notifyDataChanged();
    }

    /**
     * Picks a row's label array by matching its title against tabs in order; the first
     * case-insensitive match wins. Titles at index 4 and 5 share one array, and a title that
     * matches none gets an empty array. Reading tabs[0] through tabs[7] needs at least as many
     * entries as are checked before a match.
     */
    private String[] getTabArray(String tab, String[] tabs) {
        String[] items;
        if (tab.equalsIgnoreCase(tabs[0])) {
            items = context.getResources().getStringArray(R.array.tabs_norm_one);
        } else if (tab.equalsIgnoreCase(tabs[1])) {
            items = context.getResources().getStringArray(R.array.tabs_norm_two);
        } else if (tab.equalsIgnoreCase(tabs[2])) {
            items = context.getResources().getStringArray(R.array.tabs_norm_three);
        } else if (tab.equalsIgnoreCase(tabs[3])) {
            items = context.getResources().getStringArray(R.array.tabs_norm_four);
        } else if (tab.equalsIgnoreCase(tabs[4]) || tab.equalsIgnoreCase(tabs[5])) {
            items = context.getResources().getStringArray(R.array.tabs_norm_five_2);
        } else if (tab.equalsIgnoreCase(tabs[6])) {
            items = context.getResources().getStringArray(R.array.tabs_norm_sex);
        } else if (tab.equalsIgnoreCase(tabs[7])) {
            items = context.getResources().getStringArray(R.array.tabs_norm_seven);
        } else {
            // An empty array makes buildItems return null for that row.
            items = new String[0];
        }
        return items;
    }


    /**
     * Header row whose two buttons reset every row of one side at once.
     */
    private View createHeaderRow() {
        View view = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView odView = (TextView) view.findViewById(R.id.tv_od_normal);
        odView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires before the reset, as in onTagSelected.
                RecordEventHelper.notifyRefresh();
                resetOdNormal();
            }
        });

        TextView osView = (TextView) view.findViewById(R.id.tv_os_normal);
        osView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordEventHelper.notifyRefresh();
                resetOsNormal();
            }
        });
        return view;
    }

    /**
     * Sets every os row so that only its second cell is selected, with value 0 (selected, no
     * arrow). It relies on osItems holding one row per entry of tabs_eye_adapte, as buildTable
     * leaves it. A row whose label array has fewer than two entries ends with nothing selected.
     */
    private void resetOsNormal() {
        String[] tabs = context.getResources().getStringArray(R.array.tabs_eye_adapte);
        for (int i = 0; i < tabs.length; i++) {
            String tab = tabs[i];
            String[] items = getTabArray(tab, tabs);
            // Edits the existing list in place, so the adapter that was given this list is the one
            // redrawn below.
            List<CellItem> cells = osItems.get(i);
            cells.clear();
            cells.addAll(buildItems(items, 1, 0));
            osItems.remove(i);
            osItems.add(i, cells);
        }

        // Every os adapter is redrawn, because every os row was changed.
        for (TagAdapter adapter : osAdapters) {
            adapter.notifyDataChanged();
        }

    }

    /**
     * Does the same as resetOsNormal, but for odItems and odAdapters.
     */
    private void resetOdNormal() {
        String[] tabs = context.getResources().getStringArray(R.array.tabs_eye_adapte);
        for (int i = 0; i < tabs.length; i++) {
            String tab = tabs[i];
            String[] items = getTabArray(tab, tabs);
            List<CellItem> cells = odItems.get(i);
            cells.clear();
            cells.addAll(buildItems(items, 1, 0));
            odItems.remove(i);
            odItems.add(i, cells);
        }
        for (TagAdapter adapter : odAdapters) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * Clears the table and builds the header and then all rows again, which also rebuilds the cell
     * lists and adapters. Before init, tableLayout is null and nothing happens.
     */
    private void refresh() {
        if (tableLayout != null) {
            tableLayout.removeAllViews();
            tableLayout.addView(createHeaderRow());
            String[] tabs = context.getResources().getStringArray(R.array.tabs_eye_adapte);
            buildTable(tableLayout, tabs);
        }
    }

    /**
     * Copies the current selections into the given bean and returns that same object. Fields for a
     * row with nothing selected are left as they were on the bean.
     */
    public OKDetailBean fillBean(OKDetailBean action) {
        for (int i = 0; i < odItems.size(); i++) {
            List<CellItem> odList = odItems.get(i);
            List<CellItem> osList = osItems.get(i);

            // Each case matches one row index in tabs_eye_adapte order; rows 4 and 5 are encoded
            // differently from the others.
            switch (i) {
                // Single-value rows store a 1-based cell index and the cell's value; if more than
                // one cell is selected, the last one wins. Cells [-1,-1,1,-1] on od give
                // base_arc_od "3" and base_arc_value_od "1".
                case 0: {
                    for (int j = 0; j < odList.size(); j++) {
                        CellItem od = odList.get(j);
                        if (od.getValue() >= 0) {
                            action.setBase_arc_od(String.valueOf(j + 1));
                            action.setBase_arc_value_od(String.valueOf(od.getValue()));
                        }
                        // osList is built from the same labels as odList, so index j is in range
                        // for both.
                        CellItem os = osList.get(j);
                        if (os.getValue() >= 0) {
                            action.setBase_arc_os(String.valueOf(j + 1));
                            action.setBase_arc_value_os(String.valueOf(os.getValue()));
                        }
                    }
                }
                break;
                case 1: {
                    for (int j = 0; j < odList.size(); j++) {
                        CellItem od = odList.get(j);
                        if (od.getValue() >= 0) {
                            action.setCenter_contact_od(String.valueOf(j + 1));
                            action.setCenter_contact_value_od(String.valueOf(od.getValue()));
                        }
                        CellItem os = osList.get(j);
                        if (os.getValue() >= 0) {
                            action.setCenter_contact_os(String.valueOf(j + 1));
                            action.setCenter_contact_value_os(String.valueOf(os.getValue()));
                        }
                    }
                }
                break;
                case 2: {
                    for (int j = 0; j < odList.size(); j++) {
                        CellItem od = odList.get(j);
                        if (od.getValue() >= 0) {
                            action.setReverse_arc_od(String.valueOf(j + 1));
                            action.setReverse_arc_value_od(String.valueOf(od.getValue()));
                        }
                        CellItem os = osList.get(j);
                        if (os.getValue() >= 0) {
                            action.setReverse_arc_os(String.valueOf(j + 1));
                            action.setReverse_arc_value_os(String.valueOf(os.getValue()));
                        }
                    }
                }
                break;
                case 3: {
                    for (int j = 0; j < odList.size(); j++) {
                        CellItem od = odList.get(j);
                        if (od.getValue() >= 0) {
                            action.setFixed_arc_od(String.valueOf(j + 1));
                            action.setFixed_arc_value_od(String.valueOf(od.getValue()));
                        }
                        CellItem os = osList.get(j);
                        if (os.getValue() >= 0) {
                            action.setFixed_arc_os(String.valueOf(j + 1));
                            action.setFixed_arc_value_os(String.valueOf(os.getValue()));
                        }
                    }
                }
                break;
                // Multi-select row: cells 0 to 4 add the codes 2,1,3,4,5 to the position string,
                // and each value or "0" is added to the value string. Cells [0,-1,-1,2,-1] give
                // the position "2,,,4," and the values "0,0,0,2,0". This row needs at least five
                // cells.
                case 4: {
                    String od = "";
                    String os = "";
                    String odValue = "";
                    String osValue = "";
                    CellItem odItem = odList.get(0);
                    if (odItem.getValue() >= 0) {
                        od += "2,";
                        odValue += odItem.getValue() + ",";
                    } else {
                        od += ",";
                        odValue += "0,";
                    }
                    odItem = odList.get(1);
                    if (odItem.getValue() >= 0) {
                        od += "1,";
                        odValue += odItem.getValue() + ",";
                    } else {
                        od += ",";
                        odValue += "0,";
                    }
                    odItem = odList.get(2);
                    if (odItem.getValue() >= 0) {
                        od += "3,";
                        odValue += odItem.getValue() + ",";
                    } else {
                        od += ",";
                        odValue += "0,";
                    }
                    odItem = odList.get(3);
                    if (odItem.getValue() >= 0) {
                        od += "4,";
                        odValue += odItem.getValue() + ",";
                    } else {
                        od += ",";
                        odValue += "0,";
                    }
                    // The fifth cell adds no trailing comma. When it is unselected it adds nothing
                    // to the position string but still adds "0" to the value string.
                    odItem = odList.get(4);
                    if (odItem.getValue() >= 0) {
                        od += "5";
                        odValue += odItem.getValue();
                    } else {
                        odValue += "0";
                    }

                    CellItem osItem = osList.get(0);
                    if (osItem.getValue() >= 0) {
                        os += "2,";
                        osValue += osItem.getValue() + ",";
                    } else {
                        os += ",";
                        osValue += "0,";
                    }
                    osItem = osList.get(1);
                    if (osItem.getValue() >= 0) {
                        os += "1,";
                        osValue += osItem.getValue() + ",";
                    } else {
                        os += ",";
                        osValue += "0,";
                    }
                    osItem = osList.get(2);
                    if (osItem.getValue() >= 0) {
                        os += "3,";
                        osValue += osItem.getValue() + ",";
                    } else {
                        os += ",";
                        osValue += "0,";
                    }
                    osItem = osList.get(3);
                    if (osItem.getValue() >= 0) {
                        os += "4,";
                        osValue += osItem.getValue() + ",";
                    } else {
                        os += ",";
                        osValue += "0,";
                    }
                    osItem = osList.get(4);
                    if (osItem.getValue() >= 0) {
                        os += "5";
                        osValue += osItem.getValue();
                    } else {
                        osValue += "0";
                    }

                    // Always written, even when nothing is selected; in that case the position is
                    // ",,,," and the values are "0,0,0,0,0".
                    action.setBlinking_lens_position_od(od);
                    action.setBlinking_lens_position_value_od(odValue);

                    action.setBlinking_lens_position_os(os);
                    action.setBlinking_lens_position_value_os(osValue);
                }
                break;
                // Same encoding as case 4, written to the blinked-lens fields.
                case 5: {
                    String od = "";
                    String os = "";
                    String odValue = "";
                    String osValue = "";
                    CellItem odItem = odList.get(0);
                    if (odItem.getValue() >= 0) {
                        od += "2,";
                        odValue += odItem.getValue() + ",";
                    } else {
                        od += ",";
                        odValue += "0,";
                    }
                    odItem = odList.get(1);
                    if (odItem.getValue() >= 0) {
                        od += "1,";
                        odValue += odItem.getValue() + ",";
                    } else {
                        od += ",";
                        odValue += "0,";
                    }
                    odItem = odList.get(2);
                    if (odItem.getValue() >= 0) {
                        od += "3,";
                        odValue += odItem.getValue() + ",";
                    } else {
                        od += ",";
                        odValue += "0,";
                    }
                    odItem = odList.get(3);
                    if (odItem.getValue() >= 0) {
                        od += "4,";
                        odValue += odItem.getValue() + ",";
                    } else {
                        od += ",";
                        odValue += "0,";
                    }
                    odItem = odList.get(4);
                    if (odItem.getValue() >= 0) {
                        od += "5";
                        odValue += odItem.getValue();
                    } else {
                        odValue += "0";
                    }

                    CellItem osItem = osList.get(0);
                    if (osItem.getValue() >= 0) {
                        os += "2,";
                        osValue += osItem.getValue() + ",";
                    } else {
                        os += ",";
                        osValue += "0,";
                    }
                    osItem = osList.get(1);
                    if (osItem.getValue() >= 0) {
                        os += "1,";
                        osValue += osItem.getValue() + ",";
                    } else {
                        os += ",";
                        osValue += "0,";
                    }
                    osItem = osList.get(2);
                    if (osItem.getValue() >= 0) {
                        os += "3,";
                        osValue += osItem.getValue() + ",";
                    } else {
                        os += ",";
                        osValue += "0,";
                    }
                    osItem = osList.get(3);
                    if (osItem.getValue() >= 0) {
                        os += "4,";
                        osValue += osItem.getValue() + ",";
                    } else {
                        os += ",";
                        osValue += "0,";
                    }
                    osItem = osList.get(4);
                    if (osItem.getValue() >= 0) {
                        os += "5";
                        osValue += osItem.getValue();
                    } else {
                        osValue += "0";
                    }

                    action.setBlinked_lens_position_od(od);
                    action.setBlinked_lens_position_value_od(odValue);

                    action.setBlinked_lens_position_os(os);
                    action.setBlinked_lens_position_value_os(osValue);
                }
                break;
                // Same single-value encoding as cases 0–3, written to the peripheral-arcs fields.
                case 6: {
                    for (int j = 0; j < odList.size(); j++) {
                        CellItem od = odList.get(j);
                        if (od.getValue() >= 0) {
                            action.setPeripheral_arcs_od(String.valueOf(j + 1));
                            action.setPeripheral_arcs_value_od(String.valueOf(od.getValue()));
                        }
                        CellItem os = osList.get(j);
                        if (os.getValue() >= 0) {
                            action.setPeripheral_arcs_os(String.valueOf(j + 1));
                            action.setPeripheral_arcs_value_os(String.valueOf(os.getValue()));
                        }
                    }
                }
                break;
                // Same single-value encoding, written to the activity fields.
                case 7: {
                    for (int j = 0; j < odList.size(); j++) {
                        CellItem od = odList.get(j);
                        if (od.getValue() >= 0) {
                            action.setActivity_od(String.valueOf(j + 1));
                            action.setActivity_value_od(String.valueOf(od.getValue()));
                        }
                        CellItem os = osList.get(j);
                        if (os.getValue() >= 0) {
                            action.setActivity_os(String.valueOf(j + 1));
                            action.setActivity_value_os(String.valueOf(os.getValue()));
                        }
                    }
                }
                break;
            }
        }
        // The caller's object, now updated.
        return action;
    }

    /**
     * Appends the saved state of row position to both odItems and osItems. Single-value rows turn
     * the stored 1-based index into a 0-based select index: base_arc_od "3" with value "1" selects
     * cell 2 with value 1, shown with "↑". Rows 4 and 5 go through buildItemsFromString. A null
     * saved position gives an unselected row.
     */
    private void fillItems(int position, String[] items, OKDetailBean detailBean) {
        switch (position) {
            case 0:
                if (detailBean.getBase_arc_od() != null)
                    odItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getBase_arc_od()) - 1, NumberParser.parseInt(detailBean.getBase_arc_value_od())));
                else
                    odItems.add(buildItems(items, -1, 1));
                if (detailBean.getBase_arc_os() != null)
                    osItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getBase_arc_os()) - 1, NumberParser.parseInt(detailBean.getBase_arc_value_os())));
                else
                    osItems.add(buildItems(items, -1, 1));
                break;
            case 1:
                if (detailBean.getCenter_contact_od() != null)
                    odItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getCenter_contact_od()) - 1, NumberParser.parseInt(detailBean.getCenter_contact_value_od())));
                else
                    odItems.add(buildItems(items, -1, 1));
                if (detailBean.getCenter_contact_os() != null)
                    osItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getCenter_contact_os()) - 1, NumberParser.parseInt(detailBean.getCenter_contact_value_os())));
                else
                    osItems.add(buildItems(items, -1, 1));
                break;
            case 2:
                if (detailBean.getReverse_arc_od() != null)
                    odItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getReverse_arc_od()) - 1, NumberParser.parseInt(detailBean.getReverse_arc_value_od())));
                else
                    odItems.add(buildItems(items, -1, 1));
                if (detailBean.getReverse_arc_os() != null)
                    osItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getReverse_arc_os()) - 1, NumberParser.parseInt(detailBean.getReverse_arc_value_os())));
                else
                    osItems.add(buildItems(items, -1, 1));
                break;
            case 3:
                if (detailBean.getFixed_arc_od() != null)
                    odItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getFixed_arc_od()) - 1, NumberParser.parseInt(detailBean.getFixed_arc_value_od())));
                else
                    odItems.add(buildItems(items, -1, 1));
                if (detailBean.getFixed_arc_os() != null)
                    osItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getFixed_arc_os()) - 1, NumberParser.parseInt(detailBean.getFixed_arc_value_os())));
                else
                    osItems.add(buildItems(items, -1, 1));
                break;
            // Multi-select rows decode the comma strings that fillBean writes for cases 4 and 5.
            case 4:
                if (detailBean.getBlinking_lens_position_od() != null)
                    odItems.add(position, buildItemsFromString(items, detailBean.getBlinking_lens_position_od(), detailBean.getBlinking_lens_position_value_od()));
                else
                    odItems.add(buildItems(items, -1, 1));
                if (detailBean.getBlinking_lens_position_os() != null)
                    osItems.add(position, buildItemsFromString(items, detailBean.getBlinking_lens_position_os(), detailBean.getBlinking_lens_position_value_os()));
                else
                    osItems.add(buildItems(items, -1, 1));
                break;
            case 5:
                if (detailBean.getBlinked_lens_position_od() != null)
                    odItems.add(position, buildItemsFromString(items, detailBean.getBlinked_lens_position_od(), detailBean.getBlinked_lens_position_value_od()));
                else
                    odItems.add(buildItems(items, -1, 1));
                if (detailBean.getBlinked_lens_position_os() != null)
                    osItems.add(position, buildItemsFromString(items, detailBean.getBlinked_lens_position_os(), detailBean.getBlinked_lens_position_value_os()));
                else
                    osItems.add(buildItems(items, -1, 1));
                break;
            case 6:
                if (detailBean.getPeripheral_arcs_od() != null)
                    odItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getPeripheral_arcs_od()) - 1, NumberParser.parseInt(detailBean.getPeripheral_arcs_value_od())));
                else
                    odItems.add(buildItems(items, -1, 1));
                if (detailBean.getPeripheral_arcs_os() != null)
                    osItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getPeripheral_arcs_os()) - 1, NumberParser.parseInt(detailBean.getPeripheral_arcs_value_os())));
                else
                    osItems.add(buildItems(items, -1, 1));
                break;
            case 7:
                if (detailBean.getActivity_od() != null)
                    odItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getActivity_od()) - 1, NumberParser.parseInt(detailBean.getActivity_value_od())));
                else
                    odItems.add(buildItems(items, -1, 1));
                if (detailBean.getActivity_os() != null)
                    osItems.add(position, buildItems(items, NumberParser.parseInt(detailBean.getActivity_os()) - 1, NumberParser.parseInt(detailBean.getActivity_value_os())));
                else
                    osItems.add(buildItems(items, -1, 1));
                break;
        }
    }

    /**
     * Makes one cell per label. Only the cell at index select gets value, and all others get -1. A
     * select outside the array, such as -1, leaves every cell unselected. Null or empty labels
     * give null, not an empty list.
     */
    public List<CellItem> buildItems(String[] items, int select, int value) {
        if (items == null || items.length <= 0) return null;
        List<CellItem> oKLabers = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            String title = items[i];
            CellItem oKLaber = new CellItem();
            oKLaber.setText(title);
            if (i == select) {
                oKLaber.setValue(value);
            } else {
                oKLaber.setValue(-1);
            }
            oKLabers.add(oKLaber);
        }
        return oKLabers;
    }

    /**
     * Reverses the case 4 and 5 encoding of fillBean. Each code found in select picks a cell (2 →
     * cell 0, 1 → cell 1, and 3, 4 and 5 → cells 2, 3 and 4), and that cell's value is read from
     * the value string at the cell's own index. With "2,,,4," and "0,0,0,2,0", cells 0 and 3 are
     * set to 0 and 2, and the rest stay -1. This needs at least five labels when those codes are
     * present.
     */
    public List<CellItem> buildItemsFromString(String[] items, String select, String value) {
        if (items == null || items.length <= 0) return null;
        List<CellItem> oKLabers = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            String title = items[i];
            CellItem oKLaber = new CellItem();
            oKLaber.setText(title);
            // Everything starts unselected, so an empty select string leaves the whole row at -1.
            oKLaber.setValue(-1);
            oKLabers.add(oKLaber);
        }
        if (!TextUtils.isEmpty(select)) {
            // The limit of -1 keeps empty trailing fields, so each field lines up with its cell
            // index.
            String[] valueArray = value.split(",", -1);

            // select is checked with contains, so codes are found anywhere in the string, in any
            // order.
            if (select.contains("2") && valueArray.length > 1 && !TextUtils.isEmpty(valueArray[1])) {
                oKLabers.get(0).setValue(NumberParser.parseInt(valueArray[0]));
            }
            if (select.contains("1") && !TextUtils.isEmpty(valueArray[0]) && valueArray.length > 0) {
                oKLabers.get(1).setValue(NumberParser.parseInt(valueArray[1]));
            }
            if (select.contains("3") && valueArray.length > 2) {
                oKLabers.get(2).setValue(NumberParser.parseInt(valueArray[2]));
            }
            if (select.contains("4") && valueArray.length > 3) {
                oKLabers.get(3).setValue(NumberParser.parseInt(valueArray[3]));
            }
            if (select.contains("5") && valueArray.length > 4) {
                oKLabers.get(4).setValue(NumberParser.parseInt(valueArray[4]));
            }
        }
        return oKLabers;
    }

    /**
     * One tag: its label text and its state value. buildItems and buildItemsFromString always set
     * the value explicitly.
     */
    class CellItem {
        private String text;
        private int value;//-1:未选中；0：选中无变化；1：向上 ；2向下；3向左；4向右

        public String getText() {
            return text;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Sets the inflater and context before refresh, which needs both to build the table.
     */
    public void init(Context context, TableLayout table) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tableLayout = table;
        refresh();
    }

    public void setDetail(OKDetailBean commonBean) {
        this.detailBean = commonBean;
        // Rebuilds with the new bean at once if init has already run; otherwise the bean is used
        // when init builds the table.
        refresh();
    }
}
