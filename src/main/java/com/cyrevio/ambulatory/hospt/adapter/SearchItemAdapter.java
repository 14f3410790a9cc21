/*
 * Shows one hospital name per search result row. The full result list is logged as JSON once, when
 * the adapter is created, and each row's tenant id and name are logged as it is bound.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import com.cyrevio.app.R;
import android.widget.TextView;

import app.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.veltevik.net.bean.amb.SearchHosiptalBean;

import java.util.List;

public class SearchItemAdapter extends BaseQuickAdapter {


    public SearchItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        // Serializes the entire list to JSON for the debug log, so the cost grows with the number
        // of results.
        Gson gson = new Gson();
        LogUtils.debug("SearchItemAdapter", gson.toJson(data));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        SearchHosiptalBean.SearchHosiptalListData listData = (SearchHosiptalBean.SearchHosiptalListData) item;
        // The tenant id and the name are concatenated with no separator.
        LogUtils.debug("SearchItemAdapter", listData.getTenantId() + listData.getName());
        TextView tv_hosiptal = (TextView) helper.getView(R.id.tv_hosiptal);
        tv_hosiptal.setText(listData.getName());
    }


}
