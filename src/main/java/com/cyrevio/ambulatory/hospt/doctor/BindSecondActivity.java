/*
 * Handles the second step of hospital binding: the user picks a hospital and requests a
 * verification code for a phone number. openSearch starts SearchActivity for a result with request
 * code 101, and onActivityResult stores the returned id in selectedId and shows the hospital name.
 * A code request needs selectedId and a number that passes isPhoneNumber. It starts a 60-second
 * countdown that locks the resend label, then calls getBindAuthCode on an IO thread. onDestroy
 * cancels the timer.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.ToastUtils;
import app.net.RetrofitFactory;

import com.cyrevio.ambulatory.hospt.SearchActivity;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.Base;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindSecondActivity extends BaseLibTitleActivity {
    private TextView tvGetVerification;
    private Button btCommit;
    private TextView tvTel;
    private EditText tvName;
    private String selectedId;
    /**
     * Counts down 60 seconds in 1-second ticks. Integer division turns, for example, 42,999 ms
     * left into "42" before the resend text. The label stays disabled until onFinish enables it
     * and restores the "get code" text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            tvGetVerification.setText(l / 1000 + "秒后可重发");
            tvGetVerification.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvGetVerification.setEnabled(true);
            tvGetVerification.setText("获取验证码");
        }
    };

    private void requestVerificationCode(String phoneNum) {
        // selectedId is the hospital id from the search result, and the click handler calls this
        // method only after it has been set.
        disposables.add(RetrofitFactory.createApi(this).getBindAuthCode(selectedId, phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>() {
                    @Override
                    public void onNext(Base base) {
                        // Only failures are reported. A status other than "000" shows the server
                        // message as a toast, and success stays silent because the countdown is
                        // already running.
                        if (!base.getStatus().equals("000")) {
                            ToastUtils.show(base.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                })
        );
    }

    private void setListener() {
        tvGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = tvTel.getText().toString();
                // Only a number passing isPhoneNumber, with a hospital already picked, starts
                // anything. Without a hospital a message asks for one; a wrong number is ignored.
                if (selectedId == null) {
                    ToastUtils.show("请选择医院");
                } else if (AppUtils.isPhoneNumber(tel)) {
                    // The timer starts before the request is sent, so the label locks even if the
                    // request then fails, and the user must wait the full 60 seconds to try again.
                    countDownTimer.start();
                    requestVerificationCode(tel);
                }
            }
        });
        // Tapping the hospital field opens the search. selectedId is set only from the search
        // result, not from typed text.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
    }

    private void openSearch() {
        Intent intent = new Intent();
        intent.setClass(this, SearchActivity.class);
        // Request code 101 must match the check in onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_bind_second;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The data intent must be non-null here. A RESULT_OK with no extras keeps the previous
            // selection.
            if (data.getExtras() != null) {
                // The result must carry the keys "nameid" and "name". If "nameid" is missing,
                // getString returns null, which blocks the code request again.
                selectedId = data.getExtras().getString("nameid");
                tvName.setText(data.getExtras().getString("name"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further onTick or onFinish calls from touching the label after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initMenu() {
        tvGetVerification = (TextView) findViewById(R.id.tv_get_verification);
        btCommit = (Button) findViewById(R.id.bt_commit);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvName = (EditText) findViewById(R.id.tv_name);
        // Runs after every view is found, because the listeners read tvTel and write
        // tvGetVerification.
        setListener();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.hospital_bind);
    }
}
