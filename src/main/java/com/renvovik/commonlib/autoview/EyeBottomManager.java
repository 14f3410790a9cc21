/*
 * Shows a table of paired OD and OS text fields, one row per entry of a string-array resource, and
 * moves their text to and from a map. `init` stores the context and table and renders; `setData`
 * swaps the map and renders again. Each render clears the table, then adds a header row and one
 * row per array entry. In the header, each side's label fills that column with defaults from a
 * second array. An attach listener drops the table and fields on detach, and on re-attach finds
 * the fields again by the sequential ids that rendering gave them.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.base.R;
import app.common.base.event.DataChangeEvent;
import app.common.util.InputWatchers;
import app.common.util.EventBusHost;

import com.renvovik.commonlib.view.RecycleEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 眼部检查
 */
public class EyeBottomManager {
    /**
     * One shared instance, so the table, fields and map it holds outlive any single screen until
     * the detach listener clears them.
     */
    private static EyeBottomManager instance;

    private LayoutInflater inflater;
    private Map<String, Object> data;
    /**
     * OD and OS fields share an index per row. Both lists are filled in the same loop, and the
     * collect and default methods rely on that pairing.
     */
    private List<EditText> odInputs = new ArrayList<>();
    private List<EditText> osInputs = new ArrayList<>();

    private TableLayout tableLayout;
    private Context context;

    private EyeBottomManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static EyeBottomManager getInstance() {
        if (null == instance) {
            synchronized (EyeBottomManager.class) {
                instance = new EyeBottomManager();
            }
        }
        return instance;
    }

