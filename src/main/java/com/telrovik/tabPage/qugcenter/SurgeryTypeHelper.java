/*
 * Fills the surgery-type part of a list row from either a PreviewBean or a SurgeryAppointBean, and
 * both overloads apply the same rules to the same view ids. Each side's row (ll_od, ll_os) shows
 * only when that side's type string is non-empty, and the two tab labels show only when both sides
 * are non-empty. The bind methods forward to the matching overload, chosen by the static type of
 * the bean.
 */
package com.telrovik.tabPage.qugcenter;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.SurgeryAppointBean;

//显示手术类型 （开左眼 开右眼等）
public class SurgeryTypeHelper {
    //（开左眼 开右眼等）
    public static void bindSurgeryType(PreviewBean bean, ViewHolder holder) {

        TextView tvOD = (TextView) holder.getView(R.id.tv_tab_od);
        TextView tvOS = (TextView) holder.getView(R.id.tv_tab_os);
        // The labels appear only when both types are set; with one or none they are both hidden.
        // Example: od "X" with os "" hides both labels but still shows the od row.
        if (!TextUtils.isEmpty(bean.getSurgery_od_type()) && !TextUtils.isEmpty(bean.getSurgery_os_type())) {
            tvOD.setVisibility(View.VISIBLE);
            tvOS.setVisibility(View.VISIBLE);
        } else {
            tvOD.setVisibility(View.GONE);
            tvOS.setVisibility(View.GONE);
        }

        LinearLayout llOD = (LinearLayout) holder.getView(R.id.ll_od);
        // TextUtils.isEmpty treats null and "" alike, so a missing type hides the row; the old
        // text in tv_od is not cleared, only hidden.
        if (!TextUtils.isEmpty(bean.getSurgery_od_type())) {
            llOD.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_od, bean.getSurgery_od_type());
        } else {
            llOD.setVisibility(View.GONE);
        }

        LinearLayout llOS = (LinearLayout) holder.getView(R.id.ll_os);
        if (!TextUtils.isEmpty(bean.getSurgery_os_type())) {
            llOS.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_os, bean.getSurgery_os_type());
        } else {
            llOS.setVisibility(View.GONE);
        }
    }

    //（开左眼 开右眼等）
    public static void bindSurgeryType(SurgeryAppointBean bean, ViewHolder holder) {

        TextView tvOD = (TextView) holder.getView(R.id.tv_tab_od);
        TextView tvOS = (TextView) holder.getView(R.id.tv_tab_os);
        // Same visibility rules as the PreviewBean overload, read from the appointment bean's
        // getters.
        if (!TextUtils.isEmpty(bean.getSurgery_od_type()) && !TextUtils.isEmpty(bean.getSurgery_os_type())) {
            tvOD.setVisibility(View.VISIBLE);
            tvOS.setVisibility(View.VISIBLE);
        } else {
            tvOD.setVisibility(View.GONE);
            tvOS.setVisibility(View.GONE);
        }

        LinearLayout llOD = (LinearLayout) holder.getView(R.id.ll_od);
        if (!TextUtils.isEmpty(bean.getSurgery_od_type())) {
            llOD.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_od, bean.getSurgery_od_type());
        } else {
            llOD.setVisibility(View.GONE);
        }

        LinearLayout llOS = (LinearLayout) holder.getView(R.id.ll_os);
        if (!TextUtils.isEmpty(bean.getSurgery_os_type())) {
            llOS.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_os, bean.getSurgery_os_type());
        } else {
            llOS.setVisibility(View.GONE);
        }
    }

    /**
     * Overload resolution uses the declared type of bean, so a PreviewBean always reaches the
     * first bindSurgeryType and a SurgeryAppointBean the second.
     */
    public static void bind(PreviewBean bean, ViewHolder holder) {
        bindSurgeryType(bean, holder);
    }

    public static void bind(SurgeryAppointBean bean, ViewHolder holder) {
        bindSurgeryType(bean, holder);
    }
}
