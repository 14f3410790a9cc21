/*
 * Fetches OK detail data for the view through the model. Each load subscribes on the io scheduler,
 * observes on the Android main thread, and adds its Disposable to the inherited disposables.
 * loadDetail posts a RequestBody and hands the resulting OKDetail to viewCache.showDetail.
 * loadDetailInfo looks up by id. The model, viewCache, activity and disposables fields all come
 * from BasePresenter.
 */
package app.record.presenter;

import app.record.presenter.contract.OkDetailContract;

import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.OKDetail;

import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OkDetailPresenter extends OkDetailContract.OkDetailPresenterBase {


    @Override
    public void loadDetail(RequestBody body) {
        // subscribeOn keeps the request off the main thread, and observeOn brings the result back
        // to it so the view can update its widgets.
        Disposable disposable = model.fetchDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<OKDetail>(activity,true) {
                    @Override
                    public void onNext(OKDetail detail) {
                        viewCache.showDetail(detail);
                    }
                });
        // Kept in disposables so that clearing it cancels a request still in flight.
        disposables.add(disposable);
    }

    @Override
    public void loadDetailInfo(String id) {
        // Uses the same threading as loadDetail, but the stream emits the BaseResult wrapper
        // rather than an unwrapped bean.
        Disposable disposable = model.fetchDetailInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseResult<OKDetailBean>>(activity,true) {
                    @Override
                    public void onNext(BaseResult<OKDetailBean> result) {

                    }
                });
        disposables.add(disposable);
    }
}
