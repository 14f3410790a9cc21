/*
 * Fills a TableLayout with a header row and one row per title in tabs_eye_bottom, each with an OD
 * and an OS text input, and reads the typed values back into a bean. The type string chooses the
 * source: "type_rgp" reads from the stored RGPDetail, and anything else reads from the stored
 * OKDetailBean. addRows keeps the inputs in row order in odEdits and osEdits. fillOkBean,
 * fillRgpDetail and the header's default-fill clicks all work on those lists by index. init must
 * run first, and setDetails then redraws with the stored values.
 */
package app.eye.table;

import com.telrovik.history.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvovik.commonlib.view.RecycleEditText;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

import java.util.ArrayList;
import java.util.List;

public class RgpDetailTable {

    private static RgpDetailTable instance;
    private LayoutInflater inflater;
    private Context context;
    private RGPDetail rgpDetail;
    /**
     * Must be non-null once a build runs, since addRows calls equals on it.
     */
    private String type;
    private OKDetailBean okDetailBean;
    /**
     * OD inputs in row order: index i is the row for heads[i]. The list is rebuilt on every
     * refresh.
     */
    private List<EditText> odEdits = new ArrayList<>();
    private List<EditText> osEdits = new ArrayList<>();
    private TableLayout table;

    private RgpDetailTable() {
    }

    public static RgpDetailTable getInstance() {
        if (instance == null) {
            synchronized (RgpDetailTable.class) {
                instance = new RgpDetailTable();
            }
        }
        return instance;
    }

    /**
     * Clears both input lists first so they hold only the views added in this build. Otherwise the
     * indexes used by fillOkBean would point at rows from an earlier build.
     */
    private void addRows(final TableLayout table, String[] heads) {
        odEdits.clear();
        osEdits.clear();
        // distinct view ids for the OD and OS inputs of each row
        int odID = 0x1001;
        int osId = 0x2001;
        for (String it:heads) {
            View view = inflater.inflate(R.layout.eye_bottom_row,null);
            TextView tv = view.findViewById(R.id.eye_ada);
            RecycleEditText odEt =view.findViewById(R.id.et_laber_od);
            odEdits.add(odEt);
            RecycleEditText osEt = view.findViewById(R.id.et_laber_os);
            osEdits.add(osEt);
            tv.setText(it);

            // Both values stay null for a title past heads[5] or when the chosen kind of detail is
            // absent, so those inputs get null text.
            String od = null, os = null;
            if (type.equals("type_rgp")){
                if (rgpDetail != null){
                    if (it.equalsIgnoreCase(heads[0])) {
                        od = rgpDetail.getDisk_od();
                        os = rgpDetail.getDisk_os();
                    } else if (it.equalsIgnoreCase(heads[1])) {
                        od = rgpDetail.getCd_od();
                        os = rgpDetail.getCd_os();
                    } else if (it.equalsIgnoreCase(heads[2])) {
                        od = rgpDetail.getRim_od();
                        os = rgpDetail.getRim_os();
                    } else if (it.equalsIgnoreCase(heads[3])) {
                        od = rgpDetail.getPeripheral_od();
                        os = rgpDetail.getPeripheral_os();
                    } else if (it.equalsIgnoreCase(heads[4])) {
                        od = rgpDetail.getAv_od();
                        os = rgpDetail.getAv_os();
                    } else if (it.equalsIgnoreCase(heads[5])) {
                        od = rgpDetail.getMacular_od();
                        os = rgpDetail.getMacular_os();
                    }
                }
            } else {
                if (okDetailBean != null){
                    if (it.equalsIgnoreCase(heads[0])) {
                        od = okDetailBean.getDisk_od();
                        os = okDetailBean.getDisk_os();
                    } else if (it.equalsIgnoreCase(heads[1])) {
                        od = okDetailBean.getCd_od();
                        os = okDetailBean.getCd_os();
                    } else if (it.equalsIgnoreCase(heads[2])) {
                        od = okDetailBean.getRim_od();
                        os = okDetailBean.getRim_os();
                    } else if (it.equalsIgnoreCase(heads[3])) {
                        od = okDetailBean.getPeripheral_od();
                        os = okDetailBean.getPeripheral_os();
                    } else if (it.equalsIgnoreCase(heads[4])) {
                        od = okDetailBean.getAv_od();
                        os = okDetailBean.getAv_os();
                    } else if (it.equalsIgnoreCase(heads[5])) {
                        od = okDetailBean.getMacular_od();
                        os = okDetailBean.getMacular_os();
                    }
                }
            }


            odEt.setId(odID);
            osEt.setId(osId);
            odEt.setText(od);
            osEt.setText(os);
            // Watchers are bound after the initial setText calls, so the stored values are written
            // before any watcher is attached.
            InputValidators.bindChangeWatchers(odEt);
            InputValidators.bindChangeWatchers(osEt);
            table.addView(view);
            odID++;
            osId++;
        }
    }


