/*
 * Shows a trial record as a table plus three labelled text rows, all filled from one RGPTryBean.
 * initBaseView binds the text rows, hands layTable to the shared SdTableBuilder instance, then
 * starts the request. onSuccess passes the bean's items to that builder and writes the rows in the
 * same form: label, then the value in a gray font tag. It then closes the loading dialog that was
 * shown before the request.
 */
package com.telrovik.record.special;

import android.text.Html;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;
import app.ui.sd.SdTableBuilder;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.record.RGPTryBean;

public class RGPSdActivity extends BaseSpecialActivity {


    @BindView(R.id.layTable)
    TableLayout layTable;
    private TextView finalGlass;
    private TextView tryLorvania;
    private TextView finalPrescription;
    @BindView(2131428452)
    ScrollView parentScrollView;

    @Override
    public void initBaseView() {
        initViewsWithNav();
        bindViews();

        setToolbarTitle("RGP试戴");
        // init has to run before setData, which onSuccess calls on the same shared instance.
        // layTable is assigned by RGPSdActivity_ViewBinding.
        SdTableBuilder.getInstance().init(this,layTable);

        loadTreatment();
    }

    private void loadTreatment() {
        LoadingDialog2.show(this);
        ApiRepository.getRgpTry(this,recoId,deptId)
                .subscribe(new ResultObserver<RGPTryBean>() {
                    @Override
                    public void onSuccess(RGPTryBean data) {
                        SdTableBuilder.getInstance().setData(data.getItems());
                        finalGlass.setText(Html.fromHtml(getString(R.string.final_glass) + "<font color=\"#666666\">" + nullToEmpty(data.getFinal_glass()) + "</font>"));
                        tryLorvania.setText(Html.fromHtml(getString(R.string.try_lorvania) + "<font color=\"#666666\">" + nullToEmpty(data.getTry_lorvania()) + "</font>"));
                        finalPrescription.setText(Html.fromHtml(getString(R.string.final_prescription) + "<font color=\"#666666\">" + nullToEmpty(data.getFinal_prescription()) + "</font>"));

                        // Dismissed last, so the dialog stays up until the table and all three
                        // rows have been written.
                        LoadingDialog2.dismiss();
                    }
                });
    }

    private void bindViews() {
        finalGlass = findViewById(R.id.tv_final_glass);
        tryLorvania = findViewById(R.id.tv_try_lorvania);
        finalPrescription = findViewById(R.id.tv_final_prescription);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rgp_sd;
    }

}
