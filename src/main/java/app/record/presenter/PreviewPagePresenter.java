/*
 * Loads one page of previews and passes the whole PreviewListBean to viewCache.showPreviewPage.
 * The filtered variant adds a keyword to the model call. Both subscribe with ResultObserver and
 * choose no scheduler in this class.
 */
package app.record.presenter;

import app.common.util.ResultObserver;

import app.record.presenter.contract.PreviewPageContract;

import com.veltevik.net.bean.record.PreviewListBean;

public class PreviewPagePresenter extends PreviewPageContract.PreviewPagePresenterBase {

    @Override
    public void loadPreviewPage(int type, String status, int cur, int size) {
        model.fetchPreviewPage(type,status, cur, size).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onResult(PreviewListBean previewListBean) {
                viewCache.showPreviewPage(previewListBean);
            }
        });
    }

    @Override
    public void loadFilteredPreviewPage(int type, String status, int cur, int size, String keyword) {
         // Reports through the same showPreviewPage as the unfiltered load, so the view cannot
         // tell which query produced a page.
         model.fetchFilteredPreviewPage(type,status, cur, size, keyword).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onResult(PreviewListBean previewListBean) {
                viewCache.showPreviewPage(previewListBean);
            }
        });
    }
}
