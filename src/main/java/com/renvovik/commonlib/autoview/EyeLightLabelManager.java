/*
 * Shows a table of tag rows, one per tab name, where each row has OD and OS flow layouts that list
 * every item name as a tag. The selections live in per-row lists of `LabelItem` for each side,
 * with matching adapters. `init` loads both arrays and renders. `setData` reloads selections from
 * a map, where each selection is stored as the item's index in string form. Clicking a tag selects
 * it alone in its row, the header labels reset a whole side to the first item, and
 * `collectSelections` writes the selected indices back under per-row keys.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.base.R;
import app.common.base.event.DataChangeEvent;
import app.common.util.NumberParser;
import app.common.util.EventBusHost;

import com.renvovik.commonlib.view.ViewClickListener;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.renvovik.commonlib.view.flowlayout.TagAdapter;
import com.renvovik.commonlib.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Eye Light Label Manager
 */
public class EyeLightLabelManager {
    private static EyeLightLabelManager instance;

    private LayoutInflater inflater;

    /**
     * Outer index is the row (tab), inner index is the item name; a state above 0 means selected.
     */
    private List<List<LabelItem>> odItems = new ArrayList<>();
    private List<List<LabelItem>> osItems = new ArrayList<>();
    /**
     * One adapter per row is kept so a reset can refresh every row on a side.
     */
    private List<TagAdapter> odAdapters = new ArrayList<>();
    private List<TagAdapter> osAdapters = new ArrayList<>();

    /**
     * These point only at the most recently built row, since each loop pass overwrites them.
     */
    TextView eyeAdaLabel;
    TagFlowLayout odTagLayout;
    TagFlowLayout osTagLayout;

    private TableLayout tableLayout;
    private String[] tabNames = null;
    private String[] itemNames = null;
    private Context context;
    private Map<String, Object> data;

    private EyeLightLabelManager() {
    }

    public static EyeLightLabelManager getInstance() {
        if (null == instance) {
            synchronized (EyeLightLabelManager.class) {
                instance = new EyeLightLabelManager();
            }
        }
        return instance;
    }

    /**
     * The name arrays are read only here, so `buildRows` depends on `init` having run before any
     * `setData` render.
     */
    public void init(Context context, TableLayout tableLayout) {
        inflater = LayoutInflater.from(context);
        tabNames = context.getResources().getStringArray(R.array.tabs_eye_light);
        itemNames = context.getResources().getStringArray(R.array.tabs_eye_light_item);
        this.context = context;
        this.tableLayout = tableLayout;
        refresh();
    }

    public void setData(Map<String, Object> values) {
        this.data = values;
        refresh();
    }

    private void refresh() {
        if (null != tableLayout) {
            tableLayout.removeAllViews();
            tableLayout.addView(createHeaderRow());
            buildRows(tableLayout);
        }
    }

