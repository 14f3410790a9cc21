/*
 * Offers two ways to give a pay code: scan again with the QR scanner, or open PayHandFragment to
 * type it. The scan kind comes from the "zingType" argument and serves as the scanner request
 * code. Both buttons are throttled, so within any one second only the first tap counts.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.renvovik.commonlib.base.BaseLibFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.concurrent.TimeUnit;

public class PayResultFragment extends BaseLibFragment {
    private View rootView;

    @BindView(R.id.pay_hand)
    Button payHand;//手动支付

    @BindView(R.id.pay_scan)
    Button payScan;//扫码支付

    private static final int SCAN_TYPE_WECHAT = 0;
    private static final int SCAN_TYPE_ALIPAY = 1;
    /**
     * Scan kind: 0 means WeChat and any other value Alipay.
     */
    private int scanType = 1;


    /**
     * Scan kind 0 starts the scanner with request code 0; every other value uses request code 1.
     */
    private void startScan(int scanType) {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        if (scanType == SCAN_TYPE_WECHAT) {
            startActivityForResult(intent, SCAN_TYPE_WECHAT);
        } else {
            startActivityForResult(intent, SCAN_TYPE_ALIPAY);
        }
    }

    /**
     * Replaces the details_layout container with a fresh PayHandFragment and puts the step on the
     * back stack, so Back returns to this screen.
     */
    private void openPayByHand() {
        PayHandFragment payHandFragment = new PayHandFragment();
        //跳转到支付界面
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(PayHandFragment.class.getSimpleName());
        transaction.replace(R.id.details_layout, payHandFragment).commit();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getInt returns 0 when the key is absent, which selects the WeChat scan.
        scanType = getArguments().getInt("zingType");

        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap does not open two scanners or two fragments.
        RxView.clicks(payScan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> checkPermissionAndScan(scanType));

        RxView.clicks(payHand)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> openPayByHand());
    }

    /**
     * On Android 6.0 and above, a missing camera permission is requested instead of scanning.
     */
    public void checkPermissionAndScan(Integer scanType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasCameraPermission() || !isCameraGranted()) {  //没有权限，申请权限。
                requestRequiredPermissions();
            } else {
                startScan(scanType);
            }
        } else {
            startScan(scanType);
        }
    }

    @Override
    public boolean isPermissionGranted() {
        // Reports false to the base permission hook.
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds only the first time; later calls reuse the view, though initView
        // still runs on each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pay_sesult, container, false);
            ButterKnife.bind(this, rootView);
        }
        initView(rootView);
        return rootView;
    }
}
