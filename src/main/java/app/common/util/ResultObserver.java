package app.common.util;

import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the repository calls: onNext hands the item to onSuccess, which by default hands
 * it to onResult; a call that succeeded with no data reaches onSuccess with null. onError shows
 * the server's message (or the error's).
 */
public class ResultObserver<T> implements Observer<T> {

    private boolean received;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        received = true;
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (!received) {
            received = true;
            onSuccess(null);
        }
    }
}
