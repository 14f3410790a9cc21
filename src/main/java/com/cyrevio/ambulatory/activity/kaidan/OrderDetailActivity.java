/*
 * Shows a just-created order read-only and lets the user collect payment, void the order, or leave
 * to start a new one. initBaseView reads the order ids and bracket type from the intent, the
 * patient through SpUtils (key_user_type, key_user_info), the goods from GoodsCartUtils and the
 * stored prescription under KEY_CHUFANG_BEAN, then wires four footer buttons. The shared state is
 * the paid flag plus the footer's visibility. A PayFinishEvent from EventBusHost sets paid and
 * switches the footer to its finished look, and a successful void leaves only the restart button.
 * The leave and restart buttons clear the stored prescription and the cart before returning to
 * KaiDanActivity.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cyrevio.app.holder.OptoItemHolder;
import com.cyrevio.app.holder.CloseOrderEvent;
import com.cyrevio.app.holder.PayFinishEvent;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.rxbus.RxObserver;
import com.telrovik.utils.CertificateUtils;
import com.veltevik.net.bean.amb.VisterBean;
import com.veltevik.net.bean.record.ErpGoodsBean;
import com.veltevik.net.bean.record.OptoItemBean;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.SaleChanTimeBean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.List;

import rx.Subscription;

//订单详情
public class OrderDetailActivity extends BaseLibActivity {
    private LinearLayout userLayout, goodsLayout, sgcfLayout;
    private TextView backIcon;
    /**
     * Both come from the intent extras depa_id and sale_id. saleId is the sale voided by voidOrder
     * and is passed as order_id to the cashier screen; depaId goes to cancelSale and to the goods
     * panel.
     */
    private String depaId, saleId;
    private TextView shoukuanButton, kaidanButton, restartButton, zuofeiButton;
    private TextView infoText;
    private TextView sgcfTab;
    /**
     * Set only by the PayFinishEvent handler and never reset; the leave button and the back key
     * branch on it.
     */
    private boolean paid = false;
    private LinearLayout contentLayout;
    private TextView doctorText, timeText;
    /**
     * From the bracket_type extra, -1 when the extra is absent; any value >= 0 turns bracket
     * selection on in the goods panel.
     */
    private int bracketType;
    /**
     * Read once in initBaseView; it picks the number label on the patient card ("病历号" or "患者ID").
     */
    private boolean isWenyi = false;
    /**
     * Kept so onDestroy can end the event-bus subscription made in subscribeEvents.
     */
    private Subscription payFinishSubscription;

    /**
     * Maps null or empty text to "", so labels built by concatenation never show the literal
     * "null" that Java string concatenation would give, e.g. "手机号：" + null.
     */
    private String stringValue(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    //作废订单
    private void voidOrder() {
        // The request body is the JSON object {"sale_id": saleId}, sent with depaId. Only
        // onSuccess is overridden, so the screen and the stored data change only when the call
        // succeeds.
        JSONObject params = new JSONObject();
        params.put("sale_id", saleId);
        ApiRepository.cancelSale(OrderDetailActivity.this, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toJSONString()), depaId)
                .subscribe(new ResultObserver<SaleChanTimeBean>() {
            @Override
            public void onSuccess(SaleChanTimeBean saleChanTimeBean) {
                // Clears the stored prescription and the cart so the next order starts empty, then
                // leaves restart as the only footer action and marks the order voided.
                SpUtils.putString(currentActivity, "KEY_CHUFANG_BEAN", "");
                GoodsCartUtils.clearCart(OrderDetailActivity.this);

                restartButton.setVisibility(View.VISIBLE);
                kaidanButton.setVisibility(View.GONE);
                shoukuanButton.setVisibility(View.GONE);
                zuofeiButton.setVisibility(View.GONE);
                infoText.setText("已作废");
            }
        });
    }

    @Override
    public void initBaseView() {
        // Subscribing first means the payment handler is registered before any button is wired.
        isWenyi = SpUtils.getBoolean(this, "KEY_IS_WENYI");
        //订阅事件
        subscribeEvents();

        setToolbarTitle("订单详情");
        depaId = getIntent().getStringExtra("depa_id");
        saleId = getIntent().getStringExtra("sale_id");
        bracketType = getIntent().getIntExtra("bracket_type", -1);
        userLayout = (LinearLayout) findView(R.id.ll_user_view);
        backIcon = (TextView) findView(R.id.icon_back);
        backIcon.setVisibility(View.GONE);
        goodsLayout = (LinearLayout) findView(R.id.ll_goods);
        sgcfTab = (TextView) findView(R.id.tv_sgcf_tab);
        sgcfLayout = (LinearLayout) findView(R.id.ll_sgcf);
        infoText = (TextView) findView(R.id.tv_info);
        shoukuanButton = (TextView) findView(R.id.tv_shoukuan);
        kaidanButton = (TextView) findView(R.id.tv_kaidan);
        zuofeiButton = (TextView) findView(R.id.tv_zuofei);
        restartButton = (TextView) findView(R.id.tv_restart);

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        doctorText = (TextView) findViewById(R.id.tv_doctor);
        timeText = (TextView) findViewById(R.id.tv_time);

        // Type 1 stores a VisterBean and type 2 a PreviewBean. Both fill the same card layout from
        // differently named fields; any other type, or empty key_user_info, adds no patient card.
        int userType = SpUtils.getInt(this, "key_user_type");
        if (userType == 1) {
            String userString = SpUtils.getString(this, "key_user_info");
            if (!TextUtils.isEmpty(userString)) {
                VisterBean visterBean = new Gson().fromJson(userString, VisterBean.class);
                View userView = LayoutInflater.from(this).inflate(R.layout.layout_kaidan_one, null);
                userView.setVisibility(View.VISIBLE);
                //切换用户
                TextView tvChange = (TextView) userView.findViewById(R.id.tv_change);
                // The switch-user control is hidden because the patient can't change on this
                // screen.
                tvChange.setVisibility(View.GONE);
                TextView tvName = (TextView) userView.findViewById(R.id.tv_name);
                TextView tvNumber = (TextView) userView.findViewById(R.id.tv_number);
                TextView tvSex = (TextView) userView.findViewById(R.id.tv_sex);
                TextView tvAge = (TextView) userView.findViewById(R.id.tv_age);
                TextView tvMobile = (TextView) userView.findViewById(R.id.tv_mobile);
                TextView tvIdNumber = (TextView) userView.findViewById(R.id.tv_id_number);
                TextView tvAddress = (TextView) userView.findViewById(R.id.tv_address);

                tvName.setText(visterBean.getName());
                // Example: isWenyi true and pid 1024 gives "病历号：1024"; false gives "患者ID：1024".
                tvNumber.setText(isWenyi ? "病历号：" + visterBean.getPid() : "患者ID：" + visterBean.getPid());
                tvSex.setText("性别：" + AppUtils.getGenderName(String.valueOf(visterBean.getGender())));
                tvAge.setText("年龄：" + visterBean.getBirthday());
                tvMobile.setText("手机号：" + stringValue(visterBean.getPhone()));
                tvIdNumber.setText("证件：" + CertificateUtils.getCertificateName(visterBean.getIdType()) + " " + stringValue(visterBean.getIdNo()));
                tvAddress.setText("地址：" + stringValue(visterBean.getAdress()));

                userLayout.addView(userView);
            }
        } else if (userType == 2) {
            String userString = SpUtils.getString(this, "key_user_info");
            if (!TextUtils.isEmpty(userString)) {
                PreviewBean visterBean = new Gson().fromJson(userString, PreviewBean.class);
                View userView = LayoutInflater.from(this).inflate(R.layout.layout_kaidan_one, null);
                userView.setVisibility(View.VISIBLE);
                //切换用户
                TextView tvChange = (TextView) userView.findViewById(R.id.tv_change);
                tvChange.setVisibility(View.GONE);
                TextView tvName = (TextView) userView.findViewById(R.id.tv_name);
                TextView tvNumber = (TextView) userView.findViewById(R.id.tv_number);
                TextView tvSex = (TextView) userView.findViewById(R.id.tv_sex);
                TextView tvAge = (TextView) userView.findViewById(R.id.tv_age);
                TextView tvMobile = (TextView) userView.findViewById(R.id.tv_mobile);
                TextView tvIdNumber = (TextView) userView.findViewById(R.id.tv_id_number);
                TextView tvAddress = (TextView) userView.findViewById(R.id.tv_address);

                tvName.setText(visterBean.getPati_name());
                // In wenyi mode the record number falls back to pati_id when pati_mrno is empty.
                // Example: pati_mrno "" and pati_id 57 gives "病历号：57"; outside wenyi mode it is
                // always "患者ID：" plus pati_id.
                tvNumber.setText(isWenyi ? (!TextUtils.isEmpty(visterBean.getPati_mrno()) ? "病历号：" + stringValue(visterBean.getPati_mrno()) : "病历号：" + visterBean.getPati_id()) : "患者ID：" + visterBean.getPati_id());
                tvSex.setText("性别：" + AppUtils.getGenderName(String.valueOf(visterBean.getPati_gender())));
                tvAge.setText("年龄：" + visterBean.getPati_age());
                tvMobile.setText("手机号：" + stringValue(visterBean.getPati_phone()));
                tvIdNumber.setText("证件：" + CertificateUtils.getCertificateName(visterBean.getPati_id_type()) + " " + stringValue(visterBean.getPati_id_number()));
                tvAddress.setText("地址：" + stringValue(visterBean.getPati_splice_address()));

                userLayout.addView(userView);
            }
        }

        //商品
        List<ErpGoodsBean> data = GoodsCartUtils.getCartGoods(this);
        // The cart goods are drawn by a KaidanGoodsPanel inside goodsLayout with editing locked
        // and the cart and bottom bar hidden. infoText is handed to the panel, and voidOrder and
        // the payment handler later overwrite it with their own status.
        final KaidanGoodsPanel panel = new KaidanGoodsPanel(this, goodsLayout);
        panel.lockEditing();
        panel.bindView(data, depaId);
        panel.hideCar();
        panel.hideBottomBar();
        panel.showPendingAmount(infoText);
        panel.resetPromoView();

        // The stored JSON holds optoItem (doctor, time) plus a first and an optional second list
        // item. A null second item gives the single layout, otherwise the double one; with nothing
        // stored, both the tab and its section are hidden.
        String chuFangBeanString = SpUtils.getString(this, "KEY_CHUFANG_BEAN");
        if (!TextUtils.isEmpty(chuFangBeanString)) {
            OptoItemHolder optoItemHolder = new Gson().fromJson(chuFangBeanString, OptoItemHolder.class);
            contentLayout.removeAllViews();
            doctorText.setText(optoItemHolder.optoItem.getOpto_doctor());
            timeText.setText(optoItemHolder.optoItem.getOpto_time());
            OptoItemBean.ListBean secondListBean = optoItemHolder.secondListItem;
            if (secondListBean == null) {
                View layoutView = OptoItemViewFactory.createSingleItemLayout(this, optoItemHolder.firstListItem, true);
                contentLayout.addView(layoutView);
            } else {
                View layoutView = OptoItemViewFactory.createDoubleItemLayout(this, optoItemHolder.firstListItem, secondListBean, true);
                contentLayout.addView(layoutView);
            }
        } else {
            sgcfTab.setVisibility(View.GONE);
            sgcfLayout.setVisibility(View.GONE);
        }

        // The flag passed is bracketType >= 0. With the default -1, selection is off and -1 is
        // still passed through.
        if (bracketType >= 0) {
            panel.setBracketSelection(true, bracketType);
        } else {
            panel.setBracketSelection(false, bracketType);
        }
        panel.showGzs();

        // Hands the sale id and the panel's real price and favor, as strings, to
        // ShouYinTaiActivity. Unlike the leave buttons, this does not clear the cart or the stored
        // prescription.
        shoukuanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", saleId);
                bundle.putString("fact_price", String.valueOf(panel.getRealPrice()));
                bundle.putString("sale_price", String.valueOf(panel.getFavor()));
                openActivityAndFinish(ShouYinTaiActivity.class, bundle, false);
            }
        });

        kaidanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unpaid: leaving asks for confirmation, then posts CloseOrderEvent and clears
                // the stored prescription and cart. "留下" does nothing. The paid branch clears the
                // same data but posts no event.
                if (!paid) {
                    DialogUtils2.showAlertDialog(OrderDetailActivity.this, "", "订单还未收款，离开后请前往网页端或柜台完成收款", "离开", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBusHost.getInstance().post(new CloseOrderEvent());
                            SpUtils.putString(currentActivity, "KEY_CHUFANG_BEAN", "");
                            GoodsCartUtils.clearCart(OrderDetailActivity.this);
                            openActivityAndFinish(KaiDanActivity.class, true);
                        }
                    }, "留下", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    //返回首页
                    SpUtils.putString(currentActivity, "KEY_CHUFANG_BEAN", "");
                    GoodsCartUtils.clearCart(OrderDetailActivity.this);
                    openActivityAndFinish(KaiDanActivity.class, true);
                }
            }
        });

        // Both dialog buttons have empty labels. Only the positive one acts, calling voidOrder.
        zuofeiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyAlertDialog(currentActivity).builder().setTitle("作废订单").setMsg("您确定要作废此次开单吗?")
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        voidOrder();
                    }
                }).show();
            }
        });

        // Shown after a void or a payment. It posts CloseOrderEvent, clears the cart and
        // prescription, and returns to KaiDanActivity; unlike the paid branch of the leave button,
        // it always posts the event.
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回首页
                EventBusHost.getInstance().post(new CloseOrderEvent());
                GoodsCartUtils.clearCart(OrderDetailActivity.this);
                SpUtils.putString(currentActivity, "KEY_CHUFANG_BEAN", "");
                openActivityAndFinish(KaiDanActivity.class, true);
            }
        });
    }

    private void subscribeEvents() {
        // After payment, collect and void are hidden, restart is shown with the text "返回首页" and
        // the status reads "已完成"; the leave button stays visible but now takes its paid branch.
        payFinishSubscription = EventBusHost.getInstance()
                .toObservable(PayFinishEvent.class)
                .subscribe(new RxObserver<PayFinishEvent>() {
                    @Override
                    public void onEvent(PayFinishEvent event) {
                        paid = true;
                        shoukuanButton.setVisibility(View.GONE);
                        zuofeiButton.setVisibility(View.GONE);
                        restartButton.setVisibility(View.VISIBLE);
                        restartButton.setText("返回首页");
                        infoText.setText("已完成");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The field is null if setup never subscribed. Unsubscribing stops the handler from
        // touching the views of a destroyed activity.
        if (payFinishSubscription != null) {
            payFinishSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Every back-key action except ACTION_UP is kept from the default handling. Once paid it clears
     * the stored cart and prescription and finishes; before that it opens the leave dialog, whose
     * "离开" only finishes, leaving the stored cart and prescription untouched, unlike the buttons.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        // 拦截返回键，提示订单未收款
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            if (paid) {
                //已收款，清空本次开单后离开
                SpUtils.putString(currentActivity, "KEY_CHUFANG_BEAN", "");
                GoodsCartUtils.clearCart(OrderDetailActivity.this);
                finish();
                return false;
            }
            new MyAlertDialog(currentActivity).builder().setTitle("提示")
                    .setMsg("订单还未收款，离开后请前往网页端或柜台完成收款。")
                    .setNegativeButton("留下", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("离开", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //订单还未支付，退出本次开单
                    finish();
                }
            }).show();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
