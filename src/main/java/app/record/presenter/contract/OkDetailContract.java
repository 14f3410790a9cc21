/*
 * Declares the MVP contract for the OK detail screen. The view receives an OKDetail. The model
 * offers fetchDetail, which posts a body, and fetchDetailInfo, which takes a string and returns
 * its result wrapped in BaseResult. The abstract presenter binds the view and model types to
 * BasePresenter.
 */
package app.record.presenter.contract;

import com.renvovik.commonlib.base.mvp.BaseModel;
import com.renvovik.commonlib.base.mvp.BasePresenter;
import com.renvovik.commonlib.base.mvp.BaseView;

import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.OKDetail;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public interface OkDetailContract {


    interface OkDetailView extends BaseView {
        /**
         * 显示角膜地形图详情模型数据
         */
        void showDetail(OKDetail detail);

    }
    interface OkDetailModel extends BaseModel {
        /**
         * 获取角膜地形图详情
         */
        Observable<OKDetail> fetchDetail(RequestBody body);

        /**
         * Unlike fetchDetail, this stream emits the BaseResult wrapper itself, and
         * OkDetailPresenter observes that wrapper directly.
         */
        Observable<BaseResult<OKDetailBean>> fetchDetailInfo(String s);


    }

    /**
     * Presenter bound to OkDetailView and OkDetailModel. loadDetail posts a RequestBody body, while
     * loadDetailInfo looks up by id.
     */
    abstract class OkDetailPresenterBase extends BasePresenter<OkDetailView, OkDetailModel> {
        /**
         * 角膜地形图详情
         *
         */
        public abstract void loadDetail(RequestBody body);
        /**
         * 角膜地形图详情
         *
         */
        public abstract void loadDetailInfo(String id);

    }
}
