/*
 * Builds the views for a list of prescription entries. Each entry becomes a small view with a type
 * label and its values, and entries are wrapped one or two at a time in a shared
 * item_shiguang_layout card. The display variants hide the card's select button and can append
 * pupil distance and height rows, which are built from the first entry. The selectable variants
 * keep the button; a tap posts an OptoItemHolder through EventBusHost, carrying a reduced copy of
 * the parent record plus the chosen entries, then finishes the host activity. All methods are
 * static and keep no state.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.EventBusHost;

import com.cyrevio.app.R;
import com.cyrevio.app.holder.OptoItemHolder;
import com.veltevik.net.bean.record.OptoItemBean;

public class OptoItemViewFactory {

    /**
     * 创建单个视光项视图
     */
    private static View createItemView(Activity activity, OptoItemBean.ListBean bean) {
        // Inflated without a parent, so each caller decides where the returned view is attached.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_shiguang, null);

        TextView typeTv = itemView.findViewById(R.id.tv_type);
        typeTv.setText(getOptoTypeName(bean.getOpto_type()));


        TextView contentTv = itemView.findViewById(R.id.tv_content);
        String content;
        // Type 9 shows the free-text opto_para; every other type shows od and os joined by one
        // space, e.g. od "-1.00" and os "-1.25" give "-1.00 -1.25".
        if (bean.getOpto_type() != 9) {
            content = bean.getOd() + " " + bean.getOs();
        } else {
            content = bean.getOpto_para();
        }
        contentTv.setText(content);
        return itemView;

    }

    /**
     * 创建两个视光项组合的布局
     *
     * @param isSimple 为 true 时追加瞳距、瞳高信息
     */
    public static View createDoubleItemLayout(Activity activity, OptoItemBean.ListBean left, OptoItemBean.ListBean right, boolean isSimple) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.item_shiguang_layout, null);

        LinearLayout container = layout.findViewById(R.id.ll_view);
        // Clears whatever children the card layout declares in ll_view, so only the entries added
        // below are shown.
        container.removeAllViews();

        // Left is added before right, and both come before the optional pupil block.
        container.addView(createItemView(activity, left));
        container.addView(createItemView(activity, right));

        // 添加瞳距/瞳高等信息
        if (isSimple) {
            // The pupil block is read from the left entry only; the right entry's pupil values are
            // not shown.
            container.addView(createPdLayout(activity, left));
        }

        TextView selectBtn = layout.findViewById(R.id.tv_select);
        // Display-only cards hide the select button, so no click can post a holder.
        selectBtn.setVisibility(View.GONE);

        return layout;
    }

    /**
     * 创建单个视光项布局
     */
    public static View createSingleItemLayout(Activity activity, OptoItemBean.ListBean bean, boolean isSimple) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.item_shiguang_layout, null);
        LinearLayout container = layout.findViewById(R.id.ll_view);

        // Unlike the double variant, ll_view is not cleared first, so any children declared in the
        // card layout stay ahead of this entry.
        container.addView(createItemView(activity, bean));

        if (isSimple) {
            container.addView(createPdLayout(activity, bean));
        }

        TextView selectBtn = layout.findViewById(R.id.tv_select);
        selectBtn.setVisibility(View.GONE);

        return layout;
    }

    /**
     * 创建可选的视光项单条布局（用于选择行为）
     */
    public static View createSelectableItemLayout(Activity activity, OptoItemBean copySourceBean, OptoItemBean.ListBean bean) {
        // Only doctor, time, trea_id and opto_id (read by GoodsPropActivity) are copied into the
        // posted bean; its other fields keep their defaults.
        OptoItemBean optoItemBean = new OptoItemBean();
        optoItemBean.setOpto_doctor(copySourceBean.getOpto_doctor());
        optoItemBean.setOpto_time(copySourceBean.getOpto_time());
        optoItemBean.setTrea_id(copySourceBean.getTrea_id());
        optoItemBean.setOpto_id(copySourceBean.getOpto_id());


        // The select button keeps its layout visibility here, so the click listener below is
        // reachable.
        View layout = LayoutInflater.from(activity).inflate(R.layout.item_shiguang_layout, null);
        LinearLayout container = layout.findViewById(R.id.ll_view);

        TextView selectBtn = layout.findViewById(R.id.tv_select);
        // Posts the reduced record with this single entry and a null second entry, then closes the
        // activity that hosts the list.
        View.OnClickListener clickListener = view -> {
            OptoItemHolder holder = new OptoItemHolder(optoItemBean,bean,null);
            EventBusHost.getInstance().post(holder);
            activity.finish();
        };

        selectBtn.setOnClickListener(clickListener);

        container.addView(createItemView(activity, bean));

        return layout;
    }

    /**
     * 创建包含两个视光项的可选布局
     */
    public static View createSelectableDoubleItemLayout(Activity activity, OptoItemBean copySourceBean, OptoItemBean.ListBean left, OptoItemBean.ListBean right) {
        // Same four-field copy as the single selectable layout; the lambda below captures this one
        // instance for every click.
        OptoItemBean optoItemBean = new OptoItemBean();
        optoItemBean.setOpto_doctor(copySourceBean.getOpto_doctor());
        optoItemBean.setOpto_time(copySourceBean.getOpto_time());
        optoItemBean.setTrea_id(copySourceBean.getTrea_id());
        optoItemBean.setOpto_id(copySourceBean.getOpto_id());


        View layout = LayoutInflater.from(activity).inflate(R.layout.item_shiguang_layout, null);
        LinearLayout container = layout.findViewById(R.id.ll_view);
        container.removeAllViews();

        TextView selectBtn = layout.findViewById(R.id.tv_select);
        View.OnClickListener clickListener = view -> {
            // Carries both entries in left-then-right order; the receiver gets them in the same
            // positions.
            OptoItemHolder holder = new OptoItemHolder(optoItemBean,left,right);
            EventBusHost.getInstance().post(holder);
            activity.finish();
        };

        selectBtn.setOnClickListener(clickListener);

        container.addView(createItemView(activity, left));
        container.addView(createItemView(activity, right));

        return layout;
    }

    /**
     * 将 opto_type 转换为对应的中文名称
     */
    private static String getOptoTypeName(int optoType) {
        // Any code not listed maps to an empty label, so the type view shows no text.
        switch (optoType) {
            case 0:
                return "远用";
            case 1:
                return "近用";
            case 2:
                return "隐形眼镜";
            case 3:
                return "RGP";
            case 4:
                return "OK镜";
            case 9:
                return "其他处方";
            default:
                return "";
        }
    }

    /**
     * null 或空字符串转换为空字符串，否则返回原字符串
     */
    private static String nullToEmpty(String value) {
        // Callers use this only after checking emptiness, except in the single-eye pair, where one
        // side may still be empty.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 创建瞳距、瞳高信息部分的布局
     */
    private static View createPdLayout(Activity activity, OptoItemBean.ListBean bean) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.item_tongh, null);

        LinearLayout pdContainer = layout.findViewById(R.id.ll_pd);
        TextView pdText = layout.findViewById(R.id.tv_opto_pd);

        // 如果瞳距相关字段都为空，则隐藏瞳距模块
        if (TextUtils.isEmpty(bean.getOpto_far_pd()) && TextUtils.isEmpty(bean.getOpto_near_pd()) &&
                TextUtils.isEmpty(bean.getOpto_od_pd()) && TextUtils.isEmpty(bean.getOpto_os_pd())) {
            // The pupil distance row is hidden only when all four distance fields are empty.
            pdContainer.setVisibility(View.GONE);
        } else {
            pdContainer.setVisibility(View.VISIBLE);
            // Pieces are appended in a fixed order, e.g. far "62", near empty, od "31", os empty
            // gives "远用：62 单眼：31/". With far empty the text starts with a space.
            String pdInfo = "";

            if (!TextUtils.isEmpty(bean.getOpto_far_pd())) {
                pdInfo += "远用：" + nullToEmpty(bean.getOpto_far_pd());
            }

            if (!TextUtils.isEmpty(bean.getOpto_near_pd())) {
                pdInfo += " 近用：" + nullToEmpty(bean.getOpto_near_pd());
            }

            // The single-eye pair shows when either eye has a value, leaving the missing side
            // blank around the slash.
            if (!TextUtils.isEmpty(bean.getOpto_od_pd()) || !TextUtils.isEmpty(bean.getOpto_os_pd())) {
                pdInfo += " 单眼：" + nullToEmpty(bean.getOpto_od_pd()) + "/" + nullToEmpty(bean.getOpto_os_pd());
            }

            pdText.setText(pdInfo);
        }

        // 瞳高模块处理逻辑
        LinearLayout phContainer = layout.findViewById(R.id.ll_ph);
        TextView phText = layout.findViewById(R.id.tv_opto_ph);

        // The height row follows the same rule, hidden only when both eyes are empty; od "20" and
        // os "21" give "OD：20 OS：21".
        if (TextUtils.isEmpty(bean.getOpto_od_ph()) && TextUtils.isEmpty(bean.getOpto_os_ph())) {
            phContainer.setVisibility(View.GONE);
        } else {
            phContainer.setVisibility(View.VISIBLE);
            String phInfo = "";

            if (!TextUtils.isEmpty(bean.getOpto_od_ph())) {
                phInfo += "OD：" + nullToEmpty(bean.getOpto_od_ph());
            }

            if (!TextUtils.isEmpty(bean.getOpto_os_ph())) {
                phInfo += " OS：" + nullToEmpty(bean.getOpto_os_ph());
            }

            phText.setText(phInfo);
        }

        return layout;
    }

}
