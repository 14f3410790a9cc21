/*
 * Renders a two-section table, OD then OS, into a TableLayout from an OKTryBean, through a single
 * shared instance that is set up with init and fed with setData. setData copies the bean's flat
 * key/value items and counts the leading "index_" items as the number of records. It then takes
 * nine cells per record and section out of the items by key into odRows and osRows. Each refresh
 * drops every child of the table and rebuilds it: the brand and parameter cell heights are
 * measured from the longest texts, fillTabs adds the header labels, and fillOdRows and fillOsRows
 * add one fixed-width block of cells per record.
 */
package app.ui.sd;

import com.telrovik.history.R;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.eye.table.EyeLightForm;

import com.veltevik.net.bean.record.ItemBean;
import com.veltevik.net.bean.record.OKTryBean;
import com.veltevik.net.bean.record.ParaItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

//表格适配器
public class EyeTableAdapter {
    /**
     * Context, inflater and target table are set only by init, and every view-building method
     * reads them, so nothing can be drawn before init runs.
     */
    private Context context;
    private LayoutInflater inflater;
    private TableLayout table;
    /**
     * The single shared instance handed out by getInstance; its fields carry state from init into
     * later setData calls.
     */
    private static EyeTableAdapter instance;
    /**
     * Working copy of the bean's items, null until setData. trimIndexItems and takeItemValue
     * remove each item they consume, so a key is read at most once per setData.
     */
    private List<ItemBean> items = null;
    /**
     * Parameter entries per section, matched to a record by its brand name in findPara.
     */
    private List<ParaItemBean> odParas = null, osParas = null;
    /**
     * One list of nine TableCells per record for each section; init and setData clear both before
     * anything refills them.
     */
    private List<List<TableCell>> odRows = new ArrayList<>(), osRows = new ArrayList<>();
    /**
     * Read from a resource array in init; each entry selects one group of header labels in
     * getTabLabels.
     */
    private String[] tabNames = null;
    /**
     * indexCount is the record count from trimIndexItems; rowHeight is the pixel height of each
     * brand cell and columnWidth the pixel height of each parameter cell, both recomputed on every
     * build.
     */
    private int indexCount = 0, rowHeight = 0, columnWidth = 0;

    /**
     * One cell group of a record. For the brand cell, index holds the brand name and value stays
     * unset. For the other cells, index says which slot is marked and value what to show there,
     * read as one position by addCells and as comma lists by addSortCells.
     */
    class TableCell {
        private String index, value;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private EyeTableAdapter() {
    }

    /**
     * Header list order is "OD" or "OS", then the labels of each tab name in turn, the same group
     * order in which fillOdRows and fillOsRows add a record's cells.
     */
    private View fillTabs(View rootView) {
        TextView tv_jp = rootView.findViewById(R.id.tv_jp);
        // The corner cell spans the brand height plus the parameter height plus 1dp.
        setCellHeight(tv_jp,
                rowHeight + columnWidth + ScreenUtils.dpToPx(context, 1));

        LinearLayout ll_sd_second_tab = rootView.findViewById(R.id.ll_sd_second_tab);
        LinearLayout ll_sd_second_os_tab = rootView.findViewById(R.id.ll_sd_second_os_tab);
        List<String> od_title = new ArrayList<>();
        od_title.add("OD");
        for (int f = 0; f < tabNames.length; f++) {
            String[] bonds = getTabLabels(tabNames[f]);
            od_title.addAll(Arrays.asList(bonds));
        }
        for (int i = 0; i < od_title.size(); i++) {
            View view_second_50dp_tab;
            TextView tv_second_sd_tab;
            // Position 1 is the brand label that tab entry 0 always yields, and it gets rowHeight
            // like each record's brand cell. Position 2, the parameter label, gets columnWidth,
            // the height addWrapCell gives parameter cells. Other labels keep the layout's own
            // size.
            if (i == 1) {
                view_second_50dp_tab = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
                tv_second_sd_tab = view_second_50dp_tab.findViewById(R.id.tv_second_sd_tab);
                setCellHeight(view_second_50dp_tab, rowHeight);
                setCellHeight(tv_second_sd_tab, rowHeight);
            } else if (i == 2) {
                view_second_50dp_tab = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
                tv_second_sd_tab = view_second_50dp_tab.findViewById(R.id.tv_second_sd_tab);
                setCellHeight(view_second_50dp_tab, columnWidth);
                setCellHeight(tv_second_sd_tab, columnWidth);
            } else {
                view_second_50dp_tab = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
                tv_second_sd_tab = view_second_50dp_tab.findViewById(R.id.tv_second_sd_tab);
            }
            tv_second_sd_tab.setText(od_title.get(i));
            ll_sd_second_tab.addView(view_second_50dp_tab);
        }
        // The OS header reuses the same list with only the first entry swapped from "OD" to "OS",
        // so both sections get identical labels and sizes.
        od_title.remove(0);
        od_title.add(0, "OS");
        for (int i = 0; i < od_title.size(); i++) {
            View view_second_50dp_tab = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView tv_second_sd_tab = view_second_50dp_tab.findViewById(R.id.tv_second_sd_tab);
            if (i == 1) {
                setCellHeight(view_second_50dp_tab, rowHeight);
                setCellHeight(tv_second_sd_tab, rowHeight);
            } else if (i == 2) {
                setCellHeight(view_second_50dp_tab, columnWidth);
                setCellHeight(tv_second_sd_tab, columnWidth);
            }
            tv_second_sd_tab.setText(od_title.get(i));
            ll_sd_second_os_tab.addView(view_second_50dp_tab);
        }
        return rootView;
    }

