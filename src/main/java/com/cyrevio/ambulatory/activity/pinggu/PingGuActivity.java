/*
 * Shows the assessment screen for the visit in previewBean and chooses one of two form helpers
 * from the server reply. initBaseView first subscribes to UserInfoEvent, then binds the views and
 * calls loadTreatment, which fetches the visit event, builds a PingGuAssessHelper when set_up is
 * "1" and a PingGuNormalHelper otherwise, and fills the executor field. executorText is shared
 * state: its text is the executor name and its tag the executor id, written here and by
 * UserInfoEvents and read by PingGuAssessHelper when saving. onDestroy ends the event
 * subscription.
 */
package com.cyrevio.ambulatory.activity.pinggu;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.UserInfoEvent;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;

import app.util.SpUtil;

import com.cyrevio.ambulatory.activity.checkdj.CheckSearchActivity;
import com.cyrevio.app.R;
import com.telrovik.history.BaseDetailActivity;
import com.telrovik.utils.KeyboardUtils;
import com.veltevik.net.bean.AccessVisitEventBean;

import app.net.ApiRepository;

import rx.Subscriber;
import rx.Subscription;

public class PingGuActivity extends BaseDetailActivity {

    private LinearLayout rootLayout;
    private LinearLayout jzsxLayout;
    /**
     * Public so the helpers can read the chosen executor; the tag holds the id and the text the
     * name.
     */
    public TextView executorText;
    private PingGuAssessHelper assessHelper;
    private PingGuNormalHelper normalHelper;

    private RadioGroup radioGroup;

    private Subscription userInfoSubscription;

    //接口返回的数据
    private AccessVisitEventBean visitEvent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pinggu;
    }

    @Override
    public void initBaseView() {
        // onNext writes executorText, which is only assigned further down in this method, so no
        // UserInfoEvent may arrive before initBaseView completes.
        fillPreview();

        this.bindViews();
        this.initPatientViews();

        rootLayout = (LinearLayout) this.findView(R.id.ll_root);
        jzsxLayout = (LinearLayout) this.findView(R.id.ll_jzsx);
        executorText = (TextView) this.findView(R.id.tv_select);
        radioGroup = (RadioGroup) this.findView(R.id.rg_group);
        this.setToolbarTitle("评估");

        loadTreatment();
    }

    //获取治疗事件
    private void loadTreatment() {
        ApiRepository.getAccessVisitEvent(this, previewBean.getTrea_id(), previewBean.getVisi_id())
                .subscribe(new ResultObserver<AccessVisitEventBean>() {
                    @Override
                    public void onSuccess(AccessVisitEventBean bean) {
                        visitEvent = bean;

                        // "1" selects the template-driven assessment and shows the jzsx event row;
                        // any other value builds the fixed first-visit and follow-up form, which
                        // gets no bean.
                        if (bean.getSet_up().equals("1")) {
                            assessHelper = new PingGuAssessHelper(PingGuActivity.this, rootLayout, radioGroup);
                            jzsxLayout.setVisibility(View.VISIBLE);
                            assessHelper.bind(bean);
                        } else {
                            normalHelper = new PingGuNormalHelper(PingGuActivity.this, rootLayout);
                            jzsxLayout.setVisibility(View.GONE);
                        }

                        String name = "";
                        String id = "";
                        // The executor comes from the response when it has an id; otherwise the
                        // name and id saved in SpUtil under "userName" and "t_userId" are used,
                        // with empty strings when they are missing.
                        if (!TextUtils.isEmpty(bean.getExecutor_id())) {
                            executorText.setText(bean.getExecutor_name());

                            id = bean.getExecutor_id();
                        }else{
                            name = SpUtil.getString("userName", "");
                            id = SpUtil.getString("t_userId", "");

                            executorText.setText(name);
                        }
                        // The tag is set in both branches, so submit always finds an id there,
                        // possibly empty.
                        executorText.setTag(id);

                        executorText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After this, executorText is changed only by the UserInfoEvent
                                // subscription in this class.
                                openActivityAndFinish(CheckSearchActivity.class, false);
                            }
                        });
                    }
                });
    }

    private void fillPreview() {
        userInfoSubscription = EventBusHost.getInstance().toObservable(UserInfoEvent.class)
                .subscribe(new Subscriber<UserInfoEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(UserInfoEvent userInfoEvent) {
                        KeyboardUtils.hideSoftInput(PingGuActivity.this);

                        executorText.setTag(userInfoEvent.user.getUser_id());
                        executorText.setText(userInfoEvent.user.getUser_name());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super so the bus stops writing into views of a destroyed screen.
        if (userInfoSubscription != null && !userInfoSubscription.isUnsubscribed()) {
            userInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }


}
