/*
 * Shows a treatment's doctor's orders as one HTML text block and can hand off to a two-record
 * contrast page. initBaseView reads the current, previous and next order beans from the intent and
 * hides the right-hand select control when there is nothing to compare. It then binds the text
 * view and starts loadOrders; openContrast passes the same beans and ids on. treatId, deptId,
 * pTreatId, rightSelTv and nullToEmpty are inherited.
 */
package com.telrovik.record.yz;

import com.telrovik.history.R;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.telrovik.record.contrast.ContrastTwoActivity;
import com.telrovik.record.special.BaseSpecialActivity;
import com.veltevik.net.bean.record.OrderViewBean;
import com.veltevik.net.bean.record.YZListBean;

/**
 * 医嘱详情
 */
public class DoctorAdviceDetailActivity extends BaseSpecialActivity {

    private TextView contentTv;
    /**
     * These three beans arrive as intent extras and are only forwarded to the contrast page; any
     * of them may be null.
     */
    private YZListBean.VisitListBean yzBean = null;
    private YZListBean.VisitListBean yzPrev = null;
    private YZListBean.VisitListBean yzNext = null;

    private void loadOrders() {
        ApiRepository.getOrderView(this, treatId, deptId).subscribe(new ResultObserver<OrderViewBean>() {
            @Override
            public void onSuccess(OrderViewBean bean) {
                StringBuffer buffer = new StringBuffer();
                // A null visit list leaves the text empty.
                if (bean.getVisit_list() != null) {
                    for (OrderViewBean.VisitListBean visit : bean.getVisit_list()) {
                        buffer.append("诊断：<font color=\"#666666\">").append(nullToEmpty(visit.getDiag_name())).append("</font><br/>");
                        // Each visit prints its diagnosis line first, even when it has no
                        // prescriptions.
                        if (visit.getPres_list() == null) continue;
                        for (OrderViewBean.VisitListBean.PresListBean pres : visit.getPres_list()) {
                            // One heading line per prescription: the creation time, a space, then
                            // the doctor's name, in grey.
                            buffer.append("处方：<font color=\"#666666\">").append(nullToEmpty(pres.getPres_create_time()))
                                    .append(" ").append(nullToEmpty(pres.getPres_doctor_name())).append("</font><br/>");
                            if (pres.getOrders() == null) continue;
                            for (OrderViewBean.VisitListBean.PresListBean.OrdersBean order : pres.getOrders()) {
                                // Each order becomes one line: the drug name in the default
                                // colour, then in grey the spec, place and administration, dosage
                                // with units, frequency, day count, total with pack units, and
                                // memo.
                                buffer.append(nullToEmpty(order.getDrug_name())).append(" <font color=\"#666666\">")
                                        .append(nullToEmpty(order.getDrug_spec())).append("，")
                                        .append(nullToEmpty(order.getDrug_usag_place())).append(" ")
                                        .append(nullToEmpty(order.getDrug_administration())).append(" ")
                                        .append(order.getDrug_dosage()).append(nullToEmpty(order.getDrug_usage_units())).append(" ")
                                        .append(nullToEmpty(order.getDrug_freq_describe())).append("，")
                                        .append(order.getDrug_days()).append("天，共")
                                        .append(order.getDrug_total_amount()).append(nullToEmpty(order.getDrug_pack_units()))
                                        .append(" ").append(nullToEmpty(order.getDrug_memo())).append("</font><br/>");
                            }
                        }
                    }
                }
                contentTv.setText(Html.fromHtml(buffer.toString()));
            }
        });
    }

    /**
     * 医嘱记录的对比页面
     */
    @Override
    public void openContrast(String className) {
        Bundle bundle = new Bundle();
        bundle.putString("deptId", deptId);
        bundle.putString("className", className);
        bundle.putString("pTreatId", pTreatId);
        bundle.putString("treatId", treatId);
        // Falls back to type 27 when the intent carries no "type" extra.
        bundle.putInt("type", getIntent().getIntExtra("type", 27));
        bundle.putParcelable("yz_bean", yzBean);
        bundle.putParcelable("yz_prev", yzPrev);
        bundle.putParcelable("yz_next", yzNext);
        openActivityAndFinish(ContrastTwoActivity.class, bundle, false);
    }

    @Override
    public void initBaseView() {
        initViewsSimple();
        yzBean = getIntent().getParcelableExtra("yz_bean");
        yzPrev = getIntent().getParcelableExtra("yz_prev");
        yzNext = getIntent().getParcelableExtra("yz_next");
        // 没有可对比的记录时，右上角不显示（对比页面中的“选择”除外）
        if (getIntent().getStringExtra("isShow") == null && yzPrev == null && yzNext == null) {
            rightSelTv.setVisibility(View.GONE);
        }
        contentTv = (TextView) findViewById(R.id.tv_comp_content);
        setToolbarTitle(getString(R.string.title_yizhu));
        // contentTv is assigned before the request starts, so the success callback has a view to
        // write into.
        loadOrders();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_outpatient_records;
    }
}
