package app.net;

import com.veltevik.net.bean.BaseResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the server envelope: requests run on io and results arrive on the main thread; status
 * "000" emits data (or completes without an item when data is null, since RxJava 2 carries no
 * nulls), any other status is an error carrying the server's message.
 */
public class RxResultHelper {

    public static <T> ObservableTransformer<BaseResult<T>, T> resultTransformer() {
        return new ObservableTransformer<BaseResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> upstream) {
                return upstream.flatMap(new Function<BaseResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResult<T> result) {
                        if ("000".equals(result.getStatus())) {
                            return result.getData() == null ? Observable.<T>empty() : Observable.just(result.getData());
                        }
                        return Observable.error(new RuntimeException(result.getMessage()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
