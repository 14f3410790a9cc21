/*
 * Supplies paged preview lists for the record preview, sending only key, page_size and page_num.
 * The state argument is accepted but not put into the map, and no department ID is sent.
 * fetchPreview calls getSpecialityCheckList and fetchPreviewAgain calls getPreviewListN, both with
 * the application Context.
 */
package com.lorvania.mvp.model;

import app.record.presenter.contract.PreviewContract;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseApplication;
import com.veltevik.net.bean.record.PreviewListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * [验光记录-预览]
 */

public class RecordPreviewRepository implements PreviewContract.PreviewModel {
    
    @Override
    public Observable<PreviewListBean> fetchPreview(int state, String keyword, int pageSize, int pageNum) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("key", keyword);
        paramsMap.put("page_size", pageSize);
        paramsMap.put("page_num", pageNum);

        return ApiRepository.getSpecialityCheckList(BaseApplication.getAppContext(), paramsMap);
    }

    @Override
    public Observable<PreviewListBean> fetchPreviewAgain(int state, String keyword, int pageSize, int pageNum) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("key", keyword);
        paramsMap.put("page_size", pageSize);
        paramsMap.put("page_num", pageNum);

        return ApiRepository.getPreviewListN(BaseApplication.getAppContext(), paramsMap);
    }
}
