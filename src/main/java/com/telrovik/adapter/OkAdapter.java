/*
 * Shows one patient per row from PeopleModel items: name, visit time, gender label and an age text
 * built from the birthday. Every item must be a PeopleModel, since convert casts it without
 * checking.
 */
package com.telrovik.adapter;

import com.telrovik.history.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veltevik.net.bean.record.rep.PeopleModel;

public class OkAdapter extends BaseQuickAdapter {

    private Context context;

    public OkAdapter(int layoutResId, Context context) {
        // No data list is given here, so rows come only from data supplied to the adapter later.
        super(layoutResId,null);

        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {

        TextView tv_name = (TextView) helper.getView(R.id.tv_name);

        TextView tv_time = (TextView) helper.getView(R.id.tv_time);

        TextView tv_age = (TextView) helper.getView(R.id.tv_age);

        TextView tv_sex = (TextView) helper.getView(R.id.tv_sex);

        PeopleModel peopleModel = (PeopleModel) item;

        tv_name.setText(peopleModel.getPatientName());

        // Only the second space-separated piece is shown, e.g. "a b c" shows "b". An empty value
        // or one with no space leaves tv_time empty.
        String time = peopleModel.getVisitDate();

        // Clearing first matters because a recycled row would otherwise keep the previous
        // patient's time when this patient has none.
        tv_time.setText("");

        if (!TextUtils.isEmpty(time)) {

            String[] times = time.split(" ");

            if (times.length >= 2) {

                tv_time.setText(times[1]);
            }
        }

        // The gender lookup takes the string form of the sex value, not the raw field.
        tv_sex.setText(AppUtils.getGenderName(String.valueOf(peopleModel.getPatientSex())));

        // The age text is derived from the birthday with the stored context rather than read as a
        // ready string.
        tv_age.setText(DateUtils.getAgeText(peopleModel.getPatientBirthday(),context));
    }
}