    //创建排序选取单元格
    private View createSortCell(String value) {
        // Maps a state code to the cell. "0" shows only the image, and "1" to "4" show an up,
        // down, left or right arrow beside the image. Null or any other code, such as the "-1"
        // that addSortCells passes, hides the text and removes the image from layout.
        View view = inflater.inflate(R.layout.layout_item_second_unselected, null);
        TextView textView = view.findViewById(R.id.tv_second_sd_tab);
        ImageView imageView = view.findViewById(R.id.img_selected);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
        if (value != null) {
            if ("0".equals(value)) {
                textView.setText("");
                textView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
            } else if ("1".equals(value)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("\u2191");
                imageView.setVisibility(View.VISIBLE);
            } else if ("2".equals(value)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("\u2193");
                imageView.setVisibility(View.VISIBLE);
            } else if ("3".equals(value)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("\u2190");
                imageView.setVisibility(View.VISIBLE);
            } else if ("4".equals(value)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("\u2192");
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.INVISIBLE);
                textView.setText("");
                imageView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.INVISIBLE);
            textView.setText("");
            imageView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Marks at most one of length slots: the slot whose 1-based position equals the cell's index
     * gets a sort cell with the cell's value, and the rest are blank. Example: index "2" with
     * length 3 gives blank, sort cell, blank; an index of "" or past length marks none.
     */
    private LinearLayout addCells(LinearLayout linearLayout, TableCell tableCell, int length) {
        for (int f = 0; f < length; f++) {
            if (tableCell.getIndex().equals(String.valueOf(f + 1))) {
                linearLayout.addView(createSortCell(tableCell.getValue()));
            } else {
                linearLayout.addView(createBlankCell());
            }
        }
        return linearLayout;
    }

    /**
     * Returns the para of the first entry whose brand equals the given name, or "" when none
     * matches or the list is empty.
     */
    private String findPara(List<ParaItemBean> paraBeans, String brand) {
        if (paraBeans.size() > 0) {
            for (ParaItemBean paraBean : paraBeans) {
                if (paraBean.getBrand().equals(brand)) {
                    return paraBean.getPara();
                }
            }
        }
        return "";
    }

    /**
     * Turns a record's 0-based position into its label; only eight positions have one, so a ninth
     * or later record is labelled "1st" again.
     */
    private String ordinalLabel(int ordinal) {
        switch (ordinal) {
            case 0:
                return "1st";
            case 1:
                return "2nd";
            case 2:
                return "3rd";
            case 3:
                return "4th";
            case 4:
                return "5th";
            case 5:
                return "6th";
            case 6:
                return "7th";
            case 7:
                return "8th";
            default:
                return "1st";
        }
    }

    /**
     * Builds the key from the name, an underscore and the 1-based record number, so index 0 with
     * "base_arc_od" looks up "base_arc_od_1". The first match is removed from items and its value
     * returned; a missing key yields "".
     */
    private String takeItemValue(int index, String strings) {
        String value = "";
        int i = index + 1;
        // Removing inside this for-each is fine because the loop breaks right after, and items is
        // a CopyOnWriteArrayList whose iterator walks a snapshot.
        for (ItemBean bean : items) {
            if (bean.getItem_key().equals(strings + "_" + i)) {
                value = bean.getItem_value();
                items.remove(bean);
                break;
            }
        }
        return value;
    }

    /**
     * For each record, builds nine cells for OD and then for OS: the brand, then eight index/value
     * pairs fetched with the section suffix. fillOdRows and fillOsRows read cells by position 0 to
     * 8, so this order has to stay in step with them.
     */
    private void buildRows() {
        for (int f = 0; f < indexCount; f++) {
            List<TableCell> row = new ArrayList<>();
            TableCell brand = new TableCell();
            // The brand name goes into index; value stays null for this cell.
            brand.setIndex(takeItemValue(f, "brand_od_name"));
            row.add(brand);

            TableCell baseCurve = new TableCell();
            baseCurve.setIndex(takeItemValue(f, "base_arc_od"));
            baseCurve.setValue(takeItemValue(f, "base_arc_value_od"));
            row.add(baseCurve);

            TableCell lensDiameter = new TableCell();
            lensDiameter.setIndex(takeItemValue(f, "center_contact_od"));
            lensDiameter.setValue(takeItemValue(f, "center_contact_value_od"));
            row.add(lensDiameter);

            TableCell reverseBevel = new TableCell();
            reverseBevel.setIndex(takeItemValue(f, "reverse_arc_od"));
            reverseBevel.setValue(takeItemValue(f, "reverse_arc_value_od"));
            row.add(reverseBevel);

            TableCell slowDownRing = new TableCell();
            slowDownRing.setIndex(takeItemValue(f, "fixed_arc_od"));
            slowDownRing.setValue(takeItemValue(f, "fixed_arc_value_od"));
            row.add(slowDownRing);

            TableCell unThawing = new TableCell();
            unThawing.setIndex(takeItemValue(f, "blinking_lens_position_od"));
            unThawing.setValue(takeItemValue(f, "blinking_lens_position_value_od"));
            row.add(unThawing);

            TableCell thawed = new TableCell();
            thawed.setIndex(takeItemValue(f, "blinked_lens_position_od"));
            thawed.setValue(takeItemValue(f, "blinked_lens_position_value_od"));
            row.add(thawed);

            TableCell extrusion = new TableCell();
            extrusion.setIndex(takeItemValue(f, "peripheral_arcs_od"));
            extrusion.setValue(takeItemValue(f, "peripheral_arcs_value_od"));
            row.add(extrusion);

            TableCell palaverLevel = new TableCell();
            palaverLevel.setIndex(takeItemValue(f, "activity_od"));
            palaverLevel.setValue(takeItemValue(f, "activity_value_od"));
            row.add(palaverLevel);

            // odRows was cleared before prepareData ran, so inserting at f appends the records in
            // order.
            odRows.add(f, row);
        }

        for (int f = 0; f < indexCount; f++) {
            List<TableCell> row = new ArrayList<>();
            TableCell brand = new TableCell();
            brand.setIndex(takeItemValue(f, "brand_os_name"));
            row.add(brand);

            TableCell baseCurve = new TableCell();
            baseCurve.setIndex(takeItemValue(f, "base_arc_os"));
            baseCurve.setValue(takeItemValue(f, "base_arc_value_os"));
            row.add(baseCurve);

            TableCell lensDiameter = new TableCell();
            lensDiameter.setIndex(takeItemValue(f, "center_contact_os"));
            lensDiameter.setValue(takeItemValue(f, "center_contact_value_os"));
            row.add(lensDiameter);

            TableCell reverseBevel = new TableCell();
            reverseBevel.setIndex(takeItemValue(f, "reverse_arc_os"));
            reverseBevel.setValue(takeItemValue(f, "reverse_arc_value_os"));
            row.add(reverseBevel);

            TableCell slowDownRing = new TableCell();
            slowDownRing.setIndex(takeItemValue(f, "fixed_arc_os"));
            slowDownRing.setValue(takeItemValue(f, "fixed_arc_value_os"));
            row.add(slowDownRing);

            TableCell unThawing = new TableCell();
            unThawing.setIndex(takeItemValue(f, "blinking_lens_position_os"));
            unThawing.setValue(takeItemValue(f, "blinking_lens_position_value_os"));
            row.add(unThawing);

            TableCell thawed = new TableCell();
            thawed.setIndex(takeItemValue(f, "blinked_lens_position_os"));
            thawed.setValue(takeItemValue(f, "blinked_lens_position_value_os"));
            row.add(thawed);

            TableCell extrusion = new TableCell();
            extrusion.setIndex(takeItemValue(f, "peripheral_arcs_os"));
            extrusion.setValue(takeItemValue(f, "peripheral_arcs_value_os"));
            row.add(extrusion);

            TableCell palaverLevel = new TableCell();
            palaverLevel.setIndex(takeItemValue(f, "activity_os"));
            palaverLevel.setValue(takeItemValue(f, "activity_value_os"));
            row.add(palaverLevel);

            osRows.add(f, row);
        }
    }

    /**
     * For each OD record, adds a block to row_sd_jp_first: ordinal label, brand name, parameter
     * cell, then the eight cell groups with their slot counts, in the header's group order.
     */
    private View fillOdRows(View rootView) {
        LinearLayout linearLayout = rootView.findViewById(R.id.row_sd_jp_first);
        // Each record gets a tenth of the screen width less 20dp. For example, a 1080px screen at
        // 3px per dp gives (1080 - 60) / 10 = 102px.
        int itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 20)) / 10;
        for (int f = 0; f < odRows.size(); f++) {
            List<TableCell> cells = odRows.get(f);
            View itemRoot = inflater.inflate(R.layout.layout_item_second_ll, null);
            LinearLayout ll_second_item = itemRoot.findViewById(R.id.ll_second_item);
            ll_second_item.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

            View view_second_50dp_tab = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView tv_second_sd_tab = view_second_50dp_tab.findViewById(R.id.tv_second_sd_tab);
            // The ordinal label is tinted apart from the data cells.
            tv_second_sd_tab.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color_slight));
            tv_second_sd_tab.setText(ordinalLabel(f));
            ll_second_item.addView(view_second_50dp_tab);

