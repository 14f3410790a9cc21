/*
 * Declares the MVP contract for paged previews. The view receives a whole PreviewListBean page,
 * and a separate callback takes a list of PeopleModel. The model offers a plain paged fetch and a
 * variant that adds a keyword. The abstract presenter mirrors both fetches and is implemented by
 * PreviewPagePresenter.
 */
package app.record.presenter.contract;

import com.renvovik.commonlib.base.mvp.BaseModel;
import com.renvovik.commonlib.base.mvp.BasePresenter;
import com.renvovik.commonlib.base.mvp.BaseView;

import com.veltevik.net.bean.record.PreviewListBean;
import com.veltevik.net.bean.record.rep.PeopleModel;

import io.reactivex.Observable;

import java.util.List;

public interface PreviewPageContract {

    interface PreviewPageView extends BaseView {

        /**
         * 显示预览数据
         */
        void showPreviewPage(PreviewListBean previews);

        void showPeople(List<PeopleModel> peoples);

    }

    interface PreviewPageModel extends BaseModel {
        /**
         *
         * 分页获取预览显示
         *
         */
        Observable<PreviewListBean> fetchPreviewPage( int pageType, String pageName, int pageNum, int pageSize);

        /**
         * Takes fetchPreviewPage's four arguments plus a keyword, which PreviewPagePresenter
         * passes through unchanged.
         */
        Observable<PreviewListBean> fetchFilteredPreviewPage( int pageType, String pageName, int pageNum, int pageSize, String keyword);

    }

    abstract class PreviewPagePresenterBase extends BasePresenter<PreviewPageView, PreviewPageModel> {
        /**
         * 预览记录分页列表
         */
        public abstract void loadPreviewPage(int pageType, String pageName, int pageNum, int pageSize);

        /**
         * Shares the first four parameters with loadPreviewPage, so callers add only the keyword
         * to switch to filtered results.
         */
        public abstract void loadFilteredPreviewPage(int pageType, String pageName, int pageNum, int pageSize, String keyword);

    }
}
