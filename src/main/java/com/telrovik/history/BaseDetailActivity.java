/*
 * Shared base for patient detail screens. A subclass calls bindViews to look up the header views,
 * then calls initViews or initPatientViews. Those wire up the back and save controls and fill
 * name, sex, age and phone from the "people_info" Parcelable extra. They then request the
 * treatment record, whose reply fills identity, address and the patient ID row. fillPreview sets
 * previewBean, which loadTreatment and the view button read, so both init methods call fillPreview
 * before loadTreatment. isWenyi is read from preferences only when the treatment reply arrives,
 * and it decides both the ID label and which screen the view button opens.
 */
package com.telrovik.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.telrovik.record.PacsDetailActivity;
import com.telrovik.utils.CertificateUtils;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.TreatmentBean;

import app.common.util.AppUtils;

public abstract class BaseDetailActivity
        extends BaseLibActivity
{
    public PreviewBean previewBean;
    public String depaId;
    public boolean isWenyi = false;

    public TextView backIcon;
    public TextView rightSelView;
    public TextView titleView;
    public TextView viewButton;
    public TextView nameView;
    public TextView sexView;
    public TextView ageView;
    public TextView telView;
    public TextView idLabel;
    public TextView patientIdView;
    public TextView identityText;
    public TextView addressText;

    /**
     * Requests the treatment by the preview's trea_id and depa_id, and fills the views in the
     * success callback. No request is made when no "people_info" extra was supplied.
     */
    private void loadTreatment()
    {
        if (previewBean == null)
            return;
        ApiRepository.getTreatment(this,
                        previewBean.getTrea_id(), previewBean.getDepa_id())
                     .subscribe(new ResultObserver<TreatmentBean>()
                     {
                         @Override
                         public void onSuccess(TreatmentBean bean)
                         {
                             // Replaces depaId with the department from the reply.
                             depaId = bean.getDepa_id();
                             // A blank ID number becomes "" so that the concatenation does not
                             // print "null" after the certificate name.
                             String idNumber = TextUtils.isEmpty(bean.getId_number()) ? "" : bean.getId_number();
                             identityText.setText("证件：" + CertificateUtils.getCertificateName(bean.getId_type())
                                             + " " + idNumber);
                             addressText.setText(bean.getAddress());
                             // Read here rather than at startup, so isWenyi stays false until this
                             // request succeeds.
                             isWenyi = SpUtils.getBoolean(BaseDetailActivity.this, "KEY_IS_WENYI");
                             if (isWenyi) {
                                 idLabel.setText("病历号：");
                                 // In this mode the medical record number is preferred, and
                                 // pati_id is shown only when the record number is empty.
                                 if (!TextUtils.isEmpty(bean.getPati_mrno())) {
                                     patientIdView.setText(emptyIfBlank(bean.getPati_mrno()));
                                 } else {
                                     patientIdView.setText(emptyIfBlank(bean.getPati_id()));
                                 }
                             } else {
                                 idLabel.setText("患者ID：");
                                 patientIdView.setText(emptyIfBlank(bean.getPati_id()));
                             }
                         }
                     });
    }

    private void fillPreview()
    {
        previewBean = getIntent().getParcelableExtra("people_info");
        if (previewBean == null)
            return;
        nameView.setText(previewBean.getPati_name());
        sexView.setText(AppUtils.getGenderName(String.valueOf(previewBean.getPati_gender())));
        ageView.setText(previewBean.getPati_age());
        telView.setText(previewBean.getPati_phone());
    }

    /**
     * Unlike emptyIfBlank, this also maps the literal text "null" to "".
     */
    public String nullToEmpty(String value)
    {
        return TextUtils.isEmpty(value) || value.equals("null") ? "" : value;
    }

    public String emptyIfBlank(String value)
    {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public TextView getBackIcon()
    {
        return backIcon;
    }

    public TextView getRightSelView()
    {
        return rightSelView;
    }

    public TextView getTitleView()
    {
        return titleView;
    }

    /**
     * Must run before initViews or initPatientViews, which dereference these fields without null
     * checks.
     */
    public void bindViews()
    {
        titleView = findViewById(R.id.title);
        backIcon = findViewById(R.id.icon_back);
        rightSelView = findViewById(R.id.right_sel);
        viewButton = findViewById(R.id.tv_chakan);
        nameView = findViewById(R.id.people_name);
        sexView = findViewById(R.id.people_sex);
        ageView = findViewById(R.id.people_age);
        telView = findViewById(R.id.people_tel);
        idLabel = findViewById(R.id.people_id);
        patientIdView = findViewById(R.id.people_id_text);
        identityText = findViewById(R.id.people_identity);
        addressText = findViewById(R.id.people_address_text);
    }

    public void initViews()
    {
        backIcon.setOnClickListener(view -> finish());
        rightSelView.setVisibility(View.VISIBLE);
        rightSelView.setText(getString(R.string.save));
        viewButton.setVisibility(View.VISIBLE);
        viewButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Before the treatment reply sets isWenyi, a click takes the else branch and opens
                // ReportListActivity.
                if (isWenyi) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pati_id", String.valueOf(previewBean.getPati_id()));
                    openActivityAndFinish(PacsDetailActivity.class, bundle, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("pati_id", String.valueOf(previewBean.getPati_id()));
                    openActivityAndFinish(ReportListActivity.class, bundle, false);
                }
            }
        });
        // fillPreview must come first because loadTreatment reads previewBean, which fillPreview
        // sets.
        fillPreview();
        loadTreatment();
    }

    /**
     * Same setup as initViews, but leaves the view button untouched.
     */
    public void initPatientViews()
    {
        backIcon.setOnClickListener(view -> finish());
        rightSelView.setVisibility(View.VISIBLE);
        rightSelView.setText(getString(R.string.save));
        fillPreview();
        loadTreatment();
    }
}
