/*
 * Keeps one shared set of rows for a two-column OD/OS form. init inflates a header plus one row
 * per entry of R.array.eye_health_check_bottom into the given TableLayout, and collects each row's
 * OD and OS inputs into two parallel lists. Values enter the rows from a stored OKDetailBean on
 * every rebuild, or from an OphtBean through showOphtBean, and leave them by row index into either
 * bean type. The header's two buttons reset one column to R.array.eye_health_check_bottom_default.
 * After release the lists are empty, so the fill and show methods change nothing and setDetail
 * only stores its bean.
 */
package com.telrovik.tabPage.eyecheck;

import com.telrovik.history.R;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import app.eye.table.RecordEventHelper;

import com.renvovik.commonlib.view.RecycleEditText;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.patient.OphtBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

public class EyeCheckRowManager {
    /**
     * Parallel lists: index i of each holds row i's OD or OS input, in label order. fillRows
     * clears both together before adding to them.
     */
    private List<EditText> odEditTexts = new ArrayList<>();
    private List<EditText> osEditTexts = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private TableLayout table;
    /**
     * Set only by setDetail. It outlives release and refills the rows on every rebuild.
     */
    private OKDetailBean detail;
    private static EyeCheckRowManager instance;

    private EyeCheckRowManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static EyeCheckRowManager getInstance() {
        if (instance == null) {
            synchronized (EyeCheckRowManager.class) {
                instance = new EyeCheckRowManager();
            }
        }
        return instance;
    }

    /**
     * Each label is compared case-insensitively with labels[0] to labels[3] to choose which detail
     * fields it shows. A label equal to an earlier one therefore shows the earlier row's fields,
     * and a label matching none of the four shows empty inputs.
     */
    private void fillRows(TableLayout layout, String[] labels) {
        odEditTexts.clear();
        osEditTexts.clear();
        // Separate id ranges for the OD and OS inputs of each row
        int odId = 4097;
        int osId = 8193;
        for (String label : labels) {
            // Inflating with a null parent means the row root's layout_* attributes are not
            // applied when it is added to the table.
            View rows = inflater.inflate(R.layout.eye_bottom_row, null);
            TextView eyeAda = (TextView) rows.findViewById(R.id.eye_ada);
            EditText odEt = (RecycleEditText) rows.findViewById(R.id.et_laber_od);
            // setFilters replaces any filters set in XML, so 64 characters is the only length
            // limit on these inputs.
            odEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
            odEditTexts.add(odEt);
            EditText osEt = (RecycleEditText) rows.findViewById(R.id.et_laber_os);
            osEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
            osEditTexts.add(osEt);
            eyeAda.setText(label);

            // The values stay null when there is no detail or the label matches nothing, and
            // setText(null) then shows an empty input.
            String odTxt = null, osTxt = null;
            if (detail != null) {
                if (label.equalsIgnoreCase(labels[0])) {
                    odTxt = detail.getOd_disk();
                    osTxt = detail.getOs_disk();
                } else if (label.equalsIgnoreCase(labels[1])) {
                    odTxt = detail.getOd_cd();
                    osTxt = detail.getOs_cd();
                } else if (label.equalsIgnoreCase(labels[2])) {
                    odTxt = detail.getOd_macular();
                    osTxt = detail.getOs_macular();
                } else if (label.equalsIgnoreCase(labels[3])) {
                    odTxt = detail.getEye_mirror_od_other();
                    osTxt = detail.getEye_mirror_os_other();
                }
            }
            // The ids climb by one per row: row 0 gets 4097 and 8193, and row 2 gets 4099 and
            // 8195.
            odEt.setId(odId);
            osEt.setId(osId);
            odEt.setText(odTxt);
            osEt.setText(osTxt);

            // The watchers are bound after the initial setText, so filling the row from detail
            // does not reach them.
            InputValidators.bindChangeWatchers(odEt);
            InputValidators.bindChangeWatchers(osEt);
            layout.addView(rows);
            odId++;
            osId++;
        }
    }

    /**
     * Assigns defaults[i] to row i, so the default array is read in the same row order as the
     * label array. An empty list is left alone.
     */
    private void resetDefaults(List<EditText> editTextList) {
        String[] defaults = context.getResources().getStringArray(R.array.eye_health_check_bottom_default);
        if (editTextList.size() > 0) {
            for (int i = 0; i < editTextList.size(); i++) {
                editTextList.get(i).setText(defaults[i]);
            }
        }
    }

