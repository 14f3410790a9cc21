/*
 * Turns a flat list of key/value items into two grids of rows, one under an "OD" label strip and
 * one under an "OS" strip, and draws them into a TableLayout as a single inflated header view.
 * setData copies the items, counts and strips the leading index_ items to learn the row count,
 * then consumes each row's keyed values into 14 TableCell objects per side. refreshTable rebuilds
 * the whole view from those rows: the first cells show plain text, and later cells expand into
 * runs of marker columns where a matching position shows an image and optional arrow glyph. init
 * must run before drawing can happen, since it supplies the context, inflater, table and tab-name
 * array, and the single shared instance keeps all of this state between calls.
 */
package app.ui.sd;

import com.telrovik.history.R;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.eye.table.EyeLightForm;

import com.veltevik.net.bean.record.ItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdTableBuilder {

    /**
     * The single shared builder returned by getInstance; its fields persist across init and
     * setData calls.
     */
    private static SdTableBuilder instance;
    private Context context;
    private LayoutInflater inflater;
    private TableLayout table;
    /**
     * Working copy of the caller's items; countIndexItems and takeItemValue remove entries from it
     * as they are read, so after building it holds only items no row asked for.
     */
    private List<ItemBean> items = null;
    /**
     * One list per row, each always holding 14 cells in the fixed order set by buildRowData;
     * fillOdRows reads them by position 0 to 13.
     */
    private List<List<TableCell>> odRows = new ArrayList<>();
    private List<List<TableCell>> osRows = new ArrayList<>();
    /**
     * Group names loaded from resources in init; addTabLabels walks them in order and getTabsFor
     * compares against them by position.
     */
    private String[] sdTabNames = null;
    /**
     * Number of leading index_ items, which is also the number of rows built for each side.
     */
    private int indexCount = 0;

    // A cell's main value and its optional secondary (arrow) value
    class TableCell {
        private String value;
        private String arrow;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getArrow() {
            return arrow;
        }

        public void setArrow(String arrow) {
            this.arrow = arrow;
        }
    }

    private SdTableBuilder() {
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; the
     * constructor is private, so this is the only way to obtain one.
     */
    public static SdTableBuilder getInstance() {
        if (null == instance) {
            synchronized (EyeLightForm.class) {
                instance = new SdTableBuilder();
            }
        }
        return instance;
    }

    /**
     * Must be called before data can be shown, because refreshTable skips drawing while table is
     * null and the drawing methods use inflater, context and sdTabNames. Clearing the rows here
     * means a fresh table draws only the label strips until setData supplies rows.
     */
    public void init(Context context, TableLayout table) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.table = table;
        this.sdTabNames = context.getResources().getStringArray(R.array.tabs_eye_img_sd);
        this.odRows.clear();
        this.osRows.clear();
        refreshTable();
    }

    /**
     * Copying into a CopyOnWriteArrayList lets the later for-each loops remove items while
     * iterating, since its iterator walks a snapshot; it also leaves the caller's list untouched.
     * A null argument makes addAll throw NullPointerException.
     */
    public void setData(List<ItemBean> items) {
        this.items = new CopyOnWriteArrayList<>();
        this.items.addAll(items);
        // Old rows are dropped before building so repeated calls replace the table instead of
        // appending to it.
        odRows.clear();
        osRows.clear();
        buildRows();
        refreshTable();
    }

    /**
     * Counts only the leading run of keys starting with "index_", so those items must come first.
     * Each counted item is removed, so only the value items remain. On an empty list indexCount is
     * zero.
     */
    private void countIndexItems() {
        indexCount = 0;
        if (items.size() <= 0) return;
        for (ItemBean itemBean : items) {
            String key = itemBean.getItem_key();
            if (!key.startsWith("index_")) {
                break;
            }
            indexCount++;
            // Removing during the for-each is allowed here because the list is a
            // CopyOnWriteArrayList, whose iterator keeps reading the snapshot taken when the loop
            // started.
            items.remove(itemBean);
        }
    }


    /**
     * With no leading index_ items no rows are built, both row lists stay empty and the table
     * shows only its label strips.
     */
    private void buildRows() {
        countIndexItems();
        if (indexCount <= 0) return;
        buildRowData();
    }

    /**
     * Builds indexCount rows for OD and then for OS, each with 14 cells whose order fillOdRows and
     * fillOsRows rely on: cells 0 to 4 hold a value only, cells 5 to 13 hold a value plus an
     * arrow. Row i reads keys ending in _(i + 1), so for i = 0 the first cell reads
     * "base_curve_od_1"; a missing key yields "" for that value or arrow.
     */
    private void buildRowData() {
        for (int i = 0; i < indexCount; i++) {
            List<TableCell> cells = new ArrayList<>();
            TableCell cell = new TableCell();
            cell.setValue(takeItemValue(i, "base_curve_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "base_curve_od2"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "diameter_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "degree_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "degree_od2"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "level_central_od"));
            cell.setArrow(takeItemValue(i, "central_value_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "activity_od"));
            cell.setArrow(takeItemValue(i, "activity_type_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "move_degree_od"));
            cell.setArrow(takeItemValue(i, "move_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "stable_degree_od"));
            cell.setArrow(takeItemValue(i, "stability_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "fulores_imaging_od"));
            cell.setArrow(takeItemValue(i, "central_fluorescence_imaging_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "discri_imaging_od"));
            cell.setArrow(takeItemValue(i, "discri_imaging_value_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "side_arc_width_od"));
            cell.setArrow(takeItemValue(i, "curve_with_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "side_arc_tilted_od"));
            cell.setArrow(takeItemValue(i, "curve_raise_od"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "coverage_degree_od"));
            cell.setArrow(takeItemValue(i, "coverage_od"));
            cells.add(cell);
            // The row lists were cleared before building and i rises from 0, so add(i, cells)
            // always appends at the end.
            odRows.add(i, cells);
        }
        for (int i = 0; i < indexCount; i++) {
            List<TableCell> cells = new ArrayList<>();
            TableCell cell = new TableCell();
            cell.setValue(takeItemValue(i, "base_curve_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "base_curve_os2"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "diameter_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "degree_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "degree_os2"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "level_central_os"));
            cell.setArrow(takeItemValue(i, "central_value_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "activity_os"));
            cell.setArrow(takeItemValue(i, "activity_type_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "move_degree_os"));
            cell.setArrow(takeItemValue(i, "move_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "stable_degree_os"));
            cell.setArrow(takeItemValue(i, "stability_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "fulores_imaging_os"));
            cell.setArrow(takeItemValue(i, "central_fluorescence_imaging_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "discri_imaging_os"));
            cell.setArrow(takeItemValue(i, "discri_imaging_value_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "side_arc_width_os"));
            cell.setArrow(takeItemValue(i, "curve_with_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "side_arc_tilted_os"));
            cell.setArrow(takeItemValue(i, "curve_raise_os"));
            cells.add(cell);
            cell = new TableCell();
            cell.setValue(takeItemValue(i, "coverage_degree_os"));
            cell.setArrow(takeItemValue(i, "coverage_os"));
            cells.add(cell);
            osRows.add(i, cells);
        }
    }

    /**
     * Inflates the header layout and fills it in a fixed order: label strips first, then OD rows,
     * then OS rows, each added into its own container found by id.
     */
    private View createHeaderRow() {
        View headView = inflater.inflate(R.layout.rgp_sd_head_row, null);
        headView = addTabLabels(headView);
        headView = fillOdRows(headView);
        headView = fillOsRows(headView);
        return headView;
    }

    /**
     * The OD strip lists "OD" followed by every label of every group in sdTabNames order; the OS
     * strip reuses the same list with only the first entry replaced by "OS", so both strips always
     * have the same length.
     */
    private View addTabLabels(View headView) {
        LinearLayout tabLabel = (LinearLayout) headView.findViewById(R.id.ll_sd_second_tab);
        LinearLayout tabLabel2 = (LinearLayout) headView.findViewById(R.id.ll_sd_second_os_tab);
        List<String> tabs = new ArrayList<>();
        tabs.add("OD");
        for (int i = 0; i < sdTabNames.length; i++) {
            tabs.addAll(Arrays.asList(getTabsFor(sdTabNames[i])));
        }
        for (int i = 0; i < tabs.size(); i++) {
            View tabView = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView tabTextView = (TextView) tabView.findViewById(R.id.tv_second_sd_tab);
            tabTextView.setText(tabs.get(i));
            tabLabel.addView(tabView);
        }
        tabs.remove(0);
        tabs.add(0, "OS");
        for (int i = 0; i < tabs.size(); i++) {
            View tabView = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView tabTextView = (TextView) tabView.findViewById(R.id.tv_second_sd_tab);
            tabTextView.setText(tabs.get(i));
            tabLabel2.addView(tabView);
        }
        return headView;
    }

    private View fillOdRows(View headView) {
        LinearLayout odRowView = (LinearLayout) headView.findViewById(R.id.row_sd_jp_first);
        // Each row container gets a tenth of the screen width left after subtracting 20dp; for
        // example, on a 1080-pixel screen where dp2px returns 60, width is (1080 - 60) / 10 = 102
        // pixels.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20.0F)) / 10;
        for (int i = 0; i < odRows.size(); i++) {
            List<TableCell> cells = odRows.get(i);
            View rowsView = inflater.inflate(R.layout.layout_item_second_ll, null);
            LinearLayout rows = (LinearLayout) rowsView.findViewById(R.id.ll_second_item);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            rows.setLayoutParams(lp);
            View itemView = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView indexTv = (TextView) itemView.findViewById(R.id.tv_second_sd_tab);
            indexTv.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color_slight));
            // Row number label.
            indexTv.setText(ordinalLabel(i));
            rows.addView(itemView);
            // Cells 0 to 4 are shown as plain text in one column each, right after the ordinal
            // label.
            for (int j = 0; j < 5; j++) {
                itemView = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
                TextView itemTv = (TextView) itemView.findViewById(R.id.tv_second_sd_tab);
                itemTv.setText(cells.get(j).getValue());
                rows.addView(itemView);
            }
            // Cell 5 expands into 5 columns via addArrowCells and cells 6 to 13 into 3, 3, 2, 3,
            // 3, 3, 3 and 3 columns via addCells, giving 34 columns per row with the label and
            // five text cells. The cell lists must hold at least 14 entries, which buildRowData
            // guarantees.
            addArrowCells(rows, cells.get(5), 5);
            addCells(rows, cells.get(6), 3);
            addCells(rows, cells.get(7), 3);
            addCells(rows, cells.get(8), 2);
            addCells(rows, cells.get(9), 3);
            addCells(rows, cells.get(10), 3);
            addCells(rows, cells.get(11), 3);
            addCells(rows, cells.get(12), 3);
            addCells(rows, cells.get(13), 3);
            odRowView.addView(rowsView);
        }
        return headView;
    }

    /**
     * Same layout as fillOdRows, applied to osRows and the second row container, so a column
     * change made in one must be mirrored here.
     */
    private View fillOsRows(View headView) {
        LinearLayout osRowView = (LinearLayout) headView.findViewById(R.id.row_sd_jp_second);
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20.0F)) / 10;
        for (int i = 0; i < osRows.size(); i++) {
            List<TableCell> cells = osRows.get(i);
            View rowsView = inflater.inflate(R.layout.layout_item_second_ll, null);
            LinearLayout rows = (LinearLayout) rowsView.findViewById(R.id.ll_second_item);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            rows.setLayoutParams(lp);
            View itemView = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
            TextView indexTv = (TextView) itemView.findViewById(R.id.tv_second_sd_tab);
            indexTv.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color_slight));
            indexTv.setText(ordinalLabel(i));
            rows.addView(itemView);
            for (int j = 0; j < 5; j++) {
                itemView = inflater.inflate(R.layout.layout_item_second_50dp_tab, null);
                TextView itemTv = (TextView) itemView.findViewById(R.id.tv_second_sd_tab);
                itemTv.setText(cells.get(j).getValue());
                rows.addView(itemView);
            }
            addArrowCells(rows, cells.get(5), 5);
            addCells(rows, cells.get(6), 3);
            addCells(rows, cells.get(7), 3);
            addCells(rows, cells.get(8), 2);
            addCells(rows, cells.get(9), 3);
            addCells(rows, cells.get(10), 3);
            addCells(rows, cells.get(11), 3);
            addCells(rows, cells.get(12), 3);
            addCells(rows, cells.get(13), 3);
            osRowView.addView(rowsView);
        }
        return headView;
    }

    // Marks the column whose 1-based position equals the cell value
    private LinearLayout addCells(LinearLayout rows, TableCell cell, int col) {
        for (int i = 0; i < col; i++) {
            String value = cell.getValue();
            View itemView;
            if (value.equals(String.valueOf(i + 1))) {
                itemView = createArrowCell(cell.getArrow());
            } else {
                itemView = createEmptyCell();
            }
            rows.addView(itemView);
        }
        return rows;
    }

    // Value and arrow hold parallel comma-separated lists of 0-based columns and their arrows
    private void addArrowCells(LinearLayout rows, TableCell tableCell, int col) {
        for (int i = 0; i < col; i++) {
            String value = tableCell.getValue();
            String arrow = tableCell.getArrow();
            View itemView;
            // An empty value leaves every column hidden without reading the arrow string.
            if (!TextUtils.isEmpty(value)) {
                List<String> values = Arrays.asList(value.split(","));
                List<String> arrows = Arrays.asList(arrow.split(","));
                int index = values.indexOf(String.valueOf(i));
                if (index >= 0) {
                    itemView = createArrowCell(arrows.get(index));
                } else {
                    itemView = createArrowCell("-1");
                }
            } else {
                itemView = createArrowCell("-1");
            }
            rows.addView(itemView);
        }
    }

    /**
     * Codes "1" to "4" show the image plus an up, down, left or right arrow glyph, and "0" shows
     * the image with the text hidden. Any other code, including null, "" and "-1", falls through
     * to hide the text and set the image GONE.
     */
    private View createArrowCell(String arrow) {
        View arrowView = inflater.inflate(R.layout.layout_item_second_unselected, null);
        TextView tv = (TextView) arrowView.findViewById(R.id.tv_second_sd_tab);
        ImageView img = (ImageView) arrowView.findViewById(R.id.img_selected);
        tv.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
        if (null != arrow) {
            switch (arrow) {
                case "0":
                    tv.setText("");
                    tv.setVisibility(View.INVISIBLE);
                    img.setVisibility(View.VISIBLE);
                    // Each matched case returns at once so the fall-through hiding below applies
                    // only to unmatched codes.
                    return arrowView;
                case "1":
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("↑");
                    img.setVisibility(View.VISIBLE);
                    return arrowView;
                case "2":
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("↓");
                    img.setVisibility(View.VISIBLE);
                    return arrowView;
                case "3":
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("←");
                    img.setVisibility(View.VISIBLE);
                    return arrowView;
                case "4":
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("→");
                    img.setVisibility(View.VISIBLE);
                    return arrowView;
                default:
                    break;
            }
        }
        tv.setVisibility(View.INVISIBLE);
        tv.setText("");
        img.setVisibility(View.GONE);
        return arrowView;
    }

    /**
     * Uses the same layout as createArrowCell but only sets the text colour, so the text and image
     * keep whatever visibility the layout itself defines.
     */
    private View createEmptyCell() {
        View itemView = inflater.inflate(R.layout.layout_item_second_unselected, null);
        TextView itemTv = (TextView) itemView.findViewById(R.id.tv_second_sd_tab);
        itemTv.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
        return itemView;
    }

    /**
     * Does nothing until init has set a table. Otherwise every child is removed before the rebuilt
     * header is added, so each call replaces the previous view instead of stacking another one.
     */
    private void refreshTable() {
        if (null == table) return;
        table.removeAllViews();
        table.addView(createHeaderRow());
    }

    /**
     * Picks the label array for a group by comparing the given name, ignoring case, with
     * sdTabNames entries 0 to 9 in turn; entries 5 and 6 share one array. If no entry matches, an
     * empty array is returned and that group adds no labels.
     */
    private String[] getTabsFor(String type) {
        String[] arrays = new String[0];
        if (type.equalsIgnoreCase(sdTabNames[0])) {
            arrays = context.getResources().getStringArray(R.array.tabs_ods);
        } else if (type.equalsIgnoreCase(sdTabNames[1])) {
            arrays = context.getResources().getStringArray(R.array.tabs_eye_img_one);
        } else if (type.equalsIgnoreCase(sdTabNames[2])) {
            arrays = context.getResources().getStringArray(R.array.tabs_eye_img_two);
        } else if (type.equalsIgnoreCase(sdTabNames[3])) {
            arrays = context.getResources().getStringArray(R.array.tabs_eye_img_three);
        } else if (type.equalsIgnoreCase(sdTabNames[4])) {
            arrays = context.getResources().getStringArray(R.array.tabs_eye_img_four);
        } else if (type.equalsIgnoreCase(sdTabNames[5]) || type.equalsIgnoreCase(sdTabNames[6])) {
            arrays = context.getResources().getStringArray(R.array.tabs_eye_img_five);
        } else if (type.equalsIgnoreCase(sdTabNames[7])) {
            arrays = context.getResources().getStringArray(R.array.tabs_eye_img_six);
        } else if (type.equalsIgnoreCase(sdTabNames[8])) {
            arrays = context.getResources().getStringArray(R.array.tabs_eye_img_sterve);
        } else if (type.equalsIgnoreCase(sdTabNames[9])) {
            arrays = context.getResources().getStringArray(R.array.tabs_eye_img_eight);
        }
        return arrays;
    }

    // Finds the item keyed "<s>_<i + 1>", removes it and returns its value
    private String takeItemValue(int i, String s) {
        String v = "";
        i = i + 1;
        for (ItemBean itemBean : items) {
            String key = s + "_" + i;
            if (itemBean.getItem_key().equals(key)) {
                v = itemBean.getItem_value();
                items.remove(itemBean);
                break;
            }
        }
        return v;
    }

    /**
     * Labels row i with the ordinal of i + 1, for example "1st" or "9th".
     */
    private String ordinalLabel(int i) {
        String label = "";
        switch (i) {
            case 0:
                label = "1st";
                break;
            case 1:
                label = "2nd";
                break;
            case 2:
                label = "3rd";
                break;
            case 3:
                label = "4th";
                break;
            case 4:
                label = "5th";
                break;
            case 5:
                label = "6th";
                break;
            case 6:
                label = "7th";
                break;
            case 7:
                label = "8th";
                break;
            default:
                int n = i + 1;
                String suffix = "th";
                // Numbers ending in 11, 12 or 13 keep "th". For example, i = 20 gives n = 21 and
                // "21st", i = 11 gives n = 12 and "12th", and i = 111 gives n = 112 and "112th"
                // because 112 % 100 is 12.
                if (n % 100 < 11 || n % 100 > 13) {
                    if (n % 10 == 1) {
                        suffix = "st";
                    } else if (n % 10 == 2) {
                        suffix = "nd";
                    } else if (n % 10 == 3) {
                        suffix = "rd";
                    }
                }
                label = n + suffix;
                break;
        }
        return label;
    }
}
