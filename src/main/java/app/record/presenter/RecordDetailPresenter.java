/*
 * Submits and fetches OK and RGP detail records for an order. loadOkDetail and loadRgpDetail post
 * a RequestBody and, on any emitted item, call viewCache.onSaveSuccess without reading the data.
 * loadOkDetailByCode and loadRgpDetailByCode fetch by order id and code and pass the result to
 * showOkDetail or showRgpDetail. Three of the paths subscribe on io, observe on the main thread
 * and keep their Disposable. The OK paths pass true to GTObserver and the RGP paths pass false.
 * The OK by-code path instead composes RxResultHelper.resultTransformer and subscribes with
 * ResultObserver.
 */
package app.record.presenter;

import app.common.util.ResultObserver;

import app.net.RxResultHelper;

import app.record.presenter.contract.RecordDetailContract;

import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.OKDetail;
import com.veltevik.net.bean.record.rep.RGPDetail;

import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RecordDetailPresenter extends RecordDetailContract.RecordDetailPresenterBase {

    @Override
    public void loadOkDetail(RequestBody body, String orderId) {
        Disposable disposable = model.fetchOkDetail(body,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<OKDetail>(activity,true) {
                    // The returned OKDetail is not used; reaching onNext is itself the signal that
                    // the save went through.
                    @Override
                    public void onNext(OKDetail okDetail) {
                        viewCache.onSaveSuccess();//保存成功 直接返回
                    }
                });
        // Tracked so that clearing disposables disposes the submit request.
        disposables.add(disposable);

    }

    @Override
    public void loadOkDetailByCode(String orderId,String code) {
        model.fetchOkDetailByCode(orderId,code)
                .compose(RxResultHelper.resultTransformer())
                .subscribe(new ResultObserver<OKDetailBean>() {
                    @Override
                    public void onResult(OKDetailBean okDetail) {
                        viewCache.showOkDetail(okDetail); //获取跟多的okj 参数显示
                    }
                });

    }

    @Override
    public void loadRgpDetail(RequestBody body, String orderId) {
        Disposable disposable = model.fetchRgpDetail(body,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<RGPDetail>(activity,false) {
                    // As with the OK submit, the returned RGPDetail is ignored and only its
                    // arrival counts as success.
                    @Override
                    public void onNext(RGPDetail data) {
                        viewCache.onSaveSuccess();//保存成功 直接返回
                    }
                });
        disposables.add(disposable);

    }

    @Override
    public void loadRgpDetailByCode(String orderId,String code) {
        Disposable disposable = model.fetchRgpDetailByCode(orderId,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<RGPDetail>(activity,false) {
                    // Unlike the RGP submit, the emitted RGPDetail is passed to the view here.
                    @Override
                    public void onNext(RGPDetail data) {
                        viewCache.showRgpDetail(data);
                    }
                });
        disposables.add(disposable);

    }
}
