/*
 * Builds a table of per-eye text inputs, one row per label from the eye_health_check_light string
 * array, with a right-eye (od) and left-eye (os) field in each row, and copies those inputs to and
 * from record beans. One shared instance holds the inflater, context, target table, optional
 * OKDetailBean and two parallel lists of inputs, so every caller sees the same rows. init must run
 * first: it keeps the table and builds the rows, prefilled from the stored OKDetailBean when one
 * is set. The fill and show methods then read or write the inputs by row index, 0 to 9, in the
 * same field order that buildRows uses.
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
import com.veltevik.net.bean.patient.SlitlampBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

public class EyeCheckManager {

    /**
     * The single shared object, so a second init replaces the table and rows for every caller.
     */
    private static EyeCheckManager instance;

    private LayoutInflater inflater;

    private Context context;

    private TableLayout tableLayout;

    private List<EditText> odEditTexts = new ArrayList<>();

    private List<EditText> osEditTexts = new ArrayList<>();

    /**
     * Creates the instance on the first call and returns that same object afterwards; the fill and
     * show methods have no rows until init has run on it.
     */
    public static EyeCheckManager getInstance() {
        if (instance == null) {
            synchronized (EyeCheckManager.class) {
                instance = new EyeCheckManager();
            }
        }
        return instance;
    }

    /**
     * When null, every row is built empty; set through setOkDetail.
     */
    private OKDetailBean okDetail;

    private EyeCheckManager() {
    }

    /**
     * Keeps the context for resource lookups and builds the table at once, so a bean stored
     * earlier through setOkDetail is shown here.
     */
    public void init(Context context, TableLayout tableLayout) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tableLayout = tableLayout;
        reload();
    }

    /**
     * Clears both lists and then adds to both in each pass, so index i in either list is the row
     * for labels[i], which the fill and show methods rely on. Each label is matched in order with
     * equalsIgnoreCase, and the first match chooses the fields, so a repeated label reads the
     * fields of its first copy, and labels after the tenth stay empty. Example: the third label
     * stops at labels[2] and reads the conjunctiva getters.
     */
    private void buildRows(TableLayout tableLayout, String[] labels) {
        odEditTexts.clear();
        osEditTexts.clear();
        // separate id ranges for the right-eye and left-eye inputs
        int odRowId = 4097;
        // Both ids rise by one per row: the first row gets 4097 and 8193, the second 4098 and
        // 8194.
        int osRowId = 8193;
        for (String value : labels) {
            View rowView = inflater.inflate(R.layout.eye_bottom_row, null);
            TextView tvAda = rowView.findViewById(R.id.eye_ada);
            EditText et_od = (RecycleEditText) rowView.findViewById(R.id.et_laber_od);
            // setFilters replaces any filters from the layout; input is capped at 64 characters.
            et_od.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
            odEditTexts.add(et_od);
            EditText et_os = (RecycleEditText) rowView.findViewById(R.id.et_laber_os);
            et_os.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
            osEditTexts.add(et_os);
            tvAda.setText(value);
            String od=null;
            String os=null;
            // Without a bean, od and os stay null, and setText(null) leaves the field empty.
            if(okDetail!=null) {
                if (value.equalsIgnoreCase(labels[0])) {   //眼睑
                    od=okDetail.getOd_eyelid();
                    os=okDetail.getOs_eyelid();
                }else if (value.equalsIgnoreCase(labels[1])) {  //泪器
                    od=okDetail.getOd_tears();
                    os=okDetail.getOs_tears();
                }else if (value.equalsIgnoreCase(labels[2])) {  //结膜
                    od=okDetail.getOd_conjunctiva();
                    os=okDetail.getOs_conjunctiva();
                }else if (value.equalsIgnoreCase(labels[3])) {  //角膜
                    od=okDetail.getOd_cornea();
                    os=okDetail.getOs_cornea();
                }else if (value.equalsIgnoreCase(labels[4])) {  //前房
                    od=okDetail.getOd_chamber();
                    os=okDetail.getOs_chamber();
                }else if (value.equalsIgnoreCase(labels[5])) {  //虹膜
                    od=okDetail.getOd_lris();
                    os=okDetail.getOs_lris();
                }else if (value.equalsIgnoreCase(labels[6])) {  //瞳孔
                    od=okDetail.getOd_pupil();
                    os=okDetail.getOs_pupil();
                }else if (value.equalsIgnoreCase(labels[7])) {  //晶体
                    od=okDetail.getOd_crystal();
                    os=okDetail.getOs_crystal();
                }else if (value.equalsIgnoreCase(labels[8])) {  //玻璃体
                    od=okDetail.getOd_vitreous();
                    os=okDetail.getOs_vitreous();
                }else if (value.equalsIgnoreCase(labels[9])) {  //其他
                    od=okDetail.getSlit_lamp_od_other();
                    os=okDetail.getSlit_lamp_os_other();
                }

            }

            et_od.setId(odRowId);
            et_os.setId(osRowId);
            et_od.setText(od);
            et_os.setText(os);
            InputValidators.bindChangeWatchers(et_od);
            InputValidators.bindChangeWatchers(et_os);
            // The head row that reload inserts comes first, so table child i+1 holds list index i.
            tableLayout.addView(rowView);
            odRowId++;
            osRowId++;
        }
    }

    /**
     * Does nothing until init has supplied a table. Otherwise it rebuilds the head row and all
     * data rows, and text the user typed is discarded.
     */
    private void reload() {
        if (tableLayout != null) {
            tableLayout.removeAllViews();
            tableLayout.addView(createHeadRow());
            String gen[] = context.getResources().getStringArray(R.array.eye_health_check_light);
            buildRows(tableLayout, gen);
        }
    }

    /**
     * Writes defaults[i] into row i of one eye's list, so the defaults array needs at least as
     * many entries as there are rows; an empty list changes nothing.
     */
    private void resetDefaults(List<EditText> editTexts) {
        String[] sdefaults = context.getResources().getStringArray(R.array.eye_health_check_light_default);
        if (editTexts.size() > 0) {
            for (int i=0; i < editTexts.size(); i++) {
                editTexts.get(i).setText(sdefaults[i]);
            }
        }
    }

    /**
     * Each button resets only its own eye's column, after calling RecordEventHelper.notifyRefresh.
     * The listeners read the list fields when clicked, and those lists are refilled in place, so
     * after a reload they reset the new rows.
     */
    private View createHeadRow() {
        View rowView = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView tvOdNormal = rowView.findViewById(R.id.tv_od_normal);
        tvOdNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordEventHelper.notifyRefresh();
                resetDefaults(odEditTexts);
            }
        });
        TextView tvOsNormal = rowView.findViewById(R.id.tv_os_normal);
        tvOsNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordEventHelper.notifyRefresh();
                resetDefaults(osEditTexts);
            }
        });
        return rowView;
    }

    /**
     * Copies the trimmed text of row i into the slit_* setters for index i (0 eyelid through 9
     * other) and returns the same bean. An empty field gives "" rather than null, and rows after
     * index 9 are ignored.
     */
    public SlitlampBean fillSlitlampBean(SlitlampBean bean) {
        for (int i = 0; i < odEditTexts.size(); ++i) {
            String od = odEditTexts.get(i).getText().toString().trim();
            String os = osEditTexts.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    bean.setSlit_od_eyelid(od);
                    bean.setSlit_os_eyelid(os);
                    break;
                case 1:
                    bean.setSlit_od_tears(od);
                    bean.setSlit_os_tears(os);
                    break;
                case 2:
                    bean.setSlit_od_conjunctiva(od);
                    bean.setSlit_os_conjunctiva(os);
                    break;
                case 3:
                    bean.setSlit_od_cornea(od);
                    bean.setSlit_os_cornea(os);
                    break;
                case 4:
                    bean.setSlit_od_chamber(od);
                    bean.setSlit_os_chamber(os);
                    break;
                case 5:
                    bean.setSlit_od_lris(od);
                    bean.setSlit_os_lris(os);
                    break;
                case 6:
                    bean.setSlit_od_pupil(od);
                    bean.setSlit_os_pupil(os);
                    break;
                case 7:
                    bean.setSlit_od_crystal(od);
                    bean.setSlit_os_crystal(os);
                    break;
                case 8:
                    bean.setSlit_od_vitreous(od);
                    bean.setSlit_os_vitreous(os);
                    break;
                case 9:
                    bean.setSlit_od_other(od);
                    bean.setSlit_os_other(os);
                    break;
            }
        }
        return bean;
    }

    /**
     * Uses the same index mapping, but writes into OKDetailBean. Index 9 goes to the
     * slit_lamp_*_other fields, the same ones buildRows reads for the tenth label, so passing this
     * bean back to setOkDetail restores the same text.
     */
    public OKDetailBean fillOkDetailBean(OKDetailBean bean) {
        String od;
        String os;
        for (int i = 0; i < odEditTexts.size(); ++i) {
            od = odEditTexts.get(i).getText().toString().trim();
            os = osEditTexts.get(i).getText().toString().trim();
            switch (i) {
                case 0:
                    bean.setOd_eyelid(od);
                    bean.setOs_eyelid(os);
                    break;
                case 1:
                    bean.setOd_tears(od);
                    bean.setOs_tears(os);
                    break;
                case 2:
                    bean.setOd_conjunctiva(od);
                    bean.setOs_conjunctiva(os);
                    break;
                case 3:
                    bean.setOd_cornea(od);
                    bean.setOs_cornea(os);
                    break;
                case 4:
                    bean.setOd_chamber(od);
                    bean.setOs_chamber(os);
                    break;
                case 5:
                    bean.setOd_lris(od);
                    bean.setOs_lris(os);
                    break;
                case 6:
                    bean.setOd_pupil(od);
                    bean.setOs_pupil(os);
                    break;
                case 7:
                    bean.setOd_crystal(od);
                    bean.setOs_crystal(os);
                    break;
                case 8:
                    bean.setOd_vitreous(od);
                    bean.setOs_vitreous(os);
                    break;
                case 9:
                    bean.setSlit_lamp_od_other(od);
                    bean.setSlit_lamp_os_other(os);
                    break;
            }
        }
        return bean;
    }

    /**
     * Writes the bean into rows 0 to 9 by fixed index, without trimming. A null bean changes
     * nothing, and each list must hold at least ten rows.
     */
    public void showSlitlampBean(SlitlampBean bean) {
        if (bean != null) {
            EditText odEditText = null;
            EditText osEditText = null;
            String od = null;
            String os = null;
            //眼睑
            odEditText = odEditTexts.get(0);
            osEditText = osEditTexts.get(0);
            od = bean.getSlit_od_eyelid();
            os = bean.getSlit_os_eyelid();
            odEditText.setText(od);
            osEditText.setText(os);

            //泪器
            od = bean.getSlit_od_tears();
            os = bean.getSlit_os_tears();
            odEditText = odEditTexts.get(1);
            osEditText = osEditTexts.get(1);
            odEditText.setText(od);
            osEditText.setText(os);


            //结膜
            od = bean.getSlit_od_conjunctiva();
            os = bean.getSlit_os_conjunctiva();
            odEditText = odEditTexts.get(2);
            osEditText = osEditTexts.get(2);
            odEditText.setText(od);
            osEditText.setText(os);


            //角膜
            od = bean.getSlit_od_cornea();
            os = bean.getSlit_os_cornea();
            odEditText = odEditTexts.get(3);
            osEditText = osEditTexts.get(3);
            odEditText.setText(od);
            osEditText.setText(os);


            //前房
            od = bean.getSlit_od_chamber();
            os = bean.getSlit_os_chamber();
            odEditText = odEditTexts.get(4);
            osEditText = osEditTexts.get(4);
            odEditText.setText(od);
            osEditText.setText(os);


            //虹膜
            od = bean.getSlit_od_lris();
            os = bean.getSlit_os_lris();
            odEditText = odEditTexts.get(5);
            osEditText = osEditTexts.get(5);
            odEditText.setText(od);
            osEditText.setText(os);


            //瞳孔
            od = bean.getSlit_od_pupil();
            os = bean.getSlit_os_pupil();
            odEditText = odEditTexts.get(6);
            osEditText = osEditTexts.get(6);
            odEditText.setText(od);
            osEditText.setText(os);

            //晶体
            od = bean.getSlit_od_crystal();
            os = bean.getSlit_os_crystal();
            odEditText = odEditTexts.get(7);
            osEditText = osEditTexts.get(7);
            odEditText.setText(od);
            osEditText.setText(os);

            //玻璃体
            od = bean.getSlit_od_vitreous();
            os = bean.getSlit_os_vitreous();
            odEditText = odEditTexts.get(8);
            osEditText = osEditTexts.get(8);
            odEditText.setText(od);
            osEditText.setText(os);

            //其他
            od = bean.getSlit_od_other();
            os = bean.getSlit_os_other();
            odEditText = odEditTexts.get(9);
            osEditText = osEditTexts.get(9);
            odEditText.setText(od);
            osEditText.setText(os);

        }
    }

    /**
     * Stores the bean and rebuilds the table, which replaces typed text with the bean's values.
     * Before init the table is null, so the bean is only kept until the next init.
     */
    public void setOkDetail(OKDetailBean bean) {
        okDetail=bean;
        reload();
    }
}
