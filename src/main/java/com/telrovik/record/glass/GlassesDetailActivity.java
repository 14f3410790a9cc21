/*
 * Shows the line items of one sale in a list. initBaseView first lets the shared parent read the
 * launching intent, which fills saleId and deptId and loads the visit header. It then builds the
 * adapter over saleDetails, sets the title and requests the items. The response replaces the list
 * contents in place, and the adapter is told to redraw.
 */
package com.telrovik.record.glass;

import com.telrovik.history.R;
import android.widget.ListView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.telrovik.record.special.BaseSpecialActivity;
import com.veltevik.net.bean.record.SaleDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 配镜单
 */
public class GlassesDetailActivity extends BaseSpecialActivity {

    private ListView listView;
    private CommonAdapter<SaleDetailBean> adapter = null;
    /**
     * Backing list shared with the adapter; the shown code only clears and refills it and never
     * swaps the object, so the adapter keeps reading the same list.
     */
    private List<SaleDetailBean> saleDetails = new ArrayList<>();

    private void loadSaleDetails() {
        ApiRepository.getSaleDetails(this, saleId, deptId).subscribe(new ResultObserver<List<SaleDetailBean>>() {
            @Override
            public void onSuccess(List<SaleDetailBean> bean) {
                saleDetails.clear();
                saleDetails.addAll(bean);
                // The adapter must already exist here, so initListView has to run before
                // loadSaleDetails, which is the order initBaseView uses.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initBaseView() {
        initViewsWithNav();
        initListView();
        setToolbarTitle("\u914d\u955c\u5355");
        loadSaleDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_glasses_detail;
    }

    public void initListView() {
        listView = (ListView) findView(R.id.list_view);
        adapter = new CommonAdapter<SaleDetailBean>(this, saleDetails, R.layout.layout_glass_item) {

            @Override
            public void convert(com.renvovik.commonlib.util.adapter.ViewHolder holder, SaleDetailBean bean) {
                holder.setText(R.id.tv_name, bean.getItem_goods_name());
                // Shows unit price times quantity as text without computing the product: a price
                // of 120 and a size of 2 appear as the currency sign followed by 120*2.
                holder.setText(R.id.tv_price, "\uffe5" + bean.getItem_price() + "*" + bean.getItem_size());
                holder.setText(R.id.tv_real_price, "\u5b9e\u6536\uffe5" + bean.getItem_real_price());
            }
        };
        listView.setAdapter(adapter);
    }
}
