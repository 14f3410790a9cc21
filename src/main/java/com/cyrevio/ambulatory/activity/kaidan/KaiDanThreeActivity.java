/*
 * Shows the goods step of an order. Each time it is built or resumed it reads the cart through
 * GoodsCartUtils. A non-empty cart goes to a KaidanGoodsPanel; an empty one gets a placeholder
 * whose select text opens EyeGoodsActivity. Two event-bus subscriptions are opened in initBaseView
 * and closed in onDestroy: an OptoItemHolder event fills the placeholder with doctor, time and
 * item rows, and a CloseOrderEvent finishes the screen. restoreReso has to run before
 * showResoDialog, because it looks up the container that showResoDialog clears and fills.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.EventBusHost;

import com.cyrevio.app.R;
import com.cyrevio.app.holder.OptoItemHolder;
import com.cyrevio.app.holder.CloseOrderEvent;
import com.cyrevio.ambulatory.activity.kaidan.goods.EyeGoodsActivity;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.veltevik.net.bean.record.ErpGoodsBean;

import java.util.List;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class KaiDanThreeActivity extends BaseKaidanActivity {
    private String patiId;
    private LinearLayout contentContainer;
    private KaidanGoodsPanel goodsAdapter = null;
    private LinearLayout addLayout;
    private LinearLayout contentLayout;
    /**
     * This and the view fields below it are assigned only in the empty-cart branch of
     * showResoDialog, so they stay null until the cart has been seen empty.
     */
    private TextView sgcfSelectText;
    private TextView doctorText;
    private TextView timeText;
    private LinearLayout nextLayout;
    /**
     * Both subscriptions are kept so onDestroy can unsubscribe them and stop bus delivery to a
     * destroyed screen.
     */
    private Subscription optoSubscription;
    private Subscription closeSubscription;

    @Override
    public void initBaseView() {
        subscribeEvents();
        restoreReso();
        patiId = getIntent().getStringExtra("pati_id");
    }

    private void subscribeEvents() {
        optoSubscription = EventBusHost.getInstance().toObservable(OptoItemHolder.class)
                .subscribe(new Observer<OptoItemHolder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OptoItemHolder optoItemHolder) {
                        // The placeholder views do not exist until showResoDialog has inflated the
                        // empty-cart layout, so an event arriving before that is dropped.
                        if (sgcfSelectText == null) {
                            return;
                        }
                        sgcfSelectText.setVisibility(View.GONE);
                        addLayout.setVisibility(View.VISIBLE);
                        // Clearing first makes a later event replace the shown rows instead of
                        // adding to them.
                        contentLayout.removeAllViews();
                        doctorText.setText(optoItemHolder.optoItem.getOpto_doctor());
                        timeText.setText(optoItemHolder.optoItem.getOpto_time());
                        // A holder without a second list item gets a single-item row; otherwise
                        // both items share one double-item row.
                        if (optoItemHolder.secondListItem==null) {
                            contentLayout.addView(OptoItemViewFactory.
                                    createSingleItemLayout(KaiDanThreeActivity.this,optoItemHolder.firstListItem,true));
                        }else {
                            contentLayout.addView(OptoItemViewFactory.
                                    createDoubleItemLayout(KaiDanThreeActivity.this,
                                            optoItemHolder.firstListItem,optoItemHolder.secondListItem,true));
                        }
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
                        // Any CloseOrderEvent posted on the bus closes this screen.
                        finish();

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kaidan_three;
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before initBaseView has created the
        // subscriptions.
        if (optoSubscription != null) {
            optoSubscription.unsubscribe();
        }
        if (closeSubscription != null) {
            closeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading the cart on every resume lets goods chosen on another screen appear when this
        // one returns to the front.
        restoreReso();
        showResoDialog();
    }

    public void restoreReso() {
        initToolbar();
        setToolbarTitle("开单");
        backButton.setText("上一步");
        contentContainer = (LinearLayout) findViewById(R.id.ll_view);
        showResoDialog();
    }

    private void showResoDialog() {
        // Removing the previous content stops repeated calls from stacking panels in the
        // container.
        contentContainer.removeAllViews();
        final List<ErpGoodsBean> goodsBeans = GoodsCartUtils.getCartGoods(this);
        if (goodsBeans.size() == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_kaidan_three, null);
            sgcfSelectText = view.findViewById(R.id.tv_select_sgcf);
            sgcfSelectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(currentActivity,EyeGoodsActivity.class);
                    // resoId comes from BaseKaidanActivity and is sent under the "depa_id" key.
                    intent.putExtra("depa_id", resoId);
                    startActivity(intent);
                }
            });
            addLayout = view.findViewById(R.id.ll_add);
            contentLayout = view.findViewById(R.id.ll_content);
            doctorText = view.findViewById(R.id.tv_doctor);
            timeText = view.findViewById(R.id.tv_time);
            nextLayout = view.findViewById(R.id.ll_next);
            // The next row stays hidden while the cart is empty.
            nextLayout.setVisibility(View.GONE);
            contentContainer.addView(view);
        } else {
            // A fresh panel is built on each call and binds the cart goods and resoId into the
            // container.
            goodsAdapter=new KaidanGoodsPanel(this, contentContainer);
            goodsAdapter.bindView(goodsBeans, resoId);
        }
    }
}
