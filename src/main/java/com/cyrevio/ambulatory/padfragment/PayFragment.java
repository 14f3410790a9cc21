/*
 * Runs the cashier screen for one bill. It reads the amount in cents and the bill ids from the
 * arguments, then asks the server for the account behind the bill and for that account's pay
 * functions, which reveal the WeChat and Alipay rows. A zero amount is paid at once through
 * channel 1. Otherwise, tapping a row starts a 30-minute countdown and a QR scan, and submitPay
 * posts the scanned code or the code delivered on RxBus type 308. The server's pay state drives
 * handlePayResult, which ends in success events, a failure toast, or 5-second polling through
 * queryPayState, with the shared flags timerStarted and polling deciding whether polling starts or
 * continues.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.util.CountDownHelper;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.net.ApiRepository;
import app.net.RetrofitFactory;
import app.util.LogUtils;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.hospt.doctor.PayResultActivity;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.event.PaySuccessEvent;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxEvent;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.renvovik.commonlib.rxbus.event.PayEventData;
import com.veltevik.net.bean.Base;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 收银台
 */
public class PayFragment extends BaseLibTitleFragment {
    /**
     * Scanner request codes: onActivityResult uses them to tell a WeChat scan (0) from an Alipay
     * scan (1).
     */
    private static final int REQUEST_SCAN_WECHAT = 0;
    private static final int REQUEST_SCAN_ALIPAY = 1;
    private static final int REQUEST_BIND_CODE = 1026;

    private View rootView;
    private Toolbar toolbar3;
    private RelativeLayout weixinLayout;
    private RelativeLayout alipayLayout;

    private TextView freeText;
    private TextView personText;
    private TextView discountText;
    private TextView timerText;
    /**
     * Amount due in cents, read from the "money" argument; submitPay divides it by 100, and
     * startPay only acts when it is 0.
     */
    private int money;
    private String moneyText;
    private String scheduleId;
    private String pidId;
    private String personName;
    /**
     * payChannel and qrCode are set together before each submitPay call, which sends them as
     * pay_channel and qrcode: "1" with an empty code for zero-amount pay, or "5"/"8" with a
     * scanned or delivered code.
     */
    private String payChannel;
    private String qrCode;
    /**
     * Countdown length in seconds: the timer below multiplies it by 1000, so 1800 gives 1,800,000
     * ms, a 30-minute window.
     */
    private long timeoutMillis = 1800;
    private LinearLayout timerLayout;
    private LinearLayout bottomLayout;
    private RelativeLayout failLayout;
    private Button againButton;
    /**
     * Becomes true on the countdown's first tick and false on timeout; polling only starts, and
     * only keeps querying, while it is true.
     */
    private boolean timerStarted = false;

    /**
     * True while a poll run is active, so a repeated state "2" reply does not start a second run.
     */
    private boolean polling = false;
    private String alipayFuncId = "";//支付宝功能id
    private String weixinFuncId = "";//微信功能id

    /**
     * Ticks once a second: each tick shows the timer row with the remaining mm:ss, and finishing
     * calls onTimeout.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(timeoutMillis * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timerStarted = true;
            timerLayout.setVisibility(View.VISIBLE);
            timerText.setText(formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            onTimeout();
        }
    };

    /**
     * Opens the QR scanner with beep and vibration. Type 8 uses REQUEST_SCAN_WECHAT, and any other
     * value, such as 5, uses REQUEST_SCAN_ALIPAY, so onActivityResult can pick the matching func
     * id.
     */
    private void startScan(int type) {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        if (8 == type) {//微信
            intent.putExtra("payType", 8);
            startActivityForResult(intent, REQUEST_SCAN_WECHAT);
        } else {
            intent.putExtra("payType", 5);
            startActivityForResult(intent, REQUEST_SCAN_ALIPAY);
        }
    }

    /**
     * Must run after initView has looked up the views, because it writes the person's name, the
     * amount and a zero discount into them.
     */
    private void readArguments(Bundle bundle) {
        isPopBackEnabled = bundle.getBoolean("isSingle", false);
        money = bundle.getInt("money");//得到是以分为单位的费用
        moneyText = CommonHelper.formatBookFee(getContext(), money);
        scheduleId = bundle.getString("schedule_id");
        pidId = bundle.getString("pid_id");
        //得到登录的人名
        personName = preferences.getString("name", "");
        personText.setText(personName);
        freeText.setText(moneyText);
        discountText.setText(CommonHelper.formatBookFee(getActivity(), 0));
    }

