/*
 * Binds one patient per row from an appointment detail's list into four text views, and opens the
 * appointment detail screen when a row's select button is tapped. Each click passes the detail
 * bean given at construction together with that row's position, so the screen can find the chosen
 * entry.
 */
package com.telrovik.adapter;

import com.telrovik.history.R;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrovik.record.appoint.AppointDetailActivity;
import com.veltevik.net.bean.record.AppointDetailBean;

public class AppointmentPersonAdapter extends BaseQuickAdapter<AppointDetailBean.ListBean> {

    private Context context;

    private AppointDetailBean detailBean;

    public AppointmentPersonAdapter(int layoutResId, Context context, AppointDetailBean detailBean) {
        // No data list is passed in here, so rows appear only after data is supplied to the
        // adapter later.
        super(layoutResId, null);

        this.context = context;

        this.detailBean = detailBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointDetailBean.ListBean item,int position) {

        helper.setText(R.id.tv_name, item.getPati_name());
        helper.setText(R.id.tv_birthday, item.getPati_birthday());
        helper.setText(R.id.tv_phone, item.getPati_phone());
        helper.setText(R.id.tv_id_card, item.getPati_id_number());

        helper.setOnClickListener(R.id.tv_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppointDetailActivity.startWithPosition(context, detailBean, position);
            }
        });
    }
}
