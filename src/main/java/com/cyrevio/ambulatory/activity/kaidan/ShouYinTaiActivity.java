/*
 * Runs a checkout screen for one sales order. It shows the amounts passed in the intent, looks up
 * the account's payment function ids, and takes a payment code either from a scan for channel 5 or
 * 8 or from RxBus event 308. Each code goes to submitPayment, whose pay_state feeds
 * handlePayResult; state "2" starts a 30 second poll of queryPayState every 5 seconds. A separate
 * 30 minute countdown, started on the first channel tap, bounds the whole attempt. The flags
 * timerRunning and payRequested are shared across these paths: polling runs only while the
 * countdown is active, and it is started at most once until one of the paths resets payRequested.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.util.CountDownHelper;
import app.common.util.NumberUtils;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.net.RetrofitFactory;
import app.util.LogUtils;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.google.gson.Gson;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.PayFinishEvent;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxEvent;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.rxbus.event.PayEventData;
import com.veltevik.net.bean.CharModeBean;
import com.veltevik.net.bean.PayFuncBean;
import com.veltevik.net.bean.amb.PaystartBean;
import com.yzq.zxinglibrary.android.CaptureActivity;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShouYinTaiActivity extends BaseLibActivity {
    private TextView backView;

    private RelativeLayout weixinLayout, alipayLayout, failLayout;

    private LinearLayout timerLayout, bottomLayout;

    /**
     * payChannel and qrCode are overwritten by each scan result or RxBus event just before
     * submitPayment reads them.
     */
    private String payChannel, qrCode, factPrice, salePrice, staffName, orderId;
    private TextView timerText, discountText, freePriceText, freeTypeText, personText;

    private long timeoutSeconds = 1800; // 默认 30 分钟
    private boolean timerRunning = false; // 防止重复启动
    private boolean payRequested = false; // 防止重复查询

    private Button againRegisterButton;
    /**
     * Filled by loadPayFuncs; until that request returns, a payment is submitted with an empty
     * func_id.
     */
    private String alipayFuncId = "", wechatFuncId = "";

    /**
     * Built during field initialisation from timeoutSeconds, so the duration is fixed at 1800 ×
     * 1000 = 1,800,000 ms; later changes to timeoutSeconds do not affect it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(timeoutSeconds * 1000L, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // timerRunning turns true on the first tick rather than at start(), and stays true
            // until onPayTimeout clears it.
            timerRunning = true; // 标记倒计时已开始
            timerLayout.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.VISIBLE);
            timerText.setText(formatCountdown(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // Runs when the full 30 minutes elapse without the screen being closed.
            onPayTimeout();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shou_yin_tai;
    }

    @Override
    public void initBaseView() {
        initViews();
    }

    protected void initViews() {
        // order_id is reused as the charge-mode lookup key and as bill_id in every payment
        // request.
        orderId = getIntent().getStringExtra("order_id");
        setToolbarTitle("收银台");
        // Subscribes this screen to event type 308, delivered to onRxEvent; onDestroy removes the
        // registration.
        RxBus.getInstance().register(308, this);

        backView = (TextView) findView(R.id.icon_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        weixinLayout = (RelativeLayout) findView(R.id.rl_weixin);
        alipayLayout = (RelativeLayout) findView(R.id.rl_alipay);
        timerLayout = (LinearLayout) findView(R.id.ll_timer);
        bottomLayout = (LinearLayout) findView(R.id.ll_buttom);

        againRegisterButton = (Button) findView(R.id.bt_again_register);


        failLayout = (RelativeLayout) findView(R.id.rl_pay_bottom_fail);

        freePriceText = (TextView) findView(R.id.tv_free);
        personText = (TextView) findView(R.id.tv_person);
        freeTypeText = (TextView) findView(R.id.tv_free_type);
        timerText = (TextView) findView(R.id.tv_timer);
        timerText.setVisibility(View.GONE);
        discountText = (TextView) findView(R.id.tv_dicount);
        bindData();
        setListener();

        // Starts the two-step lookup that fills alipayFuncId and wechatFuncId.
        loadAccount();
    }

    private void loadAccount() {
        ApiRepository.getSaleCharMode(this, orderId)
                .subscribe(new ResultObserver<CharModeBean>() {
                    @Override
                    public void onResult(CharModeBean charModeBean) {
                        // Second step: the account id from the charge mode selects which payment
                        // functions to load.
                        loadPayFuncs(charModeBean.getAccount_id());
                    }
                });
    }

    private void bindData() {
        salePrice = getIntent().getStringExtra("sale_price");
        factPrice = getIntent().getStringExtra("fact_price");
        // factPrice is also the amount sent in submitPayment; salePrice is display only.
        freePriceText.setText("￥" + NumberUtils.formatMoney(factPrice));
        discountText.setText("￥" + NumberUtils.formatMoney(salePrice));
        staffName =preferences.getString("name", "");
        personText.setText(staffName);
        freeTypeText.setText("视光销售单");
    }

    public String formatCountdown(long ms) {
        // Whole seconds are split into two-digit minutes and seconds, e.g. 125,000 ms → 125 s → 2
        // min 5 s → "02:05", and 1,800,000 ms → "30:00".
        long totalSeconds = ms / 1000L;
        int minutes = (int) (totalSeconds / 60L);
        int seconds = (int) (totalSeconds % 60L);
        // 定义一个字符串变量
        String temp = null;
        if (minutes < 10) { // 分钟小于10
            if (seconds < 10) { // 且秒小于 10
                temp = "0" + minutes + ":0" + seconds;
            } else {
                temp = "0" + minutes + ":" + seconds;
            }
        } else {
            if (seconds < 10) {
                temp = minutes + ":0" + seconds;
            } else {
                temp = minutes + ":" + seconds;
            }
        }
        return temp;
    }

    private void setListener() {
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both channel buttons share one countdown, so switching channel does not restart
                // the 30 minutes.
                if (!timerRunning) {
                    countDownTimer.start();
                }

                // The scanner is opened on every tap, even when the countdown is already running.
                startPayScan(8);
            }
        });
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!timerRunning) {
                    countDownTimer.start();
                }

                startPayScan(5);
            }
        });

        againRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 支付超时处理
     */
    private void onPayTimeout() {
        // Clearing timerRunning makes any later poll tick stop the poll instead of querying.
        timerRunning = false;
        payRequested = false;

        promptDialog.dismiss(); // 关闭可能存在的 loading

        payRequested = false; // 重置标志，允许后续重新启动
        // Reuses the failure branch of handlePayResult to show the failure toast.
        handlePayResult("3", "");
        // Stops the 30 second status poll if one is still running.
        CountDownHelper.getInstance().cancel();
        //展示付款失败，重新发起扫码支付界面
        alipayLayout.setVisibility(View.GONE);
        weixinLayout.setVisibility(View.GONE);
        timerLayout.setVisibility(View.GONE);
        // The channel buttons and timer are hidden, leaving only the failure panel.
        failLayout.setVisibility(View.VISIBLE);
    }

    private void finishPage() {
        // Listeners receive PayFinishEvent before this screen closes.
        EventBusHost.getInstance().post(new PayFinishEvent());
        finish();
    }



    /**
     * Request codes pair each scan with its channel: 0 with channel 8 and 1 with channel 5.
     */
    private static final int REQUEST_SCAN_ALIPAY = 1;
    private static final int REQUEST_SCAN_WECHAT = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String funcId = "";

        switch (requestCode) {
            case REQUEST_SCAN_WECHAT:
                // A cancelled scan or missing data leaves the previous code untouched and submits
                // nothing.
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                qrCode = data.getStringExtra("codedContent");
                payChannel = String.valueOf(8);
                // Uses the id stored by loadPayFuncs; it is still empty if that lookup has not
                // finished.
                funcId = wechatFuncId;
                break;
            case REQUEST_SCAN_ALIPAY:
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                qrCode = data.getStringExtra("codedContent");
                payChannel = String.valueOf(5);
                funcId = alipayFuncId;
                break;
            default:
                return;
        }
        // Reached only after one of the two channel cases has set qrCode and payChannel.
        submitPayment(funcId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 启动轮询定时器，用于定期检查支付状态。
     * 每隔5秒查询一次支付结果，最长轮询30秒。
     */
    private void startPayPolling(String id) {
        // Each tick queries the payment state; after 30 s (about six ticks) the finish listener
        // reports failure.
        CountDownHelper.getInstance()
                .setTotalMillis(30 * 1000) // 30秒
                .setInterval(5 * 1000) // 每5秒执行一次
                .setTickListener(new CountDownHelper.TickListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The poll keeps querying only while the 30 minute countdown is active;
                        // otherwise it clears the loading dialog and the flag and stops itself.
                        if (timerRunning) {
                            //执行查付款
                            queryPayState(id);
                        } else {
                            promptDialog.dismiss();
                            payRequested = false; // 重置标志
                            CountDownHelper.getInstance().cancel();// 停止计时器
                        }
                    }
                })
                .setFinishListener(new CountDownHelper.FinishListener() {
                    @Override
                    public void onFinish() {
                        // The poll ran out while the state was still "2", so the attempt is shown
                        // as failed.
                        promptDialog.dismiss();
                        payRequested = false; // 重置标志
                        handlePayResult("3", "");
                    }
                })
                .start();
    }

    private void queryPayState(String id) {
        disposables.add(RetrofitFactory.createApi(this).getPayStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<PaystartBean>() {
                    @Override
                    public void onNext(PaystartBean data) {
                        // "000" marks a successful response; any other status only shows the
                        // server message.
                        if (data.getStatus().equals("000")) {
                            String payState = data.getData().getPay_state();
                            // Any state other than "2" ends polling. While the state stays "2",
                            // payRequested remains true, so handlePayResult does not start a
                            // second poll.
                            if (!"2".equals(payState)) {
                                payRequested = false; // 重置标志
                                CountDownHelper.getInstance().cancel();// 停止计时器
                            }
                            handlePayResult(payState, data.getData().getVisiId());
                        } else {
                            ToastUtils.show(data.getMessage());
                        }
                        // The loading dialog is closed after every response, including one that is
                        // still pending.
                        promptDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(getString(R.string.httpErr));
                        promptDialog.dismiss();
                    }
                }));
    }

    /**
     * 解析支付结果状态并展示给用户不同的提示信息。
     *
     * @param payState 支付状态
     */
    private void handlePayResult(String payState, String id) {
        // An empty state is treated as an unknown failure before the switch runs.
        if (TextUtils.isEmpty(payState)) {
            promptDialog.dismiss();
            Toast.makeText(this, "支付失败,未知异常", Toast.LENGTH_LONG).show();
            return;
        }

        switch (payState) {
            case "1":
                promptDialog.dismiss();
                Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
                finishPage();
                break;
            case "3":
                promptDialog.dismiss();
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                break;
            case "2":
                // Polling starts only on the first pending result, and only once the countdown has
                // ticked; unmatched states fall through with no action.
                if (!payRequested) {
                    if (timerRunning) {
                        payRequested = true;
                        startPayPolling(id);
                    }
                }
                break;
            case "4":
                promptDialog.dismiss();
                Toast.makeText(this, "支付失败,未知异常", Toast.LENGTH_LONG).show();
                break;
        }
    }
    
    public void startPayScan(Integer payType) {
        // Below API 23 there are no runtime permissions, so the scanner opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startCapture(payType);
        } else {
            // When camera or storage permission is missing, this call only requests it and does
            // not open the scanner.
            if (!hasCameraPermission() || !hasStoragePermission()) {
                requestRequiredPermissions();
            } else {
                startCapture(payType);
            }
        }
    }

    private void startCapture(int payType) {
        Intent intent = new Intent(ShouYinTaiActivity.this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        // Channel 8 uses request code 0; any other value is treated as channel 5 with request code
        // 1.
        if (8 == payType) {
            intent.putExtra("payType", 8);
            startActivityForResult(intent, REQUEST_SCAN_WECHAT);
        } else {
            intent.putExtra("payType", 5);
            startActivityForResult(intent, REQUEST_SCAN_ALIPAY);
        }
    }

    private void submitPayment(String funcId) {
        // char_source is fixed at "1"; the other values come from the intent and from the latest
        // scan or event.
        Map<String, String> params = new HashMap<>();
        params.put("amount", factPrice);
        params.put("char_source", "1");
        params.put("pay_channel", payChannel);
        params.put("qrcode", qrCode);
        params.put("bill_id", orderId);
        params.put("func_id", funcId);
        LogUtils.print(params);

        // The dialog stays up until a response, an error or handlePayResult closes it.
        promptDialog.showLoading("支付中");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        disposables.add(RetrofitFactory.createApi(this).payBusiness(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<PaystartBean>() {
                    @Override
                    public void onNext(PaystartBean data) {
                        // A successful response without data is handled like an error status:
                        // toast and dismiss.
                        if (data.getStatus().equals("000") && data.getData() != null) {
                            String payState = data.getData().getPay_state();
                            String visiId = data.getData().getVisiId();

                            handlePayResult(payState, visiId);
                        } else {
                            ToastUtils.show(data.getMessage());
                            promptDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(getString(R.string.httpErr));
                        promptDialog.dismiss();
                    }
                }));
    }

    private void loadPayFuncs(String accountId) {
        ApiRepository.getPayFuncList(this, accountId)
                .subscribe(new ResultObserver<List<PayFuncBean>>() {
                    @Override
                    public void onResult(List<PayFuncBean> payFuncBeans) {
                        // Each matching entry overwrites the previous one, so the last function
                        // listed for a channel wins; channels other than 5 and 8 are ignored.
                        if (payFuncBeans.size() > 0) {
                            for (int i = 0; i < payFuncBeans.size(); i++) {
                                PayFuncBean bean = payFuncBeans.get(i);
                                if (bean.getFunc_channel() == 5) {
                                    alipayFuncId = bean.getFunc_id();
                                }

                                if (bean.getFunc_channel() == 8) {
                                    wechatFuncId = bean.getFunc_id();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelling both timers here keeps ticks from reaching views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        CountDownHelper.getInstance().cancel();// 停止计时器
        RxBus.getInstance().unregister(308, this);
        super.onDestroy();
    }

    public void onRxEvent(RxEvent rxEvent, RxMessage rxMessage) {
        LogUtils.info(className, "onRxEvent event:" + rxEvent + ",info:" + rxMessage);

        switch (rxEvent.getType()) {
            case 308:
                String funcId = "";
                PayEventData eventData = (PayEventData) rxMessage.getContent();
                payChannel = String.valueOf(eventData.payChannel);
                qrCode = eventData.qrCode;
                // An event with an empty code is ignored; a code for a channel other than 5 or 8
                // returns without submitting.
                if (!TextUtils.isEmpty(qrCode)) {
                    if (payChannel.equals("5")) {
                        funcId = alipayFuncId;
                    } else if (payChannel.equals("8")) {
                        funcId = wechatFuncId;
                    } else {
                        return;
                    }

                    submitPayment(funcId);
                }
                break;
        }
    }

}
