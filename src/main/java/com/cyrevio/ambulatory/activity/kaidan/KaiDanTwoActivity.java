/*
 * Runs the prescription step of an order, where the user picks an optometry prescription on
 * ShiGuangCFActivity. An OptoItemHolder arriving on the event bus is stored as JSON in SpUtils
 * under "KEY_CHUFANG_BEAN" and then drawn. restoreReso, called from initBaseView and every
 * onResume, rebinds the views and listeners and redraws any stored holder, so the choice survives
 * leaving and returning. The next action stores the current holder again and opens
 * KaiDanThreeActivity with the patient id, and a CloseOrderEvent finishes the screen.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.EventBusHost;
import app.common.util.SpUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.OptoItemHolder;
import com.cyrevio.app.holder.CloseOrderEvent;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class KaiDanTwoActivity extends BaseKaidanActivity {
    private String patiId;
    private RelativeLayout addLayout;
    private LinearLayout contentLayout;
    private TextView sgcfSelectText;
    private TextView doctorText;
    private TextView timeText;
    private TextView nextText;
    private TextView changeText;
    /**
     * The shown prescription; null until a bus event arrives or restoreReso parses a stored one.
     */
    private OptoItemHolder prescriptionBean;
    private Subscription prescriptionSubscription;
    private Subscription closeSubscription;

    @Override
    public void initBaseView() {
        subscribeEvents();
        restoreReso();
        // The click listeners read patiId only when clicked, so setting it after restoreReso still
        // reaches them.
        patiId = getIntent().getStringExtra("pati_id");
    }

    private void subscribeEvents() {
        prescriptionSubscription = EventBusHost.getInstance().toObservable(OptoItemHolder.class)
                .subscribe(new Observer<OptoItemHolder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OptoItemHolder prescription) {

                        prescriptionBean=prescription;
                        // Storing before drawing lets restoreReso rebuild the same view on the
                        // next resume.
                        SpUtils.putString(currentActivity,"KEY_CHUFANG_BEAN", JSON.toJSONString(prescriptionBean));
                        showPrescription();
                    }
                });
        closeSubscription = EventBusHost.getInstance().toObservable(CloseOrderEvent.class)
                .subscribe(new Subscriber<CloseOrderEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CloseOrderEvent event) {
                        finish();

                    }
                });
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_kaidan_two;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here stops the bus from calling back into a destroyed screen; the null
        // checks cover a destroy before initBaseView ran.
        if (prescriptionSubscription != null) {
            prescriptionSubscription.unsubscribe();
        }
        if (closeSubscription != null) {
            closeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // restoreReso rebinds every view and reloads the stored prescription, so the screen shows
        // whatever was saved last.
        restoreReso();
    }

    public void restoreReso() {
        initToolbar();
        setToolbarTitle("开单");
        backButton.setText("上一步");
        sgcfSelectText = (TextView)findViewById(R.id.tv_select_sgcf);
        sgcfSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(currentActivity,ShiGuangCFActivity.class);
                intent.putExtra("pati_id",patiId);
                startActivity(intent);
            }
        });
        addLayout = (RelativeLayout) findViewById(R.id.ll_add);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        changeText=(TextView)findViewById(R.id.tv_change);
        nextText=(TextView)findViewById(R.id.tv_next);
        doctorText = (TextView)findViewById(R.id.tv_doctor);
        timeText = (TextView)findViewById(R.id.tv_time);
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing chosen an empty string is stored, which restoreReso treats as no
                // saved prescription, so an earlier one is not restored.
                SpUtils.putString(currentActivity,"KEY_CHUFANG_BEAN",prescriptionBean!=null? JSON.toJSONString(prescriptionBean):"");
                Intent intent = new Intent(currentActivity,KaiDanThreeActivity.class);
                intent.putExtra("pati_id",patiId);
                startActivity(intent);
            }
        });
        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing opens the same selection screen as the select text.
                Intent intent = new Intent(currentActivity,ShiGuangCFActivity.class);
                intent.putExtra("pati_id",patiId);
                startActivity(intent);
            }
        });
        // The holder is written with fastjson but read with Gson, so both must map the holder's
        // fields to the same JSON keys. An empty or missing value leaves the screen as it is.
        String jsonSp=SpUtils.getString(this,"KEY_CHUFANG_BEAN");
        if(!TextUtils.isEmpty(jsonSp)){
            prescriptionBean=new Gson().fromJson(jsonSp, OptoItemHolder.class);
            showPrescription();
        }

    }
    /**
     * Needs prescriptionBean non-null and the views looked up by restoreReso; it hides the select
     * prompt and shows the prescription block.
     */
    private void showPrescription(){
        sgcfSelectText.setVisibility(View.GONE);
        addLayout.setVisibility(View.VISIBLE);
        // Old rows are removed so each call shows exactly one prescription.
        contentLayout.removeAllViews();
        doctorText.setText(prescriptionBean.optoItem.getOpto_doctor());
        timeText.setText(prescriptionBean.optoItem.getOpto_time());
        // A holder with no second list item gets a single-item row, otherwise one double-item row.
        if (prescriptionBean.secondListItem==null) {
            contentLayout.addView(OptoItemViewFactory.
                    createSingleItemLayout(KaiDanTwoActivity.this,prescriptionBean.firstListItem,true));
        }else {
            contentLayout.addView(OptoItemViewFactory.
                    createDoubleItemLayout(KaiDanTwoActivity.this,
                            prescriptionBean.firstListItem,prescriptionBean.secondListItem,true));
        }

    }
}
