/*
 * Builds a form table with one row per label from a string resource and an OD and an OS edit field
 * per row, prefilled from the map given to setResults. The one shared instance is bound to a
 * TableLayout by init, which draws a header row and then the rows; the header's two actions fill a
 * column with defaults. The fields sit in two parallel lists indexed by row, and collectResults
 * reads them back into a map under fixed keys. On detach the lists and view references are
 * dropped, and on reattach they are rebuilt from the fields' view ids.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.lib.R;
import app.common.lib.event.NormalClickEvent;
import app.common.util.EventBusHost;
import app.common.util.InputWatchers;

import com.renvovik.commonlib.view.RecycleEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MydriasisTable {
    /**
     * OD fields in row order; index i pairs with index i of osLebels, and fillRows refills both
     * lists together.
     */
    private List<EditText> odLebels = new ArrayList<EditText>();
    private List<EditText> osLebels = new ArrayList<EditText>();
    private LayoutInflater mInflater;
    private TableLayout mtTable;
    private static MydriasisTable instance;
    private Context context;
    private Map<String, Object> results;

    private MydriasisTable() {
    }

    /**
     * Clears both lists and then appends one row per label, so afterwards a list index equals the
     * row index below the header. Each label picks its prefill keys by comparing it, ignoring
     * case, with texts[0] to texts[4] in turn, and the first equal label wins. If two labels were
     * equal, both rows would show the earlier row's values, and rows past the fifth start empty.
     */
    private void fillRows(TableLayout table, String[] texts) {
        // view ids for the OD and OS edit texts of each row
        int treaId = 0x1001;
        int osId = 0x2001;


        odLebels.clear();
        osLebels.clear();
        for (String text : texts) {
            View row = mInflater.inflate(R.layout.eye_bottom_row, null);
            TextView tv = (TextView) row.findViewById(R.id.eye_ada);
            EditText etOd = (RecycleEditText) row.findViewById(R.id.et_laber_od);
            etOd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            odLebels.add(etOd);
            EditText etOs = (RecycleEditText) row.findViewById(R.id.et_laber_os);
            etOs.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            osLebels.add(etOs);
            tv.setText(text);
            String tvOd = "", tvOs = "";

            if (null != results) {
                if (text.equalsIgnoreCase(texts[0])) {
                    tvOd = getValue(results, "mydriasis_od_disk");
                    tvOs = getValue(results, "mydriasis_os_disk");
                } else if (text.equalsIgnoreCase(texts[1])) {
                    tvOd = getValue(results, "mydriasis_od_cd");
                    tvOs = getValue(results, "mydriasis_os_cd");
                } else if (text.equalsIgnoreCase(texts[2])) {
                    tvOd = getValue(results, "mydriasis_od_macular");
                    tvOs = getValue(results, "mydriasis_os_macular");
                } else if (text.equalsIgnoreCase(texts[3])) {
                    tvOd = getValue(results, "mydriasis_od_av");
                    tvOs = getValue(results, "mydriasis_os_av");
                } else if (text.equalsIgnoreCase(texts[4])) {
                    tvOd = getValue(results, "mydriasis_od_retina");
                    tvOs = getValue(results, "mydriasis_os_retina");
                }
            }
            // Sequential ids let the attach listener find these fields again by scanning upward
            // from 0x1001 until a lookup returns null; with five labels the OD ids run from 0x1001
            // to 0x1005.
            etOd.setId(treaId);
            etOs.setId(osId);
            etOd.setText(String.valueOf(tvOd));
            etOs.setText(String.valueOf(tvOs));
            InputWatchers.bindChangeWatchers(etOd);
            InputWatchers.bindChangeWatchers(etOs);
            table.addView(row);
            treaId++;
            osId++;
        }
    }

    /**
     * Copies the default strings into the fields by index, so the resource array needs at least as
     * many entries as there are fields; an empty list does nothing.
     */
    private void setDefaultValues(List<EditText> ets) {
        String[] values = context.getResources().getStringArray(R.array.eye_health_check_bottom_default_san);
        if (ets.size() > 0) {
            for (int i = 0; i < ets.size(); i++) {
                ets.get(i).setText(values[i]);
            }
        }

    }

    public static MydriasisTable getInstance() {
        if (null == instance) {
            synchronized (MydriasisTable.class) {
                instance = new MydriasisTable();

            }
        }
        return instance;
    }


    /**
     * Each header action posts a NormalClickEvent before writing defaults into its own column
     * only.
     */
    private View createHeaderRow() {
        View header = mInflater.inflate(R.layout.eye_ada_head_row, null);
        TextView tvOd = (TextView) header
                .findViewById(R.id.tv_od_normal);
        tvOd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHost.getInstance().post(new NormalClickEvent());
                setDefaultValues(odLebels);
            }
        });
        TextView tvOs = (TextView) header.findViewById(R.id.tv_os_normal);
        tvOs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHost.getInstance().post(new NormalClickEvent());
                setDefaultValues(osLebels);
            }
        });
        return header;
    }

    /**
     * Does nothing before init or while detached, because mtTable is null then. Otherwise it
     * rebuilds every row, so the old fields and any text typed into them are replaced.
     */
    private void refreshTable() {
        if (null != mtTable) {
            mtTable.removeAllViews();
            mtTable.addView(createHeaderRow());
            String[] content = context.getResources().getStringArray(R.array.eye_health_check_bottom_san_two);
            fillRows(mtTable, content);
        }

    }

    /**
     * Returns an empty string for a null map or a missing or null value, and the String.valueOf
     * text otherwise, so an Integer 3 becomes "3".
     */
    public String getValue(Map<String, Object> results, String key) {
        if (null != results) {
            Object value = results.get(key);
            return null == value ? "" : String.valueOf(value);
        } else {
            return "";
        }
    }

    public List<EditText> getOdLebels() {
        return odLebels;
    }

    /**
     * Writes each row's trimmed text into params and returns the same map: row 0 goes to the disk
     * keys and row 4 to the retina keys, rows past index 4 are skipped, and with no rows params is
     * unchanged. The keys are the ones fillRows reads, so this output can be passed back to
     * setResults.
     */
    public Map<String, Object> collectResults(Map<String, Object> params) {
        for (int i = 0; i < odLebels.size(); i++) {
            String od_lebel = odLebels.get(i).getText().toString().trim();
            String os_lebel = osLebels.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    params.put("mydriasis_od_disk", od_lebel);
                    params.put("mydriasis_os_disk", os_lebel);
                    break;
                case 1:
                    params.put("mydriasis_od_cd", od_lebel);
                    params.put("mydriasis_os_cd", os_lebel);
                    break;
                case 2:
                    params.put("mydriasis_od_macular", od_lebel);
                    params.put("mydriasis_os_macular", os_lebel);
                    break;
                case 3:
                    params.put("mydriasis_od_av", od_lebel);
                    params.put("mydriasis_os_av", os_lebel);
                    break;
                case 4:
                    params.put("mydriasis_od_retina", od_lebel);
                    params.put("mydriasis_os_retina", os_lebel);
                    break;
            }
        }
        return params;
    }

    public void init(Context c, TableLayout tl) {
        this.mInflater = LayoutInflater.from(c);
        this.context = c;
        this.mtTable = tl;
        // Holds the table and its fields only while it is attached, so the singleton does not
        // keep a finished screen alive.
        tl.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Runs only after a detach has cleared the state; the rows already in the table
                // are kept and found again by id, not redrawn.
                if (null == MydriasisTable.this.mtTable) {
                    MydriasisTable.this.mtTable = (TableLayout) v;
                    MydriasisTable.this.context = v.getContext();
                    mInflater = LayoutInflater.from(v.getContext());
                    EditText od;
                    for (int i = 0; null != (od = (EditText) v.findViewById(0x1001 + i)); i++) {
                        odLebels.add(od);
                        osLebels.add((EditText) v.findViewById(0x2001 + i));
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Ignores any view that is not the current table, so a late detach from a table
                // that init has already replaced leaves the newer one alone.
                if (v == MydriasisTable.this.mtTable) {
                    MydriasisTable.this.mtTable = null;
                    MydriasisTable.this.context = null;
                    mInflater = null;
                    odLebels.clear();
                    osLebels.clear();
                }
            }
        });
        refreshTable();

    }

    public List<EditText> getOsLebels() {
        return osLebels;
    }

    /**
     * Stores the values and redraws at once if a table is attached; otherwise the values take
     * effect at the next init.
     */
    public void setResults(Map<String, Object> results) {
        this.results = results;
        refreshTable();
    }
}
