/*
 * Loads previews for the view. loadPreview and reloadPreview forward identical arguments to two
 * different model fetches, then pass only the list from the PreviewListBean to
 * viewCache.showPreviewList. Both subscribe through ResultObserver.
 */
package app.record.presenter;

import app.common.util.ResultObserver;

import app.record.presenter.contract.PreviewContract;

import com.veltevik.net.bean.record.PreviewListBean;

public class PreviewPresenter extends PreviewContract.PreviewPresenterBase {

    @Override
    public void loadPreview(int type, String status, int cur, int size) {
        model.fetchPreview(type,status, cur, size).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onResult(PreviewListBean previewListBean) {
                 // Only getList() is forwarded; nothing else in PreviewListBean reaches the view
                 // from here.
                 viewCache.showPreviewList(previewListBean.getList());
            }
        });
    }

    @Override
    public void reloadPreview(int type, String status, int cur, int size) {
        // The only difference from loadPreview is that this calls fetchPreviewAgain instead of
        // fetchPreview; the result handling is the same.
        model.fetchPreviewAgain(type,status, cur, size).subscribe(new ResultObserver<PreviewListBean>() {
            @Override
            public void onResult(PreviewListBean previewListBean) {
                 viewCache.showPreviewList(previewListBean.getList());
            }
        });
    }
}
