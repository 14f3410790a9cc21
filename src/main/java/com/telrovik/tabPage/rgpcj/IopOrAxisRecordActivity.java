/*
 * Shows one patient's eye pressure records or eye axis records in a table. initBaseView binds the
 * views, sets up an IopTableBuilder on the table and then reads the intent extras. The extra
 * "type" chooses the header labels, the title and which list ApiRepository fetches. Rows are added
 * in the observer's onSuccess, after the header row has already been placed.
 */
package com.telrovik.tabPage.rgpcj;

import com.telrovik.history.R;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.telrovik.widget.dialog.IopAxisDialog;
import com.veltevik.net.bean.AxisBean;
import com.veltevik.net.bean.LopBean;

import java.util.List;

public class IopOrAxisRecordActivity extends BaseLibActivity {

    private IopTableBuilder tableBuilder;

    private TableLayout table;
    private TextView titleView;
    private TextView backView;

    private int patientId;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_iop_axis_record;
    }

    @Override
    public void initBaseView() {
        table = findViewById(R.id.layTable);
        titleView = findViewById(R.id.title);
        backView = findViewById(R.id.icon_back);
        backView.setOnClickListener(v-> finish());
        tableBuilder = new IopTableBuilder();
        tableBuilder.init(this, table);
        // This must come after tableBuilder.init, because addHeader uses the inflater and table
        // that init stores.
        loadIntentAndShow();
    }

    private void loadIopRecords(){
        ApiRepository.getLopList(this,patientId+"").subscribe(new ResultObserver<List<LopBean>>() {
            @Override
            public void onSuccess(List<LopBean> data) {
                // A null or empty reply leaves the table with only its header row.
                if(data == null || data.size() <= 0){
                    return;
                }
                tableBuilder.addLopRows(data, new IopAxisDialog.Callback(){
                    @Override
                    public void onResult(Object obj) {

                    }
                });
            }
        });
    }

    private void loadAxisRecords(){
        ApiRepository.getAxisList(this,patientId+"").subscribe(new ResultObserver<List<AxisBean>>() {
            @Override
            public void onSuccess(List<AxisBean> data) {
                if(data == null || data.size() <= 0){
                    return;
                }
                tableBuilder.addAxisRows(data, new IopAxisDialog.Callback(){
                    @Override
                    public void onResult(Object obj) {

                    }
                });
            }
        });
    }


    private void loadIntentAndShow(){
        // Missing extras default to 0. patientId is sent to the API as text, so 57 becomes "57".
        patientId = getIntent().getIntExtra("patient_id",0);
        type = getIntent().getIntExtra("type",0);

        tableBuilder.addHeader(type);
        // A type other than 1 or 2 still gets a header row, but the title is not set and no
        // request is made.
        if(type == 1){
            titleView.setText("眼压记录");
            loadIopRecords();
        }else if(type == 2){
            titleView.setText("眼轴记录");
            loadAxisRecords();
        }
    }

}