    /**
     * Nothing is drawn until this has run, because `refresh` does nothing while no table is held.
     */
    public void init(Context context, TableLayout tableLayout) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tableLayout = tableLayout;
        // Holds the table and its fields only while it is attached, so the singleton does not
        // keep a finished screen alive.
        tableLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // State is rebuilt only after a detach cleared it. Rows are not re-inflated; the
                // existing fields are found by id instead.
                if (null == EyeBottomManager.this.tableLayout) {
                    EyeBottomManager.this.tableLayout = (TableLayout) v;
                    EyeBottomManager.this.context = v.getContext();
                    inflater = LayoutInflater.from(v.getContext());
                    EditText od;
                    // Looks up 0x1001, 0x1002, … for OD and 0x2001, 0x2002, … for OS, and stops at
                    // the first OD id with no view.
                    for (int i = 0; null != (od = (EditText) v.findViewById(0x1001 + i)); i++) {
                        odInputs.add(od);
                        osInputs.add((EditText) v.findViewById(0x2001 + i));
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Only the table currently held is cleared, so detaching an older table after
                // `init` received a newer one changes nothing.
                if (v == EyeBottomManager.this.tableLayout) {
                    EyeBottomManager.this.tableLayout = null;
                    EyeBottomManager.this.context = null;
                    inflater = null;
                    odInputs.clear();
                    osInputs.clear();
                }
            }
        });
        refresh();
    }

    public void setData(Map<String, Object> values) {
        this.data = values;
        refresh();
    }

    /**
     * The header is added before the rows, so table child 0 is the header and row i is child i+1.
     */
    private void refresh() {
        if (null != tableLayout) {
            tableLayout.removeAllViews();
            tableLayout.addView(createHeaderRow());
            // The order of this array sets both the row labels and which map keys each row reads.
            String[] bottoms = context.getResources().getStringArray(R.array.eye_health_check_bottom);
            buildRows(tableLayout, bottoms);
        }
    }

    private void buildRows(final TableLayout tableLayout, String[] items) {
        // Ids start at these values and rise by one per row, matching what the attach listener
        // searches for.
        int period = 0x1001;
        int orphthalogy = 0x2001;
        // Cleared before each rebuild so the lists hold only the fields now in the table.
        odInputs.clear();
        osInputs.clear();
        for (String item : items) {
            View rowView = inflater.inflate(R.layout.eye_bottom_row, null);
            TextView tvTab = (TextView) rowView.findViewById(R.id.eye_ada);
            RecycleEditText etOd = (RecycleEditText) rowView.findViewById(R.id.et_laber_od);
            etOd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            odInputs.add(etOd);
            RecycleEditText etOs = (RecycleEditText) rowView.findViewById(R.id.et_laber_os);
            etOs.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            osInputs.add(etOs);
            tvTab.setText(item);
            String odData = "";
            String osData = "";
            if (null != data) {
                // Rows are matched to keys by case-insensitive text against the first four
                // entries. For example, the second entry reads `od_cd`/`os_cd`. A row whose text
                // equals an earlier entry gets that entry's values.
                if (item.equalsIgnoreCase(items[0])) {
                    odData = getValue(data, "od_disk");
                    osData = getValue(data, "os_disk");
                } else if (item.equalsIgnoreCase(items[1])) {
                    odData = getValue(data, "od_cd");
                    osData = getValue(data, "os_cd");
                } else if (item.equalsIgnoreCase(items[2])) {
                    odData = getValue(data, "od_macular");
                    osData = getValue(data, "os_macular");
                } else if (item.equalsIgnoreCase(items[3])) {
                    odData = getValue(data, "eye_mirror_od_other");
                    osData = getValue(data, "eye_mirror_os_other");
                }
            }

            etOd.setId(period++);
            etOs.setId(orphthalogy++);
            etOd.setText(String.valueOf(odData));
            etOs.setText(String.valueOf(osData));

            // Watchers are bound after the text is set, so filling from the map happens before
            // they are attached.
            InputWatchers.bindChangeWatchers(etOd);
            InputWatchers.bindChangeWatchers(etOs);
            tableLayout.addView(rowView);
        }
    }

    private View createHeaderRow() {
        View headerRow = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView tvOdNormal = (TextView) headerRow.findViewById(R.id.tv_od_normal);
        tvOdNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change event is posted before the fields are overwritten.
                EventBusHost.getInstance().post(new DataChangeEvent());
                fillDefaults(odInputs);
            }
        });
        TextView tvOsNormal = (TextView) headerRow.findViewById(R.id.tv_os_normal);
        tvOsNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHost.getInstance().post(new DataChangeEvent());
                fillDefaults(osInputs);
            }
        });
        return headerRow;
    }

    /**
     * Returns an empty string for a null map or a missing or null value, so `setText` never gets
     * null. Other values pass through `String.valueOf`, so 0.3 becomes "0.3".
     */
    public String getValue(Map<String, Object> data, String key) {
        if (null == data) return "";
        Object value = data.get(key);
        if (null == value) return "";
        return String.valueOf(value);

    }

    /**
     * Returns the live list held by the manager, so later refreshes change what the caller sees.
     */
    public List<EditText> getOdInputs() {
        return odInputs;
    }


    /**
     * Maps rows to keys by position, not text: row 1 with OD text " 0.3 " stores "0.3" under
     * `od_cd`. Rows past index 3 are read but not stored, and the caller's map is changed in place
     * and returned.
     */
    public Map<String, Object> collectOdValues(Map<String, Object> values) {
        for (int i = 0; i < odInputs.size(); i++) {
            String odValue = odInputs.get(i).getText().toString().trim();
            String osValue = osInputs.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    values.put("od_disk", odValue);
                    values.put("os_disk", osValue);
                    break;
                case 1:
                    values.put("od_cd", odValue);
                    values.put("os_cd", osValue);
                    break;
                case 2:
                    values.put("od_macular", odValue);
                    values.put("os_macular", osValue);
                    break;
                case 3:
                    values.put("eye_mirror_od_other", odValue);
                    values.put("eye_mirror_os_other", osValue);
                    break;
            }
        }
        return values;
    }


    public List<EditText> getOsInputs() {
        return osInputs;
    }


    /**
     * Reads the same fields as `collectOdValues` but writes `opht_`-prefixed keys. It covers only
     * rows 0–2, so the fourth row's text is not written here.
     */
    public Map<String, Object> collectOsValues(Map<String, Object> values) {
        for (int i = 0; i < odInputs.size(); i++) {
            String odValue = odInputs.get(i).getText().toString().trim();
            String osValue = osInputs.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    values.put("opht_od_disk", odValue);
                    values.put("opht_os_disk", osValue);
                    break;
                case 1:
                    values.put("opht_od_cd", odValue);
                    values.put("opht_os_cd", osValue);
                    break;
                case 2:
                    values.put("opht_od_macular", odValue);
                    values.put("opht_os_macular", osValue);
                    break;
            }
        }
        return values;
    }

    /**
     * Default i goes to field i. An empty list, as after detach, leaves everything unchanged.
     */
    private void fillDefaults(List<EditText> list) {
        String[] normals = context.getResources().getStringArray(R.array.eye_health_check_bottom_default);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setText(normals[i]);
            }
        }
    }
}
