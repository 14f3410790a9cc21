/*
 * Shows a record screen that fetches one OKTryBean, hands it to the shared EyeTableAdapter to fill
 * a table, and writes two labelled rows. initBaseView binds the two TextViews and initializes the
 * adapter with layTable before loading, so setData always follows init. A loading dialog is shown
 * before the request and dismissed at the end of onSuccess, after the rows are filled.
 */
package com.telrovik.record.special;

import android.text.Html;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;
import app.ui.sd.EyeTableAdapter;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.record.OKTryBean;

public class OKSdActivity extends BaseSpecialActivity {
    private TextView increasedDegrees, finalPrescription;
    /**
     * layTable and parentScrollView are assigned directly by OKSdActivity_ViewBinding in the same
     * package, so they cannot be private.
     */
    @BindView(R.id.layTable)
    TableLayout layTable;
    @BindView(R.id.parent_scroll_view)
    ScrollView parentScrollView;
    private void loadTreatment() {
        LoadingDialog2.show(this);
        ApiRepository.getOkTry(this, recoId, deptId).subscribe(new ResultObserver<OKTryBean>() {
            @Override
            public void onSuccess(OKTryBean data) {

                EyeTableAdapter.getInstance().setData(data);
                //验光
                increasedDegrees.setText(Html.fromHtml(getString(R.string.try_lorvania) + "<font color=\"#666666\">" + nullToEmpty(data.getIncreased_degrees()) + "</font>"));
                //最终处方
                finalPrescription.setText(Html.fromHtml(getString(R.string.final_prescription) + "<font color=\"#666666\">" + nullToEmpty(data.getFinal_prescription()) + "</font>"));

                LoadingDialog2.dismiss();
            }
        });

    }

    private void bindViews() {
        increasedDegrees = findViewById(R.id.tv_increased_degrees);
        finalPrescription = findViewById(R.id.tv_final_prescription);
    }

    @Override
    public void initBaseView() {
        initViewsWithNav();
        bindViews();
        setToolbarTitle("OK镜试戴");
        EyeTableAdapter.getInstance().init(this,layTable);
        loadTreatment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ok_sd;
    }
}
