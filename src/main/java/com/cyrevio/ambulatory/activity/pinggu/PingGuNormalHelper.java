/*
 * Shows the standard assessment as two panels, first-visit and follow-up, inside one inflated
 * layout and switches between them with a radio group. Checking a button shows one panel, hides
 * the other and asks that panel's presenter to fill it. The toolbar save view starts gray and
 * unclickable; each ChangeEvent on the event bus enables it, and a click saves both panels in
 * turn, whichever one is visible.
 */
package com.cyrevio.ambulatory.activity.pinggu;

import app.common.util.AttachedSubscription;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import app.common.core.event.ChangeEvent;
import app.common.util.EventBusHost;

import com.cyrevio.app.R;

import rx.Subscriber;
import rx.Subscription;

/**
 * 功能描述：常规评估页面
 */

public class PingGuNormalHelper {

    private PingGuActivity activity;
    private Context context;

    private LinearLayout container;
    //控制器
    private RadioGroup radioGroup;

    private LinearLayout shouzhenLayout;
    private LinearLayout suifangLayout;

    //首诊评估
    private PingGuFormPresenter shouzhenHelper;
    //随访评估
    private AssessmentFormPanel suifangHelper;

    private Subscription submitSubscription;

    public PingGuNormalHelper(PingGuActivity activity, LinearLayout rootLayout) {
        this.activity = activity;
        this.context = activity;
        this.container = rootLayout;

        // Appended to rootLayout, after any children it already has.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pinggu_normal, null);
        container.addView(view);

        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        shouzhenLayout = (LinearLayout) view.findViewById(R.id.ll_shouzhen);
        suifangLayout = (LinearLayout) view.findViewById(R.id.ll_suifang);

        // Both presenters are created once here; switching panels only toggles visibility and
        // calls the fill method again.
        shouzhenHelper = new PingGuFormPresenter(activity, shouzhenLayout);
        suifangHelper = new AssessmentFormPanel(activity, suifangLayout);

        // A fill runs on every check, so returning to a panel fills it once more.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_shouzhen) {
                    shouzhenLayout.setVisibility(View.VISIBLE);
                    suifangLayout.setVisibility(View.GONE);

                    shouzhenHelper.fillForm();
                } else if (checkedId == R.id.rb_suifang) {
                    shouzhenLayout.setVisibility(View.GONE);
                    suifangLayout.setVisibility(View.VISIBLE);

                    suifangHelper.populateForm();
                }
            }
        });

        this.setupButton();

        // The attach-state listener is given the live subscription and observeSubmitEnable as the
        // way to subscribe again; when it uses either is decided inside AttachedSubscription.
        view.addOnAttachStateChangeListener(new AttachedSubscription() {
            @Override
            protected Subscription current() {
                return submitSubscription;
            }

            @Override
            protected void subscribe() {
                observeSubmitEnable();
            }
        });
    }

    private void setupButton() {
        observeSubmitEnable();
        // The listener is installed now but has no effect until a ChangeEvent makes the view
        // clickable.
        this.activity.getRightSelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouzhenHelper.save();
                suifangHelper.save();
            }
        });
        this.activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.gray));
        this.activity.getRightSelView().setClickable(false);
    }

    private void observeSubmitEnable() {
        submitSubscription = EventBusHost.getInstance().toObservable(ChangeEvent.class)
                .subscribe(new Subscriber<ChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ChangeEvent changeEvent) {
                        // Unlike the template helper, every ChangeEvent reapplies the enabled
                        // state and the listener, not only the first one.
                        activity.getRightSelView().setClickable(true);
                        activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.black));

                        activity.getRightSelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shouzhenHelper.save();
                                suifangHelper.save();
                            }
                        });
                    }
                });
    }


}