    /**
     * Maps the server pay_state to a local status: "1" is success, "3" failure, "4" unknown error,
     * and "2" starts polling. An empty state shows the unknown-error toast; any other value leaves
     * status at -1, matches no case and does nothing.
     */
    private void handlePayResult(String pid_state, String visiId) {
        if (TextUtils.isEmpty(pid_state)) {
            promptDialog.dismiss();
            Toast.makeText(getContext(), "支付失败,未知异常", Toast.LENGTH_LONG).show();
            return;
        }
        int status = -1;
        switch (pid_state) {
            case "1":
                status = 0;
                break;
            case "2":
                status = 2;
                break;
            case "3":
                status = 1;
                break;
            case "4":
                status = 3;
                break;
        }
        switch (status) {
            case 0:
                promptDialog.dismiss();
                Toast.makeText(getContext(), "支付成功", Toast.LENGTH_LONG).show();
                onPaySuccess();
                break;
            case 1:
                promptDialog.dismiss();
                Toast.makeText(getContext(), "支付失败", Toast.LENGTH_LONG).show();
                break;
            case 2:
                // A poll run starts only when none is active and only inside the countdown; when
                // queryPayState gets another "2" while polling is true, it passes here without
                // starting again.
                if (!polling && timerStarted) {
                    polling = true;
                    pollPayResult(visiId);
                }
                break;
            case 3:
                promptDialog.dismiss();
                Toast.makeText(getContext(), "支付失败,未知异常", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * 应付金额为0时直接提交支付
     */
    private void startPay(String func_id) {
        // Only the zero-amount path submits on its own; for any other amount the user must scan
        // first.
        if (money != 0) {
            return;
        }
        // func_id is the channel-1 function found by loadPayFuncs; an empty one means the account
        // offers no such function.
        if (func_id != null && !func_id.isEmpty()) {
            payChannel = "1";
            qrCode = "";
            submitPay(func_id);
        } else {
            ToastUtils.show("收费失败");
        }
    }

    /**
     * 查询身边所有可用的支付方式
     */
    private void loadPayFuncs(String accountId) {
        // Runs once bindNavigationClick has resolved the account id; the result decides which pay
        // rows become visible.
        ApiRepository.getPayFuncList(getActivity(), accountId)
                .subscribe(new ResultObserver<List<PayFuncBean>>() {
                    @Override
                    public void onSuccess(List<PayFuncBean> result) {
                        String func_id = "";
                        if (result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                PayFuncBean payFuncBean = result.get(i);
                                // Channel 5 reveals the Alipay row and stores its func id, channel
                                // 8 does the same for WeChat, and channel 1 supplies the func id
                                // for zero-amount pay; if a channel appears twice, the later entry
                                // wins.
                                if (payFuncBean.getFunc_channel() == 5) {
                                    alipayFuncId = payFuncBean.getFunc_id();
                                    alipayLayout.setVisibility(View.VISIBLE);
                                }
                                if (payFuncBean.getFunc_channel() == 8) {
                                    weixinFuncId = payFuncBean.getFunc_id();
                                    weixinLayout.setVisibility(View.VISIBLE);
                                }
                                if (payFuncBean.getFunc_channel() == 1) {
                                    func_id = payFuncBean.getFunc_id();
                                }
                            }
                        }
                        // Called even for an empty list, so a zero amount with no channel-1
                        // function ends in the failure toast.
                        startPay(func_id);
                    }
                });
    }

    /**
     * 轮询支付结果
     */
    private void pollPayResult(final String visiId) {
        // Configured for a 30,000 ms run at a 5,000 ms interval. Each tick queries the state while
        // the countdown is live, and it cancels the run once timerStarted has turned false.
        CountDownHelper.getInstance().setTotalMillis(3 * 10 * 1000).setInterval(5 * 1000).setTickListener(new CountDownHelper.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timerStarted) {
                    queryPayState(visiId);
                } else {
                    promptDialog.dismiss();
                    polling = false;
                    CountDownHelper.getInstance().cancel();
                }
            }
        }).setFinishListener(new CountDownHelper.FinishListener() {
            @Override
            public void onFinish() {
                // Reaching the end without a final state counts as failure: state "3" shows the
                // failure toast.
                promptDialog.dismiss();
                polling = false;
                handlePayResult("3", "");
            }
        }).start();
    }


    private void queryPayState(String visiId) {
        disposables.add(RetrofitFactory.createApi(getActivity())
                .getPayStatus(visiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<PaystartBean>() {
                    @Override
                    public void onNext(PaystartBean paystartBean) {
                        // Status "000" means the call succeeded. Any pay state other than "2" is
                        // final, so polling stops before handlePayResult shows the outcome.
                        if (paystartBean.getStatus().equals("000")) {
                            String pid_state = paystartBean.getData().getPay_state();
                            if (!"2".equals(pid_state)) {
                                polling = false;
                                CountDownHelper.getInstance().cancel();
                            }
                            handlePayResult(pid_state, paystartBean.getData().getVisiId());
                        } else {
                            ToastUtils.show(paystartBean.getMessage());
                        }
                        // Dismissed after every reply, including a still-pending "2".
                        promptDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.show(getString(R.string.httpErr));
                        promptDialog.dismiss();
                    }
                }));
    }

    /**
     * 提交支付
     */
    private void submitPay(String func_id) {
        // money is in cents, so 1250 becomes an amount of 12.5; the caller must have set
        // payChannel and qrCode already.
        HashMap<String, Object> param = new HashMap<>();
        param.put("amount", money / 100f);
        param.put("char_source", "2");
        param.put("pay_channel", payChannel);
        param.put("qrcode", qrCode);
        param.put("bill_id", pidId);
        param.put("func_id", func_id);
        LogUtils.log(param);
        // handlePayResult or an error dismisses this dialog; a first reply of "2" leaves it
        // showing until the first poll reply.
        promptDialog.showLoading("支付中");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));

        disposables.add(RetrofitFactory.createApi(getActivity())
                .payBusiness(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<PaystartBean>() {
                    @Override
                    public void onNext(PaystartBean paystartBean) {
                        // A null data field is treated like an error status: the server message is
                        // shown and the dialog closed.
                        if (paystartBean.getStatus().equals("000") && paystartBean.getData() != null) {
                            String pid_state = paystartBean.getData().getPay_state();
                            String visiId = paystartBean.getData().getVisiId();
                            handlePayResult(pid_state, visiId);
                        } else {
                            ToastUtils.show(paystartBean.getMessage());
                            promptDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        ToastUtils.show(getString(R.string.httpErr));
                        promptDialog.dismiss();
                    }
                }));
    }

    /**
     * 通过当前预约id得到用户id,作为获取功能id准备
     */
    private void bindNavigationClick() {
        ApiRepository.getCharMode(getActivity(), getArguments().getString("pid_id"))
                .subscribe(new ResultObserver<CharModeBean>() {
                    @Override
                    public void onSuccess(CharModeBean result) {
                        // Second step of the lookup chain: the bill's account id feeds
                        // loadPayFuncs.
                        loadPayFuncs(result.getAccount_id());
                    }
                });
    }

    private void bindClickListeners() {
        // Either row starts the countdown on first use, then checks the camera permission and
        // scans for channel 8 (WeChat) or 5 (Alipay).
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!timerStarted) {
                    countDownTimer.start();
                }
                checkPermissionAndScan(8);
            }
        });
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!timerStarted) {
                    countDownTimer.start();
                }
                checkPermissionAndScan(5);
            }
        });
        // The retry button cancels the bill before leaving.
        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBill();
            }
        });
        showDefaultDialog();
    }

    private void cancelBill() {
        /**
         * 通过scheduleId取消账单接口
         */
        HashMap<String, Object> param = new HashMap<>();
        // Whatever the server answers (success, an error status or a network error), the same
        // confirm dialog with backClickListener follows, so each outcome gives a way back.
        param.put("scheduleId", scheduleId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
        disposables.add(RetrofitFactory.createApi(getActivity())
                .cancelBook(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>() {
                    @Override
                    public void onNext(Base base) {
                        if (base.getStatus().equals("000")) {
                            showConfirmDialog(null, backClickListener);
                        } else {
                            ToastUtils.show(base.getMessage());
                            showConfirmDialog(null, backClickListener);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.show(getString(R.string.httpErr));
                        showConfirmDialog(null, backClickListener);
                    }
                }));
    }

    /**
     * Ends the payment window. It clears both flags so a running poll tick stops, reports failure
     * through state "3", cancels the poll helper, hides both pay rows and the timer, and shows the
     * fail layout.
     */
    private void onTimeout() {
        timerStarted = false;
        polling = false;
        promptDialog.dismiss();
        polling = false;
        handlePayResult("3", "");
        CountDownHelper.getInstance().cancel();
        alipayLayout.setVisibility(View.GONE);
        weixinLayout.setVisibility(View.GONE);
        timerLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Announces success on both buses, EventBus with PaySuccessEvent and RxBus with event type
     * 313, then offers the confirm dialog to leave.
     */
    private void onPaySuccess() {
        EventBus.getDefault().post(new PaySuccessEvent());
        RxBus.getInstance().post(313, new RxMessage());
        showConfirmDialog(null, backClickListener);
    }

    /**
     * Splits milliseconds into zero-padded minutes and seconds: 125,000 ms is 125 s, which is 2
     * min 5 s and gives "02:05"; the full 1,800,000 ms gives "30:00".
     */
    public String formatTime(long ms) {
        long secondCount = ms / 1000;
        int minuteCount = (int) (secondCount / 60);
        int secondCount2 = (int) (secondCount % 60);

        if (minuteCount < 10) {//分钟小于10
            if (secondCount2 < 10) {
                return "0" + minuteCount + ":0" + secondCount2;
            } else {
                return "0" + minuteCount + ":" + secondCount2;
            }
        } else {
            if (secondCount2 < 10) {
                return minuteCount + ":0" + secondCount2;
            } else {
                return minuteCount + ":" + secondCount2;
            }
        }
    }

    @Override
    protected void initView(View view) {
        // Runs on every onCreateView. RxBus type 308 is registered here so onRxEvent receives pay
        // codes, and onDestroy unregisters it.
        super.initView(view);
        //添加回调
        RxBus.getInstance().register(308, this);

        weixinLayout = (RelativeLayout) rootView.findViewById(R.id.rl_weixin);
        alipayLayout = (RelativeLayout) rootView.findViewById(R.id.rl_alipay);
        timerLayout = (LinearLayout) rootView.findViewById(R.id.ll_timer);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_buttom);
        againButton = (Button) rootView.findViewById(R.id.bt_again_register);
        failLayout = (RelativeLayout) rootView.findViewById(R.id.rl_pay_bottom_fail);
        freeText = (TextView) rootView.findViewById(R.id.tv_free);
        personText = (TextView) rootView.findViewById(R.id.tv_person);
        timerText = (TextView) rootView.findViewById(R.id.tv_timer);
        discountText = (TextView) rootView.findViewById(R.id.tv_dicount);

        // Arguments are read before the listeners and the pay-function lookup are set up, since
        // startPay and cancelBill rely on money and scheduleId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
        bindClickListeners();
        bindNavigationClick();
    }


    /**
     * Receives pay codes sent on RxBus type 308 and submits each with the func id of its channel.
     */
    public void onRxEvent(RxEvent event, RxMessage info) {
        LogUtils.debug(className, "onRxEvent event:" + event + ",info:" + info);
        int eventType = event.getType();
        switch (eventType) {
            case 308:
                // 308 also announces a login or profile change, which carries no pay code.
                if (!(info.getContent() instanceof PayEventData)) {
                    break;
                }
                PayEventData pay = (PayEventData) info.getContent();
                // An empty code, or a channel other than 5 or 8, submits nothing.
                payChannel = String.valueOf(pay.payChannel);
                qrCode = pay.qrCode;
                if (!TextUtils.isEmpty(qrCode)) {
                    String funcId = null;
                    if (payChannel.equals("5")) {
                        funcId = alipayFuncId;
                    } else if (payChannel.equals("8")) {
                        funcId = weixinFuncId;
                    } else {
                        break;
                    }
                    submitPay(funcId);
                }
                break;
        }
    }

    /**
     * On Android 6.0 and above, a missing camera permission triggers a request instead of the
     * scan.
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

    /**
     * Overrides the base permission hook: here it cancels the bill through cancelBill and returns
     * true.
     */
    @Override
    public boolean isPermissionGranted() {
        cancelBill();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The func ids come from loadPayFuncs; until that lookup finishes they are still empty
        // strings.
        String func_id = null;
        // The request codes come from startScan. A cancelled scan or missing data submits nothing
        // and opens the scan result screen (scan again, or type the pay code; both come back on 308).
        if (requestCode == REQUEST_SCAN_WECHAT) {//是微信扫码的收费
            if (resultCode == Activity.RESULT_OK && data != null) {
                qrCode = data.getStringExtra("codedContent");
                payChannel = String.valueOf(8);
                func_id = weixinFuncId;
            } else {
                startActivity(new Intent(getActivity(), PayResultActivity.class).putExtra("payType", 8));
                return;
            }
        } else if (requestCode == REQUEST_SCAN_ALIPAY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                qrCode = data.getStringExtra("codedContent");
                payChannel = String.valueOf(5);
                func_id = alipayFuncId;
            } else {
                startActivity(new Intent(getActivity(), PayResultActivity.class).putExtra("payType", 5));
                return;
            }
        } else {
            return;
        }
        // Only a successful scan of either kind reaches this call, with qrCode, payChannel and
        // func_id set above.
        submitPay(func_id);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, but initView still runs each time,
        // registering on RxBus and binding the listeners again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_cashier, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops both timers so no tick or poll reaches a destroyed fragment, and removes the 308
        // registration made in initView.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        CountDownHelper.getInstance().cancel();
        RxBus.getInstance().unregister(308, this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showDefaultDialog() {
        // In this class the dialog hook only looks up the toolbar.
        toolbar3 = (Toolbar) rootView.findViewById(R.id.toolbar);
    }

    //设置标题
    @Override
    public String getTitleText() {
        return "收银台";
    }
}
