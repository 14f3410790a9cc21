/*
 * Shows a registration screen for one doctor's schedule, registers a patient on it, and takes
 * payment. initView reads the doctor, the time label and the schedule id from the fragment
 * arguments and shows the doctor and the default package. Patient details arrive later through the
 * PreviewHolder stream, a VisitorHolder event or RxBus code 305, and each of these sets patientId.
 * registerVisit sends the package, patient and schedule and stores the returned visitId. The
 * payment button then either opens the pay screen (price above zero) or runs getCharMode, then
 * getPayFuncList, then payBusiness. A RegistrationPaidEvent or RxBus code 306 switches the screen
 * to the finished panel.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.DateUtils;
import app.common.util.DeviceUtils;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.event.PreviewHolder;
import app.util.LogUtils;
import app.net.ApiRepository;
import app.net.RetrofitFactory;

import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.holder.RegistrationPaidEvent;
import com.cyrevio.app.holder.VisitorHolder;
import com.cyrevio.ambulatory.activity.patient.NewPatientActivity;
import com.cyrevio.ambulatory.hospt.doctor.PayActivity;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxEvent;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.telrovik.history.QuePeopleActivity;
import com.telrovik.utils.CertificateUtils;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.CharModeBean;
import com.veltevik.net.bean.ParameterBean;
import com.veltevik.net.bean.PayFuncBean;
import com.veltevik.net.bean.PersonBean;
import com.veltevik.net.bean.amb.CodeStartRegiserBean;
import com.veltevik.net.bean.amb.HospitalDoctorBean;
import com.veltevik.net.bean.amb.PackageVoBean;
import com.veltevik.net.bean.amb.PaystartBean;
import com.veltevik.net.bean.amb.VisterBean;
import com.veltevik.net.bean.record.PreviewBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;

public class RegInfoFragment extends BaseLibTitleFragment{
    public final static int REQUEST_CODE = 1025;
    private View rootView;
    private View layoutDoctorType;
    private TextView tvDoctorName;
    private TextView tvDoctorTime;
    private TextView tvDoctorDept;
    private TextView tvPackageName;
    private TextView tvFreePrice;
    private ImageView imgMore;
    private Button btnNew;
    private Button btnInto;
    private Button btnCancel;
    private Button btnRegister;
    private Button btnAgainRegister;
    private Button btnBack;
    private Button btnBackTwo;
    private Button btnPayment;
    /**
     * The four bottom panels act as steps: showVisitorInfo and showPatientInfo hide panel 1 and
     * show panel 2, a successful registerVisit swaps panel 2 for panel 4, and a completed payment
     * shows panel 3 and hides the rest.
     */
    private LinearLayout layoutBottom1;
    private LinearLayout layoutBottom2;
    private LinearLayout layoutBottom3;
    private LinearLayout layoutBottom4;
    private RelativeLayout layoutFreeType;
    private LinearLayout layoutMoreInfo;
    private TextView tvName;
    private TextView tvNameLeftId;
    private TextView tvNameId;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvPhone;
    private TextView tvArea;
    private TextView tvAddress;
    private TextView tvCard;

    /**
     * Filled from the "accountId" argument. It is sent as sche_id on registration and compared as
     * a string against schedule ids when the package picker opens.
     */
    private String scheduleId;
    private String packageId;
    private String packageType;
    /**
     * Raw value from getPackagePrice, shown only through formatBookFee. The payment button uses it
     * to choose a route: above 0 goes to the pay screen, 0 or below runs the zero-amount chain.
     */
    private int packagePrice;
    private String packagePriceText;
    /**
     * Doctor passed in the "info" argument. The package picker reads its schedules, so it must be
     * set before that listener fires.
     */
    private HospitalDoctorBean.DataBean.ListBean selectedDoctor = null;
    private boolean bookPayEnabled=false;//缴费功能开关
    /**
     * Set only after a successful registration, then handed to goToPay.
     */
    private CodeStartRegiserBean.CodeStartRegiserData codeStartData = null;

    private String patientId;
    /**
     * Visit id returned by registration. It becomes pid_id for the pay screen, bill_id for the
     * zero-amount payment and the key for getCharMode, so every payment path needs registerVisit
     * to have succeeded first.
     */
    private String visitId;
    /**
     * When empty, the time line has no queue suffix; otherwise the number plus "号" is appended.
     */
    private String queueNumber = "";
    /**
     * Kept so initView can cancel an earlier subscription before it subscribes again, and so
     * onDestroy can release it.
     */
    private Subscription previewSubscription;


    //跳转pad支付页面
    private void goToPay(CodeStartRegiserBean.CodeStartRegiserData data){
        // One bundle carries package id, type, price, schedule id and visit id to either payment
        // screen, so both routes get the same keys.
        Bundle bundle = new Bundle();
        bundle.putString("package_id", packageId);
        bundle.putString("package_type", packageType);
        bundle.putInt("money", packagePrice);
        bundle.putString("schedule_id",scheduleId);
        bundle.putString("pid_id", visitId);
        // On a tablet, PayFragment is added over details_layout and pushed on the back stack, so
        // Back returns to this screen. On other devices PayActivity starts with the same extras.
        if(DeviceUtils.isTablet(getActivity())){
            //可启动fragment
            Fragment fragment = new PayFragment();
            fragment.setArguments(bundle);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(PayFragment.class.getSimpleName())
                    .add(R.id.details_layout, fragment).commit();
        }else{
            Intent intent = new Intent(getActivity(), PayActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Fills the doctor header and picks the default package for the chosen time slot.
     */
    private void showDoctorInfo(HospitalDoctorBean.DataBean.ListBean listBean, String time) {
        tvDoctorName.setText(listBean.getUserName());
        tvDoctorDept.setText(listBean.getDeptName());
        // Maps the time label to the schedule time code: "上午" gives 1, "下午" gives 2, "夜间" gives 3.
        // Any other label keeps the default 1.
        int t = 1;
        if (time.equals("上午")) {
            t = 1;
        } else if (time.equals("下午")) {
            t = 2;
        } else if (time.equals("夜间")) {
            t = 3;
        }
        // Every schedule whose time equals the code is visited, and its first package overwrites
        // the package fields. If several schedules match, the last one wins; if none match, the
        // fields keep their previous values.
        if (listBean.getSchedules() != null && listBean.getSchedules().size() > 0) {
            for (int i = 0; i < listBean.getSchedules().size(); i++) {
                HospitalDoctorBean.DataBean.ListBean.SchedulesBean schedulesBean = listBean.getSchedules().get(i);
                if (schedulesBean.getTime() == t) {
                    if (schedulesBean.getPackageVoList() != null && schedulesBean.getPackageVoList().size() > 0) {
                        tvPackageName.setText(schedulesBean.getPackageVoList().get(0).getPackageName());
                        packagePriceText = CommonHelper.formatBookFee(getContext(), schedulesBean.getPackageVoList().get(0).getPackagePrice());
                        tvFreePrice.setText(packagePriceText);
                        packagePrice = schedulesBean.getPackageVoList().get(0).getPackagePrice();
                        packageId = schedulesBean.getPackageVoList().get(0).getPackageId();
                        packageType = schedulesBean.getPackageVoList().get(0).getPackageType();
                    }
                }
            }
        }
        // The date is the device's current date, not the schedule's. Example: time "下午" with empty
        // queueNumber shows "下午(yyyy-MM-dd)"; with queueNumber "12" it shows "下午(yyyy-MM-dd)12号".
        if (TextUtils.isEmpty(queueNumber)) {
            tvDoctorTime.setText(time + "(" + DateUtils.formatCurrent("yyyy-MM-dd") + ")");
        } else {
            tvDoctorTime.setText(time + "(" + DateUtils.formatCurrent("yyyy-MM-dd") + ")" + queueNumber + "号");
        }

    }


    /**
     * Moves the screen from patient choice (panel 1) to registration (panel 2) and shows the
     * detail and fee rows. patientId comes from pid and is needed by registerVisit.
     */
    private void showVisitorInfo(VisterBean data) {
        patientId = data.getPid();
        layoutBottom1.setVisibility(View.GONE);
        layoutMoreInfo.setVisibility(View.VISIBLE);
        layoutBottom2.setVisibility(View.VISIBLE);
        layoutFreeType.setVisibility(View.VISIBLE);
        tvName.setText(data.getName());
        tvNameId.setText(patientId);
        tvSex.setText(CommonHelper.getSexText(getActivity(),data.getGender()));
        tvBirthday.setText(data.getBirthday());
        tvPhone.setText(data.getPhone());
        // Certificate, area and address are written only when present, so a null value leaves
        // whatever text those views already had.
        if (data.getIdNo() != null) {
            tvCard.setText(CertificateUtils.getCertificateName(data.getIdType()) + " " + data.getIdNo());
        }
        if (data.getArea_string() != null) {
            tvArea.setText(data.getArea_string());
        }
        if (data.getAdress() != null) {
            tvAddress.setText(data.getAdress());
        }
    }

    /**
     * Second step of the zero-amount flow. An empty list does nothing; each entry whose
     * func_channel is 1 starts its own startPayment call with that entry's func_id.
     */
    private void loadPayChannels(String accountId) {
        ApiRepository.getPayFuncList(this.getActivity(), accountId).subscribe(new ResultObserver<List<PayFuncBean>>() {
            @Override
            public void onResult(List<PayFuncBean> payFuncBeans) {
                if (payFuncBeans.size() > 0) {
                    for (int i = 0; i < payFuncBeans.size(); i++) {
                        PayFuncBean payFuncBean = payFuncBeans.get(i);
                        if (payFuncBean.getFunc_channel() == 1) {
                            startPayment(payFuncBean.getFunc_id());
                        }
                    }
                }
            }
        });

    }
    /**
     * Zero-amount payment billed against the visit id. Success needs status "000" and non-null
     * data. It then posts RegistrationPaidEvent, which switches this screen to the finished panel. The
     * loading dialog is dismissed on every outcome.
     */
    private void startPayment(String funcId) {
        // The amount is fixed at 0 to match the price-zero branch of the payment button. The bill
        // is the visit id, so this must run after registration.
        HashMap<String, Object> params = new HashMap<>();
        params.put("amount", 0);
        params.put("char_source", "2");
        params.put("pay_channel", 1);
        params.put("bill_id", visitId);
        params.put("func_id", funcId);

        LogUtils.debug(params);
        promptDialog.showLoading("支付中");
        // The map is sent as a JSON body with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the dialog and toasts are touched on the UI thread. The subscription is kept in
        // disposables.
        disposables.add(RetrofitFactory.createApi(getActivity()).payBusiness(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<PaystartBean>() {
                    @Override
                    public void onNext(PaystartBean paystartBean) {
                        promptDialog.dismiss();
                        if (paystartBean.getStatus().equals("000") && paystartBean.getData() != null) {
                            ToastUtils.showSuccess("支付成功");
                            //通知支付成功
                            EventBusHost.getDefault().post(new RegistrationPaidEvent());
                        } else {
                            ToastUtils.showError(paystartBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing failures show the generic httpErr string instead of a
                        // server message.
                        ToastUtils.showError(getString(R.string.httpErr));
                        promptDialog.dismiss();
                    }
                }));
    }

    /**
     * First step of the zero-amount flow: looks up the charge mode for the current visit and
     * passes its account id to loadPayChannels.
     */
    private void bindNavigationClick(){
        ApiRepository.getCharMode(getActivity(), visitId)
                .subscribe(new ResultObserver<CharModeBean>() {
                    @Override
                    public void onResult(CharModeBean charModeBean) {
                        loadPayChannels(charModeBean.getAccount_id());
                    }
                });
    }

    //控制显不显示缴费界面----
    private void loadBookPaySetting(){
        // Only the first parameter entry counts: book_pay equal to 1 enables the payment button
        // after registration, and any other value disables it. An empty list leaves the current
        // value, false by default. The call is asynchronous, so registerVisit uses whatever value
        // has arrived by then.
        ApiRepository.getParameterList(this.getActivity()).subscribe(new ResultObserver<List<ParameterBean>>() {
            @Override
            public void onResult(List<ParameterBean> parameterBeans) {
                if(parameterBeans.size()>0){
                    if(parameterBeans.get(0).getBook_pay()==1){
                        bookPayEnabled=true;
                    }else{
                        bookPayEnabled=false;
                    }
                }
            }
        });
    }

    @Override
    public String getTitleText() {
        return "挂号信息";
    }

    /**
     * Wires every button. It must run after initView has looked up the views, otherwise the
     * setters hit null fields.
     */
    private void bindListeners() {
        //创建新患者
        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasCameraPermission();
                Intent intent = new Intent(getActivity(), NewPatientActivity.class);
                startActivity(intent);
            }
        });

        btnInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_gh");
                Intent intent = new Intent(activity, QuePeopleActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //取消挂号
        onConfirmClick(btnCancel);
        //挂号
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerVisit();
            }
        });

        //再次挂号
        btnAgainRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The again-register button and both back buttons all go through onBackClick, so
                // they leave the screen the same way.
                onBackClick(v);
            }
        });

        //返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        //返回
        btnBackTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        //收款
        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a price of 1500 opens the pay screen with codeStartData; a price of 0
                // starts bindNavigationClick, then loadPayChannels, then startPayment.
                if(packagePrice>0){
                    //跳转支付
                    goToPay(codeStartData);
                } else{
                    //零元直接支付
                    bindNavigationClick();
                }
            }
        });

        //选择套餐
        layoutDoctorType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when the doctor's first schedule has packages. It then
                // looks for the schedule whose id, as a string, equals scheduleId (for example
                // "42" matches schedule id 42) and lists that schedule's packages.
                if (selectedDoctor.getSchedules() != null && selectedDoctor.getSchedules().size() > 0) {
                    List<HospitalDoctorBean.DataBean.ListBean.SchedulesBean> schedulesBeanList = selectedDoctor.getSchedules();
                    if (schedulesBeanList.get(0).getPackageVoList() != null && selectedDoctor.getSchedules().get(0).getPackageVoList().size() > 0) {
                        if (selectedDoctor.getSchedules() != null) {
                            for (int i = 0; i < selectedDoctor.getSchedules().size(); i++) {
                                if (String.valueOf(selectedDoctor.getSchedules().get(i).getScheduleId()).equals(scheduleId)) {
                                    List<PackageVoBean> packageVoBeanList = selectedDoctor.getSchedules().get(i).getPackageVoList();
                                    showPackageDialog(packageVoBeanList);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 挂号
     */
    private void registerVisit() {
        // The body uses the current package fields and patientId, so a patient must have been
        // shown first, and any package change made in the picker is what gets registered.
        HashMap<String, Object> map = new HashMap<>();
        map.put("package_id", packageId);
        map.put("package_type", packageType);
        map.put("pati_id", patientId);
        map.put("sche_id", scheduleId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        ApiRepository.getCodeStartRegister(getActivity(), body).subscribe(new ResultObserver<BaseResult<CodeStartRegiserBean.CodeStartRegiserData>>() {
            @Override
            public void onResult(BaseResult<CodeStartRegiserBean.CodeStartRegiserData> datas) {
                if (datas.getStatus().equals("000") && datas.getData() != null) {
                    ToastUtils.showSuccess("挂号成功");
                    // Stores the visit id and the full response for the later payment steps.
                    visitId = datas.getData().getVisi_id();
                    codeStartData=datas.getData();
                    // Both branches swap panel 2 for panel 4. When the payment setting is off, the
                    // payment button inside panel 4 is hidden.
                    if(bookPayEnabled==true){
                        layoutBottom2.setVisibility(View.GONE);
                        layoutBottom4.setVisibility(View.VISIBLE);
                    }else {
                        layoutBottom2.setVisibility(View.GONE);
                        layoutBottom4.setVisibility(View.VISIBLE);
                        btnPayment.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.showError(datas.getMessage());
                }

            }
        });
    }


    /**
     * A chosen visitor locks the package: the more icon is hidden and the picker listener removed
     * before the patient details are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VisitorHolder eventBus) {
        imgMore.setVisibility(View.GONE);
        layoutDoctorType.setOnClickListener(null);
        showVisitorInfo(eventBus.visitor);

    }


    /**
     * Marks payment as done: it hides the toolbar navigation icon, shows only panel 3 and removes
     * the package picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RegistrationPaidEvent eventBus){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgMore.setVisibility(View.GONE);
                layoutDoctorType.setOnClickListener(null);
                setNavigationIconVisible(false);
                layoutBottom3.setVisibility(View.VISIBLE);
                layoutBottom2.setVisibility(View.GONE);
                layoutBottom4.setVisibility(View.GONE);
                layoutBottom1.setVisibility(View.GONE);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RxMessage eventBus) {
        VisterBean visterBean = null;
        if (eventBus.getContent() != null) {
            visterBean= (VisterBean) eventBus.getContent();
        }
    }

    /**
     * Runs on every onCreateView, because the inflated rootView is reused. Subscriptions made here
     * must therefore be safe to repeat.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        //注册新老患者响应事件
        if (previewSubscription != null) {
            previewSubscription.unsubscribe();
        }
        previewSubscription = EventBusHost.getInstance()
                .toObservable(PreviewHolder.class)
                .subscribe(new Subscriber<PreviewHolder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                    // Same lock as the VisitorHolder handler, then the preview's patient fields
                    // fill the detail rows.
                    @Override
                    public void onNext(PreviewHolder previewHolder) {
                        imgMore.setVisibility(View.GONE);
                        layoutDoctorType.setOnClickListener(null);
                        showPatientInfo(previewHolder.preview);
                    }


                });
        //注册RxBus事件，回调onRxEvent
        RxBus.getInstance().register(305,this);
        // Registers for four RxBus codes, but onRxEvent acts only on 305 and 306. onDestroy
        // unregisters the same four.
        RxBus.getInstance().register(307,this);
        RxBus.getInstance().register(306,this);
        RxBus.getInstance().register(309,this);

        // Views are looked up from rootView, which onCreateView sets before calling initView.
        layoutDoctorType = rootView.findViewById(R.id.rl_docter_type);
        tvDoctorName = (TextView) rootView.findViewById(R.id.tv_docter_name);
        tvDoctorTime = (TextView) rootView.findViewById(R.id.tv_docter_time);
        tvDoctorDept = (TextView) rootView.findViewById(R.id.tv_docter_dpm);
        tvPackageName = (TextView) rootView.findViewById(R.id.ty_docter_type);
        tvFreePrice = (TextView) rootView.findViewById(R.id.tv_docter_free);
        imgMore = (ImageView) rootView.findViewById(R.id.img_more);
        btnNew = (Button) rootView.findViewById(R.id.bt_new);
        btnInto = (Button) rootView.findViewById(R.id.bt_into);
        btnCancel = (Button) rootView.findViewById(R.id.bt_cancle);
        btnRegister = (Button) rootView.findViewById(R.id.bt_register);
        btnAgainRegister = (Button) rootView.findViewById(R.id.bt_again_register);
        btnBack = (Button) rootView.findViewById(R.id.bt_back);
        btnBackTwo = (Button) rootView.findViewById(R.id.bt_back_two);
        btnPayment = (Button) rootView.findViewById(R.id.bt_shoukuan);
        layoutBottom1 = (LinearLayout) rootView.findViewById(R.id.ll_buttom);
        layoutBottom2 = (LinearLayout) rootView.findViewById(R.id.ll_buttom_2);
        layoutBottom3 = (LinearLayout) rootView.findViewById(R.id.ll_buttom_3);
        layoutBottom4 = (LinearLayout) rootView.findViewById(R.id.ll_buttom_4);
        layoutFreeType = (RelativeLayout) rootView.findViewById(R.id.rl_free_type);
        layoutMoreInfo = (LinearLayout) rootView.findViewById(R.id.ll_more_info);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvNameLeftId = (TextView) rootView.findViewById(R.id.tv_name_left_id);
        tvNameId = (TextView) rootView.findViewById(R.id.tv_name_id);
        tvSex = (TextView) rootView.findViewById(R.id.tv_sex);
        tvBirthday = (TextView) rootView.findViewById(R.id.tv_year);
        tvPhone = (TextView) rootView.findViewById(R.id.tv_phone);
        tvArea = (TextView) rootView.findViewById(R.id.tv_area);
        tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
        tvCard = (TextView) rootView.findViewById(R.id.tv_card);

        // The arguments provide the doctor ("info"), the slot label ("time") and the schedule id
        // ("accountId"). showDoctorInfo runs after the view lookup because it writes into those
        // views.
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedDoctor = (HospitalDoctorBean.DataBean.ListBean) bundle.getSerializable("info");
            String time = bundle.getString("time");
            scheduleId = bundle.getString("accountId");
            showDoctorInfo(selectedDoctor, time);
            LogUtils.debug(new Gson().toJson(selectedDoctor) + "schedule_id=" + scheduleId);
        }

        // Listeners are bound after selectedDoctor and scheduleId are set. The book-pay setting is
        // then fetched in the background.
        bindListeners();
        showDefaultDialog();
        loadBookPaySetting();
    }

    /**
     * Callback for the RxBus codes registered in initView. Codes other than 305 and 306 fall
     * through the switch with no effect.
     */
    public void onRxEvent(RxEvent event, RxMessage info) {
        LogUtils.info("onRxEvent event:" + event + ",info:" + info);
        switch (event.getType()) {
            // Code 305 carries a visitor and shows it the same way as VisitorHolder, but the
            // package picker stays active.
            case 305:
                if (info.getContent() != null) {
                    VisterBean visterBean = (VisterBean) info.getContent();
                    LogUtils.debug("onActivityResult data" + new Gson().toJson(visterBean));

                    showVisitorInfo(visterBean);
                }
                break;
            // Code 306 carries the queue number, which is appended to the current time text.
            // Example: "上午(yyyy-MM-dd)" plus 7 becomes "上午(yyyy-MM-dd)7号". The screen then moves
            // to the finished panel, as with RegistrationPaidEvent.
            case 306:
                Log.e("PAY_SUCCESS", "PAY_SUCCESS:" + info.getContent());
                if (info.getContent() != null) {
                    String number = info.getContent().toString();
                    String time = tvDoctorTime.getText().toString();
                    tvDoctorTime.setText(time + number + "号");
                    setNavigationIconVisible(false);
                    layoutBottom3.setVisibility(View.VISIBLE);
                    layoutBottom2.setVisibility(View.GONE);
                    layoutBottom4.setVisibility(View.GONE);
                    layoutBottom1.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Undoes each registration made in initView and onCreateView: the four RxBus codes, the
     * preview subscription and the EventBus subscriber.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(305, this);
        RxBus.getInstance().unregister(307, this);
        RxBus.getInstance().unregister(306, this);
        RxBus.getInstance().unregister(309, this);
        if (previewSubscription != null) {
            previewSubscription.unsubscribe();
            previewSubscription = null;
        }

        if (EventBusHost.getDefault().isRegistered(this)){
            EventBusHost.getDefault().unregister(this);
        }
    }


    /**
     * A null preview returns before any view changes. Otherwise the screen moves to panel 2 and
     * patientId is taken from pati_id.
     */
    public void showPatientInfo(PreviewBean data) {
        if (data == null) return;
        patientId = data.getPati_id();
        layoutBottom1.setVisibility(View.GONE);
        layoutMoreInfo.setVisibility(View.VISIBLE);
        layoutBottom2.setVisibility(View.VISIBLE);
        layoutFreeType.setVisibility(View.VISIBLE);
        tvName.setText(data.getPati_name());
        // The KEY_IS_WENYI preference selects the id row. When true, the label is the
        // medical-record number, with a fallback to the patient id when pati_mrno is empty. When
        // false, the row always shows the patient id.
        if (SpUtils.getBoolean(getActivity(), "KEY_IS_WENYI")) {
            tvNameLeftId.setText("病历号：");
            if (!TextUtils.isEmpty(data.getPati_mrno())) {
                tvNameId.setText(data.getPati_mrno());
            } else {
                tvNameId.setText(String.valueOf(data.getPati_id()));
            }
        } else {
            tvNameLeftId.setText("患者ID：");
            tvNameId.setText(String.valueOf(data.getPati_id()));
        }
        tvSex.setText(CommonHelper.getSexText(getActivity(),data.getPati_gender()));
        if (data.getPati_birthday() != null) {
            // The birthday is shown as an age text built by DateUtils, not as the raw date.
            tvBirthday.setText(DateUtils.getAgeText(data.getPati_birthday(), activity));
        }
        if (data.getPati_phone() != null) {
            tvPhone.setText(data.getPati_phone());
        }
        if (data.getPati_id_number() != null) {
            tvCard.setText(CertificateUtils.getCertificateName(data.getPati_id_type()) + " " + data.getPati_id_number());
        }
        // The address is rebuilt on each call, so a null address clears the field. showVisitorInfo
        // keeps the old text in that case.
        StringBuffer stringBuffer = new StringBuffer();
        if (data.getPati_splice_address() != null){
            stringBuffer.append(data.getPati_splice_address());
        }

        tvAddress.setText(new String(stringBuffer));
    }

    /**
     * Lists one sheet item per package. Choosing one updates the same five package fields that
     * showDoctorInfo set.
     */
    public void showPackageDialog(final List<PackageVoBean> packages) {
        ActionSheetDialog dialog = new ActionSheetDialog(this.getActivity()).builder().setTitle("请选择");
        for (int i = 0; i < packages.size(); i++) {
            dialog.addSheetItem(packages.get(i).getPackageName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int i) {
                    // The click index is treated as one-based: index 1 selects packages.get(0).
                    // The price text and price are updated together so the display and the payment
                    // route agree.
                    tvPackageName.setText(packages.get((i - 1)).getPackageName());
                    packagePriceText = CommonHelper.formatBookFee(getContext(), packages.get(i - 1).getPackagePrice());
                    packagePrice = packages.get(i - 1).getPackagePrice();
                    packageId = packages.get(i - 1).getPackageId();
                    packageType = packages.get(i - 1).getPackageType();
                    tvFreePrice.setText(packagePriceText);
                }
            });
        }
        dialog.show();

    }


//显示界面返回前的dialog
    @Override
    public void showDefaultDialog(){
        // Replaces the toolbar's navigation click with a confirmation dialog. Leaving only happens
        // through backClickListener.
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog("",getActivity().getText(R.string.hospt_dlog_message),backClickListener);
            }
        });
    }

    @Override
    public boolean isPermissionGranted(){
        // Shows the same leave-confirmation dialog as the toolbar button and always returns true.
        showConfirmDialog("",getActivity().getText(R.string.hospt_dlog_message),backClickListener);
        return true;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String type = data.getStringExtra("type");
        if ("search".equals(type)) {
            PersonBean personBean = (PersonBean) data.getSerializableExtra("info");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once and reused, so later calls keep the same views and
        // field values.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_hospi_order_register_info, container, false);
        }
        initView(rootView);
        // Registration is guarded because onCreateView can run again for the same instance.
        // onDestroy removes the registration.
        if (!EventBusHost.getDefault().isRegistered(this)) {
            EventBusHost.getDefault().register(this);
        }

        return rootView;
    }


}
