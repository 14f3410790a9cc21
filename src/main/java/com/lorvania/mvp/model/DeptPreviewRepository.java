/*
 * Supplies paged preview lists for the department preview. Each method packs its arguments into a
 * request map and hands it to ApiRepository with the application Context. The two differ in
 * endpoint and in where the department comes from: the stored depa_id value or an ID the caller
 * passes.
 */
package com.lorvania.mvp.model;

import app.record.presenter.contract.PreviewPageContract;
import app.net.ApiRepository;
import app.util.SpUtil;

import com.renvovik.commonlib.base.BaseApplication;
import com.veltevik.net.bean.record.PreviewListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 部门预览-仓库
 */

public class DeptPreviewRepository implements PreviewPageContract.PreviewPageModel {
    
    @Override
    public Observable<PreviewListBean> fetchPreviewPage(int state, String keyword, int pageSize, int pageNum) {

        // depa_id is read through SpUtil with "" as the fallback argument; the other four keys
        // carry the method's arguments.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("state", state);
        paramsMap.put("key", keyword);
        paramsMap.put("page_size", pageSize);
        paramsMap.put("page_num", pageNum);
        paramsMap.put("depa_id", SpUtil.getString("depa_id", ""));

        return ApiRepository.getSpecialityCheckList(BaseApplication.getAppContext(), paramsMap);
    }

    @Override
    public Observable<PreviewListBean> fetchFilteredPreviewPage(int state, String keyword, int pageSize, int pageNum, String deptID) {

        // Same map, except the department ID comes from the caller and the request goes to
        // getPreviewListN.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("state", state);
        paramsMap.put("key", keyword);
        paramsMap.put("page_size", pageSize);
        paramsMap.put("page_num", pageNum);
        paramsMap.put("depa_id", deptID);

        return ApiRepository.getPreviewListN(BaseApplication.getAppContext(), paramsMap);
    }
}