            View view_item_index_No = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView tv_sd_item_index = view_item_index_No.findViewById(R.id.tv_second_sd_tab);
            // Brand cells use rowHeight, the same height fillTabs gives header position 1.
            setCellHeight(view_item_index_No, rowHeight);
            setCellHeight(tv_sd_item_index, rowHeight);
            tv_sd_item_index.setText(cells.get(0).getIndex());
            ll_second_item.addView(view_item_index_No);

            // The brand name is also the key that looks up this record's parameters in odParas.
            addWrapCell(odParas, ll_second_item, cells.get(0).getIndex(), itemWidth);
            addCells(ll_second_item, cells.get(1), 3);
            addCells(ll_second_item, cells.get(2), 3);
            addCells(ll_second_item, cells.get(3), 3);
            addCells(ll_second_item, cells.get(4), 3);
            // Cells 5 and 6 hold comma lists of 0-based positions, so they go through addSortCells
            // with five slots rather than addCells.
            addSortCells(ll_second_item, cells.get(5), 5);
            addSortCells(ll_second_item, cells.get(6), 5);
            addCells(ll_second_item, cells.get(7), 3);
            addCells(ll_second_item, cells.get(8), 3);
            linearLayout.addView(itemRoot);
        }
        return rootView;
    }

    /**
     * Index holds a comma list of 0-based positions and value a parallel comma list of state
     * codes. Each slot shows the state paired with its position, or the hidden "-1" cell. Example:
     * index "0,3", value "1,2" and length 5 give up arrow, hidden, hidden, down arrow, hidden.
     */
    private void addSortCells(LinearLayout linearLayout, TableCell tableCell, int length) {
        for (int f = 0; f < length; f++) {
            String value = tableCell.getIndex();
            String state = tableCell.getValue();
            View view;
            if (!TextUtils.isEmpty(value)) {
                List<String> indexes = Arrays.asList(value.split(","));
                // Value must have an entry at every position the index list uses, since
                // states.get(x) reads the same position; a non-empty index with a null value
                // cannot be split.
                List<String> states = Arrays.asList(state.split(","));
                int x = indexes.indexOf(String.valueOf(f));
                if (x >= 0) {
                    view = createSortCell(states.get(x));
                } else {
                    view = createSortCell("-1");
                }
            } else {
                view = createSortCell("-1");
            }
            linearLayout.addView(view);
        }
    }

    /**
     * Same layout as fillOdRows for OS records, using osParas and the row_sd_jp_second container;
     * the two methods have to change together so both sections keep the same shape.
     */
    private View fillOsRows(View rootView) {
        LinearLayout linearLayout = rootView.findViewById(R.id.row_sd_jp_second);
        int itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 20)) / 10;
        for (int f = 0; f < osRows.size(); f++) {
            List<TableCell> cells = osRows.get(f);
            View itemRoot = inflater.inflate(R.layout.layout_item_second_ll, null);
            LinearLayout ll_second_item = itemRoot.findViewById(R.id.ll_second_item);
            ll_second_item.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

            View view_second_50dp_tab = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView tv_second_sd_tab = view_second_50dp_tab.findViewById(R.id.tv_second_sd_tab);
            tv_second_sd_tab.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color_slight));
            tv_second_sd_tab.setText(ordinalLabel(f));
            ll_second_item.addView(view_second_50dp_tab);

            View view_item_index_No = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView tv_sd_item_index = view_item_index_No.findViewById(R.id.tv_second_sd_tab);
            setCellHeight(view_item_index_No, rowHeight);
            setCellHeight(tv_sd_item_index, rowHeight);
            tv_sd_item_index.setText(cells.get(0).getIndex());
            ll_second_item.addView(view_item_index_No);

            addWrapCell(osParas, ll_second_item, cells.get(0).getIndex(), itemWidth);
            addCells(ll_second_item, cells.get(1), 3);
            addCells(ll_second_item, cells.get(2), 3);
            addCells(ll_second_item, cells.get(3), 3);
            addCells(ll_second_item, cells.get(4), 3);
            addSortCells(ll_second_item, cells.get(5), 5);
            addSortCells(ll_second_item, cells.get(6), 5);
            addCells(ll_second_item, cells.get(7), 3);
            addCells(ll_second_item, cells.get(8), 3);
            linearLayout.addView(itemRoot);
        }
        return rootView;
    }

    /**
     * Shows the record's parameter text with one comma part per paragraph and a blank line between
     * parts; for example "a,b" becomes "a\n\nb". When no para is found, the text from the layout
     * is left as it is.
     */
    private void addWrapCell(List<ParaItemBean> paraBeans, LinearLayout ll,
                             String strings, int itemWidth) {
        String para = findPara(paraBeans, strings);
        View view_second_wrap_tab = inflater.inflate(R.layout.layout_item_second_wrap_tab, null);
        TextView tv_second_sd_tab = view_second_wrap_tab.findViewById(R.id.tv_second_sd_tab);
        if (!TextUtils.isEmpty(para)) {
            String[] strArr;
            strArr = para.split(",");
            String strings1 = "";
            for (int i = 0; i < strArr.length; i++) {
                if (i == (strArr.length - 1)) {
                    strings1 += strArr[i];
                } else {
                    strings1 += strArr[i] + "\n\n";
                }
            }
            tv_second_sd_tab.setText(strings1);
        }
        // The cell is itemWidth wide and columnWidth high, the height measureColumnWidth computed
        // for the longest parameter text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, columnWidth);
        view_second_wrap_tab.setLayoutParams(params);
        ll.addView(view_second_wrap_tab);
    }

    private View buildTable() {
        View rootView = inflater.inflate(R.layout.ok_sd_head_row, null);
        // Both heights must be measured before any fill method runs, because fillTabs, fillOdRows
        // and fillOsRows all read rowHeight and columnWidth.
        measureRowHeight();
        measureColumnWidth();
        rootView = fillTabs(rootView);
        rootView = fillOdRows(rootView);
        rootView = fillOsRows(rootView);
        return rootView;
    }

    /**
     * Compares the name with tabNames in order, ignoring case, and returns the labels of the first
     * match, so a repeated name gets the earlier entry's labels. Entry 0 gives two fixed labels,
     * brand and parameter; entries 3 and 4 share one array, as do 5 and 6. Entries past the ninth,
     * or no match, give no labels.
     */
    private String[] getTabLabels(String tabName) {
        if (tabName.equalsIgnoreCase(tabNames[0])) {
            return new String[]{"品牌", "参数"};
        }
        if (tabName.equalsIgnoreCase(tabNames[1])) {
            return context.getResources().getStringArray(R.array.tabs_norm_one);
        }
        if (tabName.equalsIgnoreCase(tabNames[2])) {
            return context.getResources().getStringArray(R.array.tabs_norm_two);
        }
        if (tabName.equalsIgnoreCase(tabNames[3])) {
            return context.getResources().getStringArray(R.array.tabs_norm_three);
        }
        if (tabName.equalsIgnoreCase(tabNames[4])) {
            return context.getResources().getStringArray(R.array.tabs_norm_three);
        }
        if (tabName.equalsIgnoreCase(tabNames[5])) {
            return context.getResources().getStringArray(R.array.tabs_norm_five);
        }
        if (tabName.equalsIgnoreCase(tabNames[6])) {
            return context.getResources().getStringArray(R.array.tabs_norm_five);
        }
        if (tabName.equalsIgnoreCase(tabNames[7])) {
            return context.getResources().getStringArray(R.array.tabs_norm_sex);
        }
        if (tabName.equalsIgnoreCase(tabNames[8])) {
            return context.getResources().getStringArray(R.array.tabs_norm_seven);
        }
        return new String[0];
    }

    /**
     * An unmarked slot uses the same layout as a sort cell, recoloured only, with its text and
     * image left as the layout defines them.
     */
    private View createBlankCell() {
        View view = inflater.inflate(R.layout.layout_item_second_unselected, null);
        ((TextView) view.findViewById(R.id.tv_second_sd_tab)).setTextColor(ContextCompat.getColor(context, R.color.text_blue));
        return view;
    }

    /**
     * Counts only the leading run of "index_" items and stops at the first other key, so an
     * "index_" item further down is never counted. An empty list leaves indexCount at 0.
     */
    private void trimIndexItems() {
        // Reset first, so a list with no leading "index_" items yields no records.
        indexCount = 0;
        if (items.size() <= 0) {
            return;
        }
        for (ItemBean bean : items) {
            if (bean.getItem_key().startsWith("index_")) {
                indexCount++;
                // Removing while the loop goes on relies on items being a CopyOnWriteArrayList,
                // whose iterator walks the snapshot taken when the loop began.
                items.remove(bean);
            } else {
                break;
            }
        }
    }

    /**
     * Sets columnWidth to the tallest estimate across all records, never below 50dp. Each comma
     * part adds 19dp per started block of six characters (len / 6 + 1), and 18dp separates parts.
     * Example: "abcdefgh,xy" gives 2 * 19 + 18 + 1 * 19 = 75dp, which replaces 50dp.
     */
    private void measureColumnWidth() {
        columnWidth = ScreenUtils.dpToPx(context, 50);
        for (int f = 0; f < odRows.size(); f++) {
            List<TableCell> cells = odRows.get(f);
            String paras = findPara(odParas, cells.get(0).getIndex());
            if (!TextUtils.isEmpty(paras)) {
                int width = 0;
                String[] parts = paras.split(",");
                for (int i = 0; i < parts.length; i++) {
                    int partLen = parts[i].length();
                    width += (partLen / 6 + 1) * ScreenUtils.dpToPx(context, 19);
                    if (i < parts.length - 1) {
                        width += ScreenUtils.dpToPx(context, 18);
                    }
                }
                if (width > columnWidth) {
                    columnWidth = width;
                }
            }
        }
        for (int f = 0; f < osRows.size(); f++) {
            List<TableCell> cells = osRows.get(f);
            String paras = findPara(osParas, cells.get(0).getIndex());
            // The OD loop has an empty check and this one does not, but "" splits into one empty
            // part worth 19dp. That is below the 50dp start, so it changes nothing.
            String[] parts = paras.split(",");
            int width = 0;
            for (int i = 0; i < parts.length; i++) {
                int partLen = parts[i].length();
                width += (partLen / 6 + 1) * ScreenUtils.dpToPx(context, 19);
                if (i < parts.length - 1) {
                    width += ScreenUtils.dpToPx(context, 18);
                }
            }
            if (width > columnWidth) {
                columnWidth = width;
            }
        }
    }

    /**
     * Sets rowHeight starting at 50dp. A brand adds 20dp per full six characters, and only when
     * that exceeds the current height does rowHeight become that amount plus 20dp. Example: an
     * 18-character brand gives 60dp, so rowHeight becomes 80dp; a 15-character brand gives 40dp
     * and leaves 50dp.
     */
    private void measureRowHeight() {
        rowHeight = ScreenUtils.dpToPx(context, 50);
        for (int f = 0; f < odRows.size(); f++) {
            List<TableCell> cells = odRows.get(f);
            String brand = cells.get(0).getIndex();
            if (!TextUtils.isEmpty(brand)) {
                int length = 0;
                length += brand.length() / 6 * ScreenUtils.dpToPx(context, 20);
                if (length > rowHeight) {
                    rowHeight = length + ScreenUtils.dpToPx(context, 20);
                }
            }
        }
        for (int f = 0; f < osRows.size(); f++) {
            List<TableCell> cells = osRows.get(f);
            String brand = cells.get(0).getIndex();
            if (!TextUtils.isEmpty(brand)) {
                int length = 0;
                length += brand.length() / 6 * ScreenUtils.dpToPx(context, 20);
                if (length > rowHeight) {
                    rowHeight = length + ScreenUtils.dpToPx(context, 20);
                }
            }
        }
    }

    /**
     * Gives the view the full parent width and the given pixel height, centred, as LinearLayout
     * params.
     */
    private void setCellHeight(View view, int cellHeight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                cellHeight);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
    }

    /**
     * Rows are built only when at least one "index_" item leads the list; otherwise both row lists
     * stay empty and only the header is drawn.
     */
    private void prepareData() {
        trimIndexItems();
        if (indexCount > 0) {
            buildRows();
        }
    }

    /**
     * Rebuilds the whole table on every call; before init the table is null and nothing happens.
     */
    private void refresh() {
        if (table != null) {
            table.removeAllViews();
            View view = buildTable();
            table.addView(view);
        }
    }

    /**
     * Clearing the rows drops any data set before, so the refresh here draws only the header, and
     * setData has to follow for records to appear.
     */
    public void init(Context context, TableLayout table) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.table = table;
        this.tabNames = this.context.getResources().
                getStringArray(R.array.tabs_eye_adapter_sd);
        odRows.clear();
        osRows.clear();
        refresh();
    }

    public void setData(OKTryBean tryBean) {
        // The bean's items are copied into a new list, so removals during parsing leave the bean's
        // own list untouched.
        items = new CopyOnWriteArrayList<>(); //避免ConcurrentModificationException
        items.addAll(tryBean.getItems());
        odParas = new ArrayList<>();
        odParas.addAll(tryBean.getOd_para_list());
        osParas = new ArrayList<>();
        osParas.addAll(tryBean.getOs_para_list());
        odRows.clear();
        osRows.clear();
        // Rows are parsed before refresh so that the rebuild reads the new records.
        prepareData();
        refresh();
    }

    /**
     * Creates the shared instance on the first call and returns it on every later call.
     */
    public static EyeTableAdapter getInstance() {
        if (instance == null) {
            synchronized (EyeLightForm.class) {
                instance = new EyeTableAdapter();
            }
        }
        return instance;
    }
}
