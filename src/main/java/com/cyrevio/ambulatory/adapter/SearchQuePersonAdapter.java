/*
 * Binds each questionnaire record to a row that shows avatar, name, gender, treatment time and
 * age. Tapping the row opens the question details screen for that record, and the whole record
 * travels as a Serializable under the key "info".
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.hospt.quest.QuestionDetailsActivity;
import com.cyrevio.app.R;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;

import java.util.List;

public class SearchQuePersonAdapter extends BaseQuickAdapter {
    private Context context;

    public SearchQuePersonAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Every item must be a HospitalquestionnaireList, or this cast throws ClassCastException.
        HospitalquestionnaireBean.HospitalquestionnaireList data = (HospitalquestionnaireBean.HospitalquestionnaireList) item;
        ImageView imageHear = helper.getView(R.id.image_hear);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvSex = helper.getView(R.id.tv_sex);
        TextView tvYear = helper.getView(R.id.tv_year);
        LinearLayout llParent = helper.getView(R.id.rl_item);

        // The placeholder drawable is passed along with the avatar url, for when the avatar has
        // not loaded.
        ImageLoader.loadWithPlaceholder(context, imageHear, data.getAvatar(), R.drawable.icon_login_phone);
        // A null field clears its text view, so a reused row does not show the previous
        // person's value.
        if (data.getName() != null) {
            tvName.setText(data.getName());
        } else {
            tvName.setText("");
        }
        if (data.getGender() != null) {
            // The raw gender value is turned into display text by AppUtils rather than shown as it
            // is.
            tvSex.setText(AppUtils.getGenderName(data.getGender()));
        } else {
            tvSex.setText("");
        }
        if (data.getTreatTime() != null) {
            // A fixed label is prefixed, and the raw time is handed to DateUtils together with the
            // pattern string that formats it.
            tvTime.setText("时间:" + DateUtils.formatTimeOnly(data.getTreatTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tvTime.setText("");
        }
        // Unlike the fields above, birthday has no null branch; DateUtils builds the age text
        // directly from it and the context.
        tvYear.setText(DateUtils.getAgeText(data.getBirthday(), context));

        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // data is effectively final, so this listener sends the record from this binding.
                // A recycled row gets a new listener on its next bind.
                bundle.putSerializable("info", data);
                Intent intent = new Intent();
                intent.setClass(context, QuestionDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
