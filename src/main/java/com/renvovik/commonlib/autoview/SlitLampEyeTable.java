/*
 * Builds a ten-row slit lamp form table, one row per label from a string resource, with an OD and
 * an OS edit field per row that can be prefilled from the map given to setResults. The one shared
 * instance is bound to a TableLayout by init, which draws a header whose two actions fill a column
 * with defaults, followed by the rows. The fields are kept in two parallel lists indexed by row.
 * Two methods read them back: collectResults uses the same keys that prefilling reads, and
 * collectSlitResults uses keys prefixed with "slit_". On detach the lists and view references are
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

public class SlitLampEyeTable {
    /**
     * OD fields in row order; index i pairs with index i of osEditTexts, and both lists are
     * cleared and refilled together.
     */
    private List<EditText> odEditTexts = new ArrayList<EditText>();
    private List<EditText> osEditTexts = new ArrayList<EditText>();
    private LayoutInflater inflater;
    private TableLayout tableLayout;
    private static SlitLampEyeTable instance;
    private Context context;
    /**
     * Prefill source; while it is null every field starts empty.
     */
    private Map<String, Object> results;

    private SlitLampEyeTable() {
    }

    /**
     * Clears both lists, then appends one inflated row per label, so a list index always equals
     * the row's position below the header. A label is matched, ignoring case, against texts[0] to
     * texts[9] in turn to choose its keys, and the first equal label wins. Two equal labels would
     * both take the earlier row's values, and any row past the tenth starts empty.
     */
    private void fillRows(TableLayout table, String[] texts) {
        // view ids for the OD and OS edit texts of each row
        int treaId = 0x1001;
        int osId = 0x2001;


        odEditTexts.clear();
        osEditTexts.clear();

        for (String text : texts) {
            View row = inflater.inflate(R.layout.eye_bottom_row, null);
            TextView tv = (TextView) row.findViewById(R.id.eye_ada);
            EditText etOd = (RecycleEditText) row.findViewById(R.id.et_laber_od);
            // Caps each field at 50 characters; the new filter array replaces the filters set by
            // the layout.
            etOd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            odEditTexts.add(etOd);
            EditText etOs = (RecycleEditText) row.findViewById(R.id.et_laber_os);
            etOs.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            osEditTexts.add(etOs);
            tv.setText(text);
            String tvOd = "", tvOs = "";

            if (null != results) {
                if (text.equalsIgnoreCase(texts[0])) {
                    tvOd = getValue(results, "od_eyelid");
                    tvOs = getValue(results, "os_eyelid");
                } else if (text.equalsIgnoreCase(texts[1])) {
                    tvOd = getValue(results, "od_tears");
                    tvOs = getValue(results, "os_tears");
                } else if (text.equalsIgnoreCase(texts[2])) {
                    tvOd = getValue(results, "od_conjunctiva");
                    tvOs = getValue(results, "os_conjunctiva");
                } else if (text.equalsIgnoreCase(texts[3])) {
                    tvOd = getValue(results, "od_cornea");
                    tvOs = getValue(results, "os_cornea");
                } else if (text.equalsIgnoreCase(texts[4])) {
                    tvOd = getValue(results, "od_chamber");
                    tvOs = getValue(results, "os_chamber");
                } else if (text.equalsIgnoreCase(texts[5])) {
                    tvOd = getValue(results, "od_lris");
                    tvOs = getValue(results, "os_lris");
                } else if (text.equalsIgnoreCase(texts[6])) {
                    tvOd = getValue(results, "od_pupil");
                    tvOs = getValue(results, "os_pupil");
                } else if (text.equalsIgnoreCase(texts[7])) {
                    tvOd = getValue(results, "od_crystal");
                    tvOs = getValue(results, "os_crystal");
                } else if (text.equalsIgnoreCase(texts[8])) {
                    tvOd = getValue(results, "od_vitreous");
                    tvOs = getValue(results, "os_vitreous");
                } else if (text.equalsIgnoreCase(texts[9])) {
                    tvOd = getValue(results, "slit_lamp_od_other");
                    tvOs = getValue(results, "slit_lamp_os_other");
                }
            }
            // Gives row i the ids 0x1001 + i and 0x2001 + i; the attach listener depends on these
            // to find the fields, and with ten labels the OD ids end at 0x100A.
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
     * Sets field i to entry i of the defaults array, so that array must have at least as many
     * entries as there are fields; with no fields nothing is read.
     */
    private void setDefaultValues(List<EditText> ets) {
        String[] values = context.getResources().getStringArray(R.array.eye_health_check_light_default);
        if (ets.size() > 0) {
            for (int i = 0; i < ets.size(); i++) {
                ets.get(i).setText(values[i]);
            }
        }

    }

    /**
     * Creates the shared instance on the first call and returns it from then on; it has no table
     * or context until init runs.
     */
    public static SlitLampEyeTable getInstance() {
        if (null == instance) {
            synchronized (SlitLampEyeTable.class) {
                instance = new SlitLampEyeTable();

            }
        }
        return instance;
    }


    /**
     * The header is inflated fresh on every refresh; each of its actions posts a NormalClickEvent
     * and then fills only its own column.
     */
    private View createHeaderRow() {
        View header = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView tvOd = (TextView) header
                .findViewById(R.id.tv_od_normal);
        tvOd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHost.getInstance().post(new NormalClickEvent());
                setDefaultValues(odEditTexts);
            }
        });
        TextView tvOs = (TextView) header
                .findViewById(R.id.tv_os_normal);
        tvOs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHost.getInstance().post(new NormalClickEvent());

                setDefaultValues(osEditTexts);
            }
        });
        return header;
    }

    /**
     * Skipped while no table is held, which is before init and after a detach; otherwise all rows
     * are rebuilt, which replaces the previous fields and anything typed into them.
     */
    private void refreshTable() {
        if (null != tableLayout) {
            tableLayout.removeAllViews();
            tableLayout.addView(createHeaderRow());
            String[] content = context.getResources().getStringArray(R.array.eye_health_check_light);
            fillRows(tableLayout, content);
        }

    }

    /**
     * Gives "" for a null map or a missing or null value, and String.valueOf of the value
     * otherwise, for example 2.5 becomes "2.5".
     */
    public String getValue(Map<String, Object> results, String key) {
        if (null != results) {
            Object value = results.get(key);
            return null == value ? "" : String.valueOf(value);
        } else {
            return "";
        }
    }

    public List<EditText> getOdEditTexts() {
        return odEditTexts;
    }

    /**
     * Puts each row's trimmed OD and OS text into params under keys fixed by row index and returns
     * that same map. For example, row 5 writes od_lris and os_lris, and row 9 writes
     * slit_lamp_od_other and slit_lamp_os_other. These are exactly the keys fillRows reads, so the
     * result can be passed back to setResults. Rows past index 9 are skipped.
     */
    public Map<String, Object> collectResults(Map<String, Object> params) {
        for (int i = 0; i < odEditTexts.size(); i++) {
            String od_lebel = odEditTexts.get(i).getText().toString().trim();
            String os_lebel = osEditTexts.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    params.put("od_eyelid", od_lebel);
                    params.put("os_eyelid", os_lebel);
                    break;
                case 1:
                    params.put("od_tears", od_lebel);
                    params.put("os_tears", os_lebel);
                    break;
                case 2:
                    params.put("od_conjunctiva", od_lebel);
                    params.put("os_conjunctiva", os_lebel);
                    break;
                case 3:
                    params.put("od_cornea", od_lebel);
                    params.put("os_cornea", os_lebel);
                    break;
                case 4:
                    params.put("od_chamber", od_lebel);
                    params.put("os_chamber", os_lebel);
                    break;
                case 5:
                    params.put("od_lris", od_lebel);
                    params.put("os_lris", os_lebel);
                    break;
                case 6:
                    params.put("od_pupil", od_lebel);
                    params.put("os_pupil", os_lebel);
                    break;
                case 7:
                    params.put("od_crystal", od_lebel);
                    params.put("os_crystal", os_lebel);
                    break;
                case 8:
                    params.put("od_vitreous", od_lebel);
                    params.put("os_vitreous", os_lebel);
                    break;
                case 9:
                    params.put("slit_lamp_od_other", od_lebel);
                    params.put("slit_lamp_os_other", os_lebel);
                    break;
            }
        }
        return params;
    }

    /**
     * Binds the shared instance to the given table and draws it immediately, applying any results
     * stored by an earlier setResults.
     */
    public void init(Context c, TableLayout tl) {
        this.inflater = LayoutInflater.from(c);
        this.context = c;
        this.tableLayout = tl;
        // Holds the table and its fields only while it is attached, so the singleton does not
        // keep a finished screen alive.
        tl.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Acts only when a detach has cleared the state. It keeps the rows that are still
                // in the table and collects their fields by id until an OD lookup fails.
                if (null == SlitLampEyeTable.this.tableLayout) {
                    SlitLampEyeTable.this.tableLayout = (TableLayout) v;
                    SlitLampEyeTable.this.context = v.getContext();
                    inflater = LayoutInflater.from(v.getContext());
                    EditText od;
                    for (int i = 0; null != (od = (EditText) v.findViewById(0x1001 + i)); i++) {
                        odEditTexts.add(od);
                        osEditTexts.add((EditText) v.findViewById(0x2001 + i));
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears the state only when the detached view is the table currently held, so a
                // stale table cannot wipe a newer one.
                if (v == SlitLampEyeTable.this.tableLayout) {
                    SlitLampEyeTable.this.tableLayout = null;
                    SlitLampEyeTable.this.context = null;
                    inflater = null;
                    odEditTexts.clear();
                    osEditTexts.clear();
                }
            }
        });
        refreshTable();

    }

    public List<EditText> getOsEditTexts() {
        return osEditTexts;
    }

    /**
     * Walks the same rows as collectResults but writes "slit_"-prefixed keys, so row 0 gives
     * slit_od_eyelid and row 9 gives slit_od_other, not slit_lamp_od_other. fillRows reads none of
     * these keys, so this map does not prefill the table when passed to setResults.
     */
    public Map<String, Object> collectSlitResults(Map<String, Object> params) {
        for (int i = 0; i < odEditTexts.size(); i++) {
            String od_lebel = odEditTexts.get(i).getText().toString().trim();
            String os_lebel = osEditTexts.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    params.put("slit_od_eyelid", od_lebel);
                    params.put("slit_os_eyelid", os_lebel);
                    break;
                case 1:
                    params.put("slit_od_tears", od_lebel);
                    params.put("slit_os_tears", os_lebel);
                    break;
                case 2:
                    params.put("slit_od_conjunctiva", od_lebel);
                    params.put("slit_os_conjunctiva", os_lebel);
                    break;
                case 3:
                    params.put("slit_od_cornea", od_lebel);
                    params.put("slit_os_cornea", os_lebel);
                    break;
                case 4:
                    params.put("slit_od_chamber", od_lebel);
                    params.put("slit_os_chamber", os_lebel);
                    break;
                case 5:
                    params.put("slit_od_lris", od_lebel);
                    params.put("slit_os_lris", os_lebel);
                    break;
                case 6:
                    params.put("slit_od_pupil", od_lebel);
                    params.put("slit_os_pupil", os_lebel);
                    break;
                case 7:
                    params.put("slit_od_crystal", od_lebel);
                    params.put("slit_os_crystal", os_lebel);
                    break;
                case 8:
                    params.put("slit_od_vitreous", od_lebel);
                    params.put("slit_os_vitreous", os_lebel);
                    break;
                case 9:
                    params.put("slit_od_other", od_lebel);
                    params.put("slit_os_other", os_lebel);
                    break;
            }
        }
        return params;
    }

    /**
     * Saves the map and rebuilds the table if one is attached, replacing the current fields with
     * the stored values.
     */
    public void setResults(Map<String, Object> results) {
        this.results = results;
        refreshTable();
    }
}
