/*
 * Declares the MVP contract for the preview list. The view takes a list of PreviewBean and a
 * QuePeople. The model has two fetches with the same signature, and the abstract presenter has
 * load and reload methods that mirror them. PreviewPresenter implements the presenter.
 */
package app.record.presenter.contract;

import com.renvovik.commonlib.base.mvp.BaseModel;
import com.renvovik.commonlib.base.mvp.BasePresenter;
import com.renvovik.commonlib.base.mvp.BaseView;

import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.PreviewListBean;
import com.veltevik.net.bean.record.rep.QuePeople;

import io.reactivex.Observable;

import java.util.List;

public interface PreviewContract {

    interface PreviewView extends BaseView {

        /**
         * 显示预览数据
         */
        void showPreviewList(List<PreviewBean> previews);

        void showQuePeople(QuePeople told);

    }

    /**
     * PreviewPresenter forwards its type, status, cur and size arguments to these parameters
     * unchanged, so the string named status there arrives here as name.
     */
    interface PreviewModel extends BaseModel {
        /**
         *
         * 获取页面的预览请求
         *
         */
        Observable<PreviewListBean> fetchPreview( int pageType, String name, int pageNum, int pageSize);

        /**
         *
         * 获取页面的预览请求
         *
         */
        Observable<PreviewListBean> fetchPreviewAgain( int pageType, String name, int pageNum, int pageSize);

    }

    abstract class PreviewPresenterBase extends BasePresenter<PreviewView, PreviewModel> {
        /**
         * 获取预览记录列表
         */
        public abstract void loadPreview(int pageType, String pageName, int pageNum, int pageSize);
        /**
         * Same parameters as loadPreview. PreviewPresenter routes this to fetchPreviewAgain and
         * shows the result through the same showPreviewList.
         */
        public abstract void reloadPreview(int pageType, String pageName, int pageNum, int pageSize);
    }
}
