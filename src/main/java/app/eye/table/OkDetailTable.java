/*
 * Fills a TableLayout with a header row and one row per title in tabs_eye_bottom, each with an OD
 * and an OS text input. init stores the inflater, context and table and draws rows with empty
 * inputs. updateDetail stores an OKDetail and redraws, filling each input from the field matched
 * to the row title by its position in the array. init must run before updateDetail.
 */
package app.eye.table;

import com.telrovik.history.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvovik.commonlib.view.RecycleEditText;
import com.veltevik.net.bean.record.rep.OKDetail;

public class OkDetailTable {

    /**
     * Shared instance; its detail and table stay set until they are replaced.
     */
    private static OkDetailTable instance;
    private LayoutInflater inflater;
    private Context context;
    private OKDetail detail;

    private TableLayout table;

    private OkDetailTable() {
    }

    public static OkDetailTable getInstance() {
        if (instance == null) {
            synchronized (OkDetailTable.class) {
                instance = new OkDetailTable();
            }
        }
        return instance;
    }

    /**
     * Row order follows heads, and heads[0] to heads[5] map to disk, cd, rim, peripheral, av and
     * macular. A title past heads[5] leaves both od and os null.
     */
    private void addRows(final TableLayout table, String[] heads) {
        // distinct view ids for the OD and OS inputs of each row
        int odID = 0x1001;
        int osId = 0x2001;
        for (String it:heads) {
            View view = inflater.inflate(R.layout.eye_bottom_row,null);
            TextView tv = view.findViewById(R.id.eye_ada);
            RecycleEditText odEt =view.findViewById(R.id.et_laber_od);
            RecycleEditText osEt = view.findViewById(R.id.et_laber_os);
            tv.setText(it);
            if (detail != null){
                OKDetail.DataBean data = detail.getData();
                String od = null, os = null;
                if (it.equalsIgnoreCase(heads[0])){
                    od = data.getDisk_od();
                    os = data.getDisk_os();
                } else if (it.equalsIgnoreCase(heads[1])){
                    od = data.getCd_od();
                    os = data.getCd_os();
                } else if (it.equalsIgnoreCase(heads[2])){
                    od = data.getRim_od();
                    os = data.getRim_os();
                } else if (it.equalsIgnoreCase(heads[3])){
                    od = data.getPeripheral_od();
                    os = data.getPeripheral_os();
                } else if (it.equalsIgnoreCase(heads[4])){
                    od = data.getAv_od();
                    os = data.getAv_os();
                } else if (it.equalsIgnoreCase(heads[5])){
                    od = data.getMacular_od();
                    os = data.getMacular_os();
                }
                // Ids are set only when a detail exists. Each row gets the next id, so the third
                // row's inputs get 0x1003 and 0x2003.
                odEt.setId(odID);
                osEt.setId(osId);
                odEt.setText(od);
                osEt.setText(os);
            }
            table.addView(view);
            // Incremented even when no detail was set, so each id stays tied to its row position.
            odID++;
            osId++;
        }
    }


    private View createHeader() {
        return inflater.inflate(R.layout.eye_ada_head_row,null);
    }


    public void init(Context context, TableLayout tableLayout) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        table= tableLayout;
        tableLayout.removeAllViews();
        tableLayout.addView(createHeader());
        String[] heads = context.getResources().getStringArray(R.array.tabs_eye_bottom);
        addRows(tableLayout,heads);

    }

    /**
     * Replaces the whole table so each input is filled from the new detail; text typed into the
     * old inputs is discarded.
     */
    public void updateDetail(OKDetail detail) {
        this.detail = detail;
        table.removeAllViews();
        table.addView(createHeader());
        String[] heads = context.getResources().getStringArray(R.array.tabs_eye_bottom);
        addRows(table,heads);
    }
}
