/*
 * Lets the user choose how to enter a payment code, after reading payType from the launching
 * extras: scan it with the zxing CaptureActivity or type it in PayHandActivity. Each button
 * accepts one click per second. Both paths forward payType and finish this screen, so Back from
 * the next screen skips it. On Android 6.0 and later, scanning needs camera permission, and
 * without it the screen requests permissions and stays open.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import com.jakewharton.rxbinding2.view.RxView;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.concurrent.TimeUnit;

/**
 * 1.启动扫码
 * 2.输入支付码
 */
public class PayResultActivity extends BaseLibTitleActivity {

    private int payType = 1;

    private Button payHandBtn;
    private Button payScanBtn;

    private void startCaptureActivity(int payType) {
        Intent intent = new Intent(PayResultActivity.this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        // The ROCR flag and payType travel as extras to the capture screen, along with the beep
        // and shake config.
        intent.putExtra("ROCR", 1);
        intent.putExtra("payType", payType);
        startActivity(intent);
        finish();
    }

    private void startPayHandActivity() {
        Intent intent = new Intent(this, PayHandActivity.class);
        intent.putExtra("payType", payType);
        startActivity(intent);
        finish();
    }


    public void startScan(Integer payType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断是否为android6.0系统版本，如果是，需要动态添加权限
            if (!hasCameraPermission() || !isCameraGranted()) {
                // The scan does not start on this branch. Only the permission request is made.
                requestRequiredPermissions();
            } else {
                startCaptureActivity(payType.intValue());
            }
        } else {
            startCaptureActivity(payType.intValue());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_sesult;
    }

    @Override
    public void initMenu() {
        payHandBtn = (Button) findViewById(R.id.pay_hand);
        payScanBtn = (Button) findViewById(R.id.pay_scan);
        Bundle bundle = getIntent().getExtras();
        payType = bundle.getInt("payType");
        // The lambda reads the payType field when the click arrives, so it uses the value set just
        // above.
        RxView.clicks(payScanBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> startScan(payType));
        RxView.clicks(payHandBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> startPayHandActivity());
    }

    @Override
    public String getTitleString() {
        return "扫描结果";
    }
}
