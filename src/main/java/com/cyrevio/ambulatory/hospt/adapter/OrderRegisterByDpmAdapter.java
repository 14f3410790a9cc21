/*
 * Shows one department name per row and opens that department's doctor list when the name is
 * tapped. On tablets the list opens as a fragment in the details pane, and on phones as a new
 * activity. Both paths receive the same Bundle, built from the tapped row's department.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import com.cyrevio.app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import app.common.util.DeviceUtils;
import app.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.hospt.doctor.OfficeDoctorActivity;
import com.cyrevio.ambulatory.padfragment.OfficeDoctorFragment;
import com.veltevik.net.bean.amb.HospitalDpmBean;

import java.util.List;

/**
 * 预约登记科室
 */

public class OrderRegisterByDpmAdapter extends BaseQuickAdapter {

    /**
     * Used both to start the phone activity and, on tablets, as the FragmentActivity whose
     * fragment manager swaps the details pane.
     */
    private Context context;

    /**
     * The caller's Context must be a FragmentActivity whenever DeviceUtils.isPad is true, because
     * the click handler casts it.
     */
    public OrderRegisterByDpmAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Each item must be a HospitalDpmBean.HospitalDpmList, or the cast throws
        // ClassCastException while the row is bound.
        final HospitalDpmBean.HospitalDpmList dpm = (HospitalDpmBean.HospitalDpmList) item;
        TextView tv_dpm = (TextView) helper.getView(R.id.tv_dpm);
        // When the department name is null, the text view is cleared.
        if(dpm.getDeptName() != null){
                tv_dpm.setText(dpm.getDeptName());
        } else {
                tv_dpm.setText("");
        }
        //科室点击事件
        tv_dpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and id are joined without a separator. For example, "Eye" and "12" log
                // as "title=Eye12".
                LogUtils.debug("OrderRegisterByDpmAdapter", "title="+dpm.getDeptName() + dpm.getDeptId());
                Bundle bundle = new Bundle();
                // The department id travels under the key "type" and the name under "name". Both
                // the fragment and the activity read the same keys.
                bundle.putString("type", dpm.getDeptId());
                bundle.putString("name", dpm.getDeptName());
                // On a tablet the doctor fragment replaces the contents of R.id.details_layout and
                // goes on the back stack, so Back returns to the previous pane.
                if (DeviceUtils.isPad(context)) {//平板
                    OfficeDoctorFragment officeDoctorFragment = new OfficeDoctorFragment();
                    officeDoctorFragment.setArguments(bundle);
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(OfficeDoctorFragment.class.getSimpleName()).replace(R.id.details_layout, officeDoctorFragment).commit();
                } else {//手机
                    // On a phone the Bundle becomes the Intent's extras and OfficeDoctorActivity
                    // opens as a separate screen.
                    Intent intent = new Intent();
                    intent.setClass(context,OfficeDoctorActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });
    }


}
