/*
 * Starts the 开单 flow. It clears the KEY_GOODS_GIVE, KEY_ZENG and KEY_JIAN preferences and the
 * goods cart, lets the user import or add a patient, and passes the shown patient's id on to
 * KaiDanTwoActivity. Patient data reaches this screen only as a PreviewHolder or VisitorHolder on
 * the event bus. The matching fill method then fills the info card, stores pati_id, and saves the
 * bean as JSON under key_user_info, with key_user_type set to 2 or 1. A CloseOrderEvent finishes
 * the screen, and all three subscriptions share one CompositeSubscription that onDestroy releases.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.event.PreviewHolder;

import com.alibaba.fastjson.JSON;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.CloseOrderEvent;
import com.cyrevio.app.holder.VisitorHolder;
import com.cyrevio.ambulatory.activity.patient.NewPatientActivity;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.telrovik.history.QuePeopleActivity;
import com.telrovik.utils.CertificateUtils;
import com.veltevik.net.bean.amb.VisterBean;
import com.veltevik.net.bean.record.PreviewBean;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class KaiDanActivity extends BaseKaidanActivity {
    private TextView nameText, numberText, sexText, ageText, mobileText, idNumberText, addressText;
    ;
    private LinearLayout userLayout;
    private TextView changeButton, nextButton;
    private String patientId;
    private TextView importButton, addButton;
    private LinearLayout addLayout, nextLayout;
    /**
     * Chosen in initBaseView from the KEY_IS_WENYI preference.
     */
    private boolean showRecordNumber = false;//为true时显示病历号，否则显示患者ID
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void initBaseView() {
        // The flag is read once per creation, so a later change to KEY_IS_WENYI does not affect
        // the labels on this screen.
        showRecordNumber = SpUtils.getBoolean(this, "KEY_IS_WENYI");

        // These resets, together with clearing the cart, start each order from empty state;
        // BaseKaidanActivity clears the cart again when this screen is destroyed.
        SpUtils.putString(this, "KEY_GOODS_GIVE", "");

        SpUtils.putString(this, "KEY_ZENG", "");

        SpUtils.putString(this, "KEY_JIAN", "");

        GoodsCartUtils.clearCart(this);

        subscribeEvents();
        initPatientViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kaidan;
    }

    @Override
    protected void onDestroy() {
        // Releasing all bus subscriptions before super.onDestroy keeps late events away from this
        // screen's views. The superclass then clears the reso, KEY_CHUFANG_BEAN and the cart,
        // because this is a KaiDanActivity.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initToolbar runs on every resume, so its listeners are set again and the reso is
        // restored from preferences, keeping any choice made in the dialog.
        initToolbar();
    }

    public void initPatientViews() {
        importButton = findViewById(R.id.tv_import_jzr);
        addButton = findViewById(R.id.tv_add_jzr);
        changeButton = findViewById(R.id.tv_change);
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The import screen is started without a result request, so a picked patient can
                // reach this screen only through the bus subscriptions.
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_gh");
                Intent intent = new Intent();
                intent.setClass(currentActivity, QuePeopleActivity.class);
                intent.putExtras(bundle);// 发送信息
                startActivity(intent);// 开始Activity
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(currentActivity, NewPatientActivity.class);
                startActivity(intent);// 开始Activity
            }
        });
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLayout.setVisibility(View.GONE);
                nextLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
            }
        });

        addLayout = findViewById(R.id.ll_add);
        nextLayout = findViewById(R.id.ll_next);
        nameText = findViewById(R.id.tv_name);
        numberText = findViewById(R.id.tv_number);
        sexText = findViewById(R.id.tv_sex);
        ageText = findViewById(R.id.tv_age);
        mobileText = findViewById(R.id.tv_mobile);
        idNumberText = findViewById(R.id.tv_id_number);
        addressText = findViewById(R.id.tv_address);
        userLayout = findViewById(R.id.ll_user);
        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // patientId is null until fillVisitor or fillPreview has run; those methods also
                // save it under pati_id.
                bundle.putString("pati_id", patientId);
                openActivityAndFinish(KaiDanTwoActivity.class, bundle, false);
            }
        });

        setToolbarTitle("开单");
    }

    private void subscribeEvents() {
        subscriptions.add(EventBusHost.getDefault().toObservable(CloseOrderEvent.class)
                .subscribe(new Subscriber<CloseOrderEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CloseOrderEvent event) {
                        // A CloseOrderEvent closes this screen.
                        finish();
                    }
                }));

        subscriptions.add(EventBusHost.getDefault().toObservable(PreviewHolder.class)
                .subscribe(new Subscriber<PreviewHolder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PreviewHolder s) {
                        // Both patient events switch from the import/add area to the patient card
                        // and the next bar.
                        addLayout.setVisibility(View.GONE);
                        userLayout.setVisibility(View.VISIBLE);
                        nextLayout.setVisibility(View.VISIBLE);
                        // Only a preview resets KEY_CHUFANG_BEAN before filling; a visitor event
                        // leaves it unchanged.
                        SpUtils.putString(currentActivity, "KEY_CHUFANG_BEAN", "");
                        fillPreview(s.preview);
                    }
                }));

        subscriptions.add(EventBusHost.getDefault().toObservable(VisitorHolder.class)
                .subscribe(new Subscriber<VisitorHolder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(VisitorHolder s) {
                        addLayout.setVisibility(View.GONE);
                        userLayout.setVisibility(View.VISIBLE);
                        nextLayout.setVisibility(View.VISIBLE);
                        fillVisitor(s.visitor);
                    }
                }));


    }

    private void fillVisitor(VisterBean bean) {

        // For a visitor, both label variants show the same pid; only fillPreview has a separate
        // record number.
        patientId = bean.getPid();
        SpUtils.putString(this, "pati_id", patientId);
        nameText.setText(bean.getName());
        if (showRecordNumber) {
            numberText.setText("病历号：" + bean.getPid());
        } else {
            numberText.setText("患者ID：" + bean.getPid());
        }
        sexText.setText("性别：" + AppUtils.getGenderName(String.valueOf(bean.getGender())));

        ageText.setText("年龄：" + bean.getBirthday());
        String phone = "";
        // Phone, id number and address fall back to "" through explicit checks here, the same rule
        // that emptyIfNull applies in fillPreview.
        if (!TextUtils.isEmpty(bean.getPhone())) {
            phone = bean.getPhone();
        }
        mobileText.setText("手机号：" + phone);
        String idNumber = "";
        if (!TextUtils.isEmpty(bean.getIdNo())) {
            idNumber = bean.getIdNo();
        }
        idNumberText.setText("证件：" + CertificateUtils.getCertificateName(bean.getIdType()) + " " + idNumber);
        String adress = "";
        if (!TextUtils.isEmpty(bean.getAdress())) {
            adress = bean.getAdress();
        }


        addressText.setText("地址：" + adress);


        // Type 1 marks key_user_info as VisterBean JSON; fillPreview writes 2 alongside
        // PreviewBean JSON.
        SpUtils.putInt(this, "key_user_type", 1);
        SpUtils.putString(this, "key_user_info", JSON.toJSONString(bean));
    }

    private void fillPreview(PreviewBean bean) {

        patientId = bean.getPati_id();
        SpUtils.putString(this, "pati_id", patientId);

        nameText.setText(bean.getPati_name());

        // With showRecordNumber on, the record-number label prefers pati_mrno and falls back to
        // pati_id; for example, an empty mrno with pati_id 42 shows 42. With it off, pati_id is
        // shown under the patient-ID label.
        if (showRecordNumber) {
            if (!TextUtils.isEmpty(bean.getPati_mrno())) {
                numberText.setText("病历号：" + emptyIfNull(bean.getPati_mrno()));
            } else {
                numberText.setText("病历号：" + bean.getPati_id());
            }
        } else {
            numberText.setText("患者ID：" + bean.getPati_id());
        }

        sexText.setText("性别：" + AppUtils.getGenderName(String.valueOf(bean.getPati_gender())));
        ageText.setText("年龄：" + bean.getPati_age());

        // emptyIfNull keeps a missing phone, id number or address from printing as "null" after
        // its label.
        mobileText.setText("手机号：" + emptyIfNull(bean.getPati_phone()));
        idNumberText.setText("证件：" + CertificateUtils.getCertificateName(bean.getPati_id_type()) + " " + emptyIfNull(bean.getPati_id_number()));

        addressText.setText("地址：" + emptyIfNull(bean.getPati_splice_address()));
        SpUtils.putInt(this, "key_user_type", 2);
        SpUtils.putString(this, "key_user_info", JSON.toJSONString(bean));
    }

    /**
     * Returns "" for both null and empty input, and otherwise returns the value unchanged.
     */
    private String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
