package com.cyrevio.ambulatory.utils;

import android.app.Activity;
import android.content.Intent;

import app.common.core.event.UserInfoEvent;
import app.common.util.EventBusHost;

import com.cyrevio.ambulatory.activity.checkdj.CheckSearchActivity;
import com.veltevik.net.bean.LabelBean;

import rx.Subscriber;
import rx.Subscription;

/**
 * 选择人员：打开人员搜索页，选中的人员回调给调用方
 */
public class UserPicker {

    private Subscription subscription;

    public void show(Activity activity, final OnUserSelectedListener listener) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = EventBusHost.getInstance().toObservable(UserInfoEvent.class)
                .subscribe(new Subscriber<UserInfoEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(UserInfoEvent event) {
                        unsubscribe();
                        listener.onUserSelected(event.user);
                    }
                });
        activity.startActivity(new Intent(activity, CheckSearchActivity.class));
    }

    public interface OnUserSelectedListener {
        void onUserSelected(LabelBean user);
    }
}