    /**
     * Clicking the OD or OS header cell posts a change event and then overwrites every input in
     * that column with the defaults.
     */
    private View createHeader() {
        View view = inflater.inflate(R.layout.eye_ada_head_row, null);
        TextView tvod = view.findViewById(R.id.tv_od_normal);
        TextView tvos = view.findViewById(R.id.tv_os_normal);
        tvod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordEventHelper.notifyRefresh();
                fillDefaults(odEdits);
            }
        });
        tvos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordEventHelper.notifyRefresh();
                fillDefaults(osEdits);
            }
        });
        return view;
    }

    /**
     * Sets input i to entry i of tabs_default_eye_bottom, so that array needs at least one entry
     * per row. With no rows built, nothing changes.
     */
    private void fillDefaults(List<EditText> edits) {
        String[] res = context.getResources().getStringArray(R.array.tabs_default_eye_bottom);
        if (edits.size() > 0){
            for (int i = 0; i < edits.size(); i++){
                EditText editText = edits.get(i);
                editText.setText(res[i]);
            }
        }
    }


    /**
     * Does nothing before init has stored a table. Otherwise it rebuilds the header and rows,
     * replacing any typed text with the stored values.
     */
    private void refresh(){
        if (table != null){
            table.removeAllViews();
            table.addView(createHeader());
            String[] heads = context.getResources().getStringArray(R.array.tabs_eye_bottom);
            addRows(table,heads);
        }
    }

    /**
     * Copies trimmed input text into the given bean by row index, from 0 for disk through 5 for
     * macular, and returns the same object. Inputs past index 5 are skipped, and with no rows
     * built the bean comes back unchanged. Example: " 0.3 " in the second OD input sets cd_od to
     * "0.3".
     */
    public OKDetailBean fillOkBean(OKDetailBean okDetailBean){
        String od,os;
        for (int i = 0; i < odEdits.size(); i++){
            od = odEdits.get(i).getText().toString().trim();
            os = osEdits.get(i).getText().toString().trim();
            switch (i){
                case 0:
                    okDetailBean.setDisk_od(od);
                    okDetailBean.setDisk_os(os);
                    break;
                case 1:
                    okDetailBean.setCd_od(od);
                    okDetailBean.setCd_os(os);
                    break;
                case 2:
                    okDetailBean.setRim_od(od);
                    okDetailBean.setRim_os(os);
                    break;
                case 3:
                    okDetailBean.setPeripheral_od(od);
                    okDetailBean.setPeripheral_os(os);
                    break;
                case 4:
                    okDetailBean.setAv_od(od);
                    okDetailBean.setAv_os(os);
                    break;
                case 5:
                    okDetailBean.setMacular_od(od);
                    okDetailBean.setMacular_os(os);
                    break;
            }
        }
        return okDetailBean;
    }

    /**
     * Same index mapping as fillOkBean, written to an RGPDetail; both rely on the rows having been
     * built in tabs_eye_bottom order.
     */
    public RGPDetail fillRgpDetail(RGPDetail rgpDetail){
        String od,os;
        for (int i = 0; i < odEdits.size(); i++){
            od = odEdits.get(i).getText().toString().trim();
            os = osEdits.get(i).getText().toString().trim();
            switch (i){
                case 0:
                    rgpDetail.setDisk_od(od);
                    rgpDetail.setDisk_os(os);
                    break;
                case 1:
                    rgpDetail.setCd_od(od);
                    rgpDetail.setCd_os(os);
                    break;
                case 2:
                    rgpDetail.setRim_od(od);
                    rgpDetail.setRim_os(os);
                    break;
                case 3:
                    rgpDetail.setPeripheral_od(od);
                    rgpDetail.setPeripheral_os(os);
                    break;
                case 4:
                    rgpDetail.setAv_od(od);
                    rgpDetail.setAv_os(os);
                    break;
                case 5:
                    rgpDetail.setMacular_od(od);
                    rgpDetail.setMacular_os(os);
                    break;
            }
        }
        return rgpDetail;
    }


    /**
     * Stores the context, table and type, then builds at once using whatever details are already
     * stored on the shared instance.
     */
    public void init(Context context, TableLayout tableLayout, String type) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        table= tableLayout;
        this.type = type;
        refresh();
    }


    /**
     * Both details are kept, but only the one matching type is displayed. Either may be null,
     * which leaves its inputs with null text.
     */
    public void setDetails(RGPDetail rgpDetail, OKDetailBean okDetail) {
        this.rgpDetail = rgpDetail;
        this.okDetailBean = okDetail;
        refresh();
    }

}
