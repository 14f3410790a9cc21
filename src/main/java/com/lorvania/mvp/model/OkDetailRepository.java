/*
 * Passes record-detail calls to the API that RetrofitFactory returns for the application Context,
 * requested again on each call. OK records send a body through saveRthoKRecheck or load by code
 * through getRthoKRecheck, and RGP records do the same through saveRgpRecheck and getRgpRecheck.
 * Only the RGP lookup by code goes through RxResultHelper.resultTransformer().
 */
package com.lorvania.mvp.model;

import app.record.presenter.contract.RecordDetailContract;
import app.net.RetrofitFactory;
import app.net.RxResultHelper;

import com.renvovik.commonlib.base.BaseApplication;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.OKDetail;
import com.veltevik.net.bean.record.rep.RGPDetail;

import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * [OK镜验光记录-详情]
 */

public class OkDetailRepository implements RecordDetailContract.RecordDetailModel {
    
    /**
     * Sends the body and type to saveRthoKRecheck and returns that call's OKDetail stream.
     */
    @Override
    public Observable<OKDetail> fetchOkDetail(RequestBody body, String type) {
        return RetrofitFactory.createApi(BaseApplication.getAppContext()).saveRthoKRecheck(body, type);
    }

    @Override
    public Observable<BaseResult<OKDetailBean>> fetchOkDetailByCode(String code, String type) {
        // The BaseResult wrapper comes back as the API gives it.
        return RetrofitFactory.createApi(BaseApplication.getAppContext()).getRthoKRecheck(code, type);
    }

    @Override
    public Observable<RGPDetail> fetchRgpDetail(RequestBody body, String type) {
        return RetrofitFactory.createApi(BaseApplication.getAppContext()).saveRgpRecheck(body, type);
    }

    @Override
    public Observable<RGPDetail> fetchRgpDetailByCode(String code, String type) {
        return RetrofitFactory.createApi(BaseApplication.getAppContext()).getRgpRecheck(code, type).compose(RxResultHelper.resultTransformer());
    }
}
