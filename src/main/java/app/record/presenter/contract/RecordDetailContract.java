/*
 * Declares the MVP contract for OK and RGP record detail. Each product has a submit that posts a
 * RequestBody for an order id and a fetch by order id and code. The view offers display callbacks
 * for an OK or RGP detail and a save-success callback. RecordDetailPresenter implements the
 * abstract presenter.
 */
package app.record.presenter.contract;

import com.renvovik.commonlib.base.mvp.BaseModel;
import com.renvovik.commonlib.base.mvp.BasePresenter;
import com.renvovik.commonlib.base.mvp.BaseView;

import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.OKDetail;
import com.veltevik.net.bean.record.rep.RGPDetail;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public interface RecordDetailContract {


    interface RecordDetailView extends BaseView {


        void showOkDetail(OKDetailBean detail); //这个只是获取okj的一些详情

        void showRgpDetail(RGPDetail detail);


        void onSaveSuccess();//保存成功
    }

    interface RecordDetailModel extends BaseModel {


        /**
         * RecordDetailPresenter treats any emitted OKDetail as a completed save rather than as
         * data to show.
         */
        Observable<OKDetail> fetchOkDetail(RequestBody body,String orderId);

        /**
         * This is the only model method here that returns a BaseResult wrapper; the presenter
         * unwraps it with RxResultHelper.
         */
        Observable<BaseResult<OKDetailBean>> fetchOkDetailByCode(String orderId,String code);

        Observable<RGPDetail> fetchRgpDetail(RequestBody body,String orderId);

        /**
         * Returns an unwrapped RGPDetail, unlike the OK fetch above, so the presenter can hand it
         * straight to showRgpDetail.
         */
        Observable<RGPDetail> fetchRgpDetailByCode(String orderId,String code);

    }

    abstract class RecordDetailPresenterBase extends BasePresenter<RecordDetailView, RecordDetailModel> {


        public abstract void loadOkDetail(RequestBody body,String orderId); //提交

        public abstract void loadOkDetailByCode(String orderId,String code); //获取页面的

        public abstract void loadRgpDetail(RequestBody body,String orderId); //提交

        public abstract void loadRgpDetailByCode(String orderId,String code); //获取页面的

    }
}
