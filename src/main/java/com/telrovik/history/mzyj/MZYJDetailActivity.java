/*
 * Detail screen for a visit that, once the visit info is fetched, shows one of two forms: the
 * layout handled by MzyjDetailPresenter when set_up is "0", otherwise the exam form built by
 * ExamFormHelper. Key events, activity results and teardown go to whichever of the two exists. The
 * executor view holds the executor's name as text and id as tag; it is filled from the visit info,
 * from stored user data, or from a UserInfoEvent.
 */
package com.telrovik.history.mzyj;

import com.telrovik.history.R;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.event.UserInfoEvent;
import app.common.util.ResultObserver;
import app.common.util.UriUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.util.SpUtil;

import com.telrovik.history.BaseDetailActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.PriviewVisitEventInfoBean;

import rx.Subscriber;
import rx.Subscription;

public class MZYJDetailActivity extends BaseDetailActivity {
    /**
     * True once the presenter form is shown; it keeps dispatchKeyEvent away from the exam form
     * helper.
     */
    private boolean isOcularMode = false;

    private LinearLayout rootLayout;
    /**
     * 按键事件处理器
     */
    private MzyjDetailPresenter ocularKeyHandler;
    private View jzsxView;
    private ExamFormHelper examFormHelper;
    public TextView executorView;
    /**
     * Set by the exam form helper on edits and cleared on a successful save; when true, Back shows
     * the discard dialog.
     */
    public boolean isDataModified = false;
    private Subscription userInfoSubscription;

    /**
     * Builds the form only after the fetch succeeds; before that, key events take the default
     * path.
     */
    private void loadTreatment() {
        ApiRepository.getPreviewVisitInfo(MZYJDetailActivity.this, previewBean.getTrea_id(), previewBean.getVisi_id()).subscribe(new ResultObserver<PriviewVisitEventInfoBean>() {
            @Override
            public void onSuccess(PriviewVisitEventInfoBean base) {
                // A set_up value of "0" chooses the presenter layout; any other value shows
                // view_jzsx and the exam form.
                if (base.getSet_up().equals("0")) {
                    View indicatePanel = LayoutInflater.from(MZYJDetailActivity.this).inflate(R.layout.layout_mzyj, null);
                    rootLayout.addView(indicatePanel);
                    ocularKeyHandler = new MzyjDetailPresenter(MZYJDetailActivity.this);
                    isOcularMode = true;

                } else {
                    jzsxView.setVisibility(View.VISIBLE);
                    isOcularMode = false;
                    examFormHelper = new ExamFormHelper(MZYJDetailActivity.this, rootLayout);
                    examFormHelper.bindVisitInfo(base);
                    // A stored executor wins; otherwise the executor defaults to the user name and
                    // id kept in SpUtil.
                    if (!TextUtils.isEmpty(base.getExecutor_id())) {

                        executorView.setText(base.getExecutor_name());
                        executorView.setTag(base.getExecutor_id());
                    } else {
                        String userName = SpUtil.getString("userName", "");
                        String userId = SpUtil.getString("t_userId", "");
                        executorView.setText(userName);
                        executorView.setTag(userId);

                    }
                }
                executorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Opens the search screen by class name; if that class is not present,
                            // the click does nothing.
                            MZYJDetailActivity.this.openActivityAndFinish(Class.forName("com.cyrevio.ambulatory.activity.checkdj.CheckSearchActivity"), false);
                        } catch (ClassNotFoundException e) {
                        }
                    }
                });
            }
        });

    }

    /**
     * Any later UserInfoEvent replaces the executor's id and name.
     */
    private void fillPreview() {
        userInfoSubscription = EventBusHost.getInstance().observe(UserInfoEvent.class).subscribe(new Subscriber<UserInfoEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserInfoEvent event) {
                executorView.setTag(event.userInfo.getUser_id());
                executorView.setText(event.userInfo.getUser_name());

            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        // Each handler's true lets the default dispatch run, and false stops the event here.
        if (isOcularMode) {
            boolean deliver = ocularKeyHandler.onKeyEvent(event);
            if (deliver) return super.dispatchKeyEvent(event);
            return deliver;
        } else {
            if (examFormHelper == null)
                return super.dispatchKeyEvent(event);
            boolean deliver = examFormHelper.handleKeyEvent(event);
            if (deliver) return super.dispatchKeyEvent(event);
            return deliver;
        }
    }


    @Override
    public void initBaseView() {
        // Views are looked up before loadTreatment, whose callback uses rootLayout, jzsxView and
        // executorView.
        fillPreview();
        bindViews();
        rootLayout = (LinearLayout) findView(R.id.ll_root);
        jzsxView = findView(R.id.view_jzsx);
        executorView = (TextView) findView(R.id.tv_select);
        initPatientViews();
        getBackIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDataModified) {
                    DialogUtils.showDiscardEditDialog(MZYJDetailActivity.this);
                } else {
                    finish();
                }
            }
        });
        this.setToolbarTitle("预检");
        loadTreatment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mzyj_detail;
    }

    @Override
    protected void onDestroy() {
        // Ends the user info subscription and releases whichever form handler was created.
        if (userInfoSubscription != null && !userInfoSubscription.isUnsubscribed()) {
            userInfoSubscription.unsubscribe();
        }
        if (ocularKeyHandler != null) {
            ocularKeyHandler.release();
        }
        if (examFormHelper != null) {
            examFormHelper.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a resolved, non-empty file path reaches the exam form; the
        // presenter form does not receive it.
        if (resultCode == RESULT_OK) {
            String filePath = UriUtils.getFilePath(this, data.getData());
            Log.e("URI:", "URI:" + filePath + ",requestCode:" + requestCode);
            if (!TextUtils.isEmpty(filePath) && examFormHelper != null) {
                examFormHelper.applyResultToItems(filePath, requestCode);
            }
        }
    }
}