    private View buildHeaderRow() {
        View inflate = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView odText = (TextView) inflate.findViewById(R.id.tv_od_normal);
        odText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordEventHelper.notifyRefresh();
                resetDefaults(odEditTexts);
            }
        });
        TextView osText = (TextView) inflate.findViewById(R.id.tv_os_normal);
        osText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordEventHelper.notifyRefresh();
                resetDefaults(osEditTexts);
            }
        });
        return inflate;
    }

    /**
     * Removes every child including the old header, then adds a fresh header and rows. fillRows
     * clears the lists first, so they end up matching only the new rows. With no table, before
     * init or after release, nothing happens.
     */
    private void refresh() {
        if (null != table) {
            table.removeAllViews();

            table.addView(buildHeaderRow());

            String[] labels = context.getResources().getStringArray(R.array.eye_health_check_bottom);
            fillRows(table, labels);
        }
    }

    /**
     * Copies trimmed text by row index; rows past index 3 are read but stored nowhere. Example: an
     * OD input of " 0.3 " in row 1 sets opht_od_cd to "0.3". With no rows the bean is returned
     * unchanged.
     */
    public OphtBean fillOphtBean(OphtBean detail) {
        for (int i = 0; i < odEditTexts.size(); i++) {
            String odText = odEditTexts.get(i).getText().toString().trim();
            String osText = osEditTexts.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    detail.setOpht_od_disk(odText);
                    detail.setOpht_os_disk(osText);
                    break;
                case 1:
                    detail.setOpht_od_cd(odText);
                    detail.setOpht_os_cd(osText);
                    break;
                case 2:
                    detail.setOpht_od_macular(odText);
                    detail.setOpht_os_macular(osText);
                    break;
                case 3:
                    detail.setOpht_od_other(odText);
                    detail.setOpht_os_other(osText);
                    break;
            }
        }
        return detail;
    }

    /**
     * Uses the same row-to-field pairs that fillRows reads from detail, so a bean filled here and
     * passed back to setDetail shows the same text in the same rows.
     */
    public OKDetailBean fillOKDetailBean(OKDetailBean detail) {
        for (int i = 0; i < odEditTexts.size(); i++) {
            String odText = odEditTexts.get(i).getText().toString().trim();
            String osText = osEditTexts.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    detail.setOd_disk(odText);
                    detail.setOs_disk(osText);
                    break;
                case 1:
                    detail.setOd_cd(odText);
                    detail.setOs_cd(osText);
                    break;
                case 2:
                    detail.setOd_macular(odText);
                    detail.setOs_macular(osText);
                    break;
                case 3:
                    detail.setEye_mirror_od_other(odText);
                    detail.setEye_mirror_os_other(osText);
                    break;
            }
        }
        return detail;
    }

    /**
     * Replaces context, inflater and table before rebuilding, so any table from an earlier init
     * stops being updated and no longer matches in release.
     */
    public void init(Context c, TableLayout tabLayout) {
        inflater = LayoutInflater.from(c);
        context = c;
        table = tabLayout;
        refresh();
    }

    /**
     * Needs at least four rows. A null bean, or a call after release, leaves the rows untouched.
     */
    public void showOphtBean(OphtBean bean) {
        if(bean != null && !odEditTexts.isEmpty()) {
            EditText odEt = odEditTexts.get(0);
            EditText osEt = osEditTexts.get(0);
            String od1 = bean.getOpht_od_disk();
            String os1 = bean.getOpht_os_disk();
            // A null getter value clears the input, so a template with an empty field blanks that
            // cell.
            odEt.setText(od1);
            osEt.setText(os1);

            String od2 = bean.getOpht_od_cd();
            String os2 = bean.getOpht_os_cd();
            EditText odEt2 = odEditTexts.get(1);
            EditText osEt2 = osEditTexts.get(1);
            odEt2.setText(od2);
            osEt2.setText(os2);

            String od3 = bean.getOpht_od_macular();
            String os3 = bean.getOpht_os_macular();
            EditText odEt3 = odEditTexts.get(2);
            EditText osEt3 = osEditTexts.get(2);
            odEt3.setText(od3);
            osEt3.setText(os3);

            String od4 = bean.getOpht_od_other();
            String os4 = bean.getOpht_os_other();
            EditText odEt4 = odEditTexts.get(3);
            EditText osEt4 = osEditTexts.get(3);
            odEt4.setText(od4);
            osEt4.setText(os4);
        }
    }

    /**
     * Called when the page whose table was given to init is torn down: drops that table, its row
     * inputs, inflater and context, so the shared manager no longer keeps the screen alive. A
     * manager that a later init has pointed at another table is left as it is. The detail stays.
     */
    public void release(TableLayout tabLayout) {
        if (table == tabLayout) {
            inflater = null;
            context = null;
            table = null;
            odEditTexts.clear();
            osEditTexts.clear();
        }
    }

    /**
     * The bean is kept after this call, so a later init on another table also shows its values.
     */
    public void setDetail(OKDetailBean detail) {
        this.detail = detail;
        refresh();
    }
}
