/*
 * Gives an RxJava 1 transformer so a stream subscribes on the io scheduler and delivers results on
 * the Android main thread.
 */
package com.renvovik.commonlib.rxbus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * 线程 调度类型 转换
     */
    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
