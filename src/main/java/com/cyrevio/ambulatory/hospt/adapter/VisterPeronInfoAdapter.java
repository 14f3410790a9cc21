/*
 * Binds each list item, cast to PersonBean, into a row that shows the person's name, a gender
 * label from AppUtils and an age text from DateUtils. The activity passed to the constructor is
 * kept only as the context that DateUtils.getAgeText needs.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import com.cyrevio.app.R;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veltevik.net.bean.PersonBean;

import java.util.List;

public class VisterPeronInfoAdapter extends BaseQuickAdapter {
    private AppCompatActivity activity;

    public VisterPeronInfoAdapter(AppCompatActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // The adapter is untyped, so every element of the data list must be a PersonBean or this
        // cast throws ClassCastException.
        PersonBean bean = (PersonBean) item;
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        ImageView imageHear = helper.getView(R.id.image_hear);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvSex = helper.getView(R.id.tv_sex);
        TextView tvYear = helper.getView(R.id.tv_year);
        tvName.setText(bean.getPati_name());
        // The gender value goes through String.valueOf before the lookup because getGenderName is
        // given a String key.
        tvSex.setText(AppUtils.getGenderName(String.valueOf(bean.getPati_gender())));
        tvYear.setText(DateUtils.getAgeText(bean.getPati_birthday(), activity));

    }
}
