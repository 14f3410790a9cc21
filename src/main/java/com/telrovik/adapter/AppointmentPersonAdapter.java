package com.telrovik.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovik.history.AppResources;
import com.telrovik.record.appoint.AppointDetailActivity;
import com.veltevik.net.bean.record.AppointDetailBean;

/**
 * Lists the people of one appointment. detailBean is the whole appointment, and it is passed on
 * when a row's select view is tapped.
 */
public class AppointmentPersonAdapter extends BaseQuickAdapter<AppointDetailBean.ListBean> {

    private Context context;

    private AppointDetailBean detailBean;

    public AppointmentPersonAdapter(int layoutResId, Context context, AppointDetailBean detailBean) {
        super(layoutResId, null);

        this.context = context;

        this.detailBean = detailBean;
    }

    @Override
    protected void a(BaseViewHolder helper, AppointDetailBean.ListBean item,int position) {

        helper.a(AppResources.IdRes.tv_name, item.getPati_name());
        helper.a(AppResources.IdRes.tv_birthday, item.getPati_birthday());
        helper.a(AppResources.IdRes.tv_phone, item.getPati_phone());
        helper.a(AppResources.IdRes.tv_id_card, item.getPati_id_number());

        helper.a(AppResources.IdRes.tv_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row is identified only by the position captured at bind time, so that
                // position must match the person's index in detailBean's list.
                AppointDetailActivity.startWithPosition(context, detailBean, position);
            }
        });
    }
}
