/*
 * Shows the first step of binding a hospital. initMenu looks up the views, then requests the
 * user's bound tenants and wires the add button. The tenant request runs on an IO thread, delivers
 * on the main thread, and its subscription is added to the inherited disposables collection. When
 * the status is "000" and the list is not empty, the first tenant's name fills the working label.
 * The add button opens BindSecondActivity, where the user picks a new hospital.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.net.RetrofitFactory;

import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.amb.UserBindTenant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindFistActivity extends BaseLibTitleActivity {
    private TextView tvName;
    private TextView tvIdentity;
    private TextView tvTitle;
    private TextView tvWorking;
    private Button btAddHospital;

    /**
     * Each tap starts a new BindSecondActivity without finishing this screen, so Back returns
     * here.
     */
    private void setListener() {
        btAddHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BindFistActivity.this, BindSecondActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loadBindData() {
        disposables.add(RetrofitFactory.createApi(this).getUserTenants()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<UserBindTenant>() {
                    @Override
                    public void onNext(UserBindTenant userBindTenant) {
                        // equals is called on getStatus(), so the status must not be null. Any
                        // code other than "000" leaves the labels as the layout set them and shows
                        // the user nothing.
                        if (userBindTenant.getStatus().equals("000")) {
                            // With an empty tenant list nothing is written.
                            if (userBindTenant.getData().size() > 0) {
                                for (int i = 0; i < userBindTenant.getData().size(); i++) {
                                    tvWorking.setText(userBindTenant.getData().get(0).getName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors get only GTObserver's default handling, and no view on this
                        // screen changes.
                        super.onError(throwable);
                    }
                })
        );
    }

    private void initPlaceholder() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_bind_first;
    }

    @Override
    public void initMenu() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIdentity = (TextView) findViewById(R.id.tv_identity);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvWorking = (TextView) findViewById(R.id.tv_working);
        btAddHospital = (Button) findViewById(R.id.bt_add_hospital);
        // The views must be found before the listener is wired and before the tenant callback
        // writes to tvWorking.
        initPlaceholder();
        loadBindData();
        setListener();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.hospital_bind);
    }
}