    private void buildRows(final TableLayout tableLayout) {
        // With no tab names only the header row is shown.
        if (tabNames.length <= 0) return;
        odItems.clear();
        osItems.clear();
        odAdapters.clear();
        osAdapters.clear();
        for (int i = 0; i < tabNames.length; i++) {
            String tabName = tabNames[i];

            View rowView = inflater.inflate(R.layout.eye_ada_row, null);
            this.eyeAdaLabel = (TextView) rowView.findViewById(R.id.eye_ada);
            this.odTagLayout = (TagFlowLayout) rowView.findViewById(R.id.id_laber_od);
            this.osTagLayout = (TagFlowLayout) rowView.findViewById(R.id.id_laber_os);
            this.eyeAdaLabel.setText(tabName);

            // Without data, every row starts with nothing selected, because index -1 matches no
            // item.
            if (null == data)  {
                odItems.add(buildItems(itemNames, -1, 1));
                osItems.add(buildItems(itemNames, -1, 1));
            } else {
                initRowItems(i, itemNames, data);
            }

            // The adapter wraps the exact list object at `odItems[i]`. Clicks and resets refill
            // that same object in place, so `notifyDataChanged` shows the new states.
            final TagAdapter odAdapter = new TagAdapter<LabelItem>(odItems.get(i)) {
                @Override
                public View getView(FlowLayout parent, int position, LabelItem t) {
                    return createLabelView(t);
                }
            };
            this.odTagLayout.setAdapter(odAdapter);
            odAdapters.add(odAdapter);

            // Final copies let each row's listeners act on their own row index.
            final int rowIndex = i;
            final String[] items = itemNames;
            this.odTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    updateLabelSelection(odItems, position, rowIndex, items, odAdapter);
                    return true;
                }
            });

            final TagAdapter osAdapter = new TagAdapter<LabelItem>(osItems.get(i)) {
                @Override
                public View getView(FlowLayout parent, int position, LabelItem t) {
                    return createLabelView(t);
                }
            };
            this.osTagLayout.setAdapter(osAdapter);
            osAdapters.add(osAdapter);

            this.osTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    updateLabelSelection(osItems, position, rowIndex, items, osAdapter);
                    return true;
                }
            });

            tableLayout.addView(rowView);
        }
    }

    /**
     * Computes the new state: 0 or 1 becomes 1, and anything else becomes 0. The row is then
     * rebuilt with only the clicked item at that state. For example, with item 2 selected,
     * clicking item 4 gives item 4 state 1 and item 2 state 0. Clicking a selected item leaves it
     * selected.
     */
    private void updateLabelSelection(List<List<LabelItem>> items,
                                      int position,
                                      int rowIndex,
                                      final String[] itemNames,
                                      TagAdapter adapter) {
        EventBusHost.getInstance().post(new DataChangeEvent());
        List<LabelItem> l = items.get(rowIndex);
        LabelItem labelState = l.get(position);
        int state = labelState.getState();
        int target = 0 == state || 1 == state ? 1 : 0;
        // The row is refilled in place rather than replaced, because the adapter holds this list
        // object. The remove/add pair puts the same object back at the same index.
        l.clear();
        l.addAll(buildItems(itemNames, position, target));
        items.remove(rowIndex);
        items.add(rowIndex, l);
        adapter.notifyDataChanged();
    }

    private View createLabelView(LabelItem t) {
        View inflate = inflater.inflate(R.layout.rgp_light_laber, null);
        LinearLayout layout = (LinearLayout) inflate.findViewById(R.id.ll_laber);
        TextView tvLaber = (TextView) inflate.findViewById(R.id.tv_laber);
        bindLabelStyle(layout, tvLaber, t);
        return inflate;
    }

    /**
     * A stored value is read as an item index, so "3" selects the fourth item. Rows are added in
     * order, so `add(i, …)` here appends, just like the empty-value branch.
     */
    private void initRowItems(int i, String[] itemNames, Map<String, Object> data) {
        String odValue = getValue(data, getOdKey(i));
        if (!TextUtils.isEmpty(odValue)) {
            int selectedIndex = NumberParser.toInt(odValue);
            odItems.add(i, buildItems(itemNames, selectedIndex, 1));
        } else {
            odItems.add(buildItems(itemNames, -1, 1));
        }
        String osValue = getValue(data, getOsKey(i));
        if (!TextUtils.isEmpty(osValue)) {
            int selectedIndex = NumberParser.toInt(osValue);
            osItems.add(i, buildItems(itemNames, selectedIndex, 1));
        } else {
            osItems.add(buildItems(itemNames, -1, 1));
        }
    }

    /**
     * Each header label resets one side and posts a change event first.
     */
    private View createHeaderRow() {
        View headerRow = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView tvOdNormal = (TextView) headerRow.findViewById(R.id.tv_od_normal);
        tvOdNormal.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventBusHost.getInstance().post(new DataChangeEvent());
                resetOdSelections();
            }
        });
        TextView tvOsNormal = (TextView) headerRow.findViewById(R.id.tv_os_normal);
        tvOsNormal.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                EventBusHost.getInstance().post(new DataChangeEvent());
                resetOsSelections();
            }
        });
        return headerRow;
    }

    /**
     * Returns the value stored under key as a string, or an empty string if absent.
     */
    public String getValue(Map<String, Object> data, String key) {
        if (null == data) return "";
        Object value = data.get(key);
        if (null == value) return "";
        return String.valueOf(value);

    }

    /**
     * Maps a row position to its map key, so the tab array's order must match this list. Rows past
     * index 9 get an empty key.
     */
    private String getOdKey(int index) {
        switch (index) {
            case 0:
                return "epithelial_edema_od";
            case 1:
                return "micro_capsule_od";
            case 2:
                return "dyed_cornea_od";
            case 3:
                return "three_nine_cornea_od";
            case 4:
                return "corneal_stroma_od";
            case 5:
                return "corneal_neovascularization_od";
            case 6:
                return "corneal_hyperemia_od";
            case 7:
                return "bulbar_conjunctiva_hyperremia_od";
            case 8:
                return "bulbar_conjunctival_edema_od";
            case 9:
                return "conjunctival_anomaly_od";
        }
        return "";
    }

    private String getOsKey(int index) {
        switch (index) {
            case 0:
                return "epithelial_edema_os";
            case 1:
                return "micro_capsule_os";
            case 2:
                return "dyed_cornea_os";
            case 3:
                return "three_nine_cornea_os";
            case 4:
                return "corneal_stroma_os";
            case 5:
                return "corneal_neovascularization_os";
            case 6:
                return "corneal_hyperemia_os";
            case 7:
                return "bulbar_conjunctiva_hyperremia_os";
            case 8:
                return "bulbar_conjunctival_edema_os";
            case 9:
                return "conjunctival_anomaly_os";
        }
        return "";
    }

    /**
     * Every row on the OS side is refilled in place with item 0 selected. The loop assumes one
     * list per tab name.
     */
    private void resetOsSelections() {
        for (int i = 0; i < tabNames.length; i++) {
            List<LabelItem> normalSelectedItems = osItems.get(i);
            normalSelectedItems.clear();
            // default normal  is selected item ordinal 0
            normalSelectedItems.addAll(buildItems(itemNames, 0, 1));
            osItems.remove(i);
            osItems.add(i, normalSelectedItems);
        }
        for (TagAdapter adapter: osAdapters) {
            adapter.notifyDataChanged();
        }
    }

    private void resetOdSelections() {
        for (int i = 0; i < tabNames.length; i++) {
            List<LabelItem> normalSelectedItems = odItems.get(i);
            normalSelectedItems.clear();
            // default normal  is selected item ordinal 0
            normalSelectedItems.addAll(buildItems(itemNames, 0, 1));
            odItems.remove(i);
            odItems.add(i, normalSelectedItems);
        }
        for (TagAdapter adapter: odAdapters) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * State 0 is shown unselected, and states 1 and 2 are both shown selected.
     */
    class LabelItem {
        private String text;
        private int state;


        public String getText() {
            return text;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * Returns null for a null or empty array. A `selectedIndex` outside the array, such as -1,
     * leaves every item at state 0.
     */
    public List<LabelItem> buildItems(String[] arrays, int selectedIndex, int selectedStatus) {
        if (null == arrays || arrays.length <= 0) return null;
        List<LabelItem> tempList = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            LabelItem item = new LabelItem();
            item.setText(arrays[i]);
            if (i == selectedIndex) item.setState(selectedStatus);
            else item.setState(0);
            tempList.add(item);
        }
        return tempList;
    }

    /**
     * A state other than 0, 1 or 2 matches no case, so the view keeps its inflated look and gets
     * no text.
     */
    private void bindLabelStyle(LinearLayout layout, TextView textView, LabelItem t) {
        switch (t.getState()) {
            case 2:
            case 1: {
                layout.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.shape_laber_line_selected));
                textView.setText(t.getText());
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            }
            case 0:
                layout.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.shape_laber_line));
                textView.setText(t.getText());
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
        }
    }


    /**
     * For each row, writes the selected item's index as a string, e.g. OD row 0 with item 2
     * selected gives `epithelial_edema_od` = "2". A row with no selection leaves its existing key
     * untouched, and if several items were selected the last one wins. The OS list is read with
     * the OD row's length, which holds because both are built from the same item array.
     */
    public Map<String, Object> collectSelections(Map<String, Object> values) {
        for (int i = 0; i < odItems.size(); i++) {
            List<LabelItem> odItemChildren = odItems.get(i);
            List<LabelItem> osItemChildren = osItems.get(i);
            for (int j = 0; j < odItemChildren.size(); j++) {
                if (odItemChildren.get(j).getState() > 0) {
                    values.put(getOdKey(i), String.valueOf(j));
                }
                if (osItemChildren.get(j).getState() > 0) {
                    values.put(getOsKey(i), String.valueOf(j));
                }
            }
        }
        return values;
    }
}
